/*
 * Handles the result of the phone auth-code request. Success starts the model's
 * phoneAuthCodeStateTimer, failure posts the server message to sendFailedMessage, and error posts
 * null there instead; every outcome clears isLoading.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class MemberInformationModelGetAuthCodeListener (private val model: MemberInformationModel): OnCallServerListener {
    override fun onFinish() {
        super.onFinish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccessful(result: JSONObject) {
        model.phoneAuthCodeStateTimer.start()
        model.isLoading.postValue(false)
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.sendFailedMessage.postValue(message)
        model.isLoading.postValue(false)
    }

    override fun onError(message: String) {
        model.sendFailedMessage.postValue(null)
        model.isLoading.postValue(false)
    }
}
