/*
 * Shows the packing detail of one order: it reads the order id and customs flag from the launching
 * extras, sets up the toolbar, four fee-title links and a box list, then fetches the order detail
 * through an ApiUtil callback. On a response whose result is 1, the parsed entity is stored and
 * setViews fills the list, total weight and fee rows, then reveals the content. The fee links and
 * tvFeeDetail all open ActivityFeeDetail with the serialized entity, which is assigned only after
 * such a response.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.OrderDetailPackingRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetOrderDetailByOOCId
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * 訂單详情：裝箱
 */
class ActivityOrderDetailPacking : BaseActivity() {

    /**
     * Extra keys for the launching intent; KEY_IS_CLEAR_CUSTOMS is also reused as a key in the
     * bundle sent to ActivityFeeDetail.
     */
    companion object {
        const val KEY_OOCID = "KEY_OOCID"
        const val KEY_PACKING_ID = "KEY_PACKING_ID"
        const val KEY_IS_CLEAR_CUSTOMS = "KEY_IS_CLEAR_CUSTOMS"
    }

    /**
     * Empty when the extra is absent; shown in tvOrderNum, handed to the adapter and sent as the
     * request parameter.
     */
    private var OOCId = ""
    private var packingId = ""
    /**
     * Decides whether the customs total row is shown; it is also passed to the adapter and to
     * ActivityFeeDetail.
     */
    private var isClearCustoms = false
    /**
     * The adapter receives this same list instance, so setViews refills it in place and then
     * notifies the adapter instead of creating a new list.
     */
    private val mList = ArrayList<EntityGetOrderDetailByOOCId.Boxes>()
    private lateinit var mRecyclerViewAdapter: OrderDetailPackingRecyclerViewAdapter
    /**
     * Assigned only in onSuccess when the result is 1; setViews and every fee link read it.
     */
    lateinit var mEntityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_detail_packing)
        // The enter animation pairs with the stay/pop_exit animation set in finish.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        BaiduUtil.recordPageStart(this, "訂單詳情：裝箱")

        //////////////////// 接收參數

        intent.extras!!.apply {
            OOCId = getString(KEY_OOCID, "")
            packingId = getString(KEY_PACKING_ID, "")
            isClearCustoms = getBoolean(KEY_IS_CLEAR_CUSTOMS, false)
        }

        title = ""

        // 修改狀態列
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.ship_informed_detail)
        if(supportActionBar != null){
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        findViewById<TextView>(R.id.tvOrderNum).text = OOCId
        // Html.fromHtml renders the markup held in the string resource; the indices 0 to 3 given
        // to showFeeDetail map to the item, packing, storage and customs fee links.
        findViewById<TextView>(R.id.tvShowItemFee).text = Html.fromHtml(getString(R.string.second_payment_item_fee_title))
        findViewById<TextView>(R.id.tvShowItemFee).setOnClickListener(
            object :View.OnClickListener{
                override fun onClick(v: View?) {
                    showFeeDetail(0)
                }

            }
        )
        findViewById<TextView>(R.id.tvShowPackingFee).text = Html.fromHtml(getString(R.string.second_payment_packing_fee_title))
        findViewById<TextView>(R.id.tvShowPackingFee).setOnClickListener(
            object :View.OnClickListener{
                override fun onClick(v: View?) {
                    showFeeDetail(1)
                }

            }
        )
        findViewById<TextView>(
            R.id.tvShowStorageFee).text = Html.fromHtml(getString(
            R.string.second_payment_storage_fee_title))
        findViewById<TextView>(R.id.tvShowStorageFee).setOnClickListener(
            object :View.OnClickListener{
                override fun onClick(v: View?) {
                    showFeeDetail(2)
                }

            }
        )

        findViewById<TextView>(
            R.id.tvShowClearCustomsFee).text =
            Html.fromHtml(getString(R.string.second_payment_clear_customs_fee_title))
        findViewById<TextView>(R.id.tvShowClearCustomsFee).setOnClickListener(
            object :View.OnClickListener{
                override fun onClick(v: View?) {
                    showFeeDetail(3)
                }

            }
        )

        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)

        mRecyclerViewAdapter = OrderDetailPackingRecyclerViewAdapter(this, mList, isClearCustoms, OOCId)
        findViewById<RecyclerView>(R.id.rvList).adapter = mRecyclerViewAdapter
        // Nested scrolling is turned off so the list scrolls together with the enclosing
        // NestedScrollView.
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false

        // The request runs once per onCreate; the content stays hidden until it succeeds.
        getOrderDetailByOOCId()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Overriding finish means the exit animation and the page-end record, which pairs with
     * recordPageStart in onCreate, run on every way of closing the screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this,"訂單詳情：裝箱")
    }

    /**
     * 根據訂單號取得訂單詳情
     */
    private fun getOrderDetailByOOCId() {

        // ApiUtil drives this callback. Each method that touches views returns early once the
        // activity is finishing, so no views are changed after it closes.
        val mServerCallback: ApiUtil.Companion.ServerCallback = object : ApiUtil.Companion.ServerCallback {

            override fun onStart() {

                if (isFinishing)
                    return

                // 顯示loading
                findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
            }

            override fun execute() {
                ApiUtil.getOrderDetailByOOCId(this, OOCId)
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {

                if (isFinishing)
                    return

                // A result of 1 means success; any other value shows the server's message in a
                // toast, and the entity stays unassigned.
                when (result.getInt("result")) {
                    1 -> {
                        mEntityGetOrderDetailByOOCId =
                            EntityGetOrderDetailByOOCId(result)
                        setViews()
                    }
                    else -> Toast.makeText(
                        this@ActivityOrderDetailPacking,
                        result.getString("message"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFail(errMsg: String) {

                if (isFinishing)
                    return

                // The server's errMsg is not shown; the user sees only the generic system error
                // text.
                findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                Toast.makeText(
                    this@ActivityOrderDetailPacking,
                    getString(R.string.common_system_err),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onFinish() {

                if (isFinishing)
                    return

                findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
            }

        }
        // Starts the request by calling execute on the callback itself.
        mServerCallback.execute()
    }

    /**
     * 設定介面資料
     */
    private fun setViews() {

        // The list is cleared first so that a repeated load replaces the boxes rather than
        // appending duplicates.
        mList.clear()
        mList.addAll(mEntityGetOrderDetailByOOCId.mBoxes)
        mRecyclerViewAdapter.notifyDataSetChanged()

        Log.e("mBoxes",mEntityGetOrderDetailByOOCId.mBoxes.size.toString())


        // Each boxWeight string is parsed and summed; for example, 1.5 and 2.25 give 3.75, which
        // "%.2f" shows as 3.75. Under the default locale the decimal separator may be a comma, and
        // a non-numeric weight throws NumberFormatException.
        var totalWeight = 0.0

        for (i in 0 until mEntityGetOrderDetailByOOCId.mBoxes.size) {
            totalWeight += mEntityGetOrderDetailByOOCId.mBoxes[i].boxWeight.toDouble()
        }

        findViewById<TextView>(R.id.tvTotalWeight).text = String.format(
            getString(R.string.second_payment_total_weight), String.format(
                Locale.getDefault(),
                "%.2f",
                totalWeight
            )
        )

        // The customs total is declaration plus international plus local shipping; for example,
        // 100 + 250.5 + 30 gives 380.5, which is formatted from the string "380.5".
        if (isClearCustoms) {

            val totalFee = mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalCustomDeclaration.toDouble() +
                    mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalInternationalShipFee.toDouble() +
                    mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalLocalShipFee.toDouble()
            findViewById<TextView>(R.id.tvClearCustoms).text =
                ToolsUtil.formattedPrice(totalFee.toString())
            findViewById<LinearLayout>(R.id.llClearCustoms).visibility = View.VISIBLE

        } else findViewById<LinearLayout>(R.id.llClearCustoms).visibility = View.GONE

        // Opens the same fee detail screen as the title links, but without a KEY_SHOW_TYPE extra.
        findViewById<TextView>(R.id.tvFeeDetail).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putSerializable("KEY_ENTITY", mEntityGetOrderDetailByOOCId)
                    bundle.putBoolean(KEY_IS_CLEAR_CUSTOMS, isClearCustoms)
                    ToolsUtil.ChangeActivity(
                        this@ActivityOrderDetailPacking, ActivityFeeDetail::class.java, bundle)
                }

            }
        )

        // Both fee strings are parsed as Int, so they must be whole numbers or a
        // NumberFormatException is thrown; for example, 120 and 35 give "155".
        findViewById<TextView>(R.id.tvPackingFee).text = ToolsUtil.formattedPrice(
            (mEntityGetOrderDetailByOOCId.mBoxFeeInfo.totalWmsBoxesFee.toInt() +
                    mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalLocalFee.toInt())
                .toString()
        )


        findViewById<TextView>(R.id.tvExRate).text =
            mEntityGetOrderDetailByOOCId.averageExchangeRate

        // The storage row is hidden when the fee is zero or negative; otherwise the formatted fee
        // is shown.
        if(mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee.toDouble() <= 0.0){
            findViewById<LinearLayout>(R.id.llStorage).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvStorageFee).text = ToolsUtil.formattedPrice(
                mEntityGetOrderDetailByOOCId.mProductFeeInfo.totalStorgeFee)
        }

        // The amount to pay is taken straight from the server field and is not computed from the
        // rows above.
        findViewById<TextView>(R.id.tvFinalPay).text =
            ToolsUtil.formattedPrice(mEntityGetOrderDetailByOOCId.totalSecondPayShouldPay)

        findViewById<NestedScrollView>(R.id.scrollView).visibility = View.VISIBLE
    }

    /**
     * type selects which fee the detail screen shows (0 item, 1 packing, 2 storage, 3 customs);
     * the entity is passed through the bundle as a Serializable.
     */
    private fun showFeeDetail(type:Int){
        val bundle = Bundle()
        bundle.putSerializable("KEY_ENTITY", mEntityGetOrderDetailByOOCId)
        bundle.putBoolean(KEY_IS_CLEAR_CUSTOMS, isClearCustoms)
        bundle.putInt("KEY_SHOW_TYPE", type)
        ToolsUtil.ChangeActivity(
            this@ActivityOrderDetailPacking, ActivityFeeDetail::class.java, bundle)
    }
}
