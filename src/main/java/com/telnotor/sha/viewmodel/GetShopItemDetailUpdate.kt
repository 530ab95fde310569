/*
 * Packages a loaded item detail and its optional shipping info into a successful
 * EntityShopItemDetailState, then turns the loading flag off.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail

class GetShopItemDetailUpdate(
        private val model: ItemDetailModel,
        private val entityShopItemDetail: EntityShopItemDetail,
        private val deliveryWayOnShippingEntity: DeliveryWayOnShippingEntity?
) {
    fun update() {
        model.entityShopItemDetailState.value = ItemDetailModel.EntityShopItemDetailState(
            isSuccess = true,
            failedMessage = null,
            entityShopItemDetail = entityShopItemDetail,
            deliveryWayOnShippingEntity = deliveryWayOnShippingEntity
        )
        // The detail state is assigned before loading is cleared, and a null
        // deliveryWayOnShippingEntity is passed on unchanged.
        model.isLoading.postValue(false)
    }
}
