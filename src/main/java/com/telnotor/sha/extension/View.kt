/*
 * Makes a view draggable inside a root view. A touch held past the interval moves it so it stays
 * centered under the finger, and a quick tap runs the click action instead. Each move is queued
 * with post as a zero-duration animation.
 */
package com.telnotor.sha.extension

import android.view.MotionEvent
import android.view.View

/**
 * View drag action.
 * @param rootView: The root view of view group.
 * @param longIntervalTimeOfMilliseconds: Long interval time of long click, default 100.
 */
fun View.dragView(rootView: View, longIntervalTimeOfMilliseconds: Long = 100, onClickAction: () -> Unit, moveAt: (moveToX: Float, moveToY: Float) -> Unit) {

    var downTime: Long = System.currentTimeMillis()
    var moveTime: Long = 0
    var upTime: Long = 0

    setOnTouchListener { view: View, event: MotionEvent ->
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = event.eventTime
                true
            }
            MotionEvent.ACTION_MOVE -> {
                moveTime = event.eventTime

                if (moveTime - downTime >= longIntervalTimeOfMilliseconds) {
                    // Move the view when you have a long click
                    val parentWidth: Int = rootView.measuredWidth
                    val parentHeight: Int = rootView.measuredHeight
                    val rootLocation = IntArray(2)
                    rootView.getLocationOnScreen(rootLocation)
                    // Raw screen coordinates, minus the root's screen origin and half the view
                    // size, give the top-left that centers the view; for example, rawX 300 with
                    // the root at 100 and a width of 80 gives 160.
                    val moveToX: Float = event.rawX - rootLocation[0] - view.width / 2
                    val moveToY: Float = event.rawY - rootLocation[1] - view.height / 2

                    // Positions that would push any edge outside the root are ignored, so the view
                    // stops short of the border instead of being clamped to it.
                    if (moveToX >= 0 && moveToY >= 0 && moveToX < parentWidth - view.width && moveToY < parentHeight - view.height) {
                        moveAt(moveToX, moveToY)
                        view.move(moveToX, moveToY)
                    }
                }

                false
            }
            MotionEvent.ACTION_UP -> {
                upTime = event.eventTime

                // Only elapsed time is checked, so a fast swipe released within the interval also
                // counts as a click.
                if (upTime - downTime < longIntervalTimeOfMilliseconds) {
                    // Click action of view
                    onClickAction()
                }

                true
            }
            else -> true
        }
    }
}

/**
 * Move view position.
 */
fun View.move(moveToX: Float, moveToY: Float, duration: Long = 0) {
    this.post {
        this.animate()
            .x(moveToX)
            .y(moveToY)
            .setDuration(duration)
            .start()
    }
}
