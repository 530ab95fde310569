/*
 * Fetches quotations from the server, keeps those belonging to the host's current package, lets
 * the user pick one and passes the pick to the host activity when Next is tapped. The host must
 * implement OnFragmentInteractionListener, which onAttach enforces; it supplies the ids used for
 * the request and for filtering, and receives the chosen quotation. Every resume and every
 * pull-to-refresh calls getQuoteList, whose callbacks parse the response into mEntityGetQuoteList
 * and call setView. setView rebuilds mList, which the adapter reads directly, and reconciles
 * mSelectedQuotation against the new rows.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetQuoteList
import com.telnotor.sha.databinding.FragmentSelectAddQuotationBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.SecPaymentSelectQuotationRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 * Use the [FragmentSelectAddQuotation.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class FragmentSelectAddQuotation : Fragment() {

    //================================================
    // Service Area
    //================================================
    private val serverApiRepository: ServerApiRepository by inject()

    //================================================
    // Listener Area
    //================================================
    private var mListener: OnFragmentInteractionListener? = null

    //================================================
    // Other Variable Area
    //================================================
    lateinit var binding: FragmentSelectAddQuotationBinding

    /**
     * Assigned only when a server response succeeds, so setView must not run before the first
     * successful load or this property throws as uninitialized.
     */
    lateinit var mEntityGetQuoteList: EntityGetQuoteList

    /**
     * Created in onViewCreated over mList and refreshed only through notifyDataSetChanged in
     * setView.
     */
    private lateinit var mSecPaymentSelectQuotationRecyclerViewAdapter: SecPaymentSelectQuotationRecyclerViewAdapter
    /**
     * This one instance is handed to the adapter, so it is cleared and refilled in place rather
     * than reassigned, or the adapter would keep showing a stale list.
     */
    private val mList: ArrayList<EntityGetQuoteList.ListItem> = ArrayList()
    /**
     * Null means nothing is chosen yet, and the Next button then only shows a toast instead of
     * calling the host.
     */
    private var mSelectedQuotation: EntityGetQuoteList.ListItem? = null

    //================================================
    // Override Activity Life Cycle
    //================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSelectAddQuotationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing fast here lets the rest of the class use mListener!! wherever the fragment is
        // attached.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the host is not held after detaching, which makes any later mListener!! call
        // throw.
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipe.setColorSchemeResources(R.color.colorPrimary)

        binding.swipe.setOnRefreshListener {
            // The spinner stays on until onFinish resets it after the request completes.
            binding.swipe.isRefreshing = true
            getQuoteList()
        }
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        manager.isAutoMeasureEnabled = true
        binding.rvList.layoutManager = manager
        binding.rvList.setHasFixedSize(true)

        mSecPaymentSelectQuotationRecyclerViewAdapter =
            SecPaymentSelectQuotationRecyclerViewAdapter(this, mList)
        binding.rvList.adapter = mSecPaymentSelectQuotationRecyclerViewAdapter

        binding.btnDoNext.setOnClickListener {
            // The non-null check on mSelectedQuotation guards only the selection; mListener!!
            // still requires the fragment to be attached.
            if (mSelectedQuotation != null) {
                mListener!!.toSelectDeliverQuotation(mSelectedQuotation!!)
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.second_payment_address_empty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means a selection survives a return to this screen only if
        // setView finds its address_id again.
        getQuoteList()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    //================================================
    // Service Api Area
    //================================================
    private fun getQuoteList() {
        serverApiRepository.getQuoteList(mListener!!.getOOCId()) {
            object : OnCallServerListener {
                override fun onStart() {
                    // Each callback checks isAdded because the reply can arrive after the fragment
                    // has detached, when the binding, context and mListener are no longer usable.
                    if (isAdded) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {
                        mEntityGetQuoteList = EntityGetQuoteList(result)
                        setView()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    // The loading view is left visible here; onFinish is the step that hides it.
                    if (isAdded) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(message: String) {
                    if (isAdded) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        Toast.makeText(
                            context,
                            getString(R.string.common_system_err),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFinish() {
                    if (isAdded) {
                        // Resets both the pull-to-refresh spinner and the loading overlay,
                        // whichever of them started the request.
                        binding.swipe.isRefreshing = false
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    }
                }
            }
        }
    }

    //================================================
    // Other Function Area
    //================================================
    internal fun setView() {
        mList.clear()

        // Keep only the quotations belonging to the current package
        for (i in 0 until mEntityGetQuoteList.mList.size) {
            if (mEntityGetQuoteList.mList[i].quote_boxno == mListener!!.getPackageId()) {
                mList.add(mEntityGetQuoteList.mList[i])
            }
        }

        if (mList.isEmpty()) {
            // An empty result also drops any earlier choice, so Next cannot submit a quotation
            // that is no longer listed.
            mSelectedQuotation = null
            binding.rlDataArea.visibility = View.GONE
            binding.viewNoData.tvNoDataMsg.text =
                getString(R.string.second_payment_address_quotation_none)
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
        } else {
            binding.rlDataArea.visibility = View.VISIBLE
            // A single matching quotation is chosen automatically, so the user can press Next
            // without tapping it.
            if (mList.size == 1) {
                mList[0].isSelected = true
                setSelectQuotation(mList[0])
            }

            // Rows come freshly parsed from the response, so the earlier choice is marked again by
            // matching address_id rather than by object identity.
            if (mSelectedQuotation != null) {
                for (i in 0 until mList.size) {
                    if (mSelectedQuotation!!.address_id == mList[i].address_id) {
                        mList[i].isSelected = true
                    }
                }
                // If no row shares the earlier address_id, for example when the previous choice
                // was "A" and the refresh returns only "B" and "C", the selection is cleared.
                if (mList.none { it.address_id == mSelectedQuotation!!.address_id }) {
                    mSelectedQuotation = null
                }
            }
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE
        }
        mSecPaymentSelectQuotationRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the given item as the current choice without changing any row's isSelected flag.
     */
    fun setSelectQuotation(quotation: EntityGetQuoteList.ListItem) {
        mSelectedQuotation = quotation
    }

    //================================================
    // Companion Object Area
    //================================================
    companion object {

        fun newInstance(): FragmentSelectAddQuotation {
            return FragmentSelectAddQuotation()
        }
    }

    /**
     * Implemented by the hosting activity, which provides the package id used to filter rows and
     * the id sent with the quote request, and receives the quotation chosen on Next.
     */
    interface OnFragmentInteractionListener {
        fun toSelectDeliverQuotation(quotation: EntityGetQuoteList.ListItem)

        fun getPackageId(): String
        fun getOOCId(): String
    }
}
