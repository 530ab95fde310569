/*
 * Shows categories as rows that the user can tick for deletion. The tick state lives in each list
 * item's isSelected flag, not in the views. onBindViewHolder copies that flag into the checkbox. A
 * tap on a row's root layout flips the flag, passes the item and its new state to the fragment's
 * setDeleteList, and redraws the whole list. The items are changed in place, so the caller that
 * passed mList sees the same selection.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityGetCategoryList
import com.telnotor.sha.fragments.FragmentFavoriteCategoryDelete
import com.telnotor.sha.utils.ToolsUtil

class FavoriteCategoryDeleteRecyclerViewAdapter(private val context:Context,private val mList:List<EntityGetCategoryList.ListItem>,val fragment:FragmentFavoriteCategoryDelete) : RecyclerView.Adapter<FavoriteCategoryDeleteRecyclerViewAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val item = LayoutInflater.from(context).inflate(R.layout.item_favorite_category_delete,parent,false)
        return ViewHolder(item)
    }

    /**
     * Every view property is set on each bind because a recycled holder still carries the checkbox
     * state and memo visibility of the row it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.tvCategoryName.text = mList[position].name
        ToolsUtil.setPlatform(context,mList[position].platform_id,holder.tvCategoryPlatform)
        holder.cbSelectDelete.isChecked  = mList[position].isSelected
        // An empty memo hides the whole memo row. For example, memo "" gives GONE, while memo "x"
        // makes the row VISIBLE and fills in the text. Both branches are needed to undo whatever a
        // recycled holder was last set to.
        if (mList[position].memo.length ==0)
        {
            holder.llMemo.visibility=View.GONE
        }
        else
        {
            holder.llMemo.visibility=View.VISIBLE
            holder.tvCategoryMemo.text=mList[position].memo
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView)
    {
        private val llCategoryRoot = itemView.findViewById(R.id.llCategoryRoot) as LinearLayout
        val tvCategoryPlatform  = itemView.findViewById(R.id.tvCategoryPlatform) as TextView
        val tvCategoryName = itemView.findViewById(R.id.tvCategoryName) as TextView

        val llMemo = itemView.findViewById(R.id.llMemo) as LinearLayout
        val tvCategoryMemo = itemView.findViewById(R.id.tvCategoryMemo) as TextView
        val cbSelectDelete = itemView.findViewById(R.id.cbSelectDelete) as CheckBox

        init
        {
            // The root layout takes the tap, not the checkbox. The checkbox only mirrors
            // isSelected once notifyDataSetChanged rebinds the rows.
            llCategoryRoot.setOnClickListener(object :View.OnClickListener
            {
                override fun onClick(it: View?)
                {
                    // adapterPosition is NO_POSITION (-1) while the holder has no valid position,
                    // for example between notifyDataSetChanged and the next layout. Indexing mList
                    // with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    // Both branches flip the flag, tell the fragment the new state, then refresh
                    // so onBindViewHolder redraws the checkbox from the flag.
                    if (mList[adapterPosition].isSelected)
                    {
                        mList[adapterPosition].isSelected =false
                        fragment.setDeleteList(mList[adapterPosition],false)
                        notifyDataSetChanged()
                    }
                    else
                    {
                        mList[adapterPosition].isSelected =true
                        fragment.setDeleteList(mList[adapterPosition],true)
                        notifyDataSetChanged()
                    }

                }
            })

        }
    }

}
