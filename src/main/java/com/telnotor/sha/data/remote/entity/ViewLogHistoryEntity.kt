/*
 * Turns a JSON response's "data" array into a list of Item records, each reading title, image,
 * platform id and item id from its own object, with empty strings when a key is absent. Parsing
 * runs once, at construction.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

data class ViewLogHistoryEntity(val response: JSONObject) {
    data class Item(
        val jsonObject: JSONObject,
        val title: String = JsonConvert.optString(jsonObject,"title",""),
        val imageUrl:String = JsonConvert.optString(jsonObject, "image",""),
        val platformType: PlatformType? = PlatformType.getPlatformType(JsonConvert.optString(jsonObject, "platformId", "")),
        val itemId: String = JsonConvert.optString(jsonObject,"itemId","")
    )

    val itemList = ArrayList<Item>()

    init {
        try{
            // If "data" is missing or is not an array, this throws and itemList stays empty. If a
            // later entry fails, the items added before it are kept.
            val historyArray = response.getJSONArray("data")
            for(i in 0 until historyArray.length()){
                val jsonObj = historyArray.getJSONObject(i)
                itemList.add(Item(jsonObj))
            }
        }catch(e: JSONException){
            Timber.e(e)
        }
    }
}
