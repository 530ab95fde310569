/*
 * Takes the first element of the "data" array and passes its member_id, member_token and
 * refresh_token to AuthInfo.save; the entity keeps no fields of its own.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class MemberLoginEntity(response:JSONObject ) {

    init{
        try{
            // An absent or empty "data" array throws here, so save is skipped; missing keys inside
            // it pass "" instead.
            val data = response.getJSONArray("data").getJSONObject(0)
            val member_id = JsonConvert.optString(data,"member_id","")
            val member_token = JsonConvert.optString(data,"member_token","")
            val refresh_token = JsonConvert.optString(data,"refresh_token","")
            AuthInfo.save(member_id,member_token,refresh_token)
        }catch (ex:Exception){
            Timber.e(ex)
        }
    }
}
