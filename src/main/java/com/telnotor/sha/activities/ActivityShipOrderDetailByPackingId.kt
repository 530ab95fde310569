/*
 * Shows the detail of one shipping order whose packing id arrives in the launch intent. onCreate
 * reads the id, sets up the toolbar and starts the order-detail request. On success the response
 * becomes EntityGetOrderDetailByPackingId, and setViews inflates one card per product into
 * llItemBlock. With exactly one product, that product's service options are fetched at once into
 * the page-level single service block. With several products, each card gets a collapsible service
 * section that fetches its options whenever it is expanded. Every network callback checks
 * isFinishing before it touches views.
 */
package com.telnotor.sha.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetOrderDetailByPackingId
import com.telnotor.sha.entities.EntityGetWithOption
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ApiUtil.Companion.ServerCallback
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import kotlinx.android.synthetic.main.activity_ship_order_detail_by_packing_id.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen state is the packing id plus the parsed order entity. Service option lists are never
 * stored; each response is rendered straight into the views it was requested for.
 */
class ActivityShipOrderDetailByPackingId : BaseActivity() {

    /**
     * Stays empty until onCreate reads the intent extra. It is then shown in the order number line
     * and sent as the detail request's only parameter.
     */
    private var mPackingId = ""
    /**
     * Assigned only in the success branch of the detail request. setViews and the card click
     * listeners read it, so they must run after that assignment, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mEntityGetOrderDetailByPackingId: EntityGetOrderDetailByPackingId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ship_order_detail_by_packing_id)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        // Uses the same page label as recordPageEnd in finish, so the start and end calls pair up.
        BaiduUtil.recordPageStart(this, "委託單明細")
        ViewUtil.setPageLoading(drawee)
        // Falls back to an empty string when the key is absent. The request then goes out with an
        // empty id.
        mPackingId = intent.extras.getString(KEY_PACKING_ID, "")
        Log.e("mPackingId", mPackingId)
        // The format string gets the raw packing id. For example, id P100 is inserted wherever the
        // resource puts its placeholder.
        tvOrderNum.text = String.format(getString(R.string.ship_order_detail_order_num), mPackingId)
        // Clears the activity title so the action bar shows only the custom toolbar_title text set
        // below.
        title = ""
        // The window flags exist only from API 21. They let the window draw the status bar
        // background instead of staying translucent.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // The toolbar must become the action bar before supportActionBar is read; otherwise the up
        // arrow and background below would have no target.
        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.ship_order_detail_title)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        // Runs last, after the layout and toolbar are ready, because the callback shows and hides
        // rlLoadingRoot from that layout.
        getOrderDetailByPackingId()
    }

    /**
     * The exit animation is set after super.finish so it applies to this closing transition.
     */
    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this, "委託單明細")
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, which by default finishes the activity
     * and so reaches the custom finish above.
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
     * Builds an anonymous ServerCallback and runs it. Its execute override issues the API call and
     * passes the callback itself, so the result comes back through onSuccess or onFail. The
     * loading overlay is shown in onStart and hidden in both onFail and onFinish.
     */
    private fun getOrderDetailByPackingId() {
        object : ServerCallback() {
            override fun onStart() {
                if (!isFinishing) {
                    rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            override fun execute() {
                // The packing id is wrapped as a one-element JSON array. For example, P100 becomes
                // ["P100"].
                val jAucksList = JSONArray()
                jAucksList.put(mPackingId)
                ApiUtil.getOrderDetailByPackingId(this, jAucksList)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    // A result value of 1 means success; any other value shows the server's
                    // message as a toast. With org.json, getInt and getString throw JSONException
                    // when the key is missing.
                    if (result.getInt("result") == 1) {
                        mEntityGetOrderDetailByPackingId = EntityGetOrderDetailByPackingId(result)
                        setViews()
                    } else {
                        Toast.makeText(this@ActivityShipOrderDetailByPackingId, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            /**
             * errMsg is not displayed; the user sees only the generic system error string.
             */
            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    rlLoadingRoot.visibility = View.GONE
                    Toast.makeText(this@ActivityShipOrderDetailByPackingId, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    rlLoadingRoot.visibility = View.GONE
                }
            }
        }.execute()
    }

    /**
     * Fetches the service options of one product's aucshiporder and renders them into that
     * product's own card. The block and the "none" label are passed in, so concurrent expansions
     * of different cards fill their own views. No loading overlay is shown for this request.
     */
    private fun getWithOption(aucshiporder_id: String, llServiceBlock: LinearLayout, tvServiceNone: TextView) {
        object : ServerCallback() {
            override fun execute() {
                val jAucksList = JSONArray()
                jAucksList.put(mPackingId)
                ApiUtil.getWithOption(aucshiporder_id, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    if (result.getInt("result") == 1) {
                        val entity = EntityGetWithOption(result, this@ActivityShipOrderDetailByPackingId)
                        setServiceList(llServiceBlock, tvServiceNone, entity)
                    } else {
                        Toast.makeText(this@ActivityShipOrderDetailByPackingId, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityShipOrderDetailByPackingId, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }
        }.execute()
    }

    /**
     * Makes the same request as getWithOption, but renders into the page-level
     * llSingleServiceBlock. It is used only when the order has a single product.
     */
    private fun getWithOptionSingleItem(aucshiporder_id: String) {
        object : ServerCallback() {
            override fun execute() {
                val jAucksList = JSONArray()
                jAucksList.put(mPackingId)
                ApiUtil.getWithOption(aucshiporder_id, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    if (result.getInt("result") == 1) {
                        val entity = EntityGetWithOption(result, this@ActivityShipOrderDetailByPackingId)
                        setSingleServiceList(entity)
                    } else {
                        Toast.makeText(this@ActivityShipOrderDetailByPackingId, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    Toast.makeText(this@ActivityShipOrderDetailByPackingId, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }
        }.execute()
    }

    /**
     * Each product yields one inflated card appended to llItemBlock. The scroll view becomes
     * visible only after all cards are added.
     */
    private fun setViews() {
        Log.e("products", mEntityGetOrderDetailByPackingId.products.size.toString())
        // This first-paid fee row sits in rlSection1Payment, which the loop hides when there is
        // exactly one product.
        tvSec1Payment.text = mEntityGetOrderDetailByPackingId.mProductFeeInfo.firstPaidFee
        for (i in 0 until mEntityGetOrderDetailByPackingId.products.size) {
            val contentView = View.inflate(this@ActivityShipOrderDetailByPackingId, R.layout.item_ship_order_item, null)
            val sdvItemPic = contentView.findViewById<SimpleDraweeView>(R.id.sdvItemPic)
            ViewUtil.showThumb(sdvItemPic, mEntityGetOrderDetailByPackingId.products[i].productImage)
            val tvPlatform = contentView.findViewById<TextView>(R.id.tvPlatform)
            ToolsUtil.setPlatform(this@ActivityShipOrderDetailByPackingId, mEntityGetOrderDetailByPackingId.products[i].platformId, tvPlatform)
            val tvItemName = contentView.findViewById<TextView>(R.id.tvItemName)
            tvItemName.text = mEntityGetOrderDetailByPackingId.products[i].productName
            val llItemRoot = contentView.findViewById<LinearLayout>(R.id.llItemRoot)
            // The listener captures i and reads the entity when clicked, then opens the item
            // detail with editing disabled through KEY_IS_VIEW_ONLY.
            llItemRoot.setOnClickListener {
                val extras = Bundle()
                extras.putString("KEY_ITEM_ID", mEntityGetOrderDetailByPackingId.products[i].itemId)
                extras.putBoolean("KEY_IS_VIEW_ONLY", true)
                ToolsUtil.ChangeActivity(this@ActivityShipOrderDetailByPackingId, ActivityItemDetail::class.java, extras)
            }
            val tvWonPrice = contentView.findViewById<TextView>(R.id.tvWonPrice)
            // One string shows both the foreign-currency fee and the local fee. Html.fromHtml
            // renders any markup in the format resource.
            tvWonPrice.text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format), ToolsUtil.formattedPrice(mEntityGetOrderDetailByPackingId.products[i].productFee), ToolsUtil.formattedPrice(mEntityGetOrderDetailByPackingId.products[i].productFeeLocal)))
            val tvWonTime = contentView.findViewById<TextView>(R.id.tvWonTime)
            // Keeps only the text before the first space of wonTime. A value "A B" shows as "A"; a
            // value with no space is shown whole.
            tvWonTime.text = String.format(getString(R.string.bid_won_date_format), mEntityGetOrderDetailByPackingId.products[i].wonTime.split(" ")[0])
            val tvWonPriceJPY = contentView.findViewById<TextView>(R.id.tvWonPriceJPY)
            tvWonPriceJPY.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByPackingId.products[i].productFee)
            val tvWonQuantity = contentView.findViewById<TextView>(R.id.tvWonQuantity)
            // The quantity goes through the same formattedPrice helper as the amounts.
            tvWonQuantity.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByPackingId.products[i].qty)
            val tvExRate = contentView.findViewById<TextView>(R.id.tvExRate)
            tvExRate.text = mEntityGetOrderDetailByPackingId.products[i].exchangeRate
            val tvWonPriceRMB = contentView.findViewById<TextView>(R.id.tvWonPriceRMB)
            tvWonPriceRMB.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByPackingId.products[i].productFeeLocal)
            val tvServiceFee = contentView.findViewById<TextView>(R.id.tvServiceFee)
            tvServiceFee.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByPackingId.products[i].serviceFee)
            val rlServiceFeeDiscount = contentView.findViewById<RelativeLayout>(R.id.rlServiceFeeDiscount)
            val tvServiceFeeDiscount = contentView.findViewById<TextView>(R.id.tvServiceFeeDiscount)
            if (mEntityGetOrderDetailByPackingId.products[i].serviceFeeDiscount.toDouble() <= 0) {
                rlServiceFeeDiscount.visibility = View.GONE
            } else {
                tvServiceFeeDiscount.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByPackingId.products[i].serviceFeeDiscount)
            }
            //優惠資訊
            val rlBonusUsed = contentView.findViewById<RelativeLayout>(R.id.rlBonusUsed)
            // Same rule for reward: the bonus row is hidden unless the parsed value is above zero.
            if (mEntityGetOrderDetailByPackingId.products[i].reward.toDouble() <= 0) {
                rlBonusUsed.visibility = View.GONE
            } else {
                val tvBonusUsed = contentView.findViewById<TextView>(R.id.tvBonusUsed)
                tvBonusUsed.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByPackingId.products[i].reward)
            }
            //單品小計
            val tvItemSubtotal = contentView.findViewById<TextView>(R.id.tvItemSubtotal)
            tvItemSubtotal.text = ToolsUtil.formattedPrice(mEntityGetOrderDetailByPackingId.products[i].productTotal)
            val tvTotalTitle = contentView.findViewById<TextView>(R.id.tvTotalTitle)
            val llServiceRoot = contentView.findViewById<LinearLayout>(R.id.llServiceRoot)

            // This check depends only on the list size, so it picks the same branch for every
            // card. In the single case the loop runs once, so one options request is sent. That
            // product's subtotal is then relabelled as the payment total and coloured red.
            if (mEntityGetOrderDetailByPackingId.products.size == 1) {
                getWithOptionSingleItem(mEntityGetOrderDetailByPackingId.products[i].aucshiporderId)
                llServiceRoot.visibility = View.GONE
                rlSection1Payment.visibility = View.GONE
                tvTotalTitle.setText(R.string.ship_order_section_payment)
                tvItemSubtotal.textColor = ContextCompat.getColor(this@ActivityShipOrderDetailByPackingId, R.color.color_cc0000)
            } else {
                tvTotalTitle.setText(R.string.fee_detail_subtotal_title_rmb)
                tvItemSubtotal.textColor = ContextCompat.getColor(this@ActivityShipOrderDetailByPackingId, android.R.color.black)
                rlSection1Payment.visibility = View.VISIBLE
                // With several products the page-level single block is hidden, so options appear
                // only inside each card.
                llSingleServiceRoot.visibility = View.GONE
                llServiceRoot.visibility = View.VISIBLE
                val rlShowService = contentView.findViewById<RelativeLayout>(R.id.rlShowService)
                val imgArrow = contentView.findViewById<ImageView>(R.id.imgArrow)
                val tvServiceNone = contentView.findViewById<TextView>(R.id.tvServiceNone)
                val llShowService = contentView.findViewById<LinearLayout>(R.id.llShowService)
                val llServiceBlock = contentView.findViewById<LinearLayout>(R.id.llServiceBlock)
                // Collapsing only hides the section. Every expansion sends a fresh request, and
                // setServiceList clears the block before refilling it, so repeated expansions do
                // not stack duplicate rows.
                rlShowService.setOnClickListener {
                    if (llShowService.visibility == View.VISIBLE) {
                        // 關閉
                        imgArrow.imageResource = R.drawable.icon_list_arrow_down
                        llShowService.visibility = View.GONE
                    } else {
                        // 展開
                        getWithOption(mEntityGetOrderDetailByPackingId.products[i].aucshiporderId, llServiceBlock, tvServiceNone)
                        imgArrow.imageResource = R.drawable.icon_list_arrow_up
                        llShowService.visibility = View.VISIBLE
                    }
                }
            }
            // set layout params
            val lpv = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so cards are separated by 32 px whatever the screen
            // density.
            lpv.setMargins(0, 0, 0, 32)
            contentView.layoutParams = lpv
            llItemBlock.addView(contentView)
        }
        scrollView.visibility = View.VISIBLE
    }

    /**
     * Clears serviceBlock first, then adds one row per option. It ends by showing the block when
     * the list has entries, or tvServiceNone when it is empty.
     */
    private fun setServiceList(serviceBlock: LinearLayout, tvServiceNone: TextView, entity: EntityGetWithOption) {
        Log.e("entity", entity.itemList.size.toString())
        serviceBlock.removeAllViews()
        for (i in 0 until entity.itemList.size) {
            val contentView = View.inflate(this@ActivityShipOrderDetailByPackingId, R.layout.item_service_item, null)
            val tvServiceName = contentView.findViewById<TextView>(R.id.tvServiceName)
            tvServiceName.text = entity.itemList[i].servicetype_name
            val tvServiceStatus = contentView.findViewById<TextView>(R.id.tvServiceStatus)
            // Only an option whose servicetype_wms_id is "3" and whose s_status is "1" gets a
            // clickable status. The click opens ActivityShowPic with that option's img list and an
            // empty alt list. Every other option shows its s_status_text as plain text.
            if (entity.itemList[i].servicetype_wms_id == "3" && entity.itemList[i].s_status == "1") {
                tvServiceStatus.text = getString(R.string.service_type_check_pic)
                tvServiceStatus.textColor = ContextCompat.getColor(this@ActivityShipOrderDetailByPackingId, R.color.color_666666)
                tvServiceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow, 0)
                tvServiceStatus.setOnClickListener {
                    val intent = Intent(this@ActivityShipOrderDetailByPackingId, ActivityShowPic::class.java)
                    intent.putStringArrayListExtra("KEY_IMAGE_SRC", entity.itemList[i].img)
                    intent.putStringArrayListExtra("KEY_IMAGE_ALT", arrayListOf())
                    startActivity(intent)
                }
            } else {
                tvServiceStatus.text = entity.itemList[i].s_status_text
            }
            serviceBlock.addView(contentView)
        }
        // An empty list hides the block and shows the "none" text instead of leaving an empty
        // area.
        if (entity.itemList.size > 0) {
            serviceBlock.visibility = View.VISIBLE
            tvServiceNone.visibility = View.GONE
        } else {
            serviceBlock.visibility = View.GONE
            tvServiceNone.visibility = View.VISIBLE
        }
    }

    /**
     * Renders rows exactly like setServiceList, but into llSingleServiceBlock. An empty list hides
     * llSingleServiceRoot entirely, and no "none" label is shown.
     */
    private fun setSingleServiceList(entity: EntityGetWithOption) {
        llSingleServiceBlock.removeAllViews()
        for (i in 0 until entity.itemList.size) {
            val contentView = View.inflate(this@ActivityShipOrderDetailByPackingId, R.layout.item_service_item, null)
            val tvServiceName = contentView.findViewById<TextView>(R.id.tvServiceName)
            tvServiceName.text = entity.itemList[i].servicetype_name
            val tvServiceStatus = contentView.findViewById<TextView>(R.id.tvServiceStatus)
            if (entity.itemList[i].servicetype_wms_id == "3" && entity.itemList[i].s_status == "1") {
                tvServiceStatus.text = getString(R.string.service_type_check_pic)
                tvServiceStatus.textColor = ContextCompat.getColor(this@ActivityShipOrderDetailByPackingId, R.color.color_666666)
                tvServiceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow, 0)
                tvServiceStatus.setOnClickListener {
                    val intent = Intent(this@ActivityShipOrderDetailByPackingId, ActivityShowPic::class.java)
                    intent.putStringArrayListExtra("KEY_IMAGE_SRC", entity.itemList[i].img)
                    intent.putStringArrayListExtra("KEY_IMAGE_ALT", arrayListOf())
                    startActivity(intent)
                }
            } else {
                tvServiceStatus.text = entity.itemList[i].s_status_text
            }
            // Rows are appended after removeAllViews, so a second response replaces the first
            // rather than adding to it.
            llSingleServiceBlock.addView(contentView)
        }
        if (entity.itemList.size > 0) {
            llSingleServiceRoot.visibility = View.VISIBLE
        } else {
            llSingleServiceRoot.visibility = View.GONE
        }
    }

    /**
     * Callers put the packing id under KEY_PACKING_ID in the launch intent's extras; onCreate
     * reads it back with that key.
     */
    companion object {
        const val KEY_PACKING_ID = "KEY_PACKING_ID"
    }
}
