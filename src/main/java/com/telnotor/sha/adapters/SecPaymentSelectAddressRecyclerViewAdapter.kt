/*
 * Shows address-book entries as numbered rows with a radio-button image and lets the user pick
 * exactly one. The RecyclerView inflates rows through onCreateViewHolder and fills them from mList
 * in onBindViewHolder. Each ViewHolder's click listener writes isSelected flags back into that
 * same list and passes the chosen entry to the fragment. Because the selection lives on the list
 * items and not in the views, a full redraw gives recycled rows the correct radio image.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityAddressBook
import com.telnotor.sha.fragments.FragmentSelectAddList

class SecPaymentSelectAddressRecyclerViewAdapter
    /**
     * The adapter reads mList and changes its isSelected flags in place, so the caller's list
     * reflects the current choice.
     */
    constructor(private val context: Context,
                internal val mList: ArrayList<EntityAddressBook.ListItem>,
                val fragment: FragmentSelectAddList)
    : RecyclerView.Adapter<SecPaymentSelectAddressRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // attachToRoot is false: the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(this.context).inflate(R.layout.item_select_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // Row labels are 1-based, so position 0 is shown as 1.
        holder!!.tvAddressCount.text = String.format(this.context.getString(R.string.second_payment_address_count), position + 1)
        holder.tvReceiverName.text = this.mList[position].address_membername
        holder.tvReceiverArea.text = this.mList[position].areaString
        holder.tvReceiverAddress.text = this.mList[position].address_address
        holder.tvReceiverMobile.text = this.mList[position].address_mphone
        holder.tvReceiverContactPhone.text = this.mList[position].address_phone

        // Both branches set the image, because a recycled holder still shows whatever the previous
        // row set.
        if (this.mList[position].isSelected) {
            holder.imgSelect.setImageResource(R.drawable.radio_button_selected)
        } else {
            holder.imgSelect.setImageResource(R.drawable.radio_button_deselected)
        }
    }

    override fun getItemCount(): Int = this.mList.size

    // Declared inner so the click handler can reach the adapter's mList, fragment and
    // notifyDataSetChanged.
    inner class ViewHolder : RecyclerView.ViewHolder {
        private val rlRoot: RelativeLayout
        val tvAddressCount: TextView
        val imgSelect: ImageView
        val tvReceiverName: TextView
        val tvReceiverArea: TextView
        val tvReceiverAddress: TextView
        val tvReceiverMobile: TextView
        val tvReceiverContactPhone: TextView

        constructor(itemView: View) : super(itemView) {
            this.rlRoot = itemView.findViewById(R.id.rlRoot)
            this.tvAddressCount = itemView.findViewById(R.id.tvAddressCount)
            this.imgSelect = itemView.findViewById(R.id.imgSelect)
            this.tvReceiverName = itemView.findViewById(R.id.tvReceiverName)
            this.tvReceiverArea = itemView.findViewById(R.id.tvReceiverArea)
            this.tvReceiverAddress = itemView.findViewById(R.id.tvReceiverAddress)
            this.tvReceiverMobile = itemView.findViewById(R.id.tvReceiverMobile)
            this.tvReceiverContactPhone = itemView.findViewById(R.id.tvReceiverContactPhone)

            // Selecting a row reports it to the fragment and makes it the only selected item
            this.rlRoot.setOnClickListener {
                // adapterPosition is read when the click happens, so it follows the row's current
                // place in the list and not its place when the holder was created.
                this@SecPaymentSelectAddressRecyclerViewAdapter.fragment.setSelectAddress(this@SecPaymentSelectAddressRecyclerViewAdapter.mList[adapterPosition])

                val size = this@SecPaymentSelectAddressRecyclerViewAdapter.mList.size
                // Clearing every flag before setting one keeps at most one item selected; e.g.
                // with row 0 selected, a tap on row 2 clears rows 0 to 2, then marks row 2.
                for (i in 0..size - 1) {
                    this@SecPaymentSelectAddressRecyclerViewAdapter.mList[i].isSelected = false
                }
                this@SecPaymentSelectAddressRecyclerViewAdapter.mList[adapterPosition].isSelected = true
                // A full refresh is used because the row that lost the selection can be anywhere
                // in the list.
                this@SecPaymentSelectAddressRecyclerViewAdapter.notifyDataSetChanged()
            }
        }
    }
}
