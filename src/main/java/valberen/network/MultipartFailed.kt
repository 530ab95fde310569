package valberen.network

import valberen.network.listener.OnHttpRequestListener

/**
 * Run inside a launched block: it reports the failure, then calls onFinish, in that order.
 */
fun notifyMultipartFailed(onHttpRequestListener: () -> OnHttpRequestListener, e: Exception) {
    onHttpRequestListener().onFail(e)
    onHttpRequestListener().onFinish()
}
