/*
 * Binds a list of ship order items to rows of the item_ship_informed layout, one row per list
 * entry. For each row, onBindViewHolder fills in the title, thumbnail, platform, inform number,
 * item count, date, ship type and status. The ViewHolder keeps the same list that the adapter
 * holds. A click listener set up once per holder reads that list at the row's current position and
 * opens ActivityShipInformedDetail for that order.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityShipInformedDetail
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

class ShipInformedRecyclerViewAdapter(val context: Context,
                                      private val mList: List<EntityShipOrderList.ListItem>)
    : RecyclerView.Adapter<ShipInformedRecyclerViewAdapter.ViewHolder>() {

    /**
     * The row is inflated against parent with attachToRoot false, so the RecyclerView attaches it
     * itself. The list goes into the holder so its click handler can look up the tapped item.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_ship_informed, parent, false)
        return ViewHolder(itemView, mList)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvItemName.text = mList[position].aucorder_title
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].image1)
        ToolsUtil.setPlatform(context, mList[position].aucshiporder_platform_id, holder.tvPlatform)
        // Html.fromHtml renders any markup in the formatted string instead of showing the tags as
        // text.
        holder.tvInformNum.text = Html.fromHtml(String.format(context.getString(R.string.ship_informed_number), mList[position].aucshiporder_oocid))
        holder.tvItemCount.text = String.format(context.getString(R.string.ship_informed_item_count), mList[position].ptotal)
        // Only the text before the first space in the inform time is shown. A value with no space
        // is shown whole.
        holder.tvDate.text = String.format(context.getString(R.string.ship_informed_date), mList[position].aucshiporder_informtimeLocal.split(" ")[0])

        // The status text set here is overwritten by the ship-type block below. It survives only
        // when a special service exists and is not yet finished.
        if (mList[position].hasSpeicalService) {
            holder.tvStatus.visibility = View.VISIBLE
            if (!mList[position].hasSpecialServiceFinished){
                holder.tvStatus.text= context.getString(R.string.received_service_handling)
            }else{
                holder.tvStatus.text= context.getString(R.string.mem_oversea_received)
            }
        } else {
            holder.tvStatus.text = context.getString(R.string.mem_oversea_received)
        }


        // Only the value "7" selects the type-24 strings. Any other value, null included, gets the
        // type-7 strings. Both branches set tvStatus last, so this text is what ends up shown,
        // unless a special service is still being handled.
        val serviceHandling = mList[position].hasSpeicalService && !mList[position].hasSpecialServiceFinished
        if (mList[position].aucshiporder_receivertransportoversea == "7") {
            holder.tvShipType.text = context.getString(R.string.ship_informed_ship_type_24)
            if (!serviceHandling) holder.tvStatus.text = context.getString(R.string.ship_informed_ship_type_24_status)
        } else {
            holder.tvShipType.text = context.getString(R.string.ship_informed_ship_type_7)
            if (!serviceHandling) holder.tvStatus.text = context.getString(R.string.ship_informed_ship_type_7_status)
        }
    }

    /**
     * The row count follows the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * An inner class is used so the click listener can reach the adapter's context.
     */
    inner class ViewHolder(itemView: View, val list: List<EntityShipOrderList.ListItem>) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById<TextView>(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById<TextView>(R.id.tvItemName)
        val tvItemCount: TextView = itemView.findViewById<TextView>(R.id.tvItemCount)
        val tvInformNum: TextView = itemView.findViewById<TextView>(R.id.tvInformNum)
        val tvDate: TextView = itemView.findViewById<TextView>(R.id.tvDate)
        val tvStatus: TextView = itemView.findViewById<TextView>(R.id.tvStatus)
        val tvShipType: TextView = itemView.findViewById<TextView>(R.id.tvShipType)

        init {
            // adapterPosition is read when the click happens, not when the row is bound, so the
            // tap resolves to whatever item the row holds at that moment.
            llItemRoot.setOnClickListener {
                val bundle = Bundle()
                // The detail screen receives the order's oocid, and the cancelable flag is always
                // set to true from this list.
                bundle.putString("KEY_OOC_ID", list[adapterPosition].aucshiporder_oocid)
                bundle.putBoolean("KEY_CANCELABLE", true)
                ToolsUtil.ChangeActivity(context, ActivityShipInformedDetail::class.java, bundle)
            }
        }
    }
}
