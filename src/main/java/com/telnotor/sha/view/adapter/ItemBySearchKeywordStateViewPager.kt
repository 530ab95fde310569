package com.telnotor.sha.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ItemBySearchKeywordStateViewPager(
    fragmentActivity: FragmentActivity,
    fragments: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments: List<Fragment> = fragments

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the supplied instance for each position; getFragment indexes the same list.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getFragment(position: Int): Fragment = fragments[position]
}
