/*
 * Shows a list of category items as rows in a RecyclerView, in a list or a two-column grid form,
 * with auction or shopping layouts picked by the platform's category. Callers fill the adapter
 * with add, empty it with clear and flip wish-list flags with updateFavorite; each call notifies
 * RecyclerView so that onBindViewHolder redraws the affected rows. getItemViewType reads the
 * mutable isGridLayout flag on each call, and onCreateViewHolder combines that view type with
 * platformType.platformCategory to choose one of four holder classes. Row taps and wish-icon taps
 * go to the optional OnItemListener with the position and item captured at bind time.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.utility.ToolsUtil
import timber.log.Timber

/**
 * Adapter whose holder layout depends on two inputs: platformType, fixed for the adapter's
 * lifetime, and isGridLayout, which can change. Assigning isGridLayout does not notify the
 * adapter, so rows already on screen keep their old holder type until a notify call makes
 * RecyclerView rebind them. isDisplayViewTopGapByGrid only affects the two grid holders. A null
 * onItemListener makes every tap a no-op.
 */
class ItemByCategoryRecyclerViewAdapter(
    var isGridLayout: Boolean,
    private val isDisplayViewTopGapByGrid: Boolean,
    private val platformType: PlatformType,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Public so that code outside the adapter can read it. Nothing in this class reads it.
         */
        const val SPAN_COUNT = 2
        /**
         * VIEW_TYPE_LIST and VIEW_TYPE_GRID are the only two values getItemViewType returns.
         * onCreateViewHolder treats any value other than VIEW_TYPE_GRID as list.
         */
        private const val VIEW_TYPE_LIST = 0
        private const val VIEW_TYPE_GRID = 1
    }

    /**
     * Backing data, owned and mutated only by add, clear and updateFavorite, so its size is always
     * what getItemCount reports.
     */
    private val entityCategoryItemList = ArrayList<EntityCategoryItem.ListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout depends on platformType and on viewType. getItemViewType reports a distinct
        // view type for grid and list, so recycled holders of the old layout are not handed back
        // after isGridLayout changes.
        return when (platformType.platformCategory) {
            // Only the AUCTION category gets the auction layouts. Every other category value falls
            // through to the shopping layouts.
            PlatformCategory.AUCTION -> {
                if (viewType == VIEW_TYPE_GRID) {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_auction_category_item_grid, parent, false)
                    AuctionByGridViewHolder(view)
                } else {
                    val view =
                        LayoutInflater.from(parent.context).inflate(R.layout.item_auction_category_item, parent, false)
                    AuctionByItemViewHolder(view)
                }
            }
            else -> {
                if (viewType == VIEW_TYPE_GRID) {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_shopping_category_item_grid, parent, false)
                    ShoppingByGridViewHolder(view)
                } else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_shopping_category_item, parent, false)
                    ShoppingByItemViewHolder(view)
                }
            }
        }
    }

    /**
     * Dispatches on the holder's runtime class, which onCreateViewHolder chose, rather than on
     * viewType. Each branch writes every view it owns, including both visibility states, because a
     * recycled holder still carries the text, visibility and listeners of the item it showed
     * before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = entityCategoryItemList[position]

        when (viewHolder) {
            is AuctionByItemViewHolder -> {
                // Only the list holders show a platform tag. The grid holders show the optional
                // top gap in its place.
                viewHolder.textViewPlatform.platformTag(PlatformType.getPlatformType(platformType.id))
                viewHolder.tvItemName.text = item.name
                if (item.icon_option.is_New) {
                    viewHolder.tvNew.visibility = View.VISIBLE
                } else {
                    viewHolder.tvNew.visibility = View.GONE
                }
                viewHolder.sdvImage.setImageURI(item.bigImageURL)


                // The formatted resource string is parsed as HTML in legacy mode, so markup inside
                // the template becomes styled spans. The two arguments are the current price and
                // its local counterpart.
                viewHolder.tvCurrentPrice.text =
                    HtmlCompat.fromHtml(
                        String.format(
                            viewHolder.itemView.context.getString(R.string.favorite_current_price),
                            ToolsUtil.formattedPrice(item.currentPrice),
                            ToolsUtil.formattedPrice(item.currentPriceLocal)
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                // When buyNowPrice is an empty string, the row has no buy-now price. The text is
                // cleared as well as hidden so that a recycled view holds no stale price.
                if (item.buyNowPrice.isNotEmpty()) {
                    viewHolder.tvBuyNowPrice.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                viewHolder.itemView.context.getString(R.string.favorite_bidorbuy),
                                ToolsUtil.formattedPrice(item.buyNowPrice),
                                ToolsUtil.formattedPrice(item.buyNowPriceLocal)
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    viewHolder.tvBuyNowPrice.visibility = View.VISIBLE
                } else {
                    viewHolder.tvBuyNowPrice.text = ""
                    viewHolder.tvBuyNowPrice.visibility = View.GONE
                }

                // A remaining-time text that comes back empty means the item has expired, so the
                // expire string replaces the time-left template. The same formatting call runs
                // again below to fill the template.
                if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(item.endTimeLocal)).isEmpty())
                    viewHolder.tvDay.text = viewHolder.itemView.context.getString(R.string.time_expire)
                else {
                    viewHolder.tvDay.text = String.format(
                        viewHolder.itemView.context.getString(R.string.favorite_item_time_left),
                        ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(item.endTimeLocal))
                    )
                }

                viewHolder.tvBidCount.text = String.format(
                    viewHolder.itemView.context.getString(R.string.favorite_item_bid_count),
                    item.bids
                )

                // inWishList true shows icon_saved and false shows icon_save_active. The same
                // mapping is repeated in each of the four branches.
                if (item.inWishList) {
                    viewHolder.imgFavorite.setImageResource(R.drawable.icon_saved)
                } else {
                    viewHolder.imgFavorite.setImageResource(R.drawable.icon_save_active)
                }
                // Passes the flag's value at bind time as nowIsWish, so the listener can decide
                // whether to add or remove. updateFavorite then rebinds the row with the new icon.
                viewHolder.imgFavorite.setOnClickListener { onItemListener?.onWishListClick(position, item.inWishList, item) }
            }
            is AuctionByGridViewHolder -> {
                // In grid form, the gap view is shown or removed for every cell according to the
                // constructor flag.
                viewHolder.viewTopGap.visibility = if (isDisplayViewTopGapByGrid) View.VISIBLE else View.GONE
                viewHolder.tvItemName.text = item.name
                if (item.icon_option.is_New) {
                    viewHolder.tvNew.visibility = View.VISIBLE
                } else {
                    viewHolder.tvNew.visibility = View.GONE
                }
                viewHolder.sdvImage.setImageURI(item.bigImageURL)

                // Compares the formatted text, not the raw values. If current and buy-now format
                // to the same string, the cell shows the buy-now template with the local buy-now
                // price. Otherwise it shows the current-price template with the local current
                // price. Unlike the list branch, this branch never hides tvBuyNowPrice.
                if (ToolsUtil.formattedPrice(item.currentPrice) ==
                    ToolsUtil.formattedPrice(item.buyNowPrice)
                ) {
                    viewHolder.tvCurrentPrice.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                viewHolder.itemView.context.getString(R.string.favorite_category_item_buy_now_price),
                                ToolsUtil.formattedPrice(item.buyNowPrice)
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    viewHolder.tvBuyNowPrice.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                viewHolder.itemView.context.getString(R.string.category_item_rmb_price),
                                ToolsUtil.formattedPrice(item.buyNowPriceLocal)
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                } else {
                    viewHolder.tvCurrentPrice.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                viewHolder.itemView.context.getString(R.string.favorite_category_item_current_price),
                                ToolsUtil.formattedPrice(item.currentPrice)
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                    viewHolder.tvBuyNowPrice.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                viewHolder.itemView.context.getString(R.string.category_item_rmb_price),
                                ToolsUtil.formattedPrice(item.currentPriceLocal)
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                }

                // Same expiry rule as in the list branch: an empty remaining-time text selects the
                // expire string.
                if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(item.endTimeLocal)).isEmpty())
                    viewHolder.tvDay.text = viewHolder.itemView.context.getString(R.string.time_expire)
                else {
                    viewHolder.tvDay.text = String.format(
                        viewHolder.itemView.context.getString(R.string.favorite_item_time_left),
                        ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(item.endTimeLocal))
                    )
                }

                viewHolder.tvBidCount.text = String.format(
                    viewHolder.itemView.context.getString(R.string.favorite_item_bid_count),
                    item.bids
                )

                if (item.inWishList) {
                    viewHolder.imgFavorite.setImageResource(R.drawable.icon_saved)
                } else {
                    viewHolder.imgFavorite.setImageResource(R.drawable.icon_save_active)
                }
                viewHolder.imgFavorite.setOnClickListener { onItemListener?.onWishListClick(position, item.inWishList, item) }
            }
            is ShoppingByItemViewHolder -> {
                // Shopping rows load the image through setImageFromUri, while the auction branches
                // call setImageURI on the drawee directly.
                viewHolder.simpleDraweeView.setImageFromUri(item.bigImageURL)
                viewHolder.textViewPlatform.platformTag(PlatformType.getPlatformType(platformType.id))
                viewHolder.textViewName.text = item.name
                // A single template takes both the current price and the local price, so the list
                // row fits both prices in one TextView.
                viewHolder.textViewCurrentPrice.text =
                    HtmlCompat.fromHtml(
                        String.format(
                            viewHolder.itemView.context.getString(R.string.shopping_category_item_current_price_and_local_price),
                            ToolsUtil.formattedPrice(item.currentPrice),
                            ToolsUtil.formattedPrice(item.currentPriceLocal)
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                if (item.inWishList) {
                    viewHolder.imageViewFavorite.setImageResource(R.drawable.icon_saved)
                } else {
                    viewHolder.imageViewFavorite.setImageResource(R.drawable.icon_save_active)
                }

                viewHolder.imageViewFavorite.setOnClickListener { onItemListener?.onWishListClick(position, item.inWishList, item) }
            }
            is ShoppingByGridViewHolder -> {
                viewHolder.viewTopGap.visibility = if (isDisplayViewTopGapByGrid) View.VISIBLE else View.GONE
                viewHolder.simpleDraweeView.setImageFromUri(item.bigImageURL)
                viewHolder.textViewName.text = item.name
                // The grid cell splits the two prices into separate TextViews with separate
                // templates.
                viewHolder.textViewCurrentPrice.text =
                    HtmlCompat.fromHtml(
                        String.format(
                            viewHolder.itemView.context.getString(R.string.shopping_category_item_current_price),
                            ToolsUtil.formattedPrice(item.currentPrice)
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                viewHolder.textViewCurrentPriceByRmb.text =
                    HtmlCompat.fromHtml(
                        String.format(
                            viewHolder.itemView.context.getString(R.string.category_item_rmb_price),
                            ToolsUtil.formattedPrice(item.currentPriceLocal)
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                if (item.inWishList) {
                    viewHolder.imageViewFavorite.setImageResource(R.drawable.icon_saved)
                } else {
                    viewHolder.imageViewFavorite.setImageResource(R.drawable.icon_save_active)
                }
                viewHolder.imageViewFavorite.setOnClickListener { onItemListener?.onWishListClick(position, item.inWishList, item) }
            }
        }
        // Set after the when so that every holder type gets a row click. It captures this bind's
        // position and item, which stay correct for existing rows because add only appends at the
        // end.
        viewHolder.itemView.setOnClickListener { onItemListener?.onItemClick(position, item) }
    }

    /**
     * Zero after clear or before the first add, in which case RecyclerView binds nothing.
     */
    override fun getItemCount() = entityCategoryItemList.size

    /**
     * Every position gets the same type at any one moment, because the choice depends only on
     * isGridLayout and not on the item.
     */
    override fun getItemViewType(position: Int): Int = if (isGridLayout) VIEW_TYPE_GRID else VIEW_TYPE_LIST

    /**
     * Each holder resolves its child views once, at creation, so binding does no lookups. The
     * inflated layout must contain each of these IDs for the fields to be usable.
     */
    private class AuctionByItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvImage = itemView.findViewById<SimpleDraweeView>(R.id.sdvImage)
        val textViewPlatform: TextView = itemView.findViewById(R.id.textViewPlatform)
        val tvNew = itemView.findViewById<TextView>(R.id.tvNew)
        val tvItemName = itemView.findViewById<TextView>(R.id.tvItemName)
        val tvCurrentPrice = itemView.findViewById<TextView>(R.id.tvCurrentPrice)
        val tvBuyNowPrice = itemView.findViewById<TextView>(R.id.tvBuyNowPrice)
        val tvDay = itemView.findViewById<TextView>(R.id.tvDay)
        val tvBidCount = itemView.findViewById<TextView>(R.id.tvBidCount)
        val imgFavorite = itemView.findViewById<ImageView>(R.id.imgFavorite)
    }

    /**
     * Same fields as the auction list holder, except that viewTopGap replaces textViewPlatform.
     */
    private class AuctionByGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewTopGap = itemView.findViewById<View>(R.id.viewTopGap)
        val sdvImage = itemView.findViewById<SimpleDraweeView>(R.id.sdvImage)
        val tvNew = itemView.findViewById<TextView>(R.id.tvNew)
        val tvItemName = itemView.findViewById<TextView>(R.id.tvItemName)
        val tvCurrentPrice = itemView.findViewById<TextView>(R.id.tvCurrentPrice)
        val tvBuyNowPrice = itemView.findViewById<TextView>(R.id.tvBuyNowPrice)
        val tvDay = itemView.findViewById<TextView>(R.id.tvDay)
        val tvBidCount = itemView.findViewById<TextView>(R.id.tvBidCount)
        val imgFavorite = itemView.findViewById<ImageView>(R.id.imgFavorite)
    }

    /**
     * Holds fewer fields than the auction holders: the shopping rows have no new badge, time, bid
     * count or buy-now price.
     */
    private class ShoppingByItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val simpleDraweeView: SimpleDraweeView = itemView.findViewById(R.id.simpleDraweeView)
        val textViewPlatform: TextView = itemView.findViewById(R.id.textViewPlatform)
        val textViewName: TextView = itemView.findViewById(R.id.textViewName)
        val textViewCurrentPrice: TextView = itemView.findViewById(R.id.textViewCurrentPrice)
        val imageViewFavorite: ImageView = itemView.findViewById(R.id.imageViewFavorite)
    }

    /**
     * Differs from the shopping list holder by adding viewTopGap and a second price view, and by
     * having no platform tag.
     */
    private class ShoppingByGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewTopGap = itemView.findViewById<View>(R.id.viewTopGap)
        val simpleDraweeView: SimpleDraweeView = itemView.findViewById(R.id.simpleDraweeView)
        val textViewName: TextView = itemView.findViewById(R.id.textViewName)
        val textViewCurrentPrice: TextView = itemView.findViewById(R.id.textViewCurrentPrice)
        val textViewCurrentPriceByRmb: TextView = itemView.findViewById(R.id.textViewCurrentPriceByRmb)
        val imageViewFavorite: ImageView = itemView.findViewById(R.id.imageViewFavorite)
    }

    /**
     * Sets the wish-list flag on the stored item and rebinds all rows, which redraws the icon and
     * refreshes each captured nowIsWish. An out-of-range position throws inside the try. It is
     * logged through Timber, and neither the list nor the UI changes.
     */
    fun updateFavorite(position: Int, isAdd: Boolean) {
        try {
            entityCategoryItemList[position].inWishList = isAdd
            notifyDataSetChanged()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Appends the items and reports only the new range, so existing rows are not rebound. For
     * example, with 10 stored items and 5 added, the size becomes 15, the range starts at 15 - 5 =
     * 10 and the count is 5. An empty input notifies a range of zero.
     */
    fun add(items: List<EntityCategoryItem.ListItem>) {
        entityCategoryItemList.addAll(items)
        notifyItemRangeInserted(entityCategoryItemList.size - items.size, items.size)
    }

    /**
     * Uses a full data-set notify rather than a range removal, so RecyclerView drops and rebinds
     * everything.
     */
    fun clear() {
        entityCategoryItemList.clear()
        notifyDataSetChanged()
    }

    /**
     * Callback contract for row and wish-icon taps. The position passed is the one captured when
     * the row was last bound.
     */
    interface OnItemListener {
        fun onItemClick(position: Int, item: EntityCategoryItem.ListItem)
        fun onWishListClick(position: Int, nowIsWish: Boolean, item: EntityCategoryItem.ListItem)
    }
}
