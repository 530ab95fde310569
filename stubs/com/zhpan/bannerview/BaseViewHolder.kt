package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for BannerViewPager's page holder (the library is not served by any registry): holds one
 * banner page's view.
 */
open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
