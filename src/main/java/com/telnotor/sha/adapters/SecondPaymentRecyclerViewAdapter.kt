/*
 * Shows a fragment's ship orders that await a second payment as RecyclerView rows, each with
 * thumbnail, platform, inform number, package and item counts, inform date, shipping type and
 * quote status. Rows are inflated and filled from the list handed in, and every string and color
 * is resolved through the fragment's context. Tapping a row opens the order's detail screen. The
 * pay button either hands the order back to the fragment or shows a dialog offering customer
 * service, depending on a member flag read at click time.
 */
package com.telnotor.sha.adapters

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityService
import com.telnotor.sha.activities.ActivityShipInformedDetail
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.fragments.FragmentDMSecPayment
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import org.jetbrains.anko.textColor

class SecondPaymentRecyclerViewAdapter(private val fragment: FragmentDMSecPayment, private val mList: List<EntityShipOrderList.ListItem>) : RecyclerView.Adapter<SecondPaymentRecyclerViewAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // Inflates against the parent for its layout params but with attachToRoot false, since
        // RecyclerView attaches the row itself.
        val mView: View = LayoutInflater.from(fragment.context).inflate(R.layout.item_dm_second_payment, parent, false)
        // The holder gets the same list reference, so clicks resolve positions against the data
        // that was bound.
        return ViewHolder(mView, mList)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvItemName.text = mList.get(position).aucorder_title
        ViewUtil.showThumb(holder.sdvItemPic, mList.get(position).image1)
        ToolsUtil.setPlatform(fragment.context!!, mList.get(position).aucshiporder_platform_id, holder.tvPlatform)
        // The inform-number string is run through Html.fromHtml, so markup in the resource
        // template is rendered rather than shown literally.
        holder.tvInformNum.text = Html.fromHtml(String.format(fragment.context!!.getString(R.string.ship_informed_number), mList.get(position).aucshiporder_oocid))
        holder.tvCount.text = String.format(fragment.context!!.getString(R.string.second_payment_count), mList.get(position).packagecnt, mList.get(position).itemcnt)
        // Keeps only the text before the first space, so a stamp holding a date and a time,
        // separated by a space, shows just the leading date part.
        holder.tvDate.text = String.format(fragment.context!!.getString(R.string.ship_informed_date), mList.get(position).aucshippackage_secinformtime.split(" ")[0])
        // Only the exact value "7" picks the ship_type_24 string; any other value falls through to
        // ship_type_7.
        if (mList.get(position).aucshiporder_receivertransportoversea == "7")
            holder.tvShipType.text = fragment.context!!.getString(R.string.ship_informed_ship_type_24)
        else
            holder.tvShipType.text = fragment.context!!.getString(R.string.ship_informed_ship_type_7)

        // "wait_quotation" uses colorPrimaryDark, and "quote_done" and every other value share
        // color_466b86. The else branch also catches unknown or missing statuses.
        when (mList.get(position).shipstatusText3) {
            "wait_quotation" -> {
                holder.tvStatus.text = fragment.context!!.getString(R.string.second_payment_quoting)
                holder.tvStatus.textColor = ContextCompat.getColor(fragment.context!!, R.color.colorPrimaryDark)
            }
            "quote_done" -> {
                holder.tvStatus.text = fragment.context!!.getString(R.string.second_payment_quoting_done)
                holder.tvStatus.textColor = ContextCompat.getColor(fragment.context!!, R.color.color_466b86)
            }
            else -> {
                holder.tvStatus.text = fragment.context!!.getString(R.string.second_payment_wait)
                holder.tvStatus.textColor = ContextCompat.getColor(fragment.context!!, R.color.color_466b86)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Inner, so the click handlers can reach the outer fragment for its context and for
     * toSecondPay.
     */
    inner class ViewHolder(itemView: View, val list: List<EntityShipOrderList.ListItem>) : RecyclerView.ViewHolder(itemView) {
        var llItemRoot: LinearLayout = itemView.findViewById(R.id.llItemRoot)
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        val tvInformNum: TextView = itemView.findViewById(R.id.tvInformNum)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvShipType: TextView = itemView.findViewById(R.id.tvShipType)
        private val btnDoSecPayment: Button = itemView.findViewById(R.id.btnDoSecPayment)

        init {

            llItemRoot.setOnClickListener {
                val mBundle = Bundle()
                // The adapter position is read when the click happens, not captured at bind time,
                // so it follows the row's current place in the list.
                mBundle.putString("KEY_OOC_ID", list[getAdapterPosition()].aucshiporder_oocid)
                // The detail screen receives the order's oocid and is told the order cannot be
                // cancelled from there.
                mBundle.putBoolean("KEY_CANCELABLE", false)
                ToolsUtil.ChangeActivity(fragment.context!!, ActivityShipInformedDetail::class.java, mBundle)
            }

            btnDoSecPayment.setOnClickListener {
                Log.i("member_shipmentstatus", ""+EntityGetMember.MemberData.member_shipmentstatus)
                // The shared member flag is checked on every tap, so a change to it takes effect
                // without rebinding. When it is true, the order goes to the fragment; when it is
                // false, the stop-shipping dialog is shown.
                if(EntityGetMember.MemberData.member_shipmentstatus) {
                    fragment.toSecondPay(mList[getAdapterPosition()])
                } else {
                    showDialog()
                }
            }

        }

        /**
         * Close only cancels the dialog. The positive button opens ActivityService with no extras,
         * then cancels the dialog.
         */
        internal fun showDialog() {
            val mBuilder = AlertDialog.Builder(fragment.context)
            mBuilder.setMessage(R.string.title_stop_shipping_msg)
                    .setTitle(R.string.title_stop_shipping_title)
                    .setNegativeButton(R.string.common_close) { dialog, id -> dialog.cancel() }
                    .setPositiveButton(R.string.common_contact_customer_service) { dialog, id ->
                        ToolsUtil.ChangeActivity(fragment.context!!, ActivityService::class.java, null)
                        dialog.cancel()
                    }
            mBuilder.show()
        }

    }



}
