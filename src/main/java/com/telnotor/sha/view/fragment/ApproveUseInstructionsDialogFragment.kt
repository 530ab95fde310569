/*
 * Builds an alert dialog whose message is two HTML-formatted texts, each wrapped whole in a
 * clickable span that opens its document. The service agreement opens from a bundled asset file,
 * and the privacy policy opens as a web page. The spans respond only once onStart gives the
 * message view a link movement method. The two buttons report to the listener set through
 * setOnActionListener.
 */
package com.telnotor.sha.view.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ShowWebActivity
import com.telnotor.sha.view.activity.WebHtmlActivity
import timber.log.Timber

/**
 * Shows the service agreement and the privacy policy on first start and asks the user to accept
 * them. Confirm and cancel are reported to the [OnActionListener]; either closes the dialog.
 */
class ApproveUseInstructionsDialogFragment : DialogFragment() {

    interface OnActionListener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * May stay null, in which case the buttons only close the dialog.
     */
    private var onActionListener: OnActionListener? = null

    fun setOnActionListener(onActionListener: OnActionListener?) {
        this.onActionListener = onActionListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each document opens on a tap, as the login page's agreement links open them.
        val message = SpannableStringBuilder()
            .append(HtmlCompat.fromHtml(getString(R.string.about_us_service_agreement), HtmlCompat.FROM_HTML_MODE_LEGACY), link { view ->
                val intent = Intent(view.context, WebHtmlActivity::class.java)
                // WebHtmlActivity gets the title and the path of the bundled agreement page as
                // extras.
                intent.putExtra("EXTRA_TITLE", getString(R.string.service_agreement_title))
                intent.putExtra("EXTRA_LOCAL_HTML_FILE_PATH", "file:///android_asset/service_agreement.html")
                startActivity(intent)
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("\n\n")
            .append(HtmlCompat.fromHtml(getString(R.string.about_us_privacy_policy), HtmlCompat.FROM_HTML_MODE_LEGACY), link { view ->
                val data = Bundle()
                // The privacy page goes through ShowWebActivity with a title and a web address in
                // a bundle.
                data.putString("ACTIVITY_KEY_TITLE", view.context.getString(R.string.privacy_policy_title))
                data.putString("ACTIVITY_KEY_URL", "https://www.shop.example/privacy_android_mi.html")
                ToolsUtil.ChangeActivity(view.context, ShowWebActivity::class.java, data)
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // AlertDialog closes itself after either button, so the listener needs no dismiss call.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.service_agreement_title)
            .setMessage(message)
            .setPositiveButton(R.string.common_str_confirm) { _, _ ->
                Timber.d("onConfirm")
                onActionListener?.onConfirm()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                Timber.d("onCancel")
                onActionListener?.onCancel()
            }
            .create()
    }

    /**
     * Wraps a tap handler in a ClickableSpan; appending with this span covers the whole appended
     * text.
     */
    private fun link(open: (View) -> Unit) = object : ClickableSpan() {
        override fun onClick(view: View) = open(view)
    }

    /**
     * DialogFragment shows its dialog in super.onStart(), so the message view can be found only
     * after that call.
     */
    override fun onStart() {
        super.onStart()
        // Lets the links in the agreement texts open.
        dialog?.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
