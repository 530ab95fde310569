/*
 * Binds search-result auction items to the rows of a RecyclerView owned by FragmentSearchResult
 * and handles taps on those rows. onCreateViewHolder picks one of two layouts from the fragment's
 * mIsGrid flag. onBindViewHolder fills in the price lines, remaining time, bid count and wish-list
 * icon from the shared list, and asks the load-more listener for more data at every tenth row.
 * Each ViewHolder opens the item detail screen when the row is tapped. A tap on the heart sends an
 * add or delete wish-list request through ApiUtil, then writes the new in_wishlist flag back into
 * the same list so that later binds show it.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.UserInfo
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.listener.OnLoadMoreListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityItemDetail
import com.telnotor.sha.view.activity.ActivityLogin
import com.telnotor.sha.view.fragment.FragmentSearchResult

import org.json.JSONException
import org.json.JSONObject

/**
 * [FragmentSearchResult]專屬的Recyclerview Adapter。<br></br>
 * "容器List" 與 "容器Grid" ui不同，因此各自使用不同的layout。
 */
class SearchResultRecyclerViewAdapter(private val mList: List<EntityCategoryItem.ListItem>, private val fragment: FragmentSearchResult) : RecyclerView.Adapter<SearchResultRecyclerViewAdapter.ViewHolder>() {

    /**
     * Set through setOnLoadMoreListener. It must be set before the tenth row is bound, because
     * onBindViewHolder calls it at position 9 and an unset lateinit property throws there.
     */
    private lateinit var mOnLoadMoreListener: OnLoadMoreListener

    /**
     * 依照[FragmentSearchResult]的顯示模式選擇item的layout。
     *
     * @param parent
     * @param viewType
     * @return item view holder for [RecyclerView]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // The layout is chosen once per holder. When mIsGrid is true, item_category_item is
        // inflated; otherwise item_category_item_grid is used. Holders that already exist keep the
        // layout they were inflated with if the flag later changes.
        val view = if (fragment.mIsGrid) inflater.inflate(R.layout.item_category_item, parent, false) else inflater.inflate(R.layout.item_category_item_grid, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ViewUtil.showThumb(holder.sdvImage, mList[position].bImage)
        // Both branches set the visibility because holders are recycled, and a reused holder would
        // otherwise keep the badge state of an earlier item.
        if (mList[position].icon_option.is_New) {
            holder.tvNew.visibility = View.VISIBLE
        } else {
            holder.tvNew.visibility = View.GONE
        }
        holder.tvItemName.text = mList[position].title

        if (fragment.mIsGrid) {
            // With no buy-now price, the second line is cleared and hidden so that a recycled
            // holder does not keep the previous item's buy-now price. Otherwise both the current
            // and buy-now prices are shown, each with its local amount.
            if (mList[position].buy_now_price.isEmpty()) {
                holder.tvCurrentPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_current_price), ToolsUtil.formattedPrice(mList[position].currentPrice),
                        ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
                holder.tvBuyNowPrice.text = ""
                holder.tvBuyNowPrice.visibility = View.GONE
            } else {
                holder.tvCurrentPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_current_price), ToolsUtil.formattedPrice(mList[position].currentPrice),
                        ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
                holder.tvBuyNowPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_bidorbuy), ToolsUtil.formattedPrice(mList[position].buy_now_price),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price_Local)))
                holder.tvBuyNowPrice.visibility = View.VISIBLE
            }
        } else {
            // In list mode the two formatted prices are compared as strings. When they match, the
            // row uses the buy-now label and the local buy-now price; otherwise it uses the
            // current-price label and the local current price.
            if (ToolsUtil.formattedPrice(mList[position].currentPrice) == ToolsUtil.formattedPrice(mList[position].buy_now_price)) {
                holder.tvCurrentPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_category_item_buy_now_price), ToolsUtil.formattedPrice(mList[position].buy_now_price)))
                holder.tvBuyNowPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.category_item_rmb_price), ToolsUtil.formattedPrice(mList[position].buy_now_price_Local)))
            } else {
                holder.tvCurrentPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_category_item_current_price), ToolsUtil.formattedPrice(mList[position].currentPrice)))
                holder.tvBuyNowPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.category_item_rmb_price), ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
            }


        }

        // An empty remaining-time text is treated as an ended auction and shows the expired
        // string. The same text is computed again for the else branch.
        if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)).isEmpty()) {
            holder.tvDay.text = holder.itemView.context.getString(R.string.time_expire)
        } else {
            holder.tvDay.text = String.format(holder.itemView.context.getString(R.string.favorite_item_time_left),
                    ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)))
        }
        holder.tvBidCount.text =
                String.format(holder.itemView.context.getString(R.string.favorite_item_bid_count), mList[position].bids)

        // The same icon mapping is applied in doCallAPI after a successful request, so the bound
        // state and the callback state agree.
        if (mList[position].in_wishlist) {
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        } else {
            holder.imgFavorite.setImageResource(R.drawable.icon_save_active)
        }
        //每10筆觸發一次載入更多
        if ((position + 1) % 10 == 0) {
            // Because the check uses position + 1, this fires at positions 9, 19, 29 and so on. It
            // fires again whenever such a row is re-bound while scrolling, so the listener can
            // receive the same position more than once.
            mOnLoadMoreListener.onLoadMore(position)
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {

        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    /**
     * Holds the child views of one row and wires its two click targets. As an inner class, it
     * reads mList and fragment directly from the adapter.
     */
    inner class ViewHolder //透過item view holder(即每則item的view )的引用來取得該item裡面的子view
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvImage: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.sdvImage)
        val tvNew: TextView = itemView.findViewById<TextView>(R.id.tvNew)
        private val llRoot: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llRoot)
        val tvItemName: TextView = itemView.findViewById<TextView>(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById<TextView>(R.id.tvCurrentPrice)
        val tvBuyNowPrice: TextView = itemView.findViewById<TextView>(R.id.tvBuyNowPrice)
        val tvDay: TextView = itemView.findViewById<TextView>(R.id.tvDay)
        val tvBidCount: TextView = itemView.findViewById<TextView>(R.id.tvBidCount)
        val imgFavorite: ImageView = itemView.findViewById<ImageView>(R.id.imgFavorite)

        init {
            llRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The fragment records the tapped position before the detail screen opens. The
                    // auction ID is passed to ActivityItemDetail in the bundle under KEY_ITEM_ID.
                    fragment.setSelectedPosition(adapterPosition)

                    val bundle = Bundle()
                    bundle.putString("KEY_ITEM_ID", mList[adapterPosition].auctionID)
                    ToolsUtil.ChangeActivity(view.context, ActivityItemDetail::class.java, bundle)
                }
            })

            imgFavorite.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    setWishList(imgFavorite)
                }
            })
        }

        // A member with an empty id is sent to the login screen and no request is made. Otherwise
        // the icon is disabled to block repeated taps until onFinish enables it again, and the
        // current in_wishlist flag decides whether the request deletes or adds.
        internal fun setWishList(selectedImageView: ImageView?) {
            if (UserInfo.member_id.isEmpty()) {
                ToolsUtil.ChangeActivity(itemView.context, ActivityLogin::class.java, null)
            } else {
                selectedImageView?.isEnabled = false
                if (mList[adapterPosition].in_wishlist) {
                    doCallAPI(true, selectedImageView!!, adapterPosition)
                } else {
                    doCallAPI(false, selectedImageView!!, adapterPosition)
                }
            }
        }

        // position is captured when the request starts, and the callback writes to that list entry
        // instead of reading adapterPosition again.
        private fun doCallAPI(isDelete: Boolean, selectedImageView: ImageView, position: Int) {
            val onCallServerListener = object : OnCallServerListener {

                override fun onStart() {

                }

                override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                    // The callbacks do nothing once the fragment is no longer added, so no toast
                    // or icon change is attempted after it has been detached.
                    if (fragment.isAdded) {
                        try {
                            if (false) {
                                throw JSONException("")
                            }
                            if (responseCode == ResponseCode.SUCCESS) {
                                // On success the stored flag becomes the opposite of the request
                                // type: a delete leaves it false and an add leaves it true.
                                mList[position].in_wishlist = !isDelete
                                if (mList[position].in_wishlist) {
                                    selectedImageView.setImageResource(R.drawable.icon_saved)
                                } else {
                                    selectedImageView.setImageResource(R.drawable.icon_save_active)
                                }
                            } else {
                                // A non-success code shows the server's message and leaves both
                                // the flag and the icon unchanged.
                                Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        } catch (e: JSONException) {
                            Toast.makeText(itemView.context, itemView.context.getString(R.string.common_system_err), Toast.LENGTH_SHORT)
                                .show()
                        }

                    }
                }

                // A request failure shows the generic system-error string rather than errMsg.
                override fun onFail(errMsg: String) {
                    if (fragment.isAdded) {
                        Toast.makeText(itemView.context, itemView.context.getString(R.string.common_system_err), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onFinish() {
                    if (fragment.isAdded) {
                        selectedImageView.isEnabled = true
                    }
                }
            }

            // isDelete selects the endpoint. Both calls receive the same listener and the item's
            // auctionID.
            if (isDelete) {
                ApiUtil.deleteWishListV2(mList[position].auctionID, onCallServerListener)
            } else {
                ApiUtil.addWishListV2(mList[position].auctionID, onCallServerListener)
            }
        }
    }
}
