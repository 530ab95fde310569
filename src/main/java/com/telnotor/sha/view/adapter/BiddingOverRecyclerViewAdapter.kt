/*
 * Shows a fixed list of auction items whose bidding has ended as rows of the item_bidding_order
 * layout. Each holder sets the status label, its red color and the rebid button text once, since
 * these are the same on every row. onBindViewHolder then fills the picture, the platform tag, the
 * title, HTML-formatted price lines and the remaining time or an expired label. Taps on the row
 * and on the button are passed to OnItemListener together with the position and item captured at
 * bind time.
 */
package com.telnotor.sha.view.adapter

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
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil

/**
 * The list reference is stored as passed in. The adapter has no way to change it or notify itself,
 * so the caller must notify the adapter after changing the list.
 */
class BiddingOverRecyclerViewAdapter constructor(private val mList: List<EntityMyAuctionDetail.ListItem>, private val onItemListener: OnItemListener) : RecyclerView.Adapter<BiddingOverRecyclerViewAdapter.ViewHolder>() {

    /**
     * Both callbacks get the position and item that were current when the row was last bound.
     */
    interface OnItemListener {
        fun onItemClick(position: Int, item: EntityMyAuctionDetail.ListItem)
        fun onBidOrBuyItemClick(position: Int, item: EntityMyAuctionDetail.ListItem)
    }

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
        val btnBiddingFunction: Button = itemView.findViewById(R.id.btnBiddingFunction)

        /**
         * These values are set only here and never in onBindViewHolder, so every recycled holder
         * keeps them.
         */
        init {
            tvStatus.text = itemView.context.getString(R.string.bidding_over)
            tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_cc0000))
            btnBiddingFunction.text = itemView.context.getString(R.string.bidding_rebid)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bidding_order, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        ViewUtil.showThumb(holder.sdvItemPic, item.image1)
        holder.tvPlatform.platformTag(PlatformType.getPlatformType(item.aucorder_platform_id))
        holder.tvItemName.text = item.aucorder_title
        // Each price line puts two formatted amounts, the raw price and its local price, into a
        // string resource and parses the result as HTML, so the resource can carry markup.
        holder.tvMyBidding.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.bidding_waiting_my_bidding), ToolsUtil.formattedPrice(item.aucorder_maxbid), ToolsUtil.formattedPrice(item.aucorder_maxbidLocal)))
        holder.tvCurrentPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.bidding_waiting_current_bidding), ToolsUtil.formattedPrice(item.aucorder_currentprice), ToolsUtil.formattedPrice(item.aucorder_currentpriceLocal)))
        // The comparison is on the raw string, so only the exact text "0" hides the buy-now line.
        // Visibility is set in both branches so that a recycled holder does not keep the previous
        // row's state.
        if (item.aucorder_bidorbuy == "0") holder.tvBidOrBuy.visibility = View.GONE
        else {
            holder.tvBidOrBuy.visibility = View.VISIBLE
            holder.tvBidOrBuy.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.bidding_waiting_buy_now), ToolsUtil.formattedPrice(item.aucorder_bidorbuy), ToolsUtil.formattedPrice(item.aucorder_bidorbuyLocal)))
        }
        // The time left until endTimeLocal is formatted. An empty result makes the row show the
        // expired string instead of the time-left template.
        val formatRemainingTime = ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(item.endTimeLocal))
        holder.tvTime.text =
            if (formatRemainingTime.isEmpty()) holder.itemView.context.getString(R.string.time_expire)
            else String.format(
                holder.itemView.context.getString(R.string.favorite_item_time_left),
                formatRemainingTime
            )
        // The listeners are replaced on every bind. The lambdas capture position and item, so if
        // the list shifts without a rebind, a tap reports the old position.
        holder.itemView.setOnClickListener {
            onItemListener.onItemClick(
                position,
                item
            )
        }
        holder.btnBiddingFunction.setOnClickListener {
            onItemListener.onBidOrBuyItemClick(
                position,
                item
            )
        }
    }

    /**
     * The row count follows the size of the caller's list.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

}
