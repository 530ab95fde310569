/*
 * Shows closed shipping orders in a list that the caller fills through add and empties through
 * clear. onBindViewHolder fills each row through view binding. It shows the order number, package
 * and item counts, the date part of the update time, a shipping-type label and, for unrated
 * orders, a rating button. Taps on the row, the delete button and the rating button are passed to
 * the OnItemClickListener given to the constructor. Each call carries the bound position and the
 * order id.
 */
package com.telnotor.sha.view.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.ItemDmCaseClosedBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ViewUtil

class CaseClosedRecyclerViewAdapter(
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<CaseClosedRecyclerViewAdapter.ViewHolder>() {
    
    /**
     * The adapter owns this list and changes it only through add and clear, so every change is
     * followed by a matching notify call.
     */
    private val items = ArrayList<EntityShipOrderList.ListItem>()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDmCaseClosedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.run {
            val item = items[position]
            tvItemName.text = item.aucorder_title
            ViewUtil.showThumb(sdvItemPic, item.image1)
            tvPlatform.platformTag(PlatformType.getPlatformType(item.aucshiporder_platform_id))
            tvInformNum.text = Html.fromHtml(
                String.format(holder.itemView.context.getString(R.string.ship_informed_number), item.aucshiporder_oocid)
            )
            tvCount.text = String.format(
                holder.itemView.context.getString(R.string.second_payment_count),
                item.packagecnt, item.itemcnt
            )
            // Keeps only the text before the first space. For example, "a b" becomes "a"; a value
            // with no space is shown whole.
            tvDate.text = String.format(
                holder.itemView.context.getString(R.string.received_date),
                item.aucshiporder_updatedateLocal.split(" ")[0]
            )
            // A transport value of "7" picks the ship_type_24 label; every other value picks
            // ship_type_7. The same "7" test sets isClearCustoms in the row click below.
            if (item.aucshiporder_receivertransportoversea == "7") {
                tvShipType.text = holder.itemView.context.getString(R.string.ship_informed_ship_type_24)
            } else {
                tvShipType.text = holder.itemView.context.getString(R.string.ship_informed_ship_type_7)
            }
            // The rating button is hidden once is_customerposint is "1".
            if (item.is_customerposint == "1") {
                btnRating.visibility = View.GONE
            } else {
                btnRating.visibility = View.VISIBLE
            }
            // The listeners are replaced on every bind and capture this position and item. add
            // only appends and clear triggers a full rebind, so existing rows never shift under a
            // captured position.
            buttonDeleteOrder.setOnClickListener {
                onItemClickListener.onItemDeleteOrderClick(position, item.aucshiporder_oocid)
            }
            btnRating.setOnClickListener {
                onItemClickListener.onItemRatingClick(position, item.aucshiporder_oocid)
            }
            root.setOnClickListener {
                onItemClickListener.onItemClick(
                    position,
                    item.aucshiporder_oocid,
                    item.aucshiporder_receivertransportoversea == "7",
                    false,
                )
            }
        }
    }
    
    override fun getItemCount(): Int = items.size
    
    fun add(items: List<EntityShipOrderList.ListItem>) {
        // The start index is read before appending. For example, with 10 rows and 5 new items,
        // rows 10 to 14 are reported as inserted; an empty list reports a count of 0.
        val positionStart = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }
    
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
    
    inner class ViewHolder(val binding: ItemDmCaseClosedBinding) : RecyclerView.ViewHolder(binding.root)
    
    interface OnItemClickListener {
        fun onItemClick(position: Int, orderId: String, isClearCustoms: Boolean, isDisplayTrackingShipment: Boolean)
        fun onItemDeleteOrderClick(position: Int, orderId: String)
        fun onItemRatingClick(position: Int, orderId: String)
    }
}
