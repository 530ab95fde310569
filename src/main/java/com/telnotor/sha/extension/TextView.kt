/*
 * Sets a TextView's platform label and background drawable from a PlatformType, and copies the
 * view's text to the system clipboard while reporting whether that worked.
 */
package com.telnotor.sha.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.enumeration.PlatformType
import timber.log.Timber

/**
 * Diff platform data and set relation background.
 */
fun TextView.platformTag(platformType: PlatformType?) {

    // A null type falls into the else branch and shows the generic label; several platforms share
    // the same background drawable.
    when(platformType){
        PlatformType.YAHOO_AUCTION_JP -> {
            this.background = ContextCompat.getDrawable(this.context, R.drawable.bg_platform_yahoo_auction)
            // Labels come from string resources, so they follow the app's locale.
            this.text = this.context.getString(R.string.platform_p0001)
        }
        PlatformType.YAHOO_SHOPPING_JP -> {
            this.background = ContextCompat.getDrawable(this.context, R.drawable.bg_platform_yahoo_purchase)
            this.text = this.context.getString(R.string.platform_p0003)
        }
        PlatformType.RAKUTEN_JP -> {
            this.background = ContextCompat.getDrawable(this.context, R.drawable.bg_platform_lotte)
            this.text = this.context.getString(R.string.platform_p0004)
        }
        PlatformType.MERCARI_JP -> {
            this.background = ContextCompat.getDrawable(this.context, R.drawable.bg_platform_ebay)
            this.text = this.context.getString(R.string.platform_p0010)
        }
        PlatformType.JDIRECTITEMS_FLEAMARKET_JP -> {
            this.background = ContextCompat.getDrawable(this.context, R.drawable.bg_platform_yahoo_purchase)
            this.text = this.context.getString(R.string.platform_p0015)
        }
        else -> {
            this.background = ContextCompat.getDrawable(this.context, R.drawable.bg_platform_yahoo_purchase)
            this.text = this.context.getString(R.string.platform_other)
        }
    }
}

/**
 * Copy text to clipboard.
 * @return: Return true if success copy data to clipboard.
 *          otherwise return copy data false.
 */
fun TextView.copy(): Boolean
{
    // Any exception while getting the clipboard or setting the clip is logged and reported as
    // false instead of being thrown.
    return try {
        val clipboard: ClipboardManager = this.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip carries the view's current text under a fixed label.
        val clip: ClipData = ClipData.newPlainText("label", this.text)
        clipboard.setPrimaryClip(clip)
        true
    } catch (e: Exception) {
        Timber.e(e)
        false
    }
}
