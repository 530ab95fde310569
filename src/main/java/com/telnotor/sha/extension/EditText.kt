package com.telnotor.sha.extension

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Takes the focus off this view and closes the soft keyboard opened on [view]'s window.
 */
fun View.clearFocusAndHideSoftInput(view: View) {
    clearFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Sets the field's input filters: [inputFilters] after one that drops emoji and other symbol
 * characters, which the backend's text fields do not keep.
 */
fun EditText.setInputFilter(vararg inputFilters: InputFilter) {
    val withoutEmoji = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            if (Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt()) {
                changed = true
            } else {
                kept.appendCodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
        if (changed) kept else null
    }
    filters = arrayOf(withoutEmoji, *inputFilters)
}
