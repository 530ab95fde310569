/*
 * Shows a list of red-envelope coupons that a view model loads page by page. LiveData from the
 * view model drives three observers: one toggles the loading overlay, one shows the error overlay
 * with a retry button, and one appends coupons to the adapter and toggles the no-data view.
 * Scrolling forwards list position data to the view model to request more items. Pull-to-refresh
 * and retry both clear the adapter before calling refreshData, so a refresh starts from an empty
 * list.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.CouponEntity
import com.telnotor.sha.databinding.FragmentRedEnvelopeBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.CouponRecyclerViewAdapter
import com.telnotor.sha.viewmodel.RedEnvelopViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class RedEnvelopeFragment : BaseFragment() {

    private lateinit var binding: FragmentRedEnvelopeBinding
    private lateinit var couponRecyclerViewAdapter: CouponRecyclerViewAdapter
    private val redEnvelopViewModel: RedEnvelopViewModel by viewModel()

    override fun retryClick() {

    }

    /**
     * RecyclerView 滑动监听
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // On each scroll callback, the extension supplies the last visible position and the
            // item count, and both are passed on to the view model's reloadData.
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                redEnvelopViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }


    /**
     * 数据讀取中
     */
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility =
            if (it) {
                // The spinner appears only while the list is empty. If ten coupons are already
                // shown, loading another page leaves the overlay GONE and the existing items
                // visible.
                if (binding.recyclerView.adapter?.itemCount == 0) View.VISIBLE
                else View.GONE
            } else View.GONE
    }


    /**
     * 錯誤訊息，點擊重試時重新讀取
     */
    private val failedMessageObserver = Observer<String?> {
        binding.viewError.run {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            // The retry listener is replaced each time a failure message arrives.
            btnDoRetry.setOnClickListener {
                couponRecyclerViewAdapter.clear()
                redEnvelopViewModel.refreshData()
            }
        }
    }


    /**
     * 取得紅包資料
     */
    private val couponEntityObserver = Observer<CouponEntity?> {
        // Every emission hides the error overlay, even a null one. A null entity adds nothing but
        // still re-checks the no-data view.
        binding.viewError.root.visibility = View.GONE

        it?.let { couponEntity ->
            couponRecyclerViewAdapter.add(couponEntity.couponList)
        }

        // This checks the adapter's accumulated list, not the latest page. An empty page after
        // earlier pages leaves the no-data view hidden.
        binding.viewNoData.root.visibility =
            if (couponRecyclerViewAdapter.couponList.isEmpty()) View.VISIBLE else View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRedEnvelopeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Loading 讀取動畫
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        binding.viewNoData.run {
            imgNoDataIcon.setImageResource(R.drawable.graph_red)
            tvNoDataMsg.text = getString(R.string.my_coupon_not_available_red_envelope)
        }

        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The swipe spinner stops at once, and the isLoading overlay reports progress
                // instead.
                isRefreshing = false
                couponRecyclerViewAdapter.clear()
                redEnvelopViewModel.refreshData()
            }
        }

        binding.recyclerView.run {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addOnScrollListener(onScrollListener)
            // The adapter is created here, before the observers below are registered, because they
            // use this lateinit field.
            couponRecyclerViewAdapter = CouponRecyclerViewAdapter()
            adapter = couponRecyclerViewAdapter
        }

        // The view model observes the fragment's own lifecycle. The LiveData observers are bound
        // to viewLifecycleOwner, so they detach when the view is destroyed.
        lifecycle.addObserver(redEnvelopViewModel)
        redEnvelopViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        redEnvelopViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
        redEnvelopViewModel.couponEntity.observe(viewLifecycleOwner, couponEntityObserver)
    }


    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }


    companion object {

        fun newInstance() = RedEnvelopeFragment()
    }
}
