/*
 * Shows related auction items as grid cells with image, title, two prices, remaining time, bid
 * count and a wishlist icon, all read from mList in onBindViewHolder. Each ViewHolder handles two
 * clicks: the row opens ItemDetailActivity with the item's auctionID, and the icon adds or removes
 * the item from the wishlist through the Koin-injected ServerApiRepository. On success the
 * callback flips in_wishlist on the list entry itself, so later rebinds show the new state. The
 * icon is disabled while a request runs and enabled again in onFinish.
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
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityShopItemRelated
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.activity.LoginActivity
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * mList is read for display and also written when a wishlist call succeeds; itemDetailActivity is
 * only used to check isFinishing before showing a toast.
 */
class ShopItemRelatedRecyclerViewAdapter(
    val itemDetailActivity: ItemDetailActivity,
    private val mList: List<EntityShopItemRelated.ListItem>
) : RecyclerView.Adapter<ShopItemRelatedRecyclerViewAdapter.ViewHolder>(), KoinComponent {

    /**
     * Resolved lazily from Koin the first time a wishlist request is made.
     */
    private val serverApiRepository: ServerApiRepository by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_auction_category_item_grid, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.sdvImage.setImageURI(mList[position].image)
        holder.tvItemName.text = mList[position].title
        // The string resource holds HTML markup; the formatted price is inserted first, and
        // Html.fromHtml then parses the whole result.
        holder.tvCurrentPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.favorite_category_item_current_price), ToolsUtil.formattedPrice(mList[position].currentPrice)))
        // Uses currentPriceLocal rather than currentPrice and writes it into the buy-now price
        // view.
        holder.tvBuyNowPrice.text = Html.fromHtml(String.format(holder.itemView.context.getString(R.string.category_item_rmb_price), ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))

        // An empty remaining-time text means the auction has already ended
        if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTime)).isEmpty()) {
            holder.tvDay.text = holder.itemView.context.getString(R.string.time_expire)
        } else {
            // The remaining time is worked out from endTime a second time here, after the empty
            // check, and placed into the time-left template.
            holder.tvDay.text = String.format(holder.itemView.context.getString(R.string.favorite_item_time_left), ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTime)))
        }

        // icon_saved marks an item already in the wishlist and icon_save_active marks one that is
        // not, matching the icons set in onSuccessful.
        if (mList[position].in_wishlist) {
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        } else {
            holder.imgFavorite.setImageResource(R.drawable.icon_save_active)
        }

        holder.tvBidCount.text = String.format(holder.itemView.context.getString(R.string.favorite_item_bid_count), mList[position].bids)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Declared inner so the click handlers can read mList and serverApiRepository from the
     * adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvImage: SimpleDraweeView = itemView.findViewById(R.id.sdvImage)
        private val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById(R.id.tvCurrentPrice)
        val tvBuyNowPrice: TextView = itemView.findViewById(R.id.tvBuyNowPrice)
        val tvDay: TextView = itemView.findViewById(R.id.tvDay)
        val tvBidCount: TextView = itemView.findViewById(R.id.tvBidCount)
        val imgFavorite: ImageView = itemView.findViewById(R.id.imgFavorite)

        init {
            // adapterPosition is read when the click happens, not when the row is bound, so the
            // entry used is the one currently shown in this holder.
            llRoot.setOnClickListener { view ->
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", mList[adapterPosition].auctionID)
                ToolsUtil.ChangeActivity(view.context, ItemDetailActivity::class.java, bundle)
            }

            imgFavorite.setOnClickListener {
                setWishList(imgFavorite)
            }
        }

        /**
         * For a logged-in user, the current in_wishlist value becomes the isDelete flag: true
         * sends a delete request and false sends an add. Users who are not logged in are sent to
         * LoginActivity, and no request is made.
         */
        private fun setWishList(selectedImageView: ImageView?) {
            if (AuthInfo.isLogin()) {
                selectedImageView?.isEnabled = false
                if (mList[adapterPosition].in_wishlist) {
                    val auctionID = mList[adapterPosition].auctionID
                    doCallAPI(true, auctionID, selectedImageView!!, adapterPosition)
                } else {
                    val auctionID = mList[adapterPosition].auctionID
                    doCallAPI(false, auctionID, selectedImageView!!, adapterPosition)
                }
            } else {
                ToolsUtil.ChangeActivity(itemView.context, LoginActivity::class.java, null)
            }
        }

        /**
         * position is captured here so the callback updates the entry that was clicked.
         */
        private fun doCallAPI(isDelete: Boolean, id: String, selectedImageView: ImageView, position: Int) {
            val callback: OnCallServerListener = object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    try {
                        // The new state is the opposite of the request type: after a delete it is
                        // false, and after an add it is true.
                        mList[position].in_wishlist = !isDelete
                        if (mList[position].in_wishlist) {
                            selectedImageView.setImageResource(R.drawable.icon_saved)
                        } else {
                            selectedImageView.setImageResource(R.drawable.icon_save_active)
                        }
                    } catch (e: JSONException) {
                        Toast.makeText(itemView.context, itemView.context.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onStart() {}

                override fun onFailed(message: String, statusCode: StatusCode) {
                    // Toasts are skipped once the host activity is finishing.
                    if (!itemDetailActivity.isFinishing) {
                        Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(message: String) {
                    if (!itemDetailActivity.isFinishing) {
                        Toast.makeText(itemView.context, itemView.context.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFinish() {
                    // Runs after any outcome, so the icon becomes clickable again whether the
                    // request succeeded or failed.
                    selectedImageView.isEnabled = true
                }
            }
            if (isDelete) {
                serverApiRepository.deleteWishListV2(id) { callback }
            } else {
                serverApiRepository.addWishListV2(id) { callback }
            }
        }
    }
}
