/*
 * A fragment with tabs over a ViewPager that holds two child pages, normal and special, and opens
 * on the one chosen by the flag passed to newInstance. The flag is read from the arguments in
 * onCreate, and the pages are built in onViewCreated after the binding exists. The host context
 * must implement OnFragmentInteractionListener, or onAttach throws. The listener is kept only
 * between attach and detach.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentAccUpgradeBinding
import com.telnotor.sha.view.adapter.ViewPagerAdapter
import timber.log.Timber

class FragmentAccUpgrade : Fragment() {
    private var mListener: OnFragmentInteractionListener? = null

    private lateinit var binding: FragmentAccUpgradeBinding
    private lateinit var adapter: ViewPagerAdapter

    /**
     * Defaults to false, so a fragment created without arguments opens on the special page at
     * index 1.
     */
    private var mIsToNormal: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        arguments?.let {
            mIsToNormal = it.getBoolean(ARG_IS_TO_NORMAL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccUpgradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        adapter = ViewPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        // Tabs are linked before the pages are added, and the notifyDataSetChanged call below
        // makes the TabLayout rebuild its tabs with both page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        adapter.addFrag(FragmentAccUpgradeNormal.newInstance(), getString(R.string.mem_deposit_normal))
        adapter.addFrag(FragmentAccUpgradeSpecial.newInstance(), getString(R.string.mem_deposit_special))
        adapter.notifyDataSetChanged()
        // Index 0 is the normal page and 1 is the special page, matching the order in which they
        // were added.
        if (mIsToNormal) {
            binding.viewPager.currentItem = 0
        } else {
            binding.viewPager.currentItem = 1
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the interface fails fast here with a RuntimeException.
        mListener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the fragment keeps no reference to the host.
        mListener = null
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * An empty interface, checked only in onAttach.
     */
    interface OnFragmentInteractionListener

    companion object {
        private const val ARG_IS_TO_NORMAL = "isToNormal"

        /**
         * The flag goes into the arguments Bundle, so it is restored when the framework recreates
         * the fragment.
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
