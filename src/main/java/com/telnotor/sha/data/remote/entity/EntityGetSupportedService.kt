/*
 * Turns the response's data.service_types object into a list of ServiceTypes, with one entry for
 * each key in the order that keys() gives them. Each value is read as text and parsed again as its
 * own JSONObject. All parsing happens once, in init. A JSONException ends the loop and is logged,
 * so the list keeps only the entries added before it.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityGetSupportedService(result: JSONObject) : Serializable {

    private val mServiceTypeList = ArrayList<ServiceTypes>()

     /**
      * Every field falls back to "" when its key is missing, so an entry is never null. isSelected
      * and isExpand are mutable and start false. Example for price: "12.00" becomes "12", while
      * "12.50" is kept unchanged.
      */
     class ServiceTypes (
         jsonObject: JSONObject,
         val id: String = JsonConvert.optString(jsonObject,"id",""),
         val wms_id: String = JsonConvert.optString(jsonObject,"wms_id",""),
         val name: String = JsonConvert.optString(jsonObject,"name",""),
         val description: String = JsonConvert.optString(jsonObject,"description",""),
         // Price text with every ".00" removed
         val price: String = JsonConvert.optString(jsonObject,"price","")
                 .replace(".00",""),
         var isSelected: Boolean = false,
         var isExpand: Boolean = false

    ) : Serializable

    fun getMServiceTypeList(): ArrayList<ServiceTypes> {
        return mServiceTypeList
    }

    init {
        try {
            val data = result.getJSONObject("data")
            val serviceTypesObject = data.getJSONObject("service_types")
            val keys = serviceTypesObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // optString gives the value's text, which JSONObject(...) then parses. A value
                // that is not an object throws a JSONException, and no later keys are read.
                mServiceTypeList.add(ServiceTypes(JSONObject(serviceTypesObject.optString(key))))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }

    }
}
