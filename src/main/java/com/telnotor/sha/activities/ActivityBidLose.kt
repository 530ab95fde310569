/*
 * Shows a refreshable list of the user's auction entries that are loaded from the server and
 * filtered, with separate loading, empty and error states. onCreate sets up the toolbar, the
 * swipe-to-refresh handler and the RecyclerView, then calls getMyAuctionDetail. Its callback
 * parses a successful response into mEntityMyAuctionDetail and hands it to setViews, shows the
 * server message otherwise, and passes failures to setError. The swipe gesture and the error
 * screen's retry button both go back through getMyAuctionDetail, and mIsCallAPI tells the delayed
 * loading overlay whether a request is still running.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.BiddingLoseRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityMyAuctionDetail
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class ActivityBidLose : BaseActivity() {
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced, or the adapter would keep showing stale rows.
     */
    private val mList = ArrayList<EntityMyAuctionDetail.ListItem>()
    private lateinit var mBiddingLoseRecyclerViewAdapter : BiddingLoseRecyclerViewAdapter
    /**
     * Assigned only after a successful response; reading it earlier, including calling setViews
     * first, throws UninitializedPropertyAccessException.
     */
    lateinit var mEntityMyAuctionDetail : EntityMyAuctionDetail
    /** API呼び出しステータス保持Flg */
    var mIsCallAPI : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_lose)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        ViewUtil.setPageLoading(findViewById<SimpleDraweeView>(R.id.drawee))
        // BAIDU STATISTICS
        BaiduUtil.recordPageStart(this, "我的投標：未得標")

        title = ""
        // On Lollipop and above, dropping the translucent flag and enabling system bar background
        // drawing lets the window paint its own status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        // ActionBarタイトルセット
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.bidding_record_type_13)
        // ActionBar
        if (supportActionBar != null) {
            // Show the Up button in the action bar.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        // Pulling down re-runs the same request, and onFinish later stops the spinner whether the
        // call succeeded or failed.
        findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
            getMyAuctionDetail()
        }
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        // The adapter receives mList itself, which is why setViews only mutates it and then
        // notifies.
        mBiddingLoseRecyclerViewAdapter = BiddingLoseRecyclerViewAdapter(this, mList)
        findViewById<RecyclerView>(R.id.rvList).adapter = mBiddingLoseRecyclerViewAdapter

        getMyAuctionDetail()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // This ID represents the Home or Up button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        // The exit animation is set after super.finish so that it replaces the default transition
        // for this close.
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        // BAIDU STATISTICS
        BaiduUtil.recordPageEnd(this, "我的投標：未得標")
    }

    private fun getMyAuctionDetail() {
        // The callback object is passed to ApiUtil in execute, so ApiUtil reaches the onStart,
        // onSuccess, onFail and onFinish hooks through it.
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                // クルクル処理開始
                mIsCallAPI = true
                // The overlay only appears if the call is still running 600 ms later. For example,
                // a response in 300 ms sets mIsCallAPI back to false, so no overlay flashes on
                // screen.
                findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed({
                    if (!isFinishing && mIsCallAPI) findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                }, 600L)
            }

            override fun execute() {
                // APIコール
                ApiUtil.getMyAuctionDetail("4", "endtime_DESC", this)
            }

            override fun onSuccess(result : JSONObject) {
                // Every UI-touching hook checks isFinishing, because a response can arrive after
                // the activity has started closing.
                if (!isFinishing) {
                    // Only a result code of 1 is treated as success. Any other code shows the
                    // server's message as a toast and leaves the current list as it was.
                    if (result.getInt("result") == 1) {
                        mEntityMyAuctionDetail = EntityMyAuctionDetail(result)
                        setViews()
                    } else {
                        Toast.makeText(this@ActivityBidLose, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) setError(errMsg)
            }

            // The overlay and the swipe spinner are reset here on both success and failure.
            override fun onFinish() {
                if (!isFinishing) {
                    // クルクル処理終了
                    mIsCallAPI = false
                    findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }
        callback.execute()
    }

    internal fun setViews() {
        // Clearing the flag here also stops a still-pending delayed overlay from showing once the
        // data is in.
        mIsCallAPI = false
        mList.clear()
        mList.addAll(ToolsUtil.parseBidingItem(mEntityMyAuctionDetail, "71"))
        hideError()
        // 取得件数なし
        if (mList.size <= 0) {
            findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.bidding_no_data)
            findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        }
        mBiddingLoseRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * The error panel changes the toolbar title, and its retry button starts a new request through
     * the same callback flow.
     */
    internal fun setError(errorMsg : String) {
        findViewById<RelativeLayout>(R.id.rlErrorRoot).visibility = View.VISIBLE
        title = ""
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.error_title)
        findViewById<TextView>(R.id.tvErrorMsg).text = errorMsg
        findViewById<Button>(R.id.btnDoRetry).setOnClickListener {
            // リトライ
            getMyAuctionDetail()
        }
    }
}
