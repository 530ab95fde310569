/*
 * Opens as a slide-up screen for a delivery notice step, built from an order list passed in by the
 * caller. onCreate reads the EntityShipOrderList from the intent extras under
 * KEY_ORDER_LIST_ENTITY and sets up the toolbar with a close icon as its up button. setViews then
 * builds a ViewPager holding a single FragmentDeliverNoticeJP created from that list. finish plays
 * the matching slide-down exit.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.telnotor.sha.R
import com.telnotor.sha.adapters.ViewPagerAdapter
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.fragments.FragmentDeliverNoticeJP
import kotlinx.android.synthetic.main.activity_deliver_noticed_step1.*

class ActivityDeliverNoticedStep1 : BaseActivity(), FragmentDeliverNoticeJP.OnFragmentInteractionListener {

    // Set once in onCreate from the launching intent and passed on to the fragment. It is never
    // reassigned.
    private lateinit var mEntityShipOrderList: EntityShipOrderList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_noticed_step1)
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)

        // The caller must put an EntityShipOrderList under KEY_ORDER_LIST_ENTITY. If the extras
        // are missing or hold another type, the extras access or the cast throws during onCreate.
        mEntityShipOrderList = intent.extras.getSerializable(KEY_ORDER_LIST_ENTITY) as EntityShipOrderList
        Log.e("mEntityShipOrderList", mEntityShipOrderList.listItems.size.toString())

        title = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.received_prepare_noticed)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            // The close icon replaces the back arrow, matching the slide-up entry and slide-down
            // exit.
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        setViews()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun setViews() {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        tab_viewpager.adapter = adapter
        tabanim_tabs.setupWithViewPager(tab_viewpager)
        tabanim_tabs.tabMode = TabLayout.MODE_FIXED
        // Only one page is added, so the tab strip is hidden, though it stays linked to the pager.
        tabanim_tabs.visibility = View.GONE

        adapter.addFrag(FragmentDeliverNoticeJP.newInstance(mEntityShipOrderList), getString(R.string.received_japan))
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val KEY_ORDER_LIST_ENTITY = "KEY_ORDER_LIST_ENTITY"
    }
}
