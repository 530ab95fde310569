/*
 * Loads a paged list of items for one platform, either by search keyword or by browsing a
 * category, and sends wish-list additions and removals for single items. Loading goes through
 * getCategory, which takes the platform's category ID from the app config or else asks the server
 * for categories and uses the first one. It then hands off to the keyword search when a non-empty
 * keyword is set and to the category search otherwise. Both searches send currentPage with a limit
 * of 30, post each non-empty page to entityCategoryItem and advance the page counters, while an
 * empty page fixes maximumPage. Results, failures and the loading flag reach the view only through
 * the LiveData fields, and init sets the platform that every request uses, so it has to come
 * before loading for any platform other than the default.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import com.telnotor.sha.data.remote.entity.CategoryEntity
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.enumeration.ItemCategorySortType
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * 各プラットフォームでカテゴリー（メインのカテゴリー）検索
 * @param serverApiRepository サーバーAPIへの操作
 * @property platformType プラットフォーム種類
 * @property categoryId カテゴリーID
 * @property keyword 検索ワード
 * @property currentSortType 現在のソートタイプ
 * @property currentPage 現在のページ
 * @property previousPage 前のページ
 * @property maximumPage 最大ページ
 * @property isLoading ロード中判定
 * @property failedMessage 取得失敗時のメッセージ
 * @property entityCategoryItem サーバーから取得したItemカテゴリー
 * @property hasWishItem 気になる変更データ（第一の値 データ順番、第二の値 判定）
 * @property failedMessageByEntityCategoryItem ItemCategoryデータ取得失敗メッセージ
 */
class ItemsByMainOnPlatformViewModel(
    private val serverApiRepository: ServerApiRepository,
) : ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    /** プラットフォーム種類 */
    var platformType = PlatformType.YAHOO_AUCTION_JP
        /**
         * Changed only through init(), which also picks that platform's first sort type.
         */
        private set

    /** 翻訳判定 */
    private var isTranslate: Boolean? = null

    /** カテゴリーID */
    private var categoryId: String? = null

    /** 検索ワード */
    private var keyword: String? = null

    /**  現在のソートタイプ */
    private var currentSortType: ItemCategorySortType

    /** 絞り込み条件データクラス */

    private var commodityFilter: CommodityFilter

    override val clearAllItem = MutableLiveData<Boolean>()

    /**
     * Paging starts at page 1, and an empty response on this page is the only case that clears
     * entityCategoryItem.
     */
    override val defaultPageValue = 1

    /**
     * Number of items asked for per request in both searches.
     */
    override val defaultLimitValue = 30

    /**
     * Int.MAX_VALUE means no last page is known yet; an empty response lowers maximumPage to the
     * page that came back empty.
     */
    override val maximumPageValue = Int.MAX_VALUE

    override val reservedReload = 10

    /** 現在のページ */
    override var currentPage = defaultPageValue

    /** 前回のページ */
    override var previousPage = defaultPageValue

    /** 最大ページ */
    override var maximumPage = maximumPageValue

    /** ロード中判定 */
    val isLoading = MutableLiveData<Boolean>()

    /** 取得失敗時のメッセージ */
    val failedMessage = MutableLiveData<String?>()

    /** サーバーから取得したItemカテゴリー */
    val entityCategoryItem = MutableLiveData<EntityCategoryItem>()

    /** 気になる変更データ（第一の値 データ順番、第二の値 判定） */
    val hasWishItem = MutableLiveData<Pair<Int, Boolean>>()

    /** ItemCategoryデータ取得失敗メッセージ */
    val failedMessageByEntityCategoryItem = MutableLiveData<String?>()

    /**
     * Reports false until isLoading has been set for the first time.
     */
    override fun isLoadingState() = isLoading.value ?: false

    /**
     * Does not reset currentPage, so each call asks for the page after the last one that returned
     * items, for example page 3 after pages 1 and 2 were loaded.
     */
    override fun reloadAction() {
        getCategory()
    }

    /**
     * Runs at construction, so currentSortType is the first sort entry of the default platform;
     * calling init() later replaces it with the first entry of that platform. first() throws if
     * the default sortMenu is empty.
     */
    init {
        val list = platformType.sortMenu
        currentSortType = list.first()

        /** 絞り込み条件データクラス */
        val commodityFilterData = CommodityFilter()
        commodityFilterData.clearData()
        commodityFilter = commodityFilterData
    }

    /**
     * プラットフォーム情報をセットする
     * @param platformType プラットフォーム種類
     */
    fun init(platformType: PlatformType) {
        // Only replaces the platform and its sort type; paging, keyword and the last loaded items
        // stay as they are.
        this.platformType = platformType
        // If the new platform has no sort entries, the previous sort type is kept instead of
        // throwing.
        currentSortType = platformType.sortMenu.firstOrNull() ?: currentSortType
    }

    /**
     * 検索ワードをセットする
     * @param keyword 検索ワード
     * @param isTranslate 翻訳判定
     */
    fun setSearchData(keyword: String, isTranslate: Boolean) {
        // Both values are read later by getItemByKeyword, which does nothing while either is still
        // null.
        this.keyword = keyword
        this.isTranslate = isTranslate

        refreshData()
    }

    /**
     * Itemsカテゴリーを取得する（最初の画面を表示する）
     */
    fun retry() {
        // Takes the same path as setSearchData but leaves the keyword and translate flag as they
        // are.
        refreshData()
    }

    /**
     * WishListの変更をサーバーに送る
     * @param id productID（商品ID）または auctionID（オークションID）
     * @param position リストの中の位置
     * @param isAdd WishListに追加する/WishListから削除する
     */
    fun setWishList(position: Int, isAdd: Boolean, id: String) {
        // One listener serves all four wish-list calls; it only changes hasWishItem or
        // failedMessage and never touches isLoading.
        val serverListener = object : OnCallServerListener {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {

                // Posts the row position together with the new state so the view can update that
                // one row; nothing is posted here on failure.
                hasWishItem.value = Pair(position, isAdd)
            }

            // Server failures post their message to failedMessage, the same field getCategory uses
            // for its own failures.
            override fun onFailed(message: String, statusCode: StatusCode) {

                failedMessage.value = message
            }

            override fun onError(message: String) {

                // Errors post null instead of the message, so observers of failedMessage receive a
                // null value.
                failedMessage.value = null
            }

            override fun onFinish() {
                super.onFinish()
            }
        }
        // Shopping platforms use the product wish calls and auction platforms use the wish-list
        // calls; each call gets the listener wrapped in a lambda that returns it.
        if (isAdd) {
            when (platformType.platformCategory) {
                PlatformCategory.SHOPPING -> {
                    serverApiRepository.addWishByProduct(
                        AuthInfo.mId,
                        id,
                        platformType,
                        { serverListener }
                    )
                }
                PlatformCategory.AUCTION -> {
                    serverApiRepository.addWishList(
                        AuthInfo.mId,
                        id,
                        platformType,
                        { serverListener }
                    )
                }
            }
        } else {
            when (platformType.platformCategory) {
                PlatformCategory.SHOPPING -> {
                    serverApiRepository.removeWishByProduct(
                        AuthInfo.mId,
                        id,
                        platformType,
                        { serverListener }
                    )
                }
                PlatformCategory.AUCTION -> {
                    // Auction removal takes lists, so the single id and the platform are wrapped
                    // as one-element lists.
                    serverApiRepository.deleteWishList(
                        AuthInfo.mId,
                        listOf(id),
                        listOf(platformType),
                        { serverListener }
                    )
                }
            }
        }
    }

    /**
     * キーワードを使用してサーバーからItemsを取得する
     */
    private fun getItemByKeyword() {
        // Copies go into locals so the null check smart-casts them; a null keyword or flag ends
        // here without touching isLoading.
        val word = keyword
        val translate = isTranslate
        if (word == null || translate == null) {
            Timber.w("keyword or isTranslate is null.")
            return
        }

        // Set before the request; every callback path below sets it back to false.
        isLoading.value = true

        // The request takes its category from commodityFilter.selectedCategoryId, not from
        // categoryId, along with the current sort type and filter values.
        val serverListener = object : OnCallServerListener {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                try {
                    val entity = EntityCategoryItem(result)

                    // Example: at currentPage 2, a page with items is posted and moves
                    // previousPage to 2 and currentPage to 3; an empty page at 3 then sets
                    // maximumPage to 3 and keeps the last posted items.
                    if (entity.list.isNotEmpty()) {
                        entityCategoryItem.value = entity
                        previousPage = currentPage
                        currentPage = currentPage + 1
                    } else {
                        /** lastPageを現在ページと等しくして、maxPageに達する */
                        maximumPage = currentPage

                        /**
                         * 最初の商品が与えられない場合は
                         * entityCategoryItem.value = null
                         * 新しいLiveData
                         */
                        if (currentPage == defaultPageValue) {
                            // Only an empty first page clears the list, so observers can show an
                            // empty result instead of stale items.
                            entityCategoryItem.value = null
                        }
                    }
                } catch (e: JSONException) {
                    Timber.e(e)

                    // Parse errors go to the item-specific failure field, not to failedMessage.
                    failedMessageByEntityCategoryItem.value = e.toString()
                }

                isLoading.value = false
            }

            override fun onFailed(message: String, statusCode: StatusCode) {

                // Failures of the item request go to the item-specific field, while getCategory's
                // own failures use failedMessage.
                failedMessageByEntityCategoryItem.value = message
                isLoading.value = false
            }

            override fun onError(message: String) {
                failedMessageByEntityCategoryItem.value = null
                isLoading.value = false
            }

            override fun onFinish() {
                super.onFinish()
            }
        }

        /** サーバーからItemsを取得する */
        serverApiRepository.getItemByKeyword(
            AuthInfo.mId,
            currentPage,
            defaultLimitValue,
            word,
            translate,
            platformType,
            commodityFilter.selectedCategoryId,
            currentSortType,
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
            { serverListener }
        )
    }

    /**
     * カテゴリーIDを使用してサーバーからItemsを取得する
     * @param id カテゴリーID
     */
    private fun getItemByCategory(id: String) {
        // Result handling matches the keyword search, but this request uses the given id and sends
        // no keyword, translate flag or selected filter category.
        isLoading.value = true

        val serverListener = object : OnCallServerListener {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                try {
                    val entity = EntityCategoryItem(result)

                    if (entity.list.isNotEmpty()) {
                        entityCategoryItem.value = entity
                        previousPage = currentPage
                        currentPage = currentPage + 1
                    } else {
                        /** lastPageを現在ページと等しくして、maxPageに達する */
                        maximumPage = currentPage

                        /**
                         * 最初の商品が与えられない場合は
                         * entityCategoryItem.value = null
                         * 新しいLiveData
                         */
                        if (currentPage == defaultPageValue) {
                            entityCategoryItem.value = null
                        }
                    }
                } catch (e: JSONException) {
                    Timber.e(e)

                    failedMessageByEntityCategoryItem.value = e.toString()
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

            override fun onFinish() {
                super.onFinish()
            }
        }

        /** サーバーからItemsを取得する */
        serverApiRepository.getItemByCategory(
            AuthInfo.mId,
            currentPage,
            defaultLimitValue,
            id,
            platformType,
            currentSortType,
            commodityFilter.commodityType,
            commodityFilter.sellerType,
            commodityFilter.priceType,
            commodityFilter.minimumPrice,
            commodityFilter.maximumPrice,
            commodityFilter.buyNow,
            commodityFilter.offer,
            commodityFilter.new,
            commodityFilter.availabilityConvertToHttpParameter,
            { serverListener }
        )
    }

    /**
     * サーバーendpoint（カテゴリー）からカテゴリー情報にアクセスする
     */
    private fun getCategory() {
        val initialPlatformCategoryList = AppConfigEntity.getInitialPlatformCategoryList()

        // Takes the first config entry whose platformId maps to the current platform; categoryId
        // is null when none does.
        categoryId = initialPlatformCategoryList.find { it: AppConfigEntity.InitialPlatformCategory ->
            PlatformType.getPlatformType(
                it.platformId
            ) == platformType
        }?.categoryId

        val initialCategoryId = categoryId
        // A configured category skips the server category request entirely.
        if (initialCategoryId != null) {
            getItems(initialCategoryId)
            return
        }

        // Stays true into getItemByCategory or getItemByKeyword, which set it again and clear it
        // when their own request ends.
        isLoading.value = true

        val serverListener = object : OnCallServerListener {

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                try {
                    /** カテゴリーをCategore Entityに作成する */
                    val firstItemByCategory = CategoryEntity(result).items.firstOrNull()

                    /** No.0のカテゴリーを選択する */
                    categoryId = firstItemByCategory?.id

                    // When the response has no categories, loading stops and categoryId stays
                    // null.
                    if (firstItemByCategory == null) {
                        Timber.w("firstItemByCategory is null.")
                        isLoading.value = false

                        return
                    }
                    // A non-empty keyword takes priority, so in that case the first category's id
                    // is stored but not sent.
                    if (keyword?.isNotEmpty() == true) {
                        getItemByKeyword()
                    } else {
                        getItemByCategory(firstItemByCategory.id)
                    }
                } catch (e: Exception) {

                    // Any other exception ends loading and posts the exception text.
                    failedMessage.value = e.toString()
                    isLoading.value = false
                    Timber.e(e)
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {

                failedMessage.value = message
                isLoading.value = false
            }

            override fun onError(message: String) {
                // Errors post null to failedMessage instead of the message text.
                failedMessage.value = null
                isLoading.value = false
            }

            override fun onFinish() {
                super.onFinish()
            }
        }
        // The first category in the reply to this request becomes the one browsed, and the
        // listener is passed wrapped in a lambda as in the other repository calls.
        serverApiRepository.getCategory("0", platformType, { serverListener })
    }

    /**
     * カテゴリーIDを基づいてAPIからItemsを取得する
     * @param id カテゴリーID
     */
    private fun getItems(id: String) {
        // An empty keyword counts as no keyword, so "" browses the category just as null does.
        if (keyword?.isNotEmpty() == true) {
            getItemByKeyword()
        } else {
            getItemByCategory(id)
        }
    }

    /**
     * Observing this lifecycle starts no load on create.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }
}
