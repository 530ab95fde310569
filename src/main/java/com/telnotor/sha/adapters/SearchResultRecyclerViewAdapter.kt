/*
 * Binds a list of auction items from a search result into RecyclerView rows, and lets each row
 * open the item's detail screen or toggle the item in the user's wish list. The hosting
 * FragmentSearchResult is shared state: its mIsGrid flag picks both the inflated layout and how
 * prices are written, it records the tapped position, and its isAdded check guards every wish-list
 * callback. Binding also drives paging by asking the load-more listener for more results at every
 * tenth row, so setOnLoadMoreListener has to be called before rows are shown. A wish-list tap goes
 * through ViewHolder.setWishList to doCallAPI, which updates the shared list entry and the icon
 * when the server answers.
 */
package com.telnotor.sha.adapters

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityItemDetail
import com.telnotor.sha.activities.ActivityLogin
import com.telnotor.sha.entities.EntityCategoryItem
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.fragments.FragmentSearchResult
import com.telnotor.sha.interfaces.OnLoadMoreListener
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor keeps a reference to the caller's list rather than a copy, so in_wishlist
 * changes made here are seen by the list's owner.
 */
class SearchResultRecyclerViewAdapter : RecyclerView.Adapter<SearchResultRecyclerViewAdapter.ViewHolder> {
    /**
     * Declared lateinit, so reading it before setOnLoadMoreListener throws
     * UninitializedPropertyAccessException, which happens as soon as position 9 is bound.
     */
    private lateinit var mOnLoadMoreListener: OnLoadMoreListener
    private val context: Context
    private val fragment: FragmentSearchResult
    private val mList: List<EntityCategoryItem.ListItem>


    constructor(context: Context, mList: List<EntityCategoryItem.ListItem>, fragment: FragmentSearchResult){
        this.context = context
        this.mList = mList
        this.fragment = fragment
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        var view: View
        // The same flag is read again in onBindViewHolder to choose the price text, while existing
        // holders keep the layout they were inflated with; the two agree only if the flag does not
        // change between creating and binding a holder.
        if (fragment.mIsGrid) {
            view = layoutInflater.inflate(R.layout.item_category_item, parent, false)
        } else {
            view = layoutInflater.inflate(R.layout.item_category_item_grid, parent, false)
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        ViewUtil.showThumb(holder!!.sdvImage, mList[position].bImage)
        // Visibility is set in both branches because holders are recycled; otherwise a row that
        // last showed a new item would keep its badge.
        if (mList[position].icon_option.is_New()) {
            holder.tvNew.visibility = View.VISIBLE
        } else {
            holder.tvNew.visibility = View.GONE
        }

        holder.tvItemName.text = mList[position].title

        // 价格
        if (fragment.mIsGrid) {
            // In this mode one line holds the current price together with its local value.
            holder.tvCurrentPrice.text = Html.fromHtml(String.format(
                    context.getString(R.string.favorite_current_price),
                    ToolsUtil.formattedPrice(mList[position].currentPrice),
                    ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
            // An empty buy_now_price means there is no buy-now offer; the line is cleared and
            // hidden so a recycled holder does not keep the previous item's price.
            if (mList[position].buy_now_price.isNotEmpty()) {
                holder.tvBuyNowPrice.text = Html.fromHtml(String.format(
                        context.getString(R.string.favorite_bidorbuy),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price_Local)))
                holder.tvBuyNowPrice.visibility = View.VISIBLE
            } else {
                holder.tvBuyNowPrice.text = ""
                holder.tvBuyNowPrice.visibility = View.GONE
            }
        } else {
            // Compares formatted strings, not raw values, so two prices that format alike count as
            // equal. When they are equal, the row shows the buy-now label with the buy-now local
            // price; otherwise it shows the current price with its local price.
            if (ToolsUtil.formattedPrice(mList[position].currentPrice).equals(ToolsUtil.formattedPrice(mList[position].buy_now_price))) {
                holder.tvCurrentPrice.text = Html.fromHtml(String.format(
                        context.getString(R.string.favorite_category_item_buy_now_price),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price)))
                holder.tvBuyNowPrice.text = Html.fromHtml(String.format(
                        context.getString(R.string.category_item_rmb_price),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price_Local)))
            } else {
                holder.tvCurrentPrice.text = Html.fromHtml(String.format(
                        context.getString(R.string.favorite_category_item_current_price),
                        ToolsUtil.formattedPrice(mList[position].currentPrice)))
                holder.tvBuyNowPrice.text = Html.fromHtml(String.format(
                        context.getString(R.string.category_item_rmb_price),
                        ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
            }
        }

        // lefttime
        var lefttiemStr: String
        // An empty formatted remaining time is treated as an ended auction, and the row shows the
        // expiry text instead of the time left.
        val remainMills = ToolsUtil.getRemainMillis(mList[position].endTimeLocal)
        lefttiemStr = ToolsUtil.formatRemainingTimeFirstBigText(remainMills)
        if (lefttiemStr.isEmpty()) {
            holder.tvDay.text = context.getString(R.string.time_expire)
        } else {
            holder.tvDay.text = String.format(context.getString(R.string.favorite_item_time_left), ToolsUtil.formatRemainingTimeFirstBigText(remainMills))
        }

        holder.tvBidCount.text = String.format(context.getString(R.string.favorite_item_bid_count), mList[position].bids)

        // This is the same flag that doCallAPI flips after a successful request, so a later rebind
        // shows the state the server confirmed.
        if (mList[position].in_wishlist) {
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        } else {
            holder.imgFavorite.setImageResource(R.drawable.icon_save_active)
        }
        // Fires at positions 9, 19, 29 and so on, that is, whenever the 10th, 20th or 30th row is
        // bound, and passes that position. It fires again each time such a row is rebound, for
        // example when scrolling back.
        if ((position + 1) % 10 == 0) {
            mOnLoadMoreListener.onLoadMore(position)
        }
    }

    override fun getItemCount() = mList.size


    /**
     * Declared inner so that click handlers can reach the adapter's list, context and fragment.
     */
    inner class ViewHolder: RecyclerView.ViewHolder {
        val sdvImage: SimpleDraweeView
        val tvNew: TextView
        private val llRoot: LinearLayout
        val tvItemName: TextView
        val tvCurrentPrice: TextView
        val tvBuyNowPrice: TextView
        val tvDay: TextView
        val tvBidCount: TextView
        val imgFavorite: ImageView

        constructor(itemView: View): super(itemView){
            sdvImage = itemView.findViewById(R.id.sdvImage)
            tvNew = itemView.findViewById(R.id.tvNew)
            llRoot = itemView.findViewById(R.id.llRoot)
            tvItemName = itemView.findViewById(R.id.tvItemName)
            tvCurrentPrice = itemView.findViewById(R.id.tvCurrentPrice)
            tvBuyNowPrice = itemView.findViewById(R.id.tvBuyNowPrice)
            tvDay = itemView.findViewById(R.id.tvDay)
            tvBidCount = itemView.findViewById(R.id.tvBidCount)
            imgFavorite = itemView.findViewById(R.id.imgFavorite)

            // adapterPosition is read at click time, not captured at bind time, so the tap maps to
            // the item the holder currently shows. The fragment is given the position before the
            // detail screen starts.
            llRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    fragment.setSelectedPosition(adapterPosition)

                    val data = Bundle()
                    // The detail screen receives only the auction ID, under KEY_ITEM_ID.
                    data.putString("KEY_ITEM_ID", mList[adapterPosition].auctionID)
                    ToolsUtil.ChangeActivity(context, ActivityItemDetail::class.java, data)
                }
            })
            imgFavorite.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    setWishList(imgFavorite)
                }
            })
        }


        /**
         * An empty member_id means no one is logged in, so the tap opens the login screen and
         * changes nothing else. Otherwise the icon is disabled until onFinish to block repeat
         * taps, and the current in_wishlist picks the request: true sends a delete and false sends
         * an add.
         */
        fun setWishList(selectedImageView: ImageView?) {
            if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                ToolsUtil.ChangeActivity(context, ActivityLogin::class.java, null)
            } else {
                selectedImageView?.isEnabled = false
                if (mList[adapterPosition].in_wishlist) {
                    doCallAPI(true, selectedImageView!!, adapterPosition)
                } else {
                    doCallAPI(false, selectedImageView!!, adapterPosition)
                }
            }
        }

        /**
         * The position and the image view are captured when the request starts, so the result is
         * written to that list entry even if the holder is rebound in the meantime. The anonymous
         * ServerCallback is built and run at once through execute(), which issues the add or
         * delete call with itself as the callback.
         */
        private fun doCallAPI(isDelete: Boolean, selectedImageView: ImageView, position: Int) {
            object : ApiUtil.ServerCallback() {
                override fun execute() {
                    if (isDelete) {
                        ApiUtil.deleteWishListV2(mList[position].auctionID, this)
                    } else {
                        ApiUtil.addWishListV2(mList[position].auctionID, this)
                    }
                }

                override fun onSuccess(result: JSONObject) {
                    // Every callback does nothing once the fragment is no longer added, so no
                    // views or Toasts are touched for a screen that has gone.
                    if (fragment.isAdded) {
                        try {
                            // A result of 1 means success, and in_wishlist becomes !isDelete; for
                            // example, a delete sets it to false and shows icon_save_active. Any
                            // other value shows the server's message. A missing or non-integer
                            // field throws JSONException and shows the generic error.
                            if (result.getInt("result") == 1) {
                                mList[position].in_wishlist = !isDelete
                                if (mList[position].in_wishlist) {
                                    selectedImageView.setImageResource(R.drawable.icon_saved)
                                } else {
                                    selectedImageView.setImageResource(R.drawable.icon_save_active)
                                }
                            } else {
                                Toast.makeText(context, result.getString("message"), Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: JSONException) {
                            Toast.makeText(context, context.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFail(errMsg: String) {
                    if (fragment.isAdded) {
                        Toast.makeText(context, context.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

                /**
                 * Re-enables the icon that setWishList disabled. This is skipped when the fragment
                 * is no longer added, so in that case the icon stays disabled.
                 */
                override fun onFinish() {
                    if (fragment.isAdded) {
                        selectedImageView.isEnabled = true
                    }
                }
            }.execute()
        }
    }


    /**
     * Must be called before any rows are bound; see mOnLoadMoreListener.
     */
    fun setOnLoadMoreListener(onLoadMoreListener : OnLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener
    }
}
