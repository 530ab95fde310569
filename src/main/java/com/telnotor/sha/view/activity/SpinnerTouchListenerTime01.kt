/*
 * Touch listener for spinnerTime01 that matches down, up and move but acts on none of them.
 */
package com.telnotor.sha.view.activity

import android.view.MotionEvent
import android.view.View

internal object SpinnerTouchListenerTime01 : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {

            }
            MotionEvent.ACTION_UP -> {

            }
            MotionEvent.ACTION_MOVE -> {

            }
        }
        // Returning false leaves the event unconsumed, so the spinner still handles it.
        return false
    }
}
