/*
 * Shows the bidding orders as three pages in a ViewPager, with a row of three tab views kept in
 * step with it both ways. Tapping a tab sets the page, and a page change marks the matching tab
 * selected. The view model is tied to this screen's lifecycle and also drives the chat icon's
 * unread dot. The pages are built once in onCreate, and after that the intent's status picks the
 * first page shown.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.databinding.ActivityBiddingOrderBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.ViewPagerAdapter
import com.telnotor.sha.view.fragment.BiddingHighestFragment
import com.telnotor.sha.view.fragment.BiddingOverFragment
import com.telnotor.sha.view.fragment.BiddingWaitFragment
import com.telnotor.sha.viewmodel.BidingOrderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Bids in progress: three pages (waiting, outbid, highest) under a row of three tabs that mark the
 * page shown. The pages share this screen's BidingOrderViewModel, whose clock reloads them.
 */
class ActivityBiddingOrder : BaseActivity() {

    /**
     * Each status value is also the index of the page it opens.
     */
    companion object {
        /**
         * Intent extra key; its value is one of the ORDER_STATUS constants below.
         */
        const val KEY_ORDER_STATUS = "KEY_ORDER_STATUS"
        const val ORDER_STATUS_BIDDING_WAIT = 0
        const val ORDER_STATUS_BIDDING_OVER = 1
        const val ORDER_STATUS_BIDDING_HIGHEST = 2
    }

    private lateinit var binding: ActivityBiddingOrderBinding

    private val bidingOrderViewModel: BidingOrderViewModel by viewModel()

    /**
     * Shows the red dot beside the chat icon while any message is unread.
     */
    private val myMessageStateObserver = Observer<BidingOrderViewModel.MyMessageState> {
        binding.imageViewChatRed.isVisible = !it.isAllRead
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityBiddingOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing status leaves the pager on its first page.
        val orderStatus = intent.getIntExtra(KEY_ORDER_STATUS, -1)

        title = ""
        // With the translucent flag cleared and system bar backgrounds drawn by the window, the
        // status bar gets a solid background drawn by the window instead of a see-through bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.textViewTitle.text = getString(R.string.favorite_bidding)

        // Lets the view model follow this screen's lifecycle events.
        lifecycle.addObserver(bidingOrderViewModel)
        bidingOrderViewModel.myMessageState.observe(this, myMessageStateObserver)

        // Only a logged-in user opens the messages; anyone else is sent to the login screen.
        binding.imageViewChat.setOnClickListener { view ->
            if (AuthInfo.isLogin()) {
                startActivity(Intent(view.context, MyMessageActivity::class.java))
            } else {
                ToolsUtil.ChangeActivity(view.context, LoginActivity::class.java, null)
            }
        }

        // Tab order is page order: waiting 0, outbid 1, highest 2.
        val tabs = listOf(binding.llBiddingWait, binding.llBiddingOver, binding.llBiddingHighest)
        binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager).apply {
            addFrag(BiddingWaitFragment.newInstance(), "")
            addFrag(BiddingOverFragment.newInstance(), "")
            addFrag(BiddingHighestFragment.newInstance(), "")
        }
        // Added before the start page is set below, so that jump also updates the tabs.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Selecting a tab also selects its icon, which shows the active look.
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })
        // ViewPager reports no selection for its first page, so tab 0 is marked here; each tab
        // jumps to its own index.
        tabs.forEachIndexed { index, tab ->
            tab.isSelected = index == 0
            tab.setOnClickListener { binding.viewPager.currentItem = index }
        }
        // ViewPager clamps an index that is out of range, so a status of 5 lands on page 2.
        if (orderStatus != -1) {
            binding.viewPager.currentItem = orderStatus
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
