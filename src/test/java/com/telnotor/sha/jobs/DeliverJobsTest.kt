package com.telnotor.sha.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.call
import com.telnotor.sha.start.StartDriver.dialogView
import com.telnotor.sha.start.StartDriver.dialogs
import com.telnotor.sha.start.StartDriver.logIn
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.screenTexts
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.start
import com.telnotor.sha.start.StartDriver.waitUntil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ActivityDeliverManagement
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.fragment.FragmentDMCaseClosed
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Jobs 72-79: the deliver-management hub and the ship orders from the warehouse abroad. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeliverJobsTest {

    @get:Rule
    val backend = StandInRule()

    private val repository get() = GlobalContext.get().get<ServerApiRepository>()

    /** The member buys an item at its buy-now price and fills in its ship order: a parcel at the warehouse. */
    private fun receivedParcel(itemId: String = "a1003", price: String = "1500", service: String = ""): String {
        member().balance = 10_000.0
        val bid = call("the bid") { repository.placeAuctionPrice(itemId, "4", price, "1", "P0001", true, it) }
        val orderId = bid.getJSONObject("data").getString("aucorder_id")
        val order = call("the ship order") { repository.createShipOrder(AuthInfo.mId, orderId, "", "0", service, 0, "", "", "", it) }
        return order.getJSONObject("data").getString("aucshiporder_id")
    }

    private fun member() = backend.standIn.store.members.values.first { it.phone == "13800000000" }

    /**
     * The intent the member page sends for one of its six order counters. The pager scrolls to that
     * page, which Robolectric runs through inside start() in no real time, while the stand-in answers
     * in real time: a page whose list came in halfway through that scroll keeps it laid out empty (its
     * list's layout request never reaches its parents). The stand-in (its store) waits until the screen
     * is open, as a real scroll is over before the answer comes in.
     */
    private fun hub(status: Int): Activity = synchronized(backend.standIn.store) {
        start(Intent(app, ActivityDeliverManagement::class.java).putExtra(ActivityDeliverManagement.KEY_ORDER_STATUS, status))
    }.also { settle(it) }

    /** The screen that a tap on [view] opens (once its calls are answered). */
    private fun open(view: View): Activity {
        view.performClick()
        var next: Intent? = null
        waitUntil("the next screen") { next = nextStarted(); next != null }
        return start(next!!).also { settle(it) }
    }

    private fun confirm() = (dialogs().last() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun job72_hubOpensOnTheCountersTabWithTheUnreadDot() {
        logIn()
        backend.standIn.store.message(member(), "Your parcel has arrived", true)
        val main = start(Intent(app, MainActivity::class.java))
        main.click(R.id.tvToMemberCenter)
        settle(main)
        main.click(R.id.tvReadyDelivery)

        val hub = start(nextStarted()!!).also { settle(it) }
        assertEquals(ActivityDeliverManagement.ORDER_STATUS_READY_SHIPPED, hub.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val texts = screenTexts(hub)
        listOf(R.string.mem_oversea_received, R.string.mem_deliver_notified, R.string.mem_second_payment, R.string.mem_deliver_ready,
            R.string.mem_oversea_delivered, R.string.mem_biding_done).forEach { assertTrue(app.getString(it) in texts) }
        assertTrue(hub.findViewById<View>(R.id.imageViewChatRed).isShown)
    }

    @Test
    fun job73_receivedParcelIsSentAbroad() {
        logIn()
        receivedParcel()
        // not weighed yet: the parcel is listed all the same
        member().shipOrders.single()["aucshiporder_weight"] = ""
        val hub = hub(ActivityDeliverManagement.ORDER_STATUS_RECEIVED)
        assertTrue("Tin robot toy" in screenTexts(hub))
        val step1 = open(hub.findViewById(R.id.btnInformShip))
        step1.click(R.id.rlCheckRoot)
        val step2 = open(step1.findViewById(R.id.btnToConfirmInform))
        assertTrue("Tin robot toy" in screenTexts(step2))
        // the default route to China offers insurance; third-party insurance starts at the won price
        val thirdParty = step2.findViewById<View>(R.id.checkBoxThirdPartyInsurance)
        assertTrue(step2.findViewById<View>(R.id.viewInsurance).isShown && thirdParty.isEnabled)
        // Cancelling the sheet hides the amount but leaves the box to tick again.
        thirdParty.performClick()
        settle(step2)
        dialogView<View>(R.id.buttonCancel)!!.performClick()
        settle(step2)
        assertTrue(thirdParty.isShown && !step2.findViewById<View>(R.id.viewThirdPartyInsurance).isShown)
        thirdParty.performClick()
        settle(step2)
        dialogView<View>(R.id.buttonConfirm)!!.performClick()
        settle(step2)
        assertEquals("1500", step2.findViewById<EditText>(R.id.editTextThirdPartyInsuranceTotal).text.toString())
        // the estimate at the service's rate of 3 %
        assertEquals("45", step2.findViewById<EditText>(R.id.editTextThirdPartyInsuranceEstimateTotal).text.toString())
        step2.click(R.id.btnConfirmInformShip)
        waitUntil("the notice to be sent") { step2.isFinishing }

        assertEquals(app.getString(R.string.inform_deliver_done), ShadowToast.getTextOfLatestToast())
        assertEquals("1500" to "${InsuranceType.THIRD_PARTY.state}", member().shipOrders.single().let { it["insurance"] to it["insuranceType"] })
        val informed = hub(ActivityDeliverManagement.ORDER_STATUS_INFORM_SHIP)
        assertTrue("Tin robot toy" in screenTexts(informed))
        assertTrue(app.getString(R.string.ship_informed_item_count, "1") in screenTexts(informed))
    }

    /** The parcels at the warehouse ([ids], comma-separated) are sent abroad to China: their shipment id. */
    private fun informedParcel(ids: String = receivedParcel(), insurance: Int = 0, type: InsuranceType = InsuranceType.NON): String {
        val informed = call("the notice") {
            repository.setInformShip(AuthInfo.mId, ids, "6", "0", "0", "9", "China", "", JSONArray(), insurance, type, it)
        }
        return informed.getJSONObject("data").getString("aucshiporder_oocid")
    }

    @Test
    fun job75_informedShipmentGoesBackToTheWarehouse() {
        logIn()
        val ooc = informedParcel(receivedParcel(service = "s1"))
        val informed = hub(ActivityDeliverManagement.ORDER_STATUS_INFORM_SHIP)
        // The photo check ordered with it is not done yet: its row says so.
        assertTrue(screenTexts(informed).toString(), app.getString(R.string.received_service_handling) in screenTexts(informed))
        val detail = open(informed.findViewById(R.id.llItemRoot))
        assertTrue(screenTexts(detail).any { ooc in it } && "Tin robot toy" in screenTexts(detail))
        shadowOf(detail).clickMenuItem(R.id.action_cancel_ship)
        confirm()
        waitUntil("the shipment to go back") { detail.isFinishing }

        assertEquals(app.getString(R.string.ship_informed_cancel_done), ShadowToast.getTextOfLatestToast())
        assertTrue("Tin robot toy" in screenTexts(hub(ActivityDeliverManagement.ORDER_STATUS_RECEIVED)))
    }

    /** The informed parcel gets a box to an address and its freight is paid from the balance: ready to ship. */
    private fun paidParcel(): String {
        val ooc = informedParcel()
        call("the address") { repository.createAddressBook("Li Lei", "9", "100", "1 Century Ave", "200120", "13900000000", "", "China", "Shanghai", "1001", "Pudong", "", "", it) }
        val address = member().addresses.last()["address_id"].toString()
        call("the box") { repository.setBoxShippingInfo(ooc, "", "", address, "EMS", "0", "", "", InsuranceType.NON, 0, it) }
        call("the second payment") { repository.setSecPayConfirm(AuthInfo.mId, ooc, "", it) }
        return ooc
    }

    @Test
    fun job74_receivedParcelsDetailWithItsExtraServices() {
        logIn()
        receivedParcel()
        val detail = open(hub(ActivityDeliverManagement.ORDER_STATUS_RECEIVED).findViewById<RecyclerView>(R.id.rvList).getChildAt(0))
        assertTrue("Tin robot toy" in screenTexts(detail))
        // an extra service chosen for the parcel; it still stands in the list of received parcels
        val services = open(detail.findViewById(R.id.viewSpecialServiceTitle))
        services.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.checkbox).performClick()
        services.click(R.id.buttonConfirm)
        handBack(services, detail)
        waitUntil("the change") { member().shipOrders.any { (it["services"] as? List<*>)?.isNotEmpty() == true } }
        // the service just ordered waits for the warehouse
        waitUntil("the service's status") { app.getString(R.string.service_type_status_null) in screenTexts(detail) }
        assertTrue("Tin robot toy" in screenTexts(hub(ActivityDeliverManagement.ORDER_STATUS_RECEIVED)))
    }

    @Test
    fun job77_readyParcelsPackingDetail() {
        logIn()
        val ooc = paidParcel()
        val detail = open(hub(ActivityDeliverManagement.ORDER_STATUS_READY_SHIPPED).findViewById(R.id.llItemRoot))
        assertTrue(screenTexts(detail).any { ooc in it })
        // the box's fees (item and packing): its freight
        assertEquals(ToolsUtil.formattedPrice("${shipment(ooc)["box_fee"]}"), detail.findViewById<TextView>(R.id.tvPackingFee).text.toString())
    }

    private fun shipment(ooc: String) = member().shipOrders.first { it["aucshiporder_oocid"] == ooc }

    /** A paid shipment the warehouse moved on (no app call does: 10 shipped with its tracking number, 11 delivered), and the hub on [page]. */
    private fun movedOn(status: String, page: Int): Pair<String, Activity> {
        logIn()
        val ooc = paidParcel()
        shipment(ooc).let { it["aucshiporder_status"] = status; it["aucshippackage_shipmentno"] = "EJ${ooc}JP"; it["aucshippackage_shipmenttime"] = backend.standIn.store.now() }
        return ooc to hub(page)
    }

    @Test
    fun job78_shippedParcelIsTrackedAndItsReceiptConfirmed() {
        val (ooc, hub) = movedOn("10", ActivityDeliverManagement.ORDER_STATUS_OVERSEA_DELIVERED)
        assertTrue("Tin robot toy" in screenTexts(hub))
        val tracking = open(hub.findViewById(R.id.buttonTrackingShipment))
        assertTrue(screenTexts(tracking).toString(), screenTexts(tracking).any { "EJ${ooc}JP" in it })
        waitUntil("the trace") { "Shipped" in screenTexts(tracking) }
        // the latest step first, under the shipment's state
        assertTrue(screenTexts(tracking).let { it.indexOf("Shipped") < it.indexOf("Received at the warehouse") && app.getString(R.string.tracking_shipment_state_in_transit) in it })
        // each step shown with the time it was reached (the middle ones folded under "view all")
        fun stepTimes(view: View): List<String> = if (view.id == R.id.textViewArrivalStepTime) listOf((view as TextView).text.toString())
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { stepTimes(group.getChildAt(it)) } } ?: emptyList()
        assertEquals(listOf("aucshippackage_shipmenttime", "aucshippackage_secconfirmtime", "aucshiporder_receivetime").map { shipment(ooc)[it] },
            stepTimes(tracking.window.decorView))

        hub.click(R.id.btnConfirmReceived)
        confirm()
        waitUntil("the receipt") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.oversea_delivered_received_done) }
        assertEquals(ActivityDeliverManagement.ORDER_STATUS_ORDER_DONE, hub.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals("11", shipment(ooc)["aucshiporder_status"])
    }

    @Test
    fun job79_closedCaseIsRatedThenHidden() {
        val (ooc, hub) = movedOn("11", ActivityDeliverManagement.ORDER_STATUS_ORDER_DONE)
        val rating = open(hub.findViewById(R.id.btnRating))
        rating.click(R.id.img04)
        rating.findViewById<EditText>(R.id.etRatingMsg).setText("Well packed")
        // The loading dialog shows while the rating is sent (the stand-in holds its answer till then).
        synchronized(backend.standIn.store) {
            rating.click(R.id.btnAction)
            waitUntil("the loading dialog") { dialogView<View>(R.id.simpleDraweeView) != null }
        }
        waitUntil("the rating") { rating.isFinishing }
        assertEquals(app.getString(R.string.rating_done), ShadowToast.getTextOfLatestToast())
        assertEquals(4, shipment(ooc)["customer_point"])

        hub.click(R.id.buttonDeleteOrder)
        confirm()
        waitUntil("the case to be hidden") { "Tin robot toy" !in screenTexts(hub) }
    }

    /** Job 79: once a closed case is hidden, the loading view stays on while the list loads again. */
    @Test
    fun job79_hiddenCaseKeepsTheLoadingViewOnWhileTheListReloads() {
        val (_, hub) = movedOn("11", ActivityDeliverManagement.ORDER_STATUS_ORDER_DONE)
        val page = (hub as FragmentActivity).supportFragmentManager.fragments.first { it is FragmentDMCaseClosed }.requireView()
        hub.click(R.id.buttonDeleteOrder)
        confirm()
        // One task at a time: the one that runs the hide's answer clears the list and starts the
        // reload, whose answer comes in a later task.
        val looper = shadowOf(Looper.getMainLooper())
        val list = page.findViewById<RecyclerView>(R.id.rvList)
        val end = System.currentTimeMillis() + 15_000
        while (list.adapter!!.itemCount > 0 && System.currentTimeMillis() < end) if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.viewLoading).visibility)
        settle(hub)
    }

    /** The warehouse has packed two informed parcels into a box and weighed it: its freight is due (no app call does this). */
    private fun packedParcel(insurance: Int = 0, type: InsuranceType = InsuranceType.NON): String {
        val ooc = informedParcel(receivedParcel() + "," + receivedParcel("a1004", "6000"), insurance, type)
        call("the address") { repository.createAddressBook("Li Lei", "9", "100", "1 Century Ave", "200120", "13900000000", "", "China", "Shanghai", "1001", "Pudong", "", "", it) }
        member().shipOrders.filter { it["aucshiporder_oocid"] == ooc }.forEach { it["aucshiporder_status"] = "8"; it["box"] = mapOf("id" to "B$ooc", "isInsurance" to "0") }
        member().balance = 10_000.0
        return ooc
    }

    /** The result [done] gives back to [caller], as Android hands it on. */
    private fun handBack(done: Activity, caller: Activity, request: Intent = done.intent) {
        assertTrue(done.isFinishing)
        shadowOf(caller).receiveResult(request, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        settle(caller)
    }

    /** The app config the start loads (the second payment reads its customs limit). */
    private fun appConfig() = AppConfigEntity(call("the app config") { repository.getAppConfig(it) })

    @Test
    fun job76_secondPaymentChoosesTheBoxsAddressAndRouteAndPaysFromTheBalance() {
        logIn()
        appConfig()
        // third-party insurance of 5000 chosen at the request
        val ooc = packedParcel(5000, InsuranceType.THIRD_PARTY)
        val hub = hub(ActivityDeliverManagement.ORDER_STATUS_SECOND_PAYMENT)
        assertTrue(app.getString(R.string.second_payment_count, "1", "2") in screenTexts(hub))
        val payment = open(hub.findViewById(R.id.buttonDoSecPayment))
        assertTrue(ooc in screenTexts(payment))

        fun route() {
            val select = open(payment.findViewById(R.id.tvChooseDeliver))
            select.click(R.id.rlRoot)
            select.click(R.id.btnDoNext)
            settle(select)
            select.click(R.id.llRoot)
            select.click(R.id.btnConfirmDeliver)
            waitUntil("the box's route") { select.isFinishing }
            handBack(select, payment)
        }
        route()
        assertTrue("Li Lei" in screenTexts(payment))
        // the second payment shows that insurance taken, with its estimate at the service's rate of 3 %
        fun insured(total: String, estimate: String) {
            assertTrue(payment.findViewById<View>(R.id.viewThirdPartyInsurance).isShown)
            assertTrue(payment.findViewById<RadioButton>(R.id.radioButtonThirdPartyInsuranceConfirm).isChecked && payment.findViewById<View>(R.id.viewThirdPartyInsuranceCalculate).isShown)
            assertEquals(total to estimate, listOf(R.id.editTextThirdPartyInsuranceTotal, R.id.editTextThirdPartyInsuranceEstimateTotal)
                .map { payment.findViewById<EditText>(it).text.toString() }.let { it[0] to it[1] })
        }
        insured("5000", "150")
        // the box's fees (item and packing): its freight and that estimate
        val freight = shipment(ooc)["box_fee"] as Double
        assertEquals(ToolsUtil.formattedPrice("${freight + 150}"), payment.findViewById<TextView>(R.id.tvPackingFee).text.toString())
        // the member's No takes the cover off, also once the route is chosen again: the box's fees are its freight alone
        payment.click(R.id.radioButtonThirdPartyInsuranceCancel)
        settle(payment)
        route()
        assertEquals(ToolsUtil.formattedPrice("$freight"), payment.findViewById<TextView>(R.id.tvPackingFee).text.toString())
        // taking it again insures the products' total; the box keeps that amount and carries its estimate with the freight
        payment.click(R.id.radioButtonThirdPartyInsuranceConfirm)
        settle(payment)
        insured("7500", "225")
        assertEquals("7500" to freight + 225, shipment(ooc).let { it["insurance"] to it["secpay_amount"] })
        // the fee details: each product under its platform, the box's fees with their subtotal
        val fees = open(payment.findViewById(R.id.tvFeeDetail))
        assertEquals(listOf(app.getString(R.string.platform_p0001), app.getString(R.string.platform_p0001)),
            screenTexts(fees).filter { it == app.getString(R.string.platform_p0001) || it == app.getString(R.string.platform_other) })
        assertEquals(app.getString(R.string.fee_detail_subtotal_format, ToolsUtil.formattedPrice("${freight + 225}")), fees.findViewById<TextView>(R.id.tvSubtotalBoxFee).text.toString())

        val customs = open(payment.findViewById(R.id.llPackingDetail))
        val texts = screenTexts(customs)
        assertTrue(texts.toString(), "Tin robot toy" in texts && "Denim jacket" in texts && texts.any { it.startsWith("Price: 6000 ") })
        assertTrue(app.getString(R.string.second_payment_customs_noticed_msg, "10,000") in texts)
        val products = customs.findViewById<ViewGroup>(R.id.llBoxItems)
        listOf("1500", "300").forEachIndexed { i, value -> products.getChildAt(i).findViewById<EditText>(R.id.etCustoms).setText(value) }
        customs.click(R.id.btnSaveCustoms)
        waitUntil("the customs value") { customs.isFinishing }
        handBack(customs, payment)
        // with the box insured, the insurance the app prices on their total (3 % of 1,800)
        assertEquals(listOf("1500.00" to "54.00", "300.00" to "54.00"), member().shipOrders.filter { it["aucshiporder_oocid"] == ooc }.map { it["customs"] to it["insurance_fee"] })

        val methods = open(payment.findViewById(R.id.viewPaymentMethod))
        // the app's own account-balance method, after the server's ones
        val rows = methods.findViewById<RecyclerView>(R.id.recyclerView)
        val last = rows.adapter!!.itemCount - 1
        rows.scrollToPosition(last)
        settle(methods)
        rows.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        settle(methods)
        methods.click(R.id.buttonConfirm)
        handBack(methods, payment)
        val balance = member().balance
        val rate = payment.findViewById<TextView>(R.id.tvExRate).text.toString().toDouble()
        payment.click(R.id.btnDoPay)
        confirm()
        waitUntil("the payment") { payment.isFinishing }

        assertEquals(app.getString(R.string.ship_order_done_title), ShadowToast.getTextOfLatestToast())
        assertEquals("9", shipment(ooc)["aucshiporder_status"])
        // the freight and the cover's fee, in RMB at the page's rate
        assertEquals(balance - (freight + 225) * rate, member().balance, 0.005)
        handBack(payment, hub)
        assertEquals(ActivityDeliverManagement.ORDER_STATUS_READY_SHIPPED, hub.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    /** Second payment's rules: none while the service has paused the member's shipping; no box detail before its address. */
    @Test
    fun job76_secondPaymentWaitsForShippingAndTheBoxsAddress() {
        logIn()
        appConfig()
        packedParcel(0, InsuranceType.POSTAL)
        member().shipmentAllowed = false
        val hub = hub(ActivityDeliverManagement.ORDER_STATUS_SECOND_PAYMENT)
        hub.click(R.id.buttonDoSecPayment)
        waitUntil("the notice") { app.getString(R.string.title_stop_shipping_msg) in screenTexts(hub) }
        assertEquals(null, nextStarted())
        (dialogs().last() as AlertDialog).dismiss()

        member().shipmentAllowed = true
        val payment = open(hub.findViewById(R.id.buttonDoSecPayment))
        payment.click(R.id.llPackingDetail)
        assertEquals(app.getString(R.string.second_payment_not_choose_address), ShadowToast.getTextOfLatestToast())
        assertEquals(null, nextStarted())
        // with the address, the route of a postal-insured request offers postal insurance
        val select = open(payment.findViewById(R.id.tvChooseDeliver))
        select.click(R.id.rlRoot)
        select.click(R.id.btnDoNext)
        settle(select)
        select.click(R.id.llRoot)
        assertTrue(select.findViewById<View>(R.id.llServiceBlock).isShown)
        // a box cleared through customs (its insurance fixed at none), with two routes: confirm waits for the member's route
        member().shipOrders.forEach { it["aucshiporder_receivertransportoversea"] = "7" }
        val cleared = open(open(hub(ActivityDeliverManagement.ORDER_STATUS_SECOND_PAYMENT).findViewById(R.id.buttonDoSecPayment)).findViewById(R.id.tvChooseDeliver))
        cleared.click(R.id.rlRoot)
        cleared.click(R.id.btnDoNext)
        settle(cleared)
        assertFalse(cleared.findViewById<View>(R.id.btnConfirmDeliver).isEnabled)
        cleared.click(R.id.llRoot)
        assertTrue(cleared.findViewById<View>(R.id.btnConfirmDeliver).isEnabled)
        // a member whose phone keeps a time far from Taipei's picks a delivery date: the box keeps that day
        val zone = TimeZone.getDefault()
        val taipeiHour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"))[Calendar.HOUR_OF_DAY]
        TimeZone.setDefault(TimeZone.getTimeZone(if (taipeiHour < 20) "Etc/GMT+12" else "Pacific/Kiritimati"))
        try {
            val far = open(open(hub(ActivityDeliverManagement.ORDER_STATUS_SECOND_PAYMENT).findViewById(R.id.buttonDoSecPayment)).findViewById(R.id.tvChooseDeliver))
            far.click(R.id.rlRoot)
            far.click(R.id.btnDoNext)
            settle(far)
            far.click(R.id.tvSelectDate)
            val picker = dialogs().last() as DatePickerDialog
            val day = Calendar.getInstance().apply {
                set(picker.datePicker.year, picker.datePicker.month, picker.datePicker.dayOfMonth + 2)
                if (this[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) add(Calendar.DATE, 1)
            }
            picker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle(far)
            far.click(R.id.llRoot)
            far.click(R.id.btnConfirmDeliver)
            waitUntil("the box's date") { far.isFinishing }
            assertEquals(String.format(Locale.US, "%tF", day), (member().shipOrders.first()["box"] as Map<*, *>)["hopeShipDate"])
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
