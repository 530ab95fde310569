/*
 * Binds each shipping box to a row on the second payment screen. Each row shows the box's first
 * product, its box number, size and weight, then either a customs amount or a packing-only title,
 * and the receiver's delivery details once a receiver is set. A tap on the deliver choice opens
 * the deliver selection screen with the order and package ids. A tap on packing detail opens one
 * of two detail screens, picked by the same test that picks the row's layout, and only after a
 * receiver name is present.
 */
package com.telnotor.sha.adapters

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityOrderDetailCustoms
import com.telnotor.sha.activities.ActivitySecondPayment
import com.telnotor.sha.activities.ActivitySecondPaymentCustoms
import com.telnotor.sha.activities.ActivitySelectDeliver
import com.telnotor.sha.entities.EntityGetOrderDetailByOOCId
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

/**
 * The row layout and the detail target are picked with this constructor flag, while the extras
 * sent to the deliver selection screen read the activity's own mIsClearCustoms and mHasQuotation.
 */
class SecondPaymentBoxRecyclerViewAdapter(
        private val activity: ActivitySecondPayment,
        private val mList: List<EntityGetOrderDetailByOOCId.Boxes>,
        private val mIsClearCustoms: Boolean,
        val mOOCId: String)
    : RecyclerView.Adapter<SecondPaymentBoxRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // The view is inflated with attachToRoot false, because RecyclerView attaches row views
        // itself.
        val layout = LayoutInflater.from(activity).inflate(R.layout.item_second_payemnt_box, parent, false)

        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // Item Pic
        holder!!.tvItemName.text = mList[position].mProducts[0].name
        ViewUtil.showThumb(holder.sdvItemPic, mList[position].mProducts[0].img)

        // Platform
        ToolsUtil.setPlatform(activity, mList[position].mProducts[0].platformId, holder.tvPlatform)

        // Box Count
        holder.tvBoxCount.text = String.format(activity.getString(R.string.second_payment_box_count), (position + 1).toString())

        // Box Size
        holder.tvBoxSize.text = String.format(activity.getString(R.string.second_payment_box_size_format),
                mList[position].volume,
                mList[position].boxWeight)

        // This is the same test the packing detail listener uses, so a row that shows packing
        // detail only always opens ActivityOrderDetailCustoms.
        if (mIsClearCustoms ||
                mList[position].mUserAddressInfo.countryId == "234") {
            holder.tvPackageDetailTitle.text = activity.getString(R.string.second_payment_packing_detail_only)
            holder.tvBoxCustoms.visibility = View.GONE
            // The "more" count leaves out the product already shown, so a box with 3 products
            // shows 2.
            if (mList[position].mProducts.size > 1) {
                holder.tvItemMore.text = String.format(activity.getString(R.string.second_payment_item_more_jp),
                        mList[position].mProducts.size - 1)
                holder.tvItemMore.visibility = View.VISIBLE
            } else {
                holder.tvItemMore.visibility = View.GONE
            }
        } else {
            holder.tvPackageDetailTitle.text = activity.getString(R.string.second_payment_packing_detail)
            // Only the first product's declared fee picks the branch. If it is present, all
            // declared fees are summed and blank ones count as zero. If it is blank, the total
            // falls back to quantity times price.
            if (mList[position].mProducts[0].totalCustomDeclarationFee.isNotEmpty()) {
                var totalCustoms = 0.0
                for (i in mList[position].mProducts.indices) {
                    if (mList[position].mProducts[i].totalCustomDeclarationFee.isNotEmpty()) {
                        totalCustoms += mList[position].mProducts[i].totalCustomDeclarationFee.toDouble()
                    } else {
                        totalCustoms += 0.0
                    }
                }
                // toInt truncates, so 150.5 is shown as 150. The string resource is parsed as HTML
                // before it is set.
                holder.tvBoxCustoms.text = Html.fromHtml(activity.getString(R.string.second_payment_item_customs).format(
                        ToolsUtil.formattedPrice(totalCustoms.toInt().toString())))
                holder.tvBoxCustoms.visibility = View.VISIBLE
            } else {
                var totalCustoms = 0.0
                for (i in mList[position].mProducts.indices) {
                    // Quantity 2 at price "15.5" plus quantity 1 at price "9" adds up to 40.0,
                    // which is shown as 40.
                    totalCustoms += mList[position].mProducts[i].qty.toDouble() * mList[position].mProducts[i].price.toDouble()
                    Log.e("totalCustoms", totalCustoms.toString())
                }
                holder.tvBoxCustoms.text = Html.fromHtml(activity.getString(R.string.second_payment_item_customs).format(
                        ToolsUtil.formattedPrice(totalCustoms.toInt().toString())))
                holder.tvBoxCustoms.visibility = View.VISIBLE
            }
            // This matches the branch above but uses a different "more" string resource.
            if (mList[position].mProducts.size > 1) {
                holder.tvItemMore.text = String.format(activity.getString(R.string.second_payment_item_more),
                        mList[position].mProducts.size - 1)
                holder.tvItemMore.visibility = View.VISIBLE
            } else {
                holder.tvItemMore.visibility = View.GONE
            }
        }

        // An empty userName means no receiver has been chosen yet. The button then reads as a
        // choose action and the delivery block is hidden. Otherwise it reads as a modify action
        // and the block is filled.
        if (mList[position].mUserAddressInfo.userName.isEmpty()) {
            holder.tvChooseDeliver.text = activity.getString(R.string.category_choose)
            holder.llDeliverInfo.visibility = View.GONE
        } else {
            holder.tvChooseDeliver.text = activity.getString(R.string.common_str_modify)
            holder.tvReceiverName.text = mList[position].mUserAddressInfo.userName
            holder.tvReceiverPhone.text = mList[position].mUserAddressInfo.phone
            holder.tvReceiverAddress.text = mList[position].mUserAddressInfo.address
            holder.tvDeliverWay.text = mList[position].shipType
            // Any value of isInsurance() that converts to a positive Int shows the yes text; zero
            // or below shows no.
            holder.tvInsurance.text = if (mList[position].isInsurance().toInt() > 0) {
                String.format(activity.getString(R.string.second_payment_buy_insurance), activity.getString(R.string.ship_order_detail_delay_yes))
            } else {
                String.format(activity.getString(R.string.second_payment_buy_insurance), activity.getString(R.string.ship_order_detail_delay_no))
            }
            holder.tvDeliverDate.text = String.format(activity.getString(R.string.second_payment_deliver_date),
                    mList[position].hopeShipDate)

            holder.llDeliverInfo.visibility = View.VISIBLE
        }
    }

    /**
     * One row is created for each box in the list.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * This is an inner class, so its listeners can reach the adapter's list, flags, mOOCId and the
     * activity.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvBoxCount: TextView = itemView.findViewById(R.id.tvBoxCount)
        val tvBoxSize: TextView = itemView.findViewById(R.id.tvBoxSize)
        val tvPackageDetailTitle: TextView = itemView.findViewById(R.id.tvPackageDetailTitle)
        val tvBoxCustoms: TextView = itemView.findViewById(R.id.tvBoxCustoms)
        val tvItemMore: TextView = itemView.findViewById(R.id.tvItemMore)
        val tvChooseDeliver: TextView = itemView.findViewById(R.id.tvChooseDeliver)
        val llDeliverInfo: LinearLayout = itemView.findViewById(R.id.llDeliverInfo)
        val tvReceiverName: TextView = itemView.findViewById(R.id.tvReceiverName)
        val tvReceiverPhone: TextView = itemView.findViewById(R.id.tvReceiverPhone)
        val tvReceiverAddress: TextView = itemView.findViewById(R.id.tvReceiverAddress)
        val tvDeliverWay: TextView = itemView.findViewById(R.id.tvDeliverWay)
        val tvInsurance: TextView = itemView.findViewById(R.id.tvInsurance)
        val tvDeliverDate: TextView = itemView.findViewById(R.id.tvDeliverDate)
        /**
         * This view is kept private because it is only used to attach the click listener below.
         */
        private val llPackingDetail: LinearLayout = itemView.findViewById(R.id.llPackingDetail)

        /**
         * The listeners are attached once for each holder. They read adapterPosition when the tap
         * happens, so a recycled holder acts on the box it is currently bound to.
         */
        init {
            tvChooseDeliver.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("KEY_IS_CLEAR_CUSTOMS", activity.mIsClearCustoms)
                bundle.putBoolean("KEY_HAS_QUOTATION", activity.mHasQuotation)
                bundle.putString("KEY_OOC_ID", mOOCId)
                // The package id tells the deliver selection screen which box the chosen address
                // and shipping apply to.
                bundle.putString("KEY_PACKAGE_ID", mList[adapterPosition].packageId)

                ToolsUtil.ChangeActivity(activity,
                        ActivitySelectDeliver::class.java,
                        bundle)
            }

            llPackingDetail.setOnClickListener {
                // Without a receiver, a short toast is shown and no screen is opened.
                if (mList[adapterPosition].mUserAddressInfo.userName.isEmpty()) {
                    Toast.makeText(
                            activity,
                            activity.getString(R.string.second_payment_not_choose_address),
                            Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The two branches pass the same box object and order id; only the target
                    // activity differs.
                    if (mIsClearCustoms ||
                            mList[adapterPosition].mUserAddressInfo.countryId == "234") {
                        val bundle = Bundle()
                        // The whole box entity is passed as a Serializable, so the detail screen
                        // gets its products and address without another lookup.
                        bundle.putSerializable("KEY_BOX", mList[adapterPosition])
                        bundle.putString("KEY_ORDER_ID", mOOCId)

                        ToolsUtil.ChangeActivity(activity,
                                ActivityOrderDetailCustoms::class.java,
                                bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putSerializable("KEY_BOX", mList[adapterPosition])
                        bundle.putString("KEY_ORDER_ID", mOOCId)

                        ToolsUtil.ChangeActivity(activity,
                                ActivitySecondPaymentCustoms::class.java,
                                bundle)
                    }
                }

            }

        }
    }
}
