/*
 * Parses a JSON shipping-order response into a serializable model. The top-level "data" object
 * supplies order totals and fines, its "list" array becomes ListItem entries, and its "package"
 * array becomes PackageItem entries, each holding one Info per element of its "info" array.
 * Parsing runs in the outer init block, which Kotlin executes after every property declared above
 * it, so listItems and mReceiveds already exist when the nested constructors use them. Each
 * ListItem records its receive group in the shared mReceiveds list, and each Info looks up the
 * already parsed listItems to copy platform, currency and order id. Missing keys leave defaults,
 * usually empty strings or zero.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.R
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.Serializable

/**
 * Needs a response with a "data" object, or getJSONObject throws JSONException. ListItem
 * construction and the outer init catch nothing, so any such exception escapes this constructor.
 */
class EntityShipOrder constructor(response: JSONObject) : Serializable {

    var hasSpeicalService = false
    /**
     * Filled in "data.list" order by the init block at the end of the class. Info constructors
     * read it, so it must be complete before packages are parsed.
     */
    var listItems = ArrayList<ListItem>()
    /**
     * Filled from "data.package" after listItems, with one PackageItem per array element.
     */
    var listPackages = ArrayList<PackageItem>()
    var hasSpecialServiceFinished = true

    /**
     * Inner class so its init can reach the enclosing order's mReceiveds. Being Serializable and
     * inner, it holds a reference to that order, so serializing an item also writes the whole
     * order.
     */
    inner class ListItem constructor(
        jsonObject: JSONObject,

        var aucorder_id: String = if (jsonObject.has("aucorder_id"))
            jsonObject.getString("aucorder_id") else "",

        /***入库ID*/
        var aucshiporder_id: String = if (jsonObject.has("aucshiporder_id"))
            jsonObject.getString("aucshiporder_id") else "",

        /***物品名称*/
        var aucshiporder_title: String = if (jsonObject.has("aucshiporder_title"))
            jsonObject.getString("aucshiporder_title") else "",

        var aucshiporder_aucorderid: String = if (jsonObject.has("aucshiporder_aucorderid"))
            jsonObject.getString("aucshiporder_aucorderid") else "",

        /***包装编号*/
        var aucshiporder_packingid: String = if (jsonObject.has("aucshiporder_packingid"))
            jsonObject.getString("aucshiporder_packingid") else "",

        /*比价*/
        var aucshiporder_wonprice: String = if (jsonObject.has("aucshiporder_wonprice"))
            jsonObject.getString("aucshiporder_wonprice") else "",

        /***比价(本地)*/
        var aucshiporder_wonpriceLocal: String = if (jsonObject.has("aucshiporder_wonpriceLocal"))
            jsonObject.getString("aucshiporder_wonpriceLocal") else "",

        /*下单编号*/
        var aucshiporder_receiveid: String = if (jsonObject.has("aucshiporder_receiveid"))
            jsonObject.getString("aucshiporder_receiveid") else "",

        /*服务类型*/
        var aucshiporder_servicetype: String = if (jsonObject.has("aucshiporder_servicetype"))
            jsonObject.getString("aucshiporder_servicetype") else "",

        /***收货时间(本地)*/
        var aucshiporder_receivetimeLocal: String = if (jsonObject.has("aucshiporder_receivetimeLocal"))
            jsonObject.getString("aucshiporder_receivetimeLocal") else "",

        var aucshiporder_platform_id: String = if (jsonObject.has("aucshiporder_platform_id")) jsonObject.getString("aucshiporder_platform_id") else "",

        var aucshiporder_platform: String = if (jsonObject.has("aucshiporder_platform")) jsonObject.getString("aucshiporder_platform") else "",

        /*货币符号*/
        var aucshiporder_currency: String = if (jsonObject.has("aucshiporder_currency")) jsonObject.getString("aucshiporder_currency") else "",

        var aucorder_title: String = if (jsonObject.has("aucorder_title")) jsonObject.getString("aucorder_title") else "",

        var aucorder_itemid: String = if (jsonObject.has("aucorder_itemid")) jsonObject.getString("aucorder_itemid") else "",

        /**
         * imgs中的Image1
         */
        var image1: String = if (jsonObject.has("imgs")) {
            // Only reached when "imgs" exists. That object must then hold an "Image1" key, or
            // getJSONObject/getString throws and, with no catch in ListItem, the whole order fails
            // to parse.
            jsonObject.getJSONObject("imgs").getString("Image1")
        } else "",

        /**
         * aucshiporder_weight :重量
         */
        var aucshiporder_weight: String = if (jsonObject.has("aucshiporder_weight")) jsonObject.getString("aucshiporder_weight") else "",

        /***收货时间*/
        var aucshiporder_receivetime: String = if (jsonObject.has("aucshiporder_receivetime"))
            jsonObject.getString("aucshiporder_receivetime") else "",

        /*aucshiporder_oocid (原始单号)*/
        var aucshiporder_oocid: String = if (jsonObject.has("aucshiporder_oocid")) jsonObject.getString("aucshiporder_oocid") else "",

        /***金额 */
        var ptotal: String = if (jsonObject.has("ptotal")) jsonObject.getString("ptotal") else "",

        var aucorder_quantity: String = if (jsonObject.has("aucorder_quantity"))
            jsonObject.getString("aucorder_quantity") else "",

        var list_subtotal: String = if (jsonObject.has("list_subtotal"))
            jsonObject.getString("list_subtotal") else "",

        var aucshiporder_status: String = if (jsonObject.has("aucshiporder_status"))
            jsonObject.getString("aucshiporder_status") else "",

        /*通知客户备注*/
        var aucshiporder_mmsmemo: String = if (jsonObject.has("aucshiporder_mmsmemo"))
            jsonObject.getString("aucshiporder_mmsmemo") else "",

        var aucshiporder_enhancecharge: String = if (jsonObject.has("aucshiporder_enhancecharge"))
            jsonObject.getString("aucshiporder_enhancecharge") else "0.0",

        var aucshiporder_receivertransportoversea: String = if (jsonObject.has("aucshiporder_receivertransportoversea"))
            jsonObject.getString("aucshiporder_receivertransportoversea") else "",

        var aucorder_wontimeLocal: String = if (jsonObject.has("aucorder_wontimeLocal"))
            jsonObject.getString("aucorder_wontimeLocal") else "",

        var aucshiporder_item_id: String = if (jsonObject.has("aucshiporder_item_id"))
            jsonObject.getString("aucshiporder_item_id") else ""
    ) : Serializable {

        // Not read from JSON; it starts false on every parse and nothing in this class sets it.
        var isSelected = false

        // Maps the oversea transport code to a string resource: "9" gives Japan, "7" or "0" gives
        // China, and anything else, including the empty default when the key is missing, gives the
        // other-country string.
        val deliverCountryResource: Int
            get() = when (aucshiporder_receivertransportoversea) {
                "9" -> R.string.common_str_japan
                "7", "0" -> R.string.common_str_china

                else -> R.string.common_str_other_country
            }

        var mReceivedId = ArrayList<String>()
        // Stays true unless a "servicetype_status.detail" entry has an s_status other than "1". It
        // is also true when there is no special service at all, so read it together with
        // hasSpeicalService.
        var hasSpecialServiceFinished = true

        /*关税*/
        var aucshiporder_taxjp: Int = 0
        /*快递费*/
        var aucshiporder_expresschargejp: Int = 0
        /*换汇购汇费*/
        var aucshiporder_remittancechargejp: Int = 0
        /*其他费用*/
        var aucshiporder_otherchargejp: Int = 0
        /*保管费*/
        var aucshiporder_storagefee: Int = 0
        // Kept as strings defaulting to "0" and copied as given when present, unlike the Int fee
        // fields, which are parsed with getInt.
        var storageFine: String = "0"
        var delayDaysOfInform: String = "0"
        /*提高酒精含量费*/
        var aucshiporder_alcoholstrengthenfee: Int = 0
        /*超重费*/
        var aucshiporder_overweightfee: Int = 0
        // True only when "servicetype_status" exists and its "detail" array is non-empty.
        var hasSpeicalService = false

        // Runs after the constructor-parameter properties above are set, so aucshiporder_receiveid
        // is already parsed here.
        init {
            // Records each distinct receive group once in the enclosing order's mReceiveds, keyed
            // by the part before the first comma. For example, "R10,R11" adds "R10", and a missing
            // id adds "" because splitting an empty string yields one empty part.
            if (!mReceiveds.contains(aucshiporder_receiveid.split(",")[0]))
                mReceiveds.add(aucshiporder_receiveid.split(",")[0])

            if (jsonObject.has("servicetype_status")) {

                hasSpeicalService = true

                // getJSONObject/getJSONArray throw if "servicetype_status" is not an object with a
                // "detail" array, and that exception leaves the constructor uncaught.
                val array = jsonObject.getJSONObject("servicetype_status").getJSONArray("detail")
                if (array.length() > 0) {
                    // Stops at the first unfinished entry: details with s_status "1", "1", "0" set
                    // the flag false on the third entry and end the loop.
                    for (i in 0 until array.length()) {
                        if (array.getJSONObject(i).getString("s_status") != "1") {
                            hasSpecialServiceFinished = false
                            break
                        }
                    }
                } else {
                    // An empty detail array counts as no special service, undoing the true set
                    // above, while hasSpecialServiceFinished keeps its true default.
                    hasSpeicalService = false
                }
            }

            // getInt accepts numbers and numeric strings but throws on other text or on JSON null.
            // Because ListItem has no catch, that failure aborts the whole order.
            if (jsonObject.has("aucshiporder_taxjp"))
                aucshiporder_taxjp = jsonObject.getInt("aucshiporder_taxjp")

            if (jsonObject.has("aucshiporder_expresschargejp"))
                aucshiporder_expresschargejp = jsonObject.getInt("aucshiporder_expresschargejp")

            if (jsonObject.has("aucshiporder_remittancechargejp"))
                aucshiporder_remittancechargejp = jsonObject.getInt("aucshiporder_remittancechargejp")

            if (jsonObject.has("aucshiporder_otherchargejp"))
                aucshiporder_otherchargejp = jsonObject.getInt("aucshiporder_otherchargejp")

            if (jsonObject.has("aucshiporder_storagefee"))
                aucshiporder_storagefee = jsonObject.getInt("aucshiporder_storagefee")

            if (jsonObject.has("storageFine"))
                storageFine = jsonObject.getString("storageFine")

            if (jsonObject.has("delayDaysOfInform"))
                delayDaysOfInform = jsonObject.getString("delayDaysOfInform")

            if (jsonObject.has("aucshiporder_alcoholstrengthenfee")) {
                // A JSON null value prints as "null", so this check maps null to 0 instead of
                // letting getInt throw. A literal string "null" is treated the same way.
                if (jsonObject.get("aucshiporder_alcoholstrengthenfee").toString() == "null")
                    aucshiporder_alcoholstrengthenfee = 0
                else
                    aucshiporder_alcoholstrengthenfee = jsonObject.getInt("aucshiporder_alcoholstrengthenfee")

            }

            // Same null-to-zero handling as the alcohol fee above.
            if (jsonObject.has("aucshiporder_overweightfee")) {
                if (jsonObject.get("aucshiporder_overweightfee").toString() == "null")
                    aucshiporder_overweightfee = 0
                else
                    aucshiporder_overweightfee = jsonObject.getInt("aucshiporder_overweightfee")
            }
        }
    }

    /**
     * Order-level totals are copied as strings from "data"; each stays empty when its key is
     * absent.
     */
    var fsshouldpayLocal: String = ""
    var fsshouldpay: String = ""

    var shouldpaytotal: String = ""

    var ptotal: String = ""
    /**
     * Read with getDouble, so a numeric string is also accepted. It stays 0.0 when the key is
     * missing.
     */
    var step2Exrate: Double = 0.0
    var step2Total: String = ""
    var step2TotalLocal: String = ""
    var totalpackagefee_originalLocal: String = ""
    var totalshipfeeLocal: String = ""

    /**
     * Taken from "data.common". When "common" exists it must contain member_accountbalance, or
     * parsing throws.
     */
    var member_accountbalance: String = ""
    /**
     * Both come from "data.fine" and keep "0" when that object is absent. If "fine" exists, both
     * keys are required.
     */
    var totalStorageFine: String = "0"
    var delayDaysOfStep2Pay: String = "0"
    /*是否CCL商品*/
    var isCCL = false

    /**
     * Set from "data.platform.id"; when "platform" exists without "id", parsing throws.
     */
    var platform_id = ""

    /**
     * Returns, in list order, every item whose receive id before the first comma equals receiveId.
     * For example, items with "R1", "R1,R2" and "R2" give the first two for "R1". It uses the same
     * key as mReceiveds entries and returns an empty list when nothing matches.
     */
    fun GetItemByReceiveId(receiveId: String): ArrayList<EntityShipOrder.ListItem> {
        val list = ArrayList<EntityShipOrder.ListItem>()
        val size = listItems.size
        for (i in 0 until size) {
            if (listItems[i].aucshiporder_receiveid.split(",")[0] == receiveId) {
                list.add(listItems[i])
            }
        }
        return list
    }

    /**
     * Copied from "data.WeightTotal" as a string; empty when absent.
     */
    var WeightTotal = ""

    /**
     * Shared with ListItem constructors, which append each new first-part receive id. It is
     * declared before the init block so it exists when items are parsed, and it keeps insertion
     * order without duplicates.
     */
    var mReceiveds = ArrayList<String>()

    /**
     * Unlike ListItem, this catches JSONException and logs it. A malformed field leaves that field
     * and every field read after it at its default, rather than failing the whole order.
     */
    inner class PackageItem constructor(jsonObject: JSONObject) : Serializable {

        /*包裹编号*/
        var aucshippackage_packageid: String = ""
        /*包裹信息--体积*/
        var aucshippackage_volume: String = ""
        /*包裹信息--物品合计包裹中的重量*/
        var aucshippackage_weight: String = ""
        /*包裹信息--快递编号*/
        var aucshippackage_shipmentno: String = ""

        var aucshippackage_shipmenttime: String = ""
        /*包裹信息--海关编号*/
        var aucshippackage_customs: String = ""

        var aucshippackage_transportlocal: String = ""

        // Starts as an address built from an empty object, so all its fields are "" and it is
        // never null. It is replaced only when the key is present and not JSON null.
        var aucshippackage_addressid: AucshipPackageAddressid = AucshipPackageAddressid(JSONObject())
        /*客户名*/
        var address_membername: String = ""

        var address_address: String = ""
        /*客户手机号*/
        var address_mphone: String = ""
        /**
         * 客户电话号
         */
        var address_phone: String = ""
        /*是否购买保险*/
        var aucshippackage_isinsurance: String = ""
        /*出库日*/
        lateinit var deliverDate: String
        /*期望发货日*/
        var aucshippackage_hopeshipdate: String = ""

        var transportoverseaUrl: String = ""
        /*本国快递*/
        var aucshippackage_transportlocalText: String = ""

        // Holds one Info per "info" element; its size matches itemCount unless an element fails to
        // parse.
        var infoList: ArrayList<EntityShipOrder.Info> = ArrayList()

        // Length of the "info" array, or 0 when absent, which makes the loop below add nothing.
        var itemCount = 0

        var packagefeetotal: String = ""
        /*合计运费*/
        var shipsubtotal: String = ""

        /**
         * 合计海关费
         */
        var mTotalCustomsFee: String = "0"
        /***保险费*/
        var mInsuranceFee: String = "0"
        /*比价*/
        var aucshippackage_wonprice: String = ""
        /*拍品编号*/
        var aucshippackage_aucshiporderoocid: String = ""
        /*货币种类*/
        var totalpackagefee_currency: String = ""

        /*平台编号*/
        var aucshiporder_platform_id: String = ""
        /*快递名*/
        var aucshippackage_transportoverseaText: String = ""
        /*快递费--货币种类*/
        var shipsubtotal_currency: String = ""

        // Read from the package JSON itself, using the same codes as ListItem's field of that
        // name.
        var aucshiporder_receivertransportoversea: String = ""

        /*保险费*/
        var aucshippackage_insurance: Int = 0
        /*提高酒精含量费*/
        var aucshippackage_alcoholenhancefee: Int = 0

        var aucshippackage_enhancefee: Int = 0
        /*海外运费*/
        var aucshippackage_overseatransportfee: Int = 0
        /*包装费*/
        var aucshippackage_packfee: Int = 0
        /*超重费*/
        var aucshiporder_overweightfee: Int = 0
        /*提高酒精含量费*/
        var aucshiporder_alcoholstrengthenfee: Int = 0
        /*特殊服务费用*/
        var aucshiporder_spservicefee: Int = 0
        /*本地运费*/
        var aucshippackage_localshipfee: Int = 0

        /*预约信息*/
        var shipmentInfo: EntityShipment.ListItem? = null
        /*保险*/
        var needInsurance = false
        /*地址信息*/
        var deliverAddress: EntityAddressBook.ListItem? = null

        // Fields are read top to bottom; the first JSONException jumps to the catch, so later
        // fields keep their defaults.
        init {
            try {

                infoList = ArrayList()

                if (jsonObject.has("aucshippackage_aucshiporderoocid"))
                    aucshippackage_aucshiporderoocid = jsonObject.getString("aucshippackage_aucshiporderoocid")

                if (jsonObject.has("aucshippackage_packageid"))
                    aucshippackage_packageid = jsonObject.getString("aucshippackage_packageid")

                if (jsonObject.has("aucshippackage_volume"))
                    aucshippackage_volume = jsonObject.getString("aucshippackage_volume")

                if (jsonObject.has("aucshippackage_weight"))
                    aucshippackage_weight = jsonObject.getString("aucshippackage_weight")

                if (jsonObject.has("aucshippackage_shipmentno"))
                    aucshippackage_shipmentno = jsonObject.getString("aucshippackage_shipmentno")

                if (jsonObject.has("aucshippackage_shipmenttime"))
                    aucshippackage_shipmenttime = jsonObject.getString("aucshippackage_shipmenttime")

                if (jsonObject.has("aucshippackage_transportlocal"))
                    aucshippackage_transportlocal = jsonObject.getString("aucshippackage_transportlocal")

                // The isNull check matters because a JSON null would make getJSONObject throw;
                // with it, the empty default address stays instead.
                if (jsonObject.has("aucshippackage_addressid") && !jsonObject.isNull("aucshippackage_addressid")) {
                    aucshippackage_addressid = AucshipPackageAddressid(jsonObject.getJSONObject("aucshippackage_addressid"))
                }

                if (jsonObject.has("aucshippackage_isinsurance"))
                    aucshippackage_isinsurance = jsonObject.getString("aucshippackage_isinsurance")

                if (jsonObject.has("aucshippackage_hopeshipdate"))
                    aucshippackage_hopeshipdate = jsonObject.getString("aucshippackage_hopeshipdate")

                if (jsonObject.has("aucshippackage_customs"))
                    aucshippackage_customs = jsonObject.getString("aucshippackage_customs")

                if (jsonObject.has("transportoverseaUrl"))
                    transportoverseaUrl = jsonObject.getString("transportoverseaUrl")

                if (jsonObject.has("aucshippackage_transportlocalText"))
                    aucshippackage_transportlocalText = jsonObject.getString("aucshippackage_transportlocalText")

                if (jsonObject.has("info")) {
                    itemCount = jsonObject.getJSONArray("info").length()
                }

                // Adds one Info per element; a non-object element throws, and the catch ends this
                // package's parsing at that point.
                for (i in 0 until itemCount) {
                    infoList.add(Info(jsonObject.getJSONArray("info").getJSONObject(i)))
                }

                if (jsonObject.has("packagefeetotal"))
                    packagefeetotal = jsonObject.getString("packagefeetotal")

                if (jsonObject.has("shipsubtotal"))
                    shipsubtotal = jsonObject.getString("shipsubtotal")

                if (jsonObject.has("aucshippackage_wonprice"))
                    aucshippackage_wonprice = jsonObject.getString("aucshippackage_wonprice")

                if (jsonObject.has("aucshippackage_insurance"))
                    aucshippackage_insurance = jsonObject.getInt("aucshippackage_insurance")

                if (jsonObject.has("aucshippackage_alcoholenhancefee"))
                    aucshippackage_alcoholenhancefee = jsonObject.getInt("aucshippackage_alcoholenhancefee")

                if (jsonObject.has("aucshippackage_enhancefee"))
                    aucshippackage_enhancefee = jsonObject.getInt("aucshippackage_enhancefee")

                if (jsonObject.has("aucshippackage_overseatransportfee"))
                    aucshippackage_overseatransportfee = jsonObject.getInt("aucshippackage_overseatransportfee")

                if (jsonObject.has("aucshippackage_packfee"))
                    aucshippackage_packfee = jsonObject.getInt("aucshippackage_packfee")

                // Each of these four values needs "otherfeeinfo" to exist and the key to be
                // present and non-null; otherwise the field keeps 0 or "" without throwing.
                if (jsonObject.has("otherfeeinfo") &&
                        jsonObject.getJSONObject("otherfeeinfo").has("aucshiporder_overweightfee") &&
                        !jsonObject.getJSONObject("otherfeeinfo").isNull("aucshiporder_overweightfee"))
                    aucshiporder_overweightfee = jsonObject.getJSONObject("otherfeeinfo").getInt("aucshiporder_overweightfee")

                if (jsonObject.has("otherfeeinfo") &&
                        jsonObject.getJSONObject("otherfeeinfo").has("aucshiporder_alcoholstrengthenfee") &&
                        !jsonObject.getJSONObject("otherfeeinfo").isNull("aucshiporder_alcoholstrengthenfee"))
                    aucshiporder_alcoholstrengthenfee = jsonObject.getJSONObject("otherfeeinfo").getInt("aucshiporder_alcoholstrengthenfee")

                if (jsonObject.has("otherfeeinfo") &&
                        jsonObject.getJSONObject("otherfeeinfo").has("aucshiporder_spservicefee") &&
                        !jsonObject.getJSONObject("otherfeeinfo").isNull("aucshiporder_spservicefee"))
                    aucshiporder_spservicefee = jsonObject.getJSONObject("otherfeeinfo").getInt("aucshiporder_spservicefee")

                if (jsonObject.has("otherfeeinfo") &&
                        jsonObject.getJSONObject("otherfeeinfo").has("aucshiporder_platform_id") &&
                        !jsonObject.getJSONObject("otherfeeinfo").isNull("aucshiporder_platform_id"))
                    aucshiporder_platform_id = jsonObject.getJSONObject("otherfeeinfo").getString("aucshiporder_platform_id")

                if (jsonObject.has("totalpackagefee_currency"))
                    totalpackagefee_currency = jsonObject.getString("totalpackagefee_currency")

                if (jsonObject.has("aucshippackage_transportoverseaText"))
                    aucshippackage_transportoverseaText = jsonObject.getString("aucshippackage_transportoverseaText")

                if (jsonObject.has("shipsubtotal_currency"))
                    shipsubtotal_currency = jsonObject.getString("shipsubtotal_currency")

                if (jsonObject.has("aucshippackage_localshipfee"))
                    aucshippackage_localshipfee = jsonObject.getInt("aucshippackage_localshipfee")

                if (jsonObject.has("aucshiporder_receivertransportoversea"))
                    aucshiporder_receivertransportoversea = jsonObject.getString("aucshiporder_receivertransportoversea")

            } catch (e: JSONException) {
                // Logs and swallows the error, so the package is still added to listPackages with
                // whatever was parsed before the failure.
                Timber.e(e)
            }

        }
    }

    /**
     * Every field defaults to "" when its key is missing, so an empty JSONObject gives a blank
     * address, which PackageItem uses as its default.
     */
    inner class AucshipPackageAddressid constructor(jsonObject: JSONObject) : Serializable {

        var address_membername: String = if (jsonObject.has("address_membername"))
            jsonObject.getString("address_membername") else ""

        var address_zipcode: String = if (jsonObject.has("address_zipcode"))
            jsonObject.getString("address_zipcode") else ""

        var address_countryname: String = if (jsonObject.has("address_countryname"))
            jsonObject.getString("address_countryname") else ""

        var address_provincename: String = if (jsonObject.has("address_provincename"))
            jsonObject.getString("address_provincename") else ""

        var address_address: String = if (jsonObject.has("address_address"))
            jsonObject.getString("address_address") else ""

        var address_mphone: String = if (jsonObject.has("address_mphone"))
            jsonObject.getString("address_mphone") else ""

        var address_phone: String = if (jsonObject.has("address_phone"))
            jsonObject.getString("address_phone") else ""
    }

    /**
     * One line of a package, linked back to its order item when aucshippackageinfo_shiporderid
     * equals that item's aucshiporder_id.
     */
    inner class Info constructor(jsonObject: JSONObject) : Serializable {

        var aucshippackageinfo_id = ""

        var aucshippackageinfo_aucshippackagepackageid = ""

        var aucshippackageinfo_shiporderid = ""

        var aucshippackageinfo_itemid = ""

        var aucshippackageinfo_title = ""

        var aucshippackageinfo_img = ""

        var aucshippackageinfo_price = ""

        var aucshippackageinfo_quantity = ""

        var aucshippackageinfo_createdate = ""

        var platform_id = ""

        var currency = ""
        /*CCL单品关税*/
        var CustomsFee = 0

        /**
         * 关税总计 单品关税*数量
         */
        var TotalCustomsFee = 0
        /*所在拍品订单编号*/
        var orderId = ""

        init {
            try {

                if (jsonObject.has("aucshippackageinfo_id")) {
                    aucshippackageinfo_id = jsonObject.getString("aucshippackageinfo_id")
                }

                if (jsonObject.has("aucshippackageinfo_aucshippackagepackageid")) {
                    aucshippackageinfo_aucshippackagepackageid = jsonObject.getString("aucshippackageinfo_aucshippackagepackageid")
                }

                if (jsonObject.has("aucshippackageinfo_shiporderid")) {
                    aucshippackageinfo_shiporderid = jsonObject.getString("aucshippackageinfo_shiporderid")
                }

                if (jsonObject.has("aucshippackageinfo_itemid")) {
                    aucshippackageinfo_itemid = jsonObject.getString("aucshippackageinfo_itemid")
                }

                if (jsonObject.has("aucshippackageinfo_title")) {
                    aucshippackageinfo_title = jsonObject.getString("aucshippackageinfo_title")
                }

                if (jsonObject.has("aucshippackageinfo_img")) {
                    aucshippackageinfo_img = jsonObject.getString("aucshippackageinfo_img")
                }

                if (jsonObject.has("aucshippackageinfo_price")) {
                    aucshippackageinfo_price = jsonObject.getString("aucshippackageinfo_price")
                }

                if (jsonObject.has("aucshippackageinfo_quantity")) {
                    aucshippackageinfo_quantity = jsonObject.getString("aucshippackageinfo_quantity")
                }

                if (jsonObject.has("aucshippackageinfo_createdate")) {
                    aucshippackageinfo_createdate = jsonObject.getString("aucshippackageinfo_createdate")
                }

                // Reads listItems from the enclosing order, which is complete here only because
                // the order's init parses "list" before "package".
                val size = listItems.size

                (0 until size)
                        .filter { listItems[it].aucshiporder_id == aucshippackageinfo_shiporderid }
                        .forEach {
                            // Every matching item overwrites these three fields, so with several
                            // matches the last one in listItems wins; with none they stay "".
                            platform_id = listItems[it].aucshiporder_platform_id
                            currency = listItems[it].aucshiporder_currency
                            orderId = listItems[it].aucorder_id
                        }
            } catch (e: JSONException) {
                Timber.e(e)
            }

        }

        /*关税*/
        fun setCustomsFeeAndTotal(customFee: Int) {
            // Not called during parsing, so CustomsFee and TotalCustomsFee stay 0 until a caller
            // sets them here.
            CustomsFee = customFee
            // Fee times quantity: 250 and "3" give 750. Quantity must be an integer string; "" or
            // "2.0" makes toInt throw NumberFormatException, which this method does not catch.
            TotalCustomsFee = customFee * aucshippackageinfo_quantity.toInt()
        }
    }


    /**
     * Declared last, so every property above is initialized before it runs.
     */
    init {
        // Throws JSONException when "data" is missing or not an object, and nothing here catches
        // it.
        val dataObject = response.getJSONObject("data")
        if (dataObject.has("step2Exrate"))
            step2Exrate = dataObject.getDouble("step2Exrate")

        if (dataObject.has("fsshouldpayLocal"))
            fsshouldpayLocal = dataObject.getString("fsshouldpayLocal")

        if (dataObject.has("fsshouldpay"))
            fsshouldpay = dataObject.getString("fsshouldpay")


        if (dataObject.has("step2Total"))
            step2Total = dataObject.getString("step2Total")

        if (dataObject.has("step2TotalLocal"))
            step2TotalLocal = dataObject.getString("step2TotalLocal")

        if (dataObject.has("totalpackagefee_originalLocal"))
            totalpackagefee_originalLocal = dataObject.getString("totalpackagefee_originalLocal")

        if (dataObject.has("totalshipfeeLocal"))
            totalshipfeeLocal = dataObject.getString("totalshipfeeLocal")

        if (dataObject.has("common"))
            member_accountbalance = dataObject.getJSONObject("common").getString("member_accountbalance")

        if (dataObject.has("fine")) {
            totalStorageFine = dataObject.getJSONObject("fine").getString("totalStorageFine")
            delayDaysOfStep2Pay = dataObject.getJSONObject("fine").getString("delayDaysOfStep2Pay")
        }

        if (dataObject.has("list")) {
            // Items are parsed before packages because each package's Info entries look them up.
            val array = dataObject.getJSONArray("list")
            (0 until array.length()).mapTo(listItems) { ListItem(array.getJSONObject(it)) }
        }

        if (dataObject.has("package")) {
            val array = dataObject.getJSONArray("package")
            (0 until array.length()).mapTo(listPackages
            ) { PackageItem((array.getJSONObject(it))) }
        }

        if (dataObject.has("platform"))
            platform_id = dataObject.getJSONObject("platform").getString("id")

        if (dataObject.has("WeightTotal"))
            WeightTotal = dataObject.getString("WeightTotal")

        // getBoolean accepts a boolean or a "true"/"false" string, and throws on anything else.
        if (dataObject.has("isCCL"))
            isCCL = dataObject.getBoolean("isCCL")
    }
}
