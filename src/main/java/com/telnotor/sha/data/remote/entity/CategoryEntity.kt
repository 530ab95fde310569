/*
 * Turns a response's "data" array into a list of category items. Each item carries its parent id,
 * depth and comma-split pidpath, plus mutable selection and position state for display.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

data class CategoryEntity(
    val response: JSONObject
) {
    var items: List<Item> = listOf()
        private set

    init {
        try {
            // isNull is true both for a missing key and for a JSON null, so either case leaves
            // items empty.
            if (!response.isNull("data")) {
                val jsonArray = response.getJSONArray("data")
                val newItems = mutableListOf<Item>()
                val count = jsonArray.length()
                for (i in 0 until count) {
                    val item = jsonArray.getJSONObject(i)
                    // A pidpath of "1,5,12" gives ["1","5","12"], but an empty value gives a list
                    // holding one empty string, not an empty list.
                    newItems.add(
                        Item(
                            id = JsonConvert.optString(item, "id", ""),
                            parentId = JsonConvert.optString(item, "parent_id", ""),
                            depth = JsonConvert.optInt(item, "depth", -1),
                            name = JsonConvert.optString(item, "name", ""),
                            pidPathList = JsonConvert.optString(item, "pidpath", "").split(',').map { it }
                        )
                    )
                }
                // Items are set only after the whole array parses, so one malformed element leaves
                // items empty rather than partly filled.
                items = newItems
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    data class Item(
        val id: String,
        val parentId: String,
        val depth: Int,
        val name: String,
        val pidPathList: List<String>,
        var isSelected: Boolean = false
    ) {
        /**
         * position is declared outside the constructor, so equals, hashCode and copy ignore it.
         */
        var position: Int = 0
    }
}
