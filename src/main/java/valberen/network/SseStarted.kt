package valberen.network

import valberen.network.listener.OnSseRequestListener

/**
 * Run inside a launched block. onStart fires only when the coroutine runs.
 */
fun notifySseStarted(onSseRequestListener: () -> OnSseRequestListener) {
    onSseRequestListener().onStart()
}
