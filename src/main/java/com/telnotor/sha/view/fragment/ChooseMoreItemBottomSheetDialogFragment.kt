/*
 * Shows a bottom sheet with a four-column grid of extra actions and forwards the tapped item, or a
 * cancellation, to a listener supplied by the caller. newInstance stores only the share flag in
 * the arguments and keeps the listener in a field. onViewCreated reads the flag and builds the
 * item list: HOME, SEARCH and MY_MESSAGE, plus SHARE when the flag is true. Item taps come in
 * through the adapter's callback and are forwarded without closing the sheet. The cancel button
 * and a cancel of the dialog itself both report onCancel.
 */
package com.telnotor.sha.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentChooseMoreItemBinding
import com.telnotor.sha.view.adapter.MoreItemRecyclerViewAdapter

import timber.log.Timber

class ChooseMoreItemBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * onItem receives the tapped grid item; onCancel runs after a tap on the cancel button or when
     * the dialog is cancelled.
     */
    interface OnItemListener {
        fun onItem(moreItem: MoreItemRecyclerViewAdapter.MoreItem)
        fun onCancel()
    }

    companion object {
        private const val EXTRA_HAS_SHARE_URL = "EXTRA_HAS_SHARE_URL"

        /**
         * Only hasShareUrl is stored in the arguments, so it survives recreation of the fragment;
         * the listener is kept in a field.
         */
        fun newInstance(
            hasShareUrl: Boolean, onItemListener: OnItemListener? = null
        ): ChooseMoreItemBottomSheetDialogFragment {
            return ChooseMoreItemBottomSheetDialogFragment().apply {
                this.onItemListener = onItemListener
                arguments = Bundle().apply {
                    putBoolean(EXTRA_HAS_SHARE_URL, hasShareUrl)
                }
            }
        }
    }

    private lateinit var binding: FragmentChooseMoreItemBinding

    private var hasShareUrl: Boolean = false

    /**
     * Only the cancel button is given this listener, and any other view would fall through the
     * when with no effect.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.buttonCancel -> {
                onItemListener?.onCancel()
                dismiss()
            }
        }
    }

    /**
     * Forwards grid taps to the caller but never calls dismiss, so the sheet stays open after an
     * item tap unless the caller closes it.
     */
    private val onItemListenerByMoreItem = object : MoreItemRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, moreItem: MoreItemRecyclerViewAdapter.MoreItem) {
            Timber.d("position: $position, moreItem: $moreItem")
            onItemListener?.onItem(moreItem)
        }
    }

    private var onItemListener: OnItemListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseMoreItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read in onViewCreated rather than in onCreate; missing arguments or a missing key give
        // false, which leaves SHARE out of the grid.
        hasShareUrl = arguments?.getBoolean(EXTRA_HAS_SHARE_URL, false) ?: false
        Timber.d("hasShareUrl: $hasShareUrl")

        binding.buttonCancel.setOnClickListener(onClickListener)

        binding.recyclerView.apply {
            // Example: with the flag true, four items fill one row of four columns; with the flag
            // false, three items leave the fourth cell of that row empty.
            layoutManager = GridLayoutManager(context, 4)
            adapter = MoreItemRecyclerViewAdapter(
                mutableListOf<MoreItemRecyclerViewAdapter.MoreItem>().apply {
                    this.add(MoreItemRecyclerViewAdapter.MoreItem.HOME)
                    this.add(MoreItemRecyclerViewAdapter.MoreItem.SEARCH)
                    this.add(MoreItemRecyclerViewAdapter.MoreItem.MY_MESSAGE)
                    if (hasShareUrl) {
                        this.add(MoreItemRecyclerViewAdapter.MoreItem.SHARE)
                    }
                }.toList(), onItemListenerByMoreItem
            )
            isNestedScrollingEnabled = false
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * The cancel button has already notified the listener and then calls dismiss, which does not
     * come here, so each cancel is reported once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // ポイント
        // 背景をクリックした場合は、実装しているメソッドではなく onCancel() が呼び出される。
        onItemListener?.onCancel()
    }
}
