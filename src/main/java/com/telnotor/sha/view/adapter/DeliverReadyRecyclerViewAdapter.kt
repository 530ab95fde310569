/*
 * Shows shipment orders as rows, each with a thumbnail, platform tag, order number, package and
 * item counts, a payment date and a shipping label. The adapter owns one ArrayList that callers
 * grow with add and empty with clear. Each ViewHolder holds a reference to that same list, so its
 * click handler reads the row's current entry. Tapping a row opens ActivityOrderDetailPacking with
 * that row's oocid in the extras, and findItem lets callers look up a loaded row by the same
 * oocid.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityOrderDetailPacking

class DeliverReadyRecyclerViewAdapter : RecyclerView.Adapter<DeliverReadyRecyclerViewAdapter.ViewHolder>() {

    /**
     * Only add and clear change this list, and each sends the matching notify call so the
     * RecyclerView's positions stay in step with it.
     */
    private val items = ArrayList<EntityShipOrderList.ListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dm_deliver_ready, parent, false)
        // Passes the adapter's own list, not a copy, so later add and clear calls are seen by
        // holders already created.
        return ViewHolder(view, items)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvItemName.text = item.aucorder_title
        ViewUtil.showThumb(holder.sdvItemPic, item.image1)
        holder.tvPlatform.platformTag(PlatformType.getPlatformType(item.aucshiporder_platform_id))
        // The formatted text goes through Html.fromHtml, so any markup in the ship_informed_number
        // resource shows as styled text around the oocid.
        holder.tvInformNum.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.ship_informed_number), item.aucshiporder_oocid))
        holder.tvCount.text = String.format(holder.itemView.context.getString(R.string.second_payment_count), item.packagecnt, item.itemcnt)
        // Keeps only the part before the first space, so a value like "A B" shows "A"; a value
        // with no space is shown whole.
        holder.tvDate.text = String.format(holder.itemView.context.getString(R.string.deliver_ready_pay_date), item.aucshippackage_secconfirmtime.split(" ")[0])
        // Only the exact string "7" picks the ship_informed_ship_type_24 label; every other value,
        // including an empty one, falls to ship_informed_ship_type_7. The click handler uses the
        // same "7" test.
        when (item.aucshiporder_receivertransportoversea) {
            "7" -> holder.tvShipType.text = holder.itemView.context.getString(R.string.ship_informed_ship_type_24)
            else -> holder.tvShipType.text = holder.itemView.context.getString(R.string.ship_informed_ship_type_7)
        }
    }

    override fun getItemCount() = items.size

    fun findItem(oocId: String): EntityShipOrderList.ListItem? {
        // Returns the first row whose oocid matches, so with duplicates the earlier one wins;
        // returns null when nothing matches or the list is empty.
        return items.firstOrNull { it.aucshiporder_oocid == oocId }
    }

    fun add(items: List<EntityShipOrderList.ListItem>) {
        // New rows go after the existing ones, so with 10 rows loaded and 5 added the inserted
        // range is positions 10 to 14; an empty list notifies a range of zero.
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun clear() {
        items.clear()
        // Every row is removed, so a full refresh is sent rather than a range call.
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View, val list: List<EntityShipOrderList.ListItem>) : RecyclerView.ViewHolder(itemView) {
        /**
         * Root of the row layout and the view that takes taps.
         */
        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        val tvInformNum: TextView = itemView.findViewById(R.id.tvInformNum)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvShipType: TextView = itemView.findViewById(R.id.tvShipType)

        init {
            this.llItemRoot.setOnClickListener {
                // Ignores taps while the holder has no adapter position, such as during removal,
                // because indexing the list with NO_POSITION would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val bundle = Bundle()
                bundle.putString("KEY_OOCID", list[adapterPosition].aucshiporder_oocid)
                // True only when the row's transport field is exactly "7", matching the label
                // choice in onBindViewHolder; the tracking-shipment extra is always false from
                // this screen.
                bundle.putBoolean("KEY_IS_CLEAR_CUSTOMS", list[adapterPosition].aucshiporder_receivertransportoversea == "7")
                bundle.putBoolean("EXTRA_IS_DISPLAY_TRACKING_SHIPMENT", false)
                ToolsUtil.ChangeActivity(it.context, ActivityOrderDetailPacking::class.java, bundle)
            }
        }
    }
}
