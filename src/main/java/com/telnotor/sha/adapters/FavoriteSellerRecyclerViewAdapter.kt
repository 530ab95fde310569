/*
 * Lists favorite sellers with their id, memo and platform label, and sends taps to two different
 * actions. A tap on the row container opens ActivitySellerProducts through
 * ToolsUtil.ChangeActivity, passing the seller id and platform_id in a Bundle. A tap on the memo
 * text instead asks the owning FragmentFavoriteSeller to show its update dialog for that item.
 * Both listeners are attached once per ViewHolder and read the item by adapterPosition at click
 * time, so they follow whichever row the holder is currently bound to.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivitySellerProducts
import com.telnotor.sha.entities.EntityGetSellerList
import com.telnotor.sha.fragments.FragmentFavoriteSeller
import com.telnotor.sha.utils.ToolsUtil

class FavoriteSellerRecyclerViewAdapter(private val context: Context, private val mList: MutableList<EntityGetSellerList.ListItem>, val fragment: FragmentFavoriteSeller) : RecyclerView.Adapter<FavoriteSellerRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_favorite_seller , parent ,false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

        holder!!.tvFavoriteSellerName.text = mList[position].id
        // The memo is written without an empty check, so an empty memo leaves the memo TextView
        // blank.
        holder.tvFavoriteSellerMemo.text = mList[position].memo
        ToolsUtil.setPlatform(context, mList[position].platform_id, holder.tvFavoriteSellerPlatform)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvFavoriteSellerPlatform: TextView = itemView.findViewById(R.id.tvFavoriteSellerPlatform)
        val tvFavoriteSellerName: TextView = itemView.findViewById(R.id.tvFavoriteSellerName)
        val tvFavoriteSellerMemo: TextView = itemView.findViewById(R.id.tvFavoriteSellerMemo)

        private val rlFavoriteSeller: RelativeLayout = itemView.findViewById(R.id.rlFavoriteSeller)

        init {
            rlFavoriteSeller.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val b = Bundle()
                    // KEY_SELLER and KEY_PLATFORM are the names under which the opened activity
                    // has to read these two strings back.
                    b.putString("KEY_SELLER", mList[adapterPosition].id)
                    b.putString("KEY_PLATFORM", mList[adapterPosition].platform_id)
                    ToolsUtil.ChangeActivity(context, ActivitySellerProducts::class.java, b)
                }
            })
            tvFavoriteSellerMemo.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    fragment.showUpdateDialog(mList[adapterPosition])
                }
            })
        }

    }

}
