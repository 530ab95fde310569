package valberen.network

import valberen.network.listener.OnSseRequestListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import timber.log.Timber

/**
 * Delivers the events of one stream to the listener on Main. The stream is kept in the client's
 * table under its sourceId while open, so cancelSse can find it; a stream the client cancelled
 * ends as closed rather than failed.
 */
class SseEventListener(
    private val client: HttpClient,
    private val onSseRequestListener: () -> OnSseRequestListener,
    private val url: String
) : EventSourceListener() {

    private val sourceId: Int = System.identityHashCode(this)

    override fun onOpen(eventSource: EventSource, response: Response) {
        client.connectedOnlineByServerSendEvent[sourceId] = HttpClient.ServerSendEventData(sourceId, eventSource)
        client.coroutineScope.launch(Dispatchers.Main) {
            onSseRequestListener().onOpen(sourceId)
        }
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        client.coroutineScope.launch(Dispatchers.Main) {
            onSseRequestListener().onEvent(sourceId, id ?: "", type ?: "", data)
        }
    }

    override fun onClosed(eventSource: EventSource) {
        client.connectedOnlineByServerSendEvent.remove(sourceId)
        client.coroutineScope.launch(Dispatchers.Main) {
            notifySseClosed(onSseRequestListener, sourceId)
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        val data = client.connectedOnlineByServerSendEvent.remove(sourceId)
        client.coroutineScope.launch(Dispatchers.Main) {
            if (data?.isClientCancel == true) {
                notifySseClosed(onSseRequestListener, sourceId)
            } else {
                val exception = Exception("SSE fault <= $url, responseCode: ${response?.code}", t)
                Timber.w(exception)
                notifySseFailed(onSseRequestListener, exception)
            }
        }
    }
}
