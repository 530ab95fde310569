package valberen.network

import valberen.network.listener.OnSseRequestListener
import kotlinx.coroutines.CoroutineScope

/**
 * A block for launch: onClosed for sourceId runs before onFinish.
 */
fun sseClosed(onSseRequestListener: () -> OnSseRequestListener, sourceId: Int)
: suspend CoroutineScope.() -> Unit = {
    onSseRequestListener().onClosed(sourceId)
    onSseRequestListener().onFinish()
}
