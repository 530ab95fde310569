/*
 * Handles the server reply for a shop item's details. On success it parses the JSON, stores the
 * seller id, reads the delivery way on an IO coroutine, and applies the detail update on the main
 * thread. It also requests related items, and for logged-in users the seller lists and a
 * view-history entry. Failure and error publish an unsuccessful state and clear isLoading.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.viewModelScope
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ShopItemDetailListener internal constructor(private val model: ItemDetailModel) : OnCallServerListener {

    override fun onSuccessful(result: JSONObject) {
        val entityShopItemDetail = EntityShopItemDetail(result)
        model.sellerId = entityShopItemDetail.item.seller.id
        model.viewModelScope.launch(Dispatchers.IO) {
            val deliveryWay = model.getDeliveryWayOnShipping()
            withContext(Dispatchers.Main) {
                GetShopItemDetailUpdate(model, entityShopItemDetail, deliveryWay).update()
            }
        }
        // Not ordered after the coroutine, so related items may be requested before the detail
        // update is applied.
        model.getRelated(entityShopItemDetail.item.categoryID)
        if (AuthInfo.isLogin()) {
            model.getSellerList()
            model.createHistoryViewProduct(entityShopItemDetail)
            model.getSellerByBlockList()
        }
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.entityShopItemDetailState.value = ItemDetailModel.EntityShopItemDetailState(
            false,
            message,
            null,
            null
        )
        // Only the failure path keeps the server message in the state.
        model.isLoading.postValue(false)
    }

    override fun onError(message: String) {
        model.entityShopItemDetailState.value = ItemDetailModel.EntityShopItemDetailState(false, null, null, null)
        model.isLoading.postValue(false)
    }
}
