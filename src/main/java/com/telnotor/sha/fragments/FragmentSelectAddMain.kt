/*
 * Shows an address picker as a tabbed pager whose pages depend on two boolean arguments.
 * newInstance stores the flags in the arguments bundle and onCreate reads them back. onAttach
 * requires the host to implement the listener, and onViewCreated then sets the host title and
 * fills the adapter. With a quotation, a quotation page comes first and the tab strip is shown;
 * without one, only the list page is added and the tabs are hidden.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telnotor.sha.R
import com.telnotor.sha.adapters.ViewPagerAdapter
import kotlinx.android.synthetic.main.fragment_select_add_main.*

class FragmentSelectAddMain: Fragment() {
    companion object {
        private const val ARG_IS_CLEAR_CUSTOMS = "ARG_IS_CLEAR_CUSTOMS"
        private const val ARG_HAS_QUOTATION = "ARG_HAS_QUOTATION"

        /**
         * Flags travel in the arguments bundle, so they survive the system recreating the
         * fragment.
         */
        fun newInstance(isClearCustoms: Boolean, hasQuotation: Boolean) =
                FragmentSelectAddMain().apply {
                    arguments = Bundle().apply {
                        putBoolean(ARG_IS_CLEAR_CUSTOMS, isClearCustoms)
                        putBoolean(ARG_HAS_QUOTATION, hasQuotation)
                    }
                }
    }

    private var mListener: OnFragmentInteractionListener? = null
    private var mIsClearCustoms = false
    private var mHasQuotation = false
    private lateinit var adapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there are no arguments, both flags stay false, which gives the single-list layout.
        arguments?.let {
            mIsClearCustoms = it.getBoolean(ARG_IS_CLEAR_CUSTOMS)
            mHasQuotation = it.getBoolean(ARG_HAS_QUOTATION)
            Log.e("onCreate mHasQuotation", "${mHasQuotation}")
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater!!.inflate(R.layout.fragment_select_add_main, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Failing here at attach time means the later mListener!! in onViewCreated cannot meet
        // null while the fragment is attached.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString()
                    + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListener!!.setActTitle(getString(R.string.second_payment_choose_address_title))

        adapter = ViewPagerAdapter(childFragmentManager)
        tab_viewpager.adapter = adapter
        // A limit of two keeps both possible child pages alive instead of rebuilding them on
        // swipe.
        tab_viewpager.offscreenPageLimit = 2
        tabanim_tabs.setupWithViewPager(tab_viewpager)

        // Tells the list page whether a quotation page sits beside it. For example, if
        // mHasQuotation is false, the pager holds one page and false is passed.
        var hasQuotationAddress = true
        if (mHasQuotation) {
            val fragment = FragmentSelectAddQuotation.newInstance()
            val title = getString(R.string.second_payment_address_quotation)
            adapter.addFrag(fragment, title)
            tabanim_tabs.visibility = View.VISIBLE
        } else {
            tabanim_tabs.visibility = View.GONE
            hasQuotationAddress = false
        }

        val fragment = FragmentSelectAddList.newInstance(hasQuotationAddress)
        val title = getString(R.string.second_payment_address_list)
        adapter.addFrag(fragment, title)

        // Pages are added after the adapter is set on the pager, so the pager must be told that
        // the page count changed.
        adapter.notifyDataSetChanged()
    }

    // The host activity implements this so the fragment can set its title.
    interface OnFragmentInteractionListener {
        fun setActTitle(title: String)
    }
}
