/*
 * Loads whether the member's payment default is set, and lets the screen change it. onCreate and
 * retry both run getMember, which shows loading, parses the member and publishes isPaymentDefault.
 * setPaymentDefault sends the change and, on success, reports success and then reloads the member,
 * so the shown flag comes from the server rather than from the requested value. On failure it
 * reports the message and clears loading.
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

class PaymentSettingViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set to the server message by onFailed and to null by onError. Only getMember failures go
     * here; setPaymentDefault failures go to updatePaymentDefaultState instead.
     */
    val failedMessage: MutableLiveData<String> = MutableLiveData()
    val isPaymentDefault: MutableLiveData<Boolean> = MutableLiveData()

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

    override fun onCreate(owner: LifecycleOwner) {
        this.retry()
    }

    /**
     * Public reload entry, also used after a successful update.
     */
    fun retry() {
        this.getMember()
    }

    private fun getMember() {
        // setValue, here and in the callbacks, must run on the main thread.
        this.isLoading.setValue(true)
        this.serverApiRepository.getMember({ object : OnCallServerListener {
            @Override
            override fun onSuccessful(result: JSONObject) {
                val mEntityGetMember = EntityGetMember(result)
                this@PaymentSettingViewModel.isPaymentDefault.setValue(mEntityGetMember.isPaymentDefault)
                this@PaymentSettingViewModel.isLoading.setValue(false)
            }

            @Override
            override fun onFailed(message: String, statusCode: StatusCode) {
                this@PaymentSettingViewModel.failedMessage.setValue(message)
                this@PaymentSettingViewModel.isLoading.setValue(false)
            }

            @Override
            override fun onError(message: String) {
                this@PaymentSettingViewModel.failedMessage.setValue(null)
                this@PaymentSettingViewModel.isLoading.setValue(false)
            }
        } })
    }

    /**
     * failedMessage is null on success and on the onError path, and carries the server message on
     * onFailed.
     */
    data class UpdatePaymentDefaultState(val isSuccess: Boolean, val failedMessage: String?)
    val updatePaymentDefaultState: MutableLiveData<UpdatePaymentDefaultState> = MutableLiveData()

    fun setPaymentDefault(isDefault: Boolean) {
        /**
         * When the member is not logged in, nothing is sent and neither loading nor any state is
         * emitted, so the caller gets no feedback.
         */
        if (AuthInfo.isLogin()) {
            this.isLoading.setValue(true)
            this.serverApiRepository.setPaymentDefault(AuthInfo.mId, isDefault, { object : OnCallServerListener {
                @Override
                override fun onSuccessful(result: JSONObject) {
                    this@PaymentSettingViewModel.updatePaymentDefaultState.setValue(UpdatePaymentDefaultState(true, null))
                    // isLoading is not cleared here, because retry sets it true again and
                    // getMember clears it when the reload finishes.
                    this@PaymentSettingViewModel.retry()
                }

                @Override
                override fun onFailed(message: String, statusCode: StatusCode) {
                    this@PaymentSettingViewModel.updatePaymentDefaultState.setValue(UpdatePaymentDefaultState(false, message))
                    this@PaymentSettingViewModel.isLoading.setValue(false)
                }

                @Override
                override fun onError(message: String) {
                    this@PaymentSettingViewModel.updatePaymentDefaultState.setValue(UpdatePaymentDefaultState(false, null))
                    this@PaymentSettingViewModel.isLoading.setValue(false)
                }
            } })
        }
    }
}
