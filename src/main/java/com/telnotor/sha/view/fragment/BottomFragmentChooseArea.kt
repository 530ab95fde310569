/*
 * Shows a bottom sheet where the user picks a destination as a chain of up to four levels: a
 * country, then nested areas inside it. The country list is requested from the server once the
 * view exists. Picking a country through setSelectedDestination fetches that country's area tree.
 * Each pick through setSelectedArea either drills into the item's children or, when it has none,
 * hands the names and ids of all four levels to the host's OnFragmentInteractionListener and
 * dismisses. Both adapters receive this fragment, and the backing lists are changed in place so
 * the adapters keep valid references. Tapping a filled-in level row clears the deeper selections
 * and restores that level's cached list without another request.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetCountryAreaTreeByCode
import com.telnotor.sha.data.remote.entity.EntityGetCountryList
import com.telnotor.sha.databinding.BottomFragmentChooseAreaBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.view.adapter.AddressChooseAreaRecyclerViewAdapter
import com.telnotor.sha.view.adapter.AddressChooseCountryRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

class BottomFragmentChooseArea : BottomSheetDialogFragment() {

    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): BottomFragmentChooseArea {
            val fragment = BottomFragmentChooseArea()
            val args = Bundle()

            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var binding: BottomFragmentChooseAreaBinding

    /**
     * Host contract for the finished choice; any level the user never reached arrives as an empty
     * name and an empty id.
     */
    interface OnFragmentInteractionListener {
        fun setSelectedDestination(
            level1: String,
            level2: String,
            level3: String,
            level4: String,
            level1Id: String,
            level2Id: String,
            level3Id: String,
            level4Id: String,
        )
    }

    var mListener: OnFragmentInteractionListener? = null
    /**
     * Resolved from the Koin scope on first use, which is the country request started in
     * onViewCreated.
     */
    private val serverApiRepository: ServerApiRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    /**
     * Cleared in onFinish of both requests, and only while the fragment is still added.
     */
    private var mIsCallAPI: Boolean = false
    private lateinit var mAddressChooseCountryRecyclerViewAdapter: AddressChooseCountryRecyclerViewAdapter
    private lateinit var mAddressChooseAreaRecyclerViewAdapter: AddressChooseAreaRecyclerViewAdapter

    private lateinit var mEntityGetCountryList: EntityGetCountryList
    /**
     * Backing list of the country adapter; setView replaces its contents rather than the list
     * itself.
     */
    private val mCountryList = arrayListOf<EntityGetCountryList.ListItem>()
    private lateinit var mEntityGetCountryAreaTreeByCode: EntityGetCountryAreaTreeByCode
    /**
     * Backing list of the area adapter; its contents are swapped between the level caches below as
     * the user moves up and down the tree.
     */
    private val mChildList = arrayListOf<EntityGetCountryAreaTreeByCode.ChildList>()
    /**
     * Level caches: level 2 holds the tree's top items, level 3 the children of the chosen level-2
     * area, level 4 the children of the chosen level-3 area; setSelectedItemView copies them back
     * into mChildList.
     */
    private val mChildListLevel2 = arrayListOf<EntityGetCountryAreaTreeByCode.ChildList>()
    private val mChildListLevel3 = arrayListOf<EntityGetCountryAreaTreeByCode.ChildList>()
    private val mChildListLevel4 = arrayListOf<EntityGetCountryAreaTreeByCode.ChildList>()

    /**
     * An empty string means the level has not been chosen, and it is passed to the listener as-is.
     */
    private var mSelectedLevel1: String = ""
    private var mSelectedLevel1Id: String = ""
    private var mSelectedLevel2: String = ""
    private var mSelectedLevel2Id: String = ""
    private var mSelectedLevel3: String = ""
    private var mSelectedLevel3Id: String = ""
    private var mSelectedLevel4: String = ""
    private var mSelectedLevel4Id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")
        // Called in onCreate because the style must be set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomFragmentChooseAreaBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The hosting context must implement the listener, otherwise attaching fails at once;
        // mListener is therefore non-null only between onAttach and onDetach.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvCountryList.layoutManager = layoutManager
        binding.rvCountryList.setHasFixedSize(true)
        // Adapters wrap the backing lists created with the fragment, so later clear/addAll calls
        // plus notifyDataSetChanged are enough to refresh them.
        mAddressChooseCountryRecyclerViewAdapter = AddressChooseCountryRecyclerViewAdapter(mCountryList, this)
        binding.rvCountryList.adapter = mAddressChooseCountryRecyclerViewAdapter

        val layoutManagerChildList = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvChildList.layoutManager = layoutManagerChildList
        binding.rvChildList.setHasFixedSize(true)
        mAddressChooseAreaRecyclerViewAdapter = AddressChooseAreaRecyclerViewAdapter(mChildList, this)
        binding.rvChildList.adapter = mAddressChooseAreaRecyclerViewAdapter

        binding.imgClose.setOnClickListener {
            dismiss()
        }

        // Started after both adapters are set, because a successful response runs setView, which
        // notifies the country adapter.
        getCountryList()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun getCountryList() {
        serverApiRepository.getCountryListV2(
            onCallServerListener = { object : OnCallServerListener
            {
                override fun onStart() {
                }

                override fun onSuccessful(result: JSONObject) {
                    // The response can arrive after the fragment has been removed; the isAdded
                    // checks skip touching views and resources in that case.
                    if (isAdded) {

                        mEntityGetCountryList = EntityGetCountryList(result)

                        setView()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (isAdded) {
                        showError(message)
                    }
                }

                override fun onError(message: String) {
                    if (isAdded) {
                        showError(message)
                    }
                }

                override fun onFinish() {
                    if (isAdded) {
                        mIsCallAPI = false
                    }
                }
            } }
        )
    }

    private fun getCountryAreaTreeByCode(country_code: String) {
        serverApiRepository.getCountryAreaTreeByCode(
            country_code = country_code,
            onCallServerListener = { object : OnCallServerListener
            {
                override fun onStart() {
                    // Runs without an isAdded check; it hides the country list and clears the
                    // heading while the tree loads.
                    binding.pbGetCountry.visibility = View.VISIBLE
                    binding.rvCountryList.visibility = View.GONE
                    binding.tvChooseType.text = ""
                }

                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {

                        mEntityGetCountryAreaTreeByCode = EntityGetCountryAreaTreeByCode(result)

                        setChildList()

                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    // The progress bar is not hidden here; onFinish hides it for every outcome.
                    if (isAdded) {
                        showError(message)
                    }
                }

                override fun onError(message: String) {
                    if (isAdded) {
                        binding.pbGetCountry.visibility = View.GONE
                        showError(message)
                    }
                }

                override fun onFinish() {
                    if (isAdded) {
                        mIsCallAPI = false
                        binding.pbGetCountry.visibility = View.GONE
                    }
                }
            } }
        )
    }

    /**
     * Replaces the country list contents with the parsed items and redraws the whole list.
     */
    internal fun setView() {
        mCountryList.clear()
        mCountryList.addAll(mEntityGetCountryList.itemList)

        mAddressChooseCountryRecyclerViewAdapter.notifyDataSetChanged()
    }

    internal fun setChildList() {
        // An empty tree means the chosen country has no areas, so the choice ends at level 1. For
        // example, a country with an empty itemList sends its name and id as level 1 and empty
        // strings for levels 2 to 4, then closes the sheet.
        if (mEntityGetCountryAreaTreeByCode.itemList.isNotEmpty()) {
            binding.tvChooseType.text = getString(R.string.title_area)
            mChildList.clear()
            mChildList.addAll(mEntityGetCountryAreaTreeByCode.itemList)
            mAddressChooseAreaRecyclerViewAdapter.notifyDataSetChanged()
            binding.rvChildList.visibility = View.VISIBLE
            binding.llDataArea.visibility = View.VISIBLE
            binding.vBottomLineLevel1.visibility = View.VISIBLE
            binding.llLevel2.visibility = View.VISIBLE

            mChildListLevel2.clear()
            // The same top-level items are cached as level 2 so that tapping the level-2 row later
            // can restore them without a new request.
            mChildListLevel2.addAll(mEntityGetCountryAreaTreeByCode.itemList)
        } else {
            mListener!!.setSelectedDestination(
                level1 = mSelectedLevel1,
                level2 = mSelectedLevel2,
                level3 = mSelectedLevel3,
                level4 = mSelectedLevel4,
                level1Id = mSelectedLevel1Id,
                level2Id = mSelectedLevel2Id,
                level3Id = mSelectedLevel3Id,
                level4Id = mSelectedLevel4Id,
            )
            dismiss()
        }
    }

    /**
     * Handles a country pick. The header row is updated and the tree request starts; level 1 is
     * stored right after the call returns, before the asynchronous response is handled.
     */
    fun setSelectedDestination(item: EntityGetCountryList.ListItem) {
        binding.tvChooseType.text = getString(R.string.title_area)
        binding.imgPointLevel1.setImageResource(R.drawable.dot_color_primary_dark)
        binding.tvSelectedCountry.text = item.name
        binding.tvSelectedCountry.setTextColor(ContextCompat.getColor(context!!, android.R.color.black))
        getCountryAreaTreeByCode(item.code)

        mSelectedLevel1 = item.name
        mSelectedLevel1Id = item.id

        // The level-1 row only becomes tappable once a country has been picked.
        binding.llLevel1.setOnClickListener {
            setSelectedItemView("1")
        }
    }

    /**
     * clickIndex names the tapped row ("1", "2" or "3") and clears that row's children and
     * everything below it. Any other value only redraws the area list.
     */
    private fun setSelectedItemView(clickIndex: String) {
        Timber.d("clickIndex: $clickIndex")
        when (clickIndex) {
            "1" -> {
                // Level 1 itself is kept; it is overwritten when the next country is picked.
                mSelectedLevel2 = ""
                mSelectedLevel2Id = ""

                mSelectedLevel3 = ""
                mSelectedLevel3Id = ""

                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                binding.tvChooseType.text = getString(R.string.title_country)
                // Goes back to the country list. mChildList is left as it was, because it is
                // hidden and is refilled once the next country's tree loads.
                binding.rvChildList.visibility = View.GONE
                binding.rvCountryList.visibility = View.VISIBLE

                binding.tvSelectedCountry.text = getString(R.string.category_choose)
                binding.tvSelectedCountry.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
                binding.vBottomLineLevel1.visibility = View.INVISIBLE
                binding.llLevel2.visibility = View.GONE
                binding.imgMiddlePoint2.setImageResource(R.drawable.dot_color_primary_dark_transparent)
                binding.tvSelectedAreaLevel2.text = getString(R.string.category_choose)
                binding.tvSelectedAreaLevel2.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))

                binding.vBottomLineLevel2.visibility = View.INVISIBLE
                binding.llLevel3.visibility = View.GONE
                binding.imgMiddlePoint3.setImageResource(R.drawable.dot_color_primary_dark_transparent)
                binding.tvSelectedAreaLevel3.text = getString(R.string.category_choose)
                binding.tvSelectedAreaLevel3.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))

                binding.vBottomLineLevel3.visibility = View.INVISIBLE
                binding.llLevel4.visibility = View.GONE
            }
            "2" -> {
                mSelectedLevel3 = ""
                mSelectedLevel3Id = ""

                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                binding.imgMiddlePoint2.setImageResource(R.drawable.dot_color_primary_dark_transparent)
                binding.tvSelectedAreaLevel2.text = getString(R.string.category_choose)
                binding.tvSelectedAreaLevel2.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))

                binding.vBottomLineLevel2.visibility = View.INVISIBLE
                binding.llLevel3.visibility = View.GONE
                binding.imgMiddlePoint3.setImageResource(R.drawable.dot_color_primary_dark_transparent)
                binding.tvSelectedAreaLevel3.text = getString(R.string.category_choose)
                binding.tvSelectedAreaLevel3.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))

                binding.vBottomLineLevel3.visibility = View.INVISIBLE
                binding.llLevel4.visibility = View.GONE

                // Restores the top-level areas so the user can choose a different level-2 area.
                mChildList.clear()
                mChildList.addAll(mChildListLevel2)
            }
            "3" -> {
                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                binding.imgMiddlePoint3.setImageResource(R.drawable.dot_color_primary_dark_transparent)
                binding.tvSelectedAreaLevel3.text = getString(R.string.category_choose)
                binding.tvSelectedAreaLevel3.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))

                binding.vBottomLineLevel3.visibility = View.INVISIBLE
                binding.llLevel4.visibility = View.GONE

                // Restores the children of the level-2 area that is still selected.
                mChildList.clear()
                mChildList.addAll(mChildListLevel3)
            }
        }

        // Runs for every clickIndex, including "1", where the area list is hidden.
        mAddressChooseAreaRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Handles an area pick. The item's name and id are stored under its level; levels other than
     * "2", "3" and "4" store nothing. Example: picking a level-2 item with level-3 children caches
     * and shows those children. Picking one of those with no children then reports levels 1 to 3,
     * sends an empty level 4, and dismisses.
     */
    fun setSelectedArea(item: EntityGetCountryAreaTreeByCode.ChildList) {
        binding.tvChooseType.text = getString(R.string.title_area)

        when (item.level) {
            "2" -> {
                mSelectedLevel2 = item.name
                mSelectedLevel2Id = item.id
            }
            "3" -> {
                mSelectedLevel3 = item.name
                mSelectedLevel3Id = item.id
            }
            "4" -> {
                mSelectedLevel4 = item.name
                mSelectedLevel4Id = item.id
            }
        }

        // With children, the list moves one level deeper. A level-4 item with children clears the
        // list and shows nothing new, because only "2" and "3" have branches below.
        if (item.childList.isNotEmpty()) {
            mChildList.clear()
            when (item.level) {
                "2" -> {
                    mChildListLevel3.clear()
                    mChildListLevel3.addAll(item.childList)

                    mChildList.addAll(mChildListLevel3)
                    binding.tvSelectedAreaLevel2.text = item.name
                    binding.tvSelectedAreaLevel2.setTextColor(ContextCompat.getColor(context!!, android.R.color.black))
                    binding.imgMiddlePoint2.setImageResource(R.drawable.dot_color_primary_dark)

                    binding.vBottomLineLevel2.visibility = View.VISIBLE
                    binding.llLevel3.visibility = View.VISIBLE

                    // The level-2 row becomes tappable only after a level-2 area with children has
                    // been chosen.
                    binding.llLevel2.setOnClickListener {
                        setSelectedItemView("2")
                    }
                }
                "3" -> {
                    mChildListLevel4.clear()
                    mChildListLevel4.addAll(item.childList)

                    mChildList.addAll(mChildListLevel4)

                    binding.tvSelectedAreaLevel3.setTextColor(ContextCompat.getColor(context!!, android.R.color.black))
                    binding.imgMiddlePoint3.setImageResource(R.drawable.dot_color_primary_dark)

                    binding.vBottomLineLevel3.visibility = View.VISIBLE
                    // An unnamed level-3 area is shown as "----". Its row gets no click listener,
                    // so it cannot be used to step back.
                    binding.tvSelectedAreaLevel3.text = if (item.name.isEmpty()) "----" else item.name
                    binding.llLevel4.visibility = View.VISIBLE

                    if (item.name.isNotEmpty()) {
                        binding.llLevel3.setOnClickListener {
                            setSelectedItemView("3")
                        }
                    } else {
                        binding.llLevel3.setOnClickListener(null)
                    }
                }
            }

            mAddressChooseAreaRecyclerViewAdapter.notifyDataSetChanged()

            // An unnamed level-3 entry is selected automatically
            if (mChildList[0].level == "3") {
                // mChildList cannot be empty here, because it was just filled from a non-empty
                // childList. Only the first entry is checked. The call below goes back into
                // setSelectedArea with a level-3 item, which either shows its level-4 children or
                // reports the destination and dismisses.
                if (mChildList[0].name.isEmpty()) {
                    binding.vBottomLineLevel3.visibility = View.VISIBLE
                    setDefaultLevel3(mChildList[0])
                }
            }
        } else {
            mListener!!.setSelectedDestination(
                level1 = mSelectedLevel1,
                level2 = mSelectedLevel2,
                level3 = mSelectedLevel3,
                level4 = mSelectedLevel4,
                level1Id = mSelectedLevel1Id,
                level2Id = mSelectedLevel2Id,
                level3Id = mSelectedLevel3Id,
                level4Id = mSelectedLevel4Id,
            )
            dismiss()
        }
    }

    /**
     * Delegates to setSelectedArea, so an automatic pick follows exactly the same path as a user
     * tap.
     */
    private fun setDefaultLevel3(item: EntityGetCountryAreaTreeByCode.ChildList) {
        setSelectedArea(item)
    }

    /**
     * Used for every failed or errored request; the sheet closes after the toast, so the user must
     * open it again to retry.
     */
    internal fun showError(errMsg: String) {
        Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show()
        dismiss()
    }
}
