/*
 * Hosts an address-selection screen whose pages live in a tabbed pager of child fragments.
 * newInstance stores two flags in the arguments, and onCreate reads them back. onAttach requires
 * the host to implement the listener, which onViewCreated then uses to set the title. The pager
 * always gets an address-list page, with a quotation page and visible tabs added in front only
 * when the quotation flag is set.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentSelectAddMainBinding
import com.telnotor.sha.view.adapter.ViewPagerAdapter
import timber.log.Timber

/**
 * 選擇地址的主程式(包含兩個子程式 : 地址清單,報價單)
 */
class FragmentSelectAddMain : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached;
     * onViewCreated dereferences it with !!.
     */
    private var mListener: OnFragmentInteractionListener? = null

    private var mIsClearCustoms = false
    private var mHasQuotation = false

    // ViewPager
    private lateinit var adapter: ViewPagerAdapter

    private lateinit var binding: FragmentSelectAddMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        // Without arguments both flags stay false, so only the list page is shown and the tabs are
        // hidden.
        arguments?.let { bundle ->
            mIsClearCustoms = bundle.getBoolean(ARG_IS_CLEAR_CUSTOMS, false)
            mHasQuotation = bundle.getBoolean(ARG_HAS_QUOTATION, false)

            Timber.d("mIsClearCustoms:, $mIsClearCustoms, mHasQuotation: $mHasQuotation")
        }

        // 加入此行,才會有menu
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentSelectAddMainBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Fails at attach time, before any view exists, if the host cannot receive the title
            // callback.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListener!!.setActTitle(getString(R.string.second_payment_choose_address_title))

        // 動態建立Viewpager
        adapter = ViewPagerAdapter(childFragmentManager)

        // 是否含有報價,若沒有的話,就不顯示
        var hasQuotationFragment = false

        binding.viewPager.adapter = adapter
        // Keeps up to two neighbouring pages alive, so with at most two pages neither is rebuilt
        // when switching tabs.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Insertion order sets tab order: hasQuotation=true gives [quotation, list] with tabs
        // shown; false gives only [list] with tabs gone.
        if (mHasQuotation) {
            adapter.addFrag(
                FragmentSelectAddQuotation.newInstance(),
                getString(R.string.second_payment_address_quotation)
            )
            binding.tabLayout.visibility = View.VISIBLE
            hasQuotationFragment = true
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        // The list page is told whether a quotation page sits beside it.
        adapter.addFrag(FragmentSelectAddList.newInstance(hasQuotationFragment), getString(R.string.second_payment_address_list))

        // Pages were added after the adapter was attached to the pager, so the pager must be
        // notified to pick them up.
        adapter.notifyDataSetChanged()

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    interface OnFragmentInteractionListener {
        fun setActTitle(title: String)
    }

    companion object {

        private const val ARG_IS_CLEAR_CUSTOMS = "ARG_IS_CLEAR_CUSTOMS"
        private const val ARG_HAS_QUOTATION = "ARG_HAS_QUOTATION"

        /**
         * Passing the flags through the arguments bundle lets them be read again in onCreate when
         * the fragment is recreated.
         */
        fun newInstance(isClearCustoms: Boolean, hasQuotation: Boolean): FragmentSelectAddMain {
            val fragment = FragmentSelectAddMain()
            val args = Bundle()
            args.putBoolean(ARG_IS_CLEAR_CUSTOMS, isClearCustoms)
            args.putBoolean(ARG_HAS_QUOTATION, hasQuotation)
            fragment.arguments = args
            return fragment
        }
    }
}
