/*
 * Drives an item detail screen: it fetches the item, the member, messages, sellers and wish-list
 * changes through ServerApiRepository, and exposes their results as LiveData state. Each request
 * gets a callback object built with this model, so results come back through those callbacks
 * rather than return values. Every resume calls retry, so init must set itemId before the owner
 * reaches onResume. Two PreciseCountdown instances share the model: one ticks an auction's
 * remaining time, the other re-runs retry silently. The seller toggles read the current block and
 * favourite state to choose between add and remove, and need sellerId to be set first.
 */
package com.telnotor.sha.viewmodel

import android.text.format.DateUtils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.data.remote.entity.EntityShopItemRelated
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SellerOrderType
import com.telnotor.sha.enumeration.SellerSortType
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.PreciseCountdown
import com.telnotor.sha.utility.ToolsUtil

import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

class ItemDetailModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {

    companion object {
        /**
         * Page size for getMyMessage, which always asks for page 1.
         */
        private const val DEFAULT_LIMIT_VALUE = 30
    }

    /**
     * Set to true only in getShopItemDetail, and only when the caller asks for a visible loading
     * state.
     */
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val failedMessageUseSnackbar = MutableLiveData<String>()
    /**
     * Both startRemainTimeTask and isShowPurchaseNotes read this state, and they only log while it
     * or its entity is null.
     */
    val entityShopItemDetailState = MutableLiveData<EntityShopItemDetailState>()
    val entityShopItemRelatedState = MutableLiveData<EntityShopItemRelatedState>()
    /**
     * setSellerByBlack does nothing until this holds a value, because it picks remove or create
     * from isBlack.
     */
    val blockListState = MutableLiveData<BlockListState>()
    /**
     * Like blockListState, this must hold a value before setSellerByFavorites has any effect.
     */
    val isAddSellerFavorite = MutableLiveData<Boolean>()
    val addWishListState = MutableLiveData<AddWishListState>()
    val deleteWishListState = MutableLiveData<DeleteWishListState>()
    val myMessageState = MutableLiveData<MyMessageState>()

    /**
     * isExpired treats a missing value as not expired.
     */
    val remainingTimeState = MutableLiveData<RemainingTimeState>()

    /**
     * Both countdowns are disposed in onCleared.
     */
    private var countDownReload: PreciseCountdown? = null
    private var countDown: PreciseCountdown? = null

    data class EntityShopItemDetailState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val entityShopItemDetail: EntityShopItemDetail?,
        val deliveryWayOnShippingEntity: DeliveryWayOnShippingEntity?
    )

    data class EntityShopItemRelatedState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val entityShopItemRelated: EntityShopItemRelated?
    )

    data class BlockListState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val sellerId: String,
        val isBlack: Boolean
    )

    data class AddWishListState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val pid: String
    )

    data class DeleteWishListState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val pid: String
    )

    data class MyMessageState(
        val isAllRead: Boolean
    )

    data class RemainingTimeState(
        val dayText :String,
        val timeText: String,
        val totalSeconds: Int,
        val remainingSeconds: Int,
        val isExpired: Boolean
    )

    /**
     * ItemId.
     */
    var itemId: String = ""
        /**
         * Only init writes this, and getShopItemDetail and getDeliveryWayOnShipping read it.
         */
        private set

    var sellerId: String? = null
        /**
         * Every seller request logs a warning and sends nothing while this is null.
         */
        internal set

    /**
     * Fixed value, sent with every seller, wish-list and delivery request.
     */
    val platformType: PlatformType = PlatformType.YAHOO_AUCTION_JP

    /**
     * Set to true in startCountDownReload and never reset in this class.
     */
    internal var isReloading = false

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each resume refetches everything and shows the loading state again.
        retry(true)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Disposing first stops pending ticks from calling retry or updating state on a cleared model.
     */
    override fun onCleared() {
        countDown?.dispose()
        countDownReload?.dispose()
        super.onCleared()
    }

    fun init(itemId: String) {
        this.itemId = itemId
    }

    /**
     * Member and message requests are skipped when logged out, but the item detail is always
     * requested.
     */
    fun retry(isShowLoading: Boolean) {
        getMember()
        getMyMessage()
        getShopItemDetail(isShowLoading)
    }

    fun startRemainTimeTask() {
        when (val entityShopItemDetail = entityShopItemDetailState.value?.entityShopItemDetail) {
            null -> {
                Timber.w("entityShopItemDetail is null.")
            }

            else -> {

                // Disposing the old countdown keeps repeated calls from running two timers at
                // once.
                countDown?.dispose()

                val startTime = ToolsUtil.getRemainMillis(entityShopItemDetail.item.startTimeLocal)
                val endTime = ToolsUtil.getRemainMillis(entityShopItemDetail.item.endTimeLocal)

                // The total span is in whole seconds, and a negative span is clamped to zero; for
                // example, a startTime of 1,000,000 and an endTime of 4,600,000 give a delta of
                // 3600.
                val delta = ((endTime - startTime) / 1000).toInt().coerceAtLeast(0)
                // The countdown runs for the end time's millis, and its initialTime carries the
                // full span.
                countDown = RemainingTimeCountdown(
                    millisInFuture = endTime,
                    initialTime = delta,
                    model = this
                )
                countDown?.start()
            }
        }
    }

    fun isExpired(): Boolean {
        // Returns false when no remaining-time state has been published yet.
        return remainingTimeState.value?.isExpired == true
    }

    internal fun startCountDownReload() {
        isReloading = true
        // Runs for 15 minutes and calls retry about every 30 seconds without the loading
        // indicator.
        countDownReload = object : PreciseCountdown(
            15 * DateUtils.MINUTE_IN_MILLIS,
            30 * DateUtils.SECOND_IN_MILLIS
        ) {
            override fun onTick(timeLeft: Long) {
                retry(isShowLoading = false)
            }

            // Nothing happens at the end, so polling simply stops after 15 minutes.
            override fun onFinished() {
            }
        }
        countDownReload?.start()
    }

    fun setSellerByBlack() {
        blockListState.value?.let {
            // The toggle is chosen from the last known block state: a blocked seller is removed
            // and an unblocked one is added.
            when (it.isBlack) {
                true -> removeSellerByBlack()
                false -> createSellerByBlack()
            }
        }
    }

    fun setSellerByFavorites() {
        isAddSellerFavorite.value?.let {
            // A true value removes the seller from favourites, and false adds it.
            when (it) {
                true -> removeSellerByFavorites()
                false -> addSellerByFavorites()
            }
        }
    }

    fun isShowPurchaseNotes(): Boolean {
        return when (val entityShopItemDetail = entityShopItemDetailState.value?.entityShopItemDetail) {
            null -> {
                Timber.w("entityShopItemDetail is null.")
                false
            }

            else -> {
                // Returns true only when the flag is set and at least one warning tip exists.
                entityShopItemDetail.isShowWarningTip && entityShopItemDetail.warningTips.isNotEmpty()
            }
        }
    }

    fun addWishList(pid: String) {
        serverApiRepository.addWishList(
            memberId = AuthInfo.mId,
            pid = pid,
            platformType = platformType,
            onCallServerListener = { AddWishListCallback(this, pid) }
        )
    }

    fun deleteWishList(pid: String) {
        serverApiRepository.deleteWishList(
            memberId = AuthInfo.mId,
            itemIds = listOf(pid),
            platformTypeList = listOf(platformType),
            onCallServerListener = { DeleteWishListCallback(this, pid) }
        )
    }

    private fun getMember() {
        if (AuthInfo.isLogin()) {
            // The repository is called only when AuthInfo reports a login.
            serverApiRepository.getMember { GetMemberCallback() }
        }
    }

    private fun getMyMessage() {
        if (AuthInfo.isLogin()) {
            serverApiRepository.getMyMessage(
                AuthInfo.mId, 1, DEFAULT_LIMIT_VALUE, "", { GetMyMessageCallback(this) }
            )
        }

    }

    private fun getShopItemDetail(isShowLoading: Boolean) {
        // This uses postValue, so it may be called off the main thread.
        if (isShowLoading) isLoading.postValue(true)
        serverApiRepository.getItem(itemId) { ShopItemDetailListener(this) }
    }

    internal fun createHistoryViewProduct(entityShopItemDetail: EntityShopItemDetail) {

        entityShopItemDetail.item.apply {
            // Falls back to an empty string when the item has no images.
            val picUrl = img.firstOrNull() ?: ""
            serverApiRepository.createHistoryViewProduct(
                aucorder_itemid = auctionID,
                aucorder_title = title,
                aucorder_img = picUrl,
                aucorder_categoryid = categoryID,
                aucorder_endtime = endTimeLocal,
                bidCount = bids,
                onCallServerListener = { CreateHistoryViewProductCallback() }
            )
        }
    }

    internal fun getSellerList() {
        // The field is copied into a local so the smart cast to non-null holds for the callback.
        when (val sellerId = sellerId) {
            null -> {
                Timber.w("Value is null. sellerId: $sellerId")
            }

            else -> {
                serverApiRepository.getSellerList(
                    memberId = AuthInfo.mId,
                    platformType = platformType,
                    sellerSortType = SellerSortType.PLATFORM_TYPE,
                    sellerOrderType = SellerOrderType.ASC,
                    onCallServerListener = { GetSellerListCallback(this, sellerId) }
                )
            }
        }
    }

    private fun createSellerByBlack() {
        when (val sellerId = sellerId) {
            null -> Timber.w("sellerId is null.")
            else ->
                serverApiRepository.createSellerByBlackList(
                    AuthInfo.mId, sellerId, platformType, "", { CreateSellerByBlackCallback(this) }
                )
        }
    }

    private fun removeSellerByBlack() {
        when (val sellerId = sellerId) {
            null -> Timber.w("sellerId is null.")
            else -> {
                serverApiRepository.removeSellerByBlackList(
                    AuthInfo.mId,
                    sellerId,
                    platformType,
                    { RemoveSellerByBlackListener(this) }
                )
            }
        }
    }

    /**
     * Unlike the other seller calls, this request does not send memberId, and the callback gets
     * sellerId to match against the result.
     */
    internal fun getSellerByBlockList() {
        when (val sellerId = sellerId) {
            null -> {
                Timber.w("sellerId is null.")
            }

            else -> {
                serverApiRepository.getSellerByBlockList(
                    platformType, { GetSellerByBlockListCallback(this, sellerId) }
                )
            }
        }
    }

    private fun addSellerByFavorites() {
        when (val sellerId = sellerId) {
            null -> {
                Timber.w("sellerId is null.")
            }

            else -> {
                // Adds this seller to the member's seller list; the result goes to
                // AddSellerByFavoritesCallback.
                serverApiRepository.createSellerList(
                    AuthInfo.mId, sellerId, platformType, { AddSellerByFavoritesCallback(this) }
                )
            }
        }
    }

    private fun removeSellerByFavorites() {
        when (val sellerId = sellerId) {
            null -> {
                Timber.w("sellerId is null.")
            }

            else -> {
                // One seller and one platform are wrapped in lists for a call that removes several
                // at once.
                serverApiRepository.removeSeller(
                    AuthInfo.mId,
                    listOf(sellerId),
                    listOf(platformType),
                    { RemoveSellerByFavoritesListener(this) }
                )
            }
        }
    }

    internal fun getRelated(cataid: String) {
        // The category id comes from the caller, and the result goes to GetRelatedCallback.
        serverApiRepository.getRelated(cataid) { GetRelatedCallback(this) }
    }

    internal suspend fun getDeliveryWayOnShipping(): DeliveryWayOnShippingEntity? {
        // Suspends until the callback built from the continuation resumes it, and that result may
        // be null.
        return suspendCancellableCoroutine { continuation ->
            serverApiRepository.getDeliveryWayOnShipping(
                platformType, itemId, DeliveryWayOnShippingCallbackFactory(continuation)
            )
        }
    }
}
