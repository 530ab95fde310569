/*
 * Parses an address book response into itemList, one ListItem per element of the "data" array.
 * Each item reads its string fields through ToolsUtil.getJsonValue. In its init block it builds
 * two location summaries from the name fields: a space-joined line starting with the zip code, and
 * a newline-joined block for display. Both classes are Serializable, and as inner instances the
 * items keep a reference to the enclosing book. isSelected is not read from JSON and starts false.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * 地址簿列表
 */
class EntityAddressBook constructor(response: JSONObject) : Serializable {
    var itemList = ArrayList<EntityAddressBook.ListItem>()

    init {
        // Outside the try, so a missing "data" array throws JSONException out of the constructor.
        val dataArr = response.getJSONArray("data")
        // A JSONException from any element ends the loop, and items parsed before it stay in
        // itemList.
        try {
            var i = 0
            while (i < dataArr.length()) {
                val jsonObject = dataArr.getJSONObject(i)
                itemList.add(ListItem(jsonObject))
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * address_ischina is read with getInt, so a missing or non-numeric value throws, and any
     * positive value counts as true.
     */
    inner class ListItem(
            jsonObject: JSONObject,
            var address_id: String = ToolsUtil.getJsonValue(jsonObject, "address_id"),
            var address_status: String = ToolsUtil.getJsonValue(jsonObject, "address_status"),
            var address_membername: String = ToolsUtil.getJsonValue(jsonObject, "address_membername"),
            var address_identity_number: String = ToolsUtil.getJsonValue(jsonObject, "address_identity_number"),
            var address_rank: String = ToolsUtil.getJsonValue(jsonObject, "address_rank"),
            var address_country: String = ToolsUtil.getJsonValue(jsonObject, "address_country"),
            var address_countryname: String = ToolsUtil.getJsonValue(jsonObject, "address_countryname"),
            var address_province: String = ToolsUtil.getJsonValue(jsonObject, "address_province"),
            var address_provincename: String = ToolsUtil.getJsonValue(jsonObject, "address_provincename"),
            var address_city: String = ToolsUtil.getJsonValue(jsonObject, "address_city"),
            var address_cityname: String = ToolsUtil.getJsonValue(jsonObject, "address_cityname"),
            var address_area: String = ToolsUtil.getJsonValue(jsonObject, "address_area"),
            var address_areaname: String = ToolsUtil.getJsonValue(jsonObject, "address_areaname"),
            var address_address: String = ToolsUtil.getJsonValue(jsonObject, "address_address"),
            var address_areacode: String = ToolsUtil.getJsonValue(jsonObject, "address_areacode"),
            var address_zipcode: String = ToolsUtil.getJsonValue(jsonObject, "address_zipcode"),
            var address_phone: String = ToolsUtil.getJsonValue(jsonObject, "address_phone"),
            var address_ischina: Boolean = jsonObject.getInt("address_ischina") > 0,
            var address_mphone: String =  ToolsUtil.getJsonValue(jsonObject, "address_mphone")
    ) : Serializable {

        /**
         * 邮编，国家，省，市，区 按顺序拼接
         */
        var areaString = ""

        /**
         *  显示国家、省、市、区,
         */
        var areaStringDisplay = ""

        /**
         * 选中状态
         */
        var isSelected: Boolean = false

        // Each part is added only when non-empty, so blank levels leave no gap. For example, zip
        // "100000", country "China", empty province, city "Beijing" and empty area give "100000
        // China Beijing".
        init {
            val stringBuilder = StringBuilder()
            if (address_zipcode.isNotEmpty()) {
                stringBuilder.append(address_zipcode)
            }
            // Separators are prepended, so with an empty zip code the string starts with a space,
            // e.g. " China Beijing".
            if (address_countryname.isNotEmpty()) {
                stringBuilder.append(" ").append(address_countryname)
            }
            if (address_provincename.isNotEmpty()) {
                stringBuilder.append(" ").append(address_provincename)
            }
            if (address_cityname.isNotEmpty()) {
                stringBuilder.append(" ").append(address_cityname)
            }
            if (address_areaname.isNotEmpty()) {
                stringBuilder.append(" ").append(address_areaname)
            }
            areaString = stringBuilder.toString()


            // Uses the same fields without the zip code, one per line, so the example above gives
            // "China", a newline, then "Beijing".
            val displayBuilder = StringBuilder()
            if (address_countryname.isNotEmpty()) {
                displayBuilder.append(address_countryname)
            }
            // An empty country with a non-empty province makes the text begin with a newline.
            if (address_provincename.isNotEmpty()) {
                displayBuilder.append("\n").append(address_provincename)
            }
            if (address_cityname.isNotEmpty()) {
                displayBuilder.append("\n").append(address_cityname)
            }
            if (address_areaname.isNotEmpty()) {
                displayBuilder.append("\n").append(address_areaname)
            }
            areaStringDisplay = displayBuilder.toString()
        }
    }


}
