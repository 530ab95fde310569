/*
 * Caches the raw response, then reads the per-category counts from its "data" object, each falling
 * back to 0 when its key is absent.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.data.local.sharedpreferences.CacheData
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class ItemManageNumberEntity(response:JSONObject){

    var unreadMessage: Int = 0
    var order: Int = 0
    var shipping: Int = 0
    var payment: Int = 0
    var received: Int = 0
    var cart:Int = 0
    var deputyQuestion = 0

    init{
        try{
            //儲存到快取
            CacheData.cacheByItemManageNumber = response.toString()

            val data = response.getJSONObject("data")
            // The JSON key "msg" fills unreadMessage, and "deputyquestion" below fills
            // deputyQuestion.
            unreadMessage = JsonConvert.optInt(data,"msg",0)
            order = JsonConvert.optInt(data,"order",0)
            shipping = JsonConvert.optInt(data,"shipping",0)
            payment = JsonConvert.optInt(data,"payment",0)
            received = JsonConvert.optInt(data,"received",0)
            cart = JsonConvert.optInt(data,"cart",0)
            deputyQuestion = JsonConvert.optInt(data,"deputyquestion",0)
        }catch (ex:Exception){
            Timber.e(ex)
        }
    }
}
