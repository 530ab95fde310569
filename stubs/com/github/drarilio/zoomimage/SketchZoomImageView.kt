package com.github.drarilio.zoomimage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.github.drarilio.zoomimage.zoom.ZoomableEngine

/**
 * Stand-in for ZoomImage's SketchZoomImageView (the library is not served under this package): an
 * image view whose image the [zoomable] engine places, zooms and pans; images come in through
 * com.github.drarilio.sketch.loadImage.
 */
class SketchZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    // Null while the superclass constructor runs, which may already set an image.
    private var engine: ZoomableEngine? = null

    val zoomable: ZoomableEngine
        get() = engine!!

    init {
        scaleType = ScaleType.MATRIX
        engine = ZoomableEngine(this)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        engine?.reset()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        engine?.reset()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        return engine?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }
}
