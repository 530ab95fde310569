package valberen.network

import valberen.network.listener.OnHttpRequestListener

/**
 * Run inside a launched block, so onStart runs only once it is launched.
 */
fun notifyMultipartStarted(onHttpRequestListener: () -> OnHttpRequestListener) {
    onHttpRequestListener().onStart()
}
