/*
 * A countdown whose every tick reloads the parent activity's item detail on the main thread,
 * skipped once that activity is finishing; completion does nothing.
 */
package com.telnotor.sha.activities

import android.os.Handler
import android.os.Looper
import com.telnotor.sha.utils.PreciseCountdown

internal class CountDownReloadTimer(private val parent: ActivityItemDetail, millisInFuture: Long, countDownInterval: Long) : PreciseCountdown(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (!parent.isFinishing) {
            Handler(Looper.getMainLooper()).post {
                parent.getShopItemDetail()
            }
        }

    }

    override fun onFinished() {

    }
}
