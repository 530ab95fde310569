/*
 * Binds one row per service and stores selection and expansion on the ServiceTypes items
 * themselves, so both survive row recycling and selectService can read them back. A checkbox
 * change writes to the item and tells the listener. The expand arrow flips isExpand and rebinds
 * the row.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService.ServiceTypes
import com.telnotor.sha.databinding.ItemSpecialServiceByPurchasingAgentBinding

/**
 * The special services a purchasing-agent product can take. Tapping a row toggles its selection
 * (kept on the item's isSelected), the arrow shows or hides its description (isExpand).
 */
class AddSpecialServiceByPurchasingAgentRecyclerViewAdapter(
    private val serviceTypeList: List<ServiceTypes>,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<AddSpecialServiceByPurchasingAgentRecyclerViewAdapter.ViewHolder>() {

    interface OnItemListener {
        fun onSelected(position: Int, serviceType: ServiceTypes, isSelected: Boolean)
    }

    /** The services selected now, in list order. */
    val selectService: List<ServiceTypes>
        get() = serviceTypeList.filter { it.isSelected }

    class ViewHolder(val binding: ItemSpecialServiceByPurchasingAgentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSpecialServiceByPurchasingAgentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val serviceType = serviceTypeList[position]
        viewHolder.binding.apply {
            textViewTitle.text = serviceType.name
            textViewPrice.text = serviceType.price
            textViewDescription.text = serviceType.description
            // The listener is dropped before the checked state is set, so restoring a recycled
            // row's box doesn't fire the listener of the item bound to that row earlier.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = serviceType.isSelected
            viewExpand.visibility = if (serviceType.isExpand) View.VISIBLE else View.GONE
            // The arrow is turned upside down while the description is open.
            imageViewExpand.rotation = if (serviceType.isExpand) 180f else 0f

            checkbox.setOnCheckedChangeListener { _, isChecked ->
                serviceType.isSelected = isChecked
                // The position is read at tap time, so it stays right after the list shifts.
                onItemListener?.onSelected(viewHolder.bindingAdapterPosition, serviceType, isChecked)
            }
            // Tapping the row toggles the box, which runs the listener above.
            viewContent.setOnClickListener { checkbox.toggle() }
            imageViewExpand.setOnClickListener {
                serviceType.isExpand = !serviceType.isExpand
                // Rebinding this row applies the new visibility and arrow rotation.
                notifyItemChanged(viewHolder.bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount() = serviceTypeList.size
}
