/*
 * Drives a second-payment screen for one order. It loads the order detail, then the member, then
 * the payment info, then picks a default payment method, and publishes each result through
 * LiveData for the view. Coupon choice and payment-method choice both feed CheckCanPaymentState,
 * which derives the price due and whether submission is allowed, so every change to either ends in
 * checkCanPayment. init must set the order id before onCreate runs the first load. Server calls
 * report through OnCallServerListener callbacks that write LiveData and clear isLoading, while
 * per-method price calculation is wrapped as a suspend call run in viewModelScope.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.CacheData
import com.telnotor.sha.data.remote.entity.CalculatePaymentMethodEntity
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.data.remote.entity.OrderPaymentEntity
import com.telnotor.sha.data.remote.entity.PaymentInfoEntity
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.enumeration.OrderPaymentType
import com.telnotor.sha.enumeration.PaymentScenariosType
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.view.activity.PaymentMethodActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * Registered as a lifecycle observer so that the owner's creation starts the first order load.
 */
class SecondPaymentViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Set true when a request starts and false on each failure path; across the order, member and
     * payment-info chain it stays true until payment info arrives or a step fails.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Carries the server's message on a failed order load; a transport error posts null instead.
     */
    val failedMessage = MutableLiveData<String>()
    val entityGetOrderDetailByOOCId = MutableLiveData<EntityGetOrderDetailByOOCId>()
    val couponList = MutableLiveData<List<EntityGetOrderDetailByOOCId.Coupon>>()
    val updateBoxState = MutableLiveData<UpdateBoxState>()
    val selectPaymentMethodData = MutableLiveData<PaymentMethodActivity.SelectPaymentMethodData>()
    /**
     * Recomputed by checkCanPayment from the loaded order, the selected coupon and the selected
     * method; secondPayment and getExtraData do nothing useful while it is null.
     */
    val checkCanPaymentState = MutableLiveData<CheckCanPaymentState>()
    val secondPaymentState = MutableLiveData<SecondPaymentState>()

    /**
     * Filled by getMember and read by getDefaultPaymentMethod for the default-payment flag and the
     * account balance.
     */
    internal var entityGetMember: EntityGetMember? = null
    /**
     * Only init can change it, so it stays empty until init is called; onCreate sends whatever
     * value it holds at that moment.
     */
    var oocId: String = ""
        private set
    /**
     * Filled by getPaymentInfo; it supplies the default payment method and its limit.
     */
    internal var paymentInfoEntity: PaymentInfoEntity? = null
    /**
     * Sent to getPaymentInfo and stamped into every SelectPaymentMethodData built here.
     */
    private val paymentScenariosType = PaymentScenariosType.SECOND_PAY

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    fun init(oocId: String) {
        this.oocId = oocId
    }

    /**
     * Reloads the whole chain from the order detail, which also clears any chosen payment method.
     */
    fun retry() {
        getOrderDetailByOOCId()
    }

    /**
     * Sends only the first box. Its package, address, ship type, date and memo are reused
     * unchanged, so only the insurance type and price differ from what the order already holds. If
     * no order is loaded or it has no boxes, a warning is logged and no request is made.
     */
    fun updateBoxShippingInfo(insuranceType: InsuranceType, thirdPartyInsurancePrice: Int) {
        entityGetOrderDetailByOOCId.value?.apply {
            mBoxes.firstOrNull()?.apply {
                isLoading.value = true
                serverApiRepository.setBoxShippingInfo(oocId, "", packageId, mUserAddressInfo.addressId, shipType, "0",
                    hopeShipDate, shipMemo, insuranceType, thirdPartyInsurancePrice) {
                    object : OnCallServerListener {
                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onFinish() {
                            super.onFinish()
                        }

                        override fun onSuccessful(result: JSONObject) {
                            updateBoxState.value = UpdateBoxState(true, JsonConvert.optString(result, "message", ""))
                            isLoading.value = false
                            // Reloads the order so that totals reflect the new insurance choice.
                            retry()
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            updateBoxState.value = UpdateBoxState(false, message)
                            isLoading.value = false
                        }

                        override fun onError(message: String) {
                            // A transport error reports failure with a null message, unlike
                            // onFailed.
                            updateBoxState.value = UpdateBoxState(false, null)
                            isLoading.value = false
                        }
                    }
                }
            } ?: Timber.w("firstOfBox is null.")
        } ?: Timber.w("entityGetOrderDetailByOOCId is null.")
    }

    /**
     * Selects the coupon whose id matches, provided it is available; an id with no match, or an
     * unavailable coupon, leaves every coupon unselected.
     */
    fun setCoupon(couponId: String?) {
        var findCoupon: EntityGetOrderDetailByOOCId.Coupon? = null
        couponList.value?.apply {
            // Clears every flag first so that at most one coupon is ever selected.
            forEach { it.isSelected = false }
            findCoupon = firstOrNull { it.id == couponId }
            findCoupon?.apply {
                if (isAvailable()) isSelected = true
                else Timber.w("coupon is not available. couponId: $couponId")
            } ?: Timber.w("findCoupon is null. couponId: $couponId")
            // Reassigns the same list so observers see the in-place changes to the flags.
            couponList.value = this
        } ?: Timber.w("couponList is null.")

        // Must run before the recalculation below, because recalculateSelectedPaymentMethod reads
        // paymentPrice from the refreshed state.
        checkCanPayment()
        // If a method is already chosen, its amounts are redone for the new price; otherwise a
        // default is looked for.
        selectPaymentMethodData.value?.apply {
            recalculateSelectedPaymentMethod()
        } ?: selectDefaultPaymentMethod()
    }

    /**
     * Stores a method chosen on the payment method screen and refreshes the payable state with it.
     */
    fun setSelectPaymentMethodData(selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData) {
        this.selectPaymentMethodData.value = selectPaymentMethodData
        checkCanPayment()
    }

    /**
     * Returns the current selection. Without one, it returns a placeholder account-balance entry
     * carrying finalPaymentPrice, with empty code and title and zero limit, fee and total. It
     * returns null while no payable state exists.
     */
    fun getExtraData(): PaymentMethodActivity.SelectPaymentMethodData? {
        checkCanPaymentState.value?.apply {
            return this@SecondPaymentViewModel.selectPaymentMethodData.value ?: PaymentMethodActivity.SelectPaymentMethodData(paymentScenariosType, finalPaymentPrice,
                "", PaymentType.ACCOUNT_BALANCE, "", "",
                0.0, 0.0, 0.0)
        } ?: Timber.w("checkCanPaymentState is null.")
        return null
    }

    /**
     * Confirms payment from the account balance; null member and coupon ids are sent as empty
     * strings.
     */
    private fun secondPaymentOnAccountBalance(model: SecondPaymentViewModel, memberId: String?, oocId: String, couponId: String?) {
        model.isLoading.value = true
        model.serverApiRepository.setSecPayConfirm(memberId.orEmpty(), oocId, couponId.orEmpty()) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    // A balance payment needs no link, so payUrl keeps its empty default.
                    val paymentData = SecondPaymentState.PaymentData(PaymentType.ACCOUNT_BALANCE)
                    model.secondPaymentState.value = SecondPaymentState(true, null, oocId, paymentData)
                    model.isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    model.secondPaymentState.value = SecondPaymentState(false, message, oocId, null)
                    model.isLoading.value = false
                }

                override fun onError(message: String) {
                    model.secondPaymentState.value = SecondPaymentState(false, null, oocId, null)
                    model.isLoading.value = false
                }
            }
        }
    }

    /**
     * Submits a SECOND_PAY order payment through the chosen method's paymentType and the selected
     * coupon; null values are sent as empty strings.
     */
    private fun secondPaymentOnThirdPartyPayment(model: SecondPaymentViewModel, oocId: String, paymentType: String?, couponId: String?) {
        model.isLoading.value = true
        model.serverApiRepository.orderPayment(oocId, OrderPaymentType.SECOND_PAY, paymentType.orEmpty(), "0", couponId.orEmpty(), "0", "",
            "", 0) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    val entity = OrderPaymentEntity(result)
                    // The response's qrcodeUrl becomes payUrl so the view can open it.
                    val paymentData = SecondPaymentState.PaymentData(PaymentType.THIRD_PARTY_PAYMENT, entity.qrcodeUrl)
                    model.secondPaymentState.value = SecondPaymentState(true, null, oocId, paymentData)
                    model.isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    model.secondPaymentState.value = SecondPaymentState(false, message, oocId, null)
                    model.isLoading.value = false
                }

                override fun onError(message: String) {
                    model.secondPaymentState.value = SecondPaymentState(false, null, oocId, null)
                    model.isLoading.value = false
                }
            }
        }
    }

    /**
     * Does nothing when the user is not logged in. Otherwise it pays with the currently selected
     * coupon, routing by the selected method's use type.
     */
    fun secondPayment() {
        if (AuthInfo.isLogin()) {
            checkCanPaymentState.value?.apply {
                val couponId = couponList.value?.firstOrNull { it.isSelected }?.id
                // Inside this block selectPaymentMethodData is the state's snapshot of the
                // selection, taken at the last checkCanPayment.
                selectPaymentMethodData?.apply {
                    when (usePaymentType) {
                        PaymentType.ACCOUNT_BALANCE -> secondPaymentOnAccountBalance(this@SecondPaymentViewModel, AuthInfo.mId, oocId, couponId)
                        PaymentType.THIRD_PARTY_PAYMENT -> secondPaymentOnThirdPartyPayment(this@SecondPaymentViewModel, oocId, paymentType, couponId)
                    }
                } ?: Timber.w("selectPaymentMethodData is null.")
            } ?: Timber.w("checkCanPaymentState is null.")
        }
    }

    /**
     * First step of the load chain; on success it continues into getMember and leaves isLoading
     * true for that step.
     */
    private fun getOrderDetailByOOCId() {
        isLoading.value = true

        // Cleared before the request so that a failed reload leaves no earlier order JSON in the
        // cache.
        CacheData.extraByGetOrderDetailByOOCId = ""
        val model = this@SecondPaymentViewModel
        model.serverApiRepository.getOrderDetailByOOCId(oocId) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    CacheData.extraByGetOrderDetailByOOCId = result.toString()
                    val newEntityGetOrderDetailByOOCId = EntityGetOrderDetailByOOCId(result)
                    model.entityGetOrderDetailByOOCId.value = newEntityGetOrderDetailByOOCId
                    // Only available coupons are kept, and the stored method is reset, because the
                    // order's prices may have changed.
                    model.couponList.value = newEntityGetOrderDetailByOOCId.couponList.filter { it.isAvailable() }
                    model.selectPaymentMethodData.value = null
                    // The state is refreshed before getMember so that the later default selection
                    // reads the new price.
                    model.checkCanPayment()
                    model.getMember()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    model.failedMessage.value = message
                    model.isLoading.value = false
                }

                override fun onError(message: String) {
                    // A transport error posts null rather than the message.
                    model.failedMessage.value = null
                    model.isLoading.value = false
                }
            }
        }
    }

    /**
     * A failure here ends the chain, so no default method is chosen.
     */
    internal fun getMember() {
        isLoading.value = true
        val model = this@SecondPaymentViewModel
        model.serverApiRepository.getMember {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    model.entityGetMember = EntityGetMember(result)
                    model.getPaymentInfo()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    model.isLoading.value = false
                }

                override fun onError(message: String) {
                    model.isLoading.value = false
                }
            }
        }
    }

    /**
     * Last network step of the load chain. It does not set isLoading itself because getMember left
     * it true.
     */
    internal fun getPaymentInfo() {
        val model = this@SecondPaymentViewModel
        model.serverApiRepository.getPaymentInfo(paymentScenariosType) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    model.paymentInfoEntity = PaymentInfoEntity(result)
                    model.isLoading.value = false
                    // Both the member flag and the payment info are known at this point, so the
                    // default can be computed.
                    model.selectDefaultPaymentMethod()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    model.isLoading.value = false
                }

                override fun onError(message: String) {
                    model.isLoading.value = false
                }
            }
        }
    }

    /**
     * Returns null when no payable state exists, when the price is zero or below, or when the
     * member has no default-payment flag. Otherwise it uses the default method if it can cover the
     * price, falling back to the account balance.
     */
    private suspend fun getDefaultPaymentMethod(): PaymentMethodActivity.SelectPaymentMethodData? {
        val depositData = checkCanPaymentState.value ?: run {
            Timber.w("depositData is null.")
            return null
        }
        val model = this@SecondPaymentViewModel
        var selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData? = null

        val paymentPrice = depositData.paymentPrice
        // A coupon that covers the whole price, for example 500 with a 500 discount, gives 0, so
        // no method is selected.
        if (paymentPrice > 0) {
            if (model.entityGetMember?.isPaymentDefault == true) {
                val defaultPaymentMethod = model.paymentInfoEntity?.getDefaultPaymentMethod()
                // The default method is usable when it exists and is either unlimited or limited
                // to at least the price. With a price of 450 and a limit of 300 it is skipped and
                // the balance fallback runs.
                if (!(defaultPaymentMethod == null || (defaultPaymentMethod.hasLimit() && defaultPaymentMethod.limitAmount < paymentPrice))) {
                    // postValue is used because this runs on the IO dispatcher.
                    model.isLoading.postValue(true)
                    val entity = calculatePaymentMethod(paymentPrice, defaultPaymentMethod.code)
                    model.isLoading.postValue(false)
                    // A failed calculation leaves the selection null.
                    if (entity != null) {
                        val amount = entity.amount
                        val totalAmount = entity.totalAmount
                        selectPaymentMethodData = PaymentMethodActivity.SelectPaymentMethodData(paymentScenariosType, amount,
                            defaultPaymentMethod.code, defaultPaymentMethod.usePaymentType, defaultPaymentMethod.paymentTitle, defaultPaymentMethod.paymentType,
                            defaultPaymentMethod.limitAmount, defaultPaymentMethod.fee, totalAmount)
                    }
                } else {
                    // No usable default method: fall back to the account balance if it covers the price
                    try {
                        val accountBalance = model.entityGetMember?.member_accountbalance?.toDouble()
                        if (accountBalance != null && accountBalance >= paymentPrice) {
                            val accountBalancePaymentMethod = PaymentMethodViewModel.paymentMethodOfAccountBalance
                            // The balance needs no calculation request, so amount and total both
                            // equal the price. A balance of 600 against a price of 450 gives 450
                            // for both.
                            selectPaymentMethodData = PaymentMethodActivity.SelectPaymentMethodData(paymentScenariosType, paymentPrice,
                                accountBalancePaymentMethod.code, accountBalancePaymentMethod.usePaymentType, accountBalancePaymentMethod.paymentTitle, accountBalancePaymentMethod.paymentType,
                                accountBalancePaymentMethod.limitAmount, accountBalancePaymentMethod.fee, paymentPrice)
                        }
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }
            }
        }

        return selectPaymentMethodData
    }

    /**
     * Bridges the callback API to a suspend call by resuming with the parsed entity on success and
     * with null on failure or error.
     */
    private suspend fun calculatePaymentMethod(amount: Double, paymentMethodCode: String) = suspendCancellableCoroutine { continuation: CancellableContinuation<CalculatePaymentMethodEntity?> ->
        serverApiRepository.calculatePaymentMethod(amount, paymentMethodCode) {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    val entity = CalculatePaymentMethodEntity(result)
                    continuation.resume(entity)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    continuation.resume(null)
                }

                override fun onError(message: String) {
                    continuation.resume(null)
                }
            }
        }
    }

    internal fun checkCanPayment() {
        entityGetOrderDetailByOOCId.value?.apply {
            checkCanPaymentState.value = CheckCanPaymentState(mMyAccount.accountbalance.toDouble(), totalSecondPayShouldPay.toDouble(),
                this@SecondPaymentViewModel.couponList.value?.firstOrNull { it.isSelected }, this@SecondPaymentViewModel.selectPaymentMethodData.value)
        } ?: Timber.w("entityGetOrderDetailByOOCId is null.")
    }

    internal fun selectDefaultPaymentMethod() {
        // The lookup may wait on the network, so it runs on IO; the LiveData is then set on Main
        // with setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val findData = getDefaultPaymentMethod()

            withContext(Dispatchers.Main) {
                // A null result clears any earlier choice.
                selectPaymentMethodData.value = findData
                checkCanPayment()
            }
        }
    }

    /**
     * Adjusts the chosen method to the coupon-adjusted paymentPrice: it clears the method,
     * rebuilds it locally, or asks the server for new amounts.
     */
    private fun recalculateSelectedPaymentMethod() {
        selectPaymentMethodData.value?.apply {
            checkCanPaymentState.value?.apply {
                val paymentPrice = paymentPrice
                when {
                    // A fully discounted order needs no method.
                    paymentPrice <= 0 -> {
                        this@SecondPaymentViewModel.selectPaymentMethodData.value = null
                        checkCanPayment()
                    }
                    else -> {
                        when (usePaymentType) {
                            PaymentType.ACCOUNT_BALANCE -> {
                                // The balance path is rebuilt locally, with amount and total equal
                                // to the new price.
                                this@SecondPaymentViewModel.selectPaymentMethodData.value = PaymentMethodActivity.SelectPaymentMethodData(paymentScenariosType, paymentPrice,
                                    code, usePaymentType, paymentName, paymentType,
                                    limitAmount, fee, paymentPrice)
                                checkCanPayment()
                            }
                            else -> {
                                // A limited method that can no longer cover the price is dropped;
                                // with a limit of 300 and a new price of 450 the selection becomes
                                // null.
                                if (hasLimit() && limitAmount < paymentPrice) {
                                    this@SecondPaymentViewModel.selectPaymentMethodData.value = null
                                    checkCanPayment()
                                } else {
                                    // Otherwise the server recalculates the amounts, and a null
                                    // response clears the selection.
                                    viewModelScope.launch(Dispatchers.IO) {
                                        isLoading.postValue(true)
                                        val entity = calculatePaymentMethod(paymentPrice, code)
                                        isLoading.postValue(false)

                                        withContext(Dispatchers.Main) {
                                            this@SecondPaymentViewModel.selectPaymentMethodData.value = entity?.let { nonNullEntity ->
                                                PaymentMethodActivity.SelectPaymentMethodData(paymentScenariosType, nonNullEntity.amount,
                                                    code, usePaymentType, paymentName, paymentType,
                                                    limitAmount, fee, nonNullEntity.totalAmount)
                                            }
                                            checkCanPayment()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Derives what the user must pay from the order total, the coupon and the chosen method.
     */
    data class CheckCanPaymentState(val accountBalance: Double, val originalPaymentPrice: Double, val selectCoupon: EntityGetOrderDetailByOOCId.Coupon?,
                                    val selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData?) {
        val paymentPrice: Double
            get() {
                // The order total less the coupon discount, so 500 with a 50 discount gives 450.
                return originalPaymentPrice - maximumDiscountAmount
            }

        val finalPaymentPrice: Double
            get() {
                // Once a method is chosen, its totalAmount replaces the coupon-adjusted price; for
                // example 450 may become 459 after the method's calculation.
                selectPaymentMethodData?.apply {
                    return totalAmount
                }
                return paymentPrice
            }

        private val maximumDiscountAmount: Double
            get() {
                selectCoupon?.apply {
                    // The selected coupon's finalDiscountFee; with no coupon the discount is 0.
                    return finalDiscountFee
                }
                return 0.0
            }

        /**
         * Submission depends only on whether a payment method is chosen, not on the balance.
         */
        fun canSubmit(): Boolean {
            return selectPaymentMethodData != null
        }
    }

    /**
     * failedMessage is null when the request failed at the transport level.
     */
    data class UpdateBoxState(val isSuccess: Boolean, val failedMessage: String?)
    /**
     * Carries the order id along with the result for the view to use.
     */
    data class SecondPaymentState(val isSuccess: Boolean, val failedMessage: String?, val oocId: String, val paymentData: PaymentData?) {
        /**
         * payUrl holds the third-party link and stays empty for balance payments.
         */
        data class PaymentData(val paymentType: PaymentType, val payUrl: String = "")
    }
}
