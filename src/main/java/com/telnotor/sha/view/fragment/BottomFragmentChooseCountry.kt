/*
 * Shows a bottom sheet that lists countries fetched from the server, with the current selection
 * and an optional title passed in through arguments. onAttach checks the host, onCreate reads the
 * arguments, and onViewCreated fills the header and wires a RecyclerView adapter to a list the
 * fragment owns. It then requests the country list. A successful response refills that list in
 * place, while a failure or error shows a toast and closes the sheet.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetCountryList
import com.telnotor.sha.databinding.FragmentChooseCountryBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.view.adapter.ChooseCountryRecyclerViewAdapter
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

/**
 * Activities that contain this fragment must implement the [BottomFragmentChooseCountry.OnFragmentInteractionListener]
 * interface to handle interaction events.
 */
class BottomFragmentChooseCountry : BottomSheetDialogFragment() {

    /**
     * Resolved from the Koin scope on first use, so the repository is looked up only when
     * getCountryList runs.
     */
    private val serverApiRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<ServerApiRepository>() }

    private lateinit var binding: FragmentChooseCountryBinding

    private lateinit var mChooseCountryRecyclerViewAdapter: ChooseCountryRecyclerViewAdapter

    /**
     * Set only by a successful response, and reading it earlier throws, so setView must not run
     * before onSuccessful.
     */
    internal lateinit var entityGetCountryList: EntityGetCountryList

    /**
     * Holds the host from onAttach and is cleared to null in onDetach.
     */
    var mListener: OnFragmentInteractionListener? = null

    private var mSelectedCountryName: String = ""

    private var mSelectedCountryId: String = ""

    private var mTitle: String = ""

    /**
     * The same list instance is given to the adapter, so it is refilled in place rather than
     * replaced; assigning a new list would leave the adapter showing the old one.
     */
    private val mCountryList: ArrayList<EntityGetCountryList.ListItem> = ArrayList<EntityGetCountryList.ListItem>()

    /**
     * Cleared in onFinish while the fragment is attached.
     */
    internal var mIsCallAPI: Boolean = false

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun setSelectedDestination(countryName: String, countryId: String)
    }

    companion object {
        private const val ARG_COUNTRY_NAME = "countryName"
        private const val ARG_COUNTRY_ID = "countryId"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Without a title the key is absent, so onCreate falls back to an empty string and
         * onViewCreated keeps the layout's own title.
         */
        fun newInstance(countryName: String, countryId: String): BottomFragmentChooseCountry {
            val fragment = BottomFragmentChooseCountry()
            val args = Bundle()
            args.putString(ARG_COUNTRY_NAME, countryName)
            args.putString(ARG_COUNTRY_ID, countryId)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(countryName: String, countryId: String, title: String): BottomFragmentChooseCountry {
            val fragment = BottomFragmentChooseCountry()
            val args = Bundle()
            args.putString(ARG_COUNTRY_NAME, countryName)
            args.putString(ARG_COUNTRY_ID, countryId)
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        // Missing keys default to empty strings, so the three fields are never null; for example,
        // newInstance("", "") leaves the selected-country text blank.
        arguments?.let {
            mSelectedCountryName = it.getString(ARG_COUNTRY_NAME, "")
            mSelectedCountryId = it.getString(ARG_COUNTRY_ID, "")
            mTitle = it.getString(ARG_TITLE, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentChooseCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is reported at attach time rather than when
        // the listener is first needed.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty title keeps whatever text the layout defines.
        if(mTitle.isNotEmpty()) {
            binding.tvTitle.text = mTitle
        }

        binding.tvSelectedCountry.text = mSelectedCountryName
        // The tag keeps a copy of the name alongside the displayed text.
        binding.tvSelectedCountry.tag = mSelectedCountryName

        // Country
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvCountryList.layoutManager = linearLayoutManager
        binding.rvCountryList.setHasFixedSize(true)

        // The adapter is created before the request is made, so setView, called from the response,
        // finds it initialized; it receives the selected id and the fragment itself.
        mChooseCountryRecyclerViewAdapter = ChooseCountryRecyclerViewAdapter(mCountryList
                , mSelectedCountryId
                , this)
        binding.rvCountryList.adapter = mChooseCountryRecyclerViewAdapter

        binding.imgClose.setOnClickListener {
            dismiss()
        }

        getCountryList()

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun getCountryList() {

        // The listener object is built as the result of the lambda passed to getCountryListV2.
        serverApiRepository.getCountryListV2 {
            object : OnCallServerListener {
                override fun onStart() {

                }

                override fun onSuccessful(result: JSONObject) {
                    // Callbacks may arrive after the sheet is closed, and the isAdded checks keep
                    // them from touching the binding, the context or dismiss on a detached
                    // fragment.
                    if (isAdded) {
                        entityGetCountryList = EntityGetCountryList(result)
                        // set view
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
            }

        }

    }


    /**
     * Copies itemList from the parsed entity into the shared list and tells the adapter to redraw
     * all rows; it requires entityGetCountryList to be set.
     */
    internal fun setView() {
        mCountryList.clear()
        mCountryList.addAll(entityGetCountryList.itemList)
        mChooseCountryRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Any failure or error closes the sheet, so the user does not stay on an empty list after a
     * failed load.
     */
    internal fun showError(errMsg: String) {
        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show()
        dismiss()
    }

}
