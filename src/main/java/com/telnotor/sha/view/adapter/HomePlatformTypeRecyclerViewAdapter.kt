/*
 * Shows the platform types returned by PlatformType.getActivityOfPlatformType() as RecyclerView
 * rows and reports each tap to the supplied listener with its position and type. The list is read
 * once when the adapter is built, and it drives the item count, the binding and the click
 * callback. onCreateViewHolder picks a single row layout for the whole list from its size.
 * onBindViewHolder then checks which holder it was given and fills that layout's views.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.databinding.ItemHomePlatformTypeByCornerBinding
import com.telnotor.sha.databinding.ItemHomePlatformTypeByCycleBinding
import com.telnotor.sha.enumeration.PlatformType

class HomePlatformTypeRecyclerViewAdapter(private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once at construction, so the rows reflect the list as it was when the adapter was
     * created.
     */
    private val activityOfPlatformTypeList: List<PlatformType> = PlatformType.getActivityOfPlatformType()

    interface OnItemClickListener {
        fun onItemClick(position: Int, platformType: PlatformType)
    }

    /**
     * viewType is ignored and the choice depends only on list size, so every row shares one
     * layout: three types give cycle rows, two or fewer give corner rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (activityOfPlatformTypeList.size > 2)
            CycleViewHolder(ItemHomePlatformTypeByCycleBinding.inflate(layoutInflater, parent, false))
        else
            CornerViewHolder(ItemHomePlatformTypeByCornerBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * The cycle layout uses homeIconByResource, while the corner layout uses iconByResource plus
     * the background and title colour resources.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val platformType = activityOfPlatformTypeList[position]

        if (viewHolder is CycleViewHolder)
            viewHolder.binding.run {
                imageViewIcon.setImageResource(platformType.homeIconByResource)
                textViewTitle.setText(viewHolder.itemView.context.getString(platformType.nameByResource))
            }
        else if (viewHolder is CornerViewHolder)
            viewHolder.binding.run {
                viewContent.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.context, platformType.iconBackgroundColorByResource))
                imageViewIcon.setImageResource(platformType.iconByResource)
                textViewTitle.run {
                    setText(context.getString(platformType.nameByResource))
                    setTextColor(ContextCompat.getColor(viewHolder.itemView.context, platformType.titleColorByResource))
                }
            }

        // The listener is reset on every bind, so a recycled view reports the position and type it
        // was last bound to.
        viewHolder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(position, platformType)
        }
    }

    override fun getItemCount(): Int = activityOfPlatformTypeList.size

    inner class CornerViewHolder(val binding: ItemHomePlatformTypeByCornerBinding) : RecyclerView.ViewHolder(binding.root)

    inner class CycleViewHolder(val binding: ItemHomePlatformTypeByCycleBinding) : RecyclerView.ViewHolder(binding.root)
}
