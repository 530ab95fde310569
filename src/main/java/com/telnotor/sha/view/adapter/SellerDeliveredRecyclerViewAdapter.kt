/*
 * Renders each item as a row with a thumbnail, platform tag, title, won price, won date and a
 * fixed "delivered" status. It follows the same binding steps as the seller-contact list, but has
 * no status branch and no pay-delay button. Tapping a row opens ActivityShipOrderDetailByPackingId
 * and passes the item's packing id under KEY_PACKING_ID.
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
import com.telnotor.sha.view.activity.ActivityShipOrderDetailByPackingId

class SellerDeliveredRecyclerViewAdapter(private val mList: List<EntityMyAuctionDetail.ListItem>) :
    RecyclerView.Adapter<SellerDeliveredRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the parent's context, so this adapter holds no fragment or activity
        // reference.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_seller_delivered, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].image1)
        holder.tvPlatform.platformTag(PlatformType.getPlatformType(mList[position].aucorder_platform_id))
        holder.tvItemName.text = mList[position].aucorder_title
        // wonprice and wonpriceLocal are formatted into the price resource in that order, then
        // parsed as HTML so that markup in the resource takes effect.
        holder.tvWonPrice.text =
            Html.fromHtml(
                String.format(
                    holder.itemView.context.getString(R.string.bid_won_price_format),
                    ToolsUtil.formattedPrice(mList[position].wonprice),
                    ToolsUtil.formattedPrice(mList[position].wonpriceLocal)
                )
            )
        // Keeps only the text before the first space of aucorder_wontimeLocal; a value with no
        // space is shown whole.
        holder.tvWonDate.text = String.format(
            holder.itemView.context.getString(R.string.bid_won_date_format),
            mList[position].aucorder_wontimeLocal.split(" ")[0]
        )
        // Every row gets the same bidding_seller_delivered text; no field of the item affects the
        // status.
        holder.tvStatus.text =
            holder.itemView.context.getString(R.string.bidding_seller_delivered)
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvWonPrice: TextView = itemView.findViewById(R.id.tvWonPrice)
        val tvWonDate: TextView = itemView.findViewById(R.id.tvWonDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)

        /**
         * The listener is set once per holder and resolves the item through adapterPosition at
         * click time, not at bind time.
         */
        init {
            llItemRoot.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_PACKING_ID", mList[adapterPosition].aucshiporder_packingid)
                ToolsUtil.ChangeActivity(
                    it.context,
                    ActivityShipOrderDetailByPackingId::class.java,
                    bundle
                )
            }
        }
    }
}
