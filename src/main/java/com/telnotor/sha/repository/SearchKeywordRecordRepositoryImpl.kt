/*
 * Keeps recent search keywords in memory and mirrors them into SearchKeywordRecord.data as a JSON
 * array of objects with KEYWORD and DATE fields. The init block loads that string once. A parse
 * error there clears the stored data, but the entries read before the error stay in memory. Every
 * mutation ends with save, which sorts the entries newest first, keeps at most ten and rewrites
 * the stored string.
 */
package com.telnotor.sha.repository

import com.telnotor.sha.data.local.entity.SearchKeyword
import com.telnotor.sha.data.local.sharedpreferences.SearchKeywordRecord
import com.telnotor.sha.repository.interfaces.SearchKeywordRecordRepository

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

class SearchKeywordRecordRepositoryImpl: SearchKeywordRecordRepository {
    companion object {
        private const val MAXIMUM_RECORD_KEYWORD_COUNT = 10

        private const val KEY_KEYWORD = "KEYWORD"
        private const val KEY_DATE = "DATE"
    }

    /**
     * getSearchKeywords hands out this list itself rather than a copy, so callers share the live
     * contents.
     */
    private val searchKeywords = ArrayList<SearchKeyword>()

    init {
        try {
            val dataJSONArray = JSONArray(SearchKeywordRecord.data)

            repeat(dataJSONArray.length()) { index ->
                searchKeywords += SearchKeyword(
                    keyword = dataJSONArray.getJSONObject(index).getString(KEY_KEYWORD),
                    date = dataJSONArray.getJSONObject(index).getLong(KEY_DATE)
                )
            }
        }
        catch (e: Exception) {
            SearchKeywordRecord.clearData()
            Timber.e(e)
        }
    }

    override fun getSearchKeywords(): ArrayList<SearchKeyword> {
        return searchKeywords
    }

    /**
     * Matching is exact and case-sensitive after trimming. An existing entry is removed first and
     * replaced by a new SearchKeyword built from the keyword only, so the keyword never appears
     * twice.
     */
    override fun putKeyword(keyword: String) {
        val trimmedKeyword = keyword.trim()

        this.searchKeywords.find { searchKeyword -> searchKeyword.keyword == trimmedKeyword }?.also(this.searchKeywords::remove)

        val newSearchKeyword = SearchKeyword(keyword = trimmedKeyword)
        this.searchKeywords += newSearchKeyword

        save()
    }

    /**
     * Only the first exact match is removed, and save still runs when nothing matched.
     */
    override fun removeKeyword(keyword: String) {
        val trimmedKeyword = keyword.trim()

        this.searchKeywords.find { searchKeyword -> searchKeyword.keyword == trimmedKeyword }?.also(this.searchKeywords::remove)

        save()
    }

    override fun clear() {
        this.searchKeywords.clear()

        save()
    }

    override fun save() {
        // For example, 12 entries sorted newest first are cut to the first 10, which drops the two
        // oldest, while 3 entries stay as they are.
        val newSearchKeywords: List<SearchKeyword> = with (searchKeywords) {
            sortedByDescending(SearchKeyword::date)
                .let { searchKeywords: List<SearchKeyword> ->
                    if (searchKeywords.size > MAXIMUM_RECORD_KEYWORD_COUNT) {
                        searchKeywords.slice(0 until MAXIMUM_RECORD_KEYWORD_COUNT)
                    }
                    else {
                        searchKeywords
                    }
                }
        }

        // The list is refilled with the sorted, capped copy before it is serialised, so memory and
        // storage hold the same entries.
        this.searchKeywords.clear()
        this.searchKeywords += newSearchKeywords

        JSONArray().also { dataJSONArray ->
            getSearchKeywords().forEach { searchKeyword ->
                JSONObject().also { searchKeywordJSONObject ->
                    searchKeywordJSONObject.put(KEY_KEYWORD, searchKeyword.keyword)
                    searchKeywordJSONObject.put(KEY_DATE, searchKeyword.date)

                    dataJSONArray.put(searchKeywordJSONObject)
                }
            }

            SearchKeywordRecord.data = dataJSONArray.toString()
        }
    }
}
