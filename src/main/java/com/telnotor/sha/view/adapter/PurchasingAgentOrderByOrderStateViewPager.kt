/*
 * Gives ViewPager2 one order-list fragment for each PurchasingAgentOrderType value, in the order
 * the constants are declared.
 */
package com.telnotor.sha.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telnotor.sha.view.activity.PurchasingAgentOrderActivity
import com.telnotor.sha.view.fragment.PurchasingAgentOrderByOrderStateFragment

class PurchasingAgentOrderByOrderStateViewPager(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity)
{
    override fun createFragment(position: Int): Fragment
    {
        return PurchasingAgentOrderByOrderStateFragment.newInstance(PurchasingAgentOrderActivity.PurchasingAgentOrderType.values()[position])
    }

    override fun getItemCount(): Int
    {
        // The page count equals the number of enum constants, so createFragment always indexes a
        // valid value, and adding or reordering constants changes the pages.
        return PurchasingAgentOrderActivity.PurchasingAgentOrderType.values().size
    }
}
