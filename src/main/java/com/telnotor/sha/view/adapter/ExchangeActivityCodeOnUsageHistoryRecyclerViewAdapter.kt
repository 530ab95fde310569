/*
 * Shows a fixed list of used exchange activity codes as rows, with a localized type label, the
 * code, title, memo and a reformatted creation time. The list is given once to the constructor.
 * The adapter only reads it, so row count and contents follow that list. Each bind maps the enum
 * type to a string resource and parses the creation time. Any failure while binding is logged
 * instead of crashing the list.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.UsageExchangeActivityCodeEntity
import com.telnotor.sha.databinding.ItemExchangeActivityCodeOnUsageHistoryBinding
import com.telnotor.sha.enumeration.ExchangeActivityCodeType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class ExchangeActivityCodeOnUsageHistoryRecyclerViewAdapter(
    private val usageExchangeActivityCodeList: List<UsageExchangeActivityCodeEntity.UsageExchangeActivityCode>
) : RecyclerView.Adapter<ExchangeActivityCodeOnUsageHistoryRecyclerViewAdapter.ViewHolder>() {

    /**
     * Holds the generated view binding so onBindViewHolder can reach each row's text views without
     * looking them up again.
     */
    inner class ViewHolder(val binding: ItemExchangeActivityCodeOnUsageHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemExchangeActivityCodeOnUsageHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        try {
            val data = usageExchangeActivityCodeList[position]

            // Only the two listed enum values get a label; any other value, including one added
            // later to the enum, falls to the common empty-string resource.
            viewHolder.binding.textViewType.text = when (data.exchangeActivityCodeType) {
                ExchangeActivityCodeType.REGISTER_INVITATION_CODE -> {
                    viewHolder.binding.root.context.getString(R.string.exchange_activity_code_usage_history_register_invitation_code)
                }
                ExchangeActivityCodeType.ACTIVITY_REDEEM_CODE -> {
                    viewHolder.binding.root.context.getString(R.string.exchange_activity_code_usage_history_activity_redeem_code)
                }
                else -> {
                    viewHolder.binding.root.context.getString(R.string.common_str_empty)
                }
            }
            viewHolder.binding.textViewCode.text = data.code
            viewHolder.binding.textViewTitle.text = data.title
            viewHolder.binding.textViewMemo.text = data.memo

            // Built per bind and using the device locale, so the same fixed text pattern is read
            // on every row.
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // A string that does not start with this pattern throws ParseException. It is caught
            // here, so the raw string is shown instead.
            val date = try {
                inputDateFormat.parse(data.createDate)
            } catch (e: ParseException) {
                null
            }
            // Only the separators change: dashes in the date become slashes, while time and field
            // order stay the same; when parsing failed, the original string is shown unchanged.
            val outputDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            viewHolder.binding.textViewCreateDate.text = date?.let {
                outputDateFormat.format(it.time)
            } ?: data.createDate
        } catch (e: Exception) {
            // Any exception thrown while binding a row is logged here. Assignments after the
            // failing one are skipped for that row only, and other rows still bind.
            Timber.e(e)
        }
    }

    override fun getItemCount(): Int = usageExchangeActivityCodeList.size

}
