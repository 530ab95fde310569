/*
 * Lets the user edit the per-unit customs declaration fee of each product in one box, then sends
 * the new fees to the server. onCreate reads the box and order id from the intent extras, and
 * setView builds one row per product. Each row's watcher clamps the typed fee, updates that row's
 * total (fee × quantity) and recomputes the box total. mEditTextList lines up by index with
 * mBox.mProducts, and mFinalTotalCustoms holds the latest box total. Save first requests the
 * insurance fee for that total, and only on success calls updatePackageCustoms, which finishes
 * with RESULT_OK.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.databinding.ActivitySecondPaymentCustomsBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.price
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil

import java.math.BigInteger

import org.json.JSONArray
import org.json.JSONObject
import org.koin.android.ext.android.inject

import timber.log.Timber

class ActivitySecondPaymentCustoms : BaseActivity() {

    companion object {
        const val KEY_BOX = "KEY_BOX"
        const val KEY_ORDER_ID = "KEY_ORDER_ID"

        /**
         * Lowest per-unit fee a row can hold. Empty input and any value below it are rewritten to
         * this value.
         */
        private const val INIT_MINIMUM_PAYMENT_CUSTOMS: Int = 1
    }

    private lateinit var binding: ActivitySecondPaymentCustomsBinding
    private val serverApiRepository: ServerApiRepository by inject()
    private lateinit var mDialog: AlertDialog
    private lateinit var mBox: EntityGetOrderDetailByOOCId.Boxes
    /**
     * Order id from KEY_ORDER_ID. It falls back to an empty string when that extra is absent.
     */
    private var mOOCId = ""
    /**
     * Index i holds the fee field of mBox.mProducts[i]. calculateTotalCustoms and
     * updatePackageCustoms depend on this alignment.
     */
    private val mEditTextList: ArrayList<EditText> = ArrayList()
    /**
     * Per-row total labels, added in the same order as the fee fields.
     */
    private val mTextViewList: ArrayList<TextView> = ArrayList()
    /**
     * Box total as a decimal string, refreshed by calculateTotalCustoms. It is sent as the
     * insurance price and as the package total.
     */
    private var mFinalTotalCustoms = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivitySecondPaymentCustomsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mDialog = ViewUtil.getLoadingDialog(this)

        // The extras must exist, or the !! throws. KEY_BOX must hold a serialized Boxes, or the
        // cast throws.
        intent.extras!!.let {
            mBox = it.getSerializable(KEY_BOX) as EntityGetOrderDetailByOOCId.Boxes
            Timber.d("packageId: ${mBox.packageId}")
            mOOCId = it.getString(KEY_ORDER_ID, "")
            Timber.d("mOOCId: $mOOCId")
        }

        binding.tvBoxNum.text = String.format(getString(R.string.second_payment_box_num), mBox.packageId)

        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { bar ->
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        val limitJpFreeCustomPrice: String = AppConfigInfo.limit_clear_customs_amount_jp
        binding.tvCustomsMsg.text = String.format(
            getString(R.string.second_payment_customs_noticed_msg),
            limitJpFreeCustomPrice.toDouble().price()
        )
        setView()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
        // The loading dialog is dismissed when the activity is destroyed. The server callbacks
        // below skip UI work once isFinishing is true.
        mDialog.dismiss()
    }

    private fun setView() {
        // The container and both lists are cleared first, so a rebuild cannot leave stale rows or
        // shift the index alignment.
        binding.llBoxItems.removeAllViews()
        mEditTextList.clear()
        mTextViewList.clear()

        for (i in 0 until mBox.mProducts.size) {
            val parent = View.inflate(this, R.layout.item_update_customs, null)
            parent.findViewById<TextView>(R.id.tvPlatform).platformTag(
                PlatformType.getPlatformType(mBox.mProducts[i].platformId)
            )
            parent.findViewById<TextView>(R.id.tvItemName).text = mBox.mProducts[i].name
            ViewUtil.showThumb(parent.findViewById<SimpleDraweeView>(R.id.sdvItemPic), mBox.mProducts[i].img)
            parent.findViewById<TextView>(R.id.tvItemCount).text = mBox.mProducts[i].qty
            parent.findViewById<TextView>(R.id.tvWonPrice).text = Html.fromHtml(
                String.format(getString(R.string.bid_won_price_format), mBox.mProducts[i].price, mBox.mProducts[i].priceLocal)
            )
            val tvItemTotalCustoms = parent.findViewById<TextView>(R.id.tvItemTotalCustoms)
            // The initial row total is the server's totalCustomDeclarationFee, not a local
            // product. The watcher replaces it after the first edit.
            tvItemTotalCustoms.text = String.format(
                getString(R.string.item_detail_default_bid_price_format),
                ToolsUtil.formattedPrice(mBox.mProducts[i].totalCustomDeclarationFee)
            )
            mTextViewList.add(tvItemTotalCustoms)
            val editText = parent.findViewById<EditText>(R.id.etCustoms)
            editText.setText(mBox.mProducts[i].customDeclarationFee)
            // Places the cursor after the prefilled fee.
            editText.setSelection(editText.text.toString().length)
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                // Worked examples: typing "0" gives 1; clearing the field gives 1; typing "05"
                // parses to 5, so the field is rewritten as "5". Each result is written back into
                // the field, which keeps the text a plain integer.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Clamp to the minimum; input that cannot be parsed falls back to Int.MAX_VALUE
                    var price: Int = 0
                    if (s.isNotEmpty()) {
                        price = try {
                            when (s.toString().toInt() < INIT_MINIMUM_PAYMENT_CUSTOMS) {
                                true -> INIT_MINIMUM_PAYMENT_CUSTOMS
                                else -> s.toString().toInt()
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            Int.MAX_VALUE
                        }
                    } else {
                        price = INIT_MINIMUM_PAYMENT_CUSTOMS
                    }
                    // Detach while rewriting the text so this watcher is not triggered again
                    editText.removeTextChangedListener(this)
                    editText.setText("$price")
                    editText.setSelection("$price".length)
                    // Row total = fee × quantity, in BigInteger. For example, fee 300 with qty "2"
                    // shows 600. qty must be an integer string.
                    var itemTotalCustoms = "$price".toBigInteger()
                    itemTotalCustoms = itemTotalCustoms.multiply(mBox.mProducts[i].qty.toBigInteger())
                    tvItemTotalCustoms.text = String.format(
                        getString(R.string.item_detail_default_bid_price_format),
                        ToolsUtil.formattedPrice(itemTotalCustoms.toString())
                    )
                    // Every edit also refreshes the box total and mFinalTotalCustoms.
                    calculateTotalCustoms()
                    // Reattached only after the rewrite, so the next user keystroke is handled
                    // again.
                    editText.addTextChangedListener(this)
                }
            })
            mEditTextList.add(editText)
            // An empty click listener makes the row clickable but gives it no action.
            parent.findViewById<LinearLayout>(R.id.llItemRoot).setOnClickListener {}
            binding.llBoxItems.addView(parent)
        }
        // Computes the first box total from the prefilled fees, so saving without edits still
        // sends a total.
        calculateTotalCustoms()

        // The save button starts the two-step server flow: insurance first, then the customs
        // update.
        binding.btnSaveCustoms.setOnClickListener {
            makeApiParameters()
        }
    }

    /**
     * Sums each field's fee × the matching product qty. Fields that are blank after removing
     * spaces add zero. For example, fees 100 and 250 with qty 2 and 1 give 200 + 250 = 450. The
     * result is stored in mFinalTotalCustoms and shown.
     */
    fun calculateTotalCustoms() {
        var totalCustoms: BigInteger = BigInteger.ZERO
        for (i in mEditTextList.indices) {
            if (mEditTextList[i].text.toString().replace(" ", "").isNotEmpty()) {
                val customs = mEditTextList[i].text.toString().toBigInteger()
                val count = mBox.mProducts[i].qty.toBigInteger()
                val price = customs.multiply(count)
                totalCustoms = totalCustoms.add(price)
            } else {
                val price = BigInteger.ZERO
                totalCustoms = totalCustoms.add(price)
            }
        }
        mFinalTotalCustoms = totalCustoms.toString()
        binding.tvFinalTotalCustoms.text = String.format(
            getString(R.string.second_payment_total_customs_format),
            ToolsUtil.formattedPrice(totalCustoms.toString())
        )
    }

    /**
     * Single entry point for saving. The customs update itself is sent only from the insurance
     * success callback.
     */
    private fun makeApiParameters() {
        getInsurance()
    }

    /**
     * Each argument is wrapped in a one-element JSONArray to match getInsuranceFeeMulti's array
     * parameters. The price is the whole box total, not a per-product fee.
     */
    private fun getInsurance() {
        val isInsurance = JSONArray().apply { put(mBox.isInsurance) }
        val shipType = JSONArray().apply { put(mBox.shipType) }
        val countryId = JSONArray().apply { put(mBox.mUserAddressInfo.countryId) }
        val price = JSONArray().apply { put(mFinalTotalCustoms) }
        serverApiRepository.getInsuranceFeeMulti(isInsurance, shipType, countryId, price, { object : OnCallServerListener {
            override fun onStart() {
                // Each callback returns early once the activity is finishing, so no dialog or
                // toast touches a closing window.
                if (isFinishing) return
                mDialog.show()
            }

            override fun onSuccessful(result: JSONObject) {
                if (isFinishing) return
                // Takes element 0 of the response's "data" array as a string. With org.json, a
                // missing "data" key or an empty array throws JSONException here.
                val insurance = JSONArray().apply { put(result.getJSONArray("data").get(0).toString()) }
                updatePackageCustoms(insurance)
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isFinishing) return
                Toast.makeText(this@ActivitySecondPaymentCustoms, message, Toast.LENGTH_SHORT).show()
            }

            override fun onError(message: String) {
                if (isFinishing) return
                Toast.makeText(this@ActivitySecondPaymentCustoms, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {
                if (isFinishing) return
                mDialog.dismiss()
            }
        } })
    }

    /**
     * Builds comma-joined strings with one entry per product, in mProducts order. For example, two
     * products with ids 11 and 12 and fees 100 and 250 give productIds "11,12" and price
     * "100,250". packageId and the insurance value repeat once per product.
     */
    fun updatePackageCustoms(insurance: JSONArray) {
        val countryId = StringBuilder()
        val shipType = StringBuilder()
        val price = StringBuilder()
        val packageId = StringBuilder()
        val isInsurance = StringBuilder()
        val productIds = StringBuilder()
        for (i in 0 until mBox.mProducts.size) {
            // The last product is appended without a trailing comma. All earlier products get one.
            if (i == mBox.mProducts.size - 1) {
                countryId.append(mBox.mUserAddressInfo.countryId)
                shipType.append(mBox.shipType)
                // Strips thousands separators and the yen string from the field text before
                // sending it.
                price.append(mEditTextList[i].text.toString().replace(",", "").replace(getString(R.string.common_str_yen), ""))
                packageId.append(mBox.packageId)
                productIds.append(mBox.mProducts[i].id)
                // Every product gets the same insurance value, the one returned for the whole box.
                isInsurance.append(insurance.get(0))
            } else {
                countryId.append(mBox.mUserAddressInfo.countryId).append(",")
                shipType.append(mBox.shipType).append(",")
                price.append(mEditTextList[i].text.toString().replace(",", "").replace(getString(R.string.common_str_yen), "")).append(",")
                packageId.append(mBox.packageId).append(",")
                productIds.append(mBox.mProducts[i].id).append(",")
                isInsurance.append(insurance.get(0)).append(",")
            }
        }
        // Sends the member id, the order id, the joined lists and the box total in one call.
        serverApiRepository.updatePackageCustoms(
            AuthInfo.mId,
            mOOCId,
            productIds.toString(),
            price.toString(),
            mFinalTotalCustoms,
            isInsurance.toString(),
            packageId.toString(),
            { object : OnCallServerListener {
                override fun onStart() {
                    if (isFinishing) return
                    mDialog.show()
                }

                override fun onSuccessful(result: JSONObject) {
                    if (isFinishing) return
                    // RESULT_OK tells the launching screen the update succeeded. The activity then
                    // closes.
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (isFinishing) return
                    Toast.makeText(this@ActivitySecondPaymentCustoms, message, Toast.LENGTH_SHORT).show()
                }

                /**
                 * Shows a generic system error string rather than the message passed in.
                 */
                override fun onError(message: String) {
                    if (isFinishing) return
                    Toast.makeText(this@ActivitySecondPaymentCustoms, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }

                override fun onFinish() {
                    if (isFinishing) return
                    mDialog.dismiss()
                }
            } }
        )
    }
}
