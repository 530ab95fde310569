package com.zhpan.bannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

/**
 * Stand-in for BannerViewPager (the library is not served by any registry): a view that pages
 * through its adapter's items with androidx ViewPager2, turns to the next page (back to the first
 * after the last) every few seconds while its lifecycle is resumed, and draws a dot for each page
 * along its bottom, the current one highlighted.
 */
class BannerViewPager<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    private val viewPager = ViewPager2(context)
    private var bannerAdapter: BaseBannerAdapter<T>? = null
    private var lifecycle: Lifecycle? = null
    private val density = resources.displayMetrics.density
    private var indicatorGap = (6 * density).toInt()
    private var indicatorMarginLeft = 0
    private var indicatorMarginRight = 0
    private var indicatorMarginBottom = (8 * density).toInt()
    private val indicatorRadius = 3 * density
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pageTimer = Handler(Looper.getMainLooper())
    private var playing = false

    private val nextPage = object : Runnable {
        override fun run() {
            val count = bannerAdapter?.itemCount ?: 0
            if (count > 1) {
                viewPager.currentItem = (viewPager.currentItem + 1) % count
            }
            pageTimer.postDelayed(this, INTERVAL_MILLIS)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                invalidate()
            }
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> {
        bannerAdapter = adapter
        return this
    }

    /** Pages turn on their own only while this lifecycle is resumed. */
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> {
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
        return this
    }

    fun setIndicatorSliderGap(gap: Int): BannerViewPager<T> {
        indicatorGap = gap
        invalidate()
        return this
    }

    fun setIndicatorMargin(left: Int, top: Int, right: Int, bottom: Int): BannerViewPager<T> {
        // The dots sit along the bottom, so the top margin moves nothing.
        indicatorMarginLeft = left
        indicatorMarginRight = right
        indicatorMarginBottom = bottom
        invalidate()
        return this
    }

    /** Puts the adapter in the pager; call after the setters. */
    fun create() {
        viewPager.adapter = bannerAdapter
    }

    /** Replaces the pages with one per item of list and starts again from the first. */
    fun refreshData(list: List<T>) {
        val adapter = bannerAdapter ?: return
        adapter.setData(list)
        viewPager.setCurrentItem(0, false)
        invalidate()
        if (playing) {
            startPlay()
        }
    }

    private fun startPlay() {
        pageTimer.removeCallbacks(nextPage)
        playing = true
        pageTimer.postDelayed(nextPage, INTERVAL_MILLIS)
    }

    private fun stopPlay() {
        playing = false
        pageTimer.removeCallbacks(nextPage)
    }

    override fun onResume(owner: LifecycleOwner) {
        startPlay()
    }

    override fun onPause(owner: LifecycleOwner) {
        stopPlay()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopPlay()
        owner.lifecycle.removeObserver(this)
        lifecycle = null
    }

    override fun onDetachedFromWindow() {
        pageTimer.removeCallbacks(nextPage)
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val count = bannerAdapter?.itemCount ?: 0
        if (count < 2) {
            return
        }
        val diameter = indicatorRadius * 2
        val rowWidth = count * diameter + (count - 1) * indicatorGap
        val areaLeft = indicatorMarginLeft
        val areaWidth = width - indicatorMarginLeft - indicatorMarginRight
        var x = areaLeft + (areaWidth - rowWidth) / 2 + indicatorRadius
        val y = height - indicatorMarginBottom - indicatorRadius
        for (i in 0 until count) {
            indicatorPaint.color = if (i == viewPager.currentItem) Color.WHITE else SHADED_DOT
            canvas.drawCircle(x, y, indicatorRadius, indicatorPaint)
            x += diameter + indicatorGap
        }
    }

    private companion object {
        const val INTERVAL_MILLIS = 3000L
        const val SHADED_DOT = 0x80FFFFFF.toInt()
    }
}
