/*
 * Runs a password-reset flow inside one container: on first creation it shows FragmentForgotPwd,
 * and toResetPwdFragment swaps in FragmentResetPwd on the back stack so Back returns to the first
 * step. The activity also holds the chosen phone country (code, name, id), which the country
 * picker sets through setSelectedDestination and the fragments read back through the getters.
 * Fragments drive the toolbar through setTitle, setCloseIcon and setNormalBackIcon, and the
 * slide-up entry is paired with a slide-down exit in finish.
 */
package com.telnotor.sha.view.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetPhoneCodeList
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.fragment.BottomFragmentChoosePhoneCountry
import com.telnotor.sha.view.fragment.FragmentForgotPwd
import com.telnotor.sha.view.fragment.FragmentResetPwd

import timber.log.Timber

class ActivityResetPwd : BaseActivity(),
    FragmentForgotPwd.OnFragmentInteractionListener,
    FragmentResetPwd.OnFragmentInteractionListener,
    BottomFragmentChoosePhoneCountry.OnFragmentInteractionListener {

    private var mFragmentForgotPwd     : FragmentForgotPwd? = null
    /**
     * The selection starts as China with code "86" and changes only when setSelectedDestination is
     * called.
     */
    private var mSelectedPhoneCountryId: String = CountryType.CHINA.id
    private var mSelectedPhoneCode     : String = "86"
    /**
     * Filled in onCreate, because getString needs the activity's resources, which are not ready
     * when fields are initialised.
     */
    private var mSelectedPhoneCountryName : String = ""


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pwd)
        Timber.d("onCreate()")
        overridePendingTransition(R.anim.anim_slide_up,R.anim.stay)
        // The action bar title is blanked because the visible title is the toolbar_title view that
        // setTitle writes to.
        title = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Let the window draw the status bar background itself
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(false)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.color_action_bar))
        }
        mSelectedPhoneCountryName = getString(R.string.common_str_china)
        // On recreation the restored fragment stays, and the field picks up the restored first step.
        if (savedInstanceState != null) {
            // The as? cast yields null if the container holds any other fragment, and
            // setSelectedDestination then skips the label update.
            mFragmentForgotPwd = supportFragmentManager.findFragmentById(R.id.containerr) as? FragmentForgotPwd
            return
        }
        val forgotPwdFragment = FragmentForgotPwd.newInstance()
        mFragmentForgotPwd = forgotPwdFragment
        // No back stack entry is added here, so Back on the first step finishes the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerr,forgotPwdFragment)
            .commitAllowingStateLoss()
    }


    override fun finish()
    {
        super.finish()
        // Placed after super.finish so the slide-down replaces the default exit transition.
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        return if (item.itemId == android.R.id.home) {
            // The home arrow or close icon behaves like Back: it pops FragmentResetPwd or, on the
            // first step, finishes.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    override fun onPause()
    {
        super.onPause()
        val iMM = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus is checked first because its window token is needed to hide the keyboard.
        if (iMM.isActive() && currentFocus != null) {
            iMM.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }


    override fun onDestroy()
    {
        Timber.d("onDestroy()")
        super.onDestroy()
    }


    override fun setTitle(title: String)
    {
        (findViewById<View>(R.id.toolbar_title) as TextView).text = title
    }


    override fun setCloseIcon()
    {
        // Relies on the support action bar set in onCreate; a null bar would throw here.
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
    }


    override fun setNormalBackIcon()
    {
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_back)
    }


    override fun toResetPwdFragment(mail: String, phone: String)
    {
        toFragment(FragmentResetPwd.newInstance(mail, phone))
    }


    override fun setSelectedDestination(selectedItem: EntityGetPhoneCodeList.ListItem)
    {
        mSelectedPhoneCode = selectedItem.phone_code
        mSelectedPhoneCountryName = selectedItem.name
        mSelectedPhoneCountryId = selectedItem.country_id
        if(mFragmentForgotPwd != null)
        {
            // Updates the first step's visible code label directly, so the fragment does not need
            // to re-read getSelectedPhoneCode.
            val view = mFragmentForgotPwd!!.view!!.findViewById<TextView>(R.id.tvCountryCode)
            view.text = String.format(getString(R.string.balance_record_in_format), selectedItem.phone_code)
        }
    }


    override fun getSelectedPhoneCode(): String
    {
        return mSelectedPhoneCode
    }


    override fun getSelectedPhoneCountryName(): String
    {
        return mSelectedPhoneCountryName
    }


    override fun getSelectedPhoneCountryId(): String
    {
        return mSelectedPhoneCountryId
    }


    private fun toFragment(fragment: Fragment)
    {
        // The keyboard is hidden before the swap. addToBackStack lets Back play the pop animations
        // and restore the previous fragment.
        ToolsUtil.hideSoftKeyboard(this)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.pop_enter, R.anim.pop_exit)
            .replace(R.id.containerr,fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }
}
