package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.MyMessageEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import java.util.Date

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Observes the owner's lifecycle. onCreate starts a clock that ticks in refreshDate, and onResume
 * refreshes the unread-message state.
 */
class BidingOrderViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val REFRESH_INTERVAL_MS = 30_000L
        private const val DEFAULT_LIMIT_VALUE = 30
    }

    val myMessageState = MutableLiveData<MyMessageState>()
    val refreshDate = MutableLiveData<Date>()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each onCreate call launches another loop. The loops live in viewModelScope, so they stop
        // when the ViewModel is cleared, not when the owner is destroyed.
        startRefreshing()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, so the unread state is fetched again each time the screen comes
        // back.
        getMyMessage()
    }

    private fun startRefreshing() {
        viewModelScope.launch {
            while (isActive) {
                // The first tick comes at once, before any delay. setValue is usable here because
                // viewModelScope runs on the main thread.
                refreshDate.value = Date(System.currentTimeMillis())
                delay(REFRESH_INTERVAL_MS)
            }
        }
    }

    private fun getMyMessage() {
        // When not logged in, no request is sent and myMessageState keeps its last value, or stays
        // unset.
        if(AuthInfo.isLogin()){
            serverApiRepository.getMyMessage(
                AuthInfo.mId,
                1,
                DEFAULT_LIMIT_VALUE,
                ""
            ) {
                object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        val myMessageEntity = MyMessageEntity(result)
                        // Only unreadCount is used. isAllRead is true only when it is exactly 0.
                        myMessageState.value =
                            MyMessageState(isAllRead = myMessageEntity.unreadCount == 0)
                    }

                    /**
                     * Failures and errors leave myMessageState unchanged.
                     */
                    override fun onFailed(message: String, statusCode: StatusCode) {

                    }

                    override fun onError(message: String) {

                    }
                }
            }
        }
    }

    data class MyMessageState(
        val isAllRead: Boolean
    )
}
