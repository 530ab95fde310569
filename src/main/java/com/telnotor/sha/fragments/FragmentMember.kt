/*
 * Shows the member center, whose content depends on whether a member id is stored. Each onResume
 * either shows the not-logged-in block or starts two chained requests: member data first, then
 * order counts, with the second request sent only after the first returns result 1. The first
 * fills balances, bid limits, avatar and phone-verify state. The second fills the six to-do
 * counters and reveals the scroll content. Click handlers set once in onViewCreated open other
 * activities through ToolsUtil.ChangeActivity, and the six status rows pass a status number to the
 * delivery screen. The host activity must implement OnFragmentInteractionListener, which onAttach
 * checks and which receives the login taps.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityAccSetting
import com.telnotor.sha.activities.ActivityAccUpgrade
import com.telnotor.sha.activities.ActivityAccVerify
import com.telnotor.sha.activities.ActivityAnnounce
import com.telnotor.sha.activities.ActivityBalanceRecord
import com.telnotor.sha.activities.ActivityDeliverManagement
import com.telnotor.sha.activities.ActivityDeposit
import com.telnotor.sha.activities.ActivityInvite
import com.telnotor.sha.activities.ActivityService
import com.telnotor.sha.activities.ActivityUploadPic
import com.telnotor.sha.activities.ActivityViewLog
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetMember
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.entities.EntityOrderCount
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

/**
 * Each view lookup goes through requireView, so the network callbacks below check isAdded before
 * touching views.
 */
class FragmentMember : BaseFragment() {
    /**
     * Host activity, held from onAttach until onDetach; the login image and button forward to its
     * toLogin.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater!!.inflate(R.layout.fragment_member, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The type check makes the listener a precondition: a host without it fails at attach with
        // a RuntimeException naming the context. The page-start record is made only on the passing
        // path.
        if (context is OnFragmentInteractionListener) {
            mListener = context
            BaiduUtil.recordPageStart(context, "個人中心")
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }


    override fun onDetach() {
        super.onDetach()
        mListener = null
        // Closes the analytics page span opened in onAttach, using the same page label.
        BaiduUtil.recordPageEnd(requireContext(), "個人中心")
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(requireView().findViewById(R.id.drawee))
        //判斷 scrollview 是否有滾動，若超出一點點則顯示 top block
        requireView().findViewById<ScrollView>(R.id.scrollView).viewTreeObserver.addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener {
            // The listener is registered on the tree observer, not on the ScrollView, so this test
            // runs on scroll changes anywhere in the tree. Only scrollY exactly 0 hides the top
            // block, so an offset of even 1 pixel shows it.
            if (requireView().findViewById<ScrollView>(R.id.scrollView) != null) {
                if (requireView().findViewById<ScrollView>(R.id.scrollView).scrollY == 0) {
                    requireView().findViewById<RelativeLayout>(R.id.rlTopBlock).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rlTopBlock).visibility = View.VISIBLE
                }
            }
        })

        //儲值(帳務明細)
        requireView().findViewById<TextView>(R.id.tvDoDeposit).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityDeposit::class.java, null)
        }

        //餘額紀錄(獎勵餘額)
        requireView().findViewById<TextView>(R.id.tvBalanceRecord).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityBalanceRecord::class.java, null)
        }

        //待收貨(進行中排程商品)
        requireView().findViewById<TextView>(R.id.tvReceived).setOnClickListener {
            // Status numbers 0 to 5 follow the six rows in the same order as the counters filled
            // in setOrderCount.
            toDeliverManagement(0)
        }

        //待通知出貨(得標待付款商品)
        requireView().findViewById<TextView>(R.id.tvInformShip).setOnClickListener {
            toDeliverManagement(1)
        }

        //待二次付款(流標待付款商品)
        requireView().findViewById<TextView>(R.id.tvSecPayment).setOnClickListener {
            toDeliverManagement(2)
        }

        //待發貨(已付款待發貨商品)
        requireView().findViewById<TextView>(R.id.tvReadyDelivery).setOnClickListener {
            toDeliverManagement(3)
        }

        //待發貨(已發貨商品)
        requireView().findViewById<TextView>(R.id.tvOverseaShipped).setOnClickListener {
            toDeliverManagement(4)
        }

        //已完標商品(完標商品)
        requireView().findViewById<TextView>(R.id.tvBiddingDone).setOnClickListener {
            toDeliverManagement(5)
        }

        //帳號設定
        requireView().findViewById<RelativeLayout>(R.id.rlAccSetting).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityAccSetting::class.java, null)
        }

        //本次輪詢紀錄
        requireView().findViewById<RelativeLayout>(R.id.rlViewLog).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityViewLog::class.java, null)
        }

        //好友邀請
        requireView().findViewById<RelativeLayout>(R.id.rlInvite).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityInvite::class.java, null)
        }

        //最新公告
        requireView().findViewById<RelativeLayout>(R.id.rlAnnounce).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityAnnounce::class.java, null)
        }

        //客服中心
        requireView().findViewById<RelativeLayout>(R.id.rlService).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityService::class.java, null)
        }

        //未登入時，最新公告
        requireView().findViewById<RelativeLayout>(R.id.rlNotLoginAnnounce).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityAnnounce::class.java, null)
        }

        //未登入時，客服中心
        requireView().findViewById<RelativeLayout>(R.id.rlNotLoginService).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityService::class.java, null)
        }

        //未登入時，登入圖示click
        requireView().findViewById<ImageView>(R.id.imgLogin).setOnClickListener{
            // The image and the text button both hand login off to the host; neither starts an
            // activity from here.
            mListener!!.toLogin()
        }

        //未登入時，登入按鈕click
        requireView().findViewById<TextView>(R.id.tvLogin).setOnClickListener{
            mListener!!.toLogin()
        }
    }

    override fun onResume() {
        super.onResume()
        // Login state comes from the shared UserInfo member_id, and an empty id means no request
        // is made. Because this runs on every resume, returning from any screen opened here
        // refetches and redraws the member data.
        if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.rlLoginArea).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlNotLogin).visibility = View.VISIBLE
        } else {
            // The login area is switched to visible only inside setMemberInfo, after member data
            // arrives, not here.
            getMember()
        }
    }

    /**
     * 取得會員資訊
     */
    private fun getMember() {
        // The loading overlay is shown here and hidden when the member call fails, or else by
        // getMyOrderCount's onFail or onFinish.
        object : ApiUtil.Companion.ServerCallback(){
            override fun onStart() {
                super.onStart()
                requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
            }

            override fun execute() {
                ApiUtil.getMember(this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // Only result 1 counts as success. Any other value hides both the overlay and
                    // the content and passes the server's message to setError. Order counts are
                    // fetched only after setMemberInfo has run.
                    if (result.getInt("result") == 1) {
                        val entity = EntityGetMember(result)
                        setMemberInfo(entity)
                        getMyOrderCount()
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                        requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
                        setError(result.getString("message"))
                    }
                }
            }

            /**
             * A failed call takes the same path as a non-1 result, but shows the callback's errMsg
             * instead.
             */
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
                    setError(errMsg)
                }
            }
        }.execute()


    }

    /**
     * 取得待賣貨待辦事項商品數量
     */
    private fun getMyOrderCount() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.getMyOrderCount(this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // This branch is the only place in the file that makes the scroll view visible
                    // again. After a member failure, the content stays hidden until a later count
                    // request succeeds.
                    if (result.getInt("result") == 1) {
                        val entity = EntityOrderCount(result)
                        setOrderCount(entity)
                        hideError()
                        requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE
                    } else {
                        // A non-1 count result only shows a toast. The member info already drawn
                        // stays, and the error view and scroll view keep their current state.
                        Toast.makeText(activity,result.getString("message"),
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    // The toast shows the generic system-error string, not errMsg.
                    Toast.makeText(activity,getString(R.string.common_system_err),
                        Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                super.onFinish()
                // The overlay is hidden here as well, so it is cleared after the count request
                // ends whether that request succeeded or not.
                if (isAdded) {
                    requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }
        }.execute()
    }

    /**
     * 取得會員資訊成功後,顯示相關資訊至畫面上
     */
    private fun setMemberInfo(entity: EntityGetMember) {
        //會員名稱
        requireView().findViewById<TextView>(R.id.tvTopMemName).text = EntityGetMember.MemberData.member_name
        //餘額置頂版
        requireView().findViewById<TextView>(R.id.tvTopBalance).text = String.format(getString(R.string.mem_balance_format), entity.member_accountbalance)

        //會員名稱
        requireView().findViewById<TextView>(R.id.tvMemName).text = EntityGetMember.MemberData.member_name
        //餘額
        requireView().findViewById<TextView>(R.id.tvMemBalance).text = String.format(getString(R.string.mem_balance_format), entity.member_accountbalance)
        //獎勵餘額
        requireView().findViewById<TextView>(R.id.tvMemReward).text = String.format(getString(R.string.mem_reward_format), entity.member_rewardbalance)

        //驗證手機
        if (EntityGetMember.MemberData.member_mphoneisauth) {
            // Verified state: label text and colour change, and taps are disabled.
            requireView().findViewById<TextView>(R.id.tvVerifyStatus).text = getString(R.string.mem_verified)
            //已驗證的樣式
            requireView().findViewById<TextView>(R.id.tvVerifyStatus).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fff7c6))
            // Clearing the listener matters because setMemberInfo runs again on every resume. A
            // listener set earlier while the phone was unverified would otherwise keep opening the
            // verify screen.
            requireView().findViewById<TextView>(R.id.tvVerifyStatus).setOnClickListener(null)
        } else {
            requireView().findViewById<TextView>(R.id.tvVerifyStatus).text = getString(R.string.mem_not_verify)
            //未驗證的樣式
            requireView().findViewById<TextView>(R.id.tvVerifyStatus).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_cc0000))
            // Unverified state: tapping the label opens the verification screen.
            requireView().findViewById<TextView>(R.id.tvVerifyStatus).setOnClickListener {
                ToolsUtil.ChangeActivity(requireContext(), ActivityAccVerify::class.java, null)
            }
        }


        //一般標餘額
        requireView().findViewById<TextView>(R.id.tvNormalBalance).text = ToolsUtil.formattedPrice(EntityGetMember.MemberData.member_level)
        //一般標投標可用份數
        requireView().findViewById<TextView>(R.id.tvNormalBidCount).text = String.format(getString(R.string.mem_deposit_bid_count_format), EntityGetMember.MemberData.member_bidnum)

        //一般標投標可用限額
        requireView().findViewById<TextView>(R.id.tvNormalBidLimit).text = String.format(getString(R.string.mem_deposit_bid_limit_format), ToolsUtil.formattedPrice(EntityGetMember.MemberData.member_maxbidprice))

        //儲值一般標
        requireView().findViewById<LinearLayout>(R.id.llNormalDeposit).setOnClickListener {
            // KEY_IS_NORMAL true selects the normal-bid upgrade; the special block passes false to
            // the same activity.
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_NORMAL", true)
            ToolsUtil.ChangeActivity(requireContext(), ActivityAccUpgrade::class.java, bundle)
        }

        // member_specialseller is compared as the string "0". Only that exact value hides the
        // special block; any other string, including an empty one, shows the block and is passed
        // to formattedPrice as the special balance.
        if (EntityGetMember.MemberData.member_specialseller == "0") {
            requireView().findViewById<LinearLayout>(R.id.llSpecialDeposit).visibility = View.GONE
        } else {
            //特殊標餘額
            requireView().findViewById<TextView>(R.id.tvSpecialBalance).text = ToolsUtil.formattedPrice(EntityGetMember.MemberData.member_specialseller)

            //特殊標投標可用份數
            requireView().findViewById<TextView>(R.id.tvSpecialBidingCount).text = String.format(getString(R.string.mem_deposit_bid_count_format), EntityGetMember.MemberData.orderinfo_specialcount)

            //特殊標投標可用限額
            requireView().findViewById<TextView>(R.id.tvSpecialBidingLimit).text = String.format(getString(R.string.mem_deposit_bid_limit_format), ToolsUtil.formattedPrice(EntityGetMember.MemberData.orderinfo_speciallimit))

            // Visibility is set back explicitly because an earlier resume may have hidden this
            // block.
            requireView().findViewById<LinearLayout>(R.id.llSpecialDeposit).visibility = View.VISIBLE

            //儲值特殊標
            requireView().findViewById<LinearLayout>(R.id.llSpecialDeposit).setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("KEY_IS_NORMAL", false)
                ToolsUtil.ChangeActivity(requireContext(), ActivityAccUpgrade::class.java, bundle)
            }
        }

        // Both avatar views, large and small, open the picture upload screen.
        requireView().findViewById<SimpleDraweeView>(R.id.sdvMemPic).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityUploadPic::class.java, null)
        }

        requireView().findViewById<SimpleDraweeView>(R.id.sdvSmallMemPic).setOnClickListener {
            ToolsUtil.ChangeActivity(requireContext(), ActivityUploadPic::class.java, null)
        }

        //顯示會員頭像
        if (EntityGetMember.MemberData.avatar_url != "") {
            // A random number is appended as a t query parameter, giving each load a distinct URI
            // such as "<avatar_url>?t=0.4213". Fresco's URI-keyed caches then do not return an
            // earlier copy of the picture. The same randomStr is used for all three loads below.
            val randomStr = Math.random()
            Log.e("avatar_url", EntityGetMember.MemberData.avatar_url + "?t=" + randomStr)
            // The controller set at 370 replaces the one this call creates for sdvMemPic, so only
            // that later request has the failure fallback. The small avatar is loaded through
            // ViewUtil.showThumb without a listener.
            requireView().findViewById<SimpleDraweeView>(R.id.sdvMemPic).setImageURI(EntityGetMember.MemberData.avatar_url + "?t=" + randomStr)
            ViewUtil.showThumb(requireView().findViewById<SimpleDraweeView>(R.id.sdvSmallMemPic), EntityGetMember.MemberData.avatar_url + "?t=" + randomStr)

            val controllerListener = object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {

                }

                // A failed large-avatar load resets both avatar views to the default drawable,
                // including the small one that loaded separately.
                override fun onFailure(id: String?, throwable: Throwable?) {
                    setDefaultImage()
                }
            }
            val controller =
                Fresco.newDraweeControllerBuilder().setUri(Uri.parse(EntityGetMember.MemberData.avatar_url + "?t=" + randomStr)).setControllerListener(controllerListener).build()
            requireView().findViewById<SimpleDraweeView>(R.id.sdvMemPic).controller = controller
        } else {
            setDefaultImage()
        }
        // The login area is shown only after all member fields above are filled, so the
        // not-logged-in block stays visible until then.
        requireView().findViewById<RelativeLayout>(R.id.rlNotLogin).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlLoginArea).visibility = View.VISIBLE
    }

    /**
     * 取圖發生錯誤時，顯示預設圖檔
     */
    private fun setDefaultImage() {
        // Builds a res-scheme URI whose path is the numeric resource id of the avatar_seller
        // drawable. The context is passed with the URI to setImageURI for both views.
        val uri = Uri.Builder()
            .scheme("res")
            .path(R.drawable.avator_seller.toString())
            .build()
        requireView().findViewById<SimpleDraweeView>(R.id.sdvMemPic).setImageURI(uri, requireContext())
        requireView().findViewById<SimpleDraweeView>(R.id.sdvSmallMemPic).setImageURI(uri, requireContext())
    }

    /**
     * 顯示待辦事項商品數量
     */
    private fun setOrderCount(entity: EntityOrderCount) {
        // Each counter is copied as text straight from the entity, with no parsing.
        val receivecnt = entity.receivecnt
        setCountView(receivecnt, requireView().findViewById(R.id.tvCountReceived))

        val informcnt = entity.informcnt
        setCountView(informcnt, requireView().findViewById(R.id.tvCountInformShip))

        val secpaycnt = entity.secpaycnt
        setCountView(secpaycnt, requireView().findViewById(R.id.tvCountSecPayment))

        val readycnt = entity.readycnt
        setCountView(readycnt, requireView().findViewById(R.id.tvCountReadyDelivery))

        val shipcnt = entity.shipcnt
        setCountView(shipcnt, requireView().findViewById(R.id.tvCountOverseaShipped))

        val finichcnt = entity.finichcnt
        setCountView(finichcnt, requireView().findViewById(R.id.tvCountBiddingDone))
    }

    /**
     * A count of exactly "0" is drawn grey; any other string, for example "3", "00" or an empty
     * one, is drawn black.
     */
    private fun setCountView(value: String, textView: TextView) {
        textView.text = value
        if (value == "0") {
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_b1b1b1))
        } else {
            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
        }
    }

    /**
     * 至狀態頁面
     *
     * @param Status 訂單狀態 參考 [ActivityDeliverManagement]
     */
    private fun toDeliverManagement(Status: Int) {
        // The delivery screen reads the status from KEY_ORDER_STATUS. Callers here pass only 0 to
        // 5, one per status row.
        val bundle = Bundle()
        bundle.putInt("KEY_ORDER_STATUS", Status)
        ToolsUtil.ChangeActivity(requireContext(), ActivityDeliverManagement::class.java, bundle)
    }

    /**
     * A retry reruns the whole chain from the member request, which shows the loading overlay
     * again in onStart.
     */
    override fun retryClick() {
        getMember()
    }

    /**
     * The host activity must implement this interface, or onAttach throws; this fragment calls
     * only toLogin.
     */
    interface OnFragmentInteractionListener {
        //跳到登入頁
        fun toLogin()

        //跳到首頁
        fun toHomeFragment()
    }

    companion object {
        /**
         * Creates the fragment with no arguments Bundle; all of its state comes from the shared
         * entities and from network calls.
         */
        fun newInstance(): FragmentMember {
            return FragmentMember()
        }
    }

}
