/*
 * Shows the member's balance records for the current month and the two months before it, loaded
 * from the server, with pull-to-refresh, a delayed loading overlay, an empty-list message and an
 * error panel with a retry button. onCreate sets up the toolbar and the RecyclerView bound to
 * mList, then calls getAccount. getAccount starts a ServerCallback that calls ApiUtil.getAccount
 * with the month range. On success, onSuccess parses the reply into mEntityGetAccount and setView
 * copies its months into mList. On failure, hasError and then setError run. mIsCallAPI is shared
 * by onStart's delayed runnable, onSuccess and onFinish, so the overlay appears only if the flag
 * is still set 600 ms after the call starts.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.BalanceRecordRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityGetAccount
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_balance_record.*

import org.json.JSONException
import org.json.JSONObject

class ActivityBalanceRecord : BaseActivity() {

    /**
     * Holds a reference to mList, so the list must be changed in place and the adapter notified,
     * never replaced.
     */
    private lateinit var mBalanceRecordRecyclerViewAdapter: BalanceRecordRecyclerViewAdapter
    /**
     * Assigned only in onSuccess when the server result is 1, and setView reads it, so setView
     * must not run before a successful reply.
     */
    lateinit var mEntityGetAccount: EntityGetAccount
    /**
     * Set in onStart and cleared in onFinish and on a JSON parse failure; the delayed runnable in
     * onStart reads it to decide whether to show the loading overlay.
     */
    var mIsCallAPI: Boolean = false
    /**
     * Shared with the adapter; setView clears and refills it on each successful load.
     */
    private val mList = ArrayList<EntityGetAccount.MonthObj>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_record)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        BaiduUtil.recordPageStart(this, "收支紀錄")

        //加载动画
        val img_loading = findViewById(R.id.drawee) as SimpleDraweeView
        ViewUtil.setPageLoading(img_loading)

        // Blanks the activity title so that only the custom toolbar_title TextView shows a title.
        title = ""
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21, so older devices skip both
        // window flag changes.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val title_toolbar = findViewById(R.id.toolbar_title) as TextView
        title_toolbar.text = getString(R.string.mem_balance_record)

        // supportActionBar is nullable, so the !! calls below are only reached after this check.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        //recyclerView
        mBalanceRecordRecyclerViewAdapter = BalanceRecordRecyclerViewAdapter(this, mList)
        val layoutManager = LinearLayoutManager(this@ActivityBalanceRecord, LinearLayoutManager.VERTICAL, false)
        rvRecords.layoutManager = layoutManager
        rvRecords.setHasFixedSize(true)
        rvRecords.adapter = mBalanceRecordRecyclerViewAdapter

        swipe.setColorSchemeResources(R.color.colorPrimary)
        swipe.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Set explicitly here; onFinish and setView set it back to false.
                swipe.isRefreshing = true
                getAccount()
            }
        })

        getAccount()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Plays the exit animation and ends the page record started in onCreate, for both the toolbar
     * back arrow and the system back key.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "收支紀錄")
    }

    /**
     * Runs on create, on swipe refresh and from the error retry button; each call builds a new
     * callback object and starts it with execute().
     */
    private fun getAccount() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true
                // The 600 ms delay keeps fast replies from flashing the overlay: it shows only if
                // the activity is still open and mIsCallAPI has not yet been cleared.
                rlLoadingRoot.postDelayed(object : Runnable {
                    override fun run() {
                        if (!isFinishing && mIsCallAPI) {
                            rlNoDataRoot.visibility = View.GONE
                            rlLoadingRoot.visibility = View.VISIBLE
                        }
                    }
                }, 600)
            }

            override fun execute() {
                // Asks for a three-month window: in March, endMonth is March and startMonth is
                // January; in February, Calendar.add rolls back to December of the year before.
                // Both months are formatted as "yyyy-MM".
                val now = Calendar.getInstance()
                now.time = Date()
                val format = SimpleDateFormat("yyyy-MM", Locale.getDefault())
                val endMonth = format.format(now.time)
                now.add(Calendar.MONTH, -2)
                val startMonth = format.format(now.time)
                ApiUtil.getAccount(startMonth, endMonth, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    try {
                        // A "result" of 1 means success; any other value shows the server's
                        // "message". A missing field throws JSONException, which the catch
                        // handles.
                        val status = result.getInt("result")
                        if (status == 1) {
                            mEntityGetAccount = EntityGetAccount(result)
                            //修改标题内容
                            val title_toolbar = findViewById(R.id.toolbar_title) as TextView
                            title_toolbar.text = getString(R.string.mem_balance_record)
                            setView()
                            hideError()
                        } else {
                            hasError()
                            setError(result.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Clears the flag here as well, so a pending loading runnable will not
                        // show the overlay after a parse failure.
                        mIsCallAPI = false
                        hasError()
                        setError(getString(R.string.common_system_err))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    hasError()
                    setError(errMsg)
                }
            }

            /**
             * Hides the loading overlay and stops the swipe spinner; skipped once the activity is
             * finishing.
             */
            override fun onFinish() {
                if (!isFinishing) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }
        }.execute()
    }

    internal fun setView() {
        if (!isFinishing) {
            mList.clear()
            mList.addAll(mEntityGetAccount.months)
            mBalanceRecordRecyclerViewAdapter.notifyDataSetChanged()

            // An empty month list hides the list block and shows the no-data panel with the
            // no_data_favorite text.
            if (mList.size <= 0) {
                llListBlock.visibility = View.GONE
                tvNoDataMsg.text = getString(R.string.no_data_favorite)
                rlNoDataRoot.visibility = View.VISIBLE
            } else {
                // Jumps back to the first item so a refreshed list is shown from the top.
                rvRecords.scrollToPosition(0)
                rvRecords.visibility = View.VISIBLE
                llListBlock.visibility = View.VISIBLE
                rlNoDataRoot.visibility = View.GONE
            }
            swipe.isRefreshing = false
        }
    }

    /**
     * Puts the error title in the toolbar and hides the list; setError then shows the message
     * panel.
     */
    internal fun hasError() {
        val title_toolbar = findViewById(R.id.toolbar_title) as TextView
        title_toolbar.text = getString(R.string.error_title)
        llListBlock.visibility = View.GONE
    }

    fun setError(errorMsg: String) {
        rlErrorRoot.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg
        // Re-binds the retry button on each error; a click starts getAccount again.
        btnDoRetry.setOnClickListener { getAccount() }
    }
}
