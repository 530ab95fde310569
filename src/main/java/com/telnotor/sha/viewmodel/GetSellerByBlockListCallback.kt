/*
 * Decides whether one seller is on the block list and publishes a BlockListState for that seller
 * id. Success parses EntityBlockList and checks its items, while failure and error report isBlack
 * as false.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.EntityBlockList
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

class GetSellerByBlockListCallback(
        private val model: ItemDetailModel,
        private val sellerId: String
) : OnCallServerListener {
    override fun onSuccessful(result: JSONObject) {
        model.blockListState.value = ItemDetailModel.BlockListState(
            isSuccess = true,
            failedMessage = null,
            sellerId = sellerId,
            isBlack = EntityBlockList(result).itemList.any { it.id == sellerId }
        )
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.blockListState.value = ItemDetailModel.BlockListState(
            isSuccess = false,
            failedMessage =  message,
            sellerId = sellerId,
            isBlack = false
        )
    }

    override fun onError(message: String) {
        model.blockListState.value = ItemDetailModel.BlockListState(
            isSuccess = false,
            failedMessage =  null,
            sellerId = sellerId,
            isBlack = false
        )
    }
}
