/*
 * Shows a list of review reward records taken from ReviewRewardRecordViewModel, which is added as
 * a lifecycle observer and whose loading, failure and data LiveData drive the loading overlay, the
 * error view, the no-data view and the RecyclerView. Both the swipe-to-refresh gesture and the
 * error view's retry button call the view model's retry(). Tapping a row opens
 * ReviewRewardDetailActivity with the row position and the view model's current start and end
 * dates.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShareRewardEntity
import com.telnotor.sha.databinding.ActivityReviewRewardRecordBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ReviewRewardRecordRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ReviewRewardRecordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ReviewRewardRecordActivity : BaseActivity() {
    private val reviewRewardRecordViewModel: ReviewRewardRecordViewModel by viewModel()
    private lateinit var binding: ActivityReviewRewardRecordBinding

    /**
     * The tapped ShareReward is only logged; the detail screen gets the row position plus the view
     * model's startDate and endDate, so it works from the same date range the list was built from.
     */
    private val onItemListener =
        object : ReviewRewardRecordRecyclerViewAdapter.OnItemListener {
            override fun onItemClick(position: Int, shareReward: ShareRewardEntity.ShareReward) {
                Timber.d("position: $position, shareReward: $shareReward")
                val intent = Intent(
                    this@ReviewRewardRecordActivity,
                    ReviewRewardDetailActivity::class.java,
                )
                val startDate = reviewRewardRecordViewModel.startDate
                val endDate = reviewRewardRecordViewModel.endDate
                intent.putExtra(
                    "EXTRA_REVIEW_REWARD_DETAIL_DATA",
                    ReviewRewardDetailActivity.ReviewRewardDetailData(
                        position,
                        startDate,
                        endDate,
                    ),
                )
                startActivity(intent)
            }
        }

    private val isLoadingObserver =
        Observer<Boolean> { isLoading ->
            binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

    private val failedMessageObserver =
        Observer<String> { failedMessage ->
            binding.viewError.root.visibility = View.VISIBLE
            // Falls back to the common system error text when the delivered message is null.
            binding.viewError.tvErrorMsg.text =
                failedMessage ?: getString(R.string.common_system_err)
            // The retry listener is set again on each failure, replacing the previous one.
            binding.viewError.btnDoRetry.setOnClickListener {
                reviewRewardRecordViewModel.retry()
            }
        }

    /**
     * Each delivered entity hides the error view; a non-empty list gets a fresh layout manager and
     * adapter every time, so a retry replaces the whole list.
     */
    private val shareRewardEntityObserver =
        Observer<ShareRewardEntity> {
            binding.viewError.root.visibility = View.GONE
            if (it.getShareRewardList().isNotEmpty()) {
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = ReviewRewardRecordRecyclerViewAdapter(it.getShareRewardList(), onItemListener)
                }
                binding.viewNoData.root.visibility = View.GONE
            } else {
                // An empty list only shows the no-data placeholder and leaves the RecyclerView
                // untouched.
                binding.viewNoData.root.visibility = View.VISIBLE
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityReviewRewardRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }
        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The refresh spinner is cleared at once, so progress shows only through the
                // viewLoading overlay driven by isLoading.
                isRefreshing = false
                reviewRewardRecordViewModel.retry()
            }
        }
        // Registered before the LiveData observers so the view model receives this activity's
        // lifecycle events; the observers are tied to this activity and stop delivering once it is
        // destroyed.
        lifecycle.addObserver(reviewRewardRecordViewModel)
        reviewRewardRecordViewModel.run {
            isLoading.observe(this@ReviewRewardRecordActivity, isLoadingObserver)
            failedMessage.observe(this@ReviewRewardRecordActivity, failedMessageObserver)
            shareRewardEntity.observe(this@ReviewRewardRecordActivity, shareRewardEntityObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
