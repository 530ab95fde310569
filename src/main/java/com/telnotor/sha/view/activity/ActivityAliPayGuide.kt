/*
 * Shows a full-screen, swipeable run of four guide images with a page counter and a close button.
 * onCreate sets the window features, hands the drawable array to the pager adapter, and attaches a
 * page-change listener that keeps the counter and mCurrentIndex in step with the visible page.
 * Closing finishes the activity.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityAliPayGuideBinding
import com.telnotor.sha.view.adapter.AliPayGuidePagerAdapter
import timber.log.Timber

/**
 * ActivityAliPayGuide
 * 支付寶指引
 */
class ActivityAliPayGuide : BaseActivity() {
    private lateinit var binding: ActivityAliPayGuideBinding
    private var mCurrentIndex = 0
    private val images = intArrayOf(
        R.drawable.alipay_1,
        R.drawable.alipay_2,
        R.drawable.alipay_3,
        R.drawable.alipay_4
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        // Title removal must be requested before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        binding = ActivityAliPayGuideBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The pager opens on page 0, so the counter starts at 1 out of images.size, which is 4.
        binding.tvPicCount.text =
            String.format(getString(R.string.value_value), 1, images.size)

        // set adapter for View Pager
        val adapter = AliPayGuidePagerAdapter(this, images)
        binding.viewPager.adapter = adapter

        // set page change listener for View Pager
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so selecting position 2 shows 3 out of 4.
                mCurrentIndex = position
                binding.tvPicCount.text =
                    String.format(getString(R.string.value_value), position + 1, images.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.imgClose.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
