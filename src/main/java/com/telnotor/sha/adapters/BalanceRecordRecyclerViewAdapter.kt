/*
 * Lists balance records grouped by month, one RecyclerView row per month with a month label and a
 * LinearLayout. On each bind that container is emptied and refilled with one inflated child view
 * per record. Each child shows the converted time, in and out amounts, a coloured status line and
 * the balance. Tapping a child passes that record as a Serializable under "KEY_ENTITY" to
 * ActivityBalanceRecordInfo through ToolsUtil.ChangeActivity.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityBalanceRecordInfo
import com.telnotor.sha.entities.EntityGetAccount
import com.telnotor.sha.utils.ToolsUtil

class BalanceRecordRecyclerViewAdapter(private val context: Context, private val mList: ArrayList<EntityGetAccount.MonthObj>) :
        RecyclerView.Adapter<BalanceRecordRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_balance_record_month, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvMonth.text = mList[position]?.month

        // 清除容器內容
        holder?.llListBlock?.removeAllViews()

        // The container is emptied above because a recycled holder keeps the previous month's
        // children. Subtracting one makes 0..size cover each index: 3 records give 0..2, and an
        // empty list gives 0..-1, which runs no times. A null listItem throws at the !!.
        var size = mList[position]?.listItem?.size
        size = size!! - 1
        for(i in 0..size!!) {
            // With no parent given, the layout's own root params are dropped, and addView below
            // falls back to the LinearLayout's default params.
            val listView = View.inflate(context,
                    R.layout.item_balance_record_list,
                    null)
            val tvDate: TextView = listView.findViewById(R.id.tvDate)
            tvDate?.text = ToolsUtil.UTCToLocalTime(mList[position]?.listItem!![i]?.account_datetime!!)

            val tvIn: TextView = listView.findViewById(R.id.tvIn)
            tvIn?.text = String.format(context?.getString(R.string.balance_record_in_title)!!, mList[position]?.listItem!![i]?.checkin!!)

            val tvOut: TextView = listView.findViewById(R.id.tvOut)
            tvOut?.text = String.format(context?.getString(R.string.balance_record_out_title)!!, mList[position]?.listItem!![i]?.checkout!!)

            val tvStatus: TextView = listView.findViewById(R.id.tvStatus)
            // The test is an exact string match. With checkin "0.00" the row is treated as an
            // outflow, shown in red with checkout. Any other text, even "0" or "0.0", is treated
            // as an inflow, shown in blue with checkin.
            if(mList[position]?.listItem!![i]?.checkin!! == "0.00"){
                tvStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_cc0000))
                tvStatus?.text = String.format(context?.getString(R.string.balance_record_out_format)!!, mList[position]?.listItem!![i]?.checkout!!)
            }else{
                tvStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_466b86))
                tvStatus?.text = String.format(context?.getString(R.string.balance_record_in_format)!!, mList[position]?.listItem!![i]?.checkin!!)
            }

            val tvBalance: TextView = listView.findViewById(R.id.tvBalance)
            tvBalance?.text = String.format(context?.getString(R.string.balance_record_amount)!!, mList[position]?.listItem!![i]?.balance!!)

            // 點選項目可連至詳細說明頁
            val idx = i
            // The listener captures this bind's position and the loop index, so a tap always opens
            // mList[position].listItem[idx] as it stands when clicked.
            val rlInfoBlock: RelativeLayout = listView.findViewById(R.id.rlInfoBlock)
            rlInfoBlock?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val bundle = Bundle()
                    bundle.putSerializable("KEY_ENTITY", mList[position]?.listItem!![idx])
                    ToolsUtil.ChangeActivity(context, ActivityBalanceRecordInfo::class.java, bundle)
                }
            })

            // 將 listView 放進列表容器
            holder?.llListBlock?.addView(listView)
        }
    }

    /**
     * Counts months, not records; each month's records are children inside one row.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val tvMonth: TextView = itemView.findViewById(R.id.tvMonth)!!

        /**
         * Filled and cleared only in onBindViewHolder.
         */
        val llListBlock: LinearLayout = itemView.findViewById(R.id.llListBlock)!!                     // 子選項的容器
    }
}
