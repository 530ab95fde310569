/*
 * Handles putting a seller on the block list: success refetches the seller and block lists so both
 * derived states are recomputed, and failure posts the message to the snackbar.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

class CreateSellerByBlackCallback(
        private val model: ItemDetailModel
) : OnCallServerListener {
    override fun onSuccessful(result: JSONObject) {
        model.getSellerList()
        model.getSellerByBlockList()
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.failedMessageUseSnackbar.value = message
    }

    override fun onError(message: String) {
        model.failedMessageUseSnackbar.value = null
    }
}
