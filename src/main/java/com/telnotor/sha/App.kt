/*
 * Sets up app-wide services once, in a fixed order, when the process starts: preferences with
 * Gson, dependency injection, logging with crash reporting and push that wait for approval, then
 * image loading. Preferences come first because the monitor step reads AppInfo and AuthInfo. The
 * companion keeps the single App instance and has a public initMonitor that starts crash reporting
 * and push without checking approval.
 */
package com.telnotor.sha

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.aliyun.emas.apm.Apm
import com.aliyun.emas.apm.ApmOptions
import com.aliyun.emas.apm.crash.ApmCrashAnalysisComponent
import com.baidu.android.pushservice.PushConstants
import com.baidu.android.pushservice.PushManager
import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.gsonpref.gson
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.gson.Gson
import com.telnotor.sha.data.local.sharedpreferences.AppInfo
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.id.activityViewModelModule
import com.telnotor.sha.id.fragmentViewModelModule
import com.telnotor.sha.id.repositoryModule
import com.telnotor.sha.log.AliyunCrashReportTree
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class App : MultiDexApplication() {

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Set before the init steps because Companion.initMonitor reads instance when approval is
        // already given.
        instance = this
        // Must run before initMonitor, which reads AppInfo.isApproveByUseInstructions and, through
        // the crash report setup, AppInfo.androidId and AuthInfo.mId.
        initKotpref()
        initKoin()
        initMonitor()
        initFresco()
    }

    private fun initKotpref() {
        Kotpref.init(this@App)
        Kotpref.gson = Gson()
    }

    private fun initKoin() {
        startKoin {
            modules(koinModuleList)
            androidContext(this@App)
        }
    }

    /**
     * Planted on every launch before the approval check, so later Timber calls, including the
     * start result logged in initAliyunCrashReport, reach this tree.
     */
    private fun initTimberTree() {
        val list = ArrayList<Timber.DebugTree>().apply {
            add(AliyunCrashReportTree())
        }
        Timber.plant(*list.toTypedArray())
    }

    private fun initMonitor() {
        initTimberTree()
        // Crash reporting and push only start once the user has accepted the usage instructions
        if (AppInfo.isApproveByUseInstructions) {
            Companion.initMonitor()
        }
    }

    private fun initFresco() {
        // Downsampling lets the pipeline scale images down while decoding.
        val config = ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build()
        Fresco.initialize(this, config)
    }

    companion object {
        /**
         * Handed to startKoin in this order on each onCreate.
         */
        private val koinModuleList = listOf(
            repositoryModule,
            activityViewModelModule,
            fragmentViewModelModule
        )

        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set

        /**
         * Starts crash reporting and push without checking approval; needs instance, so only
         * valid after onCreate.
         */
        fun initMonitor() {
            initAliyunCrashReport(instance, true)
            // The push service's bind answer (BaiduPushReceiver.onBind) saves the channel and registers the device.
            PushManager.startWork(instance, PushConstants.LOGIN_TYPE_API_KEY, instance.getString(R.string.baidu_push_api_key))
        }

        /**
         * The only shown caller passes true, so the disabled branch does nothing here.
         */
        private fun initAliyunCrashReport(app: App, enable: Boolean) {
            if (enable) {
                // Options must be passed to preStart before start; the nick and user id are read
                // from the preferences at this call.
                Apm.preStart(
                    ApmOptions.Builder()
                        .setApplication(app)
                        .setAppKey(app.getString(R.string.aliyun_app_key))
                        .setAppSecret(app.getString(R.string.aliyun_app_secret))
                        .addComponent(ApmCrashAnalysisComponent::class.java)
                        .setUserNick(AppInfo.androidId)
                        .setUserId(AuthInfo.mId)
                        .build()
                )
                val isApmStart = Apm.start()
                Timber.d("isApmStart: $isApmStart")
            }
        }
    }
}
