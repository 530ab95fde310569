/*
 * Shows the user's browsing history as a two-column grid loaded from the server, with
 * pull-to-refresh, a delayed loading overlay, an empty-data panel and an error panel with retry.
 * onCreate sets up the toolbar, swipe layout and adapter, then calls getHistory(false). Its
 * ServerCallback hands a parsed EntityHistory to setView, or a message to setError. mList is
 * shared with the adapter, and mIsCallAPI marks a request in flight for the delayed overlay.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.HistoryRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityHistory
import com.telnotor.sha.utils.ApiUtil

import kotlinx.android.synthetic.main.activity_view_log.*

import org.json.JSONException
import org.json.JSONObject

/**
 * 瀏覽紀錄 Activity
 */
class ActivityViewLog : BaseActivity() {
    /**
     * Handed to the adapter in onCreate and afterwards only cleared or appended, never reassigned,
     * so each change must be followed by notifyDataSetChanged.
     */
    private var mList = ArrayList<EntityHistory.ListItem>()
    private lateinit var mHistoryRecyclerViewAdapter: HistoryRecyclerViewAdapter
    /**
     * Assigned only in onSuccess when the response's result is 1; setView reads it, so calling
     * setView before a successful response throws UninitializedPropertyAccessException.
     */
    lateinit var mEntityHistory: EntityHistory
    /**
     * True from onStart until onFinish or setView resets it; the delayed overlay checks it to know
     * whether the request is still running.
     */
    var mIsCallAPI = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_log)

        // Set open page transition
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        // Set baidu tongji
        BaiduUtil.recordPageStart(this, "瀏覽紀錄")

        title = ""

        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)//清除半透明状态栏属性
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.mem_view_log)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        swipe.setColorSchemeResources(R.color.colorPrimary)
        // The list is cleared before reloading because setView appends, so skipping the clear
        // would duplicate every item. Passing true skips the delayed overlay while the swipe
        // spinner is visible.
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true
            mList.clear()
            mHistoryRecyclerViewAdapter.notifyDataSetChanged()
            getHistory(true)
        }

        val layoutManager = GridLayoutManager(this, 2)

        rvHistoryList.layoutManager = layoutManager
        rvHistoryList.setHasFixedSize(true)
        // Must be assigned before getHistory runs or a refresh fires, since both paths use this
        // lateinit adapter.
        mHistoryRecyclerViewAdapter = HistoryRecyclerViewAdapter(this, mList)
        rvHistoryList.adapter = mHistoryRecyclerViewAdapter

        getHistory(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The up button reaches here via onBackPressed, so every close plays the exit animation and
     * records the page end.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "瀏覽紀錄")
    }

    private fun getHistory(isReload: Boolean) {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                // Set start loading flag
                mIsCallAPI = true

                if (!isReload) {
                    // The overlay appears only if the request is still running after 600 ms. A
                    // response whose onFinish runs at 400 ms has already cleared mIsCallAPI, so
                    // the overlay never flashes.
                    rlLoadingRoot.postDelayed({
                        if (!isFinishing && mIsCallAPI) {
                            rlLoadingRoot.visibility = View.VISIBLE
                        }
                    }, 600)
                }
            }

            override fun execute() {
                ApiUtil.getHistoryByPlatform(this)
            }

            override fun onSuccess(result: JSONObject) {
                // UI updates are skipped once the activity is closing.
                if (!this@ActivityViewLog.isFinishing) {
                    try {
                        // A result of 1 means success; any other value shows the server's message.
                        // A missing key throws JSONException, which only shows a toast and leaves
                        // the current panels unchanged.
                        if (result.getInt("result") == 1) {
                            mEntityHistory = EntityHistory(result)
                            setView()
                        } else {
                            setError(result.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@ActivityViewLog, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }

                }
            }

            override fun onFail(errMsg: String) {
                if (!this@ActivityViewLog.isFinishing) {
                    setError(getString(R.string.common_system_err))
                }
            }

            override fun onFinish() {
                if (!this@ActivityViewLog.isFinishing) {
                    // Set no longer loading flag
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                }
            }
        }.execute()
    }

    fun setView() {
        mIsCallAPI = false
        toolbar_title.text = getString(R.string.mem_view_log)
        rlErrorRoot.visibility = View.GONE
        // With no items, the swipe layout is hidden too, so pull-to-refresh is unavailable until a
        // retry or reopen.
        if (mEntityHistory.itemList.size <= 0) {
            // 沒有資料
            swipe.visibility = View.GONE
            rvHistoryList.visibility = View.GONE
            rlNoDataRoot.visibility = View.VISIBLE
            tvNoDataMsg.text = getString(R.string.mem_view_log_empty)
        } else {
            // 有浏览记录
            mList.addAll(mEntityHistory.itemList)
            mHistoryRecyclerViewAdapter.notifyDataSetChanged()
            swipe.visibility = View.VISIBLE
            rvHistoryList.visibility = View.VISIBLE
            rlNoDataRoot.visibility = View.GONE
        }
        swipe.isRefreshing = false
    }

    fun setError(errorMsg: String) {
        toolbar_title.text = getString(R.string.error_title)
        swipe.visibility = View.GONE
        rlErrorRoot.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg

        // The listener is replaced on each error. Retry passes false, so the delayed overlay can
        // appear again.
        btnDoRetry.setOnClickListener {
            getHistory(false)
        }
    }
}
