package valberen.network

import valberen.network.listener.OnSseRequestListener
import kotlinx.coroutines.CoroutineScope

/**
 * A block for launch. onStart fires only when the coroutine runs.
 */
fun sseStart(onSseRequestListener: () -> OnSseRequestListener): suspend CoroutineScope.() -> Unit = {
    onSseRequestListener().onStart()
}
