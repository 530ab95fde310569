/*
 * Holds the state of the search page as LiveData. It covers the chosen platform, the translate
 * switch, the edit/finish mode of the keyword list, the popular keywords fetched on create, and
 * the recent keywords read back from SearchKeywordRecordRepository. searchRule records the word,
 * refreshes that list and publishes a SearchRuleState. Its hasItemIdToDetailPage flag, from
 * ToolsUtil.checkIsItemId, tells the screen whether to open an item page or a search.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.entity.SearchKeyword
import com.telnotor.sha.data.remote.entity.PopularKeywordEntity
import com.telnotor.sha.enumeration.KeywordOperate
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.SearchKeywordRecordRepository
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject

/**
 * The search page: the platform searched, original or translated search, the popular keywords,
 * and the member's own recent keywords (kept by SearchKeywordRecordRepository). A search either
 * opens an item (the word is an item id) or the result page.
 */
class SearchKeywordViewModel(
    private val serverApiRepository: ServerApiRepository,
    private val searchKeywordRecordRepository: SearchKeywordRecordRepository
) : ViewModel(), DefaultLifecycleObserver {

    /** hasItemIdToDetailPage: word is an item id, so its page opens instead of a search. */
    data class SearchRuleState(val word: String, val platformType: PlatformType, val hasItemIdToDetailPage: Boolean)

    /**
     * Starts at the first platform returned by getActivityOfPlatformType, so searchRule can read
     * the value with !!.
     */
    val platformType = MutableLiveData(PlatformType.getActivityOfPlatformType().first())
    val searchWord = MutableLiveData<String>()
    val popularKeywordEntity = MutableLiveData<PopularKeywordEntity>()
    /**
     * A list copy of the repository's keywords when created, refreshed after each change.
     */
    val searchKeywords = MutableLiveData<List<SearchKeyword>>(searchKeywordRecordRepository.getSearchKeywords().toList())
    val keywordOperate = MutableLiveData(KeywordOperate.EDIT)
    val searchRuleState = MutableLiveData<SearchRuleState>()

    /**
     * Writable only inside this class; the screen reads it through isTranslate.
     */
    private val translate = MutableLiveData(false)

    fun isTranslate(): LiveData<Boolean> = translate

    override fun onCreate(owner: LifecycleOwner) {
        // Popular keywords are fetched once per create, and only success publishes them.
        serverApiRepository.listPopularKeywords {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    popularKeywordEntity.value = PopularKeywordEntity(result)
                }
            }
        }
    }

    fun init(searchWord: String, isTranslate: Boolean) {
        this.searchWord.value = searchWord
        translate.value = isTranslate
    }

    fun changeTranslateState() {
        // A null value counts as false, so the first toggle turns translation on.
        translate.value = translate.value != true
    }

    fun switchKeywordOperate() {
        // Any value other than EDIT, null included, goes back to EDIT.
        keywordOperate.value = if (keywordOperate.value == KeywordOperate.EDIT) KeywordOperate.FINISH else KeywordOperate.EDIT
    }

    fun setPlatformType(platformType: PlatformType) {
        this.platformType.value = platformType
    }

    fun clearSearchKeyword(keyword: String) {
        searchKeywordRecordRepository.removeKeyword(keyword)
        updateSearchKeywords()
    }

    fun clearAllSearchKeyword() {
        searchKeywordRecordRepository.clear()
        updateSearchKeywords()
    }

    fun searchRule(word: String) {
        // The word is recorded and the list re-read before the state is published, so the history
        // already holds it when the screen moves on.
        searchKeywordRecordRepository.putKeyword(word)
        updateSearchKeywords()
        searchRuleState.value = SearchRuleState(word, platformType.value!!, ToolsUtil.checkIsItemId(word))
    }

    private fun updateSearchKeywords() {
        // Re-reads the repository each time rather than editing the list in place.
        searchKeywords.value = searchKeywordRecordRepository.getSearchKeywords().toList()
    }
}
