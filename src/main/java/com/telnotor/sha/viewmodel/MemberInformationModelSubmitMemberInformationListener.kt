/*
 * Handles the member-information submit response. Each outcome posts a SubmitState and clears
 * isLoading. Success then requests the member again, while failure posts the server message, and
 * error posts null, to both submitState and sendFailedMessage.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class MemberInformationModelSubmitMemberInformationListener(private val model: MemberInformationModel): OnCallServerListener {
    override fun onFinish() {
        super.onFinish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccessful(result: JSONObject) {
        model.submitState.postValue(MemberInformationModel.SubmitState(true, null))
        model.isLoading.postValue(false)

        // The listener is supplied as a lambda that builds a new
        // MemberInformationModelSubmitGetMemberListener. This request starts after isLoading has
        // already been posted as false.
        model.serverApiRepository.getMember({ MemberInformationModelSubmitGetMemberListener() })
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.submitState.postValue(MemberInformationModel.SubmitState(false, message))
        model.isLoading.postValue(false)
        model.sendFailedMessage.postValue(message)
    }

    override fun onError(message: String) {
        model.submitState.postValue(MemberInformationModel.SubmitState(false, null))
        model.isLoading.postValue(false)
        model.sendFailedMessage.postValue(null)
    }
}
