/*
 * Lists saved search-record strings as tappable rows, reusing the keyword row layout. Rows display
 * each string with its double quotes removed. Tapping a row passes that same cleaned text to
 * ActivitySearch.toSearchResult.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.view.activity.ActivitySearch
import com.telnotor.sha.view.activity.ActivitySearchResult

/**
 * Stores the caller's ArrayList without copying it, so rows reflect whatever it holds when they
 * are bound.
 */
class KeywordsSearchRecordRecyclerViewAdapter(val activitySearch: ActivitySearch, val mList: ArrayList<String>) : androidx.recyclerview.widget.RecyclerView.Adapter<KeywordsSearchRecordRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_keyword_list, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // Strips every double-quote character, so "\"shoes\"" is shown as shoes.
        holder.tvKeyword.text = mList[position].replace("\"", "")

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val tvKeyword : TextView = itemView.findViewById(R.id.tvKeyword)

        init {

            tvKeyword.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Applies the same stripping as binding so the search receives exactly the
                    // text shown, and uses the same HOT_KEYWORD type as the popular-keyword list.
                    activitySearch.toSearchResult(mList[adapterPosition].replace("\"", ""), ActivitySearchResult.SearchType.HOT_KEYWORD)

                }
            })


        }
    }
}
