/*
 * Shows a breakdown of an order's fees, read from a serialized order entity that arrives in the
 * launching intent with a clear-customs flag and a section selector. onCreate copies those extras
 * into fields, sets up the toolbar, then calls setView once. setView builds one row per product in
 * the item and storage lists, and one row per box in the box list and, in clear-customs mode, in a
 * clearance list. Item fees are totalled on the device, the storage and box subtotals are read
 * from totals already in the entity, and the clearance subtotal adds two of those totals. The
 * hasValue extension hides any fee row whose value is empty or "0", and after layout the scroll
 * view jumps to the section the selector names.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.databinding.ActivityFeeDetailBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil

import timber.log.Timber

/**
 * Launched with extras under the KEY_* names in the companion; all three fields below are filled
 * from them in onCreate before setView reads them.
 */
class ActivityFeeDetail : BaseActivity() {
  private lateinit var binding: ActivityFeeDetailBinding

  /**
   * Filled in onCreate from the KEY_ENTITY extra; every value shown on screen is read from it.
   */
  private lateinit var mEntityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId
  /**
   * When true, the international shipping fee leaves the box rows and appears in a separate
   * clearance section together with the local shipping fee.
   */
  private var mIsClearCustoms = false
  /**
   * Holds one of the FEE_* constants; 0 (FEE_ITEM) is also what getInt returns when the extra is
   * absent.
   */
  private var mShowType: Int = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Timber.d("onCreate()")
    binding = ActivityFeeDetailBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The !! throws if the activity is started without extras, and the cast on the next line
    // throws if KEY_ENTITY is missing or holds another type.
    val extra = this.intent.extras!!
    mEntityGetOrderDetailByOOCId = extra.getSerializable(KEY_ENTITY) as EntityGetOrderDetailByOOCId
    mIsClearCustoms = extra.getBoolean(KEY_IS_CLEAR_CUSTOMS, false)
    mShowType = extra.getInt(KEY_SHOW_TYPE)
    Timber.d("averageExchangeRate: ${mEntityGetOrderDetailByOOCId.averageExchangeRate}, mIsClearCustoms: $mIsClearCustoms, mShowType: $mShowType")

    title = ""

    // Clearing the translucent flag and asking to draw system bar backgrounds lets the window
    // paint the status bar itself rather than drawing content under it.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    setSupportActionBar(binding.toolbar)
    if (supportActionBar != null) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
      supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
    }
    // Must run after the binding is inflated and the fields above are read, because it uses both.
    setView()
  }

  override fun onDestroy() {
    Timber.d("onDestroy()")
    super.onDestroy()
  }

  private fun setView() {
    // Running total of the item fees whose rows stay visible, across all products; it is written
    // to the subtotal view once, after the loop.
    var subtotalItemFee = 0.0
    val itemCount = mEntityGetOrderDetailByOOCId.products.size
    for (i in 0 until itemCount) {
      var hasValue = false
      // Each row is freshly inflated with no parent, so rows hidden for one product never need to
      // be shown again for the next.
      val itemView = View.inflate(this, R.layout.item_fee_detail_item, null)
      itemView.findViewById<TextView>(R.id.tvPlatform).platformTag(PlatformType.getPlatformType(mEntityGetOrderDetailByOOCId.products[i].platformId))
      ViewUtil.showThumb(itemView.findViewById<SimpleDraweeView>(R.id.sdvItemPic), mEntityGetOrderDetailByOOCId.products[i].productImage)
      itemView.findViewById<TextView>(R.id.tvItemName).text = mEntityGetOrderDetailByOOCId.products[i].productName
      itemView.findViewById<TextView>(R.id.tvWonPrice).text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),
        ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].productFee),
        ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].productFeeLocal)))

      // Each fee below is added with toDouble(), so a fee with cents such as "12.5" keeps them.
      // Only fees whose row stays visible are added.
      if (itemView.findViewById<LinearLayout>(R.id.llTax).hasValue(mEntityGetOrderDetailByOOCId.products[i].productTax)) {
        itemView.findViewById<TextView>(R.id.tvTaxFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].productTax)
        subtotalItemFee += mEntityGetOrderDetailByOOCId.products[i].productTax.toDouble()
        hasValue = true
      }
      if (itemView.findViewById<LinearLayout>(R.id.llTransport).hasValue(mEntityGetOrderDetailByOOCId.products[i].expressChargeFee)) {
        itemView.findViewById<TextView>(R.id.tvJPTransportationFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].expressChargeFee)
        subtotalItemFee += mEntityGetOrderDetailByOOCId.products[i].expressChargeFee.toDouble()
        hasValue = true
      }
      if (itemView.findViewById<LinearLayout>(R.id.llBank).hasValue(mEntityGetOrderDetailByOOCId.products[i].remittanceFee)) {
        itemView.findViewById<TextView>(R.id.tvBankFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].remittanceFee)
        subtotalItemFee += mEntityGetOrderDetailByOOCId.products[i].remittanceFee.toDouble()
        hasValue = true
      }
      if (itemView.findViewById<LinearLayout>(R.id.llOverWeight).hasValue(mEntityGetOrderDetailByOOCId.products[i].overWeightFee)) {
        itemView.findViewById<TextView>(R.id.tvOverWeightFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].overWeightFee)
        subtotalItemFee += mEntityGetOrderDetailByOOCId.products[i].overWeightFee.toDouble()
        hasValue = true
      }
      if (itemView.findViewById<LinearLayout>(R.id.llAlcohol).hasValue(mEntityGetOrderDetailByOOCId.products[i].alcoholStrengthenFee)) {
        itemView.findViewById<TextView>(R.id.tvAlcoholFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].alcoholStrengthenFee)
        subtotalItemFee += mEntityGetOrderDetailByOOCId.products[i].alcoholStrengthenFee.toDouble()
        hasValue = true
      }
      if (itemView.findViewById<LinearLayout>(R.id.llSpecialService).hasValue(mEntityGetOrderDetailByOOCId.products[i].spServiceFee)) {
        itemView.findViewById<TextView>(R.id.tvSpecialServiceFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].spServiceFee)
        subtotalItemFee += mEntityGetOrderDetailByOOCId.products[i].spServiceFee.toDouble()
        hasValue = true
      }
      if (itemView.findViewById<LinearLayout>(R.id.llOther).hasValue(mEntityGetOrderDetailByOOCId.products[i].otherFee)) {
        itemView.findViewById<TextView>(R.id.tvOtherFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].otherFee)
        subtotalItemFee += mEntityGetOrderDetailByOOCId.products[i].otherFee.toDouble()
        hasValue = true
      }
      // The llFeeNone placeholder appears only when all seven fee rows above were hidden.
      if (hasValue) {
        itemView.findViewById<LinearLayout>(R.id.llFeeNone).visibility = View.GONE
      } else {
        itemView.findViewById<LinearLayout>(R.id.llFeeNone).visibility = View.VISIBLE
      }
      binding.llItemFeeList.addView(itemView)

      // A storage row is built for every product but attached only when its totalStorageFee is a
      // positive number.
      val storageView = View.inflate(this, R.layout.item_fee_detail_storage, null)
      storageView.findViewById<TextView>(R.id.tvStoragePlatform).platformTag(PlatformType.getPlatformType(mEntityGetOrderDetailByOOCId.products[i].platformId))
      ViewUtil.showThumb(storageView.findViewById<SimpleDraweeView>(R.id.sdvStorageItemPic), mEntityGetOrderDetailByOOCId.products[i].productImage)
      storageView.findViewById<TextView>(R.id.tvStorageItemName).text = mEntityGetOrderDetailByOOCId.products[i].productName
      storageView.findViewById<TextView>(R.id.tvStorageWonPrice).text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),
        ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].productFee),
        ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].productFeeLocal)))

      if (storageView.findViewById<LinearLayout>(R.id.llNotInformDays).hasValue(mEntityGetOrderDetailByOOCId.products[i].informStorageDays)) {
        storageView.findViewById<TextView>(R.id.tvNotInformDays).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].informStorageDays)
      }
      if (storageView.findViewById<LinearLayout>(R.id.llNotPayDays).hasValue(mEntityGetOrderDetailByOOCId.products[i].secPayStorageDays)) {
        storageView.findViewById<TextView>(R.id.tvNotPayDays).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].secPayStorageDays)
      }
      storageView.findViewById<TextView>(R.id.tvItemStorageFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.products[i].totalStorageFee)
      if (mEntityGetOrderDetailByOOCId.products[i].totalStorageFee.isNotEmpty() &&
          mEntityGetOrderDetailByOOCId.products[i].totalStorageFee.toDouble() > 0) {
        binding.llStorageFeeList.addView(storageView)
      }
    }
    // For example tax "12.5", transport "3" and every other fee "0" give 15.5, shown via
    // formattedPrice("15.5"); the won price productFee is not part of this total.
    binding.tvSubtotalItemFee.text = String.format(getString(R.string.fee_detail_subtotal_format), ToolsUtil.formattedPrice(subtotalItemFee.toString()))

    // Box labels use i + 1, so the first box is numbered 1.
    for (i in 0 until mEntityGetOrderDetailByOOCId.mBoxes.size) {
      val boxView = View.inflate(this, R.layout.item_fee_detail_box, null)
      boxView.findViewById<TextView>(R.id.tvBoxCount).text = String.format(getString(R.string.second_payment_box_count), i+1)
      boxView.findViewById<TextView>(R.id.tvBoxSize).text = String.format(
        getString(R.string.second_payment_box_size_format),
        mEntityGetOrderDetailByOOCId.mBoxes[i].volume,
        mEntityGetOrderDetailByOOCId.mBoxes[i].boxWeight)
      // Box fees are only displayed here, not summed; the box subtotal is taken from
      // totalWmsBoxesFee further down.
      if (boxView.findViewById<LinearLayout>(R.id.llPackingFee).hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].boxPackageFee)) {
        boxView.findViewById<TextView>(R.id.tvPackingFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].boxPackageFee)
      }
      if (boxView.findViewById<LinearLayout>(R.id.llEnhanceFee).hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].strengthenPackageFee)) {
        boxView.findViewById<TextView>(R.id.tvEnhanceFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].strengthenPackageFee)
      }
      if (boxView.findViewById<LinearLayout>(R.id.llAlcoholEnhanceFee).hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].alcoholStrengthenPackageFee)) {
        boxView.findViewById<TextView>(R.id.tvAlcoholEnhanceFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].alcoholStrengthenPackageFee)
      }
      // In clear-customs mode the transport row is hidden here because the same international fee
      // is shown in the clearance row built below.
      if (mIsClearCustoms) {
        boxView.findViewById<LinearLayout>(R.id.llTransportFee).visibility = View.GONE
      } else {
        if (boxView.findViewById<LinearLayout>(R.id.llTransportFee).hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].internationalShipFee)) {
          boxView.findViewById<TextView>(R.id.tvTransportFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].internationalShipFee)
        }
      }
      if (boxView.findViewById<LinearLayout>(R.id.llInsuranceFee).hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].insuranceFee)) {
        boxView.findViewById<TextView>(R.id.tvInsuranceFee).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].insuranceFee)
      }
      binding.llBoxFeeList.addView(boxView)

      if (mIsClearCustoms) {
        val clearCustomsView = View.inflate(this, R.layout.item_fee_detail_clear_customs, null)
        clearCustomsView.findViewById<TextView>(R.id.tvBoxCountClearCustoms).text = String.format(getString(R.string.second_payment_box_count), i + 1)
        clearCustomsView.findViewById<TextView>(R.id.tvBoxSizeClearCustoms).text = String.format(
          getString(R.string.second_payment_box_size_format),
          mEntityGetOrderDetailByOOCId.mBoxes[i].volume,
          mEntityGetOrderDetailByOOCId.mBoxes[i].boxWeight)
        if (clearCustomsView.findViewById<LinearLayout>(R.id.llInternationalTransport).hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].internationalShipFee)) {
          clearCustomsView.findViewById<TextView>(R.id.tvInternationalTransport).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].internationalShipFee)
        }
        if (clearCustomsView.findViewById<LinearLayout>(R.id.llDomesticTransport).hasValue(mEntityGetOrderDetailByOOCId.mBoxes[i].localShipFee)) {
          clearCustomsView.findViewById<TextView>(R.id.tvDomesticTransport).text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxes[i].localShipFee)
        }
        binding.llClearCustomsFeeList.addView(clearCustomsView)
      }
    }
    // The clearance list is filled only in clear-customs mode, so outside that mode the whole
    // section is hidden.
    if (mIsClearCustoms) {
      binding.llRootClearCustomsFee.visibility = View.VISIBLE
    } else {
      binding.llRootClearCustomsFee.visibility = View.GONE
    }
    // Storage fee subtotal
    if (mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee.toDouble() > 0) {
      binding.tvSubtotalStorageFee.text = String.format(getString(R.string.fee_detail_subtotal_format_rmb),
        ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee))
    } else {
      binding.llRootStorageFee.visibility = View.GONE
    }

    // Unlike the item subtotal, this value comes straight from the entity rather than from the box
    // rows above.
    binding.tvSubtotalBoxFee.text = String.format(getString(R.string.fee_detail_subtotal_format), ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalWmsBoxesFee))

    // Both totals must be numeric strings; for example "30" and "12.5" give 42.5, shown via
    // formattedPrice("42.5"). The sum is computed even when the clearance section is hidden.
    val totalClearFee = mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalInternationalShipFee.toDouble() +
      mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalLocalShipFee.toDouble()
    binding.tvSubtotalClearFee.text = String.format(getString(R.string.fee_detail_subtotal_format_rmb),
      ToolsUtil.formattedPrice(totalClearFee.toString()))


    // Any value outside the four FEE_* constants falls back to the item section.
    val scrollToView =  when (mShowType) {
      FEE_ITEM -> binding.llRootItemFee
      FEE_BOX -> binding.llRootBoxFee
      FEE_STORAGE -> binding.llRootStorageFee
      FEE_CLEAR_CUSTOMS -> binding.llRootClearCustomsFee
      else -> { binding.llRootItemFee }
    }
    // post runs the scroll after layout, when top holds the section's measured position; read at
    // once, top could still be 0.
    binding.scrollView.post { binding.scrollView.scrollTo(0, scrollToView.top) }
  }

  // Hides the row when the fee is empty or zero; returns whether it should be shown
  private fun View.hasValue(fee: String) : Boolean {
    // Only exactly "" or "0" count as no fee, so a value such as "0.00" keeps its row visible. The
    // method never sets VISIBLE, so rows that pass rely on the visibility set in their layout.
    return if (fee.isEmpty() || fee == "0") {
      this.visibility = View.GONE
      false
    } else {
      true
    }
  }

  /**
   * The KEY_* names must match the extras set by whatever starts this screen, and the FEE_* values
   * are the accepted contents of KEY_SHOW_TYPE.
   */
  companion object {
    const val KEY_ENTITY = "KEY_ENTITY"
    const val KEY_IS_CLEAR_CUSTOMS = "KEY_IS_CLEAR_CUSTOMS"
    const val KEY_SHOW_TYPE = "KEY_SHOW_TYPE"
    const val FEE_ITEM = 0
    const val FEE_BOX = 1
    const val FEE_STORAGE = 2
    const val FEE_CLEAR_CUSTOMS = 3
  }
}
