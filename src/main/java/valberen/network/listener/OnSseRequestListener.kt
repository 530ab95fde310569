/*
 * Open, event and close callbacks carry a sourceId; start, finish and fail callbacks carry none.
 */
package valberen.network.listener

interface OnSseRequestListener {
    fun onStart()
    fun onFinish()
    fun onOpen(sourceId: Int)
    fun onEvent(sourceId: Int, id: String, type: String, data: String)
    fun onClosed(sourceId: Int)
    fun onFail(exception: Exception)
}
