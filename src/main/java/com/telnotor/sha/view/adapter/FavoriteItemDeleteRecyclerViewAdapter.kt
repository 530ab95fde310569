/*
 * Shows favourite items in a list where each row can be marked for deletion. The adapter binds a
 * list supplied by the caller and stores each row's selection in that item's isSelected flag.
 * Tapping a row flips the flag and reports the item with its new state to
 * DeleteFavoriteItemFragment.setDeleteList. It then redraws every row so the checkbox follows the
 * flag. A row whose remaining-time text comes back empty is drawn as expired, with a grey
 * background.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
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
import com.telnotor.sha.view.fragment.DeleteFavoriteItemFragment

/**
 * 收藏商品删除
 */
class FavoriteItemDeleteRecyclerViewAdapter(
        val items: List<EntityFavoriteItem.ListItem>,
        val fragmentFavoriteItemFragment: DeleteFavoriteItemFragment
) : RecyclerView.Adapter<FavoriteItemDeleteRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_favorite_item_delete, parent, false))
    }

    /**
     * Recycled holders keep whatever the previous item left on them, so each conditional view
     * below is set in both branches: visibility, text and background.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        items[position].run {
            ViewUtil.showThumb(holder.sdvItemPic, image1)
            holder.tvItemName.text = aucorder_title

            //平台
            holder.tvPlatform.platformTag(PlatformType.getPlatformType(aucorder_platform_id))

            //当前价
            holder.tvCurrentPrice.text = HtmlCompat.fromHtml(
                    holder.itemView.context.getString(R.string.favorite_current_price).format(
                            ToolsUtil.formattedPrice(aucorder_currentprice), ToolsUtil.formattedPrice(aucorder_currentpriceLocal)
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // Only the exact string "0" hides the buy-now line; any other value is shown,
            // formatted next to its local-currency price.
            if (aucorder_bidorbuy == "0") {
                holder.tvBidOrBuy.visibility = View.GONE
            } else {
                holder.tvBidOrBuy.visibility = View.VISIBLE

                holder.tvBidOrBuy.text = HtmlCompat.fromHtml(
                        holder.itemView.context.getString(R.string.favorite_bidorbuy).format(
                                ToolsUtil.formattedPrice(aucorder_bidorbuy), ToolsUtil.formattedPrice(aucorder_bidorbuyLocal)
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            //出价数
            holder.tvBidCount.text = holder.itemView.context.getString(R.string.favorite_item_bid_count).format(aucorder_bids)

            //剩余时间，为空表示已结束
            val timeRest = ToolsUtil.getRemainMillis(endTimeLocal)

            // An expired row gets the expire text and the flat grey background. A live row gets
            // the selectable background and the time-left string filled with the same formatted
            // text.
            if (ToolsUtil.formatRemainingTimeFirstBigText(timeRest).isEmpty()) {
                holder.tvTime.text = holder.itemView.context.getString(R.string.time_expire)
                holder.llItemRoot.setBackgroundResource(R.drawable.bg_e5e5e5_square)
            } else {
                holder.tvTime.text = holder.itemView.context.getString(R.string.favorite_item_time_left).format(
                        ToolsUtil.formatRemainingTimeFirstBigText(timeRest))
                holder.llItemRoot.setBackgroundResource(R.drawable.selector_favorite_item)
            }

            //cb
            holder.cbSelectDelete.isChecked = isSelected
        }

    }

    override fun getItemCount(): Int = items.size

    /**
     * Inner so the click handler can reach items, the fragment and notifyDataSetChanged. No
     * listener is attached to the checkbox here; selection changes through the row click, and bind
     * copies isSelected into the checkbox.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val cbSelectDelete: CheckBox = itemView.findViewById(R.id.cbSelectDelete)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById(R.id.tvCurrentPrice)
        val tvBidOrBuy: TextView = itemView.findViewById(R.id.tvBidOrBuy)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvBidCount: TextView = itemView.findViewById(R.id.tvBidCount)

        init {
            llItemRoot.setOnClickListener {
                // adapterPosition is NO_POSITION when the holder is no longer tied to an item, for
                // example while it is being removed. Indexing items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The two branches mirror each other: flip isSelected, then pass the item and the
                // new value to the fragment so its delete list stays in step. For example, tapping
                // an unselected row sets true and calls setDeleteList(item, true).
                if (items[adapterPosition].isSelected){
                    items[adapterPosition].isSelected = false
                    fragmentFavoriteItemFragment.setDeleteList(items[adapterPosition],false)
                    // A full refresh rebinds every visible row, which is how the tapped row's
                    // checkbox picks up the new isSelected.
                    notifyDataSetChanged()
                }else{
                    items[adapterPosition].isSelected = true
                    fragmentFavoriteItemFragment.setDeleteList(items[adapterPosition],true)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
