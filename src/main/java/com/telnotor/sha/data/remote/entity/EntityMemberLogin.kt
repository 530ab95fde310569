/*
 * Copies the first "data" entry's member id, name, email and username into UserInfo. A missing
 * field throws JSONException to the caller, and any fields set before it stay updated.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.data.local.sharedpreferences.UserInfo
import org.json.JSONObject

/**
 * Helper class for processing results get from APIs
 */
class EntityMemberLogin(response: JSONObject) {

    init {
        val dataArray = response.getJSONArray("data")
        UserInfo.member_id = dataArray.getJSONObject(0).getString("member_id")
        UserInfo.member_name = dataArray.getJSONObject(0).getString("member_name")
        UserInfo.member_email = dataArray.getJSONObject(0).getString("member_email")
        UserInfo.member_username = dataArray.getJSONObject(0).getString("member_username")
    }

}
