/*
 * Shows saved search keywords as rows, each tappable as a whole and carrying one icon whose image
 * and action depend on a mode. The constructor supplies the first keyword list and mode. Assigning
 * either property later redraws every row, so all icons switch between copy and delete together.
 * Row taps and icon taps go to the caller's OnItemListener with the row position and keyword text.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.SearchKeyword

class SearchKeywordRecordRecyclerViewAdapter(
    searchKeywords: List<SearchKeyword>,
    private val onItemListener: OnItemListener,
    searchKeywordRecordState: SearchKeywordRecordState = SearchKeywordRecordState.COPY
) :
    RecyclerView.Adapter<SearchKeywordRecordRecyclerViewAdapter.ViewHolder>() {
    /**
     * Assigning a new list triggers a full rebind with no per-item animation. Changes made inside
     * the same list object are not shown until the property is assigned again.
     */
    var searchKeywords: List<SearchKeyword> = searchKeywords
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    enum class SearchKeywordRecordState {
        COPY,
        DELETE
    }

    /**
     * Changing the mode rebinds every visible row, so each icon and its click action switch
     * together.
     */
    var searchKeywordRecordState: SearchKeywordRecordState = searchKeywordRecordState
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Each callback gets the position passed to onBindViewHolder and the keyword string of that
     * row.
     */
    interface OnItemListener {
        fun onClickItem(position: Int, keyword: String)
        fun onCopy(position: Int, keyword: String)
        fun onDelete(position: Int, keyword: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_keyword_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val searchKeyword = searchKeywords[position]
        viewHolder.tvSearchRecord.text = searchKeyword.keyword
        // The lambda captures the bind-time position. Both setters force a full rebind, so after
        // any reassignment the captured value matches the current list.
        viewHolder.itemView.setOnClickListener {
            onItemListener.onClickItem(position, searchKeyword.keyword)
        }
        // The icon listener is replaced on every bind, so a recycled row never keeps the action of
        // the other mode.
        when (searchKeywordRecordState) {
            SearchKeywordRecordState.COPY -> {
                viewHolder.imageViewSearch.setImageResource(R.drawable.appicon_searcharrow)
                viewHolder.imageViewSearch.setOnClickListener {
                    onItemListener.onCopy(position, searchKeyword.keyword)
                }
            }
            SearchKeywordRecordState.DELETE -> {
                viewHolder.imageViewSearch.setImageResource(R.drawable.app_delete)
                viewHolder.imageViewSearch.setOnClickListener {
                    onItemListener.onDelete(position, searchKeyword.keyword)
                }
            }
        }
    }

    override fun getItemCount(): Int = searchKeywords.size

    /**
     * Finds both child views once per inflated row instead of on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSearchRecord: TextView = itemView.findViewById(R.id.tvSearchRecord)
        val imageViewSearch: ImageView = itemView.findViewById(R.id.imageViewSearch)
    }
}
