/*
 * Shows a full-screen, title-less pager of four guide images that slides up on entry and down on
 * exit, with a "current of total" counter. onCreate connects a ViewPager to
 * AliPayGuidePagerAdapter over the images array. The page-change listener rewrites the counter
 * whenever a page is selected. The close button calls finish, which swaps in the slide-down
 * animation.
 */
package com.telnotor.sha.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.Window
import android.view.WindowManager

import com.telnotor.sha.R
import com.telnotor.sha.adapters.AliPayGuidePagerAdapter

import kotlinx.android.synthetic.main.activity_ali_pay_guide.*

class ActivityAliPayGuide : Activity() {

    private var mCurrentIndex: Int = 0

    private var images = intArrayOf(
            R.drawable.alipay_1,
            R.drawable.alipay_2,
            R.drawable.alipay_3,
            R.drawable.alipay_4
    )


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_ali_pay_guide)
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)

        // The total is fixed at 4 here and in onPageSelected, matching the four entries in images;
        // the first page is labeled 1.
        tvPicCount.text = String.format(getString(R.string.value_value), 1, 4)

        //建立Adapter物件
        val mAliPayGuidePagerAdapter =
                AliPayGuidePagerAdapter(
                        this,
                        images
                )

        //連結Adapter物件
        viewPager.adapter = mAliPayGuidePagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentIndex = position

                // position is zero-based, so selecting index 2 shows 3 of 4.
                tvPicCount.text = String.format(getString(R.string.value_value), position+1, 4)
            }
        })

        imgClose.setOnClickListener { finish() }
    }

    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

}
