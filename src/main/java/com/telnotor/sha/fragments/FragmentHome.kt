/*
 * Builds the home screen: it loads the index data on every resume, then fills a top banner slider,
 * a single event card, a tabbed two-column product grid and an exchange-rate line. appIndex sends
 * the request, and its callback stores the parsed result in mEntityAppIndex before setView and
 * setBanner draw from it. The tab listener also reads mEntityAppIndex and refills mList, the list
 * object the grid adapter was built with. onViewCreated must create the adapter and listeners
 * before onResume triggers the first load. Each order shortcut sends the user to login while no
 * member id is set.
 */
package com.telnotor.sha.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityBidWon
import com.telnotor.sha.activities.ActivityBiddingOrder
import com.telnotor.sha.activities.ActivityChooseCategory
import com.telnotor.sha.activities.ActivityDeliverManagement
import com.telnotor.sha.activities.ActivityLogin
import com.telnotor.sha.activities.ActivitySearch
import com.telnotor.sha.activities.ActivityShowWeb
import com.telnotor.sha.adapters.HomeGoodProductRecyclerViewAdapter
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAppIndex
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil.Companion.ChangeActivity
import com.telnotor.sha.views.WrapDefaultSliderView

import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.item_home_main_event.view.*

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the slider click listener itself so every banner slide can route taps to
 * onSliderClick.
 */
class FragmentHome : BaseFragment(), BaseSliderView.OnSliderClickListener {

    /**
     * Created in onViewCreated; setView calls notifyDataSetChanged on it, so it must exist before
     * any load result arrives.
     */
    private lateinit var mHomeGoodProductRecyclerViewAdapter: HomeGoodProductRecyclerViewAdapter
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and refilled in
     * place; assigning a new list would leave the adapter showing stale items.
     */
    private var mList: ArrayList<EntityAppIndex.ListItem> = ArrayList()
    /**
     * Assigned only when a response has result 1; a failed reload keeps the previous data, which
     * the tab listener goes on reading.
     */
    private lateinit var mEntityAppIndex: EntityAppIndex
    /**
     * True from the request's onStart until its onFinish; the delayed loading check reads it to
     * decide whether the spinner is still needed.
     */
    private var mIsCallAPI: Boolean = false
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Paired with recordPageEnd in onDestroy; both must use the same page label for the two
        // records to match.
        BaiduUtil.recordPageStart(requireContext(), "首頁")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(requireContext(), "首頁")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_home, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement the listener interface; otherwise attaching fails with
        // an exception, and a null context fails at the !! instead.
        if (context is OnFragmentInteractionListener)
            mListener = context
        else
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the category chooser with both flags false, so no custom category is created and
        // no filter is applied.
        imgCategory.setOnClickListener {
            val mBundle = Bundle()
            mBundle.putBoolean("KEY_IS_CREATE_CUSTOM_CATEGORY", false)
            mBundle.putBoolean("KEY_IS_FILTER", false)
            ChangeActivity(requireContext(), ActivityChooseCategory::class.java, mBundle)
        }

        tvSearch.setOnClickListener {
            ChangeActivity(requireContext(), ActivitySearch::class.java, null)
        }
        // Two products per row.
        val mGridLayoutManager = GridLayoutManager(context, 2)
        rvList.layoutManager = mGridLayoutManager
        rvList.setHasFixedSize(true)
        mHomeGoodProductRecyclerViewAdapter = HomeGoodProductRecyclerViewAdapter(requireContext(), mList)
        rvList.adapter = mHomeGoodProductRecyclerViewAdapter
        // Nested scrolling is off so the grid scrolls together with svHome instead of scrolling on
        // its own.
        rvList.isNestedScrollingEnabled = false
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            // Tab positions match mGoodProductsList indices because setView adds one tab per
            // entry, in list order; selecting tab 2 shows the items of the third category.
            override fun onTabSelected(tab: TabLayout.Tab) {
                mList.clear()
                mList.addAll(mEntityAppIndex.mGoodProductsList[tab.position].itemList)
                mHomeGoodProductRecyclerViewAdapter.notifyDataSetChanged()
            }

        })

        // Toolbar turns opaque once the page is scrolled down
        svHome.viewTreeObserver.addOnScrollChangedListener {
            // Scroll callbacks can still arrive while the fragment is not added, when its views
            // may be unavailable.
            if (isAdded) {
                val scrollY = svHome.scrollY
                // Any scroll at all, even 1 px, switches to the opaque look; only a return to
                // exactly 0 restores the transparent one.
                if (scrollY > 0) {
                    imgCategory.setImageResource(R.drawable.icon_menu_nobk)
                    toolbar.setBackgroundResource(R.drawable.side_nav_bar)
                    titlelayout.setBackgroundResource(R.drawable.side_nav_bar)
                } else {
                    imgCategory.setImageResource(R.drawable.icon_menu_wbk)
                    toolbar.setBackgroundResource(R.drawable.bg_transparent)
                    titlelayout.setBackgroundResource(R.drawable.bg_transparent)
                }
            }
        }

        tvBidding.setOnClickListener {
            // An empty member id counts as logged out, so the user is sent to login and not to the
            // order list.
            if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                ChangeActivity(requireContext(), ActivityLogin::class.java, null)
            } else {
                val mBundle = Bundle()
                mBundle.putInt("KEY_ORDER_STATUS", 0)
                ChangeActivity(requireContext(), ActivityBiddingOrder::class.java, mBundle)
            }
        }
        tvBidWon.setOnClickListener {
            if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
                ChangeActivity(requireContext(), ActivityLogin::class.java, null)
            } else {
                val mBundle = Bundle()
                mBundle.putInt("KEY_ORDER_STATUS", 0)
                ChangeActivity(requireContext(), ActivityBidWon::class.java, mBundle)
            }
        }
        // Both shipping shortcuts share toDeliverManagement and differ only in the status code
        // they pass, 0 or 3.
        tvInformShip.setOnClickListener { toDeliverManagement(0) }
        tvReadyShip.setOnClickListener { toDeliverManagement(3) }
        // Any slides left from an earlier view are cleared; each slide then stays up for 5000 ms
        // while auto-cycling.
        banner_slider.removeAllSliders()
        banner_slider.setDuration(5000)
        banner_slider.setCustomIndicator(custom_indicator)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reloads and redraws the whole
        // page.
        appIndex()
    }

    override fun onStart() {
        // Auto-cycling runs only between onStart and onStop, so the slider does not advance while
        // the screen is hidden.
        banner_slider.startAutoCycle()
        super.onStart()
    }

    override fun onStop() {
        banner_slider.stopAutoCycle()
        super.onStop()
    }

    private fun appIndex() {
        // Each callback checks isAdded first, because the response can arrive after the fragment
        // has been detached.
        object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                if (isAdded) {
                    mIsCallAPI = true
                    // Show the loading view only if the request is still running after a short delay
                    rlLoadingRoot.postDelayed({
                        if (isAdded && mIsCallAPI) {
                            rlLoadingRoot.visibility = View.VISIBLE
                        }
                    }, 600)
                    // The content stays hidden until a successful result makes it visible again.
                    svHome.visibility = View.GONE
                }
            }

            override fun execute() {
                ApiUtil.appIndex(this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    try {
                        // Any result code other than 1 shows the server's message; a missing key
                        // throws JSONException, which shows the generic system error instead.
                        if (result.getInt("result") == 1) {
                            mEntityAppIndex = EntityAppIndex(result)
                            setView()
                            hideError()
                            svHome.visibility = View.VISIBLE
                        } else {
                            svHome.visibility = View.GONE
                            setError(result.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        svHome.visibility = View.GONE
                        setError(getString(R.string.common_system_err))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    svHome.visibility = View.GONE
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    rlLoadingRoot.visibility = View.GONE
                }
            }
        }.execute()
    }

    private fun setView() {
        // With an empty banner list the slider is not cleared, so slides from an earlier load stay
        // on screen.
        if (mEntityAppIndex.mTopBannerList.size > 0)
            setBanner()
        // Cleared first so that repeated loads on each resume do not stack event cards.
        llEvents.removeAllViews()
        if (mEntityAppIndex.mMainEventBannerList.size > 0) {
            // Only the first main event entry is shown, however many the response holds.
            val view = View.inflate(context, R.layout.item_home_main_event, null)
            view.sdvImage.setImageURI(mEntityAppIndex.mMainEventBannerList[0].url)
            view.tvEventName.text = mEntityAppIndex.mMainEventBannerList[0].title
            view.rlRoot.setOnClickListener {
                val mBundle = Bundle()
                mBundle.putString("KEY_TITLE", mEntityAppIndex.mMainEventBannerList[0].title)
                mBundle.putString("KEY_URL", mEntityAppIndex.mMainEventBannerList[0].link)
                ChangeActivity(requireContext(), ActivityShowWeb::class.java, mBundle)
            }
            llEvents.addView(view)
            llEventsRoot.visibility = View.VISIBLE
        } else {
            llEventsRoot.visibility = View.GONE
        }

        // Tabs are rebuilt from scratch to stay aligned with the new category list.
        mTabLayout.removeAllTabs()
        for (i in 0 until mEntityAppIndex.mGoodProductsList.size) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mEntityAppIndex.mGoodProductsList[i].category_name))
        }

        // The grid resets to the first category's items, or stays empty when there are no
        // categories.
        mList.clear()
        if (mEntityAppIndex.mGoodProductsList.size > 0)
            mList.addAll(mEntityAppIndex.mGoodProductsList[0].itemList)
        mHomeGoodProductRecyclerViewAdapter.notifyDataSetChanged()
        // The rate is put into the string resource's format and then parsed as HTML, so the
        // resource can carry markup.
        tvExRate.text = Html.fromHtml(String.format(getString(R.string.home_main_exchange_rate_format), mEntityAppIndex.exchangeRateJPY))
    }

    private fun setBanner() {
        banner_slider.removeAllSliders()
        for (i in 0 until mEntityAppIndex.mTopBannerList.size) {
            Log.v("list image_url ", mEntityAppIndex.mTopBannerList[i].image_url)
            Log.v("list link_url ", mEntityAppIndex.mTopBannerList[i].link_url)
            val sliderView = WrapDefaultSliderView(requireContext())
            sliderView
                    .empty(android.R.color.transparent)
                    .image(mEntityAppIndex.mTopBannerList[i].image_url)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
            // Each slide keeps its own link under "linkUrl" in its bundle, which is how
            // onSliderClick knows where that slide leads.
            sliderView.bundle(Bundle())
            sliderView.bundle.putString("linkUrl", mEntityAppIndex.mTopBannerList[i].link_url)
            sliderView.setOnSliderClickListener(this)
            banner_slider.addSlider(sliderView)
        }
    }

    override fun onSliderClick(slider: BaseSliderView?) {
        // LINE links open in an external app, everything else in the in-app browser
        if (slider!!.bundle.getString("linkUrl").startsWith("https://line.me")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(slider.bundle.getString("linkUrl"))))
        } else {
            val mBundle = Bundle()
            // The in-app browser gets the app name as its title, since the banner entries give no
            // title here.
            mBundle.putString("KEY_TITLE", this@FragmentHome.getString(R.string.app_name))
            mBundle.putString("KEY_URL", slider.bundle.getString("linkUrl"))
            ChangeActivity(requireContext(), ActivityShowWeb::class.java, mBundle)
        }
    }

    /**
     * Sends the status code through as KEY_ORDER_STATUS, or sends the user to login while no
     * member id is set.
     */
    private fun toDeliverManagement(type: Int) {
        if (EntityMemberLogin.UserInfo.member_id.isEmpty()) {
            ChangeActivity(requireContext(), ActivityLogin::class.java, null)
        } else {
            val mBundle = Bundle()
            mBundle.putInt("KEY_ORDER_STATUS", type)
            ChangeActivity(requireContext(), ActivityDeliverManagement::class.java, mBundle)
        }
    }

    /**
     * Retrying repeats the same index request, which redraws the page on success.
     */
    override fun retryClick() {
        appIndex()
    }

    companion object {

        /**
         * Takes no arguments, so nothing is put into the fragment's arguments bundle.
         */
        fun newInstance(): FragmentHome {
            return FragmentHome()
        }
    }

    /**
     * Has no members; onAttach only checks that the host implements it.
     */
    interface OnFragmentInteractionListener


}
