/*
 * Shows the account upgrade screen as two swipeable tabs, normal and special, and opens it on the
 * tab chosen by the caller. onCreate reads the isToNormal flag from the arguments. onViewCreated
 * builds a ViewPagerAdapter on the child fragment manager and links it to the TabLayout. It then
 * adds the two pages in a fixed order and selects page 0 or 1 from the flag. The host activity
 * must implement the marker listener interface, or attaching throws.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telnotor.sha.R
import com.telnotor.sha.adapters.ViewPagerAdapter

class FragmentAccUpgrade : Fragment() {
    /**
     * Defaults to false when no arguments are set, so the special tab is then opened.
     */
    private var mIsToNormal: Boolean = false
    private lateinit var adapter: ViewPagerAdapter
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mIsToNormal = it.getBoolean(ARG_IS_TO_NORMAL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_acc_upgrade, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = ViewPagerAdapter(childFragmentManager)

        this.view!!.findViewById<ViewPager>(R.id.tab_viewpager).adapter = adapter
        // The tabs are linked before the pages are added, and the adapter change notification then
        // fills in the tab titles.
        this.view!!.findViewById<TabLayout>(R.id.tabanim_tabs).setupWithViewPager(this.view!!.findViewById<ViewPager>(R.id.tab_viewpager))

        // The order of these calls fixes the indices: normal is page 0 and special is page 1.
        adapter.addFrag(FragmentAccUpgradeNormal.newInstance(), getString(R.string.mem_deposit_normal))
        adapter.addFrag(FragmentAccUpgradeSpecial.newInstance(), getString(R.string.mem_deposit_special))
        adapter.notifyDataSetChanged()

        // For example, newInstance(true) opens page 0 (normal) and newInstance(false) opens page 1
        // (special).
        if (mIsToNormal){
            this.view!!.findViewById<ViewPager>(R.id.tab_viewpager).currentItem = 0
        } else {
            this.view!!.findViewById<ViewPager>(R.id.tab_viewpager).currentItem = 1
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Any host that does not implement the interface makes attaching fail at once.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    interface OnFragmentInteractionListener

    companion object {
        private const val ARG_IS_TO_NORMAL = "isToNormal"

        /**
         * Stores the flag in the arguments so it can be read again in onCreate.
         */
        fun newInstance(isToNormal: Boolean): FragmentAccUpgrade {
            val fragment = FragmentAccUpgrade()
            val args = Bundle()
            args.putBoolean(ARG_IS_TO_NORMAL, isToNormal)
            fragment.arguments = args
            return fragment
        }
    }
}
