/*
 * Shows auction entries where the user holds the highest bid as rows inflated from
 * item_bidding_order, with thumbnail, platform, title, the user's maximum bid, the current price,
 * an optional buy-now price and the time left. Parts that are the same on every row are set once
 * when each holder is built: the status label, its color, the button caption and both click
 * listeners. onBindViewHolder then rewrites only the fields that depend on position. The adapter
 * reads the caller's list directly, so the caller must notify the adapter after changing it.
 * Tapping the row opens item detail, and the button opens the bidding screen for a rebid; both
 * pass the item id in a Bundle through ToolsUtil.ChangeActivity.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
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
import com.telnotor.sha.activities.ActivityBiding
import com.telnotor.sha.activities.ActivityItemDetail
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil
import org.jetbrains.anko.textColor

class BiddingHighestRecyclerViewAdapter(
        private val context: Context,
        private val mList: MutableList<EntityMyAuctionDetail.ListItem>) :
        RecyclerView.Adapter<BiddingHighestRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_bidding_order, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        ViewUtil.showThumb(holder!!.sdvItemPic, mList[position].image1)
        ToolsUtil.setPlatform(context, mList[position].aucorder_platform_id, holder.tvPlatform)
        holder.tvItemName.text = mList[position].aucorder_title
        // Each price line fills a string resource with two formatted amounts, the plain field and
        // then its Local counterpart. Html.fromHtml turns any markup in the resource into styled
        // text.
        holder.tvMyBidding.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_my_bidding), ToolsUtil.formattedPrice(mList[position].aucorder_maxbid), ToolsUtil.formattedPrice(mList[position].aucorder_maxbidLocal)))
        holder.tvCurrentPrice.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_current_bidding), ToolsUtil.formattedPrice(mList[position].aucorder_currentprice), ToolsUtil.formattedPrice(mList[position].aucorder_currentpriceLocal)))

        // "0" means the item has no buy-now price
        if (mList[position].aucorder_bidorbuy == "0") {
            // GONE frees the row space. The else branch must set VISIBLE again because a recycled
            // holder keeps the visibility left by its previous row.
            holder.tvBidOrBuy.visibility = View.GONE
        } else {
            holder.tvBidOrBuy.visibility = View.VISIBLE
            holder.tvBidOrBuy.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_buy_now), ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuy), ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuyLocal)))
        }

        // Remaining time is computed from endTimeLocal and formatted. An empty result counts as
        // ended and shows the expiry text, and the else branch computes the same value again for
        // display.
        if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)).isEmpty ()) {
            holder.tvTime.text = context.getString(R.string.time_expire)
        } else {
            holder.tvTime.text = String.format(context.getString(R.string.favorite_item_time_left), ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)))
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Declared inner so it can read the adapter's context and mList without its own copies.
     */
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout
        val sdvItemPic: SimpleDraweeView
        val tvPlatform: TextView
        val tvItemName: TextView
        val tvCurrentPrice: TextView
        val tvBidOrBuy: TextView
        val tvMyBidding: TextView
        val tvTime: TextView
        val tvStatus: TextView
        private val btnBiddingFunction: Button

        init {
            llItemRoot = itemView.findViewById(R.id.llItemRoot)
            sdvItemPic = itemView.findViewById(R.id.sdvItemPic)
            tvPlatform = itemView.findViewById(R.id.tvPlatform)
            tvItemName = itemView.findViewById(R.id.tvItemName)
            tvCurrentPrice = itemView.findViewById(R.id.tvCurrentPrice)
            tvBidOrBuy = itemView.findViewById(R.id.tvBidOrBuy)
            tvMyBidding = itemView.findViewById(R.id.tvMyBidding)
            tvTime = itemView.findViewById(R.id.tvTime)
            tvStatus = itemView.findViewById(R.id.tvStatus)
            btnBiddingFunction = itemView.findViewById(R.id.btnBiddingFunction)

            // Every row in this list has the same status text and color, so setting them once per
            // holder survives rebinding.
            tvStatus.text = context.getString(R.string.bidding_highest)
            tvStatus.textColor = ContextCompat.getColor(context, R.color.color_466b86)

            btnBiddingFunction.text = context.getString(R.string.bidding_rebid)
            // adapterPosition is read when the click happens, not captured at creation, so the
            // listener follows whatever entry the recycled holder is bound to now.
            llItemRoot.setOnClickListener { _ ->
                val itemBid = ActivityItemDetail::class.java
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                ToolsUtil.ChangeActivity(context, itemBid, bundle)
            }
            btnBiddingFunction.setOnClickListener {
                val itemBid = ActivityBiding::class.java
                val bundle = Bundle()
                bundle.putString("KEY_BID_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                // false marks this as a normal rebid rather than a buy-now purchase. The entry's
                // quantity is converted to Int for the bidding screen.
                bundle.putBoolean("KEY_IS_BUY_NOW", false)
                bundle.putInt("KEY_QUANTITY", mList[adapterPosition].aucorder_quantity.toInt())
                ToolsUtil.ChangeActivity(context, itemBid, bundle)
            }
        }
    }
}
