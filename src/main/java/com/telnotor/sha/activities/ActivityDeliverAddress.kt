/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list, with links to the add
 * screen. onCreate builds the toolbar, swipe layout and RecyclerView around the shared mList, and
 * onResume reloads through getAddressList. The request callback toggles mIsCallAPI and the loading
 * overlay. It then hands a successful response to setView, which refills mList in place, or passes
 * the error to setError, which shows the message with a retry button.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.telnotor.sha.R
import com.telnotor.sha.adapters.AddressBookRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAddressBook
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil
import kotlinx.android.synthetic.main.activity_deliver_address.*
import org.json.JSONObject

class ActivityDeliverAddress : BaseActivity() {

    /**
     * Parsed form of the latest successful response. It is assigned only in onSuccess just before
     * setView reads it, so setView must not run earlier.
     */
    lateinit var mEntityAddressBook: EntityAddressBook
    /**
     * True while a request is in flight. The delayed check in onStart reads it so that fast
     * responses never flash the loading overlay.
     */
    var mIsCallAPI = false
    /**
     * Backing list handed to the adapter once in onCreate. It is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the same instance.
     */
    private var mList = ArrayList<EntityAddressBook.ListItem>()
    private lateinit var mAddressBookRecyclerViewAdapter: AddressBookRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_address)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        BaiduUtil.recordPageStart(this@ActivityDeliverAddress, "收件地址")
        ViewUtil.setPageLoading(drawee)

        title = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.mem_address_title)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        swipe.setColorSchemeResources(R.color.colorPrimary)
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true
            getAddressList()
        }

        val layoutManagerTopSales = LinearLayoutManager(this@ActivityDeliverAddress, LinearLayoutManager.VERTICAL,
                false)

        rvAddressList.layoutManager = layoutManagerTopSales
        rvAddressList.setHasFixedSize(true)

        mAddressBookRecyclerViewAdapter = AddressBookRecyclerViewAdapter(this@ActivityDeliverAddress, mList)
        rvAddressList.adapter = mAddressBookRecyclerViewAdapter
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate means the list is fetched on first show and again
        // every time the screen returns to the foreground.
        getAddressList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_text, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_add -> {
                val bundleObj = Bundle()
                // Sends KEY_IS_EDIT as false, the same bundle the empty-state add button sends.
                bundleObj.putBoolean("KEY_IS_EDIT", false)
                ToolsUtil.ChangeActivity(this@ActivityDeliverAddress, ActivityDeliverAddressEdit::class.java,
                        bundleObj)

                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
        BaiduUtil.recordPageEnd(this@ActivityDeliverAddress, "收件地址")
    }

    private fun getAddressList() {
        object : ApiUtil.Companion.ServerCallback() {

            override fun onStart() {
                mIsCallAPI = true
                // Show the loading view only if the request is still running after a short delay
                rlLoadingRoot.postDelayed({
                    // Example: a response that arrives within 600 ms has already reset mIsCallAPI
                    // to false in onFinish, so the overlay is skipped. The isFinishing check
                    // avoids touching the views of a closing activity.
                    if (!isFinishing && mIsCallAPI)
                        rlLoadingRoot.visibility = View.VISIBLE
                }, 600)
            }

            override fun execute() {
                ApiUtil.GetAllAddressBook(this)
            }

            override fun onSuccess(result: JSONObject) {
                if (!isFinishing) {
                    // A result field of 1 marks success. Any other value shows the response's
                    // message field as an error.
                    if (result.getInt("result") == 1) {
                        mEntityAddressBook = EntityAddressBook(result)
                        setView()
                    } else {
                        toolbar_title.text = getString(R.string.error_title)
                        rvAddressList.visibility = View.GONE
                        setError(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (!isFinishing) {
                    toolbar_title.text = getString(R.string.error_title)
                    rvAddressList.visibility = View.GONE
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                // Resets the in-flight flag and both loading indicators. This is skipped if the
                // activity is finishing.
                if (!isFinishing) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }

        }.execute()
    }


    /**
     * Applies mEntityAddressBook to the screen. It hides any earlier error and clears mList, then
     * either shows the empty-state view with its add button or copies every item into mList. Last,
     * it notifies the adapter so the RecyclerView redraws.
     */
    internal fun setView() {
        mIsCallAPI = false
        toolbar_title.text = getString(R.string.mem_address_title)
        rlErrorRoot.visibility = View.GONE
        swipe.visibility = View.VISIBLE
        // Clearing first keeps a reload from appending duplicates of rows already shown.
        mList.clear()

        if (mEntityAddressBook.itemList.size <= 0) {
            rvAddressList.visibility = View.GONE
            rlNoDataRoot.visibility = View.VISIBLE

            btnAdd.setOnClickListener {
                val bundleObj = Bundle()
                bundleObj.putBoolean("KEY_IS_EDIT", false)
                ToolsUtil.ChangeActivity(this@ActivityDeliverAddress, ActivityDeliverAddressEdit::class.java,
                        bundleObj)
            }
            mAddressBookRecyclerViewAdapter.notifyDataSetChanged()

        } else {
            mList.addAll(mEntityAddressBook!!.itemList)
            rvAddressList.visibility = View.VISIBLE
            rlNoDataRoot.visibility = View.GONE
        }

        mAddressBookRecyclerViewAdapter.notifyDataSetChanged()
        swipe.isRefreshing = false
    }

    /**
     * Leaves the list's visibility to the callers, which hide rvAddressList before calling. The
     * retry button simply repeats getAddressList.
     */
    fun setError(errorMsg: String) {
        rlErrorRoot.visibility = View.VISIBLE
        tvErrorMsg.text = errorMsg
        btnDoRetry.setOnClickListener {
            getAddressList()
        }
    }
}
