/*
 * Shows a bottom sheet where the user picks a destination: first a country, then up to three
 * nested area levels from that country's area tree. When the view is created it loads the country
 * list. Choosing a country fetches its area tree, and each chosen area node with children replaces
 * the area list with those children. A name and an id are kept for each level. When a chosen
 * country or node has no children, all four names and ids go to the host's listener and the sheet
 * closes. Tapping a filled-in level row resets that level and every level below it, then restores
 * the list that was saved for that level.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.DialogFragment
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
import com.telnotor.sha.adapters.AddressChooseAreaRecyclerViewAdapter
import com.telnotor.sha.adapters.AddressChooseCountryRecyclerViewAdapter
import com.telnotor.sha.entities.EntityGetCountryAreaTreeByCode
import com.telnotor.sha.entities.EntityGetCountryList
import com.telnotor.sha.utils.ApiUtil

import org.json.JSONObject

/**
 * Country rows and area rows are shown in two separate RecyclerViews. Only one of them is visible
 * at a time.
 */
class BottomFragmentChooseArea : BottomSheetDialogFragment() {

    /**
     * Set back to false in onFinish of both requests, and only while the fragment is still added.
     */
    private var mIsCallAPI = false
    private lateinit var mAddressChooseCountryRecyclerViewAdapter: AddressChooseCountryRecyclerViewAdapter
    private lateinit var mAddressChooseAreaRecyclerViewAdapter: AddressChooseAreaRecyclerViewAdapter
    /**
     * Set from the host in onAttach and cleared in onDetach. The completion paths dereference it
     * with !!, so they must only run while the fragment is attached.
     */
    var mListener: OnFragmentInteractionListener? = null

    /**
     * Assigned only when the country request returns result 1, just before setView reads it.
     */
    private lateinit var mEntityGetCountryList: EntityGetCountryList
    /**
     * Assigned only when the area-tree request returns result 1, just before setChildList reads
     * it.
     */
    private lateinit var mEntityGetCountryAreaTreeByCode: EntityGetCountryAreaTreeByCode

    /**
     * The country adapter keeps this same list instance. Updates therefore clear and refill it in
     * place and then notify the adapter; replacing the list object would leave the adapter showing
     * stale data.
     */
    private val mCountryList: MutableList<EntityGetCountryList.ListItem> = ArrayList()

    /**
     * Live contents of the area list. The same instance is shared with the area adapter, and its
     * contents are swapped between the saved per-level lists below.
     */
    private val mChildList: MutableList<EntityGetCountryAreaTreeByCode.ChildList> = ArrayList()
    /**
     * Saved copy of the country's top-level areas, so tapping the level-2 row can put them back
     * into mChildList.
     */
    private val mChildListLevel2: MutableList<EntityGetCountryAreaTreeByCode.ChildList> = ArrayList()
    /**
     * Children of the chosen level-2 area, saved so tapping the level-3 row can restore them.
     */
    private val mChildListLevel3: MutableList<EntityGetCountryAreaTreeByCode.ChildList> = ArrayList()

    /**
     * Children of the chosen level-3 area, refilled whenever a level-3 node with children is
     * chosen.
     */
    private val mChildListLevel4: MutableList<EntityGetCountryAreaTreeByCode.ChildList> = ArrayList()

    /**
     * Name and id for each level. An empty string means that level is not chosen, and unchosen
     * levels reach the listener as empty strings.
     */
    private var mSelectedLevel1 = ""
    private var mSelectedLevel1Id = ""
    private var mSelectedLevel2 = ""
    private var mSelectedLevel2Id = ""
    private var mSelectedLevel3 = ""
    private var mSelectedLevel3Id = ""
    private var mSelectedLevel4 = ""
    private var mSelectedLevel4Id = ""

    /**
     * The dialog theme is set in onCreate because setStyle only takes effect before the dialog is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        return inflater!!.inflate(R.layout.bottom_fragment_choose_area, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // The host context must implement the listener. Otherwise attaching fails with a
        // RuntimeException that names the context.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context!!.toString() + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops the fragment from holding the host after detach.
        mListener = null
    }

    /**
     * Both adapters are built here because they need the inflated view. The country request is
     * started only after both lists and the close button are wired.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set country recycler view with adapter
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.view.findViewById<RecyclerView>(R.id.rvCountryList).layoutManager = layoutManager
        this.view.findViewById<RecyclerView>(R.id.rvCountryList).setHasFixedSize(true)
        // The adapter receives this fragment as well as the shared list.
        mAddressChooseCountryRecyclerViewAdapter = AddressChooseCountryRecyclerViewAdapter(context, mCountryList, this)
        this.view.findViewById<RecyclerView>(R.id.rvCountryList).adapter = mAddressChooseCountryRecyclerViewAdapter

        //set area recycler view with adapter
        val layoutManagerChildList = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.view.findViewById<RecyclerView>(R.id.rvChildList).layoutManager = layoutManagerChildList
        this.view.findViewById<RecyclerView>(R.id.rvChildList).setHasFixedSize(true)
        // The area adapter starts out bound to the empty mChildList. Its rows appear only after
        // setChildList fills that list.
        mAddressChooseAreaRecyclerViewAdapter = AddressChooseAreaRecyclerViewAdapter(context, mChildList, this)
        this.view.findViewById<RecyclerView>(R.id.rvChildList).adapter = mAddressChooseAreaRecyclerViewAdapter

        //set onclick
        this.view.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        getCountryList()

    }

    private fun getCountryList() {
        // Anonymous callback; execute() at the end starts the request through ApiUtil.
        object : ApiUtil.Companion.ServerCallback() {

            override fun execute() {
                ApiUtil.GetCountryListV2(this)
            }

            override fun onSuccess(result: JSONObject) {
                // The response can arrive after the fragment is removed. The isAdded check skips
                // any view or resource access in that case.
                if (isAdded) {
                    // Only result 1 counts as success. Any other value shows the server's message
                    // and, through showError, closes the sheet.
                    if (result.getInt("result") == 1) {
                        mEntityGetCountryList = EntityGetCountryList(result)
                        setView()
                    } else {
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

    private fun getCountryAreaTreeByCode(country_code: String) {
        object : ApiUtil.Companion.ServerCallback() {

            /**
             * Before the area request runs, the country list is hidden, the spinner is shown and
             * the heading is cleared. These stay that way until setChildList or an error changes
             * them.
             */
            override fun onStart() {
                super.onStart()

                view.findViewById<ProgressBar>(R.id.pbGetCountry).visibility = View.VISIBLE
                view.findViewById<RecyclerView>(R.id.rvCountryList).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvChooseType).text = ""

            }

            override fun execute() {
                ApiUtil.getCountryAreaTreeByCode(country_code, this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        mEntityGetCountryAreaTreeByCode = EntityGetCountryAreaTreeByCode(result)
                        // setChildList reads mSelectedLevel1, which setSelectedDestination assigns
                        // only after this request has been started. The response must therefore be
                        // handled after that assignment.
                        setChildList()
                    } else {
                        showError(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    view.findViewById<ProgressBar>(R.id.pbGetCountry).visibility = View.GONE
                    showError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    // The spinner is hidden here on every finish while the fragment is added.
                    // onFail also hides it before showing the error.
                    view.findViewById<ProgressBar>(R.id.pbGetCountry).visibility = View.GONE
                }
            }

        }.execute()
    }

    /**
     * Replaces the country rows in place so that the adapter sees the new data.
     */
    private fun setView() {

        //recycler view adapter
        mCountryList.clear()
        mCountryList.addAll(mEntityGetCountryList.itemList)
        mAddressChooseCountryRecyclerViewAdapter.notifyDataSetChanged()

    }

    /**
     * Puts the chosen country's top-level areas into the area list and reveals the level rows. If
     * the country has no areas, the selection is already complete: only level 1 is filled, so the
     * listener gets the country plus empty strings for the other levels.
     */
    private fun setChildList() {

        if (mEntityGetCountryAreaTreeByCode.itemList.isNotEmpty()) {

            view.findViewById<TextView>(R.id.tvChooseType).text = getString(R.string.title_area)

            //recycler view adapter
            mChildList.clear()
            mChildList.addAll(mEntityGetCountryAreaTreeByCode.itemList)
            mAddressChooseAreaRecyclerViewAdapter.notifyDataSetChanged()
            view.findViewById<RecyclerView>(R.id.rvChildList).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.llDataArea).visibility = View.VISIBLE
            view.findViewById<View>(R.id.vBottomLineLevel1).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.llLevel2).visibility = View.VISIBLE

            //backup
            mChildListLevel2.clear()
            // Saved so that setSelectedItemView("2") can restore these areas later.
            mChildListLevel2.addAll(mEntityGetCountryAreaTreeByCode.itemList)
        } else {
            mListener!!.setSelectedDestination(
                mSelectedLevel1,
                mSelectedLevel2,
                mSelectedLevel3,
                mSelectedLevel4,
                mSelectedLevel1Id,
                mSelectedLevel2Id,
                mSelectedLevel3Id,
                mSelectedLevel4Id
            )
            dismiss()
        }

    }

    /**
     * Marks the country row as chosen and starts loading that country's area tree. It then records
     * the country's name and id. It also makes the level-1 row clickable, so the user can return
     * to the country list.
     */
    fun setSelectedDestination(item: EntityGetCountryList.ListItem) {

        view.findViewById<TextView>(R.id.tvChooseType).text = getString(R.string.title_area)
        view.findViewById<ImageView>(R.id.imgPointLevel1).setImageResource(R.drawable.dot_color_primary_dark)
        view.findViewById<TextView>(R.id.tvSelectedCountry).text = item.name
        view.findViewById<TextView>(R.id.tvSelectedCountry).setTextColor(
            ContextCompat.getColor(
                context,
                android.R.color.black
            )
        )

        getCountryAreaTreeByCode(item.code)

        mSelectedLevel1 = item.name
        mSelectedLevel1Id = item.id

        // A new listener is set on every country choice. It replaces any earlier one.
        view.findViewById<LinearLayout>(R.id.llLevel1).setOnClickListener {
            setSelectedItemView("1")
        }

    }

    /**
     * Rolls the selection back to the tapped level. "1" clears levels 2 to 4 and shows the country
     * list again. "2" clears levels 3 and 4 and restores the saved top-level areas. "3" clears
     * level 4 and restores the saved level-3 children. Each branch also resets the rows below it
     * to the placeholder text and the faded dot. Any other value only refreshes the adapter.
     */
    private fun setSelectedItemView(clickIndex: String) {

        Log.e("clickIndex", clickIndex)

        // Example: after Country > A > B, tapping the level-2 row clears the level-3 and level-4
        // values, hides rows 3 and 4, and lists the country's top-level areas again.
        when (clickIndex) {
            "1" -> {
                mSelectedLevel2 = ""
                mSelectedLevel2Id = ""
                mSelectedLevel3 = ""
                mSelectedLevel3Id = ""
                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                // In this branch mChildList keeps its old contents. The area list is hidden rather
                // than emptied.
                view.findViewById<TextView>(R.id.tvChooseType).text = getString(R.string.title_country)

                view.findViewById<RecyclerView>(R.id.rvChildList).visibility = View.GONE
                view.findViewById<RecyclerView>(R.id.rvCountryList).visibility = View.VISIBLE

                view.findViewById<TextView>(R.id.tvSelectedCountry).text = getString(R.string.category_choose)
                view.findViewById<TextView>(R.id.tvSelectedCountry).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
                view.findViewById<View>(R.id.vBottomLineLevel1).visibility = View.INVISIBLE

                view.findViewById<LinearLayout>(R.id.llLevel2).visibility = View.GONE
                view.findViewById<ImageView>(R.id.imgMiddlePoint2).setImageResource(
                    R.drawable.dot_color_primary_dark_transparent
                )
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel2).text =
                    getString(R.string.category_choose)
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel2).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
                view.findViewById<View>(R.id.vBottomLineLevel2).visibility = View.INVISIBLE

                view.findViewById<LinearLayout>(R.id.llLevel3).visibility = View.GONE
                view.findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(
                    R.drawable.dot_color_primary_dark_transparent
                )
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel3).text =
                    getString(R.string.category_choose)
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel3).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
                view.findViewById<View>(R.id.vBottomLineLevel3).visibility = View.INVISIBLE

                view.findViewById<LinearLayout>(R.id.llLevel4).visibility = View.GONE
            }
            "2" -> {
                mSelectedLevel3 = ""
                mSelectedLevel3Id = ""
                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                view.findViewById<ImageView>(R.id.imgMiddlePoint2).setImageResource(
                    R.drawable.dot_color_primary_dark_transparent
                )
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel2).text =
                    getString(R.string.category_choose)
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel2).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
                view.findViewById<View>(R.id.vBottomLineLevel2).visibility = View.INVISIBLE

                view.findViewById<LinearLayout>(R.id.llLevel3).visibility = View.GONE
                view.findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(
                    R.drawable.dot_color_primary_dark_transparent
                )
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel3).text =
                    getString(R.string.category_choose)
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel3).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
                view.findViewById<View>(R.id.vBottomLineLevel3).visibility = View.INVISIBLE

                view.findViewById<LinearLayout>(R.id.llLevel4).visibility = View.GONE

                // The contents are restored from the saved copy rather than the copy itself being
                // assigned, because the adapter is bound to the mChildList instance.
                mChildList.clear()
                mChildList.addAll(mChildListLevel2)
            }
            "3" -> {
                mSelectedLevel4 = ""
                mSelectedLevel4Id = ""

                view.findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(
                    R.drawable.dot_color_primary_dark_transparent
                )
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel3).text =
                    getString(R.string.category_choose)
                view.findViewById<TextView>(R.id.tvSelectedAreaLevel3).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryDark
                    )
                )
                view.findViewById<View>(R.id.vBottomLineLevel3).visibility = View.INVISIBLE

                view.findViewById<LinearLayout>(R.id.llLevel4).visibility = View.GONE

                mChildList.clear()
                mChildList.addAll(mChildListLevel3)
            }
        }
        // One refresh after the branch covers every case that changed mChildList.
        mAddressChooseAreaRecyclerViewAdapter.notifyDataSetChanged()

    }

    /**
     * Records the chosen area under its level, "2" to "4". If the area has children, those
     * children become the area list and the matching row is filled in. If it has none, the full
     * selection goes to the listener and the sheet closes. Example: choosing level-2 area A with
     * children B and C shows B and C, shows A in the level-2 row and reveals the level-3 row.
     */
    fun setSelectedArea(item: EntityGetCountryAreaTreeByCode.ChildList) {

        view.findViewById<TextView>(R.id.tvChooseType).text = getString(R.string.title_area)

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

        // Only levels "2" and "3" refill mChildList below. The index 0 read further down depends
        // on that refill, together with childList not being empty.
        if (item.childList.isNotEmpty()) {

            mChildList.clear()
            when (item.level) {
                "2" -> {
                    mChildListLevel3.clear()
                    mChildListLevel3.addAll(item.childList)

                    mChildList.addAll(mChildListLevel3)

                    view.findViewById<TextView>(R.id.tvSelectedAreaLevel2).text = item.name
                    view.findViewById<TextView>(R.id.tvSelectedAreaLevel2).setTextColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.black
                        )
                    )
                    view.findViewById<ImageView>(R.id.imgMiddlePoint2).setImageResource(
                        R.drawable.dot_color_primary_dark
                    )
                    view.findViewById<View>(R.id.vBottomLineLevel2).visibility = View.VISIBLE

                    view.findViewById<LinearLayout>(R.id.llLevel3).visibility = View.VISIBLE

                    // The level-2 row becomes tappable only once a level-2 area with children has
                    // been chosen.
                    view.findViewById<LinearLayout>(R.id.llLevel2).setOnClickListener {
                        setSelectedItemView("2")
                    }
                }
                "3" -> {
                    mChildListLevel4.clear()
                    mChildListLevel4.addAll(item.childList)

                    mChildList.addAll(mChildListLevel4)

                    view.findViewById<TextView>(R.id.tvSelectedAreaLevel3).setTextColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.black
                        )
                    )
                    view.findViewById<ImageView>(R.id.imgMiddlePoint3).setImageResource(
                        R.drawable.dot_color_primary_dark
                    )
                    view.findViewById<View>(R.id.vBottomLineLevel3).visibility = View.VISIBLE

                    // An unnamed level-3 area is shown as "----", and its row gets no click
                    // listener. With no listener, that row cannot be used to return to a level
                    // that was chosen automatically.
                    view.findViewById<TextView>(R.id.tvSelectedAreaLevel3).text =
                        if (item.name.isEmpty()) "----" else item.name
                    view.findViewById<LinearLayout>(R.id.llLevel4).visibility = View.VISIBLE

                    if (item.name.isNotEmpty()) {
                        view.findViewById<LinearLayout>(R.id.llLevel3).setOnClickListener {
                            setSelectedItemView("3")
                        }
                    } else {
                        view.findViewById<LinearLayout>(R.id.llLevel3).setOnClickListener(null)
                    }
                }
            }
            mAddressChooseAreaRecyclerViewAdapter.notifyDataSetChanged()

            // an unnamed level 3 entry is selected automatically
            if (mChildList[0].level == "3" && mChildList[0].name.isEmpty()) {
                view.findViewById<View>(R.id.vBottomLineLevel3).visibility = View.VISIBLE
                // The vBottomLineLevel3 line is shown before the recursive call so the level-3 row
                // looks filled in even when that call finishes the selection.
                setDefaultLevel3(mChildList[0])
            }

        } else {
            // This is the end of a branch: all levels chosen so far, names first and then ids, go
            // to the host before the sheet closes.
            mListener!!.setSelectedDestination(
                mSelectedLevel1,
                mSelectedLevel2,
                mSelectedLevel3,
                mSelectedLevel4,
                mSelectedLevel1Id,
                mSelectedLevel2Id,
                mSelectedLevel3Id,
                mSelectedLevel4Id
            )
            dismiss()
        }

    }

    /**
     * Selects the unnamed level-3 entry by re-entering setSelectedArea, so it follows the same
     * rules as a tapped area.
     */
    private fun setDefaultLevel3(item: EntityGetCountryAreaTreeByCode.ChildList) {
        setSelectedArea(item)
    }

    /**
     * Every failed or rejected request ends the sheet. The toast uses the activity as its context,
     * and the sheet is then dismissed without calling the listener.
     */
    private fun showError(errMsg: String) {
        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    companion object {

        /**
         * Attaches an empty arguments bundle. The fragment reads no arguments in its own code.
         */
        fun newInstance(): BottomFragmentChooseArea {
            val fragment = BottomFragmentChooseArea()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * The host must implement this to receive the result. It gets the names for levels 1 to 4,
     * then their ids in the same order, with an empty string for each level that was not chosen.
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
            level4Id: String
        )
    }

}
