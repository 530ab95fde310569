package com.telnotor.sha.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnotor.sha.BuildConfig
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.local.sharedpreferences.SearchConditionJson
import com.telnotor.sha.data.local.sharedpreferences.CustomCategoryChangedInfo
import com.telnotor.sha.data.local.sharedpreferences.MemberData
import com.telnotor.sha.data.local.sharedpreferences.UserInfo
import com.telnotor.sha.data.local.sharedpreferences.ChannelIdInfo
import com.telnotor.sha.data.local.sharedpreferences.SearchRecordInfo
import com.telnotor.sha.data.local.sharedpreferences.AppInfo
import com.telnotor.sha.data.local.sharedpreferences.HasViewItemInfo
import com.telnotor.sha.data.local.sharedpreferences.BidingCacheData
import com.telnotor.sha.data.local.sharedpreferences.FilterUtil
import com.telnotor.sha.data.local.sharedpreferences.FilterConfig
import com.telnotor.sha.data.local.sharedpreferences.SearchKeywordRecord
import com.telnotor.sha.data.local.sharedpreferences.AppSetting
import com.telnotor.sha.data.local.sharedpreferences.CacheData
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.MemberLoginEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.stub.backend.BackendStandIn
import java.io.File
import java.net.URI
import java.time.Duration
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The backend stand-in (stubs/) for one run, on 127.0.0.1 at the port of the app's own setting
 * BuildConfig.API_BASE_URL, so the program reaches it as it is built; with [loggedIn], the demo
 * member is logged in before each test ([StartDriver.logIn]).
 */
class StandInRule(private val loggedIn: Boolean = false) : ExternalResource() {
    lateinit var standIn: BackendStandIn

    override fun before() {
        // Another build on this machine may hold the port for a while: wait for it.
        val end = System.currentTimeMillis() + 180_000
        while (true) {
            try {
                standIn = BackendStandIn(URI(BuildConfig.API_BASE_URL).port).start()
                break
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
        if (loggedIn) StartDriver.logIn()
    }

    override fun after() {
        standIn.stop()
        // The app's preference objects keep the SharedPreferences of the first test's context for
        // the whole run: what one test saved must not reach the next.
        listOf(
            AppConfigInfo, SearchConditionJson, CustomCategoryChangedInfo, MemberData, UserInfo, AuthInfo,
            ChannelIdInfo, SearchRecordInfo, AppInfo, HasViewItemInfo, BidingCacheData, FilterUtil, FilterConfig,
            SearchKeywordRecord, AppSetting, CacheData, MemberInfo
        ).forEach { it.clear() }
        // App.onCreate starts Koin for the process; Robolectric makes a new App for the next test.
        stopKoin()
    }

    /** The backend publishes a new app version in its app config (app_info.android). */
    @Suppress("UNCHECKED_CAST")
    fun publishVersion(version: String, lastForced: String, installUrl: String) {
        val appConfig = standIn.catalogue["app_config"] as MutableMap<String, Any?>
        appConfig["app_info"] = mapOf(
            "android" to mapOf(
                "version" to version, "last_force_upgrade_version" to lastForced,
                "update_date" to java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date()),
                "update_desc" to "Faster start", "days_for_flexible_update" to 30,
                "installation" to listOf(mapOf("title" to "Download", "img_url" to "", "install_url" to installUrl, "type" to "link"))
            )
        )
    }
}

/**
 * Starts the program as Android does and follows what it does itself: Robolectric has made the
 * manifest's application class; the launcher comes from the package manager's launch intent, and
 * every next screen from the intent the program sent.
 */
object StartDriver {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds; the backend's answers come in meanwhile. */
    fun waitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Waits until what [activity] shows has stayed the same for a while (its calls answered), then
     * lets a few frames pass so its lists lay out what came in.
     */
    fun settle(activity: Activity) {
        var last = emptyList<String>()
        var since = System.currentTimeMillis()
        waitUntil("${activity.javaClass.simpleName} to settle", 20_000) {
            val now = screenTexts(activity)
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > 800
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** The manifest's launcher activity, launched as the home screen launches it. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("The manifest names no launcher activity")
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Starts [intent] and waits until its screen has settled. */
    fun open(intent: Intent): Activity = start(intent).also { settle(it) }

    /** The intent the program itself sent last (startActivity), or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the next intent the program sends. */
    fun awaitStarted(): Intent {
        var intent: Intent? = null
        waitUntil("a next screen") { intent = nextStarted(); intent != null }
        return intent!!
    }

    /** The screen the program starts next, opened. */
    fun openNext(): Activity = open(awaitStarted())

    /** The user taps [id] on [activity] (or on an open dialog); the screen settles. */
    fun tap(activity: Activity, id: Int) {
        (activity.findViewById<View>(id) ?: dialogView<View>(id) ?: error("No view $id on $activity")).performClick()
        settle(activity)
    }

    /** The user types into the fields of [activity], each given by its id. */
    fun type(activity: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<TextView>(id).text = text }

    /** The user taps the shown text [text] (a list row or a button) on [activity] or an open dialog. */
    fun tapText(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val roots = listOf(activity.window.decorView) + dialogs().mapNotNull { it.window?.decorView }
        var view: View? = roots.reversed().firstNotNullOfOrNull { find(it) } ?: error("No \"$text\" in ${screenTexts(activity)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle(activity)
    }

    /** The user confirms the dialog on top (its positive button); [activity], if given, settles. */
    fun confirm(activity: Activity? = null) {
        when (val dialog = dialogs().last()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> error("No confirmation dialog: $dialog")
        }.performClick()
        activity?.let { settle(it) }
    }

    /** [activity], settled, shows each of [texts] (within a shown text), or does once its calls answer. */
    fun assertShows(activity: Activity, vararg texts: String) {
        settle(activity)
        waitUntil("${texts.toList()} in ${screenTexts(activity)}") { texts.all { t -> screenTexts(activity).any { t in it } } }
    }

    val repository: ServerApiRepository get() = GlobalContext.get().get()

    /** One of the program's own repository calls, as a screen makes it, answered: its answer, or the failure as an error. */
    fun call(what: String = "the backend's answer", request: ServerApiRepository.(() -> OnCallServerListener) -> Unit): JSONObject {
        var answer: Any? = null
        repository.request {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) { answer = result }
                override fun onFailed(message: String, statusCode: StatusCode) { answer = "$statusCode: $message" }
                override fun onError(message: String) { answer = "error: $message" }
            }
        }
        waitUntil(what) { answer != null }
        return answer as? JSONObject ?: error("$what failed: $answer")
    }

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    fun <T : View> dialogView(id: Int): T? =
        dialogs().reversed().firstNotNullOfOrNull { it.window?.decorView?.findViewById<T>(id) }

    /** The texts a user sees: shown text views of the activity, then of each open dialog. */
    fun screenTexts(activity: Activity): List<String> =
        texts(activity.window.decorView) + dialogs().flatMap { d -> d.window?.decorView?.let { texts(it) }.orEmpty() }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString().trim()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Logs the stand-in's demo member in through the app's own repository and entities, as
     * LoginActivity's view model does (the login, then the member data it fetches into MemberInfo),
     * for jobs that start behind the login.
     */
    fun logIn(phone: String = "13800000000", password: String = "test1234") {
        MemberLoginEntity(call("the login") { memberLogin(phone, password, it) })
        EntityGetMember(call("the member data") { getMember(it) })
    }

    /** Prints the screen's texts and saves it, with its open dialogs drawn over it, as [name].png. */
    fun show(activity: Activity, name: String, dir: File = File("target/start")) {
        println("== $name: ${activity.javaClass.simpleName}")
        screenTexts(activity).forEach { println("   $it") }
        dir.mkdirs()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialogs().forEach { dialog ->
            val view = dialog.window?.decorView ?: return@forEach
            if (view.width == 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(bitmap.width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(bitmap.height, View.MeasureSpec.AT_MOST)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            canvas.drawColor(Color.argb(0x66, 0, 0, 0))
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
