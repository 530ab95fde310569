/*
 * Lists favorited products with a checkbox each, for choosing which to delete. Selection is stored
 * in each Product's isSelected inside the public products list the caller passed in, so the caller
 * can read the choices from that list. Checkbox taps and row taps both update isSelected and
 * notify the optional listener. allSelectItem sets every item at once and rebinds without calling
 * the listener.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductWishEntity
import com.telnotor.sha.databinding.ItemDeleteFavoritePurchasingAgentBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil

/**
 * 購買代理商刪除收藏 Adapter
 */
class DeleteFavoritePurchasingAgentRecyclerViewAdapter(
    private val exchangeRate: Double,
    val products: ArrayList<ProductWishEntity.Product>,
    private val onItemListener: OnItemListener? = null,
) : RecyclerView.Adapter<DeleteFavoritePurchasingAgentRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemDeleteFavoritePurchasingAgentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeleteFavoritePurchasingAgentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val product = products[position]
        // The price line shows the original amount and a local amount equal to price times
        // exchangeRate; a price of 1000 at a rate of 0.25 gives 250.0, and both values then go
        // through formatByPrice and ToolsUtil.formattedPrice.
        viewHolder.binding.apply {

            // Detaching first lets the recycled checkbox take this product's state without
            // reporting a change or writing into the previously bound product.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = product.isSelected
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->

                product.isSelected = isChecked
                onItemListener?.onSelectedItem(position, isChecked,
                    product)
            }

            //圖片
            ViewUtil.showThumb(simpleDraweeView, product.imageUrl)
            //平台標籤
            textViewPlatformType.platformTag(PlatformType.getPlatformType(product.platformId))

            //商品名稱
            textViewName.text = product.title

            //匯率換算之後的一口價格
            val localPrice = product.price.toDouble() * exchangeRate

            //價格
            textViewPrice.text = HtmlCompat.fromHtml(
                String.format(
                    viewHolder.itemView.context.getString(R.string.favorite_bidorbuy),
                    ToolsUtil.formattedPrice(product.price.toDouble().formatByPrice()),
                    ToolsUtil.formattedPrice(localPrice.formatByPrice())
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            //點擊整列時切換勾選
            viewHolder.itemView.setOnClickListener {
                // performClick toggles the checkbox and runs its change listener, so a row tap
                // follows the same path as a direct checkbox tap.
                viewHolder.binding.checkbox.performClick()
            }

        }


    }

    override fun getItemCount(): Int {
        return products.size
    }

    //全部勾選或取消勾選
    fun allSelectItem(isAll: Boolean) {

        for (each in products) {
            each.isSelected = isAll
        }
        // Rebinding applies the new state while each checkbox listener is detached, so select-all
        // makes no onSelectedItem calls.
        notifyDataSetChanged()
    }

    interface OnItemListener {

        fun onSelectedItem(
            position: Int,
            isChecked: Boolean,
            product: ProductWishEntity.Product,
        )
    }
}
