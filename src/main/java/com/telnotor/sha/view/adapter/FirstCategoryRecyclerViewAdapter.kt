/*
 * Shows first-level categories as a single-choice list whose selected row is drawn differently
 * from the others. Selection lives in each item's isSelected flag, so clicks change the list given
 * at construction in place. A tap selects that item, clears every other one, redraws all rows and
 * then tells the optional listener. showForceSelectedItem decides whether the selected row also
 * gets the highlight color and indicator.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.CategoryEntity
import com.telnotor.sha.databinding.ItemFirstCategoryBinding

class FirstCategoryRecyclerViewAdapter(
    private val items: List<CategoryEntity.Item>,
    private val onItemListener: OnItemListener?
) : RecyclerView.Adapter<FirstCategoryRecyclerViewAdapter.ViewHolder>() {

    // 建立ViewHolder
    class ViewHolder(val binding: ItemFirstCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Setting this redraws only the first item found with isSelected; if no item is selected,
     * nothing is redrawn.
     */
    var showForceSelectedItem = false
        set(isShow) {
            field = isShow
            items.find { it.isSelected }?.also {
                notifyItemChanged(items.indexOf(it))
            }
        }

    // 創造 ViewHolder (步驟1.創造item畫面)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFirstCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // 綁定資料至每一個元件
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]

        viewHolder.binding.textViewTitle.text = item.name
        // A selected row always gets a white background and no end line; only its text color and
        // indicator depend on showForceSelectedItem.
        if (item.isSelected) {
            if (showForceSelectedItem) {
                viewHolder.binding.textViewTitle.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.color_fb8424))
                viewHolder.binding.imageViewIndicator.visibility = View.VISIBLE

            } else {
                viewHolder.binding.textViewTitle.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.color_666666))
                viewHolder.binding.imageViewIndicator.visibility = View.GONE

            }
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.context, android.R.color.white))
            viewHolder.binding.viewEndLine.visibility = View.GONE

        } else {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.color_f7f7f7))
            viewHolder.binding.textViewTitle.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.color_666666))
            viewHolder.binding.imageViewIndicator.visibility = View.GONE
            viewHolder.binding.viewEndLine.visibility = View.VISIBLE
        }

        viewHolder.itemView.setOnClickListener {
            for(i in items) {
                // Items are compared with ==, so the item's equals decides which ones end up
                // selected. Example: tapping row 2 of three leaves only row 2 selected.
                i.isSelected = i == item
            }
            // Every row is rebound because the old selection may be anywhere in the list;
            // rebinding also refreshes the position that each click listener captured.
            notifyDataSetChanged()
            onItemListener?.onItemClick(position, item)
        }
    }

    // 取得數量
    override fun getItemCount(): Int {
        return items.size
    }

    interface OnItemListener {

        fun onItemClick(position: Int, item: CategoryEntity.Item)

    }

}
