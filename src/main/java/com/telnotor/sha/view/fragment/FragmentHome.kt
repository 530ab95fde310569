/*
 * Drives the home screen: it wires the toolbar buttons, the top banner pager, the ad-banner grid,
 * the product tabs and the announcement strip, then renders what HomeViewModel and the
 * activity-scoped MainViewModel publish through LiveData. Data moves from the view models into
 * observers, which pass it to updateUi, updateAnnounceUi or the ad-banner grid setup. Clicks move
 * back out as activity launches, and most of them go through checkLogin. The product grid and the
 * tab listener share one mutable list that the adapter reads, so each refill must be followed by a
 * change notification. Views and adapters are prepared before the observers are registered, so the
 * first emissions find them ready.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppInfo
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.AdBannerEntity
import com.telnotor.sha.data.remote.entity.EntityAnnounce
import com.telnotor.sha.data.remote.entity.EntityAppIndex
import com.telnotor.sha.databinding.FragmentHomeBinding
import com.telnotor.sha.extension.toPx
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.AnnounceActivity
import com.telnotor.sha.view.activity.ChoosePlatformActivity
import com.telnotor.sha.view.activity.ItemsByCategoryActivity
import com.telnotor.sha.view.activity.LoginActivity
import com.telnotor.sha.view.activity.MyMessageActivity
import com.telnotor.sha.view.activity.SearchKeywordActivity
import com.telnotor.sha.view.activity.SearchKeywordResultActivity
import com.telnotor.sha.view.activity.ShowWebActivity
import com.telnotor.sha.view.adapter.BannerSliderViewAdapter
import com.telnotor.sha.view.adapter.HomeAdBannerTypeRecyclerViewAdapter
import com.telnotor.sha.view.adapter.HomeGoodProductRecyclerViewAdapter
import com.telnotor.sha.view.custom.AdaptiveSpacingItemDecoration
import com.telnotor.sha.viewmodel.HomeViewModel
import com.telnotor.sha.viewmodel.MainViewModel
import com.zhpan.bannerview.BannerViewPager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * HomeFragment
 */
class FragmentHome : BaseFragment() {

    companion object {
        fun newInstance() = FragmentHome()
    }

    private lateinit var binding: FragmentHomeBinding
    /**
     * Scoped to the host activity rather than to this fragment, so its message state and gift
     * signal outlive this fragment's view.
     */
    private val mainViewModel by activityViewModel<MainViewModel>()
    private lateinit var bannerViewPager: BannerViewPager<List<EntityAppIndex.TopBanner>>
    private var popupEventBannerDialogFragment: PopupEventBannerDialogFragment? = null
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Created again each time the view is created and then reused, so the isAdded check in
     * showNewUserGiftView can stop a second copy from being shown.
     */
    private lateinit var newUserGiftDialogFragment: NewUserGiftDialogFragment
    private val homeViewModel by viewModel<HomeViewModel>()
    /**
     * Handed to the adapter below by reference. updateUi and the tab listener clear and refill it
     * in place and then call notifyDataSetChanged, instead of giving the adapter a new list.
     */
    private val list = arrayListOf<EntityAppIndex.ListItem>()
    private val homeGoodProductRecyclerViewAdapter: HomeGoodProductRecyclerViewAdapter =
        HomeGoodProductRecyclerViewAdapter(list)

    //region view listener

    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.viewAnnounce -> ToolsUtil.ChangeActivity(it.context, AnnounceActivity::class.java, null)
            binding.imageViewCloseAnnounce -> {
                // Records when the strip was closed. isTodayCancel compares only the yyyy-MM-dd
                // form of this time with today, so the strip stays hidden for the rest of the
                // local calendar day.
                val calendar = Calendar.getInstance()
                AppInfo.cancelAnnounceTimeOfMilliseconds = calendar.timeInMillis
                binding.viewAnnounce.visibility = if (isTodayCancel()) View.GONE else View.VISIBLE
            }
        }
    }

    private val onItemClickListenerByHomeAdBanner =
        object : HomeAdBannerTypeRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, adBanner: AdBannerEntity.AdBanner) {
                Timber.d("position: $position, adBanner: $adBanner")

                // Banners without a platform type are logged and ignored, since both target
                // screens need one.
                val platformType = adBanner.platformType
                if (platformType != null) {
                    // A category banner wins over a keyword banner when both flags are set, and a
                    // banner with neither only logs a warning. Logged-out users are sent to login
                    // instead.
                    checkLogin {
                        if (adBanner.isCategoryId) {
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "EXTRA_ITEMS_CATEGORY_DATA",
                                ItemsByCategoryActivity.ItemsCategoryData(platformType, adBanner.categoryId, adBanner.title, "", "")
                            )
                            // The click can arrive after the fragment has detached, so a null
                            // context is logged instead of launching.
                            context?.let { ToolsUtil.ChangeActivity(it, ItemsByCategoryActivity::class.java, bundle) }
                                ?: Timber.w("context is null.")
                        } else if (adBanner.isKeyword) {
                            val bundle = Bundle()
                            bundle.putSerializable("EXTRA_PLATFORM_TYPE", platformType)
                            bundle.putString("EXTRA_KEYWORD", adBanner.keyword)
                            context?.let { ToolsUtil.ChangeActivity(it, SearchKeywordResultActivity::class.java, bundle) }
                                ?: Timber.w("context is null.")
                        } else {
                            Timber.w("Not define action. adBanner: $adBanner")
                        }
                    }
                } else {
                    Timber.w("platformType is null. adBanner: $adBanner")
                }
            }
        }

    //endregion

    //region views

    /**
     * my-message-state-observer
     */
    private val myMessageStateObserver = Observer<MainViewModel.MyMessageState> {
        // The chat badge dot shows only while some message is unread.
        binding.imageViewChatRed.visibility = if (it.isAllRead) View.GONE else View.VISIBLE
    }

    /**
     * The emitted Date is not read; each emission just tries again to show the gift dialog.
     */
    private val showNewUserGiftObserver = Observer<Date> {
        showNewUserGiftView()
    }

    /**
     * is-loading-observer
     */
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * failure-message-observer
     */
    private val failedMessageObserver = Observer<String?> {
        // Shows the error panel with the message, or with the generic system error string when the
        // message is null. The retry listener is reassigned on every emission and always calls
        // homeViewModel.retry.
        binding.viewError.root.visibility = View.VISIBLE
        binding.viewError.tvErrorMsg.text = it ?: getString(R.string.common_system_err)
        binding.viewError.btnDoRetry.setOnClickListener { homeViewModel.retry() }
    }

    /**
     * entity-app-index-observer
     */
    private val entityAppIndexObserver = Observer<EntityAppIndex> {
        // A successful index load hides any earlier error panel and reveals the home content
        // before it is filled.
        binding.viewError.root.visibility = View.GONE
        binding.viewHome.visibility = View.VISIBLE
        updateUi(it)
    }

    /**
     * ad-banner-entity-observer
     */
    private val adBannerEntityObserver = Observer<AdBannerEntity> {
        val recyclerView = binding.recyclerViewAdBanner
        // Caps the grid at four columns and keeps it at one or more, since GridLayoutManager
        // rejects a span count under 1. For example, 7 banners give 4 columns, 2 give 2, and an
        // empty list gives 1.
        val spanCount = if (it.adBannerList.size >= 4) 4 else it.adBannerList.size.coerceAtLeast(1)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        // A new adapter is built for each emission. The spacing decoration added once in
        // onViewCreated stays on the RecyclerView across these swaps.
        recyclerView.adapter =
            HomeAdBannerTypeRecyclerViewAdapter(it.adBannerList, onItemClickListenerByHomeAdBanner)
    }

    /**
     * entity-announce-observer
     */
    private val entityAnnounceObserver = Observer<EntityAnnounce> {
        updateAnnounceUi(it)
    }

    //endregion

    //region override functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        bannerViewPager = view.findViewById(R.id.sliderView)
        // The pager gets the fragment's lifecycle, and its indicator gap and bottom margin are
        // read from dimension resources.
        bannerViewPager.setAdapter(BannerSliderViewAdapter())
            .setLifecycleRegistry(lifecycle)
            .setIndicatorSliderGap(bannerViewPager.resources.getDimension(R.dimen.dp_8).toInt())
            .setIndicatorMargin(0, 0, 0, bannerViewPager.resources.getDimension(R.dimen.dp_20).toInt())
            .create()

        newUserGiftDialogFragment = NewUserGiftDialogFragment()

        binding.imgCategory.setOnClickListener {
            checkLogin {
                ToolsUtil.ChangeActivity(it.context, ChoosePlatformActivity::class.java, Bundle())
            }
        }

        binding.tvSearch.setOnClickListener {
            checkLogin {
                ToolsUtil.ChangeActivity(it.context, SearchKeywordActivity::class.java, null)
            }
        }

        binding.imageViewChat.setOnClickListener {
            checkLogin {
                val intent = Intent(it.context, MyMessageActivity::class.java)
                startActivity(intent)
            }
        }

        // Added once here rather than in the ad-banner observer, so repeated emissions do not
        // stack spacing decorations.
        binding.recyclerViewAdBanner.addItemDecoration(AdaptiveSpacingItemDecoration(10.toPx(), false))

        binding.rvList.run {
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            adapter = homeGoodProductRecyclerViewAdapter
            isNestedScrollingEnabled = false
        }

        binding.mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions match mGoodProductsList indices because updateUi adds one tab per
                // entry, in list order. Before the first index arrives, a selection is ignored.
                val entityAppIndex = homeViewModel.entityAppIndex.value
                if (entityAppIndex != null) {
                    list.clear()
                    list.addAll(entityAppIndex.mGoodProductsList[tab.position].itemList)
                    homeGoodProductRecyclerViewAdapter.notifyDataSetChanged()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Switches the toolbar between a transparent look at the top and an opaque look once the
        // home content scrolls. The isAdded check skips callbacks that arrive after the fragment
        // has left its activity.
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            if (isAdded) {
                // Only zero versus non-zero matters, so the switch happens on the first pixel of
                // scroll rather than at a threshold.
                if (binding.viewHome.scrollY > 0) {
                    binding.imgCategory.setImageResource(R.drawable.icon_menu_nobk)
                    binding.viewChat.setBackgroundResource(android.R.color.transparent)
                    binding.toolbar.setBackgroundResource(R.drawable.side_nav_bar)
                    binding.appBarLayout.setBackgroundResource(R.drawable.side_nav_bar)
                } else {
                    binding.imgCategory.setImageResource(R.drawable.icon_menu_wbk)
                    binding.viewChat.setBackgroundResource(R.drawable.shap_oval_4d000000)
                    binding.toolbar.setBackgroundResource(R.drawable.bg_transparent)
                    binding.appBarLayout.setBackgroundResource(R.drawable.bg_transparent)
                }
            }
        }
        binding.viewHome.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        binding.viewAnnounce.setOnClickListener(onClickListener)
        binding.imageViewCloseAnnounce.setOnClickListener(onClickListener)

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and are not
        // duplicated when the view is recreated.
        mainViewModel.myMessageState.observe(viewLifecycleOwner, myMessageStateObserver)
        mainViewModel.showNewUserGift.observe(viewLifecycleOwner, showNewUserGiftObserver)
        // Requests messages each time the view is created, so the badge observer receives fresh
        // state.
        mainViewModel.getMyMessage()

        // Ties HomeViewModel to the fragment's own lifecycle, not to the view's. LifecycleRegistry
        // ignores an observer that is already registered, so a recreated view does not add it
        // twice.
        lifecycle.addObserver(homeViewModel)
        homeViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        homeViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
        homeViewModel.entityAppIndex.observe(viewLifecycleOwner, entityAppIndexObserver)
        homeViewModel.adBannerEntity.observe(viewLifecycleOwner, adBannerEntityObserver)
        homeViewModel.entityAnnounce.observe(viewLifecycleOwner, entityAnnounceObserver)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, including after coming back from login, so
        // platform data is refreshed and the gift dialog is checked again.
        mainViewModel.getActivityPlatform()

        showNewUserGiftView()
    }

    // The view is already off the window here; the listener sits on the window's observer.
    override fun onDestroyView() {
        scrollChangedListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        scrollChangedListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        try {
            // Dismissing can throw during teardown, so a failure is logged instead of ending
            // onDestroy early.
            popupEventBannerDialogFragment?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            Timber.e(e)
        }

        super.onDestroy()
    }

    //endregion

    //region private functions

    /**
     * update-ui
     */
    private fun updateUi(entityAppIndex: EntityAppIndex) {
        // An empty top banner list leaves the pager showing its earlier pages.
        if (entityAppIndex.topBannerList.isNotEmpty()) {
            setBanner(entityAppIndex)
        }

        // Cleared first so that each index load replaces the event view instead of appending
        // another one.
        binding.llEvents.removeAllViews()
        if (entityAppIndex.mainEventBannerList.isNotEmpty()) {
            val eventView = View.inflate(binding.root.context, R.layout.item_home_main_event, null)
            val simpleDraweeView: SimpleDraweeView = eventView.findViewById(R.id.sdvImage)
            // Only the first main event banner is shown. Its click opens ShowWebActivity with the
            // banner's title and link.
            val data = entityAppIndex.mainEventBannerList.first()
            simpleDraweeView.setImageURI(data.url)
            eventView.findViewById<TextView>(R.id.tvEventName).text = data.title
            eventView.findViewById<RelativeLayout>(R.id.rlRoot).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("ACTIVITY_KEY_TITLE", data.title)
                bundle.putString("ACTIVITY_KEY_URL", data.link)
                ToolsUtil.ChangeActivity(it.context, ShowWebActivity::class.java, bundle)
            }
            binding.llEvents.addView(eventView)
            binding.llEventsRoot.visibility = View.VISIBLE
        } else {
            binding.llEventsRoot.visibility = View.GONE
        }

        // Tabs are rebuilt from scratch, one per good-products category, in the same order the tab
        // listener indexes.
        binding.mTabLayout.removeAllTabs()
        for (i in entityAppIndex.mGoodProductsList.indices) {
            binding.mTabLayout.addTab(binding.mTabLayout.newTab().setText(entityAppIndex.mGoodProductsList[i].category_name))
        }
        // The grid starts on the first category's items. With no categories the list stays empty,
        // and the notification below clears the grid.
        list.clear()
        if (entityAppIndex.mGoodProductsList.isNotEmpty()) {
            list.addAll(entityAppIndex.mGoodProductsList.first().itemList)
        }
        homeGoodProductRecyclerViewAdapter.notifyDataSetChanged()

        // The exchange rate is put into the format string, and the result is then parsed as HTML
        // so markup in the resource can style it.
        binding.tvExRate.text = HtmlCompat.fromHtml(
            String.format(getString(R.string.home_main_exchange_rate_format), entityAppIndex.exchangeRateJPY),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        entityAppIndex.popupEventBanner.run {
            // A popup is built only when the index marks it active. showPopupEventBannerView then
            // shows it to logged-in users only.
            if (isActivity) {
                val data = PopupEventBannerDialogFragment.PopupEventBannerData(title, id, url, link)
                popupEventBannerDialogFragment = PopupEventBannerDialogFragment.newInstance(data)
                showPopupEventBannerView()
            }
        }
    }

    private fun setBanner(entityAppIndex: EntityAppIndex) {
        // Each page receives the whole banner list, and there is one page per banner. For example,
        // 3 banners produce 3 pages, and each page holds all 3.
        val list = entityAppIndex.topBannerList.toList()
        val dataList: MutableList<List<EntityAppIndex.TopBanner>> = ArrayList()
        for (i in list) {
            dataList.add(list)
        }
        bannerViewPager.refreshData(dataList)
    }

    /**
     * update-announce-ui
     */
    private fun updateAnnounceUi(entityAnnounce: EntityAnnounce) {
        binding.textViewAnnounce.isSelected = true
        val itemList = entityAnnounce.itemList
        binding.viewAnnounce.visibility = if (itemList.isNotEmpty()) {
            // Each entry becomes its MM/dd date followed directly by its title, or an empty string
            // when the date is null. Entries are joined with five spaces, with no gap after the
            // last one, so dated items A and B give "<dateA>A     <dateB>B".
            val announceText = itemList.map {
                val date = it.createDate
                return@map if (date != null)
                    "${SimpleDateFormat("MM/dd", Locale.getDefault()).format(date)}${it.notice_title}"
                else
                    ""
            }.asSequence().foldIndexed("") { index, acc, s -> "$acc$s${if (index == itemList.lastIndex) "" else "     "}" }
            binding.textViewAnnounce.text = announceText
            // The text is updated even when today's cancel keeps the strip hidden.
            if (isTodayCancel()) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * is-today-cancel
     */
    private fun isTodayCancel(): Boolean {
        return try {
            val cancelAnnounceTimeOfMilliseconds = AppInfo.cancelAnnounceTimeOfMilliseconds
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val today = format.format(Calendar.getInstance().time)
            val cancelAnnounceDate = format.format(Date(cancelAnnounceTimeOfMilliseconds))
            Timber.d("today: $today, cancelAnnounceDate: $cancelAnnounceDate")
            // Compares whole calendar dates in the default time zone, so a cancel at 23:59 stops
            // matching a minute later.
            cancelAnnounceDate == today
        } catch (e: Exception) {
            Timber.e(e)
            // On any failure the strip counts as cancelled, so an error hides the announcement
            // rather than showing it.
            true
        }
    }

    /**
     * check-login
     */
    private fun checkLogin(func: () -> Unit) {
        // The action runs only for a logged-in user. Otherwise LoginActivity opens and the action
        // is dropped, not replayed after login.
        if (AuthInfo.isLogin()) {
            func()
        } else {
            ToolsUtil.ChangeActivity(binding.root.context, LoginActivity::class.java, null)
        }
    }

    /**
     * show-new-user-gift-view
     */
    private fun showNewUserGiftView() {
        // The gift dialog is shown only when isLogin(false) is false. The isAdded and isVisible
        // checks stop repeated calls from onResume and the gift observer from showing it twice.
        if (!AuthInfo.isLogin(false)) {
            if (!newUserGiftDialogFragment.isAdded && !newUserGiftDialogFragment.isVisible) {
                newUserGiftDialogFragment.show(childFragmentManager, "")
            }
        }
    }

    /**
     * show-popup-event-banner-view
     */
    private fun showPopupEventBannerView() {
        popupEventBannerDialogFragment?.let {
            // Unlike the gift dialog, the event popup is shown only when logged in. A popup
            // skipped here is not tried again until the next index emission, because onResume does
            // not call this.
            if (AuthInfo.isLogin(false)) {
                if (!it.isAdded && !it.isVisible) {
                    it.show(childFragmentManager, "")
                }
            }
        }
    }

    /**
     * Retry comes from the error panel's button set in failedMessageObserver, so this override
     * does nothing.
     */
    override fun retryClick() = Unit

    //endregion

}
