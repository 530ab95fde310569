/*
 * Shows the user's address book as a selectable list and hands the chosen address to the hosting
 * activity. Each resume or swipe-to-refresh calls getAddress, which asks serverApiRepository for
 * every address. A successful load builds mEntityAddressBook, preselects a lone entry, and then
 * setView refills mList, the list the adapter displays. The next button passes mSelectedAddress to
 * the host through OnFragmentInteractionListener, which onAttach requires the host to implement.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityAddressBook
import com.telnotor.sha.databinding.FragmentSelectAddListBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityDeliverAddress
import com.telnotor.sha.view.activity.ActivityDeliverAddressEdit
import com.telnotor.sha.view.adapter.SecPaymentSelectAddressRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class FragmentSelectAddList : Fragment() {

    private var mListener: OnFragmentInteractionListener? = null

    lateinit var mEntityAddressBook: EntityAddressBook
    private lateinit var mSecPaymentSelectAddressRecyclerViewAdapter: SecPaymentSelectAddressRecyclerViewAdapter
    /**
     * This same instance is given to the adapter, so setView changes it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private val mList = ArrayList<EntityAddressBook.ListItem>()
    /**
     * Null means nothing is chosen, and the next button then shows a toast. Between loads the
     * value is matched again by address_id in setView.
     */
    var mSelectedAddress: EntityAddressBook.ListItem? = null
    /**
     * Read from the arguments in onCreate and applied to vLine in onViewCreated.
     */
    private var mIsShowLine = false
    private val serverApiRepository: ServerApiRepository by inject()
    private lateinit var binding: FragmentSelectAddListBinding

    companion object {
        private const val ARG_SHOW_LINE = "ARG_SHOW_LINE"

        /**
         * The flag goes into the arguments bundle rather than a field, so the framework restores
         * it when it recreates the fragment.
         */
        fun newInstance(isShowLine: Boolean): FragmentSelectAddList {
            val fragment = FragmentSelectAddList()
            val args = Bundle()
            args.putBoolean(ARG_SHOW_LINE, isShowLine)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // Without this call onCreateOptionsMenu is never invoked, so the management action would
        // not appear.
        setHasOptionsMenu(true)
        arguments?.let {
            mIsShowLine = it.getBoolean(ARG_SHOW_LINE)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_management, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_management) {
            ToolsUtil.ChangeActivity(context!!, ActivityDeliverAddress::class.java, null)
        }
        // True is returned for every item, not only action_management, so every menu event counts
        // as consumed here.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectAddListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing at attach guarantees mListener is non-null while the fragment is attached, and
        // the next button's !! relies on that.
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

    /**
     * Reloading on every resume makes the list current after the user returns from the management
     * or edit screens.
     */
    override fun onResume() {
        super.onResume()
        getAddress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mIsShowLine) {
            binding.vLine.visibility = View.VISIBLE
        } else {
            binding.vLine.visibility = View.GONE
        }
        binding.swipe.setColorSchemeResources(R.color.colorPrimary)
        binding.swipe.setOnRefreshListener {
            // Cleared again in onFinish once the request ends.
            binding.swipe.isRefreshing = true
            getAddress()
        }
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        layoutManager.isAutoMeasureEnabled = true
        binding.rvList.layoutManager = layoutManager
        binding.rvList.setHasFixedSize(true)

        mSecPaymentSelectAddressRecyclerViewAdapter = SecPaymentSelectAddressRecyclerViewAdapter(mList, this)
        binding.rvList.adapter = mSecPaymentSelectAddressRecyclerViewAdapter

        binding.btnDoNext.setOnClickListener {
            if (mSelectedAddress != null) {
                mListener!!.toSelectDeliver(mSelectedAddress!!)
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.second_payment_address_empty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun getAddress() {
        // The listener is built inside the lambda passed to getAllAddressBook. Every callback
        // checks isAdded because a reply can arrive after the fragment is removed, when binding,
        // context and getString would no longer be usable.
        serverApiRepository.getAllAddressBook {
            object : OnCallServerListener {
                override fun onStart() {
                    if (isAdded) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {
                        // Each successful load replaces the previous address book completely.
                        mEntityAddressBook = EntityAddressBook(result)
                        // A single address is selected automatically
                        if (mEntityAddressBook.itemList.size == 1) {
                            // With exactly one address, that entry is flagged and chosen, so the
                            // user can press next without tapping it. With two or more, the
                            // earlier choice is matched again in setView instead.
                            mEntityAddressBook.itemList[0].isSelected = true
                            mSelectedAddress = mEntityAddressBook.itemList[0]
                        }
                        setView()
                    }
                }

                /**
                 * Only the server message is shown here. Unlike onError, this callback leaves the
                 * loading view as it is.
                 */
                override fun onFailed(message: String, statusCode: StatusCode) {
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
                        binding.swipe.isRefreshing = false
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Replaces the choice without changing any isSelected flag and without refreshing the list.
     */
    fun setSelectAddress(address: EntityAddressBook.ListItem) {
        mSelectedAddress = address
    }

    /**
     * Needs mEntityAddressBook and the adapter to exist already. getAddress calls it only after a
     * successful load, and that load starts from onResume, which runs after onViewCreated.
     */
    internal fun setView() {
        if (mEntityAddressBook.itemList.isEmpty()) {
            // An empty book clears the choice, so the next button falls back to its toast.
            mSelectedAddress = null
            binding.rlDataArea.visibility = View.GONE
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            binding.viewNoData.btnAdd.setOnClickListener {
                val bundle = Bundle()
                // With false, the edit screen opens for a new address rather than an existing one.
                bundle.putBoolean("KEY_IS_EDIT", false)
                ToolsUtil.ChangeActivity(
                    it.context,
                    ActivityDeliverAddressEdit::class.java,
                    bundle
                )
            }
        } else {
            binding.rlDataArea.visibility = View.VISIBLE
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE

            mList.clear()
            mList.addAll(mEntityAddressBook.itemList)

            // Mark the entries matching the currently selected address
            if (mSelectedAddress != null) {
                // Collects every index that has the selected address_id, since the reloaded list
                // may hold that id more than once.
                val mSameItem = ArrayList<Int>()
                for (i in 0 until mList.size) {
                    if (mSelectedAddress!!.address_id == mList[i].address_id) {
                        mSameItem.add(i)
                    }
                }

                // The reloaded entry replaces the choice, so an address edited meanwhile goes on as
                // edited, and one deleted meanwhile is no longer chosen.
                mSelectedAddress = mSameItem.firstOrNull()?.let { mList[it] }
                // For example, if the id matches indices 1 and 3, both are flagged and
                // mSelectedAddress becomes mList[1]. If nothing matches, no entry is flagged and
                // the choice becomes null.
                for (index in mSameItem) {
                    mList[index].isSelected = true
                }
            }

            mSecPaymentSelectAddressRecyclerViewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The host activity must implement this. It receives the address when the next button is
     * pressed with a choice made.
     */
    interface OnFragmentInteractionListener {
        fun toSelectDeliver(address: EntityAddressBook.ListItem)
    }

}
