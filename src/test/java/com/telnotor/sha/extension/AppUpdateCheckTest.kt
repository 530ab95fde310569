/*
 * Tests getAppUpdateData against the app config stored in AppConfigInfo, under Robolectric. Each
 * test first writes a config through the config helper, then reads the update decision once and
 * checks it. The release date is set a number of days before today, so the flexible window is
 * measured from the real clock.
 */
package com.telnotor.sha.extension

import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.gsonpref.gson
import com.google.gson.Gson
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The update check after the app config arrives (splash and main screen): the installed version
 * is 2.3.6; the config names the newest and the last forced version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpdateCheckTest {

    @Before
    fun setUp() {
        // AppConfigInfo.app_info is kept through Kotpref with Gson, so both must be set up before
        // config writes to it.
        Kotpref.init(RuntimeEnvironment.getApplication())
        Kotpref.gson = Gson()
    }

    private fun config(version: String, lastForced: String, releasedDaysAgo: Int, flexibleDays: Int) {
        // Today minus releasedDaysAgo; 10 gives a date ten days back, stored as yyyy-MM-dd.
        val released = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -releasedDaysAgo) }.time
        AppConfigInfo.app_info = AppConfigEntity.AppInfo(
            version = version,
            last_force_upgrade_version = lastForced,
            update_date = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN).format(released),
            update_desc = "line 1\\nline 2",
            days_for_flexible_update = flexibleDays
        )
    }

    @Test
    fun olderThanTheLastForcedVersionMustUpgradeToIt() {
        config(version = "2.5.0", lastForced = "2.4.0", releasedDaysAgo = 0, flexibleDays = 30)

        val data = getAppUpdateData()

        assertTrue(data.isUpgrade)
        assertTrue(data.isForceUpgrade)
        // The result names the forced version 2.4.0, not the newest 2.5.0.
        assertEquals("2.4.0", data.version)
        // The escaped "\\n" in the config comes back as a real line break.
        assertEquals("line 1\nline 2", data.description)
    }

    /** (Within its flexible days a newer version is optional: StartJobsTest skips it.) */
    @Test
    fun newerVersionIsForcedOnceItsFlexibleDaysHavePassed() {
        // The last forced version, 2.0.0, is below 2.3.6, so forcing can only come from the 10
        // days exceeding the 7 flexible days.
        config(version = "2.3.7", lastForced = "2.0.0", releasedDaysAgo = 10, flexibleDays = 7)
        getAppUpdateData().let {
            assertTrue(it.isUpgrade)
            assertTrue(it.isForceUpgrade)
            assertEquals("2.3.7", it.version)
        }
    }
}
