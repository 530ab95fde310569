/*
 * Shows the user's favorite items as a selectable list and deletes the chosen ones through
 * DeleteFavoriteItemViewModel. onCreate reads the sort, biding and status strings that newInstance
 * put in the arguments. onViewCreated then wires the radio buttons and the delete button, observes
 * the view model's LiveData and calls init. Each item list that arrives builds a new
 * FavoriteItemDeleteRecyclerViewAdapter, and selectedDeleteItems is kept in step with the
 * isSelected flags on that adapter's items. Confirming the dialog sends the joined ids and codes
 * to deleteItem, and deleteState reports the result. The host activity must implement
 * OnFragmentInteractionListener.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityFavoriteItem
import com.telnotor.sha.databinding.FragmentFavoriteItemDeleteBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.FavoriteItemDeleteRecyclerViewAdapter
import com.telnotor.sha.viewmodel.DeleteFavoriteItemViewModel

import org.koin.android.ext.android.inject

import timber.log.Timber

class DeleteFavoriteItemFragment : BaseFragment() {
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null while the view exists;
     * onViewCreated uses it with !!.
     */
    private var mListener: OnFragmentInteractionListener? = null

    private lateinit var binding: FragmentFavoriteItemDeleteBinding

    private val deleteFavoriteItemViewModel by inject<DeleteFavoriteItemViewModel>()

    /**
     * These stay empty until onCreate copies them from the arguments; if sortType or bidingType is
     * still empty, onViewCreated skips all wiring and loading.
     */
    private var sortType = ""
    private var bidingType = ""
    private var statusType = ""

    /**
     * A RadioButton in a RadioGroup cannot be unchecked by clicking it again. These flags record
     * the current mode so that a second click on the same button clears the selection instead.
     */
    private var mIsSelectAll = false
    private var mIsSelectEndBid = false

    /**
     * Holds the same object references as the adapter's items; remove finds the item through
     * ListItem's equals.
     */
    private var selectedDeleteItems: ArrayList<EntityFavoriteItem.ListItem> = arrayListOf()

    companion object {
        private const val ARG_SORT_TYPE = "ARG_SORT_TYPE"
        private const val ARG_BIDING_TYPE = "ARG_BIDING_TYPE"
        private const val ARG_STATUS = "ARG_STATUS"

        /**
         * @param sort sort type
         * @param biding biding type
         * @param status status type
         * @return A new instance of fragment DeleteFavoriteItemFragment.
         */
        fun newInstance(sort: String, biding: String, status: String) =
            DeleteFavoriteItemFragment().apply {
                // All three values are always put, so the !! reads in onCreate succeed for
                // instances built here.
                arguments = Bundle().apply {
                    putString(ARG_SORT_TYPE, sort)
                    putString(ARG_BIDING_TYPE, biding)
                    putString(ARG_STATUS, status)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // Extract arguments
        arguments?.let {
            // !! throws if a key is absent; if there are no arguments at all, the fields keep
            // their empty defaults.
            sortType = it.getString(ARG_SORT_TYPE)!!
            bidingType = it.getString(ARG_BIDING_TYPE)!!
            statusType = it.getString(ARG_STATUS)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteItemDeleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("sortType: $sortType, bidingType: $bidingType, statusType: $statusType")

        // 設定page loading 進度條
        ViewUtil.setPageLoading(
            binding.viewLoading.simpleDraweeView
        )
        if (sortType.isNotEmpty() && bidingType.isNotEmpty()) {
            // "0" and "1" pick the not-bidding and has-bid titles, and an empty status picks the
            // time-ended title; any other value leaves the title unchanged.
            when (statusType) {
                "0" -> mListener!!.setTitle(getString(R.string.favorite_delete_item_title_not_bidding))
                "1" -> mListener!!.setTitle(getString(R.string.favorite_delete_item_title_has_bid))
                "" -> mListener!!.setTitle(getString(R.string.favorite_delete_item_title_time_end))
            }

            // First click: clears the group, checks this button and selects every item. A click
            // while mIsSelectAll is true: deselects everything and unchecks the group.
            binding.rbSelectAll.setOnClickListener {
                if (mIsSelectAll) {
                    clearAll()
                    binding.rgSelect.clearCheck()
                } else {
                    binding.rgSelect.clearCheck()
                    binding.rbSelectAll.isChecked = true
                    selectAll()
                }
            }

            // Same toggle pattern as select-all, but it acts only on items whose bidding time has
            // ended.
            binding.rbEndBiding.setOnClickListener {
                if (mIsSelectEndBid) {
                    clearBidEnd()
                    binding.rgSelect.clearCheck()
                } else {
                    binding.rgSelect.clearCheck()
                    binding.rbEndBiding.isChecked = true
                    selectBidEnd()
                }
            }

            binding.btnDelete.setOnClickListener {
                showConfirmDialog()
            }

            // Registers the view model on the fragment's lifecycle, not the view's, so it receives
            // the fragment's lifecycle events.
            lifecycle.addObserver(deleteFavoriteItemViewModel)

            // Bound to viewLifecycleOwner, so these observers are removed when the view is
            // destroyed and re-added if it is recreated.
            deleteFavoriteItemViewModel.isLoading.observe(
                viewLifecycleOwner,
                isLoadingObserver
            )
            deleteFavoriteItemViewModel.failedMessage.observe(
                viewLifecycleOwner,
                failedMessageObserver
            )
            deleteFavoriteItemViewModel.favoriteItems.observe(
                viewLifecycleOwner,
                entityFavoriteItemObserver
            )
            deleteFavoriteItemViewModel.deleteState.observe(
                viewLifecycleOwner,
                deleteStateObserver
            )

            // Called after all observers are registered so they receive the first emissions; the
            // argument order is sort, status, biding.
            deleteFavoriteItemViewModel.init(sortType, statusType, bidingType)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Fails fast at attach time rather than later at the first mListener!! call.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Requires the adapter set by entityFavoriteItemObserver, because the cast is unchecked. With
     * 5 items: count 3 unchecks select-all and clears mIsSelectAll; count 5 checks it but leaves
     * mIsSelectAll unchanged; a count above 5 matches neither branch. Each call clears
     * mIsSelectEndBid.
     */
    private fun updateMenuItemText(count: Int) {
        if (count > 0) {
            binding.btnDelete.text =
                String.format(
                    getString(R.string.favorite_delete_count),
                    count
                )
            binding.btnDelete.isEnabled = true
            binding.btnDelete.setBackgroundResource(R.drawable.bg_primary_button)
        } else {
            binding.btnDelete.text = getString(R.string.common_delete)
            binding.btnDelete.isEnabled = false
            binding.btnDelete.setBackgroundResource(R.drawable.bg_primary_button_disable)
        }

        val itemAdapter = binding.recyclerView.adapter as FavoriteItemDeleteRecyclerViewAdapter
        when {
            count < itemAdapter.items.size -> {
                binding.rgSelect.clearCheck()
                binding.rbSelectAll.isChecked = false
                mIsSelectAll = false
            }
            count == itemAdapter.items.size -> {
                binding.rgSelect.clearCheck()
                binding.rbSelectAll.isChecked = true
            }
        }
        mIsSelectEndBid = false
    }

    /**
     * Public entry point for toggling a single item; it appends or removes it, then refreshes the
     * button and the select-all state from the new size.
     */
    fun setDeleteList(item: EntityFavoriteItem.ListItem, isAdd: Boolean) {
        if (isAdd) {
            selectedDeleteItems.add(item)
        } else {
            selectedDeleteItems.remove(item)
        }
        updateMenuItemText(selectedDeleteItems.size)
    }

    private fun selectAll() {
        // Cleared first so repeated select-all clicks never add duplicates. If no adapter is set
        // yet, the method returns with the list emptied and the flags unchanged.
        selectedDeleteItems.clear()
        val itemAdapter = binding.recyclerView.adapter as? FavoriteItemDeleteRecyclerViewAdapter ?: return
        itemAdapter.items.apply {
            selectedDeleteItems.addAll(this)
            for (index in 0 until this.size) this[index].isSelected = true
        }
        itemAdapter.notifyDataSetChanged()
        // Set before updateMenuItemText, whose count equals the item count here, so the flag stays
        // true.
        mIsSelectAll = true
        mIsSelectEndBid = false
        updateMenuItemText(selectedDeleteItems.size)
    }

    /**
     * Unlike selectAll, this uses an unchecked cast, so it needs the adapter to be set.
     */
    private fun clearAll() {
        val itemAdapter = binding.recyclerView.adapter as FavoriteItemDeleteRecyclerViewAdapter
        itemAdapter.items.apply {
            selectedDeleteItems.clear()
            for (index in 0 until this.size) this[index].isSelected = false
        }
        itemAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        mIsSelectEndBid = false
        updateMenuItemText(selectedDeleteItems.size)
    }

    /**
     * An item counts as ended when the formatted remaining-time text for its endTimeLocal is
     * empty. Ended items are selected and added, and all others are deselected.
     */
    private fun selectBidEnd() {
        selectedDeleteItems.clear()
        val itemAdapter = binding.recyclerView.adapter as? FavoriteItemDeleteRecyclerViewAdapter ?: return
        itemAdapter.items.apply {
            for (index in 0 until this.size) {
                if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(this[index].endTimeLocal)).isEmpty()) {
                    this[index].isSelected = true
                    selectedDeleteItems.add(this[index])
                } else {
                    this[index].isSelected = false
                }
            }
        }
        itemAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        mIsSelectEndBid = true
        // Uses updateBidEndText instead of updateMenuItemText, which would reset mIsSelectEndBid
        // to false and change the select-all radio.
        updateBidEndText(selectedDeleteItems.size)
    }

    /**
     * Only items whose time has ended get their flag reset; the flags of items still running are
     * left as they are.
     */
    private fun clearBidEnd() {
        selectedDeleteItems.clear()
        val itemAdapter = binding.recyclerView.adapter as FavoriteItemDeleteRecyclerViewAdapter
        itemAdapter.items.apply {
            for (index in 0 until this.size) {
                if (ToolsUtil.formatRemainingTimeFirstBigText(ToolsUtil.getRemainMillis(this[index].endTimeLocal)).isEmpty()) {
                    this[index].isSelected = false
                }
            }
        }
        itemAdapter.notifyDataSetChanged()
        mIsSelectAll = false
        mIsSelectEndBid = false
        updateBidEndText(selectedDeleteItems.size)
    }

    /**
     * Same button label, enabled state and background as updateMenuItemText, without touching the
     * radio buttons or the mode flags.
     */
    private fun updateBidEndText(count: Int) {
        when {
            count > 0 -> {
                binding.btnDelete.text = String.format(
                    getString(R.string.favorite_delete_count),
                    count
                )
                binding.btnDelete.isEnabled = true
                binding.btnDelete.setBackgroundResource(R.drawable.bg_primary_button)
            }
            else -> {
                binding.btnDelete.text = getString(R.string.common_delete)
                binding.btnDelete.isEnabled = false
                binding.btnDelete.setBackgroundResource(R.drawable.bg_primary_button_disable)
            }
        }
    }

    private fun showConfirmDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.common_delete)
            setMessage(R.string.favorite_delete_confirm)

            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }

            // The positive label shows the selection count as it is when the dialog is built.
            setPositiveButton(
                String.format(
                    getString(R.string.favorite_delete_count),
                    selectedDeleteItems.size
                )
            ) { _, _ ->
                val sbId = StringBuilder()
                val sbCode = StringBuilder()
                // Builds two parallel lists joined by "||" with no trailing separator, in
                // selection order; for example, ids 11, 12 and 13 give "11||12||13". An empty
                // selection gives two empty strings.
                for (index in 0 until selectedDeleteItems.size) {
                    if (index == selectedDeleteItems.size - 1) {
                        sbId.append(selectedDeleteItems[index].aucorder_itemid)
                        sbCode.append(selectedDeleteItems[index].aucorder_platform_id)
                    } else {
                        sbId.append(selectedDeleteItems[index].aucorder_itemid)
                            .append("||")
                        sbCode.append(selectedDeleteItems[index].aucorder_platform_id)
                            .append("||")
                    }
                }
                val ids = sbId.toString()
                val codes = sbCode.toString()

                // The result comes back through deleteState and is handled by deleteStateObserver.
                deleteFavoriteItemViewModel.deleteItem(ids, codes)
            }
        }.create().also {
            it.show()
            // getButton returns the button only after show(), so the colour is applied after the
            // dialog is shown.
            it.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF0000))
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        // Any change in loading state hides an error view that is still showing.
        binding.viewError.root.visibility = View.GONE

        if (it) {
            binding.viewLoading.root.visibility = View.VISIBLE
        } else {
            binding.viewLoading.root.visibility = View.GONE
        }
    }

    private val failedMessageObserver = Observer<String> {
        binding.viewError.root.visibility = View.VISIBLE
        // A null message falls back to the generic system-error string.
        binding.viewError.tvErrorMsg.text = when {
            it == null -> getString(R.string.common_system_err)
            else -> it
        }
        // The retry listener is set again on each failure, and the new one replaces the previous
        // one.
        binding.viewError.btnDoRetry.setOnClickListener {
            deleteFavoriteItemViewModel.refreshData()
        }
    }

    private val entityFavoriteItemObserver = Observer<List<EntityFavoriteItem.ListItem>> {
        // A non-empty list installs a fresh layout manager and adapter, and the adapter receives
        // this fragment. A null or empty list shows the no-data view and leaves the current
        // adapter in place.
        binding.viewNoData.root.visibility = when {
            it.isNullOrEmpty().not() -> {
                with(binding.recyclerView) {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = FavoriteItemDeleteRecyclerViewAdapter(it, this@DeleteFavoriteItemFragment)
                }
                View.GONE
            }
            else -> {
                binding.viewNoData.tvNoDataMsg.text = getString(R.string.no_data_favorite_item)
                View.VISIBLE
            }
        }
    }

    private val deleteStateObserver = Observer<DeleteFavoriteItemViewModel.DeleteState> {
        // On success, the selection list is emptied, the button is disabled and a toast is shown.
        when (it.isSuccess) {
            true -> {
                selectedDeleteItems.clear()
                updateMenuItemText(selectedDeleteItems.size)
                Toast.makeText(
                    context,
                    getString(R.string.favorite_delete_done),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // With a failure message, the message is inserted into the favorite_delete_failed
                // format; without one, the generic system error is shown.
                val message = when (it.failedMessage != null) {
                    true -> {
                        String.format(
                            getString(R.string.favorite_delete_failed),
                            it.failedMessage
                        )
                    }
                    else -> getString(R.string.common_system_err)
                }
                showSimpleDialog(message)
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnFragmentInteractionListener {
        fun finish()
        /**
         * Called from onViewCreated to set the screen title for the current status.
         */
        fun setTitle(title: String)
    }

    /**
     * Reloads through the view model, in the same way as the error view's retry button.
     */
    override fun retryClick() {
        deleteFavoriteItemViewModel.refreshData()
    }
}
