/*
 * Shows the details of one ship order. onCreate reads an auction order id from the launching
 * intent, then runs an ApiUtil server callback to fetch the order. The JSON reply is wrapped in
 * EntityGetMyShipOrderByAuctionId, and setViews fills the layout from its first list item and its
 * service-status list. The loading overlay is shown in onStart and hidden in onFail or onFinish,
 * and every callback checks isFinishing before touching views. The page-start analytics call in
 * onCreate is paired with the page-end call in finish under the same label.
 */
package com.telnotor.sha.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetMyShipOrderByAuctionId
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class ActivityShipOrderDetail : BaseActivity() {
    companion object {
        /**
         * Callers put the auction order id in the extras under this key.
         */
        const val  KEY_AUCORDER_ID = "KEY_AUCORDER_ID"
    }
    /**
     * Stays empty until onCreate reads it from the intent; it is then sent as the order id in the
     * API request.
     */
    private var mAucOrderId = ""
    /**
     * Assigned only in onSuccess when the reply's result is 1, and setViews runs right after that
     * assignment; reading the field earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var mEntityGetMyShipOrderByAuctionId : EntityGetMyShipOrderByAuctionId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ship_order_detail)
        // This enter animation pairs with the stay/pop_exit transition applied in finish.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        BaiduUtil.recordPageStart(this, "委託單明細")

        ViewUtil.setPageLoading(findViewById(R.id.drawee))

        // The double-bang throws if the activity was started with no extras at all; a missing key
        // gives an empty id instead.
        mAucOrderId = intent.extras!!.getString(KEY_AUCORDER_ID,"")
        Log.e("mAucOrderId",mAucOrderId)

        // Blanks the default title so that only the custom toolbar_title text appears.
        title = ""
        // On API 21 and above, clearing the translucent flag and enabling system bar backgrounds
        // lets the window paint its own status bar color.
        if(Build.VERSION.SDK_INT >= 21){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.ship_order_detail_title)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // The request starts last, after the content view and toolbar are set, so the callbacks
        // can find their views.
        getMyShipOrderByAuctionId()
    }

    /**
     * The analytics page end is recorded here, so every path that finishes the activity, including
     * the up arrow, closes the page started in onCreate.
     */
    override fun finish() {
        super.finish()
        BaiduUtil.recordPageEnd(this,"委託單明細")
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in onCreate goes through onBackPressed, so it behaves the same
            // as the hardware back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
    /**
     * An anonymous ServerCallback is created and executed at once. Inside it, `this` is the
     * callback itself, which is why activity members are reached through
     * this@ActivityShipOrderDetail.
     */
    private fun getMyShipOrderByAuctionId() {
        object : ApiUtil.Companion.ServerCallback{
            override fun onStart() {
                if(!isFinishing) findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = VISIBLE
            }

            override fun execute() {
                // The callback object is passed to ApiUtil together with the member id, the order
                // id and the current UTC time.
                ApiUtil.GetMyShipOrderByAuctionId(this,
                        EntityMemberLogin.UserInfo.member_id,
                        mAucOrderId,
                        ToolsUtil.getCurrentUTC())
            }

            override fun onSuccess(result: JSONObject) {
                if(!isFinishing){
                    //判斷回傳result 欄位是否為 1
                    if (result.getInt("result") == 1){
                        // The entity receives the activity and the whole JSON reply; setViews
                        // reads only from this entity.
                        mEntityGetMyShipOrderByAuctionId = EntityGetMyShipOrderByAuctionId(this@ActivityShipOrderDetail,result)
                        setViews()
                    }else{
                        // For any result other than 1, the server's message is shown and the views
                        // keep their layout state.
                        Toast.makeText(this@ActivityShipOrderDetail, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if(!isFinishing){
                    // onFail hides the overlay itself before showing the generic system error.
                    findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = GONE
                    Toast.makeText(this@ActivityShipOrderDetail,getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if(!isFinishing) findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = GONE
            }

        }.execute()
    }

    private fun setViews(){
        // With an empty item list nothing is filled in and llDataArea is left as the layout set
        // it. Every field below is read from item 0.
        if(mEntityGetMyShipOrderByAuctionId.listItems.isNotEmpty()){
            findViewById<LinearLayout>(R.id.llDataArea).visibility = VISIBLE

            //order number
            findViewById<TextView>(R.id.tvOrderNum).text = String.format(getString(R.string.ship_order_detail_order_num),mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_packingid)

            //pic
            ViewUtil.showThumb(findViewById(R.id.sdvItemPic), mEntityGetMyShipOrderByAuctionId.listItems[0].image1)
            val platformId = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_platform_id
            // ToolsUtil.setPlatform writes the platform for this id into tvPlatform.
            ToolsUtil.setPlatform(this,platformId, findViewById(R.id.tvPlatform))
            findViewById<TextView>(R.id.tvItemName).text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucorder_title
            // Tapping the item block opens ActivityItemDetail in view-only mode for this item id.
            findViewById<LinearLayout>(R.id.llItemBlock).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("KEY_ITEM_ID",mEntityGetMyShipOrderByAuctionId.listItems[0].aucorder_itemid)
                bundle.putBoolean("KEY_IS_VIEW_ONLY",true)
                ToolsUtil.ChangeActivity(this@ActivityShipOrderDetail, ActivityItemDetail::class.java,bundle)
            }

            //第一段

            findViewById<TextView>(R.id.tvWonPrice).text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format),ToolsUtil.formattedPrice(mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_wonprice),ToolsUtil.formattedPrice(mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_wonpriceLocal)))
            // Keeps only the text before the first space; for "A B" the label gets "A", and a
            // value without a space is used whole.
            findViewById<TextView>(R.id.tvWonTime).text = String.format(getString(R.string.bid_won_date_format),mEntityGetMyShipOrderByAuctionId.listItems[0].aucorder_wontimeLocal.split(" ")[0])
            // These rows show the raw strings from the entity, without the formattedPrice call
            // that tvWonPrice uses.
            findViewById<TextView>(R.id.tvWonPriceJPY).text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_wonprice
            findViewById<TextView>(R.id.tvWonPriceRMB).text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_wonpriceLocal
            findViewById<TextView>(R.id.tvWonQuantity).text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucorder_quantity
            findViewById<TextView>(R.id.tvExRate).text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_exchangerate
            findViewById<TextView>(R.id.tvServiceFee).text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_servicefee

            //service fee discount
            val discountData = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_discount_servicefee
            if(discountData.isNotEmpty()){
                if(discountData.toDouble()<=0){
                    findViewById<RelativeLayout>(R.id.rlServiceFeeDiscount).visibility = GONE
                }else{
                    findViewById<TextView>(R.id.tvServiceFeeDiscount).text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_discount_servicefee
                    findViewById<RelativeLayout>(R.id.rlServiceFeeDiscount).visibility = VISIBLE
                }
            }else{
                findViewById<RelativeLayout>(R.id.rlServiceFeeDiscount).visibility = GONE
            }
            // Only the exact string "0" hides the bonus row; "0.0" would still show it.
            if(mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_reward=="0"){
                findViewById<RelativeLayout>(R.id.rlBonusUsed).visibility = GONE
            }else{
                findViewById<TextView>(R.id.tvBonusUsed).text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_reward
                findViewById<RelativeLayout>(R.id.rlBonusUsed).visibility = VISIBLE
            }
            // The stage-one amount comes from the top level of the entity, not from item 0.
            findViewById<TextView>(R.id.tvSection1Payment).text = mEntityGetMyShipOrderByAuctionId.step1shouldpay
            // The paydelay boolean chooses between the yes and no strings.
            if(mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_paydelay){
                findViewById<TextView>(R.id.tvDelayPayment).text = getString(R.string.ship_order_detail_delay_yes)
            }else{
                findViewById<TextView>(R.id.tvDelayPayment).text = getString(R.string.ship_order_detail_delay_no)
            }

            //service list
            if(mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList.size>0){

                // One item_service_item row is inflated for each service entry and appended to
                // llServiceRoot; rows are only added and never removed.
                for( i in 0 until mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList.size){
                    val itemView = View.inflate(this, R.layout.item_service_item, null)
                    val tvServiceName = itemView.findViewById<TextView>(R.id.tvServiceName)
                    tvServiceName.text = mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList[i].servicetype_name
                    val tvServiceStatus = itemView.findViewById<TextView>(R.id.tvServiceStatus)

                    // Only the pair of servicetype_wms_id "3" and s_status "1" turns the status
                    // into a tappable link to the photos; every other combination shows
                    // s_status_text.
                    if(mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList[i].servicetype_wms_id=="3"&&mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList[i].s_status=="1"){
                        tvServiceStatus.text = getString(R.string.service_type_check_pic)
                        tvServiceStatus.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
                        tvServiceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_list_arrow, 0)
                        tvServiceStatus.setOnClickListener {
                            val intent = Intent(this@ActivityShipOrderDetail, ActivityShowPic::class.java)
                            // The lambda captures i, so each row opens its own entry's img list;
                            // an empty alt-text list is sent with it.
                            intent.putStringArrayListExtra("KEY_IMAGE_SRC", mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList[i].img)
                            intent.putStringArrayListExtra("KEY_IMAGE_ALT", arrayListOf())
                            startActivity(intent)
                        }
                    }else{
                        tvServiceStatus.text = mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList[i].s_status_text
                    }

                    findViewById<LinearLayout>(R.id.llServiceRoot).addView(itemView)

                }
                // The service container is shown only when at least one row was added, and hidden
                // otherwise.
                findViewById<LinearLayout>(R.id.llServiceRoot).visibility = VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.llServiceRoot).visibility = GONE
            }
        }

    }
}
