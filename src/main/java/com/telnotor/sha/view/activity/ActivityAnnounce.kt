/*
 * Shows the announcement list. onCreate wires the toolbar, swipe refresh and RecyclerView, then
 * getAnnounces requests notices through ApiUtil. On success an EntityAnnounce's items are copied
 * into both mList and the adapter; on failure an error panel with a retry button replaces the
 * list. Item clicks index mList, so it has to match the adapter's items and their order. Network
 * callbacks check isFinishing before touching views, and the page start recorded in onCreate is
 * paired with the page end in finish.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.data.remote.entity.EntityAnnounce
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.view.adapter.AnnounceRecyclerViewAdapter
import org.json.JSONObject
import timber.log.Timber

class ActivityAnnounce : BaseActivity() {

    /**
     * Set in each request's onStart and cleared in its onFinish.
     */
    private var mIsCallAPI = false
    /**
     * Assigned only on a SUCCESS response, just before setAnnounceView reads it. Reading it
     * earlier throws.
     */
    private lateinit var mEntityAnnounce: EntityAnnounce

    private lateinit var mAnnounceRecyclerViewAdapter: AnnounceRecyclerViewAdapter

    /**
     * Opens the content screen for the tapped row, passing its title and HTML body as EXTRA_TITLE
     * and EXTRA_CONTENT. The position indexes mList, so this relies on mList matching the adapter.
     */
    private val onItemListener = object : AnnounceRecyclerViewAdapter.OnItemListener {
        override fun onClick(position: Int) {
            Timber.d("position: $position")
            val i = Intent(this@ActivityAnnounce, AnnounceContentActivity::class.java)
            i.putExtra("EXTRA_TITLE", mList[position].notice_title)

            val html = mList[position].notice_content
            Timber.d("html: $html")

            i.putExtra("EXTRA_CONTENT", html)
            startActivity(i)
        }
    }

    private val mList = ArrayList<EntityAnnounce.ListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_announce)
        Timber.d("onCreate()")
        // This enter animation pairs with the exit animation set in finish.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        BaiduUtil.recordPageStart(this, "公告資訊列表頁")

        title = ""
        // On API 21 and up, translucent status is turned off and the window is allowed to draw
        // system bar backgrounds.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        (findViewById(R.id.toolbar_title) as TextView).text = getString(R.string.mem_announce)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@ActivityAnnounce, R.drawable.color_action_bar))
        }

        (findViewById(R.id.swipe) as SwipeRefreshLayout).apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    (findViewById(R.id.swipe) as SwipeRefreshLayout).isRefreshing = true
                    // List and adapter are emptied before the refetch, so no stale rows show while
                    // the request runs. The spinner is stopped in onFinish or setAnnounceView.
                    mList.clear()
                    mAnnounceRecyclerViewAdapter.clear()
                    getAnnounces()
                }
            })
        }
        (findViewById(R.id.rvAnnounceList) as RecyclerView).apply {
            mAnnounceRecyclerViewAdapter = AnnounceRecyclerViewAdapter(
                onItemListener
            )
            layoutManager = LinearLayoutManager(this@ActivityAnnounce, LinearLayoutManager.VERTICAL, false)
            // Tells RecyclerView that adapter changes do not resize the view itself.
            setHasFixedSize(true)
            adapter = mAnnounceRecyclerViewAdapter
        }

        // Initial load; later loads come from swipe refresh or the retry button.
        getAnnounces()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar up arrow is handled as a back press.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        // The exit animation and the page-end record run here, as soon as the activity starts
        // finishing, rather than in onDestroy.
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this, "公告資訊列表頁")
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun getAnnounces() {
        // A response can arrive after the user has left, which is why every callback checks
        // isFinishing before touching views.
        ApiUtil.getNotice(
            "",
            "",
            "50000",
            object : OnCallServerListener {
                override fun onStart() {
                    mIsCallAPI = true
                    // Shows the full-screen loading overlay unless the activity is already
                    // finishing.
                    if (!isFinishing && mIsCallAPI) {
                        (findViewById(R.id.rlLoadingRoot) as ConstraintLayout).visibility = View.VISIBLE
                    }
                }

                override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                    if (!isFinishing) {
                        when (responseCode) {
                            ResponseCode.SUCCESS -> {
                                mEntityAnnounce = EntityAnnounce(result)
                                setAnnounceView()
                            }
                            else -> Toast.makeText(this@ActivityAnnounce, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFail(errMsg: String) {
                    if (!isFinishing) {
                        // Transport or parsing failures replace the list with the error panel.
                        setError(errMsg)
                    }
                }

                override fun onFinish() {
                    if (!isFinishing) {
                        // Hides the loading overlay and stops the swipe spinner whether the
                        // response succeeded or not.
                        mIsCallAPI = false
                        (findViewById(R.id.rlLoadingRoot) as ConstraintLayout).visibility = View.GONE
                        (findViewById(R.id.swipe) as SwipeRefreshLayout).isRefreshing = false
                    }
                }
            }
        )
    }

    private fun setAnnounceView() {
        // Clearing first makes each response replace the list rather than append to it.
        mList.clear()
        mList.addAll(mEntityAnnounce.itemList)

        Timber.d("size: ${mList.size}, title: ${mList.firstOrNull()?.notice_title}")
        // The adapter gets the same items as mList. The view changes after it hide any error panel
        // and restore the title, undoing setError after a successful retry.
        mAnnounceRecyclerViewAdapter.run { clear(); add(mList) }

        (findViewById(R.id.swipe) as SwipeRefreshLayout).isRefreshing = false
        (findViewById(R.id.rlErrorRoot) as RelativeLayout).visibility = View.GONE
        (findViewById(R.id.swipe) as SwipeRefreshLayout).visibility = View.VISIBLE
        (findViewById(R.id.toolbar_title) as TextView).text = getString(R.string.mem_announce)
    }

    /**
     * Hides the list and shows errorMsg under the error title. The retry listener is reassigned on
     * every call and reruns getAnnounces.
     */
    private fun setError(errorMsg: String) {
        (findViewById(R.id.swipe) as SwipeRefreshLayout).visibility = View.GONE
        (findViewById(R.id.rlErrorRoot) as RelativeLayout).visibility = View.VISIBLE
        (findViewById(R.id.toolbar_title) as TextView).text = getString(R.string.error_title)
        (findViewById(R.id.tvErrorMsg) as TextView).text = errorMsg
        (findViewById(R.id.btnDoRetry) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getAnnounces()
            }
        })
    }
}
