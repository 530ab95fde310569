/*
 * Shows a toolbar titled from an intent extra and loads a local HTML page, passed as a path or URL
 * string in another extra, into a web view.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import com.telnotor.sha.databinding.ActivityWebHtmlBinding
import timber.log.Timber

class WebHtmlActivity : BaseActivity() {

    private lateinit var binding: ActivityWebHtmlBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityWebHtmlBinding.inflate(layoutInflater).apply {
            setContentView(root)

            // An empty title hides the activity label, leaving only toolbarTitle; a missing title
            // extra leaves its default text.
            title = ""
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            intent.getStringExtra(EXTRA_TITLE)?.let {
                toolbarTitle.text = it
            }
            // Without the path extra the web view loads nothing.
            intent.getStringExtra(EXTRA_LOCAL_HTML_FILE_PATH)?.let {
                webView.loadUrl(it)
            }
        }

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_LOCAL_HTML_FILE_PATH = "EXTRA_LOCAL_HTML_FILE_PATH" // Local Html File.

    }

}
