/*
 * Request lifecycle callbacks, delivering the response as raw bytes or the failure exception.
 */
package com.telnotor.sha.listener

interface OnHttpRequestStateListener {

    fun onStart()

    fun onSuccess(byteArray: ByteArray)

    fun onFail(exception: Exception)

    fun onFinish()

}
