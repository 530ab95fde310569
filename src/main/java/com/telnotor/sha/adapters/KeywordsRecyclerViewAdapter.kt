/*
 * Shows popular keywords from EntityPopularKeywords items as a list of text rows. A tap on a row
 * asks the hosting ActivitySearch to open results for that keyword as a HOT_KEYWORD search.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivitySearch
import com.telnotor.sha.activities.ActivitySearchResult
import com.telnotor.sha.entities.EntityPopularKeywords

class KeywordsRecyclerViewAdapter(private val context: Context, private val mList: List<EntityPopularKeywords.ListItem>) :
    RecyclerView.Adapter<KeywordsRecyclerViewAdapter.ViewHolder>() {

    /**
     * The context must be an ActivitySearch; any other Context makes this cast throw when the
     * adapter is constructed.
     */
    val activity = context as ActivitySearch

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeyword: TextView

        init {
            tvKeyword = itemView.findViewById(R.id.tvKeyword)
            // adapterPosition is read at tap time, so the keyword sent matches the row currently
            // bound to this holder.
            tvKeyword.setOnClickListener {
                activity.toSearchResult(mList[adapterPosition].keywordtr_name,ActivitySearchResult.SearchType.HOT_KEYWORD)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_keyword_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvKeyword.text = mList[position].keywordtr_name
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
