package valberen.network

import valberen.network.listener.OnSseRequestListener

/**
 * Run inside a launched block: onFail runs before onFinish.
 */
fun notifySseFailed(onSseRequestListener: () -> OnSseRequestListener, e: Exception) {
    onSseRequestListener().onFail(e)
    onSseRequestListener().onFinish()
}
