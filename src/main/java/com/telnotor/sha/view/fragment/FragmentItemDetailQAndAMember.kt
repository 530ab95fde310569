/*
 * Shows a product's member questions and answers and lets a logged-in member post a new question.
 * The host activity must implement OnFragmentInteractionListener, which supplies the platform,
 * item id and expiry flag used by every server call. onResume checks the login state and fetches
 * the list through serverApiRepository. A successful fetch is parsed into
 * mEntityGetQuestionByItem, and setView then copies it into mList, which the adapter shares.
 * Submitting a question calls createQuestion; on success it refetches the list and shows the
 * remaining count, and on failure it picks a dialog or toast by status code.
 */
package com.telnotor.sha.view.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.CreateQuestionEntity
import com.telnotor.sha.data.remote.entity.EntityGetQuestionByItem
import com.telnotor.sha.databinding.FragmentItemDetailQAndAMemberBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.ActivityAccUpgrade
import com.telnotor.sha.view.activity.ActivityAccVerify
import com.telnotor.sha.view.activity.LoginActivity
import com.telnotor.sha.view.adapter.QuestionsByMemRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ItemDetailQAndAMemberViewModel

import org.json.JSONObject

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * 商品詳情、會員問答Fragment
 */
class FragmentItemDetailQAndAMember : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so the `!!` reads in the server-call methods assume
     * the fragment is attached at the time of the call.
     */
    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var binding: FragmentItemDetailQAndAMemberBinding
    /**
     * Set true in each call's onStart and false in onFinish (only while added); within this class
     * it is read only by the loading check in getQuestionByItem.
     */
    internal var mIsCallAPI = false
    private lateinit var mQuestionsByMemRecyclerViewAdapter: QuestionsByMemRecyclerViewAdapter
    private val itemDetailQAndAMemberViewModel by viewModel<ItemDetailQAndAMemberViewModel>()
    private val serverApiRepository by inject<ServerApiRepository>()

    /**
     * The adapter holds this same list instance, so setView clears and refills it in place and
     * then notifies, rather than assigning a new list.
     */
    private val mList = ArrayList<EntityGetQuestionByItem.ListItem>()
    /**
     * Assigned only in the fetch's onSuccessful just before setView runs; calling setView before
     * any successful fetch throws UninitializedPropertyAccessException.
     */
    internal lateinit var mEntityGetQuestionByItem: EntityGetQuestionByItem

    companion object {
        fun newInstance(): FragmentItemDetailQAndAMember{
            return FragmentItemDetailQAndAMember()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentItemDetailQAndAMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException, instead of later at a `mListener!!` dereference.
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

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from LoginActivity re-checks the login and
        // refetches without any explicit result handling.
        if (AuthInfo.isLogin()) {
            //取得歷年問答資料
            getQuestionByItem()
            binding.llNotLogin.visibility = View.GONE
            binding.rlDataArea.visibility = View.VISIBLE
        } else {
            binding.llNotLogin.visibility = View.VISIBLE
            binding.rlDataArea.visibility = View.GONE
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(itemDetailQAndAMemberViewModel)

        //swipeRefresh
        binding.swipe.apply {
            setColorSchemeResources(R.color.colorPrimary)
            // Pull-to-refresh reuses the same fetch; the refreshing indicator is cleared again in
            // that fetch's onFinish.
            setOnRefreshListener {
                binding.swipe.isRefreshing = true
                getQuestionByItem()
            }
        }

        //recyclerView
        binding.rvList.apply {
            val layoutManager = LinearLayoutManager(this@FragmentItemDetailQAndAMember.context, LinearLayoutManager.VERTICAL, false)
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
        }

        //adapter
        mQuestionsByMemRecyclerViewAdapter = QuestionsByMemRecyclerViewAdapter(mList)
        binding.rvList.adapter = mQuestionsByMemRecyclerViewAdapter

        binding.btnCommit.setOnClickListener {
            // Whitespace-only input is ignored; the button stays disabled until createQuestion's
            // onFinish re-enables it, which blocks repeated taps while a request is pending.
            if (binding.etQuestion.text.toString().trim().length > 0) {
                binding.btnCommit.isEnabled = false
                createQuestion()
            }
        }

        binding.btnLogin.setOnClickListener {
            val intent = Intent()
            intent.setClass(it.context, LoginActivity::class.java)
            startActivity(intent)
        }

        // The host's isExpire decides whether the question form is offered at all. The expired
        // notice and the ask area are never shown together.
        if (mListener!!.isExpire) {
            binding.rlExpire.visibility = View.VISIBLE
            binding.rlAskQuestion.visibility = View.GONE
        } else {
            binding.rlExpire.visibility = View.GONE
            binding.rlAskQuestion.visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 取得歷年問答資料
     *
     */
    internal fun getQuestionByItem() {
        // The trailing lambda returns the callback object; each callback checks isAdded before
        // touching the binding because the response may arrive after the fragment has left its
        // host.
        serverApiRepository.getQuestionByItem("0", mListener!!.itemId, mListener!!.getPlatform()) {
            object : OnCallServerListener {
                override fun onStart() {
                    // The flag is set just before it is tested, so inside onStart the loading
                    // overlay depends only on isAdded.
                    mIsCallAPI = true

                    if (isAdded && mIsCallAPI) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {

                    if (isAdded) {
                        mEntityGetQuestionByItem = EntityGetQuestionByItem(result)
                        setView()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {

                    if (isAdded) {
                        // Hiding the swipe container also removes pull-to-refresh; only a later
                        // fetch reaching setView with a non-empty list makes it visible again, for
                        // example via onResume.
                        binding.swipe.visibility = View.GONE
                        ToolsUtil.showToast(context!!, message)
                    }
                }

                override fun onError(message: String) {

                    if (isAdded) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        binding.swipe.visibility = View.GONE
                        ToolsUtil.showToast(context!!, message.ifEmpty { getString(R.string.common_system_err) })
                    }
                }

                override fun onFinish() {

                    if (isAdded) {
                        mIsCallAPI = false
                        // The loading overlay is hidden here rather than in onFailed, so it also
                        // clears after a failed response.
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        binding.swipe.isRefreshing = false
                    }
                }
            }
        }
    }

    /**
     * 建立問題
     *
     */
    private fun createQuestion() {

        // The text is trimmed the same way as the check in the commit click handler, so the sent
        // question is never blank.
        serverApiRepository.createQuestion(
                mListener!!.getPlatform(),
                mListener!!.itemId,
                binding.etQuestion.text.toString().trim(),
        ) { object : OnCallServerListener {

            override fun onStart() {
                mIsCallAPI = true
            }

            override fun onSuccessful(result: JSONObject) {

                // Refetching makes the new question appear; the remaining count comes from the
                // create response, not from the refreshed list.
                if (isAdded) {
                    //取得歷年問答資料
                    getQuestionByItem()

                    val entityCreateQuestion = CreateQuestionEntity(result)
                    showRemainingCount(entityCreateQuestion.remainingCount)

                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {

                if (isAdded) {
                    // Three status codes get their own dialogs; every other failure code only
                    // shows a toast.
                    when (statusCode) {
                        // After this code's dialog is confirmed, ToolsUtil.ChangeActivity is
                        // called with ActivityAccVerify.
                        StatusCode.MEB0000004 -> {
                            val builder = AlertDialog.Builder(context)
                            builder.setMessage(message)
                            builder.setPositiveButton(R.string.common_str_ok) { di, which ->
                                ToolsUtil.ChangeActivity(builder.context, ActivityAccVerify::class.java, null)
                                di.dismiss()
                            }
                            builder.show()
                        }

                        // For this code the dialog offers a button that opens ActivityAccUpgrade.
                        StatusCode.MEB0500007 -> {
                            showUpgradeDeposit(message)
                        }

                        // For this code the server message is shown in a dialog that can only be
                        // dismissed.
                        StatusCode.MEB0500008 -> {
                            val builderNoPermission = AlertDialog.Builder(context)
                            builderNoPermission.setMessage(message)
                            builderNoPermission.setPositiveButton(R.string.common_str_ok) { di, which -> di.dismiss() }
                            builderNoPermission.show()
                        }

                        else -> ToolsUtil.showToast(context!!, message)
                    }

                }
            }

            override fun onError(message: String) {

                if (isAdded) {
                    ToolsUtil.showToast(context!!, message)
                }
            }

            override fun onFinish() {

                if (isAdded) {
                    mIsCallAPI = false
                    // Whatever the outcome, the input is cleared and the button re-enabled, but
                    // only while added; if the view is gone by then, none of these steps run.
                    binding.etQuestion.setText("")
                    binding.btnCommit.isEnabled = true
                }
            }
        }
        }
    }

    /**
     * 設定view
     *
     */
    internal fun setView() {

        //clean list
        mList.clear()
        // An empty result hides the list area and shows the no-data view with its empty-question
        // text, leaving mList empty.
        if (mEntityGetQuestionByItem.itemList.size <= 0) {
            binding.swipe.visibility = View.GONE
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.ask_for_user_question_empty)
            binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
        } else {
            mList.addAll(mEntityGetQuestionByItem.itemList)
            // Jumps to the last entry, e.g. index 4 for five questions, so the newest end of the
            // list is in view after a submit.
            binding.rvList.scrollToPosition(mList.size - 1)
            binding.swipe.visibility = View.VISIBLE
            binding.viewNoData.rlNoDataRoot.visibility = View.GONE
        }
        // Called in both branches so the adapter also redraws after the list was cleared to empty.
        mQuestionsByMemRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * 顯示剩餘次數
     *
     */
    internal fun showRemainingCount(remainingCount: Int) {
        val builder = AlertDialog.Builder(context)
        // The count is turned into a string before being put into the resource's format text, e.g.
        // 3 becomes "3".
        builder.setMessage(String.format(getString(R.string.ask_for_user_question_remaining_count), remainingCount.toString()))
        builder.setNegativeButton(R.string.common_close) { dialogInterface, i -> dialogInterface.dismiss() }
        builder.show()
    }

    /**
     * 顯示升級保證金(強制升級)
     *
     */
    internal fun showUpgradeDeposit(errorMessage: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(errorMessage)

        //前往升級帳戶
        builder.setPositiveButton(R.string.ask_for_user_question_upgrade_deposit) { dialogInterface, _ ->
            val intent = Intent(builder.context, ActivityAccUpgrade::class.java)
            // Passes a true KEY_IS_NORMAL extra to ActivityAccUpgrade.
            intent.putExtra("KEY_IS_NORMAL", true)
            startActivity(intent)

            dialogInterface.dismiss()
        }

        //關閉
        builder.setNegativeButton(R.string.common_close) { dialogInterface, i -> dialogInterface.dismiss() }

        builder.show()
    }

    /**
     * The host contract: getPlatform and itemId are sent with both server calls, and isExpire
     * decides in onViewCreated whether the ask area or the expired notice is shown.
     */
    interface OnFragmentInteractionListener {

        fun getPlatform(): String

        /**
         * 商品ID
         */
        val itemId: String

        /**
         * 流標
         */
        val isExpire: Boolean
    }
}
