/*
 * Pages through a fixed array of drawable resources for the Alipay guide, with one
 * item_alipay_guide page per entry. instantiateItem inflates a page, adds it to the container and
 * returns that same view as the page object. destroyItem later receives that view and removes it.
 */
package com.telnotor.sha.view.adapter

import android.content.Context
import androidx.viewpager.widget.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.telnotor.sha.R

/**
 * 支付宝引导页 PagerAdapter
 */
class AliPayGuidePagerAdapter(internal var context: Context, private val images : IntArray): PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Matching is by identity with the view instantiateItem returned.
        return view === obj
    }

    override fun getCount(): Int {
        // The page count equals the array length, so an empty array yields no pages.
        return images.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because addView below attaches the page explicitly.
        val itemView = layoutInflater!!.inflate(R.layout.item_alipay_guide, container, false)
        val imageView : ImageView = itemView.findViewById(R.id.imageView)
        imageView.setImageResource(images[position])
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast only succeeds while the root of item_alipay_guide is a LinearLayout.
        container.removeView(obj as LinearLayout)
    }
}
