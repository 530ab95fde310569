package com.telnotor.sha.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.baidu.android.pushservice.PushManager
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.ChannelIdInfo
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.dialogs
import com.telnotor.sha.start.StartDriver.logIn
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.screenTexts
import com.telnotor.sha.start.StartDriver.settle as settleCalls
import com.telnotor.sha.start.StartDriver.start
import com.telnotor.sha.start.StartDriver.texts
import com.telnotor.sha.start.StartDriver.waitUntil
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.fragment.FavoriteKeywordFragment
import com.telnotor.sha.view.fragment.FragmentFavoriteCategory
import com.telnotor.sha.view.fragment.FragmentFavoriteSeller
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Favourites, messages, announcements and the push handler (jobs 39-44, 80-82), from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FavouriteJobsTest {

    @get:Rule
    val backend = StandInRule()

    private val repository get() = GlobalContext.get().get<ServerApiRepository>()
    private val member get() = backend.standIn.store.findMember("13800000000")!!

    /** The member keeps something, as the item, seller, category and search screens save it. */
    private fun saved(call: (() -> OnCallServerListener) -> Unit) {
        var done = false
        var failure: String? = null
        call { object : OnCallServerListener {
            override fun onSuccessful(result: JSONObject) { done = true }
            override fun onFailed(message: String, statusCode: StatusCode) { failure = "$statusCode $message" }
            override fun onError(message: String) { failure = message }
        } }
        waitUntil("the backend to keep it") { done || failure != null }
        check(failure == null) { failure!! }
    }

    /** Waits for the screen's calls, then lets a frame pass so lists lay out what came in. */
    private fun settle(activity: Activity) {
        settleCalls(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The logged-in member's main screen on the Favourite tab, at [page]. */
    private fun favouriteTab(page: Int): Activity {
        val main = start(Intent(app, MainActivity::class.java))
        main.findViewById<View>(R.id.tvToFavorite).performClick()
        settle(main)
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(page, false)
        settle(main)
        return main
    }

    private inline fun <reified T : Fragment> page(main: Activity): View =
        (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    /** The next screen the program started (system dialogs such as the permission request aside). */
    private fun nextScreen(): Intent = generateSequence { nextStarted() }.first { it.component != null }

    /** Taps a row's memo, writes [memo] and saves it. */
    private fun writeMemo(main: Activity, row: View, memo: String) {
        row.performClick()
        val dialog = dialogs().last() as AlertDialog
        dialog.findViewById<EditText>(R.id.etMemo)!!.setText(memo)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(main)
    }

    @Test
    fun favouriteAuctionItemsShowOnTheFavouriteTab() {
        logIn()
        saved { repository.addWishList(AuthInfo.mId, "a1001", PlatformType.YAHOO_AUCTION_JP, it) }
        val main = favouriteTab(0)
        assertTrue(screenTexts(main).toString(), "Seiko automatic watch" in screenTexts(main))
    }

    @Test
    fun favouriteAgentProductsShowWithTheExchangeRate() {
        logIn()
        saved { repository.addWishByProduct(AuthInfo.mId, "p2001", PlatformType.YAHOO_SHOPPING_JP, it) }
        val main = favouriteTab(1)
        assertTrue("Manga volume 1" in screenTexts(main))
    }

    @Test
    fun favouriteSellersShowAndKeepAMemo() {
        logIn()
        saved { repository.createSellerList(AuthInfo.mId, "seller_a", PlatformType.YAHOO_AUCTION_JP, it) }
        val main = favouriteTab(2)
        val list = page<FragmentFavoriteSeller>(main)
        assertTrue(texts(list).toString(), "Tokyo Vintage" in texts(list))
        writeMemo(main, list.findViewById(R.id.tvFavoriteSellerMemo), "ships fast")
        assertEquals("ships fast", member.sellers.single()["memo"])
        assertTrue("ships fast" in texts(list))
    }

    @Test
    fun favouriteCategoriesShowAndKeepAMemo() {
        logIn()
        saved { repository.createCategory(AuthInfo.mId, "11", "Yahoo! Auction JP", PlatformType.YAHOO_AUCTION_JP, "", it) }
        val main = favouriteTab(3)
        val list = page<FragmentFavoriteCategory>(main)
        assertTrue(texts(list).toString(), "Watches" in texts(list))
        writeMemo(main, list.findViewById(R.id.tvCategoryListMemo), "gifts")
        assertEquals("gifts", member.categories.single()["memo"])
        assertTrue("gifts" in texts(list))
    }

    @Test
    fun favouriteKeywordsShowAndKeepAMemo() {
        logIn()
        saved { repository.createSearchKeyword(AuthInfo.mId, PlatformType.YAHOO_AUCTION_JP, "robot", it) }
        val main = favouriteTab(4)
        val list = page<FavoriteKeywordFragment>(main)
        assertTrue(texts(list).toString(), "robot" in texts(list))
        writeMemo(main, list.findViewById(R.id.tvCategoryListMemo), "tin ones")
        assertEquals("tin ones", member.keywords.single()["memo"])
        assertTrue("tin ones" in texts(list))
    }

    @Test
    fun deletedFavouritesAreGoneFromTheBackendAndTheList() {
        logIn()
        saved { repository.addWishList(AuthInfo.mId, "a1001", PlatformType.YAHOO_AUCTION_JP, it) }
        saved { repository.addWishList(AuthInfo.mId, "a1003", PlatformType.YAHOO_AUCTION_JP, it) }
        val main = favouriteTab(0)
        main.findViewById<View>(R.id.textViewEdit).performClick()
        val delete = start(nextScreen())
        settle(delete)
        assertTrue(screenTexts(delete).toString(), "Seiko automatic watch" in screenTexts(delete))
        delete.findViewById<View>(R.id.rbSelectAll).performClick()
        delete.findViewById<View>(R.id.btnDelete).performClick()
        (dialogs().last() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(delete)
        assertTrue(member.wishItems.isEmpty())
        assertTrue(screenTexts(delete).toString(), "No favourite items yet" in screenTexts(delete))
    }

    @Test
    fun myMessagesShowTheConversationAndTakeANewMessage() {
        logIn()
        backend.standIn.store.message(member, "Your parcel has arrived.", true)
        val main = start(Intent(app, MainActivity::class.java))
        settle(main)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.imageViewChatRed).visibility)
        main.findViewById<View>(R.id.imageViewChat).performClick()
        val messages = start(nextScreen())
        settle(messages)
        assertTrue(screenTexts(messages).toString(), "Your parcel has arrived." in screenTexts(messages))
        assertTrue(member.messages.all { it["read"] == true })
        messages.findViewById<EditText>(R.id.editTextMessage).setText("When does it ship?")
        messages.findViewById<View>(R.id.buttonSend).performClick()
        settle(messages)
        assertTrue("When does it ship?" in screenTexts(messages))
        assertEquals("When does it ship?", member.messages.last()["msg"])
    }

    @Test
    fun announcementsOpenFromTheHomeMarquee() {
        val main = start(Intent(app, MainActivity::class.java))
        settle(main)
        main.findViewById<View>(R.id.viewAnnounce).performClick()
        val list = start(nextScreen())
        settle(list)
        assertTrue(screenTexts(list).toString(), "Holiday" in screenTexts(list))
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        rows.getChildAt(1).performClick()
        val content = start(nextScreen())
        settle(content)
        assertTrue("Holiday" in screenTexts(content))
        assertEquals("Warehouse closed on 1 May.", shadowOf(content.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun aSuccessfulPushBindRegistersTheDevice() {
        logIn()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        PushManager.reportBind(app, 0, "app-1", "user-1", "channel-1", "request-1")
        waitUntil("the device to be registered") { backend.standIn.store.devices.isNotEmpty() }
        assertEquals("channel-1", ChannelIdInfo.channelId)
        assertEquals("channel-1", backend.standIn.store.devices["device-1"]!!["channelId"])
    }

    // ---- the rules these jobs rest on ----

    @Test
    fun editWithNothingSavedSaysSoAndOpensNothing() {
        logIn()
        val main = favouriteTab(0)
        main.findViewById<View>(R.id.textViewEdit).performClick()
        assertEquals(main.getString(R.string.no_data_favorite), ShadowToast.getTextOfLatestToast())
        assertTrue(generateSequence { nextStarted() }.none { it.component != null })
    }

    @Test
    fun deletingAFavouriteGoneMeanwhileSaysWhy() {
        logIn()
        saved { repository.addWishList(AuthInfo.mId, "a1001", PlatformType.YAHOO_AUCTION_JP, it) }
        val main = favouriteTab(0)
        main.findViewById<View>(R.id.textViewEdit).performClick()
        val delete = start(nextScreen())
        settle(delete)
        // Another device of the member removes it first.
        saved { repository.deleteWishList(AuthInfo.mId, listOf("a1001"), listOf(PlatformType.YAHOO_AUCTION_JP), it) }
        delete.findViewById<View>(R.id.rbSelectAll).performClick()
        delete.findViewById<View>(R.id.btnDelete).performClick()
        (dialogs().last() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(delete)
        assertTrue(screenTexts(delete).toString(), "Could not delete: Not in favourites" in screenTexts(delete))
    }

    @Test
    fun aFailedPushBindRegistersNothing() {
        logIn()
        PushManager.reportBind(app, 30607, "app-1", null, null, "request-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", ChannelIdInfo.channelId)
        assertTrue(backend.standIn.store.devices.isEmpty())
    }
}
