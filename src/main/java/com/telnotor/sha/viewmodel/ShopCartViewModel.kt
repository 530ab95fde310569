/*
 * Drives a shopping cart screen: it loads a JPY exchange rate, then the member's cart, and exposes
 * cart contents, totals, edit and quick-cleanup modes and request outcomes through LiveData. As a
 * lifecycle observer, onCreate turns edit mode off and starts the rate-then-cart load; totals can
 * be computed only once both the rate and the cart are present. Selection changes and successful
 * edits call updateProductSelectState to rebuild the totals. Quote-order creation and deletion run
 * in coroutines that await callback-based repository calls through suspendCoroutine, then reload
 * the cart on the main thread. Product flags such as isSelected and isQuickClearSelected are
 * changed in place on the entity held by productOnShopCartEntity.
 */
package com.telnotor.sha.viewmodel

import android.icu.util.Calendar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.BaseEntity
import com.telnotor.sha.data.remote.entity.ExchangeRateEntity
import com.telnotor.sha.data.remote.entity.ProductOnShopCartEntity
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * The initial load starts only from onCreate, so this object must be registered as a lifecycle
 * observer for it to run.
 */
class ShopCartViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {
    // region data class
    /**
     * 快速清理商品，根據商品加入購物車時間，分別列出。
     */
    data class QuickCleanupProduct(
        /**
         * 加入購物車超過1年。
         */
        val addedOverOneYearProducts: List<ProductOnShopCartEntity.Product>,
        /**
         * 加入購物車超過6個月且未滿1年。
         */
        val addedSixToTwelveMonthsProducts: List<ProductOnShopCartEntity.Product>,
        /**
         * 加入購物車6個月以內。
         */
        val addedWithinSixMonthsProducts: List<ProductOnShopCartEntity.Product>
    ) {
        /**
         * 取得快速清理選擇的商品數量。
         *
         * @return 已選擇快速清理的商品數量。
         */
        fun getTotalSelectedQuickCleanup(): Int {
            // Counts only products whose isQuickClearSelected flag is set, for example 2 old, 0
            // middle and 1 recent gives 3. The three lists come from disjoint date ranges of one
            // product list, so no product is counted twice.
            val totalSelectedAddedOverOneYearProducts =
                addedOverOneYearProducts.count { it.isQuickClearSelected }
            val totalSelectedAddedSixToTwelveMonthsProducts =
                addedSixToTwelveMonthsProducts.count { it.isQuickClearSelected }
            val totalSelectedAddedWithinSixMonthsProducts =
                addedWithinSixMonthsProducts.count { it.isQuickClearSelected }
            return totalSelectedAddedOverOneYearProducts + totalSelectedAddedSixToTwelveMonthsProducts + totalSelectedAddedWithinSixMonthsProducts
        }
    }

    /**
     * 紀錄商品勾選並計算相關內容。
     */
    data class ProductSelectState(
        /**
         * 購物車內的所有商品。
         */
        val allProducts: List<ProductOnShopCartEntity.Product>,
        /**
         * 已勾選的商品。
         */
        val selectedProducts: List<ProductOnShopCartEntity.Product>,
        /**
         * 總價。
         */
        val totalPrice: String,
        /**
         * 總價（換算本地貨幣後）。
         */
        val totalPriceByLocal: String
    )

    /**
     * Posted once per deleteProduct run, either after the last product or at the first failure;
     * failedMessage also carries the server message on success.
     */
    data class DeleteProductState(
        /**
         * 是否成功。
         */
        val isSuccess: Boolean,
        /**
         * 失敗原因。
         */
        val failedMessage: String?,
        /**
         * 是否為快速清理所執行。
         */
        val isQuickCleanup: Boolean
    )
    // endregion

    var exchangeRate: Double? = null
        /**
         * Stays null until the rate call returns a positive rate; updateProductSelectState does
         * nothing while it is null.
         */
        private set
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val productOnShopCartEntity = MutableLiveData<ProductOnShopCartEntity>()
    val isEditState = MutableLiveData<Boolean>()
    val isQuickCleanupProductMenu = MutableLiveData<Boolean>()
    val quickCleanupProduct = MutableLiveData<QuickCleanupProduct>()
    /**
     * First is success; second is the server message on success or failure, and null after
     * onError.
     */
    val editProductState = MutableLiveData<Pair<Boolean, String?>>()
    /**
     * Same shape as editProductState, filled from the suspend createQuoteOrder result.
     */
    val createQuoteOrderState = MutableLiveData<Pair<Boolean, String?>>()
    val deleteProductState = MutableLiveData<DeleteProductState>()
    val productSelectState = MutableLiveData<ProductSelectState>()

    // region override
    override fun onCreate(owner: LifecycleOwner) {
        // On the first call isEditState has no value, so this sets it to DEFAULT_EDIT_STATE and
        // closes the quick cleanup menu.
        changeEditState()
        retry()
    }
    // endregion

    fun retry() {
        // Reloads from the exchange rate onward; the cart is fetched only after a positive rate
        // arrives.
        fetchExchangeRate()
    }

    /**
     * 切換編輯狀態，離開編輯時一併關閉快速清理選單。
     */
    fun changeEditState() {
        // Toggles the current value; with no value yet it falls back to DEFAULT_EDIT_STATE instead
        // of toggling, so the first call yields false.
        isEditState.value = isEditState.value?.not() ?: DEFAULT_EDIT_STATE

        when (isEditState.value) {
            false -> isQuickCleanupProductMenu.value = false
            true -> {}
            null -> {}
        }
    }

    /**
     * Outside edit mode (false or no value) the menu is forced closed whatever isShow asks.
     * Opening rebuilds quickCleanupProduct from the current cart, while closing keeps the last
     * grouping.
     */
    fun setShowQuickCleanupProductMenu(isShow: Boolean) {
        when (isEditState.value) {
            true -> {
                isQuickCleanupProductMenu.value = isShow

                when (productOnShopCartEntity.value) {
                    null -> {
                        Timber.w("productOnShopCartEntity is null.")
                    }

                    else -> {
                        when (isShow) {
                            true -> {
                                val products = productOnShopCartEntity.value!!.products
                                // Every product's quick-clear flag is reset on each opening, so
                                // earlier picks do not carry over.
                                products.forEach { product ->
                                    product.isQuickClearSelected = false
                                }
                                // Cutoffs are relative to now: a product added 8 months ago is
                                // before the 6-month cutoff and after the 12-month one, so it
                                // lands in the middle group.
                                val withinSixMonth = Calendar.getInstance().apply {
                                    add(Calendar.MONTH, -6)
                                }.time
                                val oneYear = Calendar.getInstance().apply {
                                    add(Calendar.MONTH, -12)
                                }.time
                                // Products without createDate fail every filter and appear in no
                                // group; a date exactly equal to a cutoff is neither before nor
                                // after it and is also left out.
                                val addedWithinSixMonthsProducts = products.filter { product ->
                                    product.createDate?.after(withinSixMonth) == true
                                }
                                val addedSixToTwelveMonthsProducts = products.filter { product ->
                                    product.createDate?.before(withinSixMonth) == true &&
                                            product.createDate?.after(oneYear) == true
                                }
                                val addedOverOneYearProducts = products.filter { product ->
                                    product.createDate?.before(oneYear) == true
                                }
                                quickCleanupProduct.value = QuickCleanupProduct(
                                    addedOverOneYearProducts,
                                    addedSixToTwelveMonthsProducts,
                                    addedWithinSixMonthsProducts,
                                )
                            }

                            false -> {}
                        }
                    }
                }
            }

            false -> {
                Timber.w("isEditState is false.")
                isQuickCleanupProductMenu.value = false
            }

            null -> {
                Timber.w("isEditState is null.")
                isQuickCleanupProductMenu.value = false
            }
        }
    }

    /**
     * 更新商品勾選狀態與總價。
     */
    fun updateProductSelectState() {
        // Needs both the exchange rate and the cart; if either is missing it only logs and keeps
        // the previous productSelectState.
        when (exchangeRate) {
            null -> {
                Timber.w("exchangeRate or productOnShopCartEntity is null.")
            }

            else -> {
                when (productOnShopCartEntity.value) {
                    null -> {
                        Timber.w("exchangeRate or productOnShopCartEntity is null.")
                    }

                    else -> {
                        val allProducts = productOnShopCartEntity.value!!.products
                        val selectedProducts = allProducts.filter {
                            it.isSelected
                        }
                        var totalPrice = 0.0
                        // Sums price times quantity over selected products, e.g. "12.5" x "2" plus
                        // "3" x "1" gives 28.0, and a rate of 0.5 gives 14.0 local; both are
                        // posted as Double strings such as "28.0", or "0.0" with nothing selected.
                        // A price or quantity that does not parse throws, is logged, and no state
                        // is posted.
                        try {
                            selectedProducts.forEach { product ->
                                totalPrice += product.price.toDouble() * product.quantity.toInt()
                            }

                            val totalPriceByLocal = totalPrice * exchangeRate!!
                            productSelectState.value = ProductSelectState(
                                allProducts,
                                selectedProducts,
                                totalPrice.toString(),
                                totalPriceByLocal.toString()
                            )
                        } catch (exception: Exception) {
                            Timber.e(exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * 全選或全不選商品。
     * */
    fun setSelectedAll(isSelectedAll: Boolean) {
        // Only products whose flag differs are changed; with no cart loaded nothing is changed or
        // recomputed.
        productOnShopCartEntity.value?.let { entity ->
            entity.products.filter { it.isSelected != isSelectedAll }.forEach { product ->
                product.isSelected = isSelectedAll
            }
            updateProductSelectState()
        }
    }

    /**
     * 變更購物車商品資訊。
     */
    fun editProduct(
        cartId: String,
        quantity: Int,
        memo: String
    ) {
        // When not logged in no request is made and editProductState is not updated.
        if (AuthInfo.isLogin()) {
            serverApiRepository.editProductOnShopCart(AuthInfo.mId, cartId, quantity, memo) {
                object : OnCallServerListener {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // The local copy is patched in place (first product with this cartId)
                        // instead of reloading the cart, and totals are then recomputed from it.
                        productOnShopCartEntity.value?.let { entity ->
                            entity.products.firstOrNull { it.cartId == cartId }?.let { product ->
                                product.quantity = quantity.toString()
                                product.memo = memo
                            }
                        }
                        val editProductEntity = BaseEntity(result)
                        editProductState.value = Pair(true, editProductEntity.originMessage)
                        updateProductSelectState()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        editProductState.value = Pair(false, message)
                    }

                    override fun onError(message: String) {
                        editProductState.value = Pair(false, null)
                    }
                }
            }
        }
    }

    fun createQuoteOrder() {
        // Runs on IO so the suspend request can be awaited; LiveData writes are switched to Main.
        viewModelScope.launch(Dispatchers.IO) {
            if (AuthInfo.isLogin()) {
                // With no cart loaded the coroutine ends before loading starts; an empty selection
                // is still sent as an empty list.
                val allProducts = productOnShopCartEntity.value?.products ?: return@launch
                val selectedCartIds =
                    allProducts.filter { it.isSelected }.map { it.cartId }
                withContext(Dispatchers.Main) {
                    isLoading.value = true
                }
                // Suspends until the repository listener resumes with a success flag and message.
                val createQuoteOrderResult = createQuoteOrder(
                    AuthInfo.mId,
                    "selectAll",
                    selectedCartIds
                )
                // isLoading stays true here; it is cleared by the callbacks of the cart reload
                // started right after the result is posted.
                withContext(Dispatchers.Main) {
                    isLoading.value = true
                    createQuoteOrderState.value = createQuoteOrderResult
                    getProductsOnShopCart()
                }
            }
        }
    }

    /**
     * 刪除欲刪除的商品。
     */
    fun deleteProduct() {
        // Deletes one product at a time, awaiting each request before sending the next.
        viewModelScope.launch(Dispatchers.IO) {
            if (AuthInfo.isLogin()) {
                val productOnShopCart = productOnShopCartEntity.value ?: return@launch
                // An open quick cleanup menu switches the targets from checked products to
                // quick-clear picks.
                val isQuickCleanup = isQuickCleanupProductMenu.value == true
                val allProducts = productOnShopCart.products
                val deleteProducts = when (isQuickCleanup) {
                    true -> {
                        allProducts.filter { it.isQuickClearSelected }
                    }

                    false -> {
                        allProducts.filter { it.isSelected }
                    }
                }

                // With no targets the loop body never runs, so no state is posted and isLoading is
                // not changed.
                deleteProducts.forEach { product ->
                    withContext(Dispatchers.Main) {
                        isLoading.value = true
                    }

                    val deleteProductResult = deleteProduct(
                        AuthInfo.mId,
                        product.cartId
                    )

                    withContext(Dispatchers.Main) {
                        isLoading.value = true
                    }

                    // Success is posted only after the last product: with three targets, the first
                    // two successes post nothing and the third posts the state, reloads the cart
                    // and leaves edit mode and the menu.
                    if (deleteProductResult.first && (product == deleteProducts.last())) {
                        withContext(Dispatchers.Main) {
                            deleteProductState.value = DeleteProductState(
                                true,
                                deleteProductResult.second,
                                isQuickCleanup
                            )
                            getProductsOnShopCart()
                            isEditState.value = false // 刪除完成後離開編輯狀態。
                            isQuickCleanupProductMenu.value = false
                        }
                    }

                    // The first failure posts the failure, reloads the cart and ends the
                    // coroutine, so later products are not tried while earlier deletions stay
                    // done.
                    if (!deleteProductResult.first) {
                        withContext(Dispatchers.Main) {
                            deleteProductState.value = DeleteProductState(
                                false,
                                deleteProductResult.second,
                                isQuickCleanup
                            )
                            getProductsOnShopCart()
                        }
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * 取得匯率。
     */
    private fun fetchExchangeRate() {
        // Loading is set before the rate request; it is cleared by the failure paths here or by
        // the cart load that a positive rate starts.
        isLoading.value = true
        serverApiRepository.getExchangeRate(CurrencyType.JPY) {
            object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    try {
                        val exchangeRateEntity = ExchangeRateEntity(result)
                        val currentExchangeRate = exchangeRateEntity.exchangeRate
                        when {
                            // A zero or negative rate is rejected: exchangeRate keeps its previous
                            // value and the cart is not fetched.
                            currentExchangeRate > 0.0 -> {
                                exchangeRate = currentExchangeRate
                                getProductsOnShopCart()
                            }

                            else -> {
                                Timber.w("exchangeRate less than or equal to 0 ")
                                isLoading.value = false
                            }
                        }
                    } catch (exception: Exception) {
                        // A parse failure is logged and reported like an error. Loading ends and
                        // the cart is not loaded.
                        Timber.e(exception)
                        isLoading.value = false
                        failedMessage.value = null
                    }
                }

                /**
                 * onFailed forwards the server message, while onError ignores its message and
                 * posts null.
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

    /**
     * 呼叫後台獲取商品。
     */
    private fun getProductsOnShopCart() {
        // When not logged in no request is made and loading is just cleared.
        if (AuthInfo.isLogin()) {
            isLoading.value = true
            // Passes fixed "cart_createdate" and "asc" arguments with the member id.
            serverApiRepository.getProductsOnShopCart(
                AuthInfo.mId,
                "cart_createdate",
                "asc"
            ) {
                object : OnCallServerListener {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // Replaces the whole entity with a newly parsed one; totals are not
                        // recomputed here.
                        productOnShopCartEntity.value = ProductOnShopCartEntity(result)
                        isLoading.value = false
                    }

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
        } else {
            isLoading.value = false
        }
    }

    /**
     * 建立報價單。
     *
     * @param memberId 會員ID。
     * @param web 固定傳入的分類參數。
     * @param cartId 購物車編號列表。
     * @return <Boolean, String>
     * 參數1：成功或失敗。
     * 參數2：狀態訊息，成功為後台訊息、失敗為錯誤訊息（發生錯誤時為null）。
     */
    private suspend fun createQuoteOrder(
        memberId: String,
        web: String,
        cartId: List<String>
    ) = suspendCoroutine { continuation ->
        serverApiRepository.createQuoteOrder(
            memberId,
            web,
            cartId
        ) {
            // Each outcome callback resumes the continuation once; onStart and onFinish do not
            // resume, so the caller stays suspended until onSuccessful, onFailed or onError runs.
            object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    val createQuoteOrderEntity = BaseEntity(result)
                    continuation.resume(Pair(true, createQuoteOrderEntity.originMessage))
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    continuation.resume(Pair(false, message))
                }

                override fun onError(message: String) {
                    continuation.resume(Pair(false, null))
                }
            }
        }
    }

    /**
     * 刪除單一一筆商品。
     */
    private suspend fun deleteProduct(
        memberId: String,
        cartId: String
    ) = suspendCoroutine { continuation ->
        serverApiRepository.deleteProductOnShopCart(memberId, cartId) {
            // Same bridge as the suspend createQuoteOrder but for one cartId; onError yields
            // (false, null).
            object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    val baseEntity = BaseEntity(result)
                    continuation.resume(Pair(true, baseEntity.originMessage))
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    continuation.resume(Pair(false, message))
                }

                override fun onError(message: String) {
                    continuation.resume(Pair(false, null))
                }
            }
        }
    }

    companion object {
        /**
         * Used when isEditState has never been set, so the screen starts outside edit mode.
         */
        private const val DEFAULT_EDIT_STATE = false
    }
}
