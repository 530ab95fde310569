/*
 * Lets the user pick services for one platform and hands the chosen ids back to the caller.
 * onCreate reads the platform id and the current selection from the launching intent, sets up the
 * toolbar, then calls getSupportedService. When the response has a result of 1, its callback fills
 * mEntityGetSupportedService and calls setViews, which builds one checkable row per service type.
 * Tapping a row adds or removes its id in mServiceList, and confirm returns that list with
 * RESULT_OK. mIsCallAPI is shared between the request callbacks and the delayed loading check.
 */
package com.telnotor.sha.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetSupportedService
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.activity_choose_service.*

import org.json.JSONObject

class ActivityChooseService : BaseActivity() {

    companion object {

        /**
         * Intent extra keys. The caller passes the platform id and the current selection under
         * these, and KEY_SELECTED_LIST also carries the chosen ids back in the result intent.
         */
        const val KEY_PLATFORM_ID = "KEY_PLATFORM_ID"
        const val KEY_SELECTED_LIST = "KEY_SELECTED_LIST"
    }



    /**
     * True from onStart until onFail or onFinish clears it; the delayed runnable reads it to
     * decide whether the loading overlay should still appear.
     */
    var mIsCallAPI: Boolean = false
    var mPlatformId: String = ""
    /**
     * Assigned only in onSuccess when result is 1, and setViews reads it, so setViews must not run
     * before a successful response.
     */
    lateinit var mEntityGetSupportedService: EntityGetSupportedService
    /**
     * Working selection returned on confirm. setViews seeds it from mSelectedServiceList, and row
     * taps then add or remove ids.
     */
    private var mServiceList: ArrayList<String> = arrayListOf()
    private var mSelectedServiceList: ArrayList<String> = arrayListOf()

    /**
     * The page-end record and exit animation sit in finish, so they run both for confirm and for
     * back or close.
     */
    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this, "\u65b0\u589e\u7279\u6b8a\u6848\u4ef6\u8655\u7406")
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_service)

        BaiduUtil.recordPageStart(this, "\u65b0\u589e\u7279\u6b8a\u6848\u4ef6\u8655\u7406")
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)

        ViewUtil.setPageLoading(findViewById<SimpleDraweeView>(R.id.drawee))
        // The launching intent must carry extras, because extras is dereferenced directly; a
        // missing platform id falls back to an empty string.
        mPlatformId = intent.extras.getString(KEY_PLATFORM_ID, "")
        Log.e("mPlatformId",mPlatformId)
        // The selected list must be present, since its size is read on the next line.
        mSelectedServiceList = intent.extras.getStringArrayList(KEY_SELECTED_LIST)
        Log.e("mSelectedServiceList",mSelectedServiceList.size.toString())
        title = ""
        // On API 21 and later the window draws its own status bar background instead of a
        // translucent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(toolbar)
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.ship_order_case)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        getSupportedService()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Close goes through the normal back path, so no result is set and the caller
                // receives RESULT_CANCELED.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun getSupportedService() {
        // The anonymous callback defines the request lifecycle. The trailing execute starts it,
        // and execute passes this callback to ApiUtil along with the platform id.
        object : ApiUtil.Companion.ServerCallback() {

            override fun onStart() {
                mIsCallAPI = true
                // Show the loading view only if the call is still running after a short delay
                rlLoadingRoot.postDelayed(object : Runnable {

                    override fun run() {
                        // The runnable can fire after the screen has closed, so it touches the
                        // view only while the activity is still live.
                        if(!isFinishing) {
                            if (mIsCallAPI) {
                                rlLoadingRoot.visibility = View.VISIBLE
                            }
                        }
                    }
                }, 600)
            }

            override fun execute() {
                ApiUtil.getSupportedService(this, mPlatformId)
            }

            override fun onSuccess(result: JSONObject) {
                if(!isFinishing) {
                    // Any value other than 1 shows the server's message, and the list stays hidden
                    // because only setViews makes rlDataArea visible.
                    if (result.getInt("result") == 1) {
                        mEntityGetSupportedService = EntityGetSupportedService(result)
                        Log.e("name",mEntityGetSupportedService.mServiceTypeList.firstOrNull()?.name ?: "")
                        setViews()
                    } else {
                        Toast.makeText(this@ActivityChooseService, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if(!isFinishing) {
                    // The flag is reset here too, so a pending delayed check will not show the
                    // overlay after a failure.
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                    Toast.makeText(this@ActivityChooseService, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                }
            }
        }.execute()
    }

    fun setViews() {
        // Starting from the incoming list keeps selected ids whose rows are filtered out below,
        // since no visible row can remove them.
        mServiceList.addAll(mSelectedServiceList)
        for (i in 0..mEntityGetSupportedService.mServiceTypeList.size - 1) {
                var view: View = View.inflate(this@ActivityChooseService, R.layout.item_service_list, null)
                var llRoot: LinearLayout = view.findViewById(R.id.llRoot)
                var tvServiceName: TextView = view.findViewById(R.id.tvServiceName)
                var tvServicePrice: TextView = view.findViewById(R.id.tvServicePrice)
                var tvServiceDesc: TextView = view.findViewById(R.id.tvServiceDesc)
                var imgSelect: ImageView = view.findViewById(R.id.imgSelect)
                tvServiceName.text = mEntityGetSupportedService.mServiceTypeList[i].name
                // The service id is stored as the tag, and the click handler reads it back as the
                // value to add or remove.
                tvServiceName.tag = mEntityGetSupportedService.mServiceTypeList[i].id
                tvServicePrice.text = Html.fromHtml(String.format(getString(R.string.ship_order_service_price), mEntityGetSupportedService.mServiceTypeList[i].price))
                tvServiceDesc.text = mEntityGetSupportedService.mServiceTypeList[i].description
                // A row starts checked when its id appears in the incoming list. isSelected holds
                // the checkbox state that the click handler flips.
                for (tag in mSelectedServiceList) {
                    if (tag == mEntityGetSupportedService.mServiceTypeList[i].id) {
                        imgSelect.isSelected = true
                        imgSelect.setImageResource(R.drawable.check_box_selected)
                    }
                }
                llRoot.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(it: View?) {
                        if (imgSelect.isSelected) {
                            imgSelect.isSelected = false
                            imgSelect.setImageResource(R.drawable.check_box_deselected)
                            // remove drops only the first matching id, so an id listed twice in
                            // the incoming list stays selected after one untick.
                            mServiceList.remove(tvServiceName.tag.toString())
                        }
                        else {
                            imgSelect.isSelected = true
                            mServiceList.add(tvServiceName.tag.toString())
                            imgSelect.setImageResource(R.drawable.check_box_selected)
                        }
                    }

                })

            // Service types with WMS ids 9, 10 and 11 are not offered in this list
            if (mEntityGetSupportedService.mServiceTypeList[i].wms_id != "9" &&
                    mEntityGetSupportedService.mServiceTypeList[i].wms_id != "10" &&
                    mEntityGetSupportedService.mServiceTypeList[i].wms_id != "11") {
                // Filtered rows are still built and wired but never attached, so they cannot be
                // toggled.
                llServiceItemArea.addView(view)
            }
        }

        btnConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var resultIntent  = Intent()
                // The caller reads the chosen ids under the same key it used to pass the starting
                // selection.
                resultIntent.putStringArrayListExtra(KEY_SELECTED_LIST, mServiceList)
                setResult(RESULT_OK,resultIntent)

                Log.e("mServiceList 01",mServiceList.size.toString())
                for (i in 0..mServiceList.size -1) {
                    Log.e("mServiceList","mServiceList = " + mServiceList[i])
                }
                finish()
            }
        })
        // The data area is revealed only after every row has been built.
        rlDataArea.visibility = View.VISIBLE
    }
}
