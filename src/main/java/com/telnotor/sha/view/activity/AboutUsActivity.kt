/*
 * Builds an about screen: it sets up a toolbar with up navigation, shows the app version, and
 * turns two HTML-styled resource strings into tappable links. Every tap goes through one shared
 * click listener. The service agreement opens a bundled asset page in WebHtmlActivity, the privacy
 * policy opens a remote page in ShowWebActivity through ToolsUtil, and the registration label
 * hands a web address to any app that can view it.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityAboutUsBinding
import com.telnotor.sha.utility.ToolsUtil
import timber.log.Timber

class AboutUsActivity : BaseActivity() {
    companion object{
        const val PRIVACY_POLICY_URL = "https://www.company.example/privacy_android_mi.html"
    }
    /**
     * Set in onCreate; the listener reads it only when a view is tapped, which is after it has
     * been assigned.
     */
    private lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Left blank because the toolbar's own title view shows the screen name instead.
        title = ""
        // Turning off translucency and asking the window to draw the system bar backgrounds lets
        // the status bar be painted as a color rather than overlaid.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        binding.toolbarTitle.text = getString(R.string.mem_about_us)
        val actionBar = supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@AboutUsActivity, R.drawable.color_action_bar))
        }
        binding.textViewAppVersion.text = String.format(getString(R.string.about_us_version), ToolsUtil.getVersionInfo(this@AboutUsActivity))

        // A flag of 0 equals HtmlCompat.FROM_HTML_MODE_LEGACY.
        binding.textViewServiceAgreement.text = HtmlCompat.fromHtml(getString(R.string.about_us_service_agreement), 0)
        binding.textViewPrivacyPolicy.text = HtmlCompat.fromHtml(getString(R.string.about_us_privacy_policy), 0)
        binding.textViewServiceAgreement.setOnClickListener(onClickListener)
        binding.textViewPrivacyPolicy.setOnClickListener(onClickListener)
        binding.textViewIcp.setOnClickListener(onClickListener)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Views are matched by reference, so a view from another binding matches no branch and the tap
     * does nothing.
     */
    private val onClickListener = View.OnClickListener { v: View? ->
        if (v === binding.textViewServiceAgreement) {
            val intent = Intent(this@AboutUsActivity, WebHtmlActivity::class.java)
            intent.putExtra("EXTRA_TITLE", getString(R.string.service_agreement_title))
            intent.putExtra("EXTRA_LOCAL_HTML_FILE_PATH", "file:///android_asset/service_agreement.html")
            this@AboutUsActivity.startActivity(intent)
        }else if (v === binding.textViewPrivacyPolicy) {
            val context = this@AboutUsActivity
            val bundle = Bundle()
            bundle.putString("ACTIVITY_KEY_TITLE", getString(R.string.privacy_policy_title))
            bundle.putString("ACTIVITY_KEY_URL", PRIVACY_POLICY_URL)
            ToolsUtil.ChangeActivity(context, ShowWebActivity::class.java, bundle)
        } else if (v === binding.textViewIcp) {
            // startActivity throws ActivityNotFoundException when no app handles ACTION_VIEW, so
            // the error is logged and the tap is dropped.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn"))
                startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
