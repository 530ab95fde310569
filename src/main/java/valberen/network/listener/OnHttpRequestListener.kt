/*
 * Request callbacks; a failure carries either a response code with body bytes, or an exception.
 */
package valberen.network.listener

interface OnHttpRequestListener {
    fun onStart()
    fun onSuccess(byteArray: ByteArray)
    fun onFinish()
    fun onFail(responseCode: Int, byteArray: ByteArray)
    fun onFail(exception: Exception)
}
