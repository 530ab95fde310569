/*
 * These tests check how ServerApiRepositoryImpl reports each call to its OnCallServerListener:
 * that member calls carry the login's token, that an expired token is refreshed and the call sent
 * again, that a refused refresh logs out, and that HTTP and connection errors reach onError. The
 * private call helper gives each request one Outcome and runs the main looper until it has both
 * finished and reported an outcome, so the recorded event order can be compared. setUp initialises
 * Kotpref before AuthInfo is used and points the repository at the backend's base URL.
 */
package com.telnotor.sha.repository

import org.robolectric.RuntimeEnvironment
import com.chibatching.kotpref.Kotpref
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.MemberLoginEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the manifest's application class, so Kotpref is initialised by hand
 * in setUp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerApiRepositoryImplTest {

    /**
     * Without loggedIn no one is logged in, so each test that needs a session calls logIn itself.
     */
    @get:Rule
    val backend = StandInRule()

    private lateinit var repository: ServerApiRepositoryImpl

    /** What one call reported, in order. */
    private class Outcome : OnCallServerListener {
        /**
         * Events are appended in the order the callbacks run, so tests can assert the exact
         * sequence.
         */
        val events = mutableListOf<String>()
        var result: JSONObject? = null
        var statusCode: StatusCode? = null
        var message: String? = null
        val finished get() = "finish" in events

        override fun onStart() { events += "start" }
        override fun onSuccessful(result: JSONObject) { events += "success"; this.result = result }
        override fun onFailed(message: String, statusCode: StatusCode) { events += "failed"; this.message = message; this.statusCode = statusCode }
        override fun onError(message: String) { events += "error"; this.message = message }
        override fun onFinish() { events += "finish" }
    }

    private fun call(block: (() -> OnCallServerListener) -> Unit): Outcome {
        val outcome = Outcome()
        block { outcome }
        // Waits for both onFinish and a success, failure or error; finish alone would not show
        // which outcome came.
        waitUntil("the call's outcome") { outcome.finished && outcome.events.any { it != "start" && it != "finish" } }
        return outcome
    }

    private fun logIn() {
        // MemberLoginEntity parses the answer, and the next assert expects this to have stored the
        // session in AuthInfo.
        val login = call { repository.memberLogin("13800000000", "test1234", it) }
        MemberLoginEntity(login.result!!)
    }

    @Before
    fun setUp() {
        // Kotpref needs a context before any AuthInfo preference is read or written.
        Kotpref.init(RuntimeEnvironment.getApplication())
        repository = ServerApiRepositoryImpl(backend.standIn.baseUrl)
    }

    /** A logged-in member's calls carry the bearer token; without it the app is told to log in. */
    @Test
    fun memberCallsCarryTheBearerToken() {
        logIn()
        assertTrue(AuthInfo.isLogin())

        val member = call { repository.getMember(it) }
        assertEquals("13800000000", member.result!!.getJSONObject("data").getString("member_mphone"))

        // After logout, getMember fails without a network error: start, failed, finish, with
        // INVALID_TOKEN.
        AuthInfo.logout()
        val loggedOut = call { repository.getMember(it) }
        assertEquals(listOf("start", "failed", "finish"), loggedOut.events)
        assertEquals(StatusCode.INVALID_TOKEN, loggedOut.statusCode)
    }

    /** A 401 is not reported: the token is refreshed and the same call answers. */
    @Test
    fun expiredTokenIsRefreshedAndTheCallSentAgain() {
        logIn()
        val oldToken = AuthInfo.getAccessToken()
        // The backend now rejects the current access token, so the next member call gets a 401.
        backend.standIn.expireAccessTokens()

        val member = call { repository.getMember(it) }

        // Only success is reported: the 401 and the refresh never reach the listener.
        assertEquals(listOf("success"), member.events.filter { it == "success" || it == "failed" || it == "error" })
        assertEquals("13800000000", member.result!!.getJSONObject("data").getString("member_mphone"))
        assertNotEquals(oldToken, AuthInfo.getAccessToken())
    }

    /** A refresh the backend refuses ends the session and tells the caller to log in again. */
    @Test
    fun refusedRefreshLogsOut() {
        logIn()
        backend.standIn.expireAccessTokens()
        // A refresh token the backend will reject, so the refresh after the 401 fails.
        AuthInfo.refreshToken = "not-a-token"

        val member = call { repository.getMember(it) }

        assertEquals(StatusCode.INVALID_TOKEN, member.statusCode)
        // The failed refresh clears the member id and the login state.
        assertTrue(AuthInfo.mId.isEmpty() && !AuthInfo.isLogin())
    }

    /** An HTTP error status and an unreachable host both end in onError. */
    @Test
    fun httpErrorsReachOnError() {
        // The extra path segment makes the backend answer with an HTTP error status; the message
        // passed on is an empty string.
        val notFound = call { ServerApiRepositoryImpl(backend.standIn.baseUrl + "missing/").getAppConfig(it) }
        assertEquals(listOf("start", "error", "finish"), notFound.events)
        assertEquals("", notFound.message)

        // The port is read before stopping, so the second repository targets the same port, now
        // closed.
        val port = backend.standIn.port
        backend.standIn.stop()
        val unreachable = call { ServerApiRepositoryImpl("http://127.0.0.1:$port/").getAppConfig(it) }
        assertTrue(unreachable.events.contains("error"))
        assertTrue(unreachable.message!!.isNotEmpty())
    }
}
