/*
 * Hosts the login and registration screens in one container, starting with login. The fragments
 * call back through their listener interfaces to change the toolbar title and up icon, open
 * registration, or report a finished login. A finished login is broadcast through
 * LoginStatusChange, returned to the caller as RESULT_OK, and closes the screen with a slide-down
 * exit that mirrors the slide-up entry.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.fragments.FragmentLogin
import com.telnotor.sha.fragments.FragmentRegister
import com.telnotor.sha.helpers.LoginStatusChange
import com.telnotor.sha.utils.ToolsUtil

class ActivityLogin : BaseActivity(), FragmentLogin.OnFragmentInteractionListener, FragmentRegister.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)
        // Clears the default title, because the visible title is the custom toolbar TextView
        // written by setTitle.
        title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        // Only on a fresh start: after recreation the fragment manager restores the current
        // fragment, and adding login again would replace it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.activity_content, FragmentLogin.newInstance())
                    .commitAllowingStateLoss()
        }
    }

    override fun finish() {
        super.finish()
        // Set after super.finish() so every close, including loginFinish, uses the slide-down
        // exit.
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up acts as back: it pops registration back to login, or closes the screen when
                // login is showing.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.toolbar_title).setText(title)
    }

    override fun setCloseIcon() {
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
    }

    override fun setNormalBackIcon() {
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_back)
    }

    override fun toRegisterFragment() {
        toFragment(FragmentRegister.newInstance())
    }

    override fun loginFinish() {
        val loginStatus = LoginStatusChange.LoginStatus()
        loginStatus.login = true
        LoginStatusChange.getInstance().notifyDataChange(loginStatus)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun toFragment(fragment: Fragment) {
        ToolsUtil.hideSoftKeyboard(this)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left, R.anim.pop_enter, R.anim.pop_exit)
        fragmentTransaction.replace(R.id.activity_content, fragment)
        // The back stack entry lets back or up return to the previous fragment with the pop
        // animations.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }
}
