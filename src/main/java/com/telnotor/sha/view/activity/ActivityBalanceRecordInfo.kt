/*
 * Shows one balance record, handed in as a serialized EntityGetAccount.ListItem in the launching
 * Intent's extras under KEY_ENTITY. onCreate reads the record once, sets up the toolbar with an up
 * button, and copies the record's date, abstract, in and out amounts, balance, surcharge and bank
 * account into the bound views.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetAccount
import com.telnotor.sha.databinding.ActivityBalanceRecordInfoBinding
import com.telnotor.sha.utility.ToolsUtil
import timber.log.Timber

@Suppress("DEPRECATION")
class ActivityBalanceRecordInfo : BaseActivity() {

    private lateinit var binding: ActivityBalanceRecordInfoBinding
    private lateinit var mInfoItem: EntityGetAccount.ListItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityBalanceRecordInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Extras must be present and must hold a ListItem under KEY_ENTITY; otherwise the non-null
        // assertion or the cast throws and the screen crashes on launch.
        mInfoItem = intent.extras!!.getSerializable(KEY_ENTITY) as EntityGetAccount.ListItem

        title = ""
        // Clearing the translucent status flag and adding the system-bar-background flag lets the
        // window paint its own status bar rather than drawing content under it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // The stored timestamp is in UTC; ToolsUtil converts it to local time for display.
        binding.tvBalanceDate.text = ToolsUtil.UtcToLocalTime(mInfoItem.account_datetime)
        binding.tvBalanceAbstract.text = mInfoItem.abstract
        binding.tvBalanceIn.text = mInfoItem.checkin
        binding.tvBalanceOut.text = mInfoItem.checkout
        binding.tvBalance.text = mInfoItem.balance
        // The fee row is always shown on this screen, even when the surcharge is empty.
        binding.llFee.visibility = View.VISIBLE
        binding.tvBalanceFee.text = mInfoItem.surcharge
        // An empty bank account shows the common_none text instead of a blank field.
        if (mInfoItem.bank_account.isEmpty())
            binding.tvBalanceBank.text = getString(R.string.common_none)
        else
            binding.tvBalanceBank.text = mInfoItem.bank_account
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    companion object {
        /**
         * Callers must put the ListItem into the Intent extras under this key.
         */
        const val KEY_ENTITY = "KEY_ENTITY"
    }
}
