/*
 * Lists saved search records from a string list, and a tap on a record hands it to the hosting
 * ActivitySearch as a HOT_KEYWORD search. Double quotes are removed both when the record is shown
 * and when it is searched, so the text shown is the text searched.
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

import java.util.ArrayList

class KeywordsSearchRecordRecyclerViewAdapter(private val context: Context, private val mList: ArrayList<String>) :
    RecyclerView.Adapter<KeywordsSearchRecordRecyclerViewAdapter.ViewHolder>() {

    /**
     * Throws ClassCastException if the adapter is created with a context that is not an
     * ActivitySearch.
     */
    val activity = context as ActivitySearch

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeyword: TextView

        init {
            tvKeyword = itemView.findViewById(R.id.tvKeyword)
            tvKeyword.setOnClickListener {
                //去掉记录中的引号
                activity.toSearchResult(mList[adapterPosition].replace("\"",""),ActivitySearchResult.SearchType.HOT_KEYWORD)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_keyword_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // For example, a record stored with surrounding double quotes around shoes is shown as
        // plain shoes.
        holder!!.tvKeyword.text = mList[position].replace("\"","")
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
