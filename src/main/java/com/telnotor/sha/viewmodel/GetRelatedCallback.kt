/*
 * Publishes the related-items result as an EntityShopItemRelatedState holding a success flag, an
 * optional failure message and the parsed EntityShopItemRelated, which is present only on success.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.EntityShopItemRelated
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

class GetRelatedCallback(
    private val model: ItemDetailModel
) : OnCallServerListener {

    override fun onSuccessful(result: JSONObject) {
        model.entityShopItemRelatedState.value =
            ItemDetailModel.EntityShopItemRelatedState(true, null, EntityShopItemRelated(result))
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.entityShopItemRelatedState.value =
            ItemDetailModel.EntityShopItemRelatedState(false, message, null)
    }

    override fun onError(message: String) {
        // Both failure paths leave the entity null, and only onFailed keeps the server message.
        model.entityShopItemRelatedState.value =
            ItemDetailModel.EntityShopItemRelatedState(false, null, null)
    }
}
