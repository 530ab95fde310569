/*
 * Loads a category list for one platform from the server and publishes the results to the screen
 * through LiveData. The platform is stored first, then the root list is fetched with id "0". If
 * that list is not empty, its first item is marked selected and that item's children are fetched,
 * so isLoading stays true until the second request finishes. Drilling deeper with
 * getSecondAfterCategory works on the list last published in secondCategoryState, so a successful
 * getSecondCategory must come before it. Failures of the first two loads are carried inside the
 * state objects, while drill-down failures go to failedMessage instead.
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

import org.json.JSONObject

import timber.log.Timber

class ChooseCategoryOnPlatformViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * On success, categoryItems is set and failedMessage is null; on failure, categoryItems is
     * null and failedMessage holds the server message from onFailed, or null after onError.
     */
    data class FirstCategoryState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val categoryItems: List<CategoryEntity.Item>?
    )

    /**
     * isFirstCategoryItemForce is true for every state built by getSecondCategory and false only
     * for a successful drill-down from getSecondAfterCategory.
     */
    data class SecondCategoryState(
        val isSuccess: Boolean,
        val failedMessage: String?,
        val newCategoryItems: List<CategoryEntity.Item>?,
        val isFirstCategoryItemForce: Boolean
    )

    /**
     * Stays YAHOO_AUCTION_JP until init stores the platform the caller chose; every getCategory
     * call sends this value.
     */
    private var platformType: PlatformType = PlatformType.YAHOO_AUCTION_JP

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val failedMessage: MutableLiveData<String?> = MutableLiveData()
    val firstCategoryState: MutableLiveData<FirstCategoryState> = MutableLiveData()
    val secondCategoryState: MutableLiveData<SecondCategoryState> = MutableLiveData()

    /**
     * Must run before other loads when another platform is wanted, since every request reads
     * platformType.
     */
    fun init(platformType: PlatformType) {
        this.platformType = platformType
        retry()
    }

    /**
     * Starts again from the root list; the second list reloads only if the root load succeeds with
     * at least one item.
     */
    fun retry() {
        getFirstCategory()
    }

    fun getSecondCategory(itemId: String) {
        isLoading.value = true

        serverApiRepository.getCategory(
            itemId,
            platformType,
            { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    // Replaces the whole second list with the fetched children and drops any
                    // earlier drill-down path.
                    secondCategoryState.value =
                        SecondCategoryState(
                            isSuccess = true,
                            failedMessage = null,
                            newCategoryItems = CategoryEntity(result).items,
                            isFirstCategoryItemForce = true
                        )
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    secondCategoryState.value = SecondCategoryState(
                        isSuccess = false,
                        failedMessage = message,
                        newCategoryItems = null,
                        isFirstCategoryItemForce = true
                    )
                    isLoading.value = false
                }

                /**
                 * The error text is not published; failedMessage stays null, which separates this
                 * case from onFailed.
                 */
                override fun onError(message: String) {
                    secondCategoryState.value = SecondCategoryState(
                        isSuccess = false,
                        failedMessage = null,
                        newCategoryItems = null,
                        isFirstCategoryItemForce = true
                    )
                    isLoading.value = false
                }
            } }
        )
    }

    fun getSecondAfterCategory(itemId: String) {
        // Returns early, without touching isLoading, if no second state has been published yet or
        // if the last one had null items after a failed load.
        val filterOldCategoryItems = if (secondCategoryState.value != null) {
            secondCategoryState.value!!.newCategoryItems
        } else {
            Timber.w("secondCategoryState is null.")
            return
        } ?: run {
            Timber.w("categoryItems is null.")
            return
        }

        // itemId must match an item in the current list; otherwise no request is made.
        val item = filterOldCategoryItems.firstOrNull { it.id == itemId } ?: let {
            Timber.w("item is null. itemId: $itemId")
            return
        }

        isLoading.value = true

        serverApiRepository.getCategory(
            itemId,
            platformType,
            { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    // Builds the new list: keep items at or above the tapped item's depth whose
                    // parentId differs, then the tapped item, then its children. For example, with
                    // A and B at depth 1, B's children B1 and B2 at depth 2, and B1's child at
                    // depth 3, tapping B1 keeps A and B. It drops B1, B2 and everything deeper,
                    // then appends B1 and B1's fetched children.
                    val newCategoryItems = ArrayList<CategoryEntity.Item>()
                    newCategoryItems.addAll(filterOldCategoryItems.filter { filterItem ->
                        filterItem.depth <= item.depth && filterItem.parentId != item.parentId
                    })
                    newCategoryItems.add(item)
                    newCategoryItems.addAll(CategoryEntity(result).items)

                    secondCategoryState.value =
                        SecondCategoryState(
                            isSuccess = true,
                            failedMessage = null,
                            newCategoryItems = newCategoryItems,
                            isFirstCategoryItemForce = false
                        )
                    isLoading.value = false
                }

                /**
                 * The current second list stays in place, because only failedMessage changes on
                 * failure.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {
                    failedMessage.value = message
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    failedMessage.value = null
                    isLoading.value = false
                }
            } }
        )
    }

    private fun getFirstCategory() {
        isLoading.value = true

        serverApiRepository.getCategory(
            "0",
            platformType,
            { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    val categoryEntity = CategoryEntity(result)
                    // Selecting the first item ensures that the search below finds an item
                    // whenever the list is not empty.
                    categoryEntity.items.firstOrNull()?.let { it.isSelected = true }
                    firstCategoryState.value =
                        FirstCategoryState(
                            isSuccess = true,
                            failedMessage = null,
                            categoryItems = categoryEntity.items
                        )
                    // When an item is selected, isLoading is left true and handed over to
                    // getSecondCategory; it is cleared here only when the root list is empty.
                    categoryEntity.items.firstOrNull { item ->
                        item.isSelected
                    }?.let { item ->
                        getSecondCategory(item.id)
                    } ?: run {
                        isLoading.value = false
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    firstCategoryState.value =
                        FirstCategoryState(
                            isSuccess = false,
                            failedMessage = message,
                            categoryItems = null
                        )
                    isLoading.value = false
                }

                override fun onError(message: String) {
                    // As in the second-level load, the error text is dropped and failedMessage
                    // stays null.
                    firstCategoryState.value = FirstCategoryState(isSuccess = false, failedMessage = null,
                        categoryItems = null)
                    isLoading.value = false
                }
            } }
        )
    }

    fun getPlatformType(): PlatformType {
        return platformType
    }

    /**
     * These lifecycle overrides only call the default implementations, except onResume, which does
     * nothing.
     */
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

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
