/*
 * Shows home-page ad banners, each row with an image loaded from the banner's imageUrl and the
 * banner's title. The listener is required and receives both the row position and the banner when
 * a row is tapped.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.data.remote.entity.AdBannerEntity
import com.telnotor.sha.databinding.ItemHomeAdBannerBinding

/**
 * adBannerList is a public val, so callers can read the same list the rows are bound from.
 */
class HomeAdBannerTypeRecyclerViewAdapter constructor(
    val adBannerList: List<AdBannerEntity.AdBanner>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<HomeAdBannerTypeRecyclerViewAdapter.ViewHolder>() {

    // 建立ViewHolder
    inner class ViewHolder(val binding: ItemHomeAdBannerBinding) : RecyclerView.ViewHolder(binding.root)

    // 創造 ViewHolder (步驟1.創造item畫面)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeAdBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // 綁定資料至每一個元件
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val adBanner = adBannerList[position]

        viewHolder.binding.simpleDraweeView.setImageURI(adBanner.imageUrl)
        viewHolder.binding.textViewTitle.text = adBanner.title
        viewHolder.itemView.setOnClickListener {
            // The position is the one captured at bind time, so it matches the banner only while
            // the list stays as it was when bound.
            onItemClickListener.onItemClick(position, adBanner)
        }
    }

    // 取得數量
    override fun getItemCount(): Int {
        return adBannerList.size
    }

    interface OnItemClickListener {

        fun onItemClick(position: Int, adBanner: AdBannerEntity.AdBanner)

    }

}
