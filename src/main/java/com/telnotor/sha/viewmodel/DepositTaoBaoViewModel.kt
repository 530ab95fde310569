/*
 * Drives a Taobao deposit screen. When the observing lifecycle owner is created, it fetches the
 * member record and then, only if that succeeds, the shop link, and publishes each result through
 * LiveData. Two separate calls submit an order for step 1 or step 2, and each reports its outcome
 * as a state object holding a success flag and an optional server message. isLoading is raised
 * before each request chain and ends false on every outcome. Assigning value needs the main
 * thread, so the repository's callbacks must arrive there.
 */
package com.telnotor.sha.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class DepositTaoBaoViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val entityGetMember = MutableLiveData<EntityGetMember>()
    val taoBaoUrl = MutableLiveData<String>()

    val taobaoRequestStep1State = MutableLiveData<TaobaoRequestStep1State>()
    /**
     * Each step state holds only the latest outcome of its own call. Nothing in this class makes
     * step 1 run before step 2.
     */
    val taobaoRequestStep2State = MutableLiveData<TaobaoRequestStep2State>()

    /**
     * Outcomes map as follows: success gives (true, null), onFailed gives (false, message), and
     * onError gives (false, null) and drops its message. So isSuccess false with a null
     * failedMessage marks an error callback rather than a server rejection.
     */
    fun getTaobaoRequestStep1(taoBaoOrder: String) {
        isLoading.value = true
        serverApiRepository.taobaoRequestStep1(
            taoBaoOrder,
            onCallServerListener = { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    isLoading.value = false
                    taobaoRequestStep1State.value = TaobaoRequestStep1State(true, null)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    taobaoRequestStep1State.value = TaobaoRequestStep1State(false, message)
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    taobaoRequestStep1State.value = TaobaoRequestStep1State(false, null)
                }
            } }
        )
    }

    /**
     * Uses the same outcome mapping as step 1, but publishes to taobaoRequestStep2State.
     */
    fun getTaobaoRequestStep2(taoBaoOrder: String) {
        isLoading.value = true
        serverApiRepository.taobaoRequestStep2(
            taoBaoOrder,
            onCallServerListener = { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    isLoading.value = false
                    taobaoRequestStep2State.value = TaobaoRequestStep2State(true, null)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    taobaoRequestStep2State.value = TaobaoRequestStep2State(false, message)
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    taobaoRequestStep2State.value = TaobaoRequestStep2State(false, null)
                }
            } }
        )
    }


    /**
     * Runs when the observed owner reaches CREATED and starts the member-then-shop chain.
     */
    override fun onCreate(owner: LifecycleOwner) {
        getMember()
    }

    private fun getMember() {
        isLoading.value = true
        serverApiRepository.getMember(
            onCallServerListener = { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    // isLoading is cleared here, before the shop request starts. So the shop
                    // lookup runs with the flag already false, and its success path leaves the
                    // flag alone.
                    isLoading.value = false
                    entityGetMember.value = EntityGetMember(result)
                    getTaoBaoShop()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    // Posting null instead of a message lets observers tell an error callback
                    // apart from a server failure.
                    failedMessage.value = null
                }
            } }
        )
    }

    /**
     * Called from getMember's success path. Its visibility allows tests to run the shop request on
     * its own.
     */
    @VisibleForTesting
    internal fun getTaoBaoShop() {
        serverApiRepository.getTaoBaoShop(
            onCallServerListener = { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    try {
                        // A missing "data" object throws here and is caught below. taoBaoUrl keeps
                        // its previous value and the exception is only logged.
                        val data = result.getJSONObject("data")
                        taoBaoUrl.value = JsonConvert.optString(data, "shopUrl", "")
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    failedMessage.value = null
                }
            } }
        )
    }

    data class TaobaoRequestStep1State(val isSuccess: Boolean, val failedMessage: String?)
    data class TaobaoRequestStep2State(val isSuccess: Boolean, val failedMessage: String?)
}
