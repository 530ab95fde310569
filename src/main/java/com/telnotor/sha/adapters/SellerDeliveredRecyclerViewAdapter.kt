/*
 * Shows each auction item in mList as one row with a fixed status text, and opens a detail screen
 * when a row is tapped. onCreateViewHolder inflates a row, the ViewHolder finds its child views
 * and attaches the tap listener once, and onBindViewHolder refills the views for the item at each
 * position. A plain Context is held for inflating, resources and starting the activity.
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
import com.telnotor.sha.activities.ActivityShipOrderDetailByPackingId
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

class SellerDeliveredRecyclerViewAdapter(private val context: Context, private val mList: List<EntityMyAuctionDetail.ListItem>)
    : RecyclerView.Adapter<SellerDeliveredRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bid_won, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each bind overwrites every shown field, so nothing from an earlier item stays on a recycled
     * row.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        ViewUtil.showThumb(holder!!.sdvItemPic, mList[position].image1)

        ToolsUtil.setPlatform(context, mList[position].aucorder_platform_id, holder.tvPlatform)

        holder.tvItemName.text = mList[position].aucorder_title

        // The format is filled with wonprice then wonpriceLocal, both formatted, and then parsed
        // as HTML.
        holder.tvWonPrice.text = Html.fromHtml(String.format(context.getString(R.string.bid_won_price_format), ToolsUtil.formattedPrice(mList[position].wonprice), ToolsUtil.formattedPrice(mList[position].wonpriceLocal)))

        // Keeps only the text before the first space in aucorder_wontimeLocal; with no space the
        // whole value is shown.
        holder.tvWonDate.text = String.format(context.getString(R.string.bid_won_date_format), mList[position].aucorder_wontimeLocal.split(" ")[0])

        holder.tvStatus.text = context.getString(R.string.bidding_seller_delivered)

        // The shared row layout includes a create-order button; it is hidden on every bind, and no
        // listener is attached to it here.
        holder.btnCreateOrder.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    @Suppress("PrivatePropertyName")
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var llItemRoot: LinearLayout = view.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = view.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = view.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = view.findViewById(R.id.tvItemName)
        val tvWonPrice: TextView = view.findViewById(R.id.tvWonPrice)
        val tvWonDate: TextView = view.findViewById(R.id.tvWonDate)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        val btnCreateOrder: Button = view.findViewById(R.id.btnCreateOrder)

        init {
            llItemRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    // The position is looked up when the tap happens, so the packing id belongs to
                    // the item the recycled holder currently shows.
                    bundle.putString("KEY_PACKING_ID", mList[adapterPosition].aucshiporder_packingid)
                    ToolsUtil.ChangeActivity(context, ActivityShipOrderDetailByPackingId::class.java, bundle)
                }
            })
        }
    }

}
