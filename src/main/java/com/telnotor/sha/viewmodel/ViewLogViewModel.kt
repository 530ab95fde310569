package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.ViewLogHistoryEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import org.json.JSONObject

/**
 * Observes a lifecycle so the history loads when the owner is created; results, errors and loading
 * state reach the view only through these LiveData fields.
 */
class ViewLogViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver
{
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val failedMessage: MutableLiveData<String> = MutableLiveData()
    val viewLogHistoryEntity: MutableLiveData<ViewLogHistoryEntity> = MutableLiveData()

    override fun onCreate(owner: LifecycleOwner)
    {
        getHistory()
    }

    /**
     * Get view log history from server
     * */
    fun getHistory()
    {
        // When not logged in nothing is requested and isLoading keeps its last value.
        if (AuthInfo.isLogin())
        {
            // Set before the request; every callback below sets it back to false.
            isLoading.value = true
            serverApiRepository.getViewLogHistory(AuthInfo.mId, "", "", { object:
                OnCallServerListener
            {
                /**
                 * Triggered callback when call server is successful.
                 * @param result An object from server
                 * */
                override fun onSuccessful(result: JSONObject)
                {
                    // Assigning value directly requires these callbacks to run on the main thread.
                    viewLogHistoryEntity.value = ViewLogHistoryEntity(result)
                    isLoading.value = false
                }

                /**
                 * Triggered callback when the api reports a failure.
                 * @param message A message value from server
                 * @param statusCode Status code of api request
                 * */
                override fun onFailed(message: String, statusCode: StatusCode)
                {
                    failedMessage.value = message
                    isLoading.value = false
                }

                /**
                 * Triggered callback when an error has occurred.
                 * @param message Error message
                 * */
                override fun onError(message: String)
                {
                    // Observers receive null here, not the error text passed in.
                    failedMessage.value = null
                    isLoading.value = false
                }
            } })
        }
    }
}
