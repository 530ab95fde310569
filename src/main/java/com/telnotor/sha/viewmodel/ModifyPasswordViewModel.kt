/*
 * Supports a change-password screen: onCreate fetches the member profile, and resetPassword later
 * reads the mobile number from that profile to send with the old and new passwords. The outcome of
 * a reset is delivered as one ModifyPasswordState value, while failedMessage carries only errors
 * from the profile fetch. If the profile has not loaded, resetPassword logs a warning and does
 * nothing, so the view can call retry to load it again.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class ModifyPasswordViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Pairs the outcome with an optional message: (true, null) on success, (false, message) on a
     * server failure and (false, null) on an error.
     */
    data class ModifyPasswordState(val isSuccess: Boolean, val failedMessage: String?)

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val entityGetMember = MutableLiveData<EntityGetMember>()
    val modifyPasswordState = MutableLiveData<ModifyPasswordState>()

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    fun retry() {
        getMember()
    }

    fun resetPassword(oldPassword: String, newPassword: String) {
        // Returns silently when logged out, without touching isLoading or modifyPasswordState.
        if (!AuthInfo.isLogin())
            return

        val memberEntity = entityGetMember.value

        if (memberEntity == null) {
            Timber.w("entityGetMember is null.")
            return
        }

        // The reset request sends this number, which is why the profile must have loaded first.
        val mphone = memberEntity.member_mphone

        isLoading.value = true

        // The repository takes the new password before the old one, the reverse of this method's
        // parameter order.
        serverApiRepository.resetPassword(mphone, newPassword, oldPassword, { object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                // The state is set before loading is cleared, so an observer of both sees the
                // result first.
                modifyPasswordState.value = ModifyPasswordState(true, null)
                isLoading.value = false
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                modifyPasswordState.value = ModifyPasswordState(false, message)
                isLoading.value = false
            }

            override fun onError(message: String) {
                modifyPasswordState.value = ModifyPasswordState(false, null)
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

    private fun getMember() {
        isLoading.value = true

        serverApiRepository.getMember({ object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                val memberEntity = EntityGetMember(result)
                entityGetMember.value = memberEntity

                isLoading.value = false
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                failedMessage.value = message
                isLoading.value = false
            }

            override fun onError(message: String) {
                // On error, failedMessage is set to null and the message passed in is dropped.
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
}
