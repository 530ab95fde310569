package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.EntityBlockList
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

/**
 * Reports whether sellerId is in the fetched block list; on failure isBlock falls back to false,
 * so the seller counts as unblocked.
 */
class GetSellerByBlockListCallback(
        private val model: ItemDetailModel,
        private val sellerId: String
) : OnCallServerListener {
    override fun onSuccessful(result: JSONObject) {
        model.blockListState.value = ItemDetailModel.BlockListState(
            isSuccessful = true,
            message = null,
            sellerId = sellerId,
            isBlock = EntityBlockList(result).itemList.any { it.id == sellerId }
        )
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.blockListState.value = ItemDetailModel.BlockListState(
            isSuccessful = false,
            message =  message,
            sellerId = sellerId,
            isBlock = false
        )
    }

    override fun onError(message: String) {
        model.blockListState.value = ItemDetailModel.BlockListState(
            isSuccessful = false,
            message =  null,
            sellerId = sellerId,
            isBlock = false
        )
    }
}
