/*
 * Loads what a deposit screen needs in a fixed order: the member record first, then the available
 * deposit types, each exposed as LiveData. The loading flag stays true across both requests. It
 * drops only when the chain ends, whether by success or by either request failing. retry restarts
 * the same chain, and onCreate calls it when the observing lifecycle owner is created.
 */
package com.telnotor.sha.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.input.AvailableDepositTypeEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject

class DepositViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val entityGetMember = MutableLiveData<EntityGetMember>()
    val availableDepositTypeEntity = MutableLiveData<AvailableDepositTypeEntity>()

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    /**
     * Re-runs the whole chain from the member fetch, so a retry after a deposit-type failure also
     * reloads the member.
     */
    fun retry() {
        getMember()
    }

    private fun getMember() {
        isLoading.value = true
        serverApiRepository.getMember(
            onCallServerListener = { object : OnCallServerListener {
                /**
                 * isLoading is not cleared here, so it stays true until getAvailableDepositType
                 * reports back.
                 */
                override fun onSuccessful(result: JSONObject) {
                    entityGetMember.value = EntityGetMember(result)
                    getAvailableDepositType()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    // Null rather than a message lets observers tell an error callback from a
                    // server failure.
                    failedMessage.value = null
                }
            } }
        )
    }

    /**
     * Called from getMember's success path. When run on its own, as tests can, it only ever clears
     * isLoading and never sets it.
     */
    @VisibleForTesting
    internal fun getAvailableDepositType() {
        serverApiRepository.getAvailableDepositType(
            onCallServerListener = { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    availableDepositTypeEntity.value = AvailableDepositTypeEntity(result)
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    failedMessage.value = message
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    failedMessage.value = null
                    isLoading.value = false
                }
            } }
        )
    }

}
