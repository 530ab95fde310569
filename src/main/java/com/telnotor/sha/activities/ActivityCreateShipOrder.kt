/*
 * Loads the bill for one won auction order, shows the item, price and fee breakdown, lets the user
 * apply reward bonus, pick extra services and delayed payment, then submits a ship order. onCreate
 * reads the order id and calls getFillOutBidDetail; a successful response is stored in
 * mEntityGetFillOutBidDetail and setViews fills the screen and wires every listener. The bonus
 * TextWatcher recomputes the payable amount into tvFinalPayment and calls checkIsBalanceEnough,
 * which switches the pay button between opening ActivityDeposit and showing showCheckAlert;
 * confirming that alert calls doCreateShipOrder. The amount fields are set once in setViews and
 * only read afterwards, so setViews must run after the entity is assigned.
 */
package com.telnotor.sha.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetFillOutBidDetail
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.util.Locale

import org.json.JSONObject

/**
 * Callers must put the order id under KEY_AUCORDER_ID in the starting intent's extras.
 */
class ActivityCreateShipOrder : BaseActivity() {
    /**
     * Created once in onCreate and shown only while the create-order request runs.
     */
    private lateinit var mDialog: AlertDialog
    /**
     * Falls back to "" when the extra is missing, and is sent with both the detail and the create
     * requests.
     */
    internal var mAucOrderId = ""
    /**
     * True while the detail request is in flight. The delayed runnable in getFillOutBidDetail
     * checks it, so the loading overlay appears only for slow requests.
     */
    internal var mIsCallAPI = false
    /**
     * Assigned only after a successful detail response. setViews, the bonus watcher and several
     * click listeners read it, and reading it earlier throws.
     */
    internal lateinit var mEntityGetFillOutBidDetail: EntityGetFillOutBidDetail
    /**
     * Service ids returned by ActivityChooseService. doCreateShipOrder joins them with commas, and
     * onActivityResult replaces the list.
     */
    private var mSelectedServiceList = arrayListOf<String>()
    /**
     * The first payable fee before any bonus. The watcher subtracts the typed bonus from this base
     * each time and never stores the reduced value back.
     */
    private var mPayableAmount: Double = 0.0
    /**
     * The reward balance. Together with mServiceFee it caps how much bonus can be typed.
     */
    private var mRewardAmount: Double = 0.0
    /**
     * The cash balance that checkIsBalanceEnough compares against the displayed final payment.
     */
    private var mAccountBalance: Double = 0.0
    /**
     * The service fee net of its discount, which is the most bonus that can be applied.
     */
    private var mServiceFee: Double = 0.0
    /**
     * Toggled by tapping tvDelayPayment and sent to the server as 1 or 0.
     */
    private var mIsDelayPayment: Boolean = false

    companion object {
        const val KEY_AUCORDER_ID = "KEY_AUCORDER_ID"
        private const val REQUEST_CODE_SERVICE_LIST = 6581
    }

    /**
     * Inflates the layout, reads the order id, prepares the dialog, toolbar and status bar, then
     * fetches the bill last so setViews finds every view in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_ship_order)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        BaiduUtil.recordPageStart(this, "填寫委託單")
        intent.run {
            mAucOrderId = extras.getString(KEY_AUCORDER_ID, "")
        }
        Log.e("mAucOrderId", mAucOrderId)
        mDialog = ViewUtil.getLoadingDialog(this)
        ViewUtil.setPageLoading(findViewById(R.id.drawee) as SimpleDraweeView)

        title = ""
        // From Lollipop on, the window draws the status bar background itself instead of leaving
        // it translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        (findViewById(R.id.toolbar_title) as TextView).text = getString(R.string.bid_won_create_order)

        // Only when an action bar was set: shows the up arrow and applies the bar background.
        if (this.supportActionBar != null) {
            this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            this.supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        getFillOutBidDetail()
    }

    /**
     * Records the page end, matching the start recorded in onCreate, and plays the exit animation
     * after super.finish().
     */
    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this, "填寫委託單")
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    /**
     * The toolbar up arrow behaves like the back key; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    /**
     * Requests the bill for mAucOrderId. A successful response builds the entity and fills the
     * screen; otherwise a toast shows the server message or a generic error.
     */
    private fun getFillOutBidDetail() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // Shows the overlay only if the request is still running after 600 ms. For
                // example, a reply in 300 ms clears mIsCallAPI first, so the overlay never
                // flashes.
                findViewById(R.id.rlLoadingRoot).postDelayed({
                    if (!isFinishing && mIsCallAPI) {
                        findViewById(R.id.rlLoadingRoot).visibility = View.VISIBLE
                    }
                }, 600L)
            }

            override fun execute() {
                ApiUtil.getFillOutBidDetail(this, mAucOrderId)
            }

            override fun onSuccess(result: JSONObject) {
                // Each handler checks isFinishing so it doesn't touch views or toasts once the
                // screen is closing.
                if (!isFinishing) {
                    // A "result" of 1 marks success. Any other value carries a "message" to show.
                    if (result.getInt("result") == 1) {
                        mEntityGetFillOutBidDetail = EntityGetFillOutBidDetail(result)

                        setViews()
                    } else {
                        Toast.makeText(this@ActivityCreateShipOrder, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityCreateShipOrder, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    // Clears the flag and hides the overlay whether the request succeeded or
                    // failed.
                    mIsCallAPI = false
                    findViewById(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }
        }.execute()
    }

    /**
     * Joins the selected service ids into one comma-separated string: ["a","b","c"] becomes
     * "a,b,c", one id has no comma, and an empty list gives "".
     */
    private fun doCreateShipOrder() {
        val sbService = StringBuilder()
        for (i in 0 until mSelectedServiceList.size) {
            if (i < mSelectedServiceList.size - 1) {
                sbService.append(mSelectedServiceList[i])
                        .append(",")
            } else {
                sbService.append(mSelectedServiceList[i])
            }
        }

        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                if (!isFinishing) {
                    // The modal loading dialog blocks further taps while the order is submitted.
                    mDialog.show()
                }
            }

            override fun execute() {
                // The bonus is sent as the raw etBonus text read at execute time, so it holds any
                // cap or two-decimal trim the watcher already applied; the delay flag is sent as 1
                // or 0.
                ApiUtil.CreateShipOrder(this,
                        EntityMemberLogin.UserInfo.getMember_id(), mAucOrderId, "",
                        (findViewById(R.id.etBonus) as EditText).text.toString(),
                        sbService.toString(), if (mIsDelayPayment) 1 else 0, ToolsUtil.getCurrentUTC())
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    if (result.getInt("result") == 1) {
                        Toast.makeText(this@ActivityCreateShipOrder, getString(R.string.ship_order_done_title), Toast.LENGTH_SHORT).show()
                        // The dialog is dismissed here because finish() makes isFinishing true,
                        // and then onFinish skips its own dismiss.
                        mDialog.dismiss()
                        finish()
                    } else {
                        Toast.makeText(this@ActivityCreateShipOrder, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityCreateShipOrder, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mDialog.dismiss()
                }
            }
        }.execute()
    }

    /**
     * Fills the screen from mEntityGetFillOutBidDetail, snapshots the amounts used in later
     * calculations, and wires the bonus watcher, service chooser, delay toggle and description
     * toggle.
     */
    internal fun setViews() {
        // Clearing the flag stops a pending delayed runnable from showing the overlay over the
        // loaded data.
        mIsCallAPI = false
        findViewById(R.id.llDataArea).visibility = View.VISIBLE

        // set item info
        ViewUtil.showThumb(findViewById(R.id.sdvItemPic) as SimpleDraweeView,
                mEntityGetFillOutBidDetail.products.getProductImage())
        ToolsUtil.setPlatform(this@ActivityCreateShipOrder,
                mEntityGetFillOutBidDetail.products.getPlatformId(),
                findViewById(R.id.tvPlatform) as TextView)
        (findViewById(R.id.tvItemName) as TextView).text = mEntityGetFillOutBidDetail.products.getProductName()
        (findViewById(R.id.llItemBlock) as LinearLayout).setOnClickListener {
            // Opens the item detail in view-only mode for this item.
            val intent = Bundle()
                    .apply {
                        putString("KEY_ITEM_ID", mEntityGetFillOutBidDetail.products.getItemId())
                        putBoolean("KEY_IS_VIEW_ONLY", true)
                    }
            ToolsUtil.ChangeActivity(this@ActivityCreateShipOrder,
                    ActivityItemDetail::class.java, intent)
        }

        // set wonPrice
        (findViewById(R.id.tvWonPrice) as TextView).text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),
                ToolsUtil.formattedPrice(mEntityGetFillOutBidDetail.products.getProductFee()),
                ToolsUtil.formattedPrice(mEntityGetFillOutBidDetail.products.getProductFeeLocal())
        ))
        (findViewById(R.id.tvWonTime) as TextView).text = String.format(getString(R.string.bid_won_date_format),
                mEntityGetFillOutBidDetail.products.getWonTime().split(" ")[0])

        // bill info
        (findViewById(R.id.tvWonPriceJPY) as TextView).text =
                ToolsUtil.formattedPrice(mEntityGetFillOutBidDetail.products.getProductFee())
        (findViewById(R.id.tvWonPriceRMB) as TextView).text =
                String.format(Locale.getDefault(), "%.2f", mEntityGetFillOutBidDetail.productFeeInfo.getTotalProductFeeLocal().toDouble())
        (findViewById(R.id.tvWonQuantity) as TextView).text = mEntityGetFillOutBidDetail.products.getQty()
        (findViewById(R.id.tvExRate) as TextView).text = mEntityGetFillOutBidDetail.averageExchangeRate
        (findViewById(R.id.tvServiceFee) as TextView).text = mEntityGetFillOutBidDetail.productFeeInfo.getTotalServiceFee()
        // The discount row is shown only for a positive discount; zero or negative hides it.
        if (mEntityGetFillOutBidDetail.productFeeInfo.getTotalServiceFeeDiscount().toDouble() <= 0) {
            (findViewById(R.id.rlServiceFeeDiscount) as RelativeLayout).visibility = View.GONE
        } else {
            (findViewById(R.id.tvServiceFeeDiscount) as TextView).text = mEntityGetFillOutBidDetail.productFeeInfo.getTotalServiceFeeDiscount()
            (findViewById(R.id.rlServiceFeeDiscount) as RelativeLayout).visibility = View.VISIBLE
        }

        (findViewById(R.id.tvBonusUsed) as TextView).text = mEntityGetFillOutBidDetail.productFeeInfo.getTotalUseReward()
        (findViewById(R.id.tvSection1Payment) as TextView).text =
                String.format(Locale.getDefault(), "%.2f", mEntityGetFillOutBidDetail.productFeeInfo.getFirstPayableFee().toDouble())
        // Base amounts for the bonus watcher and checkIsBalanceEnough, parsed from the server
        // strings once here.
        mPayableAmount = mEntityGetFillOutBidDetail.productFeeInfo.getFirstPayableFee().toDouble()
        mRewardAmount = mEntityGetFillOutBidDetail.myAccount.getRewardbalance().toDouble()
        mAccountBalance = mEntityGetFillOutBidDetail.myAccount.getAccountbalance().toDouble()
        // Net fee, for example 30 minus a 5 discount gives 25. This is the most bonus that can be
        // applied.
        mServiceFee = mEntityGetFillOutBidDetail.productFeeInfo.getTotalServiceFee().toDouble() -
                mEntityGetFillOutBidDetail.productFeeInfo.getTotalServiceFeeDiscount().toDouble()


        // Bonus input is hidden when there is no reward balance or no net service fee left to
        // offset.
        if (mEntityGetFillOutBidDetail.myAccount.getRewardbalance().toDouble() <= 0 || mServiceFee <= 0) {
            (findViewById(R.id.rlBonusUsed) as RelativeLayout).visibility = View.GONE
            (findViewById(R.id.llBonusBlock) as LinearLayout).visibility = View.GONE
        } else {
            (findViewById(R.id.rlBonusUsed) as RelativeLayout).visibility = View.VISIBLE
            (findViewById(R.id.llBonusBlock) as LinearLayout).visibility = View.VISIBLE
        }
        (findViewById(R.id.etBonus) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Recomputes the bonus row, first payment and final payment from mPayableAmount each
            // time the bonus text changes.
            override fun afterTextChanged(edt: Editable) {
                // An empty text or a lone "." can't be parsed as a number, so both reset to no
                // bonus and the full payable amount.
                if (edt.toString().isEmpty() || edt.toString() == ".") {
                    (findViewById(R.id.tvBonusUsed) as TextView).text = 0.toString()
                    mPayableAmount = mEntityGetFillOutBidDetail.productFeeInfo.getFirstPayableFee().toDouble()
                    (findViewById(R.id.tvSection1Payment) as TextView).text = String.format(Locale.getDefault(),
                            "%.2f", mPayableAmount)
                    (findViewById(R.id.tvFinalPayment) as TextView).text = String.format(Locale.getDefault(),
                            "%.2f", mPayableAmount)
                    checkIsBalanceEnough()
                } else {
                    // the bonus used is capped at the smaller of the reward balance and the service fee
                    val whichLess = if (mRewardAmount > mServiceFee) mServiceFee else mRewardAmount
                    // If the bonus exceeds the cap, it is replaced by the cap. With reward 40 and
                    // net fee 25 the cap is 25, so typing 30 becomes "25.0" and a payable of 100
                    // shows 75.00. The setText call fires this watcher again with "25.0", which
                    // then takes the else branch.
                    if (edt.toString().toDouble() > whichLess) {
                        (findViewById(R.id.etBonus) as EditText).setText(whichLess.toString())
                        (findViewById(R.id.etBonus) as EditText).setSelection(
                                (findViewById(R.id.etBonus) as EditText).text.toString().length)
                        (findViewById(R.id.tvBonusUsed) as TextView).text =
                                (findViewById(R.id.etBonus) as EditText).text.toString()
                        val tempPayment = mPayableAmount.minus(whichLess)
                        (findViewById(R.id.tvSection1Payment) as TextView).text = String.format(Locale.getDefault(),
                                "%.2f", tempPayment)
                        (findViewById(R.id.tvFinalPayment) as TextView).text = String.format(Locale.getDefault(),
                                "%.2f", tempPayment)
                        checkIsBalanceEnough()
                    } else {
                        val temp = edt.toString()
                        (findViewById(R.id.tvBonusUsed) as TextView).text = edt.toString()
                        // Under the cap, the typed bonus is subtracted from the untouched base, so
                        // 100 minus 12.5 shows 100.00 - 12.50 = 87.50.
                        var tempPayment = mPayableAmount.minus(edt.toString().toDouble())
                        (findViewById(R.id.tvSection1Payment) as TextView).text = String.format(Locale.getDefault(),
                                "%.2f", tempPayment)
                        (findViewById(R.id.tvFinalPayment) as TextView).text = String.format(Locale.getDefault(),
                                "%.2f", tempPayment)
                        checkIsBalanceEnough()
                        val posDot = temp.indexOf(".")
                        // Trimming applies only when a digit comes before the dot; a leading dot
                        // such as ".555" skips it.
                        if (posDot > 0) {
                            // keep at most two decimal places
                            if (temp.length - posDot - 1 > 2) {
                                // Drops the third decimal digit. "12.345" has its dot at 2 and
                                // three decimals, so index 5 is removed, leaving "12.34". Editing
                                // the Editable fires this watcher again.
                                edt.delete(posDot + 3, posDot + 4)
                            }
                            (findViewById(R.id.tvBonusUsed) as TextView).text = edt.toString()
                            // Recomputes the payment from the trimmed text so the views match what
                            // the field shows.
                            tempPayment = mPayableAmount.minus(edt.toString().toDouble())
                            (findViewById(R.id.tvSection1Payment) as TextView).text = String.format(Locale.getDefault(),
                                    "%.2f", tempPayment)
                            (findViewById(R.id.tvFinalPayment) as TextView).text = String.format(Locale.getDefault(),
                                    "%.2f", tempPayment)
                        }
                    }
                }
            }
        })
        (findViewById(R.id.tvBonusBalance) as TextView).text = Html.fromHtml(String.format(getString(R.string.ship_order_bonus_balance),
                ToolsUtil.formattedPrice(mEntityGetFillOutBidDetail.myAccount.getRewardbalance())))
        (findViewById(R.id.tvFinalPayment) as TextView).text = String.format(Locale.getDefault(),
                "%.2f", mEntityGetFillOutBidDetail.productFeeInfo.getFirstPayableFee().toDouble())


        (findViewById(R.id.tvAccountBalance) as TextView).text = Html.fromHtml(String.format(getString(R.string.ship_order_account_balance),
                ToolsUtil.formattedPrice(mEntityGetFillOutBidDetail.myAccount.getAccountbalance())))

        // The label shows the selected count in the primary colour, or the placeholder in grey
        // when nothing is chosen. onActivityResult repeats this logic after a selection.
        if (mSelectedServiceList.size > 0) {
            (findViewById(R.id.tvChooseService) as TextView).text = String.format(getString(R.string.value_choose_item),
                    mSelectedServiceList.size)
            (findViewById(R.id.tvChooseService) as TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

        } else {
            (findViewById(R.id.tvChooseService) as TextView).text = getString(R.string.category_choose)
            (findViewById(R.id.tvChooseService) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_666666))
        }
        (findViewById(R.id.tvChooseService) as TextView).setOnClickListener {
            // Passes the platform and the current selection so the chooser can start from what is
            // already picked.
            val intent = Bundle().apply {
                putString("KEY_PLATFORM_ID", mEntityGetFillOutBidDetail.products.getPlatformId())
                putStringArrayList("KEY_SELECTED_LIST", mSelectedServiceList)
            }
            ToolsUtil.ChangeActivityForResult(this@ActivityCreateShipOrder, ActivityChooseService::class.java, intent, REQUEST_CODE_SERVICE_LIST)
        }

        (findViewById(R.id.tvDelayPayment) as TextView).setOnClickListener {
            // Flips the flag and swaps the radio icon to match. The new value is sent on submit.
            mIsDelayPayment = if (mIsDelayPayment) {
                (findViewById(R.id.tvDelayPayment) as TextView)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_deselected, 0, 0, 0)
                false
            } else {
                (findViewById(R.id.tvDelayPayment) as TextView)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_selected, 0, 0, 0)
                true
            }
        }

        (findViewById(R.id.tvShowDesc) as TextView).setOnClickListener {
            // Expands or collapses the delayed-payment description and points the arrow icon to
            // match.
            if ((findViewById(R.id.tvDelayPaymentDesc) as TextView).visibility == View.VISIBLE) {
                (findViewById(R.id.tvDelayPaymentDesc) as TextView).visibility = View.GONE
                (findViewById(R.id.tvShowDesc) as TextView)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_down, 0)
            } else {
                (findViewById(R.id.tvDelayPaymentDesc) as TextView).visibility = View.VISIBLE
                (findViewById(R.id.tvShowDesc) as TextView)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow_up, 0)
            }
        }

        // Sets the initial pay-button state for the full payable amount before any bonus is typed.
        checkIsBalanceEnough()
    }

    /**
     * Any OK result with data replaces the selected services and refreshes the chooser label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("requestCode", requestCode.toString())
        Log.e("resultCode", resultCode.toString())

        if (resultCode == Activity.RESULT_OK && data != null) {
            mSelectedServiceList.clear()
            // The field is reassigned to the returned list. The !! throws if the result has no
            // "KEY_SELECTED_LIST" extra.
            mSelectedServiceList = data.getStringArrayListExtra("KEY_SELECTED_LIST")!!
            Log.e("mSelectedServiceList", mSelectedServiceList.size.toString())

            if (mSelectedServiceList.size > 0) {
                (findViewById(R.id.tvChooseService) as TextView).text = String.format(getString(R.string.value_choose_item),
                        mSelectedServiceList.size)
                (findViewById(R.id.tvChooseService) as TextView).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            } else {
                (findViewById(R.id.tvChooseService) as TextView).text = getString(R.string.category_choose)
                (findViewById(R.id.tvChooseService) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_666666))
            }
        }
    }

    /**
     * Shows a non-cancelable notice with the ship order number; its only button closes the dialog
     * and the screen.
     */
    private fun showDoneDialog(shipOrderNum: String) {
        val dialog = AlertDialog.Builder(this).apply {
            setTitle(R.string.ship_order_done_title)
            setCancelable(false)
            setMessage(String.format(getString(R.string.ship_order_done_message), shipOrderNum))
            setPositiveButton(R.string.complete) { dialog, which ->
                dialog.dismiss()
                finish()
            }
        }
        dialog.show()
    }

    /**
     * Asks the user to confirm paying the given amount text. Confirming submits the order through
     * doCreateShipOrder, and cancelling just closes the dialog.
     */
    private fun showCheckAlert(canPayPayable: String) {
        val customView = View.inflate(this@ActivityCreateShipOrder,
                R.layout.dialog_message, null)
        val dialog = AlertDialog.Builder(this)
        (customView.findViewById(R.id.tvMsgTitle) as TextView).text = getString(R.string.create_ship_order_confirm_title)
        (customView.findViewById(R.id.tvMsgContent) as TextView).text = String.format(getString(R.string.create_ship_order_confirm_content), canPayPayable)
        dialog.setPositiveButton(R.string.create_ship_order_confirm_pay) { dialog, _ ->
            doCreateShipOrder()
            dialog.dismiss()
        }
        dialog.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        dialog.setView(customView)
        dialog.show()
    }

    /**
     * Decides the pay button's role from the currently displayed final payment, so the watcher
     * must update tvFinalPayment before calling this.
     */
    private fun checkIsBalanceEnough() {
        // The amount was formatted with the default locale and may use a decimal comma, so "75,00"
        // becomes "75.00" before parsing. With a balance of 50 that is short and leads to deposit;
        // a balance equal to the payment counts as enough.
        if (mAccountBalance < (findViewById(R.id.tvFinalPayment) as TextView).text.toString().replace(',', '.').toDouble()) {
            //如果现金账户余额小于应付款，则置换按钮为存入现金至现金账户
            (findViewById(R.id.btnDoPay) as Button).text = getString(R.string.ship_order_do_deposit)
            (findViewById(R.id.btnDoPay) as Button).setOnClickListener {
                // A short balance sends the user to ActivityDeposit instead of submitting.
                ToolsUtil.ChangeActivity(this@ActivityCreateShipOrder, ActivityDeposit::class.java, null)
            }
        } else {
            //如果现金账户余额大于应付款
            (findViewById(R.id.btnDoPay) as Button).text = getString(R.string.create_ship_order_confirm_pay)
            (findViewById(R.id.btnDoPay) as Button).setOnClickListener {
                // The confirm alert receives the displayed final payment text as shown.
                showCheckAlert((findViewById(R.id.tvFinalPayment) as TextView).text.toString())
            }


        }

    }

}
