/*
 * Turns a product-detail JSON response into a read-only model of one shopping item. The init block
 * reads the response's "data" object once. It fills each text field with an empty-string default
 * and appends entries to lists that were created empty just beforehand. Shipping, seller (with
 * rating), order options, inventories and information entries are each built by a nested class,
 * mostly through default constructor arguments that read the JSONObject. Optional sections leave a
 * list empty or a property null. The "data", "toptips" and "tips" keys are read with throwing
 * getters, so they must be present.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

data class ShoppingProductDetailEntity(
    val response: JSONObject
) {
    val auctionId: String
    val title: String
    val auctionItemUrl: String
    val platformType: PlatformType
    val imageUrls: ArrayList<String>
    val imageDescription: ArrayList<String>
    val topTips: ArrayList<String>
    val tips: ArrayList<String>
    val price: String
    val localPrice: String
    val itemStatus: String
    val location: String
    val locationImage: String
    val description: String
    val ship: Ship?
    val seller: Seller?
    val shareItemUrl: String
    val orderOptions: ArrayList<OrderOption>
    val inventories: ArrayList<Inventories>
    val informationList: ArrayList<Information>

    /**
     * The lists must exist before the apply block below appends to them.
     */
    init {
        imageUrls = ArrayList()
        imageDescription = ArrayList()
        topTips = ArrayList()
        tips = ArrayList()
        orderOptions = ArrayList()
        inventories = ArrayList()
        informationList = ArrayList()

        // getJSONObject throws JSONException if "data" is missing or is not an object, and
        // construction fails with it. Every read inside apply uses this object as its receiver.
        response.getJSONObject("data").apply {
            auctionId = JsonConvert.optString(this, "AuctionID", "")
            title = JsonConvert.optString(this, "Title", "")
            auctionItemUrl = JsonConvert.optString(this, "AuctionItemUrl", "")
            // The !! makes construction throw if getPlatformType returns null for the value read
            // from platform_id.
            platformType = PlatformType.getPlatformType(
                JsonConvert.optString(
                    this,
                    "platform_id",
                    "",
                )
            )!!
            // Each value under Image is an object with src and alt. Both are appended in the same
            // pass, so imageDescription[i] belongs to imageUrls[i]. Their order follows keys()
            // iteration.
            if (has("Image")) {
                val jsonObject = getJSONObject("Image")
                jsonObject.keys().forEach {
                    val pictureJsonObject = jsonObject.getJSONObject(it)
                    val src = JsonConvert.optString(pictureJsonObject, "src", "")
                    val alt = JsonConvert.optString(pictureJsonObject, "alt", "")
                    imageUrls.add(src)
                    imageDescription.add(alt)
                }
            }
            // Unlike the other sections, toptips and tips are read without a has() check, so a
            // missing array throws JSONException.
            val topTipJsonArray = getJSONArray("toptips")
            for (i: Int in 0 until topTipJsonArray.length()) {
                topTips.add(topTipJsonArray.getString(i))
            }

            val tipJsonArray = getJSONArray("tips")
            for (i: Int in 0 until tipJsonArray.length()) {
                tips.add(tipJsonArray.getString(i))
            }

            price = JsonConvert.optString(this, "Price", "")
            localPrice = JsonConvert.optString(this, "LocalPrice", "")
            // Only the Condition of the nested ItemStatus object is kept. If ItemStatus is absent,
            // the value is "".
            itemStatus = if (has("ItemStatus")) {
                val preOwnedJsonObject = getJSONObject("ItemStatus")
                JsonConvert.optString(preOwnedJsonObject, "Condition", "")
            } else {
                ""
            }
            location = JsonConvert.optString(this, "Location", "")
            locationImage = JsonConvert.optString(this, "locationImage", "")
            description = JsonConvert.optString(this, "Description", "")
            // Ship and Seller are null when their key is absent, so callers must handle null.
            ship = if (has("Ship")) {
                Ship(getJSONObject("Ship"))
            } else {
                null
            }
            seller = if (has("Seller")) {
                Seller(getJSONObject("Seller"))
            } else {
                null
            }
            shareItemUrl = JsonConvert.optString(this, "ShareItemUrl", "")
            // A missing Inventories, OrderOptions or Informations key leaves its list empty. Each
            // element must be an object, or getJSONObject throws.
            if (has("Inventories")) {
                val inventoriesJsonArray = getJSONArray("Inventories")
                for (i: Int in 0 until inventoriesJsonArray.length()) {
                    inventories.add(Inventories(inventoriesJsonArray.getJSONObject(i)))
                }
            }
            if (has("OrderOptions")) {
                val orderOptionsJsonArray = getJSONArray("OrderOptions")
                for (i: Int in 0 until orderOptionsJsonArray.length()) {
                    orderOptions.add(OrderOption(orderOptionsJsonArray.getJSONObject(i)))
                }
            }
            if(has("Informations")){
                val informationJsonArray = getJSONArray("Informations")
                for(i: Int in 0 until informationJsonArray.length()){
                    informationList.add(Information(informationJsonArray.getJSONObject(i)))
                }
            }
        }
    }

    /**
     * Each default argument is read from jsonObject at construction, and a missing key gives "".
     * Delivery days stay strings.
     */
    class Ship(
        jsonObject: JSONObject,
        val costWay: String = JsonConvert.optString(jsonObject, "costWay", ""),
        val method: String = JsonConvert.optString(jsonObject, "method", ""),
        val maxDay: String = JsonConvert.optString(jsonObject, "maxDay", ""),
        val minDay: String = JsonConvert.optString(jsonObject, "minDay", ""),
    )

    /**
     * sellerType is null whenever the SellerType code matches no enum entry.
     */
    class Seller(
        jsonObject: JSONObject,
        val id: String = JsonConvert.optString(jsonObject, "Id", ""),
        val name: String = JsonConvert.optString(jsonObject, "Name", ""),
        val itemListURL: String = JsonConvert.optString(jsonObject, "ItemListURL", ""),
        val sellerType: SellerType? = SellerType.getSellerType(
            JsonConvert.optString(jsonObject, "SellerType", "")
        ),
    ) {
        val rating: Rating?

        init {
            // The is JSONObject check makes a Rating value that is not an object give a null
            // rating instead of throwing.
            if (jsonObject.has("Rating") && jsonObject["Rating"] is JSONObject) {
                rating = Rating(jsonObject.getJSONObject("Rating"))
            } else {
                rating = null
            }
        }

        /**
         * Rate defaults to -1.0 when missing. The other values default to 0.
         */
        class Rating(
            jsonObject: JSONObject,
            val rate: Double = JsonConvert.optDouble(jsonObject, "Rate", -1.0),
            val detailRate: Double = JsonConvert.optDouble(jsonObject, "DetailRate", 0.0),
            val good: Int = JsonConvert.optInt(jsonObject, "good", 0),
            val normal: Int = JsonConvert.optInt(jsonObject, "normal", 0),
            val bad: Int = JsonConvert.optInt(jsonObject, "bad", 0),
        ) {
            /**
             * True exactly when rate is negative. A missing Rate becomes -1.0 and returns true,
             * while a Rate of 0.0 returns false.
             */
            fun isCount(): Boolean {
                return rate < 0
            }
        }

        enum class SellerType(val state: String) {
            BUSINESS("B");

            companion object {
                /**
                 * The match is exact: "B" gives BUSINESS. Any other string, including "", logs a
                 * warning and returns null.
                 */
                fun getSellerType(state: String): SellerType? {
                    val sellerType = entries.firstOrNull { it.state == state }
                    if (sellerType == null) {
                        Timber.w("Convert type fail, variable: $state")
                    }
                    return sellerType
                }
            }
        }
    }

    /**
     * init appends parsed entries to the options list it is given. A caller-supplied list
     * therefore keeps its existing items, and the parsed ones follow.
     */
    class OrderOption(
        jsonObject: JSONObject,
        val type: String = JsonConvert.optString(jsonObject, "type", ""),
        val name: String = JsonConvert.optString(jsonObject, "name", ""),
        val options: ArrayList<Options> = ArrayList(),
    ) {

        /**
         * Only the Value of each option is kept. isSelected and isEnable are mutable, start as
         * false and true, and can be changed after parsing.
         */
        class Options(val value: String, var isSelected: Boolean = false, var isEnable: Boolean = true)

        init {
            if (jsonObject.has("options")) {
                val optionsJsonArray = jsonObject.getJSONArray("options")
                for (i in 0 until optionsJsonArray.length()) {
                    val value = JsonConvert.optString(optionsJsonArray.getJSONObject(i), "Value", "")
                    options.add(Options(value))
                }
                // An order option with exactly one choice, for example a single Value "Red",
                // starts selected. With two or more, all start unselected.
                if (options.size == 1) {
                    options.first().isSelected = true
                }
            }
        }
    }

    /**
     * quantity defaults to 0 when missing. As with OrderOption, parsed options are appended after
     * any entries already in the passed list.
     */
    class Inventories(
        jsonObject: JSONObject,
        val quantity: Int = JsonConvert.optInt(jsonObject, "quantity", 0),
        val subCode: String = JsonConvert.optString(jsonObject, "subCode", ""),
        val options: ArrayList<Options> = ArrayList(),
    ){
        init {
            if(jsonObject.has("options")){
                val optionsJsonArray = jsonObject.getJSONArray("options")
                for(i in 0 until optionsJsonArray.length()){
                    // Each option keeps its Name and Value pair, with "" for a missing key.
                    val name = JsonConvert.optString(optionsJsonArray.getJSONObject(i), "Name", "")
                    val value = JsonConvert.optString(optionsJsonArray.getJSONObject(i), "Value", "")
                    options.add(Options(name, value))
                }
            }
        }
        class Options(val name: String, val value: String)
    }

    /**
     * Each information entry is a title and content pair, and a missing key gives "".
     */
    class Information(
        jsonObject: JSONObject,
        val title: String = JsonConvert.optString(jsonObject, "title", ""),
        val content: String = JsonConvert.optString(jsonObject, "content", ""),
    )
}
