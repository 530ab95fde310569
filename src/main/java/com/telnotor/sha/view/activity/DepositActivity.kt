/*
 * Runs the deposit screen. The screen's content comes from the LiveData streams of a Koin-provided
 * DepositViewModel, which is also registered on the activity lifecycle. Loading and error overlays
 * follow the view model's state, and the error overlay's retry button calls back into the view
 * model. Member data can raise a blocking real-name dialog, and the list of available deposit
 * types builds the tabbed pager. The binding is inflated in onCreate before any observer is
 * registered, because every observer reads it.
 */
package com.telnotor.sha.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.data.remote.entity.input.AvailableDepositTypeEntity
import com.telnotor.sha.databinding.ActivityDepositBinding
import com.telnotor.sha.enumeration.DepositType
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ViewPagerAdapter
import com.telnotor.sha.view.fragment.DepositCmbChinaFragment
import com.telnotor.sha.view.fragment.DepositTaoBaoFragment
import com.telnotor.sha.viewmodel.DepositViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DepositActivity: BaseActivity() {
    private lateinit var binding: ActivityDepositBinding

    private val depositViewModel by viewModel<DepositViewModel>()

    /**
     * 顯示或隱藏 Loading 狀態
     */
    private val isLoadingObserver = Observer<Boolean> {
        if (it) {
            binding.viewLoading.root.visibility = View.VISIBLE
        } else {
            binding.viewLoading.root.visibility = View.GONE
        }
    }

    /**
     * 失敗會重打訊息
     */
    private val failedMessageObserver = Observer<String?> {
        // The error overlay stays visible until the next deposit-type list arrives and hides it. A
        // null message falls back to the generic system error text. The retry listener is replaced
        // on each failure.
        with(binding.viewError) {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                depositViewModel.retry()
            }
        }
    }

    /**
     * 實名驗證結果
     */
    private val entityGetMemberObserver = Observer<EntityGetMember> {
        // Only a member whose ID card is not authenticated triggers the dialog; an authenticated
        // member leaves the screen unchanged.
        if (it.isAuthIdCard.not()) {
            showRealNameAuthenticationDialog()
        }
    }

    /**
     * 可用存款類型列表
     */
    private val availableDepositTypeEntityObserver = Observer<AvailableDepositTypeEntity> {
        // A delivered list means the load or retry succeeded, so any earlier error overlay is
        // cleared here.
        binding.viewError.root.visibility = View.GONE

        // 排序
        val availableDepositTypeList = it.availableDepositTypeList
            .filter {
                // Disabled types are dropped before sorting and never get a tab.
                it.enabled
            }
            .sortedBy {
                // Entries sort ascending by sequence, so enabled entries with sequences 2 and 1
                // give tabs in the order 1, 2. sortedBy is stable, so equal sequences keep their
                // list order.
                it.sequence
            }

        Timber.d("availableDepositTypeList: $availableDepositTypeList")

        // A fresh adapter is built on every emission and replaces the previous one. Only CMBCHINA
        // and TAOBAOSHOP map to fragments. Any other type is logged and skipped, so a list holding
        // neither yields an empty pager.
        val adapter = ViewPagerAdapter(supportFragmentManager).also { viewPagerAdapter ->
            availableDepositTypeList.forEach {
                when (it.depositType) {
                    DepositType.CMBCHINA -> {
                        viewPagerAdapter.addFrag(DepositCmbChinaFragment.newInstance(), getString(R.string.cmb_china_title))
                    }
                    DepositType.TAOBAOSHOP -> {
                        viewPagerAdapter.addFrag(DepositTaoBaoFragment.newInstance(), getString(R.string.common_taobao))
                    }
                    else -> {
                        Timber.w("Not define action. depositType: ${it.depositType}")
                    }
                }
            }
        }

        with (binding) {
            viewPager.adapter = adapter
            // setupWithViewPager is called after the adapter is set, so the tabs take the titles
            // passed to addFrag.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // The empty title keeps the toolbar from showing the activity label.
        title = ""

        // 透明状态栏效果
        window.also {
            // Clearing the translucent flag and enabling system bar backgrounds lets the window
            // paint the status bar area itself.
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }

        // The view model is added as a lifecycle observer before the LiveData observers are
        // attached.
        lifecycle.addObserver(depositViewModel)

        with(depositViewModel) {
            isLoading.observe(this@DepositActivity, isLoadingObserver)
            failedMessage.observe(this@DepositActivity, failedMessageObserver)
            entityGetMember.observe(this@DepositActivity, entityGetMemberObserver)
            availableDepositTypeEntity.observe(this@DepositActivity, availableDepositTypeEntityObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 顯示實名驗證對話窗
     */
    private fun showRealNameAuthenticationDialog() {
        // The dialog cannot be dismissed by back or outside touch. Both buttons close the deposit
        // screen; the positive one first opens account settings.
        AlertDialog.Builder(this).also { builder ->
            builder.setCancelable(false)
            builder.setMessage(getString(R.string.deposit_need_real_name_authentication))
            builder.setPositiveButton(R.string.deposit_to_real_name_authentication) { dialog, id ->
                startActivity(Intent(builder.context, ActivityAccSetting::class.java))
                finish()
            }
            builder.setNegativeButton(R.string.cancel) { _, _ ->
                finish()
            }
        }.show()
    }
}
