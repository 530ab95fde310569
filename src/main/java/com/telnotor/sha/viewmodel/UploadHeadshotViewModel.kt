/*
 * Uploads a profile image for the signed-in user, identified by AuthInfo.mId, and reports the
 * outcome through uploadAvatarState. isLoading is set true before the request and cleared in every
 * callback. Nothing runs when the owner is created; an upload starts only when uploadAvatar is
 * called.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import java.io.File

class UploadHeadshotViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(),
    DefaultLifecycleObserver {
    val isLoading = MutableLiveData<Boolean>()
    val uploadAvatarState = MutableLiveData<UploadAvatarState>()

    /**
     * isSuccess is true only after onSuccessful. failedMessage carries the server text on onFailed
     * and is null on onError and on success.
     */
    data class UploadAvatarState(
        val isSuccess: Boolean,
        val failedMessage: String?
    )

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

    fun uploadAvatar(imageFile: File) {
        // Set with value rather than postValue, so LiveData requires this call to run on the main
        // thread.
        isLoading.value = true
        serverApiRepository.uploadAvatar(AuthInfo.mId, imageFile, { object : OnCallServerListener {
            override fun onFailed(message: String, statusCode: StatusCode) {
                uploadAvatarState.value = UploadAvatarState(false, message)
                isLoading.value = false
            }

            override fun onError(message: String) {
                uploadAvatarState.value = UploadAvatarState(false, null)
                isLoading.value = false
            }

            override fun onSuccessful(result: JSONObject) {
                // On success, loading is cleared before the state is set, which is the reverse of
                // the order used on the failure paths.
                isLoading.value = false
                uploadAvatarState.value = UploadAvatarState(true, null)
            }
        } })
    }

    /**
     * Nothing is loaded when the owner is created.
     */
    override fun onCreate(owner: LifecycleOwner) {

    }
}
