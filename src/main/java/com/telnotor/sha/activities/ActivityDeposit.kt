/*
 * Shows the deposit screen. onCreate sets the layout, slides the screen in from the right, makes
 * the toolbar the action bar with the deposit title, then puts a new FragmentDeposit into the
 * container. The Up button goes through onBackPressed, which ends in finish(), and finish() plays
 * the exit animation. The activity also implements the interaction listeners of the three deposit
 * fragments.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.fragments.FragmentDeposit
import com.telnotor.sha.fragments.FragmentDepositAliPay
import com.telnotor.sha.fragments.FragmentDepositTaoBao

class ActivityDeposit : BaseActivity(), FragmentDeposit.OnFragmentInteractionListener,
    FragmentDepositAliPay.OnFragmentInteractionListener,
    FragmentDepositTaoBao.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        setTitle("")

        // From API 21 on, clearing the translucent flag and adding the system-bar-backgrounds flag
        // lets the window draw the status bar's own background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //去除透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)//顶部状态栏不包含toolbar颜色
        }
        setSupportActionBar(findViewById(R.id.toolbar))

        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.mem_deposit)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // This runs on every onCreate, including recreation, so a fresh FragmentDeposit replaces
        // any restored one; commitAllowingStateLoss does not throw if state was already saved.
        supportFragmentManager.beginTransaction().replace(R.id.container, FragmentDeposit.newInstance()).commitAllowingStateLoss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Calling overridePendingTransition after super.finish swaps the default close animation for
     * the stay/pop_exit pair, which mirrors the entry animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

}
