/*
 * Context extensions that turn server keys into localized text, read network and install details,
 * and open an installed app store. Converters look up a string resource and fall back to the raw
 * key when the text is empty. The readers catch every exception, log it with Timber, and return
 * null or an empty string instead of throwing.
 */
package com.telnotor.sha.extension

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.AppInstallData
import com.telnotor.sha.enumeration.AppStoreType
import com.telnotor.sha.enumeration.PlatformType

import java.util.Date

import timber.log.Timber

/**
 * 轉換商品狀態字串
 *
 */
fun Context.convertItemStatusString(key: String): String {
    // Short keys and item_status_ keys both land here, e.g. "new" and "item_status_wholenew" give
    // the same text; other keys go to common_str_empty.
    val value = when (key) {
        "used", "item_status_used" -> R.string.shopping_product_detail_item_state_used
        "new", "item_status_wholenew" -> R.string.shopping_product_detail_item_state_wholenew
        "item_status_nearnew" -> R.string.shopping_product_detail_item_state_nearnew
        "item_status_noobvold" -> R.string.shopping_product_detail_item_state_noobvold
        "item_status_littleold" -> R.string.shopping_product_detail_item_state_littleold
        "item_status_obvold" -> R.string.shopping_product_detail_item_state_obvold
        "item_status_notgood" -> R.string.shopping_product_detail_item_state_notgood
        "item_status_tattered" -> R.string.shopping_product_detail_item_state_tattered
        "item_status_other" -> R.string.shopping_product_detail_item_state_other
        else -> R.string.common_str_empty
    }.let { getString(it) }
    // When the resolved text is empty, the raw key is shown instead of a blank label.
    return value.ifEmpty { key }
}

/**
 * 注意事項
 */
fun Context.convertTipsString(key: String): String {
    // Only have_store_tax is mapped; every other key goes through the same empty-text fallback to
    // itself.
    val value = when (key) {
        "have_store_tax" -> R.string.shopping_product_detail_seller_tips_have_store_tax
        else -> R.string.common_str_empty
    }.let { getString(it) }
    return value.ifEmpty { key }
}

/**
 * 購物車 (繁中 .. 日文)
 *
 * @param platform
 * <ul>
 * <li>yahoo 雅虎</li>
 * <li>rakuten 樂天</li>
 * <li>mercari 煤紮理</li>
 * </ul>
 */
fun Context.convertShopCartString(platform: String): String {
    // The platform string is first normalized to a PlatformType, so only the three Japanese
    // platform types below get localized names.
    val value = when (PlatformType.getPlatformTypeByWebInShopCart(platform)) {
        PlatformType.YAHOO_SHOPPING_JP -> R.string.shop_cart_platform_P0003
        PlatformType.RAKUTEN_JP -> R.string.shop_cart_platform_P0004
        PlatformType.MERCARI_JP -> R.string.shop_cart_platform_P0010
        else -> R.string.common_str_empty
    }.let { getString(it) }
    // Unmapped platforms return the original input string, not the normalized type.
    return value.ifEmpty { platform }
}

/**
 * 獲取系統Service
 */
fun Context.getTelephonyManager(): TelephonyManager? {
    return try {
        // If the lookup yields null or another type, the cast throws and the catch turns it into
        // null.
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * 獲取連接的運營商名字
 */
fun Context.getNetworkOperatorName(): String {
    return try {
        // A null manager yields an empty name, so callers always get a String.
        getTelephonyManager()?.networkOperatorName ?: ""
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }
}

/**
 * 獲取系統Service
 */
fun Context.getConnectivityManager(): ConnectivityManager? {

    return try {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * 檢查連接網路狀態
 */
fun Context.getConnectNetworkTransportState(): String {
    return try {
        val network = getConnectivityManager()?.activeNetwork
        if (network != null) {
            // The manager is fetched again here; null capabilities return empty from the whole
            // function.
            val networkCapabilities = getConnectivityManager()?.getNetworkCapabilities(network)
                ?: return ""
            // Checks run in order, so a network reporting both VPN and Wi-Fi transports is
            // labelled "WIFI"; other transports give an empty string.
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    "CELLULAR"
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    "WIFI"
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                    "VPN"
                }
                else -> {
                    ""
                }
            }
        } else {
            ""
        }
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }
}

/**
 * 彙整安裝資訊
 */
fun Context.getAppInstallData(): AppInstallData? {
    return try {
        val packageManager = packageManager
        // API 33 and above use the PackageInfoFlags overload; older versions use the deprecated
        // int-flag overload, both with flags 0.
        val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, 0)
        }

        val firstInstallTimeMillis = packageInfo.firstInstallTime
        // Both timestamps are kept as raw milliseconds and as iso8601Format strings.
        val firstInstallDateTime = Date(firstInstallTimeMillis).iso8601Format()

        val lastUpdateTimeMillis = packageInfo.lastUpdateTime
        val lastUpdateDateTime = Date(lastUpdateTimeMillis).iso8601Format()

        // This inner try keeps a failed installer lookup from discarding the whole record; a null
        // result or a failure becomes "Unknown".
        val installerPackageName = try {
            if (Build.VERSION.SDK_INT >= 30) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION") packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not get installer package name.")
            null
        } ?: "Unknown"

        AppInstallData(
            installer = installerPackageName,
            firstInstallTimeMillis = firstInstallTimeMillis,
            firstInstallOnIso8601 = firstInstallDateTime,
            lastUpdateTimeMillis = lastUpdateTimeMillis,
            lastUpdateOnIso8601 = lastUpdateDateTime
        )
    } catch (e: Exception) {
        // Failures outside the installer lookup, such as getPackageInfo throwing, return null
        // instead of partial data.
        Timber.e(e)
        null
    }
}

fun Context.openFirstAvailableAppStore() {
    try {
        val packageManager = packageManager
        // Stores are tried in AppStoreType declaration order; a store counts as installed when its
        // package has a launch intent.
        AppStoreType.entries.firstOrNull { storeType ->
            packageManager.getLaunchIntentForPackage(storeType.id) != null
        }?.let { installedStore ->
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telnotor.sha")
            ).apply {
                // Pinning the package opens the market URI in the chosen store, and NEW_TASK lets
                // a non-Activity Context start it.
                setPackage(installedStore.id)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // If the store cannot handle the details URI, its main screen is opened instead.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                val launchIntent = packageManager.getLaunchIntentForPackage(installedStore.id)
                startActivity(launchIntent)
            }
        } ?: run {
            Toast.makeText(
                this, getString(R.string.update_got_to_store_by_not_find), Toast.LENGTH_LONG
            ).show()
        }
    } catch (e: Exception) {
        // Any exception, e.g. the activity failing to start, is logged and reported with an
        // install-failure toast.
        Timber.e(e)
        Toast.makeText(
            this, getString(R.string.update_got_to_store_by_install_fail), Toast.LENGTH_LONG
        ).show()
    }
}
