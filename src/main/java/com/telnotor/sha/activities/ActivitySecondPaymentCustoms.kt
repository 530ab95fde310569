/*
 * Lets the user edit the customs declaration amount for each product in one box, then saves the
 * new amounts to the server. Each product row has an editable unit amount and a total label. Any
 * edit recomputes that row's total and the box-wide sum in mFinalTotalCustoms. Saving runs two
 * requests in order. getInsurance asks for the insurance fee on the box-wide sum, and its success
 * hands the fee to updatePackageCustoms. That call posts per-product totals read back from the row
 * labels and closes the screen on success.
 */
package com.telnotor.sha.activities

import android.annotation.SuppressLint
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
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetOrderDetailByOOCId
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.math.BigInteger
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Second payment détail : Customs.
 */
class ActivitySecondPaymentCustoms : BaseActivity() {

    /**
     * Loading dialog shared by both requests; each callback shows it when the request starts and
     * dismisses it when the request finishes.
     */
    internal lateinit var mDialog: AlertDialog
    /**
     * Box taken from the intent extras under KEY_BOX; its product list drives the rows, the totals
     * and the request parameters.
     */
    private lateinit var mBox : EntityGetOrderDetailByOOCId.Boxes
    /**
     * Order id read from KEY_ORDER_ID, defaulting to an empty string, and sent with the customs
     * update.
     */
    internal var mOOCId = ""

    /**
     * One input per product, in the same order as mBox.mProducts, so index i in this list refers
     * to product i.
     */
    private val mEditTextList: MutableList<EditText> = ArrayList()
    /**
     * Per-product total labels, index-aligned with mBox.mProducts; updatePackageCustoms reads the
     * saved totals back from their text.
     */
    private val mTextViewList: MutableList<TextView> = ArrayList()
    /**
     * Box-wide customs sum as a plain digit string, rewritten by calculateTotalCustoms and sent to
     * both requests.
     */
    internal var mFinalTotalCustoms = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_second_payment_customs)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        mDialog = ViewUtil.getLoadingDialog(this@ActivitySecondPaymentCustoms)

        // intent
        intent.extras.let {
            // The box must already be present, because setView and both requests dereference it
            // without checks.
            mBox = it.getSerializable(KEY_BOX) as EntityGetOrderDetailByOOCId.Boxes
            Log.e("mBox", mBox.packageId)

            mOOCId = it.getString(KEY_ORDER_ID, "")
            Log.e("mOOCId", mOOCId)

            (findViewById<TextView>(R.id.tvBoxNum)).text =
                String.format(
                    getString(R.string.second_payment_box_num),
                    mBox.packageId
                )

        }

        title = ""
        // From Lollipop on, the status bar is made opaque and the window draws the system bar
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        BaiduUtil.recordPageStart(this, "報關金額：修改")

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        (findViewById<TextView>(R.id.toolbar_title)).text =
            getString(R.string.second_payment_packing_detail)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // Builds the rows last, after the box has been read from the extras.
        setView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()

        // Plays the exit animation after every finish, including the one triggered by a successful
        // save.
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)

        BaiduUtil.recordPageEnd(this, "報關金額：修改")
    }

    /**
     * Rebuilds the product rows from scratch and wires the save button. Each row starts with the
     * stored unit amount and the stored total, and the box sum is then computed from the inputs.
     */
    private fun setView() {

        // add items
        findViewById<LinearLayout>(R.id.llBoxItems)!!.removeAllViews()

        // Clears both lists so their indices stay aligned with mProducts when rows are built
        // again.
        mEditTextList.clear()
        mTextViewList.clear()

        for (i in mBox.mProducts.indices) {
            val item = View.inflate(this@ActivitySecondPaymentCustoms, R.layout.item_update_customs, null)

            val platform = mBox.mProducts[i].platformId

            ToolsUtil.setPlatform(this@ActivitySecondPaymentCustoms, platform, item.findViewById<TextView>(R.id.tvPlatform)!!)

            item.findViewById<TextView>(R.id.tvItemName).text = mBox.mProducts[i].name

            ViewUtil.showThumb(item.findViewById<SimpleDraweeView>(R.id.sdvItemPic)!!, mBox.mProducts[i].img)

            item.findViewById<TextView>(R.id.tvItemCount).text = mBox.mProducts[i].qty

            (item.findViewById<TextView>(R.id.tvWonPrice)).text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format), mBox.mProducts[i].price, mBox.mProducts[i].priceLocal))

            /**
             * 報關総額
             */
            val tvItemTotalCustoms = item.findViewById<TextView>(R.id.tvItemTotalCustoms)!!
            // The initial label shows the stored totalCustomDeclarationFee, not a product computed
            // here; once the input changes, the label is recomputed.
            tvItemTotalCustoms.text = String.format(getString(R.string.item_detail_default_bid_price_format), ToolsUtil.formattedPrice(mBox.mProducts[i].totalCustomDeclarationFee))
            mTextViewList.add(tvItemTotalCustoms)

            /**
             * 報關金額
             */
            val etCustoms = item.findViewById<EditText>(R.id.etCustoms)!!
            etCustoms.setText(mBox.mProducts[i].customDeclarationFee)
            // Places the cursor after the prefilled amount.
            etCustoms.setSelection(etCustoms.text.toString().length)
            etCustoms.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Blank or space-only input shows a total of 0 for the row, and the summing
                    // step then skips that row.
                    if (s.toString().replace(" ", "").isEmpty()) {
                        tvItemTotalCustoms.text = String.format(getString(R.string.item_detail_default_bid_price_format), "0")
                    } else {
                        // Row total is the unit amount times the product quantity. For example, an
                        // input of 1200 with qty 3 shows 3600, formatted by
                        // ToolsUtil.formattedPrice.
                        val itemTotalCustoms = BigInteger(s.toString()).multiply(BigInteger(mBox.mProducts[i].qty))
                        tvItemTotalCustoms.text = String.format(getString(R.string.item_detail_default_bid_price_format), ToolsUtil.formattedPrice(itemTotalCustoms.toString()))
                    }
                    // Re-sums every row after each edit, so the box total always follows the
                    // latest input.
                    calculateTotalCustoms()
                }
            })
            mEditTextList.add(etCustoms)

            val llItemRoot = item.findViewById<LinearLayout>(R.id.llItemRoot)!!
            llItemRoot.setOnClickListener { }

            findViewById<LinearLayout>(R.id.llBoxItems)?.addView(item)

        }

        // Sets the initial box total from the prefilled amounts before the user edits anything.
        calculateTotalCustoms()

        findViewById<Button>(R.id.btnSaveCustoms).setOnClickListener {
            makeApiParameters()
        }
    }

    /**
     * Sums the unit amount times the quantity over all inputs, pairing input i with product i. For
     * example, rows 1200×3 and 500×2 give 3600 + 1000 = 4600. That result is stored unformatted in
     * mFinalTotalCustoms and shown formatted in the box-wide label.
     */
    private fun calculateTotalCustoms() {
        var total = BigInteger.ZERO

        for (i in mEditTextList.indices) {
            val edittext  = mEditTextList[i]
            // Blank inputs add zero, so an empty row leaves the sum unchanged.
            total = if (edittext.text.toString().replace(" ", "").isNotEmpty()) {
                total.add(BigInteger(edittext.text.toString()).multiply(BigInteger(mBox.mProducts[i].qty)))
            } else {
                total.add(BigInteger.ZERO)
            }
        }

        mFinalTotalCustoms = total.toString()
        findViewById<TextView>(R.id.tvFinalTotalCustoms)?.text = String.format(getString(R.string.second_payment_total_customs_format), ToolsUtil.formattedPrice(total.toString()))

    }

    /**
     * Saving always starts with the insurance lookup; the customs update runs only from that
     * lookup's success path.
     */
    private fun makeApiParameters() {
        getInsurance()
    }

    @SuppressLint("StaticFieldLeak", "CheckResult")
    private fun getInsurance() {
        // Each parameter is sent as a one-element JSON array that describes the whole box.
        val insuranceArr = JSONArray()
        insuranceArr.put(mBox.isInsurance)

        val shipTypeArr = JSONArray()
        shipTypeArr.put(mBox.shipType)

        val countryArr = JSONArray()
        countryArr.put(mBox.mUserAddressInfo.countryId)

        val customArr = JSONArray()
        // Sends the box-wide sum, not the per-product totals.
        customArr.put(mFinalTotalCustoms)

        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                // Callbacks check isFinishing so they do not show dialogs or toasts on an activity
                // that is closing.
                if (!isFinishing)
                    mDialog.show()

            }

            override fun execute() {
                ApiUtil.GetInsuranceFeeMulti(this, insuranceArr,
                        shipTypeArr, countryArr, customArr,
                        ToolsUtil.getCurrentUTC())

            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {

                    // A result of 1 means success; any other value shows the server's message and
                    // the customs update is not sent.
                    if (result.getInt("result") == 1) {
                        // 保険料
                        val insuranceFeeArray = result.getJSONArray("data")
                        val insurance = JSONArray()
                        // Only the first fee in the returned data array is used, wrapped as a
                        // string in a one-element array.
                        insurance.put(insuranceFeeArray.get(0).toString())
                        updatePackageCustoms(insurance)
                    } else {
                        // error message
                        Toast.makeText(this@ActivitySecondPaymentCustoms, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }

            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivitySecondPaymentCustoms, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing)
                    mDialog.dismiss()
            }
        }.execute()
    }

    /**
     * Builds comma-joined parallel lists with one entry per product and posts them with the box
     * total and order id. Box-level values such as packageId, country, ship type and the insurance
     * fee are repeated once per product.
     */
    @SuppressLint("STATIC_FIELD_LEAK", "CheckResult")
    @Throws(JSONException::class)
    private fun updatePackageCustoms(insurance: JSONArray) {

        val shipTypeArr = StringBuilder()
        val countryArr = StringBuilder()
        val customItemTotalArr = StringBuilder()
        val packageIdArr = StringBuilder()
        val insuranceArr = StringBuilder()
        val packageBuilder = StringBuilder()

        for (i in mBox.mProducts.indices) {
            // The last product is appended without a trailing comma. With three products,
            // packageIdArr becomes packageId,packageId,packageId.
            if (i == mBox.mProducts.size - 1) {
                countryArr.append(mBox.mUserAddressInfo.countryId)
                shipTypeArr.append(mBox.shipType)
                // Takes the displayed row total, removes commas and the common_str_yen text, and
                // sends it. A label showing 3,600 plus that sign becomes 3600.
                customItemTotalArr.append(mTextViewList[i].text.toString().replace(",", "").replace(getString(R.string.common_str_yen), ""))
                packageIdArr.append(mBox.packageId)
                packageBuilder.append(mBox.mProducts[i].id)
                insuranceArr.append(insurance.get(0))

            } else {
                countryArr.append(mBox.mUserAddressInfo.countryId).append(",")
                shipTypeArr.append(mBox.shipType).append(",")
                customItemTotalArr.append(mTextViewList[i].text.toString().replace(",", "").replace(getString(R.string.common_str_yen), "")).append(",")
                packageIdArr.append(mBox.packageId).append(",")
                packageBuilder.append(mBox.mProducts[i].id).append(",")
                insuranceArr.append(insurance.get(0)).append(",")
            }

        }

        object : ApiUtil.Companion.ServerCallback() {

            override fun onStart() {

                if (!isFinishing)
                    mDialog.show()

            }

            @Throws(JSONException::class)
            override fun execute() {
                // The member id comes from the static EntityMemberLogin.UserInfo, not from the
                // intent.
                ApiUtil.UpdatePackageCustoms(
                        this
                        , EntityMemberLogin.UserInfo.member_id
                        , mOOCId
                        , packageBuilder.toString(), customItemTotalArr.toString(), mFinalTotalCustoms, insuranceArr.toString(), packageIdArr.toString()
                        , ToolsUtil.getCurrentUTC())

            }

            @SuppressLint("CheckResult")
            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {

                if (!isFinishing) {

                    // On a result of 1 the activity closes; otherwise the server's message is
                    // shown and the edited values stay on screen.
                    if (result.getInt("result") == 1) {
                        // 成功
                        this@ActivitySecondPaymentCustoms.finish()

                    } else {
                        // error message
                        Toast.makeText(this@ActivitySecondPaymentCustoms, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }

            }

            override fun onFail(errMsg: String) {
                if (!isFinishing)
                    Toast.makeText(this@ActivitySecondPaymentCustoms, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                // Dismisses the dialog only if it is still showing.
                if (mDialog.isShowing)
                    mDialog.dismiss()
            }
        }.execute()
    }

    /**
     * Intent extra keys; the shown code reads only KEY_BOX and KEY_ORDER_ID.
     */
    companion object {
        const val KEY_BOX = "KEY_BOX"
        const val KEY_IS_CLEAR_CUSTOMS = "KEY_IS_CLEAR_CUSTOMS"
        const val KEY_HAS_QUOTATION = "KEY_HAS_QUOTATION"
        const val KEY_ORDER_ID = "KEY_ORDER_ID"
    }
}
