/*
 * Shows won auction items as list rows with a thumbnail, platform, title, won price, won date and
 * a fixed "won" status. The rows come from the list given to the constructor, and each row reads
 * its own entry by position. The inner ViewHolder finds the row's views once and sets its click
 * handlers. Tapping a row opens the item detail screen in view-only mode, and its button opens
 * ship-order creation for that auction order.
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
import com.telnotor.sha.activities.ActivityCreateShipOrder
import com.telnotor.sha.activities.ActivityItemDetail
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

/**
 * The adapter only reads mList and never changes it, so the row count always equals mList.size.
 */
class CreateShipOrderRecyclerViewAdapter(private val context: Context
                                         , private val mList: List<EntityMyAuctionDetail.ListItem>)
    : RecyclerView.Adapter<CreateShipOrderRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to RecyclerView.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_bid_won, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Every value comes from mList[position]. The won time is cut at its first space, so a value
     * with no space is shown whole.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        ViewUtil.showThumb(holder!!.sdvItemPic, mList[position].image1)

        ToolsUtil.setPlatform(context, mList[position].aucorder_platform_id, holder.tvPlatform)

        holder.tvItemName.text = mList[position].aucorder_title
        // The format takes two prices, the max bid and then its local amount, and Html.fromHtml
        // renders any markup in the format string.
        holder.tvWonPrice.text = Html.fromHtml(String.format(context.getString(R.string.bid_won_price_format)
                , ToolsUtil.formattedPrice(mList[position].aucorder_maxbid)
                , ToolsUtil.formattedPrice(mList[position].aucorder_maxbidLocal)))
        // only the date part of the won time is shown
        holder.tvWonDate.text =  String.format(
                context.getString(R.string.bid_won_date_format)
                ,mList[position].aucorder_wontimeLocal.split(" ")[0])
        // The status text is the same for every row.
        holder.tvStatus.text = context.getString(R.string.bidding_won)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * It is declared inner so its click handlers can reach the adapter's context and mList.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot = itemView.findViewById(R.id.llItemRoot) as LinearLayout
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic) as SimpleDraweeView
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform) as TextView
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName) as TextView
        val tvWonPrice: TextView = itemView.findViewById(R.id.tvWonPrice) as TextView
        val tvWonDate: TextView = itemView.findViewById(R.id.tvWonDate) as TextView
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus) as TextView
        private val btnCreateOrder: Button = itemView.findViewById(R.id.btnCreateOrder) as Button

        init {

            // adapterPosition is read at click time, so a recycled holder opens the entry it
            // currently shows.
            llItemRoot.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                bundle.putBoolean("KEY_IS_VIEW_ONLY", true)
                ToolsUtil.ChangeActivity(context, ActivityItemDetail::class.java, bundle)
            }

            btnCreateOrder.setOnClickListener {
                val bundle = Bundle()
                // The ship-order screen gets the auction order id, while the detail screen gets
                // the item id.
                bundle.putString("KEY_AUCORDER_ID", mList[adapterPosition].aucorder_id)
                ToolsUtil.ChangeActivity(context, ActivityCreateShipOrder::class.java, bundle)
            }
        }
    }
}
