/*
 * Turns one server JSON reply about auction shipping orders into lists and strings the app can
 * read directly. Everything happens in the constructor, which reads the "data" object once: the
 * amount due, then the "list" rows, the service status rows, the balances in "common" and the
 * service type rows. Each row is handed to an inner class whose parameter defaults read fields
 * from that row's own JSONObject. The classes are inner so ServiceTypeStatus can use the outer
 * context for localized status text. A missing "data" or "common" object makes org.json throw out
 * of the constructor.
 */
package com.telnotor.sha.entities

import android.content.Context
import com.telnotor.sha.R
import com.telnotor.sha.utils.ToolsUtil
import org.json.JSONArray
import org.json.JSONObject

class EntityGetMyShipOrderByAuctionId(var context: Context, response: JSONObject) {

    /**
     * Each list keeps the same order as its JSON array and stays empty when its key is absent.
     */
    var listItems = ArrayList<ListItem>()
    var mServiceTypeStatusList = ArrayList<ServiceTypeStatus>()
    var mServiceTypeList = ArrayList<ServiceType>()
    /**
     * These three strings stay "" only when their keys are missing, and the two balances can be
     * empty only if reading "common" throws.
     */
    var step1shouldpay = ""
    var member_rewardbalance = ""
    var member_accountbalance = ""

    init {
        // Nothing here catches JSONException, so a reply without a "data" object fails the whole
        // construction.
        val jsonObject = response.getJSONObject("data")

        step1shouldpay = if (jsonObject.has("step1shouldpay")) jsonObject.getString("step1shouldpay") else ""

        if (jsonObject.has("list")) {
            val jsonArray = jsonObject.getJSONArray("list")
            for (i in 0 until jsonArray.length()) {
                val cur = jsonArray.getJSONObject(i)
                listItems.add(ListItem(cur))
            }
        }
        if (jsonObject.has("servicetype_status")) {
            val serviceTypeStatusArr = jsonObject.getJSONArray("servicetype_status")
            for (i in 0 until serviceTypeStatusArr.length()) {
                val cur = serviceTypeStatusArr.getJSONObject(i)
                mServiceTypeStatusList.add(ServiceTypeStatus(cur))
            }
        }
        // Unlike the optional keys around it, "common" and both balance keys are required. If any
        // is missing, getJSONObject or getString throws, and the lists already filled are lost
        // with the failed object.
        val commonObj = jsonObject.getJSONObject("common")
        member_rewardbalance = commonObj.getString("member_rewardbalance")
        member_accountbalance = commonObj.getString("member_accountbalance")
        // The extra isNull check lets an explicit JSON null skip the loop, because getJSONArray
        // throws when the value is null.
        if (jsonObject.has("servicetype") && !jsonObject.isNull("servicetype")) {
            val serviceTypeArr = jsonObject.getJSONArray("servicetype")
            for (i in 0 until serviceTypeArr.length()) {
                val cur = serviceTypeArr.getJSONObject(i)
                mServiceTypeList.add(ServiceType(cur))
            }
        }

    }

    /**
     * One order row. Most missing keys default to "", but the service fee defaults to "0". The
     * reward drops every ".00", so "150.00" becomes "150" while "150.50" is kept. Pay delay is
     * true only when getInt returns exactly 1.
     */
    inner class ListItem(
        jsonObject: JSONObject,
        var aucshiporder_id: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporder_id"),
        var aucshiporder_packingid: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporder_packingid"),
        var aucshiporder_platform: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporder_platform"),
        var aucorder_itemid: String = ToolsUtil.getJsonValue(jsonObject, "aucorder_itemid"),
        var aucshiporder_wonprice: String = if (jsonObject.has("aucshiporder_wonprice")) jsonObject.getString("aucshiporder_wonprice") else "",
        var aucshiporder_servicefee: String = if (jsonObject.has("aucshiporder_servicefee"))  jsonObject.getString("aucshiporder_servicefee") else "0",
        var aucshiporder_discount_servicefee: String = ToolsUtil.getJsonValue(jsonObject, "aucshiporder_discount_servicefee"),
        var aucorder_quantity: String =  if (jsonObject.has("aucorder_quantity"))  jsonObject.getString("aucorder_quantity") else "",
        var aucshiporder_exchangerate: String =  if (jsonObject.has("aucshiporder_exchangerate"))  jsonObject.getString("aucshiporder_exchangerate") else "",
        var aucshiporder_reward: String =  if (jsonObject.has("aucshiporder_reward"))  jsonObject.getString("aucshiporder_reward").replace(".00","") else "",
        var aucshiporder_wonpriceLocal: String =  if (jsonObject.has("aucshiporder_wonpriceLocal"))  jsonObject.getString("aucshiporder_wonpriceLocal") else "",
        var aucshiporder_paydelay: Boolean = if (jsonObject.has("aucshiporder_paydelay")) jsonObject.getInt("aucshiporder_paydelay") == 1 else false,
        var aucshiporder_platform_id: String =  if (jsonObject.has("aucshiporder_platform_id"))  jsonObject.getString("aucshiporder_platform_id") else "",
        var aucshiporder_currency: String =  if (jsonObject.has("aucshiporder_currency"))  jsonObject.getString("aucshiporder_currency") else "",
        var aucorder_title: String =  if (jsonObject.has("aucorder_title"))  jsonObject.getString("aucorder_title") else "",
        var Image1: String = if (jsonObject.has("imgs")) jsonObject.getJSONObject("imgs").getString("Image1") else "",
        var aucorder_wontimeLocal: String =  if (jsonObject.has("aucorder_wontimeLocal"))  jsonObject.getString("aucorder_wontimeLocal") else ""
    )

    /**
     * One service status row. s_status_text is accepted as a parameter, but init always overwrites
     * it.
     */
    inner class ServiceTypeStatus(
        jsonObject: JSONObject,
        var shiporderid: String = if (jsonObject.has("shiporderid")) jsonObject.getString("shiporderid") else "",
        var serviceid: String = if (jsonObject.has("serviceid")) jsonObject.getString("serviceid") else "",
        var note: String = if (jsonObject.has("note")) jsonObject.getString("note") else "",
        var servicetype_wms_id: String = if (jsonObject.has("servicetype_wms_id")) jsonObject.getString("servicetype_wms_id") else "",
        var servicetype_name: String = if (jsonObject.has("servicetype_name")) jsonObject.getString("servicetype_name") else "",
        var s_status: String = ToolsUtil.getJsonValue(jsonObject, "s_status"),
        var s_status_text: String = "",
        var apptext: String = if (jsonObject.has("apptext")) jsonObject.getString("apptext") else ""
    ) {

        var img = ArrayList<String>()

        init {
            // isNull is true both for a missing key and for an explicit null, so either case gets
            // the null-status text.
            if (jsonObject.isNull("s_status")) {
                s_status_text = context.getString(R.string.service_type_status_null)
            } else {
                // The status code maps to a string resource: "0", "1" and "-1" each have one, and
                // any other code, such as "2", leaves the text empty.
                when (jsonObject.getString("s_status")) {
                    "0" -> {
                        s_status_text = context.getString(R.string.service_type_status_0)
                    }
                    "1" -> {
                        s_status_text = context.getString(R.string.service_type_status_1)
                    }
                    "-1" -> {
                        s_status_text = context.getString(R.string.service_type_status_failure)
                    }
                    else -> {
                        s_status_text = ""
                    }
                }
            }
            if (jsonObject.has("img")) {
                // This local shadows the row object with the nested "img" object. Its "pics" value
                // is a JSON array stored as a string, so it is parsed a second time with
                // JSONArray(String), which throws if the text is not a valid array.
                val jsonObject = jsonObject.getJSONObject("img")
                val pics = JSONArray(jsonObject.getString("pics"))
                // The list is created with the array's length as its initial capacity. add(i, …)
                // still appends in order, because i always equals the current size.
                img = ArrayList(pics.length())

                // Links without an "http:" or "https:" prefix get "http:" added
                for (i in 0 until pics.length()) {
                    if (pics[i].toString().startsWith("http:") || pics[i].toString().startsWith("https:")) {
                        img.add(i, pics[i].toString())
                    } else {
                        img.add(i, "http:" + pics[i].toString())
                    }
                }
            }



        }


    }

    /**
     * One available service type, built from the row's fields with "" for each missing key.
     */
    inner class ServiceType(
        jsonObject: JSONObject,
        var servicetype_id: String = if (jsonObject.has("servicetype_id")) jsonObject.getString("servicetype_id") else "",
        var servicetype_wms_id: String = if (jsonObject.has("servicetype_wms_id")) jsonObject.getString("servicetype_wms_id") else "",
        var service_wms_type: String = if (jsonObject.has("service_wms_type")) jsonObject.getString("service_wms_type") else "",
        var servicetype_name: String = if (jsonObject.has("servicetype_name")) jsonObject.getString("servicetype_name") else "",
        var servicetype_description: String = if (jsonObject.has("servicetype_description")) jsonObject.getString("servicetype_description") else "",
        var servicetype_exchangeratecountry: String = if (jsonObject.has("servicetype_exchangeratecountry")) jsonObject.getString("servicetype_exchangeratecountry") else "",
        var servicetype_price: String = if (jsonObject.has("servicetype_price")) jsonObject.getString("servicetype_price") else ""
    ) {

        init {
            // Only the description has the literal text "null" turned into an empty string; the
            // other fields keep that text as it is.
            if (servicetype_description.equals("null")) servicetype_description = ""
        }
    }
}
