/*
 * Shows a bottom sheet where the user picks an area inside one country, going down up to three
 * levels of an area tree. The sheet first fetches the country list to turn the country id it was
 * given into a country code, then fetches that country's area tree and lists its top level in one
 * RecyclerView. Every pick from the list goes through setSelectedArea, which records the name and
 * id for the item's level and then either swaps the list to that item's children or reports the
 * whole selection to the host and closes. The header rows for levels 2 and 3 become clickable, so
 * the user can go back up a level through setSelectedItemView. All levels share the single
 * mChildList, which is changed in place, followed by a notifyDataSetChanged call.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetCountryAreaTreeByCode
import com.telnotor.sha.data.remote.entity.EntityGetCountryList
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.view.adapter.MemDataChooseAreaRecyclerViewAdapter
import org.json.JSONObject
import timber.log.Timber

class BottomFragmentMemDataArea : BottomSheetDialogFragment() {

    /**
     * Set to false when either request finishes, and only while the sheet is still added.
     */
    private var mIsCallAPI : Boolean = false

    /**
     * Set in onAttach from the hosting context and cleared in onDetach, so it is non-null only
     * while the sheet is attached.
     */
    var mListener : OnFragmentInteractionListener? = null

    private lateinit var mMemDataChooseAreaRecyclerViewAdapter: MemDataChooseAreaRecyclerViewAdapter

    private lateinit var mEntityGetCountryAreaTreeByCode : EntityGetCountryAreaTreeByCode

    /**
     * The list the RecyclerView shows. It is only cleared and refilled, never reassigned, so the
     * adapter built in onViewCreated keeps seeing the current level.
     */
    private var mChildList : ArrayList<EntityGetCountryAreaTreeByCode.ChildList> = ArrayList()
    /**
     * Saved copies of the level-2, level-3 and level-4 lists. They let a tap on a header row
     * restore an earlier level after mChildList has been overwritten.
     */
    private var mChildListLevel2 : ArrayList<EntityGetCountryAreaTreeByCode.ChildList> = ArrayList()
    private var mChildListLevel3 : ArrayList<EntityGetCountryAreaTreeByCode.ChildList> = ArrayList()
    private var mChildListLevel4 : ArrayList<EntityGetCountryAreaTreeByCode.ChildList> = ArrayList()

    private var mCountryId : String = ""
    private var mCountryName : String = ""
    /**
     * Filled by getCountryList from the country list response. It stays empty when no entry's id
     * matches mCountryId.
     */
    private var mCountryCode : String = ""

    /**
     * Names and ids of the picked item at each level. Empty means not picked, and this is what the
     * host receives for levels the user never reached.
     */
    private var mSelectedLevel2 : String = ""
    private var mSelectedLevel2Id : String = ""
    private var mSelectedLevel3 : String = ""
    private var mSelectedLevel3Id : String = ""
    private var mSelectedLevel4 : String = ""
    private var mSelectedLevel4Id : String = ""



    companion object {
        /**
         * Both values are kept in the arguments Bundle, so a sheet the system recreates reads them
         * back in onCreate.
         */
        fun newInstance(countryId : String, countryName : String) = BottomFragmentMemDataArea().apply {
            arguments = Bundle().apply {
                putString("country_id", countryId)
                putString("country_name", countryName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // Missing arguments fall back to empty strings, so an empty country id matches no country
        // and no area request is made.
        mCountryId = arguments?.getString("country_id") ?: ""
        mCountryName = arguments?.getString("country_name") ?: ""
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.bottom_fragment_mem_data_area,
        container, false
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails here at attach time rather than later
        // at selection time.
        if (context is OnFragmentInteractionListener) mListener = context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvSelectedCountry).text = mCountryName

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvChildList).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvChildList).setHasFixedSize(true)
        // Built before any request starts, so the request callbacks can rely on the lateinit
        // adapter being set.
        mMemDataChooseAreaRecyclerViewAdapter =
            MemDataChooseAreaRecyclerViewAdapter(
                mChildList,
                this
            )
        requireView().findViewById<RecyclerView>(R.id.rvChildList).adapter =
            mMemDataChooseAreaRecyclerViewAdapter


        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }

//        call api to get country list to get country code
        getCountryList()

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }


    /**
     * call api to get country list
     */
    private fun getCountryList() {
        ApiUtil.getCountryListV2(object : OnCallServerListener{
            override fun onStart() {}

            override fun onSuccess(
                responseCode: ResponseCode,
                message: String,
                result: JSONObject
            ) {
                // Callbacks can arrive after the sheet is gone, so UI and fragment work runs only
                // while isAdded is true.
                if (isAdded)
                    if (responseCode == ResponseCode.SUCCESS) { //get data success
                        //set data
                        val entityGetCountryListTemp = EntityGetCountryList(result)

                        // A linear search where the first entry whose id equals mCountryId wins.
                        // Example: with items whose ids are 5, 7 and 7 and mCountryId "7", the
                        // code of the second item is used.
                        for (i in 0 until entityGetCountryListTemp.itemList.size)
                            if (entityGetCountryListTemp.itemList[i].id == mCountryId) {
                                mCountryCode = entityGetCountryListTemp.itemList[i].code
                                break
                            }

//                    call get country area
                        if (mCountryCode.isNotEmpty())
                            getCountryAreaTreeByCode(mCountryCode)
                    }
                    else showError(message)
            }

            override fun onFail(errMsg: String) {
                if (isAdded) showError(errMsg)
            }

            override fun onFinish() {
                if (isAdded) mIsCallAPI = false
            }

        })
    }


    /**
     * call api to get country area list
     */
    private fun getCountryAreaTreeByCode(country_code: String) {
        ApiUtil.getCountryAreaTreeByCode(country_code, object : OnCallServerListener{
            override fun onStart() {
                // Shows the spinner and blanks the list title until the tree arrives. setChildList
                // sets the title again on success.
                requireView().findViewById<ProgressBar>(R.id.pbGetCountry).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvChooseType).text = ""
            }

            override fun onSuccess(
                responseCode: ResponseCode,
                message: String,
                result: JSONObject
            ) {
                if (isAdded)
                    if (responseCode == ResponseCode.SUCCESS) { //get data success
                        //set data
                        mEntityGetCountryAreaTreeByCode = EntityGetCountryAreaTreeByCode(result)

                        setChildList()
                    }
                    else showError(message)
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    requireView().findViewById<ProgressBar>(R.id.pbGetCountry).visibility = View.GONE
                    showError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded){
                    mIsCallAPI = false
                    // Hides the spinner whatever the outcome. onFail also hides it before the
                    // sheet is dismissed by showError.
                    requireView().findViewById<ProgressBar>(R.id.pbGetCountry).visibility = View.GONE
                }
            }

        })
    }


    /**
     * set first level child list
     */
    private fun setChildList() {
        // A non-empty tree root shows its items as the first list, and its items are treated as
        // level "2" by the selection code.
        if (mEntityGetCountryAreaTreeByCode.itemList.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvChooseType).text = getString(R.string.title_area)
            mChildList.clear()
            mChildList.addAll(mEntityGetCountryAreaTreeByCode.itemList)

            mMemDataChooseAreaRecyclerViewAdapter.notifyDataSetChanged()

            requireView().findViewById<RecyclerView>(R.id.rvChildList).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDataArea).visibility = View.VISIBLE

            requireView().findViewById<View>(R.id.vBottomLineLevel1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llLevel2).visibility = View.VISIBLE
            // Kept so that tapping the level-2 header row can bring the top level back.
            mChildListLevel2.addAll(mEntityGetCountryAreaTreeByCode.itemList)
        }
        else { //no more child list
            // An empty tree means nothing can be picked, so the host receives six empty strings
            // and the sheet closes.
            mListener!!.setSelectedDestination(
                mSelectedLevel2,
                mSelectedLevel3,
                mSelectedLevel4,
                mSelectedLevel2Id,
                mSelectedLevel3Id,
                mSelectedLevel4Id
            )
            dismiss()
        }
    }


    private fun setSelectedItemView(
        clickIndex : String
    ) {
        Timber.d("clickIndex: $clickIndex")
        // Going back to a level clears every selection below it, resets the header rows below it
        // to the "choose" text and colour, and refills the list from that level's saved copy. Any
        // other value only refreshes the adapter.
        when (clickIndex) {
            "2" -> {
                mSelectedLevel3 = ""
                mSelectedLevel3Id = ""
                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                requireView().findViewById<ImageView>(R.id.imgMiddlePoint2).setImageResource(R.drawable.dot_color_primary_dark_transparent)
                requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel2).text = getString(R.string.category_choose)
                requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel2).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                requireView().findViewById<View>(R.id.vBottomLineLevel2).visibility = View.INVISIBLE

                requireView().findViewById<LinearLayout>(R.id.llLevel3).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(R.drawable.dot_color_primary_dark_transparent)
                requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel3).text = getString(R.string.category_choose)
                requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel3).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                requireView().findViewById<View>(R.id.vBottomLineLevel3).visibility = View.INVISIBLE

                requireView().findViewById<LinearLayout>(R.id.llLevel4).visibility = View.GONE
                mChildList.clear()
                // The list reset for level 2 also hides the level-3 and level-4 rows.
                mChildList.addAll(mChildListLevel2)
            } "3" -> {
                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                requireView().findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(R.drawable.dot_color_primary_dark_transparent)
                requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel3).text = getString(R.string.category_choose)
                requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel3).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                requireView().findViewById<View>(R.id.vBottomLineLevel3).visibility = View.INVISIBLE

                requireView().findViewById<LinearLayout>(R.id.llLevel4).visibility = View.GONE
                mChildList.clear()
                mChildList.addAll(mChildListLevel3)
            }
        }
        mMemDataChooseAreaRecyclerViewAdapter.notifyDataSetChanged()
    }


    //set selected item, show its child list or return the selection when it has none
    fun setSelectedArea(
        item: EntityGetCountryAreaTreeByCode.ChildList
    ) {
        // Called for each item the user picks, and again internally for an auto-picked level-3
        // entry.
        requireView().findViewById<TextView>(R.id.tvChooseType).text = getString(R.string.title_area)

        // Only levels "2" to "4" are recorded. An item with any other level changes no selection
        // field.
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
        // Having children means the user must go deeper. With no children, the current selection
        // is final.
        if (item.childList.isNotEmpty()) {

            mChildList.clear()

            when (item.level) {
                "2" -> {
                    mChildListLevel3.clear()
                    mChildListLevel3.addAll(item.childList)
                    mChildList.addAll(mChildListLevel3)
                    requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel2).text = item.name
                    requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel2).setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
                    requireView().findViewById<ImageView>(R.id.imgMiddlePoint2).setImageResource(R.drawable.dot_color_primary_dark)
                    requireView().findViewById<View>(R.id.vBottomLineLevel2).visibility = View.VISIBLE

                    requireView().findViewById<LinearLayout>(R.id.llLevel3).visibility = View.VISIBLE
                    // The listener is set each time, so it replaces any earlier one rather than
                    // adding another.
                    requireView().findViewById<LinearLayout>(R.id.llLevel2).setOnClickListener {
                        setSelectedItemView("2")
                    }
                } "3" -> {
                    mChildListLevel4.clear()
                    mChildListLevel4.addAll(item.childList)
                    mChildList.addAll(mChildListLevel4)
                    requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel3).setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
                    requireView().findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(R.drawable.dot_color_primary_dark)
                    requireView().findViewById<View>(R.id.vBottomLineLevel3).visibility = View.VISIBLE
                    // A level-3 entry with an empty name is shown as "----" in its header row.
                    requireView().findViewById<TextView>(R.id.tvSelectedAreaLevel3).text = if (item.name.isEmpty()) "----" else item.name

                    requireView().findViewById<LinearLayout>(R.id.llLevel4).visibility = View.VISIBLE
//                    null 時set onclicklistener 為null不按, 其他則可按
                    if (item.name.isNotEmpty())
                        requireView().findViewById<LinearLayout>(R.id.llLevel3).setOnClickListener {
                            setSelectedItemView("3")
                        }
                    else
                        requireView().findViewById<LinearLayout>(R.id.llLevel3).setOnClickListener(null)
                }
            }
            mMemDataChooseAreaRecyclerViewAdapter.notifyDataSetChanged()

//            check if contains no more item in level3, get default level3
            if (mChildList[0].level == "3" && mChildList[0].name.isEmpty()) {
                requireView().findViewById<View>(R.id.vBottomLineLevel3).visibility = View.VISIBLE
                setDefaultLevel3(mChildList[0])
            }
        }
        else { //no more child list
            // Names are passed first and ids second, each in level order, matching the interface
            // signature.
            mListener!!.setSelectedDestination(
                mSelectedLevel2,
                mSelectedLevel3,
                mSelectedLevel4,
                mSelectedLevel2Id,
                mSelectedLevel3Id,
                mSelectedLevel4Id
            )
            dismiss()
        }
    }


    /**
     * Re-enters setSelectedArea, which ends once the list now shown no longer starts with a
     * nameless level-3 entry.
     */
    private fun setDefaultLevel3(item : EntityGetCountryAreaTreeByCode.ChildList) {setSelectedArea(item)}




    /**
     * show error msg
     */
    private fun showError(errMsg: String) {
        // Every request error both shows a short toast and closes the sheet, so the user must
        // reopen it to retry.
        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show()
        dismiss()
    }


    /**
     * The host activity implements this interface to receive the final choice. Levels that were
     * not reached arrive as empty strings.
     */
    interface OnFragmentInteractionListener {
        fun setSelectedDestination(
            level2 : String,
            level3 : String,
            level4 : String,
            level2Id : String,
            level3Id : String,
            level4Id : String
        )
    }


}
