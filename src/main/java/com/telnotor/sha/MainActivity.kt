/*
 * Hosts the app's main screen: a bottom bar of four tabs whose clicks go through setSelectedPage,
 * which restyles every tab, shows or hides the action bar and title layout, and swaps the matching
 * fragment into fragment_container. The Bidding and Favorite tabs are gated on a non-empty
 * member_id. When it is empty, ActivityLogin is started for a result with a tab-specific request
 * code, and onActivityResult reopens that tab on RESULT_OK. mIsAtHome records whether the home tab
 * is showing. onBackPressed uses it either to return home or to ask before finishing. The
 * fragments' callbacks, toHomeFragment and toLogin, feed back into these same paths.
 */
package com.telnotor.sha

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.MenuItem
import android.view.View

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.telnotor.sha.activities.ActivityLogin
import com.telnotor.sha.activities.BaseActivity
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.fragments.FragmentBidding
import com.telnotor.sha.fragments.FragmentFavorite
import com.telnotor.sha.fragments.FragmentFavoriteCategory
import com.telnotor.sha.fragments.FragmentFavoriteItem
import com.telnotor.sha.fragments.FragmentFavoriteSeller
import com.telnotor.sha.fragments.FragmentHome
import com.telnotor.sha.fragments.FragmentMember

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity :BaseActivity()
        , FragmentHome.OnFragmentInteractionListener
        , FragmentBidding.OnFragmentInteractionListener
        , FragmentFavorite.OnFragmentInteractionListener
        , FragmentFavoriteItem.OnFragmentInteractionListener
        , FragmentFavoriteSeller.OnFragmentInteractionListener
        , FragmentFavoriteCategory.OnFragmentInteractionListener
        , FragmentMember.OnFragmentInteractionListener{


    // Only setSelectedPage writes this: true in page 0 and false in pages 1 to 3. A login redirect
    // returns before touching it, so it keeps describing the tab still on screen.
    private var mIsAtHome = true
    companion object{
        /**
         * Each code maps to one tab in onActivityResult (2145 to page 1, 8541 to page 2, 6581 to
         * page 3), so the three must stay distinct.
         */
        const val REQUEST_CODE_BIDING_CLICK: Int = 2145
        const val REQUEST_CODE_FAVORITE_CLICK: Int = 8541
        const val REQUEST_CODE_MEMBER_CENTER_CLICK: Int = 6581
        var mIsAlive : Boolean = false
    }


    // The toolbar's home item goes through onBackPressed, so it follows the same
    // return-home-or-confirm rule as the back key. Other items fall through to the superclass.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home ->{
                this.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The activity title is blanked because the visible heading is toolbar_title, which
        // setSelectedPage fills for the tabs that show the action bar.
        title = ""
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        toolbar_title.text = ""




        // Builds a Fresco controller that plays the animated loading drawable from resources.
        // Passing the drawee's old controller lets Fresco reuse it rather than start from fresh
        // state.
        var imageReques : ImageRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.loading).build()
        var controller : PipelineDraweeController  = Fresco.newDraweeControllerBuilder()
                .setUri(imageReques.sourceUri)
                .setOldController(drawee.controller)
                .setAutoPlayAnimations(true)
                .build() as PipelineDraweeController
        drawee.controller = controller

        // Startup opens the home tab, which also hides the action bar. tvHomeText is only visible
        // on non-home tabs, where it stands in for imgHome, so its click is the way back home.
        setSelectedPage(0)
        tvHomeText.setOnClickListener{
            setSelectedPage(0)
        }
        tvToBiding.setOnClickListener {
            setSelectedPage(1)
        }
        tvToFavorite.setOnClickListener {
            setSelectedPage(2)
        }
        tvToMemberCenter.setOnClickListener {
            setSelectedPage(3)
        }
    }


    // On any non-home tab, back returns to the home tab. Only on home does it offer to close the
    // activity.
    override fun onBackPressed() {
        if(mIsAtHome != true){
            toHomeFragment()
        }else{
            showLeaveDialog()
        }
    }

    // The positive button dismisses the dialog and finishes the activity. The negative button only
    // dismisses it.
    private fun showLeaveDialog(){
        var leave_dialog : AlertDialog.Builder  = AlertDialog.Builder(this)
        leave_dialog.setTitle(R.string.common_str_tip)
        leave_dialog.setMessage(R.string.common_str_leave_msg)
        leave_dialog.setPositiveButton(R.string.common_str_confirm,{
            dialog, which ->
            dialog.dismiss()
            finish()
        })
        leave_dialog.setNegativeButton(R.string.cancel,{
            dialog, which ->
            dialog.dismiss()
        })
        leave_dialog.show()
    }




    // Each branch sets the icon and text color of every tab, not just the new one, so no earlier
    // active state lingers. For example, page 2 gives Favorite its saved_active icon and
    // colorPrimaryDark, and gives Bidding and Member their inactive icons and color_666666. Page
    // numbers outside 0 to 3 match no branch and change nothing.
    private fun setSelectedPage(pageNum:Int){
        when(pageNum){
            0 -> {
                imgHome.visibility = View.VISIBLE
                tvHomeText.visibility = View.GONE

                tvToBiding.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_my_bid_inactive), null, null)
                tvToBiding.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                tvToFavorite.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_saved_inactive), null, null)
                tvToFavorite.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                tvToMemberCenter.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_profile_inactive), null, null)
                tvToMemberCenter.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
                supportActionBar!!.hide()
                titlelayout.visibility = View.GONE
                mIsAtHome = true
                toFragment(FragmentHome.newInstance())

            }
            1 -> {
                // With an empty member_id, this starts login with code 2145 and returns before any
                // view or mIsAtHome change, so the previous tab stays visible. If login comes back
                // RESULT_OK, setSelectedPage(1) runs again. If member_id is still empty at that
                // point, login is launched once more.
                if(EntityMemberLogin.UserInfo.member_id.isEmpty()){
                    toLoginActivity(REQUEST_CODE_BIDING_CLICK)
                    return
                }
                // From here on, the order matters only for display. The fragment is replaced
                // before the title text is set and the action bar is shown.
                mIsAtHome = false
                imgHome.visibility = View.GONE
                tvHomeText.visibility = View.VISIBLE

                tvToBiding.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_my_bid_active), null, null)
                tvToBiding.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

                tvToFavorite.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_saved_inactive), null, null)
                tvToFavorite.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                tvToMemberCenter.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_profile_inactive), null, null)
                tvToMemberCenter.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                toFragment(FragmentBidding.newInstance())
                toolbar_title.text = getString(R.string.main_biding)
                supportActionBar!!.show()
                titlelayout.visibility = View.VISIBLE
            }
            2 -> {
                // This is the same gate as Bidding, using code 8541, which onActivityResult maps
                // back to page 2.
                if(EntityMemberLogin.UserInfo.member_id.isEmpty()){
                    toLoginActivity(REQUEST_CODE_FAVORITE_CLICK)
                    return
                }
                mIsAtHome = false
                imgHome.visibility = View.GONE
                tvHomeText.visibility = View.VISIBLE
                tvToBiding.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_my_bid_inactive), null, null)
                tvToBiding.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                tvToFavorite.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_saved_active), null, null)
                tvToFavorite.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

                tvToMemberCenter.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_profile_inactive), null, null)
                tvToMemberCenter.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
                toFragment(FragmentFavorite.newInstance())
                toolbar_title.text = getString(R.string.favorite_title)
                titlelayout.visibility = View.VISIBLE
                supportActionBar!!.show()
            }
            // The member tab has no login gate. Its fragment can ask for login through toLogin
            // instead.
            3 -> {
                mIsAtHome = false
                imgHome.visibility = View.GONE
                tvHomeText.visibility = View.VISIBLE
                tvToBiding.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_my_bid_inactive), null, null)
                tvToBiding.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                tvToFavorite.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_saved_inactive), null, null)
                tvToFavorite.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                tvToMemberCenter.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.icon_tab_bar_member_active), null, null)
                tvToMemberCenter.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                supportActionBar!!.hide()
                titlelayout.visibility = View.GONE
                toFragment(FragmentMember.newInstance())
            }
        }
    }
    // replace swaps out whatever fragment holds the container without adding a back-stack entry,
    // so back never pops fragments and onBackPressed alone decides navigation.
    // commitAllowingStateLoss lets this run even after state has been saved, for example from
    // onActivityResult, but the change can be lost if the activity is later restored.
    private fun toFragment(fragment: Fragment){
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container,fragment)
                .commitAllowingStateLoss()
    }


    // Fragments call this to switch to the home tab, with the same effect as tapping it.
    override fun toHomeFragment() {
        setSelectedPage(0)
    }

    // A login requested by a fragment uses the member-center code, so a successful login lands on
    // page 3.
    override fun toLogin() {
        toLoginActivity(REQUEST_CODE_MEMBER_CENTER_CLICK)
    }

    // Started for a result, so the request code comes back in onActivityResult along with
    // ActivityLogin's result code.
    private fun toLoginActivity(requestCode : Int){
        val i = Intent()
        i.setClass(this,ActivityLogin::class.java)
        startActivityForResult(i,requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("requestCode", requestCode.toString())
        Log.e("resultCode", resultCode.toString())
        // The three checks are independent and at most one can match. Any result other than
        // RESULT_OK, such as the user leaving login, leaves the current tab as it is.
        if(requestCode==REQUEST_CODE_BIDING_CLICK && resultCode == android.app.Activity.RESULT_OK){
            //bidding
            setSelectedPage(1)
        }
        if(requestCode==REQUEST_CODE_FAVORITE_CLICK && resultCode == android.app.Activity.RESULT_OK){
            //favorite
            setSelectedPage(2)
        }
        if(requestCode==REQUEST_CODE_MEMBER_CENTER_CLICK && resultCode == android.app.Activity.RESULT_OK){
            //member center
            setSelectedPage(3)
        }
    }
}
