/*
 * Shows balance records grouped by month, one row per month with a block that holds one inflated
 * child view per record. Each child shows the date through ToolsUtil.UtcToLocalTime, the in and
 * out amounts, a coloured status line and the balance. Tapping a child opens
 * ActivityBalanceRecordInfo with that record stored under "KEY_ENTITY". The month list comes from
 * the caller and is never changed here.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetAccount
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ActivityBalanceRecordInfo

class BalanceRecordRecyclerViewAdapter(private val mList: ArrayList<EntityGetAccount.MonthObj>) : RecyclerView.Adapter<BalanceRecordRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMonth: TextView = itemView.findViewById(R.id.tvMonth)
        val llListBlock: LinearLayout = itemView.findViewById(R.id.llListBlock)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_balance_record_month,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder (holder: ViewHolder, position: Int) {
        //庫印月份
        holder.tvMonth.text = mList[position].month

        //庫印List
        holder.llListBlock.removeAllViews()
        // The block was emptied just above because a recycled month holder still carries children
        // from its previous bind, and without that the new records would be appended after the old
        // ones.
        val size = mList[position].listItem.size
        for (i in 0 until size) {

            // Inflated with no parent, so it is attached only when addView runs at the end of this
            // iteration.
            val view = View.inflate(holder.itemView.context, R.layout.item_balance_record_list, null)

            view.findViewById<TextView>(R.id.tvDate).text = ToolsUtil.UtcToLocalTime(mList[position].listItem[i].account_datetime)
            view.findViewById<TextView>(R.id.tvIn).text = String.format(holder.itemView.context.getString(R.string.balance_record_in_title), mList[position].listItem[i].checkin)
            view.findViewById<TextView>(R.id.tvOut).text = String.format(holder.itemView.context.getString(R.string.balance_record_out_title), mList[position].listItem[i].checkout)

            val tvStatus = view.findViewById<TextView>(R.id.tvStatus)
            // An exact string comparison picks the case. With checkin "0.00" and checkout "150.00"
            // the status is red and uses the out format with 150.00. Any other checkin text, even
            // "0", is shown in blue as a deposit.
            if (mList[position].listItem[i].checkin == "0.00") {
                tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_cc0000))
                tvStatus.text = String.format(holder.itemView.context.getString(R.string.balance_record_out_format), mList[position].listItem[i].checkout)
            } else {
                tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_466b86))
                tvStatus.text = String.format(holder.itemView.context.getString(R.string.balance_record_in_format), mList[position].listItem[i].checkin)
            }

            view.findViewById<TextView>(R.id.tvBalance).text = String.format(holder.itemView.context.getString(R.string.balance_record_amount), mList[position].listItem[i].balance)

            val rlInfoBlock = view.findViewById<RelativeLayout>(R.id.rlInfoBlock)
            // The lambda captures this bind's position and i. putSerializable requires ListItem to
            // be Serializable so it can travel in the Bundle.
            rlInfoBlock.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable("KEY_ENTITY", mList[position].listItem[i])
                ToolsUtil.ChangeActivity(holder.itemView.context, ActivityBalanceRecordInfo::class.java, bundle)
            }
            holder.llListBlock.addView(view)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
