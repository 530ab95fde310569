/*
 * Supplies the shared error panel and simple dialog for fragments whose layout includes the error
 * views. setError shows the panel and wires its retry button to the subclass's retryClick, and
 * hideError hides it again.
 */
package com.telnotor.sha.view.fragment

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnotor.sha.R

abstract class BaseFragment : Fragment() {

    abstract fun retryClick()

    /**
     * Uses view!!, so call this only while the fragment has a view. Each call replaces the retry
     * button's previous listener.
     */
    open fun setError(errorMsg: String) {
        view!!.findViewById<RelativeLayout>(R.id.rlErrorRoot).visibility = View.VISIBLE

        view!!.findViewById<TextView>(R.id.tvErrorMsg).text = errorMsg
        view!!.findViewById<Button>(R.id.btnDoRetry).setOnClickListener {
            retryClick()
        }
    }

    public fun hideError() {
        view!!.findViewById<RelativeLayout>(R.id.rlErrorRoot).visibility = View.GONE
    }

    fun showSimpleDialog(msg: String) {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val alertDialog: AlertDialog = dialog.create()
        // The dialog cannot be cancelled, so only the OK button closes it. That button's empty
        // listener still dismisses the dialog.
        alertDialog.setCancelable(false)
        alertDialog.setMessage(msg)
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.common_str_ok), DialogInterface.OnClickListener { _, _ ->
        })
        alertDialog.show()
    }
}
