/*
 * Binds one RecyclerView row per box of an order detail entity, showing the box's first product,
 * its packing size, receiver details, an insurance label and a delivery memo. Shipment tracking
 * state lives in a separate list with one entry per box, indexed by the same adapter position.
 * When tracking display is on, binding a row that has not been answered yet shows a spinner and
 * asks onLoadListener to load it. The caller then passes the result to updateTrackingShipment,
 * which stores it and rebinds that row. Row clicks go to OnItemListener.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.data.remote.entity.TrackingShipmentEntity
import com.telnotor.sha.databinding.ItemOrderDetailPackingBinding
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.TrackingShipmentType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import timber.log.Timber

class OrderDetailPackingRecyclerViewAdapter(private val entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId,
                                            private val isClearCustoms: Boolean,
                                            private val onItemListener: OnItemListener,
                                            private val isDisplayTrackingShipment: Boolean = false,
                                            private val onLoadListener: OnLoadListener? = null): RecyclerView.Adapter<OrderDetailPackingRecyclerViewAdapter.ViewHolder>() {

    /**
     * Filled once in init to match the mBoxes count, so the same position indexes both this list
     * and mBoxes.
     */
    private val trackingShipmentDataList: MutableList<TrackingShipmentData> = mutableListOf()
    /**
     * A null entity means no tracking data has been stored. isRequestTrackingShipment turns true
     * once a load answer arrives, even if that answer is null.
     */
    data class TrackingShipmentData(
        var trackingShipmentEntity: TrackingShipmentEntity?,
        var isRequestTrackingShipment: Boolean = false
    )

    inner class ViewHolder(val binding: ItemOrderDetailPackingBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Adds one empty entry per box, so every position starts unrequested and without tracking
     * data.
     */
    init {
        for (packingDetail in entityGetOrderDetailByOOCId.mBoxes) {
            trackingShipmentDataList.add(TrackingShipmentData(null))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemOrderDetailPackingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mBox = entityGetOrderDetailByOOCId.mBoxes[position]
        // Only the box's first product is shown. first() throws if a box has no products, so each
        // box must carry at least one.
        val mProduct = mBox.mProducts.first()
        holder.binding.apply {
            tvItemName.text = mProduct.name
            ViewUtil.showThumb(sdvItemPic, mProduct.img)
            tvPlatform.platformTag(PlatformType.getPlatformType(mProduct.platformId))
            // Turns the zero-based position into a one-based box number, so position 0 is shown as
            // box 1.
            tvBoxCount.text = String.format(holder.itemView.context.getString(R.string.second_payment_box_count),
                (position + 1).toString())
            tvBoxSize.text = String.format(holder.itemView.context.getString(R.string.second_payment_box_size_format),
                mBox.volume, mBox.boxWeight)
            // An empty receiver name hides the whole delivery block, including insurance, date and
            // memo.
            if (mBox.mUserAddressInfo.userName.isEmpty()) {
                llDeliverInfo.visibility = View.GONE
            } else {
                tvReceiverName.text = mBox.mUserAddressInfo.userName
                tvReceiverPhone.text = mBox.mUserAddressInfo.phone
                tvReceiverAddress.text = mBox.mUserAddressInfo.address
                tvDeliverWay.text = mBox.shipType
                when {
                    // The postal insurance label needs both the order-level POSTAL type and a
                    // box-level isInsurance that converts to a positive number.
                    entityGetOrderDetailByOOCId.insuranceType == InsuranceType.POSTAL && mBox.isInsurance.toInt() > 0 -> {
                        tvInsurance.text = holder.itemView.context.getString(R.string.second_payment_postal_insurance)
                        tvInsurance.visibility = View.VISIBLE
                    }
                    else -> {
                        tvInsurance.visibility = View.GONE
                    }
                }
                tvDeliverDate.text = String.format(holder.itemView.context.getString(R.string.second_payment_deliver_date),
                    mBox.hopeShipDate)
                // The memo row is visible only when shipMemo is non-empty. Its text is set only in
                // that case.
                mBox.shipMemo.let {
                    viewDeliverMemoOnPostal.visibility = if (it.isNotEmpty()) {
                        textViewDeliverMemoOnPostal.text = it
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                llDeliverInfo.visibility = View.VISIBLE
            }
            // Each click listener captures the position at bind time and is replaced on every
            // rebind.
            llPackingDetail.setOnClickListener {
                onItemListener.onItemClickByDetailBox(position, entityGetOrderDetailByOOCId)
            }
            viewTrackingShipment.setOnClickListener {
                onItemListener.onItemClickByReviewAllTrackingShipment(position)
            }
            if (isDisplayTrackingShipment) {
                val trackingShipmentData = trackingShipmentDataList[position]
                // With a stored entity, the status icon and title come from its
                // trackingShipmentType. Without one, WAITING_FOR_PICKUP is shown instead.
                trackingShipmentData.trackingShipmentEntity?.apply {
                    imageViewState.setImageResource(trackingShipmentType.iconResource)
                    textViewStateTitle.text = holder.itemView.context.getString(trackingShipmentType.stringResource)
                } ?: run {
                    val trackingShipmentType = TrackingShipmentType.WAITING_FOR_PICKUP
                    imageViewState.setImageResource(trackingShipmentType.iconResource)
                    textViewStateTitle.text = holder.itemView.context.getString(trackingShipmentType.stringResource)
                }
                // Once an answer has arrived, the spinner is hidden. The newest-state block shows
                // the first arrival step's content and formatted time, and it stays hidden when
                // there is no entity or no steps.
                if (trackingShipmentData.isRequestTrackingShipment) {
                    progressBar.visibility = View.GONE
                    viewTrackingShipmentNewStateContent.apply {
                        trackingShipmentData.trackingShipmentEntity?.let {
                            if (it.trackingShipmentArrivalSteps.isNotEmpty()) {
                                it.trackingShipmentArrivalSteps.first().let {
                                    textViewTrackingShipmentDescription.text = it.content
                                    textViewTrackingShipmentTime.text = ToolsUtil.formatTimeString(it.time)
                                }
                                visibility = View.VISIBLE
                            } else {
                                visibility = View.GONE
                            }
                        } ?: run {
                            visibility = View.GONE
                        }
                    }
                } else {
                    // Until updateTrackingShipment marks this entry as requested, each bind of the
                    // row calls the load listener again. With no listener set, no load starts from
                    // here.
                    progressBar.visibility = View.VISIBLE
                    viewTrackingShipmentNewStateContent.visibility = View.GONE
                    onLoadListener?.onLoadTrackingShipment(position)
                }
            }
            // The tracking section shows or hides as a whole, following the constructor flag.
            viewTrackingShipment.visibility = if (isDisplayTrackingShipment) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int {
        return entityGetOrderDetailByOOCId.mBoxes.size
    }

    /**
     * Marks the entry as requested even when the entity is null. That stops the spinner and the
     * repeated load calls. A null entity keeps any entity stored earlier. A position outside the
     * list throws; the exception is logged and the row is left as it was.
     */
    fun updateTrackingShipment(position: Int, trackingShipmentEntity: TrackingShipmentEntity?) {
        try {
            val trackingShipmentData = trackingShipmentDataList[position]
            trackingShipmentData.isRequestTrackingShipment = true
            trackingShipmentEntity?.let {
                trackingShipmentDataList[position].trackingShipmentEntity = it
            }
            notifyItemChanged(position)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Implemented by the caller to fetch tracking data for a box, which it then reports back
     * through updateTrackingShipment with the same position.
     */
    interface OnLoadListener {
        fun onLoadTrackingShipment(position: Int)
    }
    interface OnItemListener {
        fun onItemClickByDetailBox(position: Int, entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId)
        fun onItemClickByTrackingShipment(position: Int)

        fun onItemClickByReviewAllTrackingShipment(position: Int)
    }
}
