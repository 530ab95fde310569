/*
 * Holds one popup event banner for a screen and asks the server to hide that banner's category.
 * The screen supplies the banner through init, then calls hideBannerCategory, which sets
 * isLoading, calls the repository and turns the listener's outcome into a HideBannerCategoryState
 * while clearing isLoading. The lifecycle overrides only delegate to the default observer.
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

class PopupEventBannerViewModel internal constructor(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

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

    /**
     * Set to true when a hide request starts, and set back to false in the success, failed and
     * error callbacks of that request.
     */
    val isLoading = MutableLiveData<Boolean>()
    val popupEventBanner = MutableLiveData<PopupEventBanner>()
    /**
     * Written with setValue from the listener callbacks, which LiveData allows only on the main
     * thread.
     */
    val hideBannerCategoryState = MutableLiveData<HideBannerCategoryState>()

    fun init(popupEventBanner: PopupEventBanner) {

        this@PopupEventBannerViewModel.popupEventBanner.value = popupEventBanner

    }

    /**
     * init must be called first; without a banner this only logs a warning and posts no state, and
     * isLoading is left unchanged.
     */
    fun hideBannerCategory() {

        if (popupEventBanner.value == null) {

            Timber.w("popupEventBanner is null.")

        } else {

            val id = popupEventBanner.value!!.id

            isLoading.value = true

            // The repository receives a lambda that builds the listener. onFailed keeps the
            // server's message, while onError reports failure with a null message, so observers
            // can tell the two cases apart.
            serverApiRepository.hideBannerCategory(id, { object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccessful(result: JSONObject) {

                    hideBannerCategoryState.value = HideBannerCategoryState(true, null)
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {

                    hideBannerCategoryState.value = HideBannerCategoryState(false, message)
                    isLoading.value = false
                }

                override fun onError(message: String) {

                    hideBannerCategoryState.value = HideBannerCategoryState(false, null)
                    isLoading.value = false
                }
            } })
        }
    }

    data class PopupEventBanner(
        val title: String,
        val id: String,
        val imageUrl: String,
        val linkUrl: String
    )

    data class HideBannerCategoryState(
        /**
         * 是否操作成功
         */
        val isSuccess: Boolean,
        /**
         * 當非null時，代表操作失敗且後台有回傳錯誤訊息。
         */
        val failedMessage: String?
    )
}
