/*
 * Shows a fixed list of product status rows in a RecyclerView, each with a title and a
 * description. onCreateViewHolder inflates a row binding, and onBindViewHolder fills it from the
 * list entry at that position. The entry's type decides the description color and whether the row
 * can be clicked. Only LOCATION_SHIP rows forward clicks, with their position and entry, to the
 * supplied OnItemListener.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ItemShoppingProductStatusBinding

class ShoppingProductStatusRecyclerViewAdapter(
    private val shoppingProductStatusList: List<ProductStatus>,
    private val onItemListener: OnItemListener
) : RecyclerView.Adapter<ShoppingProductStatusRecyclerViewAdapter.ViewHolder>() {

    interface OnItemListener {
        fun onItemClick(position: Int, productStatus: ProductStatus)
    }

    /**
     * One row's data; productStatusType alone decides how onBindViewHolder styles the row and
     * whether it reacts to clicks.
     */
    data class ProductStatus(
        val title: String,
        val description: String,
        val productStatusType: ProductStatusType
    ) {

        /**
         * TEXT rows get black content and no click handler, while LOCATION_SHIP rows get the
         * R.color.color_fb8424 content color and report clicks.
         */
        enum class ProductStatusType { TEXT, LOCATION_SHIP }
    }

    inner class ViewHolder(val binding: ItemShoppingProductStatusBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemShoppingProductStatusBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val productStatus = shoppingProductStatusList[position]
        viewHolder.binding.apply {
            textViewTitle.text = productStatus.title
            textViewContent.text = productStatus.description
            // Both branches set the text color and the click listener, so a recycled holder never
            // keeps the style of the row it showed before.
            when (productStatus.productStatusType) {
                ProductStatus.ProductStatusType.TEXT -> {
                    textViewContent.setTextColor(
                        ContextCompat.getColor(root.context, android.R.color.black)
                    )
                    // Clearing the listener matters because holders are reused; a holder that last
                    // showed a LOCATION_SHIP row would otherwise still call onItemClick.
                    viewHolder.itemView.setOnClickListener(null)
                }
                ProductStatus.ProductStatusType.LOCATION_SHIP -> {
                    textViewContent.setTextColor(
                        ContextCompat.getColor(root.context, R.color.color_fb8424)
                    )
                    viewHolder.itemView.setOnClickListener {
                        // The position passed here is the one captured at bind time, together with
                        // the entry read from the list at that position.
                        onItemListener.onItemClick(position, productStatus)
                    }
                }
            }
            // Only the last row shows the bottom view
            viewBottom.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * The last-row check depends on this count: with 3 entries only position 2 shows viewBottom.
     */
    override fun getItemCount() = shoppingProductStatusList.size

}
