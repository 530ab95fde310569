/*
 * Lists announcements in a pull-to-refresh RecyclerView under a custom toolbar, loading them
 * through ApiUtil.getNotice. getAnnounces builds a ServerCallback whose hooks drive the screen.
 * onStart flags a call in progress and schedules a delayed loading overlay. onSuccess either fills
 * the list through setAnnounceView or toasts the server message, and onFail switches to the error
 * panel through setError. onFinish clears the flag and both spinners, and the swipe gesture and
 * the error panel's retry button both rerun getAnnounces.
 */
package com.telnotor.sha.activities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.AnnounceRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAnnounce
import com.telnotor.sha.utils.ApiUtil

import kotlinx.android.synthetic.main.activity_announce.*

import org.json.JSONObject

class ActivityAnnounce : BaseActivity() {
    private var mList: ArrayList<EntityAnnounce.ListItem>? = null
    private lateinit var mAnnounceRecyclerViewAdapter: AnnounceRecyclerViewAdapter

    /**
     * True from the callback's onStart until its onFinish; the delayed overlay check reads it.
     */
    var mIsCallAPI: Boolean = false
    lateinit var mEntityAnnounce: EntityAnnounce

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_announce)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
        BaiduUtil.recordPageStart(this, "公告資訊列表頁")

        title = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Let the window draw the status bar background itself
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(toolbar as Toolbar)
        toolbar_title.text = getString(R.string.mem_announce)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            //設置ActionBar背景
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        swipe.setColorSchemeResources(R.color.colorPrimary)

        // This lambda runs only on a user swipe, after onCreate has assigned mList and the adapter
        // below, so the !! calls do not meet null.
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true
            mList!!.clear()
            mAnnounceRecyclerViewAdapter.notifyDataSetChanged()
            getAnnounces()
        }

        mList = ArrayList<EntityAnnounce.ListItem>()

        // 建立公告資料的RecyclerView
        val layoutManagerTopSales = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvAnnounceList.layoutManager = layoutManagerTopSales

        // 若RecyclerView每个pager项的高度是等長的, 可提升效能
        rvAnnounceList.setHasFixedSize(true)
        mAnnounceRecyclerViewAdapter = AnnounceRecyclerViewAdapter(this, mList!!)
        rvAnnounceList.adapter = mAnnounceRecyclerViewAdapter

        getAnnounces()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow is handled the same as Back.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.stay, R.anim.pop_exit)

        // Uses the same page label as recordPageStart in onCreate so the two records match.
        BaiduUtil.recordPageEnd(this, "公告資訊列表頁")
    }

    private fun getAnnounces() {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true

                // 使rlLoadingRoot延迟0.6秒显示
                rlLoadingRoot.postDelayed({
                    // If the call ends within 600 ms, onFinish has already cleared mIsCallAPI and
                    // the overlay never shows; a 400 ms response skips it, while a 900 ms one
                    // shows it for about 300 ms.
                    if (!isFinishing
                            && mIsCallAPI) {
                        rlLoadingRoot.visibility = View.VISIBLE
                    }
                }, 600)
            }

            override fun execute() {
                ApiUtil.getNotice("", "", "50000", this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    // Only a result of 1 counts as success; any other value is answered with a
                    // toast of the returned message.
                    val resultValue = result.getInt("result")

                    if (resultValue == 1) {
                        mEntityAnnounce = EntityAnnounce(result)

                        setAnnounceView()
                    } else {
                        val message = result.getString("message")

                        val toast = Toast.makeText(this@ActivityAnnounce, message, Toast.LENGTH_SHORT)
                        toast.show()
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
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }
        }
        callback.execute()
    }

    fun setAnnounceView() {
        // The list is refilled in place rather than replaced, so the instance passed to the
        // adapter's constructor is the one changed before notifyDataSetChanged; itemList must be
        // non-null or this throws.
        mList!!.clear();
        mList!!.addAll(mEntityAnnounce.itemList!!);

        Log.e("mList", mList!!.size.toString());
        // The emptiness check keeps the first-item log from indexing an empty list.
        if (mList!!.isNotEmpty()) {
            Log.e("mList", mList!![0].notice_title);
        }


        mAnnounceRecyclerViewAdapter.notifyDataSetChanged();

        swipe.isRefreshing = false
        rlErrorRoot.visibility = View.GONE
        swipe.visibility = View.VISIBLE

        // 設置標題
        toolbar_title.text = getString(R.string.mem_announce)
    }

    fun setError(errorMsg: String) {
        swipe.visibility = View.GONE
        rlErrorRoot.visibility = View.VISIBLE

        // 設置標題
        toolbar_title.text = getString(R.string.error_title)
        tvErrorMsg.text = errorMsg

        // Each call replaces the button's previous listener, so repeated errors still trigger one
        // reload per tap.
        btnDoRetry.setOnClickListener {
            getAnnounces()
        }
    }

}
