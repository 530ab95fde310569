/*
 * Turns a shop item-detail JSON response into typed fields. The constructor reads flags and bid
 * status from the "data" object onto the outer object, then fills the nested Item from data.item.
 * It uses the parse helpers for the image and tip arrays, and the small holder classes for status,
 * seller, return policy and highest bidders. Optional keys fall back to defaults, but many item
 * keys are read with getString or getJSONObject, so a missing one makes construction throw a
 * JSONException. The Context is kept in mContext, where ItemStatus looks up localized condition
 * labels.
 */
package com.telnotor.sha.entities

import android.content.Context
import android.util.Log
import com.telnotor.sha.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * All parsing runs in the init block at the end, after the field initializers above it, so item
 * starts as a default Item and is then overwritten field by field.
 */
class EntityShopItemDetail (resopnse: JSONObject,val context: Context) {

    /**
     * Inner so it can build ItemStatus, which is inner too; every field starts as a placeholder
     * ("0", "", empty list, default holder) that the outer init replaces.
     */
    inner class Item{
        var IsOffer : Boolean = false
        var Bidorbuy = "0"
        var Bids = "0"
        var mintobid = "0"
        var CurrentPrice = "0"
        var Img = ArrayList<String>()
        var Img_desc = ArrayList<String>()
        var tips = ArrayList<String>()
        var toptips = ArrayList<String>()
        var AuctionID = ""
        var Title = ""
        var CurrentPriceLocal = "0"
        var BidorbuyLocal = "0"
        var ItemStatus = ItemStatus()
        var MobileDescriptionUrl = ""
        var Location = ""
        var StartTimeLocal = ""
        var EndTimeLocal = ""
        var Quantity = "0"
        var Seller = Seller()
        var AnsweredQAndANum = "0"
        var StartTime = ""
        var ItemReturnable = ItemReturnable()
        var HighestBidders = HighestBidders()
        var Initprice = ""
        var CategoryID = ""
        var AuctionItemUrl = ""
        var isstore = ""
        var IsEarlyClosing = ""
        var IsAutomaticExtension = ""
        var seller_ratintg = ""
        var exrate = "1"
        var ShareItemUrl = ""
    }

    /**
     * Built during field initialization, before init assigns mContext; its default ItemStatus has
     * Condition "", which takes the else branch of parseCondition, so mContext is not read yet.
     */
    var item = Item()

    /**
     * itemstatus is computed once at construction from Condition; assigning Condition afterwards
     * does not update it.
     */
    inner class ItemStatus(var Condition : String = "", var Comment : String = ""){
        var itemstatus = ""

        init {
            this.itemstatus = parseCondition(this.Condition)
        }

        fun parseCondition(Condition: String): String {
            // Known condition codes map to string resources through mContext; anything else,
            // including the empty default, returns a fixed literal without touching the context.
            when(Condition){
                "new" -> return mContext.getString(R.string.item_detail_item_status_new)
                "used" -> return mContext.getString(R.string.item_detail_item_status_used)
                "other" -> return  mContext.getString(R.string.item_detail_item_status_other)
                "seller_not_fill" -> return mContext.getString(R.string.item_detail_item_status_not_filled)
                else -> return "其他"
            }
        }
    }

    /**
     * As a data class, equals and hashCode use only the JSONObject parameter, not Allowed; Allowed
     * is false when the key is absent, as with the default empty object.
     */
    data class ItemReturnable(var itemReturnable: JSONObject = JSONObject()){
        var Allowed = if( itemReturnable.has("Allowed")) itemReturnable.getBoolean("Allowed") else false
    }

    data class HighestBidders(var highestBidders : JSONObject = JSONObject()) {
        var Id = ArrayList<String>()
        var Point = ArrayList<String>()

        /**
         * Bidder may be an array or, for a single bidder, a bare object; both paths fill Id and
         * Point in step, so index i of each list refers to the same bidder. Each entry needs Id
         * and Rating.Point or a JSONException is thrown, and no Bidder key leaves both lists
         * empty.
         */
        init {
            if( highestBidders.has("Bidder")){
                val temp = highestBidders.get("Bidder")

                if( temp is JSONArray){
                    val length = temp.length()
                    for( i in 0 until length ){
                        this.Id.add(temp.getJSONObject(i).getString("Id"))
                        this.Point.add(temp.getJSONObject(i).getJSONObject("Rating").getString("Point"))
                    }
                }else if( temp is JSONObject){
                    this.Id.add(temp.getString("Id"))
                    this.Point.add(temp.getJSONObject("Rating").getString("Point"))
                }
            }
        }
    }

    /**
     * Each field falls back to an empty string, and Rating to an all-empty Ratings, when its key
     * is missing, so Seller() with the default empty object is a blank seller.
     */
    data class Seller( var seller : JSONObject = JSONObject()){
        var Id = if( seller.has("Id") ) seller.getString("Id") else ""
        var Rating = if( seller.has("Rating")) Ratings(seller.getJSONObject("Rating")) else Ratings()
        var ItemListURL = if( seller.has("ItemListURL")) seller.getString("ItemListURL") else ""
        var RatingURL = if( seller.has("RatingURL")) seller.getString("RatingURL") else ""

        data class Ratings(var rating : JSONObject = JSONObject()) {
            var Point = if( rating.has("Point")) rating.getString("Point") else ""
            var TotalGoodRating = if( rating.has("TotalGoodRating")) rating.getString("TotalGoodRating") else ""
            var TotalNormalRating = if( rating.has("TotalNormalRating")) rating.getString("TotalNormalRating") else ""
            var TotalBadRating = if( rating.has("TotalBadRating")) rating.getString("TotalBadRating") else ""
            var IsSuspended = if( rating.has("IsSuspended")) rating.getString("IsSuspended") else ""
            var IsDeleted = if( rating.has("IsDeleted")) rating.getString("IsDeleted") else ""
        }
    }

    var bidstatus = ""
    var bidstatustext = ""
    var platform_id = ""
    var bidtype = ""
    var EnableToBid = true
    var EnableToPurchase = true
    /**
     * These three have no initializer, so init must assign each of them on every path.
     */
    var ReservedNotMet : Boolean
    var isBlackSellerBySystem : Boolean
    var detections = ArrayList<String>()
    var collected : Int
    /**
     * Same Context as the context property; assigned at the start of init and read by
     * ItemStatus.parseCondition.
     */
    var mContext : Context

    // Images are keyed "Image1", "Image2", ... in display order
    fun parseImgs(Img : JSONObject) : ArrayList<String>{
        var result = ArrayList<String>()
        val length = Img.length()
        // The key count sets how many images are read, so an object with 3 keys reads Image1 to
        // Image3; a gap such as Image1 and Image3 makes getJSONObject throw. Each src is also
        // written to the error log.
        for( i in 0 until length){
            Log.e("parseImgs", Img.getJSONObject("Image${i + 1}").getString("src"))
            result.add(Img.getJSONObject("Image${i + 1}").getString("src"))
        }
        return result
    }

    fun parseImgDesc(Img : JSONObject) : ArrayList<String>{
        var result = ArrayList<String>()
        val length = Img.length()
        // Same walk as parseImgs but collects alt text, so Img_desc[i] describes Img[i].
        for( i in 0 until length){
            result.add(Img.getJSONObject("Image${i + 1}").getString("alt"))
        }
        return result
    }

    fun parseTips(tips : JSONArray): ArrayList<String> {
        var result = ArrayList<String>()
        val length = tips.length()
        // Copies each element as a string in order; an empty array gives an empty list.
        for ( i in 0 until length){
            result.add(tips.getString(i))
        }
        return result
    }

    fun parseToptips(toptips: JSONArray): ArrayList<String> {
        var result = ArrayList<String>()
        val length = toptips.length()
        // Same copy as parseTips, applied to the toptips array.
        for( i in 0 until length ){
            result.add(toptips.getString(i))
        }
        return result
    }

    init {
        // A missing data object throws here, before any field is set.
        val json_data = resopnse.getJSONObject("data")
        this.mContext = context

        // The flag may come as a number or a boolean: 1 gives true and 0 gives false, while any
        // other type leaves the default true. get throws if the key is absent.
        if (json_data.get("EnableToBid") is Int){
            this.EnableToBid = json_data.getInt("EnableToBid") > 0
        }else if( json_data.get("EnableToBid") is Boolean){
            this.EnableToBid = json_data.getBoolean("EnableToBid")
        }

        if (json_data.get("EnableToPurchase") is Int){
            this.EnableToPurchase = json_data.getInt("EnableToPurchase") > 0
        }else if( json_data.get("EnableToPurchase") is Boolean){
            this.EnableToPurchase = json_data.getBoolean("EnableToPurchase")
        }

        // Both an absent key and a JSON null become an empty string; bidstatus, platform_id and
        // bidtype follow the same pattern.
        this.bidstatustext = if( json_data.has("bidstatustext") && !json_data.isNull("bidstatustext")) {
            json_data.getString("bidstatustext")
        }else{
            ""
        }

        this.bidstatus = if( json_data.has("bidstatus") && !json_data.isNull("bidstatus")) {
            json_data.getString("bidstatus")
        }else{
            ""
        }

        this.collected = if( json_data.has("collected")) json_data.getInt("collected") else 0

        this.platform_id = if( json_data.has("platform_id") && !json_data.isNull("platform_id")){
            json_data.getString("platform_id")
        }else{
            ""
        }

        this.bidtype = if( json_data.has("bidtype") && !json_data.isNull("bidtype")){
            json_data.getString("bidtype")
        }else{
            ""
        }

        this.ReservedNotMet = if( json_data.has("ReservedNotMet")) json_data.getBoolean("ReservedNotMet") else false

        // Each element is stored through toString, so numbers or objects become their text form.
        if( json_data.has("detections")){
            val detectionsAry = json_data.getJSONArray("detections")
            var length = detectionsAry.length()
            for( i in 0 until length){
                this.detections.add(detectionsAry.get(i).toString())
            }
        }

        this.isBlackSellerBySystem = if( json_data.has("isBlackSellerBySystem") && !json_data.isNull("isBlackSellerBySystem")){
            // getInt also accepts numeric strings; any value above 0 marks the seller, so 2 gives
            // true and 0 gives false.
            json_data.getInt("isBlackSellerBySystem") > 0
        }else{
            false
        }

        // From here many keys are required, because getString and getJSONObject throw
        // JSONException when one is missing.
        val json_item = json_data.getJSONObject("item")
        this.item.Bidorbuy = json_item.getString("Bidorbuy")
        // Thousands separators are removed, so "1,250" becomes "1250" and leaves a plain numeric
        // string.
        this.item.Bids = json_item.getString("Bids").replace(",","")
        this.item.mintobid = json_item.getString("mintobid").replace(",","")
        this.item.CurrentPrice = json_item.getString("CurrentPrice").replace(",","")

        // Img and Img_desc are both filled from the same Image object, keeping their indexes
        // aligned; without Image both stay empty.
        if ( json_item.has("Image")) {
            this.item.Img = parseImgs(json_item.getJSONObject("Image"))
        }else{
            this.item.Img = ArrayList()
        }

        if( json_item.has("Image")) {
            this.item.Img_desc = parseImgDesc(json_item.getJSONObject("Image"))
        }else{
            this.item.Img_desc = ArrayList()
        }

        this.item.Title = json_item.getString("Title")
        // tips and toptips are read from data rather than item, and both arrays are required.
        this.item.tips = parseTips(json_data.getJSONArray("tips"))
        this.item.toptips = parseToptips(json_data.getJSONArray("toptips"))

        // Condition and Comment are both required; the label is resolved here, after mContext has
        // been set.
        this.item.ItemStatus = ItemStatus(
                json_item.getJSONObject("ItemStatus").getString("Condition"),
                json_item.getJSONObject("ItemStatus").getString("Comment")
        )

        this.item.AuctionID = json_item.getString("AuctionID")
        this.item.CurrentPriceLocal = json_item.getString("CurrentPriceLocal").replace(",","")
        this.item.BidorbuyLocal = json_item.getString("BidorbuyLocal")
        this.item.MobileDescriptionUrl = json_item.getString("MobileDescriptionUrl")
        this.item.Location = json_item.getString("Location")
        this.item.StartTimeLocal = json_item.getString("StartTimeLocal")
        this.item.EndTimeLocal = json_item.getString("EndTimeLocal")
        this.item.Quantity = json_item.getString("Quantity")

        this.item.Seller = Seller(json_item.getJSONObject("Seller"))

        this.item.AnsweredQAndANum = json_item.getString("AnsweredQAndANum")
        this.item.StartTime = json_item.getString("StartTime")
        // ItemReturnable is optional, while HighestBidders below is required even though an object
        // without Bidder still yields empty lists.
        this.item.ItemReturnable =
        if( json_item.has("ItemReturnable")) ItemReturnable(json_item.getJSONObject("ItemReturnable")) else ItemReturnable()
        this.item.HighestBidders = HighestBidders(json_item.getJSONObject("HighestBidders"))
        this.item.Initprice = json_item.getString("Initprice")
        this.item.CategoryID = json_item.getString("CategoryID")
        this.item.AuctionItemUrl = json_item.getString("AuctionItemUrl")
        this.item.isstore = json_item.getString("isstore")
        this.item.IsEarlyClosing = json_item.getString("IsEarlyClosing")
        this.item.IsAutomaticExtension = json_item.getString("IsAutomaticExtension")
        this.item.seller_ratintg = json_item.getString("seller_ratintg")
        // getBoolean accepts a boolean or a "true"/"false" string and throws for anything else.
        this.item.IsOffer = json_item.getBoolean("IsOffer")
        this.item.exrate = json_item.getString("exrate")
        this.item.ShareItemUrl = json_item.getString("ShareItemUrl")
    }
}
