/*
 * Turns a list of message items into a flat list of rows for a chat-style history, mixing date
 * headers with admin and customer messages. add() appends raw items to items, groups the new ones
 * by local year and day of year, and writes MESSAGE_CONTENT rows followed by one GROUP_DATE row
 * per day into messageDataList. Only messageDataList drives getItemCount and binding.
 * onBindViewHolder shows the header, the admin bubble or the customer bubble of one shared row
 * layout, depending on the row type and whether the item has an admin value. clear() empties both
 * lists together.
 */
package com.telnotor.sha.view.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.data.remote.entity.MyMessageEntity.Item
import com.telnotor.sha.databinding.ItemMyMessageBinding
import com.telnotor.sha.utility.ToolsUtil
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MyMessageRecyclerViewAdapter : RecyclerView.Adapter<MyMessageRecyclerViewAdapter.ViewHolder>() {
    /**
     * Raw items in the order they were added; they are kept alongside the rows, but binding never
     * reads them.
     */
    val items = ArrayList<Item>()
    /**
     * Display rows built by add(); adapter positions index into this list.
     */
    private val messageDataList = ArrayList<MessageData>()
    /**
     * Pattern used to parse UtcToLocalTime output, both in add() for grouping and in the header
     * binding.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMyMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val messageData = messageDataList[position]
        val item = messageData.item
        when (messageData.dataType) {
            // A header row carries the last message of its day, so its label is computed from that
            // message's local date.
            DataType.GROUP_DATE -> {
                viewHolder.viewPreviousDate.visibility = View.VISIBLE
                try {
                    val localDate = simpleDateFormat.parse(ToolsUtil.UtcToLocalTime(item.createDate))
                    if (localDate != null) {
                        val calendar = Calendar.getInstance()
                        val previousCalendar = Calendar.getInstance()
                        previousCalendar.time = localDate
                        // Chooses the label by comparing with the current date. The same year and
                        // same day of year use the today string with MM/dd. The same year on
                        // another day uses the group string with MM/dd. Any other year uses the
                        // group string with yyyy/MM/dd, so a message from day 40 of last year
                        // shows its full year. Each form ends with the weekday character.
                        viewHolder.textViewPreviousDate.text = if (previousCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                            val simpleDateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
                            if (previousCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                                String.format(
                                    viewHolder.itemView.context.getString(R.string.my_message_today),
                                    simpleDateFormat.format(localDate),
                                    getDayOfWeekByChinese(previousCalendar.get(Calendar.DAY_OF_WEEK))
                                )
                            } else {
                                String.format(
                                    viewHolder.itemView.context.getString(R.string.my_message_group_day_of_year),
                                    simpleDateFormat.format(localDate),
                                    getDayOfWeekByChinese(previousCalendar.get(Calendar.DAY_OF_WEEK))
                                )
                            }
                        } else {
                            val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                            String.format(
                                viewHolder.itemView.context.getString(R.string.my_message_group_day_of_year),
                                simpleDateFormat.format(localDate),
                                getDayOfWeekByChinese(previousCalendar.get(Calendar.DAY_OF_WEEK))
                            )
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure is only logged, and the header text keeps whatever it held
                    // before.
                    Timber.e(e)
                }
                // Both message bubbles are hidden on header rows because every row type shares one
                // layout.
                viewHolder.viewAdmin.visibility = View.GONE
                viewHolder.viewCustomer.visibility = View.GONE
            }
            DataType.MESSAGE_CONTENT -> {
                viewHolder.viewPreviousDate.visibility = View.GONE
                // A non-empty admin value marks a message from the admin side. The two conditions
                // are complementary, so exactly one bubble is shown on a content row.
                viewHolder.viewAdmin.visibility = if (item.admin.isNotEmpty()) {
                    // The title resource is rendered as HTML, with createDate converted to local
                    // time as its argument.
                    viewHolder.textViewAdminTime.text = HtmlCompat.fromHtml(
                        String.format(
                            viewHolder.itemView.context.getString(R.string.my_message_admin_title),
                            ToolsUtil.UtcToLocalTime(item.createDate)
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    viewHolder.textViewAdminMessage.text = item.message
                    View.VISIBLE
                } else {
                    View.GONE
                }
                viewHolder.viewCustomer.visibility = if (item.admin.isEmpty()) {
                    // The customer bubble shows the stored member avatar, and it falls back to a
                    // local resource URI when that value is empty.
                    val avatarUrl = MemberInfo.avatar_url
                    if (avatarUrl.isNotEmpty()) {
                        viewHolder.simpleDraweeViewCustomer.setImageURI(avatarUrl)
                    } else {
                        val uri = Uri.Builder()
                            .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                            .path("2131231150")
                            .build()
                        viewHolder.simpleDraweeViewCustomer.setImageURI(uri, viewHolder.simpleDraweeViewCustomer.context)
                    }
                    viewHolder.textViewCustomerTime.text = HtmlCompat.fromHtml(
                        String.format(
                            viewHolder.itemView.context.getString(R.string.my_message_customer_title),
                            ToolsUtil.UtcToLocalTime(item.createDate)
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    viewHolder.textViewCustomerMessage.text = item.message
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int = messageDataList.size

    fun add(items: List<Item>) {
        try {
            this.items.addAll(items)
            // New rows start after the existing ones, so only the appended range is announced.
            val positionStart = messageDataList.size
            val calendar = Calendar.getInstance()
            // Group by year, then by day of year, newest first; each day's messages are followed by a date header.
            for ((year, data) in items.groupBy {
                val localDate = simpleDateFormat.parse(ToolsUtil.UtcToLocalTime(it.createDate))
                // A null parse result throws here and sends the whole call to the catch below. The
                // one calendar instance is reused for every key.
                calendar.time = localDate!!
                calendar.get(Calendar.YEAR)
            }.toSortedMap(reverseOrder())) {
                for ((dayOfYear, dayData) in data.groupBy {
                    val localDate = simpleDateFormat.parse(ToolsUtil.UtcToLocalTime(it.createDate))
                    calendar.time = localDate!!
                    calendar.get(Calendar.DAY_OF_YEAR)
                }.toSortedMap(reverseOrder())) {
                    messageDataList.addAll(dayData.map { MessageData(DataType.MESSAGE_CONTENT, it) })
                    // The header takes the day's last message as its item, so it formats to that
                    // day's date.
                    messageDataList.add(MessageData(DataType.GROUP_DATE, dayData.last()))
                }
            }
            // The count covers every row added, headers included; the example above adds 5.
            notifyItemRangeInserted(positionStart, messageDataList.size - positionStart)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun clear() {
        // Both lists are emptied together so no row outlives its item, and a full refresh is
        // signalled because every position is gone.
        items.clear()
        messageDataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Maps Calendar weekday constants to a one-character label; any other value gives an empty
     * string.
     */
    private fun getDayOfWeekByChinese(dayOfWeek: Int): String {
        return when (dayOfWeek) {
            Calendar.SUNDAY -> "日"
            Calendar.MONDAY -> "一"
            Calendar.TUESDAY -> "二"
            Calendar.WEDNESDAY -> "三"
            Calendar.THURSDAY -> "四"
            Calendar.FRIDAY -> "五"
            Calendar.SATURDAY -> "六"
            else -> ""
        }
    }

    class ViewHolder(binding: ItemMyMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val viewPreviousDate: View = binding.viewPreviousDate
        val textViewPreviousDate: TextView = binding.textViewPreviousDate
        val viewAdmin: View = binding.viewAdmin
        val textViewAdminTime: TextView = binding.textViewAdminTime
        val textViewAdminMessage: TextView = binding.textViewAdminMessage
        val viewCustomer: View = binding.viewCustomer
        val simpleDraweeViewCustomer: SimpleDraweeView = binding.simpleDraweeViewCustomer
        val textViewCustomerTime: TextView = binding.textViewCustomerTime
        val textViewCustomerMessage: TextView = binding.textViewCustomerMessage
    }

    enum class DataType {
        GROUP_DATE,
        MESSAGE_CONTENT
    }

    /**
     * One display row: the row kind and the message item it renders.
     */
    data class MessageData(
        val dataType: DataType,
        val item: Item
    )
}
