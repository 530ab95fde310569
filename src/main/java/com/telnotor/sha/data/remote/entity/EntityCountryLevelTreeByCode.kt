package com.telnotor.sha.data.remote.entity

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Reads a tree at most three levels deep: top items, their children and grandchildren. Any deeper
 * "childList" is ignored.
 */
class EntityCountryLevelTreeByCode(result: JSONObject) : Serializable {

    var countryList = ArrayList<Item>()

    init {

        // On a JSONException parsing stops. countryList then holds only the top-level items
        // finished before the failure, because an item is added only after its whole subtree has
        // been read.
        try {

            val jsonArray = result.getJSONArray("data")
            val dataLength = jsonArray.length()

            for (y in 0 until dataLength) {
                val directJSONObject = Item()
                val jsonObject = jsonArray.getJSONObject(y)
                // All seven fields are required at every level. A missing key throws and ends
                // parsing.
                directJSONObject.id = jsonObject.getString("id")
                directJSONObject.level = jsonObject.getString("level")
                directJSONObject.parent_id = jsonObject.getString("parent_id")
                directJSONObject.phone_code = jsonObject.getString("phone_code")
                directJSONObject.code = jsonObject.getString("code")
                directJSONObject.name = jsonObject.getString("name")
                directJSONObject.zipcode = jsonObject.getString("zipcode")

                // A missing "childList" counts as no children rather than an error.
                val childJsonArray =
                    if (jsonObject.has("childList")) jsonObject.getJSONArray("childList") else JSONArray()
                val childListLength = childJsonArray.length()


                for (k in 0 until childListLength) {
                    val childJSONObject = Item()
                    childJSONObject.id = childJsonArray.getJSONObject(k).getString("id")
                    childJSONObject.level = childJsonArray.getJSONObject(k).getString("level")
                    childJSONObject.parent_id = childJsonArray.getJSONObject(k).getString("parent_id")
                    childJSONObject.phone_code = childJsonArray.getJSONObject(k).getString("phone_code")
                    childJSONObject.code = childJsonArray.getJSONObject(k).getString("code")
                    childJSONObject.name = childJsonArray.getJSONObject(k).getString("name")
                    childJSONObject.zipcode = childJsonArray.getJSONObject(k).getString("zipcode")

                    val childSub =
                        if (childJsonArray.getJSONObject(k).has("childList")) childJsonArray.getJSONObject(k).getJSONArray("childList") else JSONArray()
                    val childSubLength = childSub.length()

                    // Grandchildren are read without their own "childList", so their childList
                    // stays empty.
                    for (l in 0 until childSubLength) {
                        val childSubJSONOBject = Item()
                        childSubJSONOBject.id = childSub.getJSONObject(l).getString("id")
                        childSubJSONOBject.level = childSub.getJSONObject(l).getString("level")
                        childSubJSONOBject.parent_id = childSub.getJSONObject(l).getString("parent_id")
                        childSubJSONOBject.phone_code = childSub.getJSONObject(l).getString("phone_code")
                        childSubJSONOBject.code = childSub.getJSONObject(l).getString("code")
                        childSubJSONOBject.name = childSub.getJSONObject(l).getString("name")
                        childSubJSONOBject.zipcode = childSub.getJSONObject(l).getString("zipcode")
                        childJSONObject.childList.add(childSubJSONOBject)
                    }
                    directJSONObject.childList.add(childJSONObject)
                }
                countryList.add(directJSONObject)
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * As an inner class, serializing an Item also serializes the enclosing instance it refers to.
     */
    inner class Item : Serializable {

        var childList = ArrayList<Item>()
        /**
         * Fields start null but are all set for every item that reaches countryList.
         */
        var id: String? = null
        var level: String? = null
        var parent_id: String? = null
        var phone_code: String? = null
        var code: String? = null
        var name: String? = null
        var zipcode: String? = null

    }
}
