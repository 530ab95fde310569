/*
 * Flattens a country list into one list of states. Each element of "data" is a country whose
 * "children" are its states, and every Item is tagged with its country's id. getListByCountryId
 * then filters that flat list by the tag. Parsing stops at the first JSONException, keeping the
 * states added so far.
 */
package com.telnotor.sha.entities

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EntityState(result: JSONObject) : Serializable {

    var stateList = ArrayList<Item>()

    init {
        try {
            val dataArr: JSONArray = result.getJSONArray("data")
            for (i in 0 until dataArr.length()) {
                val obj: JSONObject = dataArr.getJSONObject(i)
                val childrenArr: JSONArray = obj.getJSONArray("children")
                for (j in 0 until childrenArr.length()) {
                    stateList.add(Item(childrenArr.getJSONObject(j), obj.getString("id")))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the matching indices first, then copies those entries in their original order from
     * a snapshot of stateList. The result is a new list that holds the same Item objects, and it
     * is empty when nothing matches.
     */
    fun getListByCountryId(id: String): ArrayList<Item> {
        val existIndex = ArrayList<Int>()
        for (i in stateList.indices) {
            if (stateList[i].countryId == id) {
                existIndex.add(i)
            }
        }
        return ArrayList<Item>().also { list ->
            ArrayList<Item>().also { it.addAll(stateList) }
                .also { array ->
                    existIndex.forEach { index ->
                        list.add(array[index])
                    }
                }
        }
    }

    /**
     * If "id" or "text.en" is missing, the exception is swallowed, and reading that lateinit
     * property later throws.
     */
    class Item(item: JSONObject, countryId: String) : Serializable {

        var countryId = countryId

        var cnName = ""

        lateinit var id: String

        lateinit var enName: String

        init {
            try {
                id = item.getString("id")
                val textObj = item.getJSONObject("text")
                enName = textObj.getString("en")
                // Traditional Chinese is preferred over simplified; with neither, cnName stays
                // empty.
                if (textObj.has("zh-tw")) {
                    cnName = textObj.getString("zh-tw")
                } else if (textObj.has("zh-cn")) {
                    cnName = textObj.getString("zh-cn")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
