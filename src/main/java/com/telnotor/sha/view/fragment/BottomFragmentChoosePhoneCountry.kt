/*
 * Shows a bottom sheet that lists country phone codes fetched from the server and passes the
 * chosen entry to the hosting context. newInstance puts the current country name, country id and a
 * title into the arguments, and onCreate reads them back. onAttach requires the host to implement
 * OnFragmentInteractionListener. onViewCreated fills the header, attaches an adapter over
 * mPhoneCodeList and then starts the request; a successful response is parsed and copied into that
 * same list. The adapter is given this fragment, and setSelectedDestination forwards an item to
 * the host.
 */
package com.telnotor.sha.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetPhoneCodeList
import com.telnotor.sha.databinding.FragmentChooseCountryBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.view.adapter.ChoosePhoneCountryRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class BottomFragmentChoosePhoneCountry : BottomSheetDialogFragment() {

    private val serverApiRepository: ServerApiRepository by inject()

    private var mSelectedCountryName = ""
    private var mSelectedCountryId = ""
    private var mTitle = ""

    /**
     * The adapter holds this same list instance, so setView refills it in place instead of
     * replacing it.
     */
    private var mPhoneCodeList = ArrayList<EntityGetPhoneCodeList.ListItem>()
    private lateinit var mChoosePhoneCountryRecyclerViewAdapter: ChoosePhoneCountryRecyclerViewAdapter

    var mListener: OnFragmentInteractionListener? = null
    private lateinit var binding: FragmentChooseCountryBinding
    internal var mIsCallAPI = false
    /**
     * Assigned only in onSuccessful, so calling setView before a successful response throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mEntityGetPhoneCodeList: EntityGetPhoneCodeList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        arguments?.let {
            // Missing arguments fall back to empty strings, so later code never handles null here.
            mSelectedCountryName = it.getString(ARG_COUNTRY_NAME, "")
            mSelectedCountryId = it.getString(ARG_COUNTRY_ID, "")
            mTitle = it.getString(ARG_TITLE,"")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host Context must implement the interface or attaching fails at once, which lets
        // setSelectedDestination rely on mListener while attached.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty title keeps whatever text the layout already defines.
        if(mTitle.isNotEmpty()) binding.tvTitle.setText(mTitle)
        binding.tvSelectedCountry.setText(mSelectedCountryName)
        binding.tvSelectedCountry.setTag(mSelectedCountryName)

        val mLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvCountryList.layoutManager = mLayoutManager
        binding.rvCountryList.setHasFixedSize(true)

        // The adapter receives the selected country id along with the list and this fragment.
        mChoosePhoneCountryRecyclerViewAdapter =
            ChoosePhoneCountryRecyclerViewAdapter(
                mPhoneCodeList,mSelectedCountryId,this)
        binding.rvCountryList.adapter =
            mChoosePhoneCountryRecyclerViewAdapter

        binding.imgClose.setOnClickListener { dismiss() }

        // The request starts on every onViewCreated, so recreating the view fetches the list
        // again.
        getPhoneCodeList()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /* API Call */

    private fun getPhoneCodeList() {
        serverApiRepository.getPhoneCodeList({ object : OnCallServerListener {
            override fun onStart() {
            }

            override fun onError(message: String) {
                // Responses can arrive after the fragment is removed, and getString needs an
                // attached fragment, so each callback returns early when isAdded is false.
                if (!isAdded) return
                Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onSuccessful(result: JSONObject) {
                if (!isAdded) return
                mEntityGetPhoneCodeList = EntityGetPhoneCodeList(result)
                setView()
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (!isAdded) return
                showError(message)
            }

            override fun onFinish() {
                if (!isAdded) return
                mIsCallAPI = false
            }
        } })
    }

    /* View */

    @SuppressLint("NotifyDataSetChanged")
    internal fun setView(){
        // Clearing before addAll replaces the list rather than appending to it, so a repeated
        // response does not duplicate rows.
        mPhoneCodeList.clear()
        mPhoneCodeList.addAll(mEntityGetPhoneCodeList.itemList)
        mChoosePhoneCountryRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * A failed response shows the server message and then closes the sheet.
     */
    internal fun showError(errMsg: String) {
        Toast.makeText(context!!, errMsg, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    /* Interface */

    fun setSelectedDestination(selectedItem: EntityGetPhoneCodeList.ListItem) {
        Timber.d("countryName: ${selectedItem.name}, countryId: ${selectedItem.country_id}, phoneCode: ${selectedItem.phone_code}")
        // This throws if called after onDetach, because onDetach sets mListener to null.
        mListener!!.setSelectedDestination(selectedItem)
    }

    interface OnFragmentInteractionListener {
        fun setSelectedDestination(selectedItem: EntityGetPhoneCodeList.ListItem)
    }

    companion object {

        private const val ARG_COUNTRY_NAME = "countryName"
        private const val ARG_COUNTRY_ID = "countryId"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * The title may be empty, in which case onViewCreated leaves the layout's own title in
         * place.
         */
        fun newInstance(countryName: String,countryId: String, title: String) =
            BottomFragmentChoosePhoneCountry().apply {
                arguments = Bundle().apply {
                    putString(ARG_COUNTRY_NAME, countryName)
                    putString(ARG_COUNTRY_ID, countryId)
                    putString(ARG_TITLE, title)
                }
            }
    }
}
