/*
 * Shows a tab bar over a pager with two deposit pages. In onViewCreated, a ViewPagerAdapter built
 * on the child fragment manager is attached to the pager, and the tab layout is linked to it. The
 * two pages are then added with their titles, and the adapter is notified so the tabs appear. The
 * host activity must implement the empty listener interface.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telnotor.sha.R
import com.telnotor.sha.view.adapter.ViewPagerAdapter

class FragmentDeposit : Fragment() {

    companion object {
        fun newInstance() = FragmentDeposit()
    }

    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var adapter: ViewPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_deposit, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The child fragment manager ties the nested pages to this fragment's lifecycle.
        adapter = ViewPagerAdapter(childFragmentManager)
        this.view!!.findViewById<ViewPager>(R.id.tab_viewpager).adapter = adapter
        this.view!!.findViewById<TabLayout>(R.id.tabanim_tabs)
            .setupWithViewPager(this.view!!.findViewById(R.id.tab_viewpager))

        // The order of these addFrag calls sets the tab order.
        adapter.addFrag(
            FragmentDepositTaoBao.newInstance(),
            getString(R.string.common_taobao)
        )
        adapter.addFrag(
            FragmentDepositAliPay.newInstance(),
            getString(R.string.common_alipay)
        )

        // Needed because the pages are added after setupWithViewPager; without it the pager and
        // tabs keep the empty page count.
        adapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejects any host that does not implement the listener, at attach time.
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

    interface OnFragmentInteractionListener
}
