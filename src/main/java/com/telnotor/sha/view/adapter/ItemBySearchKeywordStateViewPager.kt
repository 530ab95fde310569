/*
 * A ViewPager2 adapter over a fixed list of fragments, with getFragment returning the fragment the
 * pager actually holds at a position.
 */
package com.telnotor.sha.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ItemBySearchKeywordStateViewPager(
    fragmentActivity: FragmentActivity,
    fragments: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments: List<Fragment> = fragments
    private val fragmentManager = fragmentActivity.supportFragmentManager

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the supplied instance for each position; getFragment prefers the fragment the pager holds.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
     * position, so position 1 looks up "f1".
     */
    fun getFragment(position: Int): Fragment =
        fragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]
}
