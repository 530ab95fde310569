package com.telnotor.sha.start

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.telnotor.sha.BuildConfig
import com.telnotor.sha.R
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.confirm
import com.telnotor.sha.start.StartDriver.dialogView
import com.telnotor.sha.start.StartDriver.dialogs
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.show
import com.telnotor.sha.start.StartDriver.open
import com.telnotor.sha.start.StartDriver.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README, "Start"): starts the program under Robolectric against the backend
 * stand-in, as a user would, and prints and saves (target/start/NN-name.png) each screen it reaches.
 *
 *     mvn -B -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Not a test: surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @get:Rule
    val backend = StandInRule()

    @Test
    fun start() {
        println("Application: ${app.javaClass.name}; backend stand-in at ${BuildConfig.API_BASE_URL}")
        val splash = StartDriver.launch()
        waitUntil("the consent dialog") { dialogs().isNotEmpty() }
        show(splash, "01-splash-consent")

        // The user reads the use instructions and confirms.
        confirm()
        // The app config and the update check run against the stand-in; then the splash goes on.
        var next = nextStarted()
        waitUntil("the splash to go on") {
            next = next ?: nextStarted()
            next != null || dialogView<View>(R.id.buttonSkip) != null
        }
        dialogView<View>(R.id.buttonSkip)?.let { skip ->
            show(splash, "02-splash-update")
            if (!skip.isShown) return println("A forced update: the app goes no further.")
            skip.performClick()
            next = nextStarted()
        }

        val main = open(next ?: error("The splash started nothing"))
        show(main, "03-main")

        // The system asks for the notification permission (API 33+); the user allows it.
        shadowOf(main).lastRequestedPermission?.let { request ->
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        // The new-user gift prompt: the user closes it.
        dialogView<View>(R.id.imageViewClose)?.performClick()
        settle(main)
        show(main, "04-main-home")

        main.findViewById<View>(R.id.tvToMemberCenter).performClick()
        settle(main)
        show(main, "05-main-member")
    }
}
