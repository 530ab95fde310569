/*
 * Collects a one-to-five face rating and a text comment for the order whose id arrives as an
 * intent extra, then submits them through ApiUtil.CustomerPoint with the member id and the current
 * UTC time. Tapping one of the five image views sets iRating and redraws every face from the
 * matching rate array; onCreate taps the fifth so the default rating is five. One loading dialog
 * is shared by the request callbacks and finish(). After an accepted submission the activity
 * either closes or, when isHighRating and AppInfo.canShowRating both hold, first shows a
 * store-review prompt whose buttons close it.
 */
package com.telnotor.sha.activities

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.AppInfo
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.activity_rating.*

import org.json.JSONObject

class ActivityRating : BaseActivity() {
    /**
     * Checked together with AppInfo.canShowRating after a successful submission to decide whether
     * the store prompt is offered.
     */
    var isHighRating = true
    /**
     * Current rating, kept in 1..5 by the click listeners and setFace, and sent to the server as a
     * string.
     */
    private var iRating = 5
    /**
     * Each rate array holds one drawable per face, in the order img01..img05, and setImages reads
     * it by the same index. For example, rate_2 shows the bad icon on the first two faces and the
     * inactive icon on the other three.
     */
    private val rate_1 = intArrayOf(R.drawable.icon_review_bad, R.drawable.icon_review_inactive, R.drawable.icon_review_inactive, R.drawable.icon_review_inactive, R.drawable.icon_review_inactive)
    private val rate_2 = intArrayOf(R.drawable.icon_review_bad, R.drawable.icon_review_bad, R.drawable.icon_review_inactive, R.drawable.icon_review_inactive, R.drawable.icon_review_inactive)
    private val rate_3 = intArrayOf(R.drawable.icon_review_exellent, R.drawable.icon_review_exellent, R.drawable.icon_review_exellent, R.drawable.icon_review_inactive, R.drawable.icon_review_inactive)
    private val rate_4 = intArrayOf(R.drawable.icon_review_exellent, R.drawable.icon_review_exellent, R.drawable.icon_review_exellent, R.drawable.icon_review_exellent, R.drawable.icon_review_inactive)
    private val rate_5 = intArrayOf(R.drawable.icon_review_exellent, R.drawable.icon_review_exellent, R.drawable.icon_review_exellent, R.drawable.icon_review_exellent, R.drawable.icon_review_exellent)
    /**
     * Filled in onCreate in face order; setImages walks it, so it must never hold more entries
     * than a rate array.
     */
    private val mImageViewArr = ArrayList<ImageView>()
    /**
     * Order id from the intent, or an empty string when the extra is absent.
     */
    private var mOOCId = ""
    private lateinit var mDialog: AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)
        mDialog = ViewUtil.getLoadingDialog(this)

        val mIntent = intent
        mOOCId = mIntent.extras.getString(KEY_OOCID, "")
        setTitle("")
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        // Paired with recordPageEnd in finish() under the same page label.
        BaiduUtil.recordPageStart(this, "評價商品")
        // 暫時使用自定義view來做Actionbar
        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.rating_title)

        if (supportActionBar != null) {
            // 使用自定義左方按鈕圖片
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // 設定toolbar顏色
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            //使用 X icon
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        img01.setOnClickListener {
            iRating = 1
            setFace(1)
        }
        img02.setOnClickListener {
            iRating = 2
            setFace(2)
        }
        img03.setOnClickListener {
            iRating = 3
            setFace(3)
        }
        img04.setOnClickListener {
            iRating = 4
            setFace(4)
        }
        img05.setOnClickListener {
            iRating = 5
            setFace(5)
        }
        // Must be filled before performClick below, because setImages loops over this list and
        // would update nothing while it is empty.
        mImageViewArr.clear()
        mImageViewArr.add(img01)
        mImageViewArr.add(img02)
        mImageViewArr.add(img03)
        mImageViewArr.add(img04)
        mImageViewArr.add(img05)

        // Simulated tap so the screen opens with iRating at 5 and all five faces on the excellent
        // icon.
        img05.performClick()

        btnAction.setOnClickListener {
            // The comment text and iRating are read at tap time, so the last face chosen is the
            // one submitted.
            doCustomerPoint(mOOCId, etRatingMsg.text.toString())
        }
    }

    override fun finish() {
        super.finish()
        // Dismissing here keeps the loading dialog from outliving the activity whichever path
        // closes it.
        mDialog.dismiss()
        BaiduUtil.recordPageEnd(this, "評價商品")
        // Slide-down exit mirrors the slide-up entry set in onCreate.
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's X icon goes through the normal back handling.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Wraps the request in an anonymous ServerCallback and runs it at once; every UI callback
     * checks isFinishing so no dialog or toast is touched once the activity is closing.
     */
    private fun doCustomerPoint(oocid: String, comment: String) {
        object : ApiUtil.ServerCallback() {
            override fun onStart() {
                super.onStart()
                if (!isFinishing) {
                    mDialog.show()
                }
            }

            override fun execute() {
                ApiUtil.CustomerPoint(this, EntityMemberLogin.UserInfo.member_id, oocid, comment, iRating.toString(),
                        ToolsUtil.currentUTC)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    // A result of 1 means the rating was accepted; any other value shows the
                    // server's message and leaves the screen open for another try.
                    if (result.getInt("result") == 1) {
                        Toast.makeText(this@ActivityRating, getString(R.string.rating_done), Toast.LENGTH_SHORT).show()
                        if (isHighRating && AppInfo.canShowRating) {
                            // 跳至GooglePlay評論
                            showGooglePlayRating()
                        } else {
                            finish()
                        }
                    } else {
                        Toast.makeText(this@ActivityRating, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    mDialog.dismiss()
                    Toast.makeText(this@ActivityRating, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                super.onFinish()
                if (!isFinishing) {
                    mDialog.dismiss()
                }
            }
        }.execute()
    }

    /**
     * Values outside 1..5 fall into the empty else branch, leaving both iRating and the faces
     * unchanged.
     */
    private fun setFace(i: Int) {
        when (i) {
            1 -> {
                iRating = 1
                setImages(rate_1)
            }
            2 -> {
                iRating = 2
                setImages(rate_2)
            }
            3 -> {
                iRating = 3
                setImages(rate_3)
            }
            4 -> {
                iRating = 4
                setImages(rate_4)
            }
            5 -> {
                iRating = 5
                setImages(rate_5)
            }
            else -> {
            }
        }

    }

    private fun setImages(r_array: IntArray) {
        for (i in mImageViewArr.indices) {
            mImageViewArr[i].setImageResource(r_array[i])
        }
    }

    private fun showGooglePlayRating() {
        // The flag is cleared before the dialog appears, so while AppInfo keeps this value the
        // prompt is not offered again.
        AppInfo.canShowRating = false
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(R.layout.dialog_rating)
                .setPositiveButton(R.string.app_rating_go) { dialog, _ ->
                    try {
                        // The market scheme opens the store app; without one the
                        // ActivityNotFoundException branch opens the store web page instead.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        //沒有Google Play儲存的手機
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                    }
                    dialog.dismiss()
                    finish()
                }
                .setNegativeButton(R.string.app_rating_next) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
        // Not cancelable, so the user must pick a button, and both buttons finish the activity.
        dialogBuilder.setCancelable(false)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
        // getButton is called after show() because the dialog's buttons exist only once it is
        // shown.
        val p = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        p.setTextColor(ContextCompat.getColor(this, R.color.color_FF0000))
    }

    companion object {
        /**
         * Intent extra key for the order id read in onCreate.
         */
        const val KEY_OOCID = "KEY_OOCID"
    }
}
