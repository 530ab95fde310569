/*
 * Shows viewed-item history, one image and title per row, taken from the itemList of the entity
 * given at construction. A tap reports the item's id and its platform type, which may be null, to
 * the optional listener instead of the row position.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.data.remote.entity.ViewLogHistoryEntity
import com.telnotor.sha.databinding.ItemViewLogBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.setImageFromUri

class HistoryRecyclerViewAdapter(
    private val viewLogHistoryEntity: ViewLogHistoryEntity,
    private val onItemListener: OnItemListener?
) : RecyclerView.Adapter<HistoryRecyclerViewAdapter.ViewHolder>() {

    // 建立ViewHolder
    inner class ViewHolder(val binding: ItemViewLogBinding) : RecyclerView.ViewHolder(binding.root)

    // 創造 ViewHolder (步驟1.創造item畫面)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemViewLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // 綁定資料至每一個元件
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Bound items and the row count both come from itemList, so that list must not change
        // without notifying the adapter.
        val item = viewLogHistoryEntity.itemList[position]

        viewHolder.binding.apply {

            simpleDraweeView.setImageFromUri(item.imageUrl)
            textViewName.text = item.title
        }

        viewHolder.itemView.setOnClickListener {
            // The listener is optional; with none, taps do nothing.
            onItemListener?.onItemClick(item.itemId, item.platformType)
        }
    }

    // 取得數量
    override fun getItemCount(): Int {
        return viewLogHistoryEntity.itemList.size
    }

    interface OnItemListener {

        fun onItemClick(itemId: String, platformType: PlatformType?)

    }

}
