/*
 * Shows each tip string as one row, with the text run through the Context extension
 * convertTipsString before display. onCreateViewHolder inflates the rows and onBindViewHolder
 * fills them by position; the rows have no click handling.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.databinding.ItemTipsBinding
import com.telnotor.sha.extension.convertTipsString

class ShoppingProductTipRecyclerViewAdapter(
    private val tips: List<String>
) : RecyclerView.Adapter<ShoppingProductTipRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemTipsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTipsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val tip = tips[position]
        // convertTipsString is called on the row's own context, and its result replaces the text
        // on every bind.
        viewHolder.binding.tvTip.text = viewHolder.itemView.context.convertTipsString(tip)
    }

    override fun getItemCount() = tips.size
}
