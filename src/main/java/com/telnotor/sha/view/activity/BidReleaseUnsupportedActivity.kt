/*
 * Shows a read-only list of tips for the item whose id arrives as EXTRA_ITEM_ID, loaded through
 * BidReleaseUnsupportedViewModel. After init(itemId), the ViewModel's isLoading, failedMessage and
 * entityShopItemDetail LiveData drive the loading overlay, a retryable error view and the
 * RecyclerView. A missing id stops setup before any observer is attached or the ViewModel is
 * called.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShopItemDetail
import com.telnotor.sha.databinding.ActivityBidReleaseUnsupportedBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.BidReleaseUnsupportedRecyclerViewAdapter
import com.telnotor.sha.viewmodel.BidReleaseUnsupportedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BidReleaseUnsupportedActivity : BaseActivity() {

	companion object {

		const val EXTRA_ITEM_ID = "EXTRA_ITEM_ID"

	}

	/**
	 * ViewBinding
	 */
	private lateinit var binding: ActivityBidReleaseUnsupportedBinding

	/**
	 * ViewModel
	 */
	private val bidReleaseUnsupportedViewModel by viewModel<BidReleaseUnsupportedViewModel>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Timber.d("onCreate()")

		// bind view
		binding = ActivityBidReleaseUnsupportedBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// init views
		ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
		title = ""
		setSupportActionBar(binding.toolbar) // 顶部导航栏
		supportActionBar?.setDisplayHomeAsUpEnabled(true) // 显示后退按钮

		// get argument `itemId`
		val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
		if (itemId == null) {
			Timber.w("itemId is null.")
			return
		}

		// init ViewModel
		bidReleaseUnsupportedViewModel.run {
			// bind ViewModel 生命周期
			lifecycle.addObserver(this)
			// observe ViewModel
			this.isLoading.observe(this@BidReleaseUnsupportedActivity, isLoadingObserver)
			this.failedMessage.observe(this@BidReleaseUnsupportedActivity, failedMessageObserver)
			this.entityShopItemDetail.observe(
				this@BidReleaseUnsupportedActivity,
				entityShopItemDetailObserver
			)

			// init ViewModel
			init(itemId)
		}

	}

	override fun onDestroy() {
		Timber.d("onDestroy()")
		super.onDestroy()
	}

	/**
	 * 显示/隐藏页面 loading
	 */
	private val isLoadingObserver = Observer<Boolean> {
		// Any value other than true, including null, hides the overlay.
		binding.viewLoading.root.visibility = when (it) {
			true -> View.VISIBLE
			else -> View.GONE
		}
	}

	/**
	 * 显示 `errorView` 并设置错误信息
	 */
	private val failedMessageObserver = Observer<String> { message ->
		// show error view
		binding.viewError.also {
			it.root.visibility = View.VISIBLE
			it.tvErrorMsg.text = message ?: getString(R.string.common_system_err)
			// Retry leaves the error view visible; entityShopItemDetailObserver hides it when a
			// detail arrives.
			it.btnDoRetry.setOnClickListener { bidReleaseUnsupportedViewModel.retry() }
		}
	}

	/**
	 * 填充数据到 `recyclerView`
	 */
	private val entityShopItemDetailObserver = Observer<EntityShopItemDetail> { detail ->
		// 隐藏 error view
		binding.viewError.root.visibility = View.GONE
		// 加载 recyclerView 内容
		binding.recyclerView.also {
			// Each emitted detail installs a fresh vertical LinearLayoutManager and a new adapter
			// built from detail.topTips, replacing whatever the list showed before.
			it.layoutManager = LinearLayoutManager(
				this@BidReleaseUnsupportedActivity,
				RecyclerView.VERTICAL,
				false
			)
			it.adapter = BidReleaseUnsupportedRecyclerViewAdapter(detail.topTips)
		}
	}

}
