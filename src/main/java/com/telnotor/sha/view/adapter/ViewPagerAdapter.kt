/*
 * Keeps pager fragments and their tab titles in two parallel lists, so the fragment and the title
 * at each index belong together. addFrag appends to both lists and clear empties both, and the
 * page count comes from the fragment list.
 */
package com.telnotor.sha.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager) {

    private val mFragmentList: MutableList<Fragment> = ArrayList()
    private val mFragmentTitleList: MutableList<String> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mFragmentTitleList[position]
    }

    fun addFrag(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    /**
     * Neither this method nor addFrag calls notifyDataSetChanged, so the caller has to call it
     * after changing the pages.
     */
    fun clear() {
        mFragmentList.clear()
        mFragmentTitleList.clear()
    }
}
