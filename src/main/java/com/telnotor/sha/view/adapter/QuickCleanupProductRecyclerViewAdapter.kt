/*
 * Shows cart products as image cards with checkboxes for picking which ones to clear. Selection is
 * stored on each product's isQuickClearSelected flag, so anyone holding the same list sees the
 * change. A tap flips one product's flag and setAllQuickCleanup sets them all. Either way the
 * adapter redraws first, then reports the change through OnItemListener.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.data.remote.entity.ProductOnShopCartEntity
import com.telnotor.sha.databinding.ItemQuickCleanUpProductBinding
import com.telnotor.sha.extension.setImageFromUri

class QuickCleanupProductRecyclerViewAdapter(
    val products: List<ProductOnShopCartEntity.Product>,
    private val onItemListener: OnItemListener
) : RecyclerView.Adapter<QuickCleanupProductRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemQuickCleanUpProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = products[position]
        // The flag is captured at bind time, and the click toggles against that value.
        // notifyItemChanged rebinds the row, which installs a new listener holding the updated
        // value.
        val isChecked = item.isQuickClearSelected
        viewHolder.binding.apply {
            simpleDraweeView.setImageFromUri(item.imageUrl)
            checkBox.isChecked = isChecked
        }
        // The listener is replaced on every bind and holds the position from that bind. The order
        // is: update the flag, redraw the row, then tell the listener.
        viewHolder.itemView.setOnClickListener {
            item.isQuickClearSelected = !isChecked
            notifyItemChanged(position)
            onItemListener.onItemClick(position, item)
        }
    }

    override fun getItemCount() = products.size

    /**
     * Every product gets the same flag and the whole list is redrawn. The listener then gets a
     * single onAllItemClick call, not one onItemClick per row.
     */
    fun setAllQuickCleanup(isQuickCleanup: Boolean) {
        products.onEach {
            it.isQuickClearSelected = isQuickCleanup
        }
        notifyDataSetChanged()
        onItemListener.onAllItemClick(isQuickCleanup)
    }

    class ViewHolder(val binding: ItemQuickCleanUpProductBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemListener {
        fun onItemClick(position: Int, product: ProductOnShopCartEntity.Product)
        fun onAllItemClick(isChecked: Boolean)
    }
}
