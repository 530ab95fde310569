/*
 * Reads a shipment tracking response into a status and an ordered list of trace steps. The status
 * comes from data.State through TrackingShipmentType.getTrackingShipmentType, and each Traces
 * entry becomes a step holding its Step text and Time string in array order.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.TrackingShipmentType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class TrackingShipmentEntity(response: JSONObject) {

    companion object {
        private val defaultTrackingShipmentType = TrackingShipmentType.WAITING_FOR_PICKUP
    }

    var trackingShipmentType = defaultTrackingShipmentType
        private set
    val trackingShipmentArrivalSteps = ArrayList<TrackingShipmentArrivalStep>()

    init {
        // Any exception is logged and swallowed: without data the type stays WAITING_FOR_PICKUP
        // and no steps exist, while a failure inside Traces keeps the type already set and the
        // steps collected so far.
        try {
            val dataObject = response.getJSONObject("data")
            val stateName = JsonConvert.optString(dataObject, "State", "")
            // A null lookup result falls back to WAITING_FOR_PICKUP, so the type is never null.
            trackingShipmentType = TrackingShipmentType.getTrackingShipmentType(stateName)
                ?: defaultTrackingShipmentType
            val tracesArray = dataObject.getJSONArray("Traces")
            for (i in 0 until tracesArray.length()) {
                val traceObject = tracesArray.getJSONObject(i)
                val content = JsonConvert.optString(traceObject, "Step", "")
                val time = JsonConvert.optString(traceObject, "Time", "")
                trackingShipmentArrivalSteps.add(TrackingShipmentArrivalStep(content, time))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    inner class TrackingShipmentArrivalStep(
        val content: String,
        val time: String
    )
}
