/*
 * Binds a list of shipped overseas orders into RecyclerView rows. Each row shows the order's
 * picture, title, platform, counts and shipping type, plus a nested list of package views that is
 * built at bind time. onCreateViewHolder inflates a row and hands the holder the same list the
 * adapter binds from. The holder sets up row-level clicks to open the order detail screen, call
 * the fragment's confirmReceived, or show and hide the package list. Each bind rebuilds the
 * package views and resets the container to its layout visibility, so the expanded state of a
 * recycled row is not carried over.
 */
package com.telnotor.sha.adapters

import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityOrderDetailPacking
import com.telnotor.sha.activities.ActivityShowWeb
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.fragments.FragmentDMOverSeaDelivered
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

class OverSeaDeliveredRecyclerViewAdapter(private val fragment: FragmentDMOverSeaDelivered, private val mList: List<EntityShipOrderList.ListItem>) : RecyclerView.Adapter<OverSeaDeliveredRecyclerViewAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvItemName.text = mList[position].aucorder_title
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].image1)
        ToolsUtil.setPlatform(fragment.context, mList[position].aucshiporder_platform_id, holder.tvPlatform)
        // The formatted text goes through Html.fromHtml, so the string resource can wrap the oocid
        // in markup.
        holder.tvInformNum.text = Html.fromHtml(String.format(fragment.context.getString(R.string.ship_informed_number),mList[position].aucshiporder_oocid))
        holder.tvCount.text = String.format(fragment.context.getString(R.string.second_payment_count),mList[position].packagecnt,mList[position].itemcnt)
        // Only the exact value "7" picks the _24 string; any other value, including an empty
        // string, shows the _7 string.
        when(mList[position].aucshiporder_receivertransportoversea){
            "7" -> holder.tvShipType.text = fragment.context.getString(R.string.ship_informed_ship_type_24)
            else -> holder.tvShipType.text = fragment.context.getString(R.string.ship_informed_ship_type_7)
        }
        // A recycled holder still holds the package views of whatever order it showed before, so
        // they are cleared before new ones are added.
        holder.llContainer.removeAllViews()
        holder.llContainer.visibility = holder.defaultContainerVisibility
        // The arrow matches the visibility just restored: up when the container is visible, down
        // otherwise.
        holder.imgShowItem.setImageResource(if (holder.defaultContainerVisibility == View.VISIBLE) R.drawable.icon_list_arrow_up else R.drawable.icon_list_arrow_donw)
        for (i : Int in 0 until mList[position].packageItems.size){
            val view = View.inflate(fragment.context,R.layout.item_dm_oversea_delivered_package_item,null)
            view.findViewById<TextView>(R.id.tvBoxNum).text = String.format(fragment.context.getString(R.string.second_payment_box_count),(i+1).toString())
            // Only the text before the first space is kept, so "A B" shows as "A"; a value with no
            // space is shown whole.
            view.findViewById<TextView>(R.id.tvDate).text = mList[position].packageItems[i].aucshippackage_hopeshipdate.split(" ")[0]
            val tvTransportNum = view.findViewById<TextView>(R.id.tvTransportNum)
            tvTransportNum.text = mList[position].packageItems[i].aucshippackage_shipmentno
            tvTransportNum.paintFlags = tvTransportNum.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The click lambdas look up the package through this index at click time. They also
            // use the position captured during this bind, not the holder's current adapter
            // position.
            val index = i
            tvTransportNum.setOnClickListener { _ ->
                val bundleQuery = Bundle()
                bundleQuery.putString("KEY_URL",mList[position].packageItems[index].transportoverseaUrl)
                ToolsUtil.ChangeActivity(fragment.context,ActivityShowWeb::class.java,bundleQuery)
            }
            view.findViewById<TextView>(R.id.tvCopy).setOnClickListener {  _ ->
                ToolsUtil.copyTextShowMsg(mList[position].packageItems[index].aucshippackage_shipmentno,fragment.context,R.string.oversea_delivered_copied)
            }
            // the last package gets no bottom margin
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            // With three packages, the packages at i=0 and i=1 get a top margin of 16 and a bottom
            // margin of 32, while i=2 gets only the top margin of 16. setMargins takes these
            // values as pixels.
            if(i == mList[position].packageItems.size-1) {lp.setMargins(0,16,0,0)}
            else {lp.setMargins(0,16,0,32)}

            view.layoutParams = lp
            holder.llContainer.addView(view)
        }
    }

    override fun getItemCount() = mList.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while still
        // using the parent's layout params.
        return ViewHolder(LayoutInflater.from(fragment.context).inflate(R.layout.item_dm_oversea_delivered,parent,false),mList)
    }

    /**
     * The holder keeps the adapter's list and indexes it by adapterPosition when a click happens,
     * so a click reads the row's current position rather than the one from the last bind.
     */
    inner class ViewHolder(itemView : View,val list:List<EntityShipOrderList.ListItem>) : RecyclerView.ViewHolder(itemView){

        var llItemRoot : LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic : SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform : TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName : TextView = itemView.findViewById(R.id.tvItemName)
        val tvCount : TextView = itemView.findViewById(R.id.tvCount)
        val tvInformNum : TextView = itemView.findViewById(R.id.tvInformNum)
        val tvDate : TextView = itemView.findViewById(R.id.tvDate)
        val tvShipType : TextView = itemView.findViewById(R.id.tvShipType)
        private val btnConfirmReceived : Button = itemView.findViewById(R.id.btnConfirmReceived)
        val llContainer : LinearLayout = itemView.findViewById(R.id.llContainer)
        /**
         * This is read once, right after inflation and before any toggle, so it records the
         * visibility set in the row layout. Each bind restores this value.
         */
        val defaultContainerVisibility : Int = llContainer.visibility
        internal val imgShowItem : ImageView = itemView.findViewById(R.id.imgShowItem)
        private val rlShowItem : RelativeLayout = itemView.findViewById(R.id.rlShowItem)
        init {
            llItemRoot.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_OOCID",list[adapterPosition].aucshiporder_oocid)
                bundle.putString("KEY_PACKING_ID",list[adapterPosition].aucshiporder_packingid)
                // The flag uses the same test as the shipping-type label in bind: it is true only
                // when the transport value is "7".
                bundle.putBoolean("KEY_IS_CLEAR_CUSTOMS",list[adapterPosition].aucshiporder_receivertransportoversea == "7")
                ToolsUtil.ChangeActivity(fragment.context,ActivityOrderDetailPacking::class.java,bundle)
            }
            btnConfirmReceived.setOnClickListener {
                fragment.confirmReceived(list[adapterPosition].aucshiporder_oocid)
            }
            // toggles the package list and the arrow icon
            rlShowItem.setOnClickListener(object :View.OnClickListener{
                override fun onClick(it: View?) {
                    // The expanded state lives only in llContainer's visibility, so bind
                    // resets it to the layout's initial state for each row.
                    if(llContainer.visibility == View.VISIBLE){
                        imgShowItem.setImageResource(R.drawable.icon_list_arrow_donw)
                        llContainer.visibility = View.GONE
                    }else{
                        imgShowItem.setImageResource(R.drawable.icon_list_arrow_up)
                        llContainer.visibility = View.VISIBLE
                    }
                }
            })
        }
    }
}
