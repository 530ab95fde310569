/*
 * Hosts the main screen, where a bottom tab bar swaps one fragment at a time into the frame
 * container. The favorite, bidding and purchasing-agent tabs open only for a logged-in user.
 * setSelectedPage restyles the tabs and records isAtHome and selectedMainTab, which back handling
 * and the new-user gift view read later. When a tab needs login, toLoginActivity starts
 * LoginActivity with a request code for that tab, and onActivityResult turns a RESULT_OK for that
 * code back into the same tab. On start the activity also asks for notification permission on
 * Android 13 and later, and it watches the view model's update data to show a forced-update dialog
 * that cannot be dismissed.
 */
package com.telnotor.sha.view.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.AppUpdateData
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import com.telnotor.sha.databinding.MainActivityBinding
import com.telnotor.sha.enumeration.AppInstallType
import com.telnotor.sha.enumeration.MainTab
import com.telnotor.sha.extension.openFirstAvailableAppStore
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.InstallPlatformRecyclerViewAdapter
import com.telnotor.sha.view.fragment.CommonPermissionDialogFragment
import com.telnotor.sha.view.fragment.FragmentBidding
import com.telnotor.sha.view.fragment.FragmentFavorite
import com.telnotor.sha.view.fragment.FragmentHome
import com.telnotor.sha.view.fragment.FragmentMember
import com.telnotor.sha.view.fragment.PurchasingAgentFragment
import com.telnotor.sha.viewmodel.MainViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/** 主頁面 */
class MainActivity : BaseActivity(), FragmentMember.OnFragmentInteractionListener {

    /**
     * Assigned in onCreate before any listener or callback can touch it; every click handler and
     * the permission callback read views through it.
     */
    private lateinit var binding: MainActivityBinding

    /**
     * Injected lazily by Koin; onCreate registers it as a lifecycle observer before observing
     * appUpdateData.
     */
    private val mainViewModel: MainViewModel by viewModel()
    /**
     * Created once in onCreate for the notification permission type, so the show call before the
     * system request and the dismiss call in the launcher callback act on the same instance.
     */
    private lateinit var commonPermissionDialogFragment: CommonPermissionDialogFragment

    /**
     * True only while the HOME tab is shown; handleCustomBackPressed uses it to choose between
     * returning home and asking to leave. Login-gated branches set it false only after the login
     * check passes.
     */
    private var isAtHome: Boolean = true
    /**
     * The last tab actually displayed. A login redirect leaves it unchanged, so the previous tab
     * stays selected until login succeeds. onCreate opens this tab, which starts as HOME, and
     * showNewUserGiftActionView reads it.
     */
    private var selectedMainTab: MainTab = MainTab.HOME

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val requestPermissionLauncherByPostNotifications =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Timber.d("isGranted: $isGranted")
            // The explanation dialog is dismissed whether or not the user granted the permission.
            dismissCommonPermissionDialogFragment()
            // A denial shows a snackbar whose action sends the user to this app's system settings
            // page.
            if (!isGranted) {
                Snackbar
                    .make(binding.root, R.string.permission_post_notifications, Snackbar.LENGTH_LONG)
                    .setAction(R.string.permission_go_to_setting) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // Starts the settings screen in its own task, apart from this activity's
                        // stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A "package" scheme URI built from this app's package name picks this
                        // app's details page.
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                    .show()
            }
        }

    /**
     * One listener serves every tab and floating view; the when compares the clicked view with
     * each binding view, and a view that matches none does nothing.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            // 瀏覽
            binding.tvHomeText -> {
                setSelectedPage(MainTab.HOME)
            }

            // 收藏
            binding.tvToFavorite -> {
                setSelectedPage(MainTab.FAVORITE)
            }

            // 出價
            binding.tvToBiding -> {
                setSelectedPage(MainTab.BIDING)
            }

            // 代購
            binding.textViewToPurchasingAgent -> {
                setSelectedPage(MainTab.PURCHASING_AGENT)
            }

            // 會員
            binding.tvToMemberCenter -> {
                setSelectedPage(MainTab.MEMBER_CENTER)
            }

            // 新用戶禮包
            binding.viewNewUserGift -> {
                // Showing the gift content is left to the view model; this activity only controls
                // whether the entry view is visible.
                mainViewModel.showNewUserGiftView()
            }

            // 線上客服
            binding.viewOnlineService -> {
                ToolsUtil.ChangeActivity(it.context, CustomerServiceActivity::class.java, null)
            }
        }
    }

    /**
     * Order matters here: the binding must exist before the permission check, the observers and
     * setSelectedPage touch views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 初始化 commonPermissionDialogFragment
        commonPermissionDialogFragment = CommonPermissionDialogFragment.newInstance(
            CommonPermissionDialogFragment.PermissionType.POST_NOTIFICATIONS
        )

        // Turns on the inherited back-press callback; handleCustomBackPressed below always returns
        // true.
        interceptorBackPressedCallback.isEnabled = true

        // Runs after commonPermissionDialogFragment is created, because this check may show that
        // dialog.
        checkPermissionByPostNotifications()

        // 移除 ActionBar 預設標題
        title = ""
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // Adding the view model as a lifecycle observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(mainViewModel)
        // Observed with this activity as owner, so the forced-update dialog appears only while the
        // activity is at least started.
        mainViewModel.appUpdateData.observe(this, appUpdateDataObserver)

        // Builds the tab bar and loads a fragment for selectedMainTab, which is HOME on a new
        // instance; each onCreate replaces the container's fragment.
        setSelectedPage(selectedMainTab)

        // Listeners are attached after the first page is set, so no click can run before the tab
        // state exists.
        initEvent()
    }

    override fun onResume() {
        super.onResume()

        // Recomputes the gift view because login state can change while another screen, such as
        // LoginActivity, is on top.
        showNewUserGiftActionView()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Back from any other tab returns to HOME; back on HOME asks before leaving. It always returns
     * true, so the press is always treated as handled here.
     */
    override fun handleCustomBackPressed(): Boolean {
        if (!isAtHome) {
            toHomeFragment()
        } else {
            showLeaveDialog()
        }
        return true
    }

    /** 顯示離開Dialog */
    private fun showLeaveDialog() {
        val builder = AlertDialog.Builder(this)

        builder
            .setTitle(R.string.common_str_tip)
            .setMessage(R.string.common_str_leave_msg)
            .setPositiveButton(R.string.common_str_confirm) { dialog, _ ->
                dialog.dismiss()
                // Only the confirm button closes the activity; cancel just closes the dialog.
                finish()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Every clickable view shares onClickListener, which tells them apart by identity.
     */
    private fun initEvent() {
        // 頁簽監聽
        binding.tvHomeText.setOnClickListener(onClickListener)
        binding.tvToFavorite.setOnClickListener(onClickListener)
        binding.tvToBiding.setOnClickListener(onClickListener)
        binding.textViewToPurchasingAgent.setOnClickListener(onClickListener)
        binding.tvToMemberCenter.setOnClickListener(onClickListener)
        binding.viewNewUserGift.setOnClickListener(onClickListener)
        binding.viewOnlineService.setOnClickListener(onClickListener)
    }

    /**
     * Each branch restyles all four text tabs: the chosen one gets its focus drawable and
     * colorPrimaryDark, the others get default drawables and color_666666. HOME is an image shown
     * in place of its text label. A gated branch that fails the login check changes no view and no
     * state and only starts login. For example, tapping bidding while logged out calls
     * toLoginActivity(10003); after RESULT_OK, onActivityResult calls this again with BIDING, and
     * the check now passes.
     */
    private fun setSelectedPage(mainTab: MainTab) {
        when (mainTab) {
            MainTab.HOME -> { // 瀏覽
                // The home tab shows its image and hides its text label; every other branch does
                // the reverse so the text becomes a tappable way back home.
                binding.imgHome.visibility = View.VISIBLE
                binding.tvHomeText.visibility = View.GONE

                binding.tvToFavorite.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.tab_bar_saved_default),
                    null,
                    null
                )
                binding.tvToFavorite.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                binding.tvToBiding.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.tab_bar_bid_default),
                    null,
                    null
                )
                binding.tvToBiding.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                binding.textViewToPurchasingAgent.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.tab_bar_shopcart_default),
                    null,
                    null
                )
                binding.textViewToPurchasingAgent.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                binding.tvToMemberCenter.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.tab_bar_user_default),
                    null,
                    null
                )
                binding.tvToMemberCenter.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                isAtHome = true
                selectedMainTab = mainTab
                // A new fragment instance is created on every call, so selecting the current tab
                // again rebuilds it.
                toFragment(FragmentHome.newInstance())
            }

            MainTab.FAVORITE -> { // 收藏
                if (AuthInfo.isLogin()) {
                    isAtHome = false
                    binding.imgHome.visibility = View.GONE
                    binding.tvHomeText.visibility = View.VISIBLE

                    binding.tvToFavorite.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_saved_focus),
                        null,
                        null
                    )
                    binding.tvToFavorite.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

                    binding.tvToBiding.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_bid_default),
                        null,
                        null
                    )
                    binding.tvToBiding.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                    binding.textViewToPurchasingAgent.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_shopcart_default),
                        null,
                        null
                    )
                    binding.textViewToPurchasingAgent.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_666666
                        )
                    )

                    binding.tvToMemberCenter.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_user_default),
                        null,
                        null
                    )
                    binding.tvToMemberCenter.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                    selectedMainTab = mainTab
                    toFragment(FragmentFavorite.newInstance())
                } else {
                    // The tab, its styling and isAtHome stay as they were; the request code brings
                    // the user back to favorites after a successful login.
                    toLoginActivity(REQUEST_CODE_FAVORITE_LOGIN)
                }
            }

            MainTab.BIDING -> { // 出價
                if (AuthInfo.isLogin()) {
                    isAtHome = false
                    binding.imgHome.visibility = View.GONE
                    binding.tvHomeText.visibility = View.VISIBLE

                    binding.tvToFavorite.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_saved_default),
                        null,
                        null
                    )
                    binding.tvToFavorite.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                    binding.tvToBiding.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_bid_focus),
                        null,
                        null
                    )
                    binding.tvToBiding.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

                    binding.textViewToPurchasingAgent.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_shopcart_default),
                        null,
                        null
                    )
                    binding.textViewToPurchasingAgent.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_666666
                        )
                    )

                    binding.tvToMemberCenter.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_user_default),
                        null,
                        null
                    )
                    binding.tvToMemberCenter.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                    selectedMainTab = mainTab
                    toFragment(FragmentBidding.newInstance())
                } else {
                    // Request code 10003 makes onActivityResult reopen the bidding tab after a
                    // successful login.
                    toLoginActivity(REQUEST_CODE_BIDING_LOGIN)
                }
            }

            MainTab.PURCHASING_AGENT -> { // 代購
                if (AuthInfo.isLogin()) {
                    isAtHome = false
                    binding.imgHome.visibility = View.GONE
                    binding.tvHomeText.visibility = View.VISIBLE

                    binding.tvToFavorite.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_saved_default),
                        null,
                        null
                    )
                    binding.tvToFavorite.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                    binding.tvToBiding.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_bid_default),
                        null,
                        null
                    )
                    binding.tvToBiding.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                    binding.textViewToPurchasingAgent.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_shopcart_focus),
                        null,
                        null
                    )
                    binding.textViewToPurchasingAgent.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

                    binding.tvToMemberCenter.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this, R.drawable.tab_bar_user_default),
                        null,
                        null
                    )
                    binding.tvToMemberCenter.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                    selectedMainTab = mainTab
                    toFragment(PurchasingAgentFragment.newInstance())
                } else {
                    // Request code 10002 makes onActivityResult reopen the purchasing-agent tab
                    // after a successful login.
                    toLoginActivity(REQUEST_CODE_PURCHASING_AGENT_LOGIN)
                }
            }

            // The member tab has no login check here; when that page needs login it calls toLogin
            // through the interaction listener.
            MainTab.MEMBER_CENTER -> { // 會員
                isAtHome = false
                binding.imgHome.visibility = View.GONE
                binding.tvHomeText.visibility = View.VISIBLE

                binding.tvToFavorite.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.tab_bar_saved_default),
                    null,
                    null
                )
                binding.tvToFavorite.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                binding.tvToBiding.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.tab_bar_bid_default),
                    null,
                    null
                )
                binding.tvToBiding.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                binding.textViewToPurchasingAgent.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.tab_bar_shopcart_default),
                    null,
                    null
                )
                binding.textViewToPurchasingAgent.setTextColor(ContextCompat.getColor(this, R.color.color_666666))

                binding.tvToMemberCenter.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, R.drawable.tab_bar_user_focus),
                    null,
                    null
                )
                binding.tvToMemberCenter.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

                selectedMainTab = mainTab
                toFragment(FragmentMember.newInstance())
            }
        }

        // Runs after every branch, including login redirects, so the gift view follows the tab
        // that is actually selected.
        showNewUserGiftActionView()
    }

    /**
     * Replaces whatever fragment is in frameContainer and adds nothing to the back stack, so back
     * presses go through handleCustomBackPressed rather than popping fragments.
     * commitAllowingStateLoss lets the commit go ahead even after state is saved, for example when
     * called from onActivityResult. In that case the change can be lost if the activity is
     * restored.
     */
    private fun toFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.frameContainer,
                fragment
            )
            .commitAllowingStateLoss()
    }

    /**
     * Called by FragmentMember and by back handling; both paths go through the same HOME styling.
     */
    override fun toHomeFragment() {
        setSelectedPage(MainTab.HOME)
    }

    /**
     * Uses the member-center code so that a successful login reopens the member tab.
     */
    override fun toLogin() {
        toLoginActivity(REQUEST_CODE_MEMBER_CENTER_LOGIN)
    }

    private fun toLoginActivity(requestCode: Int) {
        val intent = Intent()
        intent.setClass(this, LoginActivity::class.java)
        // The request code is the only thing onActivityResult uses to decide which tab to open
        // after login.
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("requestCode: $requestCode, resultCode: $resultCode")
        // Only a successful login moves to a tab; a cancelled login leaves the current tab and
        // state untouched. For example, code 10002 with RESULT_OK opens PURCHASING_AGENT.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_FAVORITE_LOGIN -> {
                    setSelectedPage(MainTab.FAVORITE)
                }

                REQUEST_CODE_BIDING_LOGIN -> {
                    setSelectedPage(MainTab.BIDING)
                }

                REQUEST_CODE_PURCHASING_AGENT_LOGIN -> {
                    setSelectedPage(MainTab.PURCHASING_AGENT)
                }

                REQUEST_CODE_MEMBER_CENTER_LOGIN -> {
                    setSelectedPage(MainTab.MEMBER_CENTER)
                }

                else -> {
                    // Results for any other request code are only logged.
                    Timber.w("Not define action.")
                }
            }
        }
    }

    private fun checkPermissionByPostNotifications() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
        // versions nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    Timber.d("android.permission.POST_NOTIFICATIONS permission granted")
                }

                else -> {
                    // The explanation dialog goes up before the system prompt, and the launcher
                    // callback above dismisses it whatever the outcome.
                    showCommonPermissionDialogFragment()
                    // The registered ActivityResultCallback gets the result of this request.
                    requestPermissionLauncherByPostNotifications.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
            }
        }
    }

    /**
     * Only a forced upgrade shows anything; update data with isForceUpgrade false is ignored here.
     */
    private val appUpdateDataObserver = Observer<AppUpdateData> {
        if (it.isForceUpgrade) {
            showForceUpdateAppDialog(it)
        }
    }

    /**
     * Builds a dialog from dialog_app_upgrade that lists install platforms, hides the skip button
     * and cannot be cancelled, so the user must leave through an install link or the store button.
     */
    private fun showForceUpdateAppDialog(appUpdateData: AppUpdateData) {
        val dialog = AlertDialog.Builder(this, R.style.Dialog).create()
        val rootView = View.inflate(dialog.context, R.layout.dialog_app_upgrade, null)

        val textViewTitle = rootView.findViewById<TextView>(R.id.textViewTitle)

        val appUpgradeTitle = getString(R.string.app_upgrade_title)
        // The title resource is a format string filled with the version first and the description
        // second.
        val title = appUpgradeTitle.format(appUpdateData.version, appUpdateData.description)
        textViewTitle.text = title

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        val installationCount = appUpdateData.appInfo.installations.size
        // Zero or one installation uses SplashActivity's minimum span count; for example, three
        // installations use its maximum span count.
        val spanCount = if (installationCount <= 1) SplashActivity.MINIMUM_GRID_SPAN_COUNT else SplashActivity.MAXIMUM_GRID_SPAN_COUNT
        // With no installations the list is hidden, and only the app store button remains.
        if (installationCount != 0) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
            recyclerView.adapter = InstallPlatformRecyclerViewAdapter(
                appUpdateData.appInfo.installations,
                object : InstallPlatformRecyclerViewAdapter.OnItemClickListener {
                    override fun onItemClick(
                        position: Int,
                        installation: AppConfigEntity.Installation
                    ) {
                        Timber.d("position: $position, installation: $installation")
                        // The dialog is dismissed before acting; the failure path below shows it
                        // again, because it can't be cancelled.
                        dialog.dismiss()

                        when (installation.appInstallType) {
                            // LINK opens installUrl with ACTION_VIEW and then finishes this
                            // activity.
                            AppInstallType.LINK -> {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(installation.installUrl)
                                        )
                                    )
                                    finish()
                                } catch (e: ActivityNotFoundException) {
                                    Timber.e(e)
                                    dialog.show()
                                    Toast.makeText(
                                        recyclerView.context,
                                        e.toString(),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }

                            else -> {
                                // Other install types open nothing, but the activity still
                                // finishes.
                                Timber.w("Not define action.")
                                finish()
                            }
                        }
                    }
                }
            )
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.GONE
        }

        val buttonSkip = rootView.findViewById<Button>(R.id.buttonSkip)
        // Hidden because a forced update offers no way to skip.
        buttonSkip.visibility = View.GONE

        val buttonToAppStore = rootView.findViewById<Button>(R.id.buttonToAppStore)
        buttonToAppStore.setOnClickListener {
            // The dialog stays open after this, so coming back from the store shows it again.
            this@MainActivity.openFirstAvailableAppStore()
        }

        dialog.setView(rootView)
        // Also blocks the back button, because setCancelable(false) covers both cases.
        dialog.setCancelable(false) // 禁止點空白處消失
        dialog.show()
    }

    private fun showCommonPermissionDialogFragment() {
        commonPermissionDialogFragment.show(supportFragmentManager, "")
    }

    private fun dismissCommonPermissionDialogFragment() {
        // Runs from the permission callback, which only fires after the launch that follows the
        // show call.
        commonPermissionDialogFragment.dismiss()
    }

    /** 顯示新會員禮包 */
    private fun showNewUserGiftActionView() {
        // The gift entry is visible only to a user who is not logged in and is on the HOME tab;
        // every other case hides it.
        binding.viewNewUserGift.visibility = if (!AuthInfo.isLogin(false)) {
            when (selectedMainTab) {
                MainTab.HOME -> View.VISIBLE
                else -> View.GONE
            }
        } else {
            View.GONE
        }
    }

    /**
     * Four distinct request codes let onActivityResult map each login result back to the tab that
     * asked for it.
     */
    companion object {
        const val REQUEST_CODE_FAVORITE_LOGIN = 10001
        const val REQUEST_CODE_PURCHASING_AGENT_LOGIN = 10002
        const val REQUEST_CODE_BIDING_LOGIN = 10003
        const val REQUEST_CODE_MEMBER_CENTER_LOGIN = 10004
    }

}
