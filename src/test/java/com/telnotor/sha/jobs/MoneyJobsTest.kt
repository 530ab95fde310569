package com.telnotor.sha.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShareRewardInfoEntity
import com.telnotor.sha.data.remote.entity.ShareRewardInfoEntity.ShareRewardInfoState
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.assertShows
import com.telnotor.sha.start.StartDriver.dialogView
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.open
import com.telnotor.sha.start.StartDriver.openNext
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.tap
import com.telnotor.sha.start.StartDriver.type
import com.telnotor.sha.start.StartDriver.waitUntil
import com.telnotor.sha.stub.backend.Member
import com.telnotor.sha.view.activity.ActivityBalanceRecord
import com.telnotor.sha.view.activity.ApplyRefundActivity
import com.telnotor.sha.view.activity.GiftBagActivity
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.fragment.DepositTaoBaoFragment
import com.telnotor.sha.view.fragment.FragmentAccUpgradeNormal
import com.telnotor.sha.view.fragment.FragmentAccUpgradeSpecial
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The money jobs (64-71) from the member page's own intents, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoneyJobsTest {

    /**
     * JUnit applies the rule to each test, so every test starts with a logged-in member.
     */
    @get:Rule
    val backend = StandInRule(loggedIn = true)

    /**
     * The member is found by phone on each access; first() fails the test if no member has this
     * number.
     */
    private val member: Member
        get() = backend.standIn.store.members.values.first { it.phone == "13800000000" }

    /** Taps [id] on [from] and opens the screen the program starts for it. */
    private fun tapOpen(from: Activity, id: Int): Activity {
        from.findViewById<View>(id).performClick()
        // openNext opens whatever the program started in response to the click.
        return openNext()
    }

    /** The member tab of the main screen, as the bottom bar opens it. */
    private fun memberPage(): Activity = open(Intent(app, MainActivity::class.java)).also { tap(it, R.id.tvToMemberCenter) }

    /**
     * The gift bag is opened directly; the coupon, code and share-reward screens all start from
     * it.
     */
    private fun giftBag() = open(Intent(app, GiftBagActivity::class.java))

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Under Robolectric a RecyclerView has no rows until it is measured and laid out, so it is
     * given a 1080 by 1920 box first; getChildAt then returns the row at index among the laid-out
     * children.
     */
    private fun row(list: RecyclerView, index: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(index)
    }

    private fun firstRow(list: RecyclerView) = row(list, 0)

    /** The upgrade screen's tab [T], as the pager holds it. */
    private inline fun <reified T : Fragment> tab(upgrade: Activity): View =
        (upgrade as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    /** Chooses the second level on [tab] and Alipay with its fee, and submits: the payment's order number, once it opens. */
    private fun raise(upgrade: Activity, tab: View): String {
        // Row 1 is the second level in the tab's list.
        row(tab.findViewById(R.id.recyclerView), 1).performClick()
        tab.findViewById<View>(R.id.viewPaymentMethod).performClick()
        // The request intent is kept so that the method screen's result can be delivered back for
        // it.
        val request = nextStarted()!!
        val methods = open(request)
        assertShows(methods, "Alipay")
        row(methods.findViewById(R.id.recyclerView), 0).performClick()
        // Waits until the total includes the fee text that picking the method adds.
        waitUntil("the fee") { methods.findViewById<android.widget.TextView>(R.id.textViewTotalAmount).text.contains("010") }
        tap(methods, R.id.buttonConfirm)
        // receiveResult hands the chosen method back to the upgrade screen with RESULT_OK; that is
        // what enables the commit button checked next.
        shadowOf(upgrade).receiveResult(request, Activity.RESULT_OK, shadowOf(methods).resultIntent)
        settle(upgrade)
        assertTrue(tab.findViewById<View>(R.id.buttonDepositCommit).isEnabled)
        tab.findViewById<View>(R.id.buttonDepositCommit).performClick()
        settle(upgrade)

        // Started intents without ACTION_VIEW are skipped, because the payment opens as a view
        // intent on a page address.
        val pay = generateSequence { nextStarted() }.first { it.action == Intent.ACTION_VIEW }
        // single() fails unless exactly one payment is unpaid, so each raise must be marked paid
        // before the next raise starts.
        val orderNumber = backend.standIn.store.payments.values.single { it["status"] == "unpaid" }["order_number"].toString()
        assertTrue(pay.dataString!!.contains(orderNumber))
        return orderNumber
    }

    /** 66 with 64: a higher normal, then special deposit level, each paid by a chosen third party with its fee, once the payment is made. */
    @Test
    fun job64and66_raiseTheMemberLevelPayingByAChosenMethodWithItsFee() {
        val upgrade = tapOpen(memberPage(), R.id.llNormalDeposit)
        assertShows(upgrade, "Regular deposit")
        val orderNumber = raise(upgrade, tab<FragmentAccUpgradeNormal>(upgrade))
        // The level stays at 0 until the payment is marked paid, so submitting alone raises
        // nothing.
        assertEquals("0", member.depositLevel)
        backend.standIn.markPaid(orderNumber)
        assertEquals("1000", member.depositLevel)

        // Pager item 1 is the special deposit tab.
        upgrade.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        backend.standIn.markPaid(raise(upgrade, tab<FragmentAccUpgradeSpecial>(upgrade)))
        assertEquals("1000", member.specialLevel)
        val page = memberPage()
        assertShows(page, "Bids allowed: 10", "Bidding limit: 300,000")
        // The special deposit entry shows on the member page once a special level is held.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.llSpecialDeposit).visibility)
    }

    /** 65: the CMB China tab reserves a top-up and shows its QR with the order number. */
    @Test
    fun job65_topUpByCmbChinaShowsTheReservationQr() {
        val page = memberPage()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tvDoDeposit).visibility)
        val deposit = tapOpen(page, R.id.tvDoDeposit)
        assertShows(deposit, app.getString(R.string.cmb_china_title), app.getString(R.string.common_taobao))
        type(deposit, R.id.editTextReserve to "200")
        tap(deposit, R.id.buttonReserve)
        // The reservation is the only payment in this test's store, so single() finds its order
        // number.
        val orderNumber = backend.standIn.store.payments.values.single()["order_number"].toString()
        assertTrue(dialogView<android.widget.TextView>(R.id.textViewReserveOrderNumber)!!.text.contains(orderNumber))
        // The Taobao tab's step 3 opens the top-up page the app config names, and the stand-in serves it.
        deposit.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        settle(deposit)
        tab<DepositTaoBaoFragment>(deposit).findViewById<View>(R.id.btnGoTaoBaoStep3).performClick()
        val step3 = generateSequence { nextStarted() }.first { it.action == Intent.ACTION_VIEW }
        assertTrue(java.net.URL(step3.dataString).readText().contains("Top up by Taobao"))
        // Step 1's shop address is served too.
        tab<DepositTaoBaoFragment>(deposit).findViewById<View>(R.id.btnGoTaoBao).performClick()
        val shop = generateSequence { nextStarted() }.first { it.action == Intent.ACTION_VIEW }
        assertTrue(java.net.URL(shop.dataString).readText().contains("Our Taobao shop"))
    }

    @Test
    fun job67_balanceHistoryShowsTheMonthsEntriesAndTheirDetail() {
        backend.standIn.store.log(member, "Deposit", 300.0, 0.0)
        val records = open(Intent(app, ActivityBalanceRecord::class.java))
        // The month label is today's date formatted as yyyy-MM, the month the page is expected to
        // open on.
        val month = SimpleDateFormat("yyyy-MM", Locale.US).format(java.util.Date())
        assertShows(records, month, "800.00")

        // rlInfoBlock on the first row starts the entry's detail screen.
        firstRow(records.findViewById(R.id.rvRecords)).findViewById<View>(R.id.rlInfoBlock).performClick()
        val info = open(nextStarted()!!)
        assertShows(info, "Deposit", "300.00")
    }

    @Test
    fun job68_refundApplicationIsSentAndThenShownLocked() {
        val refund = open(Intent(app, ApplyRefundActivity::class.java))
        // type fills several fields in one call, each given as an id-to-text pair.
        type(refund, R.id.editTextRefundAccount to "6222 0000", R.id.editTextRefundName to "Demo", R.id.editTextRefundPrice to "100")
        refund.findViewById<View>(R.id.textViewRefundReason).performClick()
        // Picks the first reason from the dialog's list.
        firstRow(dialogView(R.id.recyclerView)!!).performClick()
        tap(refund, R.id.buttonConfirm)

        assertEquals(app.getString(R.string.apply_refund_done), toast())
        // The typed 100 is stored as 100.00.
        assertEquals("100.00", member.refunds.single()["refund_price"])
        // After sending, the form is locked, so the account field is disabled.
        assertFalse(refund.findViewById<View>(R.id.editTextRefundAccount).isEnabled)
    }

    @Test
    fun job69_myCouponsListsTheMembersCoupons() {
        // Seeded straight into the member's coupons, with a far expiry and available set to true.
        member.coupons += mutableMapOf<String, Any?>("id" to "c1", "ctitle" to "Service fee", "ctype" to "2", "ctypetxt" to "Coupon",
            "cdiscounttype" to "2", "cdiscount" to "5", "climitvalue" to "0", "expiretime" to "2099-12-31 23:59:59", "available" to true)
        val coupons = tapOpen(giftBag(), R.id.viewMyCoupon)
        assertShows(coupons, "Service fee")
    }

    @Test
    fun job70_redeemAnActivityCodeAndSeeItInTheHistory() {
        val bag = giftBag()
        val exchange = tapOpen(bag, R.id.viewExchangeActivityCode)
        type(exchange, R.id.editTextActivityCode to "WELCOME")
        tap(exchange, R.id.buttonActivityCodeSubmit)
        assertEquals(app.getString(R.string.exchange_activity_code_submit_by_success), toast())

        // The history is opened from the same gift bag after the redeem and lists the code with
        // its value.
        val history = tapOpen(bag, R.id.viewExchangeActivityCodeRecord)
        assertShows(history, "WELCOME", "20.00")
    }

    @Test
    fun job71_submitShareLinksForAParcelAndSeeTheRecord() {
        // The ship order must exist for the member, because an unknown packing id is refused (see
        // wrongInputShowsItsMessage).
        member.shipOrders += mutableMapOf<String, Any?>("aucshiporder_id" to "9001", "aucshiporder_packingid" to "PK9001")
        val bag = giftBag()
        val reward = tapOpen(bag, R.id.viewReviewReward)
        assertShows(reward, app.getString(R.string.review_reward_submit))
        val content = tapOpen(reward, R.id.buttonReview)
        type(content, R.id.editTextShipOrder to "PK9001", R.id.editTextDouyinShareLink to "https://v.douyin.example/1")
        tap(content, R.id.buttonReview)
        // A successful submit finishes the content screen.
        assertTrue(content.isFinishing)

        val record = tapOpen(bag, R.id.viewReviewRewardRecord)
        assertShows(record, "Share your parcel")
        // Not reviewed yet: the form shows the link with no result line, so an edit sends the link alone.
        val edit = tapOpen(tapOpen(bag, R.id.viewReviewReward), R.id.buttonReview)
        assertEquals("https://v.douyin.example/1", edit.findViewById<android.widget.EditText>(R.id.editTextDouyinShareLink).text.toString())
        // Reviewed with a result: the form shows it under the link, and an edit still sends the link alone.
        @Suppress("UNCHECKED_CAST")
        (member.shareRewards.last()["shareData"] as MutableMap<String, Any?>)["douyin"] = mapOf("sharelink" to "https://v.douyin.example/1", "result" to "Too short", "resultNotes" to "")
        // Opens the form and submits it unchanged; afterwards the stored link must still be the
        // link alone, with nothing added from the result.
        tap(tapOpen(tapOpen(bag, R.id.viewReviewReward), R.id.buttonReview), R.id.buttonReview)
        assertEquals("https://v.douyin.example/1", ((member.shareRewards.last()["shareData"] as Map<*, *>)["douyin"] as Map<*, *>)["sharelink"])
    }

    /** The checks the redeem and refund screens and the backend make, each with its message. */
    @Test
    fun wrongInputShowsItsMessage() {
        val exchange = tapOpen(giftBag(), R.id.viewExchangeActivityCode)
        // Submit stays disabled while the code field is empty.
        assertFalse(exchange.findViewById<View>(R.id.buttonActivityCodeSubmit).isEnabled)
        type(exchange, R.id.editTextActivityCode to "NOPE")
        tap(exchange, R.id.buttonActivityCodeSubmit)
        assertEquals("Unknown code", toast())
        type(exchange, R.id.editTextActivityCode to "WELCOME")
        tap(exchange, R.id.buttonActivityCodeSubmit)
        // Submitting the same code twice: the first use succeeds and the second is refused.
        tap(exchange, R.id.buttonActivityCodeSubmit)
        assertEquals("Code already used", toast())

        val refund = open(Intent(app, ApplyRefundActivity::class.java))
        // Confirm is tapped with every field empty.
        tap(refund, R.id.buttonConfirm)
        assertEquals(app.getString(R.string.apply_refund_field_required), toast())

        // With no ship orders stored, every packing id is unknown.
        member.shipOrders.clear()
        val content = tapOpen(tapOpen(giftBag(), R.id.viewReviewReward), R.id.buttonReview)
        type(content, R.id.editTextShipOrder to "PK0")
        tap(content, R.id.buttonReview)
        assertEquals("No such ship order: PK0", toast())
        // The form stays open after the refusal, so the member can correct the input.
        assertFalse(content.isFinishing)
    }

    /** Which step of the share event the reward screens offer, from its dates and what was sent. */
    @Test
    fun shareRewardStateFollowsTheEventDates() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // date(n) is today shifted by n days, so every window is relative to the day of the run:
        // -1 to 0 means yesterday through today.
        fun date(days: Int) = day.format(Calendar.getInstance().apply { add(Calendar.DATE, days) }.time)
        // sent adds shareData, which is the only mark of a submission; checked is sent as 1 or 0.
        fun state(share: Pair<Int, Int>, check: Pair<Int, Int>, sent: Boolean, checked: Boolean = false): ShareRewardInfoState {
            val data = JSONObject().put("eventid", "1").put("share_startdate", date(share.first)).put("share_enddate", date(share.second))
                .put("chk_startdate", date(check.first)).put("chk_enddate", date(check.second)).put("checked", if (checked) 1 else 0)
            if (sent) data.put("shareData", JSONObject().put("shiporder", "PK1"))
            return ShareRewardInfoEntity(JSONObject().put("data", data)).shareRewardInfoState
        }
        // Inside the share window the state is SUBMIT without shareData and EDIT with it.
        assertEquals(ShareRewardInfoState.SUBMIT, state(-1 to 0, 1 to 9, sent = false))
        assertEquals(ShareRewardInfoState.EDIT, state(-1 to 0, 1 to 9, sent = true))
        // Once the share window is over and the check window is open, the state is REVIEW, or
        // REVIEW_FINISHED when checked is 1; without shareData the event counts as ended.
        assertEquals(ShareRewardInfoState.REVIEW, state(-9 to -1, 0 to 9, sent = true))
        assertEquals(ShareRewardInfoState.REVIEW_FINISHED, state(-9 to -1, 0 to 9, sent = true, checked = true))
        assertEquals(ShareRewardInfoState.EVENT_ENDS, state(-9 to -1, 0 to 9, sent = false))
        // With both windows in the past, the event has ended even though shareData was sent.
        assertEquals(ShareRewardInfoState.EVENT_ENDS, state(-9 to -5, -4 to -1, sent = true))
    }
}
