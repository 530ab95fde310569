/*
 * Shows one share-reward entry and lets the user submit or edit a shipping order number plus three
 * share links. onCreate inflates the binding, sets up the toolbar and button, and subscribes four
 * observers to the view model's LiveData. The entity observer fills the form and uses the entry's
 * state to decide whether it is editable. A click reads the form back and calls submit, and the
 * apply-state observer either toasts and closes the screen or toasts the error. Every observer and
 * the listener touch binding, so the binding must be inflated before they are registered, as
 * onCreate does.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShareRewardInfoEntity
import com.telnotor.sha.databinding.ActivityReviewRewardContextBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.ReviewRewardContextViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ReviewRewardContextActivity : BaseActivity() {
    private lateinit var binding: ActivityReviewRewardContextBinding

    private val reviewRewardContextViewModel by viewModel<ReviewRewardContextViewModel>()

    /**
     * Only buttonReview is handled. Submission is skipped with a warning until the view model has
     * published an entity.
     */
    private val onClickListener = View.OnClickListener {
        if (it == binding.buttonReview) {
            if (reviewRewardContextViewModel.shareRewardInfoEntity.value != null) {
                // The ship order field only ever holds the order number, so trimming is enough.
                val shipOrder = binding.editTextShipOrder.text.toString().trim()
                // The entity observer appends result and note lines after each link, so only the
                // first line is sent. For example, "L\nResult: ok" becomes "L". Text without a
                // newline is kept whole.
                val douyinShareLink = binding.editTextDouyinShareLink.text.toString().substringBefore("\n").trim()
                val xhsShareLink = binding.editTextXhsShareLink.text.toString().substringBefore("\n").trim()
                val biliShareLink = binding.editTextBiliShareLink.text.toString().substringBefore("\n").trim()
                reviewRewardContextViewModel.submit(
                    shipOrder,
                    douyinShareLink,
                    xhsShareLink,
                    biliShareLink,
                )
            } else {
                Timber.w("shareRewardInfoEntity is null.")
            }
        }
    }

    /**
     * Shows the loading overlay while true and removes it from layout while false.
     */
    private val isLoadingObserver = Observer<Boolean> {
        if (it) {
            binding.viewLoading.root.visibility = View.VISIBLE
        } else {
            binding.viewLoading.root.visibility = View.GONE
        }
    }

    /**
     * A null message falls back to the generic system error text. Each emission replaces the retry
     * listener. The error view is not hidden here; a later entity emission hides it.
     */
    private val failedMessageObserver = Observer<String> {
        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        binding.viewError.btnDoRetry.setOnClickListener {
            reviewRewardContextViewModel.retry()
        }
    }

    private val shareRewardInfoEntityObserver =
        Observer<ShareRewardInfoEntity> {
            // A successful load, such as one after a retry, clears any error shown by
            // failedMessageObserver.
            binding.viewError.root.visibility = View.GONE
            binding.textViewName.text = it.title
            // Both date lines use the same range format resource, filled with a start date and an
            // end date.
            binding.textViewSubmitDate.text =
                String.format(
                    getString(R.string.review_reward_content_date_range_format),
                    it.shareStartDate,
                    it.shareEndDate,
                )
            binding.textViewReviewDate.text =
                String.format(
                    getString(R.string.review_reward_content_date_range_format),
                    it.chkStartDate,
                    it.chkEndDate,
                )

            // A missing shareData leaves every field empty instead of showing the text "null".
            binding.editTextShipOrder.setText(it.shareData?.shipOrder ?: "")
            val douyinShareLink = it.shareData?.douyin?.shareLink ?: ""
            // A result is appended on its own line only when it is non-empty, and null or empty
            // gives "". For example, link "L", result "R" and empty notes give "L" plus a newline
            // plus the formatted R.
            val douyinResult =
                it.shareData?.douyin?.result?.let {
                    if (it.isNotEmpty()) {
                        "\n" + String.format(getString(R.string.review_reward_detail_result), it)
                    } else {
                        ""
                    }
                } ?: ""
            val douyinResultNotes =
                it.shareData?.douyin?.resultNotes?.let {
                    if (it.isNotEmpty()) {
                        "\n" + String.format(getString(R.string.review_reward_detail_result_note), it)
                    } else {
                        ""
                    }
                } ?: ""
            // The combined text is what the click listener later cuts at the first newline.
            binding.editTextDouyinShareLink.setText("$douyinShareLink$douyinResult$douyinResultNotes")

            val xhsShareLink = it.shareData?.xhs?.shareLink ?: ""
            val xhsResult =
                it.shareData?.xhs?.result?.let {
                    if (it.isNotEmpty()) {
                        "\n" + String.format(getString(R.string.review_reward_detail_result), it)
                    } else {
                        ""
                    }
                } ?: ""
            val xhsResultNotes =
                it.shareData?.xhs?.resultNotes?.let {
                    if (it.isNotEmpty()) {
                        "\n" + String.format(getString(R.string.review_reward_detail_result_note), it)
                    } else {
                        ""
                    }
                } ?: ""
            binding.editTextXhsShareLink.setText("$xhsShareLink$xhsResult$xhsResultNotes")

            val biliShareLink = it.shareData?.bili?.shareLink ?: ""
            val biliResult =
                it.shareData?.bili?.result?.let {
                    if (it.isNotEmpty()) {
                        "\n" + String.format(getString(R.string.review_reward_detail_result), it)
                    } else {
                        ""
                    }
                } ?: ""
            val biliResultNotes =
                it.shareData?.bili?.resultNotes?.let {
                    if (it.isNotEmpty()) {
                        "\n" + String.format(getString(R.string.review_reward_detail_result_note), it)
                    } else {
                        ""
                    }
                } ?: ""
            binding.editTextBiliShareLink.setText("$biliShareLink$biliResult$biliResultNotes")

            // Every field and control is locked first, so each state starts from a read-only form.
            // Without this, fields enabled by an earlier SUBMIT emission would stay editable after
            // a REVIEW emission.
            binding.editTextShipOrder.isEnabled = false
            binding.editTextDouyinShareLink.isEnabled = false
            binding.editTextXhsShareLink.isEnabled = false
            binding.editTextBiliShareLink.isEnabled = false
            binding.buttonReview.visibility = View.GONE
            binding.textViewReviewDescription.visibility = View.GONE
            // SUBMIT and EDIT unlock the form and show the button. REVIEW only shows the
            // description. Any other state is logged and stays read-only.
            when (it.shareRewardInfoState) {
                ShareRewardInfoEntity.ShareRewardInfoState.SUBMIT,
                ShareRewardInfoEntity.ShareRewardInfoState.EDIT,
                -> {
                    binding.editTextShipOrder.isEnabled = true
                    binding.editTextDouyinShareLink.isEnabled = true
                    binding.editTextXhsShareLink.isEnabled = true
                    binding.editTextBiliShareLink.isEnabled = true
                    binding.buttonReview.visibility = View.VISIBLE
                }
                ShareRewardInfoEntity.ShareRewardInfoState.REVIEW -> {
                    binding.textViewReviewDescription.visibility = View.VISIBLE
                }
                else -> {
                    Timber.w("Not define action. shareRewardInfoState: ${it.shareRewardInfoState}")
                }
            }
        }

    private val applyShareRewardStateObserver =
        Observer<ReviewRewardContextViewModel.ApplyShareRewardState> {
            // On success the activity closes after the toast. On failure it stays open with the
            // form intact, so the user can resubmit.
            if (it.isSuccess) {
                val message = getString(R.string.common_commit)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

                finish()
            } else {
                val message = it.failedMessage ?: getString(R.string.common_system_err)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityReviewRewardContextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // Clears the title before the toolbar becomes the action bar, so the toolbar shows the
        // back icon without title text.
        setTitle("")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.icon_back)
        }

        binding.buttonReview.setOnClickListener(onClickListener)

        // Adding the view model to the lifecycle lets it receive this activity's lifecycle events.
        // The LiveData observers are bound to this activity, so they stop delivering once it is
        // destroyed.
        reviewRewardContextViewModel.let { viewModel ->
            lifecycle.addObserver(viewModel)
            viewModel.isLoading.observe(this, isLoadingObserver)
            viewModel.failedMessage.observe(this, failedMessageObserver)
            viewModel.shareRewardInfoEntity.observe(this, shareRewardInfoEntityObserver)
            viewModel.applyShareRewardState.observe(this, applyShareRewardStateObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
