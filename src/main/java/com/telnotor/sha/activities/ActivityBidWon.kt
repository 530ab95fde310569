/*
 * Hosts a three-page swipeable flow for a won bid, with a header of three tappable tiles (create
 * order, contact seller, seller delivered) kept in step with the pager. onCreate wires everything
 * in order: it reads the requested status from the intent, builds the toolbar, attaches the
 * adapter and page listener, adds the three fragments, then jumps to the requested page. Page
 * index and header tile share one numbering, 0 to 2, which the status constants also use, so tile
 * clicks, the listener branches and the fragment order must all agree.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.ViewPagerAdapter
import com.telnotor.sha.fragments.FragmentBidWonCreateOrder
import com.telnotor.sha.fragments.FragmentBidWonSellerContact
import com.telnotor.sha.fragments.FragmentBidWonSellerDelivered

/**
 * Acts as the host that each of the three page fragments expects through its interaction-listener
 * interface.
 */
class ActivityBidWon : BaseActivity(),
    FragmentBidWonCreateOrder.OnFragmentInteractionListener,
    FragmentBidWonSellerContact.OnFragmentInteractionListener,
    FragmentBidWonSellerDelivered.OnFragmentInteractionListener {

    /**
     * The status values double as ViewPager page indices, so ORDER_STATUS_SELLER_DELIVERED = 2
     * opens the third page.
     */
    companion object {
        const val KEY_ORDER_STATUS = "KEY_ORDER_STATUS"
        const val ORDER_STATUS_CREATE_ORDER = 0
        const val ORDER_STATUS_CONTACT_SELLER = 1
        const val ORDER_STATUS_SELLER_DELIVERED = 2
    }

    /**
     * -1 means no page was requested; it stays -1 when the intent lacks KEY_ORDER_STATUS.
     */
    private var mOrderStatus = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_won)

        // Slides this screen in from the right; finish plays the matching exit animation.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        // The launching intent must carry extras, since they are read with a non-null assertion.
        this.mOrderStatus = this.intent.extras!!.getInt(KEY_ORDER_STATUS, -1)

        // Blank so the default activity label does not show beside the custom toolbar_title text.
        title = ""
        // On API 21 and up, clearing translucency and letting the window draw system bar
        // backgrounds allows the status bar to be coloured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val toolbar_title = findViewById<TextView>(R.id.toolbar_title)
        toolbar_title.text = getString(R.string.bidding_won)

        if (supportActionBar != null) {
            this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            this.supportActionBar!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.color_action_bar
                )
            )
        }

        // The adapter is attached while still empty; the pages are added further down.
        mViewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.tab_viewpager).adapter = mViewPagerAdapter
        findViewById<ViewPager>(R.id.tab_viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Highlights the header tile for the selected page and greys the other two. It fires
            // only when the page actually changes, so the starting page 0 keeps whatever look the
            // layout gives it.
            override fun onPageSelected(position: Int) {
                Log.e("position", position.toString() + "")
                when (position) {
                    0 -> {
                        findViewById<LinearLayout>(R.id.llCreateOrders).setBackgroundResource(R.drawable.bg_order_status)
                        findViewById<ImageView>(R.id.imgCreateOrders).setImageResource(R.drawable.icon_order_small_active)

                        findViewById<LinearLayout>(R.id.llContactSeller).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgContactSeller).setImageResource(R.drawable.icon_contact_small_inactive)

                        findViewById<LinearLayout>(R.id.llSellerDelivered).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgSellerDelivered).setImageResource(R.drawable.icon_shipped_small_inactive)
                    }
                    1 -> {
                        findViewById<LinearLayout>(R.id.llCreateOrders).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgCreateOrders).setImageResource(R.drawable.icon_order_small_inactive)

                        findViewById<LinearLayout>(R.id.llContactSeller).setBackgroundResource(R.drawable.bg_order_status)
                        findViewById<ImageView>(R.id.imgContactSeller).setImageResource(R.drawable.icon_contact_small_active)

                        findViewById<LinearLayout>(R.id.llSellerDelivered).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgSellerDelivered).setImageResource(R.drawable.icon_shipped_small_inactive)
                    }
                    2 -> {
                        findViewById<LinearLayout>(R.id.llCreateOrders).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgCreateOrders).setImageResource(R.drawable.icon_order_small_inactive)

                        findViewById<LinearLayout>(R.id.llContactSeller).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgContactSeller).setImageResource(R.drawable.icon_contact_small_inactive)

                        findViewById<LinearLayout>(R.id.llSellerDelivered).setBackgroundResource(R.drawable.bg_order_status)
                        findViewById<ImageView>(R.id.imgSellerDelivered).setImageResource(R.drawable.icon_shipped_small_active_yellow)
                    }
                }
            }
        })

        // Insertion order fixes the page indices: create order is 0, contact seller 1, seller
        // delivered 2.
        var mFragmentCreateOrder = FragmentBidWonCreateOrder.newInstance()
        mViewPagerAdapter.addFrag(mFragmentCreateOrder, "")

        var mFragmentContactSeller = FragmentBidWonSellerContact.newInstance()
        mViewPagerAdapter.addFrag(mFragmentContactSeller, "")

        var mFragmentSellerDelivered = FragmentBidWonSellerDelivered.newInstance()
        mViewPagerAdapter.addFrag(mFragmentSellerDelivered, "")

        // Tells the pager that its page list grew after it was attached.
        mViewPagerAdapter.notifyDataSetChanged()

        // Each tile jumps the pager to its page, and that change in turn fires onPageSelected to
        // restyle the header.
        findViewById<LinearLayout>(R.id.llCreateOrders).setOnClickListener {
            findViewById<ViewPager>(R.id.tab_viewpager).setCurrentItem(0)
        }

        findViewById<LinearLayout>(R.id.llContactSeller).setOnClickListener {
            findViewById<ViewPager>(R.id.tab_viewpager).setCurrentItem(1)
        }

        findViewById<LinearLayout>(R.id.llSellerDelivered).setOnClickListener {
            findViewById<ViewPager>(R.id.tab_viewpager).setCurrentItem(2)
        }

        // Runs after the listener and pages exist, so the header updates too. For example, status
        // 1 gives setCurrentItem(1), then onPageSelected(1), and Contact Seller is highlighted.
        // ViewPager clamps out-of-range values, so 5 would land on page 2.
        if(mOrderStatus !=-1){
            findViewById<ViewPager>(R.id.tab_viewpager).setCurrentItem(mOrderStatus)
        }
    }

    /**
     * Set at the start of the adapter setup in onCreate, before any use.
     */
    private lateinit var mViewPagerAdapter: ViewPagerAdapter

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow is routed through onBackPressed so it acts like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The transition is set after super.finish so it replaces the default close animation with
     * pop_exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }
}
