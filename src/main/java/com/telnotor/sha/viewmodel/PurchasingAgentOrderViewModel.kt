/*
 * Keeps the unread-message dot of the purchasing-agent order screen. On every resume it either
 * clears the dot without a login or asks the server for the first page of messages and checks
 * whether any are unread.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.MyMessageEntity
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

/**
 * The purchasing-agent order screen (its tabs are the order states): the unread-message dot.
 */
class PurchasingAgentOrderViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    data class MyMessageState(val isAllRead: Boolean)

    val myMessageState = MutableLiveData<MyMessageState>()

    override fun onResume(owner: LifecycleOwner) {
        getMyMessage()
    }

    private fun getMyMessage() {
        // No login means no request, and the dot is reported as all read.
        if (!AuthInfo.isLogin()) {
            myMessageState.value = MyMessageState(isAllRead = true)
            return
        }
        serverApiRepository.getMyMessage(AuthInfo.mId, 1, DEFAULT_LIMIT_VALUE, "") {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    // The dot is hidden only when unreadCount is exactly 0. Failures are not
                    // handled, so the last state stays.
                    myMessageState.value = MyMessageState(MyMessageEntity(result).unreadCount == 0)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_LIMIT_VALUE = 30
    }
}
