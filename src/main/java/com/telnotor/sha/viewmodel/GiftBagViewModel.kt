/*
 * Exposes a loading flag and a failure message as LiveData. Its onCreate hook does nothing, and no
 * request is made.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GiftBagViewModel : ViewModel(), DefaultLifecycleObserver {
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    override fun onCreate(owner: LifecycleOwner) {
    }
}
