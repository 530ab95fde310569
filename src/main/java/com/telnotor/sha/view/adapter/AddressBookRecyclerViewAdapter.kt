/*
 * Shows the address-book entries as numbered cards with receiver name, area, street address,
 * mobile and contact phone. onCreateViewHolder inflates item_address, and onBindViewHolder fills
 * each card from mList by position. Tapping a card's root packs that entry into a Bundle and
 * passes it to ToolsUtil.ChangeActivity together with ActivityDeliverAddressEdit. The adapter only
 * reads mList, so a caller that changes the list must notify the adapter itself.
 */
package com.telnotor.sha.view.adapter

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.view.activity.ActivityDeliverAddressEdit
import com.telnotor.sha.data.remote.entity.EntityAddressBook
import com.telnotor.sha.utility.ToolsUtil
import java.io.Serializable

/**
 * 收货地地址 RecyclerView Adapter
 */
class AddressBookRecyclerViewAdapter(
        private val context: Context,
        private val mList: List<EntityAddressBook.ListItem>)
    : RecyclerView.Adapter<AddressBookRecyclerViewAdapter.ViewHolder>() {

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root layout stays private because it only carries the click listener set in init,
         * while the text views are public so onBindViewHolder can fill them.
         */
        private val rlRoot : RelativeLayout = itemView.findViewById(R.id.rlRoot)
        val tvAddressCount : TextView = itemView.findViewById(R.id.tvAddressCount)
        val tvReceiverName : TextView = itemView.findViewById(R.id.tvReceiverName)
        val tvReceiverArea : TextView = itemView.findViewById(R.id.tvReceiverArea)
        val tvReceiverAddress : TextView = itemView.findViewById(R.id.tvReceiverAddress)
        val tvReceiverMobile : TextView = itemView.findViewById(R.id.tvReceiverMobile)
        val tvReceiverContactPhone : TextView = itemView.findViewById(R.id.tvReceiverContactPhone)

        init {
            rlRoot.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    // adapterPosition is read when the click happens, not captured at bind time,
                    // so a recycled holder passes the entry it currently shows. The cast only
                    // succeeds if ListItem is Serializable.
                    bundle.putSerializable("KEY_ADDRESS_ITEM", mList.get(adapterPosition) as Serializable)
                    // The two bundle keys must match the ones the receiving screen looks up.
                    bundle.putBoolean("KEY_IS_EDIT", true)
                    ToolsUtil.ChangeActivity(context, ActivityDeliverAddressEdit::class.java, bundle)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated with the adapter's own context, not parent.context. attachToRoot is
        // false because RecyclerView attaches the item view itself.
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The count label is 1-based: position 0 fills the format argument of
        // second_payment_address_count with 1, and position 2 fills it with 3.
        holder.tvAddressCount.setText(String.format(context.getString(R.string.second_payment_address_count), position+1))
        holder.tvReceiverName.setText(mList.get(position).address_membername)
        holder.tvReceiverArea.setText(mList.get(position).areaString)
        holder.tvReceiverAddress.setText(mList.get(position).address_address)
        holder.tvReceiverMobile.setText(mList.get(position).address_mphone)
        holder.tvReceiverContactPhone.setText(mList.get(position).address_phone)
    }

    /**
     * The count follows mList directly, so an empty list shows no cards.
     */
    override fun getItemCount(): Int {
        return mList.size
    }
}
