/*
 * Shows a full-screen pager of images passed in through intent extras: source URIs, optional alt
 * texts, and a starting index. PicPagerAdapter inflates one zoomable image page per source, with
 * its caption. The page-change listener calls nextPage, which keeps the 1-based counter in sync
 * with the pager. On Lollipop and later, shared-element transitions scale the image from
 * centre-crop to fit-centre on enter and back again on return. The page start and end are logged
 * through BaiduUtil in onCreate and onDestroy.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.DraweeTransition
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.views.ZoomableDraweeView

class ActivityShowPic : Activity() {

    /**
     * Set to the number of sources; nextPage uses it as the upper clamp.
     */
    private var mMaxPage = 0
    private var mCurrentPage = 0
    private var mImageSrcList: ArrayList<String>? = null
    private var mImageAltList: ArrayList<String>? = null
    /**
     * The starting page, read from KEY_CLICK_INDEX with a default of 0. It sets both the pager's
     * initial item and the first counter text.
     */
    private var mClickIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must be called before setContentView, or Android throws when adding
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.sharedElementEnterTransition = DraweeTransition
                    .createTransitionSet(ScalingUtils.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.FIT_CENTER)
            window.sharedElementReturnTransition = DraweeTransition
                    .createTransitionSet(ScalingUtils.ScaleType.FIT_CENTER, ScalingUtils.ScaleType.CENTER_CROP)
        }

        setContentView(R.layout.activity_show_pic)
        BaiduUtil.recordPageStart(this, "商品圖")

        // The source list is required: the !! on the next line throws if the caller did not pass
        // KEY_IMAGE_SRC.
        mImageSrcList = getIntent().getStringArrayListExtra(KEY_IMAGE_SRC)
        Log.e("mImageSrcList", "" + mImageSrcList!!.size)
        // The alt list may be absent; that is why it is accessed with ?. here and null-checked in
        // instantiateItem.
        mImageAltList = getIntent().getStringArrayListExtra(KEY_IMAGE_ALT)
        Log.e("mImageAltList", "" + mImageAltList?.size)
        mClickIndex = getIntent().getIntExtra(KEY_CLICK_INDEX, 0)

        mMaxPage = mImageSrcList!!.size

        //Load View
        val adapter = PicPagerAdapter()
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).currentItem = mClickIndex

        val tvPicCount = findViewById<TextView>(R.id.tvPicCount)
        // The counter is 1-based. For example, a click index of 2 with 5 images passes 3 and 5 to
        // the format string.
        tvPicCount.setText(String.format(getString(R.string.value_value), mClickIndex + 1, mImageSrcList!!.size))

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                nextPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Keeps up to three pages on each side of the current one alive, so neighbouring images
        // stay loaded while swiping.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<ViewPager>(R.id.viewPager).setTransitionName("transition_name")
        }

        val imgClose = findViewById<ImageView>(R.id.imgClose)
        imgClose.setOnClickListener { View ->
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(this, "商品圖")
    }

    /**
     * Clamps position into 0..mMaxPage-1; with 4 images, position 5 becomes 3. With zero images
     * the first check gives -1, and the second check raises it to 0.
     */
    private fun nextPage(position: Int) {
        mCurrentPage = position
        if (mCurrentPage >= mMaxPage - 1) mCurrentPage = mMaxPage - 1
        if (mCurrentPage <= 0) mCurrentPage = 0
        findViewById<ViewPager>(R.id.viewPager).currentItem = mCurrentPage
        val tvPicCount = findViewById<TextView>(R.id.tvPicCount)
        tvPicCount.setText(String.format(getString(R.string.value_value), mCurrentPage + 1, mImageSrcList!!.size))
    }

    private inner class PicPagerAdapter : PagerAdapter() {

        /**
         * Reassigned from the system service on every instantiateItem call.
         */
        private var inflater: LayoutInflater? = null

        override fun getCount(): Int {
            return mImageSrcList!!.size
        }

        /**
         * Each page is keyed by the root view that instantiateItem returns.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`

        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater!!.inflate(R.layout.item_full_image, container, false)
            val img = view.findViewById<ZoomableDraweeView>(R.id.zoomableView)
            img.setImageURI(Uri.parse(mImageSrcList!![position]))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Each page gets its own per-position name, separate from the pager's
                // "transition_name".
                img.setTransitionName("transition_name_" + position.toString())
            }
            val tvPicDesc = view.findViewById<TextView>(R.id.tvPicDesc)
            // The caption is shown only when the alt list exists, is non-empty, and has a
            // non-empty entry at this position. Otherwise it is GONE, so it takes up no space.
            if (mImageAltList != null && mImageAltList!!.size > 0 && mImageAltList!![position].length > 0) {
                tvPicDesc.setText(mImageAltList!![position])
                tvPicDesc.setVisibility(View.VISIBLE)
            } else {
                tvPicDesc.setVisibility(View.GONE)
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The cast requires the root of item_full_image to be a RelativeLayout.
            container.removeView(`object` as RelativeLayout)
        }
    }

    companion object {

        /**
         * These are the extra keys callers must use when putting the sources, alt texts and start
         * index into the intent.
         */
        const val KEY_IMAGE_SRC = "KEY_IMAGE_SRC"
        const val KEY_IMAGE_ALT = "KEY_IMAGE_ALT"
        const val KEY_CLICK_INDEX = "KEY_CLICK_INDEX"
    }
}
