package valberen.network

import valberen.network.listener.OnHttpRequestListener

/**
 * Run inside a launched block. onFail always runs before onFinish.
 */
fun notifyRequestFailed(onHttpRequestListener: () -> OnHttpRequestListener, e: Exception) {
    onHttpRequestListener().onFail(e)
    onHttpRequestListener().onFinish()
}
