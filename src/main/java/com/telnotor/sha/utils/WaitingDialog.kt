/*
 * Shows a non-cancelable countdown dialog built from a custom layout; the title, message and icon
 * setters write into that layout's views. Once started, a runnable on the main-thread handler runs
 * every second, rewriting the message with the seconds left and advancing the progress bar. When
 * the count reaches zero, it runs the supplied action and cancels the dialog.
 */
package com.telnotor.sha.utils

import android.app.AlertDialog
import android.content.Context
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.telnotor.sha.R

class WaitingDialog(private val mContext: Context, title: String, private val Msg: String,private val action: Action) : AlertDialog(mContext) {

    interface Action { fun run() }

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var ivIcon: ImageView? = null
    private val dialogView: View = View.inflate(context, R.layout.dialog_progress, null)
    private lateinit var pbWaitingBar: ProgressBar
    /**
     * Seconds before the action fires; time counts down from this value.
     */
    private val timelimit: Int = 15 //十五秒超时
    private var time: Int = timelimit

    private val handler: Handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = object : Runnable{
        override fun run() {
            if (time <= 0) {
                action.run()
                this@WaitingDialog.cancel()
                return
            }
            // Msg is used as a format string with the remaining seconds, so it needs an integer
            // placeholder.
            this@WaitingDialog.setMessage(Msg.format(time))
            // With timelimit 15, integer division gives a step of 100/15+1 = 7, so progress is
            // 7*(15-time): 0 at the first tick and 98 when time is 1.
            var value = ( 100 / timelimit + 1) * (timelimit - time)
            if (value <= 0) value = 0
            if (value >= 100) value = 100
            initAnimation(pbWaitingBar, value)
            pbWaitingBar.progress = value
            time--
            handler.postDelayed(this,1000)
        }
    }

    init {
        pbWaitingBar = dialogView.findViewById<ProgressBar>(R.id.dialog_waiting_progress)
        setView(dialogView)
        setCancelable(false)
        setTitle(title)
        setMessage(Msg)
    }

    private fun initAnimation(progress: ProgressBar, value: Int) {
        ObjectAnimator.ofInt(progress, "progress", value).apply {
            duration = 1500
            interpolator = DecelerateInterpolator()
        }.start()
    }
    override fun setTitle(title: CharSequence?) {
        tvTitle = dialogView.findViewById<TextView>(R.id.dialog_waiting_title)
        tvTitle!!.text = title
    }

    override fun setMessage(message: CharSequence) {
        tvContent = dialogView.findViewById<TextView>(R.id.dialog_waiting_content)
        tvContent!!.text = message
    }

    override fun setIcon(@DrawableRes icon: Int) {
        ivIcon = dialogView.findViewById<ImageView>(R.id.dialog_waiting_icon)
        ivIcon!!.setImageDrawable(ContextCompat.getDrawable(mContext,icon))
    }

    override fun onStart() {
        super.onStart()
        handler.post(runnable)
        // post only queues the first tick, so this reset happens before that tick runs.
        pbWaitingBar.progress = 0
    }

    override fun onStop() {
        super.onStop()
        // Drops the pending tick so the countdown does not keep running once the dialog stops.
        handler.removeCallbacks (runnable)
    }
}
