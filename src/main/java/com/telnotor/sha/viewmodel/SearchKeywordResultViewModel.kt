/*
 * Drives a keyword search result screen: it holds the platform, the trimmed keyword, the translate
 * flag, the sort type and the filter, and it fetches result pages from the server into LiveData
 * that the screen observes. init, setPlatformType and searchKeyword each update searchData and
 * call retry, which reloads the items and rechecks the favorite status. Paging state (currentPage,
 * previousPage, maximumPage) is declared by ReloadDataEvent, and reloadAction fetches the next
 * page. Favorite status comes from reading every page of the user's saved keywords under a mutex,
 * and toggling it calls create or remove and then reads again. Server calls report back through
 * OnCallServerListener callbacks.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityCategoryItem
import com.telnotor.sha.data.remote.entity.SearchKeywordEntity
import com.telnotor.sha.enumeration.ItemCategorySortType
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SortType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.SearchKeywordRecordRepository
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The repositories come in through the constructor, and all item, favorite and wish list calls go
 * through serverApiRepository. searchKeywordRecordRepository is used only to record keywords the
 * user types.
 */
class SearchKeywordResultViewModel(private val serverApiRepository: ServerApiRepository,
                                   private val searchKeywordRecordRepository: SearchKeywordRecordRepository) :
    ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    /**
     * お気に入り検索キーワード状態
     *
     * @property isFavorite 購読状態
     * @property idByKeyword お気に入り検索キーワードID
     * @constructor
     */
    data class FavoriteSearchKeyword(val isFavorite: Boolean,
                                     val idByKeyword: String?)

    /**
     * 検索状態
     *
     * @property isSuccess 成功フラグ
     * @property searchKeywordEntity お気に入り検索キーワード一覧
     * @property isEndPage 最終ページフラグ
     * @property failedMessage 失敗メッセージ
     * @constructor
     */
    data class SearchKeywordState(val isSuccess: Boolean,
                                  val searchKeywordEntity: SearchKeywordEntity?,
                                  val isEndPage: Boolean?,
                                  val failedMessage: String?)

    /** 新規アイテム状態 */
    override val clearAllItem: MutableLiveData<Boolean> = MutableLiveData()

    /** ページ初期値 */
    override val defaultPageValue: Int = 1

    /** ページ上限初期値 */
    override val defaultLimitValue: Int = 30

    /* 最大ページ番号 */
    override val maximumPageValue: Int = Integer.MAX_VALUE

    /** 次ページ ローディング準備数 */
    override val reservedReload: Int = 10

    /** 現在のページ */
    override var currentPage: Int = defaultPageValue

    /** 直前のページ */
    override var previousPage: Int = defaultPageValue

    /** 最大ページ番号 */
    override var maximumPage: Int = maximumPageValue

    /**
     * 検索内容
     *
     * @property platformType プラットフォーム
     * @property searchKeyword 検索キーワード
     * @property isTranslate 日本語訳表示
     * @constructor
     */
    data class SearchData(val platformType: PlatformType, val searchKeyword: String, val isTranslate: Boolean)

    /** 検索状態 */
    val searchData: MutableLiveData<SearchData> = MutableLiveData()

    /** お気に入り検索キーワード状態 */
    val isFavoriteFromKeyword: MutableLiveData<FavoriteSearchKeyword> = MutableLiveData()

    /** プラットフォーム */
    var platformType: PlatformType = PlatformType.YAHOO_AUCTION_JP
        /**
         * The platform can only change through init or setPlatformType, and both of them also
         * reset the sort type and reload.
         */
        private set

    /** 日本語訳表示 */
    private var isTranslate: Boolean = false

    /** ローディング状態 */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    /** 失敗メッセージ */
    val failedMessage: MutableLiveData<String> = MutableLiveData()

    /** 一覧並び順 */
    val currentSortType: MutableLiveData<ItemCategorySortType> = MutableLiveData()

    /** カテゴリ一覧 */
    val entityCategoryItem: MutableLiveData<EntityCategoryItem> = MutableLiveData()

    /** ｳｨｯｼｭﾘｽﾄ登録状態 Pair<Position, hasWishItem> */
    val hasWishItem: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()

    /** 失敗メッセージ */
    val failedMessageByEntityCategoryItem: MutableLiveData<String> = MutableLiveData()

    /** お気に入り検索キーワード 取得開始位置 */
    private var currentStartIndex = 0

    /** お気に入り検索キーワード 取得の排他 */
    private val favoriteSearchKeywordMutex = Mutex()

    /** 検索フィルター */
    private var commodityFilter: CommodityFilter = CommodityFilter().apply { clearData() }

    /** フィルタリング状態 */
    val isFilterProduct: MutableLiveData<Boolean> = MutableLiveData(commodityFilter.isDefault())

    /** 現在の検索キーワード */
    private var searchKeyword: String = ""

    /**
     * 初期化
     *
     * @param platformType プラットフォーム
     * @param searchKeyword 検索キーワード
     * @param isTranslate 日本語訳表示
     */
    fun init(platformType: PlatformType, searchKeyword: String, isTranslate: Boolean) {
        this.platformType = platformType
        // The stored keyword is trimmed, and this trimmed value is the one sent to the item search
        // and compared against saved favorites.
        this.searchKeyword = searchKeyword.trim()
        this.isTranslate = isTranslate
        // The sort type resets to the platform's first sort menu entry, or to null if that menu is
        // empty.
        currentSortType.value = platformType.sortMenu.firstOrNull()
        searchData.value = SearchData(platformType, searchKeyword, isTranslate)
        // retry both reloads the result list and refreshes the favorite status for the new search.
        retry()
    }

    /**
     * リトライ
     *
     */
    fun retry() {
        // refreshData comes from ReloadDataEvent, and the favorite lookup that follows runs on a
        // background coroutine, so the two do not wait on each other.
        refreshData()
        getFavoriteSearchKeyword()
    }

    /**
     * ロードデータ
     *
     * @return Boolean
     */
    override fun isLoadingState(): Boolean {
        // A loading flag that was never set counts as not loading.
        return isLoading.value ?: false
    }

    /**
     * ロード処理
     *
     */
    override fun reloadAction() {
        // Fetches the page held in currentPage with the current keyword, sort and filter; each
        // non-empty response then moves currentPage forward by one.
        getItemByKeyword()
    }

    /**
     * プラットフォーム種別
     *
     * @param platformType プラットフォーム種別
     */
    fun setPlatformType(platformType: PlatformType) {
        this.platformType = platformType
        currentSortType.value = platformType.sortMenu.firstOrNull()
        searchData.value = SearchData(platformType, searchKeyword, isTranslate)
        retry()
    }

    /**
     * アイテム検索
     *
     * @param keyword 検索キーワード
     */
    fun searchKeyword(keyword: String) {
        val trimmedKeyword = keyword.trim()
        // A blank or whitespace-only keyword is ignored, leaving the current search and history
        // untouched.
        if (trimmedKeyword.isNotEmpty()) {
            searchKeyword = trimmedKeyword
            // The keyword is saved to the local search history before the new search is published
            // and reloaded.
            addNewKeyword(searchKeyword)
            searchData.value = SearchData(platformType, searchKeyword, isTranslate)
            retry()
        }
    }

    /**
     * お気に入り検索キーワード
     *
     */
    fun favoriteToSearchKeyword() {
        // When the user is not logged in, the tap does nothing.
        if (AuthInfo.isLogin()) {
            // Until a favorite lookup has posted a state, the value is null and the tap is
            // ignored.
            isFavoriteFromKeyword.value?.let {
                if (it.isFavorite) {
                    removeFavoriteSearchKeyword()
                } else {
                    createFavoriteSearchKeyword()
                }
            }
        }
    }

    /**
     * 並び替え種別指定
     *
     * @param sortType 並び替え種別
     */
    fun setSortType(sortType: SortType) {
        // Picking the sort already in use flips its direction, and picking another sort starts at
        // ascending (or soonest for end time); for example, CURRENT_PRICE_ASC plus CURRENT_PRICE
        // gives CURRENT_PRICE_DESC, and SCORE plus CURRENT_PRICE gives CURRENT_PRICE_ASC.
        val tmpCurrentSortType = currentSortType.value
        val tmpSortType: ItemCategorySortType? = if (tmpCurrentSortType != null) {
            when (sortType) {
                SortType.SCORE -> {
                    ItemCategorySortType.SCORE
                }
                SortType.CURRENT_PRICE -> {
                    // The check compares the group of the current ItemCategorySortType with the
                    // tapped SortType, so any price direction counts as the same group.
                    if (tmpCurrentSortType.sortType != sortType) {
                        ItemCategorySortType.CURRENT_PRICE_ASC
                    } else {
                        if (tmpCurrentSortType == ItemCategorySortType.CURRENT_PRICE_ASC) {
                            ItemCategorySortType.CURRENT_PRICE_DESC
                        } else {
                            ItemCategorySortType.CURRENT_PRICE_ASC
                        }
                    }
                }
                SortType.LIST_PRICE -> {
                    if (tmpCurrentSortType.sortType != sortType) {
                        ItemCategorySortType.LIST_PRICE_ASC
                    } else {
                        if (tmpCurrentSortType == ItemCategorySortType.LIST_PRICE_ASC) {
                            ItemCategorySortType.LIST_PRICE_DESC
                        } else {
                            ItemCategorySortType.LIST_PRICE_ASC
                        }
                    }
                }
                SortType.BID_COUNT -> {
                    if (tmpCurrentSortType.sortType != sortType) {
                        ItemCategorySortType.BID_COUNT_ASC
                    } else {
                        if (tmpCurrentSortType == ItemCategorySortType.BID_COUNT_ASC) {
                            ItemCategorySortType.BID_COUNT_DESC
                        } else {
                            ItemCategorySortType.BID_COUNT_ASC
                        }
                    }
                }
                SortType.END_TIME -> {
                    if (tmpCurrentSortType.sortType != sortType) {
                        ItemCategorySortType.END_TIME_SOONEST
                    } else {
                        if (tmpCurrentSortType == ItemCategorySortType.END_TIME_SOONEST) {
                            ItemCategorySortType.END_TIME_LATEST
                        } else {
                            ItemCategorySortType.END_TIME_SOONEST
                        }
                    }
                }
                else -> {
                    // A SortType with no branch here falls back to the platform's first sort menu
                    // entry.
                    Timber.w("Not define action. sortType: $sortType")
                    platformType.sortMenu.firstOrNull()
                }
            }
        } else {
            // With no current sort, the tapped type is ignored and the platform default is used.
            Timber.w("currentSortType is null.")
            platformType.sortMenu.firstOrNull()
        }
        currentSortType.value = tmpSortType
        // The list reloads so the new order takes effect from the first page.
        refreshData()
    }

    /**
     * Replaces the whole filter, publishes the new filter's isDefault() result through
     * isFilterProduct, and reloads the list with the new filter applied.
     */
    fun setCommodityFilter(commodityFilter: CommodityFilter) {
        this.commodityFilter  = commodityFilter
        isFilterProduct.value = commodityFilter.isDefault()
        refreshData()
    }

    /**
     * お気に入り検索キーワード取得
     *
     */
    private fun getFavoriteSearchKeyword() {
        // When logged out, no lookup runs and isFavoriteFromKeyword keeps its previous value.
        if (AuthInfo.isLogin()) {
            // The work runs on the IO dispatcher, and the mutex keeps overlapping calls (retry,
            // create, remove) from sharing currentStartIndex.
            viewModelScope.launch(Dispatchers.IO) { favoriteSearchKeywordMutex.withLock {
                // Fetches run one at a time, each rereading the favorite list from offset 0.
                // getSearchKeywords moves currentStartIndex forward by the number of entries each
                // page returns.
                currentStartIndex = 0
                val searchKeywords = arrayListOf<SearchKeywordEntity.SearchKeyword>()
                var isEndPage = false
                // The loop keeps requesting pages until one comes back shorter than the limit or a
                // request fails; after a failure the keywords gathered so far are still matched.
                do {
                    val result = getSearchKeywords()
                    if (result.isSuccess) {
                        result.searchKeywordEntity?.let {
                            searchKeywords.addAll(it.searchKeywords)
                        }
                        result.isEndPage?.let {
                            isEndPage = it
                        }
                    } else {
                        // 取得失敗時は再取得を繰り返さない
                        break
                    }
                } while (!isEndPage)
                // The match is an exact comparison with the trimmed keyword field, and a match
                // also gives the id that removal needs.
                withContext(Dispatchers.Main) {
                    val searchKeyword = searchKeywords.firstOrNull { it.keyword == searchKeyword }
                    val searchKeywordState = if (searchKeyword != null) {
                        FavoriteSearchKeyword(true, searchKeyword.id)
                    } else {
                        FavoriteSearchKeyword(false, null)
                    }
                    isFavoriteFromKeyword.postValue(searchKeywordState)
                }
            } }
        }
    }

    /**
     * お気に入り検索キーワード検索
     *
     * @return SearchKeywordState お気に入り検索キーワード一覧
     */
    private suspend fun getSearchKeywords(): SearchKeywordState = suspendCoroutine { continuation ->
        serverApiRepository.getSearchKeywords(
            AuthInfo.mId,
            platformType,
            currentStartIndex,
            defaultLimitValue,
            null,
            null
        ) {
            // Turns the callback API into a suspend call, so each callback below resumes the
            // coroutine once with a SearchKeywordState.
            object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    val searchKeywordEntity = SearchKeywordEntity(result)
                    // The offset moves forward by the number of entries received, so the next
                    // request starts after them.
                    currentStartIndex += searchKeywordEntity.searchKeywords.size
                    // A page shorter than defaultLimitValue marks the end; with a limit of 30, a
                    // page of 30 asks for more starting at offset 30, and a page of 12 stops the
                    // loop.
                    val isEndPage =
                        searchKeywordEntity.searchKeywords.size < defaultLimitValue || searchKeywordEntity.searchKeywords.isEmpty()
                    continuation.resume(SearchKeywordState(true, searchKeywordEntity, isEndPage, null))
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    // The failure message is carried in the state, but the caller only checks
                    // isSuccess and stops paging.
                    continuation.resume(SearchKeywordState(false, null, null, message))
                }

                /**
                 * An error resumes with no message, which also stops the caller's loop.
                 */
                override fun onError(message: String) {
                    continuation.resume(SearchKeywordState(false, null, null, null))
                }
            }
        }
    }

    /**
     * お気に入り検索キーワード 作成
     *
     */
    private fun createFavoriteSearchKeyword() {
        // The current platform and trimmed keyword are saved as a favorite.
        serverApiRepository.createSearchKeyword(
            AuthInfo.mId,
            platformType,
            searchKeyword
        ) {
            object : OnCallServerListener {
                override fun onError(message: String) {
                    super.onError(message)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    super.onFailed(message, statusCode)
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    // After a successful create, the favorite list is read again so the new
                    // entry's id is known; failures leave the state unchanged.
                    getFavoriteSearchKeyword()
                }
            }
        }
    }

    /**
     * お気に入り検索キーワード 削除
     *
     */
    private fun removeFavoriteSearchKeyword() {
        // Removal needs the id from the last lookup, and if there is no state or no id, no request
        // is sent.
        isFavoriteFromKeyword.value?.let { searchKeyword ->
            searchKeyword.idByKeyword?.let {
                serverApiRepository.removeSearchKeyword(AuthInfo.mId, it) {
                    object : OnCallServerListener {
                        override fun onError(message: String) {
                            super.onError(message)
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            super.onFailed(message, statusCode)
                        }

                        override fun onFinish() {
                            super.onFinish()
                        }

                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccessful(result: JSONObject) {
                            // The list is read again after removal, so the state turns back to not
                            // favorite.
                            getFavoriteSearchKeyword()
                        }
                    }
                }
            }
        }
    }

    /**
     * ｳｨｯｼｭﾘｽﾄ登録状態変更
     *
     * @param position 現在のポジション
     * @param isAdd ｳｨｯｼｭﾘｽﾄ登録状態
     * @param id 商品ID
     */
    fun setWishList(position: Int, isAdd: Boolean, id: String) {
        // One listener serves all four endpoints below.
        val onCallServerListener = object : OnCallServerListener {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccessful(result: JSONObject) {
                // The screen gets the item position together with its new wish state and can
                // update that row alone.
                hasWishItem.value = Pair(position, isAdd)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                failedMessage.value = message
            }

            override fun onError(message: String) {
                // An error publishes null rather than a message.
                failedMessage.value = null
            }
        }
        if (isAdd) {
            // Auction platforms use the wish list endpoints and shopping platforms use the product
            // wish endpoints; auction deletion takes lists of ids and platforms, here each with
            // one element.
            when (platformType.platformCategory) {
                PlatformCategory.AUCTION -> {
                    serverApiRepository.addWishList(
                        AuthInfo.mId,
                        id,
                        platformType
                    ) { onCallServerListener }
                }
                PlatformCategory.SHOPPING -> {
                    serverApiRepository.addWishByProduct(
                        AuthInfo.mId,
                        id,
                        platformType
                    ) { onCallServerListener }
                }
            }
        } else {
            when (platformType.platformCategory) {
                PlatformCategory.AUCTION -> {
                    serverApiRepository.deleteWishList(
                        AuthInfo.mId,
                        listOf(id),
                        listOf(platformType)
                    ) { onCallServerListener }
                }
                PlatformCategory.SHOPPING -> {
                    serverApiRepository.removeWishByProduct(
                        AuthInfo.mId,
                        id,
                        platformType
                    ) { onCallServerListener }
                }
            }
        }
    }

    /**
     * キーワード指定による商品取得
     *
     */
    private fun getItemByKeyword() {
        // The loading flag stays true until a callback clears it; isLoadingState reports this flag
        // to ReloadDataEvent.
        isLoading.value = true
        serverApiRepository.getItemByKeyword(
            AuthInfo.mId,
            currentPage,
            defaultLimitValue,
            searchKeyword,
            isTranslate,
            platformType,
            commodityFilter.selectedCategoryId,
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
            commodityFilter.availabilityConvertToHttpParameter
        ) {
            object : OnCallServerListener {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccessful(result: JSONObject) {
                    try {
                        val entityCategoryItem = EntityCategoryItem(result)
                        // A non-empty page is published and the page counters move forward; for
                        // example, after page 1 loads, previousPage is 1 and currentPage is 2.
                        if (entityCategoryItem.list.isNotEmpty()) {
                            this@SearchKeywordResultViewModel.entityCategoryItem.value =
                                entityCategoryItem
                            previousPage = currentPage
                            currentPage += 1
                        } else {
                            // An empty page records the current page as the last one, and only
                            // when the first page is empty is null published to show no results.
                            maximumPage = currentPage
                            if (currentPage == defaultPageValue) {
                                this@SearchKeywordResultViewModel.entityCategoryItem.value = null
                            }
                        }
                    } catch (e: JSONException) {
                        // A parse failure is logged and its text is sent to the category failure
                        // message, and the page counters do not change.
                        Timber.e(e)
                        this@SearchKeywordResultViewModel.failedMessageByEntityCategoryItem.value =
                            e.toString()
                    }

                    // The flag is cleared on both the parsed and the parse-failure path, and
                    // onFailed and onError also clear it.
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    this@SearchKeywordResultViewModel.failedMessageByEntityCategoryItem.value =
                        message
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    // An error publishes null as the failure message.
                    this@SearchKeywordResultViewModel.failedMessageByEntityCategoryItem.value = null
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * 新しいキーワード追加
     *
     * @param keyword 検索キーワード
     */
    private fun addNewKeyword(keyword: String) {
        // Records the keyword in the local search history, called only by searchKeyword with an
        // already trimmed, non-empty value.
        searchKeywordRecordRepository.putKeyword(keyword)
    }
}
