/*
 * Shows the products packed in one box of an order. onCreate reads the intent extras and rebuilds
 * the order detail from the cached JSON string. It then keeps the chosen box in mBox, fills the
 * box number and the customs notice, and calls setView. setView inflates one row per product into
 * llBoxItems. Clicking a row looks up the matching order product by ship order id and opens
 * ActivityShipOrderDetailByPackingId with that product's packing id. The cache must already hold
 * the order detail, and the intent must carry the box position, before this screen starts.
 */
package com.telnotor.sha.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.local.sharedpreferences.CacheData
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.databinding.ActivityOrderDetailCustomsBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.price
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil

import org.json.JSONObject

import timber.log.Timber

class ActivityOrderDetailCustoms : BaseActivity() {

    private lateinit var binding: ActivityOrderDetailCustomsBinding

    private lateinit var mBox: EntityGetOrderDetailByOOCId.Boxes

    private var mOOCId = ""

    private var mIsShowCustoms = false

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        binding = ActivityOrderDetailCustomsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""

        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))

        // The launching intent must carry extras, because the non-null assertion throws when the
        // bundle is missing. The position is a 0-based index into mBoxes, so a value outside the
        // list throws when mBox is read below.
        val position = intent.extras!!.getInt(EXTRA_BOX_POSITION)

        // The order detail comes from the cached JSON string, not from the intent, so the cache
        // must be filled before this activity starts; an invalid string makes JSONObject throw.
        entityGetOrderDetailByOOCId =
            EntityGetOrderDetailByOOCId(JSONObject(CacheData.extraByGetOrderDetailByOOCId))

        mBox = entityGetOrderDetailByOOCId.mBoxes[position]

        // When the extra is absent the order id falls back to an empty string; in this class the
        // id is only written to the log.
        mOOCId = intent.extras!!.getString(KEY_ORDER_ID, "")

        mIsShowCustoms = intent.extras!!.getBoolean(KEY_IS_SHOW_CUSTOMS, false)

        Timber.d(
            "position: $position, packageId: ${mBox.packageId}, " +
                    "mOOCId: $mOOCId, mIsShowCustoms: $mIsShowCustoms"
        )

        // The box's packageId is placed into the format string from second_payment_box_num.
        binding.tvBoxNum.text = String.format(
            getString(R.string.second_payment_box_num),
            mBox.packageId
        )

        // 是否顯示跨境電商通關提示
        if (mIsShowCustoms) {
            binding.tvCustomsMsg.visibility = View.VISIBLE
        } else {
            binding.tvCustomsMsg.visibility = View.GONE
        }

        // The limit is converted to Double and formatted with price() before it goes into the
        // notice. The text is set whether or not the notice is visible.
        val amount = AppConfigInfo.limit_clear_customs_amount_jp

        binding.tvCustomsMsg.text = String.format(
            getString(R.string.second_payment_customs_noticed_msg),
            amount.toDouble().price()
        )

        // setView must run after mBox is assigned, since it reads mBox.mProducts.
        setView()
    }

    /**
     * 取得的詳細明細
     */
    private lateinit var entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private val mEditTextList = ArrayList<EditText>()

    @SuppressLint("SetTextI18n")
    private fun setView() {
        // Removing the old rows first means a repeated call rebuilds the list instead of appending
        // duplicate rows.
        binding.llBoxItems.removeAllViews()
        mEditTextList.clear()
        for (products in mBox.mProducts) {
            val view = View.inflate(this, R.layout.item_order_detail_packing_item, null)
            view.findViewById<TextView>(R.id.tvPlatform).platformTag(
                PlatformType.getPlatformType(
                    products.platformId
                )
            )
            view.findViewById<TextView>(R.id.tvItemName).text = products.name
            ViewUtil.showThumb(view.findViewById<SimpleDraweeView>(R.id.sdvItemPic), products.img)
            view.findViewById<TextView>(R.id.tvItemCount).text = products.qty
            view.findViewById<TextView>(R.id.tvWonPrice).text =
                HtmlCompat.fromHtml(
                    String.format(getString(R.string.bid_won_price_format), products.price, products.priceLocal),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            // A box product is tied to an order product when its shipOrderId equals
            // aucshiporderId. find returns the first match, and when nothing matches the click
            // does nothing.
            view.findViewById<LinearLayout>(R.id.llItemRoot).setOnClickListener {
                val orderProduct = entityGetOrderDetailByOOCId.products.find {
                    it.aucshiporderId == products.shipOrderId
                }
                if (orderProduct != null) {
                    val bundle = Bundle().apply {
                        // The packing id is passed under the literal key "KEY_PACKING_ID", not
                        // under one of this class's constants.
                        putString("KEY_PACKING_ID", orderProduct.packingid)
                    }
                    ToolsUtil.ChangeActivity(
                        this,
                        ActivityShipOrderDetailByPackingId::class.java,
                        bundle
                    )
                }
            }

            binding.llBoxItems.addView(view)
        }
    }

    companion object {
        /**
         * Intent Extra : BundleKey 表示訂單編號
         */
        const val KEY_ORDER_ID = "KEY_ORDER_ID"

        /**
         * Intent Extra : BundleKey 表示是否顯示跨境電商通關提示
         */
        const val KEY_IS_SHOW_CUSTOMS = "KEY_IS_SHOW_CUSTOMS"

        /**
         * Intent Extra : BundleKey 表示箱子在訂單中的順位，由 0 開始
         */
        const val EXTRA_BOX_POSITION = "EXTRA_BOX_POSITION"
    }
}
