/*
 * Checks PreciseCountdown on real threads. A 200 ms countdown at 50 ms steps must report 200, 150,
 * 100 and 50 ms left and then finish exactly once. A countdown disposed on its first tick must
 * tick no more and never finish.
 */
package com.telnotor.sha.utility

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The countdown that drives the bid-end timers and the periodic reloads. */
class PreciseCountdownTest {

    @Test
    fun ticksTheTimeLeftOnceAnIntervalThenFinishesOnce() {
        val ticks = Collections.synchronizedList(ArrayList<Long>())
        val finished = CountDownLatch(1)
        var finishCount = 0
        object : PreciseCountdown(200, 50) {
            override fun onTick(timeLeft: Long) {
                ticks += timeLeft
            }

            override fun onFinished() {
                finishCount++
                finished.countDown()
            }
        }.start()

        assertTrue(finished.await(5, TimeUnit.SECONDS))
        // The extra 150 ms after finishing leaves time for a late tick or a second finish to show
        // up before the results are read.
        Thread.sleep(150)
        assertEquals(listOf(200L, 150L, 100L, 50L), ticks.toList())
        assertEquals(1, finishCount)
    }

    @Test
    fun disposedCountdownStopsTickingAndNeverFinishes() {
        val ticks = Collections.synchronizedList(ArrayList<Long>())
        var isFinished = false
        object : PreciseCountdown(300, 50) {
            override fun onTick(timeLeft: Long) {
                ticks += timeLeft
                // Disposing from inside onTick must stop the later ticks; the test checks this 500
                // ms in, well past the 300 ms length.
                dispose()
            }

            override fun onFinished() {
                isFinished = true
            }
        }.start()

        Thread.sleep(500)
        assertEquals(listOf(300L), ticks.toList())
        assertFalse(isFinished)
    }
}
