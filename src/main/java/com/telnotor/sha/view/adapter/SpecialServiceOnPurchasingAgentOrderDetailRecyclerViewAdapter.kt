/*
 * Lists the special services of a purchasing agent order, one row per
 * EntityGetWithOption.ListItem, showing its servicetype_name and a status label. onBindViewHolder
 * picks one of two row states based on whether the item's img is empty. Only rows with a non-empty
 * img show the arrow and pass clicks to the optional listener.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetWithOption
import com.telnotor.sha.databinding.ItemSpecialServiceOnPurchasingAgentOrderDetailBinding

class SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter(
    private val specialServiceList: List<EntityGetWithOption.ListItem>,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter.ViewHolder>() {

    interface OnItemListener {

        fun onItemClick(
            positionBySpecialService: Int,
            specialService: EntityGetWithOption.ListItem
        )
    }

    class ViewHolder(val binding: ItemSpecialServiceOnPurchasingAgentOrderDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSpecialServiceOnPurchasingAgentOrderDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val specialService = specialServiceList[position]
        viewHolder.binding.apply {
            textViewName.text = specialService.servicetype_name
            // Services with pictures are clickable to view them
            if (specialService.img.isNotEmpty()) {
                // Rows that have a picture show the fixed service_type_check_pic label in place of
                // their type's label.
                textViewState.text =
                    viewHolder.itemView.context.getString(R.string.service_type_check_pic)
                imageViewArrow.visibility = View.VISIBLE
                viewHolder.itemView.setOnClickListener {
                    onItemListener?.onItemClick(position, specialService)
                }
            } else {
                // Without a picture, the label comes from the string resource held by the item's
                // specialServiceType.
                textViewState.text =
                    viewHolder.itemView.context.getString(specialService.specialServiceType.stringResource)
                imageViewArrow.visibility = View.GONE
                // Hiding the arrow and clearing the listener undo the picture-row state that a
                // recycled holder may still carry.
                viewHolder.itemView.setOnClickListener(null)
            }
        }
    }

    override fun getItemCount() = specialServiceList.size

}
