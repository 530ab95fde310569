/*
 * Shows purchasing-agent orders in a ViewPager2 whose tabs are built by TabLayoutMediator, each
 * titled from the enum entry at the same position. An optional enum extra in the intent opens its
 * tab directly. The chat icon in the toolbar carries an unread dot from the view model, and
 * tapping it leads to the messages or, for a logged-out user, to login.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.databinding.ActivityPurchasingAgentOrderBinding
import com.telnotor.sha.databinding.TabShopOrderStateBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.PurchasingAgentOrderByOrderStateViewPager
import com.telnotor.sha.viewmodel.PurchasingAgentOrderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Purchasing-agent orders by state, one tab per [PurchasingAgentOrderType]. The extra
 * EXTRA_PURCHASING_AGENT_ORDER_TYPE picks the tab shown first.
 */
class PurchasingAgentOrderActivity : BaseActivity() {

    companion object {
        /**
         * Holds a PurchasingAgentOrderType sent as a Serializable extra.
         */
        const val EXTRA_PURCHASING_AGENT_ORDER_TYPE = "EXTRA_PURCHASING_AGENT_ORDER_TYPE"
    }

    /**
     * The order states in tab order; stringResource is the tab title.
     */
    enum class PurchasingAgentOrderType(val stringResource: Int) {
        /**
         * Declaration order matters: ordinal N is page N and tab N.
         */
        CONTACT_SELLER(R.string.purchasing_agent_contact_seller),
        OVER_SEA_PAID(R.string.purchasing_agent_over_sea_pay),
        SELLER_DELIVERED(R.string.purchasing_agent_seller_delivered),
    }

    private lateinit var binding: ActivityPurchasingAgentOrderBinding

    private val purchasingAgentOrderViewModel: PurchasingAgentOrderViewModel by viewModel()

    /**
     * The unread dot is visible while not all messages are read.
     */
    private val myMessageStateObserver = Observer<PurchasingAgentOrderViewModel.MyMessageState> {
        binding.imageViewChatRed.isVisible = !it.isAllRead
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityPurchasingAgentOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }

        lifecycle.addObserver(purchasingAgentOrderViewModel)
        purchasingAgentOrderViewModel.myMessageState.observe(this, myMessageStateObserver)

        binding.imageViewChat.setOnClickListener { view ->
            if (AuthInfo.isLogin()) {
                startActivity(Intent(view.context, MyMessageActivity::class.java))
            } else {
                ToolsUtil.ChangeActivity(view.context, LoginActivity::class.java, null)
            }
        }

        binding.viewPager.adapter = PurchasingAgentOrderByOrderStateViewPager(this)
        // The mediator calls this once per page; it inflates a custom tab view and titles it from
        // the enum.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabBinding = TabShopOrderStateBinding.inflate(LayoutInflater.from(tab.view.context))
            // Indexes the enum by page, so the pager adapter must not have more pages than the
            // enum has entries.
            tabBinding.textViewTitle.text = getString(PurchasingAgentOrderType.values()[position].stringResource)
            tab.customView = tabBinding.root
        }.attach()

        // After attach(), so the selected tab follows the page.
        IntentCompat.getSerializableExtra(intent, EXTRA_PURCHASING_AGENT_ORDER_TYPE, PurchasingAgentOrderType::class.java)?.let {
            // A missing extra, or one of another type, gives null and leaves the first tab. For
            // example, SELLER_DELIVERED jumps to page 2 without a scroll animation.
            binding.viewPager.setCurrentItem(it.ordinal, false)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
