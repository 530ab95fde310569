/*
 * Loads a logged-in user's wish list for shopping platforms and exposes it to the UI through
 * LiveData, after first fetching the JPY exchange rate. Control runs from a filter choice through
 * retry to the exchange-rate request, and a positive rate starts a coroutine that pulls every page
 * of the wish list under a mutex. The callback-based repository call is wrapped in a suspending
 * function so each page is awaited before the next is asked for. The combined list is filtered by
 * the selected platform on the main thread. isLoading and failedMessage report progress and
 * errors, and a null failedMessage marks an error that has no server message.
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
import com.telnotor.sha.enumeration.PlatformCategory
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

class FavoritePurchasingAgentViewModel(private val serverApiRepository: ServerApiRepository)
    : ViewModel(), DefaultLifecycleObserver {
    companion object {
        const val DEFAULT_PAGE_VALUE = 1
        /**
         * Page size for wish-list requests; a page shorter than this ends paging.
         */
        const val DEFAULT_LIMIT_VALUE = 30
    }
    /**
     * Set only from a positive rate returned by the server; it stays null until the first
     * successful fetch.
     */
    var exchangeRate: Double? = null
        private set
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val filterPlatformType = MutableLiveData<FilterPlatformType>()
    val products = MutableLiveData<List<ProductWishEntity.Product>>()
    /**
     * The unfiltered result of the last complete load, kept so products can be derived from it by
     * platform.
     */
    var allProducts: List<ProductWishEntity.Product> = emptyList()
        private set

    /**
     * A null platformType stands for the "all platforms" entry; isSelected is changed in place by
     * setPlatformTypeByShoppingCategory.
     */
    data class FilterPlatformType(val platformType: PlatformType?, var isSelected: Boolean = false)
    private var currentPage: Int = DEFAULT_PAGE_VALUE
    /**
     * Lets only one full paged load run at a time, because the loop shares currentPage.
     */
    private val wishListMutex = Mutex()
    /**
     * The first entry is always the null "all" entry, followed by every active platform in the
     * shopping category.
     */
    val filterPlatformTypes: List<FilterPlatformType>

    /**
     * Sent with every wish-list request; it is assigned only in init, so the filter selection
     * changes the local filtering and not this request value.
     */
    private var platformType: PlatformType
    init {
        val list = mutableListOf<FilterPlatformType>().also { it.add(FilterPlatformType(null)) }
        list.addAll(PlatformType.getActivityOfPlatformType().filter { it.platformCategory == PlatformCategory.SHOPPING }
                .map { FilterPlatformType(it) })
        filterPlatformTypes = list.toList()
        // Falls back to YAHOO_SHOPPING_JP when no active shopping platform exists, so the field is
        // never left unset.
        platformType = filterPlatformTypes.firstOrNull { it.platformType != null }?.platformType
                ?: PlatformType.YAHOO_SHOPPING_JP
    }

    /**
     * Selecting the null "all" entry on create starts the first load through retry.
     */
    override fun onCreate(owner: LifecycleOwner) {
        setPlatformTypeByShoppingCategory(null)
    }

    fun retry() {
        getExchangeRate()
    }

    fun setPlatformTypeByShoppingCategory(platformType: PlatformType?) {
        if (platformType == null || platformType.platformCategory == PlatformCategory.SHOPPING) {
            // Exactly the matching entry becomes selected; with null, only the "all" entry
            // matches.
            filterPlatformTypes.forEach { it.isSelected = it.platformType == platformType }
            // A shopping platform that is not in filterPlatformTypes leaves every entry
            // unselected, so nothing is published and no load starts.
            filterPlatformTypes.find { it.isSelected }?.let {
                filterPlatformType.value = it
                retry()
            }
        }else Timber.w("$platformType is not PlatformCategory of ${PlatformCategory.SHOPPING}")
    }

    /**
     * The exchange rate is always fetched again before the wish list, so each retry refreshes
     * both.
     */
    private fun getExchangeRate() {
        isLoading.value = true
        serverApiRepository.getExchangeRate(CurrencyType.JPY) {
            object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {
                    try {
                        ExchangeRateEntity(result).exchangeRate.let {
                            // A rate of zero or less stops the chain without setting
                            // failedMessage, so the UI only sees loading end.
                            if (it > 0) {
                                exchangeRate = it
                                getAllWishList()
                            }
                            else {
                                isLoading.value = false
                                Timber.w("exchangeRate less than or equal to 0 ")
                            }
                        }
                    } catch (e: Exception) {
                        // Parsing errors are reported like onError, with a null message.
                        Timber.e(e)
                        isLoading.value = false
                        failedMessage.value = null
                    }
                }

                /**
                 * A server-side failure passes its message to the UI.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    failedMessage.value = null
                }

            }
        }
    }

    private fun getAllWishList() {
        // When logged out nothing is requested and loading simply ends, leaving products
        // unchanged.
        if(AuthInfo.isLogin()){
            isLoading.value = true
            viewModelScope.launch(Dispatchers.IO) { wishListMutex.withLock {
                // Loads run one at a time. Every reload starts again from the first page and
                // builds a fresh list, so earlier results are never mixed in.
                currentPage = DEFAULT_PAGE_VALUE
                val allProducts = mutableListOf<ProductWishEntity.Product>()
                var isEndPage = false
                // Keep requesting pages until the last page has been reached
                while(!isEndPage){
                    // Suspends until the repository reports this page, then the loop decides
                    // whether to continue.
                    val wishListState = getWishList()
                    if (wishListState.isSuccess) {
                        wishListState.productWishEntity?.let {
                            allProducts.addAll(it.products)
                        }
                        // For example, 30 items on a page asks for the next page, while 12 items
                        // ends the loop.
                        wishListState.isEndPage?.let { isEndPage = it }
                    }else {
                        // Loading ends first, as its observer hides the error view.
                        withContext(Dispatchers.Main){ isLoading.value = false }
                        if(wishListState.failedMessage == null){
                            withContext(Dispatchers.Main){
                                failedMessage.postValue(null)
                            }
                        }else {
                            withContext(Dispatchers.Main){
                                failedMessage.postValue(wishListState.failedMessage)
                            }

                        }
                        // Leaving here discards pages collected so far, so allProducts and
                        // products keep their previous values.
                        return@launch
                    }
                }
                withContext(Dispatchers.Main){
                    this@FavoritePurchasingAgentViewModel.allProducts = allProducts
                    // When a platform is selected only products whose platformId maps to it are
                    // shown; the "all" entry shows the whole list.
                    products.value =
                        if(filterPlatformType.value?.platformType != null)
                            this@FavoritePurchasingAgentViewModel.allProducts.filter { product ->
                                filterPlatformType.value?.platformType ==
                                        PlatformType.getPlatformType(product.platformId)
                            } else this@FavoritePurchasingAgentViewModel.allProducts
                    isLoading.value = false
                }
            } }
        } else isLoading.value = false
    }

    /**
     * Result of one page request; isEndPage and productWishEntity are null whenever isSuccess is
     * false.
     */
    data class ProductWishState constructor(
        val isSuccess: Boolean, val productWishEntity: ProductWishEntity?,
        val isEndPage: Boolean?, val failedMessage: String?
    )

    private suspend fun getWishList(): ProductWishState {
        /**
         * Each of the three result callbacks resumes the continuation once, so the caller and the
         * mutex wait until one of them fires.
         */
        return suspendCoroutine{ continuation ->
            serverApiRepository.getWishList(
                AuthInfo.mId,
                platformType,
                currentPage,
                DEFAULT_LIMIT_VALUE
            ) {
                object : OnCallServerListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        val productWishEntity = ProductWishEntity(result)
                        // The page advances only on success, so a failed page is requested again
                        // from the first page on the next full reload.
                        currentPage++
                        continuation.resume(ProductWishState(
                            isSuccess = true,
                            productWishEntity = productWishEntity,
                            isEndPage = (productWishEntity.products.size < DEFAULT_LIMIT_VALUE)
                                    || productWishEntity.products.isEmpty(),
                            failedMessage = null)
                        )
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        continuation.resume(ProductWishState(isSuccess =  false, failedMessage = message,
                            isEndPage = null, productWishEntity = null))
                    }

                    override fun onError(message: String) {
                        // onError carries no message to the UI, unlike onFailed.
                        continuation.resume(ProductWishState(isSuccess =  false, failedMessage = null,
                            isEndPage = null, productWishEntity = null))
                    }

                }
            }
        }
    }


}
