package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.databinding.ActivityBidWonBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.ViewPagerAdapter
import com.telnotor.sha.view.fragment.FragmentBidWonCreateOrder
import com.telnotor.sha.view.fragment.FragmentBidWonSellerContact
import com.telnotor.sha.view.fragment.FragmentBidWonSellerDelivered
import com.telnotor.sha.viewmodel.BidWonViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Won items: three order-progress pages (fill in the order, contacting the seller, seller shipped)
 * under a row of three tabs that mark the page shown.
 */
class ActivityBidWon : BaseActivity(),
    FragmentBidWonSellerContact.OnFragmentInteractionListener,
    FragmentBidWonSellerDelivered.OnFragmentInteractionListener {

    /**
     * Each status value is also the index of the page it opens.
     */
    companion object {
        const val KEY_ORDER_STATUS = "KEY_ORDER_STATUS"
        const val ORDER_STATUS_CREATE_ORDER = 0
        const val ORDER_STATUS_CONTACT_SELLER = 1
        const val ORDER_STATUS_SELLER_DELIVERED = 2
    }

    private lateinit var binding: ActivityBidWonBinding

    private val bidWonViewModel: BidWonViewModel by viewModel()

    private val myMessageStateObserver = Observer<BidWonViewModel.MyMessageState> {
        binding.imageViewChatRed.isVisible = !it.isAllRead
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityBidWonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing status leaves the pager on its first page.
        val orderStatus = intent.getIntExtra(KEY_ORDER_STATUS, -1)

        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.textViewTitle.text = getString(R.string.bidding_won)

        lifecycle.addObserver(bidWonViewModel)
        bidWonViewModel.myMessageState.observe(this, myMessageStateObserver)

        binding.imageViewChat.setOnClickListener { view ->
            if (AuthInfo.isLogin()) {
                startActivity(Intent(view.context, MyMessageActivity::class.java))
            } else {
                ToolsUtil.ChangeActivity(view.context, LoginActivity::class.java, null)
            }
        }

        // Tab order is page order: create order 0, contact seller 1, seller delivered 2.
        val tabs = listOf(binding.llCreateOrders, binding.llContactSeller, binding.llSellerDelivered)
        binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager).apply {
            addFrag(FragmentBidWonCreateOrder.newInstance(), "")
            addFrag(FragmentBidWonSellerContact.newInstance(), "")
            addFrag(FragmentBidWonSellerDelivered.newInstance(), "")
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Selecting a tab also selects its icon, which shows the active look.
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })
        tabs.forEachIndexed { index, tab ->
            tab.isSelected = index == 0
            tab.setOnClickListener { binding.viewPager.currentItem = index }
        }
        if (orderStatus != -1) {
            binding.viewPager.currentItem = orderStatus
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
