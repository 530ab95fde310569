/*
 * Declares a repository that lists, adds, removes, clears and saves search keyword records.
 */
package com.telnotor.sha.repository.interfaces

import com.telnotor.sha.data.local.entity.SearchKeyword

interface SearchKeywordRecordRepository {
    fun getSearchKeywords(): ArrayList<SearchKeyword>
    fun putKeyword(keyword: String)
    fun removeKeyword(keyword: String)
    fun clear()
    fun save()
}
