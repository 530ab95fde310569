/*
 * Turns the "data" array of a JSON response into a tree of up to three nested levels of Item
 * objects, stored in countryList. Each element and its nested "childList" arrays are read with the
 * same seven string fields. Any deeper "childList" is ignored. One JSONException stops all
 * parsing, and only the top-level items already added stay in countryList.
 */
package com.telnotor.sha.entities

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EntityCountryLevelTreeByCode(result: JSONObject) : Serializable {
    /**
     * Holds only top-level nodes. Second- and third-level nodes are reachable only through each
     * Item's childList.
     */
    var countryList = ArrayList<Item>()

    /**
     * Being inner, each Item keeps a reference to the outer object, so serializing an Item also
     * serializes the whole tree it belongs to.
     */
    inner class Item : Serializable {
        var id: String? = null
        var level: String? = null
        var parent_id: String? = null
        var phone_code: String? = null
        var code: String? = null
        var name: String? = null
        var zipcode: String? = null

        // Stays empty for third-level items, because the parser never reads a childList below that
        // depth.
        var childList: ArrayList<Item> = ArrayList()
    }


    init {

        // getString throws when any of the seven keys is missing, so every element at every level
        // must carry all of them.
        try {
            val dataArr = result.getJSONArray("data")
            for (i in 0 until dataArr.length()) {
                val item = Item()
                item.id = dataArr.getJSONObject(i).getString("id")
                item.level = dataArr.getJSONObject(i).getString("level")
                item.parent_id = dataArr.getJSONObject(i).getString("parent_id")
                item.phone_code = dataArr.getJSONObject(i).getString("phone_code")
                item.code = dataArr.getJSONObject(i).getString("code")
                item.name = dataArr.getJSONObject(i).getString("name")
                item.zipcode = dataArr.getJSONObject(i).getString("zipcode")

                // A missing "childList" becomes an empty array, so the inner loop runs zero times
                // and the item keeps no children.
                val childlist = if(dataArr.getJSONObject(i).has("childList"))
                     dataArr.getJSONObject(i).getJSONArray("childList")
                else
                    JSONArray()

                // This loop variable shadows the outer i. The inner loops index only their own
                // array, so the outer loop is unaffected.
                for (i in 0 until childlist.length()) {
                    val item2 = Item()
                    item2.id = childlist.getJSONObject(i).getString("id")
                    item2.level = childlist.getJSONObject(i).getString("level")
                    item2.parent_id = childlist.getJSONObject(i).getString("parent_id")
                    item2.phone_code = childlist.getJSONObject(i).getString("phone_code")
                    item2.code = childlist.getJSONObject(i).getString("code")
                    item2.name = childlist.getJSONObject(i).getString("name")
                    item2.zipcode = childlist.getJSONObject(i).getString("zipcode")

                    val childlist2 = if(childlist.getJSONObject(i).has("childList"))
                        childlist.getJSONObject(i).getJSONArray("childList")
                    else
                        JSONArray()

                    for (i in 0 until childlist2.length()) {
                        val item3 = Item()
                        item3.id = childlist2.getJSONObject(i).getString("id")
                        item3.level = childlist2.getJSONObject(i).getString("level")
                        item3.parent_id = childlist2.getJSONObject(i).getString("parent_id")
                        item3.phone_code = childlist2.getJSONObject(i).getString("phone_code")
                        item3.code = childlist2.getJSONObject(i).getString("code")
                        item3.name = childlist2.getJSONObject(i).getString("name")
                        item3.zipcode = childlist2.getJSONObject(i).getString("zipcode")

                        item2.childList.add(item3)
                    }
                    item.childList.add(item2)
                }

                // The item is added only after all its children parse, so an element that fails
                // halfway is dropped entirely, together with everything after it.
                countryList.add(item)

            }

        } catch (e: JSONException) {
            // The exception is only printed, so the caller gets a partially or fully empty
            // countryList rather than an error.
            e.printStackTrace()
        }
    }
}
