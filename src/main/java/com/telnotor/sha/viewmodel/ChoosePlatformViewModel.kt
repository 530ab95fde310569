/*
 * Publishes the list returned by PlatformType.getActivityOfPlatformType for a platform chooser
 * screen to observe. The list is filled only when the observed lifecycle owner reaches onCreate,
 * so nothing is published until this object is registered as a lifecycle observer.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.enumeration.PlatformType

class ChoosePlatformViewModel : ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val activityPlatformType = MutableLiveData<List<PlatformType>>()

    override fun onCreate(owner: LifecycleOwner) {
        // Filled from the lifecycle callback rather than at construction.
        activityPlatformType.value = PlatformType.getActivityOfPlatformType()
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

}
