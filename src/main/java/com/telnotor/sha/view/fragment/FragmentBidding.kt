package com.telnotor.sha.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityOrderCount
import com.telnotor.sha.databinding.FragmentBiddingBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ActivityBidLose
import com.telnotor.sha.view.activity.ActivityBidWon
import com.telnotor.sha.view.activity.ActivityBiddingOrder
import com.telnotor.sha.view.activity.ActivityBiddingRecord
import com.telnotor.sha.view.activity.ActivityQuestionList
import com.telnotor.sha.view.activity.LoginActivity
import com.telnotor.sha.view.activity.MyMessageActivity
import com.telnotor.sha.viewmodel.MainViewModel
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class FragmentBidding : Fragment() {

    private lateinit var binding: FragmentBiddingBinding
    private val mainViewModel by activityViewModel<MainViewModel>()
    private val serverApiRepository: ServerApiRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBiddingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Messages need a login; without one the user is sent to the login screen.
        binding.imageViewChat.setOnClickListener { imageViewChat ->
            if (AuthInfo.isLogin()) {
                startActivity(Intent(imageViewChat.context, MyMessageActivity::class.java))
            } else {
                ToolsUtil.ChangeActivity(imageViewChat.context, LoginActivity::class.java, null)
            }
        }

        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The spinner is hidden at once rather than when the requests finish, so a pull
                // gives no sign of an update still loading.
                isRefreshing = false
                mainViewModel.getMyMessage()
                getMyOrderCount()
            }
        }

        binding.tvBiddingWait.setOnClickListener {
            val bundle = Bundle().apply {
                // The three bidding rows open the same screen and differ only by KEY_ORDER_STATUS
                // 0, 1 or 2.
                putInt("KEY_ORDER_STATUS", ActivityBiddingOrder.ORDER_STATUS_BIDDING_WAIT)
            }
            ToolsUtil.ChangeActivity(it.context, ActivityBiddingOrder::class.java, bundle)
        }

        binding.tvBiddingOver.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("KEY_ORDER_STATUS", ActivityBiddingOrder.ORDER_STATUS_BIDDING_OVER)
            }
            ToolsUtil.ChangeActivity(it.context, ActivityBiddingOrder::class.java, bundle)
        }
        binding.tvBiddingHighest.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("KEY_ORDER_STATUS", ActivityBiddingOrder.ORDER_STATUS_BIDDING_HIGHEST)
            }
            ToolsUtil.ChangeActivity(it.context, ActivityBiddingOrder::class.java, bundle)
        }

        binding.tvOrders.setOnClickListener {
            val bundle = Bundle().apply {
                // The won-order rows send the same key, with values 0 to 2, to ActivityBidWon.
                putInt("KEY_ORDER_STATUS", ActivityBidWon.ORDER_STATUS_CREATE_ORDER)
            }
            ToolsUtil.ChangeActivity(it.context, ActivityBidWon::class.java, bundle)
        }
        binding.tvContactSeller.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("KEY_ORDER_STATUS", ActivityBidWon.ORDER_STATUS_CONTACT_SELLER)
            }
            ToolsUtil.ChangeActivity(it.context, ActivityBidWon::class.java, bundle)
        }
        binding.tvSellerDelivered.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("KEY_ORDER_STATUS", ActivityBidWon.ORDER_STATUS_SELLER_DELIVERED)
            }
            ToolsUtil.ChangeActivity(it.context, ActivityBidWon::class.java, bundle)
        }
        binding.rlBidLose.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, ActivityBidLose::class.java, null)
        }
        binding.rlBidRecord.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, ActivityBiddingRecord::class.java, null)
        }
        binding.rlQNA.setOnClickListener {
            ToolsUtil.ChangeActivity(it.context, ActivityQuestionList::class.java, null)
        }

        // Tied to viewLifecycleOwner so the observer is removed with the view and never writes
        // into a binding that has been replaced.
        mainViewModel.myMessageState.observe(viewLifecycleOwner, myMessageStateObserver)
        mainViewModel.getMyMessage()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so counts changed on a screen opened from here show when the user
        // comes back.
        getMyOrderCount()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun getMyOrderCount() {
        serverApiRepository.getMyOrderCount({ object : OnCallServerListener {
            override fun onStart() {}

            override fun onSuccessful(result: JSONObject) {
                // The response can arrive after the fragment has left its activity, when getString
                // and the view are no longer usable, so results that come late are dropped.
                if (isAdded) {
                    val entityOrderCount = EntityOrderCount(result)
                    setOrderCount(entityOrderCount)
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isAdded)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            override fun onError(message: String) {
                if (isAdded)
                    Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }

            override fun onFinish() {}
        } })
    }

    /**
     * Needs the view to exist, since it writes straight into binding.
     */
    internal fun setOrderCount(entity: EntityOrderCount) {
        binding.tvBidLose.text = String.format(
            getString(R.string.bidding_bidding_lose),
            entity.losecnt
        )
        setCountView(entity.waitbidcnt, binding.tvCountWait)
        setCountView(entity.lowbidcnt, binding.tvCountOver)
        setCountView(entity.highbidcnt, binding.tvCountHighest)
        setCountView(entity.won_not_fill, binding.tvCountOrders)
        // Contact-seller shows the sum of two counts, e.g. "3" and "2" give "5". toInt throws on
        // any value that is not a whole number.
        val countContactSeller =
            (entity.won_fillcnt.toInt() + entity.overseasPaid.toInt()).toString()
        setCountView(countContactSeller, binding.tvCountContactSeller)
        setCountView(entity.seller_sendcnt, binding.tvCountSellerDelivered)
    }

    private fun setCountView(value: String, textView: TextView) {
        textView.text = value
        // Only the exact string "0" is greyed out; any other text, such as "00" or "", is shown in
        // black.
        if (value == "0") {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_b1b1b1))
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.context, android.R.color.black))
        }
    }

    /**
     * Created with the fragment and reused for every view; it only runs while a view is observing,
     * so binding is set by then.
     */
    private val myMessageStateObserver = Observer<MainViewModel.MyMessageState> {
        binding.imageViewChatRed.visibility = if (it.isAllRead) View.GONE else View.VISIBLE
    }

    companion object {

        fun newInstance(): FragmentBidding = FragmentBidding()
    }
}
