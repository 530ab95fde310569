/*
 * Binds each history entry to a row with a thumbnail and a title, and opens the item detail screen
 * when a row is tapped. Bind and click both index the mList passed in by the caller, so later
 * changes to that list show up only after the adapter is notified.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityItemDetail
import com.telnotor.sha.activities.ActivityViewLog
import com.telnotor.sha.entities.EntityHistory
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

class HistoryRecyclerViewAdapter(private val context: Context, private val mList: MutableList<EntityHistory.ListItem>) : RecyclerView.Adapter<HistoryRecyclerViewAdapter.ViewHolder>() {
    /**
     * The cast runs at construction and throws ClassCastException if the context is not an
     * ActivityViewLog.
     */
    val activity = context as ActivityViewLog

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        var mLayoutInflater: LayoutInflater = LayoutInflater.from(this.context)
        var vItem = mLayoutInflater.inflate(R.layout.item_view_log, parent, false)
        return ViewHolder(vItem)

    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // Throws NullPointerException on a null holder; the safe call on the next line never sees
        // null.
        ViewUtil.showThumb(holder!!.sdvImage, mList[position].image)
        holder?.tvItemName?.text = mList[position].title
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvImage: SimpleDraweeView = itemView.findViewById(R.id.sdvImage)
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)

        init {
            llRoot.setOnClickListener {
                val bundle = Bundle()
                // The position is read when the click happens rather than captured at bind, so the
                // id matches the row's current place in mList.
                bundle.putString("KEY_ITEM_ID", mList[this.adapterPosition].itemId)
                ToolsUtil.ChangeActivity(context, ActivityItemDetail::class.java, bundle)
            }
        }
    }
}
