/*
 * Turns a JSON item-detail response into one mutable object. The only constructor reads the `data`
 * object and fills the top-level flags, status strings and tip lists. It then fills the pre-built
 * `item` from the nested `item` object, and builds `mMembercollect` and `selfUnlockContents` only
 * when their keys are present. Each nested class reads its own JSONObject while it is being
 * constructed. Many keys are read with org.json `get*` getters, so a missing or mistyped required
 * key makes the whole constructor throw `JSONException` and no object is produced.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.PurchaseType
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ToolsUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

//商品详情实体
class EntityShopItemDetail {

    /**
     * Property initializers run before the constructor body, so this `Item` already exists when
     * the constructor starts writing to its fields.
     */
    var item: Item = Item()
    var bidstatus = ""
    var bidstatustext = ""
    var platform_id = ""
    var bidtype = ""
    var tips = arrayListOf<String>()
        private set
    var topTips = arrayListOf<String>()
        private set
    var warningTips = listOf<String>()
        private set
    /**
     * Stays true when `EnableToBid` is neither an Int nor a Boolean, because the constructor then
     * leaves this value unchanged.
     */
    var enableToBid = true
    var enableToPurchase = true
    var selfUnlockContents = SelfUnlockContents()
        private set
    /**
     * Has no initializer; the constructor assigns it on every path that does not throw.
     */
    var purchaseType: PurchaseType?
    var enableToSelfUnlock: Boolean
    var collected = 0
    /**
     * Assigned only when `data.Member.Membercollect` exists. Reading it on any other response
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var mMembercollect: Membercollect
    /**
     * Always set from `platform_id` in the constructor, after `platform_id` itself has been
     * parsed.
     */
    var platformType: PlatformType
        private set

    var reservedNotMet = false
    var isBlackSellerBySystem = false
    var isShowWarningTip = false//是否显示提示
        private set


    constructor(resopnse: JSONObject) {
        resopnse.getJSONObject("data").let { jsonObj ->
            purchaseType = PurchaseType.getPurchaseType(JsonConvert.optString(jsonObj, "PurchaseType", ""))
            enableToSelfUnlock = JsonConvert.optBoolean(jsonObj, "EnableToSelfUnlock", false)
            // The server may send this flag as a number or as a boolean. A number counts as
            // enabled only when it is above zero, so 0 gives false and 2 gives true. `get` throws
            // if the key is absent.
            if (jsonObj.get("EnableToBid") is Int) {
                enableToBid = jsonObj.getInt("EnableToBid") > 0
            } else if (jsonObj.get("EnableToBid") is Boolean) {
                enableToBid = jsonObj.getBoolean("EnableToBid")
            }
            if (jsonObj.get("EnableToPurchase") is Int) {
                enableToPurchase = jsonObj.getInt("EnableToPurchase") > 0
            } else if (jsonObj.get("EnableToPurchase") is Boolean) {
                enableToPurchase = jsonObj.getBoolean("EnableToPurchase")
            }
            // `getJSONArray` throws when `tips` or `toptips` is missing or is not an array.
            tips = parseTips(jsonObj.getJSONArray("tips"))
            topTips = parseTopTips(jsonObj.getJSONArray("toptips"))
            val warningTipList = mutableListOf<String>()
            val jsonArrayTip = jsonObj.getJSONArray("warningTips")
            for (i in 0 until jsonArrayTip.length()) {
                warningTipList.add(jsonArrayTip.getString(i))
            }
            warningTips = warningTipList
            // A missing key and an explicit JSON null both become "".
            bidstatustext = if (jsonObj.has("bidstatustext") && !jsonObj.isNull("bidstatustext")) {
                jsonObj.getString("bidstatustext")
            } else {
                ""
            }
            bidstatus = if (jsonObj.has("bidstatus") && !jsonObj.isNull("bidstatus")) {
                jsonObj.getString("bidstatus")
            } else {
                ""
            }

            collected = if (jsonObj.has("collected")) {
                jsonObj.getInt("collected")
            } else {
                0
            }

            platform_id = if (jsonObj.has("platform_id") && !jsonObj.isNull("platform_id")) {
                jsonObj.getString("platform_id")
            } else {
                ""
            }

            // The `!!` throws `NullPointerException` whenever `getPlatformType` returns null for
            // this id. That includes the "" used when `platform_id` is absent, if that id is not
            // recognised.
            platformType = PlatformType.getPlatformType(platform_id)!!

            bidtype = if (jsonObj.has("bidtype") && !jsonObj.isNull("bidtype")) {
                jsonObj.getString("bidtype")
            } else {
                ""
            }
            // org.json `getBoolean` accepts a boolean or the strings "true"/"false", and throws on
            // anything else.
            reservedNotMet = if (jsonObj.has("ReservedNotMet")) {
                jsonObj.getBoolean("ReservedNotMet")
            } else {
                false
            }
            // The checks short-circuit, so `getInt` runs only on a present, non-null value. A
            // value of 1 gives true and 0 gives false.
            isBlackSellerBySystem = jsonObj.has("isBlackSellerBySystem") && !jsonObj.isNull("isBlackSellerBySystem") && jsonObj.getInt("isBlackSellerBySystem") > 0

            jsonObj.getJSONObject("item").let {
                // Prices may arrive as strings with thousands separators. "1,234.5" becomes
                // "1234.5" and then 1234.5. Any text that still fails to parse falls back to 0.0
                // instead of throwing.
                item.bidOrBuy = it.getString("Bidorbuy").replace(",", "").toDoubleOrNull() ?: 0.0
                item.bidOrBuyTaxPrice = it.getString("TaxinBidorbuy").replace(",", "").toDoubleOrNull() ?: 0.0
                // Unlike the prices, bid count and minimum bid stay as strings; only their commas
                // are removed.
                item.bids = it.getString("Bids").replace(",", "")
                item.mintobid = it.getString("mintobid").replace(",", "")
                item.currentPrice = it.getString("CurrentPrice").replace(",", "").toDoubleOrNull() ?: 0.0
                item.currentTaxPrice = it.getString("TaxinPrice").replace(",", "").toDoubleOrNull() ?: 0.0
                // Without an `Image` object both image lists stay empty. With one, `img` and
                // `img_desc` are filled index by index from the same entries.
                item.img = when {
                    it.has("Image") -> parseImgs(it.getJSONObject("Image"))
                    else -> arrayListOf()
                }
                item.img_desc =  when {
                    it.has("Image") -> parseImgDesc(it.getJSONObject("Image"))
                    else -> arrayListOf()
                }
                item.title = it.getString("Title")
                // Reads from the outer `data` object, not from `item`. It is true only when
                // `muteWarningTip` is exactly 0; a missing key defaults to -1 and gives false.
                isShowWarningTip = JsonConvert.optInt(jsonObj,"muteWarningTip",-1) == 0
                item.itemStatus.itemstatus = JsonConvert.optString(it.getJSONObject("ItemStatus"), "Condition", "")
                item.auctionID = it.getString("AuctionID")
                item.currentPriceLocal = it.getString("CurrentPriceLocal").replace(",", "").toDoubleOrNull() ?: 0.0
                item.currentTaxPriceLocal = it.getString("TaxinPriceLocal").replace(",", "").toDoubleOrNull() ?: 0.0
                item.bidOrBuyLocal = it.getString("BidorbuyLocal").replace(",", "").toDoubleOrNull() ?: 0.0
                item.taxBidOrBuyLocal = it.getString("TaxinBidorbuyLocal").replace(",", "").toDoubleOrNull() ?: 0.0
                item.description = it.getString("Description")
                item.location = it.getString("Location")
                item.startTimeLocal = it.getString("StartTimeLocal")
                // `aucorder_endtime` is epoch seconds, so "1700000000" becomes 1700000000000 ms.
                // `toLong` throws `NumberFormatException` on non-integer text. The formatter uses
                // its own default time zone, so the UTC calendar zone does not affect the output
                // string or its `Z` offset.
                val time = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                time.timeInMillis = it.getString("aucorder_endtime").toLong() * 1000
                item.endTimeLocal = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(time.time)
                item.quantity = it.getString("Quantity")
                item.seller = Seller(it.getJSONObject("Seller"))
                item.AnsweredQAndANum = it.getString("AnsweredQAndANum")
                item.StartTime = it.getString("StartTime")
                // When the key is absent, an empty `ItemReturnable` is used, so `Allowed` is
                // false.
                item.ItemReturnable = when {
                    it.has("ItemReturnable") -> ItemReturnable(it.getJSONObject("ItemReturnable"))
                    else -> ItemReturnable()
                }
                item.highestBidders = HighestBidders(it.getJSONObject("HighestBidders"))
                item.initprice = it.getString("Initprice")
                item.categoryID = it.getString("CategoryID")
                item.AuctionItemUrl = it.getString("AuctionItemUrl")
                item.isstore = it.getString("isstore")
                item.IsEarlyClosing = it.getString("IsEarlyClosing")
                // Only the exact value 1 enables automatic extension; 0, 2 or a missing key give
                // false.
                item.isAutomaticExtension = 1 == JsonConvert.optInt(it, "IsAutomaticExtension", 0)
                item.seller_ratintg = it.getString("seller_ratintg")
                item.IsOffer = it.getBoolean("IsOffer")
                item.exrate = it.getString("exrate")
                item.shareItemUrl = it.getString("ShareItemUrl")
                item.locationImage = it.getString("locationImage")

            }

            // When either level is missing, `mMembercollect` is left unassigned (see the field).
            if (jsonObj.has("Member")) {
                if (jsonObj.getJSONObject("Member").has("Membercollect")) {
                    mMembercollect = Membercollect(jsonObj.getJSONObject("Member").getJSONObject("Membercollect"))
                }
            }

            // A present value that is not an object is ignored, so the default wrapper around an
            // empty JSONObject remains.
            if (jsonObj.has("SelfUnlockContents") && jsonObj.get("SelfUnlockContents") is JSONObject) {
                selfUnlockContents = SelfUnlockContents(jsonObj.getJSONObject("SelfUnlockContents"))
            }
        }


    }

    /**
     * Holds the parsed item values: prices as Doubles, and counts and identifiers as Strings. The
     * outer constructor writes every field, so these initial values are only what an `Item` holds
     * before parsing.
     */
    inner class Item {
        var bidOrBuy: Double = 0.0              //一口价
        var bidOrBuyTaxPrice: Double = 0.0      //含税一口价
        var bids: String = "0"                  //出价数量
        var mintobid: String = "0"              //最低出价
        var currentPrice = 0.0                  //当前价格
        var currentTaxPrice = 0.0               //含税当前价格
        var currentPriceLocal = 0.0             //当前价格（本地）
        var currentTaxPriceLocal = 0.0          //含税当前价格（本地）
        var taxBidOrBuyLocal = 0.0 //(本地)含税一口价
        var bidOrBuyLocal = 0.0//(本地）一口价
        var img = arrayListOf<String>()//商品图片
        var img_desc = arrayListOf<String>()//商品图片描述
        var auctionID = ""
        var title = ""      //标题
        var itemStatus = ItemStatus()       //  商品状态
        var description = ""
        var location = ""
        var startTimeLocal = ""
        var endTimeLocal = ""
        var quantity = "0"
        var seller = Seller()
        var AnsweredQAndANum = "0"
        var StartTime = ""
        var ItemReturnable = ItemReturnable()
        var highestBidders = HighestBidders()
        var initprice = ""
        var categoryID = ""
        var AuctionItemUrl = ""
        var isstore = ""
        var IsEarlyClosing = ""
        var isAutomaticExtension = false
        var seller_ratintg = ""
        var IsOffer = false
        var exrate = "1"
        var shareItemUrl = ""
        var locationImage = ""
    }

    inner class ItemStatus {
        var itemstatus = ""
    }

    /**
     * `seller` and `block` are true only for a present integer above zero; `getInt` throws if the
     * value is not numeric. `memo` is read through `ToolsUtil.getJsonValue` only when the key
     * exists, otherwise it is "".
     */
    inner class Membercollect constructor(
        jsonObject: JSONObject,
        var seller: Boolean = jsonObject.has("seller") && jsonObject.getInt("seller") > 0,
        var block: Boolean = jsonObject.has("block") && jsonObject.getInt("block") > 0,
        var memo: String = if (jsonObject.has("memo")) ToolsUtil.getJsonValue(jsonObject, "memo") else "")

    /**
     * Keeps the raw JSON unparsed; the default is an empty object, used when the response has no
     * `SelfUnlockContents` object.
     */
    data class SelfUnlockContents constructor(
        var jsonObject: JSONObject = JSONObject()
    )

    data class ItemReturnable constructor(
        var itemReturnable: JSONObject = JSONObject()
    ) {
        /**
         * Computed once when the object is constructed. Assigning a new `itemReturnable` later
         * does not update `Allowed`, and as a body property `Allowed` is not part of the
         * data-class `equals`.
         */
        var Allowed = if (itemReturnable.has("Allowed")) {
            itemReturnable.getBoolean("Allowed")
        } else {
            false
        }
    }

    data class HighestBidders constructor(
        var highestBidders: JSONObject = JSONObject()
    ) {
        var displayName = arrayListOf<String>()
        var Point = arrayListOf<String>()

        /**
         * `Bidder` may be an array or a single object, so both shapes are handled; any other type
         * leaves the lists empty. `displayName` and `Point` grow together, so index i in both
         * refers to the same bidder.
         */
        init {
            if (highestBidders.has("Bidder")) {
                when (val bidder = highestBidders.get("Bidder")) {
                    is JSONArray -> {
                        for (i in 0 until bidder.length()) {
                            displayName.add(bidder.getJSONObject(i).getString("DisplayName"))
                            Point.add(bidder.getJSONObject(i).getJSONObject("Rating").getString("Point"))
                        }
                    }
                    is JSONObject -> {
                        displayName.add(bidder.getString("DisplayName"))
                        Point.add(bidder.getJSONObject("Rating").getString("Point"))
                    }
                }
            }
        }
    }

    /**
     *卖家实体类
     */
    data class Seller constructor(
        var sellerObject: JSONObject = JSONObject()
    ) {
        /**
         * Every property here is a `val` derived from `sellerObject` at construction. Missing keys
         * give false, "" or zero ratings instead of an exception.
         */
        val isStore = JsonConvert.optBoolean(sellerObject, "IsStore", false)
        val id = if (sellerObject.has("Id")) {
            sellerObject.getString("Id")
        } else {
            ""
        }

        val name = JsonConvert.optString(sellerObject, "DisplayName", "")

        data class Ratings constructor(
            var rating: JSONObject = JSONObject()
        ) {
            // Missing counts default to 0. An empty `Ratings()` therefore reports 0 good and 0
            // bad.
            var totalGoodRating = JsonConvert.optInt(rating, "TotalGoodRating", 0)
            var totalBadRating = JsonConvert.optInt(rating, "TotalBadRating", 0)
        }

        val rating = if (sellerObject.has("Rating")) {
            Ratings(sellerObject.getJSONObject("Rating"))
        } else {
            Ratings()
        }
    }


    /**
     * Uses the key count of the object as the image count and reads keys `Image1`..`ImageN`. For
     * keys Image1 and Image2, i takes 0 and 1. Any extra key raises the count, and the lookup of
     * the missing `ImageN` then throws.
     */
    fun parseImgs(img: JSONObject): ArrayList<String> {
        val imgs = arrayListOf<String>()
        for (i in 0 until img.length()) {
            imgs.add(img.getJSONObject("Image${i + 1}").getString("src"))
        }

        return imgs
    }

    /**
     * Walks the same keys as `parseImgs` but reads `alt`, so the descriptions line up by index
     * with the image URLs.
     */
    fun parseImgDesc(img: JSONObject): ArrayList<String> {
        val imgs = arrayListOf<String>()
        for (i in 0 until img.length()) {
            imgs.add(img.getJSONObject("Image${i + 1}").getString("alt"))
        }
        return imgs
    }

    /**
     * Copies the array into a new list in order; an empty array gives an empty list.
     */
    fun parseTips(tips: JSONArray): ArrayList<String> {
        val temp = arrayListOf<String>()
        for (i in 0 until tips.length()) {
            temp.add(tips.getString(i))
        }

        return temp
    }


    /**
     * Same copying as `parseTips`, used for the `toptips` array.
     */
    fun parseTopTips(topTips: JSONArray): ArrayList<String> {
        val temp = arrayListOf<String>()
        for (i in 0 until topTips.length()) {
            temp.add(topTips.getString(i))
        }

        return temp
    }
}
