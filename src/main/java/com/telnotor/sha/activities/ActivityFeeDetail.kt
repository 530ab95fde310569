/*
 * Shows a read-only fee breakdown for one order, built from an EntityGetOrderDetailByOOCId passed
 * in the starting intent. onCreate reads the entity, the clear-customs flag and a section index
 * from the extras, sets up the toolbar, then calls setView. setView fills four sections:
 * per-product item fees, per-product storage fees, per-box fees, and per-box clear-customs fees.
 * It then writes each section's subtotal and scrolls to the section chosen by the caller. hasValue
 * is the shared gate that hides a fee row whose value is empty or "0"; its result decides whether
 * the row's text is filled and, for item fees, whether the amount joins the subtotal.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetOrderDetailByOOCId
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.activity_fee_detail.*

class ActivityFeeDetail : BaseActivity() {

    // Set in onCreate before setView runs, so setView can read it. Holds the products, boxes and
    // the pre-computed fee totals used for the section subtotals.
    private lateinit var mEntityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId
    // Index of the section to scroll to once setView finishes; it is matched against FEE_ITEM
    // through FEE_CLEAR_CUSTOMS in the companion object.
    private var mShowType: Int = 0

    // When true, the international transport line is hidden in each box row and shown in a
    // separate clear-customs row per box instead, and the clear-customs section is made visible.
    private var mIsClearCustoms: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_detail)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        // Paired with BaiduUtil.recordPageEnd in finish, using the same page label.
        BaiduUtil.recordPageStart(this, "費用明細")
        // The activity must be started with extras; the non-null assertion throws
        // NullPointerException if there are none.
        val bd = intent.extras!!
        // The extra under KEY_ENTITY must be a serialized EntityGetOrderDetailByOOCId, or the cast
        // throws ClassCastException.
        mEntityGetOrderDetailByOOCId = bd.getSerializable(KEY_ENTITY) as EntityGetOrderDetailByOOCId
        Log.e("mBox", mEntityGetOrderDetailByOOCId.averageExchangeRate)

        mIsClearCustoms = bd.getBoolean(KEY_IS_CLEAR_CUSTOMS, false)
        Log.e("mIsClearCustoms", mIsClearCustoms.toString())

        // getInt returns 0 when the key is missing, which equals FEE_ITEM, so the item section is
        // the default scroll target.
        mShowType = bd.getInt(KEY_SHOW_TYPE)
        Log.e("mShowType", mShowType.toString())

        // Cleared so the action bar shows no title of its own; the custom toolbar_title TextView
        // set below carries the heading.
        title = ""
        // These window flags exist only from API 21. They let the activity draw the status bar
        // background itself instead of keeping it translucent.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        val tvToolbarText = findViewById<TextView>(R.id.toolbar_title)
        tvToolbarText.text = getString(R.string.ship_order_payment_detail)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar)) //設置爲5.0樣式
        }

        // Runs after setContentView, because setView looks up the list containers and subtotal
        // views in this layout.
        setView()
    }

    // The toolbar's up arrow acts like the back button, so leaving through either path reaches
    // finish and its exit animation.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        // The transition override is called after super.finish so the exit animation applies to
        // this close. The page-end record is made here, so it happens on every close that goes
        // through finish.
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "費用明細")
    }

    // Builds all fee rows in one pass over the products and one pass over the boxes. Only the item
    // subtotal is summed here. The storage, box and clear-customs subtotals come from the entity's
    // mProductFeeInfo and mBoxFeeInfo totals, not from the rows shown.
    private fun setView() {
        var subtotalItem = 0.0
        var hasFee: Boolean
        for (i in 0 until mEntityGetOrderDetailByOOCId.mDataProducts.size) {
            // Reset for each product; set true by any of the seven item-fee checks, and it decides
            // whether the "no fee" placeholder shows.
            hasFee = false
            val itemFeeView = View.inflate(this, R.layout.item_fee_detail_item, null)

            val tvPlatform = itemFeeView.findViewById<TextView>(R.id.tvPlatform)
            ToolsUtil.setPlatform(this, mEntityGetOrderDetailByOOCId.mDataProducts[i].platformId, tvPlatform)

            val sdvItemPic = itemFeeView.findViewById<SimpleDraweeView>(R.id.sdvItemPic)
            ViewUtil.showThumb(sdvItemPic, mEntityGetOrderDetailByOOCId.mDataProducts[i].productImage)

            val tvItemName = itemFeeView.findViewById<TextView>(R.id.tvItemName)
            tvItemName.text = mEntityGetOrderDetailByOOCId.mDataProducts[i].productName

            val tvWonPrice = itemFeeView.findViewById<TextView>(R.id.tvWonPrice)
            // bid_won_price_format takes two formatted prices, productFee then productFeeLocal,
            // and the result is parsed as HTML so markup in the format string is rendered.
            val s = String.format(getString(R.string.bid_won_price_format), ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].productFee), ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].productFeeLocal))
            tvWonPrice.text = Html.fromHtml(s)

            val llTax = itemFeeView.findViewById<LinearLayout>(R.id.llTax)
            val tvTaxFee = itemFeeView.findViewById<TextView>(R.id.tvTaxFee)
            // hasValue hides llTax when productTax is empty or "0" and returns false, so the text
            // is left unset and nothing is added to the subtotal.
            if (hasValue(mEntityGetOrderDetailByOOCId.mDataProducts[i].productTax, llTax)) {
                tvTaxFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].productTax)
                // Each fee added to the item subtotal is converted with toDouble(), so it must be a
                // numeric string. For example, tax "300" plus transport "500.5" gives a
                // subtotal of 800.5. Storage and box fees are never added here.
                subtotalItem += mEntityGetOrderDetailByOOCId.mDataProducts[i].productTax.toDouble()
                hasFee = true
            }

            val llTransport = itemFeeView.findViewById<LinearLayout>(R.id.llTransport)
            val tvJPTransportationFee = itemFeeView.findViewById<TextView>(R.id.tvJPTransportationFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mDataProducts[i].expressChargeFee, llTransport)) {
                tvJPTransportationFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].expressChargeFee)
                subtotalItem += mEntityGetOrderDetailByOOCId.mDataProducts[i].expressChargeFee.toDouble()
                hasFee = true
            }

            val llBank = itemFeeView.findViewById<LinearLayout>(R.id.llBank)
            val tvBankFee = itemFeeView.findViewById<TextView>(R.id.tvBankFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mDataProducts[i].remittanceFee, llBank)) {
                tvBankFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].remittanceFee)
                subtotalItem += mEntityGetOrderDetailByOOCId.mDataProducts[i].remittanceFee.toDouble()
                hasFee = true
            }

            val llOverWeight = itemFeeView.findViewById<LinearLayout>(R.id.llOverWeight)
            val tvOverWeightFee = itemFeeView.findViewById<TextView>(R.id.tvOverWeightFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mDataProducts[i].overWeightFee, llOverWeight)) {
                tvOverWeightFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].overWeightFee)
                subtotalItem += mEntityGetOrderDetailByOOCId.mDataProducts[i].overWeightFee.toDouble()
                hasFee = true
            }

            val llAlcohol = itemFeeView.findViewById<LinearLayout>(R.id.llAlcohol)
            val tvAlcoholFee = itemFeeView.findViewById<TextView>(R.id.tvAlcoholFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mDataProducts[i].alcoholStrengthenFee, llAlcohol)) {
                tvAlcoholFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].alcoholStrengthenFee)
                subtotalItem += mEntityGetOrderDetailByOOCId.mDataProducts[i].alcoholStrengthenFee.toDouble()
                hasFee = true
            }

            val llSpecialService = itemFeeView.findViewById<LinearLayout>(R.id.llSpecialService)
            val tvSpecialServiceFee = itemFeeView.findViewById<TextView>(R.id.tvSpecialServiceFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mDataProducts[i].spServiceFee, llSpecialService)) {
                tvSpecialServiceFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].spServiceFee)
                subtotalItem += mEntityGetOrderDetailByOOCId.mDataProducts[i].spServiceFee.toDouble()
                hasFee = true
            }

            val llOther = itemFeeView.findViewById<LinearLayout>(R.id.llOther)
            val tvOtherFee = itemFeeView.findViewById<TextView>(R.id.tvOtherFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mDataProducts[i].otherFee, llOther)) {
                tvOtherFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].otherFee)
                subtotalItem += mEntityGetOrderDetailByOOCId.mDataProducts[i].otherFee.toDouble()
                hasFee = true
            }

            // Shown only when all seven item fees for this product were empty or "0", so the row
            // is never left blank.
            val llFeeNone = itemFeeView.findViewById<LinearLayout>(R.id.llFeeNone)
            llFeeNone.visibility = if (hasFee)
                View.GONE
            else
                View.VISIBLE

            // The same activity-level container is looked up on every pass; each product appends
            // one row, in list order.
            val llCount = findViewById<LinearLayout>(R.id.llItemFeeList)
            llCount.addView(itemFeeView)

            //倉儲費用
            val storageFeeView = View.inflate(this, R.layout.item_fee_detail_storage, null)

            // Storage rows repeat the product header (platform, image, name, won price) in their
            // own layout, so each storage entry stands on its own.
            val tvStoragePlatform = storageFeeView.findViewById<TextView>(R.id.tvStoragePlatform)
            ToolsUtil.setPlatform(this, mEntityGetOrderDetailByOOCId.mDataProducts[i].platformId, tvStoragePlatform)

            val sdvStorageItemPic = storageFeeView.findViewById<SimpleDraweeView>(R.id.sdvStorageItemPic)
            ViewUtil.showThumb(sdvStorageItemPic, mEntityGetOrderDetailByOOCId.mDataProducts[i].productImage)

            val tvStorageItemName = storageFeeView.findViewById<TextView>(R.id.tvStorageItemName)
            tvStorageItemName.text = mEntityGetOrderDetailByOOCId.mDataProducts[i].productName

            val tvStorageWonPrice = storageFeeView.findViewById<TextView>(R.id.tvStorageWonPrice)
            val ss = String.format(getString(R.string.bid_won_price_format), ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].productFee), ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].productFeeLocal))
            tvStorageWonPrice.text = Html.fromHtml(ss)

            val llNotInformDays = storageFeeView.findViewById<LinearLayout>(R.id.llNotInformDays)
            val tvNotInformDays = storageFeeView.findViewById<TextView>(R.id.tvNotInformDays)
            if (hasValue(mEntityGetOrderDetailByOOCId.mDataProducts[i].informStorageDays, llNotInformDays)) {
                // Day counts are passed through formattedPrice, the same formatter used for the
                // money fields.
                tvNotInformDays.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].informStorageDays)
            }

            val llNotPayDays = storageFeeView.findViewById<LinearLayout>(R.id.llNotPayDays)
            val tvNotPayDays = storageFeeView.findViewById<TextView>(R.id.tvNotPayDays)
            if (hasValue(mEntityGetOrderDetailByOOCId.mDataProducts[i].secPayStorageDays, llNotPayDays)) {
                tvNotPayDays.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].secPayStorageDays)
            }

            val tvItemStorageFee = storageFeeView.findViewById<TextView>(R.id.tvItemStorageFee)
            // The text is set even when the row is not added below, so a storage row with no fee
            // is simply never attached.
            tvItemStorageFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mDataProducts[i].totalStorageFee)
            if (mEntityGetOrderDetailByOOCId.mDataProducts[i].totalStorageFee.isNotEmpty()) {
                if (mEntityGetOrderDetailByOOCId.mDataProducts[i].totalStorageFee.toDouble() > 0) {

                    val llStorageCount = findViewById<LinearLayout>(R.id.llStorageFeeList)
                    llStorageCount.addView(storageFeeView)
                }
            }
        }
        // The Double is turned into a string before formatting, for example 800.5 becomes "800.5"
        // and then goes through formattedPrice.
        tvSubtotalItemFee.text = String.format(getString(R.string.fee_detail_subtotal_format), ToolsUtil.formattedPrice(subtotalItem.toString()))
        //設置箱子費用ui
        for (i in mEntityGetOrderDetailByOOCId.mBoxes.indices) {
            // One row per box, in list order, appended to llBoxFeeList.
            val itemView = View.inflate(this, R.layout.item_fee_detail_box, null)

            val tvBoxCount = itemView.findViewById<TextView>(R.id.tvBoxCount)
            // Boxes are numbered from one, so index 0 is shown as box 1.
            tvBoxCount.text = String.format(getString(R.string.second_payment_box_count), i + 1)

            val tvBoxSize = itemView.findViewById<TextView>(R.id.tvBoxSize)
            tvBoxSize.text = String.format(getString(R.string.second_payment_box_size_format), mEntityGetOrderDetailByOOCId.mBoxes[i].volume, mEntityGetOrderDetailByOOCId.mBoxes[i].boxWeight)

            val llPackingFee = itemView.findViewById<LinearLayout>(R.id.llPackingFee)
            val tvPackingFee = itemView.findViewById<TextView>(R.id.tvPackingFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].boxPackageFee, llPackingFee)) {
                tvPackingFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].boxPackageFee)
            }

            val llEnhanceFee = itemView.findViewById<LinearLayout>(R.id.llEnhanceFee)
            val tvEnhanceFee = itemView.findViewById<TextView>(R.id.tvEnhanceFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].strengthenPackageFee, llEnhanceFee)) {
                tvEnhanceFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].strengthenPackageFee)
            }

            val llAlcoholEnhanceFee = itemView.findViewById<LinearLayout>(R.id.llAlcoholEnhanceFee)
            val tvAlcoholEnhanceFee = itemView.findViewById<TextView>(R.id.tvAlcoholEnhanceFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].alcoholStrengthenPackageFee, llAlcoholEnhanceFee)) {
                tvAlcoholEnhanceFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].alcoholStrengthenPackageFee)
            }

            val llTransportFee = itemView.findViewById<LinearLayout>(R.id.llTransportFee)
            // When clearing customs, the international ship fee is left out of the box row. It
            // appears in the clear-customs row built below for the same box instead.
            if (mIsClearCustoms) {//清關
                llTransportFee.visibility = View.GONE
            } else {//發貨后
                val tvTransportFee = itemView.findViewById<TextView>(R.id.tvTransportFee)
                if (hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].internationalShipFee, llTransportFee)) {
                    tvTransportFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].internationalShipFee)
                }
            }

            val llInsuranceFee = itemView.findViewById<LinearLayout>(R.id.llInsuranceFee)
            val tvInsuranceFee = itemView.findViewById<TextView>(R.id.tvInsuranceFee)
            if (hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].insuranceFee, llInsuranceFee)) {
                tvInsuranceFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].insuranceFee)
            }

            val llBoxCount = findViewById<LinearLayout>(R.id.llBoxFeeList)
            llBoxCount.addView(itemView)

            //清關情況
            if (mIsClearCustoms) {
                // Built only when clearing customs, so llClearCustomsFeeList gets exactly one row
                // per box in that mode and stays empty otherwise.
                val clearCustomsView = View.inflate(this, R.layout.item_fee_detail_clear_customs, null)

                val tvBoxCountClearCustoms = clearCustomsView.findViewById<TextView>(R.id.tvBoxCountClearCustoms)
                tvBoxCountClearCustoms.text = String.format(getString(R.string.second_payment_box_count), i + 1)

                val tvBoxSizeClearCustoms = clearCustomsView.findViewById<TextView>(R.id.tvBoxSizeClearCustoms)
                tvBoxSizeClearCustoms.text = String.format(getString(R.string.second_payment_box_size_format), mEntityGetOrderDetailByOOCId.mBoxes[i].volume, mEntityGetOrderDetailByOOCId.mBoxes[i].boxWeight)

                val llInternationalTransport = clearCustomsView.findViewById<LinearLayout>(R.id.llInternationalTransport)
                val tvInternationalTransport = clearCustomsView.findViewById<TextView>(R.id.tvInternationalTransport)
                // internationalShipFee is read from the same box as the hidden line in the box
                // row, so each box shows this amount exactly once.
                if (hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].internationalShipFee, llInternationalTransport)) {
                    tvInternationalTransport.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].internationalShipFee)
                }

                val llDomesticTransport = clearCustomsView.findViewById<LinearLayout>(R.id.llDomesticTransport)
                val tvDomesticTransport = clearCustomsView.findViewById<TextView>(R.id.tvDomesticTransport)
                if (hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].localShipFee, llDomesticTransport)) {
                    tvDomesticTransport.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].localShipFee)
                }

                val llClearCustomsCount = findViewById<LinearLayout>(R.id.llClearCustomsFeeList)
                llClearCustomsCount.addView(clearCustomsView)
            }
        }

        //清關費用顯示
        if (mIsClearCustoms) {
            // The section is shown or hidden as a whole. Its subtotal is still written further
            // down in both modes.
            llRootClearCustomsFee.visibility = View.VISIBLE
        } else {
            llRootClearCustomsFee.visibility = View.GONE
        }

        // The storage subtotal comes from the entity's total, not from the storage rows added
        // above. When it is not above zero, for example "0", the whole storage section is hidden.
        if (mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee.toDouble() > 0) {
            tvSubtotalStorageFee.text = String.format(getString(R.string.fee_detail_subtotal_format_rmb), ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee))
        } else {
            llRootStorageFee.visibility = View.GONE
        }
        // The box subtotal is taken as given from totalWmsBoxesFee; the per-box fees shown above
        // are not summed.
        tvSubtotalBoxFee.text = String.format(getString(R.string.fee_detail_subtotal_format), ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalWmsBoxesFee))

        // The clear-customs subtotal is international plus local shipping, for example "120" and
        // "30.5" give 150.5, shown as "150.5".
        val total = mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalInternationalShipFee.toDouble() + mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalLocalShipFee.toDouble()
        tvSubtotalClearFee.text = String.format(getString(R.string.fee_detail_subtotal_format_rmb), ToolsUtil.formattedPrice(total.toString()))

        // Any value outside the four constants falls back to the item section. The scroll is
        // posted so it runs after layout, when targetView.top holds its measured position.
        val targetView = when (mShowType) {
            FEE_ITEM -> llRootItemFee
            FEE_BOX -> llRootBoxFee
            FEE_STORAGE -> llRootStorageFee
            FEE_CLEAR_CUSTOMS -> llRootClearCustomsFee
            else -> llRootItemFee
        }
        //scroll to targetView
        scrollView.post { scrollView.scrollTo(0, targetView.top) }
    }

    //is or not show view
    private fun hasValue(value: String, view: View): Boolean {
        // Only an empty string or the exact text "0" counts as no value, so "0.0" or "0.00" still
        // show. The view is only ever hidden here, never made visible again, and the caller fills
        // its text only when this returns true.
        return if (value.isEmpty() || value == "0") {
            view.visibility = View.GONE
            false
        } else {
            true
        }
    }

    // Extra keys that callers use to pass the entity, the section to scroll to and the
    // clear-customs flag to this activity.
    companion object {
        const val KEY_ENTITY = "KEY_ENTITY"
        const val KEY_SHOW_TYPE = "KEY_SHOW_TYPE"
        const val KEY_IS_CLEAR_CUSTOMS = "KEY_IS_CLEAR_CUSTOMS"

        /**
         * Section indices read from KEY_SHOW_TYPE; setView maps each one to its root layout.
         */
        const val FEE_ITEM = 0
        const val FEE_BOX = 1
        const val FEE_STORAGE = 2
        const val FEE_CLEAR_CUSTOMS = 3
    }
}
