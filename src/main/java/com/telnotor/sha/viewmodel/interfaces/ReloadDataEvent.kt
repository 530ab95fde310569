package com.telnotor.sha.viewmodel.interfaces

import androidx.lifecycle.MutableLiveData

interface ReloadDataEvent
{
    /**
     * Indicate value of the current page.
     * */
    var currentPage: Int

    /**
     * Indicate value of the previous page.
     * */
    var previousPage: Int

    /**
     * Indicate of the maximum number of pages on the server.
     * */
    var maximumPage: Int

    /**
     * Indicate default value of the pagination.
     * */
    val defaultPageValue: Int

    /**
     * Indicate maximum value of the pagination.
     * */
    val maximumPageValue: Int

    /**
     * Indicate default limit of items on each page.
     * */
    val defaultLimitValue: Int

    /**
     * Reserved of the reload
     * */
    val reservedReload: Int

    /**
     * Clear all item and loading view
     * */
    val clearAllItem: MutableLiveData<Boolean>

    /**
     * Indicate state of the reload action
     * */
    fun isLoadingState(): Boolean

    /**
     * Indicate to reload action. Triggered by "reloadData(_: Int, _: Int)".
     * */
    fun reloadAction()

    /**
     * Set all variables to default + clear all item + reload action
     * */
    fun refreshData()
    {
        // After the reset currentPage equals previousPage, so reloadData stays blocked;
        // reloadAction is called directly instead.
        currentPage = defaultPageValue
        previousPage = defaultPageValue
        maximumPage = maximumPageValue
        // Cleared before reloading so old items are gone before the first page arrives.
        clearAllItem.value = true
        reloadAction()
    }

    /**
     * Indicate to reload data when the list is scrolled near its end.
     * @param lastVisibleItemPosition the last visible item position
     * @param itemCount the number of items in the list
     * */
    fun reloadData(lastVisibleItemPosition: Int, itemCount: Int)
    {
        val itemIndex = lastVisibleItemPosition + 1
        // With itemCount 20 and reservedReload 5, this is true once lastVisibleItemPosition
        // reaches 14. A list shorter than reservedReload never triggers.
        val isReloadItem = itemCount - reservedReload >= 0 && itemIndex >= itemCount - reservedReload

        // Requires currentPage to have advanced past previousPage, so one page is not requested
        // twice.
        if (!isLoadingState() && isReloadItem && currentPage < maximumPage && currentPage > previousPage)
            reloadAction()
    }
}
