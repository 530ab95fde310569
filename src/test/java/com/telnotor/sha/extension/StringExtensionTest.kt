package com.telnotor.sha.extension

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringExtensionTest {

    /** The update check compares versions by this number: each part weighs a power of 100. */
    @Test
    fun versionNameToIntWeighsEachPartAndKeepsOrder() {
        assertEquals(20306, "2.3.6".versionNameToInt())
        assertTrue("1.10.0".versionNameToInt() > "1.9.9".versionNameToInt())
        assertEquals(0, "".versionNameToInt())
    }
}
