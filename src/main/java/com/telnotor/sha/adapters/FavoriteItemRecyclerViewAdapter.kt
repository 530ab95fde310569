/*
 * Shows favourite auction items as read-only rows and opens an item's detail screen when its row
 * is tapped. onBindViewHolder fills each row from the list entry at its position: thumbnail,
 * platform, title, current and buy-now prices, bid count and remaining time. A row whose
 * remaining-time text comes back empty is shown as expired, with a grey background and the expiry
 * label. Each ViewHolder's click listener reads the entry at the holder's current position and
 * passes its item id to ActivityItemDetail.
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
import com.telnotor.sha.entities.EntityFavoriteItem
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.jetbrains.anko.backgroundResource

/**
 * The list is only read here; rows are not selectable, unlike the delete adapter.
 */
class FavoriteItemRecyclerViewAdapter(private val context: Context, private val mList:List<EntityFavoriteItem.ListItem>): RecyclerView.Adapter<FavoriteItemRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_favorite_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

        ViewUtil.showThumb(holder!!.sdvItemPic,mList[position].image1)

        //Update for platform
        ToolsUtil.setPlatform(context,mList[position].aucorder_platform_id,holder.tvPlatform)
        //Update item name
        holder.tvItemName.text = mList[position].aucorder_title

        // Update for price
        holder.tvCurrentPrice.text = Html.fromHtml(String.format(context.getString(R.string.favorite_current_price), ToolsUtil.formattedPrice(mList[position].aucorder_currentprice), ToolsUtil.formattedPrice(mList[position].aucorder_currentpriceLocal)))
        // A buy-now value of "0" hides that line. VISIBLE is restored in the other branch because
        // holders are reused across items.
        if (mList[position].aucorder_bidorbuy == "0") {
            holder.tvBidOrBuy.visibility = View.GONE
        } else {
            holder.tvBidOrBuy.visibility = View.VISIBLE
            holder.tvBidOrBuy.text = Html.fromHtml(String.format(context.getString(R.string.favorite_bidorbuy), ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuy), ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuyLocal)))
        }

        // Update for bid count
        holder.tvBidCount.text = String.format(context.getString(R.string.favorite_item_bid_count), mList[position].aucorder_bids)

        // Update for card status
        if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)).isEmpty()) {
            // Time is expired.
            holder.llItemRoot.backgroundResource = R.drawable.bg_e5e5e5_square
            // An empty string from formatRemainingTimeFirstBigText is treated as the auction
            // having ended.
            holder.tvTime.text = context.getString(R.string.time_expire)
        } else {
            // Setting the selector background here undoes the grey background a recycled expired
            // row may still carry.
            holder.llItemRoot.backgroundResource = R.drawable.selector_favorite_item
            holder.tvTime.text = String.format(context.getString(R.string.favorite_item_time_left), ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)))
        }
    }

    override fun getItemCount() = mList.size

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){

        val llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById(R.id.tvCurrentPrice)
        val tvBidOrBuy: TextView = itemView.findViewById(R.id.tvBidOrBuy)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvBidCount: TextView = itemView.findViewById(R.id.tvBidCount)

        /**
         * One listener per holder, created with the holder; it uses adapterPosition at click time
         * rather than a position captured at bind time.
         */
        init {
            llItemRoot.setOnClickListener {

                val bundle = Bundle()
                // The detail screen gets the item id under the key "KEY_ITEM_ID".
                bundle.putString("KEY_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                ToolsUtil.ChangeActivity(context, ActivityItemDetail::class.java, bundle)
            }
        }
    }
}
