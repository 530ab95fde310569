/*
 * Shows the member's questions in a list that loads more data as the user scrolls. onCreate sets
 * up the toolbar, pull-to-refresh and the RecyclerView. It registers QuestionListViewModel as a
 * lifecycle observer and subscribes four observers to its LiveData. Scroll events pass an index
 * and count to the view model's reloadData, and delivered results are appended to the adapter.
 * clearAllItem empties the adapter, while the other observers toggle the loading, error and
 * no-data overlays. Both pull-to-refresh and the error view's retry button call
 * questionListViewModel.retry().
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetDeputyQuestionByMember
import com.telnotor.sha.databinding.ActivityQuestionListBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.view.adapter.QuestionsListRecyclerViewAdapter
import com.telnotor.sha.viewmodel.QuestionListViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ActivityQuestionList : BaseActivity() {

    private lateinit var binding: ActivityQuestionListBinding

    private lateinit var questionsListRecyclerViewAdapter: QuestionsListRecyclerViewAdapter

    private val questionListViewModel: QuestionListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        binding = ActivityQuestionListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""

        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))

        binding.swipe.setColorSchemeResources(R.color.colorPrimary)
        binding.swipe.setOnRefreshListener {
            // The swipe spinner is hidden at once; progress is shown instead by the loading
            // overlay, and only while the list is empty.
            binding.swipe.isRefreshing = false
            questionListViewModel.retry()
        }

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(this@ActivityQuestionList, RecyclerView.VERTICAL, false)
            // The adapter must be assigned before the observers below are registered, because
            // entityGetDeputyQuestionByMemberObserver and clearAllItemObserver use this lateinit
            // field.
            questionsListRecyclerViewAdapter =
                QuestionsListRecyclerViewAdapter()
            adapter = questionsListRecyclerViewAdapter
            addOnScrollListener(onScrollListener)
        }

        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        questionListViewModel.run { lifecycle.addObserver(this) }
        questionListViewModel.isLoading.observe(this, isLoadingObserver)
        questionListViewModel.failedMessage.observe(this, failedMessageObserver)
        questionListViewModel.entityGetDeputyQuestionByMember.observe(
            this,
            entityGetDeputyQuestionByMemberObserver
        )
        questionListViewModel.clearAllItem.observe(this, clearAllItemObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Every scroll callback goes through the RecyclerView reloadData extension, which
            // hands an index and a count to the view model's reloadData.
            recyclerView.reloadData(function = { index, count ->
                questionListViewModel.reloadData(index, count)
            })
        }
    }

    private val isLoadingObserver =
        Observer<Boolean> {
            // The overlay appears only while loading and while the adapter has no rows. For
            // example, loading with 20 rows already shown keeps it GONE, and with no adapter the
            // null count is not 0, so it also stays GONE.
            binding.viewLoading.root.visibility =
                if (it && binding.rvList.adapter?.itemCount == 0) View.VISIBLE else View.GONE
        }

    private val failedMessageObserver =
        Observer<String> {
            binding.viewError.apply {
                root.visibility = View.VISIBLE
                // A null message falls back to common_system_err. The retry listener is set again
                // on each error, and this overlay is hidden only when a result arrives.
                tvErrorMsg.text = it ?: getString(R.string.common_system_err)
                btnDoRetry.setOnClickListener {
                    questionListViewModel.retry()
                }
            }
        }

    private val entityGetDeputyQuestionByMemberObserver =
        Observer<EntityGetDeputyQuestionByMember> {
            // Any delivered result, null or not, hides the error overlay.
            binding.viewError.root.visibility = View.GONE
            // A non-null result appends its itemList to the rows already shown rather than
            // replacing them; emptying the list is left to clearAllItemObserver. A null result
            // shows the no-data view with the bidding_no_data message.
            binding.viewNoData.root.visibility = if (it != null) {
                questionsListRecyclerViewAdapter.add(it.itemList)
                View.GONE
            } else {
                binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
                View.VISIBLE
            }
        }

    private val clearAllItemObserver =
        Observer<Boolean> {
            // Only a true value clears the adapter, and false is ignored.
            if (it) questionsListRecyclerViewAdapter.clear()
        }
}
