/*
 * Loads the signed-in member's profile and then their order counts for a member center screen.
 * Every onResume reads the login state into isLogin and, only when logged in, calls retry. retry
 * fetches the member and, on success, chains into the order-count request. The loading flag and
 * failure text cover only the member request; the order-count call reports results only by
 * updating entityOrderCount.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.EntityOrderCount
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

class MemberCenterViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val isLogin = MutableLiveData<Boolean>()
    val entityGetMember = MutableLiveData<EntityGetMember>()
    val entityOrderCount = MutableLiveData<EntityOrderCount>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Checked on every resume, so a login or logout done elsewhere shows up when the screen
        // returns, and the data is refetched each time.
        val loginState = AuthInfo.isLogin()
        isLogin.value = loginState

        if (loginState) {
            retry()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Public entry point that reruns the whole member-then-order-count chain.
     */
    fun retry() {
        getMember()
    }

    private fun getMember() {
        isLoading.value = true

        serverApiRepository.getMember({ object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                val memberEntity = EntityGetMember(result)
                entityGetMember.value = memberEntity

                // Loading ends here, before the order counts are requested, so the indicator does
                // not wait for the second call.
                isLoading.value = false

                getMyOrderCount()
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                failedMessage.value = message
                isLoading.value = false
            }

            override fun onError(message: String) {
                // The error path publishes null instead of the message.
                failedMessage.value = null
                isLoading.value = false
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }
        } })
    }

    private fun getMyOrderCount() {
        serverApiRepository.getMyOrderCount({ object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                val memberOrderCount = EntityOrderCount(result)
                entityOrderCount.value = memberOrderCount
            }

            /**
             * A failed or erroring order-count request leaves the previous entityOrderCount in
             * place and shows nothing to the user.
             */
            override fun onFailed(message: String, statusCode: StatusCode) {
                super.onFailed(message, statusCode)
            }

            override fun onError(message: String) {
                super.onError(message)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }
        } })
    }
}
