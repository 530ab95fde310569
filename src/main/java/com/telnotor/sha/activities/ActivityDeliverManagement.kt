/*
 * Shows an order's delivery progress as six pages in a ViewPager under a horizontally scrolling
 * strip of status tabs. Tapping a tab sets the pager's current page. Each page selection restyles
 * every tab so that only the selected one looks active, then scrolls the strip to centre that tab.
 * Fragments on the pages call back through their listener interfaces, and the activity turns those
 * calls into tab clicks so they take the same path as a user tap. The starting page comes from an
 * int extra in the launching intent.
 */
package com.telnotor.sha.activities

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.ViewPagerAdapter
import com.telnotor.sha.fragments.FragmentDMCaseClosed
import com.telnotor.sha.fragments.FragmentDMDeliverReady
import com.telnotor.sha.fragments.FragmentDMOverSeaDelivered
import com.telnotor.sha.fragments.FragmentDMReceived
import com.telnotor.sha.fragments.FragmentDMSecPayment
import com.telnotor.sha.fragments.FragmentDMShipInformed

/**
 * Hosts the six delivery-stage fragments and implements each fragment's listener interface. The
 * overrides below handle the navigation requests by pretending a status tab was clicked.
 */
class ActivityDeliverManagement : BaseActivity()
        , FragmentDMReceived.OnFragmentInteractionListener
        , FragmentDMShipInformed.OnFragmentInteractionListener
        , FragmentDMSecPayment.OnFragmentInteractionListener
        , FragmentDMDeliverReady.OnFragmentInteractionListener
        , FragmentDMOverSeaDelivered.OnFragmentInteractionListener
        , FragmentDMCaseClosed.OnFragmentInteractionListener{


    // Page positions follow the order of addFrag calls in onCreate, so position 0 to 5 must keep
    // matching the tab branches in onPageSelected, the tab click listeners and the ORDER_STATUS
    // constants.
    private lateinit var mViewPagerAdapter: ViewPagerAdapter

    // Starting page index read from the intent. -1 means no page was requested, so the pager stays
    // on its first page.
    private var mOrderStatus = -1

    // Kept as a field so toCaseClosed can tell this fragment to reload its list after creation.
    private lateinit var mFragmentDMCaseClosed : FragmentDMCaseClosed

    // Builds the toolbar, the pager and its fragments, and the tab listeners, and only then
    // applies the requested start page. The page-change listener must be attached before
    // currentItem is set, or the start tab would not be restyled.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_management)
        // Slide-in animation on entry. finish applies the matching exit animation.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        val intent = intent
        // The !! throws if the activity was started without any extras. A bundle that lacks the
        // key yields -1.
        mOrderStatus = intent.extras!!.getInt(KEY_ORDER_STATUS, -1)
        // The window title is blanked because the visible heading is the custom toolbar_title
        // TextView set just below.
        title = ""
        // From Lollipop on, the translucent status flag is cleared and the window is allowed to
        // draw the system bar background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        val toolbar_title : TextView = findViewById(R.id.toolbar_title) as TextView
        toolbar_title.text = getString(R.string.mem_delivery)
        // Both the back arrow and the background drawable need an action bar, so they are applied
        // only when setSupportActionBar produced one.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // The adapter is attached while still empty. The pages are added further down, followed by
        // notifyDataSetChanged.
        mViewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        val tabPager: ViewPager = findViewById(R.id.tab_viewpager) as ViewPager
        tabPager.adapter = mViewPagerAdapter

        // The screen width in pixels is measured once here and captured by the page listener. All
        // tab-centring arithmetic uses it as the visible width of the strip.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x

        // Highlights the selected status tab and scrolls it to the centre of the screen
        (findViewById(R.id.tab_viewpager) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Every branch follows the same pattern. The selected tab gets a coloured background
            // (blue for positions 0–2, red for 3–5) and its active icon. The other five tabs get
            // the disabled background and their inactive icons. The inform-ship tab always uses
            // its inactive_right icon variant when it is not selected. A position outside 0–5
            // matches no branch and changes nothing.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 -> {
                        findViewById(R.id.llReceived).setBackgroundResource(R.drawable.bg_deliver_management_blue)
                        (findViewById(R.id.imgReceived) as ImageView).setImageResource(R.drawable.icon_received_small_active)
                        findViewById(R.id.llInformShip).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgInformShip) as ImageView).setImageResource(R.drawable.icon_shipped_small_inactive_right)
                        findViewById(R.id.llSecPayment).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgSecPayment) as ImageView).setImageResource(R.drawable.icon_payment_small_inactive)
                        findViewById(R.id.llReadyShipped).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReadyShipped) as ImageView).setImageResource(R.drawable.icon_ready_ship_inactive)
                        findViewById(R.id.llOverseaDelivered).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOverseaDelivered) as ImageView).setImageResource(R.drawable.icon_oversees_small_inactive)
                        findViewById(R.id.llOrderDone).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOrderDone) as ImageView).setImageResource(R.drawable.icon_compelete_small_inactive)

                        // Centring example: with a width of 1080 and a tab 300 wide, center is
                        // (1080 − 300) / 2 = 390. A tab whose left edge is 900 scrolls to 900 −
                        // 390 = 510, which places it at 390–690 on screen, centred in the 1080
                        // view.
                        val divider = width
                        // The tab width is read when the selection happens. It is 0 if the strip
                        // has not been laid out yet, and then center is half the screen width.
                        val center = (divider - findViewById(R.id.llReceived).width) / 2
                        // The scroll is posted so it runs after the current message, once any
                        // pending layout has settled. The tab's left and top are read again inside
                        // the posted block.
                        findViewById(R.id.scrollView)!!.post{
                            (findViewById(R.id.scrollView) as HorizontalScrollView).smoothScrollTo(findViewById(R.id.llReceived).left - center, findViewById(R.id.llReceived).top)
                        }
                    }
                    // Inform-ship page: only this tab is active (blue), and the strip is centred
                    // on it the same way as for position 0.
                    1 -> {
                        findViewById(R.id.llReceived).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReceived) as ImageView).setImageResource(R.drawable.icon_received_small_inactive)
                        findViewById(R.id.llInformShip).setBackgroundResource(R.drawable.bg_deliver_management_blue)
                        (findViewById(R.id.imgInformShip) as ImageView).setImageResource(R.drawable.icon_shipped_small_active)
                        findViewById(R.id.llSecPayment).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgSecPayment) as ImageView).setImageResource(R.drawable.icon_payment_small_inactive)
                        findViewById(R.id.llReadyShipped).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReadyShipped) as ImageView).setImageResource(R.drawable.icon_ready_ship_inactive)
                        findViewById(R.id.llOverseaDelivered).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOverseaDelivered) as ImageView).setImageResource(R.drawable.icon_oversees_small_inactive)
                        findViewById(R.id.llOrderDone).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOrderDone) as ImageView).setImageResource(R.drawable.icon_compelete_small_inactive)

                        val divider = width
                        val center = (divider - findViewById(R.id.llInformShip).width) / 2
                        findViewById(R.id.scrollView)!!.post{
                            (findViewById(R.id.scrollView) as HorizontalScrollView).smoothScrollTo(findViewById(R.id.llInformShip).left - center, findViewById(R.id.llInformShip).top)
                        }
                    }
                    // Second-payment page: only this tab is active (blue).
                    2 -> {
                        findViewById(R.id.llReceived).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReceived) as ImageView).setImageResource(R.drawable.icon_received_small_inactive)
                        findViewById(R.id.llInformShip).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgInformShip) as ImageView).setImageResource(R.drawable.icon_shipped_small_inactive_right)
                        findViewById(R.id.llSecPayment).setBackgroundResource(R.drawable.bg_deliver_management_blue)
                        (findViewById(R.id.imgSecPayment) as ImageView).setImageResource(R.drawable.icon_payment_small_active)
                        findViewById(R.id.llReadyShipped).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReadyShipped) as ImageView).setImageResource(R.drawable.icon_ready_ship_inactive)
                        findViewById(R.id.llOverseaDelivered).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOverseaDelivered) as ImageView).setImageResource(R.drawable.icon_oversees_small_inactive)
                        findViewById(R.id.llOrderDone).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOrderDone) as ImageView).setImageResource(R.drawable.icon_compelete_small_inactive)

                        val divider = width
                        val center = (divider - findViewById(R.id.llSecPayment).width) / 2
                        findViewById(R.id.scrollView)!!.post{
                            (findViewById(R.id.scrollView) as HorizontalScrollView).smoothScrollTo(findViewById(R.id.llSecPayment).left - center, findViewById(R.id.llSecPayment).top)
                        }
                    }
                    // Ready-to-ship page: the highlight switches to the red background from this
                    // position on.
                    3 -> {
                        findViewById(R.id.llReceived).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReceived) as ImageView).setImageResource(R.drawable.icon_received_small_inactive)
                        findViewById(R.id.llInformShip).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgInformShip) as ImageView).setImageResource(R.drawable.icon_shipped_small_inactive_right)
                        findViewById(R.id.llSecPayment).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgSecPayment) as ImageView).setImageResource(R.drawable.icon_payment_small_inactive)
                        findViewById(R.id.llReadyShipped).setBackgroundResource(R.drawable.bg_deliver_management_red)
                        (findViewById(R.id.imgReadyShipped) as ImageView).setImageResource(R.drawable.icon_ready_ship_active)
                        findViewById(R.id.llOverseaDelivered).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOverseaDelivered) as ImageView).setImageResource(R.drawable.icon_oversees_small_inactive)
                        findViewById(R.id.llOrderDone).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOrderDone) as ImageView).setImageResource(R.drawable.icon_compelete_small_inactive)

                        val divider = width
                        val center = (divider - findViewById(R.id.llReadyShipped).width) / 2
                        findViewById(R.id.scrollView)!!.post{
                            (findViewById(R.id.scrollView) as HorizontalScrollView).smoothScrollTo(findViewById(R.id.llReadyShipped).left - center, findViewById(R.id.llReadyShipped).top)
                        }
                    }
                    // Overseas-delivered page: only this tab is active (red).
                    4 -> {
                        findViewById(R.id.llReceived).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReceived) as ImageView).setImageResource(R.drawable.icon_received_small_inactive)
                        findViewById(R.id.llInformShip).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgInformShip) as ImageView).setImageResource(R.drawable.icon_shipped_small_inactive_right)
                        findViewById(R.id.llSecPayment).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgSecPayment) as ImageView).setImageResource(R.drawable.icon_payment_small_inactive)
                        findViewById(R.id.llReadyShipped).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReadyShipped) as ImageView).setImageResource(R.drawable.icon_ready_ship_inactive)
                        findViewById(R.id.llOverseaDelivered).setBackgroundResource(R.drawable.bg_deliver_management_red)
                        (findViewById(R.id.imgOverseaDelivered) as ImageView).setImageResource(R.drawable.icon_oversees_small_active)
                        findViewById(R.id.llOrderDone).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOrderDone) as ImageView).setImageResource(R.drawable.icon_compelete_small_inactive)

                        val divider = width
                        val center = (divider - findViewById(R.id.llOverseaDelivered).width) / 2
                        findViewById(R.id.scrollView)!!.post{
                            (findViewById(R.id.scrollView) as HorizontalScrollView).smoothScrollTo(findViewById(R.id.llOverseaDelivered).left - center, findViewById(R.id.llOverseaDelivered).top)
                        }
                    }
                    // Last page (order done): only this tab is active (red), and the strip scrolls
                    // toward its right end.
                    5 -> {
                        findViewById(R.id.llReceived).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReceived) as ImageView).setImageResource(R.drawable.icon_received_small_inactive)
                        findViewById(R.id.llInformShip).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgInformShip) as ImageView).setImageResource(R.drawable.icon_shipped_small_inactive_right)
                        findViewById(R.id.llSecPayment).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgSecPayment) as ImageView).setImageResource(R.drawable.icon_payment_small_inactive)
                        findViewById(R.id.llReadyShipped).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgReadyShipped) as ImageView).setImageResource(R.drawable.icon_ready_ship_inactive)
                        findViewById(R.id.llOverseaDelivered).setBackgroundResource(R.drawable.bg_order_status_disable)
                        (findViewById(R.id.imgOverseaDelivered) as ImageView).setImageResource(R.drawable.icon_oversees_small_inactive)
                        findViewById(R.id.llOrderDone).setBackgroundResource(R.drawable.bg_deliver_management_red)
                        (findViewById(R.id.imgOrderDone) as ImageView).setImageResource(R.drawable.icon_compelete_small_active)

                        val divider = width
                        val center = (divider - findViewById(R.id.llOrderDone).width) / 2
                        findViewById(R.id.scrollView)!!.post{
                            (findViewById(R.id.scrollView) as HorizontalScrollView).smoothScrollTo(findViewById(R.id.llOrderDone).left - center, findViewById(R.id.llOrderDone).top)
                        }
                    }
                }
            }

        })

        // This instance is created separately and stored in the field before it is added as the
        // sixth page, so the activity can reach it later.
        mFragmentDMCaseClosed = FragmentDMCaseClosed.newInstance()
        // Insertion order defines page indexes 0 through 5. Every title is an empty string,
        // because the tab strip rather than the adapter shows the labels.
        mViewPagerAdapter.addFrag(FragmentDMReceived.newInstance(), "")
        mViewPagerAdapter.addFrag(FragmentDMShipInformed.newInstance(), "")
        mViewPagerAdapter.addFrag(FragmentDMSecPayment.newInstance(), "")
        mViewPagerAdapter.addFrag(FragmentDMDeliverReady.newInstance(), "")
        mViewPagerAdapter.addFrag(FragmentDMOverSeaDelivered.newInstance(), "")
        mViewPagerAdapter.addFrag(mFragmentDMCaseClosed, "")
        // Tells the pager that the six pages now exist, since they were added after the adapter
        // was set.
        mViewPagerAdapter.notifyDataSetChanged()

        // Each tab only sets the pager's current item. ViewPager reports a selection only when the
        // page actually changes, so onPageSelected does the restyling and scrolling. Tapping the
        // tab that is already current does nothing.
        findViewById(R.id.llReceived).setOnClickListener {
            val tabPager: ViewPager = findViewById(R.id.tab_viewpager) as ViewPager
            tabPager.currentItem = 0
        }
        // Tab for index 1, the inform-ship page. It is also clicked programmatically by
        // toShipInformed.
        findViewById(R.id.llInformShip).setOnClickListener {
            val tabPager: ViewPager = findViewById(R.id.tab_viewpager) as ViewPager
            tabPager.currentItem = 1
        }
        findViewById(R.id.llSecPayment).setOnClickListener {
            val tabPager: ViewPager = findViewById(R.id.tab_viewpager) as ViewPager
            tabPager.currentItem = 2
        }
        // Tab for index 3, the ready-to-ship page. It is also clicked programmatically by
        // toReadyShipped.
        findViewById(R.id.llReadyShipped).setOnClickListener {
            val tabPager: ViewPager = findViewById(R.id.tab_viewpager) as ViewPager
            tabPager.currentItem = 3
        }
        findViewById(R.id.llOverseaDelivered).setOnClickListener {
            val tabPager: ViewPager = findViewById(R.id.tab_viewpager) as ViewPager
            tabPager.currentItem = 4
        }
        // Tab for index 5, the order-done page. It is also clicked programmatically by
        // toCaseClosed.
        findViewById(R.id.llOrderDone).setOnClickListener {
            val tabPager: ViewPager = findViewById(R.id.tab_viewpager) as ViewPager
            tabPager.currentItem = 5
        }

        // Jumps to the requested stage. If the value is 0, or -1 so no jump happens, the pager is
        // already on page 0 and no selection event fires. In that case the first tab's look comes
        // from the layout's initial state, not from onPageSelected.
        if (mOrderStatus != -1) {
            val tabPager: ViewPager = findViewById(R.id.tab_viewpager) as ViewPager
            tabPager.currentItem = mOrderStatus
        }

    }

    // The toolbar's home arrow behaves like the back button. Every other item goes to the
    // superclass, and its result is returned.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var flag = true
        when (item.itemId) {
            // onBackPressed normally ends in finish, so the exit animation below also runs on this
            // path.
            android.R.id.home -> {
                onBackPressed()
            }
            else -> {
                flag = super.onOptionsItemSelected(item)
            }
        }
        return flag
    }

    // overridePendingTransition is called right after super.finish so the closing transition
    // replaces the default one, pairing with the entry animation set in onCreate.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    // Called from a fragment to move to the inform-ship stage. Clicking the tab view goes through
    // the same listener as a user tap, so the pager page, tab styling and scrolling stay
    // consistent.
    override fun toShipInformed() {
        val layout: LinearLayout = findViewById(R.id.llInformShip) as LinearLayout
        layout.performClick()
    }

    // Moves to the ready-to-ship stage (index 3) by clicking its tab.
    override fun toReadyShipped() {
        val layout: LinearLayout = findViewById(R.id.llReadyShipped) as LinearLayout
        layout.performClick()
    }

    // Switches to the order-done page and then asks the case-closed fragment to reload its order
    // list, so the page reflects the change the calling fragment just made.
    override fun toCaseClosed() {
        val layout: LinearLayout = findViewById(R.id.llOrderDone) as LinearLayout
        layout.performClick()

        // After recreation the pager shows the fragment restored by the fragment manager, not the field.
        val attached = supportFragmentManager.fragments?.firstOrNull { it is FragmentDMCaseClosed } as? FragmentDMCaseClosed
        (attached ?: mFragmentDMCaseClosed).getMyShipOrderList()
    }

    // Stage values line up with page indexes 0–5. Callers can put one of them under
    // KEY_ORDER_STATUS in the intent extras to open the activity on that stage.
    companion object {
        const val ORDER_STATUS_RECEIVED = 0
        const val ORDER_STATUS_INFORM_SHIP = 1
        const val ORDER_STATUS_SECOND_PAYMENT = 2
        const val ORDER_STATUS_READY_SHIPPED = 3
        const val ORDER_STATUS_OVERSEA_DELIVERED = 4
        const val ORDER_STATUS_ORDER_DONE = 5
        /**
         * Intent extra key read with getInt in onCreate. A missing key means no starting stage is
         * requested.
         */
        const val KEY_ORDER_STATUS = "KEY_ORDER_STATUS"
    }
}
