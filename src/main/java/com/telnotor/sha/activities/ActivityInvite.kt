/*
 * Shows the invite screen, choosing its content by the member's phone authentication flag. If the
 * flag is true it shows the invite record fragment; otherwise it shows the not-authenticated
 * fragment. onCreate sets up the toolbar and slide-in animation, and onResume picks the fragment
 * each time the screen returns to the front, so a flag changed elsewhere shows on return. finish
 * plays the matching exit animation.
 */
package com.telnotor.sha.activities

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.fragments.FragmentInviteNotAuth
import com.telnotor.sha.fragments.FragmentInviteRecord

class ActivityInvite : BaseActivity(), FragmentInviteRecord.OnFragmentInteractionListener, FragmentInviteNotAuth.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        title = ""

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        (findViewById(R.id.toolbar_title) as TextView).text = getString(R.string.invite_title)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
    }

    //選單項目點擊
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("member_mphoneisauth", EntityGetMember.MemberData.member_mphoneisauth.toString())
        var fragment: Fragment
        // Compared with == true, so any value other than true, null included if the property
        // allows it, leads to FragmentInviteNotAuth.
        if (EntityGetMember.MemberData.member_mphoneisauth==true) {
            fragment = FragmentInviteRecord.newInstance()
        } else {
            fragment = FragmentInviteNotAuth.newInstance()
        }
        // replace keeps one fragment in content_layout across repeated resumes.
        // commitAllowingStateLoss does not throw if the state was already saved, but this change
        // can then be lost when the state is restored.
        supportFragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss()
    }


    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }
}
