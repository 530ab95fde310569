/*
 * Turns a list of shipment arrival steps into RecyclerView cells, collapsing long lists behind a
 * review-all cell when isCollapse is set. The constructor builds the cell list once.
 * getItemViewType reads each cell's type from that list, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder either fills a step cell or wires the review-all cell's click to
 * onItemListener.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.TrackingShipmentEntity
import com.telnotor.sha.databinding.ItemTrackingShipmentCellBinding
import com.telnotor.sha.databinding.ItemTrackingShipmentCellByReviewAllBinding
import com.telnotor.sha.utility.ToolsUtil
import timber.log.Timber

class TrackingShipmentCellRecyclerViewAdapter(
    trackingShipmentArrivalSteps: List<TrackingShipmentEntity.TrackingShipmentArrivalStep>,
    val onItemListener: OnItemListener? = null,
    private val isCollapse: Boolean = true
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Filled only in init and never changed afterwards, so item count and positions stay fixed for
     * the adapter's lifetime.
     */
    private val trackingShipmentCellDataList = ArrayList<TrackingShipmentCellData>()


    init {
        try {
            // Collapsing needs more than COLLAPSE_COUNT steps. For example, 5 steps give step0,
            // step1, review-all, step4, which is 4 cells; 3 or fewer steps are all shown as they
            // are.
            if( isCollapse && trackingShipmentArrivalSteps.size > COLLAPSE_COUNT ){
                trackingShipmentCellDataList.add(TrackingShipmentCellData(ItemType.VIEW_TYPE_ITEM,trackingShipmentArrivalSteps[0]))
                trackingShipmentCellDataList.add(TrackingShipmentCellData(ItemType.VIEW_TYPE_ITEM,trackingShipmentArrivalSteps[1]))
                trackingShipmentCellDataList.add(TrackingShipmentCellData(ItemType.VIEW_TYPE_REVIEW_ALL,null))
                trackingShipmentCellDataList.add(TrackingShipmentCellData(ItemType.VIEW_TYPE_ITEM,trackingShipmentArrivalSteps.last()))
            }else{
                // add normal item data list
                trackingShipmentArrivalSteps.forEach {
                    trackingShipmentCellDataList.add(TrackingShipmentCellData(ItemType.VIEW_TYPE_ITEM,it))
                }
            }
        }catch (e:Exception){
            Timber.e(e)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return trackingShipmentCellDataList[position].ItemType.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemType returns null for an unknown view type, and null falls to the else branch, so
        // it inflates a step cell.
        val itemType = ItemType.getItemType(viewType)
        if( itemType == ItemType.VIEW_TYPE_REVIEW_ALL ){
            return ReviewAllViewHolder(
                ItemTrackingShipmentCellByReviewAllBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }else{
            return ItemViewHolder(
                ItemTrackingShipmentCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = ItemType.getItemType(getItemViewType(position))
        if( itemType == ItemType.VIEW_TYPE_REVIEW_ALL ){
            holder.itemView.run {
                // The listener is optional, so with none set the click does nothing; this adapter
                // never expands the list itself.
                setOnClickListener {
                    onItemListener?.onItemClickByReviewAll()
                }
            }
        }else{

            // This cast holds because onCreateViewHolder creates an ItemViewHolder for every type
            // other than review-all.
            val castHolder = holder as ItemViewHolder
            // Every VIEW_TYPE_ITEM cell built in init carries a step, so the non-null assertion
            // holds for these positions.
            val trackingShipmentArrivalStep = trackingShipmentCellDataList[position].trackingShipmentArrivalStep!!
            castHolder.binding.run {
                // Position 0 is the first step in both modes, so only that cell gets the focus
                // icon and, below, the primary text color.
                imageViewArrivalPoint.setImageResource(
                    if (position == 0) {
                        R.drawable.focus_icon
                    } else R.drawable.default_icon
                )
                // The connecting line is hidden on the final cell, which in collapsed mode is the
                // original last step.
                viewArrivalLine.isVisible = position != trackingShipmentCellDataList.lastIndex
                textViewArrivalStepName.run {
                    text = trackingShipmentArrivalStep.content
                    setTextColor(
                        if (position == 0) {
                            ContextCompat.getColor(context, R.color.colorPrimaryDark)
                        } else ContextCompat.getColor(context, R.color.color_666666)
                    )
                }
                textViewArrivalStepTime.text =
                    ToolsUtil.formatTimeString(trackingShipmentArrivalStep.time)
            }
        }
    }

    override fun getItemCount(): Int = trackingShipmentCellDataList.size

    /**
     * Review-all cells carry a null step.
     */
    data class TrackingShipmentCellData(
        val ItemType: ItemType,
        val trackingShipmentArrivalStep: TrackingShipmentEntity.TrackingShipmentArrivalStep?
        )

    enum class ItemType(val viewType: Int) {
        VIEW_TYPE_ITEM(0),
        VIEW_TYPE_REVIEW_ALL(1);

        companion object {
            /**
             * Maps a stored viewType back to its enum by a linear search, logging a warning when
             * nothing matches.
             */
            fun getItemType(viewType: Int): ItemType? =
                values().find { it.viewType == viewType }.also {
                    if (it == null) Timber.w("Convert type fail, variable: $viewType")
                }
        }
    }


    inner class ItemViewHolder(val binding: ItemTrackingShipmentCellBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ReviewAllViewHolder(val binding: ItemTrackingShipmentCellByReviewAllBinding) :
        RecyclerView.ViewHolder(binding.root)


    companion object {
        /**
         * A collapsed list shows 4 cells, so collapsing applies only when there are more than 3
         * steps.
         */
        private const val COLLAPSE_COUNT = 3
    }

    /**
     * Implemented by the host, which decides what happens when the review-all cell is clicked.
     */
    interface OnItemListener {
        fun onItemClickByReviewAll()
    }

}
