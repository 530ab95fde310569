package valberen.network

import valberen.network.listener.OnSseRequestListener

/**
 * Run inside a launched block: onClosed for sourceId runs before onFinish.
 */
fun notifySseClosed(onSseRequestListener: () -> OnSseRequestListener, sourceId: Int) {
    onSseRequestListener().onClosed(sourceId)
    onSseRequestListener().onFinish()
}
