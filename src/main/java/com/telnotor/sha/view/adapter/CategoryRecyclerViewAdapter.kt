/*
 * Shows a fixed list of category names and passes each tap, with its position and category, to an
 * optional listener. A flag chosen by the caller indents every row when the list is not at root
 * level.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.data.remote.entity.CategoryEntity
import com.telnotor.sha.databinding.ItemCategoryBinding
import com.telnotor.sha.extension.toPx

class CategoryRecyclerViewAdapter(
    private val categoryEntityItems: List<CategoryEntity.Item>,
    private val onItemClickListener: OnItemClickListener? = null,
) : RecyclerView.Adapter<CategoryRecyclerViewAdapter.ViewHolder>() {
    
    /**
     * Read only during bind: true gives no left padding, and false gives 15 converted to pixels.
     * Changing it affects only rows bound after the change.
     */
    var isRootLevel = true
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }
    
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = categoryEntityItems[position]
        viewHolder.binding.textViewCategoryTitle.text = item.name
        viewHolder.itemView.run {
            // Sub-level categories are indented
            setPadding(if (isRootLevel) 0 else 15.toPx(), 0, 0, 0)
            // With no listener given, the safe call makes a tap do nothing.
            setOnClickListener {
                onItemClickListener?.onItemClick(position, item)
            }
        }
    }
    
    override fun getItemCount(): Int = categoryEntityItems.size
    
    inner class ViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
    
    interface OnItemClickListener {
        fun onItemClick(position: Int, categoryEntityItem: CategoryEntity.Item)
    }
}
