/*
 * These tests drive the purchasing-agent screens under Robolectric against the backend that
 * StandInRule starts. Each test first sets up state through the app's own repository calls, such
 * as cart adds, quotation requests and payments. It then opens the main screen's purchasing tab
 * and follows each screen the program launches. The private helpers share the `sent` field:
 * `open(View)` records the intent a click sends, and `handBack` later replays that intent as the
 * request when it delivers a finished screen's result to its caller. So a result must be handed
 * back before another `open` replaces `sent`.
 */
package com.telnotor.sha.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.ProductOnShopCartEntity
import com.telnotor.sha.data.remote.entity.ShoppingProductDetailEntity
import com.telnotor.sha.enumeration.OrderPaymentType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.assertShows
import com.telnotor.sha.start.StartDriver.awaitStarted
import com.telnotor.sha.start.StartDriver.call
import com.telnotor.sha.start.StartDriver.confirm
import com.telnotor.sha.start.StartDriver.dialogs
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.open
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.tap
import com.telnotor.sha.start.StartDriver.tapText
import com.telnotor.sha.start.StartDriver.waitUntil
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.activity.ShoppingProductDetailActivity
import com.telnotor.sha.view.fragment.ChooseShopProductBottomSheetDialogFragment
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 56-63, the purchasing agent, against the backend stand-in: each from the purchasing tab of
 * the main screen, every next screen from the intent the program sends.
 */
@RunWith(RobolectricTestRunner::class)
class PurchasingAgentJobsTest {

    /**
     * With loggedIn set, the member is logged in before each test, so AuthInfo.mId already holds
     * the id every helper below sends.
     */
    @get:Rule
    val backend = StandInRule(loggedIn = true)

    /** Products put in the cart as the product page puts them (job 35). */
    private fun addToCart(vararg itemIds: String) = itemIds.forEach { id ->
        call { addItemByShopCart(AuthInfo.mId, id, 1, "", "", PlatformType.YAHOO_SHOPPING_JP, it) }
    }

    /** The whole cart sent for a quotation, as the cart sends it. */
    private fun requestQuotation() {
        // The cart is read back first because createQuoteOrder takes the cart entries' cartId
        // values, not the item ids given to addToCart.
        val cart = ProductOnShopCartEntity(call { getProductsOnShopCart(AuthInfo.mId, "", "", it) })
        call { createQuoteOrder(AuthInfo.mId, "selectAll", cart.products.map { p -> p.cartId }, it) }
    }

    /** The purchasing tab of the main screen. */
    private fun dashboard(): Activity = open(Intent(app, MainActivity::class.java)).also { tap(it, R.id.textViewToPurchasingAgent) }

    /** The intent the program sent last. */
    private var sent: Intent? = null

    /** Clicks [view] and starts the screen the program asks for. */
    private fun open(view: View): Activity {
        // Drains intents left from earlier steps so that awaitStarted returns the one this click
        // sends, not a stale one.
        while (nextStarted() != null) continue
        view.performClick()
        // The intent is kept in sent before its screen starts; handBack uses it as the request
        // that the result answers.
        return open(awaitStarted().also { sent = it })
    }

    /**
     * The view comes from plain findViewById on from, so a hidden view with the same id can be the
     * one clicked.
     */
    private fun open(from: Activity, id: Int) = open(from.findViewById<View>(id))

    /** The first shown view [id] in [activity]. */
    private fun shown(activity: Activity, id: Int): View {
        // Depth-first search that skips every subtree that is not shown, so a visible view wins
        // over an earlier hidden view with the same id.
        fun find(v: View): View? = when {
            !v.isShown -> null
            v.id == id -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The search starts at the activity's decor view only, so views in a dialog's separate
        // window are never found here.
        return find(activity.window.decorView) ?: error("no shown view $id")
    }

    /** A result [done] gives back to [caller], as Android hands it on. */
    private fun handBack(done: Activity, caller: Activity) {
        // A result is handed on only from a screen that has called finish; otherwise the test
        // fails here.
        assertTrue(done.isFinishing)
        // Delivers done's result code and data to caller as the answer to sent, so sent must still
        // be the intent that opened done.
        shadowOf(caller).receiveResult(sent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        // Lets the caller's reaction to the result, such as redraws or new backend calls, finish
        // before the test reads the screen.
        settle(caller)
    }

    /**
     * Unlike shown, this takes the first view with the id even if it is hidden.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    // ---- one test a job ----

    @Test
    fun job56_dashboardCountsTheCartAndTheQuotations() {
        // p2001 goes into a quotation that is already complete when the dashboard loads, and p2002
        // is added afterwards. The cart count of 1 therefore expects the quoted product to have
        // left the cart.
        addToCart("p2001")
        requestQuotation()
        addToCart("p2002")
        val main = dashboard()
        assertEquals("1", text(main, R.id.textViewShopCartCount))
        assertEquals("1", text(main, R.id.textViewCompletedQuotationCount))
        assertEquals("0", text(main, R.id.textViewWaitingForQuotationCount))
    }

    @Test
    fun job57_cartSendsTheSelectionForAQuotation() {
        addToCart("p2001", "p2002")
        val cart = open(dashboard(), R.id.textViewShopCartTitle)
        assertShows(cart, "Manga volume 1", "Art book")
        // Ticking all and sending the inquiry moves every product out of the cart, so the list's
        // no-data text shows.
        cart.findViewById<View>(R.id.checkBoxAll).performClick()
        cart.findViewById<View>(R.id.buttonSendInquiry).performClick()
        assertShows(cart, app.getString(R.string.shop_cart_no_data))
    }

    @Test
    fun job58_manualAddPutsAProductPageIntoTheCart() {
        val main = dashboard()
        val add = open(main, R.id.buttonManuallyJoinShopCart)
        add.findViewById<EditText>(R.id.editTextProductUrl).setText("https://shopping.example/item/p2002")
        // Next parses the page at the URL, and the name field is expected to be filled from that
        // page.
        tap(add, R.id.buttonNext)
        assertEquals("Art book", add.findViewById<EditText>(R.id.editTextProductName).text.toString())
        add.findViewById<View>(R.id.buttonConfirm).performClick()
        // Confirm finishes the screen only once the backend has answered, so the test waits
        // instead of checking at once.
        waitUntil("the product added") { add.isFinishing }
        // Clears intents sent before the result is handed back, so the intent read after handBack
        // is the one main sends in reply.
        while (nextStarted() != null) continue
        handBack(add, main)
        // nextStarted does not wait, so main must have started the cart within handBack's settle.
        val cart = open(nextStarted() ?: error("the cart did not open"))
        assertShows(cart, "Art book")
    }

    @Test
    fun job59_waitingQuotationListsAHandFilledProductAndDeletesIt() {
        // A product added by hand: the URL is parsed first to get a tempId, and the product is
        // then added under that tempId with its own name and numbers.
        val page = com.telnotor.sha.data.remote.entity.CartDataEntity(call { getParseShopProduct("https://tea.example/set", it) })
        call { addProductByManualOnShopCart(AuthInfo.mId, page.tempId, "Tea set", 1200, 1, "", "", it) }
        requestQuotation()
        val main = dashboard()
        // A quotation holding a hand-filled product stays waiting rather than completed, unlike
        // the catalogue products in the other tests.
        assertEquals("1", text(main, R.id.textViewWaitingForQuotationCount))
        val waiting = open(main, R.id.textViewWaitingForQuotationTitle)
        assertShows(waiting, "Tea set")
        // Edit mode brings up the select-all box and the delete button used next.
        waiting.findViewById<View>(R.id.textViewEdit).performClick()
        waiting.findViewById<View>(R.id.checkBoxAll).performClick()
        waiting.findViewById<View>(R.id.buttonDelete).performClick()
        assertShows(waiting, app.getString(R.string.shop_cart_deleted))
        assertTrue(waiting.findViewById<View>(R.id.viewNoData).isShown)
        // The deleted product's row goes with it.
        assertEquals(0, waiting.findViewById<RecyclerView>(R.id.recyclerView).childCount)
    }

    @Test
    fun job60_completedQuotationOpensTheSellersOrder() {
        addToCart("p2001")
        requestQuotation()
        val done = open(dashboard(), R.id.textViewCompletedQuotationTitle)
        assertShows(done, "Manga volume 1")
        // Create order opens the seller's order screen, and its intent, kept in sent, carries the
        // seller id checked below.
        val order = open(done, R.id.buttonCreateOrder)
        assertEquals("shop_c", sent!!.getStringExtra("EXTRA_COMPLETE_QUOTE_ORDER_OF_SELLER_ID"))
        assertShows(order, "Manga volume 1")
    }

    @Test
    fun job61_createOrderPaysTheFirstPaymentByAPaymentPage() {
        addToCart("p2001")
        requestQuotation()
        val order = open(open(dashboard(), R.id.textViewCompletedQuotationTitle), R.id.buttonCreateOrder)
        // A special service chosen for the product here is ordered with it.
        val services = open(shown(order, R.id.viewAddSpecialService))
        // The service rows arrive from a backend call, so the test waits until a checkbox exists
        // before ticking the first shown one.
        waitUntil("the special services") { services.findViewById<View>(R.id.checkbox) != null }
        shown(services, R.id.checkbox).performClick()
        tap(services, R.id.buttonConfirm)
        // The chosen service goes back to the order as the result of sent; after that, sent is
        // replaced by the payment-method screen's intent.
        handBack(services, order)
        val methods = open(order, R.id.viewPaymentMethod)
        tapText(methods, "Alipay")
        tap(methods, R.id.buttonConfirm)
        handBack(methods, order)
        assertShows(order, "Alipay")
        // Drains stale intents so that awaitStarted below returns the payment page and not an
        // earlier screen.
        while (nextStarted() != null) continue
        order.findViewById<View>(R.id.buttonPayment).performClick()
        // Payment asks for confirmation in a dialog before anything is sent.
        confirm()
        val pay = awaitStarted()
        // The payment page opens as an ACTION_VIEW intent whose URL contains /pay/PAY. The last
        // path segment is the order number passed to markPaid below.
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertTrue(pay.dataString!!.contains("/pay/PAY"))
        assertTrue(order.isFinishing)
        // Once paid, the order's detail reads the service as ordered: pending at the warehouse.
        backend.standIn.markPaid(pay.dataString!!.substringAfterLast("/"))
        // The paid order appears in the contact-seller list, and its first shown row opens the
        // order's detail.
        val detail = open(shown(open(dashboard(), R.id.textViewContactSellerTitle), R.id.viewContent))
        assertShows(detail, "Photo check", app.getString(R.string.service_type_status_null))
    }

    @Test
    fun job62_paidOrderIsTrackedWithTheSellerAndShowsItsDetail() {
        addToCart("p2001")
        requestQuotation()
        // Paid with a red envelope of 10, a service-fee coupon taking 20% off its 1.2 and 6.5 in rewards.
        val member = backend.standIn.store.members.values.first()
        member.coupons += mutableMapOf<String, Any?>("id" to "r1", "ctitle" to "New member", "ctype" to "1", "ctypetxt" to "Red envelope",
            "cdiscounttype" to "1", "cdiscount" to "10", "climitvalue" to "0", "expiretime" to "2099-12-31 23:59:59")
        member.coupons += mutableMapOf<String, Any?>("id" to "c1", "ctitle" to "Service fee", "ctype" to "2", "ctypetxt" to "Coupon",
            "cdiscounttype" to "2", "cdiscount" to "0.8", "climitvalue" to "0", "expiretime" to "2099-12-31 23:59:59")
        member.reward = 6.5
        // The coupon ids r1 and c1 and the reward 6.5 match the records set up above.
        val payment = call { orderPayment("shop_c", OrderPaymentType.FIRST_PAY_ON_PURCHASING, "alipay", "r1", "c1", "6.5", "{}", "", 0, it) }
        // The order is marked paid under the order_number that the payment's answer returns.
        backend.standIn.markPaid(payment.getJSONObject("data").getString("order_number"))
        val main = dashboard()
        assertEquals("1", text(main, R.id.textViewContactSellerCount))
        val orders = open(main, R.id.textViewContactSellerTitle)
        assertShows(orders, app.getString(R.string.purchasing_agent_contact_seller), "Manga volume 1")
        val detail = open(shown(orders, R.id.viewContent))
        // The coupon line reads 0.24 because a cdiscount of 0.8 keeps 80% of the 1.2 fee: 1.2 −
        // 0.96 = 0.24 taken off.
        assertShows(detail, "Manga volume 1")
        // The detail lists what the first payment was paid with.
        assertEquals(listOf("10", "0.24", "6.5"), listOf(R.id.textViewCouponOnRedEnvelope, R.id.textViewCouponOnCoupon, R.id.textViewOrderDetailByUseReward)
            .map { (shown(detail, it) as TextView).text.toString() })
    }

    @Test
    fun job63_productsThatCannotBeBoughtShowWhy() {
        addToCart("p2003")
        requestQuotation()
        // After the quotation, a product the seller cannot supply is listed under the
        // unable-to-purchase view, together with its reason.
        val notBuy = open(dashboard(), R.id.viewUnablePurchaseProduct)
        assertShows(notBuy, "Limited figure", "Sold out at the seller")
        // Edit lets a product be picked for deletion on its own.
        tap(notBuy, R.id.textViewEdit)
        // shown picks the first visible row checkbox, which is the one product listed.
        shown(notBuy, R.id.checkBox).performClick()
        shown(notBuy, R.id.buttonDelete).performClick()
        assertShows(notBuy, app.getString(R.string.shop_cart_deleted))
    }

    // ---- the rules these jobs rest on ----

    @Test
    fun manualAddShowsWhatItsChecksFind() {
        val add = open(dashboard(), R.id.buttonManuallyJoinShopCart)
        val url = add.findViewById<EditText>(R.id.editTextProductUrl)
        // Next stays disabled while the URL field is empty.
        assertTrue(!add.findViewById<View>(R.id.buttonNext).isEnabled)
        url.setText("https://tea.example/set")
        tap(add, R.id.buttonNext)
        // This page's parse leaves required fields empty, so Confirm shows the not-all-filled
        // message and the screen stays open.
        add.findViewById<View>(R.id.buttonConfirm).performClick()
        assertShows(add, app.getString(R.string.manual_add_product_step2_product_not_all_fill_in))
        assertTrue(!add.isFinishing)
    }

    @Test
    fun cartEditsAQuantityAndDeletesTheSelection() {
        addToCart("p2001", "p2002")
        val cart = open(dashboard(), R.id.textViewShopCartTitle)
        // A clean-up deletes the product ticked in its menu and leaves edit mode with the menu closed.
        tap(cart, R.id.textViewEdit)
        tap(cart, R.id.viewClearItems)
        // Ticks the menu row at adapter position 1. findViewHolderForAdapterPosition returns null
        // if that row is not laid out, and the test fails on !!.
        cart.findViewById<RecyclerView>(R.id.recyclerViewClearItemsMenuByAddedWithinSixMonths)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tap(cart, R.id.buttonDelete)
        assertShows(cart, app.getString(R.string.shop_cart_deleted_quick_cleanup))
        // Lets the clean-up message's display time pass before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Tapping the remaining product's memo opens the options-and-quantity sheet as a dialog.
        shown(cart, R.id.textViewMemo).performClick()
        settle(cart)
        val sheet = dialogs().last().window!!.decorView
        // One tap on add raises the quantity from 1 to 2.
        sheet.findViewById<View>(R.id.textViewAddQuantity).performClick()
        sheet.findViewById<View>(R.id.buttonConfirm).performClick()
        assertShows(cart, app.getString(R.string.shop_cart_update_success))
        // single fails unless exactly one product is left, which also confirms that the clean-up
        // removed one product.
        assertEquals("2", ProductOnShopCartEntity(call { getProductsOnShopCart(AuthInfo.mId, "", "", it) }).products.single().quantity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the update's message goes before the delete's can show
        // The clean-up left edit mode, so it is entered again before the delete.
        cart.findViewById<View>(R.id.textViewEdit).performClick()
        cart.findViewById<View>(R.id.checkBoxAll).performClick()
        cart.findViewById<View>(R.id.buttonDelete).performClick()
        assertShows(cart, app.getString(R.string.shop_cart_deleted), app.getString(R.string.shop_cart_no_data))
    }

    @Test
    fun aPendingFirstPaymentIsResumedOrCancelled() {
        addToCart("p2001")
        requestQuotation()
        // A first payment that is started but never marked paid leaves the quotation pending
        // payment.
        call { orderPayment("shop_c", OrderPaymentType.FIRST_PAY_ON_PURCHASING, "alipay", "", "", "0", "{}", "", 0, it) }
        val done = open(dashboard(), R.id.textViewCompletedQuotationTitle)
        // While a payment is pending, create order is hidden and the continue and cancel buttons
        // take its place.
        assertTrue(!done.findViewById<View>(R.id.buttonCreateOrder).isShown)
        while (nextStarted() != null) continue
        shown(done, R.id.buttonContinuePayment).performClick()
        // Continue reopens the payment page as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, awaitStarted().action)
        // Cancelling the pending payment makes create order available again once the screen
        // settles.
        shown(done, R.id.buttonCancelPayment).performClick()
        settle(done)
        assertTrue(shown(done, R.id.buttonCreateOrder).isShown)
    }

    // ---- the product page's sheet for options and quantity ----

    private fun productPage(id: String) = Intent(app, ShoppingProductDetailActivity::class.java)
        .putExtra("EXTRA_PLATFORM_TYPE", PlatformType.YAHOO_SHOPPING_JP).putExtra("EXTRA_ITEM_ID", id)

    @Test
    fun productSheetOpenWhileThePageIsRecreatedClosesAndOpensAgain() {
        // The activity is built through its Robolectric controller, rather than StartDriver.open,
        // so that it can be recreated.
        val page = Robolectric.buildActivity(ShoppingProductDetailActivity::class.java, productPage("p2002")).setup()
        settle(page.get())
        tap(page.get(), R.id.buttonAddShopCart)
        page.recreate() // a rotation with the sheet open
        settle(page.get())
        // After recreation no sheet fragment remains, so the sheet has to be opened again.
        assertTrue(page.get().supportFragmentManager.fragments.none { it is ChooseShopProductBottomSheetDialogFragment })
        tap(page.get(), R.id.buttonAddShopCart)
        tap(page.get(), R.id.buttonConfirmAddItemInShopCart)
        // The badge reads 1 only if the reopened sheet's confirm added the product.
        assertEquals("1", text(page.get(), R.id.textViewShopCartBadge))
    }

    @Test
    fun productSheetBlocksTheValuesNeverStockedWithTheChosenOne() {
        // Cast so the sheet can be shown on the activity's supportFragmentManager.
        val page = open(productPage("p2001")) as FragmentActivity
        // Stocked in red Small and blue Large only: no Large in red.
        fun values(vararg v: String) = JSONArray(v.map { JSONObject().put("Value", it) })
        fun stock(color: String, size: String) = JSONObject().put("quantity", 5).put("options", JSONArray()
            .put(JSONObject().put("Name", "Color").put("Value", color)).put(JSONObject().put("Name", "Size").put("Value", size)))
        // The product is built inline with two option groups, Color and Size, and two stocked
        // combinations. The Image, toptips and tips entries are present but empty.
        val product = ShoppingProductDetailEntity(JSONObject().put("data", JSONObject().put("platform_id", "P0003")
            .put("Image", JSONObject().put("0", JSONObject().put("src", ""))).put("toptips", JSONArray()).put("tips", JSONArray())
            .put("OrderOptions", JSONArray().put(JSONObject().put("name", "Color").put("options", values("Red", "Blue")))
                .put(JSONObject().put("name", "Size").put("options", values("Small", "Large"))))
            .put("Inventories", JSONArray().put(stock("Red", "Small")).put(stock("Blue", "Large")))))
        // The confirm listener does nothing; this test checks only which values are enabled.
        ChooseShopProductBottomSheetDialogFragment.newInstance(product, object : ChooseShopProductBottomSheetDialogFragment.OnClickListener {
            override fun onConfirm(quantity: Int, memo: String, productSpec: String) {}
        }).show(page.supportFragmentManager, null)
        settle(page)
        // Choosing Red leaves only the sizes stocked together with Red enabled.
        tapText(page, "Red")
        val sheet = dialogs().last().window!!.decorView
        // findViewsWithText collects the views whose text matches; single fails unless exactly one
        // matches. Small is enabled and Large disabled, because no red Large is stocked.
        assertEquals(listOf(true, false), listOf("Small", "Large")
            .map { v -> ArrayList<View>().also { sheet.findViewsWithText(it, v, View.FIND_VIEWS_WITH_TEXT) }.single().isEnabled })
    }
}
