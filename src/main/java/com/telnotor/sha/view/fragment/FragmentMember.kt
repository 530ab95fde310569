/*
 * Builds the member center screen. Once the view exists, it wires click handlers that open other
 * activities and subscribes to the loading, error, login, member and order-count LiveData of
 * MemberCenterViewModel. Member data fills the logged-in area, the deposit tiers and the avatar
 * through updateMemberInfo, and order counts go to six counters through setOrderCount. A
 * logged-out signal swaps in the not-logged-in panel instead. The binding is set in onCreateView,
 * and the observers and click handlers read it, so they assume a live view.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.EntityOrderCount
import com.telnotor.sha.databinding.FragmentMemberBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.AboutUsActivity
import com.telnotor.sha.view.activity.ActivityAccSetting
import com.telnotor.sha.view.activity.ActivityAccUpgrade
import com.telnotor.sha.view.activity.ActivityAccVerify
import com.telnotor.sha.view.activity.ActivityBalanceRecord
import com.telnotor.sha.view.activity.ActivityDeliverManagement
import com.telnotor.sha.view.activity.ActivityUploadPic
import com.telnotor.sha.view.activity.AnnounceActivity
import com.telnotor.sha.view.activity.ApplyRefundActivity
import com.telnotor.sha.view.activity.CustomerServiceActivity
import com.telnotor.sha.view.activity.DepositActivity
import com.telnotor.sha.view.activity.ExchangeActivityCodeActivity
import com.telnotor.sha.view.activity.GiftBagActivity
import com.telnotor.sha.view.activity.ViewLogActivity
import com.telnotor.sha.viewmodel.MemberCenterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The host activity must implement OnFragmentInteractionListener. The logged-in area and the
 * not-logged-in panel are shown one at a time: isLoginObserver switches to the logged-out panel
 * and updateMemberInfo switches back.
 */
class FragmentMember : BaseFragment() {

    /**
     * Set in onAttach from the host and cleared in onDetach, so the ?. calls do nothing while the
     * fragment is detached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Koin supplies the view model with this fragment as its owner, so it outlives a view
     * recreation while the observers below are registered again.
     */
    private val memberCenterViewModel: MemberCenterViewModel by viewModel()
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentMemberBinding
    /**
     * Kept in a field so onDestroyView can unregister this same instance.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * True shows the loading overlay; false removes it from the layout.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
    /**
     * Shows the error panel with the message, or with the generic system error string when the
     * value is null. Each new message replaces the retry handler, so only one handler asks the
     * view model to retry.
     */
    private val failedMessageObserver = Observer<String> {
        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)

        binding.viewError.btnDoRetry.setOnClickListener {
            memberCenterViewModel.retry()
        }
    }
    /**
     * Only false acts: it hides the error panel and the logged-in area and shows the not-logged-in
     * panel. True changes nothing here, because the logged-in area appears later when member data
     * reaches updateMemberInfo.
     */
    private val isLoginObserver = Observer<Boolean> {
        if (!it) {
            binding.viewError.rlErrorRoot.visibility = View.GONE
            binding.rlLoginArea.visibility = View.GONE
            binding.rlNotLogin.visibility = View.VISIBLE
        }
    }
    private val entityGetMemberObserver = Observer<EntityGetMember> {
        updateMemberInfo(it)
    }
    private val entityOrderCountObserver = Observer<EntityOrderCount> {
        setOrderCount(it)
    }

    /**
     * Of these two methods, only toLogin is called from this class.
     */
    interface OnFragmentInteractionListener {
        fun toHomeFragment()

        fun toLogin()
    }

    override fun retryClick() {
    }

    companion object {
        fun newInstance(): FragmentMember = FragmentMember()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach, not later when a login link
        // is tapped.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // Shows the compact top bar only while the page is scrolled: at scrollY 0 it is gone, and
        // at any positive offset, such as 40, it is visible.
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            if (binding.scrollView != null) {
                if (binding.scrollView.scrollY == 0) {
                    binding.rlTopBlock.visibility = View.GONE
                } else
                    binding.rlTopBlock.visibility = View.VISIBLE
            }
        }
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        // These handlers only launch screens and need no member data, so they are set once per
        // view, before any data arrives.
        binding.tvDoDeposit.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, DepositActivity::class.java, null)
        }
        binding.textViewGiftBag.setOnClickListener {
            startActivity(Intent(it.context, GiftBagActivity::class.java))
        }
        binding.tvReceived.setOnClickListener {
            // The six status buttons send ActivityDeliverManagement's ORDER_STATUS_ values 0 to 5,
            // in the order they appear here.
            toDeliverManagement(ActivityDeliverManagement.ORDER_STATUS_RECEIVED)
        }
        binding.tvInformShip.setOnClickListener {
            toDeliverManagement(ActivityDeliverManagement.ORDER_STATUS_INFORM_SHIP)
        }
        binding.tvSecPayment.setOnClickListener {
            toDeliverManagement(ActivityDeliverManagement.ORDER_STATUS_SECOND_PAYMENT)
        }
        binding.tvReadyDelivery.setOnClickListener {
            toDeliverManagement(ActivityDeliverManagement.ORDER_STATUS_READY_SHIPPED)
        }
        binding.tvOverseaShipped.setOnClickListener {
            toDeliverManagement(ActivityDeliverManagement.ORDER_STATUS_OVERSEA_DELIVERED)
        }
        binding.tvBiddingDone.setOnClickListener {
            toDeliverManagement(ActivityDeliverManagement.ORDER_STATUS_ORDER_DONE)
        }


        // Each of these rows opens its screen through ToolsUtil.ChangeActivity with null extras.
        binding.rlAccSetting.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, ActivityAccSetting::class.java, null)
        }
        binding.rlViewLog.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, ViewLogActivity::class.java, null)
        }
        binding.rlAnnounce.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, AnnounceActivity::class.java, null)
        }
        binding.rlService.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, CustomerServiceActivity::class.java, null)
        }
        binding.viewBalanceRecord.setOnClickListener {
            startActivity(Intent(context, ActivityBalanceRecord::class.java))
        }
        binding.viewApplyRefund.setOnClickListener {
            startActivity(Intent(context, ApplyRefundActivity::class.java))
        }
        binding.viewExchangeInvitationCode.setOnClickListener {
            startActivity(Intent(context, ExchangeActivityCodeActivity::class.java))
        }

        binding.rlAboutUs.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, AboutUsActivity::class.java, null)
        }
        // The not-logged-in panel repeats the announce, service and about-us rows, and they open
        // the same activities as their logged-in counterparts.
        binding.rlNotLoginAnnounce.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, AnnounceActivity::class.java, null)
        }
        binding.rlNotLoginService.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, CustomerServiceActivity::class.java, null)
        }
        binding.rlNotLoginAboutUs.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, AboutUsActivity::class.java, null)
        }
        // The login image and the login text both hand off to the host through the listener.
        binding.imgLogin.setOnClickListener {
            mListener?.toLogin()
        }
        binding.tvLogin.setOnClickListener {
            mListener?.toLogin()
        }

        // The view model observes the fragment's own lifecycle, while the LiveData observers are
        // bound to the view lifecycle. They are dropped when the view is destroyed and added again
        // on recreation. When the view is recreated, the lifecycle registry ignores a second add
        // of the same view model.
        memberCenterViewModel.run {
            lifecycle.addObserver(this)
            isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            isLogin.observe(viewLifecycleOwner, isLoginObserver)
            entityGetMember.observe(viewLifecycleOwner, entityGetMemberObserver)
            entityOrderCount.observe(viewLifecycleOwner, entityOrderCountObserver)
        }
    }

    override fun onDestroyView() {
        // The view is already off the window here, so its own observer is a new empty one; the
        // listener sits on the window's observer, which the decor view still reaches.
        scrollChangedListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        // Cleared so the field holds no listener between views; onViewCreated builds a new one.
        scrollChangedListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Runs on every member update, so the steps below reset visibility and click handlers that a
     * previous update may have left.
     */
    private fun updateMemberInfo(entityGetMember: EntityGetMember) {
        binding.viewError.rlErrorRoot.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        binding.tvTopMemName.text = entityGetMember.member_name
        // The top bar and the main card use the same format string with member_accountbalance; the
        // top copy is the one seen while scrolled.
        binding.tvTopBalance.text = String.format(getString(R.string.mem_balance_format), entityGetMember.member_accountbalance)
        binding.tvMemName.text = entityGetMember.member_name

        // The deposit entry is visible only when taobaoPermission is true.
        binding.tvDoDeposit.visibility = if (entityGetMember.taobaoPermission) View.VISIBLE else View.GONE
        binding.tvMemBalance.text = String.format(getString(R.string.mem_balance_format), entityGetMember.member_accountbalance)
        binding.tvMemReward.text = String.format(getString(R.string.mem_reward_format), entityGetMember.member_rewardbalance)
        if (entityGetMember.member_mphoneisauth) {
            binding.tvVerifyStatus.text = getString(R.string.mem_verified)
            // Clears a handler that an earlier unverified update may have set, so a verified label
            // cannot be tapped.
            binding.tvVerifyStatus.setOnClickListener(null)
            binding.tvVerifyStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_fff7c6
                )
            )
        } else {
            binding.tvVerifyStatus.text = getString(R.string.mem_not_verify)
            binding.tvVerifyStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_cc0000
                )
            )
            // While unverified, tapping the red label opens ActivityAccVerify.
            binding.tvVerifyStatus.setOnClickListener {
                ToolsUtil.ChangeActivity(requireContext(), ActivityAccVerify::class.java, null)
            }
        }
        // formattedPrice is applied to member_level here and to member_maxbidprice for the limit
        // below.
        binding.tvNormalBalance.text = ToolsUtil.formattedPrice(entityGetMember.member_level)
        binding.tvNormalBidCount.text =
            String.format(getString(R.string.mem_deposit_bid_count_format), entityGetMember.member_bidnum)
        binding.tvNormalBidLimit.text = String.format(
            getString(R.string.mem_deposit_bid_limit_format),
            ToolsUtil.formattedPrice(entityGetMember.member_maxbidprice)
        )
        // Passes KEY_IS_NORMAL true; the special block below passes false under the same key to
        // the same activity.
        binding.llNormalDeposit.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_NORMAL", true)
            ToolsUtil.ChangeActivity(requireContext(), ActivityAccUpgrade::class.java, bundle)
        }

        // Only the exact string "0" hides the special deposit block. Any other value, including an
        // empty one, shows it with the special count and limit and makes it tappable.
        if (entityGetMember.member_specialseller == "0")
            binding.llSpecialDeposit.visibility = View.GONE
        else {
            binding.tvSpecialBalance.text = ToolsUtil.formattedPrice(entityGetMember.member_specialseller)
            binding.tvSpecialBidingCount.text = String.format(
                getString(R.string.mem_deposit_bid_count_format),
                entityGetMember.orderinfo_specialcount
            )
            binding.tvSpecialBidingLimit.text = String.format(
                getString(R.string.mem_deposit_bid_limit_format),
                ToolsUtil.formattedPrice(entityGetMember.orderinfo_speciallimit)
            )
            binding.llSpecialDeposit.visibility = View.VISIBLE
            binding.llSpecialDeposit.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("KEY_IS_NORMAL", false)
                ToolsUtil.ChangeActivity(requireContext(), ActivityAccUpgrade::class.java, bundle)
            }
        }


        // The large avatar and the small avatar both open the upload screen.
        binding.sdvMemPic.setOnClickListener {
            ToolsUtil.ChangeActivity(
                requireContext(),
                ActivityUploadPic::class.java,
                null
            )
        }

        binding.sdvSmallMemPic.setOnClickListener {
            ToolsUtil.ChangeActivity(
                requireContext(),
                ActivityUploadPic::class.java,
                null
            )
        }

        // 設定預設圖片
        val avatarUrl = entityGetMember.avatar_url
        // The random number appended as query t gives the avatar URL a new value on each update,
        // e.g. ?t=0.42, so the image pipeline does not return a cached copy of an older picture.
        val r = Math.random()
        // An empty avatar_url goes straight to the default image.
        if (avatarUrl.isNotEmpty()) {
            val url = "$avatarUrl?t=${r}"
            Timber.d("avatarUrl: $url")
            binding.sdvMemPic.setImageURI(url)
            // The small view gets the same cache-busted URL through ViewUtil.showThumb.
            ViewUtil.showThumb(binding.sdvSmallMemPic, url)

            // Only failure is handled: a load error is logged and both views switch to the default
            // image.
            val controllerListener = object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {

                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    Timber.e(throwable)
                    setDefaultImage()
                }
            }

            // This controller replaces the one set by setImageURI above; it loads the same URL but
            // with the failure listener attached.
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setControllerListener(controllerListener)
                .build()
            binding.sdvMemPic.controller = controller
        } else
            setDefaultImage()


        // The last step shows the logged-in area, the reverse of what isLoginObserver does on
        // false.
        binding.rlNotLogin.visibility = View.GONE
        binding.rlLoginArea.visibility = View.VISIBLE
    }

    private fun setDefaultImage() {
        // The failure callback can arrive after the fragment has been removed, when the binding
        // and context may no longer be usable, so the method returns early.
        if (!isAdded)
            return

        // Builds a local resource URI from a fixed path and sets it on both avatar views.
        val uri = Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
            .path("2131230850")
            .build()
        Timber.d("uri: ${uri}")
        binding.sdvMemPic.setImageURI(uri, context)
        binding.sdvSmallMemPic.setImageURI(uri, context)
    }

    /**
     * Each of the six counters takes its value from the matching EntityOrderCount field, in the
     * same order as the status buttons.
     */
    private fun setOrderCount(entity: EntityOrderCount) {
        setCountView(entity.receivecnt, binding.tvCountReceived)
        setCountView(entity.informcnt, binding.tvCountInformShip)
        setCountView(entity.secpaycnt, binding.tvCountSecPayment)
        setCountView(entity.readycnt, binding.tvCountReadyDelivery)
        setCountView(entity.shipcnt, binding.tvCountOverseaShipped)
        setCountView(entity.finichcnt, binding.tvCountBiddingDone)
    }

    /**
     * A value of "0" shows grey; any other value, null included, shows black, and null leaves the
     * counter text empty.
     */
    private fun setCountView(value: String?, textView: TextView) {
        textView.text = value

        if (value == "0")
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_b1b1b1))
        else
            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
    }

    /**
     * Puts the status under KEY_ORDER_STATUS and opens ActivityDeliverManagement; the six status
     * buttons are its only callers.
     */
    private fun toDeliverManagement(value: Int) {
        val bundle = Bundle()
        bundle.putInt("KEY_ORDER_STATUS", value)
        ToolsUtil.ChangeActivity(requireContext(), ActivityDeliverManagement::class.java, bundle)
    }
}
