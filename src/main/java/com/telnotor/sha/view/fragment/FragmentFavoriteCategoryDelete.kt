/*
 * Shows the user's favorite categories as a selectable list and deletes the chosen ones on the
 * server. onViewCreated binds the adapter to mList and loads the list with getCategoryList. The
 * adapter is given the fragment itself, and setDeleteList adds or removes one item from
 * mSelectedList. updateMenuItemText then keeps the delete button and the select-all control in
 * step with the selection count. The delete button opens a confirm dialog whose positive action
 * turns the selection into parallel id, platform and PlatformType lists for removeCategory. A
 * successful removal clears the selection and reloads with isDoDelete true; an empty reload asks
 * the host to finish.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetCategoryList
import com.telnotor.sha.databinding.FragmentFavoriteCategoryDeleteBinding
import com.telnotor.sha.enumeration.CategoryOrderType
import com.telnotor.sha.enumeration.CategorySortType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.FavoriteCategoryDeleteRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 * Use the [FragmentFavoriteCategoryDelete.newInstance] factory method to
 * create an instance of this fragment.
 */
class FragmentFavoriteCategoryDelete : BaseFragment() {

    /**
     * The hosting context must implement this, or onAttach throws; setTitle is called once the
     * view exists, and finish is called when a load returns no categories.
     */
    interface OnFragmentInteractionListener {
        fun setTitle(title: String)
        fun finish()
    }

    private lateinit var mFavoriteCategoryDeleteRecyclerViewAdapter: FavoriteCategoryDeleteRecyclerViewAdapter
    private var mListener: FragmentFavoriteCategoryDelete.OnFragmentInteractionListener? = null
    private val serverApiRepository: ServerApiRepository by inject()
    /**
     * Backing list shared by reference with the adapter; it is refilled in place so the adapter
     * sees new data after notifyDataSetChanged without being recreated.
     */
    private val mList = arrayListOf<EntityGetCategoryList.ListItem>()
    /**
     * Items picked for deletion; its size is compared against mList.size to decide the select-all
     * state.
     */
    val mSelectedList = arrayListOf<EntityGetCategoryList.ListItem>()
    private var mSortType: String? = null
    /**
     * Set true in the load's onStart and cleared by setView, onFailed, onError or onFinish.
     */
    var mIsCallAPI: Boolean = false
    /**
     * Mirrors whether the select-all control is checked; the click handler reads this flag rather
     * than the control's own state.
     */
    private var mIsSelectAll: Boolean = false
    lateinit var binding: FragmentFavoriteCategoryDeleteBinding
    lateinit var mEntityGetCategoryList: EntityGetCategoryList
    /**
     * Created in onViewCreated and dismissed in onDetach, so onViewCreated must have run before
     * the fragment detaches.
     */
    lateinit var mDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        arguments?.let {
            mSortType = it.getString(ARG_SORT_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteCategoryDeleteBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! relies on onAttach having stored the host as mListener.
        mListener!!.setTitle(getString(R.string.favorite_delete_category_title))

        mDialog = ViewUtil.getLoadingDialog(requireContext())

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvFavoriteCategoryList.layoutManager = manager
        binding.rvFavoriteCategoryList.setHasFixedSize(true)
        mFavoriteCategoryDeleteRecyclerViewAdapter = FavoriteCategoryDeleteRecyclerViewAdapter(mList, this)
        binding.rvFavoriteCategoryList.adapter = mFavoriteCategoryDeleteRecyclerViewAdapter

        // The handler flips between clearAll and selectAll from mIsSelectAll and sets the check
        // mark itself, so a click on a checked control unchecks it.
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

        // The first load passes false so no deletion toast is shown.
        getCategoryList(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentFavoriteCategoryDelete.OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // Dismissing here closes the loading dialog if a removal is still running when the host
        // goes away.
        mDialog.dismiss()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 取得分類清單
     */
    fun getCategoryList(isDoDelete: Boolean) {
        // The list is requested sorted by update time ascending, with "" and null for the other
        // filters; the listener is passed as a lambda that returns the callback object.
        serverApiRepository.getCategoryList(AuthInfo.mId, "", null, CategorySortType.UPDATE_TIME, CategoryOrderType.ASC, { object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                // mIsCallAPI was just set true, so only isAdded decides whether the loading
                // overlay appears.
                if (isAdded && mIsCallAPI) binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
            }

            override fun onSuccessful(result: JSONObject) {
                if (isAdded) {
                    // Parsing happens only while attached, because setView touches the binding and
                    // the host listener.
                    mEntityGetCategoryList = EntityGetCategoryList(result)
                    setView(isDoDelete)
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isAdded) {
                    mIsCallAPI = false
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(message: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    binding.rvFavoriteCategoryList.visibility = View.GONE
                    // On a hard error the list is hidden and the error view's retry button is
                    // wired to retryClick.
                    binding.viewError.rlErrorRoot.visibility = View.VISIBLE
                    binding.viewError.tvErrorMsg.text = message
                    binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                }
            }
        } })
    }

    /**
     * A retry reloads without the deletion toast.
     */
    override fun retryClick() {
        getCategoryList(false)
    }

    /**
     * The three lists are parallel: index i in each describes the same selected category.
     */
    private fun removeCategory(categoryIds: List<String>, platforms: List<String>, platformTypeList: List<PlatformType>) {
        serverApiRepository.removeCategory(AuthInfo.mId, categoryIds, platforms, platformTypeList, { object : OnCallServerListener {
            override fun onStart() {
                // The blocking dialog is shown without an isAdded check; onFinish dismisses it
                // only while attached, and onDetach dismisses it otherwise.
                mDialog.show()
            }

            override fun onSuccessful(result: JSONObject) {
                if (isAdded) {
                    // Clearing first and calling updateMenuItemText with 0 disables the button
                    // before the list is reloaded.
                    mSelectedList.clear()
                    updateMenuItemText(mSelectedList.size)
                    // Passing true makes setView show the "deleted" toast once the fresh list
                    // arrives.
                    getCategoryList(true)
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isAdded) {
                    mIsCallAPI = false
                    showSimpleDialog(String.format(getString(R.string.favorite_delete_failed), message))
                }
            }

            override fun onError(message: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mDialog.dismiss()
                }
            }
        } })
    }

    /**
     * 數值加入List中，並更新畫面
     */
    fun setView(isDoDelete: Boolean) {
        mIsCallAPI = false
        binding.viewError.rlErrorRoot.visibility = View.GONE
        // Only a non-empty result refreshes the list; items still flagged in the old list are
        // replaced by the newly parsed ones.
        if (mEntityGetCategoryList.itemList.size > 0) {
            mList.clear()
            mList.addAll(mEntityGetCategoryList.itemList)
            mFavoriteCategoryDeleteRecyclerViewAdapter.notifyDataSetChanged()
            binding.rvFavoriteCategoryList.visibility = View.VISIBLE
            binding.rvFavoriteCategoryList.scrollToPosition(0)
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE
            if (isDoDelete) Toast.makeText(context, getString(R.string.favorite_delete_done), Toast.LENGTH_SHORT).show()
        } else {
            binding.rvFavoriteCategoryList.visibility = View.GONE
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.no_data_favorite_category)
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            // With no categories left there is nothing to delete, so the host is told to finish.
            mListener!!.finish()
        }
    }

    /**
     * Example: with 5 items, count 5 enables "delete (5)" and checks select-all, count 3 unchecks
     * it, count 0 disables the button; with an empty list count 0 equals size and select-all
     * becomes checked, and a count above the size leaves the select-all state unchanged.
     */
    fun updateMenuItemText(count: Int) {
        if (count > 0) {
            binding.btnDelete.text = String.format(getString(R.string.favorite_delete_count), count)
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
     * Every item is copied into the selection and flagged isSelected, so the adapter redraws them
     * all as checked.
     */
    private fun selectAll() {
        mSelectedList.clear()
        mSelectedList.addAll(mList)
        for (i in mList.indices) {
            mList[i].isSelected = true
        }
        mFavoriteCategoryDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = true
        updateMenuItemText(mSelectedList.size)
    }

    /**
     * Unflags every item and empties the selection, leaving the button disabled.
     */
    private fun clearAll() {
        mSelectedList.clear()
        for (i in mList.indices) {
            mList[i].isSelected = false
        }
        mFavoriteCategoryDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        updateMenuItemText(mSelectedList.size)
    }

    /**
     * add does not check for duplicates, and remove drops only the first equal element, so the
     * count shown follows the raw list size.
     */
    fun setDeleteList(item: EntityGetCategoryList.ListItem, isAdd: Boolean) {
        if (isAdd) {
            mSelectedList.add(item)
        } else {
            mSelectedList.remove(item)
        }
        updateMenuItemText(mSelectedList.size)
    }

    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.common_delete)
        builder.setMessage(R.string.favorite_delete_confirm)
        builder.setNegativeButton(android.R.string.cancel) { dialog, which ->
            dialog.cancel()
        }
        // The label is formatted with the selection count at the moment the dialog is built.
        builder.setPositiveButton(String.format(getString(R.string.favorite_delete_count), mSelectedList.size)) { dialog, which ->
            val categoryIds = mSelectedList.map { it.id }
            val platforms = mSelectedList.map { it.platform }
            // The !! throws if getPlatformType finds no PlatformType for an item's platform_id.
            val platformTypeList = mSelectedList.map { PlatformType.getPlatformType(it.platform_id)!! }

            removeCategory(categoryIds, platforms, platformTypeList)
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
        // AlertDialog.getButton returns the button only after show(), so the colour is applied
        // afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF0000))
    }

    companion object {
        private const val ARG_SORT_TYPE = "ARG_SORT_TYPE"

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment
         *     FragmentFavoriteCategoryDelete.
         */
        fun newInstance(sort: String) =
            FragmentFavoriteCategoryDelete().apply {
                // The sort string travels in the arguments Bundle so onCreate can read it back
                // after the fragment is recreated.
                arguments = Bundle().apply {
                    putString(ARG_SORT_TYPE, sort)
                }
            }
    }
}
