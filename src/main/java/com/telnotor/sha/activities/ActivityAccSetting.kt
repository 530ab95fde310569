/*
 * Shows the account settings menu: each row opens another member screen, and the logout button
 * clears the session and closes the screen. onCreate sets up the layout, the slide-in animation,
 * the page-start record and the toolbar, then calls setView to attach the click handlers. The
 * finish override pairs the exit animation and the page-end record with whatever opened the
 * screen, so every close path runs them, logout included.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduSettings
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ToolsUtil

class ActivityAccSetting : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_acc_setting)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        BaiduUtil.recordPageStart(this, "帳戶設定")
        // Empties the window title so only the custom toolbar_title TextView set below shows a
        // heading.
        title = ""

        // From Lollipop on, removing translucent status and asking to draw system bar backgrounds
        // lets the window colour the status bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        (findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.mem_account_setting)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        setView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow is handled the same as the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both closing steps sit here rather than in onBackPressed, so the up arrow, back and logout
     * all get the same exit animation and page-end call.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "帳戶設定")
    }

    /**
     * Each row opens its screen through ToolsUtil.ChangeActivity with a null bundle, so no extras
     * are passed.
     */
    private fun setView() {
        findViewById<LinearLayout>(R.id.llMemData).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                ToolsUtil.ChangeActivity(this@ActivityAccSetting, ActivityMemberData::class.java, null)
            }
        })

        findViewById<LinearLayout>(R.id.llMemAddress).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                ToolsUtil.ChangeActivity(this@ActivityAccSetting, ActivityDeliverAddress::class.java, null)
            }
        })

        findViewById<LinearLayout>(R.id.llPushSetting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                ToolsUtil.ChangeActivity(this@ActivityAccSetting, ActivityPushSetting::class.java, null)
            }
        })

        findViewById<LinearLayout>(R.id.llMemVerify).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                ToolsUtil.ChangeActivity(this@ActivityAccSetting, ActivityAccVerify::class.java, null)
            }
        })

        findViewById<Button>(R.id.btnLogout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                // Logout first deletes the device data through BaiduSettings, then clears the
                // shared member_id, then closes this screen.
                val baiduSettings=BaiduSettings()
                baiduSettings.deleteDeviceData(this@ActivityAccSetting)

                EntityMemberLogin.UserInfo.member_id = ""
                finish()
            }
        })
    }
}
