/*
 * Lists quotations as a single-choice radio list, each row showing recipient, address, phone and a
 * price line. Tapping a row passes the item to the fragment, clears isSelected on every item, sets
 * it on the tapped one and rebinds all rows. The selection flag is stored on the shared list
 * items. onBindViewHolder picks the price text and colour from quote_price and quote_currency, and
 * the radio image from isSelected.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetQuoteList
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.fragment.FragmentSelectAddQuotation

import java.util.Locale

class SecPaymentSelectQuotationRecyclerViewAdapter(
    val fragment: FragmentSelectAddQuotation,
    private val mList: ArrayList<EntityGetQuoteList.ListItem>
) : RecyclerView.Adapter<SecPaymentSelectQuotationRecyclerViewAdapter.ViewHolder>() {
    /**
     * Views are looked up once per holder. The click listener reads adapterPosition when the tap
     * happens rather than at bind time.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rlRoot = itemView.findViewById<RelativeLayout>(R.id.rlRoot)
        val tvAddressCount = itemView.findViewById<TextView>(R.id.tvAddressCount)
        val imgSelect = itemView.findViewById<ImageView>(R.id.imgSelect)
        val tvReceiverName = itemView.findViewById<TextView>(R.id.tvReceiverName)
        val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
        val tvReceiverAddress = itemView.findViewById<TextView>(R.id.tvReceiverAddress)
        val tvReceiverMobile = itemView.findViewById<TextView>(R.id.tvReceiverMobile)

        init {
            rlRoot.setOnClickListener {
                // A tap on a detached holder, or one whose position is not yet known, is ignored,
                // so mList is never indexed with NO_POSITION.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                fragment.setSelectQuotation(mList[adapterPosition])
                // Clearing every flag before setting one keeps a single selection. For example,
                // with four items and a tap on the last, only index 3 stays true.
                for (i in 0..mList.size - 1) {
                    mList[i].isSelected = false
                }
                mList[adapterPosition].isSelected = true
                // A full rebind is needed because the previously selected row must show the
                // deselected image.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_quotation_record, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label reuses the address-count string with a 1-based index, so the first row shows
        // 1.
        holder.tvAddressCount.text = String.format(
            holder.itemView.context.getString(
                R.string.second_payment_address_count
            ), position + 1
        )
        holder.tvReceiverName.text = mList[position].recipient
        holder.tvReceiverAddress.text = mList[position].full_address
        holder.tvReceiverMobile.text = mList[position].cellphone
        // An empty quote_price means no price yet. The row then shows the access text in
        // colorPrimaryDark instead of an amount.
        if (mList[position].quote_price.isEmpty()) {
            holder.tvPrice.text =
                holder.itemView.context.getString(R.string.second_payment_quotation_access)
            holder.tvPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimaryDark))
        } else {
            // The currency is lowercased before comparing, so "JPY" and "jpy" both pick the yen
            // format. Any other value, including an empty one, falls through to the rmb format.
            if (mList[position].quote_currency.lowercase(Locale.getDefault()) == "jpy") {
                holder.tvPrice.text = String.format(
                    holder.itemView.context.getString(R.string.common_str_yen_format),
                    ToolsUtil.formattedPrice(mList[position].quote_price)
                )
            } else {
                holder.tvPrice.text = String.format(
                    holder.itemView.context.getString(R.string.common_str_rmb_format),
                    ToolsUtil.formattedPrice(mList[position].quote_price)
                )
            }
            // Text colour is set in both branches, so a recycled row does not keep the other
            // branch's colour.
            holder.tvPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_cc0000))
        }
        // Both branches set the radio image, so recycled rows show only this item's selection
        // state.
        if (mList[position].isSelected) {
            holder.imgSelect.setImageResource(R.drawable.radio_button_selected)
        } else {
            holder.imgSelect.setImageResource(R.drawable.radio_button_deselected)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
