/*
 * Shows one review reward's details. onCreate reads a serialized ReviewRewardDetailData from the
 * launching intent. Only when it is present does onCreate register the view model as a lifecycle
 * observer, attach three LiveData observers and call init with the index and date range. The
 * loading observer toggles the loading overlay, and the failure observer shows the error view with
 * a retry button. The share reward observer hides the error view and fills the fields, giving each
 * of the three share platforms one field that joins its link with optional result and note lines.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShareRewardEntity
import com.telnotor.sha.databinding.ActivityReviewRewardDetailBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.ReviewRewardDetailViewModel
import java.io.Serializable
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ReviewRewardDetailActivity : BaseActivity() {
    /**
     * Intent payload; it must stay Serializable because onCreate reads it back with
     * BundleCompat.getSerializable under EXTRA_REVIEW_REWARD_DETAIL_DATA.
     */
    class ReviewRewardDetailData(
        val index: Int,
        val startDate: Date,
        val endDate: Date
    ) : Serializable {
        /**
         * Read only by the debug log in onCreate, which prints the received payload.
         */
        override fun toString(): String {
            return "index: $index, startDate: $startDate, endDate: $endDate"
        }
    }

    companion object {
        /**
         * Key the caller must use when putting the payload into the intent extras.
         */
        const val EXTRA_REVIEW_REWARD_DETAIL_DATA = "EXTRA_REVIEW_REWARD_DETAIL_DATA"
    }

    /**
     * The observers below use binding, so they must not run before onCreate assigns it; they are
     * attached only after inflation.
     */
    private lateinit var binding: ActivityReviewRewardDetailBinding

    private val reviewRewardDetailViewModel by viewModel<ReviewRewardDetailViewModel>()
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the common system error string. The error view stays visible
     * until a later share reward hides it, and each failure replaces the previous retry listener.
     */
    private val failedMessageObserver = Observer<String> {
        binding.viewError.apply {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                reviewRewardDetailViewModel.retry()
            }
        }
    }

    /**
     * Null and empty parts add nothing. For link "L", result "R" and null notes, the field shows
     * "L", a newline, then the result template filled with "R".
     */
    private val shareRewardObserver = Observer<ShareRewardEntity.ShareReward> {
        binding.viewError.let {
            it.root.visibility = View.GONE
        }
        binding.textViewName.text = it.title
        binding.textViewSubmitDate.text = it.shareDate
        binding.textViewReviewDate.text = it.chkDate

        // When shareData is null, every field set below becomes empty text.
        val shipOrder = it.shareData?.shipOrder ?: ""
        binding.editTextShipOrder.setText(shipOrder)

        val douyinShareLink = it.shareData?.douyin?.shareLink ?: ""
        // An empty result is returned as is, so it adds no blank line; a null result becomes ""
        // through the elvis operator.
        val douyinResult =
            it.shareData?.douyin?.result?.let { r ->
                if (r.isEmpty()) {
                    r
                } else {
                    "\n" + String.format(getString(R.string.review_reward_detail_result), r)
                }
            } ?: ""
        val douyinResultNotes =
            it.shareData?.douyin?.resultNotes?.let { rn ->
                if (rn.isEmpty()) {
                    rn
                } else {
                    "\n" + String.format(getString(R.string.review_reward_detail_result_note), rn)
                }
            } ?: ""
        binding.editTextDouyinShareLink.setText(
            douyinShareLink + douyinResult + douyinResultNotes
        )

        val xhsShareLink = it.shareData?.xhs?.shareLink ?: ""
        val xhsResult =
            it.shareData?.xhs?.result?.let { r ->
                if (r.isEmpty()) {
                    r
                } else {
                    "\n" + String.format(getString(R.string.review_reward_detail_result), r)
                }
            } ?: ""
        val xhsResultNotes =
            it.shareData?.xhs?.resultNotes?.let { rn ->
                if (rn.isEmpty()) {
                    rn
                } else {
                    "\n" + String.format(getString(R.string.review_reward_detail_result_note), rn)
                }
            } ?: ""
        binding.editTextXhsShareLink.setText(xhsShareLink + xhsResult + xhsResultNotes)

        val biliShareLink = it.shareData?.bili?.shareLink ?: ""
        val biliResult =
            it.shareData?.bili?.result?.let { r ->
                if (r.isEmpty()) {
                    r
                } else {
                    "\n" + String.format(getString(R.string.review_reward_detail_result), r)
                }
            } ?: ""
        val biliResultNotes =
            it.shareData?.bili?.resultNotes?.let { rn ->
                if (rn.isEmpty()) {
                    rn
                } else {
                    "\n" + String.format(getString(R.string.review_reward_detail_result_note), rn)
                }
            } ?: ""
        binding.editTextBiliShareLink.setText(biliShareLink + biliResult + biliResultNotes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        binding = ActivityReviewRewardDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // Clears the title before the toolbar becomes the action bar, so the bar shows no title
        // text.
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }

        // Missing extras, or a missing or wrong-typed payload, leave reviewRewardDetailData null.
        // The screen then only shows its inflated layout, and the view model is never initialised.
        val extras = intent.extras
        val reviewRewardDetailData: ReviewRewardDetailData? =
            if (extras != null) {
                BundleCompat.getSerializable(
                    extras,
                    EXTRA_REVIEW_REWARD_DETAIL_DATA,
                    ReviewRewardDetailData::class.java
                )
            } else {
                Timber.w("bundle is null.")
                null
            }
        Timber.d("reviewRewardDetailData: $reviewRewardDetailData")

        reviewRewardDetailData?.let {
            // The view model receives this activity's lifecycle events only when a payload exists.
            lifecycle.addObserver(reviewRewardDetailViewModel)

            reviewRewardDetailViewModel.isLoading.observe(this, isLoadingObserver)
            reviewRewardDetailViewModel.failedMessage.observe(this, failedMessageObserver)
            reviewRewardDetailViewModel.shareReward.observe(this, shareRewardObserver)

            // Starts loading for the given index and start and end dates; results arrive through
            // the observers attached above.
            reviewRewardDetailViewModel.init(
                it.index,
                it.startDate,
                it.endDate
            )
        }
            ?: run {
                Timber.w("reviewRewardDetailData is null.")
            }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
