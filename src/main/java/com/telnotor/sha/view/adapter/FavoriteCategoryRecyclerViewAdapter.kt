/*
 * Lists favorite categories with name, memo and platform tag, and sends taps back to the owning
 * fragment. A tap on the row hands the item to showCategoryItems, and a tap on the memo text hands
 * it to showUpdateDialog. The adapter keeps no selection state and does not change the list
 * itself.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetCategoryList
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.view.fragment.FragmentFavoriteCategory

class FavoriteCategoryRecyclerViewAdapter (
        private val mList: MutableList<EntityGetCategoryList.ListItem>,
        val fragment: FragmentFavoriteCategory
) : RecyclerView.Adapter<FavoriteCategoryRecyclerViewAdapter.ViewHolder>(){

    // 此固定用法
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_category, parent, false)
        return ViewHolder(view)
    }

    // 綁定資料
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCategoryListName.text = mList[position].name
        // The memo is assigned even when empty, unlike the delete adapter, which hides the memo
        // row.
        holder.tvCategoryListMemo.text = mList[position].memo

        holder.tvCategoryListPlatform.platformTag(PlatformType.getPlatformType(mList[position].platform_id))
    }

    // 取列表大小
    override fun getItemCount(): Int {
        return mList.size
    }

    // 呼叫UI物件
    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rlCategoryList: RelativeLayout = itemView.findViewById(R.id.rlCategoryList) // 根View
        val tvCategoryListPlatform: TextView = itemView.findViewById(R.id.tvCategoryListPlatform) // 平台
        val tvCategoryListName: TextView = itemView.findViewById(R.id.tvCategoryListName) // 標題
        val tvCategoryListMemo: TextView = itemView.findViewById(R.id.tvCategoryListMemo) // 註解

        /**
         * Listeners are set once per holder, not per bind. They look up the item at click time
         * through adapterPosition, so they always act on the row's current item.
         */
        init {
            // 整個範圍被選取
            rlCategoryList.setOnClickListener{
                fragment.showCategoryItems(mList[adapterPosition])
            }

            // 註解範圍被選取
            tvCategoryListMemo.setOnClickListener{
                // The memo text view has its own listener, so tapping the memo opens the update
                // dialog for that item rather than the category items.
                fragment.showUpdateDialog(mList[adapterPosition])
            }

        } // Init

    } // ViewHolder
}
