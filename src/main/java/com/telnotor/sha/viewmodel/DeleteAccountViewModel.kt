package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

/**
 * Deleting the account in three steps: the notes to agree to, the password (checked by the
 * server alone first), and the deletion. recordDeleteAccountSubPage is the stack of steps shown.
 */
class DeleteAccountViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    enum class DeleteAccountSubPage { DELETE_ACCOUNT_STEP1, DELETE_ACCOUNT_STEP2, DELETE_ACCOUNT_STEP3 }

    data class DeleteAccountState(val isSuccess: Boolean, val failedMessage: String?)

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val recordDeleteAccountSubPage = MutableLiveData(listOf(DeleteAccountSubPage.DELETE_ACCOUNT_STEP1))
    val deleteAccountState = MutableLiveData<DeleteAccountState?>()

    /** The password that passed the check of step 2, sent again with the deletion. */
    private var password = ""

    fun onBack() {
        recordDeleteAccountSubPage.value = recordDeleteAccountSubPage.value.orEmpty().dropLast(1)
    }

    fun toDeleteAccountStep2() = push(DeleteAccountSubPage.DELETE_ACCOUNT_STEP2)

    /** Step 2: the server checks the password only; step 3 follows when it is right. */
    fun toDeleteAccountStep3(password: String) {
        request(password, onlyCheckPassword = true) {
            this.password = password
            push(DeleteAccountSubPage.DELETE_ACCOUNT_STEP3)
        }
    }

    /** Step 3: deletes the account and logs out. */
    fun deleteAccount() {
        request(password, onlyCheckPassword = false) {
            AuthInfo.logout()
            deleteAccountState.value = DeleteAccountState(true, null)
        }
    }

    private fun push(subPage: DeleteAccountSubPage) {
        recordDeleteAccountSubPage.value = recordDeleteAccountSubPage.value.orEmpty() + subPage
    }

    private fun request(password: String, onlyCheckPassword: Boolean, onSuccess: () -> Unit) {
        serverApiRepository.deleteAccount(AuthInfo.mId, password, onlyCheckPassword) {
            object : OnCallServerListener {
                override fun onStart() {
                    isLoading.value = true
                }

                override fun onFinish() {
                    isLoading.value = false
                }

                override fun onSuccessful(result: JSONObject) = onSuccess()

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (onlyCheckPassword) failedMessage.value = message
                    else deleteAccountState.value = DeleteAccountState(false, message)
                }

                override fun onError(message: String) {
                    if (onlyCheckPassword) failedMessage.value = null
                    else deleteAccountState.value = DeleteAccountState(false, null)
                }
            }
        }
    }
}
