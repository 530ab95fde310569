/*
 * Loads a member's special deposit level, the list of levels and the payment options, then lets
 * the user change level and pay any difference. Loading is one chain started on lifecycle
 * creation: getMember, then getDepositList, then getPaymentInfo, then selectDepositItem.
 * selectDepositItem works out a default payment method on the IO dispatcher and writes it back
 * into depositData on the main thread. changeMemberLevel sends the chosen level through
 * updateLevel or setDepositLevel, depending on direction and payment type, and publishes the
 * outcome in changeMemberLevelState. The cached member and payment info must be loaded before the
 * default method is computed, and a version counter drops stale default results.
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

/**
 * Acts as a lifecycle observer, so loading begins when the owner it is registered with reaches
 * onCreate.
 */
class AccountUpgradeSpecialViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(), DefaultLifecycleObserver {
    /**
     * Set true when the load chain starts and stays true through all three requests; it goes false
     * only when getPaymentInfo finishes or an earlier step fails.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Gets the server message on onFailed but is set to null on onError, so observers must handle
     * a null error text.
     */
    val failedMessage = MutableLiveData<String>()
    /**
     * Null until the deposit list arrives; after that it is only replaced with copies, so
     * observers always receive a new object.
     */
    val depositData = MutableLiveData<DepositData>()
    val changeMemberLevelState = MutableLiveData<ChangeMemberLevelState>()

    /**
     * Read by getDefaultPaymentMethod for isPaymentDefault and the account balance, so it must be
     * loaded before selectDepositItem runs.
     */
    private var entityGetMember: EntityGetMember? = null
    private var paymentInfoEntity: PaymentInfoEntity? = null
    /**
     * Bumped by each selectDepositItem and setSelectPaymentMethodData call. Example: an automatic
     * lookup takes version 1, the user then picks a method (version 2), and when the lookup
     * returns, 1 != 2, so its result is dropped.
     */
    private var selectPaymentMethodVersion = 0
    private val serviceDepositType = ServiceDepositType.SPECIAL
    private val paymentScenariosType = PaymentScenariosType.SECURITY_DEPOSIT

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    fun retry() {
        getMember()
    }

    /**
     * 選擇存服務費項目。
     */
    fun selectDepositItem() {
        depositData.value?.also {
            // Captured before the coroutine starts so the main-thread block can tell whether a
            // newer selection or a manual choice arrived while it waited.
            val version = ++selectPaymentMethodVersion
            viewModelScope.launch(Dispatchers.IO) {
                // May suspend on a server round trip through calculatePaymentMethod; returns null
                // when no default applies.
                val selectPaymentMethodData = getDefaultPaymentMethod()

                // The copy is built from the current value on the main thread, because setValue is
                // main-thread only; a method set meanwhile, or a newer selection, is kept.
                withContext(Dispatchers.Main) {
                    if (version != selectPaymentMethodVersion) return@withContext
                    depositData.value = (depositData.value ?: it).copy(selectPaymentMethodData = selectPaymentMethodData)
                }
            }
        } ?: run {
            Timber.w("depositData is null.")
        }
    }

    /**
     * 設定欲存入的付款方式。
     */
    fun setSelectPaymentMethodData(selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData) {
        depositData.value?.also {
            // Invalidates any pending automatic lookup so that this manual choice is not
            // overwritten when that lookup finishes.
            selectPaymentMethodVersion++
            depositData.value = it.copy(selectPaymentMethodData = selectPaymentMethodData)
        } ?: run {
            Timber.w("depositData is null.")
        }
    }

    /**
     * 取得支付的費用與方式。
     */
    fun getExtraData(): PaymentMethodActivity.SelectPaymentMethodData? {
        // Returns null when there is no data or no selected item; otherwise returns the chosen
        // method, or a placeholder when none has been chosen.
        depositData.value?.let { depositData ->
            depositData.getSelectItem()?.let {
                return depositData.selectPaymentMethodData ?: run {
                    // The placeholder charges the account balance with zero fee and totals; its
                    // amount is the id difference. For example, current "3" and selected "5" give
                    // 2.0.
                    PaymentMethodActivity.SelectPaymentMethodData(
                        paymentScenariosType = paymentScenariosType,
                        amount = depositData.calculateMemberLevelPriceDifference(),
                        code = "",
                        usePaymentType = PaymentType.ACCOUNT_BALANCE,
                        paymentName = "",
                        paymentType = "",
                        limitAmount = 0.0,
                        fee = 0.0,
                        totalAmount = 0.0,
                    )
                }
            } ?: run {
                Timber.w("selectItem is null.")
                return null
            }
        } ?: run {
            Timber.w("depositData is null.")
            return null
        }
    }

    /**
     * 變更會員等級。
     */
    fun changeMemberLevel() {
        depositData.value?.also {
            // Direction is decided by comparing level ids; UNCHANGED and UNKNOWN fall through to
            // the logging branch.
            when (it.getMemberLevelState()) {
                DepositData.MemberLevelState.UPGRADE -> {
                    val findSelectedItem = it.getSelectItem()
                    if (findSelectedItem != null) {
                        // An upgrade without a chosen payment method sends nothing and is only
                        // logged.
                        it.selectPaymentMethodData?.also { selectPaymentMethodData ->
                            val depositId = findSelectedItem.id

                            // Account balance goes to updateLevel; third-party payment goes to
                            // setDepositLevel with the method's paymentType string as the channel
                            // id.
                            when (selectPaymentMethodData.usePaymentType) {
                                PaymentType.ACCOUNT_BALANCE -> {
                                    doChangeLevelOnAccountBalance(
                                        depositId = depositId,
                                    )
                                }
                                PaymentType.THIRD_PARTY_PAYMENT -> {
                                    doChangeLevelOnThirdPartyPayment(
                                        depositId = depositId,
                                        allPayId = selectPaymentMethodData.paymentType
                                    )
                                }
                            }
                        } ?: run {
                            Timber.w("selectPaymentMethodData is null.")
                        }
                    } else {
                        Timber.w("findSelectedItem is null.")
                    }
                }

                // A downgrade needs no payment method and always uses the updateLevel request.
                DepositData.MemberLevelState.DOWNGRADE -> {
                    val findSelectedItem = it.getSelectItem()
                    if (findSelectedItem != null) {
                        doChangeLevelOnAccountBalance(
                            depositId = findSelectedItem.id,
                        )
                    } else {
                        Timber.w("findSelectedItem is null.")
                    }
                }

                else -> {
                    Timber.w("Not define action. memberLevelState: ${it.getMemberLevelState()}")
                }
            }
        } ?: run {
            Timber.w("depositData is null")
        }
    }

    /**
     * 取得會員資訊。
     */
    private fun getMember() {
        // Cleared by the last step of the chain or by any failure callback.
        isLoading.value = true

        serverApiRepository.getMember(
            onCallServerListener = { object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    EntityGetMember(result)
                        .also {
                            entityGetMember = it

                            // member_specialseller is treated as the id of the current level and
                            // is matched against the deposit list items.
                            getDepositList(memberLevel = it.member_specialseller)
                        }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    failedMessage.value = message
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    // Unlike onFailed, the error text is discarded here.
                    failedMessage.value = null
                    isLoading.value = false
                }

            } }
        )
    }

    /**
     * 取得存款清單。
     */
    private fun getDepositList(memberLevel: String) {
        serverApiRepository.getDepositList(
            serviceDepositType = serviceDepositType,
            onCallServerListener = { object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    val entityDepositList = EntityDepositList(result)

                    // Marks the current level as selected. The initial state is therefore
                    // UNCHANGED with a difference of 0, and canSubmit is false until another item
                    // is selected.
                    val findItem =
                        entityDepositList.items.find { item -> item.id == memberLevel }

                    findItem?.also {
                        it.isSelected = true
                    }

                    // Each load resets the chosen payment method to null.
                    depositData.value = DepositData(
                        memberLevel = memberLevel,
                        entityDepositList = entityDepositList,
                        selectPaymentMethodData = null,
                    )

                    // Depends on depositData already being set, because the next step ends in
                    // selectDepositItem, which reads it.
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

            } }
        )
    }

    /**
     * 取得付款方式清單。
     */
    private fun getPaymentInfo() {
        serverApiRepository.getPaymentInfo(
            paymentScenariosType = paymentScenariosType,
            onCallServerListener = { object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    // Must be stored before selectDepositItem so the default-method lookup can
                    // find the default channel.
                    paymentInfoEntity = PaymentInfoEntity(result)

                    isLoading.value = false

                    // Right after loading, the selection equals the current level, so the
                    // difference is 0 and the lookup yields null.
                    selectDepositItem()
                }

                /**
                 * Neither failure path sets failedMessage or calls selectDepositItem, so
                 * paymentInfoEntity keeps its previous value, which is null on the first load.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    isLoading.value = false
                }

            } }
        )
    }

    /**
     * 取得預設的付款方式。
     */
    private suspend fun getDefaultPaymentMethod(): PaymentMethodActivity.SelectPaymentMethodData? {
        // Reads LiveData from the IO dispatcher; the value seen is a snapshot taken when the call
        // starts.
        depositData.value?.also {
            val priceDifference = it.calculateMemberLevelPriceDifference()
            // 差價大於 0 時才需要決定付款方式。
            if (priceDifference > 0f) {
                var data: PaymentMethodActivity.SelectPaymentMethodData? = null

                // When the member has no payment default, data stays null and the user must pick a
                // method manually.
                val isPaymentDefault = entityGetMember?.isPaymentDefault ?: false

                if (isPaymentDefault) {
                    val defaultPaymentMethod = paymentInfoEntity?.getDefaultPaymentMethod()

                    // A default with a limit is used only if the limit covers the difference.
                    // Example: limit 1000.0 and difference 1500.0 fall through to the
                    // account-balance branch.
                    if (defaultPaymentMethod != null &&
                        (!defaultPaymentMethod.hasLimit() || defaultPaymentMethod.limitAmount >= priceDifference)
                    ) {
                        // postValue is used because this runs off the main thread.
                        isLoading.postValue(true)

                        // Suspends until the server callback resumes the coroutine.
                        val calculatePaymentMethodEntity = calculatePaymentMethod(
                            amount = priceDifference,
                            payId = defaultPaymentMethod.code,
                        )

                        isLoading.postValue(false)

                        // A failed calculation leaves data null; on success the server's amount
                        // and totalAmount replace the local difference.
                        calculatePaymentMethodEntity?.also {
                            data = PaymentMethodActivity.SelectPaymentMethodData(
                                paymentScenariosType = paymentScenariosType,
                                amount = it.amount,
                                code = defaultPaymentMethod.code,
                                usePaymentType = defaultPaymentMethod.usePaymentType,
                                paymentName = defaultPaymentMethod.paymentTitle,
                                paymentType = defaultPaymentMethod.paymentType,
                                limitAmount = defaultPaymentMethod.limitAmount,
                                fee = defaultPaymentMethod.fee,
                                totalAmount = it.totalAmount,
                            )
                        }
                    } else {
                        try {
                            val memberAccountBalance =
                                entityGetMember?.member_accountbalance?.toDouble()

                            // Example: balance 200.0 and difference 150.0 produce an
                            // account-balance entry with amount and totalAmount both 150.0 and no
                            // server calculation.
                            if (memberAccountBalance != null && memberAccountBalance >= priceDifference) {
                                val defaultPaymentMethod =
                                    PaymentMethodViewModel.paymentMethodOfAccountBalance

                                data = PaymentMethodActivity.SelectPaymentMethodData(
                                    paymentScenariosType = paymentScenariosType,
                                    amount = priceDifference,
                                    code = defaultPaymentMethod.code,
                                    usePaymentType = defaultPaymentMethod.usePaymentType,
                                    paymentName = defaultPaymentMethod.paymentTitle,
                                    paymentType = defaultPaymentMethod.paymentType,
                                    limitAmount = defaultPaymentMethod.limitAmount,
                                    fee = defaultPaymentMethod.fee,
                                    totalAmount = priceDifference,
                                )
                            }

                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }

                return data
            } else {
                return null
            }
        } ?: run {
            Timber.w("depositData is null.")
            return null
        }
    }

    /**
     * 計算付款方式。
     */
    private suspend fun calculatePaymentMethod(
        amount: Double,
        payId: String,
    ): CalculatePaymentMethodEntity? {
        // Each callback resumes exactly once; failure and error both resume with null, so callers
        // cannot tell them apart.
        return suspendCancellableCoroutine { continuation ->
            val listener = object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    val calculatePaymentMethodEntity = CalculatePaymentMethodEntity(result)

                    continuation.resume(calculatePaymentMethodEntity)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    continuation.resume(null)
                }

                override fun onError(message: String) {
                    continuation.resume(null)
                }
            }

            // Cancelling the coroutine does not cancel this request, because no cancellation
            // handler is registered.
            serverApiRepository.calculatePaymentMethod(
                amount = amount,
                code = payId,
                onCallServerListener = { listener },
            )
        }
    }

    /**
     * 變更會員等級使用會員帳戶餘額繳費。
     */
    private fun doChangeLevelOnAccountBalance(depositId: String) {
        // Used for downgrades and for upgrades paid from the account balance.
        isLoading.value = true

        serverApiRepository.updateLevel(
            levelId = depositId,
            serviceDepositType = serviceDepositType,
            onCallServerListener = { object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    // Success carries only the payment type, so the payUrl stays empty.
                    changeMemberLevelState.value = ChangeMemberLevelState(
                        isSuccess = true,
                        failedMessage = null,
                        paymentData = ChangeMemberLevelState.PaymentData(
                            paymentType = PaymentType.ACCOUNT_BALANCE
                        )
                    )

                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    // Both failure paths report isSuccess false with the message and no payment
                    // data.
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
            } }
        )
    }

    /**
     * 變更會員等級使用第三方支付繳費。
     */
    private fun doChangeLevelOnThirdPartyPayment(depositId: String, allPayId: String) {
        isLoading.value = true

        // Asks the server to start a third-party payment for the target level.
        serverApiRepository.setDepositLevel(
            levelId = depositId,
            serviceDepositType = serviceDepositType,
            paymentType = allPayId,
            onCallServerListener = { object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    // The returned qrcodeUrl becomes payUrl, which the observer needs to direct
                    // the user to the payment.
                    val depositLevelOnPaymentEntity = DepositLevelOnPaymentEntity(result)

                    changeMemberLevelState.value = ChangeMemberLevelState(
                        isSuccess = true,
                        failedMessage = null,
                        paymentData = ChangeMemberLevelState.PaymentData(
                            paymentType = PaymentType.THIRD_PARTY_PAYMENT,
                            payUrl = depositLevelOnPaymentEntity.qrcodeUrl,
                        )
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
            } }
        )
    }

    /**
     * An immutable snapshot of the current level id, the level list and the chosen method. The
     * list items are shared between copies, so their isSelected flags are not copied.
     */
    data class DepositData(
        val memberLevel: String,
        val entityDepositList: EntityDepositList,
        val selectPaymentMethodData: PaymentMethodActivity.SelectPaymentMethodData?,
    ) {
        enum class MemberLevelState {
            UPGRADE, // 升等
            DOWNGRADE, // 降等
            UNCHANGED, // 不變
            UNKNOWN, // 未知
        }

        /**
         * 取得會員等級目前狀態。
         */
        fun getMemberLevelState(): MemberLevelState {
            val findMemberLevelInformation = getNowMemberLevel()
            val findSelectedItem = getSelectItem()

            val selectId = findSelectedItem?.id?.toDouble()
            val nowId = findMemberLevelInformation?.id?.toDouble()

            if (selectId != null && nowId != null) {
                // Example: selected "5" against current "3" gives UPGRADE; "2" against "3" gives
                // DOWNGRADE.
                return if (selectId > nowId) {
                    MemberLevelState.UPGRADE
                } else if (selectId < nowId) {
                    MemberLevelState.DOWNGRADE
                } else {
                    MemberLevelState.UNCHANGED
                }
            } else {
                return MemberLevelState.UNKNOWN
            }
        }

        /**
         * 計算會員等級降次或升次差價。
         */
        fun calculateMemberLevelPriceDifference(): Double {
            val findMemberLevelInformation = getNowMemberLevel()
            val findSelectedItem = getSelectItem()

            val selectId = findSelectedItem?.id?.toDouble()
            val nowId = findMemberLevelInformation?.id?.toDouble()

            if (selectId != null && nowId != null) {
                // Returns the selected id minus the current id as numbers. For example, "5" minus
                // "3" gives 2.0, and "2" minus "3" gives -1.0.
                return selectId - nowId
            }
            // The negative value for a missing level makes getDefaultPaymentMethod skip the
            // lookup.
            return -1.0
        }

        /**
         * 取得會員目前等級資訊。
         */
        fun getNowMemberLevel(): EntityDepositList.ListItem? {
            // Returns the first item whose id equals memberLevel, or null when no item matches.
            return entityDepositList.items.find { item -> item.id == memberLevel }
        }

        /**
         * 取得已選擇之會員等級資訊。
         */
        fun getSelectItem(): EntityDepositList.ListItem? {
            // If several items are flagged, the first one in list order wins.
            return entityDepositList.items.find { item -> item.isSelected }
        }

        /**
         * 判斷是否可以送出。
         */
        fun canSubmit(): Boolean {
            // An upgrade also needs a chosen payment method; a downgrade needs only a selected
            // item.
            return when (getMemberLevelState()) {
                MemberLevelState.UPGRADE -> getSelectItem() != null && selectPaymentMethodData != null
                MemberLevelState.DOWNGRADE -> getSelectItem() != null
                else -> false
            }
        }
    }

    /**
     * Emitted once per level-change request; paymentData is set only on success.
     */
    data class ChangeMemberLevelState(
        val isSuccess: Boolean, // 是否變更成功。
        val failedMessage: String?, // 失敗的訊息。
        val paymentData: PaymentData?, // 付款相依資料。
    ) {
        /**
         * payUrl defaults to empty for account-balance payments and is filled only for third-party
         * payments.
         */
        data class PaymentData(
            val paymentType: PaymentType, // 付款類型。
            val payUrl: String = "", // 第三方付款之付款連結。
        )
    }
}
