/*
 * Backs a screen that lists the items of one marketplace category. It holds the selected parent
 * category and its subcategories, the sort order, a CommodityFilter and the paging counters, and
 * it publishes results and errors through LiveData. init seeds one selected parent and one
 * selected subcategory, then retry calls getCategory, which loads the parent's children, selects
 * the earlier child again and calls refreshData from ReloadDataEvent. reloadAction fetches item
 * pages through getItemByCategory, which switches to a keyword search when the filter has a
 * keyword. Sort and filter changes end in refreshData, and a found or cleared subcategory choice
 * calls retry.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.CategoryEntity
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.enumeration.ItemCategorySortType
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SortType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Every server call goes through serverApiRepository. Each call takes a trailing lambda that hands
 * back an OnCallServerListener, and that listener's callbacks write the LiveData fields below.
 */
class ItemsByCategoryViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), ReloadDataEvent {
    /**
     * Two-level category selection: firstItemList holds the parent, in practice a single item, and
     * secondItemList holds its children. Selection lives in the isSelected flags, and the code
     * replaces the lists with new ones rather than editing them.
     */
    data class CategoryData(
        val firstItemList: List<Item>,
        val secondItemList: List<Item>,
    ) {
        /**
         * An Item with an empty id and an empty name is the blank row that getCategory adds. The
         * getters below never return it.
         */
        data class Item(
            val id: String,
            val name: String,
            var isSelected: Boolean = false,
        )

        /**
         * 選択中の第一カテゴリーのアイテムを取得する
         *
         * @return　第一アイテム
         */
        fun getSelectedFirstCategoryItem(): Item? {
            /**
             * Only the selection flag and the name are checked here, so a selected parent with an
             * empty id still counts and its id is sent to the category request.
             */
            return firstItemList.firstOrNull { item -> item.isSelected && item.name.isNotEmpty() }
        }

        /**
         * 選択中のカテゴリIDを取得する（第二アイテムを優先し、なければ第一アイテム）
         *
         * @return　カテゴリID
         */
        fun getCategoryId(): String {
            // A selected child takes priority over the parent. With a first list of {10, Books,
            // selected} and a second list of [blank, {11, Comics, selected}], this returns "11".
            // With no child selected, it falls through and returns "10".
            secondItemList.firstOrNull { it.id.isNotEmpty() && it.name.isNotEmpty() && it.isSelected }?.let {
                return it.id
            }
            firstItemList.forEach {
                if (it.id.isNotEmpty() && it.name.isNotEmpty() && it.isSelected) {
                    return it.id
                }
            }

            // Callers receive the empty string unchanged and pass it on as the category id.
            Timber.w("Not find any item.")
            return ""
        }

        /**
         * 選択中のカテゴリ名を取得する（第二アイテムを優先し、なければ第一アイテム）
         *
         * @return　カテゴリ名
         */
        fun getCategoryName(): String {
            // Uses the same checks and order as getCategoryId, so the name always comes from the
            // same item as the id.
            secondItemList.firstOrNull { it.id.isNotEmpty() && it.name.isNotEmpty() && it.isSelected }?.let {
                return it.name
            }
            firstItemList.forEach {
                if (it.id.isNotEmpty() && it.name.isNotEmpty() && it.isSelected) {
                    return it.name
                }
            }

            Timber.w("Not find any item.")
            return ""
        }
    }

    // 全アイテム削除
    override val clearAllItem = MutableLiveData<Boolean>()

    /**
     * Page numbers start at 1. Only a non-empty page in getItemByCategory advances currentPage.
     */
    override val defaultPageValue: Int = 1

    /**
     * Page size sent with every item request.
     */
    override val defaultLimitValue: Int = 30

    override val maximumPageValue: Int = Int.MAX_VALUE

    override val reservedReload: Int = 10

    override var currentPage: Int = defaultPageValue

    override var previousPage: Int = defaultPageValue

    /**
     * Starts unbounded and is lowered to the page number that first came back empty.
     */
    override var maximumPage: Int = maximumPageValue

    val isLoading = MutableLiveData<Boolean>()
    /**
     * Before the first request, isLoading has no value, which counts as not loading.
     */
    override fun isLoadingState(): Boolean = isLoading.value ?: false

    /**
     * Carries failures from the category, favorite and wish calls. onError posts null here instead
     * of a message.
     */
    val failedMessage = MutableLiveData<String?>()

    val categoryData = MutableLiveData<CategoryData?>()

    /**
     * Posted only after a favorite create or remove succeeds, with the new state.
     */
    val hasCollectionCategory = MutableLiveData<Boolean>()

    val currentSortType = MutableLiveData<ItemCategorySortType?>()

    val entityCategoryItem = MutableLiveData<EntityCategoryItem?>()

    /**
     * Row position and add flag from the last wish call that succeeded, so a single row can be
     * updated.
     */
    val hasWishItem = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * Failures of the item list request only. A JSON parse error is posted as the exception text.
     */
    val failedMessageByEntityCategoryItem = MutableLiveData<String?>()

    /**
     * Keeps the ReloadDataEvent default behaviour; the same holds for reloadData below.
     */
    override fun refreshData() {
        super.refreshData()
    }

    override fun reloadData(lastVisibleItemPosition: Int, itemCount: Int) {
        super.reloadData(lastVisibleItemPosition, itemCount)
    }

    /**
     * Set only by init. It picks the sort menu, the wish endpoints and the platform sent with
     * every request.
     */
    var platformType: PlatformType = PlatformType.YAHOO_AUCTION_JP
        private set

    /**
     * 画面の初期アクション
     * @param platformType PlatformType
     * @param firstCategoryId String
     * @param firstCategoryName String
     * @param secondCategoryId String
     * @param secondCategoryName String
     */
    fun init(
        platformType: PlatformType,
        firstCategoryId: String,
        firstCategoryName: String,
        secondCategoryId: String,
        secondCategoryName: String,
    ) {
        this.platformType = platformType
        // Both levels start with one selected item taken from the arguments. getCategoryId prefers
        // the second id if it is non-empty, before retry returns data and after it.
        categoryData.value = CategoryData(
            mutableListOf(
                CategoryData.Item(
                    id = firstCategoryId,
                    name = firstCategoryName,
                    isSelected = true,
                ),
            ),
            mutableListOf(
                CategoryData.Item(
                    id = secondCategoryId,
                    name = secondCategoryName,
                    isSelected = true,
                ),
            ),
        )
        // The sort starts at the first entry of the platform's menu. getItemByCategory reads this
        // value with !!, so it must be non-null before items load.
        currentSortType.value = platformType.sortMenu.firstOrNull()
        // Items are not requested here; they follow only after the category request succeeds.
        retry()
    }

    /**
     * 画面の更新アクション
     */
    override fun reloadAction() {
        // Fetches the next item page for the current selection without reloading the categories.
        getItemByCategory()
    }

    /**
     * 画面の更新アクション
     */
    fun retry() {
        // Reloads the children of the selected parent; on success the item list is refreshed as
        // well.
        getCategory()
    }

    /**
     * カテゴリーの絞り込み選択
     *
     * @param secondCategoryId カテゴリーID
     */
    fun setSecondCategory(secondCategoryId: String) {
        categoryData.value?.let { data ->
            if (secondCategoryId.isNotEmpty()) {
                // The id is looked up among the children loaded last, so an unknown id only logs a
                // warning and nothing reloads.
                data.secondItemList.firstOrNull { it.id == secondCategoryId }
                    ?.let {
                        // Drills down: the chosen child becomes the only selected parent, and its
                        // children are left empty until retry loads them. Choosing "11" under
                        // parent "10" leaves a first list of [{11, selected}] and an empty second
                        // list, so getCategoryId returns "11".
                        categoryData.value =
                            CategoryData(
                                firstItemList = mutableListOf(
                                    CategoryData.Item(
                                        id = it.id,
                                        name = it.name,
                                        isSelected = true,
                                    ),
                                ),
                                secondItemList = mutableListOf(),
                            )
                        retry()
                    }
                    ?: Timber.w("findItem is null. firstCategoryId: $secondCategoryId, secondItemList: ${data.secondItemList}")
            } else {
                // An empty id means the blank entry was chosen, so the subcategory selection is
                // cleared and the current parent's children are reloaded.
                categoryData.value = data.copy(secondItemList = data.secondItemList.map { it.copy(isSelected = false) })
                retry()
            }
        }
            ?: Timber.w("categoryData is null.")
    }

    /**
     * ソートの並び順
     *
     * @param sortType 第一ソートメニュー
     */
    fun setSortType(sortType: SortType) {
        // Tapping a different sort key selects its ascending order first. Tapping the same key
        // again flips the direction.
        currentSortType.value?.let {
            currentSortType.value = when (sortType) {
                SortType.SCORE -> ItemCategorySortType.SCORE

                // With CURRENT_PRICE_ASC active, CURRENT_PRICE gives DESC, and tapping it again
                // gives ASC. From SCORE it gives ASC.
                SortType.CURRENT_PRICE -> {
                    // 選択が異なる場合(昇順)を優先
                    if (it.sortType != sortType) {
                        ItemCategorySortType.CURRENT_PRICE_ASC
                    } else {
                        if (it == ItemCategorySortType.CURRENT_PRICE_ASC) {
                            ItemCategorySortType.CURRENT_PRICE_DESC
                        } else {
                            ItemCategorySortType.CURRENT_PRICE_ASC
                        }
                    }
                }

                SortType.LIST_PRICE -> {
                    // 選択が異なる場合(昇順)を優先
                    if (it.sortType != sortType) {
                        ItemCategorySortType.LIST_PRICE_ASC
                    } else {
                        if (it == ItemCategorySortType.LIST_PRICE_ASC) {
                            ItemCategorySortType.LIST_PRICE_DESC
                        } else {
                            ItemCategorySortType.LIST_PRICE_ASC
                        }
                    }
                }

                SortType.BID_COUNT -> {
                    // 選択が異なる場合(昇順)を優先
                    if (it.sortType != sortType) {
                        ItemCategorySortType.BID_COUNT_ASC
                    } else {
                        if (it == ItemCategorySortType.BID_COUNT_ASC) {
                            ItemCategorySortType.BID_COUNT_DESC
                        } else {
                            ItemCategorySortType.BID_COUNT_ASC
                        }
                    }
                }

                // For end time, SOONEST plays the role of the first order and LATEST the flipped
                // one.
                SortType.END_TIME -> {
                    // 選択が異なる場合(昇順)を優先
                    if (it.sortType != sortType) {
                        ItemCategorySortType.END_TIME_SOONEST
                    } else {
                        if (it == ItemCategorySortType.END_TIME_SOONEST) {
                            ItemCategorySortType.END_TIME_LATEST
                        } else {
                            ItemCategorySortType.END_TIME_SOONEST
                        }
                    }
                }
                else -> {
                    // Sort keys without a mapping fall back to the first menu entry.
                    Timber.w("Not define action. sortType: $sortType")
                    platformType.sortMenu.firstOrNull()
                }
            }
        }
            ?: run {
                // With no current sort, the requested key is ignored and the menu default is used.
                Timber.w("currentSortType is null.")
                currentSortType.value = platformType.sortMenu.firstOrNull()
            }
        // The list is refreshed even when the sort value did not change.
        refreshData()
    }

    /**
     * Starts cleared, and setCommodityFilter replaces it as a whole. Every item request reads its
     * fields.
     */
    private var commodityFilter = CommodityFilter().apply {
        clearData()
    }

    /**
     * Lets the screen show whether any filter differs from the cleared state. It is kept in step
     * only by setCommodityFilter.
     */
    val isDefaultFilterProduct = MutableLiveData(commodityFilter.isDefault())

    /**
     * 絞り込みの変更
     * @param commodityFilter CommodityFilter
     */
    fun setCommodityFilter(commodityFilter: CommodityFilter) {
        this.commodityFilter = commodityFilter
        isDefaultFilterProduct.value = commodityFilter.isDefault()
        refreshData()
    }

    /**
     * カテゴリお気に入り
     */
    fun setAddOrRemoveFavorites() {
        // Does nothing until a page of items has loaded, because entityCategoryItem is null before
        // that and after an empty first page.
        entityCategoryItem.value?.let {
            if (it.hasCollectionInfo) {
                removeCategory()
            } else {
                createCategory()
            }
        }
    }

    /**
     * Wishリスト
     *
     * @param position リストのポジション
     * @param isAdd    追加フラグ
     * @param id       オブジェクトID
     */
    fun setWishList(position: Int, isAdd: Boolean, id: String) {
        // One listener serves whichever of the four wish endpoints is chosen below.
        val callServerListener = object : OnCallServerListener {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                hasWishItem.value = Pair(position, isAdd)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                failedMessage.value = message
            }

            override fun onError(message: String) {
                failedMessage.value = null
            }
        }

        // Auction platforms use the wish list endpoints, and shopping platforms use the
        // per-product endpoints, one for add and one for remove.
        if (isAdd) {
            when (platformType.platformCategory) {
                PlatformCategory.AUCTION -> serverApiRepository.addWishList(
                    AuthInfo.mId,
                    id,
                    platformType,
                ) {
                    callServerListener
                }

                PlatformCategory.SHOPPING -> serverApiRepository.addWishByProduct(
                    AuthInfo.mId,
                    id,
                    platformType,
                ) {
                    callServerListener
                }
            }
        } else {
            when (platformType.platformCategory) {
                // The delete endpoint takes lists, so one id and one platform are wrapped here.
                PlatformCategory.AUCTION -> serverApiRepository.deleteWishList(
                    AuthInfo.mId,
                    listOf(id),
                    listOf(platformType),
                ) {
                    callServerListener
                }

                PlatformCategory.SHOPPING -> serverApiRepository.removeWishByProduct(
                    AuthInfo.mId,
                    id,
                    platformType,
                ) {
                    callServerListener
                }
            }
        }
    }

    /**
     * カテゴリー別の商品の取得
     */
    private fun getItemByCategory() {
        // Every outcome of this listener clears isLoading, so the next page can be requested
        // afterwards.
        val callServerListener = object : OnCallServerListener {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                try {
                    // Parsing may throw JSONException, which the catch below turns into an error
                    // message.
                    val data = EntityCategoryItem(result)
                    if (data.list.isNotEmpty()) {
                        entityCategoryItem.value = data
                        // After pages 1 and 2 return items, currentPage is 3. If page 3 is empty,
                        // maximumPage becomes 3 and currentPage stays at 3.
                        previousPage = currentPage
                        currentPage++
                    } else {
                        maximumPage = currentPage

                        // Only an empty first page clears the result. An empty later page keeps
                        // the items already shown.
                        if (currentPage == defaultPageValue) {
                            entityCategoryItem.value = null
                        }
                    }
                } catch (exception: JSONException) {
                    Timber.e(exception)
                    failedMessageByEntityCategoryItem.value = exception.toString()
                }
                isLoading.value = false
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                failedMessageByEntityCategoryItem.value = message
                isLoading.value = false
            }

            override fun onError(message: String) {
                failedMessageByEntityCategoryItem.value = null
                isLoading.value = false
            }
        }

        // When categoryData is null, nothing is sent and isLoading keeps its value.
        categoryData.value?.let { data ->
            isLoading.value = true
            val categoryId = data.getCategoryId()
            val keyword = commodityFilter.keyword
            // A keyword selects the search endpoint, which is still scoped by categoryId and the
            // same filter fields.
            if (keyword.isNotEmpty()) {
                // 検索文言あり
                serverApiRepository.getItemByKeyword(
                    AuthInfo.mId,
                    currentPage,
                    defaultLimitValue,
                    keyword,
                    null,
                    platformType,
                    categoryId,
                    currentSortType.value!!,
                    commodityFilter.commodityType,
                    commodityFilter.sellerType,
                    commodityFilter.priceType,
                    commodityFilter.minimumPrice,
                    commodityFilter.maximumPrice,
                    commodityFilter.buyNow,
                    commodityFilter.offer,
                    commodityFilter.new,
                    "",
                    commodityFilter.availabilityConvertToHttpParameter,
                ) { callServerListener }
            } else {
                // 検索文言なし
                serverApiRepository.getItemByCategory(
                    AuthInfo.mId,
                    currentPage,
                    defaultLimitValue,
                    categoryId,
                    platformType,
                    currentSortType.value!!,
                    commodityFilter.commodityType,
                    commodityFilter.sellerType,
                    commodityFilter.priceType,
                    commodityFilter.minimumPrice,
                    commodityFilter.maximumPrice,
                    commodityFilter.buyNow,
                    commodityFilter.offer,
                    commodityFilter.new,
                    commodityFilter.availabilityConvertToHttpParameter,
                ) { callServerListener }
            }
        }
            ?: Timber.w("categoryData is null.")
    }

    /**
     * 選択しているカテゴリーのお気に入りを作成
     */
    private fun createCategory() {
        // The favorite is created for the same item that getCategoryId picks, a selected child
        // before the parent.
        categoryData.value?.let { data ->
            val categoryId = data.getCategoryId()
            val categoryName = data.getCategoryName()

            serverApiRepository.createCategory(
                AuthInfo.mId,
                categoryId,
                "Yahoo Auction",
                platformType,
                categoryName,
            ) {
                object : OnCallServerListener {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // The flag is changed in place and entityCategoryItem is not posted again,
                        // so observers learn of the change through hasCollectionCategory.
                        entityCategoryItem.value?.let {
                            it.hasCollectionInfo = true
                        }
                        hasCollectionCategory.value = true
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        failedMessage.value = message
                    }

                    override fun onError(message: String) {
                        failedMessage.value = null
                    }
                }
            }
        }
            ?: Timber.w("categoryData is null.")
    }

    /**
     * 選択しているカテゴリーのお気に入りを削除
     */
    private fun removeCategory() {
        categoryData.value?.let { data ->
            val categoryId = data.getCategoryId()

            // The remove endpoint takes lists; here each holds a single entry.
            serverApiRepository.removeCategory(
                AuthInfo.mId,
                listOf(categoryId),
                listOf(""),
                listOf(platformType),
            ) {
                object : OnCallServerListener {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // Same in-place update as in createCategory, with the flag set to false.
                        entityCategoryItem.value?.let {
                            it.hasCollectionInfo = false
                        }
                        hasCollectionCategory.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        failedMessage.value = message
                    }

                    override fun onError(message: String) {
                        failedMessage.value = null
                    }
                }
            }
        }
            ?: Timber.w("categoryData is null.")
    }

    /**
     * カテゴリーの取得
     */
    private fun getCategory() {
        // A selected parent with a non-empty name is required; otherwise only a warning is logged
        // and no loading starts.
        categoryData.value?.let { data ->
            data.getSelectedFirstCategoryItem()?.let { firstCategoryItem ->
                isLoading.value = true
                serverApiRepository.getCategory(
                    firstCategoryItem.id,
                    platformType,
                ) {
                    object : OnCallServerListener {
                        override fun onFinish() {
                            super.onFinish()
                        }

                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccessful(result: JSONObject) {
                            // JSONの変換
                            val categoryItem = CategoryEntity(result)
                            val secondItemList = mutableListOf<CategoryData.Item>()
                            // The blank first row lets the user pick no subcategory.
                            // setSecondCategory treats its empty id as a reset.
                            secondItemList.add(CategoryData.Item(id = "", name = "", isSelected = false))
                            categoryItem.items.forEach {
                                // A child keeps its selection only when the list from before the
                                // request had the same id selected.
                                secondItemList.add(CategoryData.Item(id = it.id, name = it.name, isSelected = data.secondItemList.any { item -> item.isSelected && item.id == it.id }))
                            }

                            // The copy keeps the selected first list and swaps in a fresh second
                            // list, where the subcategory selected before the load (such as the
                            // second id given to init) stays selected. getCategoryId therefore
                            // returns that subcategory's id, or the first item's id if none was.
                            categoryData.value = data.copy(secondItemList = secondItemList)
                            isLoading.value = false

                            // Called after categoryData is replaced, so the item request reads the
                            // new selection.
                            refreshData()
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            // The current category data is kept, so retry can request it again.
                            failedMessage.value = message
                            isLoading.value = false
                        }

                        override fun onError(message: String) {
                            // As in the other listeners, onError posts null rather than the
                            // message, and loading ends.
                            failedMessage.value = null
                            isLoading.value = false
                        }
                    }
                }
            } ?: Timber.w("firstCategoryItem is null.")
        }
            ?: Timber.w("categoryData is null.")
    }
}
