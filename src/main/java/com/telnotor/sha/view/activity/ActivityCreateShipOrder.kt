/*
 * Drives a ship-order screen for a won item. onCreate reads the order id and won prices from the
 * intent extras, subscribes to the view model's LiveData and then calls init, so loading results
 * reach the observers. Observers redraw the item, price, coupon, reward balance and payment-method
 * views. Coupon, payment-method and special-service choices come back through three result
 * launchers: the first two go into the view model, and the services are kept here as the id list
 * mSelectedServiceList plus memo. Pressing pay shows a confirmation dialog, then createShipOrder
 * sends the joined service ids, the delay flag and the memo. The resulting state either finishes
 * the screen or shows a toast with the failure.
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
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetFillOutBidDetail
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService
import com.telnotor.sha.databinding.ActivityCreateShipOrderBinding
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SupportServiceType
import com.telnotor.sha.extension.DecimalDigitsInputFilter
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.numberFormat
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.CreateShipOrderViewModel
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The view model comes from Koin and is also added as a lifecycle observer in onCreate, so it
 * receives this activity's lifecycle events.
 */
class ActivityCreateShipOrder : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or observer is registered; every callback below
     * reads it, so none of them may run earlier.
     */
    private lateinit var binding: ActivityCreateShipOrderBinding

    private val createShipOrderViewModel: CreateShipOrderViewModel by viewModel()

    /**
     * These three default to an empty string when the intent has no extras or lacks a key;
     * mAucOrderId is handed to init, while the two prices are only used for the won-price text.
     */
    private var mAucOrderId: String = ""
    private var mWonPrice = ""
    private var mWonPriceLocal = ""

    /**
     * Flipped by the tvDelayPayment click in setViews and sent as 1 or 0 by createShipOrder.
     */
    private var mIsDelayPayment: Boolean = false

    /**
     * Ids of the chosen special services. A service result replaces the whole list, the fixed-item
     * dialog appends FIXED_ITEM's id at most once, and createShipOrder joins the list with commas.
     */
    private var mSelectedServiceList = arrayListOf<String>()
    /**
     * Note returned with the service choice; it is sent back to the service screen on the next
     * launch and passed to createShipOrder.
     */
    private var memo = ""

    /**
     * The label refresh at the end runs for every result code, so a cancelled pick still redraws
     * the label from the current list. For example, three returned services give value_choose_item
     * formatted with "3".
     */
    private val chooseServiceActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Timber.d("resultCode: ${result.resultCode}")
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.let {
                // The cast is to a nullable list, so a missing extra yields null and leaves the
                // previous selection in place.
                val selectServiceTypeList = data.getSerializableExtra("EXTRA_SELECT_SPECIAL_SERVICE") as ArrayList<EntityGetSupportedService.ServiceTypes>?
                val noteOfSpecialService = data.getStringExtra("EXTRA_NOTE_BY_SPECIAL_SERVICE")
                // The list and memo are replaced only when both extras are present; if only one
                // arrives, neither field changes.
                if (selectServiceTypeList != null && noteOfSpecialService != null) {
                    // Only the ids are kept. startAddSpecialService rebuilds ServiceTypes objects
                    // from them when the service screen is opened again.
                    mSelectedServiceList = ArrayList(selectServiceTypeList.map { it.id })
                    memo = noteOfSpecialService
                    Timber.d("size: ${mSelectedServiceList.size}, $mSelectedServiceList, memo: $memo")
                } else {
                    Timber.w("selectServiceTypeList or noteOfSpecialService is null.")
                }
            }
        }

        if (mSelectedServiceList.isNotEmpty()) {
            binding.tvChooseService.text =
                    String.format(getString(R.string.value_choose_item), "${mSelectedServiceList.size}")
            binding.tvChooseService.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        } else {
            binding.tvChooseService.text = getString(R.string.category_choose)
            binding.tvChooseService.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
        }
    }

    /**
     * A coupon type is required before anything reaches the view model, while the coupon id may be
     * null and is forwarded unchanged to setCoupon.
     */
    private val couponOnPaymentActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Timber.d("resultCode: ${result.resultCode}")
        if (result.resultCode == Activity.RESULT_OK) {
            val extras = result.data?.extras
            val couponType = if (extras != null) {
                BundleCompat.getSerializable(extras, "EXTRA_RETURN_BY_COUPON_TYPE", CouponType::class.java)
            } else {
                Timber.w("bundle is null.")
                null
            }

            val couponId = result.data?.extras?.getString("EXTRA_RETURN_BY_COUPON_ID")

            Timber.d("couponType: $couponType, couponId: $couponId")

            couponType?.let {
                createShipOrderViewModel.setCoupon(couponType, couponId)
            } ?: run {
                Timber.w("couponType is null.")
            }
        }
    }

    /**
     * The chosen data is handed to the view model. Its selectPaymentMethodData LiveData then feeds
     * selectPaymentMethodDataObserver, which redraws the payment-method row.
     */
    private val paymentMethodActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Timber.d("resultCode: ${result.resultCode}")
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val extras = intent.extras
                val selectPaymentMethodData = if (extras != null) {
                    BundleCompat.getSerializable(extras, "RETURN_BY_SELECT_PAYMENT_METHOD_DATA", PaymentMethodActivity.SelectPaymentMethodData::class.java)
                } else {
                    Timber.w("bundle is null.")
                    null
                }

                Timber.d("selectPaymentMethodData: $selectPaymentMethodData")

                selectPaymentMethodData?.let {
                    createShipOrderViewModel.setSelectPaymentMethodData(selectPaymentMethodData)
                } ?: run {
                    Timber.w("selectPaymentMethodData is null.")
                }
            } else {
                Timber.w("intent is null.")
            }
        }
    }

    /**
     * One listener serves several views and dispatches on the identity of the clicked view. The
     * coupon rows are attached only by the coupon-list observers, and only while their list is
     * non-empty.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.textViewCouponTypeOnCoupon -> {
                val intent = Intent(this, CouponOnFirstPaymentActivity::class.java).apply {
                    putExtra("EXTRA_ORDER_ID", createShipOrderViewModel.getOrderId())
                    putExtra("EXTRA_COUPON_TYPE", CouponType.COUPON)

                    // Passes the coupon that is both selected and available so the picker can
                    // preselect it; when none matches, EXTRA_COUPON_ID is simply not added.
                    createShipOrderViewModel.couponListOnCoupon.value?.find { coupon ->
                        coupon.isSelected && coupon.isAvailable()
                    }?.let {
                        putExtra("EXTRA_COUPON_ID", it.id)
                    }
                }
                couponOnPaymentActivityResult.launch(intent)
            }

            binding.textViewCouponTypeOnRedEnvelope -> {
                val intent = Intent(this, CouponOnFirstPaymentActivity::class.java).apply {
                    putExtra("EXTRA_ORDER_ID", createShipOrderViewModel.getOrderId())
                    putExtra("EXTRA_COUPON_TYPE", CouponType.RED_ENVELOPE)

                    createShipOrderViewModel.couponListOnRedEnvelope.value?.find { coupon ->
                        coupon.isSelected && coupon.isAvailable()
                    }?.let {
                        putExtra("EXTRA_COUPON_ID", it.id)
                    }
                }
                couponOnPaymentActivityResult.launch(intent)
            }

            binding.viewPaymentMethod -> {
                // When the view model has no extra data, the picker is still launched, just
                // without the preselection extra.
                val intent = Intent(it.context, PaymentMethodActivity::class.java).apply {
                    createShipOrderViewModel.getExtraData()?.let {
                        putExtra("EXTRA_BY_SELECT_PAYMENT_METHOD_DATA", it)
                    } ?: run {
                        Timber.w("extraData is null.")
                    }
                }
                paymentMethodActivityResult.launch(intent)
            }

            binding.btnDoPay -> {
                // The state is null until the view model first emits it. A non-null state that
                // cannot submit only logs, so the confirmation dialog appears only for a
                // submittable order.
                createShipOrderViewModel.checkCanPaymentState.value?.let {
                    if (it.canSubmit()) {
                        showCheckAlert(it.getFinalPaymentPrice().formatByPrice())
                    } else {
                        Timber.w("canSubmit is false.")
                    }
                } ?: run {
                    Timber.w("checkCanPaymentState is null.")
                }
            }
        }
    }

    /**
     * Every edit, including one that leaves the field empty, forwards the trimmed text to the view
     * model, which may answer through useRewardBalanceData.
     */
    private val textWatcherByRewardBalance = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val rewardBalance = editable.toString().trim()
            createShipOrderViewModel.setUseRewardBalance(rewardBalance)
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Shows the error panel with the given message, or common_system_err when it is null. The
     * retry click is rebound on each emission, and only the bid-detail observer hides the panel
     * again.
     */
    private val failedMessageObserver = Observer<String?> {
        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        binding.viewError.btnDoRetry.setOnClickListener {
            createShipOrderViewModel.retry()
        }
    }

    /**
     * Each new bid detail hides the error panel and rebuilds the screen through setViews, which
     * also opens the fixed-item dialog again.
     */
    private val entityGetFillOutBidDetailObserver = Observer<EntityGetFillOutBidDetail> {
        binding.viewError.root.visibility = View.GONE

        setViews(it)
    }

    private val checkCanPaymentStateObserver = Observer<CreateShipOrderViewModel.CheckCanPaymentState> {
        // A coupon row is shown only for a positive maximum discount; a maximum of 0.0 hides it
        // entirely.
        if (it.getMaximumDiscountAmountByCouponOnCoupon() > 0.0) {
            binding.viewCouponOnCoupon.visibility = View.VISIBLE
            binding.textViewCouponOnCoupon.text = it.getMaximumDiscountAmountByCouponOnCoupon().formatByPrice()
        } else {
            binding.viewCouponOnCoupon.visibility = View.GONE
        }

        if (it.getMaximumDiscountAmountByCouponOnRedEnvelope() > 0.0) {
            binding.viewCouponOnRedEnvelope.visibility = View.VISIBLE
            binding.textViewCouponOnRedEnvelope.text = it.getMaximumDiscountAmountByCouponOnRedEnvelope().formatByPrice()
        } else {
            binding.viewCouponOnRedEnvelope.visibility = View.GONE
        }

        binding.tvSection1Payment.text = it.getPaymentPrice().formatByPrice()
        binding.tvFinalPayment.text = it.getFinalPaymentPrice().formatByPrice()
        // The pay button's enabled state follows canSubmit, the same check the btnDoPay click
        // repeats before confirming.
        binding.btnDoPay.isEnabled = it.canSubmit()
    }

    private val useRewardBalanceDataObserver = Observer<CreateShipOrderViewModel.UseRewardBalanceData> {
        binding.tvBonusUsed.text = it.useReward.formatByPrice()

        // The watcher is detached while the text is set programmatically. Otherwise setText would
        // call setUseRewardBalance again and could echo back and forth with the view model. The
        // cursor then goes to the end, so a useReward of 50.0 gives "50.0" with the selection at
        // 4.
        if (it.isUpdateInputText) {
            binding.etBonus.apply {
                removeTextChangedListener(textWatcherByRewardBalance)
                val reward = it.useReward.toString()
                setText(reward)
                setSelection(reward.length)
                addTextChangedListener(textWatcherByRewardBalance)
            }
        }
    }

    /**
     * With a non-null, non-empty list, the label shows the selected coupon's discount or a prompt
     * to pick one, and the row is clickable. A null or empty list shows the not-available text,
     * removes the click and hides the arrow. The label checks only isSelected, while the click
     * handler also requires isAvailable.
     */
    private val couponListOnCouponObserver = Observer<List<EntityGetFillOutBidDetail.Coupon>?> {
        if (!it.isNullOrEmpty()) {
            it.find { coupon ->
                coupon.isSelected
            }?.let { coupon ->
                val discountPrice = coupon.finalDiscountFee.formatByPrice()
                binding.textViewCouponTypeOnCoupon.text = String.format(getString(R.string.ship_order_coupon_format), discountPrice)
                binding.textViewCouponTypeOnCoupon.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnCoupon.context, R.color.color_fb8424))
            } ?: run {
                binding.textViewCouponTypeOnCoupon.text = getString(R.string.ship_order_coupon_type_on_select_coupon)
                binding.textViewCouponTypeOnCoupon.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnCoupon.context, R.color.color_666666))
            }

            binding.textViewCouponTypeOnCoupon.setOnClickListener(onClickListener)
            binding.imageViewCouponTypeOnCoupon.visibility = View.VISIBLE
        } else {
            binding.textViewCouponTypeOnCoupon.text = getString(R.string.ship_order_coupon_type_on_not_available_coupon)
            binding.textViewCouponTypeOnCoupon.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnCoupon.context, R.color.color_b1b1b1))
            binding.textViewCouponTypeOnCoupon.setOnClickListener(null)
            binding.imageViewCouponTypeOnCoupon.visibility = View.GONE
        }
    }

    /**
     * Same rules as the coupon observer above, applied to the red-envelope row and list.
     */
    private val couponListOnRedEnvelopeObserver = Observer<List<EntityGetFillOutBidDetail.Coupon>?> {
        if (!it.isNullOrEmpty()) {
            it.find { coupon ->
                coupon.isSelected
            }?.let { coupon ->
                val discountPrice = coupon.finalDiscountFee.formatByPrice()
                binding.textViewCouponTypeOnRedEnvelope.text = String.format(getString(R.string.ship_order_coupon_format), discountPrice)
                binding.textViewCouponTypeOnRedEnvelope.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnRedEnvelope.context, R.color.color_fb8424))
            } ?: run {
                binding.textViewCouponTypeOnRedEnvelope.text = getString(R.string.ship_order_coupon_type_on_select_coupon)
                binding.textViewCouponTypeOnRedEnvelope.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnRedEnvelope.context, R.color.color_666666))
            }

            binding.textViewCouponTypeOnRedEnvelope.setOnClickListener(onClickListener)
            binding.imageViewCouponTypeOnRedEnvelope.visibility = View.VISIBLE
        } else {
            binding.textViewCouponTypeOnRedEnvelope.text = getString(R.string.ship_order_coupon_type_on_not_available_coupon)
            binding.textViewCouponTypeOnRedEnvelope.setTextColor(ContextCompat.getColor(binding.textViewCouponTypeOnRedEnvelope.context, R.color.color_b1b1b1))
            binding.textViewCouponTypeOnRedEnvelope.setOnClickListener(null)
            binding.imageViewCouponTypeOnRedEnvelope.visibility = View.GONE
        }
    }

    /**
     * A null selection restores the hint text and hides the description. Otherwise the description
     * uses one of three formats chosen by hasLimit and hasFee, and it is hidden when neither
     * holds.
     */
    private val selectPaymentMethodDataObserver = Observer<PaymentMethodActivity.SelectPaymentMethodData?> {
        it?.let { data ->
            binding.textViewPaymentMethod.apply {
                text = data.paymentName
                setTextColor(ContextCompat.getColor(context, R.color.color_fb8424))
            }

            binding.textViewPaymentMethodDescription.apply {
                // The limit goes through numberFormat, while the fee is shown as its plain
                // toString form.
                val limitAmount = data.limitAmount.toString().numberFormat()
                val fee = data.fee.toString()

                if (data.hasLimit() && data.hasFee()) {
                    text = String.format(getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_2), limitAmount, fee)
                    visibility = View.VISIBLE
                } else if (data.hasLimit() && !data.hasFee()) {
                    text = String.format(getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_1), limitAmount)
                    visibility = View.VISIBLE
                } else if (!data.hasLimit() && data.hasFee()) {
                    text = String.format(getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_3), fee)
                    visibility = View.VISIBLE
                } else if (!data.hasLimit() && !data.hasFee()) {
                    visibility = View.GONE
                }
            }
        } ?: run {
            binding.textViewPaymentMethod.apply {
                text = getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_hint)
                setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            }

            binding.textViewPaymentMethodDescription.visibility = View.GONE
        }
    }

    private val createShipOrderStateObserver = Observer<CreateShipOrderViewModel.CreateShipOrderState> {
        // On success the screen finishes whatever the payment data is, including when it is null.
        // On failure it only shows a toast and stays open, so the user can pay again.
        if (it.isSuccess) {
            it.paymentData?.let {
                when (it.paymentType) {
                    PaymentType.ACCOUNT_BALANCE -> {
                        Toast.makeText(this,
                            getString(R.string.ship_order_done_title),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    PaymentType.THIRD_PARTY_PAYMENT -> {
                        // ACTION_VIEW opens payUrl in whatever app handles the URI. A failure such
                        // as no matching app, or an unparsable value, is logged, and the screen
                        // still finishes below.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.payUrl))
                            startActivity(intent)
                        } catch (exception: Exception) {
                            Timber.e(exception)
                        }
                    }
                }
            } ?: run {
                Timber.w("paymentData is null.")
            }

            finish()
        } else {
            Toast.makeText(this,
                it.failedMessage ?: getString(R.string.common_system_err),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        // The binding must exist before the listeners, watcher and observers below touch any view.
        binding = ActivityCreateShipOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Limits the reward field to 10 characters and applies DecimalDigitsInputFilter with 2.
        // The watcher is attached only after the filters are set.
        binding.etBonus.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10), DecimalDigitsInputFilter(2))
        binding.etBonus.addTextChangedListener(textWatcherByRewardBalance)

        // With no extras, the three fields keep their empty defaults, and init is then called with
        // an empty id.
        intent.extras?.let {
            mAucOrderId = it.getString(KEY_AUCORDER_ID, "")
            mWonPrice = it.getString(KEY_WON_PRICE, "")
            mWonPriceLocal = it.getString(KEY_WON_PRICE_LOCAL, "")
        }

        Timber.d("mAucOrderId: $mAucOrderId, mWonPrice: $mWonPrice, mWonPriceLocal: $mWonPriceLocal")

        binding.viewPaymentMethod.setOnClickListener(onClickListener)
        binding.btnDoPay.setOnClickListener(onClickListener)

        lifecycle.addObserver(createShipOrderViewModel)

        // Every observer is registered before init, so the first values the view model loads are
        // rendered. All of them are bound to this activity's lifecycle.
        createShipOrderViewModel.run {
            isLoading.observe(this@ActivityCreateShipOrder, isLoadingObserver)
            failedMessage.observe(this@ActivityCreateShipOrder, failedMessageObserver)
            entityGetFillOutBidDetail.observe(this@ActivityCreateShipOrder, entityGetFillOutBidDetailObserver)
            checkCanPaymentState.observe(this@ActivityCreateShipOrder, checkCanPaymentStateObserver)
            useRewardBalanceData.observe(this@ActivityCreateShipOrder, useRewardBalanceDataObserver)
            couponListOnCoupon.observe(this@ActivityCreateShipOrder, couponListOnCouponObserver)
            couponListOnRedEnvelope.observe(this@ActivityCreateShipOrder, couponListOnRedEnvelopeObserver)
            selectPaymentMethodData.observe(this@ActivityCreateShipOrder, selectPaymentMethodDataObserver)
            createShipOrderState.observe(this@ActivityCreateShipOrder, createShipOrderStateObserver)
        }

        createShipOrderViewModel.init(mAucOrderId)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun setViews(entityGetFillOutBidDetailEntity: EntityGetFillOutBidDetail) {
        // Called before the views are filled. The dialog reads the view model's current bid
        // detail, which is already set because this runs from that LiveData's observer.
        showFixedItemDialog()

        binding.llDataArea.visibility = View.VISIBLE

        ViewUtil.showThumb(binding.sdvItemPic, entityGetFillOutBidDetailEntity.products.productImage)
        binding.tvPlatform.platformTag(
            PlatformType.getPlatformType(
                entityGetFillOutBidDetailEntity.products.platformId
            )
        )
        binding.tvItemName.setText(
            entityGetFillOutBidDetailEntity.products.productName
        )
        // The item block opens the item detail screen, passing the product's itemId under
        // KEY_ITEM_ID.
        binding.llItemBlock.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "KEY_ITEM_ID",
                entityGetFillOutBidDetailEntity.products.itemId
            )
            ToolsUtil.ChangeActivity(
                this@ActivityCreateShipOrder,
                ItemDetailActivity::class.java,
                bundle
            )
        }

        binding.tvWonPrice.setText(
            HtmlCompat.fromHtml(
                String.format(
                    getString(R.string.bid_won_price_format),
                    ToolsUtil.formattedPrice(entityGetFillOutBidDetailEntity.products.productFee),
                    ToolsUtil.formattedPrice(entityGetFillOutBidDetailEntity.products.productFeeLocal)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )

        // Replaces the text set just above, so the screen shows the won prices from the intent
        // extras rather than those in the bid detail.
        binding.tvWonPrice.setText(
            HtmlCompat.fromHtml(
                String.format(
                    getString(R.string.bid_won_price_format),
                    ToolsUtil.formattedPrice(mWonPrice),
                    ToolsUtil.formattedPrice(mWonPriceLocal)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )

        // Keeps only the part of wonTime before the first space; a value with no space is shown
        // whole.
        binding.tvWonTime.text = String.format(
            getString(R.string.bid_won_date_format),
            entityGetFillOutBidDetailEntity.products.wonTime.split(" ")[0]
        )

        binding.tvWonPriceJPY.text =
            ToolsUtil.formattedPrice(entityGetFillOutBidDetailEntity.products.productFee)
        binding.tvWonPriceRMB.text =
            entityGetFillOutBidDetailEntity.productFeeInfo.totalProductFeeLocal.formatByPrice()
        binding.tvWonQuantity.text = entityGetFillOutBidDetailEntity.products.qty
        binding.tvExRate.text = entityGetFillOutBidDetailEntity.averageExchangeRate
        binding.tvServiceFee.text =
            entityGetFillOutBidDetailEntity.productFeeInfo.totalServiceFee.formatByPrice()

        // The discount row appears only for a positive total service-fee discount.
        if (entityGetFillOutBidDetailEntity.productFeeInfo.totalServiceFeeDiscount <= 0.0) {
            binding.rlServiceFeeDiscount.visibility = View.GONE
        } else {
            binding.tvServiceFeeDiscount.text =
                entityGetFillOutBidDetailEntity.productFeeInfo.totalServiceFeeDiscount.formatByPrice()
            binding.rlServiceFeeDiscount.visibility = View.VISIBLE
        }

        // Reward usage is offered only when both the balance and its maximum are positive. For
        // example, a balance of 100 with a maximum of 0 hides both blocks.
        if (entityGetFillOutBidDetailEntity.myAccount.rewardBalance <= 0.0 || entityGetFillOutBidDetailEntity.myAccount.rewardBalanceMax <= 0.0) {
            binding.rlBonusUsed.visibility = View.GONE
            binding.llBonusBlock.visibility = View.GONE
        } else {
            binding.rlBonusUsed.visibility = View.VISIBLE
            binding.llBonusBlock.visibility = View.VISIBLE
        }

        binding.tvBonusBalance.text = HtmlCompat.fromHtml(
            String.format(
                getString(R.string.ship_order_bonus_balance),
                entityGetFillOutBidDetailEntity.myAccount.rewardBalance.formatByPrice()
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Redrawn here because setViews can run again after a service result has already changed
        // the list.
        if (mSelectedServiceList.size > 0) {
            binding.tvChooseService.text =
                String.format(
                    getString(R.string.value_choose_item),
                    "${mSelectedServiceList.size}"
                )
            binding.tvChooseService.setTextColor(
                ContextCompat.getColor(
                    this@ActivityCreateShipOrder,
                    R.color.colorPrimaryDark
                )
            )
        } else {
            binding.tvChooseService.text = getString(R.string.category_choose)
            binding.tvChooseService.setTextColor(ContextCompat.getColor(this@ActivityCreateShipOrder, R.color.color_666666))
        }

        // These listeners are reassigned on every setViews call, so they always use the latest bid
        // detail.
        binding.tvChooseService.setOnClickListener {
            startAddSpecialService(entityGetFillOutBidDetailEntity)
        }

        // Toggles the radio drawable and the flag together. The flag is read only when the order
        // is created.
        binding.tvDelayPayment.setOnClickListener {
            if (mIsDelayPayment) {
                binding.tvDelayPayment.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_button_deselected,
                    0,
                    0,
                    0
                )
                mIsDelayPayment = false
            } else {
                binding.tvDelayPayment.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_button_selected,
                    0,
                    0,
                    0
                )
                mIsDelayPayment = true
            }
        }

        // Expands or collapses the delay-payment description and swaps the arrow icon to match.
        binding.tvShowDesc.setOnClickListener {
            if (binding.tvDelayPaymentDesc.visibility == View.VISIBLE) {
                binding.tvDelayPaymentDesc.visibility = View.GONE
                binding.tvShowDesc.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_list_arrow_down,
                    0
                )
            } else {
                binding.tvDelayPaymentDesc.visibility = View.VISIBLE
                binding.tvShowDesc.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_list_arrow_up,
                    0
                )
            }
        }
    }

    /**
     * When platformId maps to no PlatformType, nothing is launched and only a warning is logged.
     * Otherwise, the current ids and memo are sent so the service screen opens with the previous
     * selection.
     */
    private fun startAddSpecialService(entityGetFillOutBidDetailEntity: EntityGetFillOutBidDetail) {
        val platformType =
            PlatformType.getPlatformType(entityGetFillOutBidDetailEntity.products.platformId)

        platformType?.let { pt ->
            val intent = Intent(
                this@ActivityCreateShipOrder,
                AddSpecialServiceByPurchasingAgentActivity::class.java
            ).apply {
                // The index is -1 here, and the launch goes through chooseServiceActivityResult,
                // whose callback stores the returned choice.
                putExtra("EXTRA_INDEX_ON_LIST", -1)
                putExtra("EXTRA_PLATFORM_TYPE", pt)
                putExtra("EXTRA_ITEM_ID",
                    entityGetFillOutBidDetailEntity.products.itemId)

                // Each stored id is wrapped in a JSONObject holding only "id" and turned back into
                // a ServiceTypes, because the list field keeps ids alone.
                val selectServiceTypeList = ArrayList(mSelectedServiceList.map {
                    JSONObject().apply {
                        put("id", it)
                    }
                }.map {
                    EntityGetSupportedService.ServiceTypes(it)
                })

                putExtra("EXTRA_SELECT_SPECIAL_SERVICE", selectServiceTypeList)
                putExtra("EXTRA_NOTE_BY_SPECIAL_SERVICE", memo)
            }
            chooseServiceActivityResult.launch(intent)
        } ?: run {
            Timber.w("platformType is null. platformId: ${entityGetFillOutBidDetailEntity.products.platformId}")
        }
    }

    /**
     * Opens a dialog that cannot be dismissed by tapping outside or pressing back. Yes adds
     * FIXED_ITEM's id if it is absent and opens the service screen; No does nothing. It appears
     * every time setViews runs, and only when the view model has a bid detail.
     */
    private fun showFixedItemDialog() {
        createShipOrderViewModel.entityGetFillOutBidDetail.value?.let {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setTitle(getString(R.string.ship_order_fixed))
            builder.setMessage(getString(R.string.ship_order_fixed_description))
            builder.setPositiveButton(R.string.ship_order_detail_delay_yes) { _, _ ->
                if (!mSelectedServiceList.contains(SupportServiceType.FIXED_ITEM.id)) mSelectedServiceList.add(SupportServiceType.FIXED_ITEM.id)
                startAddSpecialService(it)
            }
            builder.setNegativeButton(R.string.ship_order_detail_delay_no) { _, _ ->

            }
            builder.show()
        } ?: run {
            Timber.w("entityGetFillOutBidDetail is null.")
        }
    }

    /**
     * Shows the already formatted final price in a confirmation dialog. Only the positive button
     * sends the order; both buttons dismiss the dialog.
     */
    private fun showCheckAlert(finalPaymentPrice: String) {
        val popUpView = View.inflate(
            this@ActivityCreateShipOrder,
            R.layout.dialog_message, null
        )

        val builder = AlertDialog.Builder(this@ActivityCreateShipOrder)

        popUpView.findViewById<TextView>(R.id.tvMsgTitle).text =
            getString(R.string.create_ship_order_confirm_title)
        popUpView.findViewById<TextView>(R.id.tvMsgContent).text = java.lang.String.format(
            getString(R.string.create_ship_order_confirm_content),
            finalPaymentPrice
        )
        builder.setPositiveButton(
            R.string.create_ship_order_confirm_pay
        ) { dialog, _ -> // 確認訂單
            createShipOrder()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.cancel
        ) { dialog, _ -> dialog.dismiss() }
        builder.setView(popUpView)
        builder.show()
    }

    /**
     * Joins the selected ids with commas and no trailing comma, so ["a","b","c"] becomes "a,b,c"
     * and an empty list becomes "". The delay flag becomes 1 or 0, and the memo is passed
     * unchanged.
     */
    private fun createShipOrder() {
        val stringBuilder = StringBuilder()
        for (i in 0 until mSelectedServiceList.size) {
            if (i < mSelectedServiceList.size - 1) {
                stringBuilder.append(mSelectedServiceList[i]).append(",")
            } else {
                stringBuilder.append(mSelectedServiceList[i])
            }
        }

        val serviceTypes = stringBuilder.toString()
        val isUseDelayPayment = if (mIsDelayPayment) 1 else 0

        createShipOrderViewModel.createShipOrder(serviceTypes, isUseDelayPayment, memo)
    }

    /**
     * Intent extra keys read in onCreate. Each is looked up with an empty-string default.
     */
    companion object {
        const val KEY_AUCORDER_ID = "KEY_AUCORDER_ID"
        const val KEY_WON_PRICE = "KEY_WON_PRICE"
        const val KEY_WON_PRICE_LOCAL = "KEY_WON_PRICE_LOCAL"
    }
}
