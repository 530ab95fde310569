/*
 * Screen for creating a purchasing-agent order for one seller. onCreate reads the seller id from
 * the intent, wires the view model's LiveData to observers and calls init(sellerId). From then on
 * each observer redraws one part of the page: products, fees, reward balance, coupons, payment
 * method, whether payment is allowed, and the payment result. User choices made in other
 * activities (special services, coupons, payment method) come back through result launchers and
 * are pushed into the view model or the product adapter, which in turn emit the new state. Paying
 * runs pay button, then confirm dialog, then createOrder, then paymentStateObserver, which on
 * success sets a CreateOrderData result and finishes.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService
import com.telnotor.sha.data.remote.entity.ProductsBySellerOnPurchaseOrderEntity
import com.telnotor.sha.databinding.ActivityCreatePurchasingAgentOrderBinding
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.extension.DecimalDigitsInputFilter
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.numberFormat
import com.telnotor.sha.extension.toPx
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.CreatePurchasingAgentOrderRecyclerViewAdapter
import com.telnotor.sha.view.adapter.ServiceFeeDetailRecyclerViewAdapter
import com.telnotor.sha.viewmodel.CreatePurchasingAgentOrderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import timber.log.Timber

/**
 * The activity keeps no order state of its own beyond the binding and the product adapter; totals,
 * coupons, payment choice and submit state are read from the view model's LiveData.
 */
class CreatePurchasingAgentOrderActivity: BaseActivity() {

    companion object {
        /**
         * Character cap for the reward-balance input, applied in onCreate together with
         * DecimalDigitsInputFilter(2); the decimal point counts, so "1234567.89" already uses all
         * 10.
         */
        const val MAX_LENGTH_BY_REWARD = 10
        /**
         * Intent key the caller must fill with the seller id; without it onCreate logs a warning
         * and neither loads data nor attaches the payment listeners.
         */
        const val EXTRA_COMPLETE_QUOTE_ORDER_OF_SELLER_ID = "EXTRA_COMPLETE_QUOTE_ORDER_OF_SELLER_ID"
        /**
         * Result key under which a CreateOrderData is returned with RESULT_OK once payment
         * succeeds with payment data.
         */
        const val RETURN_BY_CREATE_ORDER_DATA = "RETURN_BY_CREATE_ORDER_DATA"
    }

    /**
     * Assigned first thing in onCreate; every observer and listener below reads it, so none of
     * them may run before that assignment.
     */
    private lateinit var binding: ActivityCreatePurchasingAgentOrderBinding
    /**
     * Koin-provided view model; it owns the seller id, coupon lists, reward usage, selected
     * payment method and payment state that this activity renders.
     */
    private val createPurchasingAgentOrderViewModel by viewModel<CreatePurchasingAgentOrderViewModel>()

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started. It receives the special services chosen for one product row and applies
     * them to that row in the adapter, matched by item id, instead of passing them to the view
     * model.
     */
    private val addSpecialServiceByPurchasingAgentActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("resultCode: ${result.resultCode}")
            // Any other result code, such as a back press in the picker, leaves the row's previous
            // special services unchanged.
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val itemId = intent.getStringExtra("EXTRA_ITEM_ID")
                    // The picker returns the same three keys that onItemClickBySpecialService
                    // sent, so the row can be found again by EXTRA_ITEM_ID.
                    val selectServiceTypeList = intent.getSerializableExtra("EXTRA_SELECT_SPECIAL_SERVICE")
                            as ArrayList<EntityGetSupportedService.ServiceTypes>?
                    val noteOfSpecialService = intent.getStringExtra("EXTRA_NOTE_BY_SPECIAL_SERVICE")

                    // All three values must be present; if any is missing the whole result is
                    // dropped.
                    if (itemId != null && selectServiceTypeList != null && noteOfSpecialService != null) {
                        Timber.d("itemId: $itemId, selectServiceTypeList size: ${selectServiceTypeList.size}, " +
                                "noteOfSpecialService: $noteOfSpecialService")

                        // The adapter exists only after the products observer has received a
                        // non-empty list, so null here means no product rows are on screen.
                        val createPurchasingAgentOrderRecyclerViewAdapter =
                            binding.recyclerView.adapter as CreatePurchasingAgentOrderRecyclerViewAdapter?

                        if (createPurchasingAgentOrderRecyclerViewAdapter != null) {
                            createPurchasingAgentOrderRecyclerViewAdapter
                                .setSpecialService(itemId, selectServiceTypeList, noteOfSpecialService)
                        } else {
                            Timber.w("createPurchasingAgentOrderRecyclerViewAdapter is null.")
                        }
                    } else {
                        Timber.w("itemId or selectServiceTypeList is null.")
                    }
                }
            }
        }

    /**
     * Shared by the coupon and red-envelope buttons; the returned CouponType tells the view model
     * which of the two lists the choice belongs to.
     */
    private val couponOnPaymentActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("resultCode: ${result.resultCode}")
            if (result.resultCode == Activity.RESULT_OK) {
                val extras = result.data?.extras
                val couponType =
                    if (extras != null) {
                        // BundleCompat.getSerializable with an explicit class gives a typed read
                        // that works on every API level.
                        BundleCompat.getSerializable(extras,
                            "EXTRA_RETURN_BY_COUPON_TYPE",
                            CouponType::class.java)
                    } else {
                        Timber.w("bundle is null.")
                        null
                    }
                // The coupon id may be null and is still forwarded with the type; only a missing
                // type discards the result.
                val couponId = result.data?.extras?.getString("EXTRA_RETURN_BY_COUPON_ID")

                Timber.d("couponType: $couponType, couponId: $couponId")

                if (couponType != null) {
                    createPurchasingAgentOrderViewModel.setCoupon(couponType, couponId)
                } else {
                    Timber.w("couponType is null.")
                }
            }
        }

    /**
     * Receives the chosen payment method and hands it to the view model, which re-emits it through
     * selectPaymentMethodData to selectPaymentMethodDataObserver.
     */
    private val paymentMethodActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("resultCode: ${result.resultCode}")
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data

                if (intent != null) {
                    val extras = intent.extras
                    val selectPaymentMethodData =
                        if (extras != null) {
                            BundleCompat.getSerializable(
                                extras, "RETURN_BY_SELECT_PAYMENT_METHOD_DATA", PaymentMethodActivity.SelectPaymentMethodData::class.java
                            )
                        } else {
                            Timber.w("bundle is null.")
                            null
                        }

                    Timber.d("selectPaymentMethodData: $selectPaymentMethodData")

                    if (selectPaymentMethodData != null) {
                        createPurchasingAgentOrderViewModel.setSelectPaymentMethodData(selectPaymentMethodData)
                    } else {
                        Timber.w("selectPaymentMethodData is null.")
                    }
                } else {
                    Timber.w("intent is null.")
                }
            }
        }

    /**
     * One listener serves both coupon labels, the payment-method row and the pay button,
     * dispatching by view identity. The coupon labels get it only while their lists are non-empty;
     * the row and the button get it in onCreate only when a seller id is present.
     */
    private val onClickListener =
        View.OnClickListener { view ->
            when (view) {
                // Opens the coupon picker for the COUPON type; the view model's sellerId is sent
                // under the EXTRA_ORDER_ID key.
                binding.textViewCouponTypeOnCoupon -> {
                    val intent =
                        Intent(
                            this@CreatePurchasingAgentOrderActivity,
                            CouponOnFirstPaymentByPurchasingAgentActivity::class.java
                        )
                    intent.putExtra(
                        "EXTRA_ORDER_ID",
                        createPurchasingAgentOrderViewModel.sellerId)
                    intent.putExtra(
                        "EXTRA_COUPON_TYPE",
                        CouponType.COUPON)

                    // Only a coupon that is both selected and still available is sent as
                    // preselection; a selected but unavailable coupon opens the picker with
                    // nothing preselected.
                    val selectCouponOnCoupon =
                        createPurchasingAgentOrderViewModel.couponListOnCoupon.value?.firstOrNull { coupon ->
                            coupon.isSelected && coupon.isAvailable()
                        }

                    selectCouponOnCoupon?.let {
                        intent.putExtra("EXTRA_COUPON_ID", it.id)
                    }

                    couponOnPaymentActivityResult.launch(intent)
                }
                // Same flow as the coupon label, but for RED_ENVELOPE and its own list.
                binding.textViewCouponTypeOnRedEnvelope -> {
                    val intent =
                        Intent(
                            this@CreatePurchasingAgentOrderActivity,
                            CouponOnFirstPaymentByPurchasingAgentActivity::class.java
                        )
                    intent.putExtra(
                        "EXTRA_ORDER_ID",
                        createPurchasingAgentOrderViewModel.sellerId)
                    intent.putExtra(
                        "EXTRA_COUPON_TYPE",
                        CouponType.RED_ENVELOPE)

                    val selectCouponOnRedEnvelope =
                        createPurchasingAgentOrderViewModel.couponListOnRedEnvelope.value?.firstOrNull { coupon ->
                            coupon.isSelected && coupon.isAvailable()
                        }

                    selectCouponOnRedEnvelope?.let {
                        intent.putExtra("EXTRA_COUPON_ID", it.id)
                    }

                    couponOnPaymentActivityResult.launch(intent)
                }
                // Opens the payment-method picker; if getExtraData returns null the picker is
                // opened without that extra.
                binding.viewPaymentMethod -> {
                    val intent =
                        Intent(view.context, PaymentMethodActivity::class.java)

                    val extraData = createPurchasingAgentOrderViewModel.getExtraData()
                    if (extraData != null) {
                        intent.putExtra("EXTRA_BY_SELECT_PAYMENT_METHOD_DATA", extraData)
                    } else {
                        Timber.w("extraData is null.")
                    }

                    paymentMethodActivityResult.launch(intent)
                }
                binding.buttonPayment -> {
                    // Reads the latest state at click time and checks canSubmit again before
                    // confirming; the dialog is given finalPaymentPrice already formatted by
                    // formatByPrice.
                    val checkCanPaymentState = createPurchasingAgentOrderViewModel.checkCanPaymentState.value

                    if (checkCanPaymentState != null) {
                        if (checkCanPaymentState.canSubmit()) {
                            showCheckPaymentDialog(checkCanPaymentState.finalPaymentPrice.formatByPrice())
                        } else {
                            Timber.w("canSubmit is false.")
                        }
                    } else {
                        Timber.w("checkCanPaymentState is null.")
                    }
                }
            }
        }

    /**
     * Row callback from the product adapter. It sends the product's current special-service list
     * and note so the picker opens prefilled, and the answer comes back through
     * addSpecialServiceByPurchasingAgentActivityResult keyed by itemId.
     */
    private val onItemClickListener =
        object : CreatePurchasingAgentOrderRecyclerViewAdapter.OnItemListener {
            //特殊服務
            override fun onItemClickBySpecialService(
                position: Int,
                product: ProductsBySellerOnPurchaseOrderEntity.Product
            ) {
                Timber.d("position: $position, product itemId: ${product.itemId}")

                val intent =
                    Intent(
                        this@CreatePurchasingAgentOrderActivity,
                        AddSpecialServiceByPurchasingAgentActivity::class.java
                    )
                intent.putExtra(
                    "EXTRA_PLATFORM_TYPE",
                    product.platformType)
                intent.putExtra(
                    "EXTRA_ITEM_ID",
                    product.itemId)
                intent.putExtra(
                    "EXTRA_SELECT_SPECIAL_SERVICE",
                    product.selectSpecialServiceTypeList)
                intent.putExtra(
                    "EXTRA_NOTE_BY_SPECIAL_SERVICE",
                    product.noteOfSpecialService)

                addSpecialServiceByPurchasingAgentActivityResult.launch(intent)
            }
        }

    /**
     * Every edit, including clearing the field to an empty string, is trimmed and passed to
     * setUseRewardBalance; the view model answers through useRewardBalanceData, which may rewrite
     * this same field.
     */
    private val textWatcherByRewardBalance =
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val value = s.toString().trim()
                createPurchasingAgentOrderViewModel.setUseRewardBalance(value)
            }
        }

    private val isLoadingObserver =
        Observer<Boolean> {
            // The loading overlay simply mirrors the view model's flag.
            binding.viewLoading.root.isVisible = it
        }

    /**
     * Shows the error overlay with the message, or common_system_err when the message is null. The
     * retry button is rebound on every emission, and only the products observer hides the overlay
     * again.
     */
    private val failedMessageObserver =
        Observer<String?> { failedMessage ->
            binding.viewError.run {
                root.isVisible = true
                tvErrorMsg.text = failedMessage
                        ?: getString(R.string.common_system_err)
                btnDoRetry.setOnClickListener { createPurchasingAgentOrderViewModel.retry() }
            }
        }

    /**
     * Redraws the whole product and fee section on every emission, beginning by hiding any error
     * overlay left from a failed load.
     */
    private val productsBySellerOnPurchaseOrderEntityObserver =
        Observer<ProductsBySellerOnPurchaseOrderEntity> { productsBySellerOnPurchaseOrderEntity ->
            binding.viewError.root.isVisible = false

            // An empty product list shows the no-data view and creates no adapter, so neither the
            // special-service callback nor the service-fee detail tap can occur without products.
            if (productsBySellerOnPurchaseOrderEntity.products.isNotEmpty()) {
                binding.recyclerView.run {
                    layoutManager =
                        LinearLayoutManager(
                            this@CreatePurchasingAgentOrderActivity,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    // A fresh adapter replaces the previous one on each emission and is built from
                    // the entity's product list.
                    adapter =
                        CreatePurchasingAgentOrderRecyclerViewAdapter(
                            productsBySellerOnPurchaseOrderEntity.products,
                            onItemClickListener
                        )
                }

                //商品總價
                productsBySellerOnPurchaseOrderEntity.getFeeByTotalProductFee()?.run {
                    binding.textViewOrderDetailByTotalPriceTitle.text =
                        getString(R.string.create_purchasing_agent_order_detail_product_total_price)
                            .format(currency)

                    binding.textViewOrderDetailByTotalPrice.text = ToolsUtil.formattedPrice(fee.toDouble().formatByPrice())
                }

                // Same as the product total, but for the local-currency total with its own
                // currency in the title.
                productsBySellerOnPurchaseOrderEntity.getFeeByTotalProductFeeLocal()?.run {
                    binding.textViewOrderDetailByTotalLocalPriceTitle.text =
                        getString(R.string.create_purchasing_agent_order_detail_product_total_local_price)
                            .format(currency)

                    binding.textViewOrderDetailByTotalLocalPrice.text = ToolsUtil.formattedPrice(fee.toDouble().formatByPrice())
                }

                //代辦費
                productsBySellerOnPurchaseOrderEntity.getFeeByTotalServiceFee()?.run {
                    binding.textViewOrderDetailByTotalServiceFeeTitle.text =
                        getString(R.string.create_purchasing_agent_order_detail_total_service_fee_local)
                            .format(currency)

                    binding.textViewOrderDetailByTotalServiceFee.run {
                        text = ToolsUtil.formattedPrice(fee.toDouble().formatByPrice())

                        // The old click handler is cleared first so a detail link from an earlier
                        // emission does not remain when no positive discount is present.
                        setOnClickListener(null)

                        // With no discount entry at all, the text stays the original fee and the
                        // text color is left as it was.
                        productsBySellerOnPurchaseOrderEntity.getFeeByTotalServiceFeeDiscount()?.let { discount ->
                            //有無優惠代辦費
                            if (discount.fee.toDouble() > 0.0) {
                                // A positive discount replaces the shown amount with
                                // getRemainingServiceFee, colors it primary dark and adds an
                                // arrow; tapping it opens the fee breakdown.
                                val discountText =
                                    ToolsUtil.formattedPrice(productsBySellerOnPurchaseOrderEntity.getRemainingServiceFee().formatByPrice())
                                text = discountText
                                setTextColor(ContextCompat.getColor(this@CreatePurchasingAgentOrderActivity, R.color.colorPrimaryDark))

                                //顯示箭頭 icon
                                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow, 0)
                                // The 8 is converted to pixels with toPx before being used as
                                // padding.
                                compoundDrawablePadding = 8.toPx()

                                //代辦費詳情
                                setOnClickListener { view ->
                                    showServiceFeeDetail(this, this@CreatePurchasingAgentOrderActivity,
                                        productsBySellerOnPurchaseOrderEntity, view)
                                }
                            } else {
                                // A discount of zero or less keeps the original fee, shown in
                                // grey, with no click handler.
                                setTextColor(ContextCompat.getColor(this@CreatePurchasingAgentOrderActivity, R.color.color_666666))
                            }
                        }
                    }
                }

                binding.viewNoData.root.isVisible = false
            } else {
                binding.viewNoData.root.isVisible = true
            }

            // The reward input row is shown only for a balance strictly above 0.0; at exactly 0.0
            // it is hidden.
            binding.viewUseRewardBalance.isVisible = productsBySellerOnPurchaseOrderEntity.getRewardBalance() > 0.0

            if (productsBySellerOnPurchaseOrderEntity.getRewardBalance() > 0.0) {
                // The label is rebuilt only when the balance is positive, and it is parsed as HTML
                // so the markup in the string resource is rendered.
                val htmlText = getString(R.string.create_purchasing_agent_order_now_reward_balance)
                    .format(ToolsUtil.formattedPrice(productsBySellerOnPurchaseOrderEntity.getRewardBalance().formatByPrice()))
                binding.textViewUseRewardBalance.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

    /**
     * Builds four label/value rows (event name, original fee, discount, remaining fee) and starts
     * ServiceFeeDetailActivity with them. The event name comes only from the first product. This
     * method is reached only from the service-fee tap, which is bound only when products exist, so
     * first() has an element. Missing fees fall back to 0.0 run through formatByPrice.
     */
    private fun showServiceFeeDetail(textView: AppCompatTextView, activity: CreatePurchasingAgentOrderActivity,
                                     productsBySellerOnPurchaseOrderEntity: ProductsBySellerOnPurchaseOrderEntity, view: View) {

        val intent = Intent(textView.context, ServiceFeeDetailActivity::class.java)

        //服務費
        val data = ServiceFeeDetailRecyclerViewAdapter.ServiceFeeItemData()

        //代辦費活動名稱
        productsBySellerOnPurchaseOrderEntity.products.first().serviceFeeEventName.let { serviceFeeEventName ->
            data.serviceFeeItems.add(
                ServiceFeeDetailRecyclerViewAdapter.ServiceFeeItemData.ServiceFeeItem(
                    getString(R.string.service_fee_detail_activity_name), serviceFeeEventName)
            )
        }

        //代辦費原價
        val originalTotalServiceFee = productsBySellerOnPurchaseOrderEntity.getFeeByTotalServiceFee()?.fee
                ?: 0.0.formatByPrice()

        // The original fee is the raw fee value or the zero fallback, passed through
        // formattedPrice.
        data.serviceFeeItems.add(
            ServiceFeeDetailRecyclerViewAdapter.ServiceFeeItemData.ServiceFeeItem(
                getString(R.string.service_fee_detail_original_total_service_fee), ToolsUtil.formattedPrice(originalTotalServiceFee))
        )

        //代辦費優惠
        val totalServiceFeeDiscount = productsBySellerOnPurchaseOrderEntity.getFeeByTotalServiceFeeDiscount()?.fee
                ?: 0.0.formatByPrice()

        // The discount row follows the same fallback to zero as the original fee.
        data.serviceFeeItems.add(
            ServiceFeeDetailRecyclerViewAdapter.ServiceFeeItemData.ServiceFeeItem(
                getString(R.string.service_fee_detail_discount_total_service_fee), ToolsUtil.formattedPrice(totalServiceFeeDiscount))
        )

        //代辦費折扣後
        val remainingServiceFee = ToolsUtil.formattedPrice(productsBySellerOnPurchaseOrderEntity.getRemainingServiceFee().formatByPrice())
        // The remaining fee is the same value the service-fee label shows when a discount applies.
        data.serviceFeeItems.add(
            ServiceFeeDetailRecyclerViewAdapter.ServiceFeeItemData.ServiceFeeItem(
                getString(R.string.service_fee_detail_remaining_total_service_fee), remainingServiceFee)
        )

        // The whole item list travels as one intent extra for the detail screen to render.
        intent.putExtra("EXTRA_SERVICE_FEE_ITEM_DATA", data)
        activity.startActivity(intent)
    }

    /**
     * Shows the used reward in the order summary on every emission. The input text is replaced
     * only when isUpdateInputText is set; otherwise the user's typing is left untouched. A null
     * value is ignored.
     */
    private val useRewardBalanceDataObserver =
        Observer<CreatePurchasingAgentOrderViewModel.UseRewardBalanceData?> { it ?: return@Observer
            binding.textViewOrderDetailByUseReward.text = ToolsUtil.formattedPrice(it.useReward.formatByPrice())

            if (it.isUpdateInputText) {
                val text = it.useReward.toString()
                binding.editViewUseRewardBalance.run {
                    // The watcher is detached around setText, because otherwise setText would fire
                    // afterTextChanged and send the value straight back to setUseRewardBalance.
                    removeTextChangedListener(textWatcherByRewardBalance)
                    setText(text)
                    // Puts the cursor at the end of the rewritten text so typing continues after
                    // it.
                    setSelection(text.length)
                    addTextChangedListener(textWatcherByRewardBalance)
                }
            }
        }

    /**
     * For a non-empty list, the label shows the selected coupon's finalDiscountFee in orange, or
     * the select hint in grey if none is selected, and becomes tappable with an arrow. An empty
     * list shows the not-available text in light grey, with no tap and no arrow. Unlike the click
     * handler, only isSelected is checked here, not isAvailable.
     */
    private val couponListOnCouponObserver =
        Observer<List<ProductsBySellerOnPurchaseOrderEntity.Coupon>?> { it ?: return@Observer
            if (it.isNotEmpty()) {
                val selectCoupon = it.firstOrNull { coupon -> coupon.isSelected }
                if (selectCoupon != null) {
                    val finalDiscountFee = selectCoupon.finalDiscountFee
                    binding.textViewCouponTypeOnCoupon.text =
                        getString(R.string.ship_order_coupon_format).format(finalDiscountFee.formatByPrice())
                    binding.textViewCouponTypeOnCoupon.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnCoupon.context, R.color.color_fb8424))
                } else {
                    binding.textViewCouponTypeOnCoupon.text =
                        getString(R.string.ship_order_coupon_type_on_select_coupon)
                    binding.textViewCouponTypeOnCoupon.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnCoupon.context, R.color.color_666666))
                }
                binding.textViewCouponTypeOnCoupon.setOnClickListener(onClickListener)
                binding.imageViewCouponTypeOnCoupon.isVisible = true
            } else {
                binding.textViewCouponTypeOnCoupon.text =
                    getString(R.string.ship_order_coupon_type_on_not_available_coupon)
                binding.textViewCouponTypeOnCoupon.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnCoupon.context, R.color.color_b1b1b1))
                binding.textViewCouponTypeOnCoupon.setOnClickListener(null)
                binding.imageViewCouponTypeOnCoupon.isVisible = false
            }
        }

    /**
     * Same rules as couponListOnCouponObserver, applied to the red-envelope label and arrow.
     */
    private val couponListOnRedEnvelopeObserver =
        Observer<List<ProductsBySellerOnPurchaseOrderEntity.Coupon>?> { it ?: return@Observer
            if (it.isNotEmpty()) {
                val selectedCoupon = it.firstOrNull { coupon -> coupon.isSelected }
                if (selectedCoupon != null) {
                    val finalDiscountFee = selectedCoupon.finalDiscountFee
                    binding.textViewCouponTypeOnRedEnvelope.text =
                        getString(R.string.ship_order_coupon_format).format(finalDiscountFee.formatByPrice())
                    binding.textViewCouponTypeOnRedEnvelope.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnRedEnvelope.context, R.color.color_fb8424))
                } else {
                    binding.textViewCouponTypeOnRedEnvelope.text =
                        getString(R.string.ship_order_coupon_type_on_select_coupon)
                    binding.textViewCouponTypeOnRedEnvelope.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnRedEnvelope.context, R.color.color_666666))
                }
                binding.textViewCouponTypeOnRedEnvelope.setOnClickListener(onClickListener)
                binding.imageViewCouponTypeOnRedEnvelope.isVisible = true
            } else {
                binding.textViewCouponTypeOnRedEnvelope.text =
                    getString(R.string.ship_order_coupon_type_on_not_available_coupon)
                binding.textViewCouponTypeOnRedEnvelope.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnRedEnvelope.context, R.color.color_b1b1b1))
                binding.textViewCouponTypeOnRedEnvelope.setOnClickListener(null)
                binding.imageViewCouponTypeOnRedEnvelope.isVisible = false
            }
        }

    /**
     * Null means no method has been chosen yet: a grey hint is shown and the description line is
     * hidden.
     */
    private val selectPaymentMethodDataObserver =
        Observer<PaymentMethodActivity.SelectPaymentMethodData?> {
            if (it != null) {
                binding.textViewPaymentMethod.run {
                    text = it.paymentName
                    setTextColor(ContextCompat.getColor(context, R.color.color_fb8424))
                }

                binding.textViewPaymentMethodDescription.run {
                    // The limit goes through numberFormat before display, while the fee is shown
                    // as its plain toString.
                    val limitAmount = it.limitAmount.toString().numberFormat()
                    val fee = it.fee.toString()

                    // The four limit/fee combinations pick one of three format strings; with
                    // neither a limit nor a fee, the description is hidden.
                    when {
                        it.hasLimit() && it.hasFee() -> {
                            text = getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_2)
                                    .format(limitAmount, fee)
                            isVisible = true
                        }
                        it.hasLimit() && it.hasFee().not() -> {
                            text = getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_1)
                                    .format(limitAmount)
                            isVisible = true
                        }
                        it.hasLimit().not() && it.hasFee() -> {
                            text = getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_3)
                                .format(fee)
                            isVisible = true
                        }
                        it.hasLimit().not() && it.hasFee().not() -> {
                            isVisible = false
                        }
                    }
                }
            } else {
                binding.textViewPaymentMethod.run {
                    text = getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_hint)
                    setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                }

                binding.textViewPaymentMethodDescription.isVisible = false
            }
        }

    /**
     * The action area becomes visible on the first non-null state and stays visible. Each coupon
     * summary row shows only when its maximum discount is above 0. The pay button's enabled state
     * always equals canSubmit.
     */
    private val checkCanPaymentStateObserver =
        Observer<CreatePurchasingAgentOrderViewModel.CheckCanPaymentState?> { it ?: return@Observer
            binding.viewAction.isVisible = true

            if (it.maximumDiscountAmountByCouponOnCoupon > 0) {
                binding.viewCouponOnCoupon.isVisible = true
                binding.textViewCouponOnCoupon.text = it.maximumDiscountAmountByCouponOnCoupon.formatByPrice()
            } else {
                binding.viewCouponOnCoupon.isVisible = false
            }

            if (it.maximumDiscountAmountByCouponOnRedEnvelope > 0) {
                binding.viewCouponOnRedEnvelope.isVisible = true
                binding.textViewCouponOnRedEnvelope.text = it.maximumDiscountAmountByCouponOnRedEnvelope.formatByPrice()
            } else {
                binding.viewCouponOnRedEnvelope.isVisible = false
            }

            //待付款
            val textTotalPriceLocal =
                getString(R.string.create_purchasing_agent_order_detail_first_paid).format(ToolsUtil.formattedPrice(it.finalPaymentPrice.formatByPrice()))
            binding.textViewTotalPriceLocal.text = HtmlCompat.fromHtml(textTotalPriceLocal, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.buttonPayment.isEnabled = it.canSubmit()
        }

    /**
     * On success with payment data, a balance payment shows a toast, and a third-party payment
     * opens payUrl in an external viewer, where a failure to start that activity is only logged.
     * Either way RESULT_OK with CreateOrderData is set. A successful state finishes the screen
     * even without payment data, and then no result is set. A failed state only shows a toast and
     * keeps the screen open.
     */
    private val paymentStateObserver =
        Observer<CreatePurchasingAgentOrderViewModel.PaymentState?> { it ?: return@Observer
            if (it.isSuccess) {
                val paymentData = it.paymentData
                if (paymentData != null) {
                    when (paymentData.paymentType) {
                        PaymentType.ACCOUNT_BALANCE -> {
                            Toast.makeText(this, R.string.create_purchasing_agent_order_payment_success, Toast.LENGTH_SHORT).show()
                        }
                        PaymentType.THIRD_PARTY_PAYMENT -> {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentData.payUrl)))
                            } catch (ex: Exception) {
                                Timber.e(ex)
                            }
                        }
                    }

                    // The caller gets the payment type back so it can tell a finished balance
                    // payment from one that continues in the external page.
                    val resultIntent = Intent()
                    resultIntent.putExtra(RETURN_BY_CREATE_ORDER_DATA, CreateOrderData(paymentType = paymentData.paymentType))
                    setResult(Activity.RESULT_OK, resultIntent)
                } else {
                    Timber.w("paymentData is null.")
                }

                // finish runs right after the external viewer is started, so this screen closes
                // while the payment page opens.
                finish()
            } else {
                Toast.makeText(this, it.failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * The order matters: the binding and content view first, then the toolbar, input filters and
     * watcher, and only with a seller id the listeners, observers and init call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityCreatePurchasingAgentOrderBinding.inflate(layoutInflater).also { setContentView(it.root) }

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // An empty title keeps the custom toolbar free of a label.
        title = ""

        //取消半透明狀態列, 改由 App 繪製系統列背景
        window?.run {
            // Drops the translucent status bar and lets the window draw the system bar background
            // itself.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        //使用自定義的 ToolBar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The length cap and the two-decimal filter apply to the reward input together.
        binding.editViewUseRewardBalance.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH_BY_REWARD),
                                                           DecimalDigitsInputFilter(2))

        // The watcher is attached once here; useRewardBalanceDataObserver only removes it briefly
        // and adds it back.
        binding.editViewUseRewardBalance.addTextChangedListener(textWatcherByRewardBalance)

        val sellerId = intent.getStringExtra(EXTRA_COMPLETE_QUOTE_ORDER_OF_SELLER_ID).also {
            Timber.d("sellerId: $it")
        }

        // Without a seller id, none of the blocks below run, so the page stays unbound and loads
        // nothing.
        if (sellerId != null) {
            binding.viewPaymentMethod.setOnClickListener(onClickListener)
            binding.buttonPayment.setOnClickListener(onClickListener)

            createPurchasingAgentOrderViewModel.run {
                // Registers the view model itself as a lifecycle observer of this activity, so it
                // receives the activity's lifecycle events.
                lifecycle.addObserver(this)
                isLoading.observe(this@CreatePurchasingAgentOrderActivity, isLoadingObserver)
                failedMessage.observe(this@CreatePurchasingAgentOrderActivity, failedMessageObserver)
                productsBySellerOnPurchaseOrderEntity.observe(this@CreatePurchasingAgentOrderActivity, productsBySellerOnPurchaseOrderEntityObserver)
                useRewardBalanceData.observe(this@CreatePurchasingAgentOrderActivity, useRewardBalanceDataObserver)
                couponListOnCoupon.observe(this@CreatePurchasingAgentOrderActivity, couponListOnCouponObserver)
                couponListOnRedEnvelope.observe(this@CreatePurchasingAgentOrderActivity, couponListOnRedEnvelopeObserver)
                selectPaymentMethodData.observe(this@CreatePurchasingAgentOrderActivity, selectPaymentMethodDataObserver)
                checkCanPaymentState.observe(this@CreatePurchasingAgentOrderActivity, checkCanPaymentStateObserver)
                paymentState.observe(this@CreatePurchasingAgentOrderActivity, paymentStateObserver)

                // Starts loading for this seller; every result reaches the page only through the
                // observers registered just above.
                init(sellerId)
            }
        } else {
            Timber.w("sellerId is null.")
        }
    }

    /**
     * Only logs; all observers are bound to this activity's lifecycle and are removed by LiveData
     * when it is destroyed.
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 結帳確認
     */
    private fun showCheckPaymentDialog(orderAmount: String) {
        // Takes the already formatted amount, parses it back to a Double and formats it again for
        // the message. "Pay" calls createOrder, whose outcome arrives through
        // paymentStateObserver; "Cancel" only closes the dialog.
        val builder = AlertDialog.Builder(this)
        val textMessage = (getString(R.string.create_ship_order_confirm_content).format(ToolsUtil.formattedPrice(orderAmount.toDouble().formatByPrice())))

        with(builder) {
            setMessage(textMessage)
            setPositiveButton(R.string.common_str_pay) { dialogInterface, _ ->
                createPurchasingAgentOrderViewModel.createOrder()
                dialogInterface.dismiss()
            }

            setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }

            show()
        }
    }

    /**
     * Returned to the caller as an intent extra, so it implements Serializable; toString gives
     * just the payment type's name for logging.
     */
    class CreateOrderData(val paymentType: PaymentType): Serializable {

        override fun toString(): String {
            return paymentType.toString()
        }
    }
}
