/*
 * Builds a seller list from a response whose "data" array holds the sellers as a nested array at
 * index 1. For example, data [x, [s1, s2]] yields two items, while a data array of length 0 or 1
 * leaves itemList empty.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject

class EntityGetSellerList(response:JSONObject)  {
    var itemList=ArrayList<ListItem>()
    init{
        val  dataArr=response.getJSONArray("data")
        if (dataArr.length()>1){
            // This read and the read of "data" sit outside the try, so a missing "data" or a
            // non-array at index 1 makes the constructor throw. A bad element inside the loop only
            // stops the loop, and the items added before it are kept.
            val  subarr=dataArr.getJSONArray(1)
            try {
                for (j in 0 until subarr.length()) {
                    val sellerObj = subarr.getJSONObject(j)
                    itemList.add(ListItem(sellerObj))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
inner   class ListItem(jsonObject: JSONObject,
                       var mcid:String=ToolsUtil.getJsonValue(jsonObject, "mcid"),
                       var id:String=ToolsUtil.getJsonValue(jsonObject, "id"),
                       var platform:String=ToolsUtil.getJsonValue(jsonObject, "platform"),
                        var platform_id:String=ToolsUtil.getJsonValue(jsonObject, "platform_id"),
                        var memo:String=ToolsUtil.getJsonValue(jsonObject, "memo"),
                        var isSelected:Boolean=false){


}



}
