/*
 * Reads the unread total from data.cnt[0].unreadtotal and turns each object in data.msg into an
 * Item, in array order.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class MyMessageEntity(response:JSONObject){

    var unreadCount = 0

    var items = ArrayList<Item>()

    /**
     * The fields are default arguments computed from jsonObject, so Item(json) fills them all;
     * equality, as a data class, also compares jsonObject.
     */
    data class Item(
        val jsonObject: JSONObject,
        val admin:String = JsonConvert.optString(jsonObject,"admin",""),
        val createDate:String = JsonConvert.optString(jsonObject,"dt",""),
        val message:String = JsonConvert.optString(jsonObject,"msg","")

    )
    init{
        try {
            val data = response.getJSONObject("data")
            // "cnt" is read before "msg", so a missing "cnt" leaves unreadCount 0 and items empty,
            // while a missing "msg" keeps unreadCount.
            val cntData = data.getJSONArray("cnt").getJSONObject(0)
            unreadCount = JsonConvert.optInt(cntData,"unreadtotal",0)

            val listData = data.getJSONArray("msg")
            val len = listData.length()
            for (i in 0 until len){
                items.add(Item(listData.getJSONObject(i)))
            }
        } catch (ex: JSONException) {
            Timber.e(ex)
        }
    }

}
