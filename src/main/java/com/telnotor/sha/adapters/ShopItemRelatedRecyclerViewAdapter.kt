/*
 * Shows related shop items as grid cells with image, title, two formatted prices, time left, bid
 * count and a wishlist icon. onCreateViewHolder inflates the grid layout, onBindViewHolder fills
 * it from mList by position, and each ViewHolder sets its two click handlers once in init. Tapping
 * the cell opens the item detail screen with that item's auction ID. Tapping the icon sends the
 * user to login when no member ID is set, or else sends an add or delete wishlist request. On a
 * result of 1 the request's callback flips the list entry's in_wishlist flag and swaps the icon.
 */
package com.telnotor.sha.adapters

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
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.entities.EntityShopItemRelated
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil

import org.json.JSONException
import org.json.JSONObject

class ShopItemRelatedRecyclerViewAdapter(
        val activity: ActivityItemDetail,
        private val mList: List<EntityShopItemRelated.ListItem>) : RecyclerView.Adapter<ShopItemRelatedRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.item_category_item_grid, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder!!.sdvImage.setImageURI(mList[position].image)
        holder.tvItemName.text = mList[position].title
        holder.tvCurrentPrice.text = Html.fromHtml(String.format(activity.getString(R.string.favorite_category_item_current_price), ToolsUtil.formattedPrice(mList[position].currentPrice)))
        holder.tvBuyNowPrice.text = Html.fromHtml(String.format(activity.getString(R.string.category_item_rmb_price), ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
        // An empty remaining-time text counts as expired and shows the expiry string; otherwise
        // the same text is computed again and put into the time-left template.
        if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTime)).isEmpty()) {
            holder.tvDay.text = activity.getString(R.string.time_expire)
        } else {
            holder.tvDay.text = String.format(activity.getString(R.string.favorite_item_time_left), ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTime)))
        }

        // Saved items show icon_saved and unsaved ones icon_save_active, the same mapping
        // onSuccess uses after a request, so the two must change together.
        if (mList[position].in_wishlist){
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        }else{
            holder.imgFavorite.setImageResource(R.drawable.icon_save_active)
        }

        holder.tvBidCount.text = String.format(activity.getString(R.string.favorite_item_bid_count), mList[position].bids)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvImage: SimpleDraweeView = itemView.findViewById(R.id.sdvImage)
        private val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvCurrentPrice: TextView = itemView.findViewById(R.id.tvCurrentPrice)
        val tvBuyNowPrice: TextView = itemView.findViewById(R.id.tvBuyNowPrice)
        val tvDay: TextView = itemView.findViewById(R.id.tvDay)
        val tvBidCount: TextView = itemView.findViewById(R.id.tvBidCount)
        val imgFavorite : ImageView = itemView.findViewById(R.id.imgFavorite)

        init {
            // adapterPosition is read when the click happens, so the ID comes from the item the
            // cell shows now rather than the one it was first bound to.
            llRoot.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", mList[adapterPosition].auctionID)
                ToolsUtil.ChangeActivity(activity, ActivityItemDetail::class.java, bundle)
            }

            imgFavorite.setOnClickListener {
                setWishList(imgFavorite)
            }
        }

        fun setWishList(selectedImageView: ImageView?) {
            // An empty member_id means nobody is logged in, so the login screen opens and no
            // request is sent.
            if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                ToolsUtil.ChangeActivity(activity, ActivityLogin::class.java, null)
            } else {
                // The icon stays disabled while the request runs, so repeat taps can't send
                // overlapping add or delete calls; onFinish turns it back on.
                selectedImageView?.isEnabled = false

                // The current flag picks the call: an item already in the wishlist is deleted, any
                // other item is added.
                if (mList[adapterPosition].in_wishlist) {
                    val auctionID = mList[adapterPosition].auctionID

                    doCallAPI(true, auctionID, selectedImageView!!, adapterPosition)

                } else {
                    val auctionID = mList[adapterPosition].auctionID

                    doCallAPI(false, auctionID, selectedImageView!!, adapterPosition)
                }

            }
        }

        /**
         * position is fixed when the call starts, so the response updates that list index even if
         * the holder has since been bound to another item.
         */
        private fun doCallAPI(isDelete: Boolean, id: String, selectedImageView: ImageView, position: Int) {
            val callback = object : ApiUtil.Companion.ServerCallback() {
                override fun execute() {
                    if (isDelete) {
                        ApiUtil.deleteWishListV2(id, this)
                    } else {
                        ApiUtil.addWishListV2(id, this)
                    }
                }

                override fun onSuccess(result: JSONObject) {
                    try {
                        // Only a result of 1 changes state: the flag becomes !isDelete, so a
                        // successful delete sets false and shows icon_save_active.
                        if (result.getInt("result") == 1) {
                            mList[position].in_wishlist = !isDelete
                            if (mList[position].in_wishlist) {
                                selectedImageView.setImageResource(R.drawable.icon_saved)
                            } else {
                                selectedImageView.setImageResource(R.drawable.icon_save_active)
                            }
                        } else {
                            // Any other result shows the server's message; a missing key throws
                            // JSONException, which shows the generic error instead.
                            Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        Toast.makeText(activity, activity.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFail(errMsg:String) {
                    // No toast is shown once the activity is finishing.
                    if (!activity.isFinishing) {
                        Toast.makeText(activity, activity.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFinish() {
                    selectedImageView.isEnabled = true
                }
            }

            // Starts the request through the overridden execute, which picks delete or add.
            callback.execute()
        }

    }
}
