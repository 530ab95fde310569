/*
 * Shows the second-payment summary for one order and lets the member confirm and pay it. onCreate
 * reads the order id and two flags from the intent extras, then builds the toolbar, the fee title
 * links and the box list. Each onResume fetches the order detail from the server, stores it in
 * mEntityGetOrderDetailByOOCId and passes it to setViews, which refills the shared box list and
 * fills the totals and fee rows. The pay button opens a confirm dialog, and confirming calls
 * doSecPayConfirm, which sets RESULT_OK and finishes when the server returns a result of 1.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.SecondPaymentBoxRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetOrderDetailByOOCId
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.util.ArrayList
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class ActivitySecondPayment : BaseActivity() {
    /**
     * Read from KEY_ORDER_ID in onCreate, defaulting to empty, then shown as the order number and
     * sent with both server requests.
     */
    private var mOOCId = ""
    /**
     * Decides whether setViews shows the clear-customs row, and is also passed to the adapter and
     * to ActivityFeeDetail.
     */
    var mIsClearCustoms = false
    var mHasQuotation = false
    /**
     * The adapter gets this same list instance in onCreate, and setViews refills it in place and
     * notifies the adapter, so replacing it with a new list would leave the adapter showing stale
     * boxes.
     */
    private val mList = ArrayList<EntityGetOrderDetailByOOCId.Boxes>()
    private lateinit var mSecondPaymentBoxRecyclerViewAdapter: SecondPaymentBoxRecyclerViewAdapter
    /**
     * Set only by a successful load; reading it earlier throws because it is lateinit, so fee
     * title taps before data arrives are ignored.
     */
    lateinit var mEntityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId
    /**
     * Loading dialog for the payment confirm request, created in onCreate before any request can
     * start.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second_payment)
        BaiduUtil.recordPageStart(this, "準備第二次付款")
        //加入動畫
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)

        mDialog = ViewUtil.getLoadingDialog(this)

        ViewUtil.setPageLoading(findViewById<SimpleDraweeView>(R.id.drawee))

        // Extras are required here: starting this screen with no extras throws at this line.
        val bundle = intent.extras!!
        mOOCId = bundle.getString(KEY_ORDER_ID, "")
        Log.e("mOOCId", mOOCId)
        mIsClearCustoms = bundle.getBoolean(KEY_IS_CLEAR_CUSTOMS, false)
        Log.e("mIsClearCustoms", mIsClearCustoms.toString())
        mHasQuotation = bundle.getBoolean(KEY_HAS_QUOTATION, false)
        Log.e("mHasQuotation", mHasQuotation.toString())

        // Blanks the activity title so the visible label comes from the toolbar_title text set
        // below.
        title = ""

        //Toolbar設定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        val toolbarTitle = findViewById<View>(R.id.toolbar_title) as TextView
        toolbarTitle.text = getString(R.string.mem_second_payment)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        findViewById<TextView>(R.id.tvOrderNum).text = mOOCId

        findViewById<TextView>(R.id.tvShowItemFee).text = Html.fromHtml(getString(R.string.second_payment_item_fee_title))
        // Each fee title passes its own number to showFeeDetail: 0 for item, 1 for packing, 2 for
        // storage and 3 for clear customs.
        findViewById<TextView>(R.id.tvShowItemFee).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showFeeDetail(0)
            }
        })
        findViewById<TextView>(R.id.tvShowPackingFee).text = Html.fromHtml(getString(R.string.second_payment_packing_fee_title))
        findViewById<TextView>(R.id.tvShowPackingFee).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showFeeDetail(1)
            }
        })
        findViewById<TextView>(R.id.tvShowStorageFee).text = Html.fromHtml(getString(R.string.second_payment_storage_fee_title))
        findViewById<TextView>(R.id.tvShowStorageFee).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showFeeDetail(2)
            }
        })
        findViewById<TextView>(R.id.tvShowClearCustomsFee).text = Html.fromHtml(getString(R.string.second_payment_clear_customs_fee_title))
        findViewById<TextView>(R.id.tvShowClearCustomsFee).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showFeeDetail(3)
            }
        })

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)

        // The adapter takes the flag and order id read above, so it has to be built after the
        // extras are read.
        mSecondPaymentBoxRecyclerViewAdapter = SecondPaymentBoxRecyclerViewAdapter(this, mList, mIsClearCustoms, mOOCId)
        findViewById<RecyclerView>(R.id.rvList).adapter = mSecondPaymentBoxRecyclerViewAdapter
        // The list sits inside a NestedScrollView, and turning nested scrolling off makes it
        // scroll with the page instead of on its own.
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
    }

    /**
     * Close, back and a successful payment all end here, so every one of those exits records the
     * page end and plays the slide-down animation.
     */
    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this, "準備第二次付款")
        //關閉動畫
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    companion object {
        const val KEY_IS_CLEAR_CUSTOMS = "KEY_IS_CLEAR_CUSTOMS"
        const val KEY_ORDER_ID = "KEY_ORDER_ID"
        const val KEY_HAS_QUOTATION = "KEY_HAS_QUOTATION"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button shows the close icon and behaves like back.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from ActivityFeeDetail, and setViews
        // clears the list first so repeated loads do not duplicate boxes.
        getOrderDetailByOOCId()
    }

    private fun getOrderDetailByOOCId() {
        // Each hook checks isFinishing so no view or toast is touched after the screen starts
        // closing.
        val callback: ApiUtil.Companion.ServerCallback = object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                if (!isFinishing) {
                    // Hides the content and shows the loader, and only setViews makes the scroll
                    // view visible again.
                    findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                }
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    // Any result other than 1 shows the server message as a toast, and the content
                    // stays hidden.
                    if (result.getInt("result") == 1) {
                        mEntityGetOrderDetailByOOCId = EntityGetOrderDetailByOOCId(result)
                        setViews()
                    } else
                        Toast.makeText(this@ActivitySecondPayment, result.getString("message"), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    Toast.makeText(this@ActivitySecondPayment, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }

            override fun execute() {
                // Passes the callback itself to ApiUtil, which reports back through the hooks
                // above.
                ApiUtil.getOrderDetailByOOCId(this, mOOCId)
            }
        }
        callback.execute()
    }

    private fun doSecPayConfirm() {
        val callback: ApiUtil.Companion.ServerCallback = object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                if (!isFinishing) {
                    mDialog.show()
                }
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    // On a result of 1, closes the loading dialog, tells the member the order is
                    // done and returns RESULT_OK to the caller before finishing.
                    if (result.getInt("result") == 1) {
                        mDialog.dismiss()
                        Toast.makeText(this@ActivitySecondPayment, getString(R.string.ship_order_done_title), Toast.LENGTH_SHORT).show()
                        val resultIntent = Intent()
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    } else {
                        // A server refusal shows its message in a dialog, and onFinish closes the
                        // loading dialog.
                        showFailDialog(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivitySecondPayment, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mDialog.dismiss()
                }
            }

            override fun execute() {
                // Sends the logged-in member id, the order id and the current UTC time.
                ApiUtil.SecPayConfirm(this, EntityMemberLogin.UserInfo.member_id, mOOCId, ToolsUtil.currentUTC)
            }
        }
        callback.execute()
    }

    private fun setViews() {
        // Clears before adding so a reload replaces the boxes rather than appending to them.
        mList.clear()
        mList.addAll(mEntityGetOrderDetailByOOCId.mBoxes)
        mSecondPaymentBoxRecyclerViewAdapter.notifyDataSetChanged()

        Log.e("mBoxes", mEntityGetOrderDetailByOOCId.mBoxes.size.toString())
        //算總重
        var mTotalWeight = 0.0
        // Sums box weights parsed from strings, so boxes of "1.25" and "2.5" give 3.75, shown as
        // "3.75" in the device locale.
        for (i in 0 until mEntityGetOrderDetailByOOCId.mBoxes.size)
            mTotalWeight += mEntityGetOrderDetailByOOCId.mBoxes[i].boxWeight.toDouble()
        findViewById<TextView>(R.id.tvTotalWeight).text = String.format(getString(R.string.second_payment_total_weight), String.format(Locale.getDefault(), "%.2f", mTotalWeight))

        if (mIsClearCustoms) {
            // The clear-customs amount is international plus local shipping, so "300.5" and "49.5"
            // give 350.0, which is formatted from the string "350.0".
            val mClearCustomsFee = (mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalInternationalShipFee.toDouble() + mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalLocalShipFee.toDouble())
            findViewById<TextView>(R.id.tvClearCustoms).text = ToolsUtil.formattedPrice(mClearCustomsFee.toString())
            findViewById<LinearLayout>(R.id.llClearCustoms).visibility = View.VISIBLE
        } else
            findViewById<LinearLayout>(R.id.llClearCustoms).visibility = View.GONE

        // The detail link is wired only here, after the entity has loaded, so it always has data
        // to send.
        findViewById<TextView>(R.id.tvFeeDetail).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val bundle = Bundle()
                bundle.putSerializable("KEY_ENTITY", mEntityGetOrderDetailByOOCId)
                bundle.putBoolean("KEY_IS_CLEAR_CUSTOMS", mIsClearCustoms)
                ToolsUtil.ChangeActivity(this@ActivitySecondPayment, ActivityFeeDetail::class.java, bundle)
            }
        })

        // The packing amount is box fee plus local fee, both parsed as integers, so "120" and "30"
        // give "150" before formatting.
        findViewById<TextView>(R.id.tvPackingFee).text =
                ToolsUtil.formattedPrice((mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalWmsBoxesFee.toInt() + mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalLocalFee.toInt()).toString())
        findViewById<TextView>(R.id.tvExRate).text = mEntityGetOrderDetailByOOCId.averageExchangeRate
        // Hides the storage row when the fee parses to zero or less, for example "0" or "0.00".
        if (mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee.toDouble() <= 0)
            findViewById<LinearLayout>(R.id.llStorage).visibility = View.GONE
        else
            findViewById<TextView>(R.id.tvStorageFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee)

        // Both payment views show the same amount, and showCheckAlert later reads its text back
        // from tvFinalPayment.
        findViewById<TextView>(R.id.tvFinalPay).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.totalSecondPayShouldPay)
        findViewById<TextView>(R.id.tvFinalPayment).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.totalSecondPayShouldPay)
        findViewById<TextView>(R.id.tvAccountBalance).text = Html.fromHtml(String.format(getString(R.string.ship_order_account_balance), ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mMyAccount.accountbalance)))

        // The fee area is shown if at least one box has a non-empty address user name, and hidden
        // if none does.
        var mHasAddress = false
        for (i in 0 until mEntityGetOrderDetailByOOCId.mBoxes.size) {
            if (mEntityGetOrderDetailByOOCId.mBoxes[i].mUserAddressInfo.userName.isNotEmpty())
                mHasAddress = true
        }
        if (mHasAddress)
            findViewById<LinearLayout>(R.id.llFeeArea).visibility = View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.llFeeArea).visibility = View.GONE

        // The pay button works only after a successful load, because it is wired here.
        findViewById<Button>(R.id.btnDoPay).setOnClickListener { showCheckAlert() }
        findViewById<NestedScrollView>(R.id.scrollView).visibility = View.VISIBLE
    }

    private fun showFailDialog(error: String) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(getString(R.string.second_payment_fail).toString())
        dialog.setMessage(error)
        dialog.setPositiveButton(R.string.common_str_confirm) { dialog, _ ->
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showCheckAlert() {
        val customView = View.inflate(this, R.layout.dialog_message, null)
        val dialog = AlertDialog.Builder(this)

        customView.findViewById<TextView>(R.id.tvMsgTitle).text = getString(R.string.create_ship_order_confirm_title)
        // The confirm message quotes the amount already shown in tvFinalPayment, so the member
        // confirms exactly the figure on screen.
        customView.findViewById<TextView>(R.id.tvMsgContent).text = String.format(getString(R.string.create_ship_order_confirm_content), findViewById<TextView>(R.id.tvFinalPayment).text.toString())

        dialog.setPositiveButton(R.string.common_str_pay, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, p1: Int) {
                // Starts the payment request, whose own loading dialog then covers the wait.
                doSecPayConfirm()
                dialog.dismiss()
            }
        })
        dialog.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        dialog.setView(customView)
        dialog.show()
    }

    private fun showFeeDetail(type: Int) {
        // Returns without opening anything until a load has succeeded, since the entity is still
        // uninitialized before then.
        if (!this::mEntityGetOrderDetailByOOCId.isInitialized) return
        val bundle = Bundle()
        bundle.putSerializable("KEY_ENTITY", mEntityGetOrderDetailByOOCId)
        bundle.putBoolean("KEY_IS_CLEAR_CUSTOMS", mIsClearCustoms)
        bundle.putInt("KEY_SHOW_TYPE", type)
        ToolsUtil.ChangeActivity(this, ActivityFeeDetail::class.java, bundle)
    }
}
