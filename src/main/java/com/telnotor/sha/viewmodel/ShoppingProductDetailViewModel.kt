/*
 * Loads one shopping product from a remote API and then sends follow-up requests for the seller's
 * favorite and block status, whether the item is on the wish list, the cart badge count and unread
 * messages. Each result is published through its own LiveData. init must run before the first
 * onResume, because onResume starts loading and every request reads platformType and itemId. Two
 * listener-based repository calls, delivery info and wish-list pages, are wrapped as suspending
 * functions. The seller id read from the detail response is shared state: the seller favorite and
 * block calls need it, and each toggle fetches status again instead of flipping a local flag.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.data.remote.entity.EntityBlockList
import com.telnotor.sha.data.remote.entity.ItemManageNumberEntity
import com.telnotor.sha.data.remote.entity.MyMessageEntity
import com.telnotor.sha.data.remote.entity.ProductWishEntity
import com.telnotor.sha.data.remote.entity.SellerListEntity
import com.telnotor.sha.data.remote.entity.ShoppingProductDetailEntity
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SellerOrderType
import com.telnotor.sha.enumeration.SellerSortType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

/**
 * Also registered as a lifecycle observer, so the owner's resume events drive data loading through
 * onResume.
 */
class ShoppingProductDetailViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(), DefaultLifecycleObserver {
    companion object {
        /**
         * Page size for wish-list paging and the message request; a wish-list page with fewer
         * items than this counts as the last page.
         */
        private const val DEFAULT_LIMIT_VALUE = 30
    }

    /**
     * Assigned only by init; reading it earlier throws UninitializedPropertyAccessException, which
     * every server call here would hit.
     */
    lateinit var platformType: PlatformType
        private set
    lateinit var itemId: String
        private set
    /**
     * Stays null until a parsed detail response carries a seller; every seller favorite and block
     * method returns early while it is null.
     */
    var sellerId: String? = null
        private set

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val myMessageState = MutableLiveData<MyMessageState>()
    /**
     * Holds the server's message on a failed detail load and null for transport errors or an
     * unparseable response.
     */
    val shoppingProductFailedMessage = MutableLiveData<String?>()
    val shoppingProductDetailData = MutableLiveData<ShoppingProductDetailData>()
    val isAddSellerFavorite = MutableLiveData<Boolean>()
    val blockListState = MutableLiveData<BlockListState>()
    val isAddProductFavorite = MutableLiveData<Boolean>()
    /**
     * Error channel used by the seller favorite and block actions; null means an error with no
     * server message.
     */
    val failedMessageUseSnackbar = MutableLiveData<String?>()
    val shopCartBadgeNumber = MutableLiveData<Int>()
    val isLoadingByAddItemInShopCart = MutableLiveData<Boolean>()
    /**
     * First is whether the add succeeded, second is the server message on an onFailed result,
     * otherwise null.
     */
    val isAddItemInShopCart = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * isSuccess is false when the block-list request failed; isBlack is then false as well, so
     * isBlack alone cannot tell "not blocked" from "unknown".
     */
    data class BlockListState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val sellerId: String,
        val isBlack: Boolean
    )

    data class ShoppingProductDetailData(
        val shoppingProductDetailEntity: ShoppingProductDetailEntity?,
        val deliveryWayOnShippingEntity: DeliveryWayOnShippingEntity?
    )

    data class MyMessageState(
        val isAllRead: Boolean
    )

    /**
     * Result of one wish-list page: on success isEndPage is set and failedMessage is null; on
     * failure the entity and isEndPage are null.
     */
    data class ProductWishState(
        val isSuccess: Boolean,
        val productWishEntity: ProductWishEntity?,
        val isEndPage: Boolean?,
        val failedMessage: String?
    )

    /**
     * Stays -1 until init stores the caller's value; it is only stored and exposed here, never
     * read within this class.
     */
    var index = -1
        private set
    /**
     * Next wish-list page to request; reset to 1 at the start of each full scan and incremented
     * only after a page succeeds.
     */
    private var currentPage = 1
    /**
     * Serialises getAllWishList scans so two runs cannot interleave their currentPage resets and
     * increments.
     */
    private val wishListMutex = Mutex()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Reloads the product and the message state on every resume, so changes made on other screens
     * show up when the user comes back.
     */
    override fun onResume(owner: LifecycleOwner) {

        getShoppingProductDetail()
        getMyMessage()
    }

    /**
     * Has to be called before the owner reaches resumed; it sets the keys that onResume's requests
     * depend on.
     */
    fun init(platformType: PlatformType, itemId: String, index: Int) {
        this.platformType = platformType
        this.itemId = itemId
        this.index = index
    }

    /**
     * On success it first waits for delivery info on the IO dispatcher, then switches to Main to
     * parse and publish. The loading flag is only cleared after both results are ready.
     */
    fun getShoppingProductDetail() {
        isLoading.value = true
        serverApiRepository.getShoppingProductDetail(AuthInfo.mId,
            platformType,
            itemId,
            {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        viewModelScope.launch(Dispatchers.IO) {
                            // Suspends until the delivery request resolves; it yields null on
                            // failure, so a delivery error never blocks the product data.
                            val deliveryWayOnShippingEntity = getDeliveryWayOnShipping()

                            withContext(Dispatchers.Main) {
                                isLoading.value = false
                                shoppingProductDetailData.value = try {
                                    val shoppingProductDetailEntity = ShoppingProductDetailEntity(result)
                                    // sellerId has to be set before the two seller calls below,
                                    // because both return at once when it is null.
                                    shoppingProductDetailEntity.seller?.let { sellerId = it.id }

                                    // These calls run inside try because they need the parsed
                                    // seller, but they start before shoppingProductDetailData is
                                    // assigned.
                                    getSellerList()
                                    getSellerByBlockList()
                                    getItemManageNumber()

                                    ShoppingProductDetailData(
                                        shoppingProductDetailEntity,
                                        deliveryWayOnShippingEntity
                                    )
                                } catch (e: Exception) {
                                    Timber.e(e)
                                    // A parse failure is reported like a transport error, with a
                                    // null message, and still publishes a data object whose fields
                                    // are both null.
                                    shoppingProductFailedMessage.value = null
                                    ShoppingProductDetailData(null, null)
                                }

                                // Placed after the assignment above so getAllWishList reads the
                                // new entity. If parsing failed the entity is null and it only
                                // logs a warning.
                                getAllWishList()
                            }
                        }
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.value = false
                        shoppingProductFailedMessage.value = message
                    }

                    override fun onError(message: String) {
                        isLoading.value = false
                        shoppingProductFailedMessage.value = null
                    }
                }
            })
    }

    /**
     * Does nothing until getSellerList has published a status, which needs a login and a known
     * seller. A successful toggle does not change the flag directly; it fetches the seller list
     * again.
     */
    fun setSellerByFavorites() {
        val isAddSellerFavoriteValue = isAddSellerFavorite.value ?: return

        if (isAddSellerFavoriteValue) {
            removeSellerByFavorites()
        } else {
            addSellerByFavorites()
        }
    }

    /**
     * Toggles using the last block-list result; after a failed lookup isBlack is false, so this
     * tries to create a block entry.
     */
    fun setSellerByBlack() {
        val blockListStateValue = blockListState.value ?: return

        if (blockListStateValue.isBlack) {
            removeSellerByBlack()
        } else {
            createSellerByBlack()
        }
    }

    /**
     * Both the loaded product and a known wish status are needed; the status only comes from
     * getAllWishList, which runs only when logged in.
     */
    fun setProductFavorite() {
        val shoppingProductDetailEntity = shoppingProductDetailData.value?.shoppingProductDetailEntity
        val isAddProductFavorite = this.isAddProductFavorite.value

        if (shoppingProductDetailEntity == null || isAddProductFavorite == null) {
            Timber.w("shoppingProductDetailEntity or isAddProductFavorite is null.")
            return
        }

        // The wish list is keyed by the product's auctionId, which getAllWishList also compares
        // against itemId on listed products.
        if (isAddProductFavorite) {
            serverApiRepository.removeWishByProduct(
                AuthInfo.mId,
                shoppingProductDetailEntity.auctionId,
                platformType,
                {
                    object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            // Qualified with the outer class because the local val of the same
                            // name shadows the LiveData.
                            this@ShoppingProductDetailViewModel.isAddProductFavorite.value = false
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessage.value = message
                        }

                        override fun onError(message: String) {
                            failedMessage.value = null
                        }
                    }
                }
            )
        } else {
            serverApiRepository.addWishByProduct(
                AuthInfo.mId,
                shoppingProductDetailEntity.auctionId,
                platformType,
                {
                    object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            this@ShoppingProductDetailViewModel.isAddProductFavorite.value = true
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessage.value = message
                        }

                        override fun onError(message: String) {
                            failedMessage.value = null
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns without setting any state when the user is not logged in, so callers get no loading
     * or result event in that case.
     */
    fun addItemByShopCart(quantity: Int, memo: String, productSpec: String) {
        if (!AuthInfo.isLogin()) {
            return
        }

        isLoadingByAddItemInShopCart.value = true
        serverApiRepository.addItemByShopCart(
            AuthInfo.mId,
            itemId,
            quantity,
            memo,
            productSpec,
            platformType,
            {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        isAddItemInShopCart.value = true to null
                        isLoadingByAddItemInShopCart.value = false
                        // Refreshes the cart badge so the count includes the item just added.
                        getItemManageNumber()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isAddItemInShopCart.value = false to message
                        isLoadingByAddItemInShopCart.value = false
                    }

                    override fun onError(message: String) {
                        isAddItemInShopCart.value = false to null
                        isLoadingByAddItemInShopCart.value = false
                    }
                }
            }
        )
    }

    /**
     * Fetches the user's saved sellers for this platform in ascending platform order and publishes
     * whether the current seller is among them. Nothing is requested when logged out, so
     * isAddSellerFavorite stays unset.
     */
    internal fun getSellerList() {
        if (sellerId == null) {
            Timber.w("Value is null. sellerId: $sellerId")
            return
        }

        if (AuthInfo.isLogin()) {
            serverApiRepository.getSellerList(
                AuthInfo.mId,
                platformType,
                SellerSortType.PLATFORM_TYPE,
                SellerOrderType.ASC,
                {
                    object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            val sellerListEntity = SellerListEntity(result)
                            // The lambda reads the sellerId field at callback time, so the match
                            // is against whatever seller is current when the response arrives.
                            val item = sellerListEntity.sellerItems.find { it.id == sellerId }
                            isAddSellerFavorite.value = item != null
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessageUseSnackbar.value = message
                        }

                        override fun onError(message: String) {
                            failedMessageUseSnackbar.value = null
                        }
                    }
                }
            )
        }
    }

    /**
     * Uses the same refresh pattern as the other seller actions: after success it fetches both
     * favorite and block status again, so both LiveData values come from the server.
     */
    private fun addSellerByFavorites() {
        if (sellerId == null) {
            Timber.w("Value is null. sellerId: $sellerId")
            return
        }

        serverApiRepository.createSellerList(
            AuthInfo.mId,
            sellerId!!,
            platformType,
            {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        getSellerList()
                        getSellerByBlockList()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        failedMessageUseSnackbar.value = message
                    }

                    override fun onError(message: String) {
                        failedMessageUseSnackbar.value = null
                    }
                }
            }
        )
    }

    /**
     * The let parameter shadows the field with a non-null copy that is fixed when the call is
     * made.
     */
    private fun createSellerByBlack() {
        sellerId?.let { sellerId ->
            serverApiRepository.createSellerByBlackList(
                AuthInfo.mId,
                sellerId,
                platformType,
                "",
                {
                    object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            getSellerList()
                            getSellerByBlockList()
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessageUseSnackbar.value = message
                        }

                        override fun onError(message: String) {
                            failedMessageUseSnackbar.value = null
                        }
                    }
                }
            )
        } ?: run { Timber.w("sellerId is null.") }
    }

    private fun removeSellerByBlack() {
        sellerId?.let { sellerId ->
            serverApiRepository.removeSellerByBlackList(
                AuthInfo.mId,
                sellerId,
                platformType,
                {
                    object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            getSellerList()
                            getSellerByBlockList()
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessageUseSnackbar.value = message
                        }

                        override fun onError(message: String) {
                            failedMessageUseSnackbar.value = null
                        }
                    }
                }
            )
        } ?: run { Timber.w("sellerId is null.") }
    }

    /**
     * Copies the field into a local so the callbacks all report the same non-null seller id, even
     * if the field changes while the request is running.
     */
    internal fun getSellerByBlockList() {
        val sellerId = this.sellerId
        if (sellerId == null) {
            Timber.w("Value is null. sellerId: $sellerId")
            return
        }

        if (AuthInfo.isLogin()) {
            serverApiRepository.getSellerByBlockList(
                platformType,
                {
                    object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            val blockListEntity = EntityBlockList(result)
                            // Blocked means the seller id appears anywhere in the returned block
                            // list for this platform.
                            val isBlack = blockListEntity.itemList.any { it.id == sellerId }
                            blockListState.value = BlockListState(
                                true,
                                null,
                                sellerId,
                                isBlack
                            )
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            blockListState.value = BlockListState(
                                false,
                                message,
                                sellerId,
                                false
                            )
                        }

                        override fun onError(message: String) {
                            blockListState.value = BlockListState(false, null, sellerId, false)
                        }
                    }
                }
            )
        }
    }

    /**
     * Removal is sent as single-element lists of seller ids and platforms, paired by position.
     */
    private fun removeSellerByFavorites() {
        if (sellerId == null) {
            Timber.w("Value is null. sellerId: $sellerId")
            return
        }

        serverApiRepository.removeSeller(
            AuthInfo.mId,
            listOf(sellerId!!),
            listOf(platformType),
            {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        getSellerList()
                        getSellerByBlockList()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        failedMessageUseSnackbar.value = message
                    }

                    override fun onError(message: String) {
                        failedMessageUseSnackbar.value = null
                    }
                }
            }
        )
    }

    /**
     * Needs the loaded product; when the product failed to parse or has not loaded yet, the method
     * only logs.
     */
    internal fun getAllWishList() {
        val shoppingProductDetailEntity = shoppingProductDetailData.value?.shoppingProductDetailEntity ?: run {
            Timber.w("shoppingProductDetailEntity is null.")
            return
        }

        if (AuthInfo.isLogin()) {
            // The whole scan runs under the mutex on the IO dispatcher; getWishList suspends for
            // each page, so pages are fetched one after another.
            viewModelScope.launch(Dispatchers.IO) { wishListMutex.withLock {
                // Collect every page of the wish list, then check whether this product is in it
                currentPage = 1

                val productList = arrayListOf<ProductWishEntity.Product>()
                var isEndPage = false

                // Loops until a page reports the end or a request fails. For example, 45 wished
                // items with a limit of 30 means page 1 returns 30 (continue) and page 2 returns
                // 15 (stop).
                while (isEndPage.not()) {
                    val productWishState = getWishList()
                    if (productWishState.isSuccess) {
                        // Products from every successful page are collected, so items beyond the
                        // first page are still found.
                        productWishState.productWishEntity?.let { productList.addAll(it.products) }

                        // A success without an isEndPage value is treated as "more pages" so the
                        // loop continues.
                        isEndPage = productWishState.isEndPage ?: false
                    } else if (productWishState.failedMessage != null) {
                        // Any failure ends the scan; the check below still runs on the pages
                        // gathered so far, so the item can show as not wished.
                        isEndPage = true
                        withContext(Dispatchers.Main) {
                            failedMessage.postValue(productWishState.failedMessage)
                        }
                    } else {
                        isEndPage = true
                        withContext(Dispatchers.Main) {
                            failedMessage.postValue(null)
                        }
                    }
                }

                // Compares each wished item's itemId with the product's auctionId, the same id the
                // add and remove wish calls send.
                val product = productList.find { it.itemId == shoppingProductDetailEntity.auctionId }
                withContext(Dispatchers.Main) {
                    isAddProductFavorite.value = product != null
                }
            } }
        }
    }

    /**
     * Turns the listener callback into a suspending result for one page; each callback path
     * resumes exactly once, so the caller always continues.
     */
    private suspend fun getWishList(): ProductWishState {
        return suspendCoroutine { continuation ->
            serverApiRepository.getWishList(
                AuthInfo.mId,
                platformType,
                currentPage,
                DEFAULT_LIMIT_VALUE,
                {
                    object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            val productWishEntity = ProductWishEntity(result)

                            // Advanced only on success, so a failed page is never skipped by a
                            // later scan's numbering; getAllWishList resets it anyway.
                            currentPage++
                            val isEndPage = productWishEntity.products.size < DEFAULT_LIMIT_VALUE
                                    || productWishEntity.products.isEmpty()
                            continuation.resume(ProductWishState(true, productWishEntity, isEndPage, null))
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            continuation.resume(ProductWishState(false, null, null, message))
                        }

                        override fun onError(message: String) {
                            continuation.resume(ProductWishState(false, null, null, null))
                        }
                    }
                }
            )
        }
    }

    /**
     * Only onSuccessful is overridden, so a failed badge request leaves shopCartBadgeNumber at its
     * previous value.
     */
    internal fun getItemManageNumber() {
        if (AuthInfo.isLogin()) {
            serverApiRepository.getItemManageNumber(AuthInfo.mId, {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        val entity = ItemManageNumberEntity(result)
                        shopCartBadgeNumber.value = entity.cart
                    }
                }
            })
        }
    }

    /**
     * Requests the first page of messages only to read the unread count; failures are ignored and
     * myMessageState keeps its last value.
     */
    private fun getMyMessage() {
        if (!AuthInfo.isLogin()) {
            return
        }

        serverApiRepository.getMyMessage(
            AuthInfo.mId,
            1,
            DEFAULT_LIMIT_VALUE,
            "",
            {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        val myMessageEntity = MyMessageEntity(result)
                        // isAllRead is true only when the unread count is exactly zero.
                        myMessageState.value = MyMessageState(myMessageEntity.unreadCount == 0)
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                    }

                    override fun onError(message: String) {
                    }
                }
            }
        )
    }

    /**
     * Cancellable suspension, so cancelling viewModelScope also cancels the wait; every failure
     * path resolves to null instead of throwing.
     */
    internal suspend fun getDeliveryWayOnShipping(): DeliveryWayOnShippingEntity? {
        return suspendCancellableCoroutine { continuation ->
            serverApiRepository.getDeliveryWayOnShipping(platformType, itemId, {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        continuation.resume(DeliveryWayOnShippingEntity(result))
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        continuation.resume(null)
                    }

                    override fun onError(message: String) {
                        continuation.resume(null)
                    }
                }
            })
        }
    }
}
