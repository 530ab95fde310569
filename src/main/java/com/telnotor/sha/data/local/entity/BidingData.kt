/*
 * Copies the cached bidding state into a mutable object whose defaults come from BidingCacheData;
 * saveData writes edits back and clearData empties the cache.
 */
package com.telnotor.sha.data.local.entity

import com.telnotor.sha.data.local.sharedpreferences.BidingCacheData
import com.telnotor.sha.enumeration.PurchaseType

/**
 * Defaults are read when each instance is built, so later cache changes do not update it.
 */
data class BidingData(
    var itemId: String = BidingCacheData.itemId,
    var isBuyNow: Boolean = BidingCacheData.isBuyNow,
    var purchaseType: PurchaseType? =
        PurchaseType.getPurchaseType(BidingCacheData.purchaseTypeByState)
) {
    fun saveData() {
        BidingCacheData.apply {
            this.itemId = this@BidingData.itemId
            this.isBuyNow = this@BidingData.isBuyNow
            // The purchase type is stored by its state value.
            this.purchaseTypeByState = this@BidingData.purchaseType?.state ?: ""
        }
    }

    fun clearData() {
        BidingCacheData.clear()
    }
}
