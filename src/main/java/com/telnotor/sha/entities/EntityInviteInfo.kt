/*
 * Parses an invite response's "data" object into share links, a friend list and optional invite
 * counts. The constructor reads the three link fields, builds one Friends per array element, and
 * copies the counts only when "statistics" has inviteCount.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityInviteInfo(response: JSONObject) {
    var friends = ArrayList<Friends>()
    var url: String
    var description_url: String
    var shareId: String
    var inviteCount: String = ""
    var inviteReward: String = ""
    var countIsAuth: String = ""

    init {
        val dataObj = response.getJSONObject("data")
        this.description_url = ToolsUtil.getJsonValue(dataObj, "description_url")
        this.url = ToolsUtil.getJsonValue(dataObj, "url")
        this.shareId = ToolsUtil.getJsonValue(dataObj, "shareId")

        val list = dataObj.getJSONArray("friends")
        // A bad friend, such as one without an integer member_mphoneisauth, stops the loop, so
        // later friends are dropped while earlier ones stay.
        try {
            for (i in 0 until list.length()) {
                val jsonObject = list.getJSONObject(i)
                friends.add(Friends(jsonObject))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // "statistics" must exist; with inviteCount present, inviteReward and countIsAuth are
        // required too, otherwise all three stay empty.
        if (dataObj.getJSONObject("statistics").has("inviteCount")) {
            this.inviteCount = dataObj.getJSONObject("statistics").getString("inviteCount")
            this.inviteReward = dataObj.getJSONObject("statistics").getString("inviteReward")
            this.countIsAuth = dataObj.getJSONObject("statistics").getString("countIsAuth")
        }
    }

    /**
     * member_mphoneisauth is true for any positive value, such as 1 or 2, and false for 0.
     */
    inner class Friends(
        jsonObject: JSONObject,
        var member_username: String = ToolsUtil.getJsonValue(jsonObject, "member_username"),
        var member_id: String = ToolsUtil.getJsonValue(jsonObject, "member_id"),
        var member_mphoneisauth: Boolean = jsonObject.getInt("member_mphoneisauth") > 0
    )
}
