/*
 * Prepares and submits a ship order for an auction order together with its first payment: it loads
 * the order's fee detail, lets the user apply a coupon, a red envelope coupon and reward points,
 * keeps a payment method chosen and priced, and finally sends the order. Loading is a chain of
 * three server calls, fill-out bid detail, then member, then payment info, which ends by picking a
 * default payment method when all of them succeed. Every user change goes through checkCanPayment,
 * the only place that sets checkCanPaymentState, and then on to repricing or reselecting the
 * payment method. init must set the order id before onCreate or retry starts loading, and results
 * reach the view only through the LiveData fields.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.CalculatePaymentMethodEntity
import com.telnotor.sha.data.remote.entity.EntityGetFillOutBidDetail
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.OrderPaymentEntity
import com.telnotor.sha.data.remote.entity.PaymentInfoEntity
import com.telnotor.sha.enumeration.CouponCategory
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.enumeration.OrderPaymentType
import com.telnotor.sha.enumeration.PaymentScenariosType
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.view.activity.PaymentMethodActivity.SelectPaymentMethodData

import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

/**
 * Takes the repository that serves every server call here; it is also a lifecycle observer, so
 * onCreate of an owner it is registered with starts the first load.
 */
class CreateShipOrderViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Snapshot of every input to the price: the fee due, the reward points in use, the two
     * selected coupons and the chosen payment method, with helpers that derive amounts from them.
     * checkCanPayment rebuilds it whole on each change rather than editing it in place.
     */
    data class CheckCanPaymentState(
        val accountBalance: Double,
        val originalPaymentPrice: Double,
        val productFee: Double,
        val rewardBalanceMax: Double,
        val selectCouponOnCoupon: EntityGetFillOutBidDetail.Coupon?,
        val selectCouponOnRedEnvelope: EntityGetFillOutBidDetail.Coupon?,
        val useReward: Double = 0.0,
        val selectPaymentMethodData: SelectPaymentMethodData?
    ) {
        /**
         * A missing coupon counts as zero discount, so the price helpers below need no null
         * checks.
         */
        fun getMaximumDiscountAmountByCouponOnCoupon(): Double {
            return selectCouponOnCoupon?.finalDiscountFee ?: 0.0
        }

        fun getMaximumDiscountAmountByCouponOnRedEnvelope(): Double {
            return selectCouponOnRedEnvelope?.finalDiscountFee ?: 0.0
        }

        /**
         * Only the coupon-type discount is taken off the reward cap; the red envelope does not
         * lower it. Example: rewardBalanceMax 200 and a coupon worth 80 give 120, and a coupon
         * worth 250 gives 0 rather than -50.
         */
        fun getAvailableRewardLimit(): Double {
            //扣除優惠券後, 計算可以使用的點數上限
            val diff = rewardBalanceMax - getMaximumDiscountAmountByCouponOnCoupon()
            return max(0.0, diff)
        }

        /**
         * Subtracts reward and both coupon discounts from the first payable fee with no lower
         * bound, so the result can go negative, e.g. 100 - 50 - 40 - 30 = -20; callers treat any
         * result of 0 or less as nothing left to pay.
         */
        fun getPaymentPrice(): Double {
            return originalPaymentPrice -
                    useReward -
                    getMaximumDiscountAmountByCouponOnCoupon() -
                    getMaximumDiscountAmountByCouponOnRedEnvelope()
        }

        /**
         * Once a method is chosen its totalAmount wins, which can differ from getPaymentPrice when
         * the server's calculation adds a fee; with no method it falls back to the bare price.
         */
        fun getFinalPaymentPrice(): Double {
            return selectPaymentMethodData?.totalAmount ?: getPaymentPrice()
        }

        /**
         * Only the presence of a payment method is checked; amounts are not compared here.
         */
        fun canSubmit(): Boolean {
            return selectPaymentMethodData != null
        }
    }


    /**
     * Outcome of createShipOrder: failedMessage carries the server's message on onFailed and is
     * null on onError, and paymentData is set only on success.
     */
    data class CreateShipOrderState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val paymentData: PaymentData?
    ) {
        /**
         * payUrl stays empty for account balance payments and holds the order payment's qrcodeUrl
         * for third party payments.
         */
        data class PaymentData(
            val paymentType: PaymentType,
            val payUrl: String = ""
        )
    }

    /**
     * isUpdateInputText tells the view whether to overwrite the reward input with useReward, which
     * happens when the typed text was clamped or could not be parsed; the initial value asks the
     * field to show 0.0.
     */
    data class UseRewardBalanceData(
        val isUpdateInputText: Boolean,
        val useReward: Double = 0.0
    )

    /**
     * Stays true across the whole load chain from getFillOutBidDetail to getPaymentInfo, and is
     * set again around each server price calculation.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Set to the server's message when the fill-out bid detail request fails and to null when it
     * errors, so null here does not mean success.
     */
    val failedMessage = MutableLiveData<String?>()

    /**
     * Must be set through init before the first load; getFillOutBidDetail and createShipOrder only
     * log and return while it is null.
     */
    private var orderId: String? = null

    /**
     * Last fill-out bid detail loaded; checkCanPayment and getRewardUpperLimit read balances,
     * reward caps and fees from it.
     */
    val entityGetFillOutBidDetail = MutableLiveData<EntityGetFillOutBidDetail>()

    /**
     * Null until the bid detail loads, which makes getExtraData, default method selection,
     * repricing and createShipOrder stop early.
     */
    val checkCanPaymentState = MutableLiveData<CheckCanPaymentState>()

    val useRewardBalanceData = MutableLiveData(
        UseRewardBalanceData(true)
    )

    /**
     * Available coupons of category COUPON_2; selection lives in each coupon's isSelected flag,
     * which setCoupon changes in place.
     */
    val couponListOnCoupon = MutableLiveData<List<EntityGetFillOutBidDetail.Coupon>?>()

    /**
     * Available coupons of category COUPON_1, handled the same way as couponListOnCoupon.
     */
    val couponListOnRedEnvelope = MutableLiveData<List<EntityGetFillOutBidDetail.Coupon>?>()

    /**
     * Current payment method with its server-calculated amounts, or null when none is chosen or
     * nothing is left to pay; cleared whenever the bid detail loads successfully.
     */
    val selectPaymentMethodData =MutableLiveData<SelectPaymentMethodData?>()

    /**
     * Result of a submission, set from the server callback of createShipOrder.
     */
    val createShipOrderState = MutableLiveData<CreateShipOrderState>()

    /**
     * Debounce handle for reward input: each new input cancels the pending job, so only the last
     * value within 500 ms updates the payment method.
     */
    private var recalculatePaymentJob: Job? = null

    /**
     * Incremented on every recalculateSelectedPaymentMethod call, even one that returns early, so
     * a server calculation finishing after a newer call sees a different number and drops its
     * result.
     */
    private var recalculateSelectedPaymentMethodVersion = 0

    /**
     * Fixed to FIRST_PAY; sent when loading payment info and stamped on every new
     * SelectPaymentMethodData built here.
     */
    private val paymentScenariosType = PaymentScenariosType.FIRST_PAY

    /**
     * Filled by getMember; getDefaultPaymentMethod reads its isPaymentDefault flag and account
     * balance.
     */
    internal var entityGetMember:EntityGetMember?=null
        get() {
            return field
        }

    /**
     * Filled by getPaymentInfo; supplies the system default payment method.
     */
    internal var paymentInfoEntity:PaymentInfoEntity?=null
        get() {
            return field
        }

    /**
     * Starts the load chain; the other lifecycle callbacks only pass through to the defaults.
     */
    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    fun getOrderId(): String? {
        return orderId
    }

    fun init(orderId: String) {
        this.orderId = orderId
    }

    /**
     * Reloads the bid detail, which also clears the chosen payment method and runs the member and
     * payment info requests again.
     */
    fun retry() {
        getFillOutBidDetail()
    }

    fun setUseRewardBalance(reward: String) {
        var useReward = 0.0
        var isUpdateInputText = false
        if (reward.trim().isNotEmpty()) {
            try {
                useReward = reward.toDouble()
            } catch (e: Exception) {
                Timber.e(e)
                isUpdateInputText = true
            }
        }

        val limit = getRewardUpperLimit()
        if (useReward > limit) {
            useReward = limit
            isUpdateInputText = true
        }

        useRewardBalanceData.value = UseRewardBalanceData(
            isUpdateInputText = isUpdateInputText,
            useReward = useReward
        )
        // The state is refreshed at once so the shown price follows typing, while the payment
        // method update waits for the debounce below.
        checkCanPayment()
        recalculatePaymentJob?.cancel()
        recalculatePaymentJob = viewModelScope.launch {
            delay(500)
            // An existing choice is repriced for the new amount; with none, a default is sought,
            // since the new amount may now fit one.
            if (selectPaymentMethodData.value != null) {
                recalculateSelectedPaymentMethod()
            } else {
                selectDefaultPaymentMethod()
            }
        }
    }

    /**
     * Selects at most one coupon per list: all are cleared first, then only an available coupon
     * whose id matches is marked. A null or unknown id therefore leaves the list with nothing
     * selected, which is how a coupon is removed.
     */
    fun setCoupon(couponType: CouponType, couponId: String?) {
        when (couponType) {
            CouponType.COUPON -> {
                val couponListOnCoupon = couponListOnCoupon.value
                if (couponListOnCoupon != null) {
                    couponListOnCoupon.forEach {
                        it.isSelected = false
                    }
                    val findCoupon = couponListOnCoupon.firstOrNull {
                        it.id == couponId
                    }
                    if (findCoupon != null) {
                        if (findCoupon.isAvailable()) {
                            findCoupon.isSelected = true
                        } else {
                            Timber.w("coupon is not available. couponId: $couponId")
                        }
                    } else {
                        Timber.w("findCoupon is null. couponId: $couponId")
                    }
                } else {
                    Timber.w("couponListOnCoupon is null.")
                }
                // The same list object is set back so observers are notified of the in-place
                // isSelected changes.
                this.couponListOnCoupon.value = couponListOnCoupon
            }
            CouponType.RED_ENVELOPE -> {
                val couponListOnRedEnvelope = couponListOnRedEnvelope.value
                if (couponListOnRedEnvelope != null) {
                    couponListOnRedEnvelope.forEach {
                        it.isSelected = false
                    }
                    val findCoupon = couponListOnRedEnvelope.firstOrNull {
                        it.id == couponId
                    }
                    if (findCoupon != null) {
                        if (findCoupon.isAvailable()) {
                            findCoupon.isSelected = true
                        } else {
                            Timber.w("coupon is not available. couponId: $couponId")
                        }
                    } else {
                        Timber.w("findCoupon is null. couponId: $couponId")
                    }
                } else {
                    Timber.w("couponListOnCoupon is null.")
                }
                this.couponListOnRedEnvelope.value = couponListOnRedEnvelope
            }
        }

        // Unlike reward input, the payment method update here runs at once with no debounce.
        checkCanPayment()
        if (selectPaymentMethodData.value != null) {
            recalculateSelectedPaymentMethod()
        } else {
            selectDefaultPaymentMethod()
        }
    }

    /**
     * The caller's choice is stored as given; its amounts are not recalculated here.
     */
    fun setSelectPaymentMethodData(selectPaymentMethodData: SelectPaymentMethodData) {
        this.selectPaymentMethodData.value = selectPaymentMethodData
        checkCanPayment()
    }

    /**
     * 取得「選擇付款方式畫面」顯示時需要連動顯示在畫面上的資料
     */
    fun getExtraData(): SelectPaymentMethodData? {
        // With no method chosen, a placeholder on account balance carries the current price as
        // amount and zero limit, fee and total, so the payment method screen gets the amount due;
        // null is returned only before the bid detail has produced a state.
        val checkCanPaymentState = checkCanPaymentState.value

        return if (checkCanPaymentState != null) {
            selectPaymentMethodData.value ?: SelectPaymentMethodData(
                paymentScenariosType = paymentScenariosType,
                amount = checkCanPaymentState.getFinalPaymentPrice(),
                code = "",
                usePaymentType = PaymentType.ACCOUNT_BALANCE,
                paymentName = "",
                paymentType = "",
                limitAmount = 0.0,
                fee = 0.0,
                totalAmount = 0.0
            )
        } else {
            Timber.w("checkCanPaymentState is null.")
            null
        }
    }

    /**
     * First step of the load chain. On success it builds both coupon lists, clears any chosen
     * payment method, rebuilds the state and goes on to getMember, leaving isLoading true for the
     * next steps.
     */
    private fun getFillOutBidDetail() {
        if (orderId != null) {
            isLoading.value = true
            serverApiRepository.getFillOutBidDetail(
                aucorderId = orderId!!,
                onCallServerListener = {
                    object : OnCallServerListener {
                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccessful(jsonObject: JSONObject) {
                            val fillOutBidDetail =
                                EntityGetFillOutBidDetail(jsonObject)

                            entityGetFillOutBidDetail.value =
                                fillOutBidDetail
                            // Only available coupons of each category are kept; COUPON_2 feeds the
                            // coupon list and COUPON_1 the red envelope list.
                            couponListOnCoupon.value = fillOutBidDetail.couponList
                                .filter {
                                    it.couponCategory == CouponCategory.COUPON_2 && it.isAvailable()
                                }
                            couponListOnRedEnvelope.value =
                                fillOutBidDetail.couponList
                                    .filter {
                                        it.couponCategory == CouponCategory.COUPON_1 && it.isAvailable()
                                    }
                            // Cleared before checkCanPayment so the new state is not built with a
                            // method priced against old amounts; the chain later picks a default.
                            selectPaymentMethodData.value = null

                            checkCanPayment()
                            getMember()
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessage.value = message
                            isLoading.value = false
                        }

                        override fun onError(message: String) {
                            failedMessage.value = null
                            isLoading.value = false
                        }

                        override fun onFinish() {
                            super.onFinish()
                        }
                    }
                }
            )
        } else {
            Timber.w("orderId is null.")
        }
    }

    /**
     * Second step: loads the member, then proceeds to getPaymentInfo; failures only clear
     * isLoading, so no default method gets chosen.
     */
    internal fun getMember(){
        isLoading.value = true
        serverApiRepository.getMember(onCallServerListener = {
            object :OnCallServerListener{
                override fun onSuccessful(jsonObject: JSONObject) {
                    entityGetMember = EntityGetMember(jsonObject)
                    getPaymentInfo()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    isLoading.value = false
                }
            }
        })
    }

    /**
     * Last step: stores the payment info, ends loading and picks a default method, which needs
     * both the member and this info.
     */
    internal fun getPaymentInfo(){
        serverApiRepository.getPaymentInfo(
            paymentScenariosType = paymentScenariosType,
            onCallServerListener = {
                object:OnCallServerListener{
                    override fun onSuccessful(jsonObject: JSONObject) {
                        paymentInfoEntity = PaymentInfoEntity(jsonObject)
                        isLoading.value = false
                        selectDefaultPaymentMethod()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        isLoading.value = false
                    }
                }
            }
        )
    }

    /**
     * Chooses a method only when something is due and the member allows reusing the default. It
     * prefers the system default, priced by the server, unless it is missing or its limit is below
     * the amount; then it falls back to account balance when the balance covers the amount, else
     * null. Example: amount 120, default limit 100 and balance 150 give account balance with
     * totalAmount 120; with balance 90 the result is null.
     */
    private suspend fun getDefaultPaymentMethod(): SelectPaymentMethodData? {
        val checkCanPaymentState = checkCanPaymentState.value ?: kotlin.run {
            Timber.w("depositData is null.")
            return null
        }

        val paymentAmount = checkCanPaymentState.getPaymentPrice()
        if (paymentAmount <= 0.0) {
            return null
        }

        val member = entityGetMember
        //如果不允许回显用户付款习惯
        if(member==null || member.isPaymentDefault.not())
            return null

        //取得系统默认支付方式
        val defaultPaymentMethod = paymentInfoEntity?.getDefaultPaymentMethod()

        if (defaultPaymentMethod == null
            || (defaultPaymentMethod.hasLimit() && defaultPaymentMethod.limitAmount < paymentAmount)
        ) {
            //系统默认支付方式不可用时, 余额足够则使用用户余额支付
            val accountBalance = try {
                member?.member_accountbalance?.toDouble()
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            return if (accountBalance != null && accountBalance >= paymentAmount) {
                // Account balance gets no server calculation here: amount and totalAmount are both
                // the payment price.
                val entity= PaymentMethodViewModel.paymentMethodOfAccountBalance
                SelectPaymentMethodData(
                    paymentScenariosType = paymentScenariosType,
                    amount = paymentAmount,
                    code = entity.code,
                    usePaymentType = entity.usePaymentType,
                    paymentName = entity.paymentTitle,
                    paymentType = entity.paymentType,
                    limitAmount = entity.limitAmount,
                    fee = entity.fee,
                    totalAmount = paymentAmount
                )
            } else {
               //余额不足时返回空
                null
            }
        } else {
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            isLoading.postValue(true)
            val calculatePaymentMethodEntity = calculatePaymentMethod(paymentAmount, defaultPaymentMethod.code)

            isLoading.postValue(false)
            // A failed calculation yields null, so no default is chosen rather than one with
            // unknown totals.
            return if (calculatePaymentMethodEntity != null) {
                SelectPaymentMethodData(
                    paymentScenariosType = paymentScenariosType,
                    amount = calculatePaymentMethodEntity.amount,
                    code = defaultPaymentMethod.code,
                    usePaymentType = defaultPaymentMethod.usePaymentType,
                    paymentName = defaultPaymentMethod.paymentTitle,
                    paymentType = defaultPaymentMethod.paymentType,
                    limitAmount = defaultPaymentMethod.limitAmount,
                    fee = defaultPaymentMethod.fee,
                    totalAmount = calculatePaymentMethodEntity.totalAmount
                )
            } else {
                null
            }
        }
    }

    /**
     * Turns the callback request into a suspend call: it resumes with the parsed result on success
     * and with null on failure or error, so callers handle a single null case.
     */
    private suspend fun calculatePaymentMethod(
        amount: Double,
        paymentMethodId: String
    ) = suspendCancellableCoroutine<CalculatePaymentMethodEntity?> { continuation ->
        serverApiRepository.calculatePaymentMethod(
            amount = amount,
            code = paymentMethodId,
            onCallServerListener = {
                object : OnCallServerListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(jsonObject: JSONObject) {
                        val calculatePaymentMethodEntity = CalculatePaymentMethodEntity(jsonObject)
                        continuation.resume(calculatePaymentMethodEntity)
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        continuation.resume(null)
                    }

                    override fun onError(message: String) {
                        continuation.resume(null)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                }
            }
        )
    }


    /**
     * Runs the lookup off the main thread and applies it on Main, replacing any current choice,
     * with null when no default fits, then rebuilds the state.
     */
    internal fun selectDefaultPaymentMethod() {
        viewModelScope.launch(Dispatchers.IO) {
            val defaultPaymentMethod = getDefaultPaymentMethod()
            withContext(Dispatchers.Main) {
                selectPaymentMethodData.value = defaultPaymentMethod
                checkCanPayment()
            }
        }
    }

    /**
     * 重新計算已選擇的付款方式資料
     */
    private fun recalculateSelectedPaymentMethod() {
        // Reprices the chosen method for the current price. The version is bumped before any early
        // return so that even a call that stops here invalidates calculations still in flight.
        val version = ++recalculateSelectedPaymentMethodVersion
        val selectPaymentMethod = selectPaymentMethodData.value
        selectPaymentMethod ?: return
        val checkCanPaymentState = checkCanPaymentState.value ?: return
        val paymentAmount = checkCanPaymentState.getPaymentPrice()
        // Once reward and coupons cover the whole fee the method is dropped, so canSubmit turns
        // false. Example: fee 100, reward 60 and coupon 40 give 0 here.
        if (paymentAmount <= 0.0) {
            //折抵后无需支付, 清除已选择的付款方式
            selectPaymentMethodData.value = null
            checkCanPayment()
            return
        }

        when (selectPaymentMethod.usePaymentType) {
            // Balance needs no server call: the choice is rebuilt synchronously with amount and
            // total both equal to the new price.
            PaymentType.ACCOUNT_BALANCE -> {
                selectPaymentMethodData.value = SelectPaymentMethodData(
                    paymentScenariosType = selectPaymentMethod.paymentScenariosType,
                    amount = paymentAmount,
                    code = selectPaymentMethod.code,
                    usePaymentType = selectPaymentMethod.usePaymentType,
                    paymentName = selectPaymentMethod.paymentName,
                    paymentType = selectPaymentMethod.paymentType,
                    limitAmount = selectPaymentMethod.limitAmount,
                    fee = selectPaymentMethod.fee,
                    totalAmount = paymentAmount
                )
                checkCanPayment()
            }
            PaymentType.THIRD_PARTY_PAYMENT -> {
                //如果对于支付方式有限额的话 判断已选择支付方式是否符合限额条件
                if (selectPaymentMethod.hasLimit()) {
                    // A price above the method's limit drops the choice instead of repricing it,
                    // so the user must pick again.
                    if (selectPaymentMethod.limitAmount < paymentAmount) {
                        selectPaymentMethodData.value = null
                        checkCanPayment()
                        return
                    }
                }

                // The server reprices the amount off the main thread; its totalAmount may include
                // a fee.
                viewModelScope.launch(Dispatchers.IO) {
                    isLoading.postValue(true)
                    val calculatePaymentMethodEntity =
                        calculatePaymentMethod(paymentAmount, selectPaymentMethod.code)
                    isLoading.postValue(false)
                    withContext(Dispatchers.Main) {
                        // Discards the result if another recalculation started meanwhile. Example:
                        // this call took version 3, a coupon change then made it 4, so the late
                        // answer for 3 is ignored.
                        if (version != recalculateSelectedPaymentMethodVersion) return@withContext
                        // A failed calculation clears the choice instead of keeping totals
                        // computed for the old amount.
                        selectPaymentMethodData.value = if (calculatePaymentMethodEntity != null) {
                            SelectPaymentMethodData(
                                paymentScenariosType = selectPaymentMethod.paymentScenariosType,
                                amount = calculatePaymentMethodEntity.amount,
                                code = selectPaymentMethod.code,
                                usePaymentType = selectPaymentMethod.usePaymentType,
                                paymentName = selectPaymentMethod.paymentName,
                                paymentType = selectPaymentMethod.paymentType,
                                limitAmount = selectPaymentMethod.limitAmount,
                                fee = selectPaymentMethod.fee,
                                totalAmount = calculatePaymentMethodEntity.totalAmount
                            )
                        } else {
                            null
                        }
                        checkCanPayment()
                    }
                }
            }
        }
    }

    /**
     * 更新付款程序檢查資料
     */
    internal fun checkCanPayment() {
        // Gathers the fee, balances and reward cap from the loaded detail, the first selected
        // coupon in each list, the current reward and the chosen method. Reward above the limit
        // left after the coupon is cut to that limit in both the state and the input data.
        // Example: rewardBalanceMax 200, a coupon worth 80 and reward 150 give a limit of 120, so
        // both hold 120 and the view is told to rewrite the field.
        val entity = entityGetFillOutBidDetail.value
        if (entity != null) {
            val accountBalance = entity.myAccount.accountBalance
            val firstPayableFee = entity.productFeeInfo.firstPayableFee
            val productFee = entity.productFeeInfo.totalProductFeeLocal
            val rewardBalanceMax = entity.myAccount.rewardBalanceMax
            val selectCouponOnCoupon = couponListOnCoupon.value?.firstOrNull {
                it.isSelected
            }
            val selectCouponOnRedEnvelope = couponListOnRedEnvelope.value?.firstOrNull {
                it.isSelected
            }
            val useReward = useRewardBalanceData.value?.useReward ?: 0.0
            val selectPaymentMethod = selectPaymentMethodData.value

            val checkData = CheckCanPaymentState(
                accountBalance = accountBalance,
                originalPaymentPrice = firstPayableFee,
                productFee = productFee,
                rewardBalanceMax = rewardBalanceMax,
                selectCouponOnCoupon = selectCouponOnCoupon,
                selectCouponOnRedEnvelope = selectCouponOnRedEnvelope,
                useReward = useReward,
                selectPaymentMethodData = selectPaymentMethod
            )

            //如果優惠券較高導致原本已選擇使用的點數有部分超出上限的情況下需要刪除多餘的點數
            val availableRewardLimit = checkData.getAvailableRewardLimit()
            if (checkData.useReward > availableRewardLimit) {
                val useRewardBalanceData = useRewardBalanceData.value
                if (useRewardBalanceData != null) {
                    this.useRewardBalanceData.value = useRewardBalanceData.copy(
                        isUpdateInputText = true,
                        useReward = availableRewardLimit
                    )
                }
                // The state is clamped even when useRewardBalanceData is null, so the price never
                // uses more reward than the limit.
                checkCanPaymentState.value = checkData.copy(useReward = availableRewardLimit)
            } else {
                checkCanPaymentState.value = checkData
            }
        } else {
            Timber.w("entityGetFillOutBidDetail is null.")
        }
    }


    /**
     * Account balance route: creates the ship order directly with reward, service type, memo,
     * delay and coupon ids, sending an empty string for a missing coupon and for the packing id.
     * model is the calling instance.
     */
    private fun createShipOrderOnAccountBalance(
        model: CreateShipOrderViewModel,
        memberId: String,
        orderId: String,
        useReward: String,
        selectService: String,
        payDelay: Int,
        memo: String,
        redEnvelopeCouponId: String?,
        couponId: String?
    ) {
        model.isLoading.value = true
        model.serverApiRepository.createShipOrder(
            memId = memberId,
            aucorder_id = orderId,
            aucshiporder_packingid = "",
            aucshiporder_reward = useReward,
            aucshiporder_servicetype = selectService,
            payDelay = payDelay,
            memo = memo,
            couponIdByRedEnvelope = redEnvelopeCouponId.orEmpty(),
            couponIdByServiceFee = couponId.orEmpty(),
            onCallServerListener = {
                object : OnCallServerListener {
                    override fun onSuccessful(jsonObject: JSONObject) {
                        // Success carries ACCOUNT_BALANCE with an empty payUrl.
                        model.createShipOrderState.value = CreateShipOrderState(
                            isSuccess = true,
                            failedMessage = null,
                            paymentData = CreateShipOrderState.PaymentData(paymentType = PaymentType.ACCOUNT_BALANCE)
                        )
                        model.isLoading.value = false
                    }

                    override fun onFailed(
                        message: String,
                        statusCode: StatusCode
                    ) {
                        model.createShipOrderState.value = CreateShipOrderState(
                            isSuccess = false,
                            failedMessage = message,
                            paymentData = null
                        )
                        model.isLoading.value = false
                    }

                    override fun onError(message: String) {
                        model.createShipOrderState.value = CreateShipOrderState(
                            isSuccess = false,
                            failedMessage = null,
                            paymentData = null
                        )
                        model.isLoading.value = false
                    }
                }
            }
        )
    }

    /**
     * Third party route: sends an order payment of type FIRST_PAY_ON_AUCTION with the selected
     * method's paymentType string; on success the returned qrcodeUrl becomes the payUrl for the
     * view.
     */
    private fun createShipOrderOnThirdPartyPayment(
        model: CreateShipOrderViewModel,
        orderId: String,
        paymentType: String,
        redEnvelopeCouponId: String?,
        couponId: String?,
        useReward: String,
        selectService: String,
        memo: String,
        payDelay: Int,
    ) {
        model.isLoading.value = true
        model.serverApiRepository.orderPayment(
            orderId = orderId,
            orderPaymentType = OrderPaymentType.FIRST_PAY_ON_AUCTION,
            paymentType = paymentType,
            couponIdByRedEnvelope = redEnvelopeCouponId.orEmpty(),
            couponIdByService = couponId.orEmpty(),
            rewardBalance = useReward,
            serviceType = selectService,
            memo = memo,
            payDelay = payDelay,
            onCallServerListener = {
                object : OnCallServerListener {
                    override fun onSuccessful(jsonObject: JSONObject) {
                        val orderPaymentEntity = OrderPaymentEntity(jsonObject)
                        model.createShipOrderState.value = CreateShipOrderState(
                            isSuccess = true,
                            failedMessage = null,
                            paymentData = CreateShipOrderState.PaymentData(
                                paymentType = PaymentType.THIRD_PARTY_PAYMENT,
                                payUrl = orderPaymentEntity.qrcodeUrl
                            )
                        )
                        model.isLoading.value = false
                    }

                    override fun onFailed(
                        message: String,
                        statusCode: StatusCode
                    ) {
                        model.createShipOrderState.value = CreateShipOrderState(
                            isSuccess = false,
                            failedMessage = message,
                            paymentData = null
                        )
                        model.isLoading.value = false
                    }

                    override fun onError(message: String) {
                        model.createShipOrderState.value = CreateShipOrderState(
                            isSuccess = false,
                            failedMessage = null,
                            paymentData = null
                        )
                        model.isLoading.value = false
                    }
                }
            }
        )
    }

    /**
     * Submits from the last checkCanPaymentState, so its reward, coupons and method are what the
     * user saw. It does nothing when not logged in, and only logs when the order id, the state or
     * the payment method is missing. The reward is sent through Double.toString, so 150 becomes
     * 150.0.
     */
    fun createShipOrder(
        selectService:String,
        payDelay:Int,
        memo: String
    ) {
        if (AuthInfo.isLogin()) {
            val orderId = this.orderId
            if (orderId != null) {
                val checkCanPaymentState = checkCanPaymentState.value

                val model = this
                if (checkCanPaymentState != null) {
                    val useReward = checkCanPaymentState.useReward.toString()
                    val redEnvelopeCouponId = checkCanPaymentState.selectCouponOnRedEnvelope?.id
                    val couponId = checkCanPaymentState.selectCouponOnCoupon?.id

                    val payload = checkCanPaymentState.selectPaymentMethodData
                    if (payload != null) {
                        // The route follows the method's usePaymentType; neither route sends an
                        // amount.
                        when (payload.usePaymentType) {
                            PaymentType.ACCOUNT_BALANCE -> {
                                createShipOrderOnAccountBalance(
                                    model = model,
                                    memberId = AuthInfo.mId,
                                    orderId = orderId,
                                    useReward = useReward,
                                    selectService = selectService,
                                    payDelay = payDelay,
                                    memo = memo,
                                    redEnvelopeCouponId = redEnvelopeCouponId,
                                    couponId = couponId
                                )
                            }
                            PaymentType.THIRD_PARTY_PAYMENT -> {
                                createShipOrderOnThirdPartyPayment(
                                    model = model,
                                    orderId = orderId,
                                    paymentType = payload.paymentType,
                                    redEnvelopeCouponId = redEnvelopeCouponId,
                                    couponId = couponId,
                                    useReward = useReward,
                                    selectService = selectService,
                                    memo = memo,
                                    payDelay = payDelay
                                )
                            }
                        }
                    } else {
                        Timber.w("selectPaymentMethodData is null.")
                    }
                } else {
                    Timber.w("checkCanPaymentState is null.")
                }
            } else {
                Timber.w("orderId is null.")
            }
        }
    }

    /**
     * 取得使用者可用的點數上限
     */
    private fun getRewardUpperLimit(): Double {
        // Caps typed reward at the smaller of the user's reward balance and the allowed maximum,
        // e.g. balance 300 and maximum 200 give 200; before the detail loads it returns 0, so any
        // input becomes 0.
        val entity = entityGetFillOutBidDetail.value
        return if (entity != null) {
            //用户可用红利与限额取最小
           min(entity.myAccount.rewardBalance,entity.myAccount.rewardBalanceMax)
        } else {
            Timber.w("productsBySellerOnPurchaseOrderEntity is null.")
            0.0
        }
    }
}
