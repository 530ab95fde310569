/*
 * Shows push-notification log entries, one item_push_log row per entry, with the title, a
 * formatted date, the content text and a thumbnail image. Rows have no click handling, and binding
 * only copies fields from the entry at each position into the holder's views.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityPushLog
import com.telnotor.sha.utils.ViewUtil

class PushLogRecyclerViewAdapter(private val context:Context, private val mList: List<EntityPushLog.ListItem>) : RecyclerView.Adapter<PushLogRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_push_log, parent, false);
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val item  = mList[position]
        holder!!.tv_notification_title.text = item.pushnotification_title
        // shortDateStr is the single argument passed into the push_log_date_format resource
        // string.
        holder.tv_notification_time.text = String.format(context.getString(R.string.push_log_date_format), item.shortDateStr)
        holder.tv_shopitem_name.text = item.pushnotification_content
        ViewUtil.showThumb(holder.sdvPushLogImage, item.pushnotification_img)

    }

    override fun getItemCount()= mList.size

    /**
     * The holder is nested, not inner, because it never needs the adapter. It looks up its four
     * views once when the row is inflated, so each bind reuses them without calling findViewById
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvPushLogImage: SimpleDraweeView = itemView.findViewById(R.id.sdvPushLogImage)
        val tv_notification_title : TextView = itemView.findViewById(R.id.tv_notification_title)
        val tv_notification_time : TextView = itemView.findViewById(R.id.tv_notification_time)
        val tv_shopitem_name : TextView = itemView.findViewById(R.id.tv_shopitem_name)
    }
}
