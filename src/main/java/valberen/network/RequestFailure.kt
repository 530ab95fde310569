package valberen.network

import valberen.network.listener.OnHttpRequestListener
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block for launch. onFail always runs before onFinish.
 */
fun requestFailure(onHttpRequestListener: () -> OnHttpRequestListener, e: Exception): suspend CoroutineScope.() -> Unit = {
    onHttpRequestListener().onFail(e)
    onHttpRequestListener().onFinish()
}
