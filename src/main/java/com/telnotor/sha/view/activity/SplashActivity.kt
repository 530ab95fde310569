/*
 * Gates entry to MainActivity on the splash screen by reacting to three LiveData values from
 * SplashViewModel: a failure message, whether the use instructions are approved, and app update
 * data. Unapproved instructions bring up a consent dialog, while approval calls init() so the view
 * model can load data. That load then yields either update data or a failure message. Update data
 * leads to an upgrade dialog or straight to MainActivity, and a failure leads to a retry-or-quit
 * dialog whose retry calls init() again. Each dialog ends the splash by navigating, finishing, or
 * handing control back to the view model.
 */
package com.telnotor.sha.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.AppUpdateData
import com.telnotor.sha.data.remote.entity.AppConfigEntity
import com.telnotor.sha.enumeration.AppInstallType
import com.telnotor.sha.extension.openFirstAvailableAppStore
import com.telnotor.sha.view.adapter.InstallPlatformRecyclerViewAdapter
import com.telnotor.sha.view.fragment.ApproveUseInstructionsDialogFragment
import com.telnotor.sha.viewmodel.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Column counts for the install-option grid: one column for a single installation, two
         * columns once there are at least two.
         */
        const val MINIMUM_GRID_SPAN_COUNT = 1
        const val MAXIMUM_GRID_SPAN_COUNT = 2
    }

    private val splashViewModel: SplashViewModel by viewModel()

    /**
     * Cancel closes the splash, while confirm only passes the approval to the view model. The
     * screen moves on only when isApproveByUseInstructions next reports true.
     */
    private val onActionListener: ApproveUseInstructionsDialogFragment.OnActionListener =
        object : ApproveUseInstructionsDialogFragment.OnActionListener {
            override fun onCancel() {
                finish()
            }

            override fun onConfirm() {
                splashViewModel.approveUseInstructions()
            }
        }

    private val failedMessageObserver: Observer<String> =
        Observer<String> {
            showFailedDialog(it)
        }

    /**
     * True starts loading through init(), and false asks for consent. Each value this LiveData
     * delivers runs one of the two branches.
     */
    private val isApproveByUseInstructionsObserver: Observer<Boolean> =
        Observer<Boolean> {
            if (it) {
                init()
            } else {
                showApproveUseInstructionsDialog()
            }
        }

    /**
     * isUpgrade decides between the upgrade dialog and going straight on. From that dialog, its
     * own buttons handle any later navigation.
     */
    private val appUpdateDataObserver: Observer<AppUpdateData> =
        Observer<AppUpdateData> {
            if (it.isUpgrade) {
                showUpdateAppDialog(it)
            } else {
                toMainPage()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        // Registered before the LiveData observers are attached, so the view model receives this
        // activity's lifecycle events.
        lifecycle.addObserver(splashViewModel)

        // Every observer is bound to this activity, so LiveData delivers values only while it is
        // active and hands over the latest value when observation starts.
        splashViewModel.run {
            this.failedMessage.observe(this@SplashActivity, failedMessageObserver)
            this.isApproveByUseInstructions().observe(this@SplashActivity, isApproveByUseInstructionsObserver)
            this.appUpdateData.observe(this@SplashActivity, appUpdateDataObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * This is also the retry path from the failure dialog, so each call asks the view model to
     * load again.
     */
    private fun init() {
        splashViewModel.init(this)
    }

    /**
     * finish() takes the splash off the back stack, so Back from MainActivity does not return
     * here.
     */
    private fun toMainPage() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun showUpdateAppDialog(appUpdateData: AppUpdateData) {
        @Suppress("DEPRECATION")
        val alertDialog = AlertDialog.Builder(this, R.style.Dialog).create()
        alertDialog.let { dialog ->
            val rootView = View.inflate(dialog.context, R.layout.dialog_app_upgrade, null)
            val textViewTitle = rootView.findViewById<TextView>(R.id.textViewTitle)
            val titleFormat = getString(R.string.app_upgrade_title)
            val titleText = String.format(titleFormat, appUpdateData.version, appUpdateData.description)
            textViewTitle.text = titleText
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
            val installations = appUpdateData.appInfo.installations
            // Example: three installations give two columns and one installation gives one column.
            // An empty list skips the adapter and hides the grid.
            val gridSpanCount = if (installations.size > 1) {
                MAXIMUM_GRID_SPAN_COUNT
            } else {
                MINIMUM_GRID_SPAN_COUNT
            }
            if (installations.isNotEmpty()) {
                recyclerView.layoutManager =
                    GridLayoutManager(recyclerView.context, gridSpanCount)
                recyclerView.adapter = InstallPlatformRecyclerViewAdapter(
                    installations,
                    object : InstallPlatformRecyclerViewAdapter.OnItemClickListener {
                        override fun onItemClick(
                            position: Int,
                            installation: AppConfigEntity.Installation
                        ) {
                            Timber.d("position: $position, installation: $installation")
                            // The dialog closes before the action runs, and shows again when the
                            // link fails to open.
                            dialog.dismiss()
                            // Only LINK opens a URL. Any other type logs a warning and closes the
                            // splash without navigating anywhere.
                            when (installation.appInstallType) {
                                AppInstallType.LINK -> {
                                    try {
                                        val intent = Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(installation.installUrl)
                                        )
                                        startActivity(intent)
                                        // finish() runs only after startActivity succeeds. If no
                                        // app can handle the URL, the dialog is shown again and a
                                        // toast displays the exception, so the user can choose
                                        // again.
                                        finish()
                                    } catch (e: ActivityNotFoundException) {
                                        Timber.e(e)
                                        dialog.show()
                                        Toast
                                            .makeText(
                                                recyclerView.context,
                                                e.toString(),
                                                Toast.LENGTH_LONG
                                            )
                                            .show()
                                    }
                                }
                                else -> {
                                    Timber.w("Not define action.")
                                    finish()
                                }
                            }
                        }
                    })
                recyclerView.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.GONE
            }
            val skipButton = rootView.findViewById<Button>(R.id.buttonSkip)
            // Skip is the only control in this dialog that leads to MainActivity, so a forced
            // upgrade hides it.
            if (appUpdateData.isForceUpgrade) {
                skipButton.let {
                    it.visibility = View.GONE
                }
            } else {
                skipButton.let {
                    it.setOnClickListener {
                        dialog.dismiss()
                        toMainPage()
                    }
                    it.visibility = View.VISIBLE
                }
            }
            val redirectButton = rootView.findViewById<Button>(R.id.buttonToAppStore)
            // Unlike the install options, this button neither dismisses the dialog nor finishes
            // the activity here.
            redirectButton.setOnClickListener {
                openFirstAvailableAppStore()
            }
            dialog.setView(rootView)
            // Back cannot dismiss the upgrade dialog, so one of its controls has to decide what
            // happens next.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    @Suppress("DEPRECATION")
    private fun showFailedDialog(errorMessage: String) {
        // Non-cancelable, so the user must either retry, which reruns init(), or quit, which
        // finishes the activity. errorMessage is inserted into the formatted message text.
        AlertDialog.Builder(ContextThemeWrapper(this, R.style.Dialog)).apply {
            setCancelable(false)
            val message = String.format(getString(R.string.app_config_error_msg), errorMessage)
            setMessage(message)
            setPositiveButton(R.string.app_config_error_retry) { _, _ -> init() }
            setNegativeButton(R.string.app_config_error_quit) { _, _ -> finish() }
        }.show()
    }

    /**
     * A new fragment is created for each false approval value. Because it is non-cancelable, only
     * the listener's cancel or confirm ends it.
     */
    private fun showApproveUseInstructionsDialog() {
        val dialog = ApproveUseInstructionsDialogFragment()
        dialog.let {
            it.setCancelable(false)
            it.setOnActionListener(onActionListener)
            it.show(supportFragmentManager, "")
        }
    }

}
