/*
 * Shows the user's browsing history from the server in a two-column grid, with pull-to-refresh, an
 * empty-state view and an error view with retry. getHistory calls ApiUtil.getHistoryByPlatform
 * with a listener. onStart shows the full-screen loader, onSuccess parses an EntityHistory and
 * hands off to setView or setError, and onFinish hides the loader. mList is the same list the
 * adapter displays, so refresh empties it and setView appends to it. Callbacks skip view updates
 * once the activity is finishing, and the page-start record in onCreate is paired with a page-end
 * record using the same label in finish.
 */
package com.telnotor.sha.view.activity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.remote.entity.EntityHistory
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.view.adapter.HistoryRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_view_log.*
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ActivityViewLog : BaseActivity() {
    /**
     * Handed to the adapter by reference, so it must be changed in place (clear/addAll) and never
     * reassigned, or the grid stops reflecting it.
     */
    private var mList: ArrayList<EntityHistory.ListItem> = ArrayList()
    /**
     * True from onStart until onFinish or setView.
     */
    private var mIsCallAPI = false
    private lateinit var mHistoryRecyclerViewAdapter: HistoryRecyclerViewAdapter
    /**
     * Assigned only on a successful response; setView reads it, so setView must run only after
     * that assignment.
     */
    private lateinit var mEntityHistory: EntityHistory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_log)
        Timber.d("onCreate()")

        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        // Paired with recordPageEnd in finish, which uses the same label.
        BaiduUtil.recordPageStart(this, "\u700f\u89bd\u7d00\u9304")

        title = ""

        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.mem_view_log)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        swipe.setColorSchemeResources(R.color.colorPrimary)
        // The list is cleared first so setView's addAll does not append a second copy; passing
        // true keeps the swipe spinner instead of the full-screen loader.
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true

            mList.clear()
            mHistoryRecyclerViewAdapter.notifyDataSetChanged()
            getHistory(true)
        }

        val gridLayoutManager = GridLayoutManager(this, 2)
        rvHistoryList.layoutManager = gridLayoutManager
        rvHistoryList.setHasFixedSize(true)
        // Created before the first getHistory call so the callbacks always have an adapter to
        // notify.
        mHistoryRecyclerViewAdapter = HistoryRecyclerViewAdapter(mList)
        rvHistoryList.adapter = mHistoryRecyclerViewAdapter

        getHistory(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.stay, R.anim.pop_exit)

        // Recording the page end here covers every exit that goes through finish, including the up
        // arrow.
        BaiduUtil.recordPageEnd(this, "\u700f\u89bd\u7d00\u9304")
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun getHistory(isReload: Boolean) {
        ApiUtil.getHistoryByPlatform(object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true

                // The full-screen loader appears only on first load and retry; a pull-to-refresh
                // already shows the swipe spinner.
                if (!isReload && !isFinishing && mIsCallAPI)
                    rlLoadingRoot.visibility = View.VISIBLE
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (!isFinishing) {
                    try {
                        if (responseCode == ResponseCode.SUCCESS) {
                            // The EntityHistory constructor can throw JSONException; the catch
                            // then shows a generic toast and stops the spinner, leaving the
                            // current views as they were.
                            mEntityHistory = EntityHistory(result)
                            setView()
                        } else {
                            setError(message)
                        }
                    } catch (e: JSONException) {
                        Timber.e(e)
                        Toast.makeText(this@ActivityViewLog, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                        swipe.isRefreshing = false
                    }
                }
            }

            // The server's errMsg is not shown; the user sees the generic system error text.
            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    val msg = getString(R.string.common_system_err)
                    setError(msg)
                }
            }

            override fun onFinish() {
                if (!isFinishing) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                }
            }
        })
    }

    private fun setView() {
        mIsCallAPI = false
        toolbar_title.text = getString(R.string.mem_view_log)
        rlErrorRoot.visibility = View.GONE

        // An empty history hides the grid and its swipe container and shows the no-data message
        // instead.
        if (mEntityHistory.itemList.size <= 0) {
            swipe.visibility = View.GONE
            rvHistoryList.visibility = View.GONE
            rlNoDataRoot.visibility = View.VISIBLE

            tvNoDataMsg.text = getString(R.string.mem_view_log_empty)
        } else {
            // Appends to mList, which is empty on the first load and was cleared before a refresh,
            // so the grid holds exactly the new response.
            mList.addAll(mEntityHistory.itemList)
            mHistoryRecyclerViewAdapter.notifyDataSetChanged()

            swipe.visibility = View.VISIBLE
            rvHistoryList.visibility = View.VISIBLE
            rlNoDataRoot.visibility = View.GONE
        }
        swipe.isRefreshing = false
    }

    private fun setError(errorMsg: String) {
        // Hides the swipe container and shows the error view; the retry button's listener is
        // reassigned on each error.
        toolbar_title.text = getString(R.string.error_title)
        swipe.visibility = View.GONE
        rlErrorRoot.visibility = View.VISIBLE

        tvErrorMsg.text = errorMsg

        btnDoRetry.setOnClickListener {
            // Retry passes false so the full-screen loader shows while reloading.
            getHistory(false)
        }
    }
}
