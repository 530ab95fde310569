/*
 * Hosts two tabs in a ViewPager: the member Q&A page and the per-item Q&A list. onViewCreated
 * builds a ViewPagerAdapter on the child fragment manager, links the tab layout, then adds both
 * pages and notifies the adapter. onAttach requires the host to implement the empty
 * OnFragmentInteractionListener interface.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentItemDetailQnaMainBinding
import com.telnotor.sha.view.adapter.ViewPagerAdapter

import timber.log.Timber

class FragmentItemDetailQNAMain : Fragment() {

    private lateinit var binding: FragmentItemDetailQnaMainBinding

    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentItemDetailQnaMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child fragment manager nests the page fragments within this fragment's lifecycle.
        val adapter = ViewPagerAdapter(childFragmentManager)

        binding.viewPager.adapter = adapter
        // The limit of 3 exceeds the two pages, so both stay alive and switching tabs does not
        // recreate the by-item page or re-send its request.
        binding.viewPager.offscreenPageLimit = 3
        // The tabs are linked before the pages are added; the notifyDataSetChanged call below
        // updates them with the page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        adapter.addFrag(FragmentItemDetailQAndAMember.newInstance(), getString(R.string.ask_for_user_title))
        // This page's onAttach receives the host activity's context, so the activity, not this
        // fragment, must implement FragmentItemDetailQNAByItem.OnFragmentInteractionListener.
        adapter.addFrag(FragmentItemDetailQNAByItem.newInstance(), getString(R.string.ask_for_user_all))
        adapter.notifyDataSetChanged()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()

    }

    /**
     * Has no members and is only checked in onAttach.
     */
    interface OnFragmentInteractionListener

    companion object {
        fun newInstance(): FragmentItemDetailQNAMain {
            return FragmentItemDetailQNAMain()
        }
    }
}
