/*
 * Shows a list of EntityAppIndex.ListItem entries as product rows with a thumbnail, a title, a
 * price labelled as buy-now or current bid, a local price and a favourite icon. Tapping a row
 * opens ItemDetailActivity for that item's id, or LoginActivity when AuthInfo reports no login.
 * Tapping the icon disables it and asks ServerApiRepository to add or delete the wishlist entry,
 * chosen by the item's isFavorite flag. The listener built for that request writes the new flag
 * back into the same list that onBindViewHolder reads, so a later rebind shows the stored state.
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
import com.telnotor.sha.data.remote.entity.EntityAppIndex
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.activity.LoginActivity
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeGoodProductRecyclerViewAdapter(private val list : List<EntityAppIndex.ListItem>)  : RecyclerView.Adapter<HomeGoodProductRecyclerViewAdapter.ViewHolder>(), KoinComponent{
    /**
     * Koin's inject delegate is lazy, so the repository is only resolved on the first wishlist
     * request.
     */
    private val serverApiRepository : ServerApiRepository by inject()
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvImage: SimpleDraweeView = itemView!!.findViewById(R.id.sdvImage)
        private val llRoot: LinearLayout = itemView!!.findViewById(R.id.llRoot)
        val tvItemName: TextView = itemView!!.findViewById(R.id.tvItemName)
        val tvBuyNowPrice: TextView = itemView!!.findViewById(R.id.tvBuyNowPrice)
        val tvBuyNowPriceLocal: TextView = itemView!!.findViewById(R.id.tvBuyNowPriceLocal)
        val imgFavorite : ImageView = itemView.findViewById(R.id.imgFavorite)

        // Listeners are set once per holder, but they read adapterPosition when clicked, so a
        // recycled holder acts on the row it currently shows.
        init {
            llRoot.setOnClickListener {v->
                
                if(AuthInfo.isLogin()){
                    val bundle = Bundle()
                    bundle.putString("KEY_ITEM_ID", list[adapterPosition].item_id)
                    ToolsUtil.ChangeActivity(v.context, ItemDetailActivity::class.java,bundle)
                }else{
                    ToolsUtil.ChangeActivity(itemView.context , LoginActivity::class.java,null)
                }
            }

            imgFavorite.setOnClickListener {
                setWishList(imgFavorite)
            }
        }

        // The icon stays disabled from here until the listener's onFinish runs, so repeated taps
        // cannot start a second request. A favourite item leads to a delete and any other item to
        // an add; the position is passed on as it stands at tap time.
        private fun setWishList(selectedImageView: ImageView?) {
            
            if(AuthInfo.isLogin()){
                selectedImageView?.isEnabled = false
                if(list[adapterPosition].isFavorite){
                    val id = list[adapterPosition].item_id
                    doCallAPI(true,id,selectedImageView!!,adapterPosition)
                }else{
                    val id = list[adapterPosition].item_id
                    doCallAPI(false,id,selectedImageView!!,adapterPosition)
                }

            }else{
                ToolsUtil.ChangeActivity(itemView.context , LoginActivity::class.java,null)
            }

        }

        /**
         * API call to add or delete a wishlist item
         */
        private fun doCallAPI(isDelete: Boolean,id:String,selectedImageView:ImageView,position: Int) {
            // On success isFavorite becomes the opposite of isDelete. A delete sets it to false
            // and shows icon_save_active, and an add sets it to true and shows icon_saved, the
            // same pairing that onBindViewHolder uses. onFailed and onError only show a toast and
            // leave the flag unchanged.
            val mCallback = object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    try {
                        list[position].isFavorite = !isDelete
                        if (list[position].isFavorite) {
                            selectedImageView.setImageResource(R.drawable.icon_saved)
                        } else {
                            selectedImageView.setImageResource(R.drawable.icon_save_active)
                        }
                    } catch (ex: JSONException) {
                        Toast.makeText(itemView.context, itemView.context.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()

                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT).show()

                }

                override fun onError(message: String) {
                    Toast.makeText(itemView.context, itemView.context.getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()

                }

                override fun onStart() {
                    
                }

                override fun onFinish() {
                    selectedImageView.isEnabled = true
                }
            }

            // Both repository calls receive the item id; isDelete alone decides which endpoint is
            // used.
            if (isDelete) {
                serverApiRepository.deleteWishListV2(id) { mCallback }
            } else {
                serverApiRepository.addWishListV2(id) { mCallback }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_good_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        ViewUtil.showThumb(holder.sdvImage,list[position].images)
        holder.tvItemName.text = list[position].title
        // bidOrBuy true picks the buy-now format and false the current-price format. Both fill in
        // current_price after ToolsUtil.formattedPrice, and the result is parsed as HTML.
        if(list[position].bidOrBuy){
            //buy
            val buyNowPrice = holder.itemView.context.getString(R.string.favorite_category_item_buy_now_price)
            val buyNowPrice2 = String.format(buyNowPrice,ToolsUtil.formattedPrice(list[position].current_price))
            holder.tvBuyNowPrice.text = Html.fromHtml(buyNowPrice2)
        }else{
            //bid
            val buyNowPrice = holder.itemView.context.getString(R.string.favorite_category_item_current_price)
            val buyNowPrice2 = String.format(buyNowPrice,ToolsUtil.formattedPrice(list[position].current_price))
            holder.tvBuyNowPrice.text = Html.fromHtml(buyNowPrice2)
        }
        // The local price's format carries its colour as HTML, as the prices above.
        val priceLocalDefault = holder.itemView.context.getString(R.string.category_item_rmb_price)
        val priceLocalDefault2 = String.format(priceLocalDefault,ToolsUtil.formattedPrice(list[position].current_priceLocal))
        holder.tvBuyNowPriceLocal.text = Html.fromHtml(priceLocalDefault2)

        // The icon is set on every bind in both branches, because a recycled holder would
        // otherwise keep the previous item's icon.
        if (list[position].isFavorite){
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        }
        else{
            holder.imgFavorite.setImageResource(R.drawable.icon_save_active)
        }
    }

    override fun getItemCount() = list.size
}
