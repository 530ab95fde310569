/*
 * Drives the app under Robolectric from launch through the consent dialog, the update and
 * start-failure dialogs, the main tabs, the home feed, customer service, the about pages and the
 * web and picture viewers. It checks which activity each click starts. Each test begins with
 * StartDriver.launch, usually by way of launchAndConsent or toMain, and reads the intents the app
 * sends through nextStarted or awaitStarted. The backend rule supplies the server's answers, and a
 * test changes its published version, refused paths or catalogue before the screen that asks for
 * them opens. Dialogs and their views are looked up through StartDriver, so a test waits for them
 * with waitUntil before clicking.
 */
package com.telnotor.sha.start

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telnotor.sha.BuildConfig
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppInfo
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.start.StartDriver.awaitStarted
import com.telnotor.sha.start.StartDriver.confirm
import com.telnotor.sha.start.StartDriver.dialogView
import com.telnotor.sha.start.StartDriver.dialogs
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.open
import com.telnotor.sha.start.StartDriver.openNext
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.start
import com.telnotor.sha.start.StartDriver.waitUntil
import com.telnotor.sha.view.activity.AboutUsActivity
import com.telnotor.sha.view.activity.ActivityShowPic
import com.telnotor.sha.view.activity.CustomerServiceActivity
import com.telnotor.sha.view.activity.LoginActivity
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.activity.ShowWebActivity
import com.telnotor.sha.view.activity.WebHtmlActivity
import com.telnotor.sha.view.adapter.ImageViewPagerAdapter
import com.telnotor.sha.view.fragment.FragmentHome
import com.telnotor.sha.view.fragment.FragmentMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/**
 * Jobs 1–9 of the start-up and app shell (reference/jobs.md §1.1), each from the program's start
 * or from the intent the program itself sends, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * Tests adjust the version, refused paths or catalogue held by this rule before the app asks
     * for them, because the start screen reads them while it starts.
     */
    @get:Rule
    val backend = StandInRule()

    /**
     * Waits for any dialog and takes the newest one as the consent dialog; the cast fails if that
     * dialog is not an AppCompat AlertDialog.
     */
    private fun consentDialog(): androidx.appcompat.app.AlertDialog {
        waitUntil("the consent dialog") { dialogs().isNotEmpty() }
        return dialogs().last() as androidx.appcompat.app.AlertDialog
    }

    /** Launches the app and confirms the use instructions; returns the splash. */
    private fun launchAndConsent(): Activity = StartDriver.launch().also { consentDialog(); confirm() }

    /**
     * Consents, then takes the next started activity, which the tests use as MainActivity; tests
     * that need a member call StartDriver.logIn before this.
     */
    private fun toMain(): Activity {
        launchAndConsent()
        return openNext()
    }

    /**
     * Null when the intent names no component, as with implicit ACTION_VIEW or ACTION_DIAL
     * intents, so those are checked by action and data instead.
     */
    private fun Intent.target(): String? = component?.className

    /**
     * The fragment in frameContainer tells which tab is shown; the cast fails if the activity is
     * not MainActivity.
     */
    private fun fragmentShown(main: Activity) =
        (main as MainActivity).supportFragmentManager.findFragmentById(R.id.frameContainer)

    @Test
    fun consentCancelQuitsWithoutSavingIt() {
        val splash = StartDriver.launch()

        consentDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling the main looper runs the work the click posted, so isFinishing and the consent
        // flag are read only after the dialog has acted.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(splash.isFinishing)
        assertNull(nextStarted())
        assertFalse(AppInfo.isApproveByUseInstructions)
    }

    @Test
    fun consentConfirmSavesItStartsCrashReportingAndGoesToMain() {
        val log = mutableListOf<String>()
        // Collects every logged message so the test can see the APM start line; uprootAll at the
        // end removes this tree from later tests.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                log += message
            }
        })

        StartDriver.launch()
        // The two documents to accept open from their links in the dialog.
        val message = consentDialog().findViewById<TextView>(android.R.id.message)!!
        // The test expects the first span found to open WebHtmlActivity and the second to open
        // ShowWebActivity.
        val links = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)
        links[0].onClick(message)
        assertEquals(WebHtmlActivity::class.java.name, nextStarted()?.target())
        links[1].onClick(message)
        assertEquals(ShowWebActivity::class.java.name, nextStarted()?.target())
        confirm()

        assertEquals(MainActivity::class.java.name, awaitStarted().target())
        assertTrue(AppInfo.isApproveByUseInstructions)
        // The collected messages serve as the failure text, so a missing start line shows what was
        // logged instead.
        assertTrue(log.toString(), "isApmStart: true" in log)
        Timber.uprootAll()
    }

    @Test
    fun optionalUpdateFromTheBackendCanBeSkipped() {
        // The last forced version is 2.0.0, below the published 2.4.0, so the test expects an
        // optional update; the next test sets both to 2.4.0 to force it.
        backend.publishVersion("2.4.0", lastForced = "2.0.0", installUrl = BuildConfig.API_BASE_URL + "download/app.apk")
        launchAndConsent()
        // Both update tests wait on the skip button, because it is in the dialog even when it is
        // hidden.
        waitUntil("the update dialog") { dialogView<View>(R.id.buttonSkip) != null }

        assertTrue(dialogView<TextView>(R.id.textViewTitle)!!.text.contains("2.4.0"))
        val skip = dialogView<View>(R.id.buttonSkip)!!
        assertTrue(skip.isShown)
        skip.performClick()

        assertEquals(MainActivity::class.java.name, awaitStarted().target())
    }

    @Test
    fun forcedUpdateHasNoSkipAndItsInstallLinkOpens() {
        val url = BuildConfig.API_BASE_URL + "download/app.apk"
        backend.publishVersion("2.4.0", lastForced = "2.4.0", installUrl = url)
        val splash = launchAndConsent()
        waitUntil("the update dialog") { dialogView<View>(R.id.buttonSkip) != null }

        // In a forced update the skip button exists but is not shown, so the lookup succeeds and
        // isShown is false.
        assertFalse(dialogView<View>(R.id.buttonSkip)!!.isShown)
        val tiles = dialogView<RecyclerView>(R.id.recyclerView)!!
        // The first tile of the dialog's list is expected to send the install URL as an
        // ACTION_VIEW intent and to finish the splash.
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = awaitStarted()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun startFailsWhenTheBackendRefusesTheAppConfig_retryThenQuit() {
        // Refusing this path makes the app config request fail during start, so a failure dialog
        // opens instead of Main.
        backend.standIn.refusedPaths += "app/getAppConfig"
        val splash = launchAndConsent()
        waitUntil("the failure dialog") { dialogs().isNotEmpty() }
        var failure = dialogs().last() as androidx.appcompat.app.AlertDialog
        assertTrue(StartDriver.texts(failure.window!!.decorView).any { "Service unavailable" in it })

        // Retry asks the backend again and fails again; quit closes the app.
        failure.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The identity check waits for a new dialog, since the first failure dialog may still be
        // listed after the retry click.
        waitUntil("the second failure dialog") { dialogs().isNotEmpty() && dialogs().last() !== failure }
        failure = dialogs().last() as androidx.appcompat.app.AlertDialog
        failure.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(splash.isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun mainTabsGateFavouritesBiddingAndPurchasingBehindLogin() {
        val main = toMain()

        assertTrue(fragmentShown(main) is FragmentHome)
        // Main is expected to ask for exactly one permission, the notification one.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        // Tapped by a guest, each gated tab opens LoginActivity and leaves Home in the frame.
        for (tab in listOf(R.id.tvToFavorite, R.id.tvToBiding, R.id.textViewToPurchasingAgent)) {
            main.findViewById<View>(tab).performClick()
            assertEquals(LoginActivity::class.java.name, nextStarted()?.target())
        }
        assertTrue(fragmentShown(main) is FragmentHome)

        main.findViewById<View>(R.id.tvToMemberCenter).performClick()
        settle(main)
        assertTrue(fragmentShown(main) is FragmentMember)
        assertTrue(main.findViewById<View>(R.id.rlNotLogin).isShown)
    }

    @Test
    fun homeFeedShowsTheBackendsBannersGoodsRateAndNotices() {
        val main = toMain()

        val tabs = main.findViewById<TabLayout>(R.id.mTabLayout)
        // The expected values (two category tabs, three goods, two ad banners, the 0.0480 rate and
        // both notices) are what the backend rule serves.
        assertEquals(listOf("Fashion", "Toys"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(3, main.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount)
        assertEquals(2, main.findViewById<RecyclerView>(R.id.recyclerViewAdBanner).adapter!!.itemCount)
        assertTrue(main.findViewById<TextView>(R.id.tvExRate).text.contains("0.0480"))
        val notices = main.findViewById<TextView>(R.id.textViewAnnounce).text.toString()
        assertTrue(notices, "Welcome" in notices && "Holiday" in notices)

        // With no ad banners left in the backend, Home opens again with an empty ad row.
        (backend.standIn.catalogue["banners"] as MutableList<Map<String, Any?>>).removeAll { it["page"] == null }
        main.findViewById<View>(R.id.tvToMemberCenter).performClick()
        main.findViewById<View>(R.id.tvHomeText).performClick()
        waitUntil("an empty ad row") { main.findViewById<RecyclerView>(R.id.recyclerViewAdBanner).adapter?.itemCount == 0 }
    }

    @Test
    fun popupEventBannerShowsToAMemberUntilHiddenForGood() {
        // Logging in before reaching Main makes the user a member, to whom the pop-up banner is
        // shown.
        StartDriver.logIn()
        toMain()
        waitUntil("the pop-up banner") { dialogView<View>(R.id.checkBoxDoNotRemindAgain) != null }

        // Do-not-remind is checked before closing; the test then only checks that the banner
        // dialog goes away.
        dialogView<CheckBox>(R.id.checkBoxDoNotRemindAgain)!!.isChecked = true
        dialogView<View>(R.id.imageViewClose)!!.performClick()

        waitUntil("the banner to be hidden") { dialogView<View>(R.id.checkBoxDoNotRemindAgain) == null }
    }

    @Test
    fun newUserGiftPromptSendsAGuestToLogin() {
        val main = toMain()

        // A guest sees the new-user gift prompt; tapping its banner dialog is expected to open
        // login and close that dialog.
        assertTrue(main.findViewById<View>(R.id.viewNewUserGift).isShown)
        dialogView<View>(R.id.imageViewBanner)!!.performClick()
        settle(main)

        assertEquals(LoginActivity::class.java.name, nextStarted()?.target())
        assertNull(dialogView<View>(R.id.imageViewBanner))
    }

    @Test
    fun customerServiceListsTheAppConfigsContactsAndDialsThePhone() {
        val main = toMain()
        main.findViewById<View>(R.id.viewOnlineService).performClick()
        val intent = nextStarted()!!
        assertEquals(CustomerServiceActivity::class.java.name, intent.target())

        // open starts CustomerServiceActivity from the very intent the app sent, so the screen
        // gets the extras the app gave it.
        val service = open(intent)

        assertEquals("Customer service", service.findViewById<TextView>(R.id.textViewDescription).text.toString())
        val contacts = service.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, contacts.adapter!!.itemCount)
        // The first contact is expected to be the phone number 4008000000, so tapping it sends
        // ACTION_DIAL with a tel: URI rather than starting an activity by class.
        contacts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewContent).performClick()
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4008000000", dial.dataString)
    }

    @Test
    fun aboutUsOpensTheAgreementThePrivacyPolicyAndTheFiling() {
        val main = toMain()
        main.findViewById<View>(R.id.tvToMemberCenter).performClick()
        settle(main)
        main.findViewById<View>(R.id.rlNotLoginAboutUs).performClick()
        // The target is checked before start launches the intent, so the page under test is the
        // one the member screen opened.
        val about = start(nextStarted()!!.also { assertEquals(AboutUsActivity::class.java.name, it.target()) })

        about.findViewById<View>(R.id.textViewServiceAgreement).performClick()
        val agreement = start(nextStarted()!!.also { assertEquals(WebHtmlActivity::class.java.name, it.target()) })
        val webView = agreement.findViewById<WebView>(R.id.webView)
        // The service agreement loads from the app's bundled assets, not from the server.
        assertEquals("file:///android_asset/service_agreement.html", shadowOf(webView).lastLoadedUrl)

        about.findViewById<View>(R.id.textViewPrivacyPolicy).performClick()
        val privacy = nextStarted()!!
        assertEquals(ShowWebActivity::class.java.name, privacy.target())
        // The privacy policy goes to ShowWebActivity as the ACTIVITY_KEY_URL extra; the next test
        // opens it and checks the loaded URL.
        assertEquals(AboutUsActivity.PRIVACY_POLICY_URL, privacy.getStringExtra("ACTIVITY_KEY_URL"))

        about.findViewById<View>(R.id.textViewIcp).performClick()
        // The filing link is an implicit view intent with only a data URI.
        assertEquals("https://beian.miit.gov.cn", nextStarted()!!.dataString)
    }

    @Test
    fun webPageCarriesTheMembersTokenAndImagesOpenInTheViewer() {
        // As a member, the web page is expected to carry the access token as a Bearer
        // Authorization header.
        StartDriver.logIn()
        val main = toMain()
        main.findViewById<View>(R.id.tvToMemberCenter).performClick()
        settle(main)
        // A member's about entry is rlAboutUs, whereas the guest's is rlNotLoginAboutUs in the
        // previous test.
        main.findViewById<View>(R.id.rlAboutUs).performClick()
        val about = start(nextStarted()!!)
        about.findViewById<View>(R.id.textViewPrivacyPolicy).performClick()

        val web = start(nextStarted()!!)

        val webView = shadowOf(web.findViewById<WebView>(R.id.webView))
        assertEquals(AboutUsActivity.PRIVACY_POLICY_URL, webView.lastLoadedUrl)
        assertEquals("Bearer ${AuthInfo.getAccessToken()}", webView.lastAdditionalHttpHeaders["Authorization"])

        // An item's picture pager hands the pictures to the viewer.
        val pictures = arrayListOf(BuildConfig.API_BASE_URL + "img/a1001.png", BuildConfig.API_BASE_URL + "img/a1002.png")
        // The pager is built directly with two pictures, two empty captions and the main frame.
        // Position 1 is the second picture, so the viewer counts it as 2/2.
        val pager = ImageViewPagerAdapter(main, pictures, arrayListOf("", ""), "", main.findViewById(R.id.frameContainer))
        val page = pager.instantiateItem(android.widget.FrameLayout(main), 1) as View
        page.findViewById<View>(R.id.sdvImage).performClick()
        val viewer = start(nextStarted()!!.also { assertEquals(ActivityShowPic::class.java.name, it.target()) })

        assertEquals("2/2", viewer.findViewById<TextView>(R.id.tvPicCount).text.toString())
    }
}
