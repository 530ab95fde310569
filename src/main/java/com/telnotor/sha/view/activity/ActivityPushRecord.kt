/*
 * Shows the push-notification log in a pull-to-refresh list, fetched from the server when the
 * screen opens, on refresh and on retry. Each fetch runs through an OnCallServerListener. onStart
 * shows the loading overlay. onSuccess either parses the result into EntityPushLog and fills the
 * list through setView, or switches to the error panel. onFinish clears the loading and refresh
 * indicators. The server items are copied into mList, the one list the adapter was built with.
 * Page analytics start in onCreate and end in finish.
 */
package com.telnotor.sha.view.activity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.remote.entity.EntityPushLog
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.view.adapter.PushLogRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_push_record.*
import org.json.JSONObject
import timber.log.Timber

/**
 * 推播記錄
 */
class ActivityPushRecord : BaseActivity() {

    /**
     * Set true when a request starts and false in onFinish while the activity is still alive.
     */
    private var mIsCallAPI: Boolean = false

    private lateinit var mPushLogRecyclerViewAdapter: PushLogRecyclerViewAdapter

    /**
     * Assigned only in onSuccess before setView, so setView must not run before a successful
     * response.
     */
    private lateinit var mEntityPushLog: EntityPushLog
    /**
     * Shared with the adapter, so it is refilled in place and never replaced.
     */
    private val mList = ArrayList<EntityPushLog.ListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_record)
        Timber.d("onCreate()")
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        title = ""

        // On Lollipop and later, lets the window paint its own status bar background instead of a
        // translucent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(toolbar)
        toolbar_title.text = this@ActivityPushRecord.getString(R.string.push_log)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this@ActivityPushRecord, R.drawable.color_action_bar))
        }

        // Paired with recordPageEnd in finish, using the same page label.
        BaiduUtil.recordPageStart(this@ActivityPushRecord, "推播紀錄")

        swipe.setColorSchemeResources(R.color.colorPrimary)
        // Each pull re-fetches the log. The spinner is cleared in setView and in onFinish.
        swipe.setOnRefreshListener { swipe.isRefreshing = true
            getPushLog()
        }

        val layoutManager = LinearLayoutManager(this@ActivityPushRecord, RecyclerView.VERTICAL, false)
        rvPushLogList.layoutManager = layoutManager
        // Fixed size is safe here because item changes do not resize the RecyclerView itself.
        rvPushLogList.setHasFixedSize(true)

        mPushLogRecyclerViewAdapter = PushLogRecyclerViewAdapter(mList)
        rvPushLogList.adapter = mPushLogRecyclerViewAdapter

        getPushLog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var isConsumed: Boolean

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                isConsumed = true
            }
            else -> {
                isConsumed = super.onOptionsItemSelected(item)
            }
        }

        return isConsumed
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay,R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this@ActivityPushRecord, "推播紀錄")
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Undoes the error state left by a previous failed call by hiding the error panel and showing
     * the swipe container again.
     */
    private fun setView() {
        rlErrorRoot.visibility = View.GONE
        swipe.visibility = View.VISIBLE

        // An empty response only hides the data area and shows the no-data message; mList keeps
        // whatever it held before.
        if (mEntityPushLog.itemList.size <= 0) {
            llDataArea.visibility = View.GONE
            tvNoDataMsg.text = getString(R.string.push_log_empty)
            rlNoDataRoot.visibility = View.VISIBLE
        } else {
            // Clearing and refilling the same list keeps the adapter's reference valid;
            // notifyDataSetChanged then rebinds every row. For example, 3 old items and 5 new ones
            // give 5 rows.
            mList.clear()
            mList.addAll(mEntityPushLog.itemList)
            mPushLogRecyclerViewAdapter.notifyDataSetChanged()
            rvPushLogList.scrollToPosition(0)

            llDataArea.visibility = View.VISIBLE
            rlNoDataRoot.visibility = View.GONE
        }
        swipe.isRefreshing = false
    }

    private fun getPushLog() {
        // The two paging arguments are passed as strings exactly as given.
        ApiUtil.getPushNotificationLog("1", "50000", object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                if (!isFinishing && mIsCallAPI) {
                    rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                // Every callback checks isFinishing so no view is updated after the activity has
                // started closing.
                if (!isFinishing) {
                    if (responseCode == ResponseCode.SUCCESS) {
                        toolbar_title.text = getString(R.string.push_log)
                        mEntityPushLog = EntityPushLog(result)
                        setView()

                    } else {
                        // A non-success code and a transport failure take the same path: hide the
                        // list, show the error title and show the message with a retry button.
                        swipe.visibility = View.GONE

                        toolbar_title.text = getString(R.string.error_title)
                        setError(message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    swipe.visibility = View.GONE

                    toolbar_title.text = getString(R.string.error_title)
                    setError(errMsg)
                }
            }

            // Runs after either outcome, so the loading overlay and the refresh spinner are always
            // cleared here.
            override fun onFinish() {
                if (!isFinishing) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }
        })
    }

    /**
     * The click listener is replaced on each call, so one retry tap starts exactly one new
     * getPushLog.
     */
    fun setError(errorMsg: String) {
        rlErrorRoot.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg
        btnDoRetry.setOnClickListener {
            getPushLog()
        }
    }
}
