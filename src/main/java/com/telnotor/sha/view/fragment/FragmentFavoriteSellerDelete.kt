/*
 * The fragment loads the logged-in user's favorite sellers from the server into a list and lets
 * the user mark sellers one by one or all at once. It then deletes the marked sellers after a
 * confirmation dialog. getSellerList fetches with the sort and order codes from the arguments, and
 * setView copies the result into mList, which the adapter renders. The adapter is also given this
 * fragment, and setDeleteList and updateMenuItemText keep mSelectedList, the delete button and the
 * select-all control in step. After a successful removal the selection is cleared and the list is
 * fetched again with isDoDelete set, so a completion toast appears. The host must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetSellerList
import com.telnotor.sha.databinding.FragmentFavoriteSellerDeleteBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SellerOrderType
import com.telnotor.sha.enumeration.SellerSortType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.FavoriteSellerDeleteRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * @ Description:    お気に入り出品者 - 削除画面
 */
class FragmentFavoriteSellerDelete : BaseFragment() {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val serverApiRepository by inject<ServerApiRepository>()

    /**
     * Set in onAttach and cleared in onDetach; the `!!` uses in onViewCreated and setView depend
     * on the fragment being attached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Blocking loading dialog built in onViewCreated; it is shown only around the removeSeller
     * request, while list fetches use the inline loading overlay instead.
     */
    private lateinit var mDialog: AlertDialog
    /**
     * Mirrors the select-all control; selectAll and clearAll set it, and updateMenuItemText
     * recomputes it by comparing the selected count with the list size.
     */
    private var mIsSelectAll = false
    private lateinit var binding: FragmentFavoriteSellerDeleteBinding

    /**
     * The same list instance is handed to the adapter, so setView changes it in place with clear
     * and addAll rather than assigning a new list.
     */
    private val mList = arrayListOf<EntityGetSellerList.ListItem>()
    private lateinit var mEntityGetSellerList: EntityGetSellerList
    /**
     * Sellers marked for deletion; it holds the same item objects as mList, so isSelected flags
     * set on one are seen through the other.
     */
    val mSelectedList = arrayListOf<EntityGetSellerList.ListItem>()

    /**
     * Numeric codes kept as strings and parsed with Integer.parseInt on every fetch; a non-numeric
     * value throws NumberFormatException there.
     */
    private var mSortType = ""
    private var mOrderType = ""

    private var mIsCallAPI = false
    private lateinit var mFavoriteSellerDeleteRecyclerViewAdapter: FavoriteSellerDeleteRecyclerViewAdapter

    interface OnFragmentInteractionListener {
        fun setTitle(title: String)
        fun finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        // Both keys are written by newInstance; the `!!` throws if the fragment was built with
        // arguments lacking either key.
        arguments?.let {
            mSortType = it.getString(ARG_SORT_TYPE)!!
            mOrderType = it.getString(ARG_ORDER_TYPE)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoriteSellerDeleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mListener!!.setTitle(getString(R.string.favorite_delete_seller_title))

        mDialog = ViewUtil.getLoadingDialog(context!!)

        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvFavoriteSellerList.layoutManager = llm
        binding.rvFavoriteSellerList.setHasFixedSize(true)
        // The adapter receives the list and this fragment.
        mFavoriteSellerDeleteRecyclerViewAdapter = FavoriteSellerDeleteRecyclerViewAdapter(mList, this)
        binding.rvFavoriteSellerList.adapter = mFavoriteSellerDeleteRecyclerViewAdapter

        // The click branches on mIsSelectAll rather than on the control's own state, and it sets
        // isChecked explicitly in both branches so the control matches the selection.
        binding.rbSelectAll.setOnClickListener {
            if (mIsSelectAll) {
                clearAll()
                binding.rbSelectAll.isChecked = false
            } else {
                binding.rbSelectAll.isChecked = true
                selectAll()
            }
        }

        binding.btnDelete.setOnClickListener {
            showConfirmDialog()
        }

        // Initial load passes false so no deletion toast is shown.
        getSellerList(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        mDialog.dismiss()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }


    /**
     * Does nothing when the user is not logged in. isDoDelete is only passed through to setView to
     * decide whether to show the deletion toast. Each callback checks isAdded because the response
     * can arrive after the fragment is detached.
     */
    fun getSellerList(isDoDelete: Boolean) {
        if (AuthInfo.isLogin()) {
            val sellerSortType = SellerSortType.getSellerSortType(Integer.parseInt(mSortType))
            val sellerOrderType = SellerOrderType.getSellerOrderType(Integer.parseInt(mOrderType))
            serverApiRepository.getSellerList(AuthInfo.mId, null, sellerSortType, sellerOrderType,
                { object : OnCallServerListener {
                    override fun onStart() {
                        mIsCallAPI = true
                        if (isAdded && mIsCallAPI) {
                            binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                        }
                    }

                    override fun onSuccessful(result: JSONObject) {
                        if (isAdded) {
                            // The raw JSON is parsed into the entity before the views are rebuilt
                            // from it.
                            mEntityGetSellerList = EntityGetSellerList(result)
                            setView(isDoDelete)
                        }
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        if (isAdded) {
                            mIsCallAPI = false
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    /**
                     * Switches to the error view with the error title; the retry button refetches
                     * through retryClick with isDoDelete false.
                     */
                    override fun onError(message: String) {
                        if (isAdded) {
                            mIsCallAPI = false
                            mListener?.setTitle(getString(R.string.error_title))
                            binding.rvFavoriteSellerList.visibility = View.GONE
                            binding.viewError.rlErrorRoot.visibility = View.VISIBLE
                            binding.viewError.tvErrorMsg.text = message
                            binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
                        }
                    }

                    /**
                     * Hides the overlay after a success, failure or error.
                     */
                    override fun onFinish() {
                        if (isAdded) {
                            mIsCallAPI = false
                            binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        }
                    }
                } })
        }
    }


    override fun retryClick() {
        getSellerList(false)
    }

    /**
     * Hides any earlier error view and restores the title. If the result is empty, it shows the
     * no-data message and asks the host to finish, so deleting every seller closes the screen.
     * Otherwise it replaces the list contents, refreshes the adapter and scrolls back to the top.
     */
    fun setView(isDoDelete: Boolean) {
        mIsCallAPI = false

        mListener!!.setTitle(getString(R.string.favorite_delete_seller_title))

        binding.viewError.rlErrorRoot.visibility = View.GONE

        if (mEntityGetSellerList.itemList.size <= 0) {
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.no_data_favorite_seller)
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            mListener!!.finish()
            return
        }

        mList.clear()
        mList.addAll(mEntityGetSellerList.itemList)
        mFavoriteSellerDeleteRecyclerViewAdapter.notifyDataSetChanged()
        binding.rvFavoriteSellerList.visibility = View.VISIBLE
        binding.rvFavoriteSellerList.scrollToPosition(0)

        binding.viewNoData.rlNoDataRoot.visibility = View.GONE

        if (isDoDelete) {
            Toast.makeText(context, getString(R.string.favorite_delete_done), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Copies every item into mSelectedList and flags each one so the adapter can draw it as
     * marked. updateMenuItemText then sees count equal to the list size and keeps the control
     * checked.
     */
    private fun selectAll() {

        mSelectedList.clear()
        mSelectedList.addAll(mList)

        for (i in 0 until mList.size) {
            mList[i].isSelected = true
        }

        mFavoriteSellerDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = true
        updateMenuItemText(mSelectedList.size)
    }

    private fun clearAll() {

        mSelectedList.clear()

        for (i in 0 until mList.size) {
            mList[i].isSelected = false
        }

        mFavoriteSellerDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        updateMenuItemText(mSelectedList.size)
    }

    /**
     * Example with 3 items: count 2 gives an enabled button labelled with 2 and an unchecked
     * select-all control, while count 3 checks it. A count above the list size leaves the control
     * unchanged. For an empty list, count 0 equals size 0, so the control ends up checked.
     */
    fun updateMenuItemText(count: Int) {
        if (count > 0) {

            binding.btnDelete.text =
                String.format(getString(R.string.favorite_delete_count), count)
            binding.btnDelete.isEnabled = true
            binding.btnDelete.setBackgroundResource(R.drawable.bg_primary_button)

        } else {
            binding.btnDelete.text = getString(R.string.common_delete)
            binding.btnDelete.isEnabled = false
            binding.btnDelete.setBackgroundResource(R.drawable.bg_primary_button_disable)
        }

        if (count < mList.size) {
            mIsSelectAll = false
            binding.rbSelectAll.isChecked = false
        } else if (count == mList.size) {
            mIsSelectAll = true
            binding.rbSelectAll.isChecked = true
        }
    }


    /**
     * remove drops only the first equal element; add appends without checking for an existing
     * entry.
     */
    fun setDeleteList(item: EntityGetSellerList.ListItem, isAdd: Boolean) {
        if (isAdd) {
            mSelectedList.add(item)
        } else {
            mSelectedList.remove(item)
        }
        updateMenuItemText(mSelectedList.size)
    }


    /**
     * The positive label shows the selection count at the moment the dialog is built. On confirm,
     * only items in mSelectedList whose isSelected flag is still true are sent. If none are, the
     * request is skipped and only a warning is logged.
     */
    private fun showConfirmDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.common_delete)
        builder.setMessage(R.string.favorite_delete_confirm)
        builder.setNegativeButton(
            android.R.string.cancel
        ) { dialog: DialogInterface, which: Int -> dialog.cancel() }
        builder.setPositiveButton(
            String.format(
                getString(R.string.favorite_delete_count),
                mSelectedList.size
            )
        ) { _, _ ->

            val selectedSellerItems = mSelectedList.filter { it.isSelected }

            if (selectedSellerItems.isNotEmpty()) {

                // Ids and platform types are mapped from the same filtered list, so index i of
                // each refers to the same seller.
                val sellerIds = selectedSellerItems.map { it.id }
                // The `!!` throws if a platform_id has no matching PlatformType.
                val platformTypes = selectedSellerItems.map { PlatformType.getPlatformType(it.platform_id)!! }

                serverApiRepository.removeSeller(AuthInfo.mId, sellerIds, platformTypes,
                    { object : OnCallServerListener {
                        override fun onStart() {
                            // Unlike the other callbacks, this one shows the dialog without an
                            // isAdded check.
                            mDialog.show()
                        }

                        override fun onSuccessful(result: JSONObject) {
                            if (isAdded) {
                                try {

                                    // The selection is cleared first so the button is disabled
                                    // before the refetch. getSellerList(true) then makes setView
                                    // show the completion toast.
                                    mSelectedList.clear()
                                    updateMenuItemText(mSelectedList.size)

                                    //--------------------------------------------------
                                    // APIコールが成功したら、再度リストを取得
                                    //--------------------------------------------------
                                    getSellerList(true)

                                } catch (e: Exception) {
                                    // Any exception thrown by the refresh steps above is reported
                                    // as a generic system error.
                                    Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        override fun onFailed(message: String, statusCode: StatusCode) {
                            if (isAdded) {
                                showSimpleDialog(
                                    String.format(getString(R.string.favorite_delete_failed), message))
                            }
                        }

                        override fun onError(message: String) {
                            if (isAdded)
                                Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                        }

                        override fun onFinish() {
                            // Dismisses the blocking dialog after the request ends, whatever the
                            // outcome.
                            mDialog.dismiss()
                        }
                    } })

            } else {
                Timber.w("selectedSellerItems is Empty.")
            }
        }

        val dialog = builder.create()
        dialog.show()
        // The positive button is looked up only after show(), because an AlertDialog's buttons do
        // not exist before the dialog is shown.
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.setTextColor(ContextCompat.getColor(context!!, R.color.color_FF0000))
    }


    companion object {
        private const val ARG_SORT_TYPE = "ARG_SORT_TYPE"
        private const val ARG_ORDER_TYPE = "ARG_ORDER_TYPE"

        /**
         * Stores the sort and order codes as strings; onCreate reads them back and getSellerList
         * parses them as integers.
         */
        fun newInstance(sortType: String, orderType: String) =
            FragmentFavoriteSellerDelete().apply {
                arguments = Bundle().apply {
                    putString(ARG_SORT_TYPE, sortType)
                    putString(ARG_ORDER_TYPE, orderType)
                }
            }
    }
}
