package com.telnotor.sha.utility

import java.util.Timer
import java.util.TimerTask

/**
 * A countdown of totalMillis that ticks every intervalMillis at a fixed rate from its start, so
 * the ticks do not drift the way CountDownTimer's do. onTick gets the time left (totalMillis,
 * then one interval less each tick); onFinished runs once when no time is left. Both run on the
 * timer's background thread: callers post to the main thread themselves. dispose() stops it for
 * good.
 */
abstract class PreciseCountdown(private val totalMillis: Long, private val intervalMillis: Long) {

    private val timer = Timer(true)

    @Volatile
    private var isDisposed = false

    abstract fun onTick(timeLeft: Long)

    abstract fun onFinished()

    fun start() {
        if (isDisposed) return
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var startTime = -1L

            override fun run() {
                if (startTime < 0) startTime = scheduledExecutionTime()
                val timeLeft = totalMillis - (scheduledExecutionTime() - startTime)
                if (isDisposed) return
                if (timeLeft > 0) {
                    onTick(timeLeft)
                } else {
                    dispose()
                    onFinished()
                }
            }
        }, 0, intervalMillis)
    }

    fun dispose() {
        isDisposed = true
        timer.cancel()
    }
}
