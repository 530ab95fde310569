/*
 * Shows the customer-service contact page. The two phone numbers and the app version come from
 * EntityAppConfig.AppConfigInfo, and tapping either phone row opens the dialer with that number. A
 * contact list is requested through ApiUtil.getCSA; when the response has result 1, it is stored
 * in mEntityGetCSA and setList builds one group view per label, with the items carrying that label
 * nested inside it. The page start and end are reported through BaiduUtil in onCreate and finish,
 * and the enter and exit animations are paired the same way.
 */
package com.telnotor.sha.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAppConfig
import com.telnotor.sha.entities.EntityGetCSA
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil

import org.json.JSONObject

class ActivityService : BaseActivity() {

    /**
     * Assigned only in the successful getCSA callback. setList reads it, so setList may run only
     * after that assignment.
     */
    private lateinit var mEntityGetCSA: EntityGetCSA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service)
        this.overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        BaiduUtil.recordPageStart(this, "客服專線")
        // The request is started before the toolbar and text views are set up. Its success path
        // only touches the contact list container and the views inflated into it.
        getCSA()
        title = ""

        //讓視窗自行繪製系統列背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        val title = findViewById<TextView>(R.id.toolbar_title)
        title.setText(getString(R.string.mem_hot_line))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        val tvServicePhone = findViewById<TextView>(R.id.tvServicePhone)
        tvServicePhone.setText(EntityAppConfig.AppConfigInfo.general_tel)

        val tvEmergencyPhone = findViewById<TextView>(R.id.tvEmergencyPhone)
        tvEmergencyPhone.setText(EntityAppConfig.AppConfigInfo.emergency_tel)

        val tvVersion = findViewById<TextView>(R.id.tvVersion)
        tvVersion.setText(String.format(getString(R.string.mem_version), ToolsUtil.getVersionInfo(this)))

        val rlServicePhone = findViewById<RelativeLayout>(R.id.rlServicePhone)
        rlServicePhone.setOnClickListener { View ->
            val smsintent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + EntityAppConfig.AppConfigInfo.general_tel))
            this@ActivityService.startActivity(smsintent)
        }

        val rlEmergency = findViewById<RelativeLayout>(R.id.rlEmergency)
        rlEmergency.setOnClickListener { View ->
            val smsintent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + EntityAppConfig.AppConfigInfo.emergency_tel))
            this@ActivityService.startActivity(smsintent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow, enabled below setSupportActionBar, acts as back, which ends
            // in finish and its exit animation.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The transition is overridden after super.finish so the stay/pop_exit pair replaces the
     * default animation. Logging the page end here pairs it with recordPageStart in onCreate.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "客服專線")
    }

    private fun getCSA() {
        // The anonymous callback starts the request itself, because execute passes the callback to
        // ApiUtil.getCSA, and it also receives the outcome. Each handler returns early once the
        // activity is finishing.
        object : ApiUtil.Companion.ServerCallback {
            override fun execute() {
                ApiUtil.getCSA(this);
            }

            override fun onSuccess(result: JSONObject) {
                if (this@ActivityService.isFinishing) return
                // Only a result of 1 counts as success; any other value leaves mEntityGetCSA unset
                // and the list empty. getInt throws JSONException if "result" is missing or not
                // numeric.
                if (result.getInt("result") == 1) {
                    mEntityGetCSA = EntityGetCSA(result)
                    setList()
                }
            }

            override fun onFail(errMsg: String) {
                if (this@ActivityService.isFinishing) return
            }

            override fun onFinish() {
                if (this@ActivityService.isFinishing) return
            }
        }.execute()
    }

    /**
     * For each label, the whole itemList is scanned and the items with a matching cslabel_name are
     * added to that label's group. For example, labels [A, B] with items labelled [A, B, A] give
     * group A holding items 1 and 3, and group B holding item 2. Items whose label matches no
     * entry are not shown.
     */
    private fun setList() {
        // Clearing first means a repeated call replaces the groups instead of appending to them.
        findViewById<LinearLayout>(R.id.llQQList).removeAllViews()
        // When the list is empty the range 0..-1 is empty, so no group is built.
        for (i in 0..mEntityGetCSA.mLabelList.size - 1) {
            val shipItemView = View.inflate(this, R.layout.item_qq_group, null)
            val tvGroupName = shipItemView.findViewById<TextView>(R.id.tvGroupName)
            tvGroupName.setText(mEntityGetCSA.mLabelList[i] as String)

            val llQQItems = shipItemView.findViewById<LinearLayout>(R.id.llQQItems)
            for (j in 0..mEntityGetCSA.itemList.size - 1) {
                val labelName = (mEntityGetCSA.itemList[j] as EntityGetCSA.ListItem).cslabel_name
                // Kotlin == calls equals, so labels match by content rather than by identity.
                if (labelName == mEntityGetCSA.mLabelList[i]) {

                    val itemView = View.inflate(this, R.layout.item_qq_item, null)
                    val tvQQName = itemView.findViewById<TextView>(R.id.tvQQName)
                    tvQQName.setText((mEntityGetCSA.itemList[j] as EntityGetCSA.ListItem).cs_name)

                    val tvQQExt = itemView.findViewById<TextView>(R.id.tvQQExt)
                    tvQQExt.setText((mEntityGetCSA.itemList[j] as EntityGetCSA.ListItem).cs_phoneext)

                    val tvQQStatus = itemView.findViewById<TextView>(R.id.tvQQStatus)
                    // A true status gets the chat text and blue style; a false status gets the
                    // leave-message text and grey style. Both open the same chat link when
                    // clicked.
                    if ((mEntityGetCSA.itemList[j] as EntityGetCSA.ListItem).cs_qqstatus) {
                        tvQQStatus.setText(getString(R.string.qq_chat))
                        tvQQStatus.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                        tvQQStatus.setBackgroundResource(R.drawable.bg_18bdfc_rounded)
                    } else {
                        tvQQStatus.setText(getString(R.string.qq_leave_msg))
                        tvQQStatus.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
                        tvQQStatus.setBackgroundResource(R.drawable.bg_dddddd_rounded)
                    }
                    tvQQStatus.setOnClickListener { View ->
                        try {
                            // j is captured separately by each listener, so each button opens the
                            // id of its own item.
                            var qq = mEntityGetCSA.itemList[j].cs_qqid
                            val url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch(e: ActivityNotFoundException) {
                            // QQ is not installed: open its download page instead
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://im.qq.com/mobileqq/")));
                        }
                    }

                    llQQItems.addView(itemView)
                }
            }
            // Each group is added to the outer list only after all of its matching items are in
            // place.
            findViewById<LinearLayout>(R.id.llQQList).addView(shipItemView)
        }
    }
}
