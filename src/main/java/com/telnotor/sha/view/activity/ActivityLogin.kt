/*
 * Hosts the login and registration fragments in one container and lets them drive the toolbar,
 * switch screens and report a finished login. It starts on the login fragment. The fragments call
 * back through their interaction-listener methods. A completed login is broadcast through
 * LoginStatusChange and returned to the caller as RESULT_OK. Open and close use matching slide-up
 * and slide-down animations.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.telnotor.sha.R
import com.telnotor.sha.helper.LoginStatusChange
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.fragment.FragmentLogin
import com.telnotor.sha.view.fragment.FragmentRegister
import kotlinx.android.synthetic.main.activity_login.*
import timber.log.Timber

class ActivityLogin : BaseActivity(), FragmentLogin.OnFragmentInteractionListener, FragmentRegister.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        Timber.d("onCreate()")
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)

        // Blanks the default action bar title; the visible text lives in toolbar_title instead.
        title = ""
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this@ActivityLogin, R.drawable.color_action_bar))
        }

        // After recreation the fragment manager restores the current fragment itself, so replacing
        // it again here would discard the restored screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment, FragmentLogin.newInstance()).commitAllowingStateLoss()
        }
    }

    override fun finish() {
        super.finish()
        // The transition must be set right after finish() to take effect; it mirrors the slide-up
        // used in onCreate.
        overridePendingTransition(R.anim.stay,R.anim.anim_slide_down)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var isConsumed:Boolean

        when(item.itemId){
            android.R.id.home->{
                onBackPressed()
                isConsumed = true
            }
            else->{
                isConsumed = super.onOptionsItemSelected(item)
            }
        }

        return isConsumed
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Writes to the custom toolbar text view rather than the activity title, which stays blank.
     */
    override fun setTitle(title: String) {
        toolbar_title.text = title
    }

    /**
     * Relies on the support action bar installed in onCreate.
     */
    override fun setCloseIcon() {
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
    }

    override fun setNormalBackIcon() {
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_back)
    }

    override fun toRegisterFragment() {
        toFragment(FragmentRegister.newInstance())
    }

    /**
     * Notifies LoginStatusChange listeners with isLogin = true before setting RESULT_OK and
     * closing.
     */
    override fun loginFinish() {
        val loginStatus = LoginStatusChange.LoginStatus()
        loginStatus.isLogin = true
        LoginStatusChange.instance.notifyDataChange(loginStatus)

        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun toFragment(fragment: Fragment) {
        // The keyboard from the current form's inputs is hidden before the swap so it does not
        // stay over the next screen.
        ToolsUtil.hideSoftKeyboard(this)

        // addToBackStack lets Back, or the home button via onBackPressed, pop back to the previous
        // fragment with the pop animations. commitAllowingStateLoss does not throw if state was
        // already saved.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.pop_enter,
                        R.anim.pop_exit)
                .replace(R.id.fragment, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }
}
