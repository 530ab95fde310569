/*
 * Shows favorite sellers as a checklist for deletion: each row binds a seller's id, platform
 * label, checkbox state and optional memo from the shared mList, and a tap on the row flips that
 * item's isSelected flag. The selection state lives on the list items themselves, not in the
 * views. Each toggle is reported to the owning FragmentFavoriteSellerDelete through setDeleteList,
 * with the item and its new state, before the whole list is redrawn.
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
import com.telnotor.sha.entities.EntityGetSellerList
import com.telnotor.sha.fragments.FragmentFavoriteSellerDelete
import com.telnotor.sha.utils.ToolsUtil

class FavoriteSellerDeleteRecyclerViewAdapter(private val context: Context, private val mList: MutableList<EntityGetSellerList.ListItem>, val fragment: FragmentFavoriteSellerDelete) : RecyclerView.Adapter<FavoriteSellerDeleteRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_favorite_seller_delete , parent ,false)
        return ViewHolder(itemView)
    }

    /**
     * Every field is rewritten on each bind because holders are recycled, and the checkbox simply
     * mirrors the item's isSelected flag, so a reused row never shows an earlier item's tick.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

        holder!!.tvFavoriteSellerName.text = mList[position].id
        ToolsUtil.setPlatform(context, mList[position].platform_id, holder.tvFavoriteSellerPlatform)
        holder.cbSelectDelete.isChecked = mList[position].isSelected

        // Both branches set visibility explicitly, since a recycled row may still hold the
        // previous item's state; an empty memo hides the whole memo block instead of leaving a
        // blank line.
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

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvFavoriteSellerPlatform: TextView = itemView.findViewById(R.id.tvFavoriteSellerPlatform)
        val tvFavoriteSellerName: TextView = itemView.findViewById(R.id.tvFavoriteSellerName)
        val llMemo: LinearLayout = itemView.findViewById(R.id.llMemo)
        val tvFavoriteSellerMemo: TextView = itemView.findViewById(R.id.tvFavoriteSellerMemo)
        val cbSelectDelete: CheckBox = itemView.findViewById(R.id.cbSelectDelete)

        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)

        init {
            // Toggles the row's selection and keeps the fragment's delete list in sync
            llRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // adapterPosition is NO_POSITION while the row is being removed or the data
                    // has changed and not yet been laid out, and indexing mList with it would
                    // throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    if (mList[adapterPosition].isSelected) {
                        mList[adapterPosition].isSelected = false
                        fragment.setDeleteList(mList[adapterPosition], false)

                        // A full refresh rebinds every row, so the tapped row's checkbox picks up
                        // the new isSelected value in onBindViewHolder.
                        notifyDataSetChanged()

                    } else {
                        mList[adapterPosition].isSelected = true
                        fragment.setDeleteList(mList[adapterPosition], true)

                        notifyDataSetChanged()

                    }
                }

            })
        }

    }

}
