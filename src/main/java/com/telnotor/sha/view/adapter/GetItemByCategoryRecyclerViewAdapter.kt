/*
 * Binds auction items of one category into RecyclerView rows, using the host activity's mIsGrid
 * flag to pick both the row layout and how prices are shown. onCreateViewHolder inflates a layout.
 * onBindViewHolder fills in the title, the new badge, prices, remaining time, bid count and
 * wishlist icon, and asks the load-more listener for data on every tenth row. Each ViewHolder
 * opens the item detail screen when its row is tapped. It also toggles wishlist state through the
 * add or delete API, and on success it changes the matching mList entry in place and updates the
 * icon. setOnLoadMoreListener must be called before the first row is bound.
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
import com.telnotor.sha.utility.ToolsUtil.Companion.ChangeActivity
import com.telnotor.sha.utility.ToolsUtil.Companion.formatRemainingTimeFirstBigText
import com.telnotor.sha.utility.ToolsUtil.Companion.formattedPrice
import com.telnotor.sha.utility.ToolsUtil.Companion.getRemainMillis
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.activity.ActivityLogin
import com.telnotor.sha.view.activity.ActivityShowItemsByCategory

import org.json.JSONException
import org.json.JSONObject

class GetItemByCategoryRecyclerViewAdapter(
    val activityShowItemsByCategory: ActivityShowItemsByCategory,
    val mList: List<EntityCategoryItem.ListItem>
) :
    RecyclerView.Adapter<GetItemByCategoryRecyclerViewAdapter.ViewHolder>() {

    /**
     * Being lateinit, reading this before setOnLoadMoreListener runs throws
     * UninitializedPropertyAccessException, which would happen when the tenth row is bound.
     */
    private lateinit var mOnLoadMoreListener: OnLoadMoreListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View
        // When mIsGrid is true, item_category_item is inflated; otherwise item_category_item_grid
        // is. onBindViewHolder reads the same flag again, so the formatting follows the flag's
        // value at bind time, not at creation time.
        if (activityShowItemsByCategory.mIsGrid)
            view = inflater.inflate(R.layout.item_category_item, parent, false)
        else view = inflater.inflate(R.layout.item_category_item_grid, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvItemName.text = mList[position].title
        if (mList[position].icon_option.is_New) {
            holder.tvNew.visibility = View.VISIBLE
        } else {
            holder.tvNew.visibility = View.GONE
        }

        if (activityShowItemsByCategory.mIsGrid) {
            // Grid rows load the image through ViewUtil.showThumb. List rows set the URI directly
            // on the SimpleDraweeView.
            ViewUtil.showThumb(holder.sdvImage, mList[position].bImage)
            // The resource string takes two arguments, the formatted price and the formatted local
            // price. Html.fromHtml then renders any markup in the result.
            holder.tvCurrentPrice.text = Html.fromHtml(
                String.format(
                    holder.itemView.context.getString(R.string.favorite_current_price),
                    formattedPrice(mList[position].currentPrice),
                    formattedPrice(mList[position].currentPriceLocal)
                )
            )
            // The buy-now line appears only when buy_now_price is non-empty. Otherwise its text is
            // cleared and the view hidden, so a recycled holder does not keep the previous item's
            // value.
            if (mList[position].buy_now_price.isNotEmpty()) {
                holder.tvBuyNowPrice.text = Html.fromHtml(
                    String.format(
                        holder.itemView.context.getString(R.string.favorite_bidorbuy),
                        formattedPrice(mList[position].buy_now_price),
                        formattedPrice(mList[position].buy_now_price_Local)
                    )
                )
                holder.tvBuyNowPrice.visibility = View.VISIBLE
            } else {
                holder.tvBuyNowPrice.text = ""
                holder.tvBuyNowPrice.visibility = View.GONE
            }

        } else {
            holder.sdvImage.setImageURI(mList[position].bImage)

            // This compares the formatted strings. When current and buy-now prices format the
            // same, the row shows the buy-now label; otherwise it shows the current-price label
            // with currentPriceLocal. Either way, tvBuyNowPrice carries only a local price here.
            if (formattedPrice(mList[position].currentPrice) == formattedPrice(mList[position].buy_now_price)) {
                holder.tvCurrentPrice.text =
                    Html.fromHtml(
                        String.format(
                            holder.itemView.context.getString(R.string.favorite_category_item_buy_now_price),
                            formattedPrice(mList[position].buy_now_price)
                        )
                    )
                holder.tvBuyNowPrice.text =
                    Html.fromHtml(
                        String.format(
                            holder.itemView.context.getString(R.string.category_item_rmb_price),
                            formattedPrice(mList[position].buy_now_price_Local)
                        )
                    )
            }

            else {
                holder.tvCurrentPrice.text =
                    Html.fromHtml(
                        String.format(
                            holder.itemView.context.getString(R.string.favorite_category_item_current_price),
                            formattedPrice(mList[position].currentPrice)
                        )
                    )
                holder.tvBuyNowPrice.text =
                    Html.fromHtml(
                        String.format(
                            holder.itemView.context.getString(R.string.category_item_rmb_price),
                            formattedPrice(mList[position].currentPriceLocal)
                        )
                    )
            }
        }

        // An empty string from the remaining-time formatter counts as expired. Otherwise the same
        // formatting is computed again and placed into the time-left template.
        if (formatRemainingTimeFirstBigText(getRemainMillis(mList[position].endTimeLocal)).isEmpty()) {
            holder.tvDay.text = holder.itemView.context.getString(R.string.time_expire)
        } else {
            holder.tvDay.text = String.format(
                holder.itemView.context.getString(R.string.favorite_item_time_left),
                formatRemainingTimeFirstBigText(getRemainMillis(mList[position].endTimeLocal))
            )
        }

        holder.tvBidCount.text = String.format(
            holder.itemView.context.getString(R.string.favorite_item_bid_count),
            mList[position].bids
        )

        // Items already in the wishlist show icon_saved; all others show icon_save_active.
        if (mList[position].in_wishlist)
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        else holder.imgFavorite.setImageResource(R.drawable.icon_save_active)

        // This fires for positions 9, 19, 29 and so on, the 10th, 20th and 30th rows. It fires
        // again whenever such a row is rebound, for example when scrolling back up, so the
        // listener may get the same position more than once.
        if ((position + 1) % 10 == 0) {
            //End of list service call
            mOnLoadMoreListener.onLoadMore(position);
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * It is declared inner so the click handlers can reach mList and the host activity.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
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
            // adapterPosition is read when the click happens, not at bind time. The activity
            // records that position, and the item's auctionID goes to ItemDetailActivity under
            // KEY_ITEM_ID.
            llRoot.setOnClickListener {
                activityShowItemsByCategory.setSelectedPosition(adapterPosition)
                val data = Bundle()
                data.putString(
                    "KEY_ITEM_ID",
                    mList[adapterPosition].auctionID
                )
                ChangeActivity(it.context, ItemDetailActivity::class.java, data)
            }

            imgFavorite.setOnClickListener { setWishList(imgFavorite) }
        }


        /**
         * An empty member_id sends the user to ActivityLogin and leaves the item unchanged.
         * Otherwise the current in_wishlist value decides between delete (true) and add (false).
         */
        internal fun setWishList(selectedImageView: ImageView?) {
            if (UserInfo.member_id == "") {
                ChangeActivity(
                    activityShowItemsByCategory,
                    ActivityLogin::class.java,
                    null
                )
            } else {
                // The icon stays disabled until onFinish, which blocks repeated taps while a
                // request is running.
                selectedImageView?.isEnabled = false
                if (mList[adapterPosition].in_wishlist) {
                    val id = mList[adapterPosition].auctionID
                    // adapterPosition is captured now, so the callback updates the entry that was
                    // tapped even if this holder is rebound before the response arrives.
                    doCallAPI(true, id, selectedImageView!!, adapterPosition)
                } else {
                    val id = mList[adapterPosition].auctionID
                    doCallAPI(false, id, selectedImageView!!, adapterPosition)
                }
            }

        }

        private fun doCallAPI(
            isDelete: Boolean,
            id: String,
            selectedImageView: ImageView,
            position: Int
        ) {
            // This one listener serves both add and delete. isDelete, position and the ImageView
            // are captured so the outcome can be applied later.
            val onCallServerListener = object : OnCallServerListener {
                override fun onSuccess(
                    responseCode: ResponseCode,
                    message: String,
                    result: JSONObject
                ) {
                    try {
                        if (responseCode == ResponseCode.SUCCESS) {

                            // The new state is the opposite of the request: a successful delete
                            // leaves in_wishlist false, and a successful add leaves it true.
                            mList[position].in_wishlist = !isDelete
                            if (mList[position].in_wishlist) {
                                selectedImageView.setImageResource(R.drawable.icon_saved)
                            } else {
                                selectedImageView.setImageResource(R.drawable.icon_save_active)
                            }

                        } else {
                            // A non-success response shows the server's message and leaves both
                            // the list entry and the icon unchanged.
                            Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        Toast.makeText(
                            itemView.context,
                            activityShowItemsByCategory.getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                override fun onFail(errMsg: String) {
                    // The toast is skipped when the activity is finishing.
                    if (!activityShowItemsByCategory.isFinishing)
                        Toast.makeText(
                            itemView.context,
                            activityShowItemsByCategory.getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT
                        ).show()
                }

                override fun onStart() {

                }

                override fun onFinish() {
                    // This re-enables the icon that was disabled in setWishList.
                    selectedImageView.isEnabled = true
                }
            }

            // isDelete picks the endpoint, and both calls report back through the same listener.
            if (isDelete) {
                ApiUtil.deleteWishListV2(id, onCallServerListener)
            } else {
                ApiUtil.addWishListV2(id, onCallServerListener)
            }
        }
    }

    /**
     * Set on load more listener
     * */
    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        // The listener is stored for onBindViewHolder and must be set before any row at position 9
        // or beyond is bound.
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }


}
