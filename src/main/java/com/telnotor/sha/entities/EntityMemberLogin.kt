/*
 * Copies the logged-in member's ID, name, email and username from the first "data" element into
 * UserInfo, a Kotpref model whose properties persist between runs; building this object is done
 * for that side effect.
 */
package com.telnotor.sha.entities

import com.chibatching.kotpref.KotprefModel
import org.json.JSONObject

class EntityMemberLogin(resopnse: JSONObject) {
    init {
        val dataArr = resopnse.getJSONArray("data")
        // An empty "data" array throws here before any field is written.
        UserInfo.member_id = dataArr.getJSONObject(0).getString("member_id")
        UserInfo.member_name = dataArr.getJSONObject(0).getString("member_name")
        UserInfo.member_email = dataArr.getJSONObject(0).getString("member_email")
        UserInfo.member_username = dataArr.getJSONObject(0).getString("member_username")
    }

    object UserInfo : KotprefModel() {
        var member_id   by stringPref("")
        var member_name by stringPref("")
        var member_email by stringPref("")
        var member_username by stringPref("")
    }
}
