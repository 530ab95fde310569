/*
 * Shows a fixed list of auction orders in which the user holds the highest bid, one row per
 * EntityMyAuctionDetail.ListItem. onCreateViewHolder inflates item_bidding_order, and the
 * ViewHolder's init sets the parts that are the same on every row: the status label and its
 * colour, the rebid button text, and both click listeners. onBindViewHolder then fills each row
 * from mList with the thumbnail, platform tag, title, the user's max bid, the current price, an
 * optional buy-now price and the remaining time. The click handlers look up the item through
 * adapterPosition when tapped, so a recycled holder acts on the row it shows at that moment.
 */
package com.telnotor.sha.view.adapter

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.BidingData
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityBiding
import com.telnotor.sha.view.activity.ItemDetailActivity

/**
 * mList is only read here. The adapter has no method to replace it or to send change
 * notifications, so getItemCount always reports the size it was built with.
 */
class BiddingHighestRecyclerViewAdapter (private val mList: List<EntityMyAuctionDetail.ListItem>): RecyclerView.Adapter<BiddingHighestRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById(R.id.tvCurrentPrice)
        val tvBidOrBuy: TextView = itemView.findViewById(R.id.tvBidOrBuy)
        val tvMyBidding: TextView = itemView.findViewById(R.id.tvMyBidding)
        val tvTime:TextView = itemView.findViewById(R.id.tvTime)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        private val btnBiddingFunction: Button = itemView.findViewById(R.id.btnBiddingFunction)

        /**
         * This runs once per inflated holder, not on every bind, so only text and listeners that
         * do not depend on the row are set here.
         */
        init {
            tvStatus.text = itemView.context.getString(R.string.bidding_highest)
            tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_466b86))
            btnBiddingFunction.text = itemView.context.getString(R.string.bidding_rebid)
            llItemRoot.setOnClickListener {
                val bundle = Bundle()
                // adapterPosition is read at tap time, which gives this holder's current index in
                // mList rather than its index when it was created.
                bundle.putString("KEY_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                ToolsUtil.ChangeActivity(itemView.context, ItemDetailActivity::class.java, bundle)
            }
            btnBiddingFunction.setOnClickListener {
                // Save the bid target before opening the bidding screen
                val biding = BidingData()
                biding.itemId = mList[adapterPosition].aucorder_itemid
                biding.isBuyNow = false
                biding.purchaseType = null
                // saveData runs before startActivity. The stored item id, with buy-now off and no
                // purchase type, is therefore already saved when ActivityBiding starts.
                biding.saveData()
                it.context.startActivity(Intent(it.context, ActivityBiding::class.java))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bidding_order, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].image1)

        holder.tvPlatform.platformTag(PlatformType.getPlatformType(mList[position].aucorder_platform_id))

        holder.tvItemName.text = mList[position].aucorder_title
        // Each template takes the formatted price and then its Local counterpart, in that order.
        // The result is parsed as HTML, so markup in the string resource styles the text.
        holder.tvMyBidding.text = Html.fromHtml(
                String.format(holder.itemView.context.getString(R.string.bidding_waiting_my_bidding),
                    ToolsUtil.formattedPrice(mList[position].aucorder_maxbid),
                    ToolsUtil.formattedPrice(mList[position].aucorder_maxbidLocal)))
        holder.tvCurrentPrice.text =Html.fromHtml(
            String.format(holder.itemView.context.getString(R.string.bidding_waiting_current_bidding),
                ToolsUtil.formattedPrice(mList[position].aucorder_currentprice),
                ToolsUtil.formattedPrice(mList[position].aucorder_currentpriceLocal)))
        // aucorder_bidorbuy is compared as a string. Only exactly "0" hides the buy-now row; any
        // other value, including an empty one, is formatted and shown.
        if(mList[position].aucorder_bidorbuy == "0") {
            holder.tvBidOrBuy.visibility = View.GONE
        } else {
            // VISIBLE is set explicitly because a recycled holder may still be GONE from an
            // earlier row that had no buy-now price.
            holder.tvBidOrBuy.visibility = View.VISIBLE
            holder.tvBidOrBuy.text = Html.fromHtml(
                String.format(holder.itemView.context.getString(R.string.bidding_waiting_buy_now),
                    ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuy),
                    ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuyLocal))
            )
        }
        // An empty remaining-time text is treated as an ended auction and shows time_expire.
        // Otherwise the same text is computed a second time and put into favorite_item_time_left.
        if(ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)).isEmpty()) {
            holder.tvTime.text = holder.itemView.context.getString(R.string.time_expire)
        } else {
            holder.tvTime.text = String.format(holder.itemView.context.getString(R.string.favorite_item_time_left),
                ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)))
        }

    }
}
