/*
 * Shows a user's auction items that are still waiting on a bid as rows in a RecyclerView, one row
 * per entry in the supplied list. onBindViewHolder fills each row with the picture, platform,
 * title, prices, remaining time and a fixed status label. The inner ViewHolder sets up two click
 * targets once per row. Tapping the row opens the item detail screen. Tapping the button opens the
 * bidding screen for that item.
 */
package com.telnotor.sha.adapters

import android.content.Context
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
import com.telnotor.sha.activities.ActivityBiding
import com.telnotor.sha.activities.ActivityItemDetail
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

class BiddingWaitRecyclerViewAdapter(
        private val context: Context,
        private val mList: List<EntityMyAuctionDetail.ListItem>)
    : RecyclerView.Adapter<BiddingWaitRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BiddingWaitRecyclerViewAdapter.ViewHolder {
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // RecyclerView attaches the view itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_bidding_order, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BiddingWaitRecyclerViewAdapter.ViewHolder?, position: Int) {
        ViewUtil.showThumb(holder!!.sdvItemPic, mList[position].image1)
        ToolsUtil.setPlatform(context, mList[position].aucorder_platform_id, holder.tvPlatform)
        holder.tvItemName.text = mList[position].aucorder_title
        // Each price line fills the localized template with the auction price first and the
        // local-currency price second, and Html.fromHtml then renders any markup in the template.
        holder.tvMyBidding.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_my_bidding),
                ToolsUtil.formattedPrice(mList[position].aucorder_maxbid),
                ToolsUtil.formattedPrice(mList[position].aucorder_maxbidLocal)))
        holder.tvCurrentPrice.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_current_bidding),
                ToolsUtil.formattedPrice(mList[position].aucorder_currentprice),
                ToolsUtil.formattedPrice(mList[position].aucorder_currentpriceLocal)))
        // Only the exact string "0" hides the buy-now line, and any other value is formatted and
        // shown as a price.
        if (mList[position].aucorder_bidorbuy == "0") {
            holder.tvBidOrBuy.visibility = View.GONE
        } else {
            holder.tvBidOrBuy.visibility = View.VISIBLE
            holder.tvBidOrBuy.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_buy_now),
                    ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuy),
                    ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuyLocal)))
        }
        // An empty remaining-time string counts as ended, so the row shows the expired label
        // instead of the time left. The time is formatted a second time for the non-empty case.
        if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)).isEmpty()) {
            holder.tvTime.text = context.getString(R.string.time_expire)
        } else {
            holder.tvTime.text = String.format(context.getString(R.string.favorite_item_time_left),
                    ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)))
        }
        // Every row gets the same status text, whatever the item's state.
        holder.tvStatus.text = context.getString(R.string.bidding_waiting_bid)
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    /**
     * It is an inner class so the click listeners can read the adapter's mList and context.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById(R.id.tvCurrentPrice)
        val tvBidOrBuy: TextView = itemView.findViewById(R.id.tvBidOrBuy)
        val tvMyBidding: TextView = itemView.findViewById(R.id.tvMyBidding)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        private val btnBiddingFunction: Button = itemView.findViewById(R.id.btnBiddingFunction)

        init {
            // adapterPosition is read when the click happens, so the listeners set up in init use
            // the row's current position.
            llItemRoot.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                ToolsUtil.ChangeActivity(context, ActivityItemDetail::class.java, bundle)
            }
            btnBiddingFunction.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_BID_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                // Always false here, so the bidding screen opens for a normal bid and not for
                // buy-now.
                bundle.putBoolean("KEY_IS_BUY_NOW", false)
                // The quantity goes into the bundle as an Int, converted with toInt.
                bundle.putInt("KEY_QUANTITY", mList[adapterPosition].aucorder_quantity.toInt())
                ToolsUtil.ChangeActivity(context, ActivityBiding::class.java, bundle)
            }
        }

    }

}
