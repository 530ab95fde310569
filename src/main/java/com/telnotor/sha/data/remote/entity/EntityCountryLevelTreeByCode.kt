/*
 * Builds a three-level region tree from the "data" array: each top-level entry becomes an Item,
 * its "childList" entries become child Items, and their "childList" entries form a third level,
 * with any deeper nesting ignored. Each Item copies the same seven fields through getString, so
 * every parsed Item has them non-null. A JSONException anywhere stops parsing and is only logged,
 * leaving countryList with the top-level entries finished before the failure.
 */
package com.telnotor.sha.data.remote.entity

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityCountryLevelTreeByCode(result: JSONObject) : Serializable {

    var countryList = ArrayList<Item>()

    init {

        try {

            val jsonArray = result.getJSONArray("data")
            val dataLength = jsonArray.length()

            for (y in 0 until dataLength) {
                val item = Item()
                val jsonObject = jsonArray.getJSONObject(y)
                item.id = jsonObject.getString("id")
                item.level = jsonObject.getString("level")
                item.parent_id = jsonObject.getString("parent_id")
                item.phone_code = jsonObject.getString("phone_code")
                item.code = jsonObject.getString("code")
                item.name = jsonObject.getString("name")
                item.zipcode = jsonObject.getString("zipcode")

                // A missing "childList" gives an empty array, so the loop below runs zero times
                // and the Item keeps an empty childList.
                val childJsonArray =
                    if (jsonObject.has("childList")) jsonObject.getJSONArray("childList") else JSONArray()
                val childListLength = childJsonArray.length()


                for (k in 0 until childListLength) {
                    val childItem = Item()
                    childItem.id = childJsonArray.getJSONObject(k).getString("id")
                    childItem.level = childJsonArray.getJSONObject(k).getString("level")
                    childItem.parent_id = childJsonArray.getJSONObject(k).getString("parent_id")
                    childItem.phone_code = childJsonArray.getJSONObject(k).getString("phone_code")
                    childItem.code = childJsonArray.getJSONObject(k).getString("code")
                    childItem.name = childJsonArray.getJSONObject(k).getString("name")
                    childItem.zipcode = childJsonArray.getJSONObject(k).getString("zipcode")

                    val childSub =
                        if (childJsonArray.getJSONObject(k).has("childList")) childJsonArray.getJSONObject(k).getJSONArray("childList") else JSONArray()
                    val childSubLength = childSub.length()

                    for (l in 0 until childSubLength) {
                        val childSubItem = Item()
                        childSubItem.id = childSub.getJSONObject(l).getString("id")
                        childSubItem.level = childSub.getJSONObject(l).getString("level")
                        childSubItem.parent_id = childSub.getJSONObject(l).getString("parent_id")
                        childSubItem.phone_code = childSub.getJSONObject(l).getString("phone_code")
                        childSubItem.code = childSub.getJSONObject(l).getString("code")
                        childSubItem.name = childSub.getJSONObject(l).getString("name")
                        childSubItem.zipcode = childSub.getJSONObject(l).getString("zipcode")
                        childItem.childList.add(childSubItem)
                    }
                    item.childList.add(childItem)
                }
                // The top-level Item is added only after its whole subtree parses; if the third
                // entry or any of its descendants lacks a field such as "zipcode", countryList
                // ends with just the first two entries.
                countryList.add(item)
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * Being inner, each Item holds a reference to its enclosing EntityCountryLevelTreeByCode,
     * which is Serializable too, so serializing an Item also writes the enclosing object and its
     * full countryList.
     */
    inner class Item : Serializable {

        var childList = ArrayList<Item>()
        var id: String? = null
        var level: String? = null
        var parent_id: String? = null
        var phone_code: String? = null
        var code: String? = null
        var name: String? = null
        var zipcode: String? = null

    }
}
