/*
 * Shows the user's coupons as a growing list fed by CouponViewModel. Scrolling passes the last
 * visible position and item count to the view model, and each couponEntity emission is appended to
 * the adapter. Pull-to-refresh and the error view's retry button both clear the adapter before
 * calling refreshData, so the refreshed pages start from an empty list. The loading, error and
 * no-data panels are switched by three LiveData observers. The adapter must exist before those
 * observers are registered, because they read it directly.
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
import com.telnotor.sha.databinding.FragmentCouponBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.CouponRecyclerViewAdapter
import com.telnotor.sha.viewmodel.CouponViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CouponFragment : BaseFragment() {

    private lateinit var binding: FragmentCouponBinding

    private val couponViewModel: CouponViewModel by viewModel()

    private lateinit var couponRecyclerViewAdapter: CouponRecyclerViewAdapter

    /**
     * On every scroll event, the reloadData extension supplies the last visible position and the
     * item count, and both are passed on to the view model's reloadData.
     */
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                couponViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        // The full-page loader shows only while the list is empty, so loading later pages never
        // hides items already shown. For example, loading true with 20 items gives GONE. A missing
        // adapter also gives GONE, because null is not equal to 0.
        binding.viewLoading.root.visibility = if (it == true && binding.recyclerView.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error text. This observer never hides the
     * error view; the next couponEntity emission does that.
     */
    private val failedMessageObserver = Observer<String?> {
        binding.viewError.also { viewError ->
            viewError.root.visibility = View.VISIBLE
            viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            viewError.btnDoRetry.setOnClickListener {
                // The adapter appends on every emission, so it is cleared first to keep refreshed
                // data from being added after the stale items.
                couponRecyclerViewAdapter.clear()
                couponViewModel.refreshData()
            }
        }
    }

    /**
     * Every emission hides the error view, even a null one. The no-data panel follows the
     * accumulated list, so a null arriving while the list is empty shows it.
     */
    private val couponEntityObserver = Observer<CouponEntity?> {
        binding.viewError.root.visibility = View.GONE
        it?.let {
            couponRecyclerViewAdapter.add(it.couponList)
        }

        binding.viewNoData.root.visibility = if (couponRecyclerViewAdapter.couponList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewLoading.also {
            ViewUtil.setPageLoading(it.simpleDraweeView)
        }

        binding.viewNoData.also {
            it.imgNoDataIcon.setImageResource(R.drawable.graph_ticket)
            it.tvNoDataMsg.text = getString(R.string.my_coupon_not_available_coupon)
        }

        binding.swipeRefreshLayout.also {
            it.setColorSchemeResources(R.color.colorPrimary)
            it.setOnRefreshListener {
                // The spinner is dismissed at once; after the clear below, isLoadingObserver shows
                // the full-page loader instead.
                it.isRefreshing = false
                couponRecyclerViewAdapter.clear()
                couponViewModel.refreshData()
            }
        }

        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.addOnScrollListener(onScrollListener)
            // The adapter is created here, ahead of the observer registration below, because all
            // three observers use this lateinit field.
            couponRecyclerViewAdapter = CouponRecyclerViewAdapter()
            it.adapter = couponRecyclerViewAdapter
        }

        couponViewModel.also {
            // The view model observes the fragment's own lifecycle, while its LiveData below is
            // tied to viewLifecycleOwner and detaches when the view is destroyed.
            lifecycle.addObserver(it)
            it.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            it.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            it.couponEntity.observe(viewLifecycleOwner, couponEntityObserver)
        }

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun retryClick() {}

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment CouponFragment.
         */
        fun newInstance(): CouponFragment {
            return CouponFragment()
        }
    }
}
