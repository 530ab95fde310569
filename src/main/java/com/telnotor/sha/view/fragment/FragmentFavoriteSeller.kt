/*
 * Shows the logged-in user's favorite sellers in a swipe-to-refresh list, with a sort dialog, memo
 * editing and a link to a delete screen. Resuming, pull-to-refresh, a memo save and a sort choice
 * all call getSellerList. Its repository callback parses the response into EntityGetSellerList,
 * and setView then copies the items into mList, the same list the adapter draws from. The sort
 * strings mSelectedSortType and mOrderType are shared by getSellerList, showSortDialog and
 * onDelete. onViewCreated must run before any load completes, because binding, the adapter and
 * sortTypeTitle are lateinit and are set there.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetSellerList
import com.telnotor.sha.databinding.FragmentFavoriteSellerBinding
import com.telnotor.sha.enumeration.SellerOrderType
import com.telnotor.sha.enumeration.SellerSortType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityFavoriteDelete
import com.telnotor.sha.view.adapter.FavoriteSellerRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class FragmentFavoriteSeller: BaseFragment(), FragmentFavorite.OnItemClickListener {
    override fun retryClick() {
    }

    companion object {
        fun newInstance(): FragmentFavoriteSeller {
            return FragmentFavoriteSeller()
        }
    }

    internal lateinit var binding:FragmentFavoriteSellerBinding
    /**
     * Assigned only in onSuccessful, just before setView reads it, so setView must not run before
     * a successful response or the lateinit access throws.
     */
    internal  lateinit var mEntityGetSellerList: EntityGetSellerList
    /**
     * Set true in onStart and reset to false by onFailed, onError, onFinish and setView.
     */
    internal var mIsCallAPI :Boolean = false
    private val serverApiRepository by inject<ServerApiRepository>()
    /**
     * The adapter holds this exact instance, so the list is cleared and refilled in place and then
     * announced with notifyDataSetChanged instead of being reassigned.
     */
    private val mList = ArrayList<EntityGetSellerList.ListItem>()
    private lateinit var mFavoriteSellerRecyclerViewAdapter: FavoriteSellerRecyclerViewAdapter
    /**
     * These codes are parsed with toInt in getSellerList; the sort dialog only ever assigns the
     * pairs "4"/"0" and "2"/"1", and onDelete forwards them unchanged.
     */
    private var mSelectedSortType = "4"
    private var mOrderType: String = "0"
    /**
     * Loaded in onViewCreated; showSortDialog maps each title's index to the two sort codes.
     */
    private lateinit var sortTypeTitle: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       binding = FragmentFavoriteSellerBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        sortTypeTitle = resources.getStringArray(R.array.arr_favorite_seller_sort_type)

        binding.swipe.setColorSchemeResources(R.color.colorPrimary)
        // Old rows are cleared and redrawn before the request so they disappear at once. When
        // logged out, getSellerList sends nothing and onFinish never comes, so the spinner is
        // stopped here.
        binding.swipe.setOnRefreshListener {
            binding.swipe.isRefreshing = true
            mList.clear()
            mFavoriteSellerRecyclerViewAdapter.notifyDataSetChanged()
            getSellerList()
            if (!AuthInfo.isLogin()) {
                binding.swipe.isRefreshing = false
            }
        }

        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
          binding.rvFavoriteSellerList.layoutManager = manager
          binding.rvFavoriteSellerList.setHasFixedSize(true)

        // The fragment passes itself as the adapter's listener, so row actions call back into this
        // class.
        mFavoriteSellerRecyclerViewAdapter = FavoriteSellerRecyclerViewAdapter(mList, this)
        binding.rvFavoriteSellerList.adapter = mFavoriteSellerRecyclerViewAdapter

        // Index 0 is the label that matches the default codes "4"/"0", which is case 0 in
        // showSortDialog.
        binding.tvSort.text = sortTypeTitle[0]
        binding.tvSort.setOnClickListener {
            showSortDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fetched again after returning from the delete
        // screen.
        getSellerList()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Purpose:   取得賣家列表
     */
    internal fun getSellerList() {
        // When logged out, no request is made and the current rows stay as they are.
        if (AuthInfo.isLogin()) {
            // With the defaults, "4" becomes getSellerSortType(4) and "0" becomes
            // getSellerOrderType(0).
            val sortType = SellerSortType.getSellerSortType(mSelectedSortType.toInt())
            val orderType = SellerOrderType.getSellerOrderType(mOrderType.toInt())
            serverApiRepository.getSellerList(AuthInfo.mId, null, sortType, orderType) {
                object : OnCallServerListener {
                    override fun onStart() {
                        mIsCallAPI = true
                        // Every callback checks isAdded before touching binding, because the
                        // response can arrive after the fragment has been detached.
                        if (isAdded && mIsCallAPI) {
                            binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                        }
                    }

                    override fun onSuccessful(result: JSONObject) {
                        if (isAdded) {
                            mEntityGetSellerList = EntityGetSellerList(result)
                            setView()
                        }
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        if (isAdded) {
                            mIsCallAPI = false
                            // A failure leaves the previous rows in mList, so the data area is
                            // shown again if any exist. This undoes the hiding done after a sort
                            // choice.
                            if (mList.isNotEmpty()) {
                                binding.llDataArea.visibility = View.VISIBLE
                            }
                            ToolsUtil.showToast(context!!, message)
                        }
                    }

                    override fun onError(message: String) {
                        if (isAdded) {
                            mIsCallAPI = false
                            // A hard error hides the list and shows the error panel, whose retry
                            // button is wired to retryClick.
                            binding.llDataArea.visibility = View.GONE
                            binding.viewError.rlErrorRoot.visibility = View.VISIBLE
                            binding.viewError.tvErrorMsg.text = message
                            binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
                        }
                    }

                    override fun onFinish() {
                        if (isAdded) {
                            // Runs after any outcome, hiding the loading overlay and stopping the
                            // swipe spinner.
                            mIsCallAPI = false
                            binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                            binding.swipe.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Purpose:   更新賣家備註
     */
    private fun updateSeller(item: EntityGetSellerList.ListItem, memo: String){
        // On success the whole list is reloaded with the current sort instead of updating only
        // this item.
        serverApiRepository.updateSeller(item.id, item.platform_id, memo){
            object : OnCallServerListener{
                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {
                        getSellerList()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (isAdded) {
                        ToolsUtil.showToast(context!!, message)
                    }
                }

                override fun onError(message: String) {
                    if (isAdded) {
                        // Shows a generic system-error string instead of the callback's message.
                        ToolsUtil.showToast(context!!, getString(R.string.common_system_err))
                    }
                }

                override fun onStart() {}
                override fun onFinish() {}

            }
        }
    }

    /**
     * Purpose:   資料呈現
     */
    internal fun setView() {
        if (isAdded) {
            // Clearing first keeps repeated loads from duplicating rows.
            mIsCallAPI = false
            mList.clear()
            binding.viewError.rlErrorRoot.visibility = View.GONE

            // An empty result shows the no-data panel; otherwise the items are copied in and the
            // list is shown.
            if (mEntityGetSellerList.itemList.size <= 0) {
                binding.llDataArea.visibility = View.GONE
                binding.rvFavoriteSellerList.visibility = View.GONE
                binding.viewNoData.tvNoDataMsg.text = getString(R.string.no_data_favorite_seller)
                binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            } else {
                mList.addAll(mEntityGetSellerList.itemList)
                binding.llDataArea.visibility = View.VISIBLE
                binding.rvFavoriteSellerList.visibility = View.VISIBLE
                binding.viewNoData.rlNoDataRoot.visibility = View.GONE
            }
            // This runs in both branches, so the empty case also removes the old rows from the
            // screen.
            mFavoriteSellerRecyclerViewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Purpose: 顯示排序dialog
     */
    private fun showSortDialog(){
        // context!! throws if the fragment is no longer attached.
        val builder = AlertDialog.Builder(context!!, R.style.SortDialog)
        val view = View.inflate(context, R.layout.dialog_sorting, null)
        builder.setView(view)
        val dialog = builder.create()
        val llSortConditions = view.findViewById<LinearLayout>(R.id.llSortConditions)

        // One row is inflated per title, and each click listener keeps its own index i.
        for(i in sortTypeTitle.indices) {
            val conditionView = View.inflate(context, R.layout.item_sort_condiction, null)

            val tvConditionName = conditionView.findViewById<TextView>(R.id.tvConditionName)

            //目前選中的排序以 colorPrimaryDark 顯示
            if(binding.tvSort.text == sortTypeTitle[i]){
                tvConditionName.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
            }else{
                tvConditionName.setTextColor(ContextCompat.getColor(context!!, android.R.color.black))
            }

            tvConditionName.text = sortTypeTitle[i]

            tvConditionName.setOnClickListener {
                Timber.d("sortTypeTitle: ${sortTypeTitle[i]}")
                // Index 0 sets sort "4" and order "0", and index 1 sets "2" and "1". Any other
                // index keeps the previous codes but still changes the label and reloads.
                when (i) {
                    0 -> {
                        mSelectedSortType = "4"
                        mOrderType = "0"
                    }
                    1 -> {
                        mSelectedSortType = "2"
                        mOrderType = "1"
                    }
                }

                binding.tvSort.text = sortTypeTitle[i]
                getSellerList()
                dialog.dismiss()
                // The data area is hidden once the request starts. setView shows it again on
                // success, and onFailed shows it if rows remain.
                binding.llDataArea.visibility = View.GONE
            }

            llSortConditions.addView(conditionView)

        }

        view.findViewById<ImageView>(R.id.imageViewClose).setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * Purpose:   彈出編輯備註dialog
     */
    fun showUpdateDialog(item: EntityGetSellerList.ListItem){
        val view = View.inflate(context, R.layout.dialog_update_category_memo, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)
        builder.setView(view)
        val etMemo: EditText = view.findViewById(R.id.etMemo)
        etMemo.setText(item.memo)
        etMemo.setSelection(etMemo.text.toString().length) //光標移至最後一個字
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        // This empty handler only creates the button. The real listener is attached after show(),
        // because getButton returns the button only once the dialog is shown.
        builder.setPositiveButton(R.string.common_save) { _, _ -> }

        val dialog = builder.create()
        // Asks for the soft keyboard to be visible as soon as the dialog opens.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE) //顯示軟鍵盤
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // The memo is sent exactly as typed, which may be empty.
            updateSeller(item, etMemo.text.toString())
            dialog.dismiss()
        }
    }

    /**
     * Purpose: 刪除按鈕
     */
    override fun onDelete() {
        Timber.d("size: ${mList.size}")
        // With no rows there is nothing to delete, so a toast is shown instead of opening the
        // delete screen.
        if(mList.size <= 0) {
            Toast.makeText(context, R.string.no_data_favorite, Toast.LENGTH_SHORT).show()
        }
        else{
            val bundle = Bundle()
            // TYPE_DELETE_SELLER is passed together with the current sort and order values, so the
            // delete screen can request the same list.
            bundle.putInt("TYPE_DELETE_TYPE_KEY",ActivityFavoriteDelete.TYPE_DELETE_SELLER)
            bundle.putString("TYPE_ITEM_SORT_KEY",mSelectedSortType)
            bundle.putString("TYPE_ITEM_BIDING_TYPE_KEY","")
            bundle.putString("TYPE_ITEM_ORDER_KEY",mOrderType)
            ToolsUtil.ChangeActivity(context!!, ActivityFavoriteDelete::class.java, bundle)
        }
    }
}
