/*
 * Loads the member's bidding records page by page through getMyAuctionPrice, for the year ending
 * today, and publishes each non-empty page in entityBidingRecord. Loading starts in onCreate
 * through retry, which calls ReloadDataEvent's refreshData. reloadAction makes the request for
 * currentPage and moves the paging fields. isLoading can be written only inside the class and is
 * exposed read-only through isLoading().
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityBidingRecord
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.viewmodel.interfaces.ReloadDataEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject

/**
 * The member's bids of the last year, a page at a time.
 */
class BiddingRecordViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), ReloadDataEvent, DefaultLifecycleObserver {

    override val clearAllItem = MutableLiveData<Boolean>()
    override val defaultPageValue = 1
    override val defaultLimitValue = 30
    override val maximumPageValue = Int.MAX_VALUE
    override val reservedReload = 10
    override var currentPage: Int = defaultPageValue
    override var previousPage: Int = defaultPageValue
    override var maximumPage: Int = maximumPageValue

    private val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String?>()
    val entityBidingRecord = MutableLiveData<EntityBidingRecord?>()

    fun isLoading(): LiveData<Boolean> = isLoading

    override fun isLoadingState(): Boolean = isLoading.value ?: false

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    fun retry() {
        refreshData()
    }

    override fun reloadAction() {
        // Locale.US keeps the digits and format fixed whatever the device language is. The range
        // is recomputed for each page, so its end is always the day on which that page is loaded.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        val endDate = dateFormat.format(calendar.time)
        // Subtracting one year from the same calendar gives the start date, one calendar year
        // before endDate.
        calendar.add(Calendar.YEAR, -1)
        val startDate = dateFormat.format(calendar.time)

        isLoading.value = true
        serverApiRepository.getMyAuctionPrice(currentPage, defaultLimitValue, startDate, endDate) {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    val record = EntityBidingRecord(result)
                    // An empty page ends the paging; only an empty first page shows no data.
                    if (record.list.isNotEmpty()) {
                        entityBidingRecord.value = record
                        previousPage = currentPage
                        currentPage += 1
                    } else {
                        maximumPage = currentPage
                        // Worked example: an empty reply on page 1 sets maximumPage to 1 and
                        // publishes null. An empty reply on page 3 sets maximumPage to 3 and
                        // leaves the page 2 result in place.
                        if (currentPage == defaultPageValue) entityBidingRecord.value = null
                    }
                    isLoading.value = false
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    failedMessage.value = null
                }
            }
        }
    }
}
