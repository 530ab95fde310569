/*
 * Runs the checkout screen for a purchasing-agent order. It loads the seller's products for the
 * order, lets the user apply reward points, one coupon and one red envelope, picks or reprices a
 * payment method, and submits the order through the repository. Each user change goes through
 * checkCanPayment, which rebuilds checkCanPaymentState from the products entity, the selected
 * coupons, the reward amount and the chosen method. It then goes through
 * recalculateSelectedPaymentMethod or selectDefaultPaymentMethod, which may ask the server to
 * price the method. createOrder takes its amounts and its coupon and payment choices only from
 * that state, and it returns early while the state is null. Repository calls receive factories
 * that build listener objects around this view model.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.CalculatePaymentMethodEntity
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.PaymentInfoEntity
import com.telnotor.sha.data.remote.entity.ProductsBySellerOnPurchaseOrderEntity
import com.telnotor.sha.data.remote.entity.input.SpecialServiceDataEntity
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.enumeration.OrderPaymentType
import com.telnotor.sha.enumeration.PaymentScenariosType
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.view.activity.PaymentMethodActivity.SelectPaymentMethodData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

/**
 * This class is also a DefaultLifecycleObserver. Once it is added to a lifecycle, its onCreate
 * starts the product load, so init must store the seller id before that point. Otherwise the load
 * only logs a warning.
 */
class CreatePurchasingAgentOrderViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {
    /**
     * This is set to true before each server request started here. getDefaultPaymentMethod and the
     * third-party repricing set it with postValue because they run on the IO dispatcher.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val failedMessage: MutableLiveData<String?> = MutableLiveData<String?>()
    /**
     * Every amount that checkCanPayment uses comes from this entity. While it is null,
     * checkCanPayment publishes nothing and rewardUpperLimit returns zero.
     */
    val productsBySellerOnPurchaseOrderEntity: MutableLiveData<ProductsBySellerOnPurchaseOrderEntity> =
        MutableLiveData<ProductsBySellerOnPurchaseOrderEntity>()

    /**
     * Only getDefaultPaymentMethod reads these two fields here. A null member makes it return
     * null, and a null payment info sends it to the account-balance check.
     */
    internal var entityGetMember: EntityGetMember? = null
    internal var paymentInfoEntity: PaymentInfoEntity? = null

    /**
     * The initial value has zero reward and isUpdateInputText true. The flag marks a value the
     * code changed from what was typed, either because parsing failed or because the amount was
     * clamped.
     */
    val useRewardBalanceData: MutableLiveData<UseRewardBalanceData?> =
        MutableLiveData<UseRewardBalanceData?>(UseRewardBalanceData(true))
    /**
     * The Coupon objects in both lists carry a mutable isSelected flag. setCoupon edits that flag
     * in place, and checkCanPayment takes the first selected entry of each list.
     */
    val couponListOnCoupon: MutableLiveData<List<ProductsBySellerOnPurchaseOrderEntity.Coupon>?> =
        MutableLiveData<List<ProductsBySellerOnPurchaseOrderEntity.Coupon>?>()
    val couponListOnRedEnvelope: MutableLiveData<List<ProductsBySellerOnPurchaseOrderEntity.Coupon>?> =
        MutableLiveData<List<ProductsBySellerOnPurchaseOrderEntity.Coupon>?>()

    /**
     * Null means no method is chosen. Both canSubmit and createOrder need this to be non-null.
     */
    val selectPaymentMethodData: MutableLiveData<SelectPaymentMethodData?> =
        MutableLiveData<SelectPaymentMethodData?>()
    /**
     * This holds the latest snapshot built by checkCanPayment. It stays null until the products
     * entity is present.
     */
    val checkCanPaymentState: MutableLiveData<CheckCanPaymentState?> = MutableLiveData<CheckCanPaymentState?>()

    val paymentState: MutableLiveData<PaymentState?> = MutableLiveData<PaymentState?>()

    /**
     * This is fixed to FIRST_PAY. It is passed to getPaymentInfo and written into every
     * SelectPaymentMethodData built here.
     */
    private val paymentScenariosType: PaymentScenariosType =
        PaymentScenariosType.FIRST_PAY

    /**
     * This is the debounce job for setUseRewardBalance. Each call cancels the previous job, so
     * only the last input within 500 ms reaches the repricing step.
     */
    private var recalculatePaymentJob: Job? = null

    /**
     * This counter goes up on every recalculateSelectedPaymentMethod call, including calls that
     * return early. A pending third-party result is applied only if the counter still equals the
     * value captured when its request started.
     */
    private var recalculateSelectedPaymentMethodVersion = 0

    /**
     * 代購商家ID
     */
    var sellerId: String? = null
        private set

    /**
     * This only stores the id. Loading happens later, in onCreate or retry.
     */
    fun init(sellerId: String) {
        this.sellerId = sellerId
    }

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    /**
     * This reloads the products. With no sellerId it only logs a warning.
     */
    fun retry() {
        if (sellerId != null) {
            getProductsOnPurchaseOrder()
        } else {
            Timber.w("sellerId is null.")
        }
    }

    /**
     * 設置使用紅利
     */
    fun setUseRewardBalance(reward: String) {
        // Blank input means zero. Input that fails to parse also leaves zero and flags the text
        // for rewriting. For example, with a reward balance of 80 and a use limit of 200, typing
        // 120 is clamped to 80 and isUpdateInputText is set to true.
        var useReward = 0.0
        var isUpdateInputText = false
        val trimReward = reward.trim()
        if (trimReward.isNotEmpty()) {
            try {
                useReward = reward.toDouble()
            } catch (e: Exception) {
                Timber.e(e)
                isUpdateInputText = true
            }
        }

        val rewardUpperLimit = this.rewardUpperLimit
        if (useReward > rewardUpperLimit) {
            isUpdateInputText = true
            useReward = rewardUpperLimit
        }

        useRewardBalanceData.value = UseRewardBalanceData(isUpdateInputText, useReward)

        // This runs at once so the shown amounts follow each keystroke. checkCanPayment may clamp
        // the reward further, to availableRewardLimit, once the coupon discount is counted.
        checkCanPayment()

        recalculatePaymentJob?.cancel()
        // The server-backed step waits 500 ms and is cancelled by the next call. If a method is
        // already chosen it is repriced; otherwise a default method is looked up.
        recalculatePaymentJob = viewModelScope.launch {
            delay(500)

            if (selectPaymentMethodData.value != null) {
                recalculateSelectedPaymentMethod()
            } else {
                selectDefaultPaymentMethod()
            }
        }
    }

    /**
     * Each list allows a single selection. Every coupon in the chosen list is deselected first,
     * and the matching coupon is then selected only if isAvailable returns true. An id that
     * matches nothing, or an unavailable coupon, leaves that list with no selection.
     */
    fun setCoupon(couponType: CouponType, couponId: String?) {
        when (couponType) {
            CouponType.COUPON -> {
                val couponList = couponListOnCoupon.value
                if (couponList != null) {
                    for (coupon in couponList) {
                        coupon.isSelected = false
                    }

                    val findCoupon = couponList.find { it.id == couponId }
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
                // Reassigning the same list instance still notifies observers of the isSelected
                // changes made in place.
                couponListOnCoupon.value = couponList
            }

            CouponType.RED_ENVELOPE -> {
                val couponList = couponListOnRedEnvelope.value
                if (couponList != null) {
                    for (coupon in couponList) {
                        coupon.isSelected = false
                    }

                    val findCoupon = couponList.find { it.id == couponId }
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
                couponListOnRedEnvelope.value = couponList
            }
        }

        // Unlike the reward path, a coupon change reprices at once, without the 500 ms debounce.
        checkCanPayment()

        if (selectPaymentMethodData.value != null) {
            recalculateSelectedPaymentMethod()
        } else {
            selectDefaultPaymentMethod()
        }
    }

    /**
     * This stores the user's pick and rebuilds the state. No server repricing happens here.
     */
    fun setSelectPaymentMethodData(selectPaymentMethodData: SelectPaymentMethodData) {
        this.selectPaymentMethodData.value = selectPaymentMethodData

        checkCanPayment()
    }

    /**
     * Returns the chosen method. When no method is chosen, it returns an account-balance
     * placeholder that carries finalPaymentPrice, with empty strings and a zero limit, fee and
     * total. It returns null when no state has been built yet.
     */
    fun getExtraData(): SelectPaymentMethodData? {
        val finalPaymentPrice = checkCanPaymentState.value
        if (finalPaymentPrice != null) {
            val selectPaymentMethodData = selectPaymentMethodData.value
            return selectPaymentMethodData ?: SelectPaymentMethodData(
                    paymentScenariosType,
                    finalPaymentPrice.finalPaymentPrice,
                    "",
                    PaymentType.ACCOUNT_BALANCE,
                    "",
                    "",
                    0.0,
                    0.0,
                    0.0
                )
        } else {
            Timber.w("checkCanPaymentState is null.")
            return null
        }
    }

    /**
     * Each guard here (no state, not logged in, no seller, no payment method) returns with at most
     * a log line, so nothing is sent and isLoading is left unchanged.
     */
    fun createOrder() {
        // 不能提交就return
        val canPayment = checkCanPaymentState.value
        if (canPayment == null) {
            Timber.w("checkCanPaymentState is null.")
            return
        }

        // 沒有登入就return
        if (!AuthInfo.isLogin()) {
            return
        }

        val sellerId = this.sellerId
        if (sellerId == null) {
            Timber.w("sellerId is null.")
            return
        }

        // Only products with at least one selected special service are sent, keyed by cartId. A
        // repeated cartId keeps the data of the last such product. If the products entity is
        // missing, an empty map is sent.
        val specialServiceDataByCartId = HashMap<String, SpecialServiceDataEntity>()
        val productsBySellerOnPurchaseOrderEntity = this.productsBySellerOnPurchaseOrderEntity.value
        if (productsBySellerOnPurchaseOrderEntity != null) {
            val products = productsBySellerOnPurchaseOrderEntity.products.filter {
                it.selectSpecialServiceTypeList.isNotEmpty()
            }
            for (product in products) {
                val specialServiceDataEntity =
                    SpecialServiceDataEntity(
                        product.selectSpecialServiceTypeList
                            .map { it.id },
                        product.noteOfSpecialService
                    )
                specialServiceDataByCartId[product.cartId] = specialServiceDataEntity
            }
        } else {
            Timber.w("productsBySellerOnPurchaseOrderEntity is null.")
        }

        // Double.toString produces forms such as 100.0 for a whole amount.
        val useReward = canPayment.useReward.toString()
        val redEnvelopeCouponId = canPayment.selectCouponOnRedEnvelope?.id
        val couponId = canPayment.selectCouponOnCoupon?.id
        val selectPaymentMethodData = canPayment.selectPaymentMethodData

        if (selectPaymentMethodData == null) {
            Timber.w("selectPaymentMethodData is null.")
            return
        }

        // usePaymentType picks the endpoint. The third-party path passes the method's paymentType
        // string and no member id.
        val paymentType = selectPaymentMethodData.usePaymentType
        when (paymentType) {
            PaymentType.ACCOUNT_BALANCE -> {
                createOrderOnAccountBalance(
                    this,
                    AuthInfo.mId,
                    sellerId,
                    useReward,
                    specialServiceDataByCartId,
                    redEnvelopeCouponId,
                    couponId
                )
            }

            PaymentType.THIRD_PARTY_PAYMENT -> {
                createOrderOnThirdPartyPayment(
                    this,
                    sellerId,
                    selectPaymentMethodData.paymentType,
                    redEnvelopeCouponId,
                    couponId,
                    useReward,
                    specialServiceDataByCartId
                )
            }
        }
    }

    /**
     * This does nothing when the user is logged out. The result is handled by the listener that
     * the factory builds.
     */
    private fun getProductsOnPurchaseOrder() {
        if (!AuthInfo.isLogin()) {
            return
        }

        val sellerId = this.sellerId
        if (sellerId == null) {
            Timber.w("sellerId is null.")
            return
        }

        isLoading.value = true
        serverApiRepository.getProductsOnPurchaseOrder(
            AuthInfo.mId,
            sellerId,
            { GetProductsOnPurchaseOrderListener(this) }
        )
    }

    /**
     * This sets isLoading before the request; nothing in this method clears it.
     */
    fun getMember() {
        isLoading.value = true
        serverApiRepository.getMember { GetMemberListener(this) }
    }

    fun getPaymentInfo() {
        serverApiRepository.getPaymentInfo(paymentScenariosType) { GetPaymentInfoListener(this) }
    }

    /**
     * This runs on the IO dispatcher, started from selectDefaultPaymentMethod. It returns null
     * when there is no state, when paymentPrice is zero or less, or when the member has not opted
     * into a default method. Otherwise it uses the default method if one exists and is within its
     * limit. Failing that, it uses account balance if the member's balance covers the price.
     */
    private suspend fun getDefaultPaymentMethod(): SelectPaymentMethodData? {
        val checkCanPaymentState = this.checkCanPaymentState.value
        if (checkCanPaymentState != null) {
            val paymentPrice = checkCanPaymentState.paymentPrice

            if (paymentPrice > 0) {
                if (entityGetMember?.isPaymentDefault != true) {
                    // 不走預設付款方式，return null
                    return null
                }

                val defaultPaymentMethod = paymentInfoEntity?.getDefaultPaymentMethod()

                // 預設付款方式為空 或者 預設付款方式限額不足，走餘額支付
                if (defaultPaymentMethod == null || (defaultPaymentMethod.hasLimit() && defaultPaymentMethod.limitAmount < paymentPrice)) {
                    // For example, a price of 500 with a default method limited to 300 comes here.
                    // A member balance of 600 gives account balance with an amount and total of
                    // 500, while a balance of 400 gives null. A balance string that fails to parse
                    // also gives null.
                    try {
                        if ((entityGetMember?.member_accountbalance?.toDouble()
                                ?: 0.0) >= paymentPrice
                        ) {
                            val paymentData =
                                PaymentMethodViewModel.paymentMethodOfAccountBalance
                            return SelectPaymentMethodData(
                                paymentScenariosType,
                                paymentPrice,
                                paymentData.code,
                                paymentData.usePaymentType,
                                paymentData.paymentTitle,
                                paymentData.paymentType,
                                paymentData.limitAmount,
                                paymentData.fee,
                                paymentPrice
                            )
                        } else {
                            return null
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        return null
                    }
                } else {
                    // 預設付款方式可用，走預設付款方式
                    isLoading.postValue(true)
                    // This suspends until the server prices the method. The amount and totalAmount
                    // are taken from that reply rather than from paymentPrice.
                    val calculatePaymentMethodEntity =
                        calculatePaymentMethod(paymentPrice, defaultPaymentMethod.code)
                    isLoading.postValue(false)
                    if (calculatePaymentMethodEntity != null) {
                        val amount = calculatePaymentMethodEntity.amount
                        val totalAmount = calculatePaymentMethodEntity.totalAmount

                        return SelectPaymentMethodData(
                            paymentScenariosType,
                            amount,
                            defaultPaymentMethod.code,
                            defaultPaymentMethod.usePaymentType,
                            defaultPaymentMethod.paymentTitle,
                            defaultPaymentMethod.paymentType,
                            defaultPaymentMethod.limitAmount,
                            defaultPaymentMethod.fee,
                            totalAmount
                        )
                    } else {
                        // calculatePaymentMethodEntity is null
                        return null
                    }
                }
            } else {
                // paymentPrice <= 0 return null
                return null
            }
        } else {
            // depositData is null return null
            Timber.w("depositData is null.")
            return null
        }
    }

    /**
     * This is an immutable snapshot of every input to the price. The derived values are getters,
     * so they are recomputed from these fields on each read.
     */
    data class CheckCanPaymentState(
        val accountBalance: Double,
        val originalPaymentPrice: Double,
        val productFee: Double,
        val rewardBalanceMax: Double,
        val selectCouponOnCoupon: ProductsBySellerOnPurchaseOrderEntity.Coupon?,
        val selectCouponOnRedEnvelope: ProductsBySellerOnPurchaseOrderEntity.Coupon?,
        val useReward: Double = 0.0,
        val selectPaymentMethodData: SelectPaymentMethodData?
    ) {
        /**
         * A coupon that is not selected counts as a zero discount.
         */
        val maximumDiscountAmountByCouponOnCoupon: Double
            get() = selectCouponOnCoupon?.finalDiscountFee ?: 0.0

        val maximumDiscountAmountByCouponOnRedEnvelope: Double
            get() = selectCouponOnRedEnvelope?.finalDiscountFee ?: 0.0

        // 可用紅利額度 = max(0, 紅利使用上限 - 折價券抵扣金額)
        // 應付金額 = 原始金額 - useReward - 折價券抵扣金額 - 紅包抵扣金額
        @get:JvmName("getAvailableRewardLimit")
        val availableRewardLimit: Double
            get() = max(
                0.0,
                (rewardBalanceMax - maximumDiscountAmountByCouponOnCoupon)
            )

        /**
         * This value is not clamped at zero. For example, an original price of 1000 with a reward
         * of 150, a coupon of 50 and a red envelope of 30 gives 770. Large discounts can make the
         * result negative, which recalculateSelectedPaymentMethod treats as nothing to pay.
         * Likewise, a reward limit of 200 with a 50 coupon gives an availableRewardLimit of 150.
         */
        @get:JvmName("getPaymentPrice")
        val paymentPrice: Double
            get() = originalPaymentPrice - useReward -
                    maximumDiscountAmountByCouponOnCoupon -
                    maximumDiscountAmountByCouponOnRedEnvelope

        /**
         * Once a method is chosen, its totalAmount replaces paymentPrice.
         */
        @get:JvmName("getFinalPaymentPrice")
        val finalPaymentPrice: Double
            get() = selectPaymentMethodData?.totalAmount ?: paymentPrice

        /**
         * Returns true only once a payment method is chosen; paymentPrice is not checked here.
         */
        fun canSubmit(): Boolean {
            return selectPaymentMethodData != null
        }
    }

    data class PaymentState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val paymentData: PaymentData?
    ) {
        data class PaymentData(val paymentType: PaymentType, val payUrl: String = "")
    }

    data class UseRewardBalanceData(
        val isUpdateInputText: Boolean,
        val useReward: Double = 0.0
    )

    /**
     * This caps typed input before coupons are counted, and checkCanPayment later applies the
     * tighter availableRewardLimit. It is zero when the products are not loaded, so any typed
     * reward is then clamped to 0.
     */
    private val rewardUpperLimit: Double
        // 可使用紅利上限 = min(紅利餘額, 紅利使用上限)
        get() {
            val productsBySellerOnPurchaseOrderEntity =
                this.productsBySellerOnPurchaseOrderEntity.value
            if (productsBySellerOnPurchaseOrderEntity != null) {
                return min(
                    productsBySellerOnPurchaseOrderEntity.getRewardBalance(),
                    productsBySellerOnPurchaseOrderEntity.getUseRewardBalanceMax()
                )
            }

            Timber.w("productsBySellerOnPurchaseOrderEntity is null.")
            return 0.0
        }

    /**
     * Builds a fresh CheckCanPaymentState from the current LiveData values and publishes it. The
     * original price comes from getFeeByFirstPaidFee, the product fee from
     * getFeeByTotalProductFeeLocal and the reward limit from getUseRewardBalanceMax. Missing fees
     * count as zero.
     */
    fun checkCanPayment() {
        try {
            // 先檢查 ProductsBySellerOnPurchaseOrderEntity
            val productsBySellerOnPurchaseOrderEntity =
                this.productsBySellerOnPurchaseOrderEntity.value
            if (productsBySellerOnPurchaseOrderEntity != null) {
                val accountBalance = productsBySellerOnPurchaseOrderEntity.getAccountBalance()
                val fee =
                    productsBySellerOnPurchaseOrderEntity.getFeeByFirstPaidFee()?.fee?.toDouble()
                        ?: 0.0
                val feeByTotalProductFeeLocal =
                    productsBySellerOnPurchaseOrderEntity.getFeeByTotalProductFeeLocal()?.fee?.toDouble()
                        ?: 0.0
                val useRewardBalanceMax =
                    productsBySellerOnPurchaseOrderEntity.getUseRewardBalanceMax()

                // 檢查 CouponListOnCoupon
                val couponListOnCoupon = couponListOnCoupon.value
                val selectCoupon = couponListOnCoupon?.find { coupon ->
                    coupon.isSelected
                }

                // 檢查 CouponListOnRedEnvelope
                val couponListOnRedEnvelope = couponListOnRedEnvelope.value
                val selectRedEnvelope = couponListOnRedEnvelope?.find { redEnvelope ->
                    redEnvelope.isSelected
                }

                // 檢查 useReward
                val useRewardBalanceData = useRewardBalanceData.value
                val useReward = useRewardBalanceData?.useReward ?: 0.0

                // 取得 SelectPaymentMethodData
                val selectPaymentMethodData = selectPaymentMethodData.value

                // 根據資料建立 CheckCanPaymentState
                var currentState = CheckCanPaymentState(
                    accountBalance, fee, feeByTotalProductFeeLocal, useRewardBalanceMax,
                    selectCoupon, selectRedEnvelope, useReward, selectPaymentMethodData
                )

                // This clamps the reward after coupon discounts. For example, with a limit of 200,
                // a coupon of 50 and 180 typed, the reward becomes 150 and the input is flagged
                // for rewriting. If useRewardBalanceData is null, that update is skipped, but the
                // state still uses the clamped value.
                val availableRewardLimit = currentState.availableRewardLimit
                if (currentState.useReward > availableRewardLimit) {
                    val useRewardBalanceData = this.useRewardBalanceData.value
                    if (useRewardBalanceData != null) {
                        this.useRewardBalanceData.value =
                            useRewardBalanceData.copy(true, availableRewardLimit)
                    }

                    currentState =
                        currentState.copy(
                            useReward = availableRewardLimit
                        )
                }

                // 更新付款狀態
                checkCanPaymentState.value = currentState
            } else {
                Timber.w("productsBySellerOnPurchaseOrderEntity is null.")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Computes the default off the main thread, then passes it to selectDefaultPaymentMethodResult
     * on Main. There is no version check here, so results of overlapping calls are applied in the
     * order they complete.
     */
    fun selectDefaultPaymentMethod() {
        viewModelScope.launch(Dispatchers.IO) {
            val getDefaultPaymentMethodResult = getDefaultPaymentMethod()
            withContext(Dispatchers.Main) {
                selectDefaultPaymentMethodResult(getDefaultPaymentMethodResult)
            }
        }
    }

    /**
     * Turns the repository callback into a suspend call: the caller stays suspended until the
     * listener built by CalculatePaymentMethodListenerFactory resumes the continuation. No
     * cancellation handler is registered, so cancelling the coroutine does not cancel the request
     * itself.
     */
    private suspend fun calculatePaymentMethod(
        amount: Double,
        code: String
    ): CalculatePaymentMethodEntity? {
        return suspendCancellableCoroutine { continuation ->
            serverApiRepository.calculatePaymentMethod(
                amount,
                code,
                CalculatePaymentMethodListenerFactory(continuation)
            )
        }
    }

    /**
     * Reprices the already chosen method for the current paymentPrice. A price of zero or less, or
     * a third-party limit below the price, clears the choice. An account-balance method is rebuilt
     * locally with amount and total equal to the price, while third-party methods are priced by
     * the server.
     */
    private fun recalculateSelectedPaymentMethod() {
        val version = ++recalculateSelectedPaymentMethodVersion
        val selectPaymentMethodData = selectPaymentMethodData.value
        if (selectPaymentMethodData != null) {
            val canPayment = checkCanPaymentState.value
            if (canPayment != null) {
                val paymentPrice = canPayment.paymentPrice
                if (paymentPrice <= 0) {
                    // 如果需付金額<=0，重設為null
                    this.selectPaymentMethodData.value = null

                    checkCanPayment()
                    return
                }

                val paymentType = selectPaymentMethodData.usePaymentType
                when (paymentType) {
                    PaymentType.ACCOUNT_BALANCE -> {
                        // 如果某些異常原因（例如會員儲值餘額之類得）造成目前餘額可能未達，這裡先不管
                        this.selectPaymentMethodData.value = SelectPaymentMethodData(
                            selectPaymentMethodData.paymentScenariosType,
                            paymentPrice,
                            selectPaymentMethodData.code,
                            selectPaymentMethodData.usePaymentType,
                            selectPaymentMethodData.paymentName,
                            selectPaymentMethodData.paymentType,
                            selectPaymentMethodData.limitAmount,
                            selectPaymentMethodData.fee,
                            paymentPrice
                        )

                        checkCanPayment()
                    }

                    PaymentType.THIRD_PARTY_PAYMENT -> {
                        if (selectPaymentMethodData.hasLimit() &&
                            selectPaymentMethodData.limitAmount < paymentPrice
                        ) {
                            // 有限額並且限額<paymentPrice，重設為null
                            this.selectPaymentMethodData.value = null

                            checkCanPayment()
                            return
                        }

                        // This is a separate coroutine in viewModelScope, not
                        // recalculatePaymentJob, so cancelling that job after this starts does not
                        // stop the server call. The selection captured here is the one applied
                        // when the result returns, unless a later recalculation has started.
                        viewModelScope.launch(Dispatchers.IO) {
                            isLoading.postValue(true)

                            val getDefaultPaymentMethodResult = calculatePaymentMethod(
                                paymentPrice,
                                selectPaymentMethodData.code
                            )

                            isLoading.postValue(false)

                            // The version check and the LiveData writes run on Main, the same
                            // thread where viewModelScope runs the calls that increment the
                            // counter.
                            withContext(Dispatchers.Main) {
                                if (version != recalculateSelectedPaymentMethodVersion) return@withContext
                                recalculateSelectedPaymentMethodResult(
                                    getDefaultPaymentMethodResult,
                                    selectPaymentMethodData
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These helpers take the view model as a parameter. Both set isLoading to true, and nothing
     * here sets it back.
     */
    companion object {
        /**
         * Null coupon ids are sent as empty strings.
         */
        private fun createOrderOnAccountBalance(
            model: CreatePurchasingAgentOrderViewModel,
            memberId: String,
            sellerId: String,
            useReward: String,
            specialServiceDataByCartId: Map<String, SpecialServiceDataEntity>,
            redEnvelopeCouponId: String?,
            couponId: String?
        ) {
            model.isLoading.value = true
            model.serverApiRepository.createOrderOnPurchaseOrder(
                memberId,
                sellerId,
                useReward,
                specialServiceDataByCartId,
                redEnvelopeCouponId.orEmpty(),
                couponId.orEmpty(),
                { CreateOrderOnAccountBalanceListener(model) }
            )
        }

        /**
         * Converts the special-service map into a JSON object keyed by cartId, such as
         * {"c1":{"type":["s1","s2"],"note":""}}. A null id list gives an empty type array, and a
         * null note becomes an empty string.
         */
        private fun createOrderOnThirdPartyPayment(
            model: CreatePurchasingAgentOrderViewModel,
            sellerId: String,
            paymentType: String,
            redEnvelopeCouponId: String?,
            couponId: String?,
            useReward: String,
            specialServiceDataByCartId: Map<String, SpecialServiceDataEntity>
        ) {
            model.isLoading.value = true

            val data = JSONObject()
            for (cartId in specialServiceDataByCartId.keys) {
                val specialServiceDataEntityJSONObject = JSONObject()
                val specialServiceDataEntity = specialServiceDataByCartId[cartId]

                val specialServiceType = JSONArray()
                if (specialServiceDataEntity != null) {
                    val specialServiceIds = specialServiceDataEntity.specialServiceIds
                    if (specialServiceIds != null) {
                        for (specialServiceId in specialServiceIds) {
                            specialServiceType.put(specialServiceId)
                        }
                    }
                }

                specialServiceDataEntityJSONObject.put("type", specialServiceType)
                specialServiceDataEntityJSONObject.put(
                    "note",
                    specialServiceDataEntity?.specialServiceNote ?: ""
                )

                data.put(cartId, specialServiceDataEntityJSONObject)
            }

            // Sends order type FIRST_PAY_ON_PURCHASING with the JSON passed as a string, and null
            // coupon ids become empty strings here too.
            model.serverApiRepository.orderPayment(
                sellerId,
                OrderPaymentType.FIRST_PAY_ON_PURCHASING,
                paymentType,
                redEnvelopeCouponId.orEmpty(),
                couponId.orEmpty(),
                useReward,
                data.toString(),
                "",
                0,
                { CreateOrderOnThirdPartyPaymentListener(model) }
            )
        }
    }
}
