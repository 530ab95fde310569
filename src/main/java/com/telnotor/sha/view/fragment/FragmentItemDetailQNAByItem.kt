/*
 * Fetches the question-and-answer list for one item and shows it, with pull-to-refresh, a retry
 * button and a translate menu action. The item id comes from the host activity. onViewCreated sets
 * up the swipe layout and a vertical list whose adapter shares mList, then starts the first
 * request. The request callbacks switch between the loading, error and data views; on success they
 * build the entity and call setView. setView refills mList in place, sets mIsShowMenu, and
 * invalidates the menu so onCreateOptionsMenu reads the new flag.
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

import androidx.recyclerview.widget.LinearLayoutManager

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.remote.entity.EntityGetItemQandA
import com.telnotor.sha.databinding.FragmentItemDetailQnaByItemBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ShowWebActivity
import com.telnotor.sha.view.adapter.QuestionsByItemRecyclerViewAdapter

import org.json.JSONException
import org.json.JSONObject

import org.koin.android.ext.android.inject

import timber.log.Timber

class FragmentItemDetailQNAByItem : BaseFragment() {

    lateinit var binding: FragmentItemDetailQnaByItemBinding
    lateinit var mEntityGetItemQandA: EntityGetItemQandA
    /**
     * Set true in onStart and back to false in onFinish, but the reset only happens while the
     * fragment is added.
     */
    var mIsCallAPI = false

    private val serverApiRepository by inject<ServerApiRepository>()

    private var mListener: OnFragmentInteractionListener? = null
    private val mList = ArrayList<EntityGetItemQandA.ListItem>()
    private lateinit var mQuestionsByItemRecyclerViewAdapter: QuestionsByItemRecyclerViewAdapter
    /**
     * Starts false, so the translate action stays hidden until setView receives a non-empty
     * result.
     */
    private var mIsShowMenu = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_translate_text, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // setView calls invalidateOptionsMenu, so this re-runs after every load and picks up the
        // latest flag.
        menu.findItem(R.id.action_translate).isVisible = mIsShowMenu

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_translate) {
            // Open the translation page for this item's Q&A
            val bundle = Bundle()
            bundle.putString("ACTIVITY_KEY_TITLE", getString(R.string.ask_for_user_item))
            bundle.putString(
                "ACTIVITY_KEY_URL",
                "${AppConfigInfo.translate_url_qna}${mListener!!.itemId}"
            )
            ToolsUtil.ChangeActivity(context!!, ShowWebActivity::class.java, bundle)
        }

        // Returns true for every menu item, not only the translate action, so all of them are
        // reported as handled.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentItemDetailQnaByItemBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipe.setColorSchemeResources(R.color.colorPrimary)
        binding.swipe.setOnRefreshListener {
            // onFinish clears this spinner once the request completes.
            binding.swipe.isRefreshing = true
            getItemQNA()
        }

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.layoutManager = manager
        binding.rvList.setHasFixedSize(true)
        // The adapter holds this same mList instance, and setView mutates it in place before
        // notifying the adapter.
        mQuestionsByItemRecyclerViewAdapter = QuestionsByItemRecyclerViewAdapter(mList)
        binding.rvList.adapter = mQuestionsByItemRecyclerViewAdapter

        // Runs on every view creation, so the list is reloaded whenever the view is rebuilt.
        getItemQNA()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement this interface. getItemQNA and the translate action
        // call itemId through mListener!!.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // getItemQNA and the translate action dereference mListener with !!, so they must not run
        // after detach.
        mListener = null
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()

    }

    private fun getItemQNA() {
        // The item id is read when the request starts; a null mListener here throws.
        serverApiRepository.getItemQNA(mListener!!.itemId,
            { object : OnCallServerListener {
                override fun onStart() {
                    // The flag is set just before the check, so the condition reduces to isAdded.
                    mIsCallAPI = true
                    if (isAdded && mIsCallAPI) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                @Throws(JSONException::class)
                override fun onSuccessful(result: JSONObject) {
                    // Each callback checks isAdded so that a response arriving after the fragment
                    // is removed does not touch its views or context.
                    if (isAdded) {
                        binding.viewError.rlErrorRoot.visibility = View.GONE
                        // Parsing happens in the entity constructor; the @Throws annotation lets a
                        // JSONException propagate out of onSuccessful.
                        mEntityGetItemQandA = EntityGetItemQandA(result)
                        setView()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (isAdded) {
                        // Hides the whole swipe container and shows the message as a toast; unlike
                        // onError, no retry button is set up.
                        binding.swipe.visibility = View.GONE
                        ToolsUtil.showToast(context!!, message)
                    }
                }

                override fun onError(message: String) {
                    if (isAdded) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        binding.rlDataArea.visibility = View.GONE
                        binding.viewError.rlErrorRoot.visibility = View.VISIBLE
                        binding.viewError.tvErrorMsg.text = message
                        // The retry button calls retryClick, which issues the same request again.
                        binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
                    }
                }

                override fun onFinish() {
                    if (isAdded) {
                        // If the fragment was removed first, this reset is skipped and the flag
                        // stays true.
                        mIsCallAPI = false
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        binding.swipe.isRefreshing = false
                    }
                }
            } })
    }

    fun setView() {
        mList.clear()

        // A size of 0 shows the no-data view and hides the translate action; any non-empty list
        // shows the data area and the action.
        if (mEntityGetItemQandA.itemList.size <= 0) {
            binding.rlDataArea.visibility = View.GONE
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.no_data_favorite)
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            mIsShowMenu = false
        } else {
            mList.addAll(mEntityGetItemQandA.itemList)
            binding.rlDataArea.visibility = View.VISIBLE
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE
            mIsShowMenu = true
        }

        // activity!! throws if the fragment is detached; the only caller shown is onSuccessful,
        // which runs under isAdded.
        activity!!.invalidateOptionsMenu()
        mQuestionsByItemRecyclerViewAdapter.notifyDataSetChanged()
    }

    override fun retryClick() {
        getItemQNA()
    }


    /**
     * itemId feeds both the request and the translate URL; getPlatform is not called in this
     * class.
     */
    interface OnFragmentInteractionListener {
        fun getPlatform(): String
        val itemId: String
    }

    companion object {
        fun newInstance(): FragmentItemDetailQNAByItem {
            return FragmentItemDetailQNAByItem()
        }
    }
}
