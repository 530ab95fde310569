package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.databinding.ItemBidReleaseUnsupportedBinding

/**
 * One row per tip string, shown in the given order.
 */
class BidReleaseUnsupportedRecyclerViewAdapter(private val tipList: List<String>) :
    RecyclerView.Adapter<BidReleaseUnsupportedRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemBidReleaseUnsupportedBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBidReleaseUnsupportedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = tipList[position]

        with(viewHolder.binding) {
            textViewTitle.text = item
            // Compares by position, so only the final row hides its gap, even when an earlier tip
            // has the same text. For example, ["A","B","A"] hides the gap on row 2 only.
            viewBottomGap.isVisible = (position == tipList.lastIndex).not()  // 最後一項不顯示離底部空隙
        }
    }

    override fun getItemCount(): Int {
        return tipList.size
    }
}
