/*
 * Shows a loading, error, empty or content state driven by the view model's LiveData, and once a
 * ship order list arrives, puts a single FragmentDeliverNoticeJP page in a view pager. onCreate
 * inflates the binding and sets up the toolbar before subscribing, because every observer writes
 * into binding. A failed load leaves the error view up until a later list emission hides it.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.ActivityDeliverNoticedStep1Binding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ViewPagerAdapter
import com.telnotor.sha.view.fragment.FragmentDeliverNoticeJP
import com.telnotor.sha.viewmodel.DeliverNoticedStep1ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ActivityDeliverNoticedStep1 : BaseActivity(), FragmentDeliverNoticeJP.OnFragmentInteractionListener {

    private val deliverNoticedStep1ViewModel: DeliverNoticedStep1ViewModel by viewModel()

    private lateinit var binding: ActivityDeliverNoticedStep1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        this.binding = ActivityDeliverNoticedStep1Binding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@ActivityDeliverNoticedStep1,
                    R.drawable.color_action_bar
                )
            )
            setHomeAsUpIndicator(R.drawable.icon_close)
        }
        deliverNoticedStep1ViewModel.apply {
            // Registers the view model for this activity's lifecycle events; inside apply, this is
            // the view model, so the observers below name the activity as owner.
            lifecycle.addObserver(this)
            isLoading.observe(this@ActivityDeliverNoticedStep1, isLoadingObserver)
            failedMessage.observe(this@ActivityDeliverNoticedStep1, failedMessageObserver)
            entityShipOrderList.observe(this@ActivityDeliverNoticedStep1, entityShipOrderListObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Property initializers run at construction, so this and the other observers exist before
     * onCreate subscribes them; their bodies touch binding only when LiveData calls them, after it
     * is set.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error string; the retry listener is replaced
     * on each message.
     */
    private val failedMessageObserver = Observer<String?> { message ->
        binding.viewError.run {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = message ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                deliverNoticedStep1ViewModel.refreshData()
            }
        }
    }

    /**
     * Any emission hides the error view; null shows the no-data view instead of pages.
     */
    private val entityShipOrderListObserver = Observer<EntityShipOrderList?> { entityShipOrderList ->
        binding.viewError.root.visibility = View.GONE
        binding.viewNoData.root.visibility = if (entityShipOrderList != null) View.GONE else View.VISIBLE
        entityShipOrderList?.let {
            setViews(it)
        }
    }

    /**
     * Each call installs a new adapter, so a second list replaces the page rather than adding one.
     * The tab strip is wired to the pager but hidden, as only one page is added.
     */
    private fun setViews(entityShipOrderList: EntityShipOrderList) {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.visibility = View.GONE
        adapter.addFrag(FragmentDeliverNoticeJP.newInstance(entityShipOrderList), getString(R.string.received_japan))
        adapter.notifyDataSetChanged()
    }

}
