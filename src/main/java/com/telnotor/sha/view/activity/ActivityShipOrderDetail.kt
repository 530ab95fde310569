/*
 * Shows the details of one shipping order, looked up by an auction order id that comes in the
 * launching intent. onCreate inflates the binding, reads the id, styles the toolbar and then
 * starts one server request. The request's listener shows and hides the loading overlay. On
 * success it builds the entity from the JSON and calls setViews, which fills the screen from the
 * first list item and adds one row per service-type status. Every callback checks isFinishing
 * before touching views, and setViews depends on the entity having been assigned first.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetMyShipOrderByAuctionId
import com.telnotor.sha.databinding.ActivityShipOrderDetailBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class ActivityShipOrderDetail : BaseActivity() {

    private val serverApiRepository: ServerApiRepository by inject()
    /**
     * Starts empty and is replaced in onCreate before the request is sent.
     */
    private var mAucOrderId = ""

    lateinit var binding: ActivityShipOrderDetailBinding
    /**
     * This is lateinit and is only assigned in onSuccessful, so calling setViews before a
     * successful response throws UninitializedPropertyAccessException.
     */
    lateinit var mEntityGetMyShipOrderByAuctionId: EntityGetMyShipOrderByAuctionId

    companion object {
        /**
         * Callers put the auction order id in the extras under this key.
         */
        const val KEY_AUCORDER_ID = "KEY_AUCORDER_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityShipOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // The !! throws if the activity is started without extras, while a missing key only gives
        // an empty id.
        mAucOrderId = intent.extras!!.getString(KEY_AUCORDER_ID, "")
        Timber.d("mAucOrderId: $mAucOrderId")

        title = ""

        // Clearing the translucent flag and adding the system-bar-background flag lets the window
        // paint the status bar itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@ActivityShipOrderDetail, R.drawable.color_action_bar
                )
            )
        }

        // This runs last because every listener callback writes to binding, which must already be
        // inflated.
        getMyShipOrderByAuctionId()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    //REST_API_getMyShipOrderByAuctionId
    private fun getMyShipOrderByAuctionId() {

        // The logged-in member id from AuthInfo and the auction order id together select the
        // order.
        serverApiRepository.getMyShipOrderByAuctionId(
            AuthInfo.mId,
            mAucOrderId
        ) {
            object: OnCallServerListener {

                override fun onStart() {
                    // The isFinishing guard keeps late callbacks from updating views of an
                    // activity that is closing.
                    if (!isFinishing) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    if (!isFinishing) {
                        // The entity is built only from a successful result, and only then are the
                        // views filled.
                        mEntityGetMyShipOrderByAuctionId = EntityGetMyShipOrderByAuctionId(this@ActivityShipOrderDetail, result)
                        setViews()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (!isFinishing) {
                        // Only the server message is shown here, and this callback leaves the
                        // loading overlay as it is.
                        Toast.makeText(this@ActivityShipOrderDetail, message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(message: String) {
                    if (!isFinishing) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        // A generic system-error string is shown instead of the error message, and
                        // the overlay is hidden at once.
                        Toast.makeText(this@ActivityShipOrderDetail, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFinish() {
                    if (!isFinishing) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun setViews() {

        // An empty list returns early without showing llDataArea, so the data area keeps the
        // visibility its layout gives it.
        if (mEntityGetMyShipOrderByAuctionId.listItems.isEmpty()) {
            return
        }

        // Every field below reads listItems[0], so any further items in the response are ignored.
        binding.llDataArea.visibility = View.VISIBLE

        //訂單編號
        binding.tvOrderNum.text = String.format(getString(R.string.ship_order_detail_order_num)
                ,mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_packingid)

        //圖片
        ViewUtil.showThumb(binding.sdvItemPic, mEntityGetMyShipOrderByAuctionId.listItems[0].image1)

        //平台
        binding.tvPlatform.platformTag(PlatformType.getPlatformType(
                mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_platform_id))

        //商品名稱
        binding.tvItemName.text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucorder_title

        //點選商品跳轉至商品頁面
        binding.llItemBlock.setOnClickListener {
            val bundle = Bundle()
            // The item id is passed under the literal key KEY_ITEM_ID.
            bundle.putString("KEY_ITEM_ID"
                    ,mEntityGetMyShipOrderByAuctionId.listItems[0].aucorder_itemid)

            // Inside this lambda, this is still the activity, because it is a Kotlin lambda and
            // not an object expression.
            ToolsUtil.ChangeActivity(this, ItemDetailActivity::class.java, bundle)
        }

        //得標金額
        binding.tvWonPrice.text = Html.fromHtml(String.format(getString(R.string.bid_won_price_format)
                ,ToolsUtil.formattedPrice(
                    mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_wonprice
                )
                ,ToolsUtil.formattedPrice(
                    mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_wonpriceLocal
                )))

        //得標時間
        binding.tvWonTime.text = String.format(getString(R.string.bid_won_date_format)
                ,mEntityGetMyShipOrderByAuctionId.listItems[0].aucorder_wontimeLocal.split(" ")[0])

        //成交金額(JPY)
        binding.tvWonPriceJPY.text =
            mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_wonprice
        //成交金額(RMB)
        binding.tvWonPriceRMB.text =
            mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_wonpriceLocal

        //得標數量
        binding.tvWonQuantity.text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucorder_quantity

        //匯率
        binding.tvExRate.text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_exchangerate

        //服務費
        binding.tvServiceFee.text = mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_servicefee

        //服務費折扣金額
        val discountFee =
            mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_discount_servicefee
        if (discountFee.isNullOrEmpty() || discountFee.toDouble() <= 0) {
            binding.rlServiceFeeDiscount.visibility = View.GONE
        } else {
            binding.tvServiceFeeDiscount.text = discountFee
            binding.rlServiceFeeDiscount.visibility = View.VISIBLE
        }

        //福利金折抵
        if (mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_reward.equals("0")) {
            // Only the exact string "0" hides the bonus row. A value such as "0.00" or an empty
            // string still shows the row with that text.
            binding.rlBonusUsed.visibility = View.GONE
        } else {
            binding.tvBonusUsed.text =
                mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_reward
            binding.rlBonusUsed.visibility = View.VISIBLE
        }

        //第一段應付金額
        binding.tvSection1Payment.text =
            mEntityGetMyShipOrderByAuctionId.step1shouldpay

        //是否延遲付款
        if (mEntityGetMyShipOrderByAuctionId.listItems[0].aucshiporder_paydelay) {
            // The Boolean flag from the item picks which of the two fixed strings is shown.
            binding.tvDelayPayment.text =
                getString(R.string.ship_order_detail_delay_yes)
        } else {
            binding.tvDelayPayment.text =
                getString(R.string.ship_order_detail_delay_no)
        }

        //服務項目狀態
        if (mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList.size > 0) {
            // Rows are appended to llServiceRoot without removing earlier ones, so calling
            // setViews again would add the same rows twice.
            for (i in 0 until mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList.size) {

                // The item is inflated with a null parent, so layout parameters on the root of the
                // item layout are not applied until addView gives it defaults.
                val serviceItem = View.inflate(this, R.layout.item_service_item,null)
                //服務類型名稱
                serviceItem.findViewById<TextView>(R.id.tvServiceName).text =
                    mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList[i].servicetype_name
                //服務類型狀態
                val tvServiceStatus = serviceItem.findViewById<TextView>(R.id.tvServiceStatus)
                val serviceTypeStatus = mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList[i]
                // Only an entry with servicetype_wms_id "3" and s_status "1" becomes a grey,
                // arrow-marked link to its pictures. For example, "3" with "2", or "1" with "1",
                // just shows s_status_text.
                if (serviceTypeStatus.servicetype_wms_id.equals("3") && serviceTypeStatus.s_status.equals("1")) {
                    tvServiceStatus.text = getString(R.string.service_type_check_pic)
                    tvServiceStatus.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
                    tvServiceStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_list_arrow,0)
                    // The listener captures i and reads mServiceTypeStatusList[i].img only when it
                    // is clicked.
                    tvServiceStatus.setOnClickListener {
                        val intent = Intent(this, ActivityShowPic::class.java).apply {
                            putStringArrayListExtra("KEY_IMAGE_SRC"
                                ,mEntityGetMyShipOrderByAuctionId.mServiceTypeStatusList[i].img)
                            // An empty alt list is sent along with the image list.
                            putStringArrayListExtra("KEY_IMAGE_ALT", arrayListOf())
                        }
                        startActivity(intent)
                    }
                } else tvServiceStatus.text = serviceTypeStatus.s_status_text

                binding.llServiceRoot.addView(serviceItem)
            }
            // The container is shown only after at least one row has been added, and it is hidden
            // when the list is empty.
            binding.llServiceRoot.visibility = View.VISIBLE
        } else binding.llServiceRoot.visibility = View.GONE
    }
}
