package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityAnnounce

/**
 * One row per announcement in announceItems; taps report the bound position back through
 * onItemListener.
 */
class AnnounceRecyclerViewAdapter(private val onItemListener: OnItemListener) : RecyclerView.Adapter<AnnounceRecyclerViewAdapter.ViewHolder>() {

    interface OnItemListener {
        fun onClick(position: Int)
    }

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

    override fun onBindViewHolder (holdeviewHolder: ViewHolder, position: Int) {
        val item: EntityAnnounce.ListItem = announceItems[position]

        holdeviewHolder.tvAnnounceDate.text = item.notice_createdate
        holdeviewHolder.tvAnnounceTitle.text = item.notice_title

        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous item's badge.
        if (item.notice_top) {
            holdeviewHolder.tvAnnTypeTop.visibility = View.VISIBLE
        } else {
            holdeviewHolder.tvAnnTypeTop.visibility = View.GONE
        }

        // Type "2" shows neither badge, and neither does any other value outside "1" and "3".
        when (item.notice_type) {
            "1" -> {
                holdeviewHolder.tvAnnTypeImportant.visibility = View.VISIBLE
                holdeviewHolder.tvAnnTypePromotion.visibility = View.GONE
            }
            "2" -> {
                holdeviewHolder.tvAnnTypeImportant.visibility = View.GONE
                holdeviewHolder.tvAnnTypePromotion.visibility = View.GONE
            }
            "3" -> {
                holdeviewHolder.tvAnnTypeImportant.visibility = View.GONE
                holdeviewHolder.tvAnnTypePromotion.visibility = View.VISIBLE
            }
            else -> {
                holdeviewHolder.tvAnnTypeImportant.visibility = View.GONE
                holdeviewHolder.tvAnnTypePromotion.visibility = View.GONE
            }
        }

        // Position is captured at bind time and indexes announceItems.
        holdeviewHolder.itemView.setOnClickListener {
            onItemListener.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return announceItems.size
    }

    /**
     * Appends after the existing items rather than replacing them, then redraws every row.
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
