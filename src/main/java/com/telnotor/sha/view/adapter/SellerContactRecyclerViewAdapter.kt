/*
 * Renders each won-auction item as a row with a thumbnail, platform tag, title, won price, won
 * date and a status line, for display inside FragmentBidWonSellerContact. The fragment supplies
 * both the context used to inflate rows and the callback for the confirm dialog. The list is read
 * by position when a row is bound, and again when a row or its button is clicked. Tapping a row
 * opens ActivityShipOrderDetailByPackingId with the item's packing id under KEY_PACKING_ID. The
 * cancel-pay-delay button passes that same id to the fragment's showConfirmDialog.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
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
import com.telnotor.sha.view.activity.ActivityShipOrderDetailByPackingId
import com.telnotor.sha.view.fragment.FragmentBidWonSellerContact

/**
 * Keeps the list exactly as it is given, without copying or changing it, so the item count and
 * every position lookup follow that list.
 */
class SellerContactRecyclerViewAdapter
    (
    private val fragment: FragmentBidWonSellerContact,
    private val mList: List<EntityMyAuctionDetail.ListItem>
) :
    RecyclerView.Adapter<SellerContactRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the fragment's context rather than the parent's. Passing false for
        // attachToRoot leaves it to RecyclerView to add the view.
        val view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.item_seller_contact, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].image1)
        holder.tvPlatform.platformTag(PlatformType.getPlatformType(mList[position].aucorder_platform_id))
        holder.tvItemName.text = mList[position].aucorder_title
        // The format string gets two formatted prices, wonprice first and wonpriceLocal second.
        // The result is parsed as HTML so that any markup in the string resource takes effect.
        holder.tvWonPrice.text =
            Html.fromHtml(
                String.format(
                    holder.itemView.context.getString(R.string.bid_won_price_format),
                    ToolsUtil.formattedPrice(mList[position].wonprice),
                    ToolsUtil.formattedPrice(mList[position].wonpriceLocal)
                )
            )
        // Only the text before the first space of aucorder_wontimeLocal is shown, so a value in
        // "day time" form keeps just its day part. A value with no space is shown whole, and an
        // empty value gives empty text.
        holder.tvWonDate.text = String.format(
            holder.itemView.context.getString(R.string.bid_won_date_format),
            mList[position].aucorder_wontimeLocal.split(" ")[0]
        )

        // The status is compared as a string. Exactly "4" selects the oversea-pay message in
        // color_466b86; any other value gets the seller-contact message in colorPrimaryDark.
        if (mList[position].aucshiporder_status == "4") {
            holder.tvStatus.text = holder.itemView.context.getString(R.string.bid_won_oversea_pay)
            holder.tvStatus.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_466b86
                )
            )
        } else {
            holder.tvStatus.text =
                holder.itemView.context.getString(R.string.bid_won_seller_contact_msg)
            holder.tvStatus.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorPrimaryDark
                )
            )
        }

        // Both branches set visibility because holders are reused; without the GONE branch, a row
        // could keep the button that the previously bound item showed.
        if (mList[position].aucshiporder_paydelay) {
            holder.btnCancelPayDelay.visibility = View.VISIBLE
        } else {
            holder.btnCancelPayDelay.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }


    // Declared inner so that the click listeners can reach mList and fragment.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvWonPrice: TextView = itemView.findViewById(R.id.tvWonPrice)
        val tvWonDate: TextView = itemView.findViewById(R.id.tvWonDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val btnCancelPayDelay: Button = itemView.findViewById(R.id.btnCancelPayDelay)

        /**
         * Listeners are attached once per holder and look up the item through adapterPosition when
         * clicked, so they act on whichever item the holder shows at that moment.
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
            btnCancelPayDelay.setOnClickListener {
                fragment.showConfirmDialog(mList[adapterPosition].aucshiporder_packingid)
            }
        }
    }
}
