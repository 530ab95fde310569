/*
 * Shows the invite screen for a member who has not yet verified, from a fixed layout with two
 * taps: one opens the account verification screen and one opens the friend-referral event page in
 * an external viewer. The host activity must implement OnFragmentInteractionListener, and this is
 * checked when the fragment attaches. The views are looked up only in onViewCreated, after
 * onCreateView has returned the inflated layout.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityAccVerify
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [FragmentInviteNotAuth.OnFragmentInteractionListener] interface.
 * Use the [FragmentInviteNotAuth.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class FragmentInviteNotAuth : Fragment() {
    /**
     * Holds the host activity from onAttach until onDetach, so the fragment drops its reference
     * once it is detached.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater!!.inflate(R.layout.fragment_invite_not_auth, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time with a RuntimeException
        // naming that host; a null context instead fails on the !! before the message is built.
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
        getView().findViewById<Button>(R.id.btnToVerify).setOnClickListener {
            ToolsUtil.ChangeActivity(context, ActivityAccVerify::class.java, null)
        }

        // 到活動網頁
        getView().findViewById<LinearLayout>(R.id.llToEventWeb).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // Only DEVELOPMENT gets the beta host; PRODUCTION and every other ENV value open the
            // same production page.
            when(ApiUtil.ENV_API){
                ApiUtil.Companion.ENV.DEVELOPMENT -> {
                    intent.data = Uri.parse("https://beta-www.store.example/event/FriendReferral")
                }
                ApiUtil.Companion.ENV.PRODUCTION -> {
                    intent.data = Uri.parse("https://www.store.example/event/FriendReferral")
                }
                else -> {
                    intent.data = Uri.parse("https://www.store.example/event/FriendReferral")
                }
            }
            startActivity(intent)
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    interface OnFragmentInteractionListener

    companion object {
        fun newInstance() =
            FragmentInviteNotAuth()
    }
}
