package com.telnotor.sha.jobs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.screenTexts
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.start
import com.telnotor.sha.view.activity.ActivityShopItemDetailQNA
import com.telnotor.sha.view.activity.ChoosePlatformActivity
import com.telnotor.sha.view.activity.CommodityFilterActivity
import com.telnotor.sha.view.activity.ShippingCalculatorActivity
import com.telnotor.sha.view.activity.ShippingFeeInstructionActivity
import com.telnotor.sha.view.activity.ShoppingProductDetailActivity
import com.telnotor.sha.view.activity.ItemBySellerActivity
import com.telnotor.sha.view.activity.ItemDetailActivity
import com.telnotor.sha.view.activity.ItemsByCategoryActivity
import com.telnotor.sha.view.activity.SearchKeywordActivity
import com.telnotor.sha.view.activity.SearchKeywordResultActivity
import com.telnotor.sha.view.activity.ViewLogActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Browse jobs 27-38 (issue 10) against the backend stand-in, each started from the intent the
 * program itself sends (the sender is named at each start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseJobsTest {

    @get:Rule
    val backend = StandInRule()

    @Before
    fun logIn() = StartDriver.logIn()

    /** Starts [intent], lets its calls answer and its lists lay out. */
    private fun open(intent: Intent): Activity = start(intent).also { settle(it); frames() }

    /** The intent the screen sent last, started. */
    private fun openNext(): Activity = open(nextStarted() ?: error("nothing was started"))

    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun texts(activity: Activity): List<String> = frames().let { screenTexts(activity) }

    private fun click(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View? = find(activity.window.decorView) ?: error("no \"$text\" on ${activity.javaClass.simpleName}: ${texts(activity)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle(activity)
    }

    private fun icon(activity: Activity, id: Int): Int =
        shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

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

    @Test
    fun job27_platformsAndTheirCategoryTree() {
        // Home's category icon.
        val chooser = open(Intent(app, ChoosePlatformActivity::class.java).putExtras(Bundle()))
        assertTrue(texts(chooser).containsAll(listOf("Yahoo! Auctions", "Fashion", "Toys", "Watches")))

        click(chooser, "View all products")
        val sent = nextStarted()!!
        assertEquals(ItemsByCategoryActivity::class.java.name, sent.component!!.className)
        val data = sent.getSerializableExtra("EXTRA_ITEMS_CATEGORY_DATA") as ItemsByCategoryActivity.ItemsCategoryData
        assertEquals("11" to "Watches", data.firstCategoryId to data.firstCategoryName)
    }

    @Test
    fun job28_itemsOfACategoryAndItsFavouriteToggle() {
        // The category chooser's "View all products".
        val list = open(categoryList())
        assertTrue(texts(list).containsAll(listOf("Seiko automatic watch", "Casio digital watch")))
        assertEquals(R.drawable.icon_save_active, icon(list, R.id.imageViewCategorySave))

        list.findViewById<View>(R.id.imageViewCategorySave).performClick()
        settle(list)
        assertEquals(R.drawable.icon_saved, icon(list, R.id.imageViewCategorySave))
    }

    @Test
    fun job29_searchEntryKeepsHistoryAndSendsTheKeyword() {
        val entry = open(searchEntry())
        assertTrue(texts(entry).containsAll(listOf("watch", "robot", "manga")))

        entry.findViewById<EditText>(R.id.editTextSearchText).setText(" watch ")
        entry.findViewById<View>(R.id.textViewSearch).performClick()
        val sent = nextStarted()!!
        assertEquals(SearchKeywordResultActivity::class.java.name, sent.component!!.className)
        assertEquals("watch", sent.getStringExtra("EXTRA_KEYWORD"))

        // The history row is kept for the next visit.
        val again = open(searchEntry())
        val history = again.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewSearKeywordRecord)
        assertEquals(1, history.adapter!!.itemCount)
    }

    @Test
    fun job30_resultsAndTheSavedKeywordToggle() {
        val results = open(results("watch"))
        assertTrue(texts(results).toString(), texts(results).containsAll(listOf("Seiko automatic watch", "Casio digital watch")))
        assertTrue(!texts(results).contains("Tin robot toy"))

        results.findViewById<View>(R.id.imageViewFavorite).performClick()
        settle(results)
        assertEquals(R.drawable.group_3998, icon(results, R.id.imageViewFavorite))
    }

    @Test
    fun job32_itemsOfOneSeller() {
        val detail = open(itemDetail("a1001"))
        detail.findViewById<View>(R.id.viewSellerStore).performClick()
        val seller = openNext()
        assertEquals(ItemBySellerActivity::class.java, seller.javaClass)
        assertTrue(texts(seller).containsAll(listOf("Seiko automatic watch", "Casio digital watch")))
        assertTrue(!texts(seller).contains("Tin robot toy"))
    }

    @Test
    fun job33_auctionItemDetailAndItsFavourite() {
        val detail = open(itemDetail("a1001"))
        assertTrue(texts(detail).containsAll(listOf("Seiko automatic watch", "12,000 JPY", "Tokyo Vintage")))
        assertEquals(R.drawable.icon_save_active, icon(detail, R.id.imageViewFavoriteItem))

        detail.findViewById<View>(R.id.viewFavoriteItem).performClick()
        settle(detail)
        assertEquals(R.drawable.icon_saved, icon(detail, R.id.imageViewFavoriteItem))
    }

    @Test
    fun job31_filterByPriceNarrowsTheCategoryList() {
        val list = open(categoryList())
        list.findViewById<View>(R.id.ivFilter).performClick()
        val asked = shadowOf(list).nextStartedActivityForResult
        val filter = open(asked.intent)
        assertEquals(CommodityFilterActivity::class.java, filter.javaClass)
        filter.findViewById<EditText>(R.id.editTextMinPrice).setText("5000")
        filter.findViewById<View>(R.id.buttonFilter).performClick()
        val answer = shadowOf(filter)
        assertEquals(Activity.RESULT_OK, answer.resultCode)

        shadowOf(list).receiveResult(asked.intent, answer.resultCode, answer.resultIntent)
        settle(list)
        assertTrue(texts(list).contains("Seiko automatic watch"))
        assertTrue(!texts(list).contains("Casio digital watch"))

        // The filter's category chooser lists the platform's categories.
        filter.findViewById<View>(R.id.viewChooseCategory).performClick()
        assertTrue(texts(openNext()).containsAll(listOf("Fashion", "Toys")))
    }

    @Test
    fun job34_askTheSellerAQuestion() {
        val detail = open(itemDetail("a1001"))
        detail.findViewById<View>(R.id.viewFaq).performClick()
        val qna = openNext()
        assertEquals(ActivityShopItemDetailQNA::class.java, qna.javaClass)
        qna.findViewById<EditText>(R.id.etQuestion).setText("Does it keep time?")
        qna.findViewById<View>(R.id.btnCommit).performClick()
        settle(qna)
        assertTrue(texts(qna).toString(), texts(qna).containsAll(listOf("Does it keep time?", "You can ask 4 more questions today.")))
        assertTrue(!texts(qna).contains("Login"))
    }

    @Test
    fun job35_shoppingProductDetailAddsToTheCart() {
        // A shopping tile (results, category, view log) sends this.
        val detail = open(Intent(app, ShoppingProductDetailActivity::class.java)
            .putExtra("EXTRA_PLATFORM_TYPE", PlatformType.YAHOO_SHOPPING_JP).putExtra("EXTRA_ITEM_ID", "p2002"))
        assertTrue(texts(detail).toString(), texts(detail).containsAll(listOf("Art book", "3,200 JPY", "≈ 153.6 RMB")))

        detail.findViewById<View>(R.id.buttonAddShopCart).performClick()
        settle(detail)
        StartDriver.dialogView<View>(R.id.buttonConfirmAddItemInShopCart)!!.performClick()
        settle(detail)
        assertEquals("1", detail.findViewById<TextView>(R.id.textViewShopCartBadge).text.toString())
    }

    @Test
    fun job36_shippingFeeExplanationFromTheStatusRow() {
        val detail = open(itemDetail("a1001"))
        click(detail, "See details")
        val fees = openNext()
        assertEquals(ShippingFeeInstructionActivity::class.java, fees.javaClass)
        assertTrue(texts(fees).toString(), texts(fees).containsAll(listOf("EMS", "2,800 JPY", "SAL", "1,800 JPY")))
    }

    @Test
    fun job37_shippingCalculatorInThreeSteps() {
        val detail = open(itemDetail("a1001"))
        detail.findViewById<View>(R.id.viewCurrentPriceTrialCalculation).performClick()
        val calc = openNext()
        assertEquals(ShippingCalculatorActivity::class.java, calc.javaClass)
        assertEquals("12000", calc.findViewById<EditText>(R.id.editTextProductPrice).text.toString())
        calc.findViewById<EditText>(R.id.editTextLocalShipPrice).setText("800")
        calc.findViewById<EditText>(R.id.editTextProductWeight).setText("1.5")
        calc.findViewById<EditText>(R.id.editTextProductVolumeOfDepth).setText("20")
        calc.findViewById<EditText>(R.id.editTextProductVolumeOfWidth).setText("10")
        calc.findViewById<EditText>(R.id.editTextProductVolumeOfHeight).setText("5")
        calc.findViewById<View>(R.id.radioButtonSaleTaxOnNo).performClick()
        calc.findViewById<View>(R.id.buttonNextStep).performClick()
        settle(calc)
        // Step two: the routes the backend prices, with the first payment (price and Japan shipping).
        assertTrue(texts(calc).toString(), texts(calc).containsAll(listOf("EMS", "SAL", "13,400 JPY")))
    }

    @Test
    fun job38_viewLogListsTheItemJustSeen() {
        open(itemDetail("a1003"))
        // Member page's view-log entry.
        val log = open(Intent(app, ViewLogActivity::class.java))
        assertTrue(texts(log).toString(), texts(log).contains("Tin robot toy"))
    }


    // ---- the rules and error paths these jobs rest on ----

    @Test
    fun favouriteItemTogglesBackAndTheBackendKeepsIt() {
        val detail = open(itemDetail("a1002"))
        detail.findViewById<View>(R.id.viewFavoriteItem).performClick()
        settle(detail)
        assertEquals(R.drawable.icon_saved, icon(open(itemDetail("a1002")), R.id.imageViewFavoriteItem))

        detail.findViewById<View>(R.id.viewFavoriteItem).performClick()
        settle(detail)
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
        val list = open(categoryList())
        list.findViewById<View>(R.id.ivFilter).performClick()
        val filter = open(shadowOf(list).nextStartedActivityForResult.intent)
        val min = filter.findViewById<EditText>(R.id.editTextMinPrice)
        val max = filter.findViewById<EditText>(R.id.editTextMaxPrice)
        min.setText("999")
        max.setText("2500000")
        assertEquals("999" to "1000000", min.text.toString() to max.text.toString())
    }
}
