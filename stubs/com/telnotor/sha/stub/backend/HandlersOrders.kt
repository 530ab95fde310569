/*
 * Part of the backend stand-in (BackendStandIn.kt): bidding, money, messages, the purchasing
 * agent's cart and orders, and ship orders. Ship orders go 6 received at the warehouse -> 7 ship
 * informed -> 8 second payment due -> 9 ready to ship (once paid) -> 10 shipped -> 11 finished.
 */
package com.telnotor.sha.stub.backend

import com.telnotor.sha.stub.backend.Store.Companion.fmt

class HandlersOrders(private val standIn: BackendStandIn, private val h: Handlers) {
    private val store get() = standIn.store

    private fun Map<String, Any?>.s(key: String): String = when (val v = this[key]) {
        null -> ""
        is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
        else -> v.toString()
    }
    private fun Map<String, Any?>.d(key: String): Double = s(key).toDoubleOrNull() ?: 0.0

    private val serviceFeeRate = 0.05

    /**
     * The fee table first and second payments read: each entry {currency, fee}. The products in yen and in RMB;
     * the service fee, the first payment and what was [paid] of it in RMB, as the member pays them.
     */
    private fun productFeeInfo(products: Double, service: Double, second: Double, paid: Double = 0.0, reward: Double = 0.0) = mapOf(
        "totalProductFee" to fee(products), "totalProductFeeLocal" to mapOf("currency" to "CNY", "fee" to h.localOf(products)),
        "totalServiceFee" to cny(rmb(service)), "totalServiceFeeDiscount" to cny(0.0), "totalUseReward" to cny(reward),
        "firstPayableFee" to cny(rmb(products) + rmb(service)), "firstPaidFee" to cny(paid), "totalTaxFee" to fee(0.0),
        "totalExpressChargeFee" to fee(0.0), "totalRemittanceFee" to fee(0.0), "totalOtherFee" to fee(0.0),
        "totalLocalFee" to mapOf("currency" to "JPY", "fee" to "0"), "totalStorgeFee" to fee(0.0), "secTotalFee" to fee(second)
    )

    private fun shipOrder(m: Member, id: String): Record =
        m.shipOrders.firstOrNull { it["aucshiporder_id"] == id || it["aucshiporder_packingid"] == id || it["aucorder_itemid"] == id }
            ?: m.orders.flatMap { it["items"] as List<Record> }.firstOrNull { it["cartid"] == id } // a purchasing-agent order's product
            ?: throw BadInput("400002", "No such ship order: $id")

    private fun group(m: Member, oocId: String): List<Record> =
        m.shipOrders.filter { it["aucshiporder_oocid"] == oocId }.ifEmpty { throw BadInput("400002", "No such shipment: $oocId") }

    private fun fee(amount: Double) = mapOf("currency" to "JPY", "fee" to Math.round(amount).toString())
    private fun cny(amount: Double) = mapOf("currency" to "CNY", "fee" to fmt(amount))
    /** A yen sum in RMB at the catalogue's rate, to the fen: the member pays in RMB (balance, payments, coupons, reward). */
    private fun rmb(jpy: Double) = h.localOf(jpy).toDouble()

    private fun couponDiscount(m: Member, id: String, base: Double): Double {
        val coupon = h.couponOf(m, id) ?: return 0.0
        if (base < coupon.d("climitvalue")) throw BadInput("CPN0000002", "Order below the coupon's limit")
        coupon["used"] = true
        return discountOf(coupon, base)
    }

    /** What a coupon takes off [base], to the fen: for discount type 2 the rest of the share it leaves to pay (0.8 takes off 20%), else a fixed amount. */
    private fun discountOf(coupon: Map<String, Any?>, base: Double) =
        Math.round((if (coupon.s("cdiscounttype") == "2") base * (1 - coupon.d("cdiscount")) else coupon.d("cdiscount")) * 100) / 100.0

    /**
     * A first payment's coupons as its screens read them: red envelopes (type 1) on the products,
     * service-fee coupons (type 2) on the fee; available (1) where that reaches the coupon's limit,
     * with what it takes off and its expiry in ISO 8601.
     */
    private fun firstPaymentCoupons(m: Member, price: Double, service: Double) = m.coupons.filter { it["used"] != true }.map { coupon ->
        val base = if (coupon.s("ctype") == "2") service else price
        val expires = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(coupon.s("expiretime"))
        coupon + mapOf("available" to if (coupon.s("ctype") in setOf("1", "2") && base >= coupon.d("climitvalue")) 1 else 0,
            "cdiscountfee" to fmt(minOf(discountOf(coupon, base), base)),
            "expiretime" to java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", java.util.Locale.US).format(expires))
    }.groupBy { it.s("ctype") }

    private fun shipOrderFromBid(m: Member, bid: Record, status: String): Record {
        val item = h.itemOf(bid.s("aucorder_itemid"))
        val id = store.nextId()
        return linkedMapOf(
            "aucshiporder_id" to id, "aucorder_id" to bid["aucorder_id"], "aucshiporder_aucorderid" to bid["aucorder_id"],
            "aucshiporder_packingid" to "PK$id", "aucshiporder_title" to item.s("title"), "aucorder_title" to item.s("title"),
            "aucorder_itemid" to item.s("id"), "aucshiporder_item_id" to item.s("id"), "imgs" to h.imagesOf(item),
            "aucshiporder_wonprice" to bid["wonprice"], "aucshiporder_wonpriceLocal" to bid["wonpriceLocal"], "aucorder_wontimeLocal" to bid["aucorder_wontimeLocal"],
            "aucshiporder_platform_id" to "P0001", "aucshiporder_platform" to "P0001", "aucshiporder_currency" to "JPY",
            "aucshiporder_status" to status, "aucshiporder_weight" to "1.0", "aucshiporder_receivetime" to store.now(),
            "aucshiporder_receivetimeLocal" to store.now(), "aucshiporder_oocid" to "", "aucorder_quantity" to "1",
            "aucshiporder_paydelay" to "0", "total" to bid["wonprice"],
            "aucshiporder_mmsmemo" to "", "aucshiporder_servicetype" to "", "servicetype_status" to mapOf("detail" to emptyList<Any>()),
            "detail" to emptyList<Any>(), "payment_detail" to mapOf("show" to false), "hidden" to false,
            "is_customerposint" to "0", "aucshippackage_shipmentno" to "", "can_insurance" to 1
        )
    }

    /** A quoted seller's products: what the first payment pays in RMB (products and the agent's fee, each at the rate). */
    private fun quotedOf(m: Member, sellerId: String) = m.cart.filter { it["status"] == "30" && it["productsellerId"] == sellerId }
    private fun agentTotal(rows: List<Record>) = rows.sumOf { it.d("product_price") * it.d("cart_qty") }.let { rmb(it) + rmb(it * serviceFeeRate) }
    /**
     * Once the first payment ([paid]) is paid the agent contacts the seller (order state 3). The special services chosen for
     * each product ([serviceType]: {cartId: {specialServiceIds or type: [ids], specialServiceNote or note}}) are ordered,
     * pending as those ordered from the detail; the red envelope, service-fee coupon and reward it was paid with stay with the order.
     */
    private fun placeOrder(m: Member, rows: List<Record>, serviceType: String, paid: Double, redEnvelope: Double, coupon: Double, reward: Double) {
        val chosen = runCatching { com.google.gson.JsonParser.parseString(serviceType).asJsonObject }.getOrDefault(com.google.gson.JsonObject())
        rows.forEach { row ->
            row["status"] = "40"
            chosen.getAsJsonObject(row.s("cartid"))?.let { services ->
                val ids = (services.getAsJsonArray("specialServiceIds") ?: services.getAsJsonArray("type"))?.map { it.asString }.orEmpty()
                row["services"] = ids; row["services_note"] = (services.get("specialServiceNote") ?: services.get("note"))?.asString.orEmpty()
                row["servicetype_status"] = mapOf("detail" to ids.map { mapOf("serviceid" to it, "s_status" to null) })
            }
        }
        m.orders += linkedMapOf<String, Any?>("orderId" to "O" + store.nextId(), "total" to fmt(agentTotal(rows)), "first_paid" to paid,
            "red_envelope" to redEnvelope, "service_coupon" to coupon, "reward_used" to reward,
            "aucshiporder_status" to "3", "items" to rows.toList(), "serviceType" to serviceType,
            "sendDate" to java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).format(java.util.Date()))
    }

    /** A won bid's first payment (item, service fee, less coupons and reward), checked before it is paid. */
    private fun firstPayment(c: Call, aucorderId: String, redEnvelope: String, serviceCoupon: String, useReward: Double): Triple<Member, Record, Double> {
        val m = c.member
        val bid = h.findOf(m.bids, "aucorder_id", aucorderId, "won bid")
        if (bid["aucorder_status"] != "21") throw BadInput("AUC0000006", "Only a won item can be filled in")
        if (store.payments[bid.s("first_payment")]?.get("status") == "unpaid") throw BadInput("PAY0000006", "A payment for this item waits: continue or cancel it")
        val price = rmb(bid.d("wonprice")); val service = rmb(bid.d("wonprice") * serviceFeeRate)
        val red = couponDiscount(m, redEnvelope, price); val coupon = couponDiscount(m, serviceCoupon, service)
        val reward = minOf(useReward, m.reward)
        // what it is paid with, for the ship order fillIn makes
        bid["first_red_envelope"] = red; bid["first_service_coupon"] = coupon
        return Triple(m, bid, maxOf(0.0, price + service - red - coupon - reward))
    }

    /** What a paid first payment ([paid]) does: the ship order is made and the item moves on to contacting the seller ("22"). */
    private fun fillIn(m: Member, bid: Record, c: Call, paid: Double): () -> Unit {
        val service = c.str("aucshiporder_servicetype").ifEmpty { c.str("serviceType") }
        val memo = c.str("memo"); val payDelay = c.int("payDelay") == 1
        val reward = minOf(c.double("aucshiporder_reward").takeIf { it > 0 } ?: c.double("rewardBalance"), m.reward)
        val red = bid.d("first_red_envelope"); val coupon = bid.d("first_service_coupon")
        return {
            val order = shipOrderFromBid(m, bid, "6")
            order["aucshiporder_servicetype"] = service; order["aucshiporder_mmsmemo"] = memo
            order["services"] = service.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            order["servicetype_status"] = mapOf("detail" to (order["services"] as List<*>).map { mapOf("serviceid" to it, "s_status" to null) })
            order["aucshiporder_paydelay"] = if (payDelay) "1" else "0"; order["first_paid"] = paid
            order["red_envelope"] = red; order["service_coupon"] = coupon; order["reward_used"] = reward
            m.shipOrders += order
            m.reward -= reward
            bid.putAll(mapOf("aucshiporder_id" to order["aucshiporder_id"], "aucshiporder_packingid" to order["aucshiporder_packingid"],
                "aucorder_status" to "22", "aucshiporder_status" to order["aucshiporder_status"]))
        }
    }

    fun routes(r: MutableMap<String, (Call) -> Reply>) = r.apply {
        // ---- bidding ----
        put("auction/placeAuctionPrice") { c ->
            val m = c.member
            val item = h.itemOf(c.required("aucorder_itemid"))
            val maxBid = c.required("aucorder_maxbid").toDoubleOrNull() ?: throw BadInput("AUC0000002", "Bid is not a number")
            val current = h.currentPriceOf(item, m)
            if (maxBid < h.leastBid(item, m)) throw BadInput("AUC0000001", "Bid must be at least the current price, and one step over it once the item has bids")
            if (m.blockedSellers.any { it["id"] == item.s("seller") }) throw BadInput("AUC0000003", "Seller is blocked")
            if (h.restrictionOf(item, m) != null) throw BadInput("AUC0000009", "Bids on this seller's items are held")
            val buyNow = item.d("buy_now")
            // Bid type "4" is a buy-now the member has confirmed; a bid reaching the buy-now price must be confirmed.
            val isBuy = c.str("aucorder_bidtype") == "4"
            if (isBuy && buyNow <= 0) throw BadInput("AUC0000008", "This item has no buy-now price")
            if (!isBuy && buyNow > 0 && maxBid >= buyNow && !c.bool("confirmedToBuy")) throw BadInput("AUC0000004", "This bid buys the item now: confirm to buy")
            // The deposit level (the lowest one until a deposit is paid) caps one bid and the items bid on at once.
            val level = h.catalogueList("deposit_levels").let { levels -> levels.firstOrNull { it.s("id") == m.depositLevel } ?: levels.first() }
            if (maxBid > level.d("amountLimitJPY")) throw BadInput("MEB0100016", "This bid is above your deposit level's limit of ${level.s("amountLimitJPY")} JPY")
            val active = m.bids.count { it["aucorder_status"] in setOf("1", "255", "2", "3") && it["aucorder_itemid"] != item.s("id") }
            if (active >= level.d("auctionNum")) throw BadInput("MEB0100017", "Your deposit level allows bids on ${level.s("auctionNum")} items at once")
            val won = buyNow > 0 && maxBid >= buyNow
            val rival = item.d("rival_max")
            // A last-minute bid (type "2") waits for the end, leaving the price as it is; a bid at once is outbid by a higher
            // rival bid, which tops it by a step (at most the rival's maximum).
            val status = when { won -> "21"; c.str("aucorder_bidtype") == "2" -> "1"; maxBid <= rival -> "3"; else -> "2" }
            val price = when (status) { "21" -> buyNow; "1" -> current; "3" -> minOf(rival, maxBid + h.increment(maxBid)); else -> minOf(maxOf(item.d("price"), rival) + 100, maxBid) }
            val bid = m.bids.firstOrNull { it["aucorder_itemid"] == item.s("id") } ?: linkedMapOf<String, Any?>(
                "aucorder_id" to store.nextId(), "aucorder_itemid" to item.s("id"), "aucorder_title" to item.s("title"),
                "aucorder_platform_id" to "P0001", "imgs" to h.imagesOf(item), "aucorder_sellerid" to item.s("seller"),
                "aucorder_itemendtime" to item.s("end"), "EndTimeLocal" to item.s("end"), "EndTimeLocalYmd" to item.s("end").take(10),
                "aucorder_currency" to "JPY", "aucorder_quantity" to c.str("aucorder_quantity").ifEmpty { "1" },
                "aucorder_bidorbuy" to item.s("buy_now"), "aucorder_bidorbuyLocal" to h.localOf(buyNow),
                "aucshiporder_packingid" to "", "aucshiporder_paydelay" to "0", "aucshiporder_status" to "",
                "payment_detail" to mapOf("show" to false)
            ).also { m.bids += it }
            bid.putAll(mapOf(
                "aucorder_bidtype" to c.str("aucorder_bidtype"), "aucorder_maxbid" to fmt(maxBid), "aucorder_maxbidLocal" to h.localOf(maxBid),
                "aucorder_currentprice" to fmt(price), "aucorder_currentpriceLocal" to h.localOf(price),
                "aucorder_status" to status, "appstatusText" to (mapOf("21" to "Won", "1" to "Waiting", "3" to "Outbid")[status] ?: "Highest bidder"),
                "wonprice" to if (won) fmt(price) else "", "wonpriceLocal" to if (won) h.localOf(price) else "",
                "aucorder_wontimeLocal" to if (won) store.now() else ""
            ))
            store.history(m, bid, maxBid)
            Reply.ok(mapOf("aucorder_id" to bid["aucorder_id"], "status" to bid["aucorder_status"], "currentprice" to fmt(price)))
        }
        put("auction/cancelAuctionPrice") { c ->
            val m = c.member
            val bid = h.findOf(m.bids, "aucorder_itemid", c.required("aucorder_itemid"), "bid")
            if (bid["aucorder_status"] !in setOf("1", "3")) throw BadInput("AUC0000005", "This bid can't be cancelled")
            bid["aucorder_status"] = "5"; bid["appstatusText"] = "Cancelled"
            Reply.ok()
        }
        put("auction/getMyAuctionDetail") { c ->
            // Type "2" in bidding (waiting, highest, outbid), "3" won, "4" lost.
            val statuses = mapOf("2" to setOf("1", "255", "2", "3"), "3" to setOf("21", "22", "29"), "4" to setOf("71"))[c.required("type")] ?: emptySet()
            h.settleBids(c.member)
            // A won item's first payment, while it waits, shows on its row to continue or cancel.
            val rows = c.member.bids.filter { it["aucorder_status"] in statuses }
                .map { it + ("payment_detail" to h.paymentDetailOf(store.payments[it.s("first_payment")])) + ("aucshiporder_status" to h.shipStatus(c.member, it)) }
                .map { it + ("aucshiporder_paydelay" to (c.member.shipOrders.firstOrNull { o -> o["aucshiporder_id"] == it["aucshiporder_id"] }?.get("aucshiporder_paydelay") ?: "0")) }
            Reply.ok(mapOf("list" to h.pageOf(rows, c.int("currentPage", 1), c.int("limit", 20)), "total" to rows.size))
        }
        put("auction/getMyAuctionPrice") { c ->
            val rows = c.member.bids.flatMap { (it["history"] as? List<*>) ?: emptyList<Any?>() }
            Reply.ok(mapOf("list" to h.pageOf(rows, c.int("currentPage", 1), c.int("limit", 20)), "total" to rows.size))
        }
        put("auction/setReminder") { c ->
            val m = c.member
            val reminder = c.obj("reminderEntity")
            m.reminders += linkedMapOf("type" to c.str("reminderType"), "platformId" to reminder.get("platformId")?.asString,
                "sellerId" to reminder.get("sellerId")?.asString)
            Reply.ok()
        }
        put("auction/selfUnlockBidItem") { c ->
            val m = c.member
            val item = h.itemOf(c.required("itemId"))
            val held = h.restrictionOf(item, m) ?: throw BadInput("AUC0000009", "Bids on this item are not held")
            if (held["self_unlock"] != true) throw BadInput("AUC0000010", "Only the service can release this item")
            m.reminders += linkedMapOf("type" to "unlock", "itemId" to item.s("id"), "contents" to c.obj("contents").toString())
            Reply.ok()
        }
        put("auction/cancelPayDelay") { c -> shipOrder(c.member, c.required("shiporderId"))["aucshiporder_paydelay"] = "0"; Reply.ok() }
        put("auction/getDeputyQuestionByMember") { c ->
            val m = c.member
            val rows = h.pageOf(m.questions.toList(), c.int("currentPage", 1), c.int("limit", 20))
            if (c.str("setMemberReaded") == "1") m.questions.forEach { it["read"] = true }
            Reply.ok(mapOf("list" to rows, "total" to m.questions.size))
        }
        put("auction/getFillOutBidDetail") { c ->
            val m = c.member
            val bid = h.findOf(m.bids, "aucorder_id", c.required("aucorderId"), "won bid")
            val price = bid.d("wonprice")
            val service = price * serviceFeeRate
            Reply.ok(linkedMapOf(
                "products" to listOf(mapOf("itemId" to bid["aucorder_itemid"], "productName" to bid["aucorder_title"],
                    "productImage" to (bid["imgs"] as? Map<*, *>)?.get("Image1"), "qty" to "1", "platformId" to bid["aucorder_platform_id"], "productFee" to fmt(price),
                    "productFeeLocal" to h.localOf(price), "wonTime" to bid["aucorder_wontimeLocal"])),
                "productFeeInfo" to productFeeInfo(price, service, 0.0), "averageExchangeRate" to h.jpyRateOf(),
                "myAccount" to mapOf("accountbalance" to fmt(m.balance), "rewardbalance" to fmt(m.reward), "rewardbalanceMax" to fmt(m.reward)),
                "coupon" to firstPaymentCoupons(m, rmb(price), rmb(service))
            ))
        }
        put("auction/createShipOrder") { c ->
            // Filled in and paid from the balance; the ship order is made once the first payment is paid.
            val (m, bid, amount) = firstPayment(c, c.required("aucorder_id"), c.str("couponIdByRedEnvelope"), c.str("couponIdByServiceFee"), c.double("aucshiporder_reward"))
            val payment = h.payOf(m, "FIRST_PAY", amount, "balance", fillIn(m, bid, c, amount))
            Reply.ok(mapOf("aucshiporder_id" to bid["aucshiporder_id"], "order_number" to payment["order_number"]))
        }

        // ---- money ----
        put("money/getPaymentInfo") { c ->
            c.required("paymentScenariosType")
            // Each method's fee as the payment screens show it: its rate in percent.
            Reply.ok(h.catalogueList("payment_methods").map { it + ("fee" to fmt(it.d("fee_rate") * 100)) })
        }
        put("money/calculatePaymentMethod") { c ->
            val amount = c.double("amount")
            if (amount <= 0) throw BadInput("PAY0000002", "Amount must be above 0")
            val rate = h.catalogueList("payment_methods").firstOrNull { it.s("code") == c.str("code") }?.d("fee_rate")
                ?: throw BadInput("PAY0000003", "Unknown payment method")
            Reply.ok(mapOf("total_amount" to fmt(amount * (1 + rate)), "amount" to fmt(amount), "fee" to fmt(amount * rate), "rate" to rate.toString()))
        }
        put("money/orderPayment") { c ->
            val m = c.member
            val orderId = c.required("orderId")
            val paymentType = c.required("paymentType")
            if (c.str("orderPaymentType") == "10") {
                // A won item's first payment by a third party: unpaid until the provider reports it.
                val (m1, bid, amount) = firstPayment(c, orderId, c.str("couponIdByRedEnvelope"), c.str("couponIdByService"), c.double("rewardBalance"))
                val payment = h.payOf(m1, "FIRST_PAY", amount, paymentType, fillIn(m1, bid, c, amount))
                bid["first_payment"] = payment["order_number"]
                payment["coupons"] = listOf(c.str("couponIdByRedEnvelope"), c.str("couponIdByService"))
                return@put Reply.ok(payment)
            }
            val ship = m.shipOrders.filter { it["aucshiporder_id"] == orderId || it["aucshiporder_oocid"] == orderId }
            val quoted = quotedOf(m, orderId)
            // in RMB: the sum, the part a service-fee coupon takes from (a second payment's whole sum), the reward used
            val amount: Double
            var service = 0.0; var reward = 0.0; var paid = 0.0; var red = 0.0; var coupon = 0.0
            val whenPaid: () -> Unit
            when {
                ship.isNotEmpty() -> {
                    amount = rmb(ship.sumOf { it.d("secpay_amount").takeIf { a -> a > 0 } ?: it.d("aucshiporder_wonprice") }); service = amount
                    whenPaid = { ship.filter { it["aucshiporder_status"] == "8" }.forEach { it["aucshiporder_status"] = "9"; it["aucshippackage_secconfirmtime"] = store.now() } }
                }
                // the first payment of a purchasing-agent order: the orderId is the quoted seller's
                quoted.isNotEmpty() -> {
                    amount = agentTotal(quoted); service = rmb(quoted.sumOf { it.d("product_price") * it.d("cart_qty") } * serviceFeeRate)
                    reward = minOf(c.double("rewardBalance"), m.reward); whenPaid = { m.reward -= reward; placeOrder(m, quoted, c.str("serviceType"), paid, red, coupon, reward) }
                }
                else -> throw BadInput("400002", "No such order: $orderId")
            }
            red = couponDiscount(m, c.str("couponIdByRedEnvelope"), if (ship.isNotEmpty()) amount else amount - service); coupon = couponDiscount(m, c.str("couponIdByService"), service)
            paid = maxOf(0.0, amount - red - coupon - reward)
            val payment = h.payOf(m, c.str("orderPaymentType"), paid, paymentType, whenPaid)
            ship.forEach { it["payment_detail"] = h.paymentDetailOf(payment) }
            quoted.forEach { it["payment"] = payment }
            payment["coupons"] = listOf(c.str("couponIdByRedEnvelope"), c.str("couponIdByService"))
            Reply.ok(payment)
        }
        put("money/continueOrderPayment") { c ->
            val payment = store.payments[c.required("paymentNumber")]?.takeIf { it["mid"] == c.member.mid && it["status"] == "unpaid" }
                ?: throw BadInput("PAY0000004", "No unpaid payment")
            payment["payment_type"] = c.str("paymentType").ifEmpty { payment.s("payment_type") }
            Reply.ok(payment)
        }
        put("money/cancelOrderPayment") { c ->
            val payment = store.payments[c.required("paymentNumber")]?.takeIf { it["mid"] == c.member.mid && it["status"] == "unpaid" }
                ?: throw BadInput("PAY0000004", "No unpaid payment")
            c.member.coupons.filter { it["id"] in (payment["coupons"] as? List<*>).orEmpty() }.forEach { it["used"] = false }
            payment["status"] = "cancelled"; store.onPaid.remove(payment.s("order_number"))
            Reply.ok()
        }
        put("money/getCouponList") { c ->
            val type = c.str("couponType")
            val rows = c.member.coupons.filter { it["used"] != true && (type.isEmpty() || it.s("ctype") == type) }
            Reply.ok(mapOf("list" to h.pageOf(rows, c.int("page", 1), c.int("limit", 20)), "total" to rows.size))
        }
        put("money/getAvailableDepositType") { Reply.ok(mapOf("list" to h.catalogueList("deposit_types"))) }
        put("money/reserveByCmbChina") { c ->
            val m = c.member
            val amount = c.double("amount")
            if (amount <= 0) throw BadInput("PAY0000002", "Amount must be above 0")
            val payment = store.newPayment(m, "DEPOSIT", amount, "cmb") { store.log(m, "Deposit", amount, 0.0) }
            Reply.ok(payment)
        }
        put("money/getDepositList") { c ->
            Reply.ok(mapOf("option" to h.catalogueList("deposit_levels"), "description_url" to "about:blank", "current" to c.member.levelOf(c.required("serviceDepositType"))))
        }
        put("money/setDepositLevel") { c ->
            val m = c.member
            val level = h.catalogueList("deposit_levels").firstOrNull { it.s("id") == c.required("levelId") } ?: throw BadInput("400003", "Unknown level")
            val paid = h.catalogueList("deposit_levels").firstOrNull { it.s("id") == m.levelOf(c.str("serviceDepositType")) }?.d("price") ?: 0.0
            if (level.d("price") <= paid) throw BadInput("400003", "Not a higher level")
            val payment = h.payOf(m, "SECURITY_DEPOSIT", level.d("price") - paid, c.required("paymentType")) {
                m.setLevel(c.str("serviceDepositType"), level.s("id"))
            }
            Reply.ok(payment)
        }
        put("money/updateLevel") { c ->
            val m = c.member
            val level = h.catalogueList("deposit_levels").firstOrNull { it.s("id") == c.required("levelId") } ?: throw BadInput("400003", "Unknown level")
            // From the balance: a higher level takes the difference, a lower one gives it back.
            val paid = h.catalogueList("deposit_levels").firstOrNull { it.s("id") == m.levelOf(c.str("serviceDepositType")) }?.d("price") ?: 0.0
            val difference = level.d("price") - paid
            if (difference > m.balance) throw BadInput("PAY0000001", "Not enough balance")
            store.log(m, "Security deposit", maxOf(0.0, -difference), maxOf(0.0, difference))
            m.setLevel(c.str("serviceDepositType"), level.s("id"))
            Reply.ok()
        }
        put("money/getAccount") { c ->
            val from = c.str("start_month"); val to = c.str("end_month")
            val rows = c.member.accountLog.filter { val month = it.s("account_datetime").take(7); (from.isEmpty() || month >= from) && (to.isEmpty() || month <= to) }
            Reply.ok(mapOf("list" to rows.groupBy { it.s("account_datetime").take(7) }))
        }
        put("money/applyRefund") { c ->
            val m = c.member
            val price = c.double("price")
            if (price <= 0 || price > m.balance) throw BadInput("PAY0000006", "Refund above the balance")
            c.required("account"); c.required("owner")
            store.log(m, "Refund", 0.0, price)
            m.refunds += linkedMapOf("id" to store.nextId(), "refund_bankname" to c.str("bankName"), "refund_bankaccount" to c.str("account"),
                "refund_bankownername" to c.str("owner"), "refund_extname" to c.str("extName"), "refund_price" to fmt(price), "refund_reason" to c.str("applyRefundType"),
                "refund_otherreason" to c.str("otherReason"), "refund_remark" to c.str("remark"), "refund_surcharge" to c.str("surcharge"),
                "refund_memo" to c.str("memo"), "refund_status" to "0", "refund_createdate" to store.now())
            Reply.ok()
        }
        put("money/getApplyRefund") { c -> Reply.ok(c.member.refunds.lastOrNull()) }
        put("money/exchangeRedeemCode") { c ->
            val m = c.member
            val code = c.required("code")
            @Suppress("UNCHECKED_CAST")
            val value = (standIn.catalogue["redeem_codes"] as Map<String, Any?>)[code]?.toString()?.toDoubleOrNull()
                ?: throw BadInput("RDM0000001", "Unknown code")
            if (m.redeemed.any { it["code"] == code }) throw BadInput("RDM0000002", "Code already used")
            m.reward += value
            m.redeemed += linkedMapOf("type" to "reward", "title" to "Redeem code", "memo" to fmt(value), "code" to code, "createdate" to store.now())
            Reply.ok()
        }
        put("money/getRedeemCodeList") { c ->
            val from = c.str("startDate"); val to = c.str("endDate")
            Reply.ok(mapOf("list" to c.member.redeemed.filter { val d = it.s("createdate").take(10); d >= from && (to.isEmpty() || d <= to) }))
        }
        fun shareInfo(m: Member): Map<String, Any?> {
            val mine = m.shareRewards.lastOrNull()
            return linkedMapOf("eventid" to "1", "title" to "Share your parcel", "share_startdate" to "2026-01-01", "share_enddate" to "2099-12-31",
                "chk_startdate" to "2026-01-01", "chk_enddate" to "2099-12-31", "mobileImg" to "${standIn.baseUrl}img/share.png", "checked" to (mine != null),
                "shareData" to mine?.get("shareData"))
        }
        put("money/getShareRewardInfo") { c -> Reply.ok(shareInfo(c.member)) }
        put("money/applyShareReward") { c ->
            val m = c.member
            if (c.required("eventId") != "1") throw BadInput("400003", "Unknown event")
            shipOrder(m, c.required("shipOrder"))
            // Not reviewed yet: no result (the form and detail show one only when it is there).
            fun link(key: String) = mapOf("sharelink" to c.str(key), "result" to "", "resultNotes" to "")
            m.shareRewards += linkedMapOf("title" to "Share your parcel", "shareDate" to store.now(), "chkTxt" to "", "chkData" to "",
                "shareData" to linkedMapOf("shiporder" to c.str("shipOrder"), "douyin" to link("douyinShareLink"), "xhs" to link("xhsShareLink"), "bili" to link("biliShareLink")))
            Reply.ok(shareInfo(m))
        }
        put("money/getShareRewardList") { c -> Reply.ok(mapOf("list" to c.member.shareRewards)) }
        put("money/taobaoRequestStep1") { c ->
            val m = c.member
            m.taobaoRequests += linkedMapOf("order_id" to c.required("order_id"), "step" to 1)
            Reply.ok()
        }
        put("money/taobaoRequestStep2") { c ->
            h.findOf(c.member.taobaoRequests, "order_id", c.required("order_id"), "Taobao request")["step"] = 2
            Reply.ok()
        }
        put("money/getTaoBaoShop") { c -> c.member; Reply.ok(mapOf("shopUrl" to "${standIn.baseUrl}page/taobao-shop")) }
        put("money/getNewData") { c -> Reply.ok(mapOf("depositorName" to c.member.name, "depositorIdNumber" to "")) }
        put("money/getMatrixRecord") { c -> Reply.ok(c.member.matrixRecords) }
        put("money/createMatrixBankRecord") { c ->
            val m = c.member
            if ((c.required("price").toDoubleOrNull() ?: 0.0) <= 0) throw BadInput("PAY0000002", "Amount must be above 0")
            m.matrixRecords += linkedMapOf("id" to store.nextId(), "method" to c.str("method"), "name" to c.required("name"),
                "alipay_account" to c.str("alipay_account"), "price" to c.str("price"), "date" to c.str("date"), "time" to c.str("time"),
                "idNumber" to c.str("idNumber"), "identityType" to c.str("identityType"), "status" to "0")
            Reply.ok()
        }

        // ---- messages ----
        put("message/getMyMessage") { c ->
            val m = c.member
            // Newest first; the app pages back with page 1 and the time of the oldest line it holds (dateTime):
            // older lines, after those of that second it already holds (its pages are full, `limit` lines each).
            val from = c.str("dateTime"); val limit = c.int("limit", 20); val rows = m.messages.reversed()
            val held = rows.count { it.s("dt") > from }.let { (it / limit + 1) * limit - it }
            val older = if (from.isEmpty()) rows else rows.filter { it.s("dt") == from }.drop(held) + rows.filter { it.s("dt") < from }
            Reply.ok(mapOf("msg" to h.pageOf(older, c.int("page", 1), limit),
                "cnt" to listOf(mapOf("unreadtotal" to m.messages.count { it["read"] != true }))))
        }
        put("message/allReadOnLeaveMessage") { c -> c.member.messages.forEach { it["read"] = true }; Reply.ok() }
        put("message/leaveMessage") { c -> store.message(c.member, c.required("message"), false); Reply.ok() }

        // ---- push devices ----
        put("device/createDeviceData") { c ->
            store.devices[c.required("deviceId")] = linkedMapOf("memberId" to c.str("memberId"), "channelId" to c.required("channelId"),
                "deviceType" to c.str("deviceType"), "deviceModel" to c.str("deviceModel"))
            Reply.ok()
        }
        put("device/deleteDeviceData") { c -> store.devices.remove(c.required("deviceId")); Reply.ok() }

        // ---- purchasing agent: cart, quotations, orders ----
        fun webOf(platform: String) = h.catalogueList("platforms").firstOrNull { it.s("id") == platform }?.s("web")?.ifEmpty { null } ?: platform
        fun cartRow(m: Member, id: String, platform: String, title: String, price: Double, qty: Int, spec: String, memo: String, seller: String, image: Any?) =
            linkedMapOf<String, Any?>("cartid" to store.nextId(), "platform_id" to platform, "product_web" to webOf(platform), "product_title" to title, "cart_qty" to qty.toString(),
                "product_price" to fmt(price), "cart_memo" to memo, "product_image" to image, "product_spec" to spec,
                "productsellerId" to seller, "product_url" to "${standIn.baseUrl}item/$id", "product_itemId" to id,
                "cart_createdate" to store.now(), "status" to "10", "quote_id" to "", "deny_memo" to "")
        put("shopping/getParseShopProduct") { c ->
            val url = c.required("url")
            if (!url.startsWith("http://") && !url.startsWith("https://")) throw BadInput("CRT0000001", "Can't read this product page")
            // a catalogue product's page is read whole; any other page leaves its name and price to the member
            val p = h.catalogueList("products").firstOrNull { url.contains(it.s("id")) }
            Reply.ok(mapOf("tmp_id" to (p?.s("id") ?: ("T" + store.nextId())), "res" to mapOf("name" to p?.s("title").orEmpty(),
                "price" to p?.s("price").orEmpty(), "web" to p?.let { webOf(it.s("platform_id")) }.orEmpty(), "url" to url, "id" to p?.s("id").orEmpty(),
                "description" to p?.s("description").orEmpty(), "sellerid" to p?.s("seller").orEmpty(), "availability" to if (p?.s("unavailable").isNullOrEmpty()) 1 else 0,
                "image" to mapOf("large" to (p?.let { h.imagesOf(it)["Image1"] } ?: "")))))
        }
        put("shopping/addItemByShopCart") { c ->
            val m = c.member
            val p = h.productOf(c.required("itemId"))
            val qty = c.int("quantity")
            if (qty < 1) throw BadInput("CRT0000002", "Quantity must be at least 1")
            m.cart += cartRow(m, p.s("id"), p.s("platform_id"), p.s("title"), p.d("price"), qty, c.str("productSpec"), c.str("memo"), p.s("seller"), h.imagesOf(p)["Image1"])
            Reply.ok()
        }
        put("shopping/addProductByManualOnShopCart") { c ->
            val m = c.member
            val qty = c.int("quantity")
            if (qty < 1 || c.int("price") <= 0) throw BadInput("CRT0000002", "Price and quantity must be above 0")
            val p = h.catalogueList("products").firstOrNull { it.s("id") == c.str("tempId") }
            m.cart += cartRow(m, c.str("tempId").ifEmpty { store.nextId() }, p?.s("platform_id") ?: "manual", c.required("title"),
                c.double("price"), qty, c.str("spec"), c.str("memo"), p?.s("seller") ?: "manual", p?.let { h.imagesOf(it)["Image1"] } ?: "")
            Reply.ok()
        }
        put("shopping/getProductsOnShopCart") { c ->
            var rows = c.member.cart.filter { it["status"] == "10" }
            if (c.str("sort") == "price") rows = rows.sortedBy { it.d("product_price") }
            if (c.str("order") == "1") rows = rows.reversed()
            Reply.ok(mapOf("products" to rows))
        }
        put("shopping/editProductOnShopCart") { c ->
            val row = h.findOf(c.member.cart, "cartid", c.required("cartId"), "cart product")
            if (c.int("quantity") < 1) throw BadInput("CRT0000002", "Quantity must be at least 1")
            row["cart_qty"] = c.int("quantity").toString(); row["cart_memo"] = c.str("memo")
            Reply.ok()
        }
        put("shopping/deleteProductOnShopCart") { c -> val m = c.member; m.cart.remove(h.findOf(m.cart, "cartid", c.required("cartId"), "cart product")); Reply.ok() }
        put("shopping/createQuoteOrder") { c ->
            val m = c.member
            val ids = c.list("cartIds").ifEmpty { throw BadInput("400001", "cartIds is required") }
            val rows = ids.map { id -> h.findOf(m.cart, "cartid", id, "cart product") }
            val quoteId = "Q" + store.nextId()
            // the agent quotes catalogue products at their listed price at once; a product added by hand that no
            // catalogue page holds waits for the agent's quote; one the seller no longer sells can't be bought
            rows.forEach { row ->
                val p = h.catalogueList("products").firstOrNull { it.s("id") == row.s("product_itemId") }
                row["status"] = when { p == null -> "20"; p.s("unavailable").isNotEmpty() -> "60"; else -> "30" }
                row["quote_id"] = quoteId; row["deny_memo"] = p?.s("unavailable") ?: ""
                // a quote holds for three days
                row["quote_expire"] = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis() + 3 * 86_400_000L))
            }
            m.quotations += linkedMapOf("quote_id" to quoteId, "web" to c.str("web"), "status" to "30", "cartIds" to ids)
            Reply.ok(mapOf("quote_id" to quoteId))
        }
        put("shopping/getCartsOnPurchaseOrder") { c ->
            val type = c.required("purchaseOrderType")
            Reply.ok(mapOf("products" to c.member.cart.filter { it["status"] == type }))
        }
        put("shopping/getCompleteQuoteOrders") { c ->
            Reply.ok(c.member.cart.filter { it["status"] == "30" }.map {
                mapOf("id" to it["cartid"], "quoteId" to it["quote_id"], "auditPrice" to it["product_price"], "auditPriceLocal" to h.localOf(it.d("product_price")),
                    "exchangeRate" to h.jpyRateOf(), "qty" to it["cart_qty"], "web" to it["product_web"], "url" to it["product_url"],
                    "expiredate" to it["quote_expire"], "sellerId" to it["productsellerId"], "spec" to it["product_spec"], "title" to it["product_title"],
                    "image" to it["product_image"], "memoFromMember" to it["cart_memo"], "csmemo" to "", "originItemId" to it["product_itemId"],
                    "payment_detail" to h.paymentDetailOf(it["payment"] as Record?))
            })
        }
        put("shopping/getProductsOnPurchaseOrder") { c ->
            val m = c.member
            val rows = m.cart.filter { it["status"] == "30" && it["productsellerId"] == c.required("sellerId") }
            val total = rows.sumOf { it.d("product_price") * it.d("cart_qty") }
            Reply.ok(linkedMapOf(
                "products" to rows.map { mapOf("shoppingItemId" to it["cartid"], "cartId" to it["cartid"], "itemId" to it["product_itemId"],
                    "platformId" to it["platform_id"], "productName" to it["product_title"], "spec" to it["product_spec"],
                    "productImage" to it["product_image"], "qty" to it["cart_qty"], "productFee" to it["product_price"],
                    "productFeeLocal" to h.localOf(it.d("product_price")), "exchangeRate" to h.jpyRateOf(), "memo" to it["cart_memo"], "csMemo" to "") },
                "productFeeInfo" to mapOf("totalProductFee" to fee(total), "totalProductFeeLocal" to mapOf("currency" to "CNY", "fee" to h.localOf(total)),
                    "totalServiceFee" to cny(rmb(total * serviceFeeRate)), "totalServiceFeeDiscount" to cny(0.0), "firstPaidFee" to cny(agentTotal(rows))),
                "myAccount" to mapOf("accountbalance" to fmt(m.balance), "rewardbalance" to fmt(m.reward), "rewardbalanceMax" to fmt(m.reward)),
                "coupon" to firstPaymentCoupons(m, rmb(total), rmb(total * serviceFeeRate))
            ))
        }
        put("shopping/createOrderOnPurchaseOrder") { c ->
            // the first payment from the account balance
            val m = c.member
            val rows = quotedOf(m, c.required("sellerId")).ifEmpty { throw BadInput("CRT0000003", "Nothing quoted for this seller") }
            val total = rows.sumOf { it.d("product_price") * it.d("cart_qty") }
            val red = couponDiscount(m, c.str("couponIdByRedEnvelope"), rmb(total)); val coupon = couponDiscount(m, c.str("couponIdByService"), rmb(total * serviceFeeRate))
            val reward = minOf(c.double("rewardBalance"), m.reward)
            val paid = maxOf(0.0, agentTotal(rows) - red - coupon - reward)
            val payment = h.payOf(m, "FIRST_PAY", paid, "balance") { placeOrder(m, rows, c.obj("serviceType").toString(), paid, red, coupon, reward) }
            m.reward -= reward
            Reply.ok(payment)
        }
        put("shopping/getMyShopping") { c ->
            // 5 order tracking: every order's products; 6 can't buy: the products the agent couldn't buy
            val m = c.member
            val orders = if (c.required("purchasingAgentOrderType") == "6") listOf(mapOf("orderId" to "", "aucshiporder_status" to "",
                "items" to m.cart.filter { it["status"] == "60" }, "sendDate" to "")) else m.orders
            Reply.ok(mapOf("items" to orders.flatMap { order ->
                (order["items"] as List<*>).map { row -> row as Map<String, Any?>
                    mapOf("platformId" to row["platform_id"], "packingId" to order["orderId"], "cartId" to row["cartid"],
                        "productName" to row["product_title"], "qty" to row["cart_qty"], "price" to row["product_price"],
                        "exchangeRate" to h.jpyRateOf(), "memo" to row["cart_memo"], "csMemo" to "", "productUrl" to row["product_url"],
                        "productImage" to row["product_image"], "spec" to row["product_spec"], "aucshiporder_status" to order["aucshiporder_status"],
                        "sendDate" to order["sendDate"], "itemOriginId" to row["product_itemId"], "denyMemo" to row["deny_memo"])
                }
            }))
        }

        HandlersShipping(standIn, h, this@HandlersOrders).routes(this)
    }

    internal fun shipOrderOf(m: Member, id: String) = shipOrder(m, id)

    /**
     * The products of packings (ship orders, or a purchasing-agent order and its products) with their fee table: each
     * with the red envelope (couponItemPrice), service-fee coupon and reward its first payment was paid with (an order's
     * on its first product), which the detail lists and takes off its total.
     */
    internal fun orderDetailOf(m: Member, packingIds: List<String>): Map<String, Any?> {
        val products = packingIds.flatMap { id ->
            val order = m.orders.firstOrNull { it["orderId"] == id }
            if (order != null) (order["items"] as List<Record>).mapIndexed { i, it ->
                val paidWith = if (i == 0) order else emptyMap<String, Any?>()
                linkedMapOf("productName" to it["product_title"], "productImage" to it["product_image"], "productFee" to it["product_price"],
                    "productFeeLocal" to h.localOf(it.d("product_price")), "productTotal" to fmt(it.d("product_price") * it.d("cart_qty")),
                    "proudctOriginUrl" to it["product_url"], "itemId" to it["product_itemId"], "qty" to it["cart_qty"], "spec" to it["product_spec"],
                    "memo" to it["cart_memo"], "csMemo" to "", "exchangeRate" to h.jpyRateOf(), "serviceFee" to h.localOf(it.d("product_price") * it.d("cart_qty") * serviceFeeRate),
                    "serviceFeeDiscount" to "0", "reward" to fmt(paidWith.d("reward_used")), "couponItemPrice" to fmt(paidWith.d("red_envelope")),
                    "couponserviceFeeDiscount" to fmt(paidWith.d("service_coupon")), "aucshiporderId" to it["cartid"], "packingid" to id, "platformId" to it["platform_id"],
                    "status" to order["aucshiporder_status"], "specialCasesEditable" to 1, "fee" to it.d("product_price") * it.d("cart_qty"))
            } else listOf(shipOrder(m, id)).map {
                linkedMapOf("productName" to it["aucorder_title"], "productImage" to (it["imgs"] as? Map<*, *>)?.get("Image1"), "productFee" to it["aucshiporder_wonprice"],
                    "productFeeLocal" to it["aucshiporder_wonpriceLocal"], "productTotal" to it["aucshiporder_wonprice"], "itemId" to it["aucorder_itemid"], "wonTime" to it["aucorder_wontimeLocal"],
                    "qty" to "1", "spec" to "", "memo" to "", "csMemo" to "", "exchangeRate" to h.jpyRateOf(), "serviceFee" to h.localOf(it.d("aucshiporder_wonprice") * serviceFeeRate),
                    "serviceFeeDiscount" to "0", "reward" to fmt(it.d("reward_used")), "couponItemPrice" to fmt(it.d("red_envelope")),
                    "couponserviceFeeDiscount" to fmt(it.d("service_coupon")), "aucshiporderId" to it["aucshiporder_id"], "packingid" to it["aucshiporder_packingid"],
                    "platformId" to it["aucshiporder_platform_id"], "status" to it["aucshiporder_status"], "specialCasesEditable" to 1, "fee" to it.d("aucshiporder_wonprice"))
            }
        }
        val total = products.sumOf { it["fee"] as Double }
        val orders = packingIds.map { id -> m.orders.firstOrNull { it["orderId"] == id } ?: shipOrder(m, id) }
        return linkedMapOf("products" to products.map { it - "fee" }, "averageExchangeRate" to h.jpyRateOf(), "totalSecondPayShouldPay" to "0",
            "myAccount" to mapOf("accountbalance" to fmt(m.balance), "rewardbalance" to fmt(m.reward)),
            "productFeeInfo" to productFeeInfo(total, total * serviceFeeRate, 0.0, orders.sumOf { it.d("first_paid") }, orders.sumOf { it.d("reward_used") }))
    }
    internal fun groupOf(m: Member, oocId: String) = group(m, oocId)
    internal fun feeOf(amount: Double) = fee(amount)
    internal fun productFeeInfoOf(products: Double, service: Double, second: Double, paid: Double) = productFeeInfo(products, service, second, paid)
    internal fun couponDiscountOf(m: Member, id: String, base: Double) = couponDiscount(m, id, base)
    /** A second payment's coupons, each on its whole sum ([amount], RMB), as one list. */
    internal fun paymentCouponsOf(m: Member, amount: Double) = firstPaymentCoupons(m, amount, amount).values.flatten()
}
