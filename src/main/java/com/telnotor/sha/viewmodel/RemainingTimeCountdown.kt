/*
 * Turns a countdown into remaining-time UI state. Each tick posts day and time texts plus clamped
 * seconds to the model's remainingTimeState, and the finish callback posts an expired state with
 * empty texts. In the last fifteen minutes, ticks also ask the model to reload or retry.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.utility.PreciseCountdown
import com.telnotor.sha.utility.ToolsUtil

class RemainingTimeCountdown(
    millisInFuture: Long,
    private val initialTime: Int,
    private val model: ItemDetailModel
) : PreciseCountdown(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        // Clamped so progress never exceeds the total. For example, 125400 ms gives 125 seconds,
        // which is reported as 100 when initialTime is 100.
        val currentTime = seconds.toInt().coerceIn(0, initialTime)
        val state = ItemDetailModel.RemainingTimeState(
            dayText = ToolsUtil.formatRemainingDay(millisUntilFinished),
            timeText = ToolsUtil.formatRemainingTimeWithoutDayCountDown(millisUntilFinished),
            totalSeconds = initialTime,
            remainingSeconds = currentTime,
            isExpired = false
        )
        model.remainingTimeState.postValue(state)
        // Under 15 minutes left: reload periodically, and retry once at most 10 seconds remain
        if (seconds < 15 * 60) {
            if (seconds <= 10) {
                model.retry(false)
            } else if (!model.isReloading) {
                model.startCountDownReload()
            }
        }
    }

    override fun onFinished() {
        model.remainingTimeState.postValue(
            ItemDetailModel.RemainingTimeState(
                dayText = "",
                timeText = "",
                totalSeconds = initialTime,
                remainingSeconds = 0,
                isExpired = true
            )
        )
    }
}
