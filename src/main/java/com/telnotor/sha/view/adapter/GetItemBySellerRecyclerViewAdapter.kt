/*
 * Binds a seller's auction listings from the list handed in by ActivitySellerProducts to
 * RecyclerView rows, showing image, prices, remaining time, bid count and wishlist state. The
 * adapter reads the activity's mIsGrid flag both when inflating rows and when binding, so both
 * choices follow that flag. Binding the tenth, twentieth and each later tenth row asks the
 * registered OnLoadMoreListener for more data. Each ViewHolder handles row taps by opening
 * ItemDetailActivity and favorite taps by calling the add or delete wishlist API, then updating
 * both the list entry and the icon.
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
import com.telnotor.sha.data.remote.entity.EntityGetItemBySeller
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.listener.OnLoadMoreListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.activity.ActivityLogin
import com.telnotor.sha.view.activity.ActivitySellerProducts
import org.json.JSONException
import org.json.JSONObject

/**
 * mList is read by index in binding and click handling, so every position the RecyclerView reports
 * must exist in it.
 */
class GetItemBySellerRecyclerViewAdapter(
        internal val activitySellerProducts: ActivitySellerProducts,
        internal val mList: List<EntityGetItemBySeller.ListItem>) : RecyclerView.Adapter<GetItemBySellerRecyclerViewAdapter.ViewHolder>() {
    /**
     * Must be set through setOnLoadMoreListener before any row at position 9, 19, 29 and so on is
     * bound, or reading this lateinit property throws.
     */
    private lateinit var mOnLoadMoreListener: OnLoadMoreListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View
        // A true mIsGrid inflates item_category_item and false inflates item_category_item_grid;
        // both layouts must provide every view id the ViewHolder looks up.
        if (activitySellerProducts.mIsGrid) {
            view = inflater.inflate(R.layout.item_category_item, parent, false)
        } else {
            view = inflater.inflate(R.layout.item_category_item_grid, parent, false)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.sdvImage.setImageURI(mList[position].bImage)
        if (mList[position].icon_option.is_New) {
            holder.tvNew.visibility = View.VISIBLE
        } else {
            holder.tvNew.visibility = View.GONE
        }
        holder.tvItemName.text = mList[position].title
        // Uses the same mIsGrid flag as onCreateViewHolder, so the price layout chosen here
        // matches the inflated row.
        if (activitySellerProducts.mIsGrid) {
            ViewUtil.showThumb(holder.sdvImage, mList[position].bImage)
            holder.tvCurrentPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_current_price),
                    ToolsUtil.formattedPrice(mList[position].currentPrice),
                    ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
            // An empty buy_now_price hides the buy-now line and clears its text so a recycled row
            // shows no stale price.
            if (!mList[position].buy_now_price.isEmpty()) {
                holder.tvBuyNowPrice.visibility = View.VISIBLE
                holder.tvBuyNowPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_bidorbuy),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price_Local)))
            } else {
                holder.tvBuyNowPrice.text = ""
                holder.tvBuyNowPrice.visibility = View.GONE
            }
        } else {
            holder.sdvImage.setImageURI(mList[position].bImage)
            // Compares formatted strings, so prices that format alike take the buy-now branch; for
            // example currentPrice and buy_now_price both formatting to the same text shows the
            // buy-now label with buy_now_price_Local, otherwise the current-price label with
            // currentPriceLocal.
            if (ToolsUtil.formattedPrice(mList[position].currentPrice) == ToolsUtil
                            .formattedPrice(mList[position].buy_now_price)) {
                holder.tvCurrentPrice.text = (Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_category_item_buy_now_price),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price))))

                holder.tvBuyNowPrice.text = (Html.fromHtml(String.format(holder.itemView.context.getString(R.string.category_item_rmb_price),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price_Local))))
            } else {
                holder.tvCurrentPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_category_item_current_price),
                        ToolsUtil.formattedPrice(mList[position].currentPrice)))

                holder.tvBuyNowPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.category_item_rmb_price),
                        ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
            }
        }

        // An empty string from formatRemainingTimeFirstBigText is treated as an ended auction and
        // shows the expire text instead of a time-left label.
        val remainingTimeDiff = ToolsUtil.getRemainMillis(mList[position].endTimeLocal)
        val remainingTime = ToolsUtil.formatRemainingTimeFirstBigText(remainingTimeDiff)

        if (remainingTime.isEmpty()) {
            holder.tvDay.text = holder.itemView.context.getString(R.string.time_expire)
        } else {
            holder.tvDay.text = String.format(holder.itemView.context.getString(R.string.favorite_item_time_left), remainingTime)
        }

        holder.tvBidCount.text = String.format(holder.itemView.context.getString(R.string.favorite_item_bid_count), mList[position].bids)
        // The saved icon means the item is already in the wishlist; setWishList reads the same
        // in_wishlist field to choose delete or add.
        if (mList[position].in_wishlist) {
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        } else {
            holder.imgFavorite.setImageResource(R.drawable.icon_save_active)
        }

        // Request the next page after every tenth item
        if ((position+1) % 10 == 0) {
            // For example binding position 19, the twentieth row, calls onLoadMore(19).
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
     * Inner class so the click handlers can reach mList and activitySellerProducts of the owning
     * adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvImage: SimpleDraweeView = itemView.findViewById(R.id.sdvImage)
        val tvNew: TextView = itemView.findViewById(R.id.tvNew)
        private val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById(R.id.tvCurrentPrice)
        val tvBuyNowPrice: TextView = itemView.findViewById(R.id.tvBuyNowPrice)
        val tvDay: TextView = itemView.findViewById(R.id.tvDay)
        val tvBidCount: TextView = itemView.findViewById(R.id.tvBidCount)
        val imgFavorite: ImageView = itemView.findViewById(R.id.imgFavorite)

        init {
            // adapterPosition is read at tap time, so the position stored in the activity and the
            // auctionID passed under KEY_ITEM_ID match the row currently bound to this holder.
            llRoot.setOnClickListener {
                // get position
                val pos = adapterPosition
                activitySellerProducts.setSelectedPosition(pos)
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", mList[pos].auctionID)
                ToolsUtil.ChangeActivity(it.context, ItemDetailActivity::class.java, bundle)
            }
            imgFavorite.setOnClickListener {
                setWishList(imgFavorite)
            }
        }

        /**
         * Sends users without a member_id to the login screen; otherwise decides between deleting
         * and adding from the item's current in_wishlist flag.
         */
        internal fun setWishList(selectedImageView: ImageView?) {
            if (UserInfo.member_id.isEmpty()) {
                ToolsUtil.ChangeActivity(activitySellerProducts, ActivityLogin::class.java, null)
            } else {
                // The icon stays disabled until onFinish of the request re-enables it, which
                // blocks repeated taps while a call is running.
                selectedImageView?.isEnabled = false
                if (mList[adapterPosition].in_wishlist) {
                    doCallAPI(true, mList[adapterPosition].auctionID, selectedImageView!!, adapterPosition)
                } else {
                    doCallAPI(false, mList[adapterPosition].auctionID, selectedImageView!!, adapterPosition)
                }
            }
        }

        /**
         * The position is passed in rather than read in the callbacks, so the result is written to
         * the list entry that was tapped even if this holder is rebound before the server answers.
         */
        private fun doCallAPI(isDelete: Boolean, id: String, selectedImageView: ImageView, position: Int) {
            val onCallServerListener = object : OnCallServerListener {
                override fun onStart() {

                }

                override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                    try {
                        if (responseCode == ResponseCode.SUCCESS) {
                            // Flips the stored state only on SUCCESS: a delete leaves in_wishlist
                            // false and an add leaves it true, and the icon is set to match.
                            mList[position].in_wishlist = !isDelete
                            if (mList[position].in_wishlist) {
                                selectedImageView.setImageResource(R.drawable.icon_saved)
                            } else {
                                selectedImageView.setImageResource(R.drawable.icon_save_active)
                            }
                        } else {
                            // A non-success response code shows the server's message and leaves
                            // in_wishlist and the icon unchanged.
                            Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        Toast.makeText(itemView.context,
                                activitySellerProducts.getString(R.string.common_system_err),
                                Toast.LENGTH_SHORT).show()
                    }
                }

                // The toast is skipped once the activity is finishing.
                override fun onFail(errMsg: String) {
                    if (!activitySellerProducts.isFinishing)
                        Toast.makeText(itemView.context,
                                activitySellerProducts.getString(R.string.common_system_err),
                                Toast.LENGTH_SHORT).show()
                }

                // Restores the icon disabled in setWishList, whichever of onSuccess or onFail ran.
                override fun onFinish() {
                    selectedImageView.isEnabled = true
                }
            }
            // isDelete is true when the item was already in the wishlist, so a tap on a saved item
            // removes it and a tap on an unsaved item adds it.
            if (isDelete) {
                ApiUtil.deleteWishListV2(id, onCallServerListener)
            } else {
                ApiUtil.addWishListV2(id, onCallServerListener)
            }

        }
    }

}
