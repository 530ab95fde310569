/*
 * Part of the backend stand-in (BackendStandIn.kt): what the backend keeps, in memory.
 */
package com.telnotor.sha.stub.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

typealias Record = MutableMap<String, Any?>

/** One member and everything kept for them. */
class Member(val mid: String, var phone: String, var password: String, var username: String) {
    var email = ""
    var name = ""
    var sexual = ""
    var birthday = ""
    var messageType = ""
    var messageId = ""
    var province = ""
    var city = ""
    var area = ""
    var address = ""
    var zipcode = ""
    var countryId = "9"
    var avatarUrl = ""
    var phoneVerified = true
    var emailVerified = false
    var idVerified = false
    var idNumber = ""
    var paymentDefault = false
    /** Whether the service ships this member's parcels abroad (a stop shows at the second payment). */
    var shipmentAllowed = true
    /** The id of the deposit level paid, its amount ("0" until a deposit is paid). */
    var depositLevel = "0"
    /** The id of the special deposit level paid (bids on special sellers' items), "0" until one is paid. */
    var specialLevel = "0"
    var balance = 0.0
    var reward = 0.0
    var loginFailures = 0
    var deleted = false
    var pendingPhoneChange: Record? = null

    val addresses = mutableListOf<Record>()
    val wishItems = mutableListOf<Record>()
    val wishProducts = mutableListOf<Record>()
    val sellers = mutableListOf<Record>()
    val categories = mutableListOf<Record>()
    val keywords = mutableListOf<Record>()
    val blockedSellers = mutableListOf<Record>()
    val cart = mutableListOf<Record>()
    val quotations = mutableListOf<Record>()
    val orders = mutableListOf<Record>()
    val bids = mutableListOf<Record>()
    val shipOrders = mutableListOf<Record>()
    val messages = mutableListOf<Record>()
    val coupons = mutableListOf<Record>()
    val accountLog = mutableListOf<Record>()
    val viewLog = mutableListOf<Record>()
    val questions = mutableListOf<Record>()
    val redeemed = mutableListOf<Record>()
    val shareRewards = mutableListOf<Record>()
    val refunds = mutableListOf<Record>()
    val hiddenBanners = mutableSetOf<String>()
    val reminders = mutableListOf<Record>()
    val matrixRecords = mutableListOf<Record>()
    val taobaoRequests = mutableListOf<Record>()

    /** The level held of a service deposit type ("general" or "special"). */
    fun levelOf(serviceDepositType: String) = if (serviceDepositType == "special") specialLevel else depositLevel
    fun setLevel(serviceDepositType: String, id: String) { if (serviceDepositType == "special") specialLevel = id else depositLevel = id }
}

class Store(private val standIn: BackendStandIn) {
    private val ids = AtomicInteger(1000)
    val members = linkedMapOf<String, Member>()
    private val accessTokens = HashMap<String, String>()
    private val expiredTokens = HashSet<String>()
    private val refreshTokens = HashMap<String, String>()
    val smsCodes = HashMap<String, String>()
    val verifiedPhones = HashSet<String>()
    val payments = linkedMapOf<String, Record>()
    /** Devices registered for push, by device id: member, push channel, type, model. */
    val devices = java.util.concurrent.ConcurrentHashMap<String, Record>()
    /** What a paid payment does once it is paid. */
    val onPaid = HashMap<String, () -> Unit>()

    init {
        @Suppress("UNCHECKED_CAST")
        (standIn.catalogue["members"] as? List<Map<String, Any?>>)?.forEach { seed ->
            val member = Member(nextId(), seed["phone"].toString(), seed["password"].toString(), seed["username"].toString())
            member.email = seed["email"]?.toString() ?: ""
            member.name = seed["name"]?.toString() ?: ""
            member.balance = (seed["balance"] as? Number)?.toDouble() ?: 0.0
            members[member.mid] = member
        }
    }

    fun nextId(): String = ids.incrementAndGet().toString()

    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    @Synchronized
    fun issueTokens(member: Member): Pair<String, String> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = member.mid
        refreshTokens[refresh] = member.mid
        return access to refresh
    }

    @Synchronized
    fun memberByToken(token: String): Member {
        val mid = accessTokens[token] ?: throw BadInput("400", "Please log in again")
        if (token in expiredTokens) throw BadInput("401", "Access token expired")
        return members[mid]?.takeIf { !it.deleted } ?: throw BadInput("400", "Please log in again")
    }

    @Synchronized
    fun refresh(mid: String, refreshToken: String): String {
        if (refreshTokens[refreshToken] != mid || members[mid]?.deleted != false) {
            throw BadInput("400", "Please log in again")
        }
        val access = UUID.randomUUID().toString()
        accessTokens[access] = mid
        return access
    }

    @Synchronized
    fun logout(mid: String) {
        accessTokens.entries.removeIf { it.value == mid }
        refreshTokens.entries.removeIf { it.value == mid }
    }

    @Synchronized
    fun expireAccessTokens() {
        expiredTokens += accessTokens.keys
    }

    fun sendSms(phone: String): String {
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        smsCodes[phone] = code
        standIn.smsListener(phone, code)
        return code
    }

    fun checkSms(phone: String, code: String) {
        if (code.isEmpty() || smsCodes[phone] != code) throw BadInput("MEB0200001", "Wrong verification code")
    }

    fun findMember(account: String): Member? = members.values.firstOrNull {
        !it.deleted && (it.phone == account || (it.email.isNotEmpty() && it.email == account) || it.username == account)
    }

    /**
     * A payment waiting to be made: it answers with a QR code / URL to pay at, and stays unpaid
     * until the payment provider reports it (here: a test's markPaid).
     */
    fun newPayment(member: Member, kind: String, amount: Double, paymentType: String, whenPaid: () -> Unit): Record {
        val number = "PAY" + nextId()
        // the method's own fee rate, as the payment-method screen shows it (1% where the catalogue names none)
        val rate = (standIn.catalogue["payment_methods"] as List<Map<String, Any?>>).firstOrNull { it["payment_type"] == paymentType }?.get("fee_rate")?.toString() ?: "0.01"
        val fee = Math.round(amount * rate.toDouble() * 100) / 100.0
        val payment: Record = linkedMapOf(
            "order_number" to number,
            "payment_number" to number,
            "payment_type" to paymentType,
            "qrcode" to "${standIn.baseUrl}pay/$number",
            "qrCode" to "${standIn.baseUrl}pay/$number",
            "orderNumber" to number,
            "total_amount" to fmt(amount + fee),
            "amount" to fmt(amount),
            "fee" to fmt(fee),
            "rate" to rate,
            "kind" to kind,
            "mid" to member.mid,
            "status" to "unpaid",
            "expiretime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 30 * 60_000))
        )
        payments[number] = payment
        onPaid[number] = whenPaid
        return payment
    }

    @Synchronized
    fun markPaid(orderNumber: String) {
        val payment = payments[orderNumber] ?: throw IllegalArgumentException("No payment $orderNumber")
        if (payment["status"] == "unpaid") {
            payment["status"] = "paid"
            onPaid.remove(orderNumber)?.invoke()
        }
    }

    fun log(member: Member, abstract: String, checkin: Double, checkout: Double) {
        member.balance += checkin - checkout
        member.accountLog += linkedMapOf(
            "id" to nextId(), "memberid" to member.mid, "abstract" to abstract,
            "checkin" to fmt(checkin), "checkout" to fmt(checkout), "surcharge" to "0",
            "balance" to fmt(member.balance), "bank_account" to "", "memo" to "",
            "account_datetime" to now()
        )
    }

    fun message(member: Member, text: String, fromAdmin: Boolean) {
        member.messages += linkedMapOf("admin" to if (fromAdmin) "1" else "", "dt" to now(), "msg" to text, "read" to !fromAdmin)
    }

    companion object {
        fun fmt(value: Double): String = String.format(Locale.US, "%.2f", value)
    }
}

/** A bid's history row (EntityBidingRecord); its bid status is the history type: 1 bid, 2 buy now, 8 outbid. */
fun Store.history(member: Member, bid: Record, maxBid: Double) {
    @Suppress("UNCHECKED_CAST")
    val rows = bid.getOrPut("history") { mutableListOf<Record>() } as MutableList<Record>
    rows += linkedMapOf("aucbidhistory_id" to nextId(), "aucbidhistory_type" to "1", "aucbidhistory_mid" to member.mid,
        "aucbidhistory_itemid" to bid["aucorder_itemid"], "aucbidhistory_title" to bid["aucorder_title"],
        "aucbidhistory_bidtype" to bid["aucorder_bidtype"], "aucbidhistory_createdate" to now(),
        "aucbidhistory_platform_id" to "P0001", "aucorder_currency" to "JPY", "maxbid" to Store.fmt(maxBid),
        "aucbidhistory_bidstatus" to when (bid["aucorder_status"]) { "21" -> "2"; "3" -> "8"; else -> "1" }, "aucbidhistory_nowprice" to bid["aucorder_currentprice"])
}
