/*
 * Fetches the current refund application and the member's balance on creation. It also submits new
 * applications; a successful submission marks isApplied and fetches both values again. All
 * requests share one listener builder that drives isLoading and failedMessage and passes only the
 * successful JSON to the caller's handler.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.ApplyRefundEntity
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.ApplyRefundType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

/**
 * Applying for a refund of the balance: the application under way, if any, and a new one.
 */
class ApplyRefundViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val applyRefundEntity = MutableLiveData<ApplyRefundEntity>()
    /** Set once an application is accepted. */
    val isApplied = MutableLiveData<Boolean>()
    /** The member's account balance, which a refund is taken from. */
    val accountBalance = MutableLiveData<String>()

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    /**
     * Sends two independent requests: the application for AuthInfo.mId and the member record. Each
     * publishes into its own LiveData when it succeeds, and their replies can arrive in either
     * order.
     */
    fun retry() {
        serverApiRepository.getApplyRefund(AuthInfo.mId) {
            listener { applyRefundEntity.value = ApplyRefundEntity(it) }
        }
        serverApiRepository.getMember { listener { accountBalance.value = EntityGetMember(it).member_accountbalance } }
    }

    fun applyRefund(
        bankName: String, account: String, owner: String, extName: String, price: Float,
        applyRefundType: ApplyRefundType, otherReason: String, remark: String, surcharge: Float, memo: String
    ) {
        // Every field goes to the repository unchanged, with AuthInfo.mId put in front of them.
        serverApiRepository.applyRefund(
            AuthInfo.mId, bankName, account, owner, extName, price, applyRefundType, otherReason, remark, surcharge, memo
        ) {
            listener {
                isApplied.value = true
                // Fetched again after success, so the screen shows the new application and the
                // balance that follows it.
                retry()
            }
        }
    }

    /**
     * Builds the listener for one request: onStart and onFinish bracket isLoading, onFailed
     * publishes the server message, and onError publishes null.
     */
    private fun listener(onSuccess: (JSONObject) -> Unit) = object : OnCallServerListener {
        override fun onStart() {
            isLoading.value = true
        }

        override fun onFinish() {
            isLoading.value = false
        }

        override fun onSuccessful(result: JSONObject) = onSuccess(result)

        override fun onFailed(message: String, statusCode: StatusCode) {
            failedMessage.value = message
        }

        override fun onError(message: String) {
            failedMessage.value = null
        }
    }
}
