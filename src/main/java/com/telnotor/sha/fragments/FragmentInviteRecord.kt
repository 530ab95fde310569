/*
 * Loads the member's invite record from the server and fills a scrollable screen with the share
 * link, three counters and a list of invited friends. onViewCreated starts the request through an
 * anonymous ApiUtil ServerCallback. A successful response is parsed into EntityInviteInfo, and
 * only then does setView read it. A failed request hides the data area and passes the message to
 * BaseFragment's setError, and retryClick reruns the same request. Each callback step first checks
 * isAdded, because the response can arrive after the fragment has left its activity.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityInviteInfo
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.BuildInShareHelper
import com.telnotor.sha.utils.ToolsUtil

import org.json.JSONObject

/**
 * A simple [BaseFragment] subclass.
 * Activities that contain this fragment must implement the
 * [FragmentInviteRecord.OnFragmentInteractionListener] interface.
 * Use the [FragmentInviteRecord.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class FragmentInviteRecord : BaseFragment() {
    private var mListener: OnFragmentInteractionListener? = null
    private var mIsCallAPI : Boolean = false
    /**
     * Assigned only in onSuccess when result is 1, so setView and the listeners it installs must
     * not run before that; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mEntityInviteInfo: EntityInviteInfo

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater!!.inflate(R.layout.fragment_invite_record, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inviteInfo()
    }

    private fun inviteInfo() {
        object: ApiUtil.Companion.ServerCallback(){
            override fun onStart() {}

            override fun execute() {
                ApiUtil.inviteInfo(this)
            }

            override fun onSuccess(result: JSONObject) {
                if(!isAdded)
                    return
                // A result other than 1 builds no entity and shows the server's message field as a
                // toast.
                if(result.getInt("result") == 1) {
                    mEntityInviteInfo = EntityInviteInfo(result)
                    setView()
                    return
                }
                mIsCallAPI = false
                ToolsUtil.showToast(context, result.getString("message"))
            }

            override fun onFail(errMsg: String) {
                if(!isAdded)
                    return
                getView().findViewById<ScrollView>(R.id.scvData).visibility = View.GONE
                setError(errMsg)
            }

            override fun onFinish() {
                if(!isAdded)
                    return
                mIsCallAPI = false
                // The loading overlay is hidden in this finish step rather than in onSuccess or
                // onFail, so it is cleared whichever outcome is reported.
                getView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
            }

        }.execute()
    }

    private fun setView(){
        // 設置 view ...
        getView().findViewById<ScrollView>(R.id.scvData).visibility = View.VISIBLE

        //-----分享碼部分-----
        getView().findViewById<TextView>(R.id.tvLink).apply {
            text = mEntityInviteInfo.url
        }

        //-----數字部分-----
        getView().findViewById<TextView>(R.id.tvInviteCount).apply {
            text = mEntityInviteInfo.inviteCount
        }

        getView().findViewById<TextView>(R.id.tvCountIsAuth).apply {
            text = mEntityInviteInfo.countIsAuth
        }

        getView().findViewById<TextView>(R.id.tvCouponDiscount).apply {
            text = mEntityInviteInfo.inviteReward
        }

        //-----分享碼部分動作-----
        getView().findViewById<Button>(R.id.btnCopyLink).setOnClickListener {
            // The copy and share listeners read mEntityInviteInfo when tapped, so they use the
            // entity stored by the latest successful load.
            ToolsUtil.copyTextShowMsg(mEntityInviteInfo.url, context, R.string.invite_copy)
        }

        getView().findViewById<Button>(R.id.btnShareLink).setOnClickListener {
            // The share text is the invite_share_content pattern with the link substituted by
            // String.format, so a %s in that pattern is replaced by the URL.
            BuildInShareHelper.shareTextWithTitle(
                    activity,
                    getString(R.string.invite_share_title),
                    String.format(getString(R.string.invite_share_content), mEntityInviteInfo.url)
            )
        }

        //-----邀請好友狀況-----
        if(mEntityInviteInfo.friends.isEmpty()){
            getView().findViewById<LinearLayout>(R.id.llFriends).visibility = View.GONE
        }else{
            getView().findViewById<LinearLayout>(R.id.llFriends).visibility = View.VISIBLE
        }

        for(i in mEntityInviteInfo.friends.indices){
            val inflateView = View.inflate(context, R.layout.item_invited_friend, null)
            val tvFriendId = inflateView.findViewById<TextView>(R.id.tvFriendId)
            tvFriendId.text = mEntityInviteInfo.friends[i].member_username
            val imgPhoneAuth = inflateView.findViewById<ImageView>(R.id.imgPhoneAuth)
            // The success icon is set only for a friend whose phone is verified; other rows keep
            // the image their layout defines.
            if(mEntityInviteInfo.friends[i].member_mphoneisauth){
                imgPhoneAuth.setImageResource(R.drawable.icon_success_yellow)
            }

            // Rows are appended to llFriendList without clearing it, so each call to setView adds
            // its rows after any already there.
            getView().findViewById<LinearLayout>(R.id.llFriendList).addView(inflateView)
        }



    }
    override fun retryClick() {
        inviteInfo()
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    interface OnFragmentInteractionListener

    companion object {
        fun newInstance() =
            FragmentInviteRecord()
    }
}
