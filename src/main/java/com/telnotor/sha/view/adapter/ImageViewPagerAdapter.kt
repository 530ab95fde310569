/*
 * Turns a list of image URLs into prebuilt ViewPager pages, each with one SimpleDraweeView.
 * Tapping a page starts ActivityShowPic with every URL, the descriptions and the tapped index,
 * using a shared-element transition on viewContainer. instantiateItem attaches the stored view and
 * returns that same view as the page key, isViewFromObject matches on it, and destroyItem detaches
 * it. getCount follows the number of built views.
 */
package com.telnotor.sha.view.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.viewpager.widget.PagerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.view.activity.ActivityShowPic

// For swiping aspect of view pager
class ImageViewPagerAdapter(mActivity : Activity, imgs : ArrayList<String>, imgDesc : ArrayList<String>, title: String, viewContainer:View) : PagerAdapter() {

    private val mViewList = ArrayList<View>()
    private val mImageList = ArrayList<String>()
    private val mImageDesc = ArrayList<String>()

    private val mImageTitleList = ArrayList<String>()

    init{
        val inflater = mActivity.layoutInflater

        for (i in 0 until imgs.size){
            mImageList.add(imgs[i])
            val view = inflater.inflate(R.layout.item_image, null)
            val image = view.findViewById<SimpleDraweeView>(R.id.sdvImage)
            image.setImageFromUri(imgs[i],true)

            // The lambda captures i, so each page sends its own index. The two lists are read at
            // click time, so descriptions copied in after this loop are still included.
            image.setOnClickListener {
                val mIntent = Intent(mActivity, ActivityShowPic::class.java)
                mIntent.putStringArrayListExtra("KEY_IMAGE_SRC", mImageList)
                mIntent.putStringArrayListExtra("KEY_IMAGE_ALT", mImageDesc)
                mIntent.putExtra("KEY_CLICK_INDEX", i)
                val transitionName = "transition_name"
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, Pair.create(viewContainer, transitionName))
                mActivity.startActivity(mIntent,options.toBundle())
            }

            mViewList.add(view)
        }

        for (i in 0 until imgDesc.size){
            mImageDesc.add(imgDesc[i])
        }
    }



    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageView = mViewList[position]
        container.addView(pageView)
        return pageView!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any){
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mImageTitleList[position]
    }


    /**
     * This adds a URL that ActivityShowPic will receive, plus a page title, but builds no page
     * view, so getCount stays the same.
     */
    fun addFlag(img: String, title: String){
        mImageList.add(img)
        mImageTitleList.add(title)
    }

}
