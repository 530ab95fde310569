/*
 * Turns a flat list of purchase-order products into RecyclerView rows grouped by quote, with a
 * header row before each group's products. The header and item rows share the same product
 * objects, so the header checkbox and the item checkboxes all read and write `isSelected`. Every
 * checkbox change, `setAllSelect` call and `displayCheckBox` change rebinds the whole list, so the
 * header state is recomputed from its items. Item prices are shown in two forms: the original
 * price and the price multiplied by `exchangeRate`.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderEntity
import com.telnotor.sha.databinding.ItemHeaderOfQuoteByShopWaitingQuotationPriceBinding
import com.telnotor.sha.databinding.ItemShopWaitingQuotationPriceBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.utility.ToolsUtil
import timber.log.Timber

/**
 * `products` is read only in `init`. Later changes to that list are not shown.
 */
class ShopWaitingQuotationPriceRecyclerViewAdapter(
    private val exchangeRate: Double,
    products: List<ProductOnPurchaseOrderEntity.Product>,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER_OF_QUOTE = 1
        private const val VIEW_TYPE_ITEM = 10
    }

    /**
     * Each product appears once as an item row. The first product of each quote also appears in
     * that quote's header row, as the same object.
     */
    private val waitingQuotationDataList = mutableListOf<WaitingQuotationData>()

    /**
     * A full rebind is needed because both row types show or hide their checkbox based on this
     * flag.
     */
    var displayCheckBox: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * `groupBy` keeps quote keys in the order they first appear. For example, quotes A, B, A
     * become header A, A1, A2, header B, B1, so products with the same quote are brought together.
     */
    init {
        // Each quote group starts with a header row followed by its products.
        products.groupBy { it.quoteId }.forEach { (_, products) ->
            products.forEachIndexed { index, product ->
                if (index == 0) {
                    // The header stores the group's first product only so it can read that
                    // product's `quoteId`.
                    waitingQuotationDataList.add(
                        WaitingQuotationData(VIEW_TYPE_HEADER_OF_QUOTE, product)
                    )
                }
                waitingQuotationDataList.add(WaitingQuotationData(VIEW_TYPE_ITEM, product))
            }
        }
    }

    interface OnItemListener {
        /**
         * `position` is the adapter position of the clicked row when it was bound.
         */
        fun onItemClick(position: Int, platformType: PlatformType?, itemId: String)
        /**
         * For a header row, `position` is the header's position, even though the whole quote group
         * changed.
         */
        fun onItemCheck(position: Int, isChecked: Boolean)
    }

    data class WaitingQuotationData(val viewType: Int, val product: ProductOnPurchaseOrderEntity.Product)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER_OF_QUOTE) {
            HeaderOfQuoteViewHolder(
                ItemHeaderOfQuoteByShopWaitingQuotationPriceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            ItemViewHolder(
                ItemShopWaitingQuotationPriceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val product = waitingQuotationDataList[position].product
        if (viewHolder.itemViewType == VIEW_TYPE_HEADER_OF_QUOTE) {
            if (viewHolder is HeaderOfQuoteViewHolder) {
                // This filter also matches the header entry. The first product is therefore
                // counted twice, in both the count and the size. Because both entries point to one
                // object, the all-selected check still holds. For example, with 2 products and
                // only the second one selected, the count is 1 of 3, so the header stays
                // unchecked.
                val productList = waitingQuotationDataList.filter {
                    product.quoteId == it.product.quoteId
                }
                val isChecked = productList.count {
                    it.product.isSelected == true
                } == productList.size
                viewHolder.checkBoxQuoteId.apply {
                    // The old listener is removed first. Otherwise, setting `isChecked` on a
                    // recycled view would fire the previous row's listener and change its
                    // selection.
                    setOnCheckedChangeListener(null)
                    this.isChecked = isChecked
                    setOnCheckedChangeListener { _, isChecked ->
                        productList.forEach {
                            it.product.isSelected = isChecked
                        }
                        onItemListener?.onItemCheck(position, isChecked)
                        // A full refresh updates the item checkboxes in the group and recomputes
                        // every header.
                        notifyDataSetChanged()
                    }
                    visibility = if (!displayCheckBox) View.GONE else View.VISIBLE
                }
                viewHolder.textViewQuoteId.text =
                    String.format(
                        viewHolder.itemView.context.getString(R.string.purchasing_agent_waiting_quotation_price_quote_id),
                        product.quoteId
                    )
            } else {
                Timber.w("viewHolder is not HeaderOfQuoteViewHolder.")
            }
        } else {
            if (viewHolder is ItemViewHolder) {
                viewHolder.viewContent.apply {
                    // The last product of a seller gets the rounded bottom background.
                    setBackgroundResource(
                        if (product == waitingQuotationDataList
                                .filter { it.product.sellerId == product.sellerId }.last().product
                        ) {
                            R.drawable.bg_bottom_radius_8dp
                        } else {
                            android.R.color.white
                        }
                    )
                    setOnClickListener {
                        onItemListener?.onItemClick(
                            position,
                            product.platformType,
                            product.itemId
                        )
                    }
                }

                viewHolder.checkBox.apply {
                    setOnCheckedChangeListener(null)
                    // Setting the value here cannot fire a listener, because the listener was
                    // cleared just above.
                    isChecked = product.isSelected
                    setOnCheckedChangeListener { _, isChecked ->
                        product.isSelected = isChecked
                        onItemListener?.onItemCheck(position, isChecked)
                        // A full rebind is needed so the quote header can recompute its
                        // all-selected state after this change.
                        notifyDataSetChanged()
                    }
                    visibility =
                        if (displayCheckBox) View.VISIBLE else View.GONE
                }

                viewHolder.simpleDraweeView.setImageFromUri(product.imageUrl)
                viewHolder.textViewPlatform.platformTag(product.platformType)
                viewHolder.textViewTitle.text = product.title

                // Example: a price of 10 with an exchange rate of 4.5 gives a local price of 45.0.
                // Both values are formatted the same way before being inserted into the string.
                val localPriceOfDouble = product.price.toDouble() * exchangeRate
                // The string resource is an HTML template. It is filled with both prices and then
                // rendered as styled text.
                viewHolder.textViewPrice.text =
                    HtmlCompat.fromHtml(
                        String.format(
                            viewHolder.itemView.context.getString(R.string.shop_cart_current_price_and_local_price),
                            ToolsUtil.formattedPrice(product.price.toDouble().formatByPrice()),
                            ToolsUtil.formattedPrice(localPriceOfDouble.formatByPrice())
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                viewHolder.textViewQuantity.text =
                    String.format(
                        viewHolder.textViewQuantity.context.getString(R.string.shop_cart_quantity),
                        product.quantity
                    )
                viewHolder.textViewSpec.text =
                    String.format(
                        viewHolder.textViewSpec.context.getString(R.string.shop_cart_spec),
                        product.spec.ifEmpty {
                            viewHolder.textViewSpec.context.getString(R.string.common_none)
                        }
                    )
                viewHolder.textViewMemo.text =
                    String.format(
                        viewHolder.textViewMemo.context.getString(R.string.purchasing_agent_waiting_quotation_price_memo),
                        product.memo.ifEmpty {
                            viewHolder.textViewMemo.context.getString(R.string.common_none)
                        }
                    )
            } else {
                Timber.w("viewHolder is not ItemViewHolder.")
            }
        }
    }

    override fun getItemCount(): Int {
        return waitingQuotationDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The stored view type decides which holder `onCreateViewHolder` creates. Any value other
        // than the header type gets an item holder.
        return waitingQuotationDataList[position].viewType
    }

    fun setAllSelect(isSelect: Boolean) {
        // This loop also covers header entries, but they share their product objects with item
        // entries. After the rebind, every header becomes checked or unchecked to match.
        waitingQuotationDataList.forEach {
            it.product.isSelected = isSelect
        }
        notifyDataSetChanged()
    }

    /**
     * Holds the header's group checkbox and quote-id label, so binding does not have to look them
     * up again.
     */
    inner class HeaderOfQuoteViewHolder(viewBinding: ItemHeaderOfQuoteByShopWaitingQuotationPriceBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val checkBoxQuoteId: CheckBox = viewBinding.checkBoxQuoteId
        val textViewQuoteId: TextView = viewBinding.textViewQuoteId
    }

    /**
     * Holds the views of one product row. `viewContent` is the clickable area that also gets the
     * background.
     */
    inner class ItemViewHolder(viewBinding: ItemShopWaitingQuotationPriceBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val viewContent: View = viewBinding.viewContent
        val checkBox: CheckBox = viewBinding.checkBox
        val simpleDraweeView: SimpleDraweeView = viewBinding.simpleDraweeView
        val textViewPlatform: TextView = viewBinding.textViewPlatform
        val textViewTitle: TextView = viewBinding.textViewTitle
        val textViewSpec: TextView = viewBinding.textViewSpec
        val textViewPrice: TextView = viewBinding.textViewPrice
        val textViewQuantity: TextView = viewBinding.textViewQuantity
        val textViewMemo: TextView = viewBinding.textViewMemo
    }
}
