/*
 * Hosts a three-page swipeable view of bidding states (waiting, outbid, highest bid) under a
 * header of three tappable tiles that track the current page. onCreate sets things up in a fixed
 * order: it reads the requested status from the intent, styles the toolbar, attaches an empty
 * adapter plus a page listener, fills in the three fragments, wires tile clicks, and finally moves
 * to the requested page. One index space, 0 to 2, is shared by the status constants, the fragment
 * order, the listener branches and the tile clicks.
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
import com.telnotor.sha.fragments.FragmentBiddingHighest
import com.telnotor.sha.fragments.FragmentBiddingOver
import com.telnotor.sha.fragments.FragmentBiddingWait

/**
 * Serves as the host that each bidding fragment expects through its interaction-listener
 * interface.
 */
class ActivityBiddingOrder : BaseActivity(),
    FragmentBiddingWait.OnFragmentInteractionListener,
    FragmentBiddingOver.OnFragmentInteractionListener,
    FragmentBiddingHighest.OnFragmentInteractionListener {

    /**
     * These statuses are used directly as page indices, so ORDER_STATUS_BIDDING_OVER = 1 opens the
     * second page.
     */
    companion object {
        const val KEY_ORDER_STATUS = "KEY_ORDER_STATUS"
        const val ORDER_STATUS_BIDDING_WAIT = 0
        const val ORDER_STATUS_BIDDING_OVER = 1
        const val ORDER_STATUS_BIDDING_HIGHEST = 2
    }

    /**
     * -1 is the no-preselection marker, and it is kept when the intent has no KEY_ORDER_STATUS.
     */
    private var mOrderStatus = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bidding_order)
        // Slide-in entry that pairs with the pop_exit animation in finish.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        // This requires the intent to have extras, because of the non-null assertion.
        this.mOrderStatus = this.intent.extras!!.getInt(KEY_ORDER_STATUS, -1)

        // Blanked so only the custom toolbar_title text appears.
        title = ""
        // On Lollipop and later, this lets the window paint the status bar background instead of
        // leaving it translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val toolbar_title = findViewById<TextView>(R.id.toolbar_title)
        toolbar_title.text = getString(R.string.favorite_biding)

        if (supportActionBar != null) {
            this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            this.supportActionBar!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.color_action_bar
                )
            )
        }

        // Attached before any page exists; the fragments are added below, followed by a change
        // notification.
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

            // Restyles the header so only the tile at this position uses the selected background
            // and active icon. It is not called when the target page is already current, such as
            // page 0 at start.
            override fun onPageSelected(position: Int) {
                Log.e("position", position.toString() + "")
                when (position) {
                    0 -> {
                        findViewById<LinearLayout>(R.id.llBiddingWait).setBackgroundResource(R.drawable.bg_bidding_order_selected)
                        findViewById<ImageView>(R.id.imgBiddingWait).setImageResource(R.drawable.icon_wait_small_active)

                        findViewById<LinearLayout>(R.id.llBiddingOver).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgBiddingOver).setImageResource(R.drawable.icon_exceed_small_inactive)

                        findViewById<LinearLayout>(R.id.llBiddingHighest).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgBiddingHighest).setImageResource(R.drawable.icon_top_small_inactive)
                    }
                    1 -> {
                        findViewById<LinearLayout>(R.id.llBiddingWait).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgBiddingWait).setImageResource(R.drawable.icon_wait_small_inactive)

                        findViewById<LinearLayout>(R.id.llBiddingOver).setBackgroundResource(R.drawable.bg_bidding_order_selected)
                        findViewById<ImageView>(R.id.imgBiddingOver).setImageResource(R.drawable.icon_exceed_small_active)

                        findViewById<LinearLayout>(R.id.llBiddingHighest).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgBiddingHighest).setImageResource(R.drawable.icon_top_small_inactive)
                    }
                    2 -> {
                        findViewById<LinearLayout>(R.id.llBiddingWait).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgBiddingWait).setImageResource(R.drawable.icon_wait_small_inactive)

                        findViewById<LinearLayout>(R.id.llBiddingOver).setBackgroundResource(R.drawable.bg_order_status_disable)
                        findViewById<ImageView>(R.id.imgBiddingOver).setImageResource(R.drawable.icon_exceed_small_inactive)

                        findViewById<LinearLayout>(R.id.llBiddingHighest).setBackgroundResource(R.drawable.bg_bidding_order_selected)
                        findViewById<ImageView>(R.id.imgBiddingHighest).setImageResource(R.drawable.icon_top_small_active)
                    }
                }
            }
        })

        // The addFrag order defines the indices: wait 0, over 1, highest 2.
        var mFragmentCreateOrder = FragmentBiddingWait.newInstance()
        mViewPagerAdapter.addFrag(mFragmentCreateOrder, "")

        var mFragmentContactSeller = FragmentBiddingOver.newInstance()
        mViewPagerAdapter.addFrag(mFragmentContactSeller, "")

        var mFragmentSellerDelivered = FragmentBiddingHighest.newInstance()
        mViewPagerAdapter.addFrag(mFragmentSellerDelivered, "")

        // Needed so the pager picks up the three pages added after it was given the adapter.
        mViewPagerAdapter.notifyDataSetChanged()

        // Tapping a tile changes the page, which fires onPageSelected and updates the header
        // highlight.
        findViewById<LinearLayout>(R.id.llBiddingWait).setOnClickListener {
            findViewById<ViewPager>(R.id.tab_viewpager).setCurrentItem(0)
        }

        findViewById<LinearLayout>(R.id.llBiddingOver).setOnClickListener {
            findViewById<ViewPager>(R.id.tab_viewpager).setCurrentItem(1)
        }

        findViewById<LinearLayout>(R.id.llBiddingHighest).setOnClickListener {
            findViewById<ViewPager>(R.id.tab_viewpager).setCurrentItem(2)
        }

        // This is placed last so the listener is already registered. For example, status 2 gives
        // setCurrentItem(2), then onPageSelected(2), and the highest-bid tile is selected. Indices
        // past the last page are clamped by ViewPager to page 2.
        if (mOrderStatus != -1) {
            findViewById<ViewPager>(R.id.tab_viewpager).setCurrentItem(mOrderStatus)
        }
    }

    /**
     * Assigned in onCreate before the listener or clicks can reach it.
     */
    private lateinit var mViewPagerAdapter: ViewPagerAdapter

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow reuses the back-key path.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The exit animation is applied after super.finish so it overrides the default close
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }
}
