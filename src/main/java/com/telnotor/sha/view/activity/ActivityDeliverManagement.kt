package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.tabs.TabLayoutMediator
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.databinding.ActivityDeliverManagementBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.StateViewPagerProvider
import com.telnotor.sha.view.fragment.FragmentDMCaseClosed
import com.telnotor.sha.view.fragment.FragmentDMDeliverReady
import com.telnotor.sha.view.fragment.FragmentDMOverSeaDelivered
import com.telnotor.sha.view.fragment.FragmentDMReceived
import com.telnotor.sha.view.fragment.FragmentDMSecPayment
import com.telnotor.sha.view.fragment.FragmentDMShipInformed
import com.telnotor.sha.viewmodel.DeliverManagementViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ActivityDeliverManagement : BaseActivity(), FragmentDMReceived.OnFragmentInteractionListener,
    FragmentDMShipInformed.OnFragmentInteractionListener,
    FragmentDMSecPayment.OnFragmentInteractionListener,
    FragmentDMDeliverReady.OnFragmentInteractionListener,
    FragmentDMOverSeaDelivered.OnFragmentInteractionListener,
    FragmentDMCaseClosed.OnFragmentInteractionListener {
    private lateinit var binding: ActivityDeliverManagementBinding

    private val deliverManagementViewModel: DeliverManagementViewModel by viewModel()

    companion object {
        const val KEY_ORDER_STATUS = "KEY_ORDER_STATUS"

        // These values double as ViewPager page indexes, so each must equal its fragment's
        // position in deliverManagements.
        const val ORDER_STATUS_RECEIVED = 0
        const val ORDER_STATUS_INFORM_SHIP = 1
        const val ORDER_STATUS_SECOND_PAYMENT = 2
        const val ORDER_STATUS_READY_SHIPPED = 3

        const val ORDER_STATUS_OVERSEA_DELIVERED = 4
        const val ORDER_STATUS_ORDER_DONE = 5
    }

    private class DeliverManagement(
        val fragment: Fragment,
        val stringResource: Int,
        val selectBackgroundResource: Int,
        val iconResource: Int,
    )

    /**
     * List order fixes tab order and page index and must follow the ORDER_STATUS constants. The
     * first three tabs use the _1 background selector and the last three use _2.
     */
    private val deliverManagements = listOf(
        DeliverManagement(
            FragmentDMReceived.newInstance(),
            R.string.mem_oversea_received,
            R.drawable.selector_shipment_order_management_1,
            R.drawable.selector_shipment_order_by_received
        ),
        DeliverManagement(
            FragmentDMShipInformed.newInstance(),
            R.string.mem_deliver_notified,
            R.drawable.selector_shipment_order_management_1,
            R.drawable.selector_shipment_order_by_ship_informed
        ),
        DeliverManagement(
            FragmentDMSecPayment.newInstance(),
            R.string.mem_second_payment,
            R.drawable.selector_shipment_order_management_1,
            R.drawable.selector_shipment_order_by_sceond_payment
        ),
        DeliverManagement(
            FragmentDMDeliverReady.newInstance(),
            R.string.mem_deliver_ready,
            R.drawable.selector_shipment_order_management_2,
            R.drawable.selector_shipment_order_by_deliver_ready
        ),
        DeliverManagement(
            FragmentDMOverSeaDelivered.newInstance(),
            R.string.mem_oversea_delivered,
            R.drawable.selector_shipment_order_management_2,
            R.drawable.selector_shipment_order_by_sea_delivered
        ),
        DeliverManagement(
            FragmentDMCaseClosed.newInstance(),
            R.string.mem_biding_done,
            R.drawable.selector_shipment_order_management_2,
            R.drawable.selector_shipment_order_by_case_close
        )
    )

    /**
     * The red dot on the chat icon shows while any message is unread.
     */
    private val myMessageStateObserver = Observer<DeliverManagementViewModel.MyMessageState> {
        binding.imageViewChatRed.isVisible = !it.isAllRead
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityDeliverManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This throws if the intent carries no extras at all. A missing key gives -1, which leaves
        // the pager on its first page.
        val orderStatus = intent.extras!!.getInt(KEY_ORDER_STATUS, -1)

        title = ""
        // The status bar is drawn opaque, with the window painting its background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The view model is registered as a lifecycle observer before its state is observed, so it
        // receives this activity's lifecycle events.
        lifecycle.addObserver(deliverManagementViewModel)
        deliverManagementViewModel.myMessageState.observe(this, myMessageStateObserver)

        // Users who are not logged in are sent to the login screen instead of the message list.
        binding.imageViewChat.setOnClickListener { view ->
            if (AuthInfo.isLogin()) {
                startActivity(Intent(view.context, MyMessageActivity::class.java))
            } else {
                ToolsUtil.ChangeActivity(view.context, LoginActivity::class.java, null)
            }
        }

        // Each fragment is created once, when this activity instance is built. The adapter gets
        // them in list order, so page N shows deliverManagements[N].fragment.
        binding.viewPager.adapter = StateViewPagerProvider(this, deliverManagements.map {
            return@map it.fragment
        })
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val entity = deliverManagements[position]
                // The view is inflated without a parent because the tab adopts it as its custom
                // view below, in place of its default title and icon.
                val tabView =
                    View.inflate(tab.view.context, R.layout.tab_shipment_order_management, null)
                tabView.findViewById<View>(R.id.viewContent)
                    .setBackgroundResource(entity.selectBackgroundResource)
                tabView.findViewById<ImageView>(R.id.imageViewIcon).setImageResource(entity.iconResource)
                tabView.findViewById<TextView>(R.id.textViewTitle).text = tab.view.context.getString(
                    entity.stringResource
                )
                tab.customView = tabView
            }
        ).attach()
        if (orderStatus != -1)
            // This runs after attach() so the selected tab follows the jump to the requested
            // status page.
            binding.viewPager.currentItem = orderStatus
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun toShipInformed() {
        binding.viewPager.currentItem = ORDER_STATUS_INFORM_SHIP
    }

    override fun toReadyShipped() {
        // The target status goes to the view model before the page switch, so it is already set
        // when that page shows.
        deliverManagementViewModel.setRefreshStatus(ORDER_STATUS_READY_SHIPPED)
        binding.viewPager.currentItem = ORDER_STATUS_READY_SHIPPED
    }

    override fun toCaseClosed() {
        deliverManagementViewModel.setRefreshStatus(ORDER_STATUS_ORDER_DONE)
        binding.viewPager.currentItem = ORDER_STATUS_ORDER_DONE
    }
}
