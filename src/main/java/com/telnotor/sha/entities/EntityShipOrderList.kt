/*
 * Parses a JSON ship-order response into order items, each with its packages and their item
 * details, plus the total page count. The constructor reads data.list into ListItem objects, then
 * calls setGroups so that items whose receive ids fall inside an earlier group's ids share one
 * Group, and finally reads paging.total_page. Groups are the unit of selection: getSelectedItem
 * and getSelectedPackage read each group's isSelected flag, so they reflect the grouping from the
 * last setGroups call. Items can also be looked up by packing id in the flat list, which keeps
 * response order.
 */
package com.telnotor.sha.entities

import com.telnotor.sha.utils.ToolsUtil
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * ListItem and PackageItem are inner classes, so Java serialization of either one also writes the
 * enclosing list; the outer class therefore has to be Serializable too.
 */
class EntityShipOrderList : Serializable {
    /**
     * Flat items in response order; both the grouping and the packing-id lookup read from this
     * list.
     */
    var listItems: ArrayList<ListItem> = ArrayList<ListItem>()
    var total_page: Int = 0
    /**
     * Always rebuilt as a whole by setGroups, never patched item by item.
     */
    var mGroups: ArrayList<Group> = ArrayList<Group>()

    constructor(response: JSONObject) {
        listItems = ArrayList<ListItem>()
        mGroups = ArrayList<Group>()
        // getJSONObject throws JSONException when "data" is absent or not an object, so
        // construction fails. A missing or null "list" only leaves listItems empty.
        val dataObj = response.getJSONObject("data")
        if (dataObj.has("list") && !dataObj.isNull("list")) {
            val listArr = dataObj.getJSONArray("list")
            val length = listArr.length()
            for (i in 0 until length) {
                val jsonObject = listArr.getJSONObject(i)
                listItems.add(ListItem(jsonObject))
            }
        }
        // setGroups clears and rebuilds mGroups from the whole list on every call, so after this
        // loop the groups cover all items; with no items the loop body never runs and mGroups
        // stays empty.
        for (item in listItems) {
            setGroups()
        }
        // Paging is read after the items, so a response without "paging" still throws and no
        // object is produced.
        val pagerObj = response.getJSONObject("paging")
        total_page = pagerObj.getInt("total_page")
    }

    /**
     * Matches by exact string equality and returns a new list in listItems order, empty when
     * nothing matches.
     */
    fun GetItemByPackingId(packingId: String): ArrayList<ListItem> {
        val temp = ArrayList<ListItem>()
        val size = listItems.size
        for (i in 0 until size) {
            if (listItems[i].aucshiporder_packingid == packingId)
                temp.add(listItems[i])
        }
        return temp
    }

    // Groups the items by their receive ids; an item joins the first group that covers its ids
    fun setGroups() {
        // Clearing first keeps repeated calls from adding the same items to groups twice.
        this.mGroups.clear()
        val size = listItems.size
        for (i in 0 until size) {
            // The first item always opens the first group, and its ids become that group's receive
            // ids.
            if (this.mGroups.isEmpty()) {
                this.mGroups.add(Group(listItems[i]))
            } else {
                val size1 = this.mGroups.size
                for (i1 in 0 until size1) {
                    // Example: A has ids [1,2], B has [2] and C has [3]. A opens group 0. B joins
                    // it because [1,2] contains [2]. C fails group 0 and opens group 1. An item
                    // with no receive ids always joins the first group, because containsAll of an
                    // empty list is true.
                    if (this.mGroups[i1].receiveId.containsAll(listItems[i].mReceivedId)) {
                        this.mGroups[i1].Items.add(listItems[i])
                        break
                    } else {
                        // A new group opens only after the last existing group has been checked.
                        // size1 was taken before the add, so the new group is not tested again for
                        // the same item.
                        if (i1 >= this.mGroups.size - 1) {
                            this.mGroups.add(Group(listItems[i]))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns items in group order and, within a group, in the order they joined. Unselected
     * groups add nothing.
     */
    fun getSelectedItem(): ArrayList<ListItem> {
        val result = ArrayList<ListItem>()
        for (group in mGroups) {
            if (group.isSelected) {
                for (item in group.Items) {
                    result.add(item)
                }
            }
        }
        return result
    }

    /**
     * Returns one packing id per selected group, taken from the group's first item. Two selected
     * groups with the same packing id give that id twice.
     */
    fun getSelectedPackage(): ArrayList<String> {
        val result = ArrayList<String>()
        for (group in mGroups) {
            if (group.isSelected) {
                result.add(group.packingId)
            }
        }
        return result
    }

    /**
     * Each scalar field is "" when its key is absent. Image1 is the exception: when "imgs" is
     * present but is not an object, or has no Image1, getJSONObject or getString throws and the
     * item is not built.
     */
    inner class ListItem constructor(
            jsonObject: JSONObject,
            var aucshiporder_id: String = if (jsonObject.has("aucshiporder_id")) jsonObject.getString("aucshiporder_id") else "",
            var aucshiporder_aucorderid: String = if (jsonObject.has("aucshiporder_aucorderid")) jsonObject.getString("aucshiporder_aucorderid") else "",
            var aucshiporder_packingid: String = if (jsonObject.has("aucshiporder_packingid")) jsonObject.getString("aucshiporder_packingid") else "",
            var aucshiporder_wonprice: String = if (jsonObject.has("aucshiporder_wonprice")) jsonObject.getString("aucshiporder_wonprice") else "", var aucshiporder_wonpriceLocal: String = if (jsonObject.has("aucshiporder_wonpriceLocal")) jsonObject.getString("aucshiporder_wonpriceLocal") else "",
            var aucshiporder_receivetimeLocal: String = if (jsonObject.has("aucshiporder_receivetimeLocal")) jsonObject.getString("aucshiporder_receivetimeLocal") else "",
            var aucshiporder_platform_id: String = if (jsonObject.has("aucshiporder_platform_id")) jsonObject.getString("aucshiporder_platform_id") else "",
            var aucorder_title: String = if (jsonObject.has("aucorder_title")) jsonObject.getString("aucorder_title") else "",
            var aucorder_itemid: String = if (jsonObject.has("aucorder_itemid")) jsonObject.getString("aucorder_itemid") else "",
            var Image1: String = if (jsonObject.has("imgs")) jsonObject.getJSONObject("imgs").getString("Image1") else "",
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
            var shipstatusText3: String = if (jsonObject.has("shipstatusText3")) jsonObject.getString("shipstatusText3") else ""
    ) : Serializable {
        // Filled in init. A Group built from this item uses this same list object as its
        // receiveId, so later changes show in both.
        var mReceivedId: ArrayList<String> = ArrayList()
        // Stays true unless a detail entry's s_status reads as the text "null". It is also true
        // for items that have no special service at all.
        var hasSpecialServiceFinished = true
        var hasSpeicalService: Boolean = false

        var packageItems: ArrayList<PackageItem> = ArrayList()
        var packagecnt = "0"
        var itemcnt = "0"

        init {
            // The receive id can come as one value or as an array. Either way it ends up as a list
            // of strings, so grouping can always compare lists.
            if (jsonObject.has("aucshiporder_receiveid")) {
                if (jsonObject.get("aucshiporder_receiveid") is JSONArray) {
                    val array = jsonObject.getJSONArray("aucshiporder_receiveid")
                    val len = array.length()
                    for (i in 0 until len) {
                        mReceivedId.add(array.get(i).toString())
                    }
                } else {
                    mReceivedId.add(jsonObject.getString("aucshiporder_receiveid"))
                }
            }
            // A servicetype_status whose detail array is empty clears the flag again, so only a
            // non-empty detail counts as a special service.
            if (jsonObject.has("servicetype_status")) {
                hasSpeicalService = true
                val listArr = jsonObject.getJSONObject("servicetype_status").getJSONArray("detail")
                if (listArr.length() > 0) {
                    for (i in 0 until listArr.length()) {
                        val jsonObject = listArr.getJSONObject(i)
                        if (jsonObject.getString("s_status") == "null") {
                            hasSpecialServiceFinished = false
                            break
                        }
                    }
                } else {
                    hasSpeicalService = false
                }
            }
            // PackageItem catches its own JSONException, so one malformed package keeps whatever
            // fields it read before the error and does not stop the others.
            if (jsonObject.has("package")) {
                val listArr = jsonObject.getJSONArray("package")
                for (i in 0 until listArr.length()) {
                    val jsonObject = listArr.getJSONObject(i)
                    val item = PackageItem(jsonObject)
                    packageItems.add(item)
                }
            }
            // packagecnt and itemcnt keep the text "0" when their keys are absent.
            if (jsonObject.has("packagecnt")) {
                packagecnt = ToolsUtil.getJsonValue(jsonObject, "packagecnt")
            }
            if (jsonObject.has("itemcnt")) {
                itemcnt = ToolsUtil.getJsonValue(jsonObject, "itemcnt")
            }
        }
    }

    /**
     * Every field starts as "" or empty. Parsing runs in one try block, so fields read before the
     * first JSONException keep their values and the later ones stay at their defaults.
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
         * JSONObject is not Serializable, so this field is left out of serialization. The
         * address_* strings copied from it are the values that survive a round trip.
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
        var infoList: ArrayList<Info> = ArrayList<Info>()
        var itemCount: Int = 0

        init {
            try{
                infoList = ArrayList<Info>()
                if (jsonObject.has("aucshippackage_packageid")) {
                    aucshippackage_packageid = jsonObject.getString("aucshippackage_packageid")
                }
                if (jsonObject.has("aucshippackage_aucshiporderoocid")) {
                    aucshippackage_aucshiporderoocid =
                            jsonObject.getString("aucshippackage_aucshiporderoocid")
                }
                if (jsonObject.has("totalweight")) {
                    totalweight = jsonObject.getString("totalweight")
                }
                if (jsonObject.has("volumn")) {
                    volumn = jsonObject.getString("volumn")
                }
                if (jsonObject.has("aucshippackage_shipmentno")) {
                    aucshippackage_shipmentno =
                            jsonObject.getString("aucshippackage_shipmentno")
                }
                if (jsonObject.has("aucshippackage_shipmenttime")) {
                    aucshippackage_shipmenttime =
                            jsonObject.getString("aucshippackage_shipmenttime")
                }
                if (jsonObject.has("totalpackagefee")) {
                    totalpackagefee = jsonObject.getString("totalpackagefee")
                }
                if (jsonObject.has("aucshippackage_transportlocal")) {
                    aucshippackage_transportlocal =
                            jsonObject.getString("aucshippackage_transportlocal")
                }
                // The four address getString calls throw if any key is missing. Control then jumps
                // to the catch, so the later fields, including info, stay at their defaults.
                if (jsonObject.has("aucshippackage_addressid")) {
                    aucshippackage_addressid =
                            jsonObject.getJSONObject("aucshippackage_addressid")
                    address_membername =
                            aucshippackage_addressid.getString("address_membername")
                    address_address = aucshippackage_addressid.getString("address_address")
                    address_mphone = aucshippackage_addressid.getString("address_mphone")
                    address_phone = aucshippackage_addressid.getString("address_phone")
                }
                if (jsonObject.has("aucshippackage_isinsurance")) {
                    aucshippackage_isinsurance =
                            jsonObject.getString("aucshippackage_isinsurance")
                }
                if (jsonObject.has("aucshippackage_hopeshipdate")) {
                    aucshippackage_hopeshipdate =
                            jsonObject.getString("aucshippackage_hopeshipdate")
                }
                if (jsonObject.has("aucshippackage_overseatransport")) {
                    aucshippackage_overseatransport =
                            jsonObject.getString("aucshippackage_overseatransport")
                }
                if (jsonObject.has("transportoverseaUrl")) {
                    transportoverseaUrl = jsonObject.getString("transportoverseaUrl")
                }
                // "info" must be present. Without it getJSONArray throws, itemCount stays 0 and
                // infoList stays empty.
                itemCount = jsonObject.getJSONArray("info").length()
                for (i in 0 until itemCount) {
                    infoList.add(Info(jsonObject.getJSONArray("info").getJSONObject(i)))
                }
            }catch (e: JSONException){
                e.printStackTrace()
            }
        }
    }

    /**
     * A nested class, not an inner one, so an Info holds no reference to the list that parsed it.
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
            try{
                // Each field is read only when its key exists; if a getString fails, the catch
                // keeps the values read so far.
                if (jsonObject.has("aucshippackageinfo_id")) {
                    aucshippackageinfo_id = jsonObject.getString("aucshippackageinfo_id")
                }
                if (jsonObject.has("aucshippackageinfo_aucshippackagepackageid")) {
                    aucshippackageinfo_aucshippackagepackageid =
                            jsonObject.getString("aucshippackageinfo_aucshippackagepackageid")
                }
                if (jsonObject.has("aucshippackageinfo_shiporderid")) {
                    aucshippackageinfo_shiporderid =
                            jsonObject.getString("aucshippackageinfo_shiporderid")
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
                    aucshippackageinfo_quantity =
                            jsonObject.getString("aucshippackageinfo_quantity")
                }
                if (jsonObject.has("aucshippackageinfo_createdate")) {
                    aucshippackageinfo_createdate =
                            jsonObject.getString("aucshippackageinfo_createdate")
                }
            }catch (e: JSONException){
                e.printStackTrace()
            }
        }
    }

    /**
     * A group takes its packing id, receive ids and weight from the first item only; items that
     * join later add to Items without changing these fields.
     */
    class Group(item: ListItem) : Serializable {
        var isSelected: Boolean = false
        var packingId: String = ""
        var receiveId: ArrayList<String> = ArrayList()
        var Items: ArrayList<ListItem> = ArrayList()
        var weight: Double = 0.toDouble()

        init {
            Items.add(item)
            this.packingId = item.aucshiporder_packingid
            // This is the item's own list object, not a copy, so the group's ids change along with
            // the first item's mReceivedId.
            this.receiveId = item.mReceivedId
            // The weight falls back to 0.0 when the text is not a number: "1.5" gives 1.5, while
            // "" or "kg" gives 0.0.
            this.weight = item.aucshiporder_weight.toDoubleOrNull() ?: 0.toDouble()
        }
    }
}
