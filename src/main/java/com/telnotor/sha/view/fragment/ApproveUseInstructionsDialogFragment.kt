package com.telnotor.sha.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.telnotor.sha.R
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

    private var onActionListener: OnActionListener? = null

    fun setOnActionListener(onActionListener: OnActionListener?) {
        this.onActionListener = onActionListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = HtmlCompat.fromHtml(
            getString(R.string.about_us_service_agreement) + "<br><br>" + getString(R.string.about_us_privacy_policy),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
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

    override fun onStart() {
        super.onStart()
        // Lets the links in the agreement texts open.
        dialog?.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
