/*
 * Shows a modal dialog with a 15-second countdown and a progress bar, and runs a callback action
 * when the countdown reaches zero. A main-thread runnable posted in onStart ticks once per second.
 * Each tick writes the remaining seconds into the message and advances the bar until time is 0,
 * then runs the action and cancels the dialog. onStop removes pending ticks. time is never reset,
 * so showing the dialog again carries on from the remaining count.
 */
package com.telnotor.sha.utility

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telnotor.sha.R

class WaitingDialog(
    private val mContext: Context, title: String,
    private val Msg: String,
    private val action: Action,
    ) : AlertDialog(mContext) {

    interface Action {
        fun run()
    }

    private val dialogView: View = View.inflate(context, R.layout.dialog_progress, null)
    private val timelimit = 15
    private var time = timelimit
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = object : Runnable {
        override fun run() {
            if (time <= 0) {
                // The action runs before cancel dismisses the dialog.
                action.run()
                cancel()
            } else {
                // Msg is used as a format string and receives the remaining seconds as an Int.
                val text = String.format(Msg, time)
                setMessage(text)
                // The step is 100/15+1 = 7, so at time 1 the bar is at (15-1)*7 = 98. The result
                // is clamped to the range 0 to 100.
                var pos = 100 / (timelimit) + 1
                pos = (timelimit - time) * pos
                pos = if (pos <= 0) 0 else pos
                pos = if (pos >= 100) 100 else pos
                initAnimation(pbWaitingBar, pos)
                pbWaitingBar.progress = pos
                time--
                handler.postDelayed(this, 1000)
            }
        }
    }
    private lateinit var pbWaitingBar: ProgressBar
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var ivIcon: ImageView? = null

    init {
        pbWaitingBar = dialogView.findViewById(R.id.dialog_waiting_progress)
        setView(dialogView)
        setCancelable(false)
        setTitle(title)
        setMessage(Msg)
    }

    private fun initAnimation(progress: ProgressBar, to: Int) {
        val animation = ObjectAnimator.ofInt(progress, "progress", to)
        animation.duration = 1500
        animation.interpolator = DecelerateInterpolator()
        animation.start()
    }

    override fun setTitle(title: CharSequence?) {
        tvTitle = dialogView.findViewById(R.id.dialog_waiting_title)
        tvTitle!!.text = title
    }

    /**
     * These overrides write into the inflated custom layout's views instead of the standard
     * AlertDialog fields.
     */
    override fun setMessage(message: CharSequence) {
        tvContent = dialogView.findViewById(R.id.dialog_waiting_content)
        tvContent!!.text = message
    }

    override fun setIcon(icon: Int) {
        ivIcon = dialogView.findViewById(R.id.dialog_waiting_icon)
        ivIcon!!.setImageDrawable(ContextCompat.getDrawable(mContext, icon))
    }

    override fun onStart() {
        super.onStart()
        handler.post(runnable)
        pbWaitingBar.progress = 0
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(runnable)
    }
}
