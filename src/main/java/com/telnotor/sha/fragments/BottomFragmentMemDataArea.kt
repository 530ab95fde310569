/*
 * Runs a bottom-sheet picker that walks one country's area tree down to a final area and reports
 * the chosen names and ids to the host activity. After the view is built, it fetches the country
 * list to turn mCountryId into a country code. It then fetches the area tree for that code and
 * shows the top items in one RecyclerView backed by mChildList. A choice goes through
 * setSelectedArea, which records the item's name and id for its level. It then either swaps
 * mChildList to the item's children or, when there are none, calls setSelectedDestination and
 * dismisses; the per-level list copies let the level 2 and level 3 header rows step back to an
 * earlier list, and an API error shows a toast and closes the sheet.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.MemDataChooseAreaRecyclerViewAdapter
import com.telnotor.sha.entities.EntityGetCountryAreaTreeByCode
import com.telnotor.sha.entities.EntityGetCountryList
import com.telnotor.sha.utils.ApiUtil

import org.jetbrains.anko.textColor
import org.json.JSONObject

class BottomFragmentMemDataArea : BottomSheetDialogFragment() {
    /**
     * Bound to mChildList, so every change to that list below is followed by notifyDataSetChanged
     * on this adapter.
     */
    private lateinit var mMemDataChooseAreaRecyclerViewAdapter: MemDataChooseAreaRecyclerViewAdapter
    private var mIsCallAPI = false

    /**
     * Assigned only after a successful area-tree response; setChildList reads it, so setChildList
     * must run after that assignment.
     */
    private lateinit var mEntityGetCountryAreaTreeByCode: EntityGetCountryAreaTreeByCode
    /**
     * The one list on screen; it is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val mChildList = arrayListOf<EntityGetCountryAreaTreeByCode.ChildList>()
    /**
     * mChildListLevel2 to mChildListLevel4 keep the list shown at each depth, so
     * setSelectedItemView can put an earlier depth's list back into mChildList.
     */
    private val mChildListLevel2 = arrayListOf<EntityGetCountryAreaTreeByCode.ChildList>()
    private val mChildListLevel3 = arrayListOf<EntityGetCountryAreaTreeByCode.ChildList>()
    private val mChildListLevel4 = arrayListOf<EntityGetCountryAreaTreeByCode.ChildList>()

    /**
     * Id and name come from newInstance or the arguments; the code stays empty unless an item in
     * the country list has an id equal to mCountryId.
     */
    private var mCountryId = ""
    private var mCountryName = ""
    private var mCountryCode = ""

    /**
     * An empty string means nothing is chosen at that level. The values are passed to the listener
     * as they are, so a final pick at level 2 reports empty level 3 and level 4 values.
     */
    private var mSelectedLevel2 = ""
    private var mSelectedLevel2Id = ""
    private var mSelectedLevel3 = ""
    private var mSelectedLevel3Id = ""
    private var mSelectedLevel4 = ""
    private var mSelectedLevel4Id = ""

    /**
     * Set from the host context in onAttach and cleared in onDetach; the `!!` calls on it assume
     * the fragment is still attached.
     */
    var mListener: OnFragmentInteractionListener? = null

    /**
     * Names arrive in level order 2, 3, 4, followed by the ids in that same order.
     */
    interface OnFragmentInteractionListener {
        fun setSelectedDestination(
            level2: String, level3: String, level4: String,
            level2Id: String, level3Id: String, level4Id: String
        )
    }

    companion object {
        /**
         * Both values are kept in the arguments Bundle so a recreated instance can read them back.
         */
        fun newInstance(countryId: String, countryName: String): BottomFragmentMemDataArea {
            val args = Bundle()
            args.putString("country_id", countryId)
            args.putString("country_name", countryName)
            val fragment = BottomFragmentMemDataArea()
            // The fields are also set directly; onCreate then reads the arguments back, using
            // these field values as the defaults.
            fragment.mCountryId = countryId
            fragment.mCountryName = countryName
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A value in the arguments wins; the current field value is used only when the key is
            // missing.
            mCountryId = it.getString("country_id", mCountryId)
            mCountryName = it.getString("country_name", mCountryName)
        }
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the dialog fragment attaches the returned
        // view itself.
        return inflater!!.inflate(R.layout.bottom_fragment_mem_data_area, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement the interface makes attaching this fragment throw.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("${context!!} must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<TextView>(R.id.tvSelectedCountry).text = mCountryName

        //list view
        val layoutManagerChildList = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.rvChildList).layoutManager =
            layoutManagerChildList
        view.findViewById<RecyclerView>(R.id.rvChildList).setHasFixedSize(true)
        // The adapter gets the context, the shared mChildList and this fragment.
        mMemDataChooseAreaRecyclerViewAdapter =
            MemDataChooseAreaRecyclerViewAdapter(context!!, mChildList, this)
        view.findViewById<RecyclerView>(R.id.rvChildList).adapter =
            mMemDataChooseAreaRecyclerViewAdapter

        view.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        // Called on every view creation, so a recreated view fetches the country list and then the
        // area tree again.
        getCountryList()
    }

    //api
    private fun getCountryList() {
        object : ApiUtil.Companion.ServerCallback() {
            override fun execute() {
                ApiUtil.GetCountryListV2(this)
            }

            override fun onSuccess(result: JSONObject) {
                // Responses can arrive after the fragment is removed; isAdded skips the handling,
                // because showError and the view lookups need an attached fragment.
                if (isAdded) {
                    // A result of 1 means success. The scan stops at the first matching id; for
                    // example, with mCountryId "12" and items with ids "5" then "12", the code of
                    // the second item is taken.
                    if (result.getInt("result") == 1) {
                        val entityGetCountryList = EntityGetCountryList(result)
                        for (i in 0 until entityGetCountryList.itemList.size) {
                            if (entityGetCountryList.itemList[i].id == mCountryId) {
                                mCountryCode = entityGetCountryList.itemList[i].code
                                break
                            }
                        }
                        // With no matching id, nothing further happens: there is no tree request
                        // and no error, and the list stays empty.
                        if (mCountryCode.isNotEmpty()) {
                            getCountryAreaTreeByCode(mCountryCode)
                        }
                    } else {
                        // Any other result code shows the server message and closes the sheet.
                        showError(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    showError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                }
            }
        }.execute()
    }

    //get child list
    private fun getCountryAreaTreeByCode(country_code: String) {
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                super.onStart()
                // Shows the progress bar and blanks the title until setChildList or
                // setSelectedArea writes it again.
                view!!.findViewById<ProgressBar>(R.id.pbGetCountry).visibility =
                    View.VISIBLE
                view!!.findViewById<TextView>(R.id.tvChooseType).text = ""
            }

            override fun execute() {
                ApiUtil.getCountryAreaTreeByCode(country_code, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        mEntityGetCountryAreaTreeByCode =
                            EntityGetCountryAreaTreeByCode(result)

                        setChildList()
                    } else {
                        showError(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // The progress bar is hidden here as well as in onFinish, before showError
                    // dismisses the sheet.
                    view!!.findViewById<ProgressBar>(R.id.pbGetCountry).visibility =
                        View.GONE
                    showError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    view!!.findViewById<ProgressBar>(R.id.pbGetCountry).visibility =
                        View.GONE
                }
            }
        }.execute()
    }

    private fun setChildList() {
        // A non-empty tree shows its top items and reveals the level 2 header. An empty tree goes
        // straight to the final-level branch with every selection still empty.
        if (mEntityGetCountryAreaTreeByCode.itemList.isNotEmpty()) {
            view!!.findViewById<TextView>(R.id.tvChooseType).text = getString(R.string.title_area)
            mChildList.clear()
            mChildList.addAll(mEntityGetCountryAreaTreeByCode.itemList)
            mMemDataChooseAreaRecyclerViewAdapter.notifyDataSetChanged()
            view!!.findViewById<RecyclerView>(R.id.rvChildList).visibility =
                View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llDataArea).visibility =
                View.VISIBLE
            view!!.findViewById<View>(R.id.vBottomLineLevel1).visibility =
                View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llLevel2).visibility =
                View.VISIBLE
            // Saved so that tapping the level 2 header can restore this top list; the list is
            // added to without being cleared first.
            mChildListLevel2.addAll(mEntityGetCountryAreaTreeByCode.itemList)
        } else {
            //final level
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

    private fun setSelectedItemView(clickIndex: String) {
        Log.e("clickIndex", clickIndex)
        // Only "2" and "3" change state; any other value just refreshes the adapter. "2" clears
        // the level 3 and 4 choices, resets both headers to the choose prompt and hides the deeper
        // rows. mSelectedLevel2 is kept until the next level 2 pick overwrites it.
        when (clickIndex) {
            "2" -> {
                mSelectedLevel3 = ""
                mSelectedLevel3Id = ""
                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                view!!.findViewById<ImageView>(R.id.imgMiddlePoint2).setImageResource(R.drawable.dot_color_primary_dark_transparent)
                view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel2).text = getString(R.string.category_choose)
                view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel2).textColor =
                    ContextCompat.getColor(context!!, R.color.colorPrimaryDark)
                view!!.findViewById<View>(R.id.vBottomLineLevel2).visibility =
                    View.INVISIBLE
                view!!.findViewById<LinearLayout>(R.id.llLevel3).visibility = View.GONE

                view!!.findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(R.drawable.dot_color_primary_dark_transparent)
                view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel3).text = getString(R.string.category_choose)
                view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel3).textColor =
                    ContextCompat.getColor(context!!, R.color.colorPrimaryDark)
                view!!.findViewById<View>(R.id.vBottomLineLevel3).visibility =
                    View.INVISIBLE
                view!!.findViewById<LinearLayout>(R.id.llLevel4).visibility = View.GONE

                mChildList.clear()
                mChildList.addAll(mChildListLevel2)
            }
            "3" -> {
                // Only the level 4 choice is cleared here. The level 3 header is reset to the
                // prompt, but mSelectedLevel3 keeps its value until a new level 3 pick.
                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                view!!.findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(R.drawable.dot_color_primary_dark_transparent)
                view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel3).text = getString(R.string.category_choose)
                view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel3).textColor =
                    ContextCompat.getColor(context!!, R.color.colorPrimaryDark)
                view!!.findViewById<View>(R.id.vBottomLineLevel3).visibility =
                    View.INVISIBLE
                view!!.findViewById<LinearLayout>(R.id.llLevel4).visibility = View.GONE

                mChildList.clear()
                mChildList.addAll(mChildListLevel3)
            }
        }
        mMemDataChooseAreaRecyclerViewAdapter.notifyDataSetChanged()
    }

    fun setSelectedArea(item: EntityGetCountryAreaTreeByCode.ChildList) {
        view!!.findViewById<TextView>(R.id.tvChooseType).text = getString(R.string.title_area)
        // The item's level picks which name and id slot is filled; a level other than "2", "3" or
        // "4" records nothing.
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

        // Children mean another list to choose from. No children make this item the final pick, so
        // all six values go to the listener and the sheet closes.
        if (item.childList.isNotEmpty()) {
            mChildList.clear()
            when (item.level) {
                "2" -> {
                    mChildListLevel3.clear()
                    mChildListLevel3.addAll(item.childList)
                    mChildList.addAll(mChildListLevel3)
                    view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel2).text = item.name
                    view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel2).textColor =
                        ContextCompat.getColor(context!!, android.R.color.black)
                    view!!.findViewById<ImageView>(R.id.imgMiddlePoint2).setImageResource(R.drawable.dot_color_primary_dark)
                    view!!.findViewById<View>(R.id.vBottomLineLevel2).visibility =
                        View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.llLevel3).visibility =
                        View.VISIBLE
                    // The level 2 header becomes tappable only once a level 2 item with children
                    // has been chosen.
                    view!!.findViewById<LinearLayout>(R.id.llLevel2).setOnClickListener {
                        setSelectedItemView("2")
                    }
                }
                "3" -> {
                    mChildListLevel4.clear()
                    mChildListLevel4.addAll(item.childList)
                    mChildList.addAll(mChildListLevel4)
                    view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel3).textColor =
                        ContextCompat.getColor(context!!, android.R.color.black)
                    view!!.findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(R.drawable.dot_color_primary_dark)
                    view!!.findViewById<View>(R.id.vBottomLineLevel3).visibility =
                        View.VISIBLE
                    // An unnamed level 3 item shows "----", and its header gets no click listener.
                    // This means the user cannot step back to a list holding only that
                    // placeholder.
                    view!!.findViewById<TextView>(R.id.tvSelectedAreaLevel3).text =
                        if (item.name.isNotEmpty()) item.name else "----"
                    view!!.findViewById<LinearLayout>(R.id.llLevel4).visibility =
                        View.VISIBLE
                    if (item.name.isNotEmpty()) {
                        view!!.findViewById<LinearLayout>(R.id.llLevel3).setOnClickListener {
                            setSelectedItemView("3")
                        }
                    } else {
                        view!!.findViewById<LinearLayout>(R.id.llLevel3).setOnClickListener(null)
                    }
                }
            }
            mMemDataChooseAreaRecyclerViewAdapter.notifyDataSetChanged()

            //if no exist destination
            if (mChildList[0].level == "3" && mChildList[0].name.isEmpty()) {
                view!!.findViewById<View>(R.id.vBottomLineLevel3).visibility = View.VISIBLE
                setDefaultLevel3(mChildList[0])
            }

        } else {
            //final level
            mListener!!.setSelectedDestination(
                mSelectedLevel2, mSelectedLevel3, mSelectedLevel4,
                mSelectedLevel2Id, mSelectedLevel3Id, mSelectedLevel4Id
            )
            dismiss()
        }
    }

    /**
     * Forwards to setSelectedArea, so the automatic pick repeats only while the first child is an
     * unnamed level 3 item with children of its own.
     */
    private fun setDefaultLevel3(item: EntityGetCountryAreaTreeByCode.ChildList) {
        setSelectedArea(item)
    }

    //error
    private fun showError(errMsg: String) {
        // Every error path ends here: the message is toasted against the host activity and the
        // sheet is dismissed.
        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show()
        dismiss()
    }
}
