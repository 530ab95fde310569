/*
 * Shows home-page products with a thumbnail, title, price label, local price and favorite icon;
 * tapping the row opens item detail under "KEY_ITEM_ID", and tapping the icon toggles wish-list
 * membership. A tap on the icon goes from setWishList, which checks login, to doCallAPI, whose
 * ServerCallback picks delete or add and, on success, writes isFavorite back into mList and swaps
 * the icon. Because onBindViewHolder reads the same isFavorite flag, a rebound row shows the
 * server-confirmed state. The icon stays disabled from the tap until onFinish.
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
import com.telnotor.sha.entities.EntityAppIndex
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONException
import org.json.JSONObject

class HomeGoodProductRecyclerViewAdapter(private val context: Context, private val mList: MutableList<EntityAppIndex.ListItem>) : RecyclerView.Adapter<HomeGoodProductRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): HomeGoodProductRecyclerViewAdapter.ViewHolder {
        var mLayoutInflater: LayoutInflater = LayoutInflater.from(this.context)
        var vItem = mLayoutInflater.inflate(R.layout.item_home_good_product, parent, false)
        return ViewHolder(vItem)

    }

    override fun onBindViewHolder(holder: HomeGoodProductRecyclerViewAdapter.ViewHolder?, position: Int) {
        ViewUtil.showThumb(holder!!.sdvImage, mList[position].images)
        android.util.Log.e("images",mList[position].images)
        holder.tvItemName.text = mList[position].title
        // Comparing with true sends any non-true value to the current-price label; both branches
        // format current_price, and only the label string differs.
        if (mList[position].bidOrBuy == true ){
            holder.tvBuyNowPrice.text = Html.fromHtml(String.format(context.getString(R.string.favorite_category_item_buy_now_price),
                    ToolsUtil.formattedPrice(mList[position].current_price)))
        } else {
            holder.tvBuyNowPrice.text = Html.fromHtml(String.format(context.getString(R.string.favorite_category_item_current_price),
                    ToolsUtil.formattedPrice(mList[position].current_price)))
        }

        holder.tvBuyNowPriceLocal.text = String.format(
                context.getString(R.string.category_item_rmb_price),
                ToolsUtil.formattedPrice(mList[position].current_priceLocal))

        // icon_saved marks a favorite and icon_save_active a non-favorite; onSuccess uses the same
        // mapping, so the two must change together.
        if (mList[position].isFavorite) {
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        } else {
            holder.imgFavorite.setImageResource(R.drawable.icon_save_active)
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvImage: SimpleDraweeView = itemView.findViewById(R.id.sdvImage)
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvBuyNowPrice: TextView = itemView.findViewById(R.id.tvBuyNowPrice)
        val tvBuyNowPriceLocal: TextView = itemView.findViewById(R.id.tvBuyNowPriceLocal)
        val imgFavorite: ImageView = itemView.findViewById(R.id.imgFavorite)

        init {
            llRoot.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID", mList[this.adapterPosition].item_id)
                ToolsUtil.ChangeActivity(context, ActivityItemDetail::class.java, bundle)
            }

            imgFavorite.setOnClickListener {
                setWishList(imgFavorite)
            }

        }

        fun setWishList(selectedImageView: ImageView?) {

            // An empty member_id counts as logged out: the user is sent to the login screen and no
            // request is made.
            if (EntityMemberLogin.UserInfo.member_id.length == 0) {
                ToolsUtil.ChangeActivity(context, ActivityLogin::class.java, null)
            } else {
                // Disabling the icon blocks repeat taps while a request is in flight; onFinish
                // turns it back on.
                selectedImageView?.isEnabled = false

                // A favorite is removed (isDelete true), otherwise added; adapterPosition is
                // passed on so the callback updates that index even if the holder is rebound
                // before the reply.
                if (mList[adapterPosition].isFavorite) {
                    // The !! throws if the view is null; the click listener always passes
                    // imgFavorite.
                    doCallAPI(true, mList[adapterPosition].item_id, selectedImageView!!, adapterPosition)
                } else {
                    doCallAPI(false, mList[adapterPosition].item_id, selectedImageView!!, adapterPosition)
                }
            }
        }

        /**
         * The callback captures isDelete, id, the view and position, so the reply is applied to
         * the list entry and view the request started from.
         */
        private fun doCallAPI(isDelete: Boolean, id: String, selectedImageView: ImageView, position: Int) {

            val callback = object : ApiUtil.ServerCallback() {
                override fun execute() {
                    if (isDelete) {
                        // The callback passes itself to ApiUtil, which reports back through
                        // onSuccess, onFail and onFinish.
                        ApiUtil.deleteWishListV2(id, this)
                    } else {
                        ApiUtil.addWishListV2(id, this)
                    }
                }

                override fun onSuccess(result: JSONObject) {

                    try {
                        // Only result 1 is a success: isFavorite becomes !isDelete, so a
                        // successful delete gives false and shows icon_save_active. Any other
                        // value leaves the flag unchanged and shows the server's message.
                        if (result.getInt("result") == 1) {
                            mList[position].isFavorite = !isDelete
                            if (mList[position].isFavorite) {
                                selectedImageView.setImageResource(R.drawable.icon_saved)
                            } else {
                                selectedImageView.setImageResource(R.drawable.icon_save_active)
                            }
                        } else {
                            Toast.makeText(context, result.getString("message"), Toast.LENGTH_SHORT).show()
                        }
                    } catch (ex: JSONException) {
                        Toast.makeText(context, context.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFail(errMsg: String) {
                    Toast.makeText(context, context.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }

                override fun onFinish() {
                    // Re-enables the icon disabled in setWishList so the user can toggle again.
                    selectedImageView?.isEnabled = true
                }
            }

            // Nothing is sent until execute is called; building the callback alone starts no
            // request.
            callback.execute()
        }

    }
}
