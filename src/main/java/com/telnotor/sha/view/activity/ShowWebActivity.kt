/*
 * Loads a web page into a WebView. The title, URL, translation URL and menu flag are read from the
 * launching intent's extras. When the user is logged in, the initial page request carries a Bearer
 * Authorization header built from the stored access token; otherwise the URL is loaded plainly. A
 * translate menu item is inflated only when the flag is set. Selecting it loads the translation
 * URL without any extra header.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.databinding.ActivityShowWebBinding
import timber.log.Timber

/**
 * 顯示網頁的Activity。
 *
 */
class ShowWebActivity : BaseActivity() {
    /**
     * 跟Activity關聯的View。
     *
     */
    private lateinit var binding: ActivityShowWebBinding

    /**
     * 網址。
     *
     */
    private var url = ""

    /**
     * 翻譯網址。
     *
     */
    private var translateURL = ""

    /**
     * 是否有顯示「翻譯」的menu。
     *
     */
    private var hasMenu = false

    /**
     * 生命周期開始。
     *
     * @param savedInstanceState 回復資料
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        this.binding = ActivityShowWebBinding.inflate(layoutInflater)
        val view = this.binding.root
        setContentView(view)

        // The activity title is cleared, so the only visible heading is textViewTitle, filled from
        // the extras below.
        this.title = ""

        // Let the activity draw the system bar backgrounds instead of a translucent status bar
        this.window
                ?.apply {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }

        setSupportActionBar(this.binding.toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // Extras are asserted non-null; starting this activity with an intent that has no extras
        // at all throws NullPointerException.
        val extras = this.intent.extras!!
        val title = extras.getString(ACTIVITY_KEY_TITLE)
        if (title != null) {
            binding.textViewTitle.text = title
        }

        // Missing URLs default to empty strings, which the later isNotEmpty checks treat as
        // "nothing to load".
        this.url = extras.getString(ACTIVITY_KEY_URL, "")
        this.translateURL = extras.getString(ACTIVITY_KEY_TRANSLATE_URL, "")
        this.hasMenu = extras.getBoolean(ACTIVITY_KEY_HAS_MENU, false)
        Timber.d("url: $url, translateURL: $translateURL, hasMenu: $hasMenu")

        // setup webView
        binding.webView
                .apply {
                    this.settings
                            .apply {
                                javaScriptEnabled = true
                                domStorageEnabled = true // 啟用或关闭 DOM storage API 功能
                                builtInZoomControls = true // 开启或关闭 WebView 的缩放功能
                                displayZoomControls = false // 隐藏webview缩放按钮
                                // useWideViewPort together with loadWithOverviewMode lays the page
                                // out at its viewport width and then zooms out to fit the screen.
                                useWideViewPort = true // 支援 viewPort meta tag
                                loadWithOverviewMode = true
                                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                                setSupportZoom(true) // 支援縮放
                            }

                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing URLs to an external browser.
                    this.webViewClient = WebViewClient()
                }

        // An empty URL leaves the WebView blank.
        if (url.isNotEmpty()) {
            if (AuthInfo.isLogin()) {
                val header = mutableMapOf<String, String>()
                val accessToken = AuthInfo.getAccessToken()
                // Headers passed to loadUrl apply to this request only; later navigations within
                // the page do not carry the Authorization header.
                header["Authorization"] = "Bearer $accessToken"

                binding.webView.loadUrl(url, header)

            } else {
                binding.webView.loadUrl(url)
            }
        }
    }

    /**
     * 取得選項Menu。
     *
     * @param menu
     * @return Boolean
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only when hasMenu is set; returning true regardless still lets the
        // options menu be displayed.
        if (this.hasMenu) {
            menuInflater.inflate(R.menu.menu_translate_text, menu)
        }

        return true
    }

    /**
     * Menu選項被點下。
     *
     * @param item
     * @return Boolean
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        val isTranslate = item.itemId == R.id.action_translate
        if (isTranslate) {
            // With an empty translation URL, the click is still consumed (returns true) but
            // nothing is loaded.
            if (translateURL.isNotEmpty()) {
                binding.webView.loadUrl(translateURL)
            }

        } else {
            // Any other item, such as the home/up button enabled above, is left to the default
            // handling.
            return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * 生命週期結束。
     *
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    companion object {
        /**
         * 螢幕最上方顯示的Title。
         *
         */
        const val ACTIVITY_KEY_TITLE: String = "ACTIVITY_KEY_TITLE"

        /**
         * 想要顯示的網址。
         *
         */
        const val ACTIVITY_KEY_URL: String = "ACTIVITY_KEY_URL"

        /**
         * 翻譯網址。
         *
         */
        const val ACTIVITY_KEY_TRANSLATE_URL: String = "ACTIVITY_KEY_TRANSLATE_URL"

        /**
         * 是否有顯示「翻譯」的menu。
         *
         */
        const val ACTIVITY_KEY_HAS_MENU: String = "ACTIVITY_KEY_HAS_MENU"
    }
}
