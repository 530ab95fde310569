/*
 * Loads announcements page by page through serverApiRepository.getNotice and publishes each
 * non-empty page in entityAnnounce, with isLoading and failedMessage for the screen. The paging
 * fields come from ReloadDataEvent. reloadAction reads currentPage and moves it forward, and
 * onResume calls refreshData.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityAnnounce
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import org.json.JSONObject

/**
 * The announcements of every type, a page at a time, loaded again from the first page on every
 * resume (the screen empties its list then).
 */
class AnnounceViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue = 1
    override val defaultLimitValue = 30
    override val maximumPageValue = Int.MAX_VALUE
    override val reservedReload = 10
    override var currentPage: Int = defaultPageValue
    override var previousPage: Int = defaultPageValue
    override var maximumPage: Int = maximumPageValue

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val entityAnnounce = MutableLiveData<EntityAnnounce?>()

    /**
     * A LiveData that has no value yet counts as not loading.
     */
    override fun isLoadingState(): Boolean = isLoading.value ?: false

    override fun onResume(owner: LifecycleOwner) {
        refreshData()
    }

    override fun reloadAction() {
        isLoading.value = true
        serverApiRepository.getNotice(currentPage, "", defaultLimitValue) {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    // Worked example: when page 1 holds items, previousPage becomes 1 and
                    // currentPage becomes 2. If page 2 then comes back empty, maximumPage is set
                    // to 2, currentPage stays at 2, and entityAnnounce keeps the page 1 result.
                    val announce = EntityAnnounce(result)
                    // An empty page ends the paging.
                    if (announce.itemList.isNotEmpty()) {
                        entityAnnounce.value = announce
                        previousPage = currentPage
                        currentPage += 1
                    } else {
                        maximumPage = currentPage
                    }
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    // A server rejection carries its message, while onError below publishes null
                    // instead, so observers can tell the two cases apart.
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    failedMessage.value = null
                }
            }
        }
    }
}
