/*
 * Lists categories with their name, memo and platform label, and hands taps back to the owning
 * fragment. A tap on the row layout passes the item at the holder's current position to
 * showCategoryItems. A tap on the memo text passes it to showUpdateDialog instead. The adapter
 * keeps no state beyond the list it was given, which it reads by position on each bind and click.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityGetCategoryList
import com.telnotor.sha.fragments.FragmentFavoriteCategory
import com.telnotor.sha.utils.ToolsUtil

class FavoriteCategoryRecyclerViewAdapter(private val context:Context,private val mList:List<EntityGetCategoryList.ListItem>,val fragment:FragmentFavoriteCategory) : RecyclerView.Adapter<FavoriteCategoryRecyclerViewAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val item = LayoutInflater.from(context).inflate(R.layout.item_favorite_category,parent,false)
        return ViewHolder(item)
    }

    /**
     * Name and memo are copied straight from the item. The memo view's visibility is never touched
     * here, so an empty memo just sets empty text.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvCategoryListName.text = mList[position].name
        holder.tvCategoryListMemo.text= mList[position].memo
        ToolsUtil.setPlatform(context,mList[position].platform_id,holder.tvCategoryListPlatform)
    }

    override fun getItemCount(): Int {
       return mList.size
    }

    inner class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
    {
        private val rlCategoryList = itemView.findViewById(R.id.rlCategoryList) as RelativeLayout
        val tvCategoryListPlatform  = itemView.findViewById(R.id.tvCategoryListPlatform) as TextView
        val tvCategoryListName = itemView.findViewById(R.id.tvCategoryListName) as TextView
        val tvCategoryListMemo = itemView.findViewById(R.id.tvCategoryListMemo) as TextView
        /**
         * The memo text has its own listener, so a tap on it goes to showUpdateDialog. Both
         * listeners read adapterPosition at click time, so they act on the row the holder shows
         * now, not the one it was created for.
         */
        init
        {
           rlCategoryList.setOnClickListener(object :View.OnClickListener
           {
               override fun onClick(it: View?)
               {
                   fragment.showCategoryItems(mList[adapterPosition])
               }
           })
            tvCategoryListMemo.setOnClickListener(object :View.OnClickListener
            {
                override fun onClick(it: View?)
                {
                    fragment.showUpdateDialog(mList[adapterPosition])
                }
            })

        }
    }

}
