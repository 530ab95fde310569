/*
 * Shows a customer-service screen with two dialable phone numbers and a list of chat contacts
 * grouped by label. onCreate sets up the toolbar, fills the phone rows from AppConfigInfo and
 * starts getCSA. The success callback of getCSA stores the response in mEntityGetCSA and then
 * calls setList, which builds the grouped rows from it. setList reads mEntityGetCSA, so it must
 * run only after that field is assigned. A page-start record in onCreate is paired with a page-end
 * record in finish, and both use the same page label.
 */
package com.telnotor.sha.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.remote.entity.EntityGetCSA
import com.telnotor.sha.databinding.ActivityServiceBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class ActivityService : BaseActivity() {

    private lateinit var binding: ActivityServiceBinding

    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * Assigned only in the getCSA success callback. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why setList is called only from that
     * callback.
     */
    internal lateinit var mEntityGetCSA: EntityGetCSA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Timber.d("onCreate()")

        // Slides this screen in from the right while the previous one stays in place; finish plays
        // the matching exit pair.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        BaiduUtil.recordPageStart(this, "客服專線")

        getCSA()


        title = ""
        // Clearing the translucent status flag and letting the window draw system bar backgrounds
        // gives the status bar a solid colour instead of laying it over the content.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@ActivityService,
                    R.drawable.color_action_bar
                )
            )
        }

        // The labels are set once here, but each click listener reads AppConfigInfo again, so the
        // number dialled is the value at click time.
        binding.tvServicePhone.text = AppConfigInfo.general_tel
        binding.tvEmergencyPhone.text = AppConfigInfo.emergency_tel
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed.
        binding.rlServicePhone.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + AppConfigInfo.general_tel)
                )
            )
        }
        binding.rlEmergency.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + AppConfigInfo.emergency_tel)
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves the same as the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        // The transition is overridden after super.finish so that it replaces the default exit
        // animation of this finishing activity.
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)

        BaiduUtil.recordPageEnd(this, "客服專線")
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun getCSA() {
        // The lambda passed here yields the listener object that receives the server callbacks.
        serverApiRepository.getCSA {
            object : OnCallServerListener {
                override fun onStart() {}

                override fun onFinish() {}

                override fun onSuccessful(result: JSONObject) {
                    // Skips the update once the activity is finishing, so no views are rebuilt on
                    // a closing screen.
                    if (isFinishing) {
                        return
                    }
                    mEntityGetCSA = EntityGetCSA(result)
                    setList()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                }

                override fun onError(message: String) {}
            }
        }
    }

    internal fun setList() {
        // Clearing first means a repeated call rebuilds the list instead of appending a second
        // copy.
        binding.llQQList.removeAllViews()
        val groupListSize = mEntityGetCSA.mLabelList.size
        // Builds one group view per label and scans every item for each group, keeping an item
        // only when its cslabel_name equals that label. With labels [A, B] and items x(A), y(B),
        // z(A), group A shows x then z and group B shows y. An item whose label is not in
        // mLabelList appears in no group, and a label listed twice yields two identical groups.
        for (groupIndex in 0 until groupListSize) {
            val groupView = View.inflate(this, R.layout.item_qq_group, null)
            val tvGroupName = groupView.findViewById<TextView>(R.id.tvGroupName)
            tvGroupName.text = mEntityGetCSA.mLabelList[groupIndex]
            val llQQList = groupView.findViewById<LinearLayout>(R.id.llQQItems)
            val itemListSize = mEntityGetCSA.itemList.size
            for (itemIndex in 0 until itemListSize) {
                if (mEntityGetCSA.itemList[itemIndex].cslabel_name == mEntityGetCSA.mLabelList[groupIndex]) {
                    val qq_item = View.inflate(this, R.layout.item_qq_item, null)
                    val tvQQName = qq_item.findViewById<TextView>(R.id.tvQQName)
                    tvQQName.text = mEntityGetCSA.itemList[itemIndex].cs_name
                    val tvQQExt = qq_item.findViewById<TextView>(R.id.tvQQExt)
                    tvQQExt.text = mEntityGetCSA.itemList[itemIndex].cs_phoneext

                    val tvQQStatus = qq_item.findViewById<TextView>(R.id.tvQQStatus)

                    // A true cs_qqstatus shows the chat text in white on a blue background, and
                    // false shows the leave-message text in grey.
                    if (mEntityGetCSA.itemList[itemIndex].cs_qqstatus) {
                        tvQQStatus.text = getString(R.string.qq_chat)
                        tvQQStatus.setTextColor(
                            ContextCompat.getColor(
                                this,
                                android.R.color.white
                            )
                        )
                        tvQQStatus.setBackgroundResource(R.drawable.bg_18bdfc_rounded)
                    } else {
                        tvQQStatus.text = getString(R.string.qq_leave_msg)
                        tvQQStatus.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_666666
                            )
                        )
                        tvQQStatus.setBackgroundResource(R.drawable.bg_dddddd_rounded)
                    }

                    // Builds a chat URI from cs_qqid and opens it. If no app handles that scheme,
                    // ActivityNotFoundException is caught and the download page opens instead.
                    tvQQStatus.setOnClickListener {
                        val url = "mqqwpa://im/chat?chat_type=wpa&uin=" +
                                mEntityGetCSA.itemList[itemIndex].cs_qqid
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url)
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            // QQ is not installed: open its download page instead
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://im.qq.com/mobileqq/")
                                )
                            )
                        }
                    }

                    llQQList.addView(qq_item)
                }

            }

            binding.llQQList.addView(groupView)
        }
    }
}
