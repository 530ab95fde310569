/*
 * Renders a read-only list of push notification log entries. Each row shows the notification
 * title, a formatted date, the content text and a thumbnail image. All four are read from the same
 * list item during binding. Rows have no click handling, so the adapter only maps data to views.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityPushLog
import com.telnotor.sha.utility.ViewUtil

/**
 * The list is private and not copied, so only its owner's reference can change what the rows show.
 */
class PushLogRecyclerViewAdapter(private val mList: MutableList<EntityPushLog.ListItem>) : androidx.recyclerview.widget.RecyclerView.Adapter<PushLogRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_push_log, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tv_notification_title.text = mList[position].pushnotification_title
        // The push_log_date_format string resource is filled with shortDateStr as its single
        // format argument.
        holder.tv_notification_time.text = String.format(holder.itemView.context.getString(R.string.push_log_date_format), mList[position].shortDateStr)
        // The notification content is placed in the view named tv_shopitem_name.
        holder.tv_shopitem_name.text = mList[position].pushnotification_content

        // The image field is handed to ViewUtil.showThumb together with the Fresco
        // SimpleDraweeView that displays it.
        ViewUtil.showThumb(holder.sdvPushLogImage, mList[position].pushnotification_img)

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Not inner, because holders need no access to the adapter's list or any callback.
     */
    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val tv_notification_title : TextView
        val tv_shopitem_name : TextView
        val tv_notification_time : TextView
        val sdvPushLogImage : SimpleDraweeView

        /**
         * The views are found once per holder, so binding a recycled row repeats no findViewById
         * lookups.
         */
        init {
            tv_notification_title = itemView.findViewById(R.id.tv_notification_title)
            tv_shopitem_name = itemView.findViewById(R.id.tv_shopitem_name)
            tv_notification_time = itemView.findViewById(R.id.tv_notification_time)
            sdvPushLogImage = itemView.findViewById(R.id.sdvPushLogImage)

        }
    }
}
