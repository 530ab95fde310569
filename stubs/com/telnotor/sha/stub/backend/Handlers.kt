/*
 * Part of the backend stand-in (BackendStandIn.kt): what each path does, area by area. Paths are
 * `<area>/<method>` as ServerApiRepositoryImpl names them; request fields are its parameter names.
 */
package com.telnotor.sha.stub.backend

import com.telnotor.sha.stub.backend.Store.Companion.fmt

@Suppress("UNCHECKED_CAST")
class Handlers(private val standIn: BackendStandIn) {
    private val store get() = standIn.store
    private val catalogue get() = standIn.catalogue

    private fun list(key: String): List<Map<String, Any?>> = catalogue[key] as? List<Map<String, Any?>> ?: emptyList()
    private fun Map<String, Any?>.s(key: String): String = when (val v = this[key]) {
        null -> ""
        is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
        else -> v.toString()
    }
    private fun Map<String, Any?>.d(key: String): Double = s(key).toDoubleOrNull() ?: 0.0

    private val jpyRate: Double get() = (catalogue["exchange_rate"] as Map<String, Any?>).d("JPY")
    private fun local(jpy: Double) = fmt(jpy * jpyRate)

    private fun item(id: String): Map<String, Any?> =
        list("items").firstOrNull { it.s("id") == id } ?: throw BadInput("ITM0000001", "No such item: $id")
    private fun product(id: String): Map<String, Any?> =
        list("products").firstOrNull { it.s("id") == id } ?: throw BadInput("ITM0000001", "No such item: $id")
    private fun anyItem(id: String): Map<String, Any?> =
        list("items").firstOrNull { it.s("id") == id } ?: product(id)

    /** Image1..ImageN (the catalogue's "pictures", one if none), served by BackendStandIn as placeholders. */
    private fun images(item: Map<String, Any?>) = (1..maxOf(1, item.d("pictures").toInt())).associate {
        "Image$it" to "${standIn.baseUrl}img/${item.s("id")}${if (it > 1) "-$it" else ""}.png"
    }

    /** What an item stands at: the catalogue's price until the member's bid on it moves it (to the rival's price where the member is outbid). */
    private fun currentPrice(item: Map<String, Any?>, member: Member?): Double =
        member?.bids?.firstOrNull { it["aucorder_itemid"] == item.s("id") }?.d("aucorder_currentprice") ?: item.d("price")

    /** How many bids an item has: the catalogue's, the member's placed bid (not a waiting or cancelled one) and, where it was outbid, the rival's over it. */
    private fun bidCount(item: Map<String, Any?>, member: Member?): String = (item.d("bids").toLong() +
        (member?.bids?.firstOrNull { it["aucorder_itemid"] == item.s("id") }?.let { mapOf("1" to 0, "5" to 0, "3" to 2, "71" to 2)[it.s("aucorder_status")] ?: 1 } ?: 0)).toString()

    /** An item as lists show it (EntityCategoryItem); no buy-now price is an empty one. */
    private fun listItem(item: Map<String, Any?>, member: Member? = null): Map<String, Any?> = linkedMapOf(
        "item_id" to item.s("id"), "title" to item.s("title"),
        "in_wishlist" to if (member?.wishItems?.any { it["aucorder_itemid"] == item.s("id") } == true) 1 else 0,
        "current_price" to Math.round(currentPrice(item, member)).toString(), "current_priceLocal" to local(currentPrice(item, member)),
        "buy_now_price" to if (item.d("buy_now") > 0) item.s("buy_now") else "", "buy_now_price_Local" to if (item.d("buy_now") > 0) local(item.d("buy_now")) else "",
        "images" to images(item)["Image1"], "end_time" to item.s("end"), "bid_count" to bidCount(item, member),
        "seller" to item.s("seller"), "platform_id" to (item.s("platform_id").ifEmpty { "P0001" }),
        "icon_option" to mapOf("is_returns" to false, "is_shipping_free" to false, "is_Offer" to false,
            "is_Store" to false, "is_New" to (item.s("condition") == "new"), "is_fresh" to false)
    )

    private fun page(all: List<Any?>, page: Int, limit: Int): List<Any?> {
        val size = if (limit > 0) limit else 20
        return all.drop((maxOf(page, 1) - 1) * size).take(size)
    }

    /** Catalogue search shared by category, keyword and seller browsing. */
    private fun search(call: Call, category: String, keyword: String, seller: String): Reply {
        val platform = call.str("platformType").ifEmpty { call.str("platform_id") }.ifEmpty { "P0001" }
        val sort = call.str("itemCategorySortType").ifEmpty { call.str("sort_type") }
        val min = call.str("price_min").toDoubleOrNull()
        val max = call.str("price_max").toDoubleOrNull()
        val pool = if (platform == "P0001") list("items") else list("products").filter { it.s("platform_id") == platform }
        var found = pool.filter { item ->
            val cats = list("categories").firstOrNull { it.s("id") == item.s("category") }?.s("pidpath")?.split(',') ?: emptyList()
            (category.isEmpty() || category == "0" || category in cats) &&
                (keyword.isEmpty() || item.s("title").contains(keyword, ignoreCase = true) || item.s("id") == keyword) &&
                (seller.isEmpty() || item.s("seller") == seller) &&
                (min == null || item.d("price") >= min) && (max == null || item.d("price") <= max) &&
                (call.str("buyNow") != "1" && call.str("buynow") != "1" || item.d("buy_now") > 0)
        }
        found = when (sort) {
            "currentPriceAsc" -> found.sortedBy { it.d("price") }
            "currentPriceDesc" -> found.sortedByDescending { it.d("price") }
            "bidCountAsc" -> found.sortedBy { it.d("bids") }
            "bidCountDesc" -> found.sortedByDescending { it.d("bids") }
            "endTimeSoonest" -> found.sortedBy { it.s("end") }
            "endTimeLatest" -> found.sortedByDescending { it.s("end") }
            else -> found
        }
        val rows = page(found.map { listItem(it, call.memberOrNull) }, call.int("page", 1), call.int("limit", 20))
        val breadcrumb = list("categories").firstOrNull { it.s("id") == category }?.s("pidpath")?.split(',')
            ?.mapNotNull { id -> list("categories").firstOrNull { it.s("id") == id }?.let { mapOf("id" to id, "name" to it.s("name")) } }
            ?: emptyList()
        val collected = call.memberOrNull?.categories?.any { it["id"] == category } == true
        return Reply.ok(linkedMapOf(
            "list" to rows, "total" to found.size, "total_row" to found.size,
            "collection_info" to mapOf("type" to if (collected) 1 else 0),
            "breadcrumb" to breadcrumb,
            // the old seller listing reads the same rows as data.items
            "items" to rows
        ))
    }

    /** An item's detail (EntityShopItemDetail). */
    private fun itemDetail(item: Map<String, Any?>, member: Member?): Map<String, Any?> {
        val seller = list("sellers").firstOrNull { it.s("id") == item.s("seller") } ?: emptyMap()
        val bid = member?.bids?.lastOrNull { it["aucorder_itemid"] == item.s("id") }
        val blocked = member?.blockedSellers?.any { it["id"] == item.s("seller") } == true
        // The seller's purchase notes show until the member mutes them for that seller (auction/setReminder).
        val muted = member?.reminders?.any { it["sellerId"] == item.s("seller") } == true
        val held = restriction(item, member)
        val price = currentPrice(item, member)
        return linkedMapOf(
            "PurchaseType" to "normal", "EnableToSelfUnlock" to (held?.get("self_unlock") == true),
            "EnableToBid" to (!blocked && held == null), "EnableToPurchase" to (!blocked && held == null && item.d("buy_now") > 0),
            "SelfUnlockContents" to (held?.let { mapOf("sellerId" to it.s("id"), "reason" to it.s("restriction")) } ?: emptyMap<String, Any?>()),
            "tips" to emptyList<Any>(), "toptips" to listOfNotNull(held?.s("restriction")), "warningTips" to (item["warning_tips"] ?: emptyList<Any>()),
            "muteWarningTip" to if (muted) 1 else 0,
            "bidstatus" to (bid?.get("aucorder_status") ?: "0"), "bidstatustext" to (bid?.get("appstatusText") ?: ""),
            "collected" to if (member?.wishItems?.any { it["aucorder_itemid"] == item.s("id") } == true) 1 else 0,
            "platform_id" to "P0001", "bidtype" to (bid?.get("aucorder_bidtype") ?: ""),
            "ReservedNotMet" to false, "isBlackSellerBySystem" to if (held != null) 1 else 0,
            "item" to linkedMapOf(
                "AuctionID" to item.s("id"), "Title" to item.s("title"), "CategoryID" to item.s("category"),
                // Items are sold tax-free (a bid or buy-now is charged as it is): 0 in the Taxin* fields tells the
                // item and bid screens so (a positive TaxinPriceLocal would add 10% to each bid).
                "CurrentPrice" to Math.round(price).toString(), "TaxinPrice" to "0", "Bidorbuy" to item.s("buy_now"),
                "TaxinBidorbuy" to "0", "Bids" to bidCount(item, member), "mintobid" to leastBid(item, member).toLong().toString(),
                "Initprice" to item.s("price"), "CurrentPriceLocal" to local(price),
                "TaxinPriceLocal" to "0", "BidorbuyLocal" to local(item.d("buy_now")),
                "TaxinBidorbuyLocal" to "0", "Description" to item.s("description"),
                "Location" to "Tokyo", "locationImage" to "", "StartTime" to "2026-01-01 21:00:00",
                "StartTimeLocal" to "2026-01-01 21:00:00", "EndTime" to item.s("end"), "aucorder_endtime" to epochSeconds(item.s("end")),
                "Quantity" to "1", "AnsweredQAndANum" to "0", "isstore" to "0", "IsEarlyClosing" to false,
                "IsAutomaticExtension" to 1, "seller_ratintg" to seller.s("rating"), "IsOffer" to false,
                "exrate" to jpyRateOf(), "AuctionItemUrl" to "${standIn.baseUrl}item/${item.s("id")}",
                "ShareItemUrl" to "${standIn.baseUrl}item/${item.s("id")}", "muteWarningTip" to false,
                "ItemStatus" to mapOf("Condition" to item.s("condition")),
                "ItemReturnable" to mapOf("Allowed" to false),
                "Image" to images(item).mapValues { mapOf("src" to it.value, "alt" to item.s("title")) },
                "Seller" to mapOf("Id" to seller.s("id"), "DisplayName" to seller.s("name"), "IsStore" to false,
                    "Rating" to mapOf("Point" to seller.s("rating"), "TotalGoodRating" to seller.s("rating"), "TotalBadRating" to "0")),
                "HighestBidders" to mapOf("Bidder" to mapOf("Id" to "", "DisplayName" to "", "Rating" to mapOf("Point" to "0"))),
                "Member" to mapOf("seller" to mapOf("block" to if (blocked) 1 else 0, "memo" to "")),
                "Membercollect" to mapOf("seller" to if (member?.sellers?.any { it["id"] == item.s("seller") } == true) 1 else 0,
                    "block" to if (blocked) 1 else 0)
            )
        )
    }

    /** A shopping product's detail (ShoppingProductDetailEntity). */
    private fun productDetail(product: Map<String, Any?>): Map<String, Any?> {
        val seller = list("sellers").firstOrNull { it.s("id") == product.s("seller") } ?: emptyMap()
        val options = product["options"] as? List<Any?> ?: emptyList()
        return linkedMapOf(
            "AuctionID" to product.s("id"), "Title" to product.s("title"), "platform_id" to product.s("platform_id"),
            "AuctionItemUrl" to "${standIn.baseUrl}item/${product.s("id")}", "ShareItemUrl" to "${standIn.baseUrl}item/${product.s("id")}",
            "Image" to images(product).mapValues { mapOf("src" to it.value, "alt" to product.s("title")) },
            "toptips" to emptyList<Any>(), "tips" to emptyList<Any>(),
            "Price" to product.s("price"), "LocalPrice" to local(product.d("price")),
            "ItemStatus" to mapOf("Condition" to "new"), "Location" to "Tokyo", "locationImage" to "",
            "Description" to product.s("description"),
            "Ship" to mapOf("costWay" to "seller", "method" to "post", "maxDay" to "5", "minDay" to "2"),
            // a business seller is "B"; the rating is the seller's count of good ratings (no Rate: the app shows the counts)
            "Seller" to mapOf("Id" to seller.s("id"), "Name" to seller.s("name"), "ItemListURL" to "", "SellerType" to seller.s("seller_type"),
                "Rating" to mapOf("good" to seller.s("rating"), "normal" to "0", "bad" to "0")),
            "Inventories" to listOf(mapOf("options" to options.map { mapOf("Name" to "Type", "Value" to it) }, "quantity" to "10", "subCode" to "")),
            "OrderOptions" to if (options.isEmpty()) emptyList<Any>() else listOf(mapOf("type" to "select", "name" to "Type", "options" to options.map { mapOf("Value" to it) })),
            "Informations" to listOf(mapOf("title" to "Category", "content" to (list("categories").firstOrNull { it.s("id") == product.s("category") }?.s("name") ?: "")))
        )
    }

    private fun member(call: Call) = call.member

    /**
     * The seller whose items the service holds bids on (the catalogue's restriction), unless the
     * member has released this item (auction/selfUnlockBidItem).
     */
    private fun restriction(item: Map<String, Any?>, member: Member?): Map<String, Any?>? =
        list("sellers").firstOrNull { it.s("id") == item.s("seller") && it.s("restriction").isNotEmpty() }
            ?.takeUnless { member?.reminders?.any { r -> r["type"] == "unlock" && r["itemId"] == item.s("id") } == true }

    /** The least bid an item takes: its current price while it has no bids, and the current price and one step once it has. */
    internal fun leastBid(item: Map<String, Any?>, member: Member?) = currentPrice(item, member).let { it + if (bidCount(item, member) == "0") 0.0 else increment(it) }
    /** The least raise over a price, in the steps the bidding screen's hint gives. */
    internal fun increment(price: Double) = when { price < 1000 -> 10.0; price < 5000 -> 100.0; price < 10000 -> 250.0; price < 50000 -> 500.0; else -> 1000.0 }

    /**
     * Bids on auctions that have ended are settled: one the other bidder (the item's rival_max)
     * has not topped wins ("21", to be filled in) at the price it stood at (a waiting last-minute bid, placed
     * at the end, tops the rival's maximum by 100); an outbid one is lost ("71") at the rival's price over it.
     */
    internal fun settleBids(m: Member) {
        val now = System.currentTimeMillis() / 1000
        m.bids.filter { it["aucorder_status"] in setOf("1", "255", "2", "3") }.forEach { bid ->
            val item = item(bid.s("aucorder_itemid"))
            if ((epochSeconds(item.s("end")).toLongOrNull() ?: 0) > now) return@forEach
            if (bid["aucorder_status"] != "3" && bid.d("aucorder_maxbid") > item.d("rival_max")) {
                val price = maxOf(bid.d("aucorder_currentprice"), item.d("rival_max") + 100).coerceAtMost(bid.d("aucorder_maxbid"))
                bid.putAll(mapOf("aucorder_status" to "21", "appstatusText" to "Won", "wonprice" to fmt(price),
                    "wonpriceLocal" to local(price), "aucorder_currentprice" to fmt(price), "aucorder_wontimeLocal" to store.now()))
            } else {
                val price = minOf(item.d("rival_max"), bid.d("aucorder_maxbid") + increment(bid.d("aucorder_maxbid")))
                bid.putAll(mapOf("aucorder_status" to "71", "appstatusText" to "Lost", "aucorder_currentprice" to fmt(price), "aucorder_currentpriceLocal" to local(price)))
            }
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" (Japan time) as seconds since the epoch, as item details give end times. */
    private fun epochSeconds(time: String): String = try {
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tokyo") }.parse(time)!!.time.div(1000).toString()
    } catch (e: java.text.ParseException) {
        "0"
    }

    private fun findIn(records: MutableList<Record>, key: String, value: String, what: String): Record =
        records.firstOrNull { it[key].toString() == value } ?: throw BadInput("400002", "No such $what: $value")

    // no coupon: "" (or "0", as the second payment sends it)
    private fun coupon(member: Member, id: String): Record? =
        if (id.isEmpty() || id == "0") null else member.coupons.firstOrNull { it["id"] == id && it["used"] != true }
            ?: throw BadInput("CPN0000001", "Coupon can't be used: $id")

    private fun newCoupon(member: Member, template: Map<String, Any?>) {
        member.coupons += (template.toMutableMap() as Record).apply {
            put("id", store.nextId()); put("expiretime", "2099-12-31 23:59:59"); put("available", true)
            put("cdiscountfee", template.s("cdiscount")); put("used", false)
        }
    }

    /** Pays from the balance at once, or opens a payment the member makes by QR/URL. */
    private fun pay(member: Member, kind: String, amount: Double, paymentType: String, whenPaid: () -> Unit): Record {
        if (paymentType == "balance") {
            if (member.balance < amount) throw BadInput("PAY0000001", "Not enough balance")
            store.log(member, kind, 0.0, amount)
            whenPaid()
            return linkedMapOf("order_number" to "BAL" + store.nextId(), "payment_type" to "balance", "qrcode" to "",
                "total_amount" to fmt(amount), "amount" to fmt(amount), "fee" to "0.00", "rate" to "0", "status" to "paid")
        }
        return store.newPayment(member, kind, amount, paymentType, whenPaid)
    }

    private fun paymentDetail(payment: Record?): Map<String, Any?> = if (payment == null || payment["status"] != "unpaid") {
        mapOf("show" to 0)
    } else {
        mapOf("show" to 1, "order_number" to payment["order_number"], "payment_number" to payment["payment_number"],
            "payment_type" to payment["payment_type"], "expiretime" to payment["expiretime"])
    }

    fun routes(): Map<String, (Call) -> Reply> = linkedMapOf<String, (Call) -> Reply>().apply {
        // ---- app, home ----
        // Its "page/<id>" addresses are the stand-in's own pages (BackendStandIn).
        put("app/getAppConfig") { Reply.ok((catalogue["app_config"] as Map<String, Any?>).mapValues { (_, v) -> if (v is String && v.startsWith("page/")) standIn.baseUrl + v else v }) }
        put("app/getExchangeRate") { c ->
            val rate = (catalogue["exchange_rate"] as Map<String, Any?>)[c.required("currencyType")]
                ?: throw BadInput("400003", "Unknown currency")
            Reply.ok(mapOf("exchange_rate" to rate))
        }
        put("app/getCSA") { Reply.ok(list("customer_service")) }
        put("home/getActivityPlatforms") {
            Reply.ok(list("platforms").map { mapOf("platform_id" to it.s("id"), "platform_name" to it.s("name"), "platfrom_type" to it.s("type")) })
        }
        put("home/appIndex") { c ->
            val hidden = c.memberOrNull?.hiddenBanners ?: emptySet()
            val banner = list("banners").firstOrNull { it["popup"] == true && it.s("id") !in hidden }
            Reply.ok(linkedMapOf(
                "topBanner" to list("banners").filter { it.s("page").isNotEmpty() }.map { mapOf("image_url" to "${standIn.baseUrl}img/${it.s("id")}.png", "link_url" to pageUrl(it)) },
                "mainEventBanner" to list("banners").filter { it["event"] == true }.map { mapOf("url" to "${standIn.baseUrl}img/${it.s("id")}.png", "link" to pageUrl(it), "title" to it.s("title")) },
                // goods of the auction platform, by top category: {"P0001": [{category_id, category_name, item_list}]}
                "goodProducts" to mapOf("P0001" to list("categories").filter { it.s("platform_id") == "P0001" && it.s("depth") == "1" }.map { top ->
                    mapOf("category_id" to top.s("id"), "category_name" to top.s("name"), "item_list" to list("items")
                        .filter { item -> list("categories").any { it.s("id") == item.s("category") && top.s("id") in it.s("pidpath").split(",") } }
                        .map { listItem(it, c.memberOrNull) + mapOf("item_url" to "", "currency" to "JPY", "bidOrBuy" to it.s("buy_now"),
                            "isFavorite" to if (c.memberOrNull?.wishItems?.any { w -> w["aucorder_itemid"] == it.s("id") } == true) 1 else 0) })
                }),
                "exchangeRate" to catalogue["exchange_rate"],
                "popupEventBanner" to (banner?.let { mapOf("id" to it.s("id"), "url" to "${standIn.baseUrl}img/${it.s("id")}.png", "link" to pageUrl(it), "title" to it.s("title")) } ?: emptyMap<String, Any?>())
            ))
        }
        put("home/hideBannerCategory") { c -> member(c).hiddenBanners += c.required("bannerId"); Reply.ok() }
        put("home/getAdBanner") {
            Reply.ok(mapOf("list" to list("banners").filter { it.s("page").isEmpty() }.map {
                mapOf("title" to it.s("title"), "image_url" to "${standIn.baseUrl}img/${it.s("id")}.png",
                    "platform_id" to it.s("platform_id"), "category_id" to it.s("category_id"), "keyword" to it.s("keyword"))
            }))
        }
        put("home/getNotice") { c ->
            val type = c.str("notice_type")
            val notices = list("notices").filter { type.isEmpty() || it.s("notice_type") == type }
            Reply.ok(page(notices, c.int("page", 1), c.int("count", 10)))
        }

        // ---- auth, register, password ----
        put("auth/memberLogin") { c ->
            val account = c.required("email")
            val m = store.findMember(account) ?: throw BadInput("MEB0100002", "Wrong account or password")
            if (m.loginFailures >= 10) throw BadInput("MEB0100015", "Account locked")
            if (m.password != c.str("password")) {
                m.loginFailures++
                throw when {
                    m.loginFailures >= 10 -> BadInput("MEB0100015", "Account locked")
                    m.loginFailures == 4 -> BadInput("MEB0100016", "Locked for 15 minutes")
                    else -> BadInput("MEB0100002", "Wrong account or password")
                }
            }
            m.loginFailures = 0
            val (access, refresh) = store.issueTokens(m)
            Reply.ok(listOf(mapOf("member_id" to m.mid, "member_token" to access, "refresh_token" to refresh,
                "member_name" to m.name, "member_email" to m.email, "member_username" to m.username)))
        }
        put("auth/refreshToken") { c ->
            Reply.ok(mapOf("member_token" to store.refresh(c.required("member_id", "400"), c.required("refresh_token", "400"))))
        }
        put("auth/memberLogout") { c -> store.logout(member(c).mid); Reply.ok() }
        put("auth/memberCreate") { c ->
            val phone = c.required("phone")
            if (store.findMember(phone) != null || store.findMember(c.str("member_email")) != null) throw BadInput("MEB0500008", "Already registered")
            val m = Member(store.nextId(), phone, c.required("password"), c.str("member_username").ifEmpty { phone })
            m.email = c.str("member_email"); m.name = c.str("name")
            store.members[m.mid] = m
            Reply.ok(mapOf("mid" to m.mid))
        }
        put("register/registerGeeTest") {
            Reply.ok(mapOf("success" to 0, "gt" to "stand-in", "challenge" to store.nextId(), "new_captcha" to true))
        }
        put("register/sendPhoneRegisterSMS") { c ->
            val phone = c.required("phoneNumber")
            val registered = store.findMember(phone) != null
            if (!c.bool("isLogin") && registered) throw BadInput("MEB0500008", "Phone already registered")
            store.sendSms(phone)
            Reply.ok()
        }
        put("register/verifyPhone") { c ->
            val phone = c.required("phoneNumber")
            store.checkSms(phone, c.str("code"))
            store.verifiedPhones += phone
            Reply.ok()
        }
        put("register/registerByPhone") { c ->
            val phone = c.required("phoneNumber")
            if (phone !in store.verifiedPhones) throw BadInput("MEB0200002", "Phone not verified")
            if (store.findMember(phone) != null) throw BadInput("MEB0500008", "Phone already registered")
            val password = c.required("password")
            if (password.length < 6) throw BadInput("MEB0200003", "Password too short")
            val m = Member(store.nextId(), phone, password, c.str("userName").ifEmpty { phone })
            store.members[m.mid] = m
            list("welcome_coupons").forEach { newCoupon(m, it) }
            store.message(m, "Welcome!", true)
            val (access, refresh) = store.issueTokens(m)
            Reply.ok(mapOf("mid" to m.mid, "memberToken" to access, "refreshToken" to refresh))
        }
        put("password/resetPassword") { c ->
            val m = member(c)
            if (m.password != c.str("oldPassword")) throw BadInput("MEB0500007", "Wrong password")
            m.password = c.required("newPassword")
            Reply.ok()
        }
        put("password/sendResetPwd") { c ->
            val m = when (c.str("resetPasswordType")) {
                "mobile" -> store.findMember(c.required("member_mobile"))
                else -> store.findMember(c.required("member_email"))
            } ?: throw BadInput("MEB0100002", "No such account")
            // The code goes to the account asked by, and the answer names it: the reset takes it as the account.
            val account = if (c.str("resetPasswordType") == "mobile") m.phone else m.email
            store.sendSms(account)
            Reply.ok(mapOf("member_email" to account))
        }
        put("password/resetPasswordByMail") { c ->
            val account = c.required("email")
            val m = store.findMember(account) ?: throw BadInput("MEB0100002", "No such account")
            store.checkSms(account, c.str("resetCode"))
            m.password = c.required("password")
            Reply.ok()
        }

        // ---- member ----
        put("member/getMember") { c ->
            val m = member(c)
            // Bids allowed and their limit follow the deposit level paid (the lowest one until then).
            fun level(id: String) = list("deposit_levels").let { levels -> levels.firstOrNull { it.s("id") == id } ?: levels.first() }
            val normal = level(m.depositLevel); val special = level(m.specialLevel)
            Reply.ok(linkedMapOf(
                "member_id" to m.mid, "member_name" to m.name, "member_sexual" to m.sexual, "member_username" to m.username,
                "member_email" to m.email, "member_countryid" to m.countryId, "member_mphone" to m.phone,
                "member_mphoneisauth" to if (m.phoneVerified) 1 else 0, "member_lockuser" to 0,
                "member_loanbalance" to "0", "avatar_url" to m.avatarUrl, "member_taobao_vendorid" to "",
                "member_birthday" to m.birthday, "member_province" to m.province, "member_city" to m.city,
                "member_area" to m.area, "member_address" to m.address, "member_zipcode" to m.zipcode,
                "member_accountbalance" to fmt(m.balance), "member_rewardbalance" to fmt(m.reward),
                "member_shipmentstatus" to if (m.shipmentAllowed) 1 else 0, "enableEditEmail" to if (m.email.isEmpty()) 1 else 0,
                "member_taobao_permission" to if (m.phoneVerified && list("deposit_types").any { it.s("abbr") == "TAOBAOSHOP" && it.s("enabled") == "1" }) 1 else 0,
                "member_paymentdefault" to if (m.paymentDefault) 1 else 0, "member_idcardisauth" to if (m.idVerified) 1 else 0, "member_profilegid" to m.idNumber,
                "member_level" to m.depositLevel, "member_bidnum" to normal.s("auctionNum"), "member_maxbidprice" to normal.s("amountLimitJPY"),
                "member_specialseller" to m.specialLevel, "orderinfo_specialcount" to special.s("auctionNum"), "orderinfo_speciallimit" to special.s("amountLimitJPY"),
                "member_messagetype" to m.messageType, "member_messageid" to m.messageId,
                // the same fields under the names EntityGetMember reads them
                "member_provincename" to m.province, "member_cityname" to m.city, "member_areaname" to m.area,
                "member_profileaddress" to m.address, "member_profilezipcode" to m.zipcode,
                "member_messengertype" to m.messageType, "member_qq" to m.messageId
            ))
        }
        put("member/updateMemberDetail") { c ->
            val m = member(c)
            if (c.str("email").isNotEmpty() && c.str("email") != m.email) {
                store.checkSms(c.str("email"), c.str("code"))
                m.email = c.str("email"); m.emailVerified = true
            }
            m.name = c.str("name"); m.sexual = c.str("sexual"); m.birthday = c.str("birthday")
            m.messageType = c.str("message_type"); m.messageId = c.str("message_id"); m.province = c.str("province")
            m.city = c.str("city"); m.area = c.str("area"); m.address = c.str("address"); m.zipcode = c.str("zipcode")
            Reply.ok()
        }
        put("member/uploadAvatar") { c ->
            val m = member(c)
            val file = c.files.firstOrNull() ?: throw BadInput("400001", "avatar_file is required")
            if (file.data.isEmpty()) throw BadInput("400004", "Empty file")
            standIn.files["avatar/${m.mid}/${file.fileName}"] = file.data
            m.avatarUrl = "${standIn.baseUrl}avatar/${m.mid}/${file.fileName}?size=${file.data.size}"
            Reply.ok(mapOf("avatar_url" to m.avatarUrl))
        }
        put("member/deleteAccount") { c ->
            val m = member(c)
            if (m.password != c.str("password")) throw BadInput("MEB0500007", "Wrong password")
            if (!c.bool("onlyCheckPassword")) { m.deleted = true; store.logout(m.mid) }
            Reply.ok()
        }
        put("member/sendPhoneVerifySMS") { c -> store.sendSms(member(c).phone); Reply.ok() }
        put("member/sendAuthEmail") { c -> member(c); store.sendSms(c.required("email")); Reply.ok() }
        put("member/checkPhoneAuthCode") { c ->
            val m = member(c); store.checkSms(m.phone, c.str("auth_code")); m.phoneVerified = true; Reply.ok()
        }
        put("member/sendSMSAuthCode") { c ->
            val m = member(c)
            if (m.password != c.str("password")) throw BadInput("MEB0500007", "Wrong password")
            store.sendSms(c.required("phone")); Reply.ok()
        }
        put("member/verifyIdNumber") { c ->
            val m = member(c)
            val id = c.required("idNumber")
            if (!Regex("\\d{17}[\\dXx]").matches(id)) throw BadInput("MEB0300001", "Invalid ID number")
            m.name = c.required("name"); m.idNumber = id; m.idVerified = true
            Reply.ok()
        }
        put("member/setPaymentDefault") { c -> member(c).paymentDefault = c.bool("isDefault"); Reply.ok() }
        put("member/getChangePhoneRequest") { c ->
            Reply.ok(member(c).pendingPhoneChange ?: mapOf("status" to "", "newPhone" to ""))
        }
        put("member/changePhoneRequest") { c ->
            val m = member(c)
            val phone = c.required("newPhone")
            store.checkSms(phone, c.str("authCode"))
            if (c.str("imageByBase64").isEmpty()) throw BadInput("400001", "ID photo is required")
            m.pendingPhoneChange = linkedMapOf("status" to "0", "newPhone" to phone, "createdate" to store.now())
            Reply.ok()
        }
        put("member/changeRegisterAccount") { c ->
            val m = member(c)
            if (m.password != c.str("password")) throw BadInput("MEB0500007", "Wrong password")
            // The account the member confirms with (phone, or e-mail for "email" and "chgPhoneByMail") has its own code.
            store.checkSms(if (c.str("accountType") in setOf("email", "chgPhoneByMail")) m.email else m.phone, c.str("verifyCode"))
            val newAccount = c.required("newAccount")
            store.checkSms(newAccount, c.str("registerCode"))
            if (store.findMember(newAccount) != null) throw BadInput("MEB0500008", "Already registered")
            when (c.str("accountType")) {
                "email", "chgMailByPhone" -> { m.email = newAccount; m.emailVerified = true }
                else -> { m.phone = newAccount; m.phoneVerified = true }
            }
            Reply.ok()
        }
        put("member/getMyOrderCount") { c ->
            val m = member(c)
            settleBids(m)
            fun bids(vararg status: String) = m.bids.count { it["aucorder_status"] in status }
            fun ships(status: String) = m.shipOrders.count { it["aucshiporder_status"] == status }
            val filled = m.bids.filter { it["aucorder_status"] == "22" }
            Reply.ok(listOf(linkedMapOf(
                "waitbidcnt" to bids("1", "255"), "biddingcnt" to bids("1", "255", "2", "3"), "highbidcnt" to bids("2"), "lowbidcnt" to bids("3"),
                "won_not_fill" to bids("21"), "losecnt" to bids("71"), "won_fillcnt" to filled.count { shipStatus(m, it) != "5" },
                "seller_sendcnt" to filled.count { shipStatus(m, it) == "5" }, "receivecnt" to ships("6"), "informcnt" to ships("7"), "secpaycnt" to ships("8"),
                "readycnt" to ships("9"), "shipcnt" to ships("10"), "finichcnt" to ships("11"), "overseasPaid" to 0
            )))
        }
        put("member/getMemberStatistic") { c ->
            val m = member(c)
            fun cart(status: String) = m.cart.count { it["status"] == status }
            fun orders(vararg states: String) = m.orders.count { it["aucshiporder_status"] in states }
            Reply.ok(linkedMapOf(
                "member" to mapOf("unread_cs_message" to m.messages.count { it["read"] != true }),
                "auction" to mapOf("inWishlistActive" to m.wishItems.size, "inWishlistEnded" to 0,
                    "bidding" to m.bids.count { it["aucorder_status"] in setOf("1", "255", "2", "3") }, "biddingWin" to m.bids.count { it["aucorder_status"] == "2" },
                    "biddingBeOver" to m.bids.count { it["aucorder_status"] == "3" }, "biddingWaiting" to m.bids.count { it["aucorder_status"] in setOf("1", "255") }, "wonWithFilledIn" to m.shipOrders.size,
                    "wonWithoutFilledIn" to m.bids.count { it["aucorder_status"] == "21" }, "lose" to m.bids.count { it["aucorder_status"] == "71" },
                    "abandon" to 0, "placeOfferTimes" to 0, "dealFinished" to 0, "valetAsk" to m.questions.size,
                    "inWishlistActiveAndBidding" to 0, "inWishlistActiveWithoutBid" to m.wishItems.size),
                "cart" to mapOf("inCart" to cart("10"), "waitingForQuote" to cart("20"),
                    "nextTimeToBuy" to 0, "canNotBuy" to cart("60"), "completedQuote" to cart("30"),
                    "orderTracking" to m.orders.size, "inWishlist" to m.wishProducts.size, "contactingSeller" to orders("1", "2", "3"),
                    "paidToSeller" to orders("4"), "sellerShipped" to orders("5")),
                "shiporder" to mapOf("transferring" to 0, "receive" to m.shipOrders.count { it["aucshiporder_status"] == "6" },
                    "inform" to m.shipOrders.count { it["aucshiporder_status"] == "7" }, "secondPay" to m.shipOrders.count { it["aucshiporder_status"] == "8" },
                    "readyToShip" to m.shipOrders.count { it["aucshiporder_status"] == "9" }, "shipped" to m.shipOrders.count { it["aucshiporder_status"] == "10" },
                    "finished" to m.shipOrders.count { it["aucshiporder_status"] == "11" })
            ))
        }

        // ---- address ----
        fun addressFields(c: Call, r: Record) = r.apply {
            put("address_membername", c.required("memName")); put("address_country", c.required("country"))
            put("address_countryname", c.str("country_name")); put("address_province", c.str("provinceId"))
            put("address_provincename", c.str("province_name")); put("address_city", c.str("city"))
            put("address_cityname", c.str("city_name")); put("address_area", c.str("area"))
            put("address_areaname", c.str("area_name")); put("address_address", c.required("address"))
            put("address_zipcode", c.str("zipcode")); put("address_mphone", c.required("mphone"))
            put("address_phone", c.str("phone")); put("address_status", "1"); put("address_rank", "0")
            put("address_identity_number", ""); put("address_areacode", "")
            put("address_ischina", if (c.str("country") == "9") 1 else 0)
        }
        put("address/getAllAddressBook") { c -> Reply.ok(member(c).addresses) }
        put("address/createAddressBook") { c ->
            val m = member(c)
            m.addresses += addressFields(c, linkedMapOf("address_id" to store.nextId()))
            Reply.ok()
        }
        put("address/updateAddressBook") { c -> addressFields(c, findIn(member(c).addresses, "address_id", c.required("address_id"), "address")); Reply.ok() }
        put("address/deleteAddressBook") { c ->
            val m = member(c); m.addresses.remove(findIn(m.addresses, "address_id", c.required("address_id"), "address")); Reply.ok()
        }
        put("address/getCountryListV2") { Reply.ok(list("countries").map { mapOf("id" to it.s("id"), "area_id" to it.s("id"), "phone_code" to it.s("phone_code"), "code" to it.s("code"), "name" to it.s("name")) }) }
        put("address/getPhoneCodeList") { Reply.ok(list("countries").map { mapOf("country_id" to it.s("id"), "phone_code" to it.s("phone_code"), "code" to it.s("code"), "name" to it.s("name")) }) }
        put("address/getCountryAreaTreeByCode") { c ->
            val country = list("countries").firstOrNull { it.s("code") == c.required("country_code") || it.s("id") == c.str("country_code") }
                ?: throw BadInput("400003", "Unknown country")
            Reply.ok(country)
        }
        put("address/getCountryLevelTreeByCode") { Reply.ok(list("countries")) }

        // ---- browse, search ----
        put("search/getCategory") { c ->
            val platform = c.str("platformType").ifEmpty { "P0001" }
            val parent = c.str("id").ifEmpty { "0" }
            Reply.ok(list("categories").filter { it.s("platform_id") == platform && it.s("parent_id") == parent })
        }
        put("search/createCustomCategory") { c ->
            val m = member(c)
            val cid = c.required("customcategory_cid")
            if (list("categories").none { it.s("id") == cid }) throw BadInput("400003", "Unknown category")
            m.categories += linkedMapOf("id" to cid, "parent" to c.str("customcategory_cpid"))
            Reply.ok()
        }
        put("search/getItemByCategory") { c -> search(c, c.str("cid"), "", "") }
        put("search/getItemByKeyword") { c -> search(c, c.str("categoryId").ifEmpty { c.str("cid") }, c.str("keyword").ifEmpty { c.str("q") }, c.str("sellerId").ifEmpty { c.str("seller") }) }
        put("search/getItemBySeller") { c -> search(c, "", "", c.required("seller")) }
        put("search/listPopularKeywords") {
            Reply.ok((catalogue["popular_keywords"] as List<Any?>).map { k -> mapOf("keywordtr_name" to k, "keywordtr_count" to 1, "keywordtr_result" to k) })
        }

        // ---- item ----
        put("item/getItem") { c -> Reply.ok(itemDetail(item(c.required("auctionID")), c.memberOrNull)) }
        put("item/getRelated") { c ->
            val cat = c.str("cataid")
            Reply.ok(list("items").filter { it.s("category") == cat }.map {
                mapOf("AuctionID" to it.s("id"), "Title" to it.s("title"), "CurrentPrice" to Math.round(currentPrice(it, c.memberOrNull)).toString(),
                    "CurrentPriceLocal" to local(currentPrice(it, c.memberOrNull)), "Image" to images(it)["Image1"], "EndTime" to it.s("end"),
                    "Bids" to bidCount(it, c.memberOrNull), "in_wishlist" to if (c.memberOrNull?.wishItems?.any { w -> w["aucorder_itemid"] == it.s("id") } == true) 1 else 0)
            })
        }
        put("item/getDeliveryWayOnShipping") { c ->
            anyItem(c.required("itemId"))
            // The item's ways under the keys DeliveryWayOnShippingEntity reads (sizeId, method[]).
            Reply.ok(mapOf("sizeId" to "", "currency" to "JPY", "method" to list("ship_types").map {
                mapOf("shipCompany" to it.s("shiptypename"), "name" to it.s("shiptypename"), "price" to it.d("price"), "currency" to "JPY", "serviceCode" to it.s("shiptypecode"))
            }))
        }
        put("item/createHistoryViewProduct") { c ->
            val m = member(c)
            val id = c.required("aucorder_itemid")
            m.viewLog.removeIf { it["itemId"] == id }
            m.viewLog.add(0, linkedMapOf("itemId" to id, "title" to c.str("aucorder_title"), "image" to c.str("aucorder_img"), "platformId" to "P0001"))
            Reply.ok()
        }
        put("item/getViewLogHistory") { c ->
            val m = member(c)
            Reply.ok(m.viewLog.drop(c.int("offset")).take(c.int("count", 20)))
        }
        put("item/getItemQNA") { c ->
            val item = item(c.required("auctionID"))
            val seller = list("sellers").firstOrNull { it.s("id") == item.s("seller") } ?: emptyMap()
            fun post(text: String, date: String, by: String, rating: String) =
                mapOf("Comment" to text, "Date" to date, "Id" to by, "Rating" to mapOf("Point" to rating))
            // The seller's public Q&A (EntityGetItemQandA): an unanswered question has no Answer.
            Reply.ok(mapOf("QandA" to (item["qna"] as? List<Map<String, Any?>> ?: emptyList()).map { q ->
                listOfNotNull("Question" to post(q.s("question"), q.s("asked"), q.s("asker"), q.s("asker_rating")),
                    q.s("answer").ifEmpty { null }?.let { "Answer" to post(it, q.s("answered"), seller.s("id"), seller.s("rating")) }).toMap()
            }))
        }
        put("item/createQuestion") { c ->
            val m = member(c)
            val item = anyItem(c.required("itemid"))
            val text = c.required("qu_original")
            val now = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).format(java.util.Date())
            m.questions += linkedMapOf("itemid" to c.str("itemid"), "platform" to c.str("platform"), "qu_original" to text,
                "qu_translated" to text, "ans_original" to "", "ans_translated" to "", "ans_date" to "",
                "createdate" to now, "updatedate" to now, "username" to m.username, "read" to false,
                "title" to item.s("title"), "img" to images(item)["Image1"], "platform_id" to c.str("platform"), "sellerid" to item.s("seller"))
            Reply.ok(mapOf("remainingCount" to maxOf(0, 5 - m.questions.count { it["itemid"] == c.str("itemid") })))
        }
        put("item/getQuestionByItem") { c ->
            val m = member(c)
            Reply.ok(mapOf("list" to m.questions.filter { it["itemid"] == c.str("itemid") }))
        }
        put("item/getShoppingProductDetail") { c -> Reply.ok(productDetail(product(c.required("itemId")))) }
        put("item/getItemManageNumber") { c ->
            val m = member(c)
            Reply.ok(mapOf("msg" to m.messages.count { it["read"] != true }, "order" to m.orders.size, "shipping" to m.shipOrders.size,
                "payment" to store.payments.values.count { it["mid"] == m.mid && it["status"] == "unpaid" },
                "received" to m.shipOrders.count { it["aucshiporder_status"] == "6" }, "cart" to m.cart.size,
                "deputyquestion" to m.questions.count { it["read"] != true }))
        }
        put("item/getSellerByBlockList") { c ->
            val platform = c.str("platformType")
            val rows = member(c).blockedSellers.filter { it["platform_id"] == platform }
            Reply.ok(listOf(rows.size, rows))
        }
        put("item/createSellerByBlackList") { c ->
            val m = member(c)
            val id = c.required("sellerId")
            if (m.blockedSellers.none { it["id"] == id }) m.blockedSellers += linkedMapOf("id" to id, "platform_id" to c.str("platformType"), "memo" to c.str("memo"))
            Reply.ok()
        }
        put("item/removeSellerByBlackList") { c ->
            val m = member(c); m.blockedSellers.remove(findIn(m.blockedSellers, "id", c.required("sellerId"), "seller")); Reply.ok()
        }

        // ---- favourites ----
        fun addWish(m: Member, id: String, platform: String) {
            val it = item(id)
            if (m.wishItems.any { w -> w["aucorder_itemid"] == id }) throw BadInput("FAV0000001", "Already in favourites")
            m.wishItems += linkedMapOf(
                "aucorder_id" to store.nextId(), "aucorder_mid" to m.mid, "aucorder_itemid" to id, "aucorder_title" to it.s("title"),
                "aucorder_platform_id" to platform, "aucorder_platform" to platform, "aucorder_bids" to it.s("bids"),
                "aucorder_currentprice" to it.s("price"), "aucorder_currentpriceLocal" to local(it.d("price")),
                "aucorder_bidorbuy" to it.s("buy_now"), "aucorder_bidorbuyLocal" to local(it.d("buy_now")),
                "aucorder_endtime" to it.s("end"), "aucorder_itemendtime" to it.s("end"), "EndTimeLocal" to it.s("end"),
                "aucorder_sellerid" to it.s("seller"), "aucorder_currency" to "JPY", "aucorder_img" to images(it)["Image1"],
                "imgs" to images(it), "aucorder_isstore" to "0", "aucorder_autoext" to "1"
            )
        }
        fun removeWishes(m: Member, ids: List<String>) {
            if (ids.isEmpty() || ids.any { id -> m.wishItems.none { it["aucorder_itemid"] == id } }) throw BadInput("400002", "Not in favourites")
            m.wishItems.removeIf { it["aucorder_itemid"] in ids }
        }
        put("favorite/getWishList") { c ->
            val m = member(c)
            if (c.body.has("memberId")) {
                val platform = c.str("platformType")
                Reply.ok(mapOf("list" to page(m.wishProducts.filter { platform.isEmpty() || it["platformId"] == platform }, c.int("currentPage", 1), c.int("limit", 20))))
            } else {
                // type 11 auctions still running, 12 ended; is_bidding 1 those the member has bid on, 0 those not, else all
                val rows = m.wishItems.filter { w ->
                    val ended = w["aucorder_endtime"].toString() < store.now()
                    val bid = m.bids.any { b -> b["aucorder_itemid"] == w["aucorder_itemid"] }
                    ended == (c.str("type") == "12") && (when (c.str("is_bidding")) { "1" -> bid; "0" -> !bid; else -> true })
                }
                val limit = c.int("limit", 20).takeIf { it > 0 } ?: 20
                val priced = rows.map { w ->
                    val i = item(w.s("aucorder_itemid")); val p = currentPrice(i, m)
                    w + mapOf("aucorder_currentprice" to Math.round(p).toString(), "aucorder_currentpriceLocal" to local(p), "aucorder_bids" to bidCount(i, m))
                }
                Reply.ok(mapOf("list" to page(priced, c.int("page", 1), limit),
                    "paging" to mapOf("total_row" to rows.size, "total_page" to (rows.size + limit - 1) / limit)))
            }
        }
        put("favorite/addWishList") { c -> addWish(member(c), c.required("pid"), c.str("platformType")); Reply.ok() }
        put("favorite/addWishListV2") { c -> addWish(member(c), c.required("pid"), "P0001"); Reply.ok() }
        put("favorite/deleteWishListV2") { c -> removeWishes(member(c), listOf(c.required("aucorder_itemid"))); Reply.ok() }
        put("favorite/deleteWishList") { c -> removeWishes(member(c), c.list("itemIds")); Reply.ok() }
        put("favorite/batchDeleteWishList") { c -> removeWishes(member(c), c.required("itemIdStr").split("||").map { it.trim() }); Reply.ok() }
        put("favorite/addWishByProduct") { c ->
            val m = member(c)
            val p = product(c.required("itemId"))
            if (m.wishProducts.none { it["itemId"] == p.s("id") }) {
                m.wishProducts += linkedMapOf("itemId" to p.s("id"), "platformId" to p.s("platform_id"), "title" to p.s("title"),
                    "image" to images(p)["Image1"], "price" to p.s("price"))
            }
            Reply.ok()
        }
        put("favorite/removeWishByProduct") { c -> val m = member(c); m.wishProducts.remove(findIn(m.wishProducts, "itemId", c.required("itemId"), "product")); Reply.ok() }
        put("favorite/getSellerList") { c ->
            val platform = c.str("platformType")
            val rows = member(c).sellers.filter { platform.isEmpty() || it["platform_id"] == platform }.sortedBy {
                when (c.str("sellerSortType")) { "2" -> it.s("displayName").lowercase(); "3" -> it.s("platform_id"); "4" -> "%012d".format(it.d("updated").toLong()); else -> it.s("id") }
            }
            // The screen sends Recently updated as sort 4 / order 0 and Seller name as sort 2 / order 1: 1 lists from A (oldest), 0 from the latest.
            Reply.ok(listOf(rows.size, if (c.str("sellerOrderType") == "1") rows else rows.reversed()))
        }
        put("favorite/createSellerList") { c ->
            val m = member(c)
            val id = c.required("seller")
            if (m.sellers.any { it["id"] == id }) throw BadInput("FAV0000001", "Already in favourites")
            m.sellers += linkedMapOf("mcid" to store.nextId(), "id" to id, "displayName" to (list("sellers").firstOrNull { it.s("id") == id }?.s("name") ?: id),
                "platform" to c.str("platformType"), "platform_id" to c.str("platformType"), "memo" to "", "updated" to store.nextId())
            Reply.ok()
        }
        put("favorite/removeSeller") { c -> val m = member(c); val ids = c.list("sellerIds"); if (!m.sellers.removeIf { it["id"] in ids }) throw BadInput("400002", "Not in favourites"); Reply.ok() }
        put("favorite/updateSeller") { c ->
            findIn(member(c).sellers, "id", c.required("seller"), "seller").putAll(mapOf("memo" to c.str("memo"), "updated" to store.nextId())); Reply.ok()
        }
        put("favorite/getCategoryList") { c ->
            val platform = c.str("platformType")
            val rows = member(c).categories.filter { platform.isEmpty() || it["platform_id"] == platform }
            Reply.ok(listOf(rows.size, if (c.str("categoryOrderType") == "1") rows.reversed() else rows))
        }
        put("favorite/createCategory") { c ->
            val m = member(c)
            val id = c.required("category")
            val cat = list("categories").firstOrNull { it.s("id") == id } ?: throw BadInput("400003", "Unknown category")
            if (m.categories.any { it["id"] == id }) throw BadInput("FAV0000001", "Already in favourites")
            m.categories += linkedMapOf("seq" to store.nextId(), "mcid" to store.nextId(), "id" to id, "memberid" to m.mid,
                "platform" to c.str("platform"), "platform_id" to c.str("platformType"), "memo" to c.str("memo"),
                "updatetime" to store.now(), "depth" to cat.s("depth"), "name" to cat.s("name"))
            Reply.ok()
        }
        put("favorite/removeCategory") { c -> val m = member(c); val ids = c.list("categoryIds"); if (!m.categories.removeIf { it["id"] in ids }) throw BadInput("400002", "Not in favourites"); Reply.ok() }
        put("favorite/updateCategory") { c -> findIn(member(c).categories, "id", c.required("category"), "category")["memo"] = c.str("memo"); Reply.ok() }
        put("favorite/getSearchKeywords") { c ->
            val platform = c.str("platformType")
            val rows = member(c).keywords.filter { platform.isEmpty() || it["platform_id"] == platform }
            Reply.ok(listOf(rows.size, rows.drop(c.int("startIndex")).take(c.int("limit", 20).takeIf { it > 0 } ?: 20)))
        }
        put("favorite/createSearchKeyword") { c ->
            val m = member(c)
            val q = c.required("keyword")
            if (m.keywords.any { it["q"] == q && it["platform_id"] == c.str("platformType") }) throw BadInput("FAV0000001", "Already in favourites")
            m.keywords += linkedMapOf("id" to store.nextId(), "q" to q, "platform" to c.str("platformType"), "platform_id" to c.str("platformType"), "memo" to "")
            Reply.ok()
        }
        // The delete screen joins the ids it deletes with "||"; all are checked before any goes.
        put("favorite/removeSearchKeyword") { c -> val m = member(c); m.keywords.removeAll(c.required("keywordId").split("||").map { findIn(m.keywords, "id", it.trim(), "keyword") }); Reply.ok() }
        put("favorite/updateSearchKeyword") { c -> findIn(member(c).keywords, "id", c.required("keywordId"), "keyword")["memo"] = c.str("memo"); Reply.ok() }

        HandlersOrders(standIn, this@Handlers).routes(this)
    }

    // shared with HandlersOrders
    internal fun itemOf(id: String) = item(id)
    /** A filled-in bid's ship order status as it is now (the seller ships it: "5"; the warehouse moves it on). */
    internal fun shipStatus(m: Member, bid: Record): Any? =
        m.shipOrders.firstOrNull { it["aucshiporder_id"] == bid["aucshiporder_id"] }?.get("aucshiporder_status") ?: bid["aucshiporder_status"]
    internal fun restrictionOf(item: Map<String, Any?>, member: Member) = restriction(item, member)
    internal fun currentPriceOf(item: Map<String, Any?>, member: Member) = currentPrice(item, member)
    internal fun productOf(id: String) = product(id)
    internal fun imagesOf(item: Map<String, Any?>) = images(item)
    /** A banner's web page, served by BackendStandIn from the catalogue's "page" text. */
    internal fun pageUrl(banner: Map<String, Any?>) = "${standIn.baseUrl}page/${banner.s("id")}"
    internal fun localOf(jpy: Double) = local(jpy)
    /** The yen's exchange rate as the catalogue holds it. */
    internal fun jpyRateOf() = (catalogue["exchange_rate"] as Map<String, Any?>).s("JPY")
    internal fun catalogueList(key: String) = list(key)
    internal fun payOf(member: Member, kind: String, amount: Double, paymentType: String, whenPaid: () -> Unit) = pay(member, kind, amount, paymentType, whenPaid)
    internal fun paymentDetailOf(payment: Record?) = paymentDetail(payment)
    internal fun couponOf(member: Member, id: String) = coupon(member, id)
    internal fun findOf(records: MutableList<Record>, key: String, value: String, what: String) = findIn(records, key, value, what)
    internal fun pageOf(all: List<Any?>, page: Int, limit: Int) = page(all, page, limit)
}
