package com.appyvet.materialrangebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Stand-in for MaterialRangeBar's RangeBar (the library is not served by any registry): a
 * horizontal bar over the ticks tickStart, tickStart + 1, ... tickEnd with a left and a right pin.
 * It keeps the pins' tick indexes, moves the nearer pin when dragged, and reports every change of
 * the pins to its listener with their indexes and values.
 */
class RangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnRangeBarChangeListener {
        fun onRangeChangeListener(rangeBar: RangeBar, leftPinIndex: Int, rightPinIndex: Int, leftPinValue: String, rightPinValue: String)

        fun onTouchStarted(rangeBar: RangeBar)

        fun onTouchEnded(rangeBar: RangeBar)
    }

    /** Value of the first tick; changing it puts the pins back at both ends. */
    var tickStart = 0f
        set(value) {
            field = value
            resetPins()
        }

    /** Value of the last tick; changing it puts the pins back at both ends. */
    var tickEnd = 5f
        set(value) {
            field = value
            resetPins()
        }

    private var leftIndex = 0
    private var rightIndex = tickCount() - 1
    private var drawTicks = true
    private var listener: OnRangeBarChangeListener? = null
    private var draggingLeft = false
    private val density = resources.displayMetrics.density
    private val pinRadius = 10 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 2 * density }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ACCENT; strokeWidth = 4 * density }
    private val pinPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ACCENT }

    fun setDrawTicks(drawTicks: Boolean) {
        this.drawTicks = drawTicks
        invalidate()
    }

    fun setOnRangeBarChangeListener(listener: OnRangeBarChangeListener?) {
        this.listener = listener
    }

    /** Puts the pins on the ticks nearest the two values, inside the bar, the smaller on the left. */
    fun setRangePinsByValue(leftPinValue: Float, rightPinValue: Float) {
        val a = indexOf(leftPinValue)
        val b = indexOf(rightPinValue)
        setPins(minOf(a, b), maxOf(a, b))
    }

    private fun tickCount(): Int = maxOf(1, (tickEnd - tickStart).roundToInt() + 1)

    private fun indexOf(value: Float): Int = (value - tickStart).roundToInt().coerceIn(0, tickCount() - 1)

    private fun valueText(index: Int): String {
        val value = tickStart + index
        return if (value == value.toLong().toFloat()) value.toLong().toString() else value.toString()
    }

    private fun resetPins() {
        setPins(0, tickCount() - 1)
    }

    private fun setPins(left: Int, right: Int) {
        if (left == leftIndex && right == rightIndex) {
            return
        }
        leftIndex = left
        rightIndex = right
        invalidate()
        listener?.onRangeChangeListener(this, leftIndex, rightIndex, valueText(leftIndex), valueText(rightIndex))
    }

    private fun barLeft(): Float = paddingLeft + pinRadius

    private fun barRight(): Float = width - paddingRight - pinRadius

    private fun xOf(index: Int): Float {
        val last = tickCount() - 1
        return if (last == 0) barLeft() else barLeft() + (barRight() - barLeft()) * index / last
    }

    private fun indexAt(x: Float): Int {
        val span = barRight() - barLeft()
        if (span <= 0f) {
            return 0
        }
        return (((x - barLeft()) / span) * (tickCount() - 1)).roundToInt().coerceIn(0, tickCount() - 1)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (pinRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint)
        // A tick is drawn only when there is room for it.
        if (drawTicks && tickCount() <= (barRight() - barLeft()) / (4 * density)) {
            for (i in 0 until tickCount()) {
                canvas.drawCircle(xOf(i), y, density * 2, barPaint)
            }
        }
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, rangePaint)
        canvas.drawCircle(xOf(leftIndex), y, pinRadius, pinPaint)
        canvas.drawCircle(xOf(rightIndex), y, pinRadius, pinPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                draggingLeft = abs(event.x - xOf(leftIndex)) < abs(event.x - xOf(rightIndex)) ||
                        (leftIndex == rightIndex && event.x < xOf(leftIndex))
                listener?.onTouchStarted(this)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveTo(event.x)
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onTouchEnded(this)
            }
        }
        return true
    }

    // The dragged pin stops at the other one.
    private fun moveTo(x: Float) {
        val index = indexAt(x)
        if (draggingLeft) setPins(minOf(index, rightIndex), rightIndex) else setPins(leftIndex, maxOf(index, leftIndex))
    }

    private companion object {
        const val ACCENT = 0xFF1E88E5.toInt()
    }
}
