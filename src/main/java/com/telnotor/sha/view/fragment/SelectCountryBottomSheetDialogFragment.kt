/*
 * Shows one level of an area tree (country, province, city or area) as a vertical list in a bottom
 * sheet and reports the picked entry back to the caller. newInstance puts the list and the
 * caller's listener in fields and the level in the arguments Bundle. onViewCreated reads the level
 * back and attaches an adapter that reports clicks to onItemListener. That listener passes the
 * level, name and id on to onItemListenerByFragment and closes the sheet. The close image also
 * closes the sheet, through onClickListener.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetCountryAreaTreeByCode
import com.telnotor.sha.databinding.BottomSheetDialogFragmentSelectCountryBinding
import com.telnotor.sha.view.adapter.SelectCountryRecyclerViewAdapter
import timber.log.Timber

/**
 * Must be built through newInstance: the item list and callback are held only in fields, so they
 * are not restored from the arguments Bundle. A sheet the system recreates closes itself.
 */
class SelectCountryBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set only in onViewCreated from the arguments, so a row click must not reach onItemListener
     * before the view has been created.
     */
    private lateinit var selectCountryType: SelectCountryType
    private lateinit var childLists: List<EntityGetCountryAreaTreeByCode.ChildList>
    private lateinit var onItemListenerByFragment: OnItemListener
    private lateinit var binding: BottomSheetDialogFragmentSelectCountryBinding

    companion object {
        private const val EXTRA_SELECT_COUNTRY_TYPE = "EXTRA_SELECT_COUNTRY_TYPE"
        fun newInstance(
            selectCountryType: SelectCountryType,
            childLists: List<EntityGetCountryAreaTreeByCode.ChildList>,
            onItemListener: OnItemListener,
        ) = SelectCountryBottomSheetDialogFragment().also {
            // These fields are set here and nowhere else; an instance created any other way
            // dismisses itself in onViewCreated.
            it.childLists = childLists
            it.onItemListenerByFragment = onItemListener
            it.arguments = Bundle().apply {
                // The enum is Serializable, so the level can go in the Bundle, unlike the list and
                // the listener.
                putSerializable(EXTRA_SELECT_COUNTRY_TYPE, selectCountryType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // The style is set here because it must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetDialogFragmentSelectCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is initialised only by newInstance, so checking it here stops a recreated sheet
        // from failing when the adapter is built.
        if (!::childLists.isInitialized) {
            dismiss()
            return
        }
        // When arguments is null, no adapter is attached and the sheet opens with an empty list.
        arguments?.run {
            // The cast throws if the key is missing or holds another type.
            selectCountryType = getSerializable(EXTRA_SELECT_COUNTRY_TYPE) as SelectCountryType
            Timber.d("selectCountryType: $selectCountryType")
            with(binding.recyclerView) {
                layoutManager =
                    LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                adapter =
                    SelectCountryRecyclerViewAdapter(childLists = childLists, onItemListener)
            }
        }
        binding.imageViewClose.setOnClickListener(onClickListener)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    //---------------------------------------------------------------------------------------
    // for RecyclerViewAdapter

    private val onItemListener = object : SelectCountryRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, name: String, id: String) {
            Timber.d("position: $position" + ", name: $name" + ", id: $id")
            // Position is only logged; the caller gets the level this sheet was opened for, plus
            // the row's name and id.
            onItemListenerByFragment.onItemClick(selectCountryType, name = name, id = id)
            dismiss()
        }
    }

    //---------------------------------------------------------------------------------------
    // Click Listener

    private val onClickListener = View.OnClickListener {
        // The click is matched by view identity, and only the close image registers this listener.
        when (it) {
            binding.imageViewClose -> {
                dismiss()
            }
        }
    }

    //---------------------------------------------------------------------------------------
    // interfaces

    interface OnItemListener {
        /**
         * The caller gets the level back, so one listener can tell which of several sheets made
         * the pick.
         */
        fun onItemClick(selectCountryType: SelectCountryType, name: String, id: String)
    }

    //---------------------------------------------------------------------------------------
    // misc

    enum class SelectCountryType {
        COUNTRY,
        PROVINCE,
        CITY,
        AREA
    }
}
