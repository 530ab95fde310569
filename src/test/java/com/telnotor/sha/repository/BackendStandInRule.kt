package com.telnotor.sha.repository

import android.os.Looper
import com.telnotor.sha.BuildConfig
import com.telnotor.sha.stub.backend.BackendStandIn
import java.net.URI
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in in-process on 127.0.0.1 for a test and stops it after. Port 0 takes a
 * free port (hand [baseUrl] to ServerApiRepositoryImpl); [onBuildConfigPort] takes the port of
 * BuildConfig.API_BASE_URL, for code that reaches the backend through Koin.
 */
class BackendStandInRule(private val port: Int = 0) : ExternalResource() {
    companion object {
        fun onBuildConfigPort() = BackendStandInRule(URI(BuildConfig.API_BASE_URL).port)
    }

    lateinit var standIn: BackendStandIn
        private set

    val baseUrl: String get() = standIn.baseUrl

    /** The last SMS code the backend sent to each phone. */
    val smsCodes = HashMap<String, String>()

    override fun before() {
        standIn = BackendStandIn(port)
        standIn.smsListener = { phone, code -> smsCodes[phone] = code }
        standIn.start()
    }

    override fun after() = standIn.stop()

    /** Runs the main looper (where HttpClient reports) until [done] holds, for at most 10 s. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no answer from the backend stand-in" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
