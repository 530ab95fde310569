/*
 * Displays saved search keywords as tappable rows with a name, a memo and a platform tag, and
 * tells a tap on the memo apart from a tap elsewhere in the row. The adapter owns its own list,
 * which starts empty and is replaced as a whole by setSearchKeywords. The caller's entries are
 * copied in, so later changes to the caller's list show only after the next call. Both kinds of
 * tap go to the optional listener with the position and keyword captured in that bind.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.SearchKeywordEntity
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag

class FavoriteSearchListRecyclerViewAdapter(
    val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<FavoriteSearchListRecyclerViewAdapter.ViewHolder>() {

    /**
     * A list owned by the adapter. getItemCount returns 0 until setSearchKeywords is called.
     */
    private val searchKeywords = ArrayList<SearchKeywordEntity.SearchKeyword>()

    interface OnItemListener {
        fun onItemClick(position: Int, searchKeyword: SearchKeywordEntity.SearchKeyword)
        // Fires instead of onItemClick when the memo text is tapped, because the memo view has its
        // own click listener and handles that touch itself.
        fun onItemClickByMemo(position: Int, searchKeyword: SearchKeywordEntity.SearchKeyword)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCategoryListPlatform: TextView = itemView.findViewById(R.id.tvCategoryListPlatform)
        val tvCategoryListName: TextView = itemView.findViewById(R.id.tvCategoryListName)
        val tvCategoryListMemo: TextView = itemView.findViewById(R.id.tvCategoryListMemo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both listeners are set again on every bind and capture this bind's position and keyword,
        // replacing the ones from the holder's previous item.
        searchKeywords[position].also { searchKeyword ->
            with(holder) {
                tvCategoryListName.text = searchKeyword.keyword
                tvCategoryListMemo.apply {
                    text = searchKeyword.memo
                    this.setOnClickListener {
                        onItemListener?.onItemClickByMemo(position, searchKeyword)
                    }
                }
                tvCategoryListPlatform.platformTag(PlatformType.getPlatformType(searchKeyword.platform_id))
                itemView.setOnClickListener {
                    onItemListener?.onItemClick(position, searchKeyword)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return searchKeywords.size
    }

    /**
     * Clearing and then calling addAll copies the entries into the adapter's own list, so passing
     * an empty list empties the view. notifyDataSetChanged is used because no per-item difference
     * is worked out.
     */
    fun setSearchKeywords(searchKeywords: List<SearchKeywordEntity.SearchKeyword>) {
        this.searchKeywords.clear()
        this.searchKeywords.addAll(searchKeywords)
        notifyDataSetChanged()
    }
    
}
