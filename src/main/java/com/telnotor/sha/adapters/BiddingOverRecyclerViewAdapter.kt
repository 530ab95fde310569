/*
 * Turns a list of finished auction entries into item_bidding_order rows: thumbnail, platform,
 * title, my top bid and current price (each with its local-currency value), an optional buy-now
 * price, and the time left or an expiry notice. onBindViewHolder fills the per-item fields on
 * every bind. Each ViewHolder sets its fixed parts once: the bidding_over status text in red, the
 * rebid button label and two click listeners. Clicks look up the entry by adapterPosition when
 * tapped. A row tap opens ActivityItemDetail with the item id. The button opens ActivityBiding
 * with the item id, a false buy-now flag and the quantity.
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

class BiddingOverRecyclerViewAdapter(private val context: Context, private val mList: List<EntityMyAuctionDetail.ListItem>) : RecyclerView.Adapter<BiddingOverRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_bidding_order, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // The holder parameter is declared nullable, so `!!` asserts it is present and throws if
        // it is null; every later line relies on this.
        ViewUtil.showThumb(holder!!.sdvItemPic, mList[position].image1)
        ToolsUtil.setPlatform(context, mList[position].aucorder_platform_id, holder.tvPlatform)
        holder.tvItemName.text = mList[position].aucorder_title
        // Each price template takes two values: the auction price and its local counterpart, both
        // run through formattedPrice. The filled string is parsed as HTML so that any markup in
        // the string resource is shown as styling.
        holder.tvMyBidding.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_my_bidding), ToolsUtil.formattedPrice(mList[position].aucorder_maxbid), ToolsUtil.formattedPrice(mList[position].aucorder_maxbidLocal)))
        holder.tvCurrentPrice.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_current_bidding), ToolsUtil.formattedPrice(mList[position].aucorder_currentprice), ToolsUtil.formattedPrice(mList[position].aucorder_currentpriceLocal)))
        // A buy-now price of "0" means the item has no buy-now option
        if (mList[position].aucorder_bidorbuy == "0") {
            // GONE rather than INVISIBLE, so the row takes up no space for the missing buy-now
            // line. The else branch must set VISIBLE again because a recycled holder may have been
            // hidden by an earlier item.
            holder.tvBidOrBuy.visibility = View.GONE
        } else {
            holder.tvBidOrBuy.visibility = View.VISIBLE
            holder.tvBidOrBuy.text = Html.fromHtml(String.format(context.getString(R.string.bidding_waiting_buy_now), ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuy), ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuyLocal)))
        }
        // The remaining time comes from endTimeLocal through getRemainMillis and
        // formatRemainingTimeFirstBigText. An empty formatted result is treated as expired. Any
        // other result is inserted into the time-left template.
        if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)).length == 0) {
            holder.tvTime.text = context.getString(R.string.time_expire)
        } else {
            holder.tvTime.text = String.format(context.getString(R.string.favorite_item_time_left), ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)))
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * This is an inner class so its listeners can reach the adapter's context and mList.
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

        /**
         * This block runs once per holder, not once per bind, so it only sets text that is the
         * same for every row and listeners that resolve their item when clicked.
         */
        init {
            tvStatus.text = context.getString(R.string.bidding_over)
            tvStatus.textColor = ContextCompat.getColor(context, R.color.color_cc0000)
            btnBiddingFunction.text = context.getString(R.string.bidding_rebid)
            llItemRoot.setOnClickListener {
                val data = Bundle()
                // adapterPosition is read when the click happens, so a recycled holder opens the
                // item it currently shows, not the one it was created for.
                data.putString("KEY_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                ToolsUtil.ChangeActivity(context, ActivityItemDetail::class.java, data)
            }
            btnBiddingFunction.setOnClickListener {
                val data = Bundle()
                data.putString("KEY_BID_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                data.putBoolean("KEY_IS_BUY_NOW", false)
                // The quantity is converted to Int before it goes into the Bundle for the bidding
                // screen.
                data.putInt("KEY_QUANTITY", mList[adapterPosition].aucorder_quantity.toInt())
                ToolsUtil.ChangeActivity(context, ActivityBiding::class.java, data)
            }
        }
    }

}
