/*
 * Maps shipment tracking codes to a label string resource and an icon drawable; WAITING_FOR_PICKUP
 * and DELIVER_GOODS share the car icon.
 */
package com.telnotor.sha.enumeration

import com.telnotor.sha.R
import timber.log.Timber

enum class TrackingShipmentType(val type: String, val stringResource: Int, val iconResource: Int) {
    WAITING_FOR_PICKUP("10", R.string.tracking_shipment_state_waiting_for_pickup, R.drawable.car_icon), //待取件
    IN_TRANSIT("1", R.string.tracking_shipment_state_in_transit, R.drawable.airplane_icon),            //運送中
    DELIVER_GOODS("40", R.string.tracking_shipment_state_deliver_goods, R.drawable.car_icon),           //配達のため国内配送会社に転送中
    RECEIVED("50", R.string.tracking_shipment_state_received, R.drawable.signed_icon)                  //配達完了
    ;

    companion object {
        fun getTrackingShipmentType(type: String): TrackingShipmentType? {
            val values = TrackingShipmentType.values()
            //取得配對的type
            val trackingShipmentType = values.find { it.type == type }

            // An unrecognized code such as "20" is logged and returned as null, so callers must
            // pick their own label and icon.
            if (trackingShipmentType == null) {
                Timber.w("Convert type fail, variable: $type")
            }

            return trackingShipmentType
        }
    }
}
