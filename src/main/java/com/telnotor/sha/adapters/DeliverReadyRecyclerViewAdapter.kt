/*
 * Turns a list of ship-order items into rows of item_dm_deliver_ready, each showing title,
 * thumbnail, platform, notice number, package and item counts, pay date and a shipping-type label.
 * Tapping a row opens ActivityOrderDetailPacking with that row's oocid, packing id and a flag
 * derived from the oversea transport code. The holder keeps the same list the adapter binds from,
 * so the bind position and the holder's adapterPosition index the same items.
 */
package com.telnotor.sha.adapters

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityOrderDetailPacking
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.fragments.FragmentDMDeliverReady
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import android.support.v7.widget.RecyclerView

class DeliverReadyRecyclerViewAdapter(
        val fragment: FragmentDMDeliverReady,
        private val mList: List<EntityShipOrderList.ListItem>
) :
        RecyclerView.Adapter<DeliverReadyRecyclerViewAdapter.ViewHolder>() {

    /**
     * The row is inflated against parent with attachToRoot false, so RecyclerView attaches it
     * itself; the list is passed on so clicks can look up their item.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(fragment.context).inflate(R.layout.item_dm_deliver_ready, parent, false), mList)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvItemName.text = mList[position].aucorder_title
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].image1)

        ToolsUtil.setPlatform(fragment.context, mList[position].aucshiporder_platform_id, holder.tvPlatform)
        // The formatted text goes through Html.fromHtml, so markup in the ship_informed_number
        // resource shows as styled text.
        holder.tvInformNum.text = Html.fromHtml(String.format(fragment.context.getString(R.string.ship_informed_number), mList[position].aucshiporder_oocid))
        // packagecnt fills the first placeholder and itemcnt the second.
        holder.tvCount.text = String.format(fragment.context.getString(R.string.second_payment_count), mList[position].packagecnt, mList[position].itemcnt)
        // Only the text before the first space is shown, so a value with a date part and a time
        // part separated by a space shows just the date part; a value with no space is shown
        // whole.
        holder.tvDate.text = String.format(fragment.context.getString(R.string.deliver_ready_pay_date), mList[position].aucshippackage_secconfirmtime.split(" ")[0])
        // Only the exact string "7" picks the ship_type_24 label; any other value, including an
        // empty one, gets ship_type_7. The click flag below uses the same "7" test.
        when (mList[position].aucshiporder_receivertransportoversea) {
            "7" -> holder.tvShipType.text = fragment.context.getString(R.string.ship_informed_ship_type_24)
            else -> holder.tvShipType.text = fragment.context.getString(R.string.ship_informed_ship_type_7)
        }
    }

    override fun getItemCount(): Int = mList.size

    inner class ViewHolder(itemView: View, val list: List<EntityShipOrderList.ListItem>) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        val tvInformNum: TextView = itemView.findViewById(R.id.tvInformNum)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvShipType: TextView = itemView.findViewById(R.id.tvShipType)

        /**
         * The listener is set once per holder, not on every bind, and reads adapterPosition when
         * the tap happens, so a recycled holder opens the item it currently shows.
         */
        init {
            llItemRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    /**
                     *  跳转订单详情页
                     */
                    val bundle = Bundle()
                    bundle.putString("KEY_OOCID", list[adapterPosition].aucshiporder_oocid)
                    bundle.putString("KEY_PACKING_ID", list[adapterPosition].aucshiporder_packingid)
                    // True only when the transport code equals "7", matching the label chosen in
                    // onBindViewHolder.
                    bundle.putBoolean("KEY_IS_CLEAR_CUSTOMS", list[adapterPosition].aucshiporder_receivertransportoversea == "7")
                    ToolsUtil.ChangeActivity(fragment.context, ActivityOrderDetailPacking::class.java, bundle)
                }
            })

        }
    }

}
