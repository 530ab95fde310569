/*
 * Handles the member fetch that follows a successful information submit. Success parses the
 * response into an EntityGetMember, and the other callbacks pass straight to the interface
 * defaults.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.enumeration.StatusCode
import org.json.JSONObject

class MemberInformationModelSubmitGetMemberListener: OnCallServerListener {
    override fun onError(message: String) {
        super.onError(message)
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        super.onFailed(message, statusCode)
    }

    override fun onFinish() {
        super.onFinish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccessful(result: JSONObject) {
        val entity = EntityGetMember(result)


    }
}
