/*
 * Shows the user's address book as a selectable list for a second-payment flow and hands the
 * chosen address to the host activity. Each onResume, and each pull-to-refresh, fetches the
 * addresses through ApiUtil. setView then copies them into the list that the adapter shares and
 * carries any earlier selection over to the new entries by address_id. The host must implement
 * OnFragmentInteractionListener, which receives the address when the next button is pressed.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityDeliverAddress
import com.telnotor.sha.adapters.SecPaymentSelectAddressRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAddressBook
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import org.json.JSONObject

class FragmentSelectAddList : Fragment() {
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Holds the current choice. It is set by setSelectAddress, auto-set when the server returns
     * exactly one address, and re-pointed or cleared by setView after every reload.
     */
    var mSelectedAddress: EntityAddressBook.ListItem? = null
    /**
     * Assigned only on a successful response, so setView must not run before the first successful
     * fetch.
     */
    private lateinit var mEntityAddressBook: EntityAddressBook
    private lateinit var mSecPaymentSelectAddressRecyclerViewAdapter: SecPaymentSelectAddressRecyclerViewAdapter

    private var mIsShowLine = false
    /**
     * The same list instance is given to the adapter, so it is refilled in place rather than
     * replaced, and the adapter only sees the change after notifyDataSetChanged.
     */
    private val mList: ArrayList<EntityAddressBook.ListItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Paired with recordPageEnd in onDestroy, which uses the identical label.
        BaiduUtil.recordPageStart(context, "二次付款：選擇收件地址")
        if (arguments != null) {
            mIsShowLine = arguments!!.getBoolean(ARG_SHOW_LINE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "二次付款：選擇收件地址")
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_management, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.action_management ->{
                ToolsUtil.ChangeActivity(context, ActivityDeliverAddress::class.java, null)
            }
        }
        // Returns true for every item, including ones not handled above.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_select_add_list, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // A null context reaches this branch and fails on the !! before the message is built.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Reloading on every resume means the list is refetched when the user comes back from
     * ActivityDeliverAddress.
     */
    override fun onResume() {
        super.onResume()
        getAddress()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag comes from newInstance arguments that were read in onCreate.
        if (mIsShowLine) {
            view!!.findViewById<View>(R.id.vLine).visibility = View.VISIBLE
        } else {
            view!!.findViewById<View>(R.id.vLine).visibility = View.GONE
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                view.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
                getAddress()
            }
        })

        ViewUtil.setPageLoading(view.findViewById<SimpleDraweeView>(R.id.drawee))

        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Auto-measure lets the LinearLayoutManager size the RecyclerView from its rows.
        mLayoutManager.isAutoMeasureEnabled = true
        view.findViewById<RecyclerView>(R.id.rvList).layoutManager = mLayoutManager
        view.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        // The adapter receives both the shared mList and this fragment.
        mSecPaymentSelectAddressRecyclerViewAdapter = SecPaymentSelectAddressRecyclerViewAdapter(context, mList, this)
        view.findViewById<RecyclerView>(R.id.rvList).adapter = mSecPaymentSelectAddressRecyclerViewAdapter

        view.findViewById<Button>(R.id.btnDoNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a selection the listener is not called, and a toast is shown instead.
                if (mSelectedAddress != null) {
                    mListener!!.toSelectDeliver(mSelectedAddress!!)
                } else {
                    Toast.makeText(activity, getString(R.string.second_payment_address_empty), Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    interface OnFragmentInteractionListener {
        fun toSelectDeliver(address: EntityAddressBook.ListItem)
    }

    private fun getAddress() {
        // Each call builds a new callback and starts it through execute(), which hands the
        // callback to GetAllAddressBook. Every handler checks isAdded because the response can
        // arrive after the fragment has left its activity, when view and getString are unusable.
        object : ApiUtil.Companion.ServerCallback{
            override fun onStart() {
                if (isAdded) {
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                }
            }

            override fun execute() {
                ApiUtil.GetAllAddressBook(this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result of 1 is the only value treated as success. Any other value shows
                    // the server's message and leaves the displayed list unchanged.
                    if (result.getInt("result") == 1) {
                        mEntityAddressBook = EntityAddressBook(result)
                        // With a single address there is nothing to choose, so it is preselected.
                        // With zero or several entries the previous selection is left for setView
                        // to reconcile.
                        if (mEntityAddressBook.itemList.size == 1) {
                            mEntityAddressBook.itemList[0].setSelected(true)
                            mSelectedAddress = mEntityAddressBook.itemList[0]
                        }
                        setView()
                    } else {
                        Toast.makeText(activity, result.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // Only the loading overlay is hidden here. onFinish also stops the swipe
                    // spinner.
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    Toast.makeText(activity, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }

        }.execute()
    }

    private fun setView() {
        // An empty book drops any earlier selection, so the next button then shows the
        // empty-address toast.
        if (mEntityAddressBook.itemList.isEmpty()) {
            mSelectedAddress = null
            view!!.findViewById<RelativeLayout>(R.id.rlDataArea).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
            view!!.findViewById<Button>(R.id.btnAdd).setOnClickListener { Toast.makeText(activity, "TODO - add Address!!", Toast.LENGTH_SHORT).show() }

        } else {
            view!!.findViewById<RelativeLayout>(R.id.rlDataArea).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE

            mList.clear()
            mList.addAll(mEntityAddressBook.itemList)
            // The selection may point to an object from an earlier fetch, so it is matched to the
            // new entries by address_id. Example: if the selected id is 7 and the new list has id
            // 7 at index 2, entry 2 is flagged and becomes mSelectedAddress. If no entry matches,
            // the selection becomes null.
            if (mSelectedAddress != null) {
                // positions of the entries matching the selected address
                var mTailCallOptimizationList:MutableList<Int> = ArrayList()
                for (i in 0 until mList.size) {
                    if (mSelectedAddress!!.address_id == mList[i].address_id) {
                        mTailCallOptimizationList.add(i)
                    }
                }

                for (i in mTailCallOptimizationList) {
                    mList[i].setSelected(true)
                }
                // When several entries share the id, all of them are flagged but the first becomes
                // the selection.
                mSelectedAddress = if (mTailCallOptimizationList.isEmpty()) null else mList[mTailCallOptimizationList[0]]

            }

            mSecPaymentSelectAddressRecyclerViewAdapter.notifyDataSetChanged()

        }
    }

    /**
     * Only stores the reference. Selection flags on list items are not changed here.
     */
    fun setSelectAddress(address: EntityAddressBook.ListItem) {
        mSelectedAddress = address
    }

    companion object {
        private const val ARG_SHOW_LINE = "ARG_SHOW_LINE"

        /**
         * Use this factory so the line-visibility flag travels in the arguments Bundle, which
         * onCreate reads back.
         */
        fun newInstance(isShowLine: Boolean): FragmentSelectAddList {
            val fragment = FragmentSelectAddList()
            val args = Bundle()
            args.putBoolean(ARG_SHOW_LINE, isShowLine)
            fragment.arguments = args
            return fragment
        }
    }
}
