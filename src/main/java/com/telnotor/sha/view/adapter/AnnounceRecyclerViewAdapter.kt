/*
 * Shows a list of announcements, one row each with a date, a title, a "top" badge and at most one
 * type badge. Rows are read from announceItems, which callers fill through add and empty through
 * clear; both redraw the whole list. A tap on a row hands its bind-time position to the listener
 * passed in, which can look the item up in announceItems.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityAnnounce

class AnnounceRecyclerViewAdapter(private val onItemListener: OnItemListener) : RecyclerView.Adapter<AnnounceRecyclerViewAdapter.ViewHolder>() {

    /**
     * Receives the adapter position of a tapped row, which the receiver maps back to
     * announceItems.
     */
    interface OnItemListener {
        fun onClick(position: Int)
    }

    /**
     * Public backing list read directly by getItemCount and onBindViewHolder; add and clear are
     * the methods here that pair a change with notifyDataSetChanged.
     */
    val announceItems: ArrayList<EntityAnnounce.ListItem> = ArrayList()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAnnounceDate: TextView = itemView.findViewById(R.id.tvAnnounceDate)
        val tvAnnounceTitle: TextView = itemView.findViewById(R.id.tvAnnounceTitle)

        val tvAnnTypeTop: TextView = itemView.findViewById(R.id.tvAnnTypeTop)
        val tvAnnTypeImportant: TextView = itemView.findViewById(R.id.tvAnnTypeImportant)
        val tvAnnTypePromotion: TextView = itemView.findViewById(R.id.tvAnnTypePromotion)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_announce,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder (holder: ViewHolder, position: Int) {
        val item: EntityAnnounce.ListItem = announceItems[position]

        holder.tvAnnounceDate.text = item.notice_createdate
        holder.tvAnnounceTitle.text = item.notice_title

        // Both branches set a visibility because holders are recycled; setting only VISIBLE would
        // leave a stale top badge on a reused row.
        if (item.notice_top) {
            holder.tvAnnTypeTop.visibility = View.VISIBLE
        } else {
            holder.tvAnnTypeTop.visibility = View.GONE
        }

        // Type "2" shows neither badge, and neither does any other value outside "1" and "3".
        when (item.notice_type) {
            "1" -> {
                // Type "1" shows only the important badge and type "3" only the promotion badge,
                // so the two badges never show together.
                holder.tvAnnTypeImportant.visibility = View.VISIBLE
                holder.tvAnnTypePromotion.visibility = View.GONE
            }
            "2" -> {
                holder.tvAnnTypeImportant.visibility = View.GONE
                holder.tvAnnTypePromotion.visibility = View.GONE
            }
            "3" -> {
                holder.tvAnnTypeImportant.visibility = View.GONE
                holder.tvAnnTypePromotion.visibility = View.VISIBLE
            }
            else -> {
                holder.tvAnnTypeImportant.visibility = View.GONE
                holder.tvAnnTypePromotion.visibility = View.GONE
            }
        }

        // The listener is replaced on every bind, so a recycled view reports the position of the
        // row it now shows.
        holder.itemView.setOnClickListener {
            onItemListener.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return announceItems.size
    }

    /**
     * Appends rather than replaces: adding 3 items to 5 gives 8 rows, so call clear first for a
     * full reload.
     */
    fun add(items: List<EntityAnnounce.ListItem>) {
        announceItems.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        announceItems.clear()
        notifyDataSetChanged()
    }
}
