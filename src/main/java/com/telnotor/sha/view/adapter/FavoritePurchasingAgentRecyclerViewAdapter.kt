/*
 * Lists wished-for products with a thumbnail, a platform tag, a title and a price line that shows
 * the raw price next to its value after conversion by a fixed exchange rate. The product list is
 * shared by reference and can shrink through remove, which animates just the removed row. Taps go
 * to the optional listener with the position and product read at click time, so they stay correct
 * after removals. Because the rate is fixed when the adapter is built, a new rate means building a
 * new adapter.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import androidx.core.text.HtmlCompat

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductWishEntity
import com.telnotor.sha.databinding.ItemFavoritePurchasingAgentBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil

import timber.log.Timber

class FavoritePurchasingAgentRecyclerViewAdapter(
    private val exchangeRate: Double,
    private val products: ArrayList<ProductWishEntity.Product>,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<FavoritePurchasingAgentRecyclerViewAdapter.ViewHolder>() {

    /**
     * Callback for row taps. When no listener is given, taps do nothing.
     */
    interface OnItemListener {
        fun onItemClick(position: Int, product: ProductWishEntity.Product)
    }

    inner class ViewHolder(val binding: ItemFavoritePurchasingAgentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFavoritePurchasingAgentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val product = products[position]
        with(viewHolder.binding) {
            // アイテム画像
            ViewUtil.showThumb(simpleDraweeView, product.imageUrl)
            // PlatformType
            textViewPlatformType.platformTag(PlatformType.getPlatformType(product.platformId))
            // タイトル
            textViewName.text = product.title
            // 価格
            val rawPrice = product.price.toDouble()
            // The converted price is the raw price times the rate: a price of 1000 at a rate of
            // 0.05 gives 50.0. Both values pass through formatByPrice and then
            // ToolsUtil.formattedPrice before filling the two placeholders of favorite_bidorbuy.
            val currentPrice = rawPrice * exchangeRate
            // The filled string is parsed as HTML in legacy mode, so markup in the resource can
            // style the two prices.
            textViewPrice.text = HtmlCompat.fromHtml(
                String.format(
                    viewHolder.itemView.context.getString(R.string.favorite_bidorbuy),
                    ToolsUtil.formattedPrice(rawPrice.formatByPrice()),
                    ToolsUtil.formattedPrice(currentPrice.formatByPrice())
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // タップリスナー
            viewHolder.itemView.setOnClickListener {
                // The position is read when the row is tapped, not captured during bind, so after
                // remove shifts the rows a tap still reports the right index and product.
                val currentPosition = viewHolder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemListener?.onItemClick(currentPosition, products[currentPosition])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Removes the product at the index and animates only that row. An out-of-range index makes
     * removeAt throw, which is caught and logged. In that case notifyItemRemoved is skipped and
     * the list is left unchanged.
     */
    fun remove(position: Int) {
        try {
            products.removeAt(position)
            notifyItemRemoved(position)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
