/*
 * Lists deposit levels as selectable rows. The row whose id equals memberLevel is marked as
 * current, and the selected row is drawn with the selected background and white text. Selection
 * lives in each item's isSelected flag on the list the caller passes in, so taps change the
 * caller's objects directly. A tap makes the tapped row the only selected one, redraws every row
 * and then reports the position and item to OnItemListener.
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

class DepositListRecyclerViewAdapter(private val memberLevel: String,
                                     private val items: List<EntityDepositList.ListItem>,
                                     private val onItemListener: OnItemListener) : RecyclerView.Adapter<DepositListRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deposit, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvDepositName.text = item.name
        holder.rlRoot.isSelected = item.isSelected
        // Compares id as a string; when no item matches, no row shows the current marker.
        if (item.id == memberLevel) {
            holder.tvCurrent.visibility = View.VISIBLE
        } else {
            holder.tvCurrent.visibility = View.GONE
        }
        // Both branches set the background and both text colours, because recycled holders keep
        // whatever the previously bound row left on them.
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
            // Tapping an already selected row leaves the flags unchanged, but the redraw and
            // callback below still run.
            if (!item.isSelected) {
                // Resets every other flag so at most one row is selected: with three items and a
                // tap on index 2, the flags become false, false, true.
                items.forEachIndexed { ix, _ ->
                    items[ix].isSelected = ix == position
                }
            }
            notifyDataSetChanged()
            // position is the value captured when this row was bound.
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
     * The caller implements this to react to a selection; it is called after the flags are
     * updated.
     */
    interface OnItemListener {
        fun onSelected(position: Int, item: EntityDepositList.ListItem)
    }
}
