/*
 * Builds the rows of a product list that is split into sections by quote ID and lets the user open
 * a special-service choice for each product. The init block groups the given products by
 * shoppingItemId and flattens each group into one header row followed by one item row per product.
 * getItemViewType reads each row's stored type, and onCreateViewHolder and onBindViewHolder pick
 * the layout and fill it from that type. When the special-service button is tapped, the listener
 * receives the row position and product. setSpecialService later writes the chosen services onto
 * that same product object and redraws its row.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService
import com.telnotor.sha.data.remote.entity.ProductsBySellerOnPurchaseOrderEntity
import com.telnotor.sha.databinding.ItemCreatePurchasingAgentOrderBinding
import com.telnotor.sha.databinding.ItemHeaderOfCreatePurchasingAgentOrderBinding
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.utility.ToolsUtil
import timber.log.Timber

/**
 * 購入代行注文作成の商品一覧の[RecyclerView.Adapter]
 *
 * @param products 商品情報
 * @param onItemListener アイテムのリスナー
 */
class CreatePurchasingAgentOrderRecyclerViewAdapter(
    products: List<ProductsBySellerOnPurchaseOrderEntity.Product>,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * アイテムのリスナー<br/>
     */
    interface OnItemListener {

        /**
         * 特別なサービスボタンタップ
         *
         * @param position 位置
         * @param product 商品情報
         */
        fun onItemClickBySpecialService(position: Int, product: ProductsBySellerOnPurchaseOrderEntity.Product)
    }

    /**
     * Data
     *
     * @property viewType ViewのType
     * @property product 商品情報
     */
    data class CreateOrderData(val viewType: Int, val product: ProductsBySellerOnPurchaseOrderEntity.Product)

    /**
     * These two view-type constants are stored in each CreateOrderData, returned by
     * getItemViewType and matched in onCreateViewHolder and onBindViewHolder. Any value other than
     * the header type inflates an item row.
     */
    companion object {

        /**
         * ViewType HeaderOfQuote
         */
        private const val VIEW_TYPE_HEADER_OF_QUOTE = 1

        /**
         * ViewType Item
         */
        private const val VIEW_TYPE_ITEM = 2
    }

    /**
     * 作成注文データ
     */
    private val createOrderDataList: List<CreateOrderData>

    /**
     * The row list is built only once, here. Adding or removing products later means building a
     * new adapter. Empty input gives an empty list and an item count of zero.
     */
    init {
        val resultList: MutableList<CreateOrderData> = mutableListOf()

        // 同じ見積IDの商品をまとめる
        val groupingProductData =
            products.fold(
                mutableMapOf<String, MutableList<ProductsBySellerOnPurchaseOrderEntity.Product>>()
            ) { result, product ->
                result.getOrPut(product.shoppingItemId) { mutableListOf() }.add(product)
                // fold passes on the lambda's return value, so the same map must be returned to
                // keep collecting into it.
                result
            }

        // mutableMapOf keeps insertion order, so sections appear in the order each shoppingItemId
        // first occurs. For example, products A(q1), B(q2), C(q1) become rows H(A), I(A), I(C),
        // H(B), I(B).
        groupingProductData.forEach {
            // 見積ID毎に、見積IDと商品情報を追加する
            it.value.forEachIndexed { index, product ->
                if (index == 0) {
                    // The header row reuses the group's first product, and only its shoppingItemId
                    // is read when the header is bound.
                    resultList.add(CreateOrderData(VIEW_TYPE_HEADER_OF_QUOTE, product))
                }
                resultList.add(CreateOrderData(VIEW_TYPE_ITEM, product))
            }
        }

        // The rows are copied into a read-only list, but the row objects still hold the caller's
        // Product instances and are not copies.
        createOrderDataList = resultList.toList()
    }

    /**
     * Create a new view and inflates it in a RecyclerView.
     *
     * @param parent 親VIew
     * @param viewType タイプ（VIEW_TYPE_HEADER_OF_QUOTE: 見積ID、それ以外: 商品毎）
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header type gets its own holder and every other type gets an item holder.
        // onBindViewHolder checks the holder class against this pairing.
        return when (viewType) {
            VIEW_TYPE_HEADER_OF_QUOTE -> HeaderOfQuoteViewHolder(
                ItemHeaderOfCreatePurchasingAgentOrderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> ItemViewHolder(
                ItemCreatePurchasingAgentOrderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Binds the viewHolder to the UI.
     *
     * @param viewHolder 行View
     * @param position 行位置
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The row is read by the same index that getItemViewType used, so the product and view
        // type always belong to the same row.
        val product = createOrderDataList[position].product

        // ProductData
        when (viewHolder.itemViewType) {
            VIEW_TYPE_HEADER_OF_QUOTE -> {
                // If the holder does not match the view type, a warning is logged and the row is
                // left unbound.
                if (viewHolder is HeaderOfQuoteViewHolder) {
                    // 見積ID
                    viewHolder.textViewQuoteId.text = viewHolder.itemView.context.getString(R.string.purchasing_agent_order_packing_id).format(product.shoppingItemId)
                } else {
                    Timber.w("viewHolder is not HeaderOfQuoteViewHolder.")
                }
            }
            else -> {
                if (viewHolder is ItemViewHolder) {
                    // 商品ID
                    viewHolder.textViewItemId.text = viewHolder.itemView.context.getString(R.string.create_purchasing_agent_order_item_id).format(product.itemId)

                    // 商品画像
                    viewHolder.simpleDraweeView.setImageFromUri(product.imageUrl)

                    // プラットフォームタグ
                    viewHolder.textViewPlatform.platformTag(product.platformType)

                    // 商品タイトル
                    viewHolder.textViewTitle.text = product.title

                    // 価格
                    viewHolder.textViewPrice.text = HtmlCompat.fromHtml(
                        viewHolder.itemView.context.getString(R.string.shop_cart_current_price_and_local_price).format(
                        ToolsUtil.formattedPrice(product.price.toDouble().formatByPrice()),
                        ToolsUtil.formattedPrice(product.localPrice.toDouble().formatByPrice())
                    ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                    // 数量
                    viewHolder.textViewQuantity.run {
                        // The quantity, spec, memo and contact memo are each put into a string
                        // resource template. Empty spec, memo or contact memo text is shown as the
                        // common "none" string instead.
                        text = context.getString(R.string.shop_cart_quantity).format(product.quantity)
                    }

                    // Spec
                    viewHolder.textViewSpec.run {
                        text = context.getString(R.string.shop_cart_spec).format(
                            if (product.spec.isEmpty()) context.getString(R.string.common_none) else product.spec
                        )
                    }

                    // メモ
                    viewHolder.textViewMemo.run {
                        text = context.getString(R.string.purchasing_agent_waiting_quotation_price_memo).format(
                            if (product.memo.isEmpty()) context.getString(R.string.common_none) else product.memo
                        )
                    }

                    // 連絡メモ
                    viewHolder.textViewCustomerService.run {
                        text = context.getString(R.string.purchasing_agent_order_detail_customer_service).format(
                            if (product.csMemo.isEmpty()) context.getString(R.string.common_none) else product.csMemo
                        )
                    }

                    // 特殊サービス 選択後の制御
                    viewHolder.textViewAddSpecialService.run {
                        // Both branches set the text and the color, because a recycled holder
                        // would otherwise keep the previous product's state. With two services
                        // selected, the count 2 goes into the template and the text is shown in
                        // the primary dark color. With none, the generic "choose" prompt is shown
                        // in grey.
                        if (product.selectSpecialServiceTypeList.isNotEmpty()) {
                            text = context.getString(R.string.create_purchasing_agent_order_selected_special_service).format(
                                product.selectSpecialServiceTypeList.size
                            )
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorPrimaryDark
                                )
                            )
                        } else {
                            text = context.getString(R.string.category_choose)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_666666
                                )
                            )
                        }
                    }

                    // 特別なサービス
                    viewHolder.viewAddSpecialService.run {
                        // The listener is replaced on every bind, so it always refers to the
                        // product currently bound to this holder. The position it passes is the
                        // bind-time index into createOrderDataList, and header rows are counted in
                        // that index.
                        setOnClickListener {
                            onItemListener?.apply {
                                onItemClickBySpecialService(position, product)
                            }
                        }
                    }

                    // 下線
                    viewHolder.viewDividerOfBottom.run {
                        // The bottom divider is shown only on the very last row of the whole list,
                        // which is always an item row. In the five-row example above, only index 4
                        // shows it, and every other item row hides it.
                        visibility = if (position != (createOrderDataList.lastIndex)) View.GONE else View.VISIBLE
                    }
                } else {
                    Timber.w("viewHolder is not ItemViewHolder.")
                }
            }
        }
    }

    /**
     * Gets the number of objects in the list.
     *
     * @return アイテム数
     */
    override fun getItemCount(): Int {
        // The count includes the header rows as well as the product rows.
        return createOrderDataList.size
    }

    /**
     * Viewのタイプ
     *
     * @param position 行位置
     * @return Viewのタイプ
     */
    override fun getItemViewType(position: Int): Int {
        // The stored type is what selects the holder class in onCreateViewHolder.
        return createOrderDataList[position].viewType
    }

    /**
     * 特殊サービスをセットする
     *
     * @param itemId 商品ID
     * @param selectServiceTypeList 選択サービス
     * @param note 備考
     */
    fun setSpecialService(
        itemId: String,
        selectServiceTypeList: List<EntityGetSupportedService.ServiceTypes>,
        note : String
    ) {
        // Only the first item row whose product has this itemId is updated. Header rows are
        // skipped, even though they share a product object with the first item in their section.
        val createOrderData = createOrderDataList
            .firstOrNull { it.viewType == VIEW_TYPE_ITEM && it.product.itemId == itemId }
        if (createOrderData != null) {
            // The change is made on the shared product object, so the list the caller passed in
            // sees it too.
            createOrderData.product.setSelectSpecialServiceTypeList(selectServiceTypeList, note)
            // This uses the same predicate as the search above, so it finds the same row. Index 0
            // always holds a header, so a matching item row sits at 1 or later.
            val index = createOrderDataList.indexOfFirst {
                it.viewType == VIEW_TYPE_ITEM && it.product.itemId == itemId
            }
            if (index > 0) {
                // Only that row is rebound, which refreshes the selected-service count and color.
                notifyItemChanged(index)
            }
        } else {
            // An unknown itemId changes nothing and only logs a warning.
            Timber.w("createOrderData not find. itemId: $itemId")
        }
    }

    /**
     * 見積IDのViewHolder
     *
     * @param binding ViewBinding
     */
    inner class HeaderOfQuoteViewHolder(binding: ItemHeaderOfCreatePurchasingAgentOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * 見積ID
         */
        val textViewQuoteId: TextView = binding.textViewQuoteId
    }

    /**
     * 商品のViewHolder
     *
     * @param binding ViewBinding
     */
    inner class ItemViewHolder(binding: ItemCreatePurchasingAgentOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * 商品ID
         */
        val textViewItemId: TextView = binding.textViewItemId

        /**
         * 商品レイアウト
         */
        val viewContent: View = binding.viewContent

        /**
         * 商品画像
         */
        val simpleDraweeView: SimpleDraweeView = binding.simpleDraweeView

        /**
         * プラットフォームタグ
         */
        val textViewPlatform: TextView = binding.textViewPlatform

        /**
         * 商品タイトル
         */
        val textViewTitle: TextView = binding.textViewTitle

        /**
         * Spec
         */
        val textViewSpec: TextView = binding.textViewSpec
        /**
         * 価格
         */
        val textViewPrice: TextView = binding.textViewPrice

        /**
         * 数量
         */
        val textViewQuantity: TextView = binding.textViewQuantity

        /**
         * メモ
         */
        val textViewMemo: TextView = binding.textViewMemo

        /**
         * 連絡メモ
         */
        val textViewCustomerService: TextView = binding.textViewCustomerService

        /**
         * 特殊サービス
         */
        val textViewAddSpecialService: TextView = binding.textViewAddSpecialService

        /**
         * 特殊サービス
         */
        val viewAddSpecialService: View = binding.viewAddSpecialService

        /**
         * 下線
         */
        val viewDividerOfBottom: View = binding.viewDividerOfBottom
    }
}
