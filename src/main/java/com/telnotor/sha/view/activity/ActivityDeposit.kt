/*
 * Shows the deposit screen by loading a fresh FragmentDeposit into the container, under a toolbar
 * with a title and an up arrow. The screen slides in from the right when it opens, and finish
 * plays the matching exit animation. The class also implements the interaction listener interfaces
 * of the three deposit fragments.
 */
package com.telnotor.sha.view.activity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.view.fragment.FragmentDeposit
import com.telnotor.sha.view.fragment.FragmentDepositAliPay
import com.telnotor.sha.view.fragment.FragmentDepositTaoBao
import timber.log.Timber

class ActivityDeposit : BaseActivity(),
        FragmentDeposit.OnFragmentInteractionListener,
        FragmentDepositAliPay.OnFragmentInteractionListener,
        FragmentDepositTaoBao.OnFragmentInteractionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit)
        Timber.d("onCreate()")
        // The enter animation pairs with the exit animation set in finish.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        title = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        val tvToolbarTitle = findViewById(R.id.toolbar_title) as TextView
        tvToolbarTitle.text = getString(R.string.mem_deposit)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // This runs on every onCreate, including recreation after a config change, so replace
        // swaps out any restored fragment instead of stacking a second one.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, FragmentDeposit.newInstance())
                .commitAllowingStateLoss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId

        return when (itemId) {
            // The up arrow goes through onBackPressed, so it closes the screen the same way the
            // back key does.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        super.finish()

        // This is set after super.finish so the exit animation applies to this close, whether it
        // came from back, up or a direct finish call.
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
