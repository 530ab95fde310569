/*
 * Shows favourite auction items as rows that can be ticked for deletion, with each item's
 * thumbnail, title, platform, prices, bid count and remaining time. onBindViewHolder fills a row
 * from the matching list entry, and the ViewHolder's row click flips that entry's isSelected flag.
 * Each click also reports the item and its new state to the fragment through setDeleteList, then
 * rebinds every row so the checkbox redraws from the flag. The list entries are shared with the
 * fragment, and their isSelected flags are the only state the adapter changes.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityFavoriteItem
import com.telnotor.sha.fragments.FragmentFavoriteItemDelete
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.jetbrains.anko.backgroundResource

/**
 * mList is a read-only List, but its elements are still changed in place through isSelected, so
 * the caller sees every toggle.
 */
class FavoriteItemDeleteRecyclerViewAdapter(private val context: Context, private val mList: List<EntityFavoriteItem.ListItem>, val fragment: FragmentFavoriteItemDelete): RecyclerView.Adapter<FavoriteItemDeleteRecyclerViewAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_favorite_item_delete, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

        ViewUtil.showThumb(holder!!.sdvItemPic, mList[position].image1)
        //Update item name
        holder.tvItemName.text = mList[position].aucorder_title

        //Update platform
        ToolsUtil.setPlatform(context, mList[position].aucorder_platform_id, holder.tvPlatform)

        // Update for price
        holder.tvCurrentPrice.text = Html.fromHtml(String.format(context.getString(R.string.favorite_current_price), ToolsUtil.formattedPrice(mList[position].aucorder_currentprice), ToolsUtil.formattedPrice(mList[position].aucorder_currentpriceLocal)))
        // A buy-now value of "0" hides the buy-now line. Visibility is set in both branches
        // because a recycled holder keeps whatever the previous item left.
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
            holder.tvTime.text = context.getString(R.string.time_expire)
            // An empty remaining-time string counts as expired and gets the grey background. Both
            // branches set the background so a recycled row doesn't keep the other style.
            holder.llItemRoot.backgroundResource = R.drawable.bg_e5e5e5_square

        } else {
            // The remaining time is formatted a second time here from the same endTimeLocal for
            // the label text.
            holder.tvTime.text = String.format(context.getString(R.string.favorite_item_time_left), ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)))
            holder.llItemRoot.backgroundResource = R.drawable.selector_favorite_item
        }

        // Bind always sets the checkbox from isSelected so a recycled row never shows another
        // item's tick. The checkbox has no listener of its own; the row click drives it.
        if (mList[position].isSelected) holder.cbSelectDelete.isChecked = true else holder.cbSelectDelete.isChecked = false
    }

    override fun getItemCount() = mList.size

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val cbSelectDelete: CheckBox = itemView.findViewById(R.id.cbSelectDelete)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById(R.id.tvCurrentPrice)
        val tvBidOrBuy: TextView = itemView.findViewById(R.id.tvBidOrBuy)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvBidCount: TextView = itemView.findViewById(R.id.tvBidCount)

        /**
         * The listener is attached once per holder and reads adapterPosition only when clicked, so
         * it acts on whichever item the holder currently shows.
         */
        init {
            llItemRoot.setOnClickListener {
                // Toggle: a selected item is unselected and removed from the fragment's delete
                // choice, otherwise it is selected and added.
                if (mList[adapterPosition].isSelected) {
                    mList[adapterPosition].isSelected = false
                    fragment.setDeleteList(mList[adapterPosition], false)
                    // Rebinding the whole list is what makes the checkbox in onBindViewHolder show
                    // the new flag.
                    notifyDataSetChanged()
                } else {
                    mList[adapterPosition].isSelected = true
                    fragment.setDeleteList(mList[adapterPosition], true)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
