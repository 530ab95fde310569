/*
 * Builds a new GetDeliveryWayOnShippingCallback around one coroutine continuation each time it is
 * invoked, so it can be passed wherever a function producing a listener is expected.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.listener.OnCallServerListener

import kotlinx.coroutines.CancellableContinuation

class DeliveryWayOnShippingCallbackFactory(
        private val continuation: CancellableContinuation<DeliveryWayOnShippingEntity?>
) : () -> OnCallServerListener {
    /**
     * Every listener made here shares the same continuation, so only one of them may complete it.
     */
    override fun invoke(): OnCallServerListener {
        return GetDeliveryWayOnShippingCallback(continuation)
    }
}
