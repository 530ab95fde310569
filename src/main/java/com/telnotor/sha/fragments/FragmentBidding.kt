/*
 * Shows the bidder's dashboard, where counts of bids in each state are fetched from the server on
 * every resume and on pull-to-refresh, and tapping a label opens the matching list screen.
 * onViewCreated wires the swipe layout and the click handlers. getMyOrderCount builds a
 * ServerCallback whose execute passes the callback to ApiUtil.getMyOrderCount. On success it
 * parses the JSON into EntityOrderCount and hands it to setOrderCount, which fills each count view
 * through setCountView. Each callback checks isAdded first, because the reply can come after the
 * fragment is gone, and onFinish clears the refresh spinner.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityBidLose
import com.telnotor.sha.activities.ActivityBidWon
import com.telnotor.sha.activities.ActivityBiddingOrder
import com.telnotor.sha.activities.ActivityBiddingRecord
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityOrderCount
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil

import org.json.JSONObject

class FragmentBidding : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach; nothing else in this class reads it.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置允许有OptionsMenu
        setHasOptionsMenu(true)

        // Paired with recordPageEnd in onDestroy using the same label, so both calls must keep the
        // same string to match up.
        BaiduUtil.recordPageStart(requireContext(), "我的投標")
    }

    override fun onDestroy() {
        super.onDestroy()

        BaiduUtil.recordPageEnd(requireContext(), "我的投標")
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // This callback only runs because onCreate called setHasOptionsMenu(true); the !! throws
        // if the inflater is null.
        inflater!!.inflate(R.menu.menu_empty, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_bidding, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Fails at attach time if the host does not implement the interface; a null context throws
        // at the !! instead of this message.
        if (context is OnFragmentInteractionListener) {
            mListener = context;
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // this.view is only non-null after onCreateView has returned a view, which is true here;
        // it is the same view as the parameter.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getMyOrderCount()
            }
        })

        // The three bidding labels send statuses 0, 1 and 2 to ActivityBiddingOrder, and the next
        // three send the same codes to ActivityBidWon, so a code's meaning depends on the target
        // activity.
        this.view!!.findViewById<TextView>(R.id.tvBiddingWait).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putInt("KEY_ORDER_STATUS", 0)
                ToolsUtil.ChangeActivity(requireContext(), ActivityBiddingOrder::class.java, bundle)
            }
        })
        this.view!!.findViewById<TextView>(R.id.tvBiddingOver).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putInt("KEY_ORDER_STATUS", 1)
                ToolsUtil.ChangeActivity(requireContext(), ActivityBiddingOrder::class.java, bundle)
            }
        })
        this.view!!.findViewById<TextView>(R.id.tvBiddingHighest).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putInt("KEY_ORDER_STATUS", 2)
                ToolsUtil.ChangeActivity(requireContext(), ActivityBiddingOrder::class.java, bundle)
            }
        })
        this.view!!.findViewById<TextView>(R.id.tvOrders).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putInt("KEY_ORDER_STATUS", 0)
                ToolsUtil.ChangeActivity(requireContext(), ActivityBidWon::class.java, bundle)
            }
        })
        this.view!!.findViewById<TextView>(R.id.tvContactSeller).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putInt("KEY_ORDER_STATUS", 1)
                ToolsUtil.ChangeActivity(requireContext(), ActivityBidWon::class.java, bundle)
            }
        })
        this.view!!.findViewById<TextView>(R.id.tvSellerDelivered).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putInt("KEY_ORDER_STATUS", 2)
                ToolsUtil.ChangeActivity(requireContext(), ActivityBidWon::class.java, bundle)
            }
        })
        // These two screens get a null bundle, so they receive no status key.
        this.view!!.findViewById<RelativeLayout>(R.id.rlBidLose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ToolsUtil.ChangeActivity(requireContext(), ActivityBidLose::class.java, null)
            }
        })
        this.view!!.findViewById<RelativeLayout>(R.id.rlBidRecord).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ToolsUtil.ChangeActivity(requireContext(), ActivityBiddingRecord::class.java, null)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the counts update after the user comes back from any of
        // the screens opened above.
        getMyOrderCount()
    }

    private fun getMyOrderCount() {
        // One object both starts the request through execute and receives the outcome through
        // onSuccess, onFail and onFinish.
        val callback = object : ApiUtil.Companion.ServerCallback {
            override fun execute() {
                // 獲取我的出價統計
                ApiUtil.getMyOrderCount(this)
            }

            override fun onSuccess(result: JSONObject) {
                // activity, getString and requireContext need an attached fragment, so a late
                // reply after removal is dropped.
                if (isAdded) {
                    // A result of 1 means success; any other value shows the server's message.
                    // getInt throws if the "result" key is missing.
                    if (result.getInt("result") == 1) {
                        val entity = EntityOrderCount(result)
                        // The fragment can still be added while its view is destroyed, and
                        // setOrderCount dereferences view with !!, so the view is checked here.
                        if (view != null) setOrderCount(entity)
                    } else
                        Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    // The safe calls skip the reset when the view or swipe layout is gone.
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
                }
            }
        }
        callback.execute()
    }

    /**
     * Requires a non-null view; the only caller checks for this.
     */
    private fun setOrderCount(entity: EntityOrderCount) {
        val tvBidLose = view!!.findViewById<TextView>(R.id.tvBidLose)

        // The lose count is formatted into a string resource, and unlike the other counts it is
        // not greyed out when it is zero.
        tvBidLose.text = String.format(getString(R.string.bidding_bidding_lose), entity.losecnt)

        // 等待開標
        val waitCount = entity.waitbidcnt
        setCountView(waitCount, view!!.findViewById(R.id.tvCountWait))

        // 出局
        val overCount = entity.lowbidcnt
        setCountView(overCount, view!!.findViewById(R.id.tvCountOver))

        // 最高
        val highestCount = entity.highbidcnt
        setCountView(highestCount, view!!.findViewById(R.id.tvCountHighest))

        val orderCount = entity.won_not_fill
        setCountView(orderCount, view!!.findViewById(R.id.tvCountOrders))

        // 聯絡賣家
        val contrateCount = entity.won_fillcnt
        setCountView(contrateCount, view!!.findViewById(R.id.tvCountContactSeller))

        // 賣家已發貨
        val deliveredCount = entity.seller_sendcnt
        setCountView(deliveredCount, view!!.findViewById(R.id.tvCountSellerDelivered))
    }

    /**
     * The text is shown exactly as given. "0" turns grey and anything else turns black, so "3" is
     * black, and null shows empty text in black, because a null equals("0") is false.
     */
    private fun setCountView(count: String?, textView: TextView) {
        textView.text = count
        if (count.equals("0")) {
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_b1b1b1))
        } else {
            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
        }
    }

    /**
     * Has no members, so it is only a type check on the host activity.
     */
    interface OnFragmentInteractionListener

    companion object {
        /**
         * Takes no arguments and sets no bundle, so the fragment keeps no state between instances.
         */
        fun newInstance(): FragmentBidding {
            return FragmentBidding()
        }
    }
}
