/*
 * Shows deposit levels as tappable rows with the same layout and behaviour as the standard deposit
 * list. The row whose id equals memberLevel gets the current marker, and selected rows get the
 * selected background and white text. The isSelected flags on the caller's list items hold the
 * selection. A tap rewrites those flags so only the tapped row is selected, refreshes the whole
 * list and hands the row to OnItemListener.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityDepositList

class DepositListSpecialRecyclerViewAdapter(private val memberLevel: String,
                                            private val items: List<EntityDepositList.ListItem>,
                                            private val onItemListener: OnItemListener) : RecyclerView.Adapter<DepositListSpecialRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deposit, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvDepositName.text = item.name
        holder.rlRoot.isSelected = item.isSelected
        // Compares id as a string, so the marker appears only on an exact match and nowhere if no
        // item matches.
        if (item.id == memberLevel) {
            holder.tvCurrent.visibility = View.VISIBLE
        } else {
            holder.tvCurrent.visibility = View.GONE
        }
        // Both branches set the background and colours, since a recycled holder would otherwise
        // keep the previous row's look.
        if (item.isSelected) {
            holder.rlRoot.setBackgroundResource(R.drawable.bg_deposit_selected)
            holder.tvDepositName.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.white))
            holder.tvCurrent.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.white))
        } else {
            holder.rlRoot.setBackgroundResource(R.drawable.bg_deposit_normal)
            holder.tvDepositName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimaryDark))
            holder.tvCurrent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimaryDark))
        }
        holder.itemView.setOnClickListener {
            // When the tapped row is already selected, no flag changes, yet the refresh and
            // callback still fire.
            if (!item.isSelected) {
                // Sets true only at the tapped index and false elsewhere: with four items and a
                // tap on index 0, the flags become true, false, false, false.
                items.forEachIndexed { ix, _ ->
                    items[ix].isSelected = ix == position
                }
            }
            notifyDataSetChanged()
            // Reports the position captured at bind time, together with the item bound to it.
            onItemListener.onSelected(position, item)
        }
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlRoot: RelativeLayout = itemView.findViewById(R.id.rlRoot)
        val tvDepositName: TextView = itemView.findViewById(R.id.tvDepositName)
        val tvCurrent: TextView = itemView.findViewById(R.id.tvCurrent)
    }

    /**
     * Called once per tap, after the selection flags have been rewritten.
     */
    interface OnItemListener {
        fun onSelected(position: Int, item: EntityDepositList.ListItem)
    }
}
