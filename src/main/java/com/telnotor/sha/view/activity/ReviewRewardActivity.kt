/*
 * Shows a share-reward image in a zoomable view with one action button whose label, enabled state
 * and target depend on the reward state from ReviewRewardViewModel. When an entity arrives, the
 * error panel is hidden, the image loads at its original size and the button is updated. A failure
 * shows the error panel with a retry button. On click, the state is read again from the view
 * model: SUBMIT, EDIT and REVIEW open ReviewRewardContextActivity, and REVIEW_FINISHED opens
 * ReviewRewardRecordActivity.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.github.panpf.sketch.loadImage
import com.github.panpf.sketch.request.error
import com.github.panpf.sketch.util.Size
import com.github.panpf.zoomimage.zoom.ReadMode
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShareRewardInfoEntity
import com.telnotor.sha.databinding.ActivityReviewRewardBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.ReviewRewardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ReviewRewardActivity : BaseActivity() {
    private lateinit var binding: ActivityReviewRewardBinding
    private val reviewRewardViewModel: ReviewRewardViewModel by viewModel()
    /**
     * This shared listener acts only on buttonReview. Clicks from any other view return without
     * effect.
     */
    private val onClickListener = View.OnClickListener {
        when(it) {
            binding.buttonReview -> {
                // If no entity has loaded yet, the click only logs a warning.
                val shareRewardInfoState = reviewRewardViewModel.shareRewardInfoEntity
                    .value?.shareRewardInfoState ?: run {
                        Timber.w("shareRewardInfoEntity is null.")
                        return@OnClickListener
                    }
                when(shareRewardInfoState) {
                    ShareRewardInfoEntity.ShareRewardInfoState.SUBMIT,
                    ShareRewardInfoEntity.ShareRewardInfoState.EDIT,
                    ShareRewardInfoEntity.ShareRewardInfoState.REVIEW ->
                        startActivity(Intent(it.context, ReviewRewardContextActivity::class.java))
                    ShareRewardInfoEntity.ShareRewardInfoState.REVIEW_FINISHED -> {
                        startActivity(Intent(it.context, ReviewRewardRecordActivity::class.java))
                    }
                    else -> {
                        Timber.w("Not define action. shareRewardInfoState: $shareRewardInfoState")
                    }
                }
            }
            else -> return@OnClickListener
        }
    }
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.isVisible = it
    }
    /**
     * Each failure shows the error panel and sets the retry listener again, replacing the earlier
     * one. The panel stays visible until a new entity arrives and hides it.
     */
    private val failedMessageObserver = Observer<String?> {
        binding.viewError.root.isVisible = true
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        binding.viewError.btnDoRetry.setOnClickListener { reviewRewardViewModel.retry() }
    }
    /**
     * Hiding the error panel first means a successful retry clears the earlier error.
     */
    private val shareRewardInfoEntityObserver = Observer<ShareRewardInfoEntity> {
        binding.viewError.root.isVisible = false
        // Sets the zoomable read mode to Default before the new image loads.
        binding.sketchZoomImageView.zoomable.readModeState.value = ReadMode.Default
        binding.sketchZoomImageView.loadImage(it.imageUrl) {
            // Size.Origin loads the image at its original size, so zooming works on the full
            // resolution and not a view-sized copy.
            size(Size.Origin)
            // A failed load shows the no_image drawable instead of leaving the view blank.
            error(R.drawable.no_image)
            crossfade()
        }

        with(binding.buttonReview) {
            text = getString(it.shareRewardInfoState.stringResource)
            // Only EVENT_ENDS disables the button. The when has no else branch, so adding a new
            // state fails to compile until it is handled here.
            isEnabled = when(it.shareRewardInfoState) {
                ShareRewardInfoEntity.ShareRewardInfoState.SUBMIT,
                ShareRewardInfoEntity.ShareRewardInfoState.EDIT,
                ShareRewardInfoEntity.ShareRewardInfoState.REVIEW,
                ShareRewardInfoEntity.ShareRewardInfoState.REVIEW_FINISHED -> true
                ShareRewardInfoEntity.ShareRewardInfoState.EVENT_ENDS -> false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityReviewRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }

        binding.buttonReview.setOnClickListener(onClickListener)

        // The view model receives this activity's lifecycle events alongside the LiveData observed
        // below.
        lifecycle.addObserver(reviewRewardViewModel)
        reviewRewardViewModel.isLoading.observe(this, isLoadingObserver)
        reviewRewardViewModel.failedMessage.observe(this, failedMessageObserver)
        reviewRewardViewModel.shareRewardInfoEntity.observe(this, shareRewardInfoEntityObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
