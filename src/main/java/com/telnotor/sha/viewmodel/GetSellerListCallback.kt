/*
 * Sets isAddSellerFavorite on the model from whether the seller list contains sellerId; failures
 * only report to the snackbar and leave that flag unchanged.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.SellerListEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

class GetSellerListCallback(
        private val model: ItemDetailModel,
        private val sellerId: String
) : OnCallServerListener {
    override fun onSuccessful(result: JSONObject) {
        // firstOrNull followed by a null check works as a presence test: a matching id gives true,
        // and no match or an empty list gives false.
        model.isAddSellerFavorite.value = SellerListEntity(result).sellerItems.firstOrNull {
            it.id == sellerId
        } != null
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.failedMessageUseSnackbar.value = message
    }

    override fun onError(message: String) {
        model.failedMessageUseSnackbar.value = null
    }
}
