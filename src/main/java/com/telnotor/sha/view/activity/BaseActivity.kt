package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.telnotor.sha.R

/**
 * The base of every screen but the launcher. The action bar's up arrow acts as back, and a screen
 * that turns [interceptorBackPressedCallback] on gets each back press in [handleCustomBackPressed].
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Off until a screen turns it on; registered with the back dispatcher in onCreate. */
    val interceptorBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleCustomBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, interceptorBackPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The base back handling: the press goes on to the dispatcher's other callbacks or, with none,
     * closes the screen. Returns true, the press being handled.
     */
    open fun handleCustomBackPressed(): Boolean {
        val isEnabled = interceptorBackPressedCallback.isEnabled
        interceptorBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        interceptorBackPressedCallback.isEnabled = isEnabled
        return true
    }

    /**
     * Hides the screen's error page (the included common_error_page), if it has one.
     */
    fun hideError() {
        findViewById<View>(R.id.rlErrorRoot)?.visibility = View.GONE
    }
}
