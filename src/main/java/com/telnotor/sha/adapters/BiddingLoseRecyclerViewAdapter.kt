/*
 * Shows auctions the user lost as rows inflated from item_bidding_lose, with title, platform, the
 * user's maximum bid, the closing price, the end date and a thumbnail. Each holder looks up its
 * views once. onBindViewHolder refills them from the adapter's list at the given position, and
 * that list is the caller's own, so later changes need an adapter notification. Tapping a row
 * opens item detail with a view-only flag set, and the entry's item id is taken at click time.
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
import com.telnotor.sha.activities.ActivityItemDetail
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

class BiddingLoseRecyclerViewAdapter(
        private val context: Context,
        private val mList: MutableList<EntityMyAuctionDetail.ListItem>) :
        RecyclerView.Adapter<BiddingLoseRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_bidding_lose, parent, false)
        return ViewHolder(view, mList)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvItemName.text = mList[position].aucorder_title
        ToolsUtil.setPlatform(context, mList[position].aucorder_platform_id, holder.tvPlatform)
        holder.tvMyBidding.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_my_bidding), ToolsUtil.formattedPrice(mList[position].aucorder_maxbid), ToolsUtil.formattedPrice(mList[position].aucorder_maxbidLocal)))
        // The entry's current price fields are shown as the ending price, first the plain amount
        // and then the Local one, and Html.fromHtml renders markup from the resource.
        holder.tvBidEndPrice.text = Html.fromHtml(String.format(context.getString(R.string.bidding_lose_end_price), ToolsUtil.formattedPrice(mList[position].aucorder_currentprice), ToolsUtil.formattedPrice(mList[position].aucorder_currentpriceLocal)))
        // The end date is inserted as the already-formatted endTimeLocalYmd string, without Html
        // parsing.
        holder.tvBidEndTime.text = String.format(context.getString(R.string.bidding_lose_end_time), mList[position].endTimeLocalYmd)
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].image1)

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Declared inner so the click listener can reach the adapter's context and mList.
     */
    inner class ViewHolder constructor(itemView: View, val list: MutableList<EntityMyAuctionDetail.ListItem>) : RecyclerView.ViewHolder(itemView) {
        var llRoot: LinearLayout
        val sdvItemPic: SimpleDraweeView
        val tvPlatform: TextView
        val tvItemName: TextView
        val tvMyBidding: TextView
        val tvBidEndPrice: TextView
        val tvBidEndTime: TextView

        init {
            llRoot = itemView.findViewById(R.id.llRoot)
            sdvItemPic = itemView.findViewById(R.id.sdvItemPic)
            tvPlatform = itemView.findViewById(R.id.tvPlatform)
            tvItemName = itemView.findViewById(R.id.tvItemName)
            tvMyBidding = itemView.findViewById(R.id.tvMyBidding)
            tvBidEndPrice = itemView.findViewById(R.id.tvBidEndPrice)
            tvBidEndTime = itemView.findViewById(R.id.tvBidEndTime)

            // adapterPosition is read when tapped, so a recycled holder opens the entry it
            // currently shows.
            llRoot.setOnClickListener { _ ->
                val cls = ActivityItemDetail::class.java
                var bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                // true asks the detail screen to open in view-only mode for this ended auction.
                bundle.putBoolean("KEY_IS_VIEW_ONLY", true)
                ToolsUtil.ChangeActivity(context, cls, bundle)
            }
        }
    }
}
