/*
 * Loads a category level from the server for the chosen platform and publishes it, with loading
 * and failure state, through LiveData for a screen to observe. init stores the platform and
 * fetches the root level, and later calls to getCategory walk down by item id.
 * createCustomCategory sends a separate request and reports its own progress flag and result pair.
 * Each server callback handles its outcome and then clears the matching progress flag.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.CategoryEntity
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONException
import org.json.JSONObject

class ChooseCategoryViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        /**
         * Item id that stands for the top level; getCategory defaults to it and compares against
         * it to set isRootLevel.
         */
        const val DEFAULT_ROOT_ITEM_ID = "0"
    }

    /**
     * Sent with every getCategory request, and stays at this value until init replaces it.
     */
    private var platformType: PlatformType = PlatformType.YAHOO_AUCTION_JP

    val isLoading = MutableLiveData<Boolean>()
    val categoryEntity = MutableLiveData<CategoryEntity>()
    /**
     * Carries the server message after onFailed but null after onError, so an observer can tell
     * the two cases apart.
     */
    val failedMessage = MutableLiveData<String?>()
    val isRootLevel = MutableLiveData<Boolean>()

    val isProgressByCreateCustomCategory = MutableLiveData<Boolean>()
    /**
     * First is whether the creation succeeded; second is the server message, which is set only on
     * onFailed.
     */
    val stateByCreateCustomCategory = MutableLiveData<Pair<Boolean, String?>>()

    override fun onCreate(owner: LifecycleOwner) {}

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

    fun init(platformType: PlatformType) {
        // Set before getCategory runs, because the request reads platformType.
        this.platformType = platformType
        getCategory()
    }

    fun getPlatformType() = platformType

    fun getCategory(itemId: String = DEFAULT_ROOT_ITEM_ID) {
        // For example, "0" sets true and any other id such as "12" sets false, before the request
        // is sent.
        isRootLevel.value = (itemId == DEFAULT_ROOT_ITEM_ID)
        isLoading.value = true
        serverApiRepository.getCategory(itemId, platformType, { object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) {
                categoryEntity.value = CategoryEntity(result)
                isLoading.value = false
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                failedMessage.value = message
                isLoading.value = false
            }

            override fun onError(message: String) {
                failedMessage.value = null
                isLoading.value = false
            }
        } })
    }

    @Throws(JSONException::class)
    fun createCustomCategory(categoryId: String, categoryIdByParent: String) {
        isProgressByCreateCustomCategory.value = true
        serverApiRepository.createCustomCategory(
            categoryId,
            categoryIdByParent,
            { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    stateByCreateCustomCategory.value = Pair(true, null)
                    isProgressByCreateCustomCategory.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    stateByCreateCustomCategory.value = Pair(false, message)
                    isProgressByCreateCustomCategory.value = false
                }

                override fun onError(message: String) {
                    stateByCreateCustomCategory.value = Pair(false, null)
                    isProgressByCreateCustomCategory.value = false
                }
            } })
    }
}
