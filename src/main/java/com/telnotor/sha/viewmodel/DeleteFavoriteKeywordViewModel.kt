/*
 * Loads a logged-in member's full list of saved search keywords and exposes it to an observing
 * screen through LiveData, together with loading and failure state. When a lifecycle owner
 * registers this object, onCreate starts the first load, and retry starts it again.
 * getAllSearchKeywords runs a loop on the IO dispatcher that calls getSearchKeywords once per page
 * and collects every page before publishing. getSearchKeywords is a suspending wrapper around the
 * repository's listener-based request. The page offset lives in currentStartIndex, which the loop
 * and the wrapper share, and it is reset to zero at the start of each load.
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
import kotlinx.coroutines.withContext

import org.json.JSONObject

class DeleteFavoriteKeywordViewModel(
    private val serverApiRepository: ServerApiRepository
): ViewModel(), DefaultLifecycleObserver {

    /**
     * The list published after a full load, paired unchanged with the isDelete flag the caller
     * passed.
     */
    data class SearchKeywordsData(
        val searchKeywords: List<SearchKeywordEntity.SearchKeyword>,
        val isDelete: Boolean
    )

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    /**
     * Set only once every page has arrived, so a failed load leaves the previous value in place.
     */
    val searchKeywordsData = MutableLiveData<SearchKeywordsData>()

    /**
     * Offset of the next page to request, advanced by the number of keywords each successful page
     * returns.
     */
    private var currentStartIndex: Int = 0

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Runs when the observed owner is created, so the list loads as soon as the screen registers
     * this observer.
     */
    override fun onCreate(owner: LifecycleOwner) {
        getAllSearchKeywords(false)
    }

    fun retry(){
        getAllSearchKeywords(false)
    }

    /**
     * Does nothing when no member is logged in, leaving isLoading unchanged. Call it on the main
     * thread, because isLoading is set through value before the coroutine starts.
     */
    fun getAllSearchKeywords(isDelete: Boolean){
        if (AuthInfo.isLogin()){
            isLoading.value = true
            viewModelScope.launch(Dispatchers.IO) {
                // Reset inside the coroutine so each load starts from the first page, even after
                // an earlier load stopped partway.
                currentStartIndex = 0
                val searchKeywords = mutableListOf<SearchKeywordEntity.SearchKeyword>()
                var isEndPage = false
                // Fetch page after page until the server reports the last one
                while (!isEndPage) {
                    val searchKeywordsState = getSearchKeywords()
                    if (searchKeywordsState.isSuccess){
                        searchKeywordsState.searchKeywordEntity?.let { searchKeywords.addAll(it.searchKeywords) }
                        // Only a successful page can end the loop normally; a failure stops the
                        // load and leaves a new attempt to retry().
                        searchKeywordsState.isEndPage?.let { isEndPage = it }
                    }
                    else{
                        // A failure from onFailed posts its message as is, while an onError result
                        // carries no message, so observers receive null.
                        if (searchKeywordsState.failedMessage != null){
                            withContext(Dispatchers.Main){
                                failedMessage.postValue(searchKeywordsState.failedMessage)
                            }
                        }
                        else{
                            withContext(Dispatchers.Main){
                                failedMessage.postValue(null)
                            }
                        }
                        withContext(Dispatchers.Main){
                            isLoading.value = false
                        }
                        return@launch
                    }
                }
                // The full list and the cleared isLoading are set together on the main thread, so
                // observers see both in one step.
                withContext(Dispatchers.Main){
                    searchKeywordsData.value = SearchKeywordsData(
                        searchKeywords = searchKeywords,
                        isDelete = isDelete
                    )
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * One page's outcome: on success the entity and isEndPage are set, and on failure both are
     * null and failedMessage holds the server's message, if any.
     */
    data class SearchKeywordState(
        val isSuccess: Boolean,
        val searchKeywordEntity: SearchKeywordEntity?,
        val isEndPage: Boolean?,
        val failedMessage: String?
    )

    /**
     * Suspends until the repository's listener reports back, turning the callback request into one
     * SearchKeywordState per page.
     */
    private suspend fun getSearchKeywords(): SearchKeywordState = suspendCoroutine {
        val pageSize = 30
        serverApiRepository.getSearchKeywords(
            AuthInfo.mId,
            null,
            currentStartIndex,
            pageSize,
            null,
            null,
            {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        val searchKeywordEntity = SearchKeywordEntity(result)
                        currentStartIndex += searchKeywordEntity.searchKeywords.size
                        // A page shorter than pageSize is the last. With 65 keywords, pages return
                        // 30, 30 and 5, so the third page ends the loop at offset 65. With exactly
                        // 60, a third request returns an empty page and ends it.
                        val isEndPage: Boolean = searchKeywordEntity.searchKeywords.size < pageSize || searchKeywordEntity.searchKeywords.isEmpty()
                        it.resume(SearchKeywordState(
                            isSuccess = true,
                            searchKeywordEntity = searchKeywordEntity,
                            isEndPage = isEndPage,
                            failedMessage = null
                        ))
                    }

                    /**
                     * The server's message is kept for failedMessage, and the status code is not
                     * used.
                     */
                    override fun onFailed(message: String, statusCode: StatusCode) {
                        it.resume(SearchKeywordState(
                            isSuccess = false,
                            searchKeywordEntity = null,
                            isEndPage = null,
                            failedMessage = message
                        ))
                    }

                    override fun onError(message: String) {
                        it.resume(SearchKeywordState(
                            isSuccess = false,
                            searchKeywordEntity = null,
                            isEndPage = null,
                            failedMessage = null
                        ))
                    }
                }
            })
    }
}
