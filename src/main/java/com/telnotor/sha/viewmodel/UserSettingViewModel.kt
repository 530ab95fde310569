/*
 * Holds the recommended-content switch for a settings screen, mirroring the value stored in
 * AppSetting into isEnableRecommendedContent.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AppSetting

class UserSettingViewModel : ViewModel(),
    DefaultLifecycleObserver {
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val isEnableRecommendedContent = MutableLiveData<Boolean>()

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    /**
     * Publishes the stored value as soon as the owner is created.
     */
    override fun onCreate(owner: LifecycleOwner) {
        getRecommendedContent()
    }

    /**
     * Writes the choice to AppSetting first and then re-reads it, so the LiveData shows what
     * AppSetting reports rather than the argument itself.
     */
    fun setEnableRecommendedContent(enableRecommendedContent: Boolean) {
        AppSetting.enableRecommendedContent(enableRecommendedContent)
        getRecommendedContent()
    }

    private fun getRecommendedContent() {
        // Assigned with value, so LiveData requires this to run on the main thread.
        isEnableRecommendedContent.value = AppSetting.enableRecommendedContent
    }


}
