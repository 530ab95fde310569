/*
 * Shows the order groups of one EntityShipOrderList in a list, lets the user pick items, and opens
 * the ActivityDeliverNoticedStep2 screen. The entity comes in through the arguments bundle that
 * newInstance sets and is handed to DeliverNoticedJapanRecyclerViewAdapter. From then on the
 * adapter holds the selection that setTips, checkServiceFinish and the confirm button read. The
 * select-all icon and mIsSelectedAll are kept in step by updateCheckAll. When step 2 returns
 * RESULT_OK, the fragment sets the host activity's result and asks the host, which must implement
 * OnFragmentInteractionListener, to finish.
 */
package com.telnotor.sha.view.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.FragmentDeliverNoticeJpBinding
import com.telnotor.sha.view.activity.ActivityDeliverNoticedStep2
import com.telnotor.sha.view.adapter.DeliverNoticedJapanRecyclerViewAdapter
import java.text.DecimalFormat
import timber.log.Timber

class FragmentDeliverNoticeJP(
) : Fragment() {
    private lateinit var binding: FragmentDeliverNoticeJpBinding

    private lateinit var mEntityShipOrderList: EntityShipOrderList
    /**
     * Holds the last formatted total weight of the selected items and is rewritten on each setTips
     * call.
     */
    private var mTotalWeight: String = ""
    private lateinit var mDeliverNoticedJapanRecyclerViewAdapter: DeliverNoticedJapanRecyclerViewAdapter

    /**
     * Mirrors the select-all icon. A click on tvSelectAll passes its negation, so each click
     * toggles between selecting everything and clearing it.
     */
    private var mIsSelectedAll = false

    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Host activities must implement this, since onAttach throws otherwise. finish is called only
     * after step 2 returns RESULT_OK.
     */
    interface OnFragmentInteractionListener {
        fun finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        arguments?.let {
            // This is set only when arguments exist, so the fragment must be built through
            // newInstance. onViewCreated reads this property without a check and would throw if it
            // was never set.
            mEntityShipOrderList = it.getSerializable(ARG_ENTITY) as EntityShipOrderList
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentDeliverNoticeJpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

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
        Timber.d("size: ${mEntityShipOrderList.groups.size}")
        binding.textViewStorageFeeDescription.text =
            HtmlCompat.fromHtml(getString(R.string.received_storage_fee_description), HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.setHasFixedSize(true)
        mDeliverNoticedJapanRecyclerViewAdapter =
            DeliverNoticedJapanRecyclerViewAdapter(this@FragmentDeliverNoticeJP, mEntityShipOrderList)
        binding.rvList.adapter = mDeliverNoticedJapanRecyclerViewAdapter
        // Runs once after the adapter is attached, so the count, weight and select-all icon match
        // the adapter's starting selection.
        setTips()
        binding.tvSelectAll.setOnClickListener { setSelectAll(!mIsSelectedAll) }

        binding.btnToConfirmInform.setOnClickListener {

            // An empty selection shows a toast. If every selected item has its special service
            // finished, the flow goes straight to step 2; otherwise a dialog asks first.
            if (mDeliverNoticedJapanRecyclerViewAdapter.selectedItem.isNotEmpty()) {
                if (checkServiceFinish()) {
                    toStep02()
                } else {
                    showConfirmDialog()
                }
            } else {
                Toast.makeText(context, getString(R.string.inform_deliver_empty), Toast.LENGTH_SHORT).show()
            }
        }


    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * This returns true on an empty selection, but it is only called when the selection is
     * non-empty.
     */
    private fun checkServiceFinish(): Boolean {
        // Stops at the first selected item whose special service is not finished.
        for (i in 0 until mDeliverNoticedJapanRecyclerViewAdapter.selectedItem.size) {
            val item = mDeliverNoticedJapanRecyclerViewAdapter.selectedItem[i]

            if (!item.hasSpecialServiceFinished) {
                return false
            }
        }

        return true
    }

    /**
     * The positive button goes to step 2 just like the direct path. The negative button only
     * dismisses the dialog and leaves the selection as it is.
     */
    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.received_inform_ship)
            .setMessage(R.string.inform_deliver_has_service)
            .setPositiveButton(R.string.common_str_next) { _, _ ->
                toStep02()
            }
        builder.setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.cancel() }
        builder.show()
    }

    private fun toStep02() {
        val bundle = Bundle()
        // Passes the whole order list entity, not a separate list of the selected items.
        bundle.putSerializable("KEY_ORDER_LIST_ENTITY", mEntityShipOrderList)


        val intent = Intent()
        intent.putExtras(bundle)
        // context!! throws if the fragment is detached. The result comes back through
        // onActivityResult under REQ_TO_STEP_02.
        intent.setClass(context!!, ActivityDeliverNoticedStep2::class.java)
        startActivityForResult(intent, REQ_TO_STEP_02)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("requestCode: $requestCode, resultCode: $resultCode")
        // Other request codes and non-OK results are ignored. On success, RESULT_OK is set on the
        // host before the listener's finish is called.
        if (requestCode == REQ_TO_STEP_02 && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK)
            mListener?.finish()
        }
    }

    /**
     * Recomputes the summary line from the adapter's current selection each time it runs: group
     * count, item count and formatted total weight.
     */
    fun setTips() {
        val groupSelectSize = mDeliverNoticedJapanRecyclerViewAdapter.selectedGroup.size
        val itemSelectSize = mDeliverNoticedJapanRecyclerViewAdapter.selectedItem.size
        // Always gives two decimals and at least one integer digit. For example, a weight of 3.456
        // gives "3.46" and 0 gives "0.00".
        val df = DecimalFormat("#####0.00")
        mTotalWeight = df.format(mDeliverNoticedJapanRecyclerViewAdapter.selectedItemWeight)
        binding.tvSelectCount.text = String.format(
            getString(R.string.inform_deliver_selected_count), groupSelectSize.toString(),
            itemSelectSize.toString(), mTotalWeight
        )
        // The select-all icon turns on only when the selected group count equals the number of
        // groups. With an empty groups list and nothing selected, 0 == 0 also marks it selected.
        updateCheckAll(groupSelectSize == mEntityShipOrderList.groups.size)
    }

    private fun setSelectAll(isSelectAll: Boolean) {
        // The icon and flag are updated before the adapter changes its selection.
        updateCheckAll(isSelectAll)
        mDeliverNoticedJapanRecyclerViewAdapter.selectAll(isSelectAll)
    }

    private fun updateCheckAll(checkAll: Boolean) {
        if (checkAll) {
            binding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(com.telnotor.sha.R.drawable.radio_button_selected, 0, 0, 0)
        } else {
            binding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                com.telnotor.sha.R.drawable.radio_button_deselected,
                0,
                0,
                0
            )
        }

        mIsSelectedAll = checkAll
    }

    companion object {
        private const val ARG_ENTITY = "ARG_ENTITY"

        // Request code for the step 2 screen
        private const val REQ_TO_STEP_02 = 6322

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param entity EntityShipOrderList.
         * @return A new instance of fragment FragmentDeliverNoticeJP.
         */
        fun newInstance(
            entity: EntityShipOrderList
        ): FragmentDeliverNoticeJP {
            val fragment = FragmentDeliverNoticeJP()
            val args = Bundle()
            args.putSerializable(ARG_ENTITY, entity)
            fragment.arguments = args
            return fragment
        }
    }
}
