/*
 * Lists PlatformType values as cards with an icon, a title and a description, each taken from
 * resources held on the entry. Taps go to an optional OnItemListener with the row position and the
 * entry; with no listener, taps do nothing.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.databinding.ItemChoosePlatformBinding
import com.telnotor.sha.enumeration.PlatformType

class ChoosePlatformRecyclerViewAdapter(
    private val platformTypeList: List<PlatformType>,
    val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<ChoosePlatformRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemChoosePlatformBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = platformTypeList[position]
        viewHolder.binding.imageViewIcon.setImageResource(item.iconByResource)
        viewHolder.binding.textViewTitle.text = viewHolder.itemView.context.getString(item.nameByResource)
        viewHolder.binding.textViewDescription.text = viewHolder.itemView.context.getString(item.descriptionByResource)
        // Each bind replaces the previous click listener, and the new one captures the position
        // passed to this call.
        viewHolder.itemView.setOnClickListener {
            onItemListener?.onItemClick(position, item)
        }
        // Hides the bottom gap on any entry equal to the last one, so a repeated PlatformType that
        // matches the final entry also loses its gap.
        viewHolder.binding.viewBottomGap.visibility = if (item == platformTypeList.last()) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = platformTypeList.size

    inner class ViewHolder(val binding: ItemChoosePlatformBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemListener {
        fun onItemClick(position: Int, platformType: PlatformType)
    }

}
