/*
 * Handles a successful member response by building an EntityGetMember from the JSON.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.listener.OnCallServerListener

import org.json.JSONObject

class GetMemberCallback : OnCallServerListener {
    override fun onSuccessful(result: JSONObject) {
        EntityGetMember(result)
    }
}
