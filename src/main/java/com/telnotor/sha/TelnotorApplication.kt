/*
 * Sets up process-wide services in onCreate: Kotpref with a Gson serializer, the Http helper, and
 * Fresco with downsampling enabled. After that it fills AppInfo with the default error string, a
 * seeded checked-update version and the installed versionName. MultiDex is installed in
 * attachBaseContext, which runs before onCreate.
 */
package com.telnotor.sha

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex

import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.gsonpref.gson
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.gson.Gson
import com.telnotor.sha.utils.AppInfo

import unnamed.Http

class TelnotorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Kotpref.init(this)
        Kotpref.gson = Gson()
        Http.init(this)
        val newconfig : ImagePipelineConfig = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build()
        Fresco.initialize(this,newconfig)


        AppInfo.mDefaultErrStr = getString(R.string.common_system_err)
        // Seeded only when empty, so any value already there is left untouched.
        if (AppInfo.app_update_checked_version.isEmpty()) {
            AppInfo.app_update_checked_version = "1.0.2"
        }
        // Reads the app's own package info, with no flags, to get its versionName.
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        AppInfo.app_version = pInfo.versionName

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Finds the running-process entry whose pid matches this process and checks that its name
     * equals the package name. If no entry matches, it returns false.
     */
    private fun isMainProcess(): Boolean {
        val pid = android.os.Process.myPid()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        val out = runningAppProcesses.filter { it.pid == pid }.firstOrNull()
        return (out != null) && (applicationInfo.packageName == out.processName)
    }
}
