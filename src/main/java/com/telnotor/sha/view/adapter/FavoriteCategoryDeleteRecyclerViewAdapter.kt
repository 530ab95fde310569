/*
 * Shows favorite categories with a checkbox so the user can mark entries for deletion. Each row
 * shows a name, a platform tag, an optional memo and the item's isSelected flag. Tapping a row
 * flips that flag on the shared list item, tells the owning fragment whether to add or drop the
 * item, and redraws the list. The list and the fragment's delete list therefore have to change
 * together, and the only place that happens is the row click listener.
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
import com.telnotor.sha.data.remote.entity.EntityGetCategoryList
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.view.fragment.FragmentFavoriteCategoryDelete

/**
 * The list is mutable because selection is written back into its items; the fragment receives the
 * same item objects the adapter holds.
 */
class FavoriteCategoryDeleteRecyclerViewAdapter (
        private val mList: MutableList<EntityGetCategoryList.ListItem>,
        val fragment: FragmentFavoriteCategoryDelete
) : RecyclerView.Adapter<FavoriteCategoryDeleteRecyclerViewAdapter.ViewHolder>(){

    // 此固定用法
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_favorite_category_delete, parent, false)
        return ViewHolder(view)
    }

    // 綁定資料
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCategoryName.text = mList[position].name

        // The numeric platform_id is turned into a PlatformType, and the platformTag extension
        // then styles the text view.
        holder.tvCategoryPlatform.platformTag(PlatformType.getPlatformType(mList[position].platform_id))

        // Set on every bind because holders are recycled. Without it, a reused row could show the
        // previous item's checked state.
        holder.cbSelectDelete.isChecked = mList[position].isSelected

        // 當註解是空的註解就不要顯示
        if(mList[position].memo.isEmpty()){
            // Both branches set visibility, so a recycled row that hid its memo shows it again for
            // an item that has one.
            holder.llMemo.visibility = View.GONE
        }else{
            holder.llMemo.visibility = View.VISIBLE
            holder.tvCategoryMemo.text = mList[position].memo
        }
    }

    // 取列表大小
    override fun getItemCount(): Int {
        return mList.size
    }

    // 呼叫UI物件
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only the root layout takes clicks. The checkbox has no listener of its own and just
         * mirrors isSelected on the next bind.
         */
        private val llCategoryRoot: LinearLayout = itemView.findViewById(R.id.llCategoryRoot)
        val tvCategoryPlatform: TextView = itemView.findViewById(R.id.tvCategoryPlatform) // 平台
        val tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName) // 標題
        val llMemo: LinearLayout = itemView.findViewById(R.id.llMemo)
        val tvCategoryMemo: TextView = itemView.findViewById(R.id.tvCategoryMemo) // 註解
        val cbSelectDelete: CheckBox = itemView.findViewById(R.id.cbSelectDelete)

        init {
            llCategoryRoot.setOnClickListener{
                // A holder has no position while it is being removed or laid out again. Indexing
                // mList with -1 would throw, so the click is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // 判斷是否已選取
                if(mList[adapterPosition].isSelected){
                    // 如果已勾選要刪除，那要取消
                    mList[adapterPosition].isSelected = false
                    // The flag is changed before the fragment is notified, so the fragment gets
                    // the item with its new state. The boolean says whether to remove or add it.
                    fragment.setDeleteList(mList[adapterPosition], false)

                    // 更新畫面
                    notifyDataSetChanged()
                } else {
                    // 如果未勾選，那要勾選刪除
                    mList[adapterPosition].isSelected = true
                    // notifyDataSetChanged rebinds every row, and that is what refreshes the
                    // checkbox from the updated flag.
                    fragment.setDeleteList(mList[adapterPosition], true)

                    // 更新畫面
                    notifyDataSetChanged()
                }

            }
        } // Init
    } // ViewHolder
}
