/*
 * Lists the user's viewing history in a two-column grid and opens the matching detail screen when
 * an item is tapped. ViewLogViewModel supplies the history, a loading flag and failure messages as
 * LiveData, and the observers switch between the loading, error, no-data and list views. Both the
 * error view's retry button and pull-to-refresh call getHistory again, so the same observers
 * handle every reload. onCreate must set up the binding before bindingViewModel, since the
 * observers read it.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ViewLogHistoryEntity
import com.telnotor.sha.databinding.ActivityViewLogBinding
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.view.adapter.HistoryRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ViewLogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ViewLogActivity : BaseActivity() {

    private lateinit var binding: ActivityViewLogBinding

    private val viewLogViewModel: ViewLogViewModel by viewModel()

    private val onItemListener = object : HistoryRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(itemId: String, platformType: PlatformType?) {
            Timber.d("itemId: $itemId, platformType: $platformType")
            // Returns without navigating when the platform type or its category is null; the
            // category decides which detail screen opens.
            when (platformType?.platformCategory ?: return) {
                PlatformCategory.AUCTION -> {
                    startActivity(
                        Intent(this@ViewLogActivity, ItemDetailActivity::class.java).apply {
                            putExtras(Bundle().apply {
                                // The auction detail screen receives the id inside a Bundle under
                                // KEY_ITEM_ID, while the shopping screen below takes the platform
                                // type and the id as separate extras.
                                putString("KEY_ITEM_ID", itemId)
                            })
                        }
                    )
                }
                PlatformCategory.SHOPPING -> {
                    startActivity(
                        Intent(this@ViewLogActivity, ShoppingProductDetailActivity::class.java).apply {
                            putExtra("EXTRA_PLATFORM_TYPE", platformType)
                            putExtra("EXTRA_ITEM_ID", itemId)
                        }
                    )
                }
            }
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.isVisible = it
    }

    private val failedMessageObserver = Observer<String> {
        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        // The retry listener is set again on every failure; it only reloads the history and leaves
        // hiding the error view to the history observer.
        binding.viewError.btnDoRetry.setOnClickListener {
            viewLogViewModel.getHistory()
        }
    }

    private val viewLogHistoryEntityObserver = Observer<ViewLogHistoryEntity> {
        // Any successful result clears an earlier error view.
        binding.viewError.root.visibility = View.GONE

        if (it.itemList.isNotEmpty()) {
            binding.viewNoData.root.visibility = View.GONE

            // setup recyclerViewItems
            binding.recyclerView.run {
                // A new layout manager and adapter are built for every emitted history, so a
                // refresh replaces the whole list.
                layoutManager = GridLayoutManager(context, 2)
                adapter = HistoryRecyclerViewAdapter(it, onItemListener)
            }

        } else {
            // With an empty list the no-data view is shown, and the recycler view's adapter is
            // left as it was.
            binding.viewNoData.root.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityViewLogBinding.inflate(layoutInflater).apply {
            setContentView(root)

            title = ""
            this@ViewLogActivity.window.run {
                // Drops the translucent status bar and lets the window draw the system bar
                // backgrounds so they can be colored.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setBackgroundDrawable(ContextCompat.getDrawable(this@ViewLogActivity, R.drawable.color_action_bar))
            }

            swipeRefreshLayout.run {
                setColorSchemeResources(R.color.colorPrimary)
                setOnRefreshListener {
                    // The swipe spinner is stopped at once rather than when the reload finishes.
                    binding.swipeRefreshLayout.isRefreshing = false
                    viewLogViewModel.getHistory()
                }
            }
        }
        bindingViewModel()
    }

    private fun bindingViewModel() {
        viewLogViewModel.apply {
            lifecycle.addObserver(this)
            isLoading.observe(this@ViewLogActivity, isLoadingObserver)
            failedMessage.observe(this@ViewLogActivity, failedMessageObserver)
            viewLogHistoryEntity.observe(this@ViewLogActivity, viewLogHistoryEntityObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
