/*
 * Shows one announcement by putting the title extra into the toolbar and rendering the content
 * extra as HTML in a WebView.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import com.telnotor.sha.databinding.ActivityAnnounceContentBinding
import timber.log.Timber

class AnnounceContentActivity : BaseActivity() {
    private lateinit var binding: ActivityAnnounceContentBinding

    /**
     * The caller must use these keys when putting the title and content into the launching intent.
     */
    companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_CONTENT = "EXTRA_CONTENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityAnnounceContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        intent.getStringExtra(EXTRA_TITLE)?.let {
            binding.toolbarTitle.text = it
        }
        intent.getStringExtra(EXTRA_CONTENT)?.let {
            binding.webView.run {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.displayZoomControls = false
                settings.setSupportZoom(true)
                // With a null base URL, the content string is loaded as text/html in UTF-8. If the
                // content extra is missing, the WebView is left unconfigured and empty.
                loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
