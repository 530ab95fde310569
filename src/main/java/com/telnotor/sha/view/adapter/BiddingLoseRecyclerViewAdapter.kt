/*
 * Lists auction orders the user lost, kept in a list that the adapter owns; add grows it and clear
 * empties it. Each holder inflates item_bidding_lose and sets one click listener. The listener
 * opens ItemDetailActivity with the row's item id under KEY_ITEM_ID. onBindViewHolder fills the
 * title, platform tag, the user's max bid, the end price and the end date from items.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ItemDetailActivity

class BiddingLoseRecyclerViewAdapter: RecyclerView.Adapter<BiddingLoseRecyclerViewAdapter.ViewHolder>() {
    /**
     * This is the backing list for every row. Only add and clear change it, and each one follows
     * the change with the matching notify call.
     */
    private val items = arrayListOf<EntityMyAuctionDetail.ListItem>()


    inner class ViewHolder(itemView: View, val list: List<EntityMyAuctionDetail.ListItem>): RecyclerView.ViewHolder(itemView) {
        var llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvMyBidding: TextView = itemView.findViewById(R.id.tvMyBidding)
        val tvBidEndPrice: TextView = itemView.findViewById(R.id.tvBidEndPrice)
        val tvBidEndTime: TextView = itemView.findViewById(R.id.tvBidEndTime)

        init {
            llRoot.setOnClickListener {
                // A holder that is no longer bound, such as right after clear, reports NO_POSITION
                // (-1). Returning early keeps items from being indexed with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", items[adapterPosition].aucorder_itemid)
                ToolsUtil.ChangeActivity(it.context, ItemDetailActivity::class.java, bundle)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BiddingLoseRecyclerViewAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bidding_lose, parent, false)
        return ViewHolder(view, items)
    }

    override fun onBindViewHolder(holder: BiddingLoseRecyclerViewAdapter.ViewHolder, position: Int) {
        holder.tvItemName.text = items[position].aucorder_title
        holder.tvPlatform.platformTag(PlatformType.getPlatformType(items[position].aucorder_platform_id))
        holder.tvMyBidding.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.bidding_waiting_my_bidding),
            ToolsUtil.formattedPrice(items[position].aucorder_maxbid),
            ToolsUtil.formattedPrice(items[position].aucorder_maxbidLocal)))
        holder.tvBidEndPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.bidding_lose_end_price),
            ToolsUtil.formattedPrice(items[position].aucorder_currentprice),
            ToolsUtil.formattedPrice(items[position].aucorder_currentpriceLocal)))
        // endTimeLocalYmd is inserted as it is, with no price formatting. This text is not passed
        // through Html.fromHtml.
        holder.tvBidEndTime.text = String.format(holder.itemView.context.getString(R.string.bidding_lose_end_time),
            items[position].endTimeLocalYmd)
        ViewUtil.showThumb(holder.sdvItemPic, items[position].image1)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The parameter shadows the field, so this.items is the backing list and items.size is the
     * number added. start is read before addAll, which makes it the first new index. For example,
     * with 5 rows and 3 added, positions 5 to 7 are announced as inserted. An empty argument
     * announces a range of zero.
     */
    fun add(items: List<EntityMyAuctionDetail.ListItem>) {
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /**
     * After emptying the list, a full data-change notice makes every bound row drop its old
     * content.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
