/*
 * Loads the signed-in member's message list in pages and sends new messages through the server API
 * repository, exposing the results and the loading or error state as LiveData. A fresh load resets
 * the paging counters, tells observers to clear their list, and marks all messages read when the
 * first page arrives. Each full page advances the page counter and records the last item's create
 * time, which reloadAction sends back as the position for the next request. A successful send
 * triggers a fresh load. Requests only go out while AuthInfo reports a login.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.data.remote.entity.MyMessageEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class MyMessageViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    companion object {
        const val DEFAULT_LIMIT_VALUE = 30
    }

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue = 1
    override val defaultLimitValue: Int = DEFAULT_LIMIT_VALUE
    /**
     * Stays at Int.MAX_VALUE until a response returns fewer than defaultLimitValue items, when it
     * is set to the page that ended the list.
     */
    override val maximumPageValue = Int.MAX_VALUE
    override val reservedReload = 10
    override var currentPage = defaultPageValue
    override var previousPage = defaultPageValue
    override var maximumPage = maximumPageValue

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    val myMessageEntity = MutableLiveData<MyMessageEntity>()
    val sendMessageState = MutableLiveData<SendMessageState>()

    /**
     * The same pattern formats the reload time sent to the server and parses each item's
     * createDate, so both use this layout.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Holds the create time of the last item in the most recent full page; reloadAction requests
     * messages relative to it.
     */
    private val calendarOnRecordLastItemCreateTime: Calendar = Calendar.getInstance()

    override fun isLoadingState(): Boolean
        = isLoading.value ?: false

    override fun onCreate(owner: LifecycleOwner) {
        getMyMessage()
    }

    /**
     * Continues from the recorded time without resetting the page counters or clearing the list.
     */
    override fun reloadAction() {
        getMyMessage(calendarOnRecordLastItemCreateTime.time)
    }

    /**
     * 傳送留言
     */
    fun sendMessage(message: String) {
        // Surrounding whitespace is dropped, so a message of only spaces sends nothing and posts
        // no state.
        val text = message.trim()
        val member_username = MemberInfo.member_username

        if (AuthInfo.isLogin() && text.isNotEmpty()) {
            isLoading.postValue(true)

            serverApiRepository.leaveMessage(
                memberId = AuthInfo.mId,
                message = text,
                createUser = member_username
            ) {
                object : OnCallServerListener {

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // Success does not clear isLoading here; the fresh load started next posts
                        // false when its own response arrives.
                        sendMessageState.postValue(SendMessageState(true, null))
                        getMyMessage()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        sendMessageState.postValue(SendMessageState(false, message))
                        isLoading.postValue(false)
                    }

                    override fun onError(message: String) {
                        // A null message separates this error from a server-reported failure in
                        // onFailed.
                        sendMessageState.postValue(SendMessageState(false, null))
                        isLoading.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * 取得留言列表
     * @param reloadDate 重新加載日期
     * @see reloadAction
     */
    private fun getMyMessage(reloadDate: Date? = null) {
        try {
            if (AuthInfo.isLogin()) {
                isLoading.postValue(true)

                var reload: String? = null

                // A null reloadDate means a fresh load: the counters return to page 1, maximumPage
                // is unbounded again, and clearAllItem is set synchronously so observers empty the
                // list before new items come.
                if (reloadDate != null) {
                    reload = simpleDateFormat.format(reloadDate)
                } else {
                    currentPage = defaultPageValue
                    previousPage = defaultPageValue
                    maximumPage = maximumPageValue
                    clearAllItem.value = true
                }

                // The page argument is always defaultPageValue; the dateTime string tells the
                // server where to continue, and it is empty on a fresh load.
                serverApiRepository.getMyMessage(
                    memberId = AuthInfo.mId,
                    page = defaultPageValue,
                    limit = defaultLimitValue,
                    dateTime = reload.orEmpty()
                ) {
                    object : OnCallServerListener {

                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onFinish() {
                            super.onFinish()
                        }

                        override fun onSuccessful(result: JSONObject) {
                            // Only a response that arrives while currentPage is still the first
                            // page marks everything read, because currentPage is advanced further
                            // down this callback.
                            if (currentPage == defaultPageValue) {
                                allReadOnLeaveMessage()
                            }

                            val messageEntity = MyMessageEntity(result)

                            if (messageEntity.items.isNotEmpty()) {
                                // A full page means more may remain: with 30 items currentPage
                                // goes from 1 to 2 and the last createDate is saved; with 12 items
                                // maximumPage becomes the current page, here 1.
                                if (messageEntity.items.size == defaultLimitValue) {
                                    previousPage = currentPage

                                    currentPage++ // 當前頁數 +1

                                    // 以服務器的時間來記錄更新
                                    val lastItem = messageEntity.items.last()
                                    val lastItemCreateTime = simpleDateFormat.parse(lastItem.createDate)
                                    // If parsing yields null, the earlier recorded time is kept.
                                    if (lastItemCreateTime != null) {
                                        calendarOnRecordLastItemCreateTime.time = lastItemCreateTime
                                    }
                                } else {
                                    maximumPage = currentPage
                                }
                            } else {
                                maximumPage = currentPage
                            }

                            // This is set with value rather than postValue, so this callback has
                            // to run on the main thread.
                            myMessageEntity.value = messageEntity

                            isLoading.postValue(false)
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessage.postValue(message)
                            isLoading.postValue(false)
                        }

                        override fun onError(message: String) {
                            failedMessage.postValue(null)
                            isLoading.postValue(false)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * 全部留言標示為已讀
     */
    @Throws(JSONException::class)
    fun allReadOnLeaveMessage() {
        // Every outcome of this request is ignored.
        if (AuthInfo.isLogin()) {
            serverApiRepository.allReadOnLeaveMessage(AuthInfo.mId) {
                object : OnCallServerListener {

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {}
                    override fun onFailed(message: String, statusCode: StatusCode) {}
                    override fun onError(message: String) {}
                }
            }
        }
    }

    /**
     * failedMessage is null on success and when the send ended in onError.
     */
    data class SendMessageState(val isSuccess: Boolean, val failedMessage: String?)
}
