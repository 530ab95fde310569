/*
 * Handles the server reply to a seller removal from favorites. Success reloads the seller list and
 * the blocked-seller list, failure shows the message in the snackbar, and error sets it to null.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class RemoveSellerByFavoritesListener internal constructor(private val model: ItemDetailModel) :
    OnCallServerListener {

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
