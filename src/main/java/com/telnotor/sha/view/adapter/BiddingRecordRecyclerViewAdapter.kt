/*
 * Keeps an adapter-owned list of bid history records and shows each one as a row of
 * item_bidding_record. The list changes only through add, which appends and notifies an inserted
 * range, and clear, which empties the list and refreshes everything. Binding shows the title,
 * platform tag, max bid, a status label chosen from a fixed set of codes, the date part of the
 * converted creation time, and the item id. A tap on a row opens ItemDetailActivity with that
 * record's item id and a view-only flag.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityBidingRecord
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ItemDetailActivity

class BiddingRecordRecyclerViewAdapter : RecyclerView.Adapter<BiddingRecordRecyclerViewAdapter.ViewHolder>() {

    /**
     * Only add and clear modify this list, and each of them notifies the adapter right after.
     */
    private val items = ArrayList<EntityBidingRecord.ListItem>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvBiddingDate: TextView = itemView.findViewById(R.id.tvBiddingDate)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvBiddingType: TextView = itemView.findViewById(R.id.tvBiddingType)
        val tvMyBidding: TextView = itemView.findViewById(R.id.tvMyBidding)
        val tvItemId: TextView = itemView.findViewById(R.id.tvItemId)

        // The click listener is attached once per holder. It looks up the item through
        // adapterPosition when the tap happens, so it stays correct after inserts. When the holder
        // no longer maps to an item, NO_POSITION is returned and the tap is ignored.
        init {
            llRoot.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val b = Bundle()
                b.putString("KEY_ITEM_ID", items[adapterPosition].aucbidhistory_itemid)
                b.putBoolean("KEY_IS_VIEW_ONLY", true)
                ToolsUtil.ChangeActivity(it.context, ItemDetailActivity::class.java, b)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bidding_record, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvItemName.text = items[position].aucbidhistory_title
        holder.tvPlatform.platformTag(PlatformType.getPlatformType(items[position].aucbidhistory_platform_id))
        holder.tvMyBidding.text =
            Html.fromHtml(String.format(holder.itemView.context.getString(R.string.bidding_record_my_bidding), ToolsUtil.formattedPrice(items[position].maxbid)))
        // Bid status code -> label; unknown codes show an empty label
        val type = when (items[position].aucbidhistory_bidstatus) {
            "1" -> holder.itemView.context.getString(R.string.bidding_record_type_1)
            "2" -> holder.itemView.context.getString(R.string.bidding_record_type_2)
            "4" -> holder.itemView.context.getString(R.string.bidding_record_type_4)
            "8" -> holder.itemView.context.getString(R.string.bidding_record_type_8)
            "12" -> holder.itemView.context.getString(R.string.bidding_record_type_12)
            "13" -> holder.itemView.context.getString(R.string.bidding_record_type_13)
            "14" -> holder.itemView.context.getString(R.string.bidding_record_type_14)
            "7" -> holder.itemView.context.getString(R.string.bidding_record_type_7)
            else -> ""
        }

        // The status label is empty for unknown codes and is still inserted into the template and
        // parsed as HTML.
        holder.tvBiddingType.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.bidding_record_bidding_type), type))
        // The converted time is split on spaces and only the first part is kept, so "A B" shows
        // "A". A string with no space is shown whole.
        holder.tvBiddingDate.text = ToolsUtil.UtcToLocalTime(items[position].aucbidhistory_createdate).split(" ")[0]
        holder.tvItemId.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.bidding_record_item_id), items[position].aucbidhistory_itemid))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inside this function the parameter shadows the field, so this.items is the backing list and
     * items.size is the count of new records. For example, with 10 existing and 5 new records,
     * positions 10 through 14 are reported as inserted.
     */
    fun add(items: List<EntityBidingRecord.ListItem>) {
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /**
     * A full refresh is used because every row is removed at once.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

}
