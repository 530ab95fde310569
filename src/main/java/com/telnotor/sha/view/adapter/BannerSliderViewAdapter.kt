/*
 * For each page, bindData picks its banner, loads the picture with Glide while a progress spinner
 * shows, and sets up the tap.
 */
package com.telnotor.sha.view.adapter

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityAppIndex
import com.telnotor.sha.databinding.ItemBannerBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ShowWebActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Pages of the home top banner. Every page is handed the whole banner list, and page N shows
 * banner N; a tap opens the banner's link in the web page screen.
 */
class BannerSliderViewAdapter : BaseBannerAdapter<List<EntityAppIndex.TopBanner>>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner

    override fun bindData(
        holder: BaseViewHolder<List<EntityAppIndex.TopBanner>>,
        data: List<EntityAppIndex.TopBanner>,
        position: Int,
        pageSize: Int
    ) {
        // A position past the end of the list binds nothing.
        val banner = data.getOrNull(position) ?: return
        val binding = ItemBannerBinding.bind(holder.itemView)

        // The spinner is shown on every bind and hidden by either listener callback below.
        binding.progressBar.visibility = View.VISIBLE
        // A failed load shows the no_image picture.
        Glide.with(binding.root.context)
            .load(banner.image_url)
            .error(R.drawable.no_image)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.progressBar.visibility = View.GONE
                    // Returning false lets Glide go on to put the error picture into the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.progressBar.visibility = View.GONE
                    // False lets Glide set the loaded picture itself.
                    return false
                }
            })
            .into(binding.imageView)

        binding.root.setOnClickListener {
            // A banner with an empty link does nothing on tap.
            if (banner.link_url.isNotEmpty()) {
                val bundle = Bundle()
                // The web screen gets an empty title and the banner's link.
                bundle.putString("ACTIVITY_KEY_TITLE", "")
                bundle.putString("ACTIVITY_KEY_URL", banner.link_url)
                // ToolsUtil.ChangeActivity opens ShowWebActivity with this bundle, from the tapped
                // view's context.
                ToolsUtil.ChangeActivity(it.context, ShowWebActivity::class.java, bundle)
            }
        }
    }
}
