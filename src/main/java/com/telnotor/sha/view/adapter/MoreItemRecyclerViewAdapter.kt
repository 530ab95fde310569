/*
 * Shows a fixed list of menu entries, each an enum value that carries a title string resource and
 * an icon drawable resource. The caller passes the entries in display order. Binding reads the
 * entry at the position, sets its icon and resolved title, and forwards taps to the optional
 * listener along with that position and entry.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ItemMoreItemBinding

class MoreItemRecyclerViewAdapter(
    private val moreItemList: List<MoreItem>,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<MoreItemRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMoreItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = moreItemList[position]
        viewHolder.imageViewIcon.setImageResource(item.iconResource)
        // The title is stored as a resource id, so it is resolved through the row's context each
        // time the row is bound.
        viewHolder.textViewTitle.text = viewHolder.itemView.context.getString(item.titleResource)
        viewHolder.itemView.setOnClickListener {
            // When no listener was given, taps on a row do nothing.
            onItemListener?.onItemClick(position, item)
        }
    }

    override fun getItemCount(): Int = moreItemList.size

    /**
     * Each entry pairs a title string resource with an icon, and the annotations let lint check
     * that the ids passed in are of those resource types.
     */
    enum class MoreItem(
        @param:StringRes val titleResource: Int,
        @param:DrawableRes val iconResource: Int
    ) {
        HOME(R.string.more_item_title_home, R.drawable.index_icon),
        SEARCH(R.string.more_item_title_search, R.drawable.search_icon),
        MY_MESSAGE(R.string.more_item_title_my_message, R.drawable.msg_icon),
        SHARE(R.string.more_item_title_share, R.drawable.share_icon)
    }

    interface OnItemListener {
        fun onItemClick(position: Int, moreItem: MoreItem)
    }

    inner class ViewHolder(binding: ItemMoreItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val imageViewIcon: AppCompatImageView = binding.imageViewIcon
        val textViewTitle: AppCompatTextView = binding.textViewTitle
    }
}
