/*
 * Parses a server JSON response into a serializable shipping-order model, reading every value from
 * the response's "data" object. The outer constructor reads fee and total strings, then builds
 * line items from "list" and packages from "package". Packages hold item rows and a delivery
 * address. The nested classes are inner, so each ListItem writes into the outer mReceiveds and
 * each Info searches the outer listItems. Because of that, "list" must be parsed before "package"
 * for Info rows to pick up platform, currency and order id. Missing keys keep field defaults, and
 * GetItemByReceiveId later filters line items by the same receive-id rule that fills mReceiveds.
 */
package com.telnotor.sha.entities

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The only constructor takes the whole response object, so there is no empty instance. Because the
 * nested classes are inner, serializing any of them also serializes the enclosing order.
 */
class EntityShipOrder : Serializable {

    var hasSpeicalService = false

    var listItems = ArrayList<ListItem>()
    var listPackages = ArrayList<PackageItem>()
    /**
     * Read with getDouble, so a numeric string in the JSON is accepted as well as a number; it
     * stays 0.0 when the key is absent.
     */
    var step2Exrate = 0.0
    /**
     * Distinct receive ids in the order their line items were parsed, filled only from ListItem's
     * init block; each entry is the text before the first comma of a receive id.
     */
    var mReceiveds =  ArrayList<String>()
    var hasSpecialServiceFinished=true
    var fsshouldpayLocal=""
    var fsshouldpay=""
    var shouldpaytotal=""
    var ptotal = ""
    var step2Total = ""
    var step2TotalLocal = ""
    var totalpackagefee_originalLocal = ""
    var totalshipfeeLocal = ""
    var member_accountbalance = ""
    /**
     * Unlike the other totals these default to "0" rather than "", so a response without "fine"
     * still reads as zero fine and zero delay days.
     */
    var totalStorageFine = "0"
    var delayDaysOfStep2Pay = "0"
    var platform_id = ""
    var WeightTotal = ""
    var isCCL = false

    /**
     * Every block re-reads "data", so a response without a "data" object throws JSONException on
     * the first check and nothing is built. Each optional key is tested with has before it is
     * read, so an absent key keeps the field's default.
     */
    @Throws(JSONException::class)
    constructor(`object`: JSONObject) {
        if (`object`.getJSONObject("data").has("step2Exrate")) {
            step2Exrate = `object`.getJSONObject("data").getDouble("step2Exrate")
        }
        if (`object`.getJSONObject("data").has("fsshouldpayLocal")) {
            fsshouldpayLocal = `object`.getJSONObject("data").getString("fsshouldpayLocal")
        }
        if (`object`.getJSONObject("data").has("fsshouldpay")) {
            fsshouldpay = `object`.getJSONObject("data").getString("fsshouldpay")
        }
        if (`object`.getJSONObject("data").has("step2Total")) {
            step2Total = `object`.getJSONObject("data").getString("step2Total")
        }
        if (`object`.getJSONObject("data").has("step2TotalLocal")) {
            step2TotalLocal = `object`.getJSONObject("data").getString("step2TotalLocal")
        }
        if (`object`.getJSONObject("data").has("totalpackagefee_originalLocal")) {
            totalpackagefee_originalLocal =
                `object`.getJSONObject("data").getString("totalpackagefee_originalLocal")
        }
        if (`object`.getJSONObject("data").has("totalshipfeeLocal")) {
            totalshipfeeLocal = `object`.getJSONObject("data").getString("totalshipfeeLocal")
        }
        // If "common" is present, its member_accountbalance must be present too, or getString
        // throws and the whole constructor fails.
        if (`object`.getJSONObject("data").has("common")) {
            member_accountbalance =
                `object`.getJSONObject("data").getJSONObject("common")
                    .getString("member_accountbalance")
        }
        // Both keys inside "fine" are required once "fine" exists; a missing one throws out of the
        // constructor.
        if(`object`.getJSONObject("data").has("fine")){
            totalStorageFine = `object`.getJSONObject("data").getJSONObject("fine").getString("totalStorageFine")
            delayDaysOfStep2Pay = `object`.getJSONObject("data").getJSONObject("fine").getString("delayDaysOfStep2Pay")
        }
        // getJSONArray throws rather than returning null when the value is not an array, so the
        // non-null assertion below holds. Each element must be an object, and each one registers
        // its receive id in mReceiveds while it is being constructed.
        if (`object`.getJSONObject("data").has("list")) {
            val listArr: JSONArray? = `object`.getJSONObject("data").getJSONArray("list")
            for (i in 0 until listArr!!.length()) {
                val json_item = listArr.getJSONObject(i)
                listItems.add(ListItem(json_item))
            }
        }
        // This must stay after the "list" loop: each package's Info rows copy platform, currency
        // and order id from matching entries in listItems, which would still be empty if packages
        // were parsed first.
        if (`object`.getJSONObject("data").has("package")) {
            val listArr: JSONArray? = `object`.getJSONObject("data").getJSONArray("package")
            for (i in 0 until listArr!!.length()) {
                val json_item = listArr.getJSONObject(i)
                listPackages.add(PackageItem((json_item)))
            }
        }
        // Only the platform object's "id" is kept; it must exist inside "platform" or the
        // constructor throws.
        if (`object`.getJSONObject("data").has("platform")) {
            platform_id = `object`.getJSONObject("data").getJSONObject("platform").getString("id")
        }

        if (`object`.getJSONObject("data").has("WeightTotal")) {
            WeightTotal = `object`.getJSONObject("data").getString("WeightTotal")
        }

        // getBoolean accepts a JSON boolean or the strings "true"/"false" (case-insensitive); any
        // other value throws JSONException.
        if (`object`.getJSONObject("data").has("isCCL")) {
            isCCL = `object`.getJSONObject("data").getBoolean("isCCL")
        }
    }

    /**
     * Matches on the text before the first comma of each item's receive id, the same key stored in
     * mReceiveds. For example, an item with "R1,R2" is returned for "R1" but not for "R2". Results
     * come back as a new list in listItems order, and the list is empty when nothing matches.
     */
    fun GetItemByReceiveId(receiveId: String): java.util.ArrayList<ListItem> {
        val temp = java.util.ArrayList<ListItem>()
        for (i in listItems.indices) {
            if (listItems[i].aucshiporder_receiveid.split(",")[0] == receiveId) {
                temp.add(listItems[i])
            }
        }
        return temp
    }

    /**
     * Every field is a constructor parameter whose default is computed from jsonObject, so callers
     * pass only the JSON object, as the outer constructor does. Absent keys become "", except
     * enhancecharge, which becomes "0.0". When "imgs" exists it must be an object containing
     * Image1, or construction throws.
     */
    inner class ListItem @Throws(JSONException::class) constructor(
        jsonObject: JSONObject,
        var aucorder_id: String=if (jsonObject.has("aucorder_id")) jsonObject.getString("aucorder_id") else "",
        var aucshiporder_id: String=if (jsonObject.has("aucshiporder_id")) jsonObject.getString("aucshiporder_id") else "",
        var aucshiporder_title: String = if (jsonObject.has("aucshiporder_title")) jsonObject.getString("aucshiporder_title") else "",
        var aucshiporder_aucorderid: String = if (jsonObject.has("aucshiporder_aucorderid")) jsonObject.getString("aucshiporder_aucorderid") else "",
        var aucshiporder_packingid: String = if (jsonObject.has("aucshiporder_packingid")) jsonObject.getString("aucshiporder_packingid") else "",
        var aucshiporder_wonprice: String = if (jsonObject.has("aucshiporder_wonprice")) jsonObject.getString("aucshiporder_wonprice") else "",
        var aucshiporder_wonpriceLocal: String = if (jsonObject.has("aucshiporder_wonpriceLocal")) jsonObject.getString("aucshiporder_wonpriceLocal") else "",
        var aucshiporder_receiveid: String = if (jsonObject.has("aucshiporder_receiveid")) jsonObject.getString("aucshiporder_receiveid") else "",
        var aucshiporder_servicetype: String = if (jsonObject.has("aucshiporder_servicetype")) jsonObject.getString("aucshiporder_servicetype") else "",
        var aucshiporder_receivetimeLocal: String = if (jsonObject.has("aucshiporder_receivetimeLocal")) jsonObject.getString("aucshiporder_receivetimeLocal") else "",
        var aucshiporder_platform_id: String = if (jsonObject.has("aucshiporder_platform_id")) jsonObject.getString("aucshiporder_platform_id") else "",
        var aucshiporder_platform: String = if (jsonObject.has("aucshiporder_platform")) jsonObject.getString("aucshiporder_platform") else "",
        var aucshiporder_currency: String = if (jsonObject.has("aucshiporder_currency")) jsonObject.getString("aucshiporder_currency") else "",
        var aucorder_title: String = if (jsonObject.has("aucorder_title")) jsonObject.getString("aucorder_title") else "",
        var aucorder_itemid: String = if (jsonObject.has("aucorder_itemid")) jsonObject.getString("aucorder_itemid") else "",
        var Image1: String = if (jsonObject.has("imgs")) jsonObject.getJSONObject("imgs").getString("Image1") else "",
        var aucshiporder_weight: String = if (jsonObject.has("aucshiporder_weight")) jsonObject.getString("aucshiporder_weight") else "",
        var aucshiporder_receivetime: String = if (jsonObject.has("aucshiporder_receivetime")) jsonObject.getString("aucshiporder_receivetime") else "",
        var aucshiporder_oocid: String = if (jsonObject.has("aucshiporder_oocid")) jsonObject.getString("aucshiporder_oocid") else "",
        var ptotal: String = if (jsonObject.has("ptotal")) jsonObject.getString("ptotal") else "",
        var aucorder_quantity: String = if (jsonObject.has("aucorder_quantity")) jsonObject.getString("aucorder_quantity") else "",
        var list_subtotal: String = if (jsonObject.has("list_subtotal")) jsonObject.getString("list_subtotal") else "",
        var aucshiporder_status: String = if (jsonObject.has("aucshiporder_status")) jsonObject.getString("aucshiporder_status") else "",
        var aucshiporder_mmsmemo: String = if (jsonObject.has("aucshiporder_mmsmemo")) jsonObject.getString("aucshiporder_mmsmemo") else "",
        var aucshiporder_enhancecharge: String = if (jsonObject.has("aucshiporder_enhancecharge")) jsonObject.getString("aucshiporder_enhancecharge") else "0.0",
        var aucshiporder_receivertransportoversea: String = if (jsonObject.has("aucshiporder_receivertransportoversea")) jsonObject.getString("aucshiporder_receivertransportoversea") else "",
        var aucorder_wontimeLocal: String = if (jsonObject.has("aucorder_wontimeLocal")) jsonObject.getString("aucorder_wontimeLocal") else "",
        var aucshiporder_item_id: String = if (jsonObject.has("aucshiporder_item_id")) jsonObject.getString("aucshiporder_item_id") else ""
    ) : Serializable {

        // These Int fees are read with getInt in init and stay 0 when their key is absent; getInt
        // also converts numeric strings.
        var aucshiporder_taxjp = 0//消费税
        var aucshiporder_expresschargejp = 0//国内邮费
        var aucshiporder_remittancechargejp = 0//汇款手续费
        var aucshiporder_otherchargejp = 0//其他费用
        var aucshiporder_storagefee = 0//仓储费
        var aucshiporder_alcoholstrengthenfee = 0//酒精强化费
        var aucshiporder_overweightfee = 0//超重加价费
        var isSelected = false
        var mReceivedId = ArrayList<String>()
        var hasSpeicalService = false
        var hasSpecialServiceFinished = true
        var storageFine = "0"
        var delayDaysOfInform = "0"

        // Runs after the parameter defaults are evaluated, so aucshiporder_receiveid already holds
        // its parsed value here.
        init {
            // Adds the first comma-separated segment only if it is not already listed, keeping
            // mReceiveds duplicate-free. For example, items with "R1,R2" and "R1" add "R1" once.
            // An empty receive id adds "".
            if(!mReceiveds.contains(aucshiporder_receiveid.split(",")[0])){
                mReceiveds.add(aucshiporder_receiveid.split(",")[0])
            }
            // With a non-empty "detail" array, the item counts as having a special service, and it
            // is finished only if every entry's s_status equals "1". For example, statuses
            // "1","0","1" set finished to false at the second entry and stop the scan. An empty
            // array clears hasSpeicalService and leaves finished at true. Each entry needs
            // s_status, or getString throws.
            if (jsonObject.has("servicetype_status")) {
                hasSpeicalService = true
                val listArr: JSONArray? = jsonObject.getJSONObject("servicetype_status").getJSONArray("detail")
                if(listArr!!.length()>0) {
                    for (i in 0 until listArr.length()) {
                        if (listArr.getJSONObject(i).getString("s_status") != "1") {
                            hasSpecialServiceFinished = false
                            break
                        }
                    }
                }else{
                    hasSpeicalService = false
                }
            }
            if (jsonObject.has("aucshiporder_taxjp")) {       aucshiporder_taxjp = jsonObject.getInt("aucshiporder_taxjp") }
            if (jsonObject.has("aucshiporder_expresschargejp")) {       aucshiporder_expresschargejp = jsonObject.getInt("aucshiporder_expresschargejp") }
            if (jsonObject.has("aucshiporder_remittancechargejp")) {       aucshiporder_remittancechargejp = jsonObject.getInt("aucshiporder_remittancechargejp") }
            if (jsonObject.has("aucshiporder_otherchargejp")) {       aucshiporder_otherchargejp = jsonObject.getInt("aucshiporder_otherchargejp") }
            if (jsonObject.has("aucshiporder_storagefee")) {       aucshiporder_storagefee = jsonObject.getInt("aucshiporder_storagefee") }
            if(jsonObject.has("storageFine")){ storageFine = jsonObject.getString("storageFine") }
            if(jsonObject.has("delayDaysOfInform")){ delayDaysOfInform = jsonObject.getString("delayDaysOfInform") }
            if (jsonObject.has("aucshiporder_alcoholstrengthenfee")) {
                // A JSON null is stored as a value whose text is "null", and getInt would throw on
                // it, so null is mapped to 0 before reading the number.
                if(jsonObject.get("aucshiporder_alcoholstrengthenfee").toString()=="null"){
                    aucshiporder_alcoholstrengthenfee = 0
                }else {
                    aucshiporder_alcoholstrengthenfee = jsonObject.getInt("aucshiporder_alcoholstrengthenfee")
                }
            }
            if (jsonObject.has("aucshiporder_overweightfee")) {
                if(jsonObject.get("aucshiporder_overweightfee").toString()=="null"){
                    aucshiporder_overweightfee = 0
                }else {
                    aucshiporder_overweightfee = jsonObject.getInt("aucshiporder_overweightfee")
                }
            }
        }
    }


    /**
     * The whole parse sits in one try. A JSONException prints its stack trace and leaves the
     * fields read so far set, while later fields keep their defaults. The address_*, deliver*,
     * needInsurance, shipmentInfo, mTotalCustomsFee and mInsuranceFee properties are not set by
     * this constructor.
     */
    inner class PackageItem : Serializable {
        var aucshippackage_packageid= ""
        var aucshippackage_volume= ""
        var aucshippackage_weight= ""
        var aucshippackage_shipmentno= ""
        var aucshippackage_shipmenttime
                = ""
        var aucshippackage_customs= ""
        var aucshippackage_transportlocal= ""
        /**
         * Starts as an address built from an empty object, so every address string is "" and the
         * property is non-null even when the JSON has no address.
         */
        var aucshippackage_addressid =  AucshipPackageAddressid(JSONObject())
        var address_membername= ""
        var address_address=""
        var address_mphone=""
        var address_phone=""
        var aucshippackage_isinsurance= ""
        var aucshippackage_hopeshipdate= ""
        var transportoverseaUrl=""
        var aucshippackage_transportlocalText=""
        var infoList =  ArrayList<Info>()
        var packagefeetotal=""
        var shipsubtotal=""
        var itemCount = 0
        var mTotalCustomsFee = "0"
        var mInsuranceFee = "0"

        var aucshippackage_insurance = 0
        var aucshippackage_alcoholenhancefee = 0
        var aucshippackage_enhancefee = 0
        var aucshippackage_overseatransportfee = 0
        var aucshippackage_packfee = 0
        var aucshippackage_wonprice = ""
        var aucshiporder_overweightfee = 0
        var aucshiporder_alcoholstrengthenfee = 0
        var aucshiporder_spservicefee = 0
        var aucshippackage_aucshiporderoocid = ""
        var aucshiporder_platform_id = ""
        var totalpackagefee_currency = ""
        var aucshippackage_transportoverseaText = ""
        var shipsubtotal_currency = ""
        var aucshiporder_receivertransportoversea = ""
        var aucshippackage_localshipfee = 0
        /**
         * Not set during parsing; reading it before a caller assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var deliverDate: String
        var deliverAddress: EntityAddressBook.ListItem? = null
        var needInsurance = false
        var shipmentInfo: EntityShipment.ListItem? = null

        constructor(json_item: JSONObject) {
            try {
                infoList =  ArrayList<Info>()
                if (json_item.has("aucshippackage_aucshiporderoocid")) {
                    aucshippackage_aucshiporderoocid = json_item.getString("aucshippackage_aucshiporderoocid")
                }
                if (json_item.has("aucshippackage_packageid")) {
                    aucshippackage_packageid = json_item.getString("aucshippackage_packageid")
                }

                if (json_item.has("aucshippackage_volume")) {
                    aucshippackage_volume = json_item.getString("aucshippackage_volume")
                }

                if (json_item.has("aucshippackage_weight")) {
                    aucshippackage_weight = json_item.getString("aucshippackage_weight")
                }
                if (json_item.has("aucshippackage_shipmentno")) {
                    aucshippackage_shipmentno = json_item.getString("aucshippackage_shipmentno")
                }

                if (json_item.has("aucshippackage_shipmenttime")) {
                    aucshippackage_shipmenttime = json_item.getString("aucshippackage_shipmenttime")
                }

                if (json_item.has("aucshippackage_transportlocal")) {
                    aucshippackage_transportlocal = json_item.getString("aucshippackage_transportlocal")
                }


                // The isNull check keeps the empty default address when the server sends null,
                // instead of letting getJSONObject throw and end the parse.
                if (json_item.has("aucshippackage_addressid")&&!json_item.isNull("aucshippackage_addressid")) {
                    val address_item = json_item.getJSONObject("aucshippackage_addressid")

                    aucshippackage_addressid = AucshipPackageAddressid(address_item)
                }

                if (json_item.has("aucshippackage_isinsurance")) {
                    aucshippackage_isinsurance = json_item.getString("aucshippackage_isinsurance")
                }


                if (json_item.has("aucshippackage_hopeshipdate")) {
                    aucshippackage_hopeshipdate = json_item.getString("aucshippackage_hopeshipdate")
                }

                if (json_item.has("aucshippackage_customs")) {
                    aucshippackage_customs = json_item.getString("aucshippackage_customs")
                }

                if (json_item.has("transportoverseaUrl")) {
                    transportoverseaUrl = json_item.getString("transportoverseaUrl")
                }


                if (json_item.has("aucshippackage_transportlocalText")) {
                    aucshippackage_transportlocalText = json_item.getString("aucshippackage_transportlocalText")
                }

                // itemCount is the length of the "info" array, or 0 when it is absent, in which
                // case the loop below adds nothing.
                if (json_item.has("info")) {
                    itemCount = json_item.getJSONArray("info").length()
                }

                // Each Info constructor searches the outer listItems, so these rows get their
                // platform, currency and order id only because line items were parsed first.
                for (i in 0 until itemCount) {
                    infoList.add(
                        Info(
                            json_item.getJSONArray("info").getJSONObject(
                                i
                            )
                        )
                    )
                }


                if (json_item.has("packagefeetotal")) {
                    packagefeetotal = json_item.getString("packagefeetotal")
                }
                if (json_item.has("shipsubtotal")) {
                    shipsubtotal = json_item.getString("shipsubtotal")
                }
                if (json_item.has("aucshippackage_wonprice")) {
                    aucshippackage_wonprice = json_item.getString("aucshippackage_wonprice")
                }

                if (json_item.has("aucshippackage_insurance")) {
                    aucshippackage_insurance = json_item.getInt("aucshippackage_insurance")
                }
                if (json_item.has("aucshippackage_alcoholenhancefee")) {
                    aucshippackage_alcoholenhancefee = json_item.getInt("aucshippackage_alcoholenhancefee")
                }
                if (json_item.has("aucshippackage_enhancefee")) {
                    aucshippackage_enhancefee = json_item.getInt("aucshippackage_enhancefee")
                }
                if (json_item.has("aucshippackage_overseatransportfee")) {
                    aucshippackage_overseatransportfee = json_item.getInt("aucshippackage_overseatransportfee")
                }
                if (json_item.has("aucshippackage_packfee")) {
                    aucshippackage_packfee = json_item.getInt("aucshippackage_packfee")
                }
                // Each sub-value is taken only when it is present and not JSON null, so a null fee
                // keeps 0 and a null platform id keeps "".
                if (json_item.has("otherfeeinfo")) {
                    if (json_item.getJSONObject("otherfeeinfo").has("aucshiporder_overweightfee")&&!json_item.getJSONObject("otherfeeinfo").isNull("aucshiporder_overweightfee")) {
                        aucshiporder_overweightfee = json_item.getJSONObject("otherfeeinfo").getInt("aucshiporder_overweightfee")
                    }
                }
                if (json_item.has("otherfeeinfo")) {
                    if (json_item.getJSONObject("otherfeeinfo").has("aucshiporder_alcoholstrengthenfee")&&!json_item.getJSONObject("otherfeeinfo").isNull("aucshiporder_alcoholstrengthenfee")) {
                        aucshiporder_alcoholstrengthenfee = json_item.getJSONObject("otherfeeinfo").getInt("aucshiporder_alcoholstrengthenfee")
                    }
                }

                if (json_item.has("otherfeeinfo")) {
                    if (json_item.getJSONObject("otherfeeinfo").has("aucshiporder_spservicefee")&&!json_item.getJSONObject("otherfeeinfo").isNull("aucshiporder_spservicefee")) {
                        aucshiporder_spservicefee = json_item.getJSONObject("otherfeeinfo").getInt("aucshiporder_spservicefee")
                    }
                }

                if (json_item.has("otherfeeinfo")) {
                    if (json_item.getJSONObject("otherfeeinfo").has("aucshiporder_platform_id")&&!json_item.getJSONObject("otherfeeinfo").isNull("aucshiporder_platform_id")) {
                        aucshiporder_platform_id = json_item.getJSONObject("otherfeeinfo").getString("aucshiporder_platform_id")
                    }
                }

                if (json_item.has("totalpackagefee_currency")) {
                    totalpackagefee_currency = json_item.getString("totalpackagefee_currency")
                }
                if (json_item.has("aucshippackage_transportoverseaText")) {
                    aucshippackage_transportoverseaText = json_item.getString("aucshippackage_transportoverseaText")
                }
                if (json_item.has("shipsubtotal_currency")) {
                    shipsubtotal_currency = json_item.getString("shipsubtotal_currency")
                }
                if (json_item.has("aucshippackage_localshipfee")) {
                    aucshippackage_localshipfee = json_item.getInt("aucshippackage_localshipfee")
                }
                if (json_item.has("aucshiporder_receivertransportoversea")) {
                    aucshiporder_receivertransportoversea = json_item.getString("aucshiporder_receivertransportoversea")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * One item row inside a package. After its own fields are read, it scans every line item for
     * one whose aucshiporder_id equals this row's ship-order id and copies that item's platform
     * id, currency and order id. The loop does not stop early, so the last match wins. With no
     * match, the three fields stay "". A JSONException is printed and leaves the remaining fields
     * at their defaults.
     */
    inner class Info : Serializable {
        var aucshippackageinfo_id= ""
        var aucshippackageinfo_aucshippackagepackageid= ""
        var aucshippackageinfo_shiporderid= ""
        var aucshippackageinfo_itemid= ""
        var aucshippackageinfo_title= ""
        var aucshippackageinfo_img= ""
        var aucshippackageinfo_price= ""
        var aucshippackageinfo_quantity= ""
        var aucshippackageinfo_createdate= ""
        var platform_id= ""
        var currency= ""
        var orderId = ""
        var TotalCustomsFee = 0
        var CustomsFee = 0
        constructor(json: JSONObject) {
            try {
                if (json.has("aucshippackageinfo_id")) {
                    aucshippackageinfo_id = json.getString("aucshippackageinfo_id")
                }
                if (json.has("aucshippackageinfo_aucshippackagepackageid")) {
                    aucshippackageinfo_aucshippackagepackageid = json.getString("aucshippackageinfo_aucshippackagepackageid")
                }
                if (json.has("aucshippackageinfo_shiporderid")) {
                    aucshippackageinfo_shiporderid = json.getString("aucshippackageinfo_shiporderid")
                }
                if (json.has("aucshippackageinfo_itemid")) {
                    aucshippackageinfo_itemid = json.getString("aucshippackageinfo_itemid")
                }
                if (json.has("aucshippackageinfo_title")) {
                    aucshippackageinfo_title = json.getString("aucshippackageinfo_title")
                }
                if (json.has("aucshippackageinfo_img")) {
                    aucshippackageinfo_img = json.getString("aucshippackageinfo_img")
                }
                if (json.has("aucshippackageinfo_price")) {
                    aucshippackageinfo_price = json.getString("aucshippackageinfo_price")
                }
                if (json.has("aucshippackageinfo_quantity")) {
                    aucshippackageinfo_quantity = json.getString("aucshippackageinfo_quantity")
                }
                if (json.has("aucshippackageinfo_createdate")) {
                    aucshippackageinfo_createdate = json.getString("aucshippackageinfo_createdate")
                }
                for(i in 0 until listItems.size){
                    if(listItems[i].aucshiporder_id == aucshippackageinfo_shiporderid){
                        platform_id = listItems[i].aucshiporder_platform_id
                        currency = listItems[i].aucshiporder_currency
                        orderId = listItems[i].aucorder_id
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Stores the per-unit fee and multiplies it by the parsed quantity: quantity "3" and fee
         * 500 give TotalCustomsFee 1500. An empty or non-numeric quantity makes toInt throw
         * NumberFormatException, and a product beyond Int range wraps around.
         */
        fun setCustomsFeeAndTotal(customFee: Int){
            CustomsFee = customFee
            TotalCustomsFee = aucshippackageinfo_quantity.toInt() * customFee
        }
    }


    /**
     * Each address field is "" when its key is absent. There is no try here, so a failing
     * getString propagates; when this is built inside PackageItem, that package's catch handles
     * it.
     */
    inner class AucshipPackageAddressid : Serializable {
        var address_membername= ""
        var address_zipcode=""
        var address_countryname=""
        var address_provincename=""
        var address_address=""
        var address_mphone=""
        var address_phone=""
        constructor(`object`: JSONObject) {
            address_membername = if (`object`.has("address_membername")) `object`.getString(
                "address_membername"
            ) else ""
            address_zipcode = if (`object`.has("address_zipcode")) `object`.getString(
                "address_zipcode"
            ) else ""
            address_countryname = if (`object`.has("address_countryname")) `object`
                .getString("address_countryname") else ""
            address_provincename = if (`object`.has("address_provincename")) `object`
                .getString("address_provincename") else ""
            address_address = if (`object`.has("address_address")) `object`.getString(
                "address_address"
            ) else ""
            address_mphone = if (`object`.has("address_mphone")) `object`.getString(
                "address_mphone"
            ) else ""
            address_phone = if (`object`.has("address_phone")) `object`.getString(
                "address_phone"
            ) else ""
        }
    }
}
