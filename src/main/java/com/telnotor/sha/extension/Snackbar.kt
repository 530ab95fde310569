/*
 * Styles a Snackbar with centered white text of up to three lines on a translucent dark
 * background, then shows it.
 */
package com.telnotor.sha.extension

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.R

fun Snackbar.showDefault() {

    val snackbarView: View = view
    val textView: TextView = snackbarView.findViewById(R.id.snackbar_text)
    textView.run {
        this.textAlignment = View.TEXT_ALIGNMENT_CENTER
        this.setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
        this.maxLines = 3
    }

    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_99000000))

    // Styling happens before show, so the first frame already has the custom look.
    show()
}
