/*
 * Renders a fixed list of purchase-note strings, one row per entry, through the
 * item_purchase_notes_on_binding view binding. There is no click handling and no way to update the
 * list, so the list passed at construction decides both the number of rows and their text.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.databinding.ItemPurchaseNotesOnBindingBinding

class PurchaseNotesOnBindingRecyclerViewAdapter(private val purchaseNotes: List<String>) :
    RecyclerView.Adapter<PurchaseNotesOnBindingRecyclerViewAdapter.ViewHolder>() {
    inner class ViewHolder constructor(val binding: ItemPurchaseNotesOnBindingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchaseNotesOnBindingRecyclerViewAdapter.ViewHolder {
        return ViewHolder(
            ItemPurchaseNotesOnBindingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        viewHolder: PurchaseNotesOnBindingRecyclerViewAdapter.ViewHolder,
        position: Int
    ) {
        // RecyclerView only passes positions below getItemCount, so this index always stays within
        // the list.
        viewHolder.binding.textViewPurchaseNote.text = purchaseNotes[position]
    }

    override fun getItemCount(): Int {
        return purchaseNotes.size
    }
}
