package com.telnotor.sha.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.enumeration.OrderPaymentType
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.call
import com.telnotor.sha.start.StartDriver.dialogs
import com.telnotor.sha.start.StartDriver.logIn
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.screenTexts
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.start
import com.telnotor.sha.start.StartDriver.texts
import com.telnotor.sha.start.StartDriver.waitUntil
import com.telnotor.sha.view.activity.ActivityAccUpgrade
import com.telnotor.sha.view.activity.BidReleaseSupportedActivity
import com.telnotor.sha.view.activity.ActivityBidLose
import com.telnotor.sha.view.activity.ActivityBiddingOrder
import com.telnotor.sha.view.activity.ActivityBiddingRecord
import com.telnotor.sha.view.activity.ActivityBiding
import com.telnotor.sha.view.activity.ActivityCreateShipOrder
import com.telnotor.sha.view.activity.ActivityQuestionList
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.activity.PurchaseNotesOnBindingActivity
import com.telnotor.sha.view.fragment.BiddingHighestFragment
import com.telnotor.sha.view.fragment.BiddingOverFragment
import com.telnotor.sha.view.fragment.BiddingWaitFragment
import com.telnotor.sha.view.fragment.FragmentBidWonSellerContact
import com.telnotor.sha.view.fragment.FragmentBidWonSellerDelivered
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The bidding jobs (45-55) from the Bidding tab or the item detail, against the backend stand-in,
 * for the stand-in's demo member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BiddingJobsTest {

    @get:Rule
    val backend = StandInRule()

    private val repository get() = GlobalContext.get().get<ServerApiRepository>()
    private val member get() = backend.standIn.store.members.values.first()

    /** A bid the member placed earlier, through the app's repository ("1" at once, "2" last-minute, "4" buy now). */
    private fun bid(itemId: String, maxBid: String, type: String = "1") = call("the bid on $itemId") {
        repository.placeAuctionPrice(itemId, type, maxBid, "1", "P0001", false, it)
    }

    /** The main screen on its Bidding tab, as the member opens it. */
    private fun biddingTab(): Activity {
        val main = start(Intent(app, MainActivity::class.java))
        main.findViewById<View>(R.id.tvToBiding).performClick()
        settle(main)
        return main
    }

    /** The screen the program starts when [view] of [from] is clicked. */
    private fun open(from: Activity, view: Int): Activity {
        from.findViewById<View>(view).performClick()
        return start(nextScreen()).also { settle(it) }
    }

    /** The next screen the program started (the system's permission requests aside). */
    private fun nextScreen(): Intent {
        var next: Intent? = null
        waitUntil("the next screen") {
            next = generateSequence { nextStarted() }.firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
            next != null
        }
        return next!!
    }

    private fun itemDetail(itemId: String): Activity =
        start(Intent(app, ItemDetailActivity::class.java).putExtras(bundleOf("KEY_ITEM_ID" to itemId))).also { settle(it) }

    private fun confirmDialog() {
        (dialogs().last() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The screen a row of the Bidding tab opens, and its texts. */
    private fun listFromTab(row: Int, screen: Class<out Activity>): List<String> =
        open(biddingTab(), row).also { assertEquals(screen, it.javaClass) }.let(::screenTexts)

    /** The page of the won items that a row of the Bidding tab opens, and its texts. */
    private fun wonPage(row: Int, page: Class<out Fragment>): List<String> =
        (open(biddingTab(), row) as FragmentActivity).supportFragmentManager.fragments.first { page.isInstance(it) }.let { texts(it.requireView()) }

    /** The page [order]'s view [id] opens for a result: [use]d, and what it gives back handed to [order]. */
    private fun handBack(order: Activity, id: Int, use: (Activity) -> Unit) = handBack(order, { order.findViewById<View>(id).performClick() }, use)

    /** The page that [open] opens on [order] for a result: [use]d, and what it gives back handed to [order]. */
    private fun handBack(order: Activity, open: () -> Unit, use: (Activity) -> Unit) {
        open()
        val request = nextScreen()
        val page = start(request).also { settle(it) }
        use(page)
        waitUntil("the page to close") { page.isFinishing }
        shadowOf(order).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        settle(order)
    }

    /** Row [position] of the list [list] on [page], scrolled to. */
    private fun row(page: Activity, list: Int, position: Int): View {
        val rows = page.findViewById<RecyclerView>(list).apply { scrollToPosition(position) }
        waitUntil("row $position") { rows.findViewHolderForAdapterPosition(position) != null }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The payment method of [position] chosen on the payment page (its total [total] shown). */
    private fun choosePaymentMethod(order: Activity, position: Int, total: String) = handBack(order, R.id.viewPaymentMethod) { methods ->
        row(methods, R.id.recyclerView, position).performClick()
        waitUntil("the total") { text(methods, R.id.textViewTotalAmount).contains(total) }
        methods.findViewById<View>(R.id.buttonConfirm).performClick()
    }

    /** The member buys the robot at once and starts its first payment by a third party (with [coupon], [payDelay]): the payment's data. */
    private fun firstPaymentByQrCode(coupon: String = "", payDelay: Int = 0): JSONObject {
        bid("a1003", "1500", "4")
        return call("the first payment") {
            repository.orderPayment(member.bids.single()["aucorder_id"].toString(), OrderPaymentType.FIRST_PAY_ON_AUCTION,
                "alipay", "", coupon, "0", "", "", payDelay, it)
        }.getJSONObject("data")
    }

    @Test
    fun job45_dashboardCountsBidsByState() {
        logIn()
        bid("a1001", "13000")
        bid("a1002", "3500", "2")
        bid("a1003", "900")
        val main = biddingTab()

        assertEquals("1", text(main, R.id.tvCountWait))
        assertEquals("1", text(main, R.id.tvCountOver))
        assertEquals("1", text(main, R.id.tvCountHighest))
        main.findViewById<View>(R.id.tvBiddingOver).performClick()
        val next = nextScreen()
        assertEquals(ActivityBiddingOrder::class.java.name, next.component!!.className)
        assertEquals(ActivityBiddingOrder.ORDER_STATUS_BIDDING_OVER, next.getIntExtra("KEY_ORDER_STATUS", -1))
    }

    @Test
    fun job46_purchaseNotesShowUntilTheMemberMutesThem() {
        logIn()
        val detail = itemDetail("a1004")
        detail.findViewById<View>(R.id.tvDoBid).performClick()
        val notes = start(nextScreen())
        assertEquals(PurchaseNotesOnBindingActivity::class.java, notes.javaClass)
        settle(notes)
        assertTrue(screenTexts(notes).contains("Worn clothing is sold as it is: no returns."))
        assertTrue(!notes.findViewById<Button>(R.id.buttonAgreement).isEnabled)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        notes.findViewById<CheckBox>(R.id.checkBoxAgreement).isChecked = true
        notes.findViewById<View>(R.id.buttonAgreement).performClick()
        waitUntil("the bidding screen") { notes.isFinishing }
        assertEquals(ActivityBiding::class.java.name, nextScreen().component!!.className)

        // Muted for this seller: the next bid goes straight to the bidding screen.
        itemDetail("a1004").findViewById<View>(R.id.tvDoBid).performClick()
        assertEquals(ActivityBiding::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun job47_placeABidFromTheItemDetail() {
        logIn()
        itemDetail("a1001").findViewById<View>(R.id.tvDoBid).performClick()
        val screen = Robolectric.buildActivity(ActivityBiding::class.java, nextScreen()).setup()
        val biding = screen.get().also { settle(it) }
        biding.findViewById<EditText>(R.id.editTextMyBiding).setText("13000")
        // The member leaves the app and comes back: the item is fetched again, and the typed bid stays.
        screen.pause().stop().restart().start().resume()
        settle(biding)
        biding.findViewById<View>(R.id.rbBidBow).performClick()
        biding.findViewById<View>(R.id.btnBidConfirm).performClick()

        waitUntil("the bid") { biding.isFinishing }
        assertEquals(app.getString(R.string.bidding_successful), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("2", "13000.00"), member.bids.single().let { listOf(it["aucorder_status"], it["aucorder_maxbid"]) })

        // An item with no bids: its screen opens at its current price, and that bid is taken (last-minute, the
        // screen's default); its "Bid again" opens at that price too and is taken again.
        val first = open(itemDetail("a1002"), R.id.tvDoBid)
        first.findViewById<View>(R.id.btnBidConfirm).performClick()
        waitUntil("the bid at the current price") { first.isFinishing }
        assertEquals(listOf("3000.00", "1"), member.bids.last().let { listOf(it["aucorder_maxbid"], it["aucorder_status"]) })
        val again = open(itemDetail("a1002"), R.id.tvDoBid)
        again.findViewById<View>(R.id.btnBidConfirm).performClick()
        waitUntil("the bid again") { again.isFinishing }
        assertEquals(listOf("3000.00", "3000.00"), (member.bids.last()["history"] as List<*>).map { (it as Map<*, *>)["maxbid"] })
    }

    @Test
    fun job47_bidRules_tooLowIsRefusedAtHome_overTheDepositLimitOffersTheUpgrade() {
        logIn()
        val biding = open(itemDetail("a1002"), R.id.tvDoBid)
        val price = biding.findViewById<EditText>(R.id.editTextMyBiding)

        price.setText("3000")
        // The bid is converted at the current price's rate, and no tax is added to it.
        assertEquals(text(biding, R.id.textViewProductCurrentPriceTotalRmb), text(biding, R.id.textViewMyBidingRmb))
        assertEquals("3,000 JPY", text(biding, R.id.textViewProductBindingPriceTotal))
        price.setText("2900")
        biding.findViewById<View>(R.id.btnBidConfirm).performClick()
        assertEquals(text(biding, R.id.textViewMyBidingOffset), ShadowToast.getTextOfLatestToast())
        assertTrue(member.bids.isEmpty())

        price.setText("150000")
        biding.findViewById<View>(R.id.btnBidConfirm).performClick()
        waitUntil("the upgrade offer") { dialogs().isNotEmpty() }
        confirmDialog()
        val upgrade = nextScreen()
        assertEquals(ActivityAccUpgrade::class.java.name, upgrade.component!!.className)
        assertTrue(upgrade.getBooleanExtra("KEY_IS_NORMAL", false))
    }

    @Test
    fun job47_buyNowAndCancelAWaitingBid() {
        logIn()
        val buy = open(itemDetail("a1001"), R.id.tvBuyNow)
        assertEquals("20,000 JPY", text(buy, R.id.textViewProductBindingPriceTotal))
        buy.findViewById<View>(R.id.btnBidConfirm).performClick()
        confirmDialog()
        waitUntil("the purchase") { buy.isFinishing }
        assertEquals(app.getString(R.string.bidding_buy_successful), ShadowToast.getTextOfLatestToast())
        assertEquals("21", member.bids.single()["aucorder_status"])

        bid("a1002", "3500", "2")
        val rebid = open(itemDetail("a1002"), R.id.tvDoBid)
        assertEquals(View.VISIBLE, rebid.findViewById<View>(R.id.btnBidCancel).visibility)
        rebid.findViewById<View>(R.id.btnBidCancel).performClick()
        waitUntil("the cancel") { rebid.isFinishing }
        assertEquals(app.getString(R.string.bidding_cancel_done), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job47_cancelWhenTheItemCouldNotBeFetchedAgainLeavesNoLoadingShown() {
        logIn()
        bid("a1002", "3500", "2")
        itemDetail("a1002").findViewById<View>(R.id.tvDoBid).performClick()
        val screen = Robolectric.buildActivity(ActivityBiding::class.java, nextScreen()).setup()
        val rebid = screen.get().also { settle(it) }
        // The item is withdrawn while the member is away: back on the screen, it can't be fetched again.
        @Suppress("UNCHECKED_CAST")
        (backend.standIn.catalogue["items"] as MutableList<Map<String, Any?>>).removeIf { it["id"] == "a1002" }
        screen.pause().stop().restart().start().resume()
        settle(rebid)
        rebid.findViewById<View>(R.id.btnBidCancel).performClick()
        settle(rebid)
        assertEquals(View.GONE, rebid.findViewById<View>(R.id.viewLoading).visibility)
    }

    @Test
    fun job48_theMemberReleasesAnItemWhoseBidsAreHeld() {
        logIn()
        val detail = itemDetail("a1005")
        assertEquals(app.getString(R.string.item_detail_unable_bid_other), text(detail, R.id.tvDoBid))
        val release = open(detail, R.id.tvDoBid)
        assertEquals(BidReleaseSupportedActivity::class.java, release.javaClass)

        release.findViewById<View>(R.id.buttonAuthOneClickFill).performClick()
        release.findViewById<View>(R.id.buttonSubmit).performClick()
        waitUntil("the release") { dialogs().isNotEmpty() }
        assertEquals(app.getString(R.string.bid_release_supported_submit_success), StartDriver.dialogView<TextView>(android.R.id.message)!!.text.toString())
        confirmDialog()
        waitUntil("the release page to close") { release.isFinishing }
        assertEquals(app.getString(R.string.item_detail_bidding), text(itemDetail("a1005"), R.id.tvDoBid))
    }

    @Test
    fun job49_bidsInProgressOnTheirPages() {
        logIn()
        bid("a1001", "13000")
        bid("a1002", "3500", "2")
        bid("a1003", "900")
        val order = open(biddingTab(), R.id.tvBiddingOver) as FragmentActivity

        val pages = order.supportFragmentManager.fragments.associate { it.javaClass.simpleName to texts(it.requireView()) }
        assertTrue(pages[BiddingWaitFragment::class.java.simpleName]!!.contains("Casio digital watch"))
        assertTrue(pages[BiddingOverFragment::class.java.simpleName]!!.contains("Tin robot toy"))
        assertTrue(pages[BiddingHighestFragment::class.java.simpleName]!!.contains("Seiko automatic watch"))
    }

    @Test
    fun job50_55_aWonItemsShipOrderIsPaidByAThirdPartyAndWaitsForThePayment() {
        logIn()
        bid("a1003", "1500", "4")
        val won = open(biddingTab(), R.id.tvOrders)
        assertTrue(screenTexts(won).contains("Tin robot toy"))

        val order = open(won, R.id.buttonCreateOrder)
        assertEquals(ActivityCreateShipOrder::class.java, order.javaClass)
        // The item at 1,500 JPY (72 RMB at the catalogue's 0.048) and the 5% service fee (3.60 RMB).
        assertEquals("0.0480", text(order, R.id.tvExRate))
        assertEquals("75.6", text(order, R.id.tvFinalPayment))
        assertEquals(app.getString(R.string.bid_won_date_format, java.time.LocalDate.now().toString()), text(order, R.id.tvWonTime))

        choosePaymentMethod(order, 1, "77.11")
        // WeChat Pay's 2% fee on top, and the payment is for that sum.
        assertEquals("77.11", text(order, R.id.tvFinalPayment))

        order.findViewById<View>(R.id.btnDoPay).performClick()
        confirmDialog()
        val pay = nextScreen()
        val payment = backend.standIn.store.payments.values.single()
        assertEquals("77.11", payment["total_amount"])
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertEquals(payment["qrcode"], pay.dataString)
        assertEquals("unpaid", payment["status"])
        assertEquals("21", member.bids.single()["aucorder_status"])

        // A bid at once of 13,500 moved the watch (12,000 JPY, no rival) to 12,100: its auction ended, it is won at that
        // price (580.8 RMB), and its first payment charges from it (with the 5% service fee, 609.84 RMB).
        bid("a1001", "13500")
        @Suppress("UNCHECKED_CAST")
        (backend.standIn.catalogue["items"] as List<MutableMap<String, Any?>>).first { it["id"] == "a1001" }["end"] = "2020-01-01 00:00:00"
        val wonWatch = open(biddingTab(), R.id.tvOrders)
        screenTexts(wonWatch).let { assertTrue(it.toString(), it.contains("Price: 12,100 (580.8)")) }
        row(wonWatch, R.id.recyclerView, 1).findViewById<View>(R.id.buttonCreateOrder).performClick()
        assertEquals("609.84", text(start(nextScreen()).also { settle(it) }, R.id.tvFinalPayment))
    }

    @Test
    fun job55_anExtraServiceAndACouponGoIntoAShipOrderPaidFromTheBalance() {
        logIn()
        member.balance = 10_000.0
        member.coupons += mutableMapOf<String, Any?>("id" to "c1", "ctitle" to "Service fee", "ctype" to "2", "ctypetxt" to "Coupon",
            "cdiscounttype" to "2", "cdiscount" to "0.8", "climitvalue" to "0", "expiretime" to "2099-12-31 23:59:59")
        bid("a1003", "1500", "4")
        val order = open(open(biddingTab(), R.id.tvOrders), R.id.buttonCreateOrder)

        // Yes to the fixed-packing dialog opens the services with fixed packing chosen.
        handBack(order, { confirmDialog() }) { services ->
            assertTrue(screenTexts(services).contains("Photo check"))
            row(services, R.id.recyclerView, 0).findViewById<View>(R.id.viewContent).performClick()
            services.findViewById<View>(R.id.buttonConfirm).performClick()
        }
        handBack(order, R.id.textViewCouponTypeOnCoupon) { coupons ->
            assertTrue(app.getString(R.string.my_coupon_ratio_discount).format("8") in screenTexts(coupons))
            row(coupons, R.id.recyclerViewAvailableCoupon, 0).findViewById<View>(R.id.viewContent).performClick()
            coupons.findViewById<View>(R.id.buttonSubmit).performClick()
        }
        // 20% off the service fee of 3.60 RMB: the first payment of 72 + 3.60 - 0.72 RMB.
        assertEquals("74.88", text(order, R.id.tvFinalPayment))
        // The app's own balance entry, after the service's three methods: it shows the first payment in RMB.
        choosePaymentMethod(order, 2, "74.88 RMB")
        order.findViewById<View>(R.id.btnDoPay).performClick()
        confirmDialog()
        waitUntil("the ship order") { order.isFinishing }
        assertEquals(app.getString(R.string.ship_order_done_title), ShadowToast.getTextOfLatestToast())
        assertEquals("22", member.bids.single()["aucorder_status"])
        assertEquals("s1,LT000000019", member.shipOrders.single()["aucshiporder_servicetype"])
        // The balance falls by the sum the payment-method screen showed.
        assertEquals(10_000.0 - 74.88, member.balance, 0.001)
    }

    @Test
    fun job50_aWaitingFirstPaymentIsPaidByItsQrCodeOrCancelled() {
        logIn()
        member.coupons += mutableMapOf<String, Any?>("id" to "c1", "ctitle" to "Service fee", "ctype" to "2", "ctypetxt" to "Coupon",
            "cdiscounttype" to "2", "cdiscount" to "0.8", "climitvalue" to "0", "expiretime" to "2099-12-31 23:59:59")
        firstPaymentByQrCode("c1")
        val won = open(biddingTab(), R.id.tvOrders)
        val payment = backend.standIn.store.payments.values.single()

        won.findViewById<View>(R.id.buttonContinuePayment).performClick()
        val pay = nextScreen()
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertEquals(payment["qrcode"], pay.dataString)
        assertEquals("unpaid", payment["status"])

        won.findViewById<View>(R.id.buttonCancelPayment).performClick()
        waitUntil("the cancel") { payment["status"] == "cancelled" }
        // The coupon the cancelled payment took is free again.
        assertTrue(member.coupons.single()["used"] != true)
    }

    @Test
    fun job51_aPaidItemIsWithTheSellerUntilTheSellerShipsIt() {
        logIn()
        backend.standIn.markPaid(firstPaymentByQrCode(payDelay = 1).getString("order_number"))
        val contact = open(biddingTab(), R.id.tvContactSeller)
        assertTrue(screenTexts(contact).contains("Tin robot toy"))
        val cancelPayDelay = contact.findViewById<View>(R.id.btnCancelPayDelay)
        assertTrue(cancelPayDelay.isShown)
        cancelPayDelay.performClick()
        confirmDialog()
        waitUntil("the pay delay cancelled") { contact.findViewById<View>(R.id.btnCancelPayDelay)?.isShown != true }

        // The seller ships it to the warehouse: the seller's step, which no call of the app makes.
        member.shipOrders.single()["aucshiporder_status"] = "5"
        assertEquals("1", text(biddingTab(), R.id.tvCountSellerDelivered))
        assertTrue(wonPage(R.id.tvSellerDelivered, FragmentBidWonSellerDelivered::class.java).contains("Tin robot toy"))
        assertTrue(!wonPage(R.id.tvContactSeller, FragmentBidWonSellerContact::class.java).contains("Tin robot toy"))
    }

    @Test
    fun job51_theSellerShippedPageShowsOnlyItemsStillAtThatStep() {
        logIn()
        backend.standIn.markPaid(firstPaymentByQrCode().getString("order_number"))
        member.shipOrders.single()["aucshiporder_status"] = "5"
        // The won list also returns items at the won states 21 and 29; this one has moved on to 29 with its ship status left at 5.
        member.bids.single()["aucorder_status"] = "29"
        assertEquals("0", text(biddingTab(), R.id.tvCountSellerDelivered))
        assertTrue(!wonPage(R.id.tvSellerDelivered, FragmentBidWonSellerDelivered::class.java).contains("Tin robot toy"))
    }

    @Test
    fun job52_anOutbidItemIsLostWhenItsAuctionEnds() {
        logIn()
        bid("a1003", "900")
        @Suppress("UNCHECKED_CAST")
        (backend.standIn.catalogue["items"] as List<MutableMap<String, Any?>>).first { it["id"] == "a1003" }["end"] = "2020-01-01 00:00:00"

        val lost = listFromTab(R.id.rlBidLose, ActivityBidLose::class.java)
        assertTrue(lost.contains("Tin robot toy"))
        // It went to the rival (up to 1,200) one step over the member's 900, not at the member's own bid.
        assertTrue(lost.toString(), lost.contains("Final price: 910 (43.68)"))
    }

    @Test
    fun job53_bidHistory() {
        logIn()
        bid("a1001", "13000")
        bid("a1003", "900")
        val rows = listFromTab(R.id.rlBidRecord, ActivityBiddingRecord::class.java)
        assertTrue(rows.toString(), rows.contains("Seiko automatic watch"))
        // The bid on the watch, and the outbid bid on the robot.
        val types = listOf(R.string.bidding_record_type_1, R.string.bidding_record_type_8)
            .map { android.text.Html.fromHtml(app.getString(R.string.bidding_record_bidding_type, app.getString(it)), 0).toString() }
        assertTrue(rows.toString(), rows.containsAll(types))
    }

    @Test
    fun job54_myQuestionsToSellers() {
        logIn()
        call("the question") { repository.createQuestion("P0001", "a1001", "Does it keep time?", it) }
        val rows = listFromTab(R.id.rlQNA, ActivityQuestionList::class.java)
        assertTrue(rows.any { it.contains("Does it keep time?") })
        // The row's item, its platform and the day it was asked.
        assertTrue(rows.toString(), rows.containsAll(listOf("Seiko automatic watch", app.getString(R.string.platform_p0001))))
        assertTrue(rows.toString(), rows.any { it.startsWith(java.time.LocalDate.now().toString()) })
    }
}
