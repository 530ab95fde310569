package valberen.network

import valberen.network.listener.OnHttpRequestListener
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block for launch. onStart runs only once it is launched.
 */
fun multipartStart(onHttpRequestListener: () -> OnHttpRequestListener): suspend CoroutineScope.() -> Unit = {
    onHttpRequestListener().onStart()
}
