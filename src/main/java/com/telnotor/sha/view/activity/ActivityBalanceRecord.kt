/*
 * Lists balance records by month for the current month and the two months before it, with
 * pull-to-refresh, a loading overlay, a no-data view and an error view with retry. getAccount
 * builds a yyyy-MM date range and passes the repository a listener. Its onStart shows loading. On
 * success it parses the result into mEntityGetAccount, and setView copies the months into mList,
 * which the adapter shares. Any failure hides the list and shows the error view. onFinish clears
 * the loading state. Swipe-to-refresh and the retry button both call getAccount again, so the
 * whole cycle repeats.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetAccount
import com.telnotor.sha.databinding.ActivityBalanceRecordBinding
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.BalanceRecordRecyclerViewAdapter
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * ActivityBalanceRecord
 * 彩金明细
 */
class ActivityBalanceRecord : BaseActivity() {
    internal lateinit var binding: ActivityBalanceRecordBinding

    private val serverApiRepository: ServerApiRepository by inject()
    /**
     * This list instance is the one given to the adapter, so it is changed in place (clear and
     * addAll) rather than replaced, which would leave the adapter showing the old list.
     */
    private val mList = arrayListOf<EntityGetAccount.MonthObj>()
    /**
     * This is only set after a response parses, and setView reads it. Calling setView before the
     * first successful parse would throw UninitializedPropertyAccessException.
     */
    internal lateinit var mEntityGetAccount: EntityGetAccount
    private lateinit var mBalanceRecordRecyclerViewAdapter: BalanceRecordRecyclerViewAdapter
    // 是否正在呼叫 API
    internal var mIsCallAPI = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityBalanceRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // set page loading GIF image
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        window.also {
            // clear FLAG_TRANSLUCENT_STATUS flag
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.also { actionBar ->
            // Enable the Up button
            actionBar.setDisplayHomeAsUpEnabled(true)
            // Display a color background instead of a transparent background
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // set up recycler view
        mBalanceRecordRecyclerViewAdapter = BalanceRecordRecyclerViewAdapter(mList)
        binding.rvRecords.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvRecords.setHasFixedSize(true)
        binding.rvRecords.adapter = mBalanceRecordRecyclerViewAdapter

        binding.swipe.setColorSchemeResources(R.color.colorPrimary)
        // 下拉更新要呼叫 getAccount() 再呼叫 setView()
        binding.swipe.setOnRefreshListener {
            // The spinner is forced on so a retry or refresh looks the same as a pull gesture.
            // onFinish and setView turn it off again.
            binding.swipe.isRefreshing = true
            getAccount()
        }

        getAccount()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 取得彩金資訊列表
     */
    private fun getAccount() {
        // The end month is the current one, and the start is two months earlier. Month 03 gives 01
        // to 03. Month 01 gives 11 to 01, because Calendar.add rolls the year back.
        val calendar = Calendar.getInstance().apply {
            time = Date()
        }
        val sdf = SimpleDateFormat("yyyy-MM", Locale.US)
        // 結束日期為當月
        val endDate = sdf.format(calendar.time)
        calendar.add(Calendar.MONTH, -2)
        // 起始日期為兩個月前
        val startDate = sdf.format(calendar.time)

        serverApiRepository.getAccount(startDate, endDate) {
            object : OnCallServerListener {
                override fun onStart() {
                    mIsCallAPI = true
                    // The no-data view is hidden here so it does not sit under the loading overlay
                    // left over from an earlier empty result.
                    if (!isFinishing && mIsCallAPI) {
                        binding.viewNoData.rlNoDataRoot.visibility = View.GONE
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    if (!isFinishing) {
                        try {
                            // The EntityGetAccount constructor can throw JSONException, which is
                            // caught below. The error view is hidden only after setView has run
                            // without an exception.
                            mEntityGetAccount = EntityGetAccount(result)
                            setView()
                            binding.viewError.root.visibility = View.GONE
                        } catch (e: JSONException) {
                            Timber.e(e)
                            // A parse failure is reported like a server error: the list is hidden
                            // and a generic system-error message is shown.
                            mIsCallAPI = false
                            hideListBlock()
                            setError(getString(R.string.common_system_err))
                        }
                    }
                }

                /**
                 * A failure carries a message from the server, which is shown as it is. onError
                 * below shows the generic system-error string instead.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (!isFinishing) {
                        hideListBlock()
                        setError(message)
                    }
                }

                override fun onError(message: String) {
                    if (!isFinishing) {
                        hideListBlock()
                        setError(getString(R.string.common_system_err))
                    }
                }

                /**
                 * The loading overlay and the refresh spinner are cleared here for every outcome
                 * the listener reports, unless the activity is already finishing.
                 */
                override fun onFinish() {
                    if (!isFinishing) {
                        mIsCallAPI = false
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        binding.swipe.isRefreshing = false
                    }
                }
            }
        }
    }

    /**
     * set view with result from server
     */
    internal fun setView() {
        if (!isFinishing) {
            mList.clear()
            mList.addAll(mEntityGetAccount.months)
            // The whole data set is replaced, so the adapter is told to rebind every row.
            mBalanceRecordRecyclerViewAdapter.notifyDataSetChanged()

            // An empty months list hides the list block and shows the no-data view instead.
            if (mList.size <= 0) {
                binding.llListBlock.visibility = View.GONE
                binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            } else {
                // After a refresh, the list jumps back to its first row instead of keeping the old
                // scroll position.
                binding.rvRecords.scrollToPosition(0)
                binding.rvRecords.visibility = View.VISIBLE
                binding.llListBlock.visibility = View.VISIBLE
                binding.viewNoData.rlNoDataRoot.visibility = View.GONE
            }

            binding.swipe.isRefreshing = false
        }
    }

    internal fun hideListBlock() {
        binding.llListBlock.visibility = View.GONE
    }

    fun setError(errorMsg: String) {
        // The error view stays visible until a later successful response hides it in onSuccessful.
        binding.viewError.rlErrorRoot.visibility = View.VISIBLE

        binding.viewError.tvErrorMsg.text = errorMsg
        // setOnClickListener replaces any earlier listener, so repeated errors never stack retry
        // handlers. Each tap starts one new getAccount call.
        binding.viewError.btnDoRetry.setOnClickListener { getAccount() }
    }
}
