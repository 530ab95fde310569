package com.telnotor.sha.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.baidu.android.pushservice.PushManager
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.ChannelIdInfo
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.assertShows
import com.telnotor.sha.start.StartDriver.call
import com.telnotor.sha.start.StartDriver.confirm
import com.telnotor.sha.start.StartDriver.dialogView
import com.telnotor.sha.start.StartDriver.dialogs
import com.telnotor.sha.start.StartDriver.launch
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.open
import com.telnotor.sha.start.StartDriver.screenTexts
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.tap
import com.telnotor.sha.start.StartDriver.texts
import com.telnotor.sha.start.StartDriver.waitUntil
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.adapter.MyMessageRecyclerViewAdapter
import com.telnotor.sha.view.fragment.FavoriteKeywordFragment
import com.telnotor.sha.view.fragment.FavoritePurchasingAgentFragment
import com.telnotor.sha.view.fragment.FragmentFavoriteCategory
import com.telnotor.sha.view.fragment.FragmentFavoriteItem
import com.telnotor.sha.view.fragment.FragmentFavoriteSeller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Favourites, messages, announcements and the push handler (jobs 39-44, 80-82), from the start. */
@RunWith(RobolectricTestRunner::class)
class FavouriteJobsTest {

    /**
     * JUnit applies the rule to each test, so every test starts with a logged-in member; the
     * assertions read results back from its standIn store.
     */
    @get:Rule
    val backend = StandInRule(loggedIn = true)

    /**
     * The member is looked up again on every access, so each check sees the store's current
     * record; the !! fails the test at once if no member has this phone number.
     */
    private val member get() = backend.standIn.store.findMember("13800000000")!!

    /** The logged-in member's main screen on the Favourite tab, at [page]. */
    private fun favouriteTab(page: Int): Activity {
        val main = open(Intent(app, MainActivity::class.java))
        tap(main, R.id.tvToFavorite)
        // Page indexes as the tests use them: 0 items, 1 agent products, 2 sellers, 3 categories,
        // 4 keywords. Passing false skips the smooth scroll, so the page is current at once.
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(page, false)
        settle(main)
        return main
    }

    /** The next screen the program started (system dialogs such as the permission request aside). */
    private fun nextScreen(): Intent = generateSequence { nextStarted() }.first { it.component != null }

    /** Page [page] ([T]) lists what the member keeps as [shown]; a memo written on its row [memoRow] is kept as [kept] gives it. */
    private inline fun <reified T : Fragment> assertKeepsAMemo(page: Int, shown: String, memoRow: Int, memo: String, kept: () -> Any?) {
        val main = favouriteTab(page)
        // single() fails the test if the activity holds no fragment of type T, or more than one,
        // and requireView() fails if that fragment's view has not been created.
        val list = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()
        // The assertion message is the list's full text, so a failure shows what the page did
        // list.
        assertTrue(texts(list).toString(), shown in texts(list))
        // findViewById returns the first match in the list, so the memo is always written on the
        // first row.
        list.findViewById<View>(memoRow).performClick()
        (dialogs().last() as AlertDialog).findViewById<EditText>(R.id.etMemo)!!.setText(memo)
        // confirm accepts the memo dialog. kept() then reads the store, so the memo must have
        // reached the backend, and the last check makes sure the list shows it too.
        confirm(main)
        assertEquals(memo, kept())
        assertTrue(memo in texts(list))
    }

    /** The delete mode of the items page, all selected and deleted; [meanwhile] runs once it shows. */
    private fun deleteAllItems(meanwhile: (Activity) -> Unit): Activity {
        // With nothing saved, Edit opens no screen (see
        // editWithNothingSavedSaysSoAndOpensNothing), so callers must save items before calling
        // this helper.
        favouriteTab(0).findViewById<View>(R.id.textViewEdit).performClick()
        val delete = open(nextScreen())
        // meanwhile runs before anything is selected, so it can check the starting state or change
        // the backend underneath the open screen.
        meanwhile(delete)
        delete.findViewById<View>(R.id.rbSelectAll).performClick()
        delete.findViewById<View>(R.id.btnDelete).performClick()
        // confirm answers the dialog that the delete button raises; the screen is returned so
        // callers can read the result or message it shows.
        confirm(delete)
        return delete
    }

    /**
     * call hands the request its callback as it and yields the reply, which getItem's use below
     * reads as JSON.
     */
    private fun saveItem(id: String) = call { addWishList(AuthInfo.mId, id, PlatformType.YAHOO_AUCTION_JP, it) }

    @Test
    fun favouriteAuctionItemsShowOnTheFavouriteTab() {
        // a1001 is the item checked by its title; a1003 is the one bid on below.
        saveItem("a1001")
        saveItem("a1003")
        val main = favouriteTab(0)
        assertTrue(screenTexts(main).toString(), "Seiko automatic watch" in screenTexts(main))
        // A bid at once that the rival outbids moves the robot's count from the 7 it was saved with: "Bid on" lists it at the item's count.
        call { placeAuctionPrice("a1003", "1", "1000", "1", "P0001", false, it) }
        // The count is read back from the backend after the bid, so the test compares against the
        // number the list should show rather than a fixed value.
        val bids = call { getItem("a1003", it) }.getJSONObject("data").getJSONObject("item").getString("Bids")
        val list = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FragmentFavoriteItem>().single().requireView()
        // tvStatus opens the status choices; child 1 of llSortConditions is the second option, the
        // "Bid on" listing.
        list.findViewById<View>(R.id.tvStatus).performClick()
        dialogView<LinearLayout>(R.id.llSortConditions)!!.getChildAt(1).findViewById<View>(R.id.tvConditionName).performClick()
        settle(main)
        // The bids != "7" part makes sure the bid really changed the count, so a list still
        // showing the saved count cannot pass.
        assertTrue(texts(list).toString(), bids != "7" && "Bids: $bids" in texts(list))
    }

    @Test
    fun favouriteAgentProductsShowWithTheExchangeRate() {
        call { addWishByProduct(AuthInfo.mId, "p2001", PlatformType.YAHOO_SHOPPING_JP, it) }
        call { addWishByProduct(AuthInfo.mId, "p2002", PlatformType.YAHOO_SHOPPING_JP, it) }
        val main = favouriteTab(1)
        assertTrue("Manga volume 1" in screenTexts(main))
        // Each taken out of the favourites on its page, one after the other from the top row: both leave the list.
        val rows = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FavoritePurchasingAgentFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 is opened each time, because the first removal moves the second product up to the
        // top row.
        repeat(2) {
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val sent = nextScreen()
            val detail = open(sent)
            tap(detail, R.id.textViewFavorite)
            // receiveResult delivers the detail screen's result code and intent to main, as a
            // return from that screen would, and settle lets the list refresh.
            shadowOf(main).receiveResult(sent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
            settle(main)
        }
        assertTrue(texts(rows).toString(), texts(rows).none { it == "Manga volume 1" || it == "Art book" })
        // Another platform picked while the backend is out of service: the page stops loading and says why.
        backend.standIn.refusedPaths += "favorite/getWishList"
        // The fragment is looked up again, and the platform filter is changed, so a fresh request
        // for the refused path is made.
        val page = main.supportFragmentManager.fragments.filterIsInstance<FavoritePurchasingAgentFragment>().single().requireView()
        page.findViewById<View>(R.id.viewPlatformTypeFilter).performClick()
        dialogView<LinearLayout>(R.id.llSortConditions)!!.getChildAt(1).findViewById<View>(R.id.tvConditionName).performClick()
        assertShows(main, "Service unavailable")
        // isShown is false when the view or any of its ancestors is not visible, so this check
        // passes whether loading is hidden or gone.
        assertFalse(page.findViewById<View>(R.id.viewLoading).isShown)
    }

    @Test
    fun favouriteSellersShowAndKeepAMemo() {
        // Saved in the order b, r, a; with recently updated first, seller_a lands on the first
        // row, which is where assertKeepsAMemo writes its memo.
        listOf("seller_b", "seller_r", "seller_a").forEach { id -> call { createSellerList(AuthInfo.mId, id, PlatformType.YAHOO_AUCTION_JP, it) } }
        // Recently updated first: the seller saved last is on the first row.
        assertKeepsAMemo<FragmentFavoriteSeller>(2, "Tokyo Vintage", R.id.tvFavoriteSellerMemo, "ships fast") { member.sellers.first { it["id"] == "seller_a" }["memo"] }
        // A fresh main screen is opened on page 2 for the sort check, apart from the one the memo
        // helper used.
        val main = favouriteTab(2)
        val list = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FragmentFavoriteSeller>().single().requireView()
        list.findViewById<View>(R.id.tvSort).performClick()
        // Child 1 of the sort conditions is the name order.
        dialogView<LinearLayout>(R.id.llSortConditions)!!.getChildAt(1).findViewById<View>(R.id.tvConditionName).performClick()
        settle(main)
        // Seller name: A to Z.
        val byName = listOf("Nagoya Outlet", "Osaka Toys", "Tokyo Vintage")
        // Filtering the texts down to the three names keeps their on-screen order, so the equality
        // checks the order and not only that they are present.
        assertEquals(byName, texts(list).filter { it in byName })
    }

    @Test
    fun favouriteCategoriesShowAndKeepAMemo() {
        call { createCategory(AuthInfo.mId, "11", "Yahoo! Auction JP", PlatformType.YAHOO_AUCTION_JP, "", it) }
        // The reader's single() fails if more than one category was stored.
        assertKeepsAMemo<FragmentFavoriteCategory>(3, "Watches", R.id.tvCategoryListMemo, "gifts") { member.categories.single()["memo"] }
    }

    @Test
    fun favouriteKeywordsShowAndKeepAMemo() {
        call { createSearchKeyword(AuthInfo.mId, PlatformType.YAHOO_AUCTION_JP, "robot", it) }
        // The keyword page reuses the category memo id R.id.tvCategoryListMemo for its rows.
        assertKeepsAMemo<FavoriteKeywordFragment>(4, "robot", R.id.tvCategoryListMemo, "tin ones") { member.keywords.single()["memo"] }
    }

    @Test
    fun deletedFavouritesAreGoneFromTheBackendAndTheList() {
        saveItem("a1001")
        saveItem("a1003")
        val delete = deleteAllItems {
            assertTrue(screenTexts(it).toString(), "Seiko automatic watch" in screenTexts(it))
            // Nothing chosen yet: the delete can't be tapped (it would send an empty delete).
            assertFalse(it.findViewById<View>(R.id.btnDelete).isEnabled)
            // All chosen, then one unticked: the next "select all" chooses all again.
            tap(it, R.id.rbSelectAll)
            // Unticks the first row; deleteAllItems then taps select all again, and that must
            // choose every row for the store to end up empty.
            tap(it, R.id.llItemRoot)
        }
        assertTrue(member.wishItems.isEmpty())
        // The empty-list text is read from the delete screen itself once the delete is done.
        assertTrue(screenTexts(delete).toString(), "No favourite items yet" in screenTexts(delete))

        // Saved keywords, all selected and deleted at once (their ids go joined by "||"): both are gone.
        listOf("robot", "watch").forEach { q -> call { createSearchKeyword(AuthInfo.mId, PlatformType.YAHOO_AUCTION_JP, q, it) } }
        // The keywords can't be read at first: the delete page says so and stops loading; Retry lists them.
        val tab = favouriteTab(4)
        // The refusal is added after the tab has loaded, so only the delete screen's own fetch of
        // the keywords fails.
        backend.standIn.refusedPaths += "favorite/getSearchKeywords"
        tab.findViewById<View>(R.id.textViewEdit).performClick()
        val keywords = open(nextScreen())
        assertTrue(screenTexts(keywords).toString(), "Service unavailable" in screenTexts(keywords))
        // The view must be GONE, not only invisible: the loading view leaves the layout once the
        // failure shows.
        assertEquals(View.GONE, keywords.findViewById<View>(R.id.viewLoading).visibility)
        // Clearing the refusals before Retry lets the second fetch succeed.
        backend.standIn.refusedPaths.clear()
        tap(keywords, R.id.btnDoRetry)
        assertTrue(screenTexts(keywords).toString(), "watch" in screenTexts(keywords))
        keywords.findViewById<View>(R.id.rbSelectAll).performClick()
        keywords.findViewById<View>(R.id.btnDelete).performClick()
        confirm(keywords)
        assertTrue(member.keywords.toString(), member.keywords.isEmpty())
        // After every keyword is deleted, the delete screen finishes itself.
        assertTrue(keywords.isFinishing)
    }

    @Test
    fun myMessagesShowTheConversationAndTakeANewMessage() {
        // The bubble checks below place this message, seeded with true, in the staff bubble. It is
        // still unread, so the red chat marker shows.
        backend.standIn.store.message(member, "Your parcel has arrived.", true)
        val main = open(Intent(app, MainActivity::class.java))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.imageViewChatRed).visibility)
        main.findViewById<View>(R.id.imageViewChat).performClick()
        val messages = open(nextScreen())
        assertTrue(screenTexts(messages).toString(), "Your parcel has arrived." in screenTexts(messages))
        // Opening the conversation marks every stored message as read.
        assertTrue(member.messages.all { it["read"] == true })
        messages.findViewById<EditText>(R.id.editTextMessage).setText("When does it ship?")
        tap(messages, R.id.buttonSend)
        assertTrue("When does it ship?" in screenTexts(messages))
        // Sending appends the text to the member's stored messages, so it is their last entry.
        assertEquals("When does it ship?", member.messages.last()["msg"])
        // Staff's message in staff's bubble, the member's own in the member's.
        val list = messages.findViewById<RecyclerView>(R.id.recyclerView)
        // Collects the texts under the given id from every attached row; rows not laid out are not
        // visited.
        fun bubbles(id: Int) = (0 until list.childCount).flatMap { texts(list.getChildAt(it).findViewById(id)) }
        assertEquals(listOf("Your parcel has arrived."), bubbles(R.id.textViewAdminMessage))
        assertEquals(listOf("When does it ship?"), bubbles(R.id.textViewCustomerMessage))
        // A row shows at most one bubble: the other side's goes with its header.
        assertTrue((0 until list.childCount).map { list.getChildAt(it) }
            .all { row -> listOf(R.id.viewAdminMessage, R.id.viewCustomerMessage).count { row.findViewById<View>(it).isShown } <= 1 })
        // More lines than a page (30): the newest shows on opening, at the bottom; scrolling up brings the older ones, each once.
        repeat(33) { backend.standIn.store.message(member, "Line $it", it % 2 == 0) }
        // The chat is opened again from the same main screen, so the list loads all the lines
        // stored so far.
        main.findViewById<View>(R.id.imageViewChat).performClick()
        val longer = open(nextScreen()).findViewById<RecyclerView>(R.id.recyclerView)
        val shown = longer.adapter as MyMessageRecyclerViewAdapter
        assertEquals("Line 32", shown.items.first().message)
        // Scrolling to the last loaded item makes the screen load the older page; after that, the
        // items must equal every stored message reversed, which fails on any gap or duplicate.
        longer.scrollToPosition(shown.itemCount - 1)
        settle(longer.context as Activity)
        assertEquals(member.messages.map { it["msg"] }.reversed(), shown.items.map { it.message })
    }

    @Test
    fun announcementsOpenFromTheHomeMarquee() {
        val main = open(Intent(app, MainActivity::class.java))
        // viewAnnounce is the home marquee; clicking it starts the announcement list.
        main.findViewById<View>(R.id.viewAnnounce).performClick()
        val list = open(nextScreen())
        assertTrue(screenTexts(list).toString(), "Holiday" in screenTexts(list))
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Row 1, the second announcement, is the one whose content is checked below.
        rows.getChildAt(1).performClick()
        val content = open(nextScreen())
        assertTrue("Holiday" in screenTexts(content))
        // The body reaches the WebView as data through loadDataWithBaseURL, not as a URL to fetch,
        // and the shadow records what it was given.
        assertEquals("Warehouse closed on 1 May.", shadowOf(content.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun theStartBindsPushAfterTheConsentAndRegistersTheDevice() {
        // ANDROID_ID is set before launch so that the device is registered under a known id, which
        // the store is then read by.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        launch()
        waitUntil("the consent dialog") { dialogs().isNotEmpty() }
        // The push bind follows the consent, so it happens only once confirm() has accepted the
        // dialog.
        confirm()
        waitUntil("the device to be registered") { backend.standIn.store.devices.isNotEmpty() }
        assertTrue(ChannelIdInfo.channelId.isNotEmpty())
        // The channel id registered for the device must equal the one kept locally in
        // ChannelIdInfo.
        assertEquals(ChannelIdInfo.channelId, backend.standIn.store.devices["device-1"]!!["channelId"])
    }

    // ---- the rules these jobs rest on ----

    @Test
    fun editWithNothingSavedSaysSoAndOpensNothing() {
        // Nothing is saved in this test, so the items page is empty.
        val main = favouriteTab(0)
        main.findViewById<View>(R.id.textViewEdit).performClick()
        assertEquals(main.getString(R.string.no_data_favorite), ShadowToast.getTextOfLatestToast())
        // Drains every started intent: system ones without a component may appear, but none for a
        // screen of the program.
        assertTrue(generateSequence { nextStarted() }.none { it.component != null })
    }

    @Test
    fun deletingAFavouriteGoneMeanwhileSaysWhy() {
        saveItem("a1001")
        // Another device of the member removes it first.
        val delete = deleteAllItems { call { deleteWishList(AuthInfo.mId, listOf("a1001"), listOf(PlatformType.YAHOO_AUCTION_JP), it) } }
        assertTrue(screenTexts(delete).toString(), "Could not delete: Not in favourites" in screenTexts(delete))
    }

    @Test
    fun aFailedPushBindRegistersNothing() {
        // The failed bind is reported straight to the push manager without launching the program,
        // with null user and channel ids.
        PushManager.reportBind(app, 30607, "app-1", null, null, "request-1")
        // Idling the main looper runs whatever work the report posted, so the checks below see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", ChannelIdInfo.channelId)
        assertTrue(backend.standIn.store.devices.isEmpty())
    }
}
