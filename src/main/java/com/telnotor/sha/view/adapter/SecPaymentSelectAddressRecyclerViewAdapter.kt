/*
 * Lists address-book entries as a single-choice radio list. Tapping a row passes the entry to the
 * fragment, clears isSelected on every entry, sets it on the tapped one and redraws all rows.
 * onBindViewHolder reads isSelected to choose the radio image. The selection state lives on the
 * list items themselves, so anyone holding the same ArrayList sees it.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityAddressBook
import com.telnotor.sha.view.fragment.FragmentSelectAddList

class SecPaymentSelectAddressRecyclerViewAdapter(
    private val mList: ArrayList<EntityAddressBook.ListItem>,
    val fragment: FragmentSelectAddList
) : RecyclerView.Adapter<SecPaymentSelectAddressRecyclerViewAdapter.ViewHolder>() {
    /**
     * The click listener is attached once per holder and reads adapterPosition when the tap
     * happens, so the correct entry is used after the view is recycled.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rlRoot = itemView.findViewById<RelativeLayout>(R.id.rlRoot)
        val tvAddressCount = itemView.findViewById<TextView>(R.id.tvAddressCount)
        val imgSelect = itemView.findViewById<ImageView>(R.id.imgSelect)
        val tvReceiverName = itemView.findViewById<TextView>(R.id.tvReceiverName)
        val tvReceiverArea = itemView.findViewById<TextView>(R.id.tvReceiverArea)
        val tvReceiverAddress = itemView.findViewById<TextView>(R.id.tvReceiverAddress)
        val tvReceiverMobile = itemView.findViewById<TextView>(R.id.tvReceiverMobile)

        init {
            rlRoot.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is detached or its position is
                // not yet known. Returning early avoids indexing mList with that value.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The fragment is told about the tapped entry before any isSelected flags change.
                fragment.setSelectAddress(mList[adapterPosition])
                // For example, with three entries and a tap on the second, the flags end as false,
                // true, false, so only one entry is ever selected after a tap.
                for (i in 0..mList.size - 1) {
                    mList[i].isSelected = false
                }
                mList[adapterPosition].isSelected = true
                // Every row is redrawn because the row that was selected before must also switch
                // its image.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_address, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The count label is 1-based: position 0 is shown as 1.
        holder.tvAddressCount.text = String.format(
            holder.itemView.context.getString(
                R.string.second_payment_address_count
            ), position + 1
        )
        holder.tvReceiverName.text = mList[position].address_membername
        holder.tvReceiverArea.text = mList[position].areaString
        holder.tvReceiverAddress.text = mList[position].address_address
        holder.tvReceiverMobile.text = mList[position].address_mphone
        // Both branches set an image, so a recycled row never keeps the previous entry's radio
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
