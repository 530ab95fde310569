package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.SearchKeywordEntity
import com.telnotor.sha.databinding.FragmentFavoriteKeywordDeleteBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.FavoriteKeywordDeleteRecyclerViewAdapter
import com.telnotor.sha.viewmodel.DeleteFavoriteKeywordViewModel
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Lists the user's saved search keywords with per-row selection and a select-all toggle. It asks
 * the server to remove the chosen ids after a confirmation dialog. The keyword list arrives
 * through the view model's searchKeywordsData and is requested again after each successful
 * removal.
 */
class FragmentFavoriteKeywordDelete : BaseFragment() {

    private lateinit var binding: FragmentFavoriteKeywordDeleteBinding
    /**
     * The host activity, set in onAttach and cleared in onDetach. It supplies the toolbar title
     * and closes the screen once no keywords remain.
     */
    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var mFavoriteKeywordDeleteRecyclerViewAdapter: FavoriteKeywordDeleteRecyclerViewAdapter
    private val deleteFavoriteKeywordViewModel by viewModel<DeleteFavoriteKeywordViewModel>()
    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * The rows handed to the adapter; setView, selectAll and clearAll change this list and then
     * call notifyDataSetChanged to redraw.
     */
    private val mList = ArrayList<SearchKeywordEntity.SearchKeyword>()
    /**
     * Tracks whether every row is selected; updateMenuItemText resets it from the selection count
     * so it matches rbSelectAll.
     */
    private var mIsSelectAll = false
    /**
     * Keywords currently ticked, filled by setDeleteList or selectAll; its size drives the delete
     * button label and the confirm button text.
     */
    private val mSelectedList = ArrayList<SearchKeywordEntity.SearchKeyword>()
    private lateinit var mDialog: androidx.appcompat.app.AlertDialog
    private var mIsCallAPI = false

    companion object {
        fun newInstance() = FragmentFavoriteKeywordDelete()
    }

    /**
     * The host must implement OnFragmentInteractionListener, otherwise attaching throws a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentFavoriteKeywordDeleteBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListener!!.setTitle(getString(R.string.favorite_delete_keyword_title))
        mDialog = ViewUtil.getLoadingDialog(context!!)

        // Set the adapter
        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.setHasFixedSize(true)
        // The adapter receives mList and this fragment.
        mFavoriteKeywordDeleteRecyclerViewAdapter = FavoriteKeywordDeleteRecyclerViewAdapter(mList, this)
        binding.rvList.adapter = mFavoriteKeywordDeleteRecyclerViewAdapter

        // The toggle is decided by mIsSelectAll, not by the button's own state, and isChecked is
        // set explicitly in both branches so the two stay in step.
        binding.rbSelectAll.setOnClickListener {
            if (mIsSelectAll) {
                clearAll()
                binding.rbSelectAll.isChecked = false
            } else {
                binding.rbSelectAll.isChecked = true
                selectAll()
            }
        }

        binding.btnDelete.setOnClickListener { showConfirmDialog() }

        // ViewModel Init.
        deleteFavoriteKeywordViewModel.also {
            // The view model is added as an observer of the fragment lifecycle; its LiveData is
            // observed with viewLifecycleOwner, so these observers stop when the view is
            // destroyed.
            lifecycle.addObserver(it)

            // Observe.
            it.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            it.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            it.searchKeywordsData.observe(viewLifecycleOwner, searchKeywordsDataObserver)
        }

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // Closes the loading dialog so it does not stay on screen after the fragment leaves its
        // host.
        mDialog.dismiss()
    }

    /**
     * Called by the error view's retry button set up in failedMessageObserver.
     */
    override fun retryClick() {
        deleteFavoriteKeywordViewModel.retry()
    }

    /**
     * Shows the loading overlay only while the view model reports loading.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String> { message ->
        binding.viewError.root.visibility = View.VISIBLE
        // A null message falls back to the generic system-error text.
        binding.viewError.tvErrorMsg.text = message ?: getString(R.string.common_system_err)
        binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
    }

    /**
     * Every new keyword list goes to setView; isDelete marks a reload that follows a removal,
     * which triggers the "done" toast.
     */
    private val searchKeywordsDataObserver = Observer<DeleteFavoriteKeywordViewModel.SearchKeywordsData> { data ->
        setView(data.isDelete, data.searchKeywords)
    }

    /**
     * idStr is the "||"-joined id string built in showConfirmDialog. onStart shows the loading
     * dialog and onFinish hides it. Each other callback first checks isAdded, because the reply
     * can arrive after the fragment is detached, when getString and context are no longer usable.
     */
    private fun removeSearchKeyword(idStr: String) {
        serverApiRepository.removeSearchKeyword(AuthInfo.mId, idStr) {
            object : OnCallServerListener {
                override fun onStart() {
                    mDialog.show()
                }

                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {
                        // The selection is emptied before the reload, so the button returns to its
                        // disabled plain label. Example: with 5 rows shown, updateMenuItemText(0)
                        // also unchecks select-all.
                        mSelectedList.clear()
                        updateMenuItemText(mSelectedList.size)
                        // Passing true makes the resulting setView call show the deletion toast.
                        deleteFavoriteKeywordViewModel.getAllSearchKeywords(true)
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (isAdded) {
                        mIsCallAPI = false
                        // favorite_delete_failed is a format string that takes the server's
                        // message.
                        val errorStr = String.format(getString(R.string.favorite_delete_failed), message)
                        showSimpleDialog(errorStr)
                    }
                }

                override fun onError(message: String) {
                    if (isAdded) {
                        mIsCallAPI = false
                        Toast.makeText(
                            context,
                            getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFinish() {
                    if (isAdded) {
                        mDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * For an empty list, the recycler is hidden, the no-data message is shown and the host's
     * finish is called; mList keeps its old rows and no toast appears. Otherwise mList is
     * replaced, the list scrolls to the top, and the toast appears only for a post-delete reload.
     */
    private fun setView(isDoDelete: Boolean, searchKeywords: List<SearchKeywordEntity.SearchKeyword>) {
        mIsCallAPI = false
        // Any arriving data hides a previously shown error view.
        binding.viewError.rlErrorRoot.visibility = View.GONE

        if (searchKeywords.isEmpty()) {
            binding.rvList.visibility = View.GONE
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.no_data_favorite_category)
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            mListener!!.finish()
        } else {
            mList.clear()
            mList.addAll(searchKeywords)
            mFavoriteKeywordDeleteRecyclerViewAdapter.notifyDataSetChanged()

            binding.rvList.visibility = View.VISIBLE
            binding.rvList.scrollToPosition(0)
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE

            if (isDoDelete) {
                Toast.makeText(context, getString(R.string.favorite_delete_done),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A positive count enables the button and puts the count in its label; zero disables it and
     * shows the plain delete text.
     */
    internal fun updateMenuItemText(count: Int) {
        if (count > 0) {
            binding.btnDelete.text = String.format(getString(R.string.favorite_delete_count), count)
            binding.btnDelete.isEnabled = true
            binding.btnDelete.setBackgroundResource(R.drawable.bg_primary_button)
        } else {
            binding.btnDelete.text = getString(R.string.common_delete)
            binding.btnDelete.isEnabled = false
            binding.btnDelete.setBackgroundResource(R.drawable.bg_primary_button_disable)
        }

        // Select-all follows the count against mList.size. Example: with 5 rows, a count of 3
        // unchecks it and a count of 5 checks it. A count above the size leaves it unchanged. With
        // an empty mList, a count of 0 checks it.
        if (count < mList.size) {
            mIsSelectAll = false
            binding.rbSelectAll.isChecked = false
        } else if (count == mList.size) {
            mIsSelectAll = true
            binding.rbSelectAll.isChecked = true
        }
    }

    /**
     * mSelectedList is cleared before copying, so every row appears once. Each row's isSelected
     * flag is set so the adapter draws it as ticked.
     */
    private fun selectAll() {
        mSelectedList.clear()
        mSelectedList.addAll(mList)

        var count = 0
        while (count < mList.size) {
            mList[count].isSelected = true
            count++
        }

        mFavoriteKeywordDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = true
        updateMenuItemText(mSelectedList.size)
    }

    /**
     * Empties the selection and unticks every row, leaving the button disabled through
     * updateMenuItemText(0).
     */
    private fun clearAll() {
        mSelectedList.clear()

        var count = 0
        while (count < mList.size) {
            mList[count].isSelected = false
            count++
        }

        mFavoriteKeywordDeleteRecyclerViewAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        updateMenuItemText(mSelectedList.size)
    }

    /**
     * Called with one row and whether it was ticked. add appends without a duplicate check, and
     * remove drops the first element equal to item. The button and select-all state are then
     * recomputed from the new size.
     */
    fun setDeleteList(item: SearchKeywordEntity.SearchKeyword, isAdd: Boolean) {
        if (isAdd) {
            mSelectedList.add(item)
        } else {
            mSelectedList.remove(item)
        }
        updateMenuItemText(mSelectedList.size)
    }

    /**
     * The positive button's label repeats the selected count, and cancel only closes the dialog.
     * Example: two selected keywords with ids 12 and 40 give removeSearchKeyword the string
     * "12||40".
     */
    private fun showConfirmDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context!!)
        builder.setTitle(R.string.common_delete)
        builder.setMessage(R.string.favorite_delete_confirm)
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        builder.setPositiveButton(String.format(getString(R.string.favorite_delete_count), mSelectedList.size)) { _, _ ->
            // Selected values are joined with "||"
            val idBuilder = StringBuilder()
            val platformBuilder = StringBuilder()
            val platformIdBuilder = StringBuilder()
            var count2 = 0
            while (count2 < mSelectedList.size) {
                // Only the last element is appended without a separator, so n selected items
                // produce n-1 "||" separators.
                if (count2 == mSelectedList.size - 1) {
                    idBuilder.append(mSelectedList[count2].id)
                    platformBuilder.append(mSelectedList[count2].platform)
                    platformIdBuilder.append(mSelectedList[count2].platform_id)
                } else {
                    idBuilder.append(mSelectedList[count2].id).append("||")
                    platformBuilder.append(mSelectedList[count2].platform).append("||")
                    platformIdBuilder.append(mSelectedList[count2].platform_id).append("||")
                }
                count2++
            }

            removeSearchKeyword(idBuilder.toString())
        }
        val dialog = builder.create()
        dialog.show()
        // AlertDialog creates its buttons only when shown, so the red color is applied after
        // dialog.show().
        val btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        btnPositive.setTextColor(ContextCompat.getColor(context!!, R.color.color_FF0000))
    }

    /**
     * Implemented by the host activity; setTitle is called when the view is created, and finish is
     * called when the keyword list comes back empty.
     */
    interface OnFragmentInteractionListener {
        fun setTitle(title: String)
        fun finish()
    }
}
