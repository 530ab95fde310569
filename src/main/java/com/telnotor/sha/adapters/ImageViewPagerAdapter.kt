/*
 * Backs a ViewPager whose image pages are all built up front in the constructor, one inflated
 * item_image view per URL in imgs, with a SimpleDraweeView loading that URL. The views are cached
 * in mViewList, so instantiateItem and destroyItem only attach and detach them. Tapping an image
 * opens ActivityShowPic with the image list, the description list and the tapped index. On
 * Lollipop and later, viewContainer is used as a shared-element transition. Both lists are read at
 * tap time, so URLs added later through addFlag go into the extras but get no page.
 */
package com.telnotor.sha.adapters

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v4.util.Pair
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityShowPic

import java.util.ArrayList

class ImageViewPagerAdapter(mActivity: Activity,
                            imgs: ArrayList<String>,
                            imgDesc: ArrayList<String>,
                            title: String,
                            viewContainer: View) :
    PagerAdapter() {

    private val mViewList = ArrayList<View>()
    private val mImageList = ArrayList<String>()
    private val mImageDesc = ArrayList<String>()
    private val mImageTitleList = ArrayList<String>()

    init {

        val inflater = mActivity.layoutInflater

        val size = imgs.size
        for (i in 0 until size) {
            mImageList.add(imgs[i])
            // Inflated with no parent because the view is attached to the pager's container later,
            // in instantiateItem.
            var v = inflater.inflate(R.layout.item_image, null)
            var sdvImage = v.findViewById<SimpleDraweeView>(R.id.sdvImage)
            sdvImage.setImageURI(imgs[i])
            // The lambda captures i, so each page sends its own index as KEY_CLICK_INDEX; for
            // example, the third image sends 2.
            sdvImage.setOnClickListener {
                //传递图片， 描述
                var intent = Intent(mActivity, ActivityShowPic::class.java)
                intent.putStringArrayListExtra("KEY_IMAGE_SRC", mImageList)
                intent.putStringArrayListExtra("KEY_IMAGE_ALT", mImageDesc)
                intent.putExtra("KEY_CLICK_INDEX", i)
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                    var pair = Pair.create<View, String>(viewContainer,"transition_name")
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        mActivity, pair)
                    mActivity.startActivity(intent, options.toBundle())
                }else{
                    ContextCompat.startActivity(mActivity,intent,null)
                }
            }
            mViewList.add(v)
        }

        // Descriptions are copied after the loop, but listeners read mImageDesc only when tapped,
        // so they always see the complete list.
        val descSize = imgDesc.size
        for (i in 0 until descSize) {
            mImageDesc.add(imgDesc[i])
        }
    }


    override fun isViewFromObject(view: View?, `object`: Any?): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mImageTitleList[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        container.removeView(`object` as View)
    }



    fun addFlag(img: String,title: String) {
        mImageList.add(img)
        mImageTitleList.add(title)
    }
}
