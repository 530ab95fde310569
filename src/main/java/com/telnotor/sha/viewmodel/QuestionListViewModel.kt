/*
 * Pages through the member's questions, newest created first, with the ReloadDataEvent paging
 * fields. The first load starts in onCreate through retry and the interface's refreshData.
 * reloadAction requests currentPage and moves the page on after a non-empty result. Every result
 * is published, the empty one included. isLoading is cleared by every outcome and is what
 * isLoadingState reports.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityGetDeputyQuestionByMember
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONObject

/**
 * The member's questions asked through the agent, newest first, a page at a time; reading them
 * marks them read.
 */
class QuestionListViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue = 1
    override val defaultLimitValue = 30
    override val maximumPageValue = Int.MAX_VALUE
    override val reservedReload = 10
    override var currentPage: Int = defaultPageValue
    override var previousPage: Int = defaultPageValue
    override var maximumPage: Int = maximumPageValue

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val entityGetDeputyQuestionByMember = MutableLiveData<EntityGetDeputyQuestionByMember>()

    /**
     * Reads false until the first request sets a value.
     */
    override fun isLoadingState(): Boolean = isLoading.value ?: false

    /**
     * Loads only on create, not on each resume.
     */
    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    fun retry() {
        refreshData()
    }

    override fun reloadAction() {
        isLoading.value = true
        // Requests page currentPage with 30 questions, sorted "createdate_DESC".
        serverApiRepository.getDeputyQuestionByMember(currentPage, defaultLimitValue, "createdate_DESC", "1") {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    val entity = EntityGetDeputyQuestionByMember(result)
                    // An empty page ends the paging.
                    if (entity.itemList.isNotEmpty()) {
                        previousPage = currentPage
                        currentPage += 1
                    } else {
                        // For example, an empty page 3 sets maximumPage to 3 and leaves
                        // currentPage at 3.
                        maximumPage = currentPage
                    }
                    // The entity is published even when empty, so observers also see the final
                    // empty page.
                    entityGetDeputyQuestionByMember.value = entity
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    // An error publishes null instead of its message.
                    failedMessage.value = null
                }
            }
        }
    }
}
