/*
 * Parses a wish-list response into a list of Product rows. The constructor reads data.list and
 * maps each element's fields. If data is null or any element fails to parse, products stays empty
 * and the error is logged.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

data class ProductWishEntity(val response: JSONObject) {

    data class Product(
        var platformId: String,
        val itemId: String,
        var title: String,
        val imageUrl: String,
        val price: String,
        var isSelected: Boolean = false
    )

    /**
     * Assigned only once, after every element has been read. List(...) is built in full before the
     * assignment, so a JSONException at element 3 of 5 leaves products empty rather than partial.
     */
    var products = listOf<Product>()
        private set

    init {
        try {
            // A null or absent data key skips parsing without logging anything.
            if (!response.isNull("data")) {
                val jsonDataObject = response.getJSONObject("data")
                val jsonArrayList = jsonDataObject.getJSONArray("list")
                products = List(jsonArrayList.length()) { index ->
                    val product = jsonArrayList.getJSONObject(index)

                    // The JSON key image fills imageUrl. isSelected is not read from JSON and
                    // keeps its default of false.
                    Product(
                        JsonConvert.optString(product, KEY_PLATFORM_ID, ""),
                        JsonConvert.optString(product, KEY_ITEM_ID, ""),
                        JsonConvert.optString(product, KEY_TITLE, ""),
                        JsonConvert.optString(product, KEY_IMAGE, ""),
                        JsonConvert.optString(product, KEY_PRICE, "")
                    )
                }
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    companion object {
        private const val KEY_PLATFORM_ID = "platformId"
        private const val KEY_ITEM_ID = "itemId"
        private const val KEY_TITLE = "title"
        private const val KEY_IMAGE = "image"
        private const val KEY_PRICE = "price"
    }
}
