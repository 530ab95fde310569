/*
 * Turns bid-history entries into item_bidding_record rows: title, platform, my max bid, bid
 * status, the creation date converted from UTC to local time, and the item id. onBindViewHolder
 * fills these fields on every bind. Each ViewHolder adds one row click listener when it is
 * created. That listener opens ActivityItemDetail in view-only mode for the entry at the row's
 * current position.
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

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityItemDetail
import com.telnotor.sha.entities.EntityBidingRecord
import com.telnotor.sha.utils.ToolsUtil

class BiddingRecordRecyclerViewAdapter(private val context: Context, private val mList: List<EntityBidingRecord.ListItem>) : RecyclerView.Adapter<BiddingRecordRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_bidding_record, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvItemName.text = mList[position].aucbidhistory_title
        ToolsUtil.setPlatform(context, mList[position].aucbidhistory_platform_id, holder.tvPlatform)
        // Unlike the finished-bids adapter, only one price is shown here, with no local-currency
        // pair.
        holder.tvMyBidding.text = Html.fromHtml(String.format(context.getString(R.string.bidding_record_my_bidding), ToolsUtil.formattedPrice(mList[position].maxbid)))
        // The bid status field goes into the template exactly as stored; no mapping is applied.
        holder.tvBiddingType.text = Html.fromHtml(String.format(context.getString(R.string.bidding_record_bidding_type), mList[position].aucbidhistory_bidstatus))
        // Only the date part of the local time is shown
        holder.tvBiddingDate.text = ToolsUtil.UTCToLocalTime(mList[position].aucbidhistory_createdate).split(" ")[0]
        holder.tvItemId.text = Html.fromHtml(String.format(context.getString(R.string.bidding_record_item_id), mList[position].aucbidhistory_itemid))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvBiddingDate: TextView = itemView.findViewById(R.id.tvBiddingDate)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvBiddingType: TextView = itemView.findViewById(R.id.tvBiddingType)
        val tvMyBidding: TextView = itemView.findViewById(R.id.tvMyBidding)
        val tvItemId: TextView = itemView.findViewById(R.id.tvItemId)

        /**
         * The listener is attached once per holder and resolves the item through adapterPosition
         * at tap time, so it stays correct after recycling.
         */
        init {
            llRoot.setOnClickListener {
                val data = Bundle()
                data.putString("KEY_ITEM_ID", mList[adapterPosition].aucbidhistory_itemid)
                // The extra KEY_IS_VIEW_ONLY flag sets this entry point apart from the
                // finished-bids row tap, which sends only KEY_ITEM_ID to the same activity.
                data.putBoolean("KEY_IS_VIEW_ONLY", true)
                ToolsUtil.ChangeActivity(context, ActivityItemDetail::class.java, data)
            }
        }
    }
}
