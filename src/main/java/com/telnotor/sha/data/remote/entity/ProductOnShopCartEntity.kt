/*
 * Turns a cart response into a list of cart line items, one Product per object under
 * data.products. Each Product reads its fields at construction, with empty strings for missing
 * keys, derives the platform type from the web field and parses the creation date. Quantity and
 * memo stay editable and can be written back into the same JSON for sending.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ProductOnShopCartEntity(val response: JSONObject) {

    val products = ArrayList<Product>()

    init {
        // A missing "data" or "products" key throws JSONException, so construction fails rather
        // than giving an empty list; an empty array yields no products.
        val arrayProducts = response.getJSONObject("data").getJSONArray("products")

        (0 until arrayProducts.length()).forEach {
            arrayProducts.getJSONObject(it).run {
                products.add(Product(this))
            }
        }
    }

    /**
     * Default values run in parameter order, so platformType is computed from the web value read
     * just above it.
     */
    data class Product(
            private val jsonObject: JSONObject,

            val cartId: String = JsonConvert.optString(jsonObject, "cartid", ""),

            val web: String = JsonConvert.optString(jsonObject, "product_web", ""),

            val platformType: PlatformType? = PlatformType.getPlatformTypeByWebInShopCart(web),

            val title: String = JsonConvert.optString(jsonObject, "product_title", ""),

            var quantity: String = JsonConvert.optString(jsonObject, "cart_qty", ""),

            val price: String = JsonConvert.optString(jsonObject, "product_price", ""),

            var memo: String = JsonConvert.optString(jsonObject, "cart_memo", ""),

            val imageUrl: String = JsonConvert.optString(jsonObject, "product_image", ""),

            val spec: String = JsonConvert.optString(jsonObject, "product_spec", ""),

            val sellerId: String = JsonConvert.optString(jsonObject, "productsellerId", ""),

            val url: String = JsonConvert.optString(jsonObject, "product_url", ""),

            val itemId: String = JsonConvert.optString(jsonObject, "product_itemId", ""),

            val createDate: Date? = try {
                /**
                 * A missing date reads as "", which makes parse throw, so createDate ends up null
                 * after logging.
                 */
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(JsonConvert.optString(jsonObject, "cart_createdate", ""))
            } catch (e: Exception) {
                Timber.e(e)
                null
            },

            var isSelected: Boolean = false,

            var isEditQuantity: Boolean = false,

            var isQuickClearSelected: Boolean = false
    ) {

        // Writes the edited quantity and memo back into the original JSON object
        fun getModifyAfterJsonObject(): JSONObject {
            // The same JSON object this product was built from is modified and returned, not a
            // copy.
            jsonObject.put("cart_qty", quantity)
            jsonObject.put("cart_memo", memo)
            return jsonObject
        }

    }
}
