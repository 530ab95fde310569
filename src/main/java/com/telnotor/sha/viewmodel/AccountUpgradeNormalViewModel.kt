/*
 * Drives a member-level change screen. When its lifecycle is created it loads the member, then the
 * level list, then payment info, and last a default payment method, each step started from the
 * previous step's success callback. Results reach the view through LiveData: loading state,
 * failure text, the level list with its chosen payment method, and the outcome of a level change.
 * The view picks a level and a payment method, then calls changeMemberLevel, which sends an
 * upgrade through account balance or a third-party payment and always sends a downgrade through
 * the account-balance call.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnotor.sha.data.remote.entity.CalculatePaymentMethodEntity
import com.telnotor.sha.data.remote.entity.DepositLevelOnPaymentEntity
import com.telnotor.sha.data.remote.entity.EntityDepositList
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.PaymentInfoEntity
import com.telnotor.sha.enumeration.PaymentScenariosType
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.enumeration.ServiceDepositType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.view.activity.PaymentMethodActivity

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

class AccountUpgradeNormalViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Set true when getMember starts and kept true across the chained calls until getPaymentInfo
     * answers or a step fails; it is also posted true and false from a background thread while a
     * default payment method is being priced.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the server's message when getMember or getDepositList fails, but is set to null
     * when either call reports onError.
     */
    val failedMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the member's current level and the level list; it is replaced with a new instance, by
     * construction or copy, rather than changed in place.
     */
    val depositData: MutableLiveData<DepositData> = MutableLiveData()
    val changeMemberLevelState: MutableLiveData<ChangeMemberLevelState> = MutableLiveData()

    /**
     * Sent with every level-list, level-update and deposit-level call made here.
     */
    private val serviceDepositType = ServiceDepositType.GENERAL
    /**
     * Used for the payment-info request and stamped on every SelectPaymentMethodData built here.
     */
    private val paymentScenariosType = PaymentScenariosType.SECURITY_DEPOSIT
    /**
     * Written by the getMember callback and later read by getDefaultPaymentMethod on an IO thread.
     */
    internal var entityGetMember: EntityGetMember? = null
    internal var paymentInfoEntity: PaymentInfoEntity? = null
    /**
     * Incremented on each default-method lookup and each manual choice, so only the newest of
     * these may write a payment method into depositData.
     */
    private var selectPaymentMethodVersion = 0

    /**
     * The only lifecycle callback that does work: it starts the loading chain, so the owner must
     * register this as an observer for any data to load.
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

    /**
     * 重新請求資料
     */
    fun retry() {
        // Restarts the whole chain from the member request, so the level list, payment info and
        // any chosen payment method are all fetched again.
        getMember()
    }

    /**
     * 取得預設付款方式並更新至目前的存入資料
     */
    fun selectDepositItem() {
        // Does nothing but log when no level list has been loaded yet.
        depositData.value?.also { depositData ->
            val version = ++selectPaymentMethodVersion
            viewModelScope.launch(Dispatchers.IO) {
                val selectPaymentMethodData = getDefaultPaymentMethod()

                // LiveData.value may only be set on the main thread, so the result is applied
                // after switching back from IO.
                withContext(Dispatchers.Main) {
                    // Copies the current data, and keeps a payment method set while the call was
                    // running, through setSelectPaymentMethodData or by a newer selection.
                    if (version != selectPaymentMethodVersion) return@withContext
                    val current = this@AccountUpgradeNormalViewModel.depositData.value ?: return@withContext
                    this@AccountUpgradeNormalViewModel.depositData.value =
                        current.copy(selectPaymentMethodData = selectPaymentMethodData)
                }
            }
        } ?: Timber.w("depositData is null.")
    }

    /**
     * Bumping the counter makes any default-method lookup still running discard its result, so a
     * user's choice is not overwritten.
     */
    fun setSelectPaymentMethodData(selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData) {
        depositData.value?.also { depositData ->
            selectPaymentMethodVersion++
            this@AccountUpgradeNormalViewModel.depositData.value =
                depositData.copy(selectPaymentMethodData = selectPaymentMethodData)
        } ?: Timber.w("depositData is null.")
    }

    /**
     * Gives the payment-method screen its starting data: the chosen method if there is one,
     * otherwise an account-balance entry priced at the level difference; null when nothing is
     * loaded or no level is selected.
     */
    fun getExtraData(): PaymentMethodActivity.SelectPaymentMethodData? {
        return depositData.value?.let { depositData ->
            return depositData.getSelectItem()?.let {
                return depositData.selectPaymentMethodData
                    ?: PaymentMethodActivity.SelectPaymentMethodData(
                        paymentScenariosType = paymentScenariosType,
                        amount = depositData.calculateMemberLevelPriceDifference(),
                        code = "",
                        usePaymentType = PaymentType.ACCOUNT_BALANCE,
                        paymentName = "",
                        paymentType = "",
                        limitAmount = 0.0,
                        fee = 0.0,
                        totalAmount = 0.0
                    )
            } ?: run {
                Timber.w("selectItem is null.")
                null
            }
        } ?: run {
            Timber.w("depositData is null.")
            null
        }
    }

    /**
     * An upgrade needs a selected level and a chosen payment method and picks the endpoint by the
     * method's usePaymentType; a downgrade needs only a selected level. UNCHANGED and UNKNOWN send
     * nothing.
     */
    fun changeMemberLevel() {
        depositData.value?.also { depositData ->
            when (depositData.getMemberLevelState()) {
                DepositData.MemberLevelState.UPGRADE -> {
                    depositData.getSelectItem()?.also { itemData ->
                        depositData.selectPaymentMethodData?.also { selectPaymentMethodData ->
                            when (selectPaymentMethodData.usePaymentType) {
                                PaymentType.ACCOUNT_BALANCE -> {
                                    changeLevelOnAccountBalance(
                                        depositId = itemData.id
                                    )
                                }

                                PaymentType.THIRD_PARTY_PAYMENT -> {
                                    changeLevelOnThirdPartyPayment(
                                        depositId = itemData.id,
                                        paymentType = selectPaymentMethodData.paymentType
                                    )
                                }
                            }
                        } ?: Timber.w("selectPaymentMethodData is null.")
                    } ?: Timber.w("findSelectedItem is null.")
                }

                // A downgrade ignores any chosen payment method and always uses the
                // account-balance update.
                DepositData.MemberLevelState.DOWNGRADE -> {
                    depositData.getSelectItem()?.also { itemData ->
                        changeLevelOnAccountBalance(
                            depositId = itemData.id
                        )
                    } ?: Timber.w("findSelectedItem is null.")
                }

                else -> {
                    Timber.w("Not define action. memberLevelState: ${depositData.getMemberLevelState()}")
                }
            }
        } ?: Timber.w("depositData is null")
    }

    /**
     * Calls updateLevel and publishes the outcome; on success the server response is not read and
     * the payment data carries no pay URL.
     */
    private fun changeLevelOnAccountBalance(depositId: String) {
        isLoading.value = true

        serverApiRepository.updateLevel(
            levelId = depositId,
            serviceDepositType = serviceDepositType
        ) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                /**
                 * LiveData setValue here requires this listener to be called on the main thread.
                 */
                override fun onSuccessful(result: JSONObject) {
                    val paymentData = ChangeMemberLevelState.PaymentData(
                        paymentType = PaymentType.ACCOUNT_BALANCE
                    )

                    changeMemberLevelState.value = ChangeMemberLevelState(
                        isSuccess = true,
                        failedMessage = null,
                        paymentData = paymentData
                    )

                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    changeMemberLevelState.value = ChangeMemberLevelState(
                        isSuccess = false,
                        failedMessage = message,
                        paymentData = null
                    )

                    isLoading.value = false
                }

                override fun onError(message: String) {
                    changeMemberLevelState.value = ChangeMemberLevelState(
                        isSuccess = false,
                        failedMessage = message,
                        paymentData = null
                    )

                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Calls setDepositLevel with the chosen method's paymentType; on success the response's
     * qrcodeUrl becomes payUrl so the view can send the user to pay.
     */
    private fun changeLevelOnThirdPartyPayment(depositId: String, paymentType: String) {
        isLoading.value = true

        serverApiRepository.setDepositLevel(
            levelId = depositId,
            serviceDepositType = serviceDepositType,
            paymentType = paymentType
        ) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    val entityDepositLevelOnPayment = DepositLevelOnPaymentEntity(result)

                    val paymentData = ChangeMemberLevelState.PaymentData(
                        paymentType = PaymentType.THIRD_PARTY_PAYMENT,
                        payUrl = entityDepositLevelOnPayment.qrcodeUrl
                    )

                    changeMemberLevelState.value = ChangeMemberLevelState(
                        isSuccess = true,
                        failedMessage = null,
                        paymentData = paymentData
                    )

                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    changeMemberLevelState.value = ChangeMemberLevelState(
                        isSuccess = false,
                        failedMessage = message,
                        paymentData = null
                    )

                    isLoading.value = false
                }

                override fun onError(message: String) {
                    changeMemberLevelState.value = ChangeMemberLevelState(
                        isSuccess = false,
                        failedMessage = message,
                        paymentData = null
                    )

                    isLoading.value = false
                }
            }
        }
    }

    /**
     * First link of the loading chain; only this step turns isLoading on, and the following steps
     * leave it on until the chain ends.
     */
    private fun getMember() {
        isLoading.value = true

        serverApiRepository.getMember {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    val entityGetMember = EntityGetMember(result)

                    this@AccountUpgradeNormalViewModel.entityGetMember = entityGetMember
                    // Chains to the level list with the member's current level id, which later
                    // decides which item starts as selected.
                    getDepositList(entityGetMember.member_level)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    failedMessage.value = message
                    isLoading.value = false
                }

                /**
                 * Unlike onFailed, this clears failedMessage instead of passing the message on.
                 */
                override fun onError(message: String) {
                    failedMessage.value = null
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Builds a fresh DepositData, so a reload drops any payment method chosen before.
     */
    internal fun getDepositList(memberLevel: String) {
        serverApiRepository.getDepositList(serviceDepositType = serviceDepositType) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    val depositList = EntityDepositList(result)

                    // Preselects the member's current level; if no item has that id, nothing is
                    // selected and getMemberLevelState returns UNKNOWN. With duplicate ids only
                    // the first match is marked.
                    depositList.items.find { it.id == memberLevel }?.isSelected = true
                    this@AccountUpgradeNormalViewModel.depositData.value = DepositData(
                        memberLevel = memberLevel,
                        entityDepositList = depositList,
                        selectPaymentMethodData = null
                    )

                    // isLoading stays true here; getPaymentInfo turns it off.
                    getPaymentInfo()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    failedMessage.value = message
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    failedMessage.value = null
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Last network step of the chain; only on success does it go on to choose a default payment
     * method.
     */
    internal fun getPaymentInfo() {
        serverApiRepository.getPaymentInfo(paymentScenariosType) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    val paymentEntity =
                        PaymentInfoEntity(result)

                    this@AccountUpgradeNormalViewModel.paymentInfoEntity = paymentEntity
                    // Turned off before selectDepositItem runs, because the default-method lookup
                    // posts its own loading state while it prices a method.
                    isLoading.value = false

                    selectDepositItem()
                }

                /**
                 * On failure paymentInfoEntity stays as it was, no default method is looked up and
                 * failedMessage is left unchanged.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * 取得預設的付款方式
     *
     */
    internal suspend fun getDefaultPaymentMethod(): PaymentMethodActivity.SelectPaymentMethodData? = run {
        (depositData.value ?: run {
            Timber.w("depositData is null.")
            return null
        }).calculateMemberLevelPriceDifference().also { memberLevelPriceDifference ->
            if (!(memberLevelPriceDifference > 0.0)) {
                return null
            }
        }.let { memberLevelPriceDifference ->
            val paymentDefault = entityGetMember?.isPaymentDefault == true
            if (!paymentDefault) {
                return null
            }
            // Without payment info, or without a default method in it, the code takes the
            // account-balance branch below.
            val paymentMethodDefaultEntity = paymentInfoEntity?.getDefaultPaymentMethod()

            // The default method is used if it has no limit or its limit covers the difference.
            // Example: a difference of 2.0 with limitAmount 1.0 skips it and checks the account
            // balance.
            if (paymentMethodDefaultEntity != null &&
                (!paymentMethodDefaultEntity.hasLimit() || paymentMethodDefaultEntity.limitAmount >= memberLevelPriceDifference)
            ) {
                // postValue is used because this runs on an IO thread, where setValue is not
                // allowed.
                isLoading.postValue(true)

                paymentMethodDefaultEntity.code
                    .let {
                        // Suspends until the server prices the amount with this method's code; a
                        // failed call gives null, and then no method is chosen.
                        calculatePaymentMethod(
                            amount = memberLevelPriceDifference,
                            code = it
                        )
                    }.also {
                        isLoading.postValue(false)
                    }?.let { calculatePaymentMethod ->
                        PaymentMethodActivity.SelectPaymentMethodData(
                            paymentScenariosType = paymentScenariosType,
                            amount = calculatePaymentMethod.amount,
                            code = paymentMethodDefaultEntity.code,
                            usePaymentType = paymentMethodDefaultEntity.usePaymentType,
                            paymentName = paymentMethodDefaultEntity.paymentTitle,
                            paymentType = paymentMethodDefaultEntity.paymentType,
                            limitAmount = paymentMethodDefaultEntity.limitAmount,
                            fee = paymentMethodDefaultEntity.fee,
                            totalAmount = calculatePaymentMethod.totalAmount
                        )
                    }
            } else {
                // Uses the account balance when it covers the difference. Example: balance "5" and
                // difference 2.0 give an entry with amount 2.0 and totalAmount 2.0, with no server
                // pricing.
                try {
                    if (entityGetMember?.member_accountbalance?.toDouble()
                            ?.let { accountBalance -> accountBalance >= memberLevelPriceDifference } == true
                    ) {
                        PaymentMethodViewModel.paymentMethodOfAccountBalance.let {
                            PaymentMethodActivity.SelectPaymentMethodData(
                                paymentScenariosType = paymentScenariosType,
                                amount = memberLevelPriceDifference,
                                code = it.code,
                                usePaymentType = it.usePaymentType,
                                paymentName = it.paymentTitle,
                                paymentType = it.paymentType,
                                limitAmount = it.limitAmount,
                                fee = it.fee,
                                totalAmount = memberLevelPriceDifference
                            )
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
        }
    }

    /**
     *
     * @param amount Double
     * @param code String: 支付方式代碼
     * @return CalculatePaymentMethodEntity?
     */
    private suspend fun calculatePaymentMethod(
        amount: Double,
        code: String
    ): CalculatePaymentMethodEntity? {
        // Turns the callback call into a suspend call: each listener outcome resumes the coroutine
        // once, success with the parsed entity and failure or error with null.
        return suspendCancellableCoroutine { continuation ->
            serverApiRepository.calculatePaymentMethod(amount, code) {
                object : OnCallServerListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        continuation.resume(CalculatePaymentMethodEntity(result))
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
    }

    /**
     * Outcome of changeMemberLevel for the view. failedMessage is set only on failure and
     * paymentData only on success.
     */
    data class ChangeMemberLevelState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val paymentData: PaymentData?
    ) {
        /**
         * payUrl stays empty for account-balance payments and carries the returned QR-code URL for
         * third-party payments.
         */
        data class PaymentData(
            val paymentType: PaymentType,
            val payUrl: String = ""
        )
    }

    /**
     * Snapshot of the level screen: memberLevel is the member's current level id, the list's
     * isSelected flag marks the target level, and selectPaymentMethodData is the chosen payment
     * method or null.
     */
    data class DepositData(
        val memberLevel: String,
        val entityDepositList: EntityDepositList,
        val selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData?
    ) {
        enum class MemberLevelState {
            UPGRADE,
            DOWNGRADE,
            UNCHANGED,
            UNKNOWN
        }

        /**
         * Looks up the item whose id equals memberLevel, which is the member's level at load time.
         */
        fun getNowMemberLevel(): EntityDepositList.ListItem? {
            return entityDepositList.items.find { it.id == memberLevel }
        }

        /**
         * Returns the first item flagged isSelected, or null when none is flagged.
         */
        fun getSelectItem(): EntityDepositList.ListItem? {
            return entityDepositList.items.find { it.isSelected }
        }

        fun getMemberLevelState(): MemberLevelState {
            val targetMemberId = getSelectItem()?.id?.toDouble()
            val nowMemberId = getNowMemberLevel()?.id?.toDouble()

            return if (targetMemberId != null && nowMemberId != null) {
                if (targetMemberId > nowMemberId) {
                    MemberLevelState.UPGRADE
                } else if (targetMemberId < nowMemberId) {
                    MemberLevelState.DOWNGRADE
                } else {
                    MemberLevelState.UNCHANGED
                }
            } else {
                MemberLevelState.UNKNOWN
            }
        }

        /**
         * 計算會員等級差異
         *
         * @return Double
         */
        fun calculateMemberLevelPriceDifference(): Double {
            // Returns the selected id minus the current id, parsed as numbers, or -1.0 when either
            // item is missing. Example: "3" and "1" give 2.0, the amount used for payment above.
            val targetMemberId = getSelectItem()?.id?.toDouble()
            val nowMemberId = getNowMemberLevel()?.id?.toDouble()

            return if (targetMemberId != null && nowMemberId != null) {
                (targetMemberId - nowMemberId)
            } else {
                -1.0
            }
        }

        /**
         * Mirrors the checks in changeMemberLevel, so the view can enable submit only when that
         * call would send a request.
         */
        fun canSubmit(): Boolean {
            return when (getMemberLevelState()) {
                MemberLevelState.UPGRADE -> {
                    getSelectItem() != null && selectPaymentMethodData != null
                }

                MemberLevelState.DOWNGRADE -> {
                    getSelectItem() != null
                }

                else -> {
                    false
                }
            }
        }
    }
}
