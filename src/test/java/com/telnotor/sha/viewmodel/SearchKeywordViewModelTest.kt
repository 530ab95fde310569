/*
 * Checks the recent-keyword history that SearchKeywordViewModel keeps through
 * SearchKeywordRecordRepositoryImpl in Kotpref preferences, and how a search term is routed. Each
 * search goes through searchRule, which records the keyword. A second view model reading the same
 * preferences plays the part of a relaunch. Each test clears the record first.
 */
package com.telnotor.sha.viewmodel

import com.chibatching.kotpref.Kotpref
import com.telnotor.sha.data.local.sharedpreferences.SearchKeywordRecord
import com.telnotor.sha.repository.SearchKeywordRecordRepositoryImpl
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The member's recent search keywords: the ten newest, newest first, kept across launches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchKeywordViewModelTest {

    /** The search page asks the server nothing in these cases. */
    private val serverApiRepository = Proxy.newProxyInstance(
        ServerApiRepository::class.java.classLoader, arrayOf(ServerApiRepository::class.java)
    ) { _, _, _ -> null } as ServerApiRepository

    @Before
    fun setUp() {
        // Kotpref must be initialised before the record can be cleared.
        Kotpref.init(RuntimeEnvironment.getApplication())
        SearchKeywordRecord.clearData()
    }

    /**
     * Waits 2 ms after each search so that no two keywords share a time and their order is fixed.
     */
    private fun search(viewModel: SearchKeywordViewModel, word: String) {
        viewModel.searchRule(word)
        // Keywords are ordered by when they were searched.
        Thread.sleep(2)
    }

    @Test
    fun keepsTheTenNewestKeywordsNewestFirstWithoutRepeats() {
        val viewModel = SearchKeywordViewModel(serverApiRepository, SearchKeywordRecordRepositoryImpl())
        (1..12).forEach { search(viewModel, "word $it") }
        // After twelve searches the ten newest are word 12 down to word 3. Searching " word 5 " is
        // trimmed and moves word 5 to the front instead of adding a copy, so the list stays at ten
        // and word 3 is kept.
        search(viewModel, " word 5 ")

        val expected = listOf("word 5") + (12 downTo 6).map { "word $it" } + listOf("word 4", "word 3")
        assertEquals(expected, viewModel.searchKeywords.value!!.map { it.keyword })

        // A new launch reads the same record back.
        val relaunched = SearchKeywordViewModel(serverApiRepository, SearchKeywordRecordRepositoryImpl())
        assertEquals(expected, relaunched.searchKeywords.value!!.map { it.keyword })

        // Clearing one keyword and then all of them must leave nothing stored for the next view
        // model.
        relaunched.clearSearchKeyword("word 12")
        relaunched.clearAllSearchKeyword()
        assertTrue(SearchKeywordViewModel(serverApiRepository, SearchKeywordRecordRepositoryImpl()).searchKeywords.value!!.isEmpty())
    }

    @Test
    fun itemIdOpensTheItemAndWordsOpenTheResults() {
        val viewModel = SearchKeywordViewModel(serverApiRepository, SearchKeywordRecordRepositoryImpl())

        // The test expects x123456789 to be taken as an item ID that opens the item page, while a
        // plain word goes to the results with the word kept.
        viewModel.searchRule("x123456789")
        assertTrue(viewModel.searchRuleState.value!!.hasItemIdToDetailPage)

        viewModel.searchRule("camera")
        assertFalse(viewModel.searchRuleState.value!!.hasItemIdToDetailPage)
        assertEquals("camera", viewModel.searchRuleState.value!!.word)
    }
}
