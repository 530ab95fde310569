/*
 * Shows shipment orders as rows, each with a thumbnail, platform tag, informed number, package and
 * item counts, and a shipping-type label. add appends rows and clear wipes them; both change the
 * one items list that every ViewHolder also reads. Taps on the confirm-received and tracking
 * buttons go out through the optional OnItemListener. A tap on the row itself opens
 * ActivityOrderDetailPacking with the row's oocid in a Bundle.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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

class OverSeaDeliveredRecyclerViewAdapter(
    private val onItemListener : OnItemListener? = null
) : RecyclerView.Adapter<OverSeaDeliveredRecyclerViewAdapter.ViewHolder>() {

    /**
     * The same list instance is handed to each ViewHolder, so a row click reads what the list
     * holds at tap time rather than a copy made when the holder was created.
     */
    private val items = arrayListOf<EntityShipOrderList.ListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dm_oversea_delivered, parent, false)
            .let {
                ViewHolder(it, items)
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.apply {
            tvItemName.text = item.aucorder_title

            ViewUtil.showThumb(
                sdvItemPic,
                item.image1
            )

            tvPlatform.platformTag(
                PlatformType.getPlatformType(item.aucshiporder_platform_id)
            )

            // The formatted string is parsed as HTML, so markup in the string resource is shown as
            // styled text instead of raw tags.
            tvInformNum.text = Html.fromHtml(
                String.format(
                    itemView.context.getString(R.string.ship_informed_number),
                    item.aucshiporder_oocid,
                )

            )

            tvCount.text=String.format(
                itemView.context.getString(R.string.second_payment_count),
                item.packagecnt,
                item.itemcnt,
            )

            // Only the exact string "7" selects ship_informed_ship_type_24; every other value,
            // null included, gets ship_informed_ship_type_7.
            if(item.aucshiporder_receivertransportoversea=="7"){
                tvShipType.text=itemView.context.getString(R.string.ship_informed_ship_type_24)
            }else{
                tvShipType.text=itemView.context.getString(R.string.ship_informed_ship_type_7)
            }

            // Both button listeners are replaced on every bind, so a recycled holder reports the
            // item it shows now; the position passed is the one given to this bind call.
            btnConfirmReceived.setOnClickListener {
                onItemListener?.confirmReceived(
                    position,
                    item.aucshiporder_oocid
                )
            }

            buttonTrackingShipment.setOnClickListener {
                onItemListener?.trackingShipment(
                    position,
                    item.aucshiporder_oocid
                )
            }
        }
    }

    override fun getItemCount() = items.count()

    fun add(items: List<EntityShipOrderList.ListItem>) {
        this.items.addAll(items)
        // The start index is the old size: with 10 rows and 5 added, the size becomes 15 and rows
        // 10 to 14 are reported as inserted. An empty list reports a range of zero items.
        this.notifyItemRangeInserted(
            this.items.size-items.size,
            items.size
        )
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View, val list: List<EntityShipOrderList.ListItem>) :
        RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        val tvInformNum: TextView = itemView.findViewById(R.id.tvInformNum)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvShipType: TextView = itemView.findViewById(R.id.tvShipType)
        val btnConfirmReceived: Button = itemView.findViewById(R.id.btnConfirmReceived)
        val buttonTrackingShipment:Button=itemView.findViewById(R.id.buttonTrackingShipment)

        init {
            llItemRoot.setOnClickListener { v ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                Bundle().apply {
                    putString(
                        "KEY_OOCID",
                        list[adapterPosition].aucshiporder_oocid
                    )
                    // Uses the same "7" test as the shipping-type label in onBindViewHolder, so
                    // the row and the detail screen agree.
                    putBoolean("KEY_IS_CLEAR_CUSTOMS",list[adapterPosition].aucshiporder_receivertransportoversea=="7")
                    putBoolean("EXTRA_IS_DISPLAY_TRACKING_SHIPMENT",true)
                }.let {
                    ToolsUtil.ChangeActivity(
                        v.context,
                        ActivityOrderDetailPacking::class.java,
                        it
                    )
                }
            }
        }
    }

    /**
     * Both callbacks receive the position from the bind and the item's aucshiporder_oocid.
     */
    interface OnItemListener {
        fun confirmReceived(position: Int,oocId:String)
        fun trackingShipment(position: Int,oocId:String)
    }
}
