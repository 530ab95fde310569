/*
 * Drives a deposit screen: when its lifecycle owner is created it loads the member's data, and on
 * request it reserves a deposit amount and publishes the returned QR code link and order number.
 * Each server call goes through ServerApiRepository with a lambda that builds an
 * OnCallServerListener, whose callbacks write results into LiveData fields the view observes.
 * isLoading and failedMessage are shared by both calls, so whichever callback arrives last decides
 * their value. The member request starts only after this ViewModel is added as an observer of a
 * lifecycle.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.ReserveByCmbChinaEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class DepositCmdChinaViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    //region live data
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Null means an error callback that had no message to show; a string is the server's failure
     * message from onFailed.
     */
    val failedMessage = MutableLiveData<String?>()
    val entityGetMember = MutableLiveData<EntityGetMember>()
    /**
     * Gets a new value for each successful reservation, pairing the server's QR link and order
     * number with the amount the caller asked for.
     */
    val qrCodeData = MutableLiveData<QrCodeData>()
    //endregion

    data class QrCodeData(
        val reserveUrl: String,
        val amount: Int,
        val orderNumber: String
    )

    /**
     * Runs each time an observed owner is created, so re-creating that lifecycle sends the member
     * request again.
     */
    override fun onCreate(owner: LifecycleOwner) {
        getMember()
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

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }


    //region remote data source
    @Throws(JSONException::class)
    fun reserveByCmbChina(amount: Int) {
        // The repository takes a function that builds the listener rather than the listener
        // itself; each invoke returns a new listener object.
        serverApiRepository.reserveByCmbChina(amount, object :
            (()->OnCallServerListener) {
            override fun invoke(): OnCallServerListener {
                return object : OnCallServerListener {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // The callbacks assign LiveData.value directly, which LiveData only allows
                        // on the main thread.
                        isLoading.value = false
                        val entity = ReserveByCmbChinaEntity(result)
                        // The amount is the method argument captured by this closure, not read
                        // from the response; calling with 500 gives amount 500.
                        val data = QrCodeData(entity.qrCode, amount, entity.orderNumber)
                        Timber.d("qrCodeData: $data")
                        qrCodeData.value = data
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.value = false
                        failedMessage.value = message
                    }

                    override fun onError(message: String) {
                        isLoading.value = false
                        failedMessage.value = null
                    }
                }
            }

        })
    }


    private fun getMember() {
        // Set before the request so the view can show progress; the success, failure and error
        // callbacks below each clear it.
        isLoading.value = true
        serverApiRepository.getMember(object : (()->OnCallServerListener) {
            override fun invoke(): OnCallServerListener {
                return object : OnCallServerListener {
                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    @Throws(JSONException::class)
                    override fun onSuccessful(result: JSONObject) {
                        isLoading.value = false
                        entityGetMember.value = EntityGetMember(result)
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.value = false
                        failedMessage.value = message
                    }

                    /**
                     * The message argument is dropped, and observers receive null instead.
                     */
                    override fun onError(message: String) {
                        isLoading.value = false
                        failedMessage.value = null
                    }
                }
            }

        })
    }
    //endregion

}
