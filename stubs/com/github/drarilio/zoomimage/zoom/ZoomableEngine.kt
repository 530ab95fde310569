package com.github.drarilio.zoomimage.zoom

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * Stand-in for ZoomImage's zoom engine (the library is not served under this package): places the
 * image in its view (fitted whole, or by the read mode for a long image), zooms it by pinching
 * (1x to 4x) or double tapping (1x and 2x), and pans it by dragging, keeping it inside the view.
 */
class ZoomableEngine internal constructor(private val view: ImageView) {
    private var readMode: ReadMode? = null
    private val baseMatrix = Matrix()
    private val userMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val bounds = RectF()

    private val scaleDetector = ScaleGestureDetector(view.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = userScale()
            val factor = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / scale
            userMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            userMatrix.postTranslate(-distanceX, -distanceY)
            apply()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val factor = (if (userScale() > MIN_SCALE) MIN_SCALE else DOUBLE_TAP_SCALE) / userScale()
            userMatrix.postScale(factor, factor, e.x, e.y)
            apply()
            return true
        }
    })

    fun setReadMode(readMode: ReadMode?) {
        this.readMode = readMode
        reset()
    }

    /** Places the image afresh, unzoomed; after a new image or a new view size. */
    internal fun reset() {
        val drawable = view.drawable
        val viewWidth = view.width - view.paddingLeft - view.paddingRight
        val viewHeight = view.height - view.paddingTop - view.paddingBottom
        baseMatrix.reset()
        userMatrix.reset()
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            val imageWidth = drawable.intrinsicWidth
            val imageHeight = drawable.intrinsicHeight
            val widthScale = viewWidth.toFloat() / imageWidth
            val heightScale = viewHeight.toFloat() / imageHeight
            if (readMode?.accept(imageWidth, imageHeight, viewWidth, viewHeight) == true) {
                // Fills the short side and starts at the top (tall image) or the left (wide image).
                baseMatrix.setScale(maxOf(widthScale, heightScale), maxOf(widthScale, heightScale))
            } else {
                val scale = minOf(widthScale, heightScale)
                baseMatrix.setScale(scale, scale)
                baseMatrix.postTranslate((viewWidth - imageWidth * scale) / 2, (viewHeight - imageHeight * scale) / 2)
            }
        }
        apply()
    }

    internal fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) {
            gestureDetector.onTouchEvent(event)
        }
        return true
    }

    private fun userScale(): Float {
        val values = FloatArray(9)
        userMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    // Keeps the image covering the view where it is larger than the view, and centred where smaller.
    private fun apply() {
        val drawable = view.drawable
        if (drawable != null) {
            val viewWidth = (view.width - view.paddingLeft - view.paddingRight).toFloat()
            val viewHeight = (view.height - view.paddingTop - view.paddingBottom).toFloat()
            drawMatrix.set(baseMatrix)
            drawMatrix.postConcat(userMatrix)
            bounds.set(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            drawMatrix.mapRect(bounds)
            userMatrix.postTranslate(correction(bounds.left, bounds.right, viewWidth), correction(bounds.top, bounds.bottom, viewHeight))
        }
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(userMatrix)
        view.imageMatrix = drawMatrix
    }

    private fun correction(start: Float, end: Float, space: Float): Float = when {
        end - start <= space -> (space - (end - start)) / 2 - start
        start > 0 -> -start
        end < space -> space - end
        else -> 0f
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
        const val DOUBLE_TAP_SCALE = 2f
    }
}
