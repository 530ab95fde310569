/*
 * Shows each auction item in mList as one row and routes row taps and cancel-pay-delay requests
 * outward. onCreateViewHolder inflates a row, the ViewHolder caches its child views and attaches
 * click listeners once, and onBindViewHolder refills those views whenever a row is shown or
 * reused. The adapter and its holders share the fragment, which supplies the context for resources
 * and receives cancel requests, and mList, which is read by index both when binding and when a
 * click happens.
 */
package com.telnotor.sha.adapters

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
import com.telnotor.sha.activities.ActivityShipOrderDetailByPackingId
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.fragments.FragmentBidWonSellerContact
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil
import org.jetbrains.anko.textColor

/**
 * mList is only read here, never changed, so its size alone sets the row count.
 */
class SellerContactRecyclerViewAdapter(private val fragment: FragmentBidWonSellerContact, private val mList: List<EntityMyAuctionDetail.ListItem>)
        : RecyclerView.Adapter<SellerContactRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_seller_contact, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        ViewUtil.showThumb(holder!!.sdvItemPic, mList[position].image1)

        ToolsUtil.setPlatform(fragment.context, mList[position].aucorder_platform_id, holder.tvPlatform)

        holder.tvItemName.text = mList[position].aucorder_title

        // The format string receives two formatted prices, wonprice then wonpriceLocal, and the
        // result is parsed as HTML so any markup in the format is shown as styling.
        holder.tvWonPrice.text = Html.fromHtml(String.format(fragment.context.getString(R.string.bid_won_price_format), ToolsUtil.formattedPrice(mList[position].wonprice), ToolsUtil.formattedPrice(mList[position].wonpriceLocal)))

        // Only the text before the first space of aucorder_wontimeLocal is shown; a value with no
        // space is used whole.
        holder.tvWonDate.text = String.format(fragment.context.getString(R.string.bid_won_date_format), mList[position].aucorder_wontimeLocal.split(" ")[0])

        // Only an exact string match with "4" picks the alternate message and colour; every other
        // value, null included, falls to the else branch.
        if (mList[position].aucshiporder_status == "4") {
            holder.tvStatus.text = fragment.context.getString(R.string.bid_won_oversea_pay)
            holder.tvStatus.textColor = ContextCompat.getColor(fragment.context, R.color.color_466b86)
        } else {
            holder.tvStatus.text = fragment.context.getString(R.string.bid_won_seller_contact_msg)
            holder.tvStatus.textColor = ContextCompat.getColor(fragment.context, R.color.colorPrimaryDark)
        }
        // Visibility is set in both branches because holders are recycled, so a button made
        // visible for one item would otherwise stay visible on a later one.
        if (mList[position].aucshiporder_paydelay) {
            holder.btnCancelPayDelay.visibility = View.VISIBLE
        } else {
            holder.btnCancelPayDelay.visibility = View.GONE
        }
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
        val btnCancelPayDelay: Button = view.findViewById(R.id.btnCancelPayDelay)

        init {
            llItemRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    // adapterPosition is read at click time rather than captured at bind time, so
                    // a recycled holder opens the item it currently shows.
                    bundle.putString("KEY_PACKING_ID", mList[adapterPosition].aucshiporder_packingid)
                    ToolsUtil.ChangeActivity(fragment.context, ActivityShipOrderDetailByPackingId::class.java, bundle)
                }
            })

            btnCancelPayDelay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The packing id goes back to the fragment, which shows the confirmation
                    // dialog; this adapter does not change mList itself.
                    fragment.showConfirmDialog(mList[adapterPosition].aucshiporder_packingid)
                }

            })
        }
    }
}
