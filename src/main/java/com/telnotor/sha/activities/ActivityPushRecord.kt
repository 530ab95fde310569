/*
 * Shows a list of push-notification log entries fetched from the server, with pull-to-refresh, a
 * delayed loading overlay, an empty-data panel and an error panel with a retry button. onCreate
 * sets up the toolbar, the swipe layout and a RecyclerView bound to mList, then calls getPushLog.
 * getPushLog builds a ServerCallback: on a result of 1 it parses the response into mEntityPushLog
 * and calls setView, and otherwise it routes the message to setError. onFinish then hides the
 * loading overlay and stops the refresh spinner. mList is shared with the adapter, and mIsCallAPI
 * tells the delayed loader whether a request is still running.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.adapters.PushLogRecyclerViewAdapter
import com.telnotor.sha.entities.EntityPushLog
import com.telnotor.sha.utils.ApiUtil

import org.json.JSONObject

@Suppress("DEPRECATION")
class ActivityPushRecord : BaseActivity() {
    /**
     * The same instance is handed to the adapter in onCreate, so setView refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private val mList: ArrayList<EntityPushLog.ListItem> = ArrayList()
    private lateinit var mPushLogRecyclerViewAdapter: PushLogRecyclerViewAdapter
    /**
     * Set true in onStart and false in onFinish, so the delayed loading runnable only shows the
     * overlay while a request is still pending.
     */
    var mIsCallAPI: Boolean = false
    /**
     * Assigned only in onSuccess when the result is 1; setView reads it, so calling setView
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mEntityPushLog: EntityPushLog

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_record)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)


        title = ""
        // On API 21 and above, the status bar stops being translucent and the window draws the
        // system bar backgrounds itself.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(this@ActivityPushRecord.findViewById<View>(R.id.toolbar) as Toolbar?)
        val vTitle = this@ActivityPushRecord.findViewById<View>(R.id.toolbar_title) as TextView
        vTitle.text = this@ActivityPushRecord.getString(R.string.push_log)


        if (this@ActivityPushRecord.supportActionBar != null) {
            this@ActivityPushRecord.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            this@ActivityPushRecord.supportActionBar!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@ActivityPushRecord,
                    R.drawable.color_action_bar
                )
            )
        }

        //百度统计
        com.telnotor.sha.baidu.BaiduUtil.recordPageStart(this@ActivityPushRecord, "推播紀錄")


        this@ActivityPushRecord.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        // A pull re-runs the whole request; the spinner is cleared again in onFinish and in
        // setView.
        this@ActivityPushRecord.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            this@ActivityPushRecord.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
            getPushLog()
        }


        val layoutManagerTopSales = LinearLayoutManager(this@ActivityPushRecord, LinearLayoutManager.VERTICAL, false)
        this@ActivityPushRecord.findViewById<RecyclerView>(R.id.rvPushLogList).layoutManager = layoutManagerTopSales
        this@ActivityPushRecord.findViewById<RecyclerView>(R.id.rvPushLogList).setHasFixedSize(true)

        mPushLogRecyclerViewAdapter = PushLogRecyclerViewAdapter(this@ActivityPushRecord, mList)
        this@ActivityPushRecord.findViewById<RecyclerView>(R.id.rvPushLogList).adapter = mPushLogRecyclerViewAdapter


        getPushLog()

    }

    /**
     * The toolbar's up arrow acts like the back key and reports the item as handled; all other
     * items fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this@ActivityPushRecord.onBackPressed()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }


    /**
     * The exit animation pairs with the enter animation set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)

        //百度统计
        com.telnotor.sha.baidu.BaiduUtil.recordPageEnd(this@ActivityPushRecord, "推播紀錄")
    }

    /**
     * Shows the swipe area, hides any earlier error panel, then picks the empty or the data layout
     * from mEntityPushLog.
     */
    internal fun setView() {
        this@ActivityPushRecord.findViewById<RelativeLayout>(R.id.rlErrorRoot).visibility = View.GONE
        this@ActivityPushRecord.findViewById<SwipeRefreshLayout>(R.id.swipe).visibility = View.VISIBLE


        // In the empty branch mList is not cleared, so rows from an earlier load stay in the
        // adapter while llDataArea is hidden.
        if (mEntityPushLog.itemList.size <= 0) { //無資料
            this@ActivityPushRecord.findViewById<LinearLayout>(R.id.llDataArea).visibility = View.GONE
            this@ActivityPushRecord.findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.push_log_empty)
            this@ActivityPushRecord.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE

        } else {
            // Clearing and then adding keeps the adapter's list instance, and notifyDataSetChanged
            // redraws every row.
            mList.clear()
            mList.addAll(mEntityPushLog.itemList)
            mPushLogRecyclerViewAdapter.notifyDataSetChanged()
            // After a refresh the list jumps back to its first entry.
            this@ActivityPushRecord.findViewById<RecyclerView>(R.id.rvPushLogList).scrollToPosition(0)

            this@ActivityPushRecord.findViewById<LinearLayout>(R.id.llDataArea).visibility = View.VISIBLE
            this@ActivityPushRecord.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE

        }


        this@ActivityPushRecord.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
    }

    private fun getPushLog() {
        val callback1 = object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                // Passes the strings "1" and "50000" and this callback object itself to
                // ApiUtil.getPushNotificationLog.
                ApiUtil.getPushNotificationLog("1", "50000", this)
            }

            override fun onStart() {
                this@ActivityPushRecord.mIsCallAPI = true

                //延遲顯示loading畫面
                this@ActivityPushRecord.findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed({
                    // Runs 600 ms after onStart. If onFinish has already set mIsCallAPI to false,
                    // the overlay never appears, so a fast reply shows no loading flash.
                    if (!this@ActivityPushRecord.isFinishing) {
                        if (mIsCallAPI) this@ActivityPushRecord.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility =
                                View.VISIBLE
                    }
                }, 600)
            }

            override fun onSuccess(result: JSONObject) {
                // Once the activity is finishing, a late reply must not touch its views.
                if (this@ActivityPushRecord.isFinishing) return

                // Only a result of 1 counts as success; getInt throws JSONException if the key is
                // missing.
                if (result.getInt("result") == 1) {
                    // The title is set back here because an earlier failure replaced it with
                    // error_title.
                    val vTitle = this@ActivityPushRecord.findViewById<View>(R.id.toolbar_title) as TextView
                    vTitle.text = this@ActivityPushRecord.getString(R.string.push_log)

                    mEntityPushLog = EntityPushLog(result)

                    setView()

                } else {
                    this@ActivityPushRecord.findViewById<SwipeRefreshLayout>(R.id.swipe).visibility = View.GONE

                    val vTitle = this@ActivityPushRecord.findViewById<View>(R.id.toolbar_title) as TextView
                    vTitle.text = this@ActivityPushRecord.getString(R.string.error_title)

                    setError(result.getString("message"))
                }
            }

            // Matches the non-1 branch of onSuccess, but shows the message supplied by the
            // transport instead of the server's.
            override fun onFail(errMsg: String) {
                if (this@ActivityPushRecord.isFinishing) return

                this@ActivityPushRecord.findViewById<SwipeRefreshLayout>(R.id.swipe).visibility = View.GONE

                val vTitle = this@ActivityPushRecord.findViewById<View>(R.id.toolbar_title) as TextView
                vTitle.text = this@ActivityPushRecord.getString(R.string.error_title)

                setError(errMsg)
            }

            // Runs after success or failure and clears the busy flag, so a pending delayed
            // runnable leaves the overlay hidden.
            override fun onFinish() {
                if (!this@ActivityPushRecord.isFinishing) {
                    this@ActivityPushRecord.mIsCallAPI = false

                    this@ActivityPushRecord.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE

                    this@ActivityPushRecord.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }
        }

        // The callback's execute is called directly, which starts the request right away.
        callback1.execute()
    }


    /**
     * A later successful load hides this panel again through setView; each call replaces the retry
     * button's listener, so it never stacks.
     */
    fun setError(errorMsg: String) {
        this@ActivityPushRecord.findViewById<RelativeLayout>(R.id.rlErrorRoot).visibility = View.VISIBLE
        this@ActivityPushRecord.findViewById<TextView>(R.id.tvErrorMsg).text = errorMsg
        this@ActivityPushRecord.findViewById<Button>(R.id.btnDoRetry).setOnClickListener {
            getPushLog()
        }

    }

}
