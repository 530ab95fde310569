/*
 * Holds the search filter a user edits and exposes it as LiveData. Most setters copy the current
 * CommodityFilter, change the copy and assign it back, so observers receive a new instance on each
 * change. The price setters instead change the current instance in place and do not re-emit it.
 * reset swaps in a freshly reset filter, and save persists whichever filter is current.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.enumeration.CommodityAvailabilityType
import com.telnotor.sha.enumeration.CommodityFilterType
import com.telnotor.sha.enumeration.CommodityType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.PriceType
import com.telnotor.sha.enumeration.SellerType
import timber.log.Timber

class CommodityFilterViewModel : ViewModel() {
    val platformType = MutableLiveData<PlatformType>()
    val commodityFilterType = MutableLiveData<CommodityFilterType>()
    val commodityFilter = MutableLiveData(CommodityFilter())
    /**
     * Receives the raw text passed to updateMinimumPrice or updateMaximumPrice, so observers learn
     * that a price bound changed even though commodityFilter itself is not re-emitted.
     */
    val updateRangePrice = MutableLiveData<String>()

    fun init(platformType: PlatformType, commodityFilterType: CommodityFilterType) {
        this.platformType.value = platformType
        this.commodityFilterType.value = commodityFilterType
    }

    fun setPriceType(priceType: PriceType) {
        Timber.d("priceType: $priceType")
        // When commodityFilter holds null, the safe calls skip the whole block and nothing
        // changes.
        commodityFilter.value?.copy()?.run {
            this.priceType = priceType.state
            commodityFilter.value = this
        }
    }

    fun updateMinimumPrice(minimumPrice: String) {
        Timber.d("minimumPrice: $minimumPrice")
        commodityFilter.value?.run { this.minimumPrice = minimumPrice }
        // Emitted even when commodityFilter is null and the bound was not stored.
        updateRangePrice.value = minimumPrice
    }

    /**
     * Stores the bound without emitting anything: neither commodityFilter nor updateRangePrice
     * changes.
     */
    fun setMinimumPrice(minimumPrice: String) {
        commodityFilter.value?.run { this.minimumPrice = minimumPrice }
    }

    fun updateMaximumPrice(maximumPrice: String) {
        Timber.d("maximumPrice: $maximumPrice")
        commodityFilter.value?.run { this.maximumPrice = maximumPrice }
        updateRangePrice.value = maximumPrice
    }

    fun setMaximumPrice(maximumPrice: String) {
        commodityFilter.value?.run { this.maximumPrice = maximumPrice }
    }

    fun setCommodityType(commodityType: CommodityType) {
        Timber.d("commodityType: $commodityType")
        commodityFilter.value?.copy()?.run {
            this.commodityType = commodityType.state
            commodityFilter.value = this
        }
    }

    fun setSellerType(sellerType: SellerType) {
        Timber.d("sellerType: $sellerType")
        commodityFilter.value?.copy()?.run {
            this.sellerType = sellerType.state
            commodityFilter.value = this
        }
    }

    fun setAvailability(commodityAvailabilityType: CommodityAvailabilityType) {
        Timber.d("commodityAvailabilityType: $commodityAvailabilityType")
        commodityFilter.value?.copy()?.run {
            this.availability = commodityAvailabilityType.state
            commodityFilter.value = this
        }
    }

    fun switchBuyNowState() {
        commodityFilter.value?.copy()?.run {
            Timber.d("buyNow: ${this.buyNow}")
            // Toggles between two values: an empty flag becomes "1", and "1" or any other
            // non-empty text becomes empty.
            this.buyNow = if (this.buyNow.isEmpty()) "1" else ""
            commodityFilter.value = this
        }
    }

    fun switchOfferState() {
        commodityFilter.value?.copy()?.run {
            Timber.d("offer: ${this.offer}")
            this.offer = if (this.offer.isEmpty()) "1" else ""
            commodityFilter.value = this
        }
    }

    fun switchNewState() {
        commodityFilter.value?.copy()?.run {
            Timber.d("new: ${this.new}")
            this.new = if (this.new.isEmpty()) "1" else ""
            commodityFilter.value = this
        }
    }

    fun setCategory(id: String, name: String) {
        Timber.d("id: $id, name: $name")
        commodityFilter.value?.copy()?.run {
            this.selectedCategoryId = id
            this.selectedCategoryName = name
            commodityFilter.value = this
        }
    }

    fun reset() {
        // run returns the filter itself after calling its reset, so a fresh instance with reset
        // values is published rather than the current one being changed.
        val newCommodityFilter = CommodityFilter().run { reset();this }
        Timber.d("newCommodityFilter: $newCommodityFilter")
        commodityFilter.value = newCommodityFilter
    }

    fun save() {
        // Does nothing when no filter is held.
        commodityFilter.value?.saveToSharedPreferences()
    }

}
