/*
 * Shows quotation records as numbered rows, each with a price and a radio-button image, and lets
 * the user pick exactly one. onBindViewHolder fills each row from mList. The price text depends on
 * the item: an empty quote_price shows a pending message in the dark primary color. Otherwise the
 * amount goes through ToolsUtil.formattedPrice into a yen or an RMB format string, shown in red.
 * Selection works as in the address adapter: the ViewHolder's click handler reports the item to
 * the fragment, resets the isSelected flags in the shared list and redraws every row.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityGetQuoteList
import com.telnotor.sha.fragments.FragmentSelectAddQuotation
import com.telnotor.sha.utils.ToolsUtil

import org.jetbrains.anko.textColor

class SecPaymentSelectQuotationRecyclerViewAdapter
    /**
     * mList is read for binding, and its isSelected flags are changed in place when the user taps
     * a row.
     */
    constructor(private val context: Context,
                internal val mList: ArrayList<EntityGetQuoteList.ListItem>,
                val fragment: FragmentSelectAddQuotation)
    : RecyclerView.Adapter<SecPaymentSelectQuotationRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.item_select_quotation_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // This uses the same numbering string as the address list, with a 1-based index, so
        // position 0 shows as 1.
        holder!!.tvAddressCount.text = String.format(this.context.getString(R.string.second_payment_address_count), position + 1)
        holder.tvReceiverName.text = this.mList[position].recipient
        holder.tvReceiverAddress.text = this.mList[position].full_address
        holder.tvReceiverMobile.text = this.mList[position].cellphone
        holder.tvReceiverContactPhone.text = this.mList[position].phone

        // No quoted price yet: show the pending text instead of an amount
        if (this.mList[position].quote_price.length == 0) {
            holder.tvPrice.text = this.context.getString(R.string.second_payment_quotation_access)
            // The color is set in both branches so a reused holder does not keep a previous row's
            // red or dark color.
            holder.tvPrice.textColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)
        } else {
            // The case-insensitive match accepts both "JPY" and "jpy" for the yen format; any
            // other code, such as "USD" or an empty string, falls through to the RMB format.
            if (this.mList[position].quote_currency.toLowerCase() == "jpy") {
                holder.tvPrice.text = String.format(this.context.getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(this.mList[position].quote_price))
            } else {
                holder.tvPrice.text = String.format(this.context.getString(R.string.common_str_rmb_format), ToolsUtil.formattedPrice(this.mList[position].quote_price))
            }
            holder.tvPrice.textColor = ContextCompat.getColor(context, R.color.color_cc0000)
        }

        // Both branches set the image, because recycled holders keep their last drawable.
        if (this.mList[position].isSelected) {
            holder.imgSelect.setImageResource(R.drawable.radio_button_selected)
        } else {
            holder.imgSelect.setImageResource(R.drawable.radio_button_deselected)
        }
    }

    override fun getItemCount(): Int = this.mList.size

    // Declared inner so the click handler can use the adapter's mList, fragment and
    // notifyDataSetChanged; tvPrice is the one view the address row lacks.
    inner class ViewHolder : RecyclerView.ViewHolder {
        private val rlRoot: RelativeLayout
        val tvAddressCount: TextView
        val imgSelect: ImageView
        val tvReceiverName: TextView
        val tvPrice: TextView
        val tvReceiverAddress: TextView
        val tvReceiverMobile: TextView
        val tvReceiverContactPhone: TextView

        constructor(itemView: View) : super(itemView) {
            this.rlRoot = itemView.findViewById(R.id.rlRoot)
            this.tvAddressCount = itemView.findViewById(R.id.tvAddressCount)
            this.imgSelect = itemView.findViewById(R.id.imgSelect)
            this.tvReceiverName = itemView.findViewById(R.id.tvReceiverName)
            this.tvPrice = itemView.findViewById(R.id.tvPrice)
            this.tvReceiverAddress = itemView.findViewById(R.id.tvReceiverAddress)
            this.tvReceiverMobile = itemView.findViewById(R.id.tvReceiverMobile)
            this.tvReceiverContactPhone = itemView.findViewById(R.id.tvReceiverContactPhone)

            // Selecting a row reports it to the fragment and makes it the only selected item
            this.rlRoot.setOnClickListener {
                // The fragment receives the item at the holder's position at click time, before
                // the flags change.
                this@SecPaymentSelectQuotationRecyclerViewAdapter.fragment.setSelectQuotation(this@SecPaymentSelectQuotationRecyclerViewAdapter.mList[adapterPosition])

                val size = this@SecPaymentSelectQuotationRecyclerViewAdapter.mList.size
                // Every flag is cleared first, so after a tap on row 1 only row 1 is marked,
                // whichever row was marked before.
                for (i in 0..size - 1) {
                    this@SecPaymentSelectQuotationRecyclerViewAdapter.mList[i].isSelected = false
                }
                this@SecPaymentSelectQuotationRecyclerViewAdapter.mList[adapterPosition].isSelected = true
                // The whole list is redrawn because the previously selected row's position is not
                // tracked.
                this@SecPaymentSelectQuotationRecyclerViewAdapter.notifyDataSetChanged()
            }
        }
    }
}
