/*
 * Drives the second-stage payment screen for one order. It reads the order id and two flags from
 * the launching intent, passes the id to SecondPaymentViewModel, and redraws itself from the
 * LiveData the view model publishes: order detail, coupons, selected payment method, payable total
 * and payment outcome. User actions flow the other way: fee rows, the coupon and payment-method
 * rows, and per-box buttons launch other screens, and the results they return go back into the
 * view model so it can reload or recalculate. The third-party insurance amount lives in an edit
 * text, is clamped between INIT_MINIMUM_PRICE and the product total, and reaches the view model
 * through updateBoxShippingInfo. Paying needs a confirmation dialog, and a successful payment
 * returns a SecondPaymentData result and finishes the activity.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.databinding.ActivitySecondPaymentBinding
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.extension.clearFocusAndHideSoftInput
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.numberFormat
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.SecondPaymentBoxRecyclerViewAdapter
import com.telnotor.sha.view.custom.CustomEditText
import com.telnotor.sha.viewmodel.SecondPaymentViewModel
import java.io.Serializable
import java.util.Locale
import kotlin.math.ceil
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 訂單-第二段支付或補款.
 */
class ActivitySecondPayment : BaseActivity() {

    /**
     * Intent and bundle keys shared with the screens this activity launches, plus the lower bound
     * used when clamping the insurance amount.
     */
    companion object {
        /**
         * Carries the order id into this screen. It is also forwarded under the same key to the
         * customs, order-customs and fee-detail screens.
         */
        const val KEY_ORDER_ID = "KEY_ORDER_ID"
        /**
         * Read in onCreate and forwarded to ActivitySelectDeliver, ActivityFeeDetail and the box
         * adapter. When it is true, the clear-customs fee row is shown and the customs detail page
         * is skipped.
         */
        const val KEY_IS_CLEAR_CUSTOMS = "KEY_IS_CLEAR_CUSTOMS"
        const val KEY_HAS_QUOTATION = "KEY_HAS_QUOTATION"

        /**
         * Extra name under which a successful payment returns its SecondPaymentData to the caller
         * through setResult.
         */
        const val RETURN_BY_SECOND_PAYMENT_DATA = "RETURN_BY_SECOND_PAYMENT_DATA"

        /** 初始價格 */
        private const val INIT_MINIMUM_PRICE = 1
    }

    /**
     * 第二段支付資料.
     *
     * @property oocId 訂單編號
     * @property paymentType 要付款`PaymentType`
     */
    class SecondPaymentData(
        val oocId: String,
        val paymentType: PaymentType
    ) : Serializable {
        /**
         * Used only by logging, so the result can be read in Timber output.
         */
        override fun toString(): String = "oocId: $oocId, paymentType: $paymentType"
    }

    /**
     * Assigned in onCreate before any listener or observer can run. Every lambda below
     * dereferences it, so none of them may fire earlier.
     */
    private lateinit var binding: ActivitySecondPaymentBinding

    /**
     * Injected through Koin and bound to this activity's lifecycle. onCreate also registers it as
     * a lifecycle observer, and it owns all order, coupon and payment state shown here.
     */
    private val secondPaymentViewModel: SecondPaymentViewModel by viewModel()

    // 是否確定以第一次檢查需要顯示第三方保險總和超過規定的Dialog為主
    private var hasFirstCheckAllBoxInChainCountry = false

    // 是否清關
    private var mIsClearCustoms = false

    // 是否有修正價
    private var mHasQuotation = false

    // 選擇寄送方式成功
    private val selectDeliverActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A changed delivery choice alters fees server-side, so only RESULT_OK triggers a full
            // reload of the order detail. A cancelled pick leaves the screen untouched.
            Timber.d("resultCode: ${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                // 重新取得訂單明細
                secondPaymentViewModel.retry()
            }
        }

    // 單箱清關稅明細成功
    private val secondPaymentCustomsActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Same reload rule as the delivery picker: only an OK result from the single-box
            // customs page refetches the order detail.
            Timber.d("resultCode: ${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                // 重新取得訂單明細
                secondPaymentViewModel.retry()
            }
        }

    // 優惠券列表成功
    private val couponOnSecondPaymentActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // On RESULT_OK the returned coupon id, which may be null, goes to the view model. The
            // updated couponList then drives couponListObserver.
            Timber.d("resultCode: ${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                val couponId = it.data?.extras?.getString("EXTRA_RETURN_BY_COUPON_ID")
                Timber.d("couponId: $couponId")
                // A null id is passed through unchanged. Whatever the view model does with it then
                // shows up through couponList.
                secondPaymentViewModel.setCoupon(couponId)
            }
        }

    // 支付方式頁面返回
    private val paymentMethodActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Each missing step (result intent, its extras, the serializable payload) is logged
            // and ignored, so the current payment method stays as it was.
            Timber.d("resultCode: ${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data
                if (intent != null) {
                    val extras = intent.extras
                    val selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData? = if (extras != null) {
                        // BundleCompat is used so the typed serializable read works across API
                        // levels. It yields null when the key is absent or holds a different type.
                        BundleCompat.getSerializable(extras, "RETURN_BY_SELECT_PAYMENT_METHOD_DATA", PaymentMethodActivity.SelectPaymentMethodData::class.java)
                    } else {
                        Timber.w("bundle is null.")
                        null
                    }

                    Timber.d("selectPaymentMethodData: $selectPaymentMethodData")

                    selectPaymentMethodData?.run {
                        // The chosen method is stored in the view model. It then re-emits
                        // selectPaymentMethodData and can recompute checkCanPaymentState.
                        secondPaymentViewModel.setSelectPaymentMethodData(this)
                    } ?: let {
                        Timber.w("selectPaymentMethodData is null.")
                    }
                } else {
                    Timber.w("intent is null.")
                }
            }
        }

    /**
     * One listener shared by several views; the when compares the clicked view against the
     * binding's view instances to choose the action.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            // ActivityFeeDetail.FEE_ values are sent as KEY_SHOW_TYPE to choose which fee section
            // ActivityFeeDetail shows.
            binding.tvShowItemFee -> {
                // 小計金額明細
                showFeeDetail(ActivityFeeDetail.FEE_ITEM)
            }
            // Each fee row opens the same detail screen and differs only in the section constant
            // passed to showFeeDetail.
            binding.tvShowPackingFee -> {
                // 集運與測量費用明細
                showFeeDetail(ActivityFeeDetail.FEE_BOX)
            }
            binding.tvShowStorageFee -> {
                // 倉庫保管費用明細
                showFeeDetail(ActivityFeeDetail.FEE_STORAGE)
            }
            binding.tvShowClearCustomsFee -> {
                // 清關費用明細
                showFeeDetail(ActivityFeeDetail.FEE_CLEAR_CUSTOMS)
            }
            // This row is clickable only while some box is outside CountryType.CHINA, as wired in
            // updateThirdPartyInsuranceView. It re-shows the over-limit notice.
            binding.viewThirdPartyInsuranceRange -> {
                showOverThirdPartyInsuranceDialog()
            }
            // Listener attached only by couponListObserver when the coupon list is non-empty. An
            // empty list clears it, so this branch cannot run then.
            binding.textViewCoupon -> {
                // 優惠券清單
                val intent = Intent(this@ActivitySecondPayment, CouponOnSecondPaymentActivity::class.java)
                intent.putExtra("EXTRA_ORDER_ID", secondPaymentViewModel.oocId)

                // Passes the current choice only if it is both selected and still available, so
                // the coupon list screen can pre-mark it. Otherwise no coupon extra is sent.
                val coupon = secondPaymentViewModel.couponList.value?.find { element -> element.isSelected && element.isAvailable() }
                if (coupon != null) {
                    intent.putExtra("EXTRA_COUPON_ID", coupon.id)
                }

                couponOnSecondPaymentActivityResult.launch(intent)
            }
            // The view model builds the extra data the payment-method screen needs. If it returns
            // null the screen is still opened, just without that extra.
            binding.viewPaymentMethod -> {
                // 支付方式
                val intent = Intent(it.context, PaymentMethodActivity::class.java)

                secondPaymentViewModel.getExtraData()?.run {
                    intent.putExtra("EXTRA_BY_SELECT_PAYMENT_METHOD_DATA", this)
                } ?: let {
                    Timber.w("extraData is null.")
                }

                paymentMethodActivityResult.launch(intent)
            }
        }
    }

    /**
     * Callbacks from the box adapter. The position indexes entityGetOrderDetailByOOCId.mBoxes,
     * which is the same data the adapter was built from in setViews.
     */
    private val onItemListener = object : SecondPaymentBoxRecyclerViewAdapter.OnItemListener {
        // Opens the delivery picker for one box with the order and package ids and both screen
        // flags. Its OK result reloads the order through selectDeliverActivityResult.
        override fun onItemChooseDeliver(position: Int, entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId) {
            val boxes = entityGetOrderDetailByOOCId.mBoxes[position]

            val intent = Intent(this@ActivitySecondPayment, ActivitySelectDeliver::class.java)
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_CLEAR_CUSTOMS, mIsClearCustoms)
            bundle.putBoolean(KEY_HAS_QUOTATION, mHasQuotation)
            bundle.putString("KEY_OOC_ID", secondPaymentViewModel.oocId)
            bundle.putString("KEY_PACKAGE_ID", boxes.packageId)
            intent.putExtras(bundle)
            selectDeliverActivityResult.launch(intent)
        }

        // Routes to one of two customs screens. A box whose address has an empty userName counts
        // as having no address yet and only gets a toast.
        override fun onItemPackingDetail(position: Int, entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId) {
            val boxes = entityGetOrderDetailByOOCId.mBoxes[position]

            if (boxes.mUserAddressInfo.userName.isEmpty()) {
                Toast.makeText(this@ActivitySecondPayment, this@ActivitySecondPayment.getString(R.string.second_payment_not_choose_address), Toast.LENGTH_SHORT).show()
                return
            }

            // Only this branch waits for a result and reloads afterwards. The
            // ActivityOrderDetailCustoms branch is started without a result callback.
            if (!mIsClearCustoms && boxes.mUserAddressInfo.countryId != CountryType.JAPAN.id) {
                // 若尚未清關且地址國家代碼不為 234，往清關明細頁
                val intent = Intent(this@ActivitySecondPayment, ActivitySecondPaymentCustoms::class.java)
                val bundle = Bundle()
                // The whole box entity is passed serialized, so the customs page works on a
                // snapshot taken at the moment of the click.
                bundle.putSerializable("KEY_BOX", boxes)
                bundle.putString(KEY_ORDER_ID, secondPaymentViewModel.oocId)
                intent.putExtras(bundle)
                secondPaymentCustomsActivityResult.launch(intent)
            } else {
                // 其餘情況往訂單清關明細頁
                val bundle = Bundle()
                // Sends only the box index and order id; the target screen must locate the box
                // from the order itself.
                bundle.putInt("EXTRA_BOX_POSITION", position)
                bundle.putString(KEY_ORDER_ID, secondPaymentViewModel.oocId)
                ToolsUtil.ChangeActivity(this@ActivitySecondPayment, ActivityOrderDetailCustoms::class.java, bundle)
            }
        }
    }

    /**
     * Attached only when every box ships to CountryType.CHINA. Any interaction first drops focus
     * and hides the keyboard so a half-typed amount is not left in edit mode.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        binding.editTextThirdPartyInsuranceTotal.clearFocusAndHideSoftInput(group)

        when (group) {
            binding.radioGroupThirdPartyInsurance -> {
                when (checkedId) {
                    binding.radioButtonThirdPartyInsuranceConfirm.id -> {
                        // Choosing insurance resets the amount to the full product total. setText
                        // goes through the attached text watcher, which clamps it, before the
                        // amount is sent to the view model.
                        binding.viewThirdPartyInsuranceCalculate.visibility = View.VISIBLE

                        // 底標發送為商品總金額
                        secondPaymentViewModel.entityGetOrderDetailByOOCId.value?.run {
                            val totalProductFee = mProductFeeInfo.totalProductFee
                            binding.editTextThirdPartyInsuranceTotal.setText(totalProductFee)

                            // Sends the new insurance type and the current edit-text amount so the
                            // view model can recalculate the payable total.
                            updateBoxShippingInfo(InsuranceType.THIRD_PARTY)
                        } ?: let {
                            Timber.w("entityGetOrderDetailByOOCId is null.")
                        }
                    }
                    binding.radioButtonThirdPartyInsuranceCancel.id -> {
                        // Cancelling hides the calculator but still sends the amount left in the
                        // edit text, alongside InsuranceType.NON.
                        binding.viewThirdPartyInsuranceCalculate.visibility = View.GONE
                        updateBoxShippingInfo(InsuranceType.NON)
                    }
                }
            }
        }
    }

    /**
     * Keeps the insurance amount within INIT_MINIMUM_PRICE..totalProductFee on every keystroke and
     * refreshes the estimated premium; it does not notify the view model itself.
     */
    private val textWatcherByThirdPartyInsurance = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // An empty field falls back to the minimum. As a result, while this watcher is
            // attached the edit text never stays empty, and updateBoxShippingInfo can parse it.
            var insuranceAmount = INIT_MINIMUM_PRICE

            if (s.isNotEmpty()) {
                // 保險金額不得超過商品總金額與小於初始金額
                s.toString().toInt().run {
                    // With no order detail loaded the upper bound becomes 0. Any typed value is
                    // then clamped down to 0, because the upper-bound check runs first.
                    val totalProductFee =
                        secondPaymentViewModel.entityGetOrderDetailByOOCId.value?.mProductFeeInfo?.totalProductFee?.toInt() ?: 0

                    // With a product total of 500, input 800 becomes 500, input 0 becomes 1, and
                    // 250 stays 250.
                    insuranceAmount = if (this > totalProductFee) {
                        totalProductFee
                    } else if (this < insuranceAmount) {
                        insuranceAmount
                    } else {
                        this
                    }
                }
            }

            // The watcher is detached around its own setText. Otherwise writing the clamped value
            // would call onTextChanged again and recurse.
            binding.editTextThirdPartyInsuranceTotal.removeTextChangedListener(this)
            binding.editTextThirdPartyInsuranceTotal.setText(insuranceAmount.toString())
            // Rewriting the text would otherwise move the cursor, so it is put back at the end of
            // the new value.
            binding.editTextThirdPartyInsuranceTotal.setSelection(insuranceAmount.toString().length)
            binding.editTextThirdPartyInsuranceTotal.addTextChangedListener(this)

            // Each edit refreshes the premium preview from the clamped amount, not from the raw
            // input.
            calculateThirdPartyInsuranceEstimateTotal(insuranceAmount)
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /**
     * When the keyboard action fires on the amount field, the amount is committed as third-party
     * insurance. Returning false lets the default editor action also run.
     */
    private val onEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        when (v) {
            binding.editTextThirdPartyInsuranceTotal -> {
                Timber.d("actionId: $actionId, event: $event")
                binding.editTextThirdPartyInsuranceTotal.clearFocusAndHideSoftInput(binding.editTextThirdPartyInsuranceTotal)
                updateBoxShippingInfo(InsuranceType.THIRD_PARTY)
            }
        }
        false
    }

    /**
     * Hiding the keyboard commits the amount in the same way as the editor action, so closing the
     * keyboard without pressing its action still updates the view model.
     */
    private val onKeyboardListener = object : CustomEditText.OnKeyboardListener {
        override fun onDismiss() {
            Timber.d("Keyboard on dismiss.")
            binding.editTextThirdPartyInsuranceTotal.clearFocusAndHideSoftInput(binding.editTextThirdPartyInsuranceTotal)
            updateBoxShippingInfo(InsuranceType.THIRD_PARTY)
        }
    }

    /** Loading動畫 */
    private val isLoadingObserver = Observer<Boolean> {
        // Drives the shared loading overlay directly from the view model's isLoading flag.
        binding.viewLoading.root.visibility = if (it) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /** 錯誤訊息 */
    private val failedMessageObserver = Observer<String?> {
        // Shows the error overlay with the message, or the generic system error for null. A new
        // retry listener is bound on each emission.
        binding.viewError.also { view ->
            view.root.visibility = View.VISIBLE
            view.tvErrorMsg.text = it ?: getString(R.string.common_system_err)

            // Retry hides the overlay before asking the view model to reload. A repeated failure
            // shows it again through this same observer.
            view.btnDoRetry.setOnClickListener {
                // 重試
                view.root.visibility = View.GONE
                secondPaymentViewModel.retry()
            }
        }
    }

    /**
     * Every new order detail, whether from the first load, a retry or a post-result reload,
     * rebuilds the whole screen through setViews.
     */
    private val entityGetOrderDetailByOOCIdObserver =
        Observer<EntityGetOrderDetailByOOCId> {
            setViews(it)
        }

    /**
     * Three display states: a non-empty list with a selected coupon, a non-empty list with none
     * selected, or an empty list. Only the empty list disables the row.
     */
    private val couponListObserver =
        Observer<List<EntityGetOrderDetailByOOCId.Coupon>> {
            if (it.isNotEmpty()) {
                // Only isSelected is checked here, unlike the click handler, which also requires
                // isAvailable. The discount shown comes from the coupon's finalDiscountFee.
                it.find { element -> element.isSelected }?.run {
                    binding.textViewCoupon.run {
                        text = String.format(this@ActivitySecondPayment.getString(R.string.ship_order_coupon_format), finalDiscountFee.formatByPrice())
                        setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_fb8424))
                    }
                } ?: let {
                    binding.textViewCoupon.run {
                        text = this@ActivitySecondPayment.getString(R.string.ship_order_coupon_type_on_select_coupon)
                        setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_666666))
                    }
                }
                // The coupon row's click listener is only ever set here, so the coupon screen
                // cannot be opened before the first couponList emission.
                binding.textViewCoupon.setOnClickListener(onClickListener)
                binding.imageViewCoupon.visibility = View.VISIBLE

            } else {
                binding.textViewCoupon.run {
                    text = this@ActivitySecondPayment.getString(R.string.ship_order_coupon_type_on_not_available_coupon)
                    setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_b1b1b1))
                    setOnClickListener(null)
                }
                binding.imageViewCoupon.visibility = View.GONE
            }
        }

    private val updateBoxStateObserver =
        Observer<SecondPaymentViewModel.UpdateBoxState> {
            // Every emission shows a toast, using the state's failedMessage or the generic error
            // text when that is null.
            Toast.makeText(this, it.failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
        }

    private val selectPaymentMethodDataObserver =
        Observer<PaymentMethodActivity.SelectPaymentMethodData?> {
            if (it != null) {
                binding.textViewPaymentMethod.run {
                    text = it.paymentName
                    setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_fb8424))
                }

                // Both strings are built up front. Each of the four limit/fee combinations then
                // picks its own format string, or hides the description when there is neither a
                // limit nor a fee.
                val limitAmountStr = it.limitAmount.toString().numberFormat()
                val feeStr = it.fee.toString()
                if (it.hasLimit() && it.hasFee()) {
                    binding.textViewPaymentMethodDescription.also { textview ->
                        textview.text = String.format(getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_2), limitAmountStr, feeStr)
                        textview.visibility = View.VISIBLE
                    }
                } else if (it.hasLimit() && !it.hasFee()) {
                    binding.textViewPaymentMethodDescription.also { textview ->
                        textview.text = String.format(getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_1), limitAmountStr)
                        textview.visibility = View.VISIBLE
                    }
                } else if (!it.hasLimit() && it.hasFee()) {
                    binding.textViewPaymentMethodDescription.also { textview ->
                        textview.text = String.format(getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_limit_fee_3), feeStr)
                        textview.visibility = View.VISIBLE
                    }
                } else if (!it.hasLimit() && !it.hasFee()) {
                    binding.textViewPaymentMethodDescription.visibility = View.GONE
                }

            } else {
                binding.textViewPaymentMethod.run {
                    text = getString(R.string.favorite_deposit_upgrade_deposit_on_payment_method_hint)
                    setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_666666))
                }
                binding.textViewPaymentMethodDescription.visibility = View.GONE
            }
        }

    private val checkCanPaymentStateObserver =
        Observer<SecondPaymentViewModel.CheckCanPaymentState> {
            // The payable total and the pay button's enabled state both come from the view model's
            // latest payment check.
            binding.textViewFinalPayment.text = it.finalPaymentPrice.formatByPrice()
            // canSubmit alone gates the button. showCheckAlert still re-reads this state, because
            // it may be null before the first emission.
            binding.btnDoPay.isEnabled = it.canSubmit()
        }

    private val secondPaymentStateObserver =
        Observer<SecondPaymentViewModel.SecondPaymentState> {
            // On success the activity always finishes. The OK result and SecondPaymentData are set
            // only when paymentData is present; otherwise the caller gets the default cancelled
            // result.
            if (it.isSuccess) {
                val oocId = it.oocId

                it.paymentData?.also { paymentData ->
                    when (val paymentType = paymentData.paymentType) {
                        PaymentType.ACCOUNT_BALANCE -> {
                            Toast.makeText(this, getString(R.string.ship_order_done_title), Toast.LENGTH_SHORT).show()
                        }
                        // Third-party payment opens payUrl in an external viewer. A failure to
                        // parse or start it is only logged, and the result is still set and the
                        // screen still finishes.
                        PaymentType.THIRD_PARTY_PAYMENT -> {
                            try {
                                val uri = Uri.parse(paymentData.payUrl)
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }

                    val intent = Intent()
                    intent.putExtra(RETURN_BY_SECOND_PAYMENT_DATA, SecondPaymentData(oocId, paymentData.paymentType))
                    setResult(Activity.RESULT_OK, intent)
                } ?: let {
                    Timber.w("paymentData is null.")
                }
                finish()
            } else {
                // A failure keeps the user on this screen. A server message appears in a dialog,
                // and a missing one falls back to a generic toast.
                if (it.failedMessage != null) {
                    showFailDialog(it.failedMessage)
                } else {
                    Toast.makeText(this, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }
        }

    /**
     * Setup happens only when an order id was supplied. Without one, no listeners or observers are
     * registered and the view model is never initialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivitySecondPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts the loading animation in the overlay view so it is ready before isLoading first
        // turns true.
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        setTitle("")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val oocId = intent.extras?.getString(KEY_ORDER_ID)
        // check Clear Customs page
        mIsClearCustoms = intent.extras?.getBoolean(KEY_IS_CLEAR_CUSTOMS, false) ?: false
        mHasQuotation = intent.extras?.getBoolean(KEY_HAS_QUOTATION, false) ?: false
        Timber.d("oocId: $oocId, mIsClearCustoms: $mIsClearCustoms, mHasQuotation: $mHasQuotation")

        if (oocId != null) {
            binding.also { binding ->
                binding.tvOrderNum.text = oocId
                // The fee titles are HTML string resources, parsed in legacy mode so their markup
                // renders.
                binding.tvShowItemFee.text = HtmlCompat.fromHtml(getString(R.string.second_payment_item_fee_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.tvShowPackingFee.text = HtmlCompat.fromHtml(getString(R.string.second_payment_packing_fee_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.tvShowStorageFee.text = HtmlCompat.fromHtml(getString(R.string.second_payment_storage_fee_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.tvShowClearCustomsFee.text = HtmlCompat.fromHtml(getString(R.string.second_payment_clear_customs_fee_title), HtmlCompat.FROM_HTML_MODE_LEGACY)

                // click event
                binding.tvShowItemFee.setOnClickListener(onClickListener)
                binding.tvShowPackingFee.setOnClickListener(onClickListener)
                binding.tvShowStorageFee.setOnClickListener(onClickListener)
                binding.tvShowClearCustomsFee.setOnClickListener(onClickListener)
                binding.viewPaymentMethod.setOnClickListener(onClickListener)

                // admin box list
                binding.rvList.also {
                    // Box list setup. Nested scrolling is turned off because the list sits inside
                    // the page's scroll view.
                    it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    it.setHasFixedSize(true)
                    it.isNestedScrollingEnabled = false
                }

                // Adding the view model as a lifecycle observer lets it react to this activity's
                // lifecycle events.
                lifecycle.addObserver(secondPaymentViewModel)

                // All observers are bound to this activity's lifecycle, so they stop delivering
                // when it is destroyed. They are registered before init starts the load.
                secondPaymentViewModel.isLoading.observe(this, isLoadingObserver)
                secondPaymentViewModel.failedMessage.observe(this, failedMessageObserver)
                secondPaymentViewModel.entityGetOrderDetailByOOCId.observe(this, entityGetOrderDetailByOOCIdObserver)
                secondPaymentViewModel.couponList.observe(this, couponListObserver)
                secondPaymentViewModel.updateBoxState.observe(this, updateBoxStateObserver)
                secondPaymentViewModel.selectPaymentMethodData.observe(this, selectPaymentMethodDataObserver)
                secondPaymentViewModel.checkCanPaymentState.observe(this, checkCanPaymentStateObserver)
                secondPaymentViewModel.secondPaymentState.observe(this, secondPaymentStateObserver)

                // Starts loading this order. Everything shown afterwards arrives through the
                // observers registered above.
                secondPaymentViewModel.init(oocId)
            }
        } else {
            Timber.w("oocId is null.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Rebuilds every order-dependent view from one detail snapshot, then shows the scroll view,
     * checks the customs limit per box, and refreshes the insurance block.
     */
    private fun setViews(data: EntityGetOrderDetailByOOCId) {

        // total weight
        var totalWeight = 0.00
        // Box weights are summed as doubles and printed with two decimals in the device locale.
        // For example, boxes of 1.2 and 0.35 give 1.55.
        data.mBoxes.forEach {
            totalWeight += it.boxWeight.toDouble()
        }

        binding.tvTotalWeight.text = String.format(getString(R.string.second_payment_total_weight), String.format(Locale.getDefault(), "%.2f", totalWeight))

        // Box List
        binding.rvList.adapter = SecondPaymentBoxRecyclerViewAdapter(data, mIsClearCustoms, onItemListener)

        // Price detail
        if (mIsClearCustoms) {
            // The clear-customs figure is the sum of total international and total local shipping
            // fees. It is shown only when the screen was opened as cleared-customs.
            binding.tvClearCustoms.text = ToolsUtil.formattedPrice((data.mBoxFeeInfo.totalInternationalShipFee.toDouble() + data.mBoxFeeInfo.totalLocalShipFee.toDouble()).toString())
            binding.llClearCustoms.visibility = View.VISIBLE
        } else {
            binding.llClearCustoms.visibility = View.GONE
        }
        // Re-bound on each refresh so the fee detail screen always receives the latest data
        // snapshot.
        binding.tvFeeDetail.setOnClickListener {
            val bundle = Bundle().also { b ->
                b.putSerializable("KEY_ENTITY", data)
                b.putBoolean(KEY_IS_CLEAR_CUSTOMS, mIsClearCustoms)
            }

            ToolsUtil.ChangeActivity(this@ActivitySecondPayment, ActivityFeeDetail::class.java, bundle)
        }
        // The packing total converts both parts with toInt before adding them, so the fees are
        // treated as whole numbers.
        binding.tvPackingFee.text = ToolsUtil.formattedPrice((data.mBoxFeeInfo.totalWmsBoxesFee.toInt() + data.mProductFeeInfo.totalLocalFee.toInt()).toString())
        binding.tvExRate.text = data.averageExchangeRate
        // A storage fee of zero or less hides the storage row; a positive fee only sets its text.
        if (data.mProductFeeInfo.totalStorgeFee.toDouble() <= 0.0) {
            binding.llStorage.visibility = View.GONE
        } else {
            binding.tvStorageFee.text = ToolsUtil.formattedPrice(data.mProductFeeInfo.totalStorgeFee)
        }
        binding.tvFinalPay.text = ToolsUtil.formattedPrice(data.totalSecondPayShouldPay)
        // The fee area appears as soon as any box has an address name. It stays hidden while no
        // box has an address yet.
        binding.llFeeArea.visibility = if (data.mBoxes.any { element -> element.mUserAddressInfo.userName.isNotEmpty() }) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 支付
        binding.btnDoPay.setOnClickListener { showCheckAlert() }

        // show main view
        binding.scrollView.visibility = View.VISIBLE

        // This runs on every refresh, so an over-limit box shows its notice again after each
        // reload.
        showClearCustomsDialog(data)

        updateThirdPartyInsuranceView(data)
    }

    /**
     * Rebuilds the insurance block from server data. Editing is allowed only when the type is
     * THIRD_PARTY and every box ships to CountryType.CHINA; otherwise the user only sees the
     * over-limit notice row.
     */
    private fun updateThirdPartyInsuranceView(data: EntityGetOrderDetailByOOCId) {
        val hasAllBoxInChinaCountry = data.mBoxes.all { element -> element.mUserAddressInfo.countryId == CountryType.CHINA.id }
        val isShowView = data.insuranceType == InsuranceType.THIRD_PARTY
        // The insured/not-insured state is taken from the first box only and stands for the whole
        // order.
        val hasInsurance = data.mBoxes.first().isInsurance.toInt() > 0
        val insurancePrice = data.insurance.toInt()
        Timber.d("insuranceType: ${data.insuranceType}, isShowView: $isShowView, hasAllBoxInChinaCountry: $hasAllBoxInChinaCountry, isInsurance: $hasInsurance, insurancePrice: $insurancePrice")

        // 重設防止複用
        binding.radioGroupThirdPartyInsurance.setOnCheckedChangeListener(null)
        // Listeners are detached before the text and radio state are written. Otherwise those
        // writes would fire the watcher and checked listener and send updates back to the view
        // model during a refresh.
        binding.viewThirdPartyInsuranceRange.setOnClickListener(null)
        binding.editTextThirdPartyInsuranceTotal.also { edittext ->
            edittext.setOnEditorActionListener(null)
            edittext.setOnKeyboardListener(null)
            edittext.removeTextChangedListener(textWatcherByThirdPartyInsurance)
            edittext.setText(insurancePrice.toString())
        }
        // The premium preview is computed from the server's insurance amount before the watcher,
        // which would clamp it, is re-attached.
        calculateThirdPartyInsuranceEstimateTotal(insurancePrice)

        if (isShowView) {
            binding.viewThirdPartyInsurance.visibility = View.VISIBLE

            // Both radio buttons are disabled, not hidden, when some box ships outside
            // CountryType.CHINA, so the current choice stays visible but locked.
            binding.radioButtonThirdPartyInsuranceConfirm.isEnabled = hasAllBoxInChinaCountry
            binding.radioButtonThirdPartyInsuranceCancel.isEnabled = hasAllBoxInChinaCountry

            if (hasAllBoxInChinaCountry) {
                binding.viewThirdPartyInsuranceRange.also { layout ->
                    layout.visibility = View.GONE
                    layout.setOnClickListener(null)
                }

                if (hasInsurance) {
                    binding.radioButtonThirdPartyInsuranceConfirm.isChecked = true
                    binding.viewThirdPartyInsuranceCalculate.visibility = View.VISIBLE
                } else {
                    binding.radioButtonThirdPartyInsuranceCancel.isChecked = true
                    binding.viewThirdPartyInsuranceCalculate.visibility = View.GONE
                }

                // 加入監聽
                binding.radioGroupThirdPartyInsurance.setOnCheckedChangeListener(onCheckedChangeListener)
                binding.editTextThirdPartyInsuranceTotal.also { edittext ->
                    edittext.setOnEditorActionListener(onEditorActionListener)
                    edittext.setOnKeyboardListener(onKeyboardListener)
                    edittext.addTextChangedListener(textWatcherByThirdPartyInsurance)
                }

            } else {
                binding.viewThirdPartyInsuranceRange.also { layout ->
                    layout.visibility = View.VISIBLE
                    layout.setOnClickListener(onClickListener)
                }

                binding.viewThirdPartyInsuranceCalculate.visibility = View.GONE
            }

        } else {
            binding.viewThirdPartyInsurance.visibility = View.GONE
        }

        // 只第一次檢查
        if (hasFirstCheckAllBoxInChainCountry) {
            showOverThirdPartyInsuranceDialog()
        } else {
            hasFirstCheckAllBoxInChainCountry = true
        }
    }

    /**
     * Shows a single-button dialog with the server's failure message. Dismissing it leaves the
     * user on the payment screen.
     */
    private fun showFailDialog(error: String) {
        val builder = AlertDialog.Builder(this).also {
            it.setTitle(getString(R.string.second_payment_fail))
            it.setMessage(error)
            it.setPositiveButton(R.string.common_str_confirm) { dialog, _ -> dialog.dismiss() }
        }
        builder.show()
    }

    /**
     * Shows a confirmation dialog with the final price. Only its positive button starts payment,
     * and the outcome arrives through secondPaymentStateObserver.
     */
    private fun showCheckAlert() {
        // Returns silently when no payment check has been emitted yet, so no dialog appears.
        val checkCanPaymentState = secondPaymentViewModel.checkCanPaymentState.value ?: let {
            Timber.w("checkCanPaymentState is null.")
            return
        }

        val view = View.inflate(this, R.layout.dialog_message, null)
        val builder = AlertDialog.Builder(this).also {
            // custom title
            view.findViewById<TextView>(R.id.tvMsgTitle).text = getString(R.string.create_ship_order_confirm_title)
            view.findViewById<TextView>(R.id.tvMsgContent).text = String.format(getString(R.string.create_ship_order_confirm_content), checkCanPaymentState.finalPaymentPrice.formatByPrice())
            it.setPositiveButton(R.string.common_str_pay) { dialog, _ ->
                secondPaymentViewModel.secondPayment()
                dialog.dismiss()
            }
            it.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            it.setView(view)
        }
        builder.show()
    }

    /**
     * Opens the fee detail screen with the current snapshot, the customs flag and the section to
     * show. It does nothing but log when no detail is loaded.
     */
    private fun showFeeDetail(type: Int) {
        secondPaymentViewModel.entityGetOrderDetailByOOCId.value?.also {
            val bundle = Bundle().apply {
                putSerializable("KEY_ENTITY", it)
                putBoolean(KEY_IS_CLEAR_CUSTOMS, mIsClearCustoms)
                putInt("KEY_SHOW_TYPE", type)
            }
            ToolsUtil.ChangeActivity(this@ActivitySecondPayment, ActivityFeeDetail::class.java, bundle)
        } ?: let {
            Timber.w("entityGetOrderDetailByOOCId is null.")
        }
    }

    /**
     * Compares each box's customs declaration fee with the configured limit. One dialog is built
     * for each box over the limit, so several can stack.
     */
    private fun showClearCustomsDialog(data: EntityGetOrderDetailByOOCId) {
        val limitClearCustomsAmountJp = AppConfigInfo.limit_clear_customs_amount_jp
        Timber.d("limitClearCustomsAmountJp: $limitClearCustomsAmountJp")

        data.mBoxes.forEach {
            Timber.d("customDeclarationFee: ${it.customDeclarationFee}")
            // Both sides are parsed as doubles. For example, with a limit of 10000, a box
            // declaring 12000 triggers the notice and one declaring 10000 does not.
            if (it.customDeclarationFee.toDouble() > limitClearCustomsAmountJp.toDouble()) {
                val builder = AlertDialog.Builder(this).also {
                    it.setMessage(String.format(getString(R.string.second_payment_customs_notice_message), limitClearCustomsAmountJp))
                    it.setPositiveButton(R.string.common_close) { dialog, _ -> dialog.dismiss() }
                }
                builder.show()
            }
        }
    }

    /**
     * Estimated premium equals the amount times the order's insuranceRate, rounded up to a whole
     * number. For example, 350 at a rate of 0.015 gives 5.25, shown as 6.
     */
    private fun calculateThirdPartyInsuranceEstimateTotal(totalPrice: Int) {
        val data = secondPaymentViewModel.entityGetOrderDetailByOOCId.value

        if (data != null) {
            // ceil rounds up before the conversion to Int, so any fraction adds a whole unit
            // rather than being dropped.
            val result = ceil(totalPrice * data.insuranceRate).toFloat().toInt()
            Timber.d("totalPrice: $totalPrice, insuranceRate: ${data.insuranceRate}, calculateThirdPartyInsuranceEstimateTotal: $result")
            binding.editTextThirdPartyInsuranceEstimateTotal.setText(result.toString())
        } else {
            Timber.w("entityGetOrderDetailByOOCId is null.")
        }
    }

    private fun updateBoxShippingInfo(insuranceType: InsuranceType) {
        // Parses the edit text as an Int. The callers run after the text was set from a number or
        // clamped by the watcher, so it holds digits there.
        val insuranceTotal = binding.editTextThirdPartyInsuranceTotal.text.toString().toInt()
        secondPaymentViewModel.updateBoxShippingInfo(insuranceType, insuranceTotal)
    }

    /**
     * Shows the over-limit notice only when at least one box ships outside CountryType.CHINA.
     * Otherwise, or with no detail loaded, nothing appears.
     */
    private fun showOverThirdPartyInsuranceDialog() {
        val data = secondPaymentViewModel.entityGetOrderDetailByOOCId.value

        if (data != null) {
            val hasAllBoxInChinaCountry = data.mBoxes.all { element -> element.mUserAddressInfo.countryId == CountryType.CHINA.id }
            Timber.d("hasAllBoxInChinaCountry: $hasAllBoxInChinaCountry")

            if (!hasAllBoxInChinaCountry) {
                val builder = AlertDialog.Builder(this).also {
                    it.setMessage(getString(R.string.ship_order_payment_over_third_party_insurance))
                    it.setPositiveButton(R.string.common_str_ok) { dialog, _ -> dialog.dismiss() }
                }
                builder.show()
            }
        } else {
            Timber.w("entityGetOrderDetailByOOCId is null.")
        }
    }

}
