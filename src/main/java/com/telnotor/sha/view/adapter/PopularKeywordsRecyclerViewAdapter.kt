/*
 * Shows popular search keywords as text rows and reports taps to a required listener by position.
 * Each row is inflated from item_popular_keyword, and its TextView is looked up once in the
 * ViewHolder, so binding only sets the name and the click handler.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.PopularKeywordEntity

class PopularKeywordsRecyclerViewAdapter(
    private val popularKeywords: List<PopularKeywordEntity.PopularKeywords>,
    private val onItemListener: OnItemListener
) :
    RecyclerView.Adapter<PopularKeywordsRecyclerViewAdapter.ViewHolder>() {
    interface OnItemListener {
        fun onClick(position: Int)
    }

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewKeyword: TextView = itemView.findViewById(R.id.tvKeyword)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PopularKeywordsRecyclerViewAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_popular_keyword, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: PopularKeywordsRecyclerViewAdapter.ViewHolder,
        position: Int
    ) {
        viewHolder.textViewKeyword.text = popularKeywords[position].name

        viewHolder.itemView.setOnClickListener {
            // The listener gets only the position captured at bind time, not the keyword, so the
            // caller needs the same list to resolve it.
            onItemListener.onClick(position)
        }
    }

    /**
     * The list is set once at construction, and nothing here changes it or notifies the
     * RecyclerView.
     */
    override fun getItemCount(): Int {
        return popularKeywords.size
    }
}
