/*
 * Holds the activity code the user types and submits it for exchange, reporting loading and the
 * outcome through LiveData. inputActivityCode keeps submitData current as input changes.
 * activityCodeSubmit reads that value and turns the listener's three callbacks into an
 * ActivityCodeSubmitState.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class ExchangeActivityCodeViewModel(private val serverApiRepository: ServerApiRepository) :
    ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val submitData = MutableLiveData(SubmitData())
    val activityCodeSubmitState = MutableLiveData<ActivityCodeSubmitState>()

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * isChecked is true once at least one character has been entered, so the empty default counts
     * as unchecked.
     */
    data class SubmitData(val activityCode: String = "") {
        fun isChecked(): Boolean {
            return activityCode.isNotEmpty()
        }
    }

    fun inputActivityCode(activityCode: String) {
        // copy builds a new instance, so observers are notified of the change. If the value is
        // null, it falls back to an empty SubmitData and logs a warning, and the given code is not
        // stored.
        submitData.value = submitData.value?.copy(activityCode = activityCode) ?: SubmitData().apply {
            Timber.w("submitData is null.")
        }
    }

    fun activityCodeSubmit() {
        // When submitData holds a value, its code is sent to the server. Otherwise only a warning
        // is logged, and isLoading is left untouched.
        submitData.value?.apply {
            val activityCode = this.activityCode
            isLoading.value = true
            serverApiRepository.exchangeRedeemCode(
                code = activityCode,
                onCallServerListener = { object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        activityCodeSubmitState.value =
                            ActivityCodeSubmitState(isSuccess = true, failedMessage = null)
                        isLoading.value = false
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        activityCodeSubmitState.value =
                            ActivityCodeSubmitState(isSuccess = false, failedMessage = message)
                        isLoading.value = false
                    }

                    override fun onError(message: String) {
                        activityCodeSubmitState.value =
                            ActivityCodeSubmitState(isSuccess = false, failedMessage = null)
                        isLoading.value = false
                    }
                } }
            )
        } ?: Timber.w("submitData is null.")
    }

    /**
     * failedMessage carries the server message only from onFailed; it is null on success and on
     * onError.
     */
    data class ActivityCodeSubmitState(val isSuccess: Boolean, val failedMessage: String?)
}
