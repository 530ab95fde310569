/*
 * Shows a fixed list of favorite sellers as checkable rows so the user can pick which ones to
 * delete, and reports every pick to the owning delete fragment. Each row shows the seller name, a
 * platform tag and, when it is not empty, a memo. A tap on the row root flips the item's
 * isSelected flag in the shared list, calls fragment.setDeleteList with the item and its new
 * state, and rebinds all rows. The checkbox is only set during bind from that flag, so the flag is
 * the single source of each row's tick.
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
import com.telnotor.sha.data.remote.entity.EntityGetSellerList
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.view.fragment.FragmentFavoriteSellerDelete

/**
 * The list is held by reference, so flags changed here are seen by the caller. The adapter never
 * changes the list's size.
 */
class FavoriteSellerDeleteRecyclerViewAdapter(
    private val mList: List<EntityGetSellerList.ListItem>,
    val fragment: FragmentFavoriteSellerDelete
) :
    RecyclerView.Adapter<FavoriteSellerDeleteRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_favorite_seller_delete, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvFavoriteSellerName.text = mList[position].name
        holder.tvFavoriteSellerPlatform.platformTag(PlatformType.getPlatformType(mList[position].platform_id))
        // The tick comes from the data on every bind, so recycled holders never keep a stale
        // checkbox state.
        holder.cbSelectDelete.isChecked = mList[position].isSelected

        // VISIBLE must be set again in the else branch, because a recycled holder may have been
        // hidden for an earlier seller with no memo.
        if (mList[position].memo.isEmpty()) {
            holder.llMemo.visibility = View.GONE
        } else {
            holder.llMemo.visibility = View.VISIBLE
            holder.tvFavoriteSellerMemo.text = mList[position].memo
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    /**
     * リストアイテム単体のView格納クラス
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvFavoriteSellerPlatform: TextView = itemView.findViewById(R.id.tvFavoriteSellerPlatform)
        val tvFavoriteSellerName: TextView = itemView.findViewById(R.id.tvFavoriteSellerName)
        val llMemo: LinearLayout = itemView.findViewById(R.id.llMemo)
        val tvFavoriteSellerMemo: TextView = itemView.findViewById(R.id.tvFavoriteSellerMemo)
        val cbSelectDelete: CheckBox = itemView.findViewById(R.id.cbSelectDelete)

        /**
         * Only llRoot gets the listener, and it is set once per holder. So the current row is
         * found from adapterPosition at tap time.
         */
        init {
            llRoot.setOnClickListener {
                // This skips taps while the holder has no valid position, for example during a
                // pending data change, when -1 would be an invalid index.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Toggle: the item is updated before it is passed to setDeleteList, so the
                // fragment sees the new state. notifyDataSetChanged then makes the checkbox match
                // it.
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
