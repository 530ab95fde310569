/*
 * Turns a flat list of completed quote orders into RecyclerView rows grouped by seller, with a
 * header row, one item row per order and a footer row for each group. All rows are built once in
 * the constructor and never change. Each bind reads the shared CompleteQuoteOrder objects, whose
 * isSelected flag is the only selection state, so header, item and footer rows of a seller all see
 * the same selection. Any checkbox change or displayCheckBox change calls notifyDataSetChanged,
 * which rebinds every row so the header and item checkboxes stay in step. Prices are multiplied by
 * exchangeRate for the local amounts.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.CompleteQuoteOrderEntity.CompleteQuoteOrder
import com.telnotor.sha.databinding.ItemFooterOfPaymentByShopCompletedQuotationPriceBinding
import com.telnotor.sha.databinding.ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding
import com.telnotor.sha.databinding.ItemShopWaitingQuotationPriceBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.iso8601Format
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.utility.ToolsUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * 代行完了見積價操作類別
 * */
class ShopCompletedQuotationPriceRecyclerViewAdapter(
    private val exchangeRate: Double,
    completeQuoteOrders: List<CompleteQuoteOrder>,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One adapter row. Header and footer rows hold the first and last order of their seller group,
     * so they refer to the same CompleteQuoteOrder objects as the item rows.
     */
    data class CompleteQuoteOrderData(
        val itemViewType: ItemViewType,
        val completeQuoteOrder: CompleteQuoteOrder
    )

    /**
     * The ordinal of each constant is used as the RecyclerView view type integer, both in
     * getItemViewType and in onCreateViewHolder.
     */
    enum class ItemViewType {
        HEADER_OF_QUOTE,
        FOOTER_OF_PAYMENT,
        ITEM
    }

    /**
     * 訂單商品
     * */
    private val completeQuoteOrderDataList: List<CompleteQuoteOrderData>

    /**
     * 是否顯示勾選框
     * */
    var displayCheckBox: Boolean = false
        set(value) {
            // The header checkbox, the item checkboxes and the footer content all read this flag
            // when bound, so every row must be rebound after it changes.
            field = value
            notifyDataSetChanged()
        }

    /**
     * The position arguments are the adapter positions captured when the row was bound, so they
     * point at a header, footer or item row, not at an index in the original order list.
     */
    interface OnItemListener {
        /**
         * 點擊【取消支付】
         * */
        fun onClickByCancelPayment(position: Int, completeQuoteOrder: CompleteQuoteOrder)

        /**
         * 點擊【繼續支付】
         * */
        fun onClickByContinuePayment(position: Int, completeQuoteOrder: CompleteQuoteOrder)

        /**
         * 點擊【創建訂單】
         * */
        fun onClickByPayment(sellerId: String)

        /**
         * 項目點擊
         * */
        fun onItemClick(position: Int, platformType: PlatformType?, itemId: String)

        /**
         * 項目勾選
         * */
        fun onItemCheck(position: Int, itemViewType: ItemViewType, isChecked: Boolean)
    }

    /**
     * 頭
     * */
    inner class HeaderOfQuoteViewHolder(val binding: ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 中
     * */
    inner class ItemViewHolder(val binding: ItemShopWaitingQuotationPriceBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 尾
     * */
    inner class FooterOfPaymentViewHolder(val binding: ItemFooterOfPaymentByShopCompletedQuotationPriceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Flattens the orders by seller. groupBy keeps sellers in order of first appearance and keeps
     * the input order within each group. For example, orders A1, B1, A2 from sellers A and B
     * become header(A1), item A1, item A2, footer(A2), header(B1), item B1, footer(B1). An empty
     * input gives no rows.
     */
    init {
        val tempCompleteQuoteOrderDataList = ArrayList<CompleteQuoteOrderData>()
        completeQuoteOrders
            .groupBy { it.sellerId }
            .forEach { pair ->
                val list = pair.value
                list.forEachIndexed { index, completeQuoteOrder ->
                    if (index == 0) tempCompleteQuoteOrderDataList.add(CompleteQuoteOrderData(ItemViewType.HEADER_OF_QUOTE, completeQuoteOrder))
                    tempCompleteQuoteOrderDataList.add(CompleteQuoteOrderData(ItemViewType.ITEM, completeQuoteOrder))
                    // In a one-order group, index 0 is also lastIndex, so the same order produces
                    // a header, an item and a footer.
                    if (index == list.lastIndex) tempCompleteQuoteOrderDataList.add(
                        CompleteQuoteOrderData(
                            ItemViewType.FOOTER_OF_PAYMENT,
                            completeQuoteOrder
                        )
                    )
                }
            }

        /**
         * The row list is read-only after this point, and no method adds or removes rows, so
         * showing a different set of orders needs a new adapter.
         */
        completeQuoteOrderDataList = tempCompleteQuoteOrderDataList.toList()
    }

    /**
     * 全選/全非選
     * @param isSelect 是否選取
     * */
    fun setAllSelect(isSelect: Boolean) {
        // Header and footer rows share order objects with item rows, so some orders are set more
        // than once. The result is the same as setting each order once.
        completeQuoteOrderDataList.forEach { it.completeQuoteOrder.isSelected = isSelect }
        notifyDataSetChanged()
    }

    /**
     * 勾選返回
     * */
    private fun checkBoxUi(
        list: List<CompleteQuoteOrderData>,
        binding: ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding,
        listener: CompoundButton.OnCheckedChangeListener?,
        adapter: ShopCompletedQuotationPriceRecyclerViewAdapter
    ) {
        // The list holds all of the seller's rows, but they only refer to that seller's orders.
        // The header therefore shows as checked exactly when every order of the seller is
        // selected.
        binding.apply {
            checkBoxQuoteId.apply {
                val isSelectedAll = list.filter { it.completeQuoteOrder.isSelected }.size == list.size
                // The listener is detached before isChecked is set, so this programmatic change
                // does not run the select-all callback and start another full refresh.
                setOnCheckedChangeListener(null)
                isChecked = isSelectedAll
                setOnCheckedChangeListener(listener)
                visibility = if (adapter.displayCheckBox) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int) = completeQuoteOrderDataList[position].itemViewType.ordinal

    /**
     * Any view type other than the header and footer ordinals inflates the item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == ItemViewType.HEADER_OF_QUOTE.ordinal) HeaderOfQuoteViewHolder(
            ItemHeaderOfQuoteByShopCompletedQuotationPriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else if (viewType == ItemViewType.FOOTER_OF_PAYMENT.ordinal) FooterOfPaymentViewHolder(
            ItemFooterOfPaymentByShopCompletedQuotationPriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else ItemViewHolder(
            ItemShopWaitingQuotationPriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The current time is read once per bind and passed to getRemainingTime. The countdown
        // text only changes when the row is rebound.
        val currentDate = Calendar.getInstance().time.iso8601Format()
        val completeQuoteOrder = completeQuoteOrderDataList[position].completeQuoteOrder
        val paymentDetail = completeQuoteOrder.paymentDetail

        // remainingTime is null when isShowPayment is false. isOnPayMent is true only when a
        // remaining time exists and is not expired, and a null value gives false.
        val remainingTime = paymentDetail.run {
            if (isShowPayment) getRemainingTime(currentDate) else null
        }
        val isOnPayMent = remainingTime?.isExpired == false
        when (viewHolder.itemViewType) {
            ItemViewType.HEADER_OF_QUOTE.ordinal -> {
                if (viewHolder !is HeaderOfQuoteViewHolder) {
                    Timber.w("viewHolder is not HeaderOfQuoteViewHolder.")
                    return
                }
                viewHolder.binding.run {
                    // This list includes the seller's header and footer rows. The callback below
                    // sets every referenced order to the new checkbox state.
                    val list = completeQuoteOrderDataList.filter { it.completeQuoteOrder.sellerId == completeQuoteOrder.sellerId }
                    checkBoxUi(
                        list,
                        this,
                        CompoundButton.OnCheckedChangeListener { _, isChecked ->
                            list.forEach { it.completeQuoteOrder.isSelected = isChecked }
                            // A full refresh redraws the seller's item checkboxes to match the
                            // header.
                            onItemListener?.onItemCheck(position, ItemViewType.HEADER_OF_QUOTE, isChecked)
                            notifyDataSetChanged()
                        },
                        this@ShopCompletedQuotationPriceRecyclerViewAdapter
                    )
                    textViewQuoteId.text = root.context.getString(R.string.purchasing_agent_waiting_quotation_price_quote_id)
                        .format(completeQuoteOrder.sellerId)
                    // The header shows either the payment countdown or the time left until
                    // expireDate. If anything in either branch throws, such as a failed parse, the
                    // empty-string resource is shown instead.
                    textViewRemainingTime.text = try {
                        // The "%02d" format pads to at least two digits: 5 becomes "05", and a
                        // value of 125 stays "125".
                        if (isOnPayMent) root.context.getString(R.string.purchasing_agent_completed_quotation_price_on_payment_remaining_time).format(
                            String.format("%02d", remainingTime!!.totalMinutes),
                            String.format("%02d", remainingTime.secondsInMinute)
                        )
                        else {
                            // expireDate is first passed through ToolsUtil.formatTimeString and
                            // then parsed with this pattern. A null parse result throws at the !!
                            // and is caught below.
                            val expireDateTime =
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(ToolsUtil.formatTimeString(completeQuoteOrder.expireDate))!!
                            val currentDateTime = Date()

                            // 計算時間差
                            val remainingTimeInMillis = expireDateTime.time - currentDateTime.time
                            // 轉換成天、時、分、秒
                            val days = TimeUnit.MILLISECONDS.toDays(remainingTimeInMillis)
                            // Each unit is what is left after the larger units are removed, and
                            // every conversion truncates. For example, 90,061,000 ms gives 1 day,
                            // then 3,661,000 ms gives 1 hour, then 61,000 ms gives 1 minute and 1
                            // second.
                            val hours = TimeUnit.MILLISECONDS.toHours(remainingTimeInMillis - TimeUnit.DAYS.toMillis(days))
                            val minutes = TimeUnit.MILLISECONDS.toMinutes(
                                remainingTimeInMillis - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(
                                    hours
                                )
                            )
                            val seconds = TimeUnit.MILLISECONDS.toSeconds(
                                remainingTimeInMillis - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(
                                    hours
                                ) - TimeUnit.MINUTES.toMillis(minutes)
                            )
                            // The format depends on the largest non-zero unit. Days with hours
                            // uses the day-hour string. Days with zero hours passes days, minutes
                            // and seconds. Otherwise the hour or minute string is used.
                            if (days > 0) {
                                if (hours > 0) root.context.getString(R.string.purchasing_agent_completed_quotation_price_remaining_time_day_hour)
                                    .format(days.toString(), hours.toString())
                                else root.context.getString(R.string.purchasing_agent_completed_quotation_price_remaining_time_day_minute)
                                    .format(days.toString(), minutes.toString(), seconds.toString())
                            } else if (hours > 0) root.context.getString(R.string.purchasing_agent_completed_quotation_price_remaining_time_hour_minute)
                                .format(hours.toString(), minutes.toString(), seconds.toString())
                            else root.context.getString(R.string.purchasing_agent_completed_quotation_price_remaining_time_minute)
                                .format(minutes.toString(), seconds.toString())
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        root.context.getString(R.string.common_str_empty)
                    }
                }
            }

            ItemViewType.FOOTER_OF_PAYMENT.ordinal -> {
                if (viewHolder !is FooterOfPaymentViewHolder) {
                    Timber.w("viewHolder is not FooterOfPaymentViewHolder.")
                    return
                }
                viewHolder.binding.run {
                    try {
                        // Only ITEM rows are summed, because header and footer rows repeat orders
                        // and would count them twice. For example, two items at 10.5 × 2 and 3 × 1
                        // give 24.0, which is then multiplied by exchangeRate.
                        val sellerTotalPrice = completeQuoteOrderDataList
                            .filter { it.itemViewType == ItemViewType.ITEM && it.completeQuoteOrder.sellerId == completeQuoteOrder.sellerId }
                            .sumOf { it.completeQuoteOrder.auditPrice.toDouble() * it.completeQuoteOrder.quantity.toInt() }
                        textViewTotalPriceLocal.text =
                            HtmlCompat.fromHtml(
                                root.context.getString(R.string.purchasing_agent_completed_quotation_price_price_rmb)
                                    .format(ToolsUtil.formattedPrice((sellerTotalPrice * exchangeRate).formatByPrice())),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )

                        // isOnPayMent here comes from the footer's order, which is the seller's
                        // last order.
                        if (isOnPayMent) {
                            viewPaymentAction.visibility = View.VISIBLE
                            buttonCreateOrder.visibility = View.GONE
                        } else {
                            viewPaymentAction.visibility = View.GONE
                            buttonCreateOrder.visibility = View.VISIBLE
                        }
                        // Cancel and continue pass the footer's position and the seller's last
                        // order, while create-order passes only the seller id.
                        buttonCancelPayment.setOnClickListener { onItemListener?.onClickByCancelPayment(position, completeQuoteOrder) }
                        buttonContinuePayment.setOnClickListener { onItemListener?.onClickByContinuePayment(position, completeQuoteOrder) }
                        buttonCreateOrder.setOnClickListener { onItemListener?.onClickByPayment(completeQuoteOrder.sellerId) }

                        // When checkboxes are shown, the footer content is hidden and also shrunk
                        // to zero size. Otherwise it is restored to full width and wrapped height.
                        // Assigning layoutParams again applies the new size.
                        viewContent.apply {
                            if (displayCheckBox) {
                                visibility = View.GONE
                                layoutParams.apply {
                                    height = 0
                                    width = 0
                                }.run { layoutParams = this }
                            } else {
                                visibility = View.VISIBLE
                                layoutParams.apply {
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                }.run { layoutParams = this }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }

            else -> {
                if (viewHolder !is ItemViewHolder) {
                    Timber.w("viewHolder is not ItemViewHolder.")
                    return
                }
                viewHolder.binding.run {

                    // These are the seller's rows, so the last entry is the footer, which holds
                    // the seller's last order.
                    val list = completeQuoteOrderDataList.filter { it.completeQuoteOrder.sellerId == completeQuoteOrder.sellerId }

                    var cornerBg = android.R.color.white
                    // 依序判斷是否為最後一筆或只剩下一筆
                    cornerBg = when {
                        // Only the item row whose order equals the footer's order gets the
                        // rounded-bottom background. The other item rows use the plain white
                        // resource.
                        completeQuoteOrder == list.last().completeQuoteOrder -> R.drawable.bg_bottom_radius_8dp
                        else -> cornerBg
                    }
                    viewContent.setBackgroundResource(cornerBg)

                    // The click passes the order's platform type and item id along with this row's
                    // adapter position.
                    viewContent.setOnClickListener { onItemListener?.onItemClick(position, completeQuoteOrder.platformType, completeQuoteOrder.itemId) }

                    checkBox.apply {
                        // The old listener is removed before the recycled checkbox is set, so
                        // binding does not change isSelected or report a check.
                        setOnCheckedChangeListener(null)
                        isChecked = completeQuoteOrder.isSelected
                        setOnCheckedChangeListener { _, isChecked ->
                            completeQuoteOrder.isSelected = isChecked
                            onItemListener?.onItemCheck(position, ItemViewType.ITEM, isChecked)
                            // A full refresh lets the seller's header recompute its select-all
                            // state.
                            notifyDataSetChanged()
                        }
                        visibility = if (displayCheckBox) View.VISIBLE else View.GONE

                    }

                    simpleDraweeView.setImageFromUri(completeQuoteOrder.imageUrl)

                    // 平台
                    textViewPlatform.platformTag(completeQuoteOrder.platformType)

                    // 標題
                    textViewTitle.text = completeQuoteOrder.title

                    // 金額
                    val price = "${completeQuoteOrder.auditPrice}".toDouble()
                    // Local price is the audit price times exchangeRate, so 10.0 at a rate of 4.5
                    // shows 45.0. This branch has no try/catch, so an auditPrice that is not a
                    // number throws here.
                    val localPrice = price * exchangeRate

                    textViewPrice.text = HtmlCompat.fromHtml(
                        root.context.getString(R.string.shop_cart_current_price_and_local_price).format(
                            ToolsUtil.formattedPrice(completeQuoteOrder.auditPrice.toDouble().formatByPrice()),
                            ToolsUtil.formattedPrice(localPrice.formatByPrice())
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                    // 數量
                    textViewQuantity.text = textViewQuantity.context.getString(R.string.shop_cart_quantity)
                        .format(completeQuoteOrder.quantity)

                    // 規格
                    textViewSpec.run {
                        // An empty spec is shown as the "none" string. Memo and customer-service
                        // text below follow the same rule.
                        text = context.getString(R.string.shop_cart_spec).format(
                            completeQuoteOrder.spec.ifEmpty {
                                context.getString(R.string.common_none)
                            }
                        )
                    }

                    textViewMemo.text = textViewMemo.context.getString(R.string.purchasing_agent_waiting_quotation_price_memo).format(completeQuoteOrder.memo.ifEmpty {
                        textViewMemo.context.getString(R.string.common_none)

                    })

                    textViewCustomerService.text = textViewCustomerService.context.getString(R.string.purchasing_agent_order_detail_customer_service).format(completeQuoteOrder.csMemo.ifEmpty {
                        textViewCustomerService.context.getString(R.string.common_none)
                    })
                }
            }
        }
    }

    /**
     * n orders from s sellers give n + 2s rows, because each seller adds one header row and one
     * footer row.
     */
    override fun getItemCount(): Int = completeQuoteOrderDataList.size
}
