/*
 * Turns closed shipping orders into list rows that show the title, thumbnail, platform, notified
 * number, package and item counts, received date and shipping type, and sends taps to the packing
 * detail or rating screen. The adapter and every ViewHolder read the same mutable list that the
 * fragment passes in. The click listeners index that list by adapterPosition when the tap happens,
 * so any change to the list needs a matching notify call first. All strings and screen changes go
 * through the fragment's context, so rows can only be bound while the fragment is attached.
 */
package com.telnotor.sha.adapters

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityOrderDetailPacking
import com.telnotor.sha.activities.ActivityRating
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.fragments.FragmentDMCaseClosed
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

class CaseClosedRecyclerViewAdapter(private val fragment: FragmentDMCaseClosed, private val mList: MutableList<EntityShipOrderList.ListItem>) :
        RecyclerView.Adapter<CaseClosedRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(fragment.context).inflate(R.layout.item_dm_case_closed, parent, false)
        return ViewHolder(itemView, mList)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvItemName.text = mList[position].aucorder_title
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].image1)
        ToolsUtil.setPlatform(fragment.context, mList[position].aucshiporder_platform_id, holder.tvPlatform)
        holder.tvInformNum.text =  Html.fromHtml(
                String.format(fragment.context.getString(R.string.ship_informed_number),
                        mList[position].aucshiporder_oocid))
        // The resource string is filled with packagecnt first and itemcnt second, so its
        // placeholders must come in that order.
        holder.tvCount.text = String.format(fragment.context.getString(R.string.second_payment_count),
                mList[position].packagecnt,
                mList[position].itemcnt)
        // Keeps only the text before the first space, so "a b" shows as "a"; a value with no space
        // is shown whole.
        holder.tvDate.text = String.format(fragment.context.getString(R.string.received_date),
                mList[position].aucshiporder_updatedateLocal.split(" ")[0])
        // The code "7" picks the ship_informed_ship_type_24 text, and any other value falls back
        // to the ship_informed_ship_type_7 text.
        when (mList[position].aucshiporder_receivertransportoversea) {
            "7" -> holder.tvShipType.text = fragment.context.getString(R.string.ship_informed_ship_type_24)
            else -> holder.tvShipType.text = fragment.context.getString(R.string.ship_informed_ship_type_7)
        }

        // Both branches set the visibility because recycled holders keep their previous state;
        // is_customerposint "1" hides the rating button.
        if (mList[position].is_customerposint == "1"){
            holder.btnRating.visibility = View.GONE
        }else{
            holder.btnRating.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Holds the row views and is given the adapter's own list, so clicks see the current contents.
     */
    inner class ViewHolder(itemView: View, val list: MutableList<EntityShipOrderList.ListItem>) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView!!.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView!!.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView!!.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView!!.findViewById(R.id.tvItemName)
        val tvCount: TextView = itemView!!.findViewById(R.id.tvCount)
        val tvInformNum: TextView = itemView!!.findViewById(R.id.tvInformNum)
        val tvDate: TextView = itemView!!.findViewById(R.id.tvDate)
        val tvShipType: TextView = itemView!!.findViewById(R.id.tvShipType)
        val btnRating: Button = itemView!!.findViewById(R.id.btnRating)

        /**
         * Listeners are attached once per holder rather than on each bind, and the item is looked
         * up only when the tap happens, so a recycled row opens its current order.
         */
        init {
            llItemRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val bundle = Bundle()
                    bundle.putString("KEY_OOCID", list[adapterPosition].aucshiporder_oocid)
                    bundle.putString("KEY_PACKING_ID", list[adapterPosition].aucshiporder_packingid)
                    // Uses the same "7" code as the shipping type label, so the detail screen and
                    // the list row agree on customs clearance.
                    bundle.putBoolean("KEY_IS_CLEAR_CUSTOMS", list[adapterPosition].aucshiporder_receivertransportoversea == "7")
                    ToolsUtil.ChangeActivity(fragment.context, ActivityOrderDetailPacking::class.java, bundle)
                }
            })

            btnRating.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val bundle = Bundle()
                    // The rating screen gets only the order's KEY_OOCID.
                    bundle.putString("KEY_OOCID", list[adapterPosition].aucshiporder_oocid)
                    ToolsUtil.ChangeActivity(fragment.context, ActivityRating::class.java, bundle)
                }
            })
        }
    }
}
