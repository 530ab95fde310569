/*
 * Turns a flat list of purchase-tracking products into adapter rows grouped by packing id: a
 * header per group, one row per product, and an expand footer for groups with more than one
 * product. The init block builds this row list once, and getItemViewType and onBindViewHolder read
 * it by position. After that, only the mutable itemIsDisplay and isExpand flags change. Tapping a
 * footer flips its ExpandData and calls setItemDisplay, which shows or hides every product row
 * after the first in that group. Tapping a product row reports its position and packing id to the
 * optional listener.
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
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderTrackingEntity
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderTrackingEntity.Product
import com.telnotor.sha.databinding.ItemFooterOfPurchasingAgentOrderBinding
import com.telnotor.sha.databinding.ItemHeaderOfPurchasingAgentOrderBinding
import com.telnotor.sha.databinding.ItemPurchasingAgentOrderBinding
import com.telnotor.sha.enumeration.ShipOrderByPurchasingAgentType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.utility.ToolsUtil
import timber.log.Timber

@Suppress("unused", "MemberVisibilityCanBePrivate")
class PurchasingAgentOrderRecyclerViewAdapter(products: List<ProductOnPurchaseOrderTrackingEntity.Product>, private val onItemListener: OnItemListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values are stored as the viewType of each row and returned by getItemViewType, so
     * onCreateViewHolder and onBindViewHolder branch on them.
     */
    companion object {
        private const val VIEW_TYPE_HEADER_OF_PACKING_ID = 1
        private const val VIEW_TYPE_ITEM = 2
        private const val VIEW_TYPE_FOOTER_EXPAND = 3
    }

    /**
     * itemIsDisplay is set only for item rows and expandData only for footer rows; both are null
     * elsewhere. The bind code uses !! on whichever field matches the row type. A header row
     * carries the first product of its group, and a footer row carries the last.
     */
    data class PurchasingAgentOrderTrackingData(val viewType: Int, val product: Product, var itemIsDisplay: Boolean?, val expandData: ExpandData?)

    /**
     * size is the number of products in the group; the footer click toggles isExpand in place.
     */
    data class ExpandData(var isExpand: Boolean = false, val size: Int = 0)

    /**
     * The list never changes size after init, so a row's position stays valid for click listeners
     * captured at bind time.
     */
    private val purchasingAgentOrderTrackingDataList: List<PurchasingAgentOrderTrackingData>

    init {
        val list = mutableListOf<PurchasingAgentOrderTrackingData>()
        /**
         * mutableMapOf keeps insertion order, so groups appear in the order their packing id is
         * first seen, and products keep their input order within a group.
         */
        val map = mutableMapOf<String, MutableList<Product>>()
        products.forEach {
            val packingId = it.packingId
            val products = map.getOrPut(packingId) { mutableListOf() }
            products.add(it)
        }
        /**
         * Example: products A1, B1, A2, A3 give header A, item A1 (shown), A2 (hidden), A3
         * (hidden), footer A (size 3), then header B and item B1 (shown), with no footer for B.
         */
        map.keys.forEach { packingId ->
            val products = map.getValue(packingId)
            products.forEachIndexed { index, product ->
                if (index == 0) {
                    list.add(PurchasingAgentOrderTrackingData(VIEW_TYPE_HEADER_OF_PACKING_ID, product, null, null))
                }
                // Only the first product of each group starts visible; the rest stay collapsed
                // until the footer is tapped.
                list.add(PurchasingAgentOrderTrackingData(VIEW_TYPE_ITEM, product, (index < 1), null))
                // A single-product group gets no footer, because there is nothing to collapse.
                if (products.size > 1) {
                    if (index == products.lastIndex) {
                        list.add(PurchasingAgentOrderTrackingData(VIEW_TYPE_FOOTER_EXPAND, product, null, ExpandData(false, products.size)))
                    }
                }
            }
        }
        purchasingAgentOrderTrackingDataList = list.toList()
    }

    /**
     * Receives the adapter position of the tapped product row and that product's packing id.
     */
    interface OnItemListener {
        fun onItemClick(position: Int, packingId: String)
    }

    /**
     * These holders only cache views from the generated binding, so onBindViewHolder can fill them
     * without further lookups.
     */
    inner class HeaderOfPurchasingAgentOrderViewHolder constructor(binding: ItemHeaderOfPurchasingAgentOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val textViewPackingId: TextView = binding.textViewPackingId
        val textViewOrderType: TextView = binding.textViewOrderType
    }

    inner class FooterOfPurchasingAgentOrderViewHolder constructor(binding: ItemFooterOfPurchasingAgentOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageViewExpand: ImageView = binding.imageViewExpand
        val textViewExpand: TextView = binding.textViewExpand
    }

    inner class ItemViewHolder constructor(binding: ItemPurchasingAgentOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewContent: View = binding.viewContent
        val simpleDraweeView: SimpleDraweeView = binding.simpleDraweeView
        val textViewPlatform: TextView = binding.textViewPlatform
        val textViewTitle: TextView = binding.textViewTitle
        val textViewSpec: TextView = binding.textViewSpec
        val textViewPrice: TextView = binding.textViewPrice
        val textViewQuantity: TextView = binding.textViewQuantity
        val textViewMemo: TextView = binding.textViewMemo
        val textViewCustomerService: TextView = binding.textViewCustomerService
    }

    /**
     * The else branch inflates a product row for VIEW_TYPE_ITEM and for any unexpected view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // 訂單編號
            VIEW_TYPE_HEADER_OF_PACKING_ID -> {
                val binding = ItemHeaderOfPurchasingAgentOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderOfPurchasingAgentOrderViewHolder(binding)
            }

            VIEW_TYPE_FOOTER_EXPAND -> {
                val binding = ItemFooterOfPurchasingAgentOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterOfPurchasingAgentOrderViewHolder(binding)
            }

            else -> {
                val binding = ItemPurchasingAgentOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    /**
     * Each branch checks the holder class against the row type. On a mismatch it logs a warning
     * and leaves the holder unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val product = purchasingAgentOrderTrackingDataList[position].product
        when (viewHolder.itemViewType) {
            VIEW_TYPE_HEADER_OF_PACKING_ID -> {
                if (viewHolder is HeaderOfPurchasingAgentOrderViewHolder) {
                    viewHolder.textViewPackingId.text = viewHolder.itemView.context.getString(R.string.purchasing_agent_order_packing_id).format(product.packingId)
                    val textViewOrderType = viewHolder.textViewOrderType
                    // TRANSACTION, TRANSACTION_BY_MERGE and CONTACT_SELLER share one label. All
                    // other types set the label to GONE, which also clears a label left visible on
                    // a recycled holder.
                    when (product.shipOrderByPurchasingAgentType) {
                        ShipOrderByPurchasingAgentType.TRANSACTION,
                        ShipOrderByPurchasingAgentType.TRANSACTION_BY_MERGE,
                        ShipOrderByPurchasingAgentType.CONTACT_SELLER -> {
                            textViewOrderType.text = textViewOrderType.context.getString(R.string.purchasing_agent_contact_seller)
                            textViewOrderType.visibility = View.VISIBLE
                        }

                        ShipOrderByPurchasingAgentType.OVER_SEA_PAID -> {
                            textViewOrderType.text = textViewOrderType.context.getString(R.string.purchasing_agent_over_sea_pay)
                            textViewOrderType.visibility = View.VISIBLE
                        }

                        ShipOrderByPurchasingAgentType.SELLER_DELIVERED -> {
                            textViewOrderType.text = textViewOrderType.context.getString(R.string.purchasing_agent_seller_delivered)
                            textViewOrderType.visibility = View.VISIBLE
                        }

                        else -> textViewOrderType.visibility = View.GONE
                    }
                } else {
                    Timber.w("viewHolder is not HeaderOfPurchasingAgentOrderViewHolder.")
                }
            }

            VIEW_TYPE_FOOTER_EXPAND -> {
                if (viewHolder is FooterOfPurchasingAgentOrderViewHolder) {
                    // init gives every footer row an ExpandData, so the !! holds for rows of this
                    // type.
                    val expandData = purchasingAgentOrderTrackingDataList[position].expandData!!
                    if (expandData.isExpand) {
                        // 收起
                        viewHolder.imageViewExpand.setImageResource(R.drawable.icon_up_arrow)
                        viewHolder.textViewExpand.visibility = View.GONE
                    } else {
                        // 顯示更多
                        viewHolder.imageViewExpand.setImageResource(R.drawable.icon_down_arrow)
                        // The count excludes the always-visible first product; for a group of 3 it
                        // shows 2.
                        viewHolder.textViewExpand.text = viewHolder.textViewExpand.context.getString(R.string.purchasing_agent_order_expand)
                            .format(expandData.size - 1)
                        viewHolder.textViewExpand.visibility = View.VISIBLE
                    }
                    // The listener captures this row's expandData and position. Rebinding the
                    // footer through notifyItemChanged swaps the arrow icon and the text.
                    viewHolder.itemView.setOnClickListener {
                        expandData.isExpand = !expandData.isExpand
                        setItemDisplay(expandData.isExpand, product.packingId)
                        notifyItemChanged(position)
                    }
                } else {
                    Timber.w("viewHolder is not FooterOfPurchasingAgentOrderViewHolder.")
                }
            }

            else -> {
                if (viewHolder is ItemViewHolder) {
                    // init sets itemIsDisplay for every item row, so the !! holds here.
                    val itemIsDisplay = purchasingAgentOrderTrackingDataList[position].itemIsDisplay!!
                    viewHolder.itemView.apply {
                        if (itemIsDisplay) {
                            // Visible rows must reset their layout params explicitly, because a
                            // recycled holder may still carry the zero-size params of a hidden
                            // row.
                            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                            visibility = View.VISIBLE
                        } else {
                            // GONE alone is not enough inside a RecyclerView; zero width and
                            // height make the hidden row take no space in the list.
                            layoutParams = RecyclerView.LayoutParams(0, 0)
                            visibility = View.GONE
                        }
                    }
                    viewHolder.viewContent.setOnClickListener {
                        onItemListener?.onItemClick(position, product.packingId)
                    }
                    viewHolder.simpleDraweeView.setImageFromUri(product.imageUrl)
                    viewHolder.textViewPlatform.platformTag(product.platformType)
                    viewHolder.textViewTitle.text = product.title
                    // Local price is the price multiplied by the exchange rate; for example, 10 at
                    // a rate of 4.5 gives 45.
                    val localPrice = product.price.toDouble() * product.exchangeRate.toDouble()
                    // The formatted string resource is parsed as HTML, so markup in it is rendered
                    // rather than shown as text.
                    viewHolder.textViewPrice.text = HtmlCompat.fromHtml(
                        viewHolder.itemView.context.getString(R.string.shop_cart_current_price_and_local_price)
                            .format(ToolsUtil.formattedPrice(product.price.toDouble().formatByPrice()), ToolsUtil.formattedPrice(localPrice.formatByPrice())), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    viewHolder.textViewQuantity.text = viewHolder.textViewQuantity.context.getString(R.string.shop_cart_quantity).format(product.quantity)
                    // An empty spec, memo or customer-service memo is replaced with the common
                    // "none" string before formatting.
                    viewHolder.textViewSpec.text = viewHolder.textViewSpec.context.getString(R.string.shop_cart_spec)
                        .format(product.spec.ifEmpty { viewHolder.textViewSpec.context.getString(R.string.common_none) })
                    viewHolder.textViewMemo.text = viewHolder.textViewMemo.context.getString(R.string.purchasing_agent_waiting_quotation_price_memo)
                        .format(product.memo.ifEmpty { viewHolder.textViewMemo.context.getString(R.string.common_none) })
                    viewHolder.textViewCustomerService.text = viewHolder.textViewCustomerService.context.getString(R.string.purchasing_agent_order_detail_customer_service)
                        .format(product.csMemo.ifEmpty { viewHolder.textViewCustomerService.context.getString(R.string.common_none) })
                } else {
                    Timber.w("viewHolder is not ItemViewHolder.")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return purchasingAgentOrderTrackingDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return purchasingAgentOrderTrackingDataList[position].viewType
    }

    /**
     * Called only from the footer click, with the footer's new isExpand value.
     */
    private fun setItemDisplay(isDisplay: Boolean, packingId: String) {
        // Example: for a group with A1, A2 and A3, this collects three item rows; A1 is skipped
        // and A2 and A3 receive the new flag.
        val collection = purchasingAgentOrderTrackingDataList.filter { it.viewType == VIEW_TYPE_ITEM && it.product.packingId == packingId }
        collection.forEachIndexed { index, purchasingAgentOrderTrackingData ->
            if (index < 1) {
                // 第一個是展開預設值
                return@forEachIndexed
            }
            purchasingAgentOrderTrackingData.itemIsDisplay = isDisplay
            // indexOf matches by data-class equality, so it returns the position of the first row
            // whose fields equal this one.
            val indexOf = purchasingAgentOrderTrackingDataList.indexOf(purchasingAgentOrderTrackingData)
            // Position 0 always holds a header, so an item row found here has a positive index; -1
            // means not found and is only logged.
            if (indexOf > 0) {
                notifyItemChanged(indexOf)
            } else {
                Timber.w("Not find index: $index, purchasingAgentOrderTrackingData: $purchasingAgentOrderTrackingData")
            }
        }
    }
}
