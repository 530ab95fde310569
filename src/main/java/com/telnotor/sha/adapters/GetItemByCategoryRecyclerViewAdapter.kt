/*
 * Binds auction items of one category into rows that show title, image, prices, time left, bid
 * count and a wishlist icon. The layout and the price text depend on the host activity's grid
 * flag. The host is reached by casting the given context, so the adapter only works when it is
 * created from the category items screen. Binding a row can ask the load-more listener for the
 * next page. Each row's holder sends taps either to the item detail screen or to a wishlist add or
 * remove call, whose reply flips the item's flag and its icon.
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
import com.telnotor.sha.activities.ActivityShowItemsByCategory
import com.telnotor.sha.entities.EntityCategoryItem
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.interfaces.OnLoadMoreListener
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONException
import org.json.JSONObject

class GetItemByCategoryRecyclerViewAdapter(val context:Context,val mList:List<EntityCategoryItem.ListItem>):RecyclerView.Adapter<GetItemByCategoryRecyclerViewAdapter.ViewHolder>(){

    /**
     * Must be set through setOnLoadMoreListener before any row at position 9 or later is bound, or
     * reading this lateinit field throws.
     */
    private lateinit var mOnLoadMoreListener: OnLoadMoreListener
    /**
     * The cast throws ClassCastException if the context is any other class; mIsGrid and
     * setSelectedPosition are read from it.
     */
    val activity=context as ActivityShowItemsByCategory

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

        holder!!.tvItemName.text=mList[position].title

        // Both branches set visibility so a recycled row never keeps the badge of an earlier item.
        if (mList[position].icon_option.is_New()){
            holder.tvNew.visibility=View.VISIBLE
        }else
            holder.tvNew.visibility=View.GONE

        // Grid mode shows the remote and local amounts together. The buy-now line is hidden when
        // the item has no buy-now price, and its text is cleared so a recycled view keeps no old
        // price.
        if (activity.mIsGrid){
            ViewUtil.showThumb(holder.sdvImage,mList[position].bImage)
            holder.tvCurrentPrice.text=Html.fromHtml(String.format(context.getString(R.string.favorite_current_price),ToolsUtil.formattedPrice(mList[position].currentPrice),ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
            if (!mList[position].buy_now_price.isEmpty()){
                holder.tvBuyNowPrice.text=Html.fromHtml(String.format(context.getString(R.string.favorite_bidorbuy),ToolsUtil.formattedPrice(mList[position].buy_now_price),ToolsUtil.formattedPrice(mList[position].buy_now_price_Local)))
                holder.tvBuyNowPrice.visibility=View.VISIBLE
            }else{
                holder.tvBuyNowPrice.text=""
                holder.tvBuyNowPrice.visibility=View.GONE
            }

        }else{
            holder.sdvImage.setImageURI(mList[position].bImage)
            // Compares formatted strings, so prices that match once formatted count as equal and
            // the item is shown at its buy-now price. The second line always carries the local
            // amount that matches whichever price is shown.
            if (ToolsUtil.formattedPrice(mList[position].currentPrice)==ToolsUtil.formattedPrice(mList[position].buy_now_price)){
                holder.tvCurrentPrice.text=Html.fromHtml(String.format(context.getString(R.string.favorite_category_item_buy_now_price),ToolsUtil.formattedPrice(mList[position].buy_now_price)))
                holder.tvBuyNowPrice.text=Html.fromHtml(String.format(context.getString(R.string.category_item_rmb_price),ToolsUtil.formattedPrice(mList[position].buy_now_price_Local)))
            }else{
                holder.tvCurrentPrice.text=Html.fromHtml(String.format(context.getString(R.string.favorite_category_item_current_price),ToolsUtil.formattedPrice(mList[position].currentPrice)))
                holder.tvBuyNowPrice.text=Html.fromHtml(String.format(context.getString(R.string.category_item_rmb_price),ToolsUtil.formattedPrice(mList[position].currentPriceLocal)))
            }
        }

        // An empty remaining-time text is treated as ended and shown as expired; the same text is
        // computed again for the non-empty case.
        if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)).isEmpty()){
            holder.tvDay.text= context.getString(R.string.time_expire)
        }else{
            holder.tvDay.text = String.format(context.getString(R.string.favorite_item_time_left),ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(mList[position].endTimeLocal)))
        }

        holder.tvBidCount.text= String.format(context.getString(R.string.favorite_item_bid_count),mList[position].bids)
        // Same icon mapping as in onSuccess, so the bound icon and the icon after a wishlist reply
        // agree.
        if (mList[position].in_wishlist){
            holder.imgFavorite.setImageResource(R.drawable.icon_saved)
        }else{
            holder.imgFavorite.setImageResource(R.drawable.icon_save_active)
        }

        // ask for the next page at the end of every block of 10 items
        if ((position+1)%10==0)
             // For example, binding positions 9, 19 and 29 triggers the call with that position;
             // scrolling a row back into view triggers it again.
             mOnLoadMoreListener.onLoadMore(position)
    }

    override fun getItemCount() = mList.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val layoutInflater=LayoutInflater.from(context)
        // Picks one of two layouts by mIsGrid; the holder's findViewById calls with !! require
        // each layout to contain every id it looks up.
        val view= if (activity.mIsGrid) layoutInflater.inflate(R.layout.item_category_item,parent,false)
                   else
                       layoutInflater.inflate(R.layout.item_category_item_grid,parent,false)
        return ViewHolder(view)
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener){
        this.mOnLoadMoreListener=mOnLoadMoreListener
    }

    /**
     * Inner, so click handlers can use the adapter's list, context and host activity directly.
     */
    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val sdvImage=itemView.findViewById<SimpleDraweeView>(R.id.sdvImage)!!
        val tvNew=itemView.findViewById<TextView>(R.id.tvNew)!!
        private val llRoot=itemView.findViewById<LinearLayout>(R.id.llRoot)!!
        val tvItemName=itemView.findViewById<TextView>(R.id.tvItemName)!!
        val tvCurrentPrice=itemView.findViewById<TextView>(R.id.tvCurrentPrice)!!
        val tvBuyNowPrice=itemView.findViewById<TextView>(R.id.tvBuyNowPrice)!!
        val tvDay=itemView.findViewById<TextView>(R.id.tvDay)!!
        val tvBidCount=itemView.findViewById<TextView>(R.id.tvBidCount)!!
        val imgFavorite=itemView.findViewById<ImageView>(R.id.imgFavorite)!!

        init {
            // Records the tapped position on the host, then opens the detail screen with the
            // auction id under KEY_ITEM_ID.
            llRoot.setOnClickListener {
                activity.setSelectedPosition(adapterPosition)
                val bundle=Bundle()
                bundle.putString("KEY_ITEM_ID",mList[adapterPosition].auctionID)
                ToolsUtil.ChangeActivity(context,ActivityItemDetail::class.java,bundle)
            }

            // The handler is set once per holder and resolves the item through adapterPosition at
            // tap time.
            imgFavorite.setOnClickListener { setWishList(imgFavorite) }

        }

        fun setWishList(selectedImageView:ImageView?){
            // An empty member id counts as signed out and opens login without calling the server.
            if (EntityMemberLogin.UserInfo.member_id.isEmpty())
                ToolsUtil.ChangeActivity(context,ActivityLogin::class.java,null)
            else{
                // Disabling the icon blocks repeat taps until onFinish re-enables it; the current
                // flag decides whether the call removes or adds.
                selectedImageView?.isEnabled=false
                if (mList[adapterPosition].in_wishlist){
                    //delete
                    val id=mList[adapterPosition].auctionID
                    doCallAPI(true,id,selectedImageView!!,adapterPosition)
                }else{
                    val id=mList[adapterPosition].auctionID
                    doCallAPI(false,id,selectedImageView!!,adapterPosition)
                }
            }
        }

        /**
         * Position is captured at tap time, so the reply updates that list index even if the row
         * has been rebound in the meantime.
         */
        private fun doCallAPI(isDelete: Boolean, id: String?,selectedImageView:ImageView,position: Int) {
            val callback=object:ApiUtil.ServerCallback(){
                override fun execute() {
                    if (isDelete)
                        ApiUtil.deleteWishListV2(id,this)
                    else
                        ApiUtil.addWishListV2(id,this)
                }

                override fun onSuccess(result: JSONObject) {
                    try{
                        // A result of 1 is success: the flag becomes the opposite of isDelete, so
                        // a delete sets in_wishlist to false and shows icon_save_active. Any other
                        // value shows the server's message instead.
                        if (result.getInt("result")==1){
                            mList[position].in_wishlist=!isDelete
                            if (mList[position].in_wishlist){
                                selectedImageView.setImageResource(R.drawable.icon_saved)
                            }else{
                                selectedImageView.setImageResource(R.drawable.icon_save_active)
                            }
                        }else
                            Toast.makeText(context,result.getString("message"),Toast.LENGTH_SHORT).show()
                    }catch (e:JSONException){
                        // Reached when the reply lacks result, or lacks message on a non-success
                        // result.
                        Toast.makeText(context,context.getString(R.string.common_system_err),Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFail(errMsg: String) {
                    // Skips the toast once the host activity is finishing.
                    if (!activity.isFinishing)
                        Toast.makeText(context,context.getString(R.string.common_system_err),Toast.LENGTH_SHORT).show()
                }

                override fun onFinish() {
                    // Re-enables the icon disabled in setWishList, after success or failure.
                    selectedImageView.isEnabled=true
                }
            }
            // execute picks the delete or add endpoint by isDelete and passes this callback to it.
            callback.execute()
        }
    }

}
