/*
 * Lists announcements from AnnounceViewModel in a RecyclerView and opens AnnounceContentActivity
 * with the tapped item's title and content. Data flows one way: the view model's LiveData appends
 * pages to the adapter, while loading state and failure messages toggle the loading and error
 * views. Scroll events pass the last visible position and the total item count to the view model's
 * reloadData. Pull-to-refresh and the error retry button both clear the adapter before calling
 * refreshData, so the next delivered list starts from empty. The adapter is created in onCreate,
 * so the listeners and observers that touch it rely on onCreate having run first.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityAnnounce
import com.telnotor.sha.databinding.ActivityAnnounceBinding
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.AnnounceRecyclerViewAdapter
import com.telnotor.sha.viewmodel.AnnounceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AnnounceActivity : BaseActivity() {
    private lateinit var binding: ActivityAnnounceBinding

    private val announceViewModel: AnnounceViewModel by viewModel()

    private lateinit var announceRecyclerViewAdapter: AnnounceRecyclerViewAdapter

    /**
     * The position indexes the adapter's announceItems, so it must refer to an item the adapter
     * currently holds. The title and content travel as extras under AnnounceContentActivity's
     * keys.
     */
    private val onItemListener = object : AnnounceRecyclerViewAdapter.OnItemListener {
        override fun onClick(position: Int) {
            Timber.d("position: $position")
            val intent = Intent(this@AnnounceActivity, AnnounceContentActivity::class.java)
            val announce = announceRecyclerViewAdapter.announceItems[position]
            intent.putExtra(AnnounceContentActivity.EXTRA_TITLE, announce.notice_title)
            intent.putExtra(AnnounceContentActivity.EXTRA_CONTENT, announce.notice_content)
            startActivity(intent)
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.reloadData { lastVisibleItem, totalItemCount -> announceViewModel.reloadData(lastVisibleItem, totalItemCount) }
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        if (it) {
            // The full-screen loading view appears only while the list is empty, so loading later
            // pages does not cover items already on screen.
            binding.viewLoading.root.visibility = if (binding.recyclerView.adapter?.itemCount == 0) View.VISIBLE else View.GONE
        } else {
            binding.viewLoading.root.visibility = View.GONE
        }
        // Any change in loading state hides the error view, which clears a previous failure once a
        // new request starts.
        binding.viewError.root.visibility = View.GONE
    }

    private val failedMessageObserver = Observer<String?> {
        binding.viewError.run {
            root.visibility = View.VISIBLE
            // A null message falls back to the generic system error string.
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                announceRecyclerViewAdapter.clear()
                announceViewModel.refreshData()
            }
        }
    }

    private val entityAnnounceObserver = Observer<EntityAnnounce?> {
        // A null value is ignored. Each non-null item list is added to the adapter rather than
        // replacing what it already holds.
        it?.let { announcement -> announceRecyclerViewAdapter.add(announcement.itemList) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityAnnounceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@AnnounceActivity, R.drawable.color_action_bar))
        }

        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // Stops the swipe spinner at once, so progress is then shown only through the
                // isLoading observer.
                isRefreshing = false
                announceRecyclerViewAdapter.clear()
                announceViewModel.refreshData()
            }
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@AnnounceActivity)
            addOnScrollListener(onScrollListener)
            announceRecyclerViewAdapter = AnnounceRecyclerViewAdapter(onItemListener)
            adapter = announceRecyclerViewAdapter
        }

        lifecycle.addObserver(announceViewModel)
        announceViewModel.isLoading.observe(this, isLoadingObserver)
        announceViewModel.failedMessage.observe(this, failedMessageObserver)
        announceViewModel.entityAnnounce.observe(this, entityAnnounceObserver)
    }

    override fun onResume() {
        super.onResume()
        // Empties the list on every resume, including on return from an announcement's content
        // screen.
        announceRecyclerViewAdapter.clear()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
