/*
 * Part of the backend stand-in (BackendStandIn.kt): ship orders from the warehouse abroad, their
 * boxes, fees, second payment and tracking.
 */
package com.telnotor.sha.stub.backend

import com.telnotor.sha.stub.backend.Store.Companion.fmt

@Suppress("UNCHECKED_CAST")
class HandlersShipping(private val standIn: BackendStandIn, private val h: Handlers, private val o: HandlersOrders) {
    private val store get() = standIn.store

    private fun Map<String, Any?>.s(key: String): String = this[key]?.toString()?.removeSuffix(".0") ?: ""
    private fun Map<String, Any?>.d(key: String): Double = s(key).toDoubleOrNull() ?: 0.0

    /** A fee in whole yen, as the second payment screen reads the box fees (toInt). */
    private fun yen(amount: Double) = mapOf("currency" to "JPY", "fee" to Math.round(amount).toString())

    private fun shipFee(type: Map<String, Any?>, weight: Double) = type.d("price") * maxOf(1.0, kotlin.math.ceil(weight))

    /** Each step reached with the time it was reached, in ISO 8601 with its zone (as ToolsUtil.formatTimeString reads it). */
    private fun trace(order: Map<String, Any?>): List<Map<String, Any?>> {
        val steps = listOf(Triple("6", "Received at the warehouse", "aucshiporder_receivetime"), Triple("7", "Shipping requested", "aucshiporder_informtimeLocal"),
            Triple("9", "Paid, packing", "aucshippackage_secconfirmtime"), Triple("10", "Shipped", "aucshippackage_shipmenttime"), Triple("11", "Delivered", "aucshiporder_updatedateLocal"))
        val status = order.s("aucshiporder_status").toIntOrNull() ?: 0
        val local = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
        val iso = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US)
        return steps.filter { it.first.toInt() <= status }.map { (_, step, key) ->
            mapOf("Step" to step, "Time" to (runCatching { iso.format(local.parse(order.s(key))) }.getOrNull() ?: ""))
        }.reversed()
    }

    /** The third-party insurance's rate: the ship-order list and the second payment give it in percent. */
    private val insuranceRate = 0.03

    /** Whether the third-party cover the request chose is on: unless the last type the app sent for the box is not THIRD_PARTY. */
    private fun covered(rows: List<Record>) = rows.first().s("insuranceType") == "1" && rows.first()["insurance_off"] != true

    /** The cover's fee, as the second payment estimates it (the insured amount at the rate, rounded up). */
    private fun insuranceFee(rows: List<Record>) = if (covered(rows)) kotlin.math.ceil(rows.first().d("insurance") * insuranceRate) else 0.0

    /** A ship order as the ship-order lists read it: the won price in whole yen with thousands commas, its shipment's counts. */
    private fun listRow(m: Member, row: Record): Map<String, Any?> {
        val group = m.shipOrders.filter { row.s("aucshiporder_oocid").isNotEmpty() && it["aucshiporder_oocid"] == row["aucshiporder_oocid"] }.ifEmpty { listOf(row) }
        return row + mapOf("aucshiporder_wonprice" to String.format(java.util.Locale.US, "%,d", Math.round(row.d("aucshiporder_wonprice"))),
            "ptotal" to group.size.toString(), "itemcnt" to group.size.toString(), "packagecnt" to group.mapNotNull { it["box"] }.distinct().size.toString())
    }

    fun routes(r: MutableMap<String, (Call) -> Reply>) = r.apply {
        put("shiporder/getMyShipOrderList") { c ->
            val type = c.required("type")
            var rows = c.member.shipOrders.filter { it["aucshiporder_status"] == type && it["hidden"] != true }
            if (c.str("sort").endsWith("DESC", ignoreCase = true)) rows = rows.reversed()
            Reply.ok(mapOf("list" to h.pageOf(rows.map { listRow(c.member, it) }, c.int("page", 1), c.int("limit", 20)), "insurance_rate" to fmt(insuranceRate * 100), "total" to rows.size))
        }
        put("shiporder/getMyShipOrder") { c ->
            val m = c.member
            val key = c.str("aucshiporder_oocid").ifEmpty { c.str("aucshiporder_packingid") }.ifEmpty { c.required("auctionid") }
            val rows = m.shipOrders.filter { it["aucshiporder_oocid"] == key }.ifEmpty { listOf(o.shipOrderOf(m, key)) }
            Reply.ok(linkedMapOf("list" to rows, "package" to rows.groupBy { it.s("aucshiporder_oocid") }.map { (ooc, items) ->
                val shipCode = (items.first()["box"] as? Map<String, Any?>)?.s("shipCode") ?: ""
                mapOf("aucshippackage_aucshiporderoocid" to ooc, "aucshippackage_packageid" to ooc, "aucshippackage_shipmentno" to items.first().s("aucshippackage_shipmentno"),
                    "aucshippackage_weight" to fmt(items.sumOf { it.d("aucshiporder_weight") }), "aucshippackage_transportlocal" to shipCode,
                    "aucshippackage_transportlocalText" to (h.catalogueList("ship_types").firstOrNull { it.s("shiptypecode") == shipCode }?.s("shiptypename") ?: ""),
                    "info" to items.map { mapOf("aucshippackageinfo_id" to it["aucshiporder_id"], "aucshippackageinfo_aucshippackagepackageid" to ooc,
                        "aucshippackageinfo_shiporderid" to it["aucshiporder_id"], "aucshippackageinfo_itemid" to it["aucorder_itemid"], "aucshippackageinfo_title" to it["aucorder_title"],
                        "aucshippackageinfo_img" to (it["imgs"] as? Map<*, *>)?.get("Image1"), "aucshippackageinfo_price" to it["aucshiporder_wonprice"], "aucshippackageinfo_quantity" to it["aucorder_quantity"]) })
            }, "common" to mapOf("member_accountbalance" to fmt(m.balance)),
                "fine" to mapOf("totalStorageFine" to "0", "delayDaysOfStep2Pay" to "0"), "platform" to mapOf("id" to "P0001"), "WeightTotal" to fmt(rows.sumOf { it.d("aucshiporder_weight") }), "isCCL" to false))
        }
        put("shiporder/getMyShipOrderByAuctionId") { c -> Reply.ok(o.shipOrderOf(c.member, c.required("auctionid"))) }
        put("shiporder/getOrderDetailByPackingId") { c ->
            val m = c.member
            Reply.ok(o.orderDetailOf(m, c.list("packingIds").ifEmpty { throw BadInput("400001", "packingIds is required") }))
        }
        put("shiporder/getOrderDetailByOOCId") { c ->
            val m = c.member
            val rows = o.groupOf(m, c.required("oocId"))
            val products = rows.sumOf { it.d("aucshiporder_wonprice") }
            val boxFee = rows.sumOf { it.d("box_fee") }
            // the box section's fees, as the fee details list them: the freight (in a section of its own under customs clearance, "7") and the cover
            val boxesFee = (if (rows.first().s("aucshiporder_receivertransportoversea") == "7") 0.0 else boxFee) + insuranceFee(rows)
            Reply.ok(linkedMapOf(
                "boxes" to rows.mapNotNull { it["box"] }.distinct().map { box(it as Map<String, Any?>, rows) },
                "products" to rows.map { mapOf("productName" to it["aucorder_title"], "productImage" to (it["imgs"] as? Map<*, *>)?.get("Image1"),
                    "productFee" to it["aucshiporder_wonprice"], "productFeeLocal" to it["aucshiporder_wonpriceLocal"], "itemId" to it["aucorder_itemid"],
                    "qty" to "1", "spec" to "", "memo" to "", "csMemo" to "", "aucshiporderId" to it["aucshiporder_id"], "packingid" to it["aucshiporder_packingid"],
                    "platformId" to it["aucshiporder_platform_id"]) },
                "informInfo" to emptyMap<String, Any?>(), "insurancetype" to (rows.first()["insuranceType"] ?: "0"), "insurance" to (rows.first()["insurance"] ?: "0"),
                "insurancerate" to fmt(insuranceRate * 100),
                "productFeeInfo" to o.productFeeInfoOf(products, products * serviceFeeRate, boxFee, rows.sumOf { it.d("first_paid") }),
                "boxFeeInfo" to listOf("totalCustomDeclaration", "totalPackageFee", "totalStrengthenPackageFee", "totalAlcoholStrengthenPackageFee",
                    "totalInternationalShipFee", "totalLocalShipFee", "totalInsuranceFee", "totalWmsBoxesFee", "totalLocalBoxesFee")
                    .associateWith { yen(mapOf("totalInternationalShipFee" to boxFee, "totalInsuranceFee" to insuranceFee(rows), "totalWmsBoxesFee" to boxesFee)[it] ?: 0.0) } +
                    mapOf("boxesShouldPay" to yen(boxFee + insuranceFee(rows))),
                "myAccount" to mapOf("accountbalance" to fmt(m.balance), "rewardbalance" to fmt(m.reward)),
                "coupon" to o.paymentCouponsOf(m, h.localOf(rows.sumOf { it.d("secpay_amount") }).toDouble()), "boxusedcoupon" to emptyList<Any>(),
                "averageExchangeRate" to h.jpyRateOf(), "totalSecondPayShouldPay" to h.localOf(rows.sumOf { it.d("secpay_amount") })
            ))
        }
        put("shiporder/setInformShip") { c ->
            val m = c.member
            val ids = c.required("aucshiporder_ids").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            val rows = ids.map { o.shipOrderOf(m, it) }
            if (rows.any { it["aucshiporder_status"] != "6" }) throw BadInput("SHP0000001", "Only orders at the warehouse can be sent")
            if (c.str("send_countryid").isEmpty()) throw BadInput("400001", "send_countryid is required")
            val ooc = "OOC" + store.nextId()
            rows.forEach {
                it["aucshiporder_status"] = "7"; it["aucshiporder_oocid"] = ooc; it["aucshiporder_mmsmemo"] = c.str("aucshiporder_mmsmemo")
                it["aucshiporder_enhancecharge"] = c.str("aucshiporder_enhancecharge"); it["send_countryid"] = c.str("send_countryid")
                it["aucshiporder_receivertransportoversea"] = c.str("aucshiporder_receivertransportoversea")
                it["insurance"] = c.str("insurance"); it["insuranceType"] = c.str("insuranceType")
                it["aucshiporder_informtimeLocal"] = store.now()
            }
            Reply.ok(mapOf("aucshiporder_oocid" to ooc))
        }
        put("shiporder/hideByAucShipOrder") { c ->
            val m = c.member
            // the closed-case list sends its shipments' ids
            c.list("orderIds").ifEmpty { throw BadInput("400001", "orderIds is required") }.forEach { id ->
                m.shipOrders.filter { it["aucshiporder_oocid"] == id }.ifEmpty { listOf(o.shipOrderOf(m, id)) }.forEach { it["hidden"] = true } }
            Reply.ok()
        }
        put("shiporder/updateShipOrder") { c ->
            val rows = o.groupOf(c.member, c.required("aucshiporder_oocid"))
            if (rows.any { it["aucshiporder_status"] != "10" }) throw BadInput("SHP0000002", "Not shipped yet")
            rows.forEach { it["aucshiporder_status"] = "11"; it["aucshiporder_updatedateLocal"] = store.now() }
            Reply.ok()
        }
        put("shiporder/backReceived") { c ->
            val rows = o.groupOf(c.member, c.required("oocid"))
            if (rows.any { it["aucshiporder_status"] != "7" }) throw BadInput("SHP0000003", "Can't go back any more")
            rows.forEach { it["aucshiporder_status"] = "6"; it["aucshiporder_oocid"] = "" }
            Reply.ok()
        }
        put("shiporder/getShipOrderTransferWay") {
            Reply.ok(mapOf("deliver_way" to h.catalogueList("ship_types").mapIndexed { i, t ->
                mapOf("id" to (i + 1).toString(), "text" to t.s("shiptypename"), "desc" to "${t.s("min_days")}-${t.s("max_days")} days", "is_default" to if (i == 0) 1 else 0)
            }))
        }
        put("shiporder/getShipFeeByAddressId") { c ->
            val m = c.member
            val rows = o.groupOf(m, c.required("oocId"))
            h.findOf(m.addresses, "address_id", c.required("addressId"), "address")
            val weight = rows.sumOf { it.d("aucshiporder_weight") }
            val fees = h.catalogueList("ship_types").map { t ->
                val price = shipFee(t, weight)
                mapOf("price" to fmt(price), "oriprice" to fmt(price), "shiptype" to t.s("shiptypecode"), "shiptypecode" to t.s("shiptypecode"),
                    "shiptypename" to t.s("shiptypename"), "currency" to "JPY", "min_days" to t.s("min_days"), "max_days" to t.s("max_days"),
                    "insurance" to "1", "discounttype" to "0", "discount" to "0", "canmemo" to "1")
            }
            Reply.ok(listOf(mapOf("feeInfo" to mapOf("fee" to fees, "expressfee" to "0", "expressfeecurrency" to "JPY"),
                "feeAdjustmentDate" to emptyList<Any>())))
        }
        put("shiporder/setBoxShippingInfo") { c ->
            val m = c.member
            val rows = o.groupOf(m, c.required("oocId"))
            val address = h.findOf(m.addresses, "address_id", c.required("addressId"), "address")
            // without a ship code the box keeps the one it was given before
            val shipCode = c.str("shipCode").ifEmpty { (rows.first()["box"] as? Map<String, Any?>)?.s("shipCode") ?: "" }
            val type = h.catalogueList("ship_types").firstOrNull { it.s("shiptypecode") == shipCode } ?: throw BadInput("400003", "Unknown ship type")
            val weight = rows.sumOf { it.d("aucshiporder_weight") }
            val fee = shipFee(type, weight)
            // The third-party cover, when the app sends a type (the second payment's Add or No; No for a box sent outside China, which it
            // doesn't cover), with the insured amount; the request's type stays. The route page sends none to China, and its isInsurance
            // is the postal cover's choice ("0" where it offers none).
            c.str("insuranceType").ifEmpty { null }?.let { t -> rows.forEach { it["insurance_off"] = t != "1"; it["insurance"] = c.str("insurancePrice") } }
            val box = mapOf("id" to c.str("id"), "quotationId" to c.str("quotationId"), "shipCode" to type.s("shiptypecode"),
                "address" to address, "isInsurance" to c.str("isInsurance"), "hopeShipDate" to c.str("hopeShipDate"), "shipMemo" to c.str("shipMemo"), "fee" to fmt(fee))
            rows.forEachIndexed { i, it ->
                it["box"] = box; it["box_fee"] = if (i == 0) fee else 0.0
                it["secpay_amount"] = if (i == 0) fee + insuranceFee(rows) else 0.0; it["aucshiporder_status"] = "8"; it.putIfAbsent("aucshippackage_secinformtime", store.now())
            }
            Reply.ok()
        }
        put("shiporder/setSecPayConfirm") { c ->
            val m = c.member
            val rows = o.groupOf(m, c.str("aucshiporder_oocid").ifEmpty { throw BadInput("400001", "aucshiporder_oocid is required") })
            if (rows.any { it["aucshiporder_status"] != "8" }) throw BadInput("SHP0000004", "No second payment due")
            // the box fees are in yen; the member pays them in RMB, as the second payment shows its total
            val amount = h.localOf(rows.sumOf { it.d("secpay_amount") }).toDouble()
            val discount = o.couponDiscountOf(m, c.str("couponId"), amount)
            // the second payment's account-balance path (a third party pays through money/orderPayment)
            val payment = h.payOf(m, "SECOND_PAY", maxOf(0.0, amount - discount), "balance") { rows.forEach { it["aucshiporder_status"] = "9"; it["aucshippackage_secconfirmtime"] = store.now() } }
            rows.forEach { it["payment_detail"] = h.paymentDetailOf(payment) }
            Reply.ok(payment)
        }
        put("shiporder/getInsuranceFeeMulti") { c ->
            val insured = c.list("is_insurance"); val customs = c.list("customs")
            Reply.ok(insured.indices.map { i -> fmt(if (insured[i] == "1") (customs.getOrNull(i)?.toDoubleOrNull() ?: 0.0) * insuranceRate else 0.0) })
        }
        put("shiporder/getQuoteList") { c ->
            val rows = o.groupOf(c.member, c.required("oocid"))
            Reply.ok(mapOf("list" to rows.mapNotNull { it["quote"] }.distinct()))
        }
        put("shiporder/createQuote") { c ->
            val m = c.member
            val address = h.findOf(m.addresses, "address_id", c.required("address_id"), "address")
            val rows = m.shipOrders.filter { it["aucshiporder_status"] == "7" }.ifEmpty { throw BadInput("SHP0000005", "Nothing to quote") }
            val type = h.catalogueList("ship_types").first()
            val quote = linkedMapOf("quote_id" to store.nextId(), "quote_type" to "1", "quote_boxno" to c.required("box_no"),
                "quote_addressid" to address["address_id"], "quote_country" to address["address_country"], "quote_forwardcode" to type.s("shiptypecode"),
                "quote_forwarder_name" to type.s("shiptypename"), "quote_min_day" to type.s("min_days"), "quote_max_day" to type.s("max_days"),
                "quote_price" to fmt(shipFee(type, rows.sumOf { it.d("aucshiporder_weight") })), "quote_status" to "1", "quote_currency" to "JPY",
                "full_address" to address["address_address"], "recipient" to address["address_membername"], "phone" to address["address_phone"],
                "cellphone" to address["address_mphone"], "country_id" to address["address_country"], "quote_createdate" to store.now())
            rows.forEach { it["quote"] = quote }
            Reply.ok(quote)
        }
        put("shiporder/updatePackageCustoms") { c ->
            val rows = o.groupOf(c.member, c.required("oocId"))
            // one value per product of the box, comma-separated in the order of packageinfoid
            val ids = c.required("packageinfoid").split(','); val insurance = c.str("insurance").split(',')
            val customs = c.required("customs").split(',').map { it.trim().toDoubleOrNull() ?: throw BadInput("400004", "customs is not a number") }
            if (customs.size != ids.size) throw BadInput("400004", "One customs value per product")
            ids.forEachIndexed { i, id ->
                val row = rows.firstOrNull { it["aucshiporder_id"] == id.trim() } ?: throw BadInput("400002", "No such product in this shipment: $id")
                row["customs"] = fmt(customs[i]); row["insurance_fee"] = insurance.getOrElse(i) { "" }
            }
            rows.forEach { it["packageCustoms"] = c.str("packageCustoms") }
            Reply.ok()
        }
        put("shiporder/getCustomerPoint") { c ->
            val rows = o.groupOf(c.member, c.required("aucshiporder_oocid"))
            val point = c.int("point")
            if (point !in 1..5) throw BadInput("400004", "point must be 1-5")
            rows.forEach { it["is_customerposint"] = "1"; it["customer_point"] = point; it["customer_comment"] = c.str("comment") }
            Reply.ok()
        }
        put("shiporder/changeSpecialService") { c ->
            val order = o.shipOrderOf(c.member, c.required("aucShipOrderId"))
            val known = h.catalogueList("special_services").map { it.s("id") }
            val ids = c.list("serviceIds")
            if (ids.any { it !in known }) throw BadInput("400003", "Unknown service")
            order["services"] = ids; order["services_note"] = c.str("note")
            // a service just ordered is pending: its status null until the warehouse has dealt with it
            order["servicetype_status"] = mapOf("detail" to ids.map { mapOf("serviceid" to it, "s_status" to null) })
            Reply.ok()
        }
        put("shiporder/getSupportedService") { c ->
            c.required("platform_id")
            Reply.ok(mapOf("service_types" to h.catalogueList("special_services").associateBy { it.s("id") }))
        }
        put("shiporder/getWithOption") { c ->
            val order = o.shipOrderOf(c.member, c.required("aucshiporder_id"))
            val ids = order["services"] as? List<*> ?: emptyList<Any?>()
            val status = ((order["servicetype_status"] as? Map<*, *>)?.get("detail") as? List<Map<*, *>>)?.associate { it["serviceid"] to it["s_status"] } ?: emptyMap()
            Reply.ok(h.catalogueList("special_services").filter { it.s("id") in ids }.map {
                mapOf("shiporderid" to order["aucshiporder_id"], "serviceid" to it.s("id"), "note" to order["services_note"], "pmemo" to "",
                    "pics" to emptyList<Any>(), "wmsOptionId" to it.s("wms_id"), "s_status" to status[it.s("id")], "s_num" to "1", "price" to it.s("price"),
                    "servicetype_name" to it.s("name"), "servicetype_wms_id" to it.s("wms_id"), "servicetype_exchangeratecountry" to "JP", "lang" to "zh")
            })
        }
        put("shiporder/getTraceShipment") { c ->
            val m = c.member
            val order = m.shipOrders.firstOrNull { it["aucshiporder_oocid"] == c.str("expressId") || it["aucshippackage_shipmentno"] == c.str("expressId") || it["aucshiporder_id"] == c.str("expressId") }
                ?: throw BadInput("SHP0000006", "No such shipment")
            // the tracking screen's states: 10 waiting for pickup, 1 in transit, 50 received
            Reply.ok(mapOf("State" to (mapOf("10" to "1", "11" to "50")[order.s("aucshiporder_status")] ?: "10"), "Traces" to trace(order)))
        }
        put("shiporder/getShippingOnCalculateCost") { c ->
            val cm = if (c.str("unitType") == "i") 2.54 else 1.0
            val volumeWeight = c.double("depth") * cm * c.double("width") * cm * c.double("height") * cm / 6000
            val weight = maxOf(c.double("weight") * (if (c.str("unitType") == "i") 0.4536 else 1.0), volumeWeight)
            if (weight <= 0) throw BadInput("400004", "Weight must be above 0")
            val fee = c.double("price") * serviceFeeRate
            // The parts in yen; the totals and each route's fee in RMB at the rate, as the app adds them up
            // (second payment: its own fees, none here, plus the chosen route's).
            val ships = h.catalogueList("ship_types").map { t -> mapOf("title" to t.s("shiptypename"), "num" to h.localOf(shipFee(t, weight)), "currency" to "CNY") }
            Reply.ok(linkedMapOf(
                "rate" to mapOf("title" to "Exchange rate (RMB per JPY)", "num" to (standIn.catalogue["exchange_rate"] as Map<String, Any?>)["JPY"], "currency" to "CNY"),
                "1st" to mapOf("title" to "First payment", "total" to mapOf("num" to h.localOf(c.double("price") + c.double("shipFee") + fee), "currency" to "CNY"),
                    "detail" to listOf(mapOf("title" to "Price", "num" to fmt(c.double("price")), "currency" to "JPY"),
                        mapOf("title" to "Japan shipping", "num" to fmt(c.double("shipFee")), "currency" to "JPY"),
                        mapOf("title" to "Service fee", "num" to fmt(fee), "currency" to "JPY"))),
                "2nd" to mapOf("title" to "Second payment", "total" to mapOf("num" to "0.00", "currency" to "CNY"),
                    "detail" to mapOf("CNY" to mapOf("item" to emptyList<Any>()))),
                "ship" to mapOf("title" to "Shipping", "currency" to "CNY", "detail" to ships)
            ))
        }
    }

    private val serviceFeeRate = 0.05

    /** A box as the second-payment page reads it (EntityGetOrderDetailByOOCId.Boxes). */
    private fun box(box: Map<String, Any?>, rows: List<Record>): Map<String, Any?> {
        val address = box["address"] as? Map<String, Any?> ?: emptyMap()
        return linkedMapOf("packageId" to box.s("id"), "shipType" to box.s("shipCode"), "shipMemo" to box.s("shipMemo"), "shipNo" to "",
            "boxWeight" to fmt(rows.sumOf { it.d("aucshiporder_weight") }), "customDeclarationFee" to Math.round(rows.sumOf { it.d("customs") }).toString(), "isStrengthenPackage" to "0",
            "isInsurance" to if (rows.first().s("insuranceType") == "1") (if (covered(rows)) "1" else "0") else box.s("isInsurance"), "boxPackageFee" to "0", "strengthenPackageFee" to "0", "alcoholStrengthenPackageFee" to "0",
            "internationalShipFee" to box.s("fee"), "localShipFee" to "0", "insuranceFee" to fmt(insuranceFee(rows)), "hopeShipDate" to box.s("hopeShipDate"),
            "volume" to "0", "shipDeliveryType" to box.s("shipCode"),
            "userAddressInfo" to mapOf("userName" to address.s("address_membername"), "address" to address.s("address_address"),
                "countryId" to address.s("address_country"), "phone" to address.s("address_mphone"), "identityCard" to "", "addressId" to address.s("address_id")),
            "products" to rows.map { mapOf("id" to it["aucshiporder_id"], "shipOrderId" to it["aucshiporder_id"], "name" to it["aucorder_title"], "itemId" to it["aucorder_itemid"],
                "platformId" to it["aucshiporder_platform_id"], "img" to (it["imgs"] as? Map<*, *>)?.get("Image1"), "qty" to it.s("aucorder_quantity"),
                "price" to it["aucshiporder_wonprice"], "priceLocal" to it["aucshiporder_wonpriceLocal"],
                "customDeclarationFee" to fmt(it.d("customs")), "totalCustomDeclarationFee" to fmt(it.d("customs") * it.d("aucorder_quantity"))) })
    }
}
