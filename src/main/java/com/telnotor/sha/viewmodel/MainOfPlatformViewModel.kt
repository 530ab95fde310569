/*
 * Holds the search word and translate flag for a platform screen and publishes them together as
 * one SearchData value when the lifecycle owner is created or either value changes. A search trims
 * the word, records it in the keyword repository if it is not empty, and then publishes.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.repository.interfaces.SearchKeywordRecordRepository
import timber.log.Timber

class MainOfPlatformViewModel(private val searchKeywordRecordRepository: SearchKeywordRecordRepository) : ViewModel(),
    DefaultLifecycleObserver {

    data class SearchData(
        val searchKeyword: String,
        val isTranslate: Boolean
    )

    val searchData = MutableLiveData<SearchData>()

    /** Search word */
    val searchWord = MutableLiveData("")

    /** Translation status */
    val isTranslate = MutableLiveData(false)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        setSearchData()
    }

    /** Change translation status */
    fun changeTranslateState() {
        // Relies on isTranslate being non-null, which holds from its initial value of false.
        isTranslate.value = !(isTranslate.value!!)
        setSearchData()
    }

    /**
     * 検索ワードを記録して検索する
     * @param word 検索ワード
     */
    fun searchRule(word: String) {
        // A blank word is trimmed to empty, is not recorded, and is still published.
        searchWord.value = word.trim()

        addNewKeyword(searchWord.value?:"")
        setSearchData()
    }

    /** 検索するデータを準備する */
    private fun setSearchData() {
        if (searchWord.value == null || isTranslate.value == null) {
            Timber.w("searchWord or isTranslate is null.")
            return
        }
        searchData.value = SearchData(searchWord.value!!, isTranslate.value!!)
    }

    /**
     * 検索記録を追加する
     * @param keyword 新しい検索記録
     */
    private fun addNewKeyword(keyword: String) {

        /** 新しい検索の文字数のチェック */
        if (keyword.isNotEmpty()) {
            searchKeywordRecordRepository.putKeyword(keyword)
        }
    }
}
