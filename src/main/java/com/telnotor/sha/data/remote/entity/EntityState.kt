/*
 * Parses a JSON response whose "data" array holds countries, each with a "children" array of
 * states, into one flat stateList in which each Item carries its parent country's id.
 * getListByCountryId then filters that list. A JSONException stops parsing and is only logged, so
 * items added before it stay in the list and later ones are dropped.
 */
package com.telnotor.sha.data.remote.entity

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class EntityState(result: JSONObject) : Serializable {

    var stateList: ArrayList<Item> = ArrayList()

    /**
     * Built from one child object plus the parent's id; if a key is missing, the error is logged
     * and the item is still returned with whatever fields were set before the failure.
     */
    class Item(item: JSONObject, countryId: String) : Serializable {

        lateinit var id: String
        lateinit var enName: String
        var cnName: String = ""
        var countryId: String = countryId

        init {
            try {
                id = item.getString("id")
                val myText = item.getJSONObject("text")
                enName = myText.getString("en")

                // zh-tw takes priority over zh-cn; with neither key, cnName stays "".
                if (myText.has("zh-tw"))
                    cnName = myText.getString("zh-tw")
                else if (myText.has("zh-cn"))
                    cnName = myText.getString("zh-cn")

            } catch (e: JSONException) {
                Timber.e(e)
            }

        }
    }

    init {
        try {
            val listData = result.getJSONArray("data")
            val len = listData.length()
            //data的children是這個國家屬於州的資訊
            for (i in 0 until len) {
                val item = listData.getJSONObject(i)
                val children = item.getJSONArray("children")
                val childLen = children.length()
                for (j in 0 until childLen)
                    // For data [{"id":"TW","children":[a,b]}], two Items are added, both with
                    // countryId "TW"; a country with an empty children array adds nothing.
                    stateList.add(Item(children.getJSONObject(j), item.getString("id")))
            }
        } catch (ex: JSONException) {
            Timber.e(ex)
        }


    }

    /**
     * Returns a new list, in stateList order, of the items whose countryId equals id, or an empty
     * list when none match; stateList itself is not changed.
     */
    fun getListByCountryId(id: String): ArrayList<Item> {
        val cityIndex = ArrayList<Int>()
        for (i in 0 until stateList.size) {
            if (stateList[i].countryId == id) {
                cityIndex.add(i)
            }
        }

        val cityList = ArrayList<Item>()
        for (i in cityIndex) {
            cityList.add(stateList[i])
        }

        return cityList
    }

}
