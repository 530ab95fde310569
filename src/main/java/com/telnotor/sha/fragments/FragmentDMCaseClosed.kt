/*
 * Loads the closed-case shipment list from the server and shows it in a pull-to-refresh
 * RecyclerView. onViewCreated sets up the swipe layout, the list and an adapter built around the
 * single mList instance, then calls getMyShipOrderList. That method sends the request through an
 * anonymous ApiUtil callback, and onResume, swipe refresh and retryClick send it again. On success
 * the reply is wrapped in EntityShipOrderList, and setViews copies its items into mList, switches
 * the empty-state panel and notifies the adapter. The failure and finish handlers stop the spinner
 * and hide the loading panel.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.adapters.CaseClosedRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ViewUtil
import org.json.JSONObject

class FragmentDMCaseClosed : BaseFragment() {

    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var mCaseClosedRecyclerViewAdapter: CaseClosedRecyclerViewAdapter
    /**
     * Only setViews reads this, and setViews runs only after onSuccess has assigned it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mEntityShipOrderList: EntityShipOrderList
    private var mIsCallAPI = false
    /**
     * The adapter holds this same list by reference, so setViews clears and refills it in place
     * rather than reassigning it.
     */
    private var mList = ArrayList<EntityShipOrderList.ListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with recordPageEnd in onDestroy under the same page label, so the two
        // strings must change together.
        BaiduUtil.recordPageStart(context!!, "出貨管理 - 代拍完成")

    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context!!, "出貨管理 - 代拍完成")
    }

    override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_dmcase_closed, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement OnFragmentInteractionListener or attaching throws. A
        // null context fails at the !! before the message is built.
        mListener = when (context) {
            is OnFragmentInteractionListener -> context
            else -> throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 로딩화면붙이기
        val drawee: SimpleDraweeView = getView()!!.findViewById(R.id.drawee)
        // The loading drawee shows until onFinish hides rlLoadingRoot after the first reply.
        ViewUtil.setPageLoading(drawee)
        // 새로고침설정
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(R.color.colorPrimary)
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is turned off again only in onFail or onFinish.
                getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
                getMyShipOrderList()
            }
        })
        // 리스트설정
        getView()!!.findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        // 어댑터설정
        mCaseClosedRecyclerViewAdapter = CaseClosedRecyclerViewAdapter(this, mList)
        getView()!!.findViewById<RecyclerView>(R.id.rvList).adapter = mCaseClosedRecyclerViewAdapter

        // 리스트받기
        getMyShipOrderList()
    }

    override fun onResume() {
        super.onResume()
        // Together with the call in onViewCreated, the first display sends two requests, and every
        // return to the fragment reloads the list.
        getMyShipOrderList()
    }

    // 출화물신청건정보얻기
    fun getMyShipOrderList() {
        object : ApiUtil.Companion.ServerCallback {
            override fun onStart() {
                mIsCallAPI = true
            }

            override fun execute() {
                // This differs from the ready-to-ship fragment only in the third and fourth
                // arguments.
                ApiUtil.getMyShipOrderList(1, 20000, "11", "updatedate_DESC", this)
            }

            // 호출성공
            override fun onSuccess(result: JSONObject) {
                // A reply can arrive after the fragment is removed, so each handler touches views
                // only while isAdded is true.
                if (isAdded) {
                    // org.json getInt throws JSONException if the key is absent. Any value other
                    // than 1 counts as a refusal, and the server's message is toasted while the
                    // current list stays as it was.
                    if (result.getInt("result") == 1) {
                        mEntityShipOrderList = EntityShipOrderList(result)
                        setViews()

                    } else {
                        mIsCallAPI = false

                        val msg: String = result.getString("message")
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // 호출실패
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    // swipe리셋
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                    // setError comes from BaseFragment. The rows already in mList are left
                    // untouched.
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    view!!.findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                    // swipe리셋
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                }
            }

        }.execute()

    }

    // 화면초기화
    private fun setViews() {

        Log.e("setViews", "setViews")
        mIsCallAPI = false
        // 화면들 설정
        view!!.findViewById<TextView>(R.id.tvErrorMsg).text = ""
        // 데이터들 area
        mList.clear()
        // Example: three items fill mList with three rows and hide rlNoDataRoot. Zero items leave
        // mList empty and show the empty-state message instead.
        if (mEntityShipOrderList.getListItems().size <= 0) {
            view!!.findViewById<TextView>(R.id.tvNoDataMsg).text = getString(R.string.second_payment_empty)
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.VISIBLE
        } else {
            mList.addAll(mEntityShipOrderList.getListItems())
            view!!.findViewById<RelativeLayout>(R.id.rlNoDataRoot).visibility = View.GONE
        }

        // 데이터들 재확인
        mCaseClosedRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * This is the retry hook from BaseFragment, and it re-issues the same request.
     */
    override fun retryClick() {
        getMyShipOrderList()
    }


    interface OnFragmentInteractionListener

    companion object {
        /**
         * No arguments bundle is attached, so the fragment needs no saved state to rebuild.
         */
        fun newInstance(): FragmentDMCaseClosed {
            return FragmentDMCaseClosed()
        }
    }
}
