/*
 * Backs a screen that lists a member's saved wish-list products and deletes the chosen ones, and
 * exposes the results through LiveData. init stores an optional platform filter and calls retry,
 * which first fetches the JPY exchange rate. Only a positive rate leads on to getAllWishList,
 * which pages through the server list on an IO coroutine and publishes the filtered products.
 * deleteProduct removes items one at a time on IO and then calls retry, so the list reloads
 * starting from the rate. Each server callback becomes a suspend result through suspendCoroutine,
 * and isLoading is set true at the start of each chain and false where it ends.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.ExchangeRateEntity
import com.telnotor.sha.data.remote.entity.ProductWishEntity
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

class DeleteFavoritePurchasingAgentViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(), DefaultLifecycleObserver {

    /**
     * Stays null until a rate above zero arrives; a zero, negative or unparsable rate leaves the
     * previous value in place.
     */
    var exchangeRate: Double? = null
        private set
    /**
     * When null, the loaded products are not filtered, and getWishList requests the
     * YAHOO_SHOPPING_JP platform by default.
     */
    private var selectPlatformType: PlatformType? = null

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val products = MutableLiveData<List<ProductWishEntity.Product>>()
    val deleteState = MutableLiveData<DeleteState>()
    /**
     * Page number sent with the next wish-list request; it is only read and advanced while
     * wishListMutex is held, because getWishList is only awaited inside that lock.
     */
    private var currentPage = 1
    /**
     * Serializes full reloads so that two overlapping calls cannot interleave their page counters
     * or product lists.
     */
    private val wishListMutex = Mutex()


    /**
     * Outcome of one removal; failedMessage carries server text only from onFailed, and is null
     * for onError and for products whose platformId maps to no PlatformType.
     */
    data class DeleteState(
        val isSuccess: Boolean,
        val failedMessage: String?
    )

    /**
     * Outcome of one wish-list page; productWishEntity and isEndPage are null whenever isSuccess
     * is false.
     */
    data class ProductWishState(
        val isSuccess: Boolean,
        val productWishEntity: ProductWishEntity?,
        val isEndPage: Boolean?,
        val failedMessage: String?
    )

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * The filter is stored before loading starts because both getWishList and the filtering step
     * in getAllWishList read selectPlatformType.
     */
    fun init(platformType: PlatformType?) {
        selectPlatformType = platformType
        retry()
    }

    /**
     * Reloads from the exchange rate onward, so the wish list is never fetched again without a
     * fresh positive rate.
     */
    fun retry() {
        loadExchangeRate()
    }

    fun deleteProduct(products: List<ProductWishEntity.Product>) {
        isLoading.value = true
        viewModelScope.launch(context = Dispatchers.IO) {
            // Removals run one after another, because each removeProduct suspends until its
            // callback resumes it.
            products.forEachIndexed { index, product ->
                val result = removeProduct(product = product)
                if (result.isSuccess) {
                    // Success is published only for the final product: with three products, items
                    // 0 and 1 succeed without any update, and item 2's result goes to deleteState.
                    if (index == products.lastIndex) {
                        withContext(context = Dispatchers.Main) {
                            this@DeleteFavoritePurchasingAgentViewModel.deleteState.value = result
                            this@DeleteFavoritePurchasingAgentViewModel.isLoading.value = false
                            // retry sets isLoading back to true at once through loadExchangeRate,
                            // so the indicator stays on while the list reloads.
                            retry()
                        }
                    }
                } else {
                    // A failed removal publishes its own state and starts a reload at that point.
                    withContext(context = Dispatchers.Main) {
                        this@DeleteFavoritePurchasingAgentViewModel.deleteState.value = result
                        this@DeleteFavoritePurchasingAgentViewModel.isLoading.value = false
                        retry()
                    }
                }
            }
        }
    }

    /**
     * Wraps the callback-based removeWishByProduct in a suspend call that resumes with a single
     * DeleteState.
     */
    private suspend fun removeProduct(product: ProductWishEntity.Product) =
        suspendCoroutine<DeleteState> { continuation ->
            val platformType = PlatformType.getPlatformType(platformId = product.platformId)
            // The platform comes from each product's own platformId, not from selectPlatformType,
            // so a product from any platform can be removed.
            if (platformType != null) {
                serverApiRepository.removeWishByProduct(
                    memberId = AuthInfo.mId,
                    itemId = product.itemId,
                    platformType = platformType,
                    onCallServerListener = {
                        object : OnCallServerListener {
                            override fun onFinish() {
                                super.onFinish()
                            }

                            override fun onStart() {
                                super.onStart()
                            }

                            override fun onSuccessful(result: JSONObject) {
                                continuation.resume(DeleteState(isSuccess = true, failedMessage = null))
                            }

                            override fun onFailed(message: String, statusCode: StatusCode) {
                                continuation.resume(DeleteState(isSuccess = false, failedMessage = message))
                            }

                            override fun onError(message: String) {
                                continuation.resume(DeleteState(isSuccess = false, failedMessage = null))
                            }

                        }
                    }
                )
            } else {
                // With no matching platform, no request is sent and the removal counts as failed
                // with no message.
                Timber.w("platformType is null.")
                continuation.resume(DeleteState(isSuccess = false, failedMessage = null))
            }
        }

    private fun loadExchangeRate() {
        isLoading.value = true
        // The rate is always requested for JPY, whatever platform is selected.
        serverApiRepository.getExchangeRate(currencyType = CurrencyType.JPY) {
            object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    try {
                        val response = ExchangeRateEntity(response = result)
                        val exchangeRate = response.exchangeRate
                        // Only a positive rate goes on to load the wish list; otherwise loading
                        // ends and no failure message is published.
                        if (exchangeRate > 0) {
                            this@DeleteFavoritePurchasingAgentViewModel.exchangeRate = exchangeRate
                            getAllWishList()
                        } else {
                            Timber.w("exchangeRate less than or equal to 0 ")
                            this@DeleteFavoritePurchasingAgentViewModel.isLoading.value = false
                        }
                    } catch (e: Exception) {
                        // A parse failure publishes a null message, the same signal that onError
                        // sends.
                        Timber.e(e)
                        this@DeleteFavoritePurchasingAgentViewModel.isLoading.value = false
                        this@DeleteFavoritePurchasingAgentViewModel.failedMessage.value = null
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    // These handlers assign value directly, which LiveData allows only on the main
                    // thread.
                    this@DeleteFavoritePurchasingAgentViewModel.isLoading.value = false
                    this@DeleteFavoritePurchasingAgentViewModel.failedMessage.value = message
                }

                override fun onError(message: String) {
                    this@DeleteFavoritePurchasingAgentViewModel.isLoading.value = false
                    this@DeleteFavoritePurchasingAgentViewModel.failedMessage.value = null
                }
            }
        }
    }

    private fun getAllWishList() {
        // When not logged in nothing is requested, and loading ends.
        if (AuthInfo.isLogin()) {
            isLoading.value = true
            // The whole reload holds wishListMutex, so a second reload waits until this one has
            // published its products.
            viewModelScope.launch(context = Dispatchers.IO) { wishListMutex.withLock {
                // Reloads run one at a time. This is reset so every full reload starts from page
                // one. getWishList advances it after each successful page.
                currentPage = 1
                var isStop = false
                val productList = ArrayList<ProductWishEntity.Product>()
                // With 65 saved items, pages 1 and 2 return 30 each and page 3 returns 5, which is
                // below the limit, so the loop stops holding 65 products.
                while (!isStop) {
                    val state = getWishList()
                    if (state.isSuccess) {
                        state.productWishEntity?.let {
                            productList.addAll(it.products)
                        }
                        val isEndPage = state.isEndPage
                        if (isEndPage != null) {
                            isStop = isEndPage
                        }
                    } else {
                        // Any failed page ends the loop; the server message, or null for errors,
                        // goes to failedMessage.
                        val failedMessage = state.failedMessage
                        if (failedMessage != null) {
                            withContext(context = Dispatchers.Main) {
                                this@DeleteFavoritePurchasingAgentViewModel.failedMessage.postValue(
                                    failedMessage
                                )
                            }
                        } else {
                            withContext(context = Dispatchers.Main) {
                                this@DeleteFavoritePurchasingAgentViewModel.failedMessage.postValue(
                                    null
                                )
                            }
                        }
                        isStop = true
                    }
                }
                // Products from pages fetched before a failure are still published, so a failure
                // partway through leaves a partial list on screen.
                withContext(context = Dispatchers.Main) {
                    // 対象のプラットフォームのみを抽出する。
                    val targetPlatformProductList =
                        selectPlatformType?.let {
                            // When a filter is set, products whose platformId maps to no
                            // PlatformType are dropped.
                            productList.filter { product ->
                                PlatformType.getPlatformType(platformId = product.platformId)
                                    ?.equals(selectPlatformType) ?: false
                            }
                        } ?: productList
                    this@DeleteFavoritePurchasingAgentViewModel.products.value =
                        targetPlatformProductList
                    this@DeleteFavoritePurchasingAgentViewModel.isLoading.value = false
                }
            } }
        } else {
            isLoading.value = false
        }
    }

    /**
     * Requests the page at currentPage and resumes with a ProductWishState.
     */
    private suspend fun getWishList() = suspendCoroutine<ProductWishState> { continuation ->
        val platformType = selectPlatformType ?: PlatformType.YAHOO_SHOPPING_JP
        // Page size; a page shorter than this marks the end of the list.
        val limit = 30
        serverApiRepository.getWishList(
            memberId = AuthInfo.mId,
            currentPage = currentPage,
            limit = limit,
            platformType = platformType,
            onCallServerListener = {
                object : OnCallServerListener {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        val productWishEntity =
                            ProductWishEntity(response = result)
                        // Only successful pages advance the counter, and getAllWishList resets it
                        // to 1 before every reload.
                        currentPage += 1
                        // With exactly 60 items, page 2 is full, so page 3 is requested and its
                        // empty result ends the loop; the isEmpty test is already covered by size
                        // < limit.
                        val isEndPage =
                            productWishEntity.products.size < limit ||
                                    productWishEntity.products.isEmpty()
                        continuation.resume(
                            ProductWishState(
                                isSuccess = true,
                                productWishEntity = productWishEntity,
                                isEndPage = isEndPage,
                                failedMessage = null
                            )
                        )
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        continuation.resume(
                            ProductWishState(
                                isSuccess = false,
                                productWishEntity = null,
                                isEndPage = null,
                                failedMessage = message
                            )
                        )
                    }

                    /**
                     * Errors resume with a null message, unlike onFailed, which passes the server
                     * text through.
                     */
                    override fun onError(message: String) {
                        continuation.resume(
                            ProductWishState(
                                isSuccess = false,
                                productWishEntity = null,
                                isEndPage = null,
                                failedMessage = null
                            )
                        )
                    }

                }
            }
        )
    }
}
