/*
 * Shows a list of title and content pairs, one row per ServiceFeeItem, using view binding. Each
 * row's views are reached through the holder's binding, and a bottom divider appears only under
 * the final row.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.databinding.ItemServiceFeeDetailBinding

import java.io.Serializable

class ServiceFeeDetailRecyclerViewAdapter(
    private val serviceFeeItems: List<ServiceFeeItemData.ServiceFeeItem>
) :
    RecyclerView.Adapter<ServiceFeeDetailRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemServiceFeeDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A Serializable wrapper that groups items, so the collection can be carried as a Serializable
     * extra in a Bundle or Intent. Its toString joins each item's toString with ", ".
     */
    class ServiceFeeItemData : Serializable {
        val serviceFeeItems = ArrayList<ServiceFeeItem>()

        override fun toString(): String = serviceFeeItems.joinToString()

        class ServiceFeeItem(val title: String,
                             val content: String): Serializable {
            override fun toString(): String = "title: $title, content: $content"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemServiceFeeDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val serviceFeeItem = serviceFeeItems[position]
        viewHolder.binding.apply {
            textViewTitle.text = serviceFeeItem.title
            textViewContent.text = serviceFeeItem.content
            // For example, with three items lastIndex is 2, so only position 2 shows
            // viewBottomLine. Every other row sets GONE explicitly, so a recycled holder drops a
            // divider it showed before.
            viewBottomLine.visibility =
                if (position == serviceFeeItems.lastIndex) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int = serviceFeeItems.size
}
