/*
 * Bridges a listener-based shipping lookup into a suspended coroutine: the continuation resumes
 * with the parsed DeliveryWayOnShippingEntity on success, and with null on failure or error.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import org.json.JSONObject

class GetDeliveryWayOnShippingCallback(
        private val continuation: CancellableContinuation<DeliveryWayOnShippingEntity?>
) : OnCallServerListener {
    override fun onSuccessful(result: JSONObject) {
        continuation.resume(DeliveryWayOnShippingEntity(result))
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        // Callers get null both here and in onError, so the two failure kinds look the same; a
        // continuation resumes once, and a second resume throws.
        continuation.resume(null)
    }

    override fun onError(message: String) {
        continuation.resume(null)
    }
}
