/*
 * Shows a seller's auction items in a RecyclerView and handles taps on each row. Each bind reads
 * one list entry and fills the image, new badge, title, prices, time left, bid count and wishlist
 * icon, with price labels and layout picked by the host activity's mIsGrid flag. Every tenth bound
 * position asks the registered OnLoadMoreListener for more data. A row tap opens the item detail
 * screen. A tap on the favorite icon either sends a logged-out user to login or calls the add or
 * delete wishlist API, and on success flips in_wishlist on the shared list entry.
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
import com.telnotor.sha.activities.ActivitySellerProducts
import com.telnotor.sha.entities.EntityGetItemBySeller
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.interfaces.OnLoadMoreListener
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * The context must be an ActivitySellerProducts, because the activity field casts it at
 * construction and the cast throws otherwise; entries in mList are read by index and have
 * in_wishlist changed in place after wishlist calls.
 */
class GetItemBySellerRecyclerViewAdapter(
    private val context: Context,
    private val mList: List<EntityGetItemBySeller.ListItem>
) : RecyclerView.Adapter<GetItemBySellerRecyclerViewAdapter.ViewHolder>() {
    /**
     * Read for mIsGrid on every bind and create, and for isFinishing before a failure toast.
     */
    val activity = context as ActivitySellerProducts
    /**
     * Must be set through setOnLoadMoreListener before position 9 is bound, since reading an unset
     * lateinit property throws.
     */
    private lateinit var mOnLoadMoreListener: OnLoadMoreListener

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

        holder!!.sdvImage.setImageURI(mList[position].bImage)

        if (mList[position].icon_option.is_New) {
            holder.tvNew.visibility = View.VISIBLE
        } else {
            holder.tvNew.visibility = View.GONE
        }

        holder.tvItemName.setText(mList[position].title)

        // Grid mode shows the current price and, when present, the buy-now price, each formatted
        // together with its local amount.
        if (activity.mIsGrid) {

            ViewUtil.showThumb(holder.sdvImage, mList[position].bImage)

            holder.tvCurrentPrice.text = Html.fromHtml(
                String.format(
                    context.getString(R.string.favorite_current_price),
                    ToolsUtil.formattedPrice(mList[position].currentPrice),
                    ToolsUtil.formattedPrice(
                        mList[position].currentPriceLocal
                    )
                )
            )

            // An empty buy_now_price means no buy-now option, so the view is cleared and hidden
            // and a recycled row keeps no old value.
            if (mList[position].buy_now_price.length != 0) {

                holder.tvBuyNowPrice.visibility = View.VISIBLE
                holder.tvBuyNowPrice.text = Html.fromHtml(
                    String.format(
                        context.getString(R.string.favorite_bidorbuy),
                        ToolsUtil.formattedPrice(
                            mList[position].buy_now_price
                        ),
                        ToolsUtil.formattedPrice(
                            mList[position].buy_now_price_Local
                        )
                    )
                )

            } else {
                holder.tvBuyNowPrice.text = ""
                holder.tvBuyNowPrice.visibility = View.GONE
            }

        } else {

            holder.sdvImage.setImageURI(mList[position].bImage)


            // List mode compares the formatted strings, so two prices count as equal when they
            // format the same; equal prices get the buy-now label and the buy-now local price,
            // otherwise the current label and the current local price.
            if (ToolsUtil.formattedPrice(mList[position].currentPrice) ==
                ToolsUtil.formattedPrice(mList[position].buy_now_price)) {
                holder.tvCurrentPrice.text = Html.fromHtml(
                    String.format(
                        context.getString(R.string.favorite_category_item_buy_now_price),
                        ToolsUtil.formattedPrice(mList[position].buy_now_price)
                    )
                )
                holder.tvBuyNowPrice.text = Html.fromHtml(
                    String.format(
                        context.getString(R.string.category_item_rmb_price),
                        ToolsUtil.formattedPrice(
                            mList[position].buy_now_price_Local
                        )
                    )
                )
            } else {

                holder.tvCurrentPrice.text = Html.fromHtml(
                    String.format(
                        context.getString(R.string.favorite_category_item_current_price),
                        ToolsUtil.formattedPrice(mList[position].currentPrice)
                    )
                )
                holder.tvBuyNowPrice.text = Html.fromHtml(
                    String.format(
                        context.getString(R.string.category_item_rmb_price),
                        ToolsUtil.formattedPrice(
                            mList[position].currentPriceLocal
                        )
                    )
                )
            }
        }


        // 计算距离结束时间
        if (ToolsUtil.formatRemainingTimeFirstBigText(
                ToolsUtil.getRemainMillis(mList[position].endTimeLocal)
            ).isEmpty()
        ) {
            // An empty remaining-time text from the formatter counts as ended, so the expired
            // label replaces the time-left format.
            holder.tvDay.text = context.getString(R.string.time_expire)

        } else {
            // The remaining time is computed again from endTimeLocal rather than reused from the
            // check above.
            holder.tvDay.text = String.format(
                context.getString(R.string.favorite_item_time_left),
                ToolsUtil.formatRemainingTimeFirstBigText(
                    ToolsUtil.getRemainMillis(mList[position].endTimeLocal)
                )
            )
        }

        holder.tvBidCount.text = String.format(
            context.getString(R.string.favorite_item_bid_count),
            mList[position].bids
        )

        // doCallAPI uses the same mapping after a change: icon_saved when in the wishlist,
        // icon_save_active when not.
        if (mList[position].in_wishlist) {
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        } else {
            holder.imgFavorite.setImageResource(R.drawable.icon_save_active)

        }

        // Fires for positions 9, 19, 29 and so on; because it runs on every bind, scrolling back
        // over such a row calls onLoadMore again with the same position.
        if ((position + 1) % 10 == 0) {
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
     * Every ID must exist in both layouts from onCreateViewHolder, or findViewById returns null
     * into a non-null property and construction throws.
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
            llRoot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Open the item detail page
                    val bundle = Bundle()
                    // adapterPosition is read at tap time, so the detail page gets the id of the
                    // item the row shows now.
                    bundle.putString("KEY_ITEM_ID", mList[adapterPosition].auctionID)
                    ToolsUtil.ChangeActivity(context, ActivityItemDetail::class.java, bundle)
                }
            })

            // Add click listener for image favorite
            imgFavorite.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    setWishList(imgFavorite)
                }
            })
        }

        /**
         * An empty member_id means no logged-in user. Otherwise the icon is disabled before the
         * request so repeated taps can't start a second call until onFinish enables it again, and
         * the current in_wishlist picks delete or add.
         */
        fun setWishList(selectedImageView: ImageView?) {
            if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                // User is not logged in, redirect to the login page
                ToolsUtil.ChangeActivity(context, ActivityLogin::class.java, null)
            } else {
                selectedImageView?.isEnabled = false
                if (mList[adapterPosition].in_wishlist) {
                    // Remove from wishlist
                    val id = mList[adapterPosition].auctionID
                    // The position is passed as a value, so the response updates the entry that
                    // was tapped.
                    doCallAPI(true, id, selectedImageView!!, adapterPosition)
                } else {
                    // Add to wishlist
                    val id = mList[adapterPosition].auctionID
                    doCallAPI(false, id, selectedImageView!!, adapterPosition)
                }
            }
        }

        /**
         * Builds an anonymous ServerCallback and runs execute at once; execute hands the callback
         * itself to the chosen API, so replies return to this object's onSuccess, onFail and
         * onFinish.
         */
        private fun doCallAPI(
            isDelete: Boolean,
            id: String,
            selectedImageView: ImageView,
            position: Int
        ) {
            object : ApiUtil.Companion.ServerCallback() {
                override fun execute() {
                    if (isDelete) {
                        // Call delete wishlist API
                        ApiUtil.deleteWishListV2(id, this)
                    } else {
                        // Call add to wishlist API
                        ApiUtil.addWishListV2(id, this)
                    }
                }

                override fun onSuccess(result: JSONObject) {
                    try {
                        // A result of 1 means success: in_wishlist becomes the opposite of
                        // isDelete, so a delete stores false and an add stores true, and the icon
                        // follows that stored value. Any other result shows the server's message.
                        if (result.getInt("result") == 1) {
                            // Update the wishlist status in the list
                            mList[position].in_wishlist = !isDelete

                            // Update icon based on new wishlist status
                            if (mList[position].in_wishlist) {
                                selectedImageView.setImageResource(R.drawable.icon_saved)
                            } else {
                                selectedImageView.setImageResource(R.drawable.icon_save_active)
                            }
                        } else {
                            Toast.makeText(
                                context,
                                result.getString("message"),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: JSONException) {
                        // Covers a response missing "result" or, on the failure path, "message".
                        Toast.makeText(context, context.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()

                    }
                }

                override fun onFail(errMsg: String) {
                    // No toast while the host activity is finishing.
                    if (!activity.isFinishing) {
                        Toast.makeText(context, context.getString(R.string.common_system_err), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                /**
                 * Re-enables the icon disabled in setWishList.
                 */
                override fun onFinish() {
                    selectedImageView.isEnabled = true
                }
            }.execute()
        }
    }

    /**
     * The layout is chosen once per holder from mIsGrid at creation time, so existing holders keep
     * their layout after the flag changes unless they are recreated.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = if (activity.mIsGrid) {
            layoutInflater.inflate(R.layout.item_category_item, parent, false)
        } else {
            layoutInflater.inflate(R.layout.item_category_item_grid, parent, false)
        }
        return ViewHolder(view)
    }


}
