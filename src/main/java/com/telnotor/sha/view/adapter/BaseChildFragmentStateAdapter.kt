/*
 * Pages a ViewPager2 inside a parent fragment through a caller-supplied fragment list, and
 * clearFragments empties that same list and refreshes, leaving zero pages.
 */
package com.telnotor.sha.view.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseChildFragmentStateAdapter(fragment: Fragment, private val fragments: MutableList<Fragment>) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    fun clearFragments() {
        fragments.clear()
        notifyDataSetChanged()
    }
}
