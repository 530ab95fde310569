/*
 * Parses a ship-order list response into ListItem objects, each with its receive ids,
 * special-service state, packages with their info rows, payment detail and storage info, and reads
 * an insurance rate beside them. All parsing happens in constructors: EntityShipOrderList walks
 * data.list, and each ListItem fills itself from its object and builds its PackageItem, Info,
 * PaymentDetail and storage children. Grouping is a separate step: groups stays empty until
 * setGroups is called, which rebuilds it from listItems by packing id and shared receive ids.
 * PaymentDetail.getRemainingTime turns its expiry string into a minutes-and-seconds countdown
 * against a given time.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.Serializable
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * listItems is filled once in init, and setGroups derives groups from it, so after listItems
 * changes, setGroups must run again for groups to match.
 */
class EntityShipOrderList(response: JSONObject) : Serializable {
    val listItems = ArrayList<ListItem>()
    var insuranceRate = 0.0f

    init {
        try {
            // getJSONObject throws when data is missing; the catch below then leaves listItems
            // empty and insuranceRate at 0.
            val data = response.getJSONObject("data")
            // A list key that is absent or JSON null is treated as no items rather than as an
            // error.
            if (data.has("list") && !data.isNull("list")) {
                val listArray = data.getJSONArray("list")
                for (i in 0 until listArray.length()) {
                    val item = listArray.getJSONObject(i)
                    // ListItem is an inner class, so each item is built with this object as its
                    // outer instance. An exception from one item's constructor ends the loop,
                    // keeping the items added before it and skipping the rest and the rate line.
                    // Any such failure is only logged, so construction always completes.
                    listItems.add(ListItem(item))
                }
            }
            // The rate arrives as a percentage and is stored as a fraction: insurance_rate 3
            // becomes 0.03f, and a missing key gives 0.
            insuranceRate = JsonConvert.optDouble(data, "insurance_rate", 0.0).toFloat() / 100f
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Initialised after the init block runs, since property initialisers and init blocks execute
     * in file order, so the parsing above must not touch it. It stays empty until setGroups is
     * called.
     */
    val groups: ArrayList<Group> = ArrayList()

    // Rebuilds the groups by packing id and shared receive ids, then puts each item into its group.
    fun setGroups() {
        // Each pass starts from an empty list, so calling setGroups again gives the same groups
        // rather than duplicates. Each item scans listItems and groups, so the cost grows with the
        // square of the item count. Example: A (id 1, packing id 1, receive [r1]) then B (id 2,
        // packing id 1, receive [r1]). For A, no group exists, A is its own packing head and
        // shares r1, so a group is seeded from A. For B, that group is found and shares r1, so B
        // is appended, giving one group [A, B].
        groups.clear()
        for (item in listItems) {
            // The packing head is the item whose id equals this item's packing id. findGroup is an
            // existing group with the head's packing id that holds all of the head's receive ids.
            // With no head in the list, findGroup is null.
            val findGroup = listItems.firstOrNull { it.aucshiporder_id == item.aucshiporder_packingid }?.let {
                groups.firstOrNull { group -> group.packingId == it.aucshiporder_packingid && group.receiveId.containsAll(it.mReceivedId) }
            }
            if (findGroup == null) {
                val packingIdItem = listItems.firstOrNull { it.aucshiporder_id == item.aucshiporder_packingid }
                // With a head present, at most one group is seeded from the head, and only when
                // the head and this item share a receive id. That group takes the head's own
                // packing id.
                if (packingIdItem != null) {
                    for (receivedId in packingIdItem.mReceivedId) {
                        if (item.mReceivedId.contains(receivedId)) {
                            val group = Group(packingIdItem)
                            groups.add(group)
                            break
                        }
                    }

                    // This checks the groups with this item's packing id. If none shares a receive
                    // id with this item, the item seeds its own group.
                    val hasReceivedId = groups.firstOrNull { group -> group.packingId == item.aucshiporder_packingid && group.receiveId.any { receivedId -> item.mReceivedId.contains(receivedId) } }
                    if (hasReceivedId == null) {
                        val group = Group(item)
                        groups.add(group)
                    }
                } else {
                    // With no head among listItems, the item seeds a new group here, even when a
                    // group with the same packing id already exists.
                    val group = Group(item)
                    groups.add(group)
                }
            } else {
                // A group already exists for the head. A new group is seeded from this item only
                // when the item shares none of that group's receive ids.
                var isFind = false
                for (receivedId in findGroup.receiveId) {
                    if (item.mReceivedId.contains(receivedId)) {
                        isFind = true
                        break
                    }
                }
                if (!isFind) {
                    val group = Group(item)
                    groups.add(group)
                }
            }

            // Adds the item to the first group with its packing id that shares one of its receive
            // ids. The item is skipped when an item with the same id is already there, as happens
            // when that group was seeded from it. An item with no receive ids never matches here,
            // but every branch above has then seeded a group from it, so it sits in that group and
            // the warning is logged.
            val addItemFindGroup = groups.firstOrNull { group -> group.packingId == item.aucshiporder_packingid && group.receiveId.any { receivedId -> item.mReceivedId.contains(receivedId) } }
            if (addItemFindGroup != null) {
                val hasItem = addItemFindGroup.items.firstOrNull { it.aucshiporder_id == item.aucshiporder_id }
                if (hasItem == null) {
                    addItemFindGroup.items.add(item)
                }
            } else {
                Timber.w("findGroup is null. item.aucshiporder_packingid.packingId: ${item.aucshiporder_packingid}, item.mReceivedId: ${item.mReceivedId}")
            }
        }
    }

    /**
     * A group takes its packing id, receive ids and weight from the item that seeds it and starts
     * with that item as its only member; setGroups appends the rest.
     */
    class Group(item: ListItem) : Serializable {
        var packingId: String = ""
        var receiveId: ArrayList<String> = ArrayList()
        var weight: Double = 0.0
        var items: ArrayList<ListItem> = ArrayList()

        var isSelected = false

        init {
            this.packingId = item.aucshiporder_packingid
            // Assigns the item's list itself, not a copy, so the group's receiveId and the seed
            // item's mReceivedId are the same list.
            this.receiveId = item.mReceivedId
            // Only the seed item's weight counts; an empty or non-numeric string gives 0.0.
            this.weight = item.aucshiporder_weight.toDoubleOrNull() ?: 0.0

            items.add(item)
        }

        override fun toString(): String {
            return "packingId: $packingId, receiveIds: ${receiveId.joinToString()}, items: ${items.joinToString()}"
        }
    }

    /**
     * Each string parameter defaults to the value at its key, or to an empty string when the key
     * is absent. image1 needs an Image1 entry whenever imgs is present, or the constructor throws.
     * canInsurance is true only for a can_insurance above 0. Because ListItem is an inner class,
     * serialising one also writes its enclosing EntityShipOrderList.
     */
    inner class ListItem(jsonObject: JSONObject,
                         var aucshiporder_id: String = if (jsonObject.has("aucshiporder_id")) jsonObject.getString("aucshiporder_id") else "",
                         var aucshiporder_aucorderid: String = if (jsonObject.has("aucshiporder_aucorderid")) jsonObject.getString("aucshiporder_aucorderid") else "",
                         var aucshiporder_packingid: String = if (jsonObject.has("aucshiporder_packingid")) jsonObject.getString("aucshiporder_packingid") else "",
                         var aucshiporder_wonprice: String = if (jsonObject.has("aucshiporder_wonprice")) jsonObject.getString("aucshiporder_wonprice") else "",
                         var aucshiporder_wonpriceLocal: String = if (jsonObject.has("aucshiporder_wonpriceLocal")) jsonObject.getString("aucshiporder_wonpriceLocal") else "",
                         var aucshiporder_receivetimeLocal: String = if (jsonObject.has("aucshiporder_receivetimeLocal")) jsonObject.getString("aucshiporder_receivetimeLocal") else "",
                         var aucshiporder_platform_id: String = if (jsonObject.has("aucshiporder_platform_id")) jsonObject.getString("aucshiporder_platform_id") else "",
                         var aucorder_title: String = if (jsonObject.has("aucorder_title")) jsonObject.getString("aucorder_title") else "",
                         var aucorder_itemid: String = if (jsonObject.has("aucorder_itemid")) jsonObject.getString("aucorder_itemid") else "",
                         var image1: String = if (jsonObject.has("imgs")) jsonObject.getJSONObject("imgs").getString("Image1") else "",
                         var aucshiporder_weight: String = if (jsonObject.has("aucshiporder_weight")) jsonObject.getString("aucshiporder_weight") else "",
                         var aucshiporder_receivetime: String = if (jsonObject.has("aucshiporder_receivetime")) jsonObject.getString("aucshiporder_receivetime") else "",
                         var aucshiporder_oocid: String = if (jsonObject.has("aucshiporder_oocid")) jsonObject.getString("aucshiporder_oocid") else "",
                         var total: String = if (jsonObject.has("total")) jsonObject.getString("total") else "",
                         var ptotal: String = if (jsonObject.has("ptotal")) jsonObject.getString("ptotal") else "",
                         var aucshiporder_status: String = if (jsonObject.has("aucshiporder_status")) jsonObject.getString("aucshiporder_status") else "",
                         var aucshiporder_packagequantity: String = if (jsonObject.has("aucshiporder_packagequantity")) jsonObject.getString("aucshiporder_packagequantity") else "",
                         var aucorder_quantity: String = if (jsonObject.has("aucorder_quantity")) jsonObject.getString("aucorder_quantity") else "",
                         var aucshiporder_enhancecharge: String = if (jsonObject.has("aucshiporder_enhancecharge")) jsonObject.getString("aucshiporder_enhancecharge") else "",
                         var aucshiporder_receivertransportoversea: String = if (jsonObject.has("aucshiporder_receivertransportoversea")) jsonObject.getString("aucshiporder_receivertransportoversea") else "",
                         var aucshiporder_mmsmemo: String = if (jsonObject.has("aucshiporder_mmsmemo")) jsonObject.getString("aucshiporder_mmsmemo") else "",
                         var aucshippackage_shipmentno: String = if (jsonObject.has("aucshippackage_shipmentno")) jsonObject.getString("aucshippackage_shipmentno") else "",
                         var aucshippackage_shipmenttimeLocal: String = if (jsonObject.has("aucshippackage_shipmenttimeLocal")) jsonObject.getString("aucshippackage_shipmenttimeLocal") else "",
                         var is_customerposint: String = if (jsonObject.has("is_customerposint")) jsonObject.getString("is_customerposint") else "",
                         var aucshippackage_secinformtime: String = if (jsonObject.has("aucshippackage_secinformtime")) jsonObject.getString("aucshippackage_secinformtime") else "",
                         var aucshippackage_secconfirmtime: String = if (jsonObject.has("aucshippackage_secconfirmtime")) jsonObject.getString("aucshippackage_secconfirmtime") else "",
                         var aucshiporder_updatedateLocal: String = if (jsonObject.has("aucshiporder_updatedateLocal")) jsonObject.getString("aucshiporder_updatedateLocal") else "",
                         var aucshiporder_informtimeLocal: String = if (jsonObject.has("aucshiporder_informtimeLocal")) jsonObject.getString("aucshiporder_informtimeLocal") else "",
                         var aucorder_wontimeLocal: String = if (jsonObject.has("aucorder_wontimeLocal")) jsonObject.getString("aucorder_wontimeLocal") else "",
                         var shiptolocal_confirm: String = if (jsonObject.has("shiptolocal_confirm")) jsonObject.getString("shiptolocal_confirm") else "",
                         var shipstatusText3: String = if (jsonObject.has("shipstatusText3")) jsonObject.getString("shipstatusText3") else "",
                         val canInsurance: Boolean = JsonConvert.optInt(jsonObject, "can_insurance", 0) > 0,
                         val paymentDetail: PaymentDetail = if (jsonObject.has("payment_detail")) {
                             // Without a payment_detail object, PaymentDetail reads show,
                             // order_number and its other keys from the item's own top level.
                             PaymentDetail(jsonObject.getJSONObject("payment_detail"))
                         } else PaymentDetail(jsonObject),
                         val informShipStorageInfo: InformShipStorageInfo? = if (jsonObject.has("informShipStorageInfo")) InformShipStorageInfo(jsonObject.getJSONObject("informShipStorageInfo")) else null,
                         val step2PayStorageInfo: Step2PayStorageInfo? = if (jsonObject.has("step2PayStorageInfo")) Step2PayStorageInfo(jsonObject.getJSONObject("step2PayStorageInfo")) else null,
    ) : Serializable {
        // Filled in init from aucshiporder_receiveid; setGroups matches items and groups by these
        // values.
        var mReceivedId = ArrayList<String>()
        // Stays true when there is no servicetype_status or no detail entries, and turns false
        // only when some detail has an unset status.
        var hasSpecialServiceFinished = true
        var hasSpeicalService: Boolean = false
        val specialServiceIds = ArrayList<String>()

        var packageItems: ArrayList<PackageItem> = ArrayList()

        var packagecnt: String = "0"
        var itemcnt: String = "0"

        init {
            // The receive id may come as an array or as a single value. Array elements are turned
            // into strings with toString, and a missing key leaves the list empty.
            if (jsonObject.has("aucshiporder_receiveid")) {
                if (jsonObject.get("aucshiporder_receiveid") is JSONArray) {
                    val receiveidArray = jsonObject.getJSONArray("aucshiporder_receiveid")
                    for (k in 0 until receiveidArray.length()) {
                        mReceivedId.add(receiveidArray.get(k).toString())
                    }
                } else {
                    mReceivedId.add(jsonObject.getString("aucshiporder_receiveid"))
                }
            }

            // hasSpeicalService ends true only when servicetype_status is present and its detail
            // array has at least one entry. A missing detail array or s_status makes the
            // constructor throw.
            if (jsonObject.has("servicetype_status")) {
                hasSpeicalService = true
                val servicetypeStatus = jsonObject.getJSONObject("servicetype_status")
                val detailArray = servicetypeStatus.getJSONArray("detail")
                if (detailArray.length() > 0) {
                    for (l in 0 until detailArray.length()) {
                        val detail = detailArray.getJSONObject(l)
                        val serviceid = JsonConvert.optString(detail, "serviceid", "")
                        // Entries without a serviceid are left out, so specialServiceIds can be
                        // shorter than the detail array.
                        if (serviceid.isNotEmpty()) {
                            specialServiceIds.add(serviceid)
                        }
                    }
                    for (l in 0 until detailArray.length()) {
                        val detail = detailArray.getJSONObject(l)
                        // A detail counts as unfinished when its s_status reads as the text
                        // "null"; the first such entry decides, and the loop stops.
                        if (detail.getString("s_status") == "null") {
                            hasSpecialServiceFinished = false
                            break
                        }
                    }
                } else {
                    hasSpeicalService = false
                }
            }

            if (jsonObject.has("package")) {
                val packageArray = jsonObject.getJSONArray("package")
                for (j in 0 until packageArray.length()) {
                    val item = packageArray.getJSONObject(j)
                    val packageItem = PackageItem(item)
                    packageItems.add(packageItem)
                }
            }

            // packagecnt and itemcnt keep the string "0" when their keys are absent.
            if (jsonObject.has("packagecnt")) {
                packagecnt = ToolsUtil.getJsonValue(jsonObject, "packagecnt")
            }

            if (jsonObject.has("itemcnt")) {
                itemcnt = ToolsUtil.getJsonValue(jsonObject, "itemcnt")
            }
        }

        override fun toString(): String {
            return "aucshiporder_id: $aucshiporder_id, aucshiporder_packingid: $aucshiporder_packingid"
        }
    }

    /**
     * Parses one package and its info rows. Fields are read in order inside one try, so a
     * JSONException, such as an address missing one of its four keys, keeps the fields set before
     * it and leaves later ones at their defaults.
     */
    inner class PackageItem(jsonObject: JSONObject) : Serializable {
        var aucshippackage_packageid: String = ""
        var aucshippackage_aucshiporderoocid: String = ""
        var totalweight: String = ""
        var volumn: String = ""
        var aucshippackage_shipmentno: String = ""
        var aucshippackage_shipmenttime: String = ""
        var totalpackagefee: String = ""
        var aucshippackage_transportlocal: String = ""
        /**
         * Marked transient because JSONObject is not Serializable; the four address strings copied
         * from it below are what serialisation keeps.
         */
        @Transient
        var aucshippackage_addressid: JSONObject = JSONObject()
        var address_membername: String = ""
        var address_address: String = ""
        var address_mphone: String = ""
        var address_phone: String = ""
        var aucshippackage_isinsurance: String = ""
        var aucshippackage_hopeshipdate: String = ""
        var aucshippackage_overseatransport: String = ""
        var transportoverseaUrl: String = ""

        var infoList: ArrayList<Info> = ArrayList()
        /**
         * Set to the info array's length before its rows are parsed, not counted from infoList.
         */
        var itemCount: Int = 0

        init {
            try {
                infoList = ArrayList()
                if (jsonObject.has("aucshippackage_packageid")) {
                    aucshippackage_packageid = jsonObject.getString("aucshippackage_packageid")
                }

                if (jsonObject.has("aucshippackage_aucshiporderoocid")) {
                    aucshippackage_aucshiporderoocid = jsonObject.getString("aucshippackage_aucshiporderoocid")
                }

                if (jsonObject.has("totalweight")) {
                    totalweight = jsonObject.getString("totalweight")
                }

                if (jsonObject.has("volumn")) {
                    volumn = jsonObject.getString("volumn")
                }

                if (jsonObject.has("aucshippackage_shipmentno")) {
                    aucshippackage_shipmentno = jsonObject.getString("aucshippackage_shipmentno")
                }

                if (jsonObject.has("aucshippackage_shipmenttime")) {
                    aucshippackage_shipmenttime = jsonObject.getString("aucshippackage_shipmenttime")
                }

                if (jsonObject.has("totalpackagefee")) {
                    totalpackagefee = jsonObject.getString("totalpackagefee")
                }

                if (jsonObject.has("aucshippackage_transportlocal")) {
                    aucshippackage_transportlocal = jsonObject.getString("aucshippackage_transportlocal")
                }

                if (jsonObject.has("aucshippackage_addressid")) {
                    aucshippackage_addressid = jsonObject.getJSONObject("aucshippackage_addressid")
                    address_membername = aucshippackage_addressid.getString("address_membername")
                    address_address = aucshippackage_addressid.getString("address_address")
                    address_mphone = aucshippackage_addressid.getString("address_mphone")
                    address_phone = aucshippackage_addressid.getString("address_phone")
                }

                if (jsonObject.has("aucshippackage_isinsurance")) {
                    aucshippackage_isinsurance = jsonObject.getString("aucshippackage_isinsurance")
                }

                if (jsonObject.has("aucshippackage_hopeshipdate")) {
                    aucshippackage_hopeshipdate = jsonObject.getString("aucshippackage_hopeshipdate")
                }

                if (jsonObject.has("aucshippackage_overseatransport")) {
                    aucshippackage_overseatransport = jsonObject.getString("aucshippackage_overseatransport")
                }

                if (jsonObject.has("transportoverseaUrl")) {
                    transportoverseaUrl = jsonObject.getString("transportoverseaUrl")
                }

                // info is required: without it getJSONArray throws, itemCount stays 0 and infoList
                // stays empty.
                val infoArray = jsonObject.getJSONArray("info")
                itemCount = infoArray.length()
                for (k in 0 until itemCount) {
                    val infoObject = jsonObject.getJSONArray("info").getJSONObject(k)
                    val info = Info(infoObject)
                    infoList.add(info)
                }
            } catch (e: JSONException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Copies each present key into its string field; absent keys leave an empty string.
     */
    class Info(jsonObject: JSONObject) : Serializable {
        var aucshippackageinfo_id: String = ""
        var aucshippackageinfo_aucshippackagepackageid: String = ""
        var aucshippackageinfo_shiporderid: String = ""
        var aucshippackageinfo_itemid: String = ""
        var aucshippackageinfo_title: String = ""
        var aucshippackageinfo_img: String = ""
        var aucshippackageinfo_price: String = ""
        var aucshippackageinfo_quantity: String = ""
        var aucshippackageinfo_createdate: String = ""
        var platform: String = ""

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
            } catch (e: JSONException) {
                Timber.e(e)
            }
        }
    }

    /**
     * isSafeDay is true only beyond 15 days, so 15 gives false and 16 gives true. hasFee needs a
     * fee above 0, and missing keys give 0.
     */
    class InformShipStorageInfo(jsonObject: JSONObject,
                                val days: Int = JsonConvert.optInt(jsonObject, "days", 0),
                                val fee: Int = JsonConvert.optInt(jsonObject, "fee", 0)) : Serializable {
        fun isSafeDay() = days > 15
        fun hasFee() = fee > 0
    }

    /**
     * isShowPayment is true only when show equals 1; a missing show defaults to -1 and so to
     * false. The string fields default to empty.
     */
    class PaymentDetail(jsonObject: JSONObject,
                        val isShowPayment: Boolean = JsonConvert.optInt(jsonObject, "show", -1) == 1,
                        val orderNumber: String = JsonConvert.optString(jsonObject, "order_number", ""),
                        val paymentNumber: String = JsonConvert.optString(jsonObject, "payment_number", ""),
                        val paymentType: String = JsonConvert.optString(jsonObject, "payment_type", ""),
                        val expireTime: String = JsonConvert.optString(jsonObject, "expiretime", "")) : Serializable {

        override fun toString(): String {
            return "isShowPayment: $isShowPayment, orderNumber: $orderNumber, paymentNumber: $paymentNumber, paymentType: $paymentType, expireTime: $expireTime"
        }

        // Time left from the given target time until expireTime (local zone); null if either time can't be parsed.
        fun getRemainingTime(targetTimeByIso8601: String): RemainingTimeDisplay? {
            // expireTime must match this exact pattern, with a space between date and time; an
            // empty or differently shaped value ends the method with null.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val expireDateTime = try {
                LocalDateTime.parse(expireTime, formatter)
            } catch (e: DateTimeParseException) {
                println("Error parsing expireTime: ${e.message}")
                return null
            }
            // The target is tried first as an ISO time with an offset, then as a local ISO time
            // placed in the device's default zone.
            val targetDateTime = try {
                ZonedDateTime.parse(targetTimeByIso8601, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            } catch (e: DateTimeParseException) {
                Timber.e(e)
                try {
                    LocalDateTime.parse(targetTimeByIso8601, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneId.systemDefault())
                } catch (e1: DateTimeParseException) {
                    Timber.e(e1)
                    return null
                }
            }
            // expireTime carries no zone, so it is taken as device-local time. isBefore and
            // Duration.between work on instants, so a target with another offset is still compared
            // correctly.
            val expireZonedDateTime = expireDateTime.atZone(ZoneId.systemDefault())
            // A target past the expiry gives zero remaining with isExpired true. Equal times fall
            // through and give 0 minutes and 0 seconds, not expired.
            if (expireZonedDateTime.isBefore(targetDateTime)) {
                return RemainingTimeDisplay(0L, 0L, true)
            }
            val duration = Duration.between(targetDateTime, expireZonedDateTime)
            // totalMinutes is the whole minutes left and secondsInMinute the leftover seconds: an
            // expiry 90 seconds after the target gives 1 and 30.
            return RemainingTimeDisplay(duration.toMinutes(), duration.seconds % 60, false)
        }

        /**
         * totalMinutes is not capped at 59, so two hours left shows as 120 minutes.
         */
        class RemainingTimeDisplay(val totalMinutes: Long,
                                   val secondsInMinute: Long,
                                   val isExpired: Boolean) : Serializable
    }

    /**
     * Same shape as InformShipStorageInfo, but isSafeDay needs more than 7 days, so 7 gives false
     * and 8 gives true.
     */
    class Step2PayStorageInfo(jsonObject: JSONObject,
                              val days: Int = JsonConvert.optInt(jsonObject, "days", 0),
                              val fee: Int = JsonConvert.optInt(jsonObject, "fee", 0)) : Serializable {
        fun isSafeDay() = days > 7
        fun hasFee() = fee > 0
    }
}
