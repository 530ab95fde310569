/*
 * Shows a form where the user types an authorisation phrase and submits it for the item whose id
 * arrives as EXTRA_ITEM_ID. Typed or one-click-filled text passes through textWatcherAuthInput
 * into BidReleaseSupportedViewModel.inputAuth. The ViewModel's canSubmit LiveData then enables or
 * disables the submit button. The submit result in selfUnlockBidItemState leads to a success
 * dialog that closes the page, a failure dialog, or a toast. Loading and failure LiveData toggle
 * the loading overlay and a retryable error view.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityBidReleaseSupportedBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.BidReleaseSupportedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BidReleaseSupportedActivity : BaseActivity() {

	companion object {

		const val EXTRA_ITEM_ID = "EXTRA_ITEM_ID"

	}

	/**
	 * ViewBinding
	 */
	private lateinit var binding: ActivityBidReleaseSupportedBinding

	/**
	 * ViewModel
	 */
	private val bidReleaseSupportedViewModel by viewModel<BidReleaseSupportedViewModel>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Timber.d("onCreate()")

		// bind view
		binding = ActivityBidReleaseSupportedBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// init views
		ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
		title = ""
		setSupportActionBar(binding.toolbar) // 顶部导航栏
		supportActionBar?.setDisplayHomeAsUpEnabled(true) // 显示后退按钮

		// get argument `itemId`
		val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
		// Without an item id the method returns before any listener, observer or ViewModel init is
		// set up, so the page shows only the toolbar and nothing can be submitted.
		if (itemId == null) {
			Timber.w("itemId or platformType is null.")
			return
		}

		// set click listener
		binding.buttonSubmit.setOnClickListener(onClickListener)
		binding.buttonAuthOneClickFill.setOnClickListener(onClickListener)

		// set text change listener
		binding.editTextAuthInput.addTextChangedListener(textWatcherAuthInput)

		// init ViewModel
		bidReleaseSupportedViewModel.run {
			// bind ViewModel 生命周期
			lifecycle.addObserver(this)
			// observe ViewModel
			this.isLoading.observe(this@BidReleaseSupportedActivity, isLoadingObserver)
			this.failedMessage.observe(this@BidReleaseSupportedActivity, failedMessageObserver)
			this.selfUnlockBidItemState.observe(this@BidReleaseSupportedActivity, selfUnlockBidItemStateObserver)
			// canSubmit alone drives the button's enabled state, from whatever input the ViewModel
			// last received through inputAuth.
			this.canSubmit.observe(this@BidReleaseSupportedActivity, canSubmitObserver)

			// init ViewModel
			init(itemId)
		}

	}

	override fun onDestroy() {
		Timber.d("onDestroy()")
		super.onDestroy()
	}

	private val onClickListener = View.OnClickListener {
		when (it) {
			// 提交按钮
			binding.buttonSubmit -> {
				bidReleaseSupportedViewModel.submit()
			}
			// 一键填入按钮
			binding.buttonAuthOneClickFill -> {
				// This fills in the same string resource that afterTextChanged passes as the
				// second argument, and setText fires that watcher, so the ViewModel sees the
				// filled text; setSelection puts the cursor after its last character.
				it.context.getString(R.string.bid_release_supported_auth).let { hint ->
					// fill the text into the edit text
					binding.editTextAuthInput.apply {
						setText(hint)
						setSelection(hint.length)
					}
				}
			}
		}
	}

	private val textWatcherAuthInput = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

		override fun afterTextChanged(s: Editable?) {
			// A null Editable is passed as an empty string, so inputAuth gets non-null text on
			// every edit.
			bidReleaseSupportedViewModel.inputAuth(s?.toString() ?: "", getString(R.string.bid_release_supported_auth))
		}
	}

	/**
	 * 显示/隐藏页面 loading
	 */
	private val isLoadingObserver = Observer<Boolean> {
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
			it.btnDoRetry.setOnClickListener {
				// Hiding the error view before retrying clears it from the screen; a later failure
				// makes failedMessageObserver show it again with the new message.
				binding.viewError.root.visibility = View.GONE
				bidReleaseSupportedViewModel.retry()
			}
		}
	}

	/**
	 * 自己解锁自己的竞价机会提交结果
	 */
	private val selfUnlockBidItemStateObserver = Observer<BidReleaseSupportedViewModel.SelfUnlockBidItemState> {
		// 成功
		if (it.isSuccess) {
			// Success is checked first, so a failure message on a successful state is ignored.
			showSubmitSuccessDialog()
			return@Observer
		}

		// 失败 (有具体的失败消息)
		it.failedMessage?.let { failedMessage ->
			showSubmitFailedDialog(failedMessage)
			return@Observer
		}

		// 失败 (无失败消息)
		Toast.makeText(this, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
	}

	/**
	 * `提交` 按钮可用性监听器
	 */
	private val canSubmitObserver = Observer<Boolean> {
		binding.buttonSubmit.isEnabled = it
	}

	/**
	 * 提交成功提示对话框
	 */
	private fun showSubmitSuccessDialog() {
		AlertDialog.Builder(this).run {
			setMessage(R.string.bid_release_supported_submit_success)
			setPositiveButton(R.string.common_str_ok) { dialog, _ ->
				dialog.dismiss()
			}
			// Runs whichever way the dialog closes, with OK or back, so the page finishes after a
			// successful submit.
			setOnDismissListener {
				// 退出当前页面
				finish()
			}
			show()
		}
	}

	/**
	 * 提交失败提示对话框
	 * @param message 失败描述
	 */
	private fun showSubmitFailedDialog(message: String) {
		// Unlike the success dialog this has no dismiss listener, so the user stays on the page
		// and can edit and resubmit.
		AlertDialog.Builder(this).run {
			setMessage(message)
			setPositiveButton(R.string.common_str_ok) { dialog, _ ->
				dialog.dismiss()
			}
			show()
		}
	}

}
