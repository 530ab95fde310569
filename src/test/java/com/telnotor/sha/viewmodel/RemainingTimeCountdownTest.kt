package com.telnotor.sha.viewmodel

import android.os.Looper
import com.chibatching.kotpref.Kotpref
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import java.lang.reflect.Proxy
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The item page's time left to the auction's end: what it shows, and when it reloads the item
 * (every 30 s in the last 15 minutes, every second in the last 10 seconds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemainingTimeCountdownTest {

    private val calls = Collections.synchronizedList(ArrayList<String>())

    private val serverApiRepository = Proxy.newProxyInstance(
        ServerApiRepository::class.java.classLoader, arrayOf(ServerApiRepository::class.java)
    ) { _, method, _ -> calls += method.name; null } as ServerApiRepository

    private lateinit var model: ItemDetailModel

    @Before
    fun setUp() {
        Kotpref.init(RuntimeEnvironment.getApplication())
        model = ItemDetailModel(serverApiRepository)
    }

    private fun state(): ItemDetailModel.RemainingTimeState {
        shadowOf(Looper.getMainLooper()).idle()
        return model.remainingTimeState.value!!
    }

    @Test
    fun showsTheTimeLeftWithinTheAuctionsLength() {
        val countdown = RemainingTimeCountdown(millisInFuture = 90_061_000, initialTime = 100_000, model = model)

        countdown.onTick(90_061_500)
        state().let {
            assertEquals("01日", it.dayText)
            assertEquals(90_061, it.remainingSeconds)
            assertEquals(100_000, it.totalSeconds)
            assertFalse(it.isExpired)
        }
        assertFalse(model.isReloading)
        assertTrue(calls.isEmpty())

        // A start time later than the end leaves no length: the time left never exceeds it.
        RemainingTimeCountdown(millisInFuture = 5_000, initialTime = 0, model = model).onTick(5_000)
        assertEquals(0, state().remainingSeconds)
    }

    @Test
    fun reloadsTheItemNearTheEndAndExpiresAtIt() {
        val countdown = RemainingTimeCountdown(millisInFuture = 3_600_000, initialTime = 3_600, model = model)

        // Last 10 seconds: the item itself is asked for again on the tick.
        countdown.onTick(9_000)
        assertTrue(calls.contains("getItem"))
        assertFalse(model.isReloading)

        // Last 15 minutes: the periodic reload starts.
        countdown.onTick(600_000)
        assertTrue(model.isReloading)

        countdown.onFinished()
        assertTrue(state().isExpired)
        assertTrue(model.isExpired())
    }
}
