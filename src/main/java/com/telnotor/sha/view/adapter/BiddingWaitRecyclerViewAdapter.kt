/*
 * Shows a fixed list of auctions the user is bidding on, one row per item, with thumbnail,
 * platform tag, title, prices, remaining time and a status label. RecyclerView calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it from the list entry at that
 * position. Each ViewHolder attaches its two click handlers once, when it is built. Tapping the
 * row opens the item detail screen with the item id in a Bundle. Tapping the button stores a
 * BidingData record and then starts the bidding screen.
 */
package com.telnotor.sha.view.adapter

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.BidingData
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityBiding
import com.telnotor.sha.view.activity.ItemDetailActivity

class BiddingWaitRecyclerViewAdapter(private val mList: List<EntityMyAuctionDetail.ListItem>): RecyclerView.Adapter<BiddingWaitRecyclerViewAdapter.ViewHolder>() {

    // 创建新View，被LayoutManager所调用
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val viewBiddingOrder = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_bidding_order, viewGroup, false)
        return ViewHolder(viewBiddingOrder)
    }

    // 填充数据onBindViewHolder方法，作用是将数组中的数据添加到布局相应的位置上
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // 获取图片
        ViewUtil.showThumb(viewHolder.sdvItemPic, mList[position].image1)
        // 指定平台标签
        viewHolder.tvPlatform.platformTag(PlatformType.getPlatformType(mList[position].aucorder_platform_id))
        viewHolder.tvItemName.text = mList[position].aucorder_title
        // 價格
        viewHolder.tvMyBidding.text = Html.fromHtml(String.format(viewHolder.itemView.context.getString(R.string.bidding_waiting_my_bidding), ToolsUtil.formattedPrice(mList[position].aucorder_maxbid), ToolsUtil.formattedPrice(mList[position].aucorder_maxbidLocal)))
        viewHolder.tvCurrentPrice.text = Html.fromHtml(String.format(viewHolder.itemView.context.getString(R.string.bidding_waiting_current_bidding), ToolsUtil.formattedPrice(mList[position].aucorder_currentprice), ToolsUtil.formattedPrice(mList[position].aucorder_currentpriceLocal)))
        // A buy-now price of "0" means the item has no buy-now option, so the line is hidden.
        // Visibility is set in both branches because a recycled holder may still carry the state
        // of an earlier row.
        if(mList[position].aucorder_bidorbuy == "0"){
            viewHolder.tvBidOrBuy.visibility = View.GONE
        } else {
            viewHolder.tvBidOrBuy.visibility = View.VISIBLE
            viewHolder.tvBidOrBuy.text = Html.fromHtml(String.format(viewHolder.itemView.context.getString(R.string.bidding_waiting_buy_now), ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuy), ToolsUtil.formattedPrice(mList[position].aucorder_bidorbuyLocal)))
        }
        // 剩餘時間
        if(ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)).isEmpty()) {
            // The remaining time is worked out from endTimeLocal when the row is bound. Empty
            // formatted text shows the expired label; any other text is put into the time-left
            // format. The text then stays the same until the row is bound again.
            viewHolder.tvTime.text = viewHolder.itemView.context.getString(R.string.time_expire)
        } else {
            viewHolder.tvTime.text =
                String.format(viewHolder.itemView.context.getString(R.string.favorite_item_time_left), ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)))
        }

        // 狀態
        viewHolder.tvStatus.text = viewHolder.itemView.context.getString(R.string.bidding_waiting_bid)
    }

    override fun getItemCount() = mList.size

    // 自定義的ViewHolder,持有每個Item的的所有界面元素
    inner class ViewHolder: RecyclerView.ViewHolder {
        /**
         * These initializers run inside the secondary constructor, after super(itemView) and
         * before its body, so every view is found before the listeners below are attached to it.
         */
        var llItemRoot = itemView.findViewById<LinearLayout>(R.id.llItemRoot)
        val sdvItemPic = itemView.findViewById<SimpleDraweeView>(R.id.sdvItemPic)
        val tvPlatform = itemView.findViewById<TextView>(R.id.tvPlatform)
        val tvItemName = itemView.findViewById<TextView>(R.id.tvItemName)
        val tvCurrentPrice = itemView.findViewById<TextView>(R.id.tvCurrentPrice)
        val tvBidOrBuy = itemView.findViewById<TextView>(R.id.tvBidOrBuy)
        val tvMyBidding = itemView.findViewById<TextView>(R.id.tvMyBidding)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val tvStatus = itemView.findViewById<TextView>(R.id.tvStatus)
        private val btnBiddingFunction = itemView.findViewById<Button>(R.id.btnBiddingFunction)
        constructor(itemView: View) : super(itemView) {
            // Listeners are set once per holder and read adapterPosition only when clicked, so
            // they act on whichever row the recycled holder is showing at that moment.
            llItemRoot.setOnClickListener {
                // 跳至商品詳細頁
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", mList[adapterPosition].aucorder_itemid)
                ToolsUtil.ChangeActivity(it.context, ItemDetailActivity::class.java, bundle)
            }

            btnBiddingFunction.setOnClickListener {
                // The bid is saved as a regular bid: isBuyNow is false and purchaseType is null.
                // It is saved before ActivityBiding starts. The Intent carries no extras, so the
                // item id is handed over only through the saved BidingData.
                val bidingData = BidingData()
                bidingData.itemId = mList[adapterPosition].aucorder_itemid
                bidingData.isBuyNow = false
                bidingData.purchaseType = null
                bidingData.saveData()

                val intent = Intent(it.context, ActivityBiding::class.java)
                it.context.startActivity(intent)
            }
        }
    }

}
