/*
 * Shows the user's bid records for a date range that runs from one year ago to today, fetched from
 * the server and listed in a RecyclerView. onCreate sets up the toolbar, the pull-to-refresh, and
 * an adapter built over mList, then starts the first request through getMyAuctionPrice. The
 * callback's onStart arms a delayed loading view, and onSuccess builds mEntityBidingRecord and
 * calls setViews, which refills mList and notifies the adapter. onFail calls setError, which shows
 * the error view with a retry button, and onFinish clears the shared mIsCallAPI flag and the
 * spinners.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.BiddingRecordRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityBidingRecord
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil
import kotlinx.android.synthetic.main.activity_bidding_record.*
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ActivityBiddingRecord : BaseActivity() {

    /**
     * Assigned only in onSuccess when result is 1; setViews reads it, so setViews must not run
     * before a successful reply.
     */
    private lateinit var mEntityBidingRecord:EntityBidingRecord
    /**
     * True while a request is pending; the delayed check in onStart reads it, so a reply arriving
     * within 600 ms never flashes the loading view.
     */
    var mIsCallAPI = false
    private var mList = ArrayList<EntityBidingRecord.ListItem>()

    /**
     * Both stay empty until onCreate fills them, and every refresh and retry reuses the same
     * window.
     */
    private var sDate = "" //搜尋日期
    private var eDate = "" //搜尋日期

    private lateinit var mBiddingRecordRecyclerViewAdapter:BiddingRecordRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bidding_record)
        overridePendingTransition(R.anim.enter_from_right,R.anim.stay)
        title = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        BaiduUtil.recordPageStart(this, "我的投標：出價紀錄")

        val draweeView = this.findViewById<SimpleDraweeView>(R.id.drawee)
        ViewUtil.setPageLoading(draweeView)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.toolbar_title)
        title.text = getString(R.string.bidding_bidding_record)
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // eDate becomes today in yyyy-MM-dd and sDate the same calendar day one year earlier, so
        // the query covers a one-year window ending today.
        if (sDate == "" && eDate == "") {
            val cal = Calendar.getInstance()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            eDate = simpleDateFormat.format(cal.time) //本日

            cal.add(Calendar.YEAR, -1)
            sDate = simpleDateFormat.format(cal.time) //一年前
        }

        swipe.setColorSchemeResources(R.color.colorPrimary)
        // The refresh reissues the same date range; onFinish turns the spinner off again.
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true
            getMyAuctionPrice(sDate,eDate)
        }

        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvList.layoutManager = mLayoutManager
        rvList.setHasFixedSize(true)

        // The adapter is built over mList, so setViews refills this same list instead of assigning
        // a new one.
        mBiddingRecordRecyclerViewAdapter = BiddingRecordRecyclerViewAdapter(this,mList)
        rvList.adapter = mBiddingRecordRecyclerViewAdapter

        getMyAuctionPrice(sDate,eDate)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay,R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "我的投標：出價紀錄")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun getMyAuctionPrice(sDate:String,eDate:String) {
        // For each request, onStart sets the flag, onSuccess or onFail reacts to the outcome, and
        // onFinish resets the loading state; every UI callback first checks isFinishing.
        val callback = object :ApiUtil.Companion.ServerCallback(){

            override fun onStart() {
                mIsCallAPI = true
                // Shows the loading view only if the request is still pending after 600 ms and the
                // activity is not closing.
                rlLoadingRoot.postDelayed({
                    if (!isFinishing && mIsCallAPI) {
                        rvList.visibility = View.GONE
                        rlLoadingRoot.visibility = View.VISIBLE
                    }
                }, 600)
            }

            override fun execute() {
                ApiUtil.GetMyAuctionPrice(this,"1",sDate,eDate)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    val re = result.getInt("result")
                    if (re == 1) {
                        mEntityBidingRecord = EntityBidingRecord(this@ActivityBiddingRecord,result)
                        setViews()
                    } else {
                        val message = result.getString("message")
                        Toast.makeText(this@ActivityBiddingRecord,message,Toast.LENGTH_SHORT).show()
                        // A server-side failure restores the list, unless the no-data view is
                        // already showing, so an earlier empty state is kept.
                        if (rlNoDataRoot.visibility != View.VISIBLE) {
                            rvList.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    // Clearing the flag here makes any still-pending delayed check in onStart do
                    // nothing.
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }

        }
        callback.execute()
    }

    fun setViews() {

        mIsCallAPI = false
        title = ""
        toolbar_title.text = getString(R.string.bidding_bidding_record)
        tvErrorMsg.text = ""
        hideError()

        // The list is cleared and then filled again in place, so that the adapter, which was given
        // this list, sees the new items after notifyDataSetChanged.
        mList.clear()
        mList.addAll(mEntityBidingRecord.list)


        // An empty result hides the RecyclerView and shows the no-data message instead.
        if(mList.size <= 0){
            tvNoDataMsg.text = getString(R.string.bidding_no_data)

            rvList.visibility = View.GONE
            rlNoDataRoot.visibility = View.VISIBLE
        }else{
            rvList.visibility = View.VISIBLE
            rlNoDataRoot.visibility = View.GONE
        }

        mBiddingRecordRecyclerViewAdapter.notifyDataSetChanged()

    }

    /**
     * setError leaves the list and loading views as they are, and setViews later clears the error
     * text.
     */
    fun setError(errorMsg:String) {
        rlErrorRoot.visibility = View.VISIBLE
        title = ""
        toolbar_title.text = getString(R.string.error_title)
        tvErrorMsg.text = errorMsg
        // Each call replaces the previous listener, so repeated failures still leave one retry
        // action, which refetches the stored date range.
        btnDoRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getMyAuctionPrice(sDate,eDate)
            }

        })
    }

}
