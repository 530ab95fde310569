/*
 * Hosts the forgot-password and reset-password fragments in fl_dynamic_box and serves as the
 * listener for them and the country picker. A fresh start places FragmentForgotPwd without a
 * back-stack entry; toResetPwdFragment then swaps in FragmentResetPwd with slide animations and a
 * back-stack entry, so back returns to the first step. The fragments set the toolbar title and
 * choose between the close and back icons through the overridden listener methods.
 */
package com.telnotor.sha.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.MenuItem
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.telnotor.sha.R
import com.telnotor.sha.fragments.BottomFragmentChoosePhoneCountry
import com.telnotor.sha.fragments.FragmentForgotPwd
import com.telnotor.sha.fragments.FragmentResetPwd
import com.telnotor.sha.utils.ToolsUtil

import kotlinx.android.synthetic.main.activity_reset_pwd.*

class ActivityResetPwd : BaseActivity(), FragmentForgotPwd.OnFragmentInteractionListener, FragmentResetPwd.OnFragmentInteractionListener, BottomFragmentChoosePhoneCountry.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pwd)
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)
        //titlebar
        title = ""
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // 暫時使用自定義view來做Actionbar
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            // 使用自定義左方按鈕圖片
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(false)
            // 設定toolbar顏色
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        // Only on a fresh create; after recreation the fragment manager restores the current
        // fragment, and replacing it again would discard that state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_dynamic_box, FragmentForgotPwd.newInstance()).commitAllowingStateLoss()
        }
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
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Hides the keyboard on pause, but only when a view has focus, since its window token is
    // needed.
    override fun onPause() {
        super.onPause()
        val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputManager.isActive && currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    override fun setTitle(title: String) {
        // The action bar title is blanked in onCreate, so fragment titles go to the custom toolbar
        // text view.
        toolbar_title.text = title
    }

    override fun setCloseIcon() {
        // Relies on the toolbar set as the support action bar in onCreate.
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
    }
    override fun toResetPwdFragment(mail: String, phone: String) {
        toFragment(FragmentResetPwd.newInstance(mail, phone))
    }

    override fun setNormalBackIcon() {
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_back)
    }

    //fragment 的轉換，切角度是,新畫面由右邊進入，舊畫面從左邊離開
    private fun toFragment(fragment: Fragment) {
        // The keyboard is hidden first so it does not stay over the incoming fragment.
        ToolsUtil.hideSoftKeyboard(this)
        val ft = supportFragmentManager.beginTransaction()
        // Enter and exit animations for the forward step, then pop animations used when back
        // reverses it.
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.pop_enter, R.anim.pop_exit)
        ft.replace(R.id.fl_dynamic_box, fragment)
        // The back-stack entry lets back return to the previous fragment instead of finishing the
        // activity.
        ft.addToBackStack(null)
        ft.commitAllowingStateLoss()
    }
}
