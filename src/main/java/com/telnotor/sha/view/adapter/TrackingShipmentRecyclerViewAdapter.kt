/*
 * Shows one card per shipped package and loads each package's tracking status only when its row is
 * bound. Each package starts as a TrackingShipmentData with no entity and the request flag false.
 * Binding such a row shows a progress bar and calls onLoadListener with the row's position. The
 * caller answers through updateTrackingShipment, which marks the row as requested, stores the
 * entity when it is not null and rebinds the row. The row then shows the status icon and either a
 * nested list of arrival steps or nothing, while copy, picture and review-all clicks go to the
 * optional onItemListener.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrder
import com.telnotor.sha.data.remote.entity.TrackingShipmentEntity
import com.telnotor.sha.databinding.ItemTrackingShipmentBinding
import com.telnotor.sha.enumeration.TrackingShipmentType
import com.telnotor.sha.extension.copy
import timber.log.Timber

class TrackingShipmentRecyclerViewAdapter(
    packageItems: List<EntityShipOrder.PackageItem>,
    private val onLoadListener: OnLoadListener,
    val onItemListener: OnItemListener? = null,
    private val isCollapseByCellItem: Boolean = true,
) :
    RecyclerView.Adapter<TrackingShipmentRecyclerViewAdapter.ViewHolder>() {

    /**
     * Holds one entry per package in input order, so an index here is the adapter position passed
     * to both listeners.
     */
    private val trackingShipmentDataList = ArrayList<TrackingShipmentData>()

    init {
        packageItems.forEach {
            trackingShipmentDataList.add(TrackingShipmentData(it, null))
        }
    }

    /**
     * trackingShipmentEntity stays null until a non-null result arrives, and
     * isRequestTrackingShipment moves the row from loading to showing results; nothing in this
     * adapter sets it back to false.
     */
    data class TrackingShipmentData(
        val packageItem: EntityShipOrder.PackageItem,
        var trackingShipmentEntity: TrackingShipmentEntity?,
        var isRequestTrackingShipment: Boolean = false,
    )

    interface OnItemListener {
        fun onItemClickByCopyTrackingNumber(position: Int, trackingNumber: String)
        fun onItemClickByProductOfPicture(position: Int)
        fun onItemClickByReviewAllTrackingShipment(position: Int)
    }

    interface OnLoadListener {
        fun onLoadTrackingShipment(position: Int)
    }

    inner class ViewHolder(val binding: ItemTrackingShipmentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTrackingShipmentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = trackingShipmentDataList[position]
        data.apply {
            val trackingShipment = this.packageItem
            val trackingShipmentEntity = this.trackingShipmentEntity
            // With no loaded entity, including after a request that returned null, the row shows
            // the WAITING_FOR_PICKUP icon and title.
            if (trackingShipmentEntity != null) {
                holder.binding.imageViewState.setImageResource(trackingShipmentEntity.trackingShipmentType.iconResource)
                holder.binding.textViewStateTitle.text = holder.itemView.context.getString(
                    trackingShipmentEntity.trackingShipmentType.stringResource
                )

            } else {
                TrackingShipmentType.WAITING_FOR_PICKUP.apply {
                    holder.binding.imageViewState.setImageResource(iconResource)
                    holder.binding.textViewStateTitle.text = holder.itemView.context.getString(
                        stringResource
                    )
                }
            }

            holder.binding.textViewOrderId.text = trackingShipment.aucshippackage_packageid
            // The kg unit string resource is used as the format pattern, with the package weight
            // as its argument.
            holder.binding.textViewOrderWeight.text = String.format(
                holder.itemView.context.getString(R.string.tracking_shipment_kg_unit),
                trackingShipment.aucshippackage_weight,
            )
            holder.binding.textViewTransporter.text =
                trackingShipment.aucshippackage_transportlocalText
            holder.binding.textViewTrackingNumber.text = trackingShipment.aucshippackage_shipmentno

            holder.binding.textViewTrackingNumberCopy.setOnClickListener {
                // The listener is told only when copy() returns true, and the position is read at
                // click time because the bound position can be out of date once rows move.
                if (holder.binding.textViewTrackingNumber.copy()) {
                    onItemListener?.onItemClickByCopyTrackingNumber(
                        position = holder.bindingAdapterPosition,
                        trackingNumber = trackingShipment.aucshippackage_shipmentno
                    )
                }
            }

            // The picture and its click handler are set only when infoList has at least one entry,
            // and cleared otherwise.
            trackingShipment.infoList.firstOrNull()?.let { info ->
                holder.binding.simpleDraweeViewPackagePicture.apply {
                    setImageURI(info.aucshippackageinfo_img)
                    setOnClickListener {
                        onItemListener?.onItemClickByProductOfPicture(holder.bindingAdapterPosition)
                    }
                }
            } ?: holder.binding.simpleDraweeViewPackagePicture.apply {
                // Holders are recycled, so clearing the image and the click listener stops a
                // package without info from showing or reacting to the previous package's picture.
                setImageURI(null as String?)
                setOnClickListener(null)
            }

            if (isRequestTrackingShipment) {
                holder.binding.progressBar.visibility = View.GONE
                // For a requested row the progress bar is hidden either way, and the step list
                // shows only when the result exists and has at least one arrival step.
                if (trackingShipmentEntity != null && trackingShipmentEntity.trackingShipmentArrivalSteps.isNotEmpty()) {
                    holder.binding.recyclerView.apply {
                        layoutManager = LinearLayoutManager(
                            context, LinearLayoutManager.VERTICAL, false
                        )
                        // A new layout manager and cell adapter are built on every bind of a
                        // loaded row, with isCollapseByCellItem passed on as isCollapse.
                        adapter = TrackingShipmentCellRecyclerViewAdapter(
                            trackingShipmentEntity.trackingShipmentArrivalSteps,
                            isCollapse = isCollapseByCellItem,
                            onItemListener = object : TrackingShipmentCellRecyclerViewAdapter.OnItemListener {
                                override fun onItemClickByReviewAll() {
                                    onItemListener?.onItemClickByReviewAllTrackingShipment(holder.bindingAdapterPosition)
                                }
                            })
                        visibility = View.VISIBLE
                    }
                } else {
                    holder.binding.recyclerView.visibility = View.GONE
                }
            } else {
                // Tracking data not requested yet: show progress and ask the listener to load it
                holder.binding.progressBar.visibility = View.VISIBLE
                holder.binding.recyclerView.visibility = View.GONE
                // The flag changes only in updateTrackingShipment, so if this row is bound again
                // before the answer arrives, for example after scrolling back, the load is
                // requested again for the same position.
                onLoadListener.onLoadTrackingShipment(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return trackingShipmentDataList.count()
    }

    /**
     * For example, updateTrackingShipment(2, null) marks row 2 as requested and keeps whatever
     * entity it already had, so on rebind it shows no progress bar, shows the previous status or
     * waiting-for-pickup, and hides the step list.
     */
    fun updateTrackingShipment(
        position: Int, trackingShipmentEntity: TrackingShipmentEntity?
    ) {
        // A position outside the list throws, the exception is only logged, and notifyItemChanged
        // is not called.
        try {
            trackingShipmentDataList[position].apply {
                isRequestTrackingShipment = true
                if (trackingShipmentEntity != null) {
                    this.trackingShipmentEntity = trackingShipmentEntity
                }
            }
            notifyItemChanged(position)

        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
