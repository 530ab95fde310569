package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telnotor.sha.data.local.entity.AppUpdateData
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.CacheData
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import com.telnotor.sha.data.remote.entity.MyMessageEntity
import com.telnotor.sha.data.remote.entity.PlatformListEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.extension.getAppUpdateData
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Date

class MainViewModel(
    private val serverApiRepository: ServerApiRepository,
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        /**
         * Page size for the message request. The page number is always 1.
         */
        private const val DEFAULT_LIMIT_VALUE = 30
    }

    val appUpdateData = MutableLiveData<AppUpdateData>()
    val myMessageState = MutableLiveData<MyMessageState>()
    val platformListEntity = MutableLiveData<PlatformListEntity>()
    val showNewUserGift = MutableLiveData<Date>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Every resume re-requests config, messages and the platform list, so returning to the screen
     * refreshes all three.
     */
    override fun onResume(owner: LifecycleOwner) {
        getAppConfig()
        getMyMessage()
        getActivityPlatform()
    }

    fun getMyMessage() {
        if (AuthInfo.isLogin()) {
            serverApiRepository.getMyMessage(
                AuthInfo.mId,
                1,
                DEFAULT_LIMIT_VALUE,
                "",
                { object : OnCallServerListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // setValue is used, so this callback must arrive on the main thread,
                        // because LiveData throws otherwise. Only an unread count of zero counts
                        // as all read.
                        myMessageState.value = MyMessageState(MyMessageEntity(result).unreadCount == 0)
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        super.onFailed(message, statusCode)
                    }

                    override fun onError(message: String) {
                        super.onError(message)
                    }
                } })
        } else {
            // Logged-out users skip the request and are treated as having read everything.
            myMessageState.value = MyMessageState(isAllRead = true)
        }
    }

    fun getActivityPlatform() {
        // Show the cached list first, then refresh it from the server
        viewModelScope.launch(Dispatchers.IO) {
            // The cache is read on IO and then set on Main, because setValue is main-thread only.
            val platformList = CacheData.getPlatformList()
            withContext(Dispatchers.Main) {
                // A missing cache leaves the current value as it is instead of setting null.
                if (platformList != null) {
                    platformListEntity.value = platformList
                }
            }
        }

        // This request runs alongside the cache read above, so whichever sets platformListEntity
        // last is what observers keep.
        serverApiRepository.getActivityPlatforms(AuthInfo.mId, { object : OnCallServerListener{
            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onSuccessful(result: JSONObject) {
                platformListEntity.value = PlatformListEntity(result)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                // Clearing the cache means the next call shows no cached list, but the value
                // already set stays.
                CacheData.clearPlatformList()
            }

            override fun onError(message: String) {
                CacheData.clearPlatformList()
            }
        } })
    }

    fun showNewUserGiftView() {
        // Each call sets a new value, so observers are notified every time it runs.
        showNewUserGift.value = Date()
    }

    data class MyMessageState(val isAllRead: Boolean)

    private fun getAppConfig() {
        serverApiRepository.getAppConfig({ object : OnCallServerListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onSuccessful(result: JSONObject) {
                AppConfigEntity(result)
                // postValue can be called from any thread, and observers receive the value later
                // on the main thread.
                appUpdateData.postValue(getAppUpdateData())
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                super.onFailed(message, statusCode)
            }

            override fun onError(message: String) {
                super.onError(message)
            }
        } })
    }
}
