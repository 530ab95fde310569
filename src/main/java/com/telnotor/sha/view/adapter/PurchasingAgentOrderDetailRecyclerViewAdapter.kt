/*
 * Shows one purchasing agent order as a flat RecyclerView list. Each group of products that share
 * a packing ID gets a packing ID header, followed by one row per product, and a single footer
 * closes the list with the order's fee totals, exchange rate, reward and coupon amounts. The row
 * list is built once from the order entity when the adapter is created. Its rows are mutable
 * records that carry per-product loading, expand and special service state. Binding a product row
 * whose special service data is still pending asks OnLoadListener to fetch it, and the owner hands
 * the result back through setSpecialServiceData, which stores it and rebinds that row.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByPackingId
import com.telnotor.sha.data.remote.entity.EntityGetWithOption
import com.telnotor.sha.data.remote.entity.EntityGetWithOption.ListItem
import com.telnotor.sha.databinding.ItemFooterPurchasingAgentOrderDetailBinding
import com.telnotor.sha.databinding.ItemHeaderOfPurchasingAgentOrderDetailBinding
import com.telnotor.sha.databinding.ItemPurchasingAgentOrderDetailBinding
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.extension.toPx
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.ServiceFeeDetailRecyclerViewAdapter.ServiceFeeItemData
import com.telnotor.sha.view.adapter.ServiceFeeDetailRecyclerViewAdapter.ServiceFeeItemData.ServiceFeeItem
import timber.log.Timber

/**
 * Takes the order entity that every row reads from. Both listeners are optional, and when either
 * is null the taps or load requests it would receive are dropped.
 */
class PurchasingAgentOrderDetailRecyclerViewAdapter(
    private val entityGetOrderDetailByPackingId: EntityGetOrderDetailByPackingId,
    private val onLoadListener: OnLoadListener? = null,
    private val onItemListener: OnItemListener? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes are stored in each row record and returned by getItemViewType.
     * onCreateViewHolder and onBindViewHolder switch on them, and treat any code other than the
     * header and footer codes as a product row.
     */
    companion object {
        /**
         * 包裹ID
         */
        private const val VIEW_TYPE_HEADER_OF_PACKING_ID = 1

        /**
         * 代购委托中的商品
         */
        private const val VIEW_TYPE_ITEM = 2

        /**
         * 底部
         */
        private const val VIEW_TYPE_FOOTER = 3
    }

    /**
     * 代購委託明細的顯示資料列表
     */
    private val purchasingAgentOrderDetailDataList = run {
        // Computed once at construction. Rows are never added or removed afterwards; only the var
        // fields of individual row records change.
        val dataList = mutableListOf<PurchasingAgentOrderDetailData>()

        // groupBy keeps packing IDs in order of first appearance and products in their original
        // order within each group. For example, products 1, 2 and 3 with IDs A, B and A become
        // header A, product 1, product 3, header B, product 2, then the footer: six rows in all.
        entityGetOrderDetailByPackingId.products.groupBy { it.packingId }.forEach { map ->
            map.value.forEachIndexed { index, product ->
                // 在包裹ID的部分顯示包裹ID欄位
                if (index == 0) {
                    // The header row reuses the group's first product only to read its packing ID
                    // when bound. Every product row is created with isLoadingBySpecialService set
                    // to true, so its first bind requests its special service data.
                    dataList.add(PurchasingAgentOrderDetailData(VIEW_TYPE_HEADER_OF_PACKING_ID, product))
                }

                // 顯示新的代購委託內容
                dataList.add(
                    PurchasingAgentOrderDetailData(VIEW_TYPE_ITEM, product, true)
                )

            }
        }

        // Add footer flag if needed.
        if (entityGetOrderDetailByPackingId.products.groupBy { it.packingId }.isNotEmpty()) {
            // The footer is added only when at least one product exists, so an order without
            // products yields an empty list. The footer's service fee tap relies on this when it
            // calls products.first().
            dataList.add(PurchasingAgentOrderDetailData(VIEW_TYPE_FOOTER))
        }

        // Returned as a read-only List, so adapter positions stay stable for the adapter's
        // lifetime.
        dataList.toList()
    }

    /**
     * Reads the code stored in the row. An out-of-range position throws, which
     * setSpecialServiceData catches.
     */
    override fun getItemViewType(position: Int): Int = purchasingAgentOrderDetailDataList[position].viewType

    override fun getItemCount(): Int = purchasingAgentOrderDetailDataList.size

    /**
     * Inflates the binding that matches the view type, without attaching it to the parent. The
     * else branch covers product rows.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HEADER_OF_PACKING_ID ->
            HeaderOfPurchasingAgentOrderViewHolder(
                binding = ItemHeaderOfPurchasingAgentOrderDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        VIEW_TYPE_FOOTER -> FooterViewHolder(
            binding = ItemFooterPurchasingAgentOrderDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else -> ItemViewHolder(
            binding = ItemPurchasingAgentOrderDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Dispatches on the holder's view type and also checks the holder class, logging a warning
     * instead of binding if the two disagree. Holders are recycled, so each branch must set or
     * reset every view whose state depends on the row.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            VIEW_TYPE_HEADER_OF_PACKING_ID -> {
                if (viewHolder is HeaderOfPurchasingAgentOrderViewHolder) {
                    // Header rows are always created with a product, so the non-null assertion
                    // holds for the rows built above.
                    val product = purchasingAgentOrderDetailDataList[position].product!!
                    viewHolder.binding.apply {
                        textViewPackingId.text = root.context.getString(R.string.purchasing_agent_order_detail_packing_id)
                            .format(product.packingId)
                    }
                } else {
                    Timber.w("viewHolder is not HeaderOfPurchasingAgentOrderViewHolder.")
                }
            }

            VIEW_TYPE_FOOTER -> {
                if (viewHolder is FooterViewHolder) {
                    viewHolder.binding.apply {
                        // The exchange rate is shown as the entity provides it, without any price
                        // formatting.
                        textViewOrderDetailByExchangeRate.text = entityGetOrderDetailByPackingId.averageExchangeRate

                        entityGetOrderDetailByPackingId.mProductFeeInfo.let {
                            textViewOrderDetailByTotalPrice.text = viewHolder.itemView.context.getString(
                                R.string.item_detail_default_bid_price_format
                            ).format(
                                ToolsUtil.formattedPrice(it.totalProductFee.toDouble().formatByPrice())
                            )

                            textViewOrderDetailByTotalLocalPriceTitle.text = viewHolder.itemView.context.getString(
                                R.string.create_purchasing_agent_order_detail_product_total_local_price
                            ).format(
                                it.totalProductFeeLocalOfCurrency
                            )

                            textViewOrderDetailByTotalLocalPrice.text = ToolsUtil.formattedPrice(
                                it.totalProductFeeLocal.toDouble()
                                    .formatByPrice()
                            )

                            textViewOrderDetailByTotalServiceFeeTitle.text = viewHolder.itemView.context.getString(
                                R.string.create_purchasing_agent_order_detail_total_service_fee_local
                            ).format(
                                it.totalServiceFeeOfCurrency
                            )

                            textViewOrderDetailByTotalServiceFee.text = ToolsUtil.formattedPrice(
                                it.totalServiceFee.toDouble()
                                    .formatByPrice()
                            )

                            // With a positive discount, the line shows the remaining fee,
                            // highlighted, with an arrow and a tap that opens the breakdown.
                            // Otherwise it shows the full fee in grey with no tap. Both branches
                            // set the text, color and click listener because the footer holder can
                            // be rebound.
                            if (it.totalServiceFeeDiscount.toDouble() > 0) {
                                textViewOrderDetailByTotalServiceFee.apply {
                                    text = ToolsUtil.formattedPrice(it.remainingServiceFee.formatByPrice())
                                    setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow, 0)
                                    // 8 dp, converted to pixels, sets the gap between the text and
                                    // the arrow.
                                    compoundDrawablePadding = 8.toPx()

                                    // The breakdown is built at tap time from the same fee info,
                                    // in this order: event name, original total, discount and
                                    // remaining total.
                                    setOnClickListener { _ ->
                                        val serviceFeeItemData = ServiceFeeItemData().apply {
                                            // The event name comes from the first product only;
                                            // products is non-empty whenever a footer exists.
                                            serviceFeeItems.add(
                                                ServiceFeeItem(
                                                    context.getString(R.string.service_fee_detail_activity_name),
                                                    entityGetOrderDetailByPackingId.products.first().serviceFeeEventName
                                                )
                                            )

                                            serviceFeeItems.add(
                                                ServiceFeeItem(
                                                    context.getString(R.string.service_fee_detail_original_total_service_fee),
                                                    ToolsUtil.formattedPrice(it.totalServiceFee.toDouble().formatByPrice())
                                                )
                                            )

                                            serviceFeeItems.add(
                                                ServiceFeeItem(
                                                    context.getString(R.string.service_fee_detail_discount_total_service_fee),
                                                    ToolsUtil.formattedPrice(it.totalServiceFeeDiscount.toDouble().formatByPrice())
                                                )
                                            )

                                            serviceFeeItems.add(
                                                ServiceFeeItem(
                                                    context.getString(R.string.service_fee_detail_remaining_total_service_fee),
                                                    ToolsUtil.formattedPrice(it.remainingServiceFee.formatByPrice())
                                                )
                                            )
                                        }

                                        // Position is the footer's adapter position as captured
                                        // when this holder was bound.
                                        onItemListener?.onClickByServiceFeeDetail(
                                            position,
                                            serviceFeeItemData
                                        )
                                    }
                                }
                            } else {
                                textViewOrderDetailByTotalServiceFee.apply {
                                    text = ToolsUtil.formattedPrice(it.totalServiceFee.toDouble().formatByPrice())
                                    setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                                    setOnClickListener(null)
                                }
                            }

                            // The reward row and the two coupon rows are shown only for positive
                            // amounts. A zero or negative value hides the row instead of showing
                            // 0.
                            if (it.totalUseReward.toDouble() > 0) {
                                textViewOrderDetailByUseReward.text = it.totalUseReward.toDouble()
                                    .formatByPrice()
                                    .toString()
                                viewUseReward.visibility = View.VISIBLE
                            } else {
                                viewUseReward.visibility = View.GONE
                            }

                            entityGetOrderDetailByPackingId.couponByServiceFeeDiscount.let { couponByServiceFeeDiscount ->
                                if (couponByServiceFeeDiscount > 0) {
                                    // Both coupon titles combine a label with CurrencyType.RMB
                                    // through the two-value format string.
                                    textViewCouponOnCouponTitle.text =
                                        root.context.getString(R.string.common_two_value).format(
                                            root.context.getString(R.string.create_purchasing_agent_order_coupon_on_coupon),
                                            CurrencyType.RMB
                                        )
                                    // The coupon amount is rounded with formatByPrice and shown as
                                    // its plain string, without the ToolsUtil price formatting
                                    // used for the fee lines.
                                    textViewCouponOnCoupon.text =
                                        couponByServiceFeeDiscount.formatByPrice()
                                            .toString()
                                    viewCouponOnCoupon.visibility = View.VISIBLE
                                } else {
                                    viewCouponOnCoupon.visibility = View.GONE
                                }
                            }

                            entityGetOrderDetailByPackingId.couponByProductPriceDiscount.let { couponByProductPriceDiscount ->
                                if (couponByProductPriceDiscount > 0) {
                                    textViewCouponOnRedEnvelopeTitle.text =
                                        root.context.getString(R.string.common_two_value).format(
                                            root.context.getString(R.string.create_purchasing_agent_order_coupon_on_red_envelope),
                                            CurrencyType.RMB
                                        )
                                    textViewCouponOnRedEnvelope.text =
                                        couponByProductPriceDiscount.formatByPrice()
                                            .toString()
                                    viewCouponOnRedEnvelope.visibility = View.VISIBLE
                                } else {
                                    viewCouponOnRedEnvelope.visibility = View.GONE
                                }
                            }
                        }
                    }
                } else {
                    Timber.w("viewHolder is not FooterViewHolder.")
                }
            }

            else -> {
                if (viewHolder is ItemViewHolder) {
                    // Product rows always carry a product, so the assertion holds. The product is
                    // captured by the click listeners set below.
                    val product = purchasingAgentOrderDetailDataList[position].product!!
                    viewHolder.binding.apply {
                        // Tapping the row reports its position and packing ID.
                        viewContent.setOnClickListener {
                            onItemListener?.onItemClick(position, product.packingId)
                        }

                        simpleDraweeView.setImageFromUri(product.productImage)
                        textViewPlatform.platformTag(product.platformType)
                        textViewTitle.text = product.productName
                        // The price string is parsed with HtmlCompat after the product fee and
                        // local fee are substituted into it, so any markup in the resource is
                        // rendered.
                        textViewPrice.text = HtmlCompat.fromHtml(
                            root.context.getString(R.string.shop_cart_current_price_and_local_price)
                                .format(
                                    ToolsUtil.formattedPrice(product.productFee.toDouble().formatByPrice()),
                                    ToolsUtil.formattedPrice(product.productFeeLocal.toDouble().formatByPrice())
                                ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        textViewQuantity.text = textViewQuantity.context.getString(R.string.shop_cart_quantity)
                            .format(product.qty)
                        // Spec, memo and customer service note each fall back to the common none
                        // string when empty, so no label shows a blank value.
                        textViewSpec.text = textViewSpec.context.getString(R.string.shop_cart_spec).format(
                            if (product.spec.isNotEmpty()) {
                                product.spec
                            } else {
                                textViewSpec.context.getString(R.string.common_none)
                            }
                        )
                        textViewMemo.text = textViewMemo.context.getString(R.string.purchasing_agent_waiting_quotation_price_memo)
                            .format(
                                if (product.memo.isNotEmpty()) {
                                    product.memo
                                } else {
                                    textViewMemo.context.getString(R.string.common_none)
                                }
                            )
                        textViewCustomerService.text =
                            textViewCustomerService.context.getString(R.string.purchasing_agent_order_detail_customer_service)
                                .format(
                                    if (product.csMemo.isNotEmpty()) {
                                        product.csMemo
                                    } else {
                                        textViewCustomerService.context.getString(R.string.common_none)
                                    }
                                )

                        // While the flag is set, each bind asks the load listener for this row's
                        // data by its aucshiporderId and shows the spinner. Only
                        // setSpecialServiceData clears the flag, so once data arrives a rebind
                        // neither requests it again nor shows the spinner.
                        if (purchasingAgentOrderDetailDataList[position].isLoadingBySpecialService) {
                            onLoadListener?.onLoadSpecialService(position, product.aucshiporderId)
                            progressBarBySpecialService.visibility = View.VISIBLE
                        } else {
                            progressBarBySpecialService.visibility = View.GONE
                        }

                        // Until this row's data is stored, the section shows only while it loads,
                        // without the list, memo, state text or title tap of a previous row.
                        viewSpecialServiceContent.visibility =
                            if (purchasingAgentOrderDetailDataList[position].isLoadingBySpecialService) View.VISIBLE else View.GONE
                        viewSelectedSpecialService.visibility = View.GONE
                        textViewSpecialServiceMemo.visibility = View.GONE
                        textViewSpecialServiceState.text = ""
                        viewSpecialServiceTitle.setOnClickListener(null)

                        // Nothing below runs until an entity has been stored for this row. While
                        // it is null, the section keeps the reset state set above.
                        purchasingAgentOrderDetailDataList[position].entityGetWithOption?.let { entityGetWithOption ->
                            if (product.specialCasesEditable) {
                                // Editable products always show the special service section, with
                                // orange state text and an arrow. The title tap opens the editor
                                // whether or not services are already chosen.
                                textViewSpecialServiceState.setTextColor(
                                    ContextCompat.getColor(
                                        viewHolder.itemView.context,
                                        R.color.color_fb8424
                                    )
                                ) // change text color

                                imageViewSpecialServiceState.setImageResource(R.drawable.icon_list_arrow)

                                // When services are chosen, the state reads as editing, and the
                                // selected list and its first item's note are shown.
                                if (entityGetWithOption.getItemList().isNotEmpty()) {
                                    textViewSpecialServiceState.apply {
                                        text = context.getString(R.string.purchasing_agent_order_detail_special_service_on_edit)
                                        setTextColor(ContextCompat.getColor(context, R.color.color_fb8424)) // change text color
                                    }
                                    // The editor callback receives the row position, the product
                                    // and the service list currently stored for this row.
                                    viewSpecialServiceTitle.setOnClickListener {
                                        onItemListener?.onClickByEditSpecialService(
                                            position,
                                            product,
                                            entityGetWithOption.getItemList()
                                        )
                                    }

                                    viewSelectedSpecialService.visibility = View.VISIBLE

                                    // A new layout manager and nested adapter are created on every
                                    // bind, so the inner list reflects the entity stored for this
                                    // row, not one from a recycled row.
                                    recyclerViewBySpecialService.apply {
                                        layoutManager =
                                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                                        adapter = SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter(
                                            entityGetWithOption.getItemList(),
                                            object :
                                                SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter.OnItemListener {
                                                override fun onItemClick(
                                                    positionBySpecialService: Int,
                                                    specialService: ListItem,
                                                ) {
                                                    Timber.d("positionBySpecialService: $positionBySpecialService, specialServiceId: ${specialService.serviceid}")
                                                    onItemListener?.onClickBySpecialService(
                                                        position = position,
                                                        positionBySpecialService = positionBySpecialService,
                                                        specialService = specialService
                                                    )
                                                }
                                            }
                                        )
                                    }


                                    textViewSpecialServiceMemo.apply {
                                        // Only the first service's note is shown. The list is
                                        // non-empty in this branch, so first() does not throw.
                                        entityGetWithOption.getItemList().first().note.let { memo ->
                                            if (memo.isNotEmpty()) {
                                                text = memo
                                                visibility = View.VISIBLE
                                            } else {
                                                visibility = View.GONE
                                            }
                                        }
                                    }

                                } else {
                                    // With no services, the state text asks for a choice. The
                                    // empty list still gets an adapter, and the memo and the
                                    // selected list stay hidden.
                                    textViewSpecialServiceState.apply {
                                        text = context.getString(R.string.purchasing_agent_order_detail_special_service_on_choice)
                                        setTextColor(ContextCompat.getColor(context, R.color.color_fb8424)) // change text color
                                    }

                                    viewSpecialServiceTitle.setOnClickListener {
                                        onItemListener?.onClickByEditSpecialService(
                                            position,
                                            product,
                                            entityGetWithOption.getItemList()
                                        )
                                    }

                                    recyclerViewBySpecialService.apply {
                                        layoutManager =
                                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                                        adapter = SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter(
                                            entityGetWithOption.getItemList(),
                                            object : SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter.OnItemListener {
                                                override fun onItemClick(
                                                    positionBySpecialService: Int,
                                                    specialService: ListItem,
                                                ) {
                                                    Timber.d("positionBySpecialService: $positionBySpecialService, specialServiceId: ${specialService.serviceid}")
                                                    onItemListener?.onClickBySpecialService(
                                                        position = position,
                                                        positionBySpecialService = positionBySpecialService,
                                                        specialService = specialService
                                                    )
                                                }
                                            }
                                        )
                                    }

                                    textViewSpecialServiceMemo.visibility = View.GONE

                                    viewSelectedSpecialService.visibility = View.GONE
                                }

                                // Editable rows show the section whatever the list holds,
                                // overriding the reset above.
                                viewSpecialServiceContent.visibility = View.VISIBLE
                            } else {
                                // Read-only rows show the section only when services exist and
                                // hide it otherwise. Grey state text and an expand toggle replace
                                // the orange edit styling.
                                if (entityGetWithOption.getItemList().isNotEmpty()) {
                                    textViewSpecialServiceState.setTextColor(
                                        ContextCompat.getColor(
                                            viewHolder.itemView.context,
                                            R.color.color_666666
                                        )
                                    ) // revert text color

                                    // isExpand starts as true, so a read-only row first appears
                                    // expanded, with the collapse text and the up arrow.
                                    val expand = purchasingAgentOrderDetailDataList[position].isExpand
                                    if (expand) {
                                        textViewSpecialServiceState.text =
                                            root.context.getString(R.string.purchasing_agent_order_detail_special_service_on_collapse)
                                        imageViewSpecialServiceState.setImageResource(R.drawable.icon_up_arrow)
                                        viewSelectedSpecialService.visibility = View.VISIBLE
                                    } else {
                                        textViewSpecialServiceState.text =
                                            root.context.getString(R.string.purchasing_agent_order_detail_special_service_on_expand)
                                        imageViewSpecialServiceState.setImageResource(R.drawable.icon_down_arrow)
                                        viewSelectedSpecialService.visibility = View.GONE
                                    }

                                    // The toggle stores the opposite of the value read at bind
                                    // time and rebinds the row. The rebind redraws the text, icon
                                    // and selected-list visibility from the new value.
                                    viewSpecialServiceTitle.setOnClickListener {
                                        purchasingAgentOrderDetailDataList[position].apply {
                                            isExpand = !expand
                                        }
                                        notifyItemChanged(position)

                                        // Reports the state before the toggle.
                                        onItemListener?.onClickByExpandSpecialService(
                                            position,
                                            product.packingId,
                                            expand
                                        )
                                    }

                                    // The nested list is set up in both the expanded and the
                                    // collapsed state.
                                    recyclerViewBySpecialService.apply {
                                        layoutManager =
                                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                                        adapter = SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter(
                                            entityGetWithOption.getItemList(),
                                            object :
                                                SpecialServiceOnPurchasingAgentOrderDetailRecyclerViewAdapter.OnItemListener {
                                                override fun onItemClick(
                                                    positionBySpecialService: Int,
                                                    specialService: ListItem,
                                                ) {
                                                    Timber.d("positionBySpecialService: $positionBySpecialService, specialServiceId: ${specialService.serviceid}")
                                                    onItemListener?.onClickBySpecialService(
                                                        position = position,
                                                        positionBySpecialService = positionBySpecialService,
                                                        specialService = specialService
                                                    )
                                                }
                                            }
                                        )
                                    }

                                    // Set memo text.
                                    textViewSpecialServiceMemo.apply {
                                        // As in the editable case, only the first service's note
                                        // is shown, and it is hidden when blank.
                                        entityGetWithOption.getItemList().first().note.let { memo ->
                                            if (memo.isNotEmpty()) {
                                                text = memo
                                                visibility = View.VISIBLE
                                            } else {
                                                visibility = View.GONE
                                            }
                                        }
                                    }

                                    viewSpecialServiceContent.visibility = View.VISIBLE
                                } else {
                                    viewSpecialServiceContent.visibility = View.GONE
                                }
                            }
                        }
                    }
                } else {
                    Timber.w("viewHolder is not ItemViewHolder.")
                }
            }
        }
    }

    /**
     * Called by the owner when a load for a row finishes. It acts only on product rows: it clears
     * the loading flag, keeps any previously stored entity when given null, and rebinds the row.
     * Passing null on the first load therefore leaves the section hidden without the spinner.
     */
    fun setSpecialServiceData(
        position: Int,
        entityGetWithOption: EntityGetWithOption?,
    ) {
        // An out-of-range position makes getItemViewType throw. The exception is logged and the
        // call has no other effect.
        try {
            // A position that belongs to a header or footer row is ignored.
            if (getItemViewType(position) == VIEW_TYPE_ITEM) {
                purchasingAgentOrderDetailDataList[position].apply {
                    this.isLoadingBySpecialService = false
                    if (entityGetWithOption != null) {
                        this.entityGetWithOption = entityGetWithOption
                    }
                }

                notifyItemChanged(position)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * Holds the binding of a packing ID header row.
     */
    inner class HeaderOfPurchasingAgentOrderViewHolder(
        val binding: ItemHeaderOfPurchasingAgentOrderDetailBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * One row of the flattened list. Header rows carry their group's first product, product rows
     * their own product, and the footer none. The var fields are changed by setSpecialServiceData
     * and by the expand tap, and are read on every bind of that row.
     */
    data class PurchasingAgentOrderDetailData(
        val viewType: Int,
        val product: EntityGetOrderDetailByPackingId.Product? = null,
        var isLoadingBySpecialService: Boolean = false, // 是否從 API 取得額外服務
        var isExpand: Boolean = true,
        var entityGetWithOption: EntityGetWithOption? = null,
    )

    /**
     * Holds the binding of a product row, including its special service section and nested list.
     */
    inner class ItemViewHolder(val binding: ItemPurchasingAgentOrderDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the binding of the single footer row with the order totals.
     */
    inner class FooterViewHolder(val binding: ItemFooterPurchasingAgentOrderDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks for taps. Each method receives the adapter position of the row as it was when its
     * listener was set during binding.
     */
    interface OnItemListener {
        fun onItemClick(
            position: Int,
            packingId: String,
        )

        /**
         * Called after the row's stored flag has been flipped and its rebind requested, so the
         * isExpand argument is the opposite of the stored flag.
         */
        fun onClickByExpandSpecialService(
            position: Int,
            packingId: String,
            isExpand: Boolean,
        )

        /**
         * Called from the title of an editable product row, with the services currently stored for
         * it, which may be an empty list.
         */
        fun onClickByEditSpecialService(
            position: Int,
            product: EntityGetOrderDetailByPackingId.Product,
            specialServiceList: List<ListItem>,
        )

        /**
         * Forwards a tap inside a row's nested list, pairing the outer row position with the
         * position of the item inside that list.
         */
        fun onClickBySpecialService(
            position: Int,
            positionBySpecialService: Int,
            specialService: ListItem,
        )

        /**
         * Called only from the footer, and only when the service fee discount is positive, with
         * the four-entry breakdown.
         */
        fun onClickByServiceFeeDetail(
            position: Int,
            serviceFeeItemData: ServiceFeeItemData
        )
    }

    /**
     * Implemented by the owner to load special service data for one row. The result must come back
     * through setSpecialServiceData with the same position, or the row stays in the loading state
     * and asks again on each rebind.
     */
    interface OnLoadListener {
        fun onLoadSpecialService(
            position: Int,
            aucShipOrderId: String,
        )
    }
}
