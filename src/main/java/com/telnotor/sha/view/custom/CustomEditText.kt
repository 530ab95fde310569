package com.telnotor.sha.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that reports the soft keyboard being closed with the back key, which it sees before the
 * keyboard goes away (onKeyPreIme).
 */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnKeyboardListener {
        fun onDismiss()
    }

    private var onKeyboardListener: OnKeyboardListener? = null

    fun setOnKeyboardListener(onKeyboardListener: OnKeyboardListener?) {
        this.onKeyboardListener = onKeyboardListener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onKeyboardListener?.onDismiss()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
