/*
 * Builds an address-book list from a response whose "data" is an array of address objects, with
 * one ListItem per element. Each item copies its fields from JSON through its constructor
 * defaults. Its init block then joins the non-empty location names into two strings: one
 * space-separated and led by the zip code, and one newline-separated without it. isSelected is
 * plain mutable state with no logic here.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.ToolsUtil
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityAddressBook(response: JSONObject) : Serializable {

    var itemList = ArrayList<ListItem>()

    init {
        // This read is outside the try, so a missing or non-array "data" throws JSONException to
        // the caller instead of being logged.
        val jsonArray = response.getJSONArray("data")
        try {
            // A failing element stops the loop, and the items added before it stay in itemList.
            for (i in 0 until jsonArray.length()) {
                val jsonValue = jsonArray.getJSONObject(i)
                itemList.add(ListItem(jsonValue))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * ListItem is an inner class, so each item holds its EntityAddressBook and serializes it too.
     * address_ischina uses getInt directly, so a missing or non-numeric value throws, and the
     * loop's catch logs it.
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
        var address_mphone: String = ToolsUtil.getJsonValue(jsonObject, "address_mphone")
    ) : Serializable {
        // Every parsed item starts with isSelected false; nothing in this class changes it.
        var isSelected: Boolean = false
        var areaString: String = ""
        var areaStringDisplay: String = ""

        init {
            // The zip code goes in with no separator and each later name gets a leading space. Zip
            // "100" with country "X" gives "100 X". With an empty zip, the string starts with a
            // space.
            val areaBuf = StringBuilder()
            if (address_zipcode.isNotEmpty()) {
                areaBuf.append(address_zipcode)
            }
            if (address_countryname.isNotEmpty()) {
                areaBuf.append(" ").append(address_countryname)
            }
            if (address_provincename.isNotEmpty()) {
                areaBuf.append(" ").append(address_provincename)
            }
            if (address_cityname.isNotEmpty()) {
                areaBuf.append(" ").append(address_cityname)
            }
            if (address_areaname.isNotEmpty()) {
                areaBuf.append(" ").append(address_areaname)
            }
            areaString = areaBuf.toString()

            // The country goes in bare and each later name follows a newline. Country "A", an
            // empty province and city "C" give "A\nC".
            val areaDisplay = StringBuilder()
            if (address_countryname.isNotEmpty()) {
                areaDisplay.append(address_countryname)
            }
            if (address_provincename.isNotEmpty()) {
                areaDisplay.append("\n").append(address_provincename)
            }
            if (address_cityname.isNotEmpty()) {
                areaDisplay.append("\n").append(address_cityname)
            }
            if (address_areaname.isNotEmpty()) {
                areaDisplay.append("\n").append(address_areaname)
            }
            areaStringDisplay = areaDisplay.toString()
        }
    }
}
