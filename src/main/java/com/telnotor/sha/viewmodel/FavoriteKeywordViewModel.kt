/*
 * Loads the signed-in user's saved search keywords from the server page by page and exposes them
 * to a screen as LiveData, along with a loading flag and failure messages. A full reload runs on
 * resume, on retry and after a memo update succeeds. Each reload takes a mutex, resets the start
 * index and calls getSearchKeywords in a loop, which turns one listener callback into a suspended
 * result. The start index is shared state that changes only inside that locked loop.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.SearchKeywordEntity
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

class FavoriteKeywordViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Offset of the next page to request, advanced by the number of keywords each page returns.
     */
    private var currentStartIndex = DEFAULT_START_INDEX_VALUE
    /**
     * Serializes reloads so that two loops never interleave their resets and advances of
     * currentStartIndex.
     */
    private val searchKeywordsMutex = Mutex()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Holds the server's failure text for a reload, or null when the call errors without a
     * message.
     */
    val failedMessage = MutableLiveData<String>()
    val failedMessageByUpdateMemo = MutableLiveData<String>()
    val searchKeywords = MutableLiveData<List<SearchKeywordEntity.SearchKeyword>>()

    companion object {
        const val DEFAULT_START_INDEX_VALUE = 0
        // Page size requested each time; a page shorter than this marks the last one.
        const val DEFAULT_LIMIT_VALUE = 30
    }

    fun retry() {
        getAllSearchKeywords()
    }

    /**
     * Does nothing when not logged in. On success the whole list is reloaded, which also clears
     * isLoading. On failure the memo-specific message is set instead of failedMessage, with null
     * for an error that has no message.
     */
    fun updateSearchKeyword(idBySearchKeyword: String, memo: String) {
        if (AuthInfo.isLogin()) {
            isLoading.value = true
            serverApiRepository.updateSearchKeyword(
                AuthInfo.mId, idBySearchKeyword, memo) {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        getAllSearchKeywords()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        failedMessageByUpdateMemo.value = message
                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        failedMessageByUpdateMemo.value = null
                        isLoading.value = false
                    }
                }
            }
        }
    }

    private fun getAllSearchKeywords() {
        if (AuthInfo.isLogin()) {
            // Set with value before launching, so this must be called on the main thread.
            isLoading.value = true
            viewModelScope.launch(Dispatchers.IO) { searchKeywordsMutex.withLock {
                // Reloads run one at a time. Reset so every reload starts from the first page
                // instead of continuing after the previous run.
                currentStartIndex = DEFAULT_START_INDEX_VALUE
                val searchKeywords = ArrayList<SearchKeywordEntity.SearchKeyword>()
                var isCompleted = false
                // Request page after page until the last page has been loaded
                while (!isCompleted) {
                    val state = getSearchKeywords()
                    // With 65 keywords, the pages hold 30, 30 and 5. The index goes 0, 30, 60, 65,
                    // and the short third page ends the loop. With exactly 60 keywords, a third,
                    // empty page ends it.
                    isCompleted = when {
                        state.isSuccess -> {
                            if (state.searchKeywordEntity != null) searchKeywords.addAll(state.searchKeywordEntity.searchKeywords)
                            state.isEndPage ?: false
                        }
                        state.failedMessage != null -> {
                            withContext(Dispatchers.Main) { failedMessage.postValue(state.failedMessage) }
                            true
                        }
                        else -> {
                            withContext(Dispatchers.Main) { failedMessage.postValue(null) }
                            true
                        }
                    }
                }
                // Keywords gathered before a failure are still published, and the loading flag is
                // cleared whether the loop ended on the last page or on a failure.
                withContext(Dispatchers.Main){
                    this@FavoriteKeywordViewModel.searchKeywords.value = searchKeywords
                    this@FavoriteKeywordViewModel.isLoading.value = false
                }
            } }
        }
    }

    /**
     * Resumes with the parsed page and whether it was the last, or with a failed state carrying
     * the server message if any.
     */
    private suspend fun getSearchKeywords() = suspendCoroutine<SearchKeywordState> { continuation ->
        serverApiRepository.getSearchKeywords(
            AuthInfo.mId, null, currentStartIndex, DEFAULT_LIMIT_VALUE,
            null, null) {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    SearchKeywordEntity(result).let {
                        currentStartIndex += it.searchKeywords.size
                        val isEndPage =
                            it.searchKeywords.size < DEFAULT_LIMIT_VALUE || it.searchKeywords.isEmpty()
                        continuation.resume(SearchKeywordState(true, it, isEndPage, null))
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    continuation.resume(SearchKeywordState(false, null, null, message))
                }

                override fun onError(message: String) {
                    continuation.resume(SearchKeywordState(false, null, null, null))
                }
            }
        }
    }

    /**
     * Reloads whenever the observed owner resumes, provided this model has been added as its
     * lifecycle observer.
     */
    override fun onResume(owner: LifecycleOwner) {
        getAllSearchKeywords()
    }

    /**
     * isEndPage is null on failure. failedMessage is null on success and on an error with no
     * message, so isSuccess tells those two apart.
     */
    data class SearchKeywordState(
        val isSuccess: Boolean,
        val searchKeywordEntity: SearchKeywordEntity?,
        val isEndPage: Boolean?,
        val failedMessage: String?
    )
}
