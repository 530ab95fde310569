/*
 * Builds a flat country list from a response whose "data" array holds groups, each with a
 * "children" array of country objects. Each child becomes a CountryItem holding its id, English
 * name, optional Chinese name and phone code, plus a display string joining the names. JSON errors
 * are printed and swallowed, so the list keeps whatever was added before a failure.
 */
package com.telnotor.sha.entities

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class EntityCountry(result: JSONObject) : Serializable {
    var countryList = ArrayList<CountryItem>()

    class CountryItem(item: JSONObject) : Serializable {
        var phonecode: String = ""
        var cnName: String = ""
        var displayName: StringBuilder = StringBuilder()
        lateinit var id: String
        lateinit var enName: String

        /**
         * English name followed by the Chinese name, if any
         */
        val displayName_2: String
            get() = displayName.toString()

        // If the id or English text is missing, the exception is caught here and id or enName
        // stays uninitialized, so reading it later throws.
        init {
            try {
                id = item.getString("id")
                val textObj = item.getJSONObject("text")
                enName = textObj.getString("en")
                displayName.append(enName)
                // Traditional Chinese wins over simplified when both exist. With en "Japan" and a
                // zh-tw entry, displayName becomes "Japan", a space, then that entry.
                if (textObj.has("zh-tw")) {
                    cnName = textObj.getString("zh-tw")
                    displayName.append(" ").append(textObj.getString("zh-tw"))
                } else if (textObj.has("zh-cn")) {
                    cnName = textObj.getString("zh-cn")
                    displayName.append(" ").append(textObj.getString("zh-cn"))
                }
                // isNull is true for both an absent key and JSON null, and either case gives an
                // empty string.
                phonecode = if (!item.isNull("phonecode")) item.getString("phonecode") else ""
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }


    init {
        try {
            val dataArr = result.getJSONArray("data")
            for (i in 0 until dataArr.length()) {
                val childrenArr = dataArr.getJSONObject(i).getJSONArray("children")
                // The inner loop flattens every group's children into one list in response order.
                for (i in 0 until childrenArr.length()) {
                    val jsonObject = childrenArr.getJSONObject(i)
                    countryList.add(CountryItem(jsonObject))
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
