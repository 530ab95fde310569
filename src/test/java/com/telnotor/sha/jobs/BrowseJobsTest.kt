package com.telnotor.sha.jobs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.call
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.open
import com.telnotor.sha.start.StartDriver.openNext
import com.telnotor.sha.start.StartDriver.screenTexts
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.tap
import com.telnotor.sha.start.StartDriver.tapText
import com.telnotor.sha.view.activity.ActivityShopItemDetailQNA
import com.telnotor.sha.view.activity.ChoosePlatformActivity
import com.telnotor.sha.view.activity.CommodityFilterActivity
import com.telnotor.sha.view.activity.ShippingCalculatorActivity
import com.telnotor.sha.view.activity.ShippingFeeInstructionActivity
import com.telnotor.sha.view.activity.ShoppingProductDetailActivity
import com.telnotor.sha.view.activity.ItemBySellerActivity
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.activity.ItemsByCategoryActivity
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.activity.SearchKeywordActivity
import com.telnotor.sha.view.activity.SearchKeywordResultActivity
import com.telnotor.sha.view.activity.ViewLogActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Browse jobs 27-38 against the backend stand-in, each started from the intent the
 * program itself sends (the sender is named at each start).
 */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {

    @get:Rule
    val backend = StandInRule(loggedIn = true)

    private fun icon(activity: Activity, id: Int): Int =
        shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    /** Tapping [toggle] turns the favourite icon [id] from "save" to "saved". */
    private fun assertSavesOnTap(activity: Activity, toggle: Int, id: Int) {
        assertEquals(R.drawable.icon_save_active, icon(activity, id))
        tap(activity, toggle)
        assertEquals(R.drawable.icon_saved, icon(activity, id))
    }

    /** The category list's filter button: what it asks for and the filter screen. */
    private fun filterOf(list: Activity): Pair<Intent, Activity> {
        list.findViewById<View>(R.id.ivFilter).performClick()
        val asked = shadowOf(list).nextStartedActivityForResult.intent
        return asked to open(asked)
    }

    /** The platform drawer of the search screens is open once it has slid (it slides as frames are drawn, which Robolectric doesn't). */
    private fun drawerOpen(activity: Activity): Boolean {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        repeat(50) { drawer.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        return drawer.isDrawerOpen(GravityCompat.END)
    }

    /** Home's search bar and the item/product "more" menu send this. */
    private fun searchEntry() = Intent(app, SearchKeywordActivity::class.java)

    /** The search entry sends this for a keyword. */
    private fun results(keyword: String) = Intent(app, SearchKeywordResultActivity::class.java).putExtras(Bundle().apply {
        putSerializable("EXTRA_PLATFORM_TYPE", PlatformType.YAHOO_AUCTION_JP)
        putString("EXTRA_KEYWORD", keyword)
        putBoolean("EXTRA_SEARCH_TRANSLATE", false)
    })

    /** The category chooser's "View all products" for Fashion. */
    private fun categoryList() = Intent(app, ItemsByCategoryActivity::class.java).putExtras(Bundle().apply {
        putSerializable("EXTRA_ITEMS_CATEGORY_DATA", ItemsByCategoryActivity.ItemsCategoryData(PlatformType.YAHOO_AUCTION_JP, "1", "Fashion", "", ""))
    })

    /** An auction tile (results, category, view log) sends this. */
    private fun itemDetail(id: String) = Intent(app, ItemDetailActivity::class.java).putExtras(Bundle().apply { putString("KEY_ITEM_ID", id) })

    /** The screen the entry [id] of an auction item's detail opens, of the type [screen]. */
    private fun fromItemDetail(id: Int, screen: Class<*>): Activity {
        open(itemDetail("a1001")).findViewById<View>(id).performClick()
        return openNext().also { assertEquals(screen, it.javaClass) }
    }

    @Test
    fun job27_platformsAndTheirCategoryTree() {
        // The main screen asks for the backend's platforms; Home's category icon offers them.
        open(Intent(app, MainActivity::class.java))
        val chooser = open(Intent(app, ChoosePlatformActivity::class.java).putExtras(Bundle()))
        assertTrue(screenTexts(chooser).toString(), screenTexts(chooser).containsAll(listOf("Yahoo! Auctions", "Yahoo! Shopping", "Mercari", "Fashion", "Toys", "Watches")))

        tapText(chooser, "View all products")
        val sent = nextStarted()!!
        assertEquals(ItemsByCategoryActivity::class.java.name, sent.component!!.className)
        val data = sent.getSerializableExtra("EXTRA_ITEMS_CATEGORY_DATA") as ItemsByCategoryActivity.ItemsCategoryData
        assertEquals("11" to "Watches", data.firstCategoryId to data.firstCategoryName)
    }

    @Test
    fun job28_itemsOfACategoryAndItsFavouriteToggle() {
        // The category chooser's "View all products".
        val list = open(categoryList())
        assertTrue(screenTexts(list).containsAll(listOf("Seiko automatic watch", "Casio digital watch")))
        assertSavesOnTap(list, R.id.imageViewCategorySave, R.id.imageViewCategorySave)
    }

    @Test
    fun aSubcategoryGivenOnOpeningStaysChosenUntilAllIsPicked() {
        // Fashion opened with its subcategory Watches chosen.
        val list = open(Intent(app, ItemsByCategoryActivity::class.java).putExtras(Bundle().apply {
            putSerializable("EXTRA_ITEMS_CATEGORY_DATA", ItemsByCategoryActivity.ItemsCategoryData(PlatformType.YAHOO_AUCTION_JP, "1", "Fashion", "11", "Watches"))
        }))
        val rows = { list.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount }
        // The two watches, not Fashion's three items.
        assertEquals("Watches" to 2, list.findViewById<TextView>(R.id.textViewCategorySecond).text.toString() to rows())
        // The subcategory chooser's "View all products" widens the list to all of Fashion.
        tap(list, R.id.viewCategorySecond)
        tapText(list, "View all products")
        assertEquals("View all products" to 3, list.findViewById<TextView>(R.id.textViewCategorySecond).text.toString() to rows())
    }

    @Test
    fun job29_searchEntryKeepsHistoryAndSendsTheKeyword() {
        val entry = open(searchEntry())
        assertTrue(screenTexts(entry).containsAll(listOf("watch", "robot", "manga")))
        // The platform icon opens the platform drawer; the platform chosen there closes it and is the one searched.
        tap(entry, R.id.imageViewChangePlatform)
        assertTrue(drawerOpen(entry))
        entry.findViewById<View>(R.id.viewSearchKeywordNavigation).findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle(entry)
        assertTrue(!drawerOpen(entry))

        entry.findViewById<EditText>(R.id.editTextSearchText).setText(" watch ")
        entry.findViewById<View>(R.id.textViewSearch).performClick()
        val sent = nextStarted()!!
        assertEquals(SearchKeywordResultActivity::class.java.name, sent.component!!.className)
        assertEquals("watch", sent.getStringExtra("EXTRA_KEYWORD"))
        assertEquals(PlatformType.YAHOO_SHOPPING_JP, sent.getSerializableExtra("EXTRA_PLATFORM_TYPE"))

        // The history row is kept for the next visit.
        val again = open(searchEntry())
        val history = again.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewSearKeywordRecord)
        assertEquals(1, history.adapter!!.itemCount)
    }

    @Test
    fun job30_resultsAndTheSavedKeywordToggle() {
        val results = open(results("watch"))
        assertTrue(screenTexts(results).toString(), screenTexts(results).containsAll(listOf("Seiko automatic watch", "Casio digital watch")))
        assertTrue(!screenTexts(results).contains("Tin robot toy"))
        tap(results, R.id.imageViewChangePlatform)
        assertTrue(drawerOpen(results))
        tap(results, R.id.buttonClose)
        assertTrue(!drawerOpen(results))

        tap(results, R.id.imageViewFavorite)
        assertEquals(R.drawable.group_3998, icon(results, R.id.imageViewFavorite))
    }

    @Test
    fun job32_itemsOfOneSeller() {
        val seller = fromItemDetail(R.id.viewSellerStore, ItemBySellerActivity::class.java)
        assertTrue(screenTexts(seller).containsAll(listOf("Seiko automatic watch", "Casio digital watch")))
        assertTrue(!screenTexts(seller).contains("Tin robot toy"))
    }

    @Test
    fun job33_auctionItemDetailAndItsFavourite() {
        val detail = open(itemDetail("a1001"))
        assertTrue(screenTexts(detail).containsAll(listOf("Seiko automatic watch", "12,000 JPY", "Tokyo Vintage")))
        // a status row holds its figure, then its title
        assertEquals("Yes", screenTexts(detail).let { it[it.indexOf("Auto extension") - 1] })
        assertSavesOnTap(detail, R.id.viewFavoriteItem, R.id.imageViewFavoriteItem)
        assertEquals(R.drawable.icon_saved, icon(open(itemDetail("a1001")), R.id.imageViewFavoriteItem))
    }

    @Test
    fun job31_filterByPriceNarrowsTheCategoryList() {
        val list = open(categoryList())
        val (asked, filter) = filterOf(list)
        assertEquals(CommodityFilterActivity::class.java, filter.javaClass)
        filter.findViewById<EditText>(R.id.editTextMinPrice).setText("5000")
        filter.findViewById<View>(R.id.buttonFilter).performClick()
        val answer = shadowOf(filter)
        assertEquals(Activity.RESULT_OK, answer.resultCode)

        shadowOf(list).receiveResult(asked, answer.resultCode, answer.resultIntent)
        settle(list)
        assertTrue(screenTexts(list).contains("Seiko automatic watch"))
        assertTrue(!screenTexts(list).contains("Casio digital watch"))

        // The filter's category chooser lists the platform's categories.
        filter.findViewById<View>(R.id.viewChooseCategory).performClick()
        assertTrue(screenTexts(openNext()).containsAll(listOf("Fashion", "Toys")))
    }

    @Test
    fun job34_askTheSellerAQuestion() {
        val qna = fromItemDetail(R.id.viewFaq, ActivityShopItemDetailQNA::class.java)
        qna.findViewById<EditText>(R.id.etQuestion).setText("Does it keep time?")
        tap(qna, R.id.btnCommit)
        assertTrue(screenTexts(qna).toString(), screenTexts(qna).containsAll(listOf("Does it keep time?", "Questions you can still ask today: 4")))
        assertTrue(!screenTexts(qna).contains("Log in to ask"))
    }

    @Test
    fun job35_shoppingProductDetailAddsToTheCart() {
        // A shopping tile (results, category, view log) sends this.
        val detail = open(Intent(app, ShoppingProductDetailActivity::class.java)
            .putExtra("EXTRA_PLATFORM_TYPE", PlatformType.YAHOO_SHOPPING_JP).putExtra("EXTRA_ITEM_ID", "p2002"))
        assertTrue(screenTexts(detail).toString(), screenTexts(detail).containsAll(listOf("Art book", "3,200 JPY", "≈ 153.6 RMB")))

        tap(detail, R.id.buttonAddShopCart)
        tap(detail, R.id.buttonConfirmAddItemInShopCart)
        assertEquals("1", detail.findViewById<TextView>(R.id.textViewShopCartBadge).text.toString())
    }

    @Test
    fun job36_shippingFeeExplanationFromTheStatusRow() {
        val detail = open(itemDetail("a1001"))
        tapText(detail, "See details")
        val fees = openNext()
        assertEquals(ShippingFeeInstructionActivity::class.java, fees.javaClass)
        assertTrue(screenTexts(fees).toString(), screenTexts(fees).containsAll(listOf("EMS", "2,800 JPY", "SAL", "1,800 JPY")))
    }

    @Test
    fun job37_shippingCalculatorInThreeSteps() {
        val calc = fromItemDetail(R.id.viewCurrentPriceTrialCalculation, ShippingCalculatorActivity::class.java)
        assertEquals("12000", calc.findViewById<EditText>(R.id.editTextProductPrice).text.toString())
        calc.findViewById<EditText>(R.id.editTextLocalShipPrice).setText("800")
        calc.findViewById<EditText>(R.id.editTextProductWeight).setText("1,5")
        calc.findViewById<EditText>(R.id.editTextProductVolumeOfDepth).setText("20")
        calc.findViewById<EditText>(R.id.editTextProductVolumeOfWidth).setText("10")
        calc.findViewById<EditText>(R.id.editTextProductVolumeOfHeight).setText("5")
        calc.findViewById<View>(R.id.radioButtonSaleTaxOnNo).performClick()
        // A weight the calculator can't read is told, not passed over in silence.
        val toasts = ShadowToast.shownToastCount()
        tap(calc, R.id.buttonNextStep)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        calc.findViewById<EditText>(R.id.editTextProductWeight).setText("1.5")
        tap(calc, R.id.buttonNextStep)
        // Step two: the routes the backend prices, with the first payment (price, Japan shipping, fee; in RMB).
        assertTrue(screenTexts(calc).toString(), screenTexts(calc).containsAll(listOf("EMS", "SAL", "12,000", "643.20 RMB")))
        // The second payment (EMS for 2 kg, 5,600 JPY) and the total, in RMB at the rate.
        assertTrue(screenTexts(calc).toString(), screenTexts(calc).containsAll(listOf("268.80 RMB", "912.00 RMB")))
        // The rate row reads as the yen's rate in RMB, not as a yen sum.
        assertTrue(screenTexts(calc).toString(), screenTexts(calc).containsAll(listOf("Exchange rate (RMB per JPY)", "0.048")))
        // The buy-now price's entry hands on the whole number too.
        val buyNow = fromItemDetail(R.id.viewBuyNowPriceTrialCalculation, ShippingCalculatorActivity::class.java)
        assertEquals("20000", buyNow.findViewById<EditText>(R.id.editTextProductPrice).text.toString())
    }

    @Test
    fun job38_viewLogListsTheItemJustSeen() {
        open(itemDetail("a1003"))
        // Member page's view-log entry.
        val log = open(Intent(app, ViewLogActivity::class.java))
        assertTrue(screenTexts(log).toString(), screenTexts(log).contains("Tin robot toy"))
    }


    // ---- the rules and error paths these jobs rest on ----

    @Test
    fun aSavedItemTogglesBackAndTheBackendDropsIt() {
        call { addWishList(AuthInfo.mId, "a1002", PlatformType.YAHOO_AUCTION_JP, it) }
        val detail = open(itemDetail("a1002"))
        assertEquals(R.drawable.icon_saved, icon(detail, R.id.imageViewFavoriteItem))
        tap(detail, R.id.viewFavoriteItem)
        assertEquals(R.drawable.icon_save_active, icon(detail, R.id.imageViewFavoriteItem))
        assertEquals(R.drawable.icon_save_active, icon(open(itemDetail("a1002")), R.id.imageViewFavoriteItem))
    }

    @Test
    fun anItemTheBackendDoesNotKnowShowsNoDetail() {
        val detail = open(itemDetail("a99999999"))
        assertTrue(!detail.findViewById<View>(R.id.cdlData).isShown)
        assertTrue(detail.findViewById<View>(R.id.viewNoData).isShown)
    }

    @Test
    fun filterPricesAreClampedToTheRangeBarsEnd() {
        val (_, filter) = filterOf(open(categoryList()))
        val min = filter.findViewById<EditText>(R.id.editTextMinPrice)
        val max = filter.findViewById<EditText>(R.id.editTextMaxPrice)
        min.setText("999")
        max.setText("2500000")
        assertEquals("999" to "1000000", min.text.toString() to max.text.toString())
    }
}
