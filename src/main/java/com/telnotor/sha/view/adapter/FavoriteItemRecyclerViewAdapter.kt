/*
 * Shows the favourite-items list, which the caller fills in batches. The adapter owns its backing
 * ArrayList: add appends a batch and clear empties it, and both trigger a full refresh. Each row
 * shows the image, platform tag, title, prices, bid count and remaining time. A row tap goes to
 * the OnItemListener given at construction as a position only, and the caller looks the item up in
 * entityFavoriteItemItemList.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityFavoriteItem
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil

/**
 * 收藏商品
 */
class FavoriteItemRecyclerViewAdapter(onItemListener: OnItemListener
) : RecyclerView.Adapter<FavoriteItemRecyclerViewAdapter.ViewHolder>() {

    /**
     * Public so the listener's owner can map a reported position back to its item; inside this
     * class it changes only through add and clear.
     */
    val entityFavoriteItemItemList: ArrayList<EntityFavoriteItem.ListItem> = ArrayList()
    /**
     * Assigned from the constructor parameter in the init block further down.
     */
    private val onItemListener: OnItemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_favorite_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        entityFavoriteItemItemList[position].run {

            ViewUtil.showThumb(holder.sdvItemPic, image1)

            //平台
            holder.tvPlatform.platformTag(PlatformType.getPlatformType(aucorder_platform_id))

            //商品名称
            holder.tvItemName.text = aucorder_title

            //当前价
            holder.tvCurrentPrice.text = HtmlCompat.fromHtml(
                    holder.itemView.context.getString(R.string.favorite_current_price).format(
                            ToolsUtil.formattedPrice(aucorder_currentprice),ToolsUtil.formattedPrice(aucorder_currentpriceLocal)
                    ),HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // Only the exact string "0" hides the buy-now line; because holders are recycled,
            // visibility is reset in both branches.
            if (aucorder_bidorbuy =="0"){
                holder.tvBidOrBuy.visibility = View.GONE
            }else{
                holder.tvBidOrBuy.visibility = View.VISIBLE

                holder.tvBidOrBuy.text = HtmlCompat.fromHtml(
                        holder.itemView.context.getString(R.string.favorite_bidorbuy).format(
                                ToolsUtil.formattedPrice(aucorder_bidorbuy), ToolsUtil.formattedPrice(aucorder_bidorbuyLocal)
                        ),HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }


            holder.tvBidCount.text = holder.itemView.context.getString(R.string.favorite_item_bid_count).format(aucorder_bids)

            //剩余时间，为空表示已结束
            val timeRest = ToolsUtil.getRemainMillis(endTimeLocal)

            // An empty remaining-time text marks the item as ended: grey background and expire
            // text. Otherwise the row gets the selectable background and the time-left string.
            if (ToolsUtil.formatRemainingTimeFirstBigText(timeRest).isEmpty()){
                holder.llItemRoot.setBackgroundResource(R.drawable.bg_e5e5e5_square)
                holder.tvTime.text = holder.itemView.context.getString(R.string.time_expire)
            }else{
                holder.llItemRoot.setBackgroundResource(R.drawable.selector_favorite_item)
                holder.tvTime.text = holder.itemView.context.getString(R.string.favorite_item_time_left).format(
                        ToolsUtil.formatRemainingTimeFirstBigText(timeRest))
            }

            // The lambda captures the position passed to this bind, so onCheck receives the index
            // the row had when it was last bound. Each bind replaces the previous listener.
            holder.itemView.setOnClickListener { onItemListener.onCheck(position) }
        }
    }

    override fun getItemCount(): Int = entityFavoriteItemItemList.size

    /**
     * Appends without clearing, so the next batch extends the list; call clear first to replace
     * it. notifyDataSetChanged redraws all rows, not just the inserted range.
     */
    fun add(items: List<EntityFavoriteItem.ListItem>) {
        entityFavoriteItemItemList += items
        notifyDataSetChanged()
    }

    /**
     * Empties the list and refreshes, leaving an empty list until the next add.
     */
    fun clear() {
        entityFavoriteItemItemList.clear()
        notifyDataSetChanged()
    }

    /**
     * Runs during construction, so onItemListener is set before any row can be bound.
     */
    init {
        this.onItemListener = onItemListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById(R.id.tvCurrentPrice)
        val tvBidOrBuy: TextView = itemView.findViewById(R.id.tvBidOrBuy)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvBidCount: TextView = itemView.findViewById(R.id.tvBidCount)
    }

    /**
     * Implemented by the screen that hosts the list; onCheck receives an adapter position, not the
     * item itself.
     */
    interface OnItemListener {
        fun onCheck(position: Int)
    }
}
