/*
 * Holds a loading flag and a failure message as LiveData for observers; the lifecycle owner's
 * onCreate starts no work here.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MyCouponViewModel : ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    override fun onCreate(owner: LifecycleOwner) {
    }
}
