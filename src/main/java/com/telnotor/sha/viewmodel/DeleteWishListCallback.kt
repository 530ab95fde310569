/*
 * Handles removal from the wishlist by publishing a DeleteWishListState with a success flag, an
 * optional message and the product id.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

class DeleteWishListCallback(
    private val model: ItemDetailModel,
    private val pid: String
) : OnCallServerListener {

    override fun onSuccessful(result: JSONObject) {
        model.deleteWishListState.value = ItemDetailModel.DeleteWishListState(true, null, pid)
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.deleteWishListState.value = ItemDetailModel.DeleteWishListState(false, message, pid)
    }

    override fun onError(message: String) {
        // The error path keeps the success flag false but sets the message to null, so observers
        // see a failure without text.
        model.deleteWishListState.value = ItemDetailModel.DeleteWishListState(false, null, pid)
    }
}
