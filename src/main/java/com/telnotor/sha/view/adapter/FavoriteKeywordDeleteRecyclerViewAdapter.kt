/*
 * Shows a fixed list of saved search keywords as checkable rows, so the user can pick which ones
 * to delete, and reports each pick to the owning delete fragment. The adapter keeps the caller's
 * list by reference and never adds or removes items. A tap on a row flips that item's isSelected
 * flag in place and calls fragment.setDeleteList with the item and its new state. It then rebinds
 * all rows, and onBindViewHolder sets every checkbox from isSelected, so the ticks follow the data
 * and not the recycled view state.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.SearchKeywordEntity
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.view.fragment.FragmentFavoriteKeywordDelete

/**
 * mList is the caller's own list object, so selection flags changed here are also visible to the
 * fragment that built it.
 */
class FavoriteKeywordDeleteRecyclerViewAdapter(
    private val mList: List<SearchKeywordEntity.SearchKeyword>,
    val fragment: FragmentFavoriteKeywordDelete
) :
    RecyclerView.Adapter<FavoriteKeywordDeleteRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_favorite_category_delete, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCategoryName.text = mList[position].keyword
        holder.tvCategoryPlatform.platformTag(PlatformType.getPlatformType(mList[position].platform_id))
        // The checkbox is only ever set from the item's flag, so the tick survives recycling and
        // scrolling.
        holder.cbSelectDelete.isChecked = mList[position].isSelected

        // An empty memo hides the whole memo row. The else branch must set VISIBLE again because a
        // recycled holder may still be hidden from an earlier item.
        if (mList[position].memo.isEmpty()) {
            holder.llMemo.visibility = View.GONE
        } else {
            holder.llMemo.visibility = View.VISIBLE
            holder.tvCategoryMemo.text = mList[position].memo
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    /**
     * リストアイテム単体のView格納クラス
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llCategoryRoot: LinearLayout = itemView.findViewById(R.id.llCategoryRoot)
        val tvCategoryPlatform: TextView = itemView.findViewById(R.id.tvCategoryPlatform)
        val tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName)
        val llMemo: LinearLayout = itemView.findViewById(R.id.llMemo)
        val tvCategoryMemo: TextView = itemView.findViewById(R.id.tvCategoryMemo)
        val cbSelectDelete: CheckBox = itemView.findViewById(R.id.cbSelectDelete)

        /**
         * The listener is attached once per holder, so it reads adapterPosition at tap time
         * instead of a position from a bind.
         */
        init {
            llCategoryRoot.setOnClickListener {
                // NO_POSITION (-1) occurs while the holder is detached or its position is pending
                // after a data change, and indexing mList with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The flag is changed before setDeleteList, so the fragment receives the item
                // already in its new state. notifyDataSetChanged then redraws the checkbox.
                if (mList[adapterPosition].isSelected) {
                    mList[adapterPosition].isSelected = false
                    fragment.setDeleteList(mList[adapterPosition], false)
                    notifyDataSetChanged()
                } else {
                    mList[adapterPosition].isSelected = true
                    fragment.setDeleteList(mList[adapterPosition], true)
                    notifyDataSetChanged()
                }
            }
        }
    }

}
