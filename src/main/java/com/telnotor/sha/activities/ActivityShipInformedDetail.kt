/*
 * Shows one consolidated shipping order, whose id comes from the launching intent, and lets the
 * user cancel it when the intent allows. onCreate reads the id and the cancel flag, sets up the
 * toolbar, then calls getMyShipOrder. On a successful reply that method builds mEntityShipOrder
 * and calls setViews, which puts the first item into fixed views and the remaining items into a
 * collapsible container. The cancel menu item opens a confirmation dialog. Its OK button shows the
 * loading dialog mDialog and calls doCancelDeliver, which closes the activity once the server
 * reports success.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.text.Html
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.entities.EntityShipOrder
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * 訂單詳情：商品
 */
class ActivityShipInformedDetail : BaseActivity() {

    private // 訂單編號
    /**
     * Order id taken from the KEY_OOC_ID extra. It is sent with both the fetch and the cancel
     * request and is shown in tvInformNum.
     */
    var mOOCId: String = ""
    private // 是否可以取消集運
    /**
     * Set from the KEY_CANCELABLE extra, defaulting to true. It is read only in
     * onCreateOptionsMenu, where it decides whether the cancel action is added.
     */
    var mCancelable: Boolean = true
    /**
     * Assigned only in the fetch's success branch, just before setViews. Reading it before a
     * result of 1 arrives would throw UninitializedPropertyAccessException.
     */
    private lateinit var mEntityShipOrder: EntityShipOrder

    /**
     * Created in onCreate, so it exists before any click can show it. It is shown when the user
     * confirms a cancel and dismissed by the cancel request's callbacks.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ship_informed_detail)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        mDialog = ViewUtil.getLoadingDialog(this)

        ViewUtil.setPageLoading(findViewById<View>(R.id.drawee) as SimpleDraweeView)
        // The !! throws if the activity starts with no extras at all. A missing id falls back to
        // an empty string, and that empty string is still sent to the server.
        mOOCId = intent.extras!!.getString(KEY_OOC_ID, "")
        Log.e("mOOCId", mOOCId)
        mCancelable = intent.extras!!.getBoolean(KEY_CANCELABLE, true)
        Log.e("mCancelable", mCancelable.toString())

        title = ""

        // 只在5.0或以上设置状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        }

        // Paired with recordPageEnd in finish, so the page record is closed whenever the activity
        // ends through finish(), including after a successful cancel.
        BaiduUtil.recordPageStart(this, "訂單詳情：商品")

        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        (findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.ship_informed_detail)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        (findViewById<View>(R.id.tvInformNum) as TextView).text = String.format(getString(R.string.ship_informed_number), mOOCId)

        // The request starts last because its callbacks show and hide rlLoadingRoot and fill views
        // that must already be inflated.
        getMyShipOrder()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (mCancelable) {
            // When mCancelable is false nothing is inflated. Returning true still lets the (empty)
            // menu be shown.
            menuInflater.inflate(R.menu.menu_cancel_ship, menu)
        }
        return true
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, and the exit animation is overridden right after finish so the
        // stay/pop_exit transition applies.
        BaiduUtil.recordPageEnd(this, "訂單詳情：商品")
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow is routed through onBackPressed, so it behaves the same
                // as the system back key.
                onBackPressed()
                return true
            }
            R.id.action_cancel_ship -> {
                Log.e("action_cancel_deliver", "action_cancel_deliver")
                // The cancel action only opens a confirmation dialog. The request itself is sent
                // from that dialog's OK button.
                showConfirmDialog()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds a callback object and calls its execute directly. onStart shows the rlLoadingRoot
     * overlay, and both onFinish and onFail hide it again. Every callback checks isFinishing, so a
     * reply that arrives after the user has left does not touch views or show toasts.
     */
    private fun getMyShipOrder() {
        object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                if (!this@ActivityShipInformedDetail.isFinishing) {
                    findViewById<View>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                }
            }

            override fun execute() {
                ApiUtil.GetMyShipOrder(this,
                        EntityMemberLogin.UserInfo.member_id, "", "", mOOCId, "", ToolsUtil.getCurrentUTC())
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (!this@ActivityShipInformedDetail.isFinishing) {
                    // A result of 1 means success. Any other value shows the server's message and
                    // skips setViews, so scrollView is never made visible by this page.
                    if (result.getInt("result") == 1) {
                        mEntityShipOrder = EntityShipOrder(result)
                        setViews()
                    } else {
                        val toast = Toast.makeText(this@ActivityShipInformedDetail,
                                result.getString("message"), Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!this@ActivityShipInformedDetail.isFinishing) {
                    findViewById<View>(R.id.rlLoadingRoot).visibility = View.GONE

                    val toast = Toast.makeText(this@ActivityShipInformedDetail,
                            getString(R.string.common_system_err), Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

            override fun onFinish() {
                if (!this@ActivityShipInformedDetail.isFinishing) {
                    findViewById<View>(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }
        }.execute()
    }

    /**
     * Has no onStart, because showConfirmDialog has already shown mDialog. On success it dismisses
     * the dialog, shows a toast and finishes the activity. On any outcome onFinish dismisses
     * mDialog, so the loading dialog does not stay on screen after a failure.
     */
    private fun doCancelDeliver() {
        object : ApiUtil.Companion.ServerCallback {
            override fun execute() {
                ApiUtil.backReceived(this, mOOCId)
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (!this@ActivityShipInformedDetail.isFinishing) {
                    if (result.getInt("result") == 1) {
                        mDialog.dismiss()
                        val toast = Toast.makeText(this@ActivityShipInformedDetail,
                                getString(R.string.ship_informed_cancel_done), Toast.LENGTH_SHORT)
                        toast.show()

                        // Closing the page goes through the overridden finish, which records the
                        // page end and plays the exit animation.
                        this@ActivityShipInformedDetail.finish()
                    } else {
                        val toast = Toast.makeText(this@ActivityShipInformedDetail,
                                result.getString("message"), Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!this@ActivityShipInformedDetail.isFinishing) {
                    val toast = Toast.makeText(this@ActivityShipInformedDetail,
                            getString(R.string.common_system_err), Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

            override fun onFinish() {
                super.onFinish()
                if (!this@ActivityShipInformedDetail.isFinishing) {
                    mDialog.dismiss()
                }
            }
        }.execute()
    }

    /**
     * Called once per successful fetch, and getMyShipOrder runs only from onCreate, so the rows
     * added to llItemContainer are not added twice.
     */
    private fun setViews() {
        Log.e("mEntityShipOrder", mEntityShipOrder.mReceiveds.size.toString())

        // 顯示摺疊詳情
        if (mEntityShipOrder.listItems.size > 1) {
            val tvCollapse = findViewById<View>(R.id.tvCollapse) as TextView
            tvCollapse.text = String.format(getString(R.string.inform_deliver_more_item),
                    (mEntityShipOrder.listItems.size - 1).toString())
            findViewById<View>(R.id.llShowMore).visibility = View.VISIBLE
            findViewById<View>(R.id.tvClose).setOnClickListener {
                findViewById<View>(R.id.tvClose).visibility = View.GONE
                findViewById<View>(R.id.llShowMore).visibility = View.VISIBLE
                findViewById<View>(R.id.llItemContainer).visibility = View.GONE
            }

            findViewById<View>(R.id.llShowMore).setOnClickListener {
                findViewById<View>(R.id.tvClose).visibility = View.VISIBLE
                findViewById<View>(R.id.llShowMore).visibility = View.GONE
                findViewById<View>(R.id.llItemContainer).visibility = View.VISIBLE
            }
        }

        Log.e("listItems", mEntityShipOrder.listItems.size.toString())
        // Index 0 fills the fixed first-item views in the activity layout. Every later index
        // inflates its own row from item_deliver_confirm_item.
        for (i in mEntityShipOrder.listItems.indices) {
            if (i == 0) {
                ViewUtil.showThumb(findViewById<View>(R.id.sdvItemPic) as SimpleDraweeView,
                        mEntityShipOrder.listItems[i].image1)
                (findViewById<View>(R.id.tvItemCount) as TextView).text = mEntityShipOrder.listItems[i].aucorder_quantity
                val aucshiporder_platform_id = mEntityShipOrder.listItems[i].aucshiporder_platform_id
                ToolsUtil.setPlatform(this,
                        aucshiporder_platform_id,
                        findViewById<TextView>(R.id.tvPlatform))
                (findViewById<View>(R.id.tvItemName) as TextView).text = mEntityShipOrder.listItems[i].aucorder_title
                (findViewById<View>(R.id.tvWonPrice) as TextView).text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),
                        ToolsUtil.formattedPrice(mEntityShipOrder.listItems[i].aucshiporder_wonprice),
                        mEntityShipOrder.listItems[i].aucshiporder_wonpriceLocal))
                (findViewById<View>(R.id.tvDate) as TextView).text = String.format(getString(R.string.received_date),
                        mEntityShipOrder.listItems[i].aucshiporder_receivetime.split(" ")[0])
                // The lambda captures the current i, so tapping a row opens the packing detail for
                // that row's aucshiporder_packingid.
                findViewById<View>(R.id.llFirstItemRoot).setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("KEY_PACKING_ID",
                            mEntityShipOrder.listItems[i].aucshiporder_packingid)
                    ToolsUtil.ChangeActivity(this, ActivityShipOrderDetailByPackingId::class.java, bundle)
                }
            } else {
                val itemView = View.inflate(this, R.layout.item_deliver_confirm_item, null)
                (itemView.findViewById<View>(R.id.tvItemName) as TextView).text = mEntityShipOrder.listItems[i].aucorder_title
                ViewUtil.showThumb(itemView.findViewById<View>(R.id.sdvItemPic) as SimpleDraweeView,
                        mEntityShipOrder.listItems[i].image1)
                (itemView.findViewById<View>(R.id.tvItemCount) as TextView).text = mEntityShipOrder.listItems[i].aucorder_quantity
                (itemView.findViewById<View>(R.id.tvWonPrice) as TextView).text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),
                        ToolsUtil.formattedPrice(mEntityShipOrder.listItems[i].aucshiporder_wonprice),
                        mEntityShipOrder.listItems[i].aucshiporder_wonpriceLocal))
                (itemView.findViewById<View>(R.id.tvDate) as TextView).text = String.format(getString(R.string.received_date),
                        mEntityShipOrder.listItems[i].aucshiporder_receivetime.split(" ")[0])
                itemView.findViewById<View>(R.id.llItemRoot).setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("KEY_PACKING_ID",
                            mEntityShipOrder.listItems[i].aucshiporder_packingid)
                    ToolsUtil.ChangeActivity(this, ActivityShipOrderDetailByPackingId::class.java, bundle)
                }

                val platformId = mEntityShipOrder.listItems[i].aucshiporder_platform_id
                ToolsUtil.setPlatform(this,
                        platformId,
                        itemView.findViewById<TextView>(R.id.tvPlatform))

                // Rows are appended in list order, so the container keeps the same order as
                // listItems after the first item.
                findViewById<LinearLayout>(R.id.llItemContainer).addView(itemView)
            }
        }

        (findViewById<View>(R.id.tvDestination) as TextView).text = getDeliverCountry(mEntityShipOrder.listItems[0].aucshiporder_receivertransportoversea)
        (findViewById<View>(R.id.tvIsEnhance) as TextView).text = if (mEntityShipOrder.listItems[0].aucshiporder_enhancecharge.toDouble() > 0)
            // The enhance charge string must parse as a number. Any value above 0, for example
            // "15", shows the yes text, while "0" shows the no text.
            getString(R.string.ship_order_detail_delay_yes)
        else
            getString(R.string.ship_order_detail_delay_no)

        // Destination, enhance charge and memo are order-level fields read from listItems[0], so
        // these lines need at least one item. A memo that is blank after trimming shows
        // common_none instead.
        if (mEntityShipOrder.listItems[0].aucshiporder_mmsmemo.trim().isNotEmpty()) {
            (findViewById<View>(R.id.tvInformMemo) as TextView).text = mEntityShipOrder.listItems[0].aucshiporder_mmsmemo
        } else {
            (findViewById<View>(R.id.tvInformMemo) as TextView).text = getString(R.string.common_none)
        }

        // isCCL picks the label between the two shipping types, ship_type_24 when true and
        // ship_type_7 when false.
        if (mEntityShipOrder.isCCL) {
            (findViewById<View>(R.id.tvDeliverType) as TextView).text = getString(R.string.ship_informed_ship_type_24)
        } else {
            (findViewById<View>(R.id.tvDeliverType) as TextView).text = getString(R.string.ship_informed_ship_type_7)
        }

        // The content is revealed only after every field has been filled, so a failed or
        // unsuccessful fetch never shows a half-filled page.
        findViewById<View>(R.id.scrollView).visibility = View.VISIBLE
    }

    /**
     * Cancelling the dialog does nothing further. The positive button first dismisses this dialog,
     * then shows mDialog, then starts the request, and mDialog is closed by doCancelDeliver's
     * callbacks.
     */
    private fun showConfirmDialog() {
        val mBuilder = AlertDialog.Builder(this@ActivityShipInformedDetail)
        mBuilder.setMessage(R.string.ship_informed_cancel_confirm)
        mBuilder.setNegativeButton(R.string.cancel) { dialog, which -> dialog.cancel() }
        mBuilder.setPositiveButton(R.string.common_str_ok) { dialog, which ->
            dialog.dismiss()
            mDialog.show()
            doCancelDeliver()
        }
        mBuilder.show()
    }

    //    運送目的地
    private fun getDeliverCountry(aucshiporder_receivertransportoversea: String): String {
        // Always overwritten by the when below, because its else branch covers every other code.
        var country = ""

        // Codes "0" and "7" map to China and "9" maps to Japan. "10" and any unlisted code,
        // including an empty string, map to the other-country label.
        when (aucshiporder_receivertransportoversea) {
            "0"
            -> country = getString(R.string.common_str_china)
            "7"
            -> country = getString(R.string.common_str_china)
            "9"
            -> country = getString(R.string.common_str_japan)
            "10"
            -> country = getString(R.string.common_str_other_country)
            else -> country = getString(R.string.common_str_other_country)
        }
        return country
    }

    /**
     * Extra keys that callers put in the launching intent. KEY_OOC_ID carries the order id and
     * KEY_CANCELABLE controls whether the cancel action appears.
     */
    companion object {
        const val KEY_OOC_ID = "KEY_OOC_ID"
        const val KEY_CANCELABLE = "KEY_CANCELABLE"
    }
}
