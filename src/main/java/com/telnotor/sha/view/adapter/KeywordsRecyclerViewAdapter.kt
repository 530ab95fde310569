/*
 * Shows the popular keywords as a tappable list. Each row inflates item_keyword_list and displays
 * the item's keywordtr_name. Tapping a row's text sends that same name to the owning
 * ActivitySearch through toSearchResult, tagged as a HOT_KEYWORD search.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityPopularKeywords
import com.telnotor.sha.view.activity.ActivitySearch
import com.telnotor.sha.view.activity.ActivitySearchResult

/**
 * Stores the caller's list without copying it. Row count, bound text and click lookups are all
 * read from it by index.
 */
class KeywordsRecyclerViewAdapter(val activitySearch: ActivitySearch, val mList: MutableList<EntityPopularKeywords.ListItem>) : androidx.recyclerview.widget.RecyclerView.Adapter<KeywordsRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_keyword_list, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Only the name is bound, so no other field of the item reaches the screen.
        holder.tvKeyword.text = mList[position].keywordtr_name

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Declared inner so the click listener can reach the adapter's activitySearch and mList.
     */
    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val tvKeyword : TextView = itemView.findViewById(R.id.tvKeyword)

        init {

            // The listener is attached once, when the holder is created. It resolves the item
            // through adapterPosition at tap time, so a recycled holder reports the row it
            // currently shows.
            tvKeyword.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    activitySearch.toSearchResult(mList.get(adapterPosition).keywordtr_name, ActivitySearchResult.SearchType.HOT_KEYWORD)

                }
            })


        }
    }
}
