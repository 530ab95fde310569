/*
 * Lists a member's questions about one item and lets a logged-in member post a new question. The
 * host activity must implement OnFragmentInteractionListener, which supplies the item id, the
 * platform and the expiry flag. onResume loads the list when a member id is stored, and
 * swipe-to-refresh reloads it. A successful post triggers another load. A successful load builds a
 * new entity, and setView copies its itemList into the shared mList that the adapter reads.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.UserInfo
import com.telnotor.sha.data.remote.entity.EntityGetQuestionByItem
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ActivityLogin
import com.telnotor.sha.view.adapter.QuestionsByMemRecyclerViewAdapter

import kotlinx.android.synthetic.main.fragment_item_detail_qna_by_mem.*

import org.json.JSONObject

import timber.log.Timber

class FragmentItemDetailQNAByMem : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach. Every mListener!! below depends on the check in
     * onAttach and on running while the fragment is attached.
     */
    private var mListener: OnFragmentInteractionListener? = null

    private lateinit var mEntityGetQuestionByItem: EntityGetQuestionByItem
    private lateinit var mQuestionsByMemRecyclerViewAdapter: QuestionsByMemRecyclerViewAdapter

    /**
     * This same instance is handed to the adapter in onViewCreated. setView changes it in place
     * instead of reassigning it, so the adapter always reads the current rows.
     */
    private var mList = ArrayList<EntityGetQuestionByItem.ListItem>()
    /**
     * Set in each request's onStart and cleared in its onFinish, but only while the fragment is
     * still added.
     */
    private var mIsCallAPI: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_item_detail_qna_by_mem, container, false)
    }

    /**
     * Throws at once if the host cannot supply the item id, platform and expiry flag, rather than
     * failing later on a null listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        mListener = null
    }

    /**
     * Runs on every return to the screen, so a member who logs in through ActivityLogin gets the
     * question area and a fresh load on coming back. An empty member_id shows the login prompt
     * instead.
     */
    override fun onResume() {
        super.onResume()

        if (UserInfo.member_id == "") {
            llNotLogin.visibility = View.VISIBLE
            rlDataArea.visibility = View.GONE
        } else {
            getQuestionByItem()
            llNotLogin.visibility = View.GONE
            rlDataArea.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipe.setColorSchemeResources(
                R.color.colorPrimary)

        // The spinner is turned off again in the load's onFinish.
        swipe.setOnRefreshListener {
            swipe.isRefreshing = true
            getQuestionByItem()
        }

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvList.layoutManager = linearLayoutManager
        rvList.setHasFixedSize(true)

        // Created here because onViewCreated runs before onResume, and onResume's load ends in
        // setView, which notifies this adapter.
        mQuestionsByMemRecyclerViewAdapter = QuestionsByMemRecyclerViewAdapter(mList)

        rvList.adapter = mQuestionsByMemRecyclerViewAdapter

        btnCommit.setOnClickListener {
            // Blank or whitespace-only input is ignored. The button stays disabled until
            // createQuestion's onFinish re-enables it, so a second submit cannot start while one
            // is pending.
            if (etQuestion.text.toString().trim().isNotEmpty()) {

                btnCommit.isEnabled = false
                createQuestion()
            }
        }

        btnLogin.setOnClickListener {
            val intent = Intent().apply {
                setClass(it.context, ActivityLogin::class.java)
            }

            startActivity(intent)

        }

        // An expired item shows the expiry banner in place of the ask-question box.
        if (mListener!!.isExpire()) {
            rlExpire.visibility = View.VISIBLE
            rlAskQuestion.visibility = View.GONE
        } else {
            rlExpire.visibility = View.GONE
            rlAskQuestion.visibility = View.VISIBLE
        }
    }


    override fun onDestroy() {
        Timber.d("onDestroy()")

        super.onDestroy()
    }


    interface OnFragmentInteractionListener {
        fun getItemId(): String
        fun getPlatform(): String
        fun isExpire() : Boolean
    }

    companion object {
        fun newInstance(): FragmentItemDetailQNAByMem {
            val fragment = FragmentItemDetailQNAByMem()
            return fragment
        }
    }

    private fun getQuestionByItem() {
        val itemId = mListener!!.getItemId()
        val platform = mListener!!.getPlatform()

        // Success builds the entity and renders it. A non-success code or a failure hides the list
        // and shows the message. onFinish hides the loading overlay and stops the refresh spinner.
        ApiUtil.getQuestionByItem("0", itemId, platform, object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true

                if (isAdded && mIsCallAPI) {
                    rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                // The response can arrive after the fragment is detached, when context!! and the
                // synthetic view references would not be usable, so each callback checks isAdded
                // first.
                if (isAdded) {
                    if (responseCode == ResponseCode.SUCCESS) {
                        mEntityGetQuestionByItem = EntityGetQuestionByItem(result)

                        setView()
                    } else {
                        swipe.visibility = View.GONE

                        ToolsUtil.showToast(context!!, message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    rlLoadingRoot.visibility = View.GONE
                    swipe.visibility = View.GONE

                    ToolsUtil.showToast(context!!, errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false

                    rlLoadingRoot.visibility = View.GONE
                    swipe.isRefreshing = false
                }
            }
        })
    }

    private fun createQuestion() {
        val platform = mListener!!.getPlatform()
        val itemId = mListener!!.getItemId()
        // Trimmed the same way as the click listener's non-empty check, so the text that was
        // checked is the text that gets sent.
        val question = etQuestion.text.toString().trim()

        ApiUtil.createQuestion(platform, itemId, question, object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun onSuccess(responseCode: ResponseCode, message: String, result: JSONObject) {
                if (isAdded) {
                    if (responseCode == ResponseCode.SUCCESS) {
                        // Reloads so the newly posted question shows up in the list.
                        getQuestionByItem()
                    } else {
                        ToolsUtil.showToast(context!!, message)
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    ToolsUtil.showToast(context!!, errMsg)
                }
            }

            // Clears the input and re-enables the button whether the post succeeded or failed.
            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false

                    etQuestion.setText("")
                    btnCommit.isEnabled = true
                }
            }
        })
    }

    /**
     * Clears mList and refills it from the latest entity. With 5 items, mList holds 5 rows and the
     * list scrolls to position 4, the last row. With 0 items, the list is hidden and the empty
     * message is shown.
     */
    private fun setView() {
        mList.clear()

        if (mEntityGetQuestionByItem.itemList.size <= 0) {
            swipe.visibility = View.GONE

            tvNoDataMsg.text = getString(R.string.ask_for_user_question_empty)
            rlNoDataRoot.visibility = View.VISIBLE
        } else {
            mList.addAll(mEntityGetQuestionByItem.itemList)
            rvList.scrollToPosition(mList.size-1)
            swipe.visibility = View.VISIBLE
            rlNoDataRoot.visibility = View.GONE
        }

        // Called in both branches so the adapter never keeps showing rows that were just cleared.
        mQuestionsByMemRecyclerViewAdapter.notifyDataSetChanged()
    }

}
