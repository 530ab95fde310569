/*
 * Hosts a delivery selection flow in frameSelectDel, starting from FragmentSelectAddMain. onCreate
 * reads the customs flag, quotation flag, OOC id and package id from extras. Fragments reach the
 * activity through their listener interfaces. toSelectDeliver and toSelectDeliverQuotation push
 * the next fragment onto the back stack. getOOCId and getPackageId hand back the ids read at
 * start, and setActTitle changes the toolbar text. The toolbar up button goes through
 * onBackPressed, so pushed fragments are popped before the activity closes.
 */
package com.telnotor.sha.activities

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager

import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityAddressBook
import com.telnotor.sha.entities.EntityGetQuoteList
import com.telnotor.sha.fragments.FragmentSelectAddList
import com.telnotor.sha.fragments.FragmentSelectAddMain
import com.telnotor.sha.fragments.FragmentSelectAddQuotation
import com.telnotor.sha.fragments.FragmentSelectDeliver
import com.telnotor.sha.fragments.FragmentSelectQuotationDeliver

import kotlinx.android.synthetic.main.activity_select_deliver.*

class ActivitySelectDeliver : BaseActivity(),
        FragmentSelectAddMain.OnFragmentInteractionListener,
        FragmentSelectAddQuotation.OnFragmentInteractionListener,
        FragmentSelectAddList.OnFragmentInteractionListener,
        FragmentSelectDeliver.OnFragmentInteractionListener,
        FragmentSelectQuotationDeliver.OnFragmentInteractionListener {
    // Extra keys callers use to configure the flow.
    companion object {
        const val KEY_IS_CLEAR_CUSTOMS: String = "KEY_IS_CLEAR_CUSTOMS"
        const val KEY_HAS_QUOTATION: String = "KEY_HAS_QUOTATION"
        const val KEY_OOC_ID: String = "KEY_OOC_ID"
        const val KEY_PACKAGE_ID: String = "KEY_PACKAGE_ID"
    }

    // Both flags default to false and both ids to empty when extras are absent.
    private var mIsClearCustoms = false
    private var mHasQuotation: Boolean = false
    private var mOOCID: String = ""
    private var mPackageId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_deliver)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        mIsClearCustoms = intent.extras?.getBoolean(KEY_IS_CLEAR_CUSTOMS, false) ?: false
        Log.e("mIsClearCustoms", mIsClearCustoms.toString())

        mHasQuotation = intent.extras?.getBoolean(KEY_HAS_QUOTATION, false) ?: false
        Log.e("mHasQuotation", mHasQuotation.toString())

        mOOCID = intent.extras?.getString(KEY_OOC_ID, "") ?: ""
        Log.e("mOOCID", mOOCID)

        mPackageId = intent.extras?.getString(KEY_PACKAGE_ID, "") ?: ""
        Log.e("mPackageId", mPackageId)

        title = ""
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            val w: Window = window
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(toolbar)

        toolbar_title.text = getString(R.string.mem_delivery)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this,
                    R.drawable.color_action_bar))
        }

        // The first fragment is not added to the back stack, so pressing back from it finishes the
        // activity.
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.frameSelectDel,
                        FragmentSelectAddMain.newInstance(mIsClearCustoms, mHasQuotation)
                )
                .commitAllowingStateLoss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up behaves like the back key, popping a pushed fragment first.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    // Swaps the shown fragment using enter, exit, pop-enter and pop-exit animations in that order.
    // It adds the transaction to the back stack so back returns to the previous screen.
    // commitAllowingStateLoss lets it commit even after state is saved, but the change is then not
    // kept across recreation.
    private fun toFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.pop_enter, R.anim.pop_exit).replace(R.id.frameSelectDel, fragment)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    // Lets hosted fragments replace the toolbar title for their own screen.
    override fun setActTitle(title: String) {
        toolbar_title.text = title
    }

    // Passes the customs flag read at start along with the chosen address.
    override fun toSelectDeliver(address: EntityAddressBook.ListItem) {
        toFragment(FragmentSelectDeliver.newInstance(address, mIsClearCustoms))
    }

    override fun toSelectDeliverQuotation(quotation: EntityGetQuoteList.ListItem) {
        toFragment(FragmentSelectQuotationDeliver.newInstance(quotation))
    }

    // Returns the id read from extras, or an empty string if none was given.
    override fun getOOCId(): String =
            mOOCID

    override fun getPackageId(): String =
            mPackageId
}
