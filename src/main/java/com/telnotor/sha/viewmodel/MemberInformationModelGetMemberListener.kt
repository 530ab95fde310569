/*
 * Handles the member fetch. Success parses the result into EntityGetMember, posts it to
 * entityGetMember and passes the same entity to getCountryList, without clearing isLoading.
 * Failure clears isLoading and posts the server message to failedMessage, and error posts null
 * instead.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

class MemberInformationModelGetMemberListener(private val model: MemberInformationModel): OnCallServerListener {
    override fun onFinish() {
        super.onFinish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccessful(result: JSONObject) {
        val entity = EntityGetMember(result)
        model.entityGetMember.postValue(entity)

        model.getCountryList(entity)
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.isLoading.postValue(false)
        model.failedMessage.postValue(message)
    }

    override fun onError(message: String) {
        model.isLoading.postValue(false)
        model.failedMessage.postValue(null)
    }
}
