package valberen.network

import valberen.network.listener.OnHttpRequestListener

/**
 * Run inside a launched block, so onStart fires only when the coroutine runs.
 */
fun notifyRequestStarted(onHttpRequestListener: () -> OnHttpRequestListener) {
    onHttpRequestListener().onStart()
}
