/*
 * Turns the outcome of an add-to-wishlist call into an AddWishListState on the model, always
 * tagged with the product id so observers can tell which item it concerns.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

class AddWishListCallback(
    private val model: ItemDetailModel,
    private val pid: String
) : OnCallServerListener {

    override fun onSuccessful(result: JSONObject) {
        model.addWishListState.value = ItemDetailModel.AddWishListState(true, null, pid)
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.addWishListState.value = ItemDetailModel.AddWishListState(false, message, pid)
    }

    override fun onError(message: String) {
        // Unlike onFailed, the error path passes no message.
        model.addWishListState.value = ItemDetailModel.AddWishListState(false, null, pid)
    }
}
