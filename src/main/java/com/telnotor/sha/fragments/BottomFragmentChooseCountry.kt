/*
 * Shows a bottom sheet with a list of countries fetched from the server, and the current selection
 * shown above the list. onCreate reads the arguments set by newInstance. onViewCreated builds the
 * list's adapter over a shared list and then starts the fetch, so the adapter already exists when
 * a result comes back. A good response refills that list in place and tells the adapter to redraw.
 * A failed one shows a toast and closes the sheet. The host activity must implement
 * OnFragmentInteractionListener, or attaching throws.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.adapters.ChooseCountryRecyclerViewAdapter
import com.telnotor.sha.entities.EntityCountry
import com.telnotor.sha.utils.ApiUtil

import org.json.JSONException
import org.json.JSONObject

class BottomFragmentChooseCountry : BottomSheetDialogFragment() {
    private lateinit var mChooseCountryRecyclerViewAdapter: ChooseCountryRecyclerViewAdapter
    private lateinit var mEntityCountry: EntityCountry
    private var mIsCallAPI = false
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    var mListener: OnFragmentInteractionListener? = null
    private var mSelectedCountryName = ""
    private var mSelectedCountryId = ""
    private var mTitle = ""

    /**
     * The adapter holds this same instance. setView clears and refills it rather than replacing
     * it, so the adapter always reads the current contents.
     */
    private val mCountryList = arrayListOf<EntityCountry.CountryItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        // Missing keys fall back to empty strings. The two-argument newInstance never stores a
        // title, so mTitle stays empty and the layout's own title is kept.
        if (arguments != null) {
            mSelectedCountryName = arguments!!.getString(ARG_COUNTRY_NAME, "")
            mSelectedCountryId = arguments!!.getString(ARG_COUNTRY_ID, "")
            mTitle = arguments!!.getString(ARG_TITLE, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_choose_country, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // A null context reaches this branch too, and context!! then throws a
            // NullPointerException instead of this message.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mTitle.length > 0) {
            this.view!!.findViewById<TextView>(R.id.tvTitle).text = mTitle
        }
        this.view!!.findViewById<TextView>(R.id.tvSelectedCountry).text = mSelectedCountryName
        // The tag holds the same name as the text.
        this.view!!.findViewById<TextView>(R.id.tvSelectedCountry).tag = mSelectedCountryName

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.rvCountryList).layoutManager = layoutManager
        this.view!!.findViewById<RecyclerView>(R.id.rvCountryList).setHasFixedSize(true)

        // Gets the preselected id and this fragment alongside the shared list.
        mChooseCountryRecyclerViewAdapter = ChooseCountryRecyclerViewAdapter(context, mCountryList, mSelectedCountryId, this)
        this.view!!.findViewById<RecyclerView>(R.id.rvCountryList).adapter = mChooseCountryRecyclerViewAdapter

        this.view!!.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        // This must stay after the adapter assignment: setView calls notifyDataSetChanged on the
        // lateinit adapter, which would throw if it were not yet set.
        getCountryList()
    }

    private fun getCountryList() {
        // The anonymous callback passes itself to ApiUtil.GetCountryList when execute runs, so
        // each of the handlers below reports back to this instance.
        object : ApiUtil.Companion.ServerCallback {
            override fun execute() {
                ApiUtil.GetCountryList(this)
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                // Responses can arrive after the sheet has been removed. When it is no longer
                // added, the handler skips touching views, showing a toast or dismissing.
                if (!isAdded)
                    return
                // A "result" of 1 means success; any other value shows the server's "message"
                // text. Either key missing makes the JSONObject getter throw JSONException.
                if (result.getInt("result") == 1) {
                    mEntityCountry = EntityCountry(result)
                    setView()
                } else {
                    showError(result.getString("message"))
                }
            }

            override fun onFail(errMsg: String) {
                if (!isAdded)
                    return
                showError(errMsg)
            }

            override fun onFinish() {
                if (!isAdded)
                    return
                mIsCallAPI = false
            }
        }.execute()
    }

    private fun setView() {
        mCountryList.clear()
        mCountryList.addAll(mEntityCountry.countryList)
        mChooseCountryRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Every error path closes the sheet, so the user never sees an empty list left open after a
     * failed fetch.
     */
    private fun showError(errMsg: String) {
        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnFragmentInteractionListener {
        fun setSelectedDestination(countryName: String, countryId: String)
    }

    companion object {
        private val ARG_COUNTRY_NAME = "countryName"
        private val ARG_COUNTRY_ID = "countryId"
        private val ARG_TITLE = "ARG_TITLE"

        @SuppressWarnings("unused")
        fun newInstance(countryName: String, countryId: String): BottomFragmentChooseCountry {
            val fragment = BottomFragmentChooseCountry()
            val args = Bundle()
            args.putString(ARG_COUNTRY_NAME, countryName)
            args.putString(ARG_COUNTRY_ID, countryId)
            fragment.arguments = args
            return fragment
        }

        @SuppressWarnings("unused")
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
}
