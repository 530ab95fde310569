/*
 * Lists shipping fee adjustments as ship method and change date, or one placeholder row when there
 * are none. getItemCount and getItemViewType agree that an empty list means exactly one row of the
 * empty type at position 0, so onBindViewHolder fills only item rows and leaves the placeholder as
 * inflated. Entries are added with addFeeAdjustmentDate and removed with clearData, and both
 * redraw the whole list.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShipFeeByAddressIdEntity

class ShippingFeeChangesRecyclerViewAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val feeAdjustmentDateList: ArrayList<ShipFeeByAddressIdEntity.FeeAdjustmentDate> =
        arrayListOf()

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewShipMethod: TextView = itemView.findViewById(R.id.textViewShipMethod)
        val textViewChangeDate: TextView = itemView.findViewById(R.id.textViewChangeDate)
        val viewDivider: View = itemView.findViewById(R.id.viewDivider)
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shipping_fee_changes, parent, false)
            ItemViewHolder(view)
        } else {
            val emptyView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shipping_fee_changes_empty, parent, false)
            EmptyViewHolder(emptyView)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                val feeAdjustmentDate = feeAdjustmentDateList[position]
                (viewHolder as ItemViewHolder).apply {
                    textViewShipMethod.text = feeAdjustmentDate.shipType
                    textViewChangeDate.text = feeAdjustmentDate.date
                    // Hides the divider under the last row only; with three entries, rows 0 and 1
                    // show it and row 2 does not.
                    viewDivider.visibility =
                        if (position != itemCount - 1) View.VISIBLE else View.GONE
                }
            }
        }
    }

    // An empty list still shows one placeholder row
    override fun getItemCount(): Int {
        return if (feeAdjustmentDateList.isEmpty()) {
            1
        } else {
            feeAdjustmentDateList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The empty type is returned only at position 0 of an empty list, the single row
        // getItemCount reports in that case.
        return if (position == 0 && feeAdjustmentDateList.isEmpty()) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_ITEM
        }
    }

    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    fun addFeeAdjustmentDate(feeAdjustmentDateListEntity: List<ShipFeeByAddressIdEntity.FeeAdjustmentDate>) {
        // New entries are appended after those already held; only clearData empties the list.
        feeAdjustmentDateList.addAll(feeAdjustmentDateListEntity)
        // A full refresh is needed because appending changes which row is last, and so its
        // divider, and may swap the placeholder row for real entries.
        notifyDataSetChanged()
    }

    fun clearData() {
        feeAdjustmentDateList.clear()
        notifyDataSetChanged()
    }
}
