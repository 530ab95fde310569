/*
 * Shows the user's delivery addresses in a pull-to-refresh list loaded through
 * ServerApiRepository. onCreate wires up the toolbar, the swipe layout and an adapter built over
 * mList. onResume, each swipe refresh and each retry call getAddressList. Its listener shows the
 * loading overlay, then passes a parsed EntityAddressBook to setView or an error message to
 * setError, and finally hides the overlay and the spinner. setView switches between the list and a
 * no-data panel, and both the menu add action and the no-data button open
 * ActivityDeliverAddressEdit.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityAddressBook
import com.telnotor.sha.databinding.ActivityDeliverAddressBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.AddressBookRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class ActivityDeliverAddress : BaseActivity() {
    lateinit var binding: ActivityDeliverAddressBinding

    private val serverApiRepository by inject<ServerApiRepository>()

    private lateinit var mAddressBookRecyclerViewAdapter: AddressBookRecyclerViewAdapter
    lateinit var mEntityAddressBook: EntityAddressBook
    /**
     * Handed to the adapter once in onCreate and afterwards only cleared and refilled, never
     * reassigned, so each notifyDataSetChanged in setView refers to the list the adapter was built
     * with.
     */
    private val mList = ArrayList<EntityAddressBook.ListItem>()
    /**
     * Marks a request in progress: set in onStart and cleared in onFinish or setView.
     */
    var mIsCallAPI = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        binding = ActivityDeliverAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(
            binding.viewLoading.simpleDraweeView
        )

        title = ""

        // Clearing the translucent flag and asking to draw system bar backgrounds lets the window
        // paint the status bar itself instead of laying it over the content.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.color_action_bar
                )
            )
        }

        binding.swipe.setColorSchemeResources(R.color.colorPrimary)
        binding.swipe.setOnRefreshListener {
            binding.swipe.isRefreshing = true
            getAddressList()
        }

        // Initialize address list recycler view
        val manager: RecyclerView.LayoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        binding.rvAddressList.layoutManager = manager
        binding.rvAddressList.setHasFixedSize(true)

        /**
         * Initialize item adapter
         */
        mAddressBookRecyclerViewAdapter =
            AddressBookRecyclerViewAdapter(this, mList)
        binding.rvAddressList.adapter = mAddressBookRecyclerViewAdapter
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume also covers the first launch right after onCreate and the
        // return from the edit screen, so changes made there show up without a manual refresh.
        getAddressList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_add_text, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The add item opens the edit screen with KEY_IS_EDIT set to false; any other item falls
        // through to the superclass.
        if (id == R.id.action_add) {
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_EDIT", false)
            ToolsUtil.ChangeActivity(
                this,
                ActivityDeliverAddressEdit::class.java, bundle
            )
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 收货地址列表
     */
    private fun getAddressList() {
        serverApiRepository.getAllAddressBook {
            object : OnCallServerListener {
                override fun onStart() {
                    mIsCallAPI = true
                    if (!isFinishing && mIsCallAPI) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    // Each callback checks isFinishing so views are not touched once the activity
                    // has begun finishing.
                    if (!isFinishing) {
                        mEntityAddressBook =
                            EntityAddressBook(result)
                        setView()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (!isFinishing) {
                        // Failed and errored requests are handled alike: the list is hidden and
                        // the error panel with its retry button is shown.
                        binding.rvAddressList.visibility = View.GONE
                        setError(message)
                    }
                }

                override fun onError(message: String) {
                    if (!isFinishing) {
                        binding.rvAddressList.visibility = View.GONE
                        setError(message)
                    }
                }

                override fun onFinish() {
                    if (!isFinishing) {
                        // Runs whatever the outcome, clearing both the loading overlay and the
                        // swipe spinner.
                        mIsCallAPI = false
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        binding.swipe.isRefreshing = false
                    }
                }
            }
        }
    }

    /**
     * 設定收貨地址列表
     */
    fun setView() {
        mIsCallAPI = false
        binding.viewError.rlErrorRoot.visibility = View.GONE
        binding.swipe.visibility = View.VISIBLE

        // 設定地址列表
        mList.clear()
        // mList has just been cleared, so an empty itemList leaves zero rows and shows the no-data
        // panel. With three items, for example, three rows are copied into mList and the list is
        // shown instead.
        if (mEntityAddressBook.itemList.size <= 0) {
            binding.rvAddressList.visibility = View.GONE
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE

            // Gives the no-data panel the same entry point as the toolbar add action, with the
            // same KEY_IS_EDIT false bundle.
            binding.viewNoData.btnAdd.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("KEY_IS_EDIT", false)
                ToolsUtil.ChangeActivity(
                    this,
                    ActivityDeliverAddressEdit::class.java,
                    bundle
                )
            }

            mAddressBookRecyclerViewAdapter.notifyDataSetChanged()
        } else {
            mList.addAll(mEntityAddressBook.itemList)
            binding.rvAddressList.visibility = View.VISIBLE
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE
        }

        mAddressBookRecyclerViewAdapter.notifyDataSetChanged()
        binding.swipe.isRefreshing = false
    }

    /**
     * 顯示錯誤
     *
     * @param errorMsg 錯誤訊息
     */
    fun setError(errorMsg: String) {
        // setError does not hide the list itself; the onFailed and onError callers do that before
        // calling it.
        binding.viewError.rlErrorRoot.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = errorMsg
        // Retry repeats the same getAddressList request; setting the listener again on each error
        // replaces the earlier one rather than adding another.
        binding.viewError.btnDoRetry.setOnClickListener { getAddressList() }
    }
}
