/*
 * Reads an invite summary from the response's "data" object: the description_url, url and shareId
 * strings, the friends array as Friends objects, and the statistics counts. The lookups for
 * "data", "friends" and "statistics" are not guarded, so if any is missing the constructor throws.
 * Only the friends loop catches its JSONException. A bad friend stops any more friends from being
 * added, but statistics are still read.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityInviteInfo(response: JSONObject) {

    var description_url: String = ""
    var url: String = ""
    var shareId: String = ""
    var inviteCount: String = ""
    var inviteReward: String = ""
    var countIsAuth: String = ""
    var friends:ArrayList<Friends> = ArrayList()

    /**
     * member_mphoneisauth is true only when the integer is above 0. getInt throws when the key is
     * missing or not numeric.
     */
    inner class Friends (
        jsonObject: JSONObject,
        var member_username: String = ToolsUtil.getJsonValue(jsonObject, "member_username"),
        var member_id: String = ToolsUtil.getJsonValue(jsonObject, "member_id"),
        var member_mphoneisauth: Boolean = jsonObject.getInt("member_mphoneisauth") > 0



        ) {

    }

    init {
        val data = response.getJSONObject("data")
        description_url = ToolsUtil.getJsonValue(data, "description_url")
        url = ToolsUtil.getJsonValue(data, "url")
        shareId = ToolsUtil.getJsonValue(data, "shareId")
        val friendsListObject = data.getJSONArray("friends")
        try {
            val friendsListObjectLength = friendsListObject.length()
            for ( i in 0..(friendsListObjectLength-1)) {
                val friendsObject = friendsListObject.getJSONObject(i)
                friends.add(Friends(friendsObject))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }

        val statistics =  data.getJSONObject("statistics")
        // Only inviteCount is checked. inviteReward and countIsAuth must also be present, or
        // getString throws uncaught. Without inviteCount, all three stay "".
        if (statistics.has("inviteCount")) {
            inviteCount = statistics.getString("inviteCount")
            inviteReward = statistics.getString("inviteReward")
            countIsAuth = statistics.getString("countIsAuth")
        }

    }
}
