/*
 * Shows a list of favorite sellers, each row with the seller's platform tag, name and memo. Rows
 * are inflated from item_favorite_seller and filled in onBindViewHolder from the list given at
 * construction, which the adapter only reads. Tapping a row opens ItemBySellerActivity with the
 * seller's id, platform id and name in a Bundle. Tapping the memo hands the row's list item to the
 * owning fragment's showUpdateDialog.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetSellerList
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ItemBySellerActivity
import com.telnotor.sha.view.fragment.FragmentFavoriteSeller

class FavoriteSellerRecyclerViewAdapter(
    private val mList: List<EntityGetSellerList.ListItem>,
    val fragment: FragmentFavoriteSeller
)
    : RecyclerView.Adapter<FavoriteSellerRecyclerViewAdapter.ViewHolder>() {

    // 建立ViewHolder
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // 宣告元件
        private val rlFavoriteSeller: RelativeLayout = itemView.findViewById(R.id.rlFavoriteSeller)
        val tvFavoriteSellerPlatform: TextView = itemView.findViewById(R.id.tvFavoriteSellerPlatform)
        val tvFavoriteSellerName: TextView = itemView.findViewById(R.id.tvFavoriteSellerName)
        val tvFavoriteSellerMemo: TextView = itemView.findViewById(R.id.tvFavoriteSellerMemo)

        /**
         * Listeners are attached once per holder and read adapterPosition only when tapped, so a
         * recycled holder acts on the row it currently shows, not on the row it was first created
         * for.
         */
        init {
            rlFavoriteSeller.setOnClickListener{
                val bundle = Bundle().apply {
                    putString("EXTRA_SELLER_ID", mList[adapterPosition].id)
                    putString("EXTRA_PLATFORM_ID", mList[adapterPosition].platform_id)
                    putString("EXTRA_SELLER_NAME", mList[adapterPosition].name)
                }
                ToolsUtil.ChangeActivity(it.context, ItemBySellerActivity::class.java, bundle)
            }
            tvFavoriteSellerMemo.setOnClickListener {
                // The whole list item is passed, not only the memo text this view shows.
                fragment.showUpdateDialog(mList[adapterPosition])
            }
        }
    }

    // 綁定資料至每一個元件
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvFavoriteSellerName.text = mList[position].name
        holder.tvFavoriteSellerMemo.text = mList[position].memo
        // The raw platform_id is first mapped to a PlatformType, and the tag view is styled from
        // that type.
        holder.tvFavoriteSellerPlatform.platformTag(PlatformType.getPlatformType(mList[position].platform_id))
    }

    // 創造 ViewHolder (步驟1.創造item畫面)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_favorite_seller,
            parent, false)
        return ViewHolder(view)
    }

    // 取得數量
    override fun getItemCount(): Int {
        // The row count always follows the list given at construction, so a changed list must be
        // followed by a notify call.
        return mList.size
    }
}
