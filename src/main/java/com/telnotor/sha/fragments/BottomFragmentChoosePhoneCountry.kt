/*
 * Shows a bottom sheet that loads the country list from the server and lets the user pick a phone
 * country, with the current choice shown at the top. onCreate reads the current country name, id
 * and an optional title from the arguments. onViewCreated fills the header, builds the list
 * adapter over the shared mCountryList and only then starts the request. A successful reply
 * refills that list in place and notifies the adapter, while any failure shows a toast and closes
 * the sheet. A pick is forwarded to the parent fragment only when that parent is
 * FragmentForgotPwd.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.ChoosePhoneCountryRecyclerViewAdapter
import com.telnotor.sha.entities.EntityCountry
import com.telnotor.sha.utils.ApiUtil

import org.json.JSONObject

class BottomFragmentChoosePhoneCountry : BottomSheetDialogFragment() {
    private lateinit var mChoosePhoneCountryRecyclerViewAdapter: ChoosePhoneCountryRecyclerViewAdapter
    private lateinit var mEntityCountry: EntityCountry
    /**
     * Empty when the argument is missing, so the header text is then blank.
     */
    private var mSelectedCountryName: String = ""
    /**
     * Handed to the adapter when it is built in onViewCreated.
     */
    private var mSelectedCountryId: String = ""
    private var mTitle: String = ""
    private var mIsCallAPI: Boolean = false
    /**
     * The adapter is constructed with this same list instance, so setView refills it in place
     * instead of assigning a new list.
     */
    private val mCountryList = ArrayList<EntityCountry.CountryItem>()
    /**
     * Set only in onAttach and cleared in onDetach, so it is null whenever the fragment is
     * detached.
     */
    var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the custom theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        arguments?.let {
            mSelectedCountryName = it.getString(ARG_COUNTRY_NAME, "")
            mSelectedCountryId = it.getString(ARG_COUNTRY_ID, "")
            mTitle = it.getString(ARG_TITLE, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_choose_country, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // The host activity must implement the marker interface, otherwise attaching fails at
            // once.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first newInstance overload stores no title, so the title from the layout is kept in
        // that case.
        if (mTitle.isNotEmpty()) {
            this.view!!.findViewById<TextView>(R.id.tvTitle).text = mTitle
        }

        this.view!!.findViewById<TextView>(R.id.tvSelectedCountry).text = mSelectedCountryName
        // The tag keeps the same name as the visible text.
        this.view!!.findViewById<TextView>(R.id.tvSelectedCountry).tag = mSelectedCountryName

        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.rvCountryList).layoutManager = mLayoutManager
        this.view!!.findViewById<RecyclerView>(R.id.rvCountryList).setHasFixedSize(true)

        // The list is still empty here and is filled only after the server replies.
        mChoosePhoneCountryRecyclerViewAdapter = ChoosePhoneCountryRecyclerViewAdapter(context, mCountryList, mSelectedCountryId, this)
        this.view!!.findViewById<RecyclerView>(R.id.rvCountryList).adapter = mChoosePhoneCountryRecyclerViewAdapter

        this.view!!.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        // Runs after the adapter exists, so setView can always notify it.
        getCountryList()
    }

    private fun getCountryList() {
        // The anonymous callback is built and executed at once, and it passes itself to
        // GetCountryList to receive the reply.
        object : ApiUtil.Companion.ServerCallback {
            override fun execute() {
                ApiUtil.GetCountryList(this)
            }

            override fun onSuccess(result: JSONObject) {
                // The reply can arrive after the sheet has been closed, and this check skips all
                // UI work in that case.
                if (isAdded) {
                    // A result of 1 means success; any other value shows the server's message and
                    // closes the sheet.
                    if (result.getInt("result") == 1) {
                        mEntityCountry = EntityCountry(result)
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

    private fun setView() {
        // Clearing first means a repeated load replaces the rows instead of appending duplicates.
        mCountryList.clear()
        mCountryList.addAll(mEntityCountry.countryList)
        mChoosePhoneCountryRecyclerViewAdapter.notifyDataSetChanged()
    }

    private fun showError(errMsg: String) {
        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show()
        // Any load error also closes the sheet, so the user never sees an empty list.
        dismiss()
    }

    /**
     * The adapter receives this fragment, so it can call back here with the selection. Only the id
     * and phone code reach FragmentForgotPwd, and the name is only logged. Nothing happens for any
     * other parent, and the sheet is not dismissed here.
     */
    fun setSelectedDestination(countryName: String, countryId: String, phoneCode: String) {
        Log.e("countryName", countryName)
        Log.e("countryId", countryId)
        Log.e("phoneCode", phoneCode)
        (parentFragment as? FragmentForgotPwd)?.setSelectedPhoneCountry(countryId, phoneCode)
    }

    /**
     * The interface declares no methods and is used only to check the host type in onAttach.
     */
    interface OnFragmentInteractionListener

    companion object {
        private const val ARG_COUNTRY_NAME = "countryName"
        private const val ARG_COUNTRY_ID = "countryId"
        private const val ARG_TITLE = "ARG_TITLE"

        fun newInstance(countryName: String, countryId: String): BottomFragmentChoosePhoneCountry {
            val fragment = BottomFragmentChoosePhoneCountry()
            val args = Bundle()
            args.putString(ARG_COUNTRY_NAME, countryName)
            args.putString(ARG_COUNTRY_ID, countryId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as the two-argument overload but also stores a title for the header.
         */
        fun newInstance(countryName: String, countryId: String, title: String): BottomFragmentChoosePhoneCountry {
            val fragment = BottomFragmentChoosePhoneCountry()
            val args = Bundle()
            args.putString(ARG_COUNTRY_NAME, countryName)
            args.putString(ARG_COUNTRY_ID, countryId)
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }
}
