/*
 * Shows category names in a list and hands the tapped category back to the hosting
 * ActivityChooseCategory.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityChooseCategory
import com.telnotor.sha.entities.EntityGetCategory

class GetCategoryRecyclerViewAdapter(private val context: Context, private val mList : MutableList<EntityGetCategory.ListItem>) : RecyclerView.Adapter<GetCategoryRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_category , parent ,false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // Only the name is displayed, but the whole ListItem is what goes back to the activity on
        // a tap.
        holder!!.tvCategoryTitle.text = mList[position].name
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvCategoryTitle: TextView = itemView.findViewById(R.id.tvCategoryTitle)

        init {
            // The adapter must be created with an ActivityChooseCategory as its context, because
            // the click casts context to that type and passes the item at the holder's current
            // adapterPosition to setSelectedCategory; any other Context makes the cast throw
            // ClassCastException.
            llRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    (context as ActivityChooseCategory).setSelectedCategory(mList[adapterPosition])
                }
            })

        }
    }

}
