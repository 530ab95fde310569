package valberen.network

import valberen.network.listener.OnHttpRequestListener
import kotlinx.coroutines.CoroutineScope

/**
 * A block for launch: it reports the failure, then calls onFinish, in that order.
 */
fun multipartFailure(onHttpRequestListener: () -> OnHttpRequestListener, e: Exception)
: suspend CoroutineScope.() -> Unit = {
    onHttpRequestListener().onFail(e)
    onHttpRequestListener().onFinish()
}
