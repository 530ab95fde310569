/*
 * Shows the details of one balance transaction, passed in as a Serializable
 * EntityGetAccount.ListItem under KEY_ENTITY. onCreate reads the item, sets up the toolbar and
 * fills the text views once. finish plays the exit animation and ends the page record started in
 * onCreate.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetAccount
import com.telnotor.sha.utils.ToolsUtil

import kotlinx.android.synthetic.main.activity_balance_record_info.*

class ActivityBalanceRecordInfo : BaseActivity() {

    companion object {
        /**
         * Extra key under which the caller must put the Serializable ListItem before starting this
         * activity.
         */
        const val KEY_ENTITY = "KEY_ENTITY"
    }

    // Set once in onCreate from the intent and only read afterwards.
    private lateinit var mInfoItem: EntityGetAccount.ListItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_record_info)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        val intent = intent
        // The !! throws if the intent has no extras, and the cast throws if the extra holds a
        // different type.
        mInfoItem = intent.extras!!.getSerializable(KEY_ENTITY) as EntityGetAccount.ListItem

        BaiduUtil.recordPageStart(this, "收支紀錄：交易說明")

        title = ""
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val title_toolbar = findViewById(R.id.toolbar_title) as TextView
        title_toolbar.text = getString(R.string.balance_record_detail_title)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        //赋值
        tvBalanceDate.text = ToolsUtil.UTCToLocalTime(mInfoItem.account_datetime)
        tvBalanceAbstract.text = mInfoItem.abstract
        tvBalanceIn.text = mInfoItem.checkin
        tvBalanceOut.text = mInfoItem.checkout
        tvBalance.text = mInfoItem.balance

        // The fee row is always made visible, whatever the surcharge value.
        llFee.visibility = View.VISIBLE
        tvBalanceFee.text = mInfoItem.surcharge

        // An empty bank account shows the common_none text instead of a blank field.
        if (mInfoItem.bank_account.isEmpty()) {
            tvBalanceBank.text = getString(R.string.common_none)
        } else {
            tvBalanceBank.text = mInfoItem.bank_account
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Plays the exit animation for both the toolbar back arrow and the system back key, and ends
    // the page record.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "收支紀錄：交易說明")
    }
}
