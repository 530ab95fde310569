/*
 * Shows the products packed in one box of an order, with their customs fees shown only when the
 * caller asks for them. onCreate reads the box, order id and customs flag from the Intent extras,
 * sets the title, customs note and toolbar, and only then calls setView. setView inflates one row
 * per product into llBoxItems. The customs flag chosen in onCreate decides both the title string
 * and whether each row's customs section is shown. Tapping a row opens
 * ActivityShipOrderDetailByPackingId for that product's shipOrderId.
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
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetOrderDetailByOOCId
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

class ActivityOrderDetailCustoms : BaseActivity() {

    /**
     * Extra keys callers use when building the Intent; KEY_BOX must hold a serialized Boxes
     * object, because onCreate casts it with no fallback.
     */
    companion object {
        const val KEY_BOX = "KEY_BOX"
        const val KEY_IS_SHOW_CUSTOMS = "KEY_IS_SHOW_CUSTOMS"
        const val KEY_ORDER_ID = "KEY_ORDER_ID"
    }

    /**
     * Stays false when the extra is missing, which hides the customs note and every row's customs
     * section.
     */
    private var mIsShowCustoms = false
    private lateinit var mBox: EntityGetOrderDetailByOOCId.Boxes
    /**
     * Becomes an empty string when no order id extra is passed; setView does not read it.
     */
    private var mOOCId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail_customs)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        BaiduUtil.recordPageStart(this, "裝箱明細")

        val bundle = intent.extras
        // Has to be set before setView runs, since mBox is lateinit and setView reads its product
        // list.
        this.mBox = bundle.getSerializable(KEY_BOX) as EntityGetOrderDetailByOOCId.Boxes
        Log.e("mBox", this.mBox.packageId)
        this.mOOCId = bundle.getString(KEY_ORDER_ID, "")
        Log.e("mOOCId", this.mOOCId)
        this.mIsShowCustoms = bundle.getBoolean(KEY_IS_SHOW_CUSTOMS, false)
        Log.e("mIsShowCustoms", this.mIsShowCustoms.toString())

        // For example, with the flag true the title uses second_payment_packing_detail and the
        // customs note is visible; with it false the title uses the "only" variant and the note is
        // removed from the layout.
        if (this.mIsShowCustoms) {
            findViewById<TextView>(R.id.tvCustomsMsg).visibility = View.VISIBLE
            findViewById<TextView>(R.id.toolbar_title).text = this.getString(R.string.second_payment_packing_detail)
        } else {
            findViewById<TextView>(R.id.toolbar_title).text = this.getString(R.string.second_payment_packing_detail_only)
            findViewById<TextView>(R.id.tvCustomsMsg).visibility = View.GONE
        }

        // The box's packageId fills the placeholder in the second_payment_box_num format string.
        findViewById<TextView>(R.id.tvBoxNum).text = String.format(this.getString(R.string.second_payment_box_num), this.mBox.packageId)

        title = "" // 設定 title

        // 設定狀態列顏色
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, clearing the translucent flag and enabling system bar
            // backgrounds lets the window draw its own status bar colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar)) // 設定 Toolbar

        if (supportActionBar != null) {
            // 顯示返回按鈕
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // 設定 ActionBar 背景
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        // Runs last so that rows are built from the already-read box and customs flag.
        this.setView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow arrives as android.R.id.home and is handled as a normal back
            // press.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Putting the exit animation and page end recording here means they run whenever finish is
     * called, matching the start recorded in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "裝箱明細")
    }


    private val mEditTextList = ArrayList<EditText>()

    private fun setView() {
        // Clearing the container first lets setView be called again without duplicating rows.
        findViewById<LinearLayout>(R.id.llBoxItems).removeAllViews()
        this.mEditTextList.clear()
        // 箱內每項商品
        for (i in 0 until this.mBox.mProducts.size) {
            // Inflated with no parent, so the row stays detached until addView at the end of this
            // iteration.
            val itemView = View.inflate(this, R.layout.item_order_detail_packing_item, null)

            // 平台
            ToolsUtil.setPlatform(this, this.mBox.mProducts[i].platformId, itemView.findViewById<TextView>(R.id.tvPlatform))
            // 商品名稱
            (itemView.findViewById(R.id.tvItemName) as TextView).text = this.mBox.mProducts[i].name
            // 商品圖片
            ViewUtil.showThumb((itemView.findViewById(R.id.sdvItemPic) as SimpleDraweeView), this.mBox.mProducts[i].img)
            // 商品數量
            (itemView.findViewById(R.id.tvItemCount) as TextView).text = this.mBox.mProducts[i].qty
            // 得標成本
            (itemView.findViewById(R.id.tvWonPrice) as TextView).text = Html.fromHtml(String.format(this.getString(R.string.bid_won_price_format), this.mBox.mProducts[i].price, this.mBox.mProducts[i].priceLocal))

            val llCustomsRoot = itemView.findViewById(R.id.llCustomsRoot) as LinearLayout
            // When true, each row shows the per-item and total customs fees formatted by
            // ToolsUtil.formattedPrice; otherwise the whole customs block is hidden.
            if (this.mIsShowCustoms) {
                // 商品關稅
                (itemView.findViewById(R.id.tvItemCustoms) as TextView).text = ToolsUtil.formattedPrice(this.mBox.mProducts[i].customDeclarationFee)
                // 商品總關稅
                (itemView.findViewById(R.id.tvItemTotalCustoms) as TextView).text = ToolsUtil.formattedPrice(this.mBox.mProducts[i].totalCustomDeclarationFee)

                llCustomsRoot.visibility = View.VISIBLE
            } else {
                llCustomsRoot.visibility = View.GONE
            }

            val index = i
            // 商品按鈕
            itemView.findViewById<LinearLayout>(R.id.llItemRoot).setOnClickListener {
                val bundle = Bundle()
                // The clicked product's shipOrderId is passed to the next activity under the
                // string key KEY_PACKING_ID.
                bundle.putString("KEY_PACKING_ID", this.mBox.mProducts[index].shipOrderId)
                ToolsUtil.ChangeActivity(this, ActivityShipOrderDetailByPackingId::class.java, bundle)
            }

            findViewById<LinearLayout>(R.id.llBoxItems).addView(itemView)

        }
    }
}
