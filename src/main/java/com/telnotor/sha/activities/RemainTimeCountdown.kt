/*
 * Counts down to the end of bidding and shows the days and time left on the parent activity's
 * views. In the last 15 minutes each tick also reloads the latest price. At the end the screen
 * switches to the bid-ended state. View updates are posted to the main looper, and all work is
 * skipped once the parent is finishing.
 */
package com.telnotor.sha.activities

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.utils.PreciseCountdown
import com.telnotor.sha.utils.ToolsUtil

internal class RemainTimeCountdown(private val parent: ActivityItemDetail, private val endTime: String, millisInFuture: Long,
                                   countDownInterval: Long) : PreciseCountdown(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (!parent.isFinishing) {
            Handler(Looper.getMainLooper()).post {
                parent.findViewById<TextView>(R.id.tvDayLeft).text = ToolsUtil.formatRemainingDay(millisUntilFinished)
                parent.findViewById<TextView>(R.id.tvTimeLeft).text = ToolsUtil.formatRemainingTimeWithoutDayCountDown(millisUntilFinished)
            }
            //倒计时小于15分钟的时候重新加载最新报价
            if (millisUntilFinished / 1000 < 900) {
                // Integer division: 8000 ms gives 8, so in the last 10 seconds every tick fetches
                // the detail directly; 600000 ms gives 600 and goes through countDownReload unless
                // mIsReloading is set.
                if (millisUntilFinished / 1000 <= 10) {
                    parent.getShopItemDetail()
                } else if (!parent.mIsReloading) {
                    parent.countDownReload()
                }
            }
        }

    }

    override fun onFinished() {
        //倒计时结束需要刷新页面状态，隐藏按钮
        if (!parent.isFinishing) {
            Handler(Looper.getMainLooper()).post {
                parent.findViewById<TextView>(R.id.tvDayLeft).setText(R.string.common_bid_end)
                parent.findViewById<TextView>(R.id.tvTimeLeft).setVisibility(View.GONE)
                parent.findViewById<TextView>(R.id.tvBuyNow).setVisibility(View.GONE)

                parent.findViewById<TextView>(R.id.tvDoBid).setBackgroundResource(R.drawable.bg_action_unable)
                parent.findViewById<TextView>(R.id.tvDoBid).setText(R.string.common_bid_end)
                parent.findViewById<TextView>(R.id.tvDoBid).setVisibility(View.VISIBLE)
                // Removing the listener stops any further bids after the end, not just the
                // disabled look.
                parent.findViewById<TextView>(R.id.tvDoBid).setOnClickListener(null)
            }
        }

    }


}
