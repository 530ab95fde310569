/*
 * Shows a list of ship-inform orders, each row with a thumbnail, platform tag, order number, item
 * count, date, ship type and status, and opens a detail screen when a row is tapped. The adapter
 * owns one list and hands that same instance to every ViewHolder, so a click reads the entries
 * that onBindViewHolder draws. Data comes in through add, which appends and reports only the new
 * range, and through clear, which empties the list and redraws everything.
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
import com.telnotor.sha.view.activity.ActivityShipInformedDetail

class ShipInformedRecyclerViewAdapter : RecyclerView.Adapter<ShipInformedRecyclerViewAdapter.ViewHolder>() {
    /**
     * Rows in display order; this list is only changed in place by add and clear, so every holder
     * sharing it sees the same contents as the adapter.
     */
    private val items = arrayListOf<EntityShipOrderList.ListItem>()

    /**
     * Keeps a reference to the adapter's list so the click handler can look up the order at the
     * row's current position rather than the one it was bound at.
     */
    inner class ViewHolder(itemView: View, val list: List<EntityShipOrderList.ListItem>) : RecyclerView.ViewHolder(itemView) {

        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvItemCount: TextView = itemView.findViewById(R.id.tvItemCount)
        val tvInformNum: TextView = itemView.findViewById(R.id.tvInformNum)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvShipType: TextView = itemView.findViewById(R.id.tvShipType)

        init {
            llItemRoot.setOnClickListener { v ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Passes the tapped order's oocid and a cancelable flag of true to
                // ActivityShipInformedDetail.
                Bundle().apply {
                    putString("KEY_OOC_ID", list[adapterPosition].aucshiporder_oocid)
                    putBoolean("KEY_CANCELABLE", true)
                    ToolsUtil.ChangeActivity(v.context, ActivityShipInformedDetail::class.java, this)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ship_informed, parent, false)
        return ViewHolder(view, items)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvItemName.text = item.aucorder_title
        ViewUtil.showThumb(holder.sdvItemPic, item.image1)
        holder.tvPlatform.platformTag(PlatformType.getPlatformType(item.aucshiporder_platform_id))
        // The formatted text is parsed as HTML, so markup inside the string resource is rendered
        // as styling instead of being shown literally.
        holder.tvInformNum.text =
            Html.fromHtml(
                String.format(
                    holder.itemView.context.getString(R.string.ship_informed_number),
                    item.aucshiporder_oocid
                )
            )
        holder.tvItemCount.text =
            String.format(
                holder.itemView.context.getString(R.string.ship_informed_item_count),
                item.ptotal
            )
        // Only the part of the local inform time before the first space is shown; a value with no
        // space is shown whole.
        holder.tvDate.text =
            String.format(
                holder.itemView.context.getString(R.string.ship_informed_date),
                item.aucshiporder_informtimeLocal.split(" ")[0]
            )

        // While a special service is not yet finished, the handling message set here is the status
        // that remains on screen.
        if (item.hasSpeicalService) {
            holder.tvStatus.visibility = View.VISIBLE
            if (!item.hasSpecialServiceFinished) {
                holder.tvStatus.text =
                    holder.itemView.context.getString(R.string.received_service_handling)
            } else {
                holder.tvStatus.text =
                    holder.itemView.context.getString(R.string.mem_oversea_received)
            }
        } else {
            holder.tvStatus.text = holder.itemView.context.getString(R.string.mem_oversea_received)
        }

        // Only the exact string "7" selects the _24 strings. Any other value uses the _7 strings.
        // Both branches replace the status text set above, unless a special service is still being handled.
        val serviceHandling = item.hasSpeicalService && !item.hasSpecialServiceFinished
        if (item.aucshiporder_receivertransportoversea == "7") {
            holder.tvShipType.text =
                holder.itemView.context.getString(R.string.ship_informed_ship_type_24)
            if (!serviceHandling) holder.tvStatus.text =
                holder.itemView.context.getString(R.string.ship_informed_ship_type_24_status)
        } else {
            holder.tvShipType.text =
                holder.itemView.context.getString(R.string.ship_informed_ship_type_7)
            if (!serviceHandling) holder.tvStatus.text =
                holder.itemView.context.getString(R.string.ship_informed_ship_type_7_status)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun add(items: List<EntityShipOrderList.ListItem>) {
        // Taken before addAll so it is the index of the first new row; with 10 rows held and 5
        // added, rows 10 to 14 are reported as inserted.
        val positionStart = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    fun clear() {
        items.clear()
        // Every row is gone, so a full refresh is reported instead of a removed range.
        notifyDataSetChanged()
    }

}
