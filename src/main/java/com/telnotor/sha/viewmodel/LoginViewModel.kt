/*
 * Runs a two-step sign-in: memberLogin sends the credentials through the repository and, on
 * success, calls getMember to fetch the member record, which is posted to entityGetMember.
 * isLoading is set true at the start of memberLogin and cleared only when getMember finishes or
 * either request fails or errors. Failures post the server message to failedMessage, while errors
 * post null instead.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.MemberLoginEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

class LoginViewModel constructor(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), LifecycleObserver {

    /**
     * Set with postValue, so listener callbacks can update it from any thread.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Holds the failure text; null marks an error that has no message, so observers must handle
     * null.
     */
    val failedMessage = MutableLiveData<String>()
    val entityGetMember = MutableLiveData<EntityGetMember>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    fun memberLogin(email: String, password: String) {
        isLoading.postValue(true)
        serverApiRepository.memberLogin(email, password, { object : OnCallServerListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onSuccessful(result: JSONObject) {
                MemberLoginEntity(result)
                // Login success leaves isLoading true, so the loading state carries on through the
                // member fetch.
                getMember()
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.postValue(false)
                failedMessage.postValue(message)
            }

            override fun onError(message: String) {
                isLoading.postValue(false)
                failedMessage.postValue(null)
            }
        } })
    }

    /**
     * If called on its own, it never sets isLoading to true, but it still sets it to false when
     * done.
     */
    fun getMember() {
        serverApiRepository.getMember({ object : OnCallServerListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onSuccessful(result: JSONObject) {
                // Loading is cleared only after the member has been posted.
                entityGetMember.postValue(EntityGetMember(result))
                isLoading.postValue(false)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                isLoading.postValue(false)
                failedMessage.postValue(message)
            }

            override fun onError(message: String) {
                isLoading.postValue(false)
                failedMessage.postValue(null)
            }
        } })
    }
}
