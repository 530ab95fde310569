/*
 * Does the launcher's start-up work. init records the device facts in AppInfo, then starts the
 * public-IP lookup and the config request without waiting for either. A config success lets the
 * update check run and publishes its result in appUpdateData. Consent to the usage instructions is
 * kept in AppInfo and published through a read-only LiveData.
 */
package com.telnotor.sha.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.App
import com.telnotor.sha.data.local.entity.AppUpdateData
import com.telnotor.sha.data.local.sharedpreferences.AppInfo
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.extension.getAppInstallData
import com.telnotor.sha.extension.getAppUpdateData
import com.telnotor.sha.extension.getConnectNetworkTransportState
import com.telnotor.sha.extension.getNetworkOperatorName
import com.telnotor.sha.extension.iso8601Format
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ExternalServerApiRepository
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import java.io.File
import java.util.Date
import org.json.JSONObject
import timber.log.Timber

/**
 * The launcher's work: the usage-instructions consent, the device facts kept in AppInfo, the
 * public IP, the app config and the update check that follows it.
 */
class SplashViewModel(
    private val serverApiRepository: ServerApiRepository,
    private val externalServerApiRepository: ExternalServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {

    val failedMessage = MutableLiveData<String>()
    val appUpdateData = MutableLiveData<AppUpdateData>()

    /**
     * Starts with the stored consent, so a returning user is not asked again.
     */
    private val approveByUseInstructions = MutableLiveData(AppInfo.isApproveByUseInstructions)

    fun isApproveByUseInstructions(): LiveData<Boolean> = approveByUseInstructions

    fun approveUseInstructions() {
        // The flag is stored before initMonitor runs and before observers are told.
        AppInfo.isApproveByUseInstructions = true
        // Crash reporting waits for this consent (App.initMonitor).
        App.initMonitor()
        approveByUseInstructions.value = true
    }

    @SuppressLint("HardwareIds")
    fun init(context: Context) {
        // Stored as an empty string when the system returns null.
        AppInfo.androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // Counts as rooted if any one of the three su paths exists.
        AppInfo.isRooted = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }
        AppInfo.networkOperator = context.getNetworkOperatorName()
        AppInfo.connectNetworkTransport = context.getConnectNetworkTransportState()
        // Install facts are written only when they can be read; otherwise the stored ones stay.
        context.getAppInstallData()?.let {
            AppInfo.installer = it.installer
            AppInfo.firstInstallDate = it.firstInstallOnIso8601
            AppInfo.lastInstallDate = it.lastUpdateOnIso8601
        }
        AppInfo.lastOpenedDate = Date().iso8601Format()

        // The two requests run side by side, and the config does not wait for the IP.
        getPublicIpAddress()
        getAppConfig()
    }

    private fun getPublicIpAddress() {
        externalServerApiRepository.getPublicIpAddress {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    // optString gives an empty string when "ip" is missing.
                    AppInfo.publicIpAddress = result.optString("ip")
                }
            }
        }
    }

    private fun getAppConfig() {
        serverApiRepository.getAppConfig {
            object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    // The entity stores the config in AppConfigInfo, which the update check reads.
                    AppConfigEntity(result)
                    // The update data is read only after the entity has stored the config, so this
                    // order must stay.
                    appUpdateData.postValue(getAppUpdateData())
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    // Errors are logged and also publish their message, unlike onFailed, which
                    // only publishes.
                    Timber.w(message)
                    failedMessage.postValue(message)
                }
            }
        }
    }
}
