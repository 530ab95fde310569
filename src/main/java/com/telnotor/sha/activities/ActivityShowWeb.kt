/*
 * Shows a web page in a WebView under a toolbar, set up entirely from the launching intent's
 * extras. onCreate reads the title, page URL, an optional second URL and a menu flag into fields,
 * then configures the toolbar and WebView and loads the page. The menu flag decides whether the
 * translate menu is inflated, and choosing that item reloads the WebView with the second URL
 * stored earlier. Slide animations are applied on entry in onCreate and on exit in finish.
 */
package com.telnotor.sha.activities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.telnotor.sha.R
import kotlinx.android.synthetic.main.activity_show_web.*

class ActivityShowWeb : BaseActivity() {
    private var mTitle = ""
    private var mURL = ""
    private var mTranslateURL = ""
    private var mHasMenu = false
    // Extra keys the caller puts in the intent; a missing string extra becomes an empty string and
    // a missing menu flag means no menu.
    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_URL = "KEY_URL"
        const val KEY_TRANSLATE_URL = "KEY_TRANSLATE_URL"
        const val KEY_HAS_MENU = "KEY_HAS_MENU"
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_web)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        val bundleIn = intent.extras
        // extras is asserted non-null, so starting this activity without any extras throws here.
        mTitle = bundleIn!!.getString(KEY_TITLE, "")
        toolbar_title.text = mTitle
        mURL = bundleIn.getString(KEY_URL, "")
        Log.e("mURL", mURL)
        mTranslateURL = bundleIn.getString(KEY_TRANSLATE_URL, "")
        Log.e("mTranslateURL", mTranslateURL)
        mHasMenu = bundleIn.getBoolean(KEY_HAS_MENU, false)

        title = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // JavaScript on, pinch zoom on but without the on-screen zoom buttons, and the page laid
        // out on a wide viewport and then fitted to the screen.
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.builtInZoomControls = true
        mWebView.settings.displayZoomControls = false
        mWebView.settings.useWideViewPort = true
        mWebView.settings.loadWithOverviewMode= true
        // The argument is a percentage, so the first render is at 150 percent.
        mWebView.setInitialScale(150)
        mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebView.settings.setSupportZoom(true)
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        mWebView.webViewClient = WebViewClient()
        // An empty URL leaves the WebView blank.
        if (mURL.isNotEmpty()) {
            mWebView.loadUrl(mURL)
        }
    }
    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mHasMenu) {
            menuInflater.inflate(R.menu.menu_translate_text, menu)
        }
        // Returns true even when nothing was inflated, so the menu is shown but empty.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_translate -> {
                // With an empty translate URL the item does nothing but still consumes the click.
                if (mTranslateURL.isNotEmpty()) {
                    mWebView.loadUrl(mTranslateURL)
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


}
