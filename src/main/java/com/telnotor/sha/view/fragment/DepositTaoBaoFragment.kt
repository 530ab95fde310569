/*
 * Runs a four-step deposit screen: it shows tutorial images, opens external store links, collects
 * an order number in step 2 and another in step 4, and submits each through
 * DepositTaoBaoViewModel. All buttons share one click listener that dispatches by which view was
 * tapped; the step 2 number goes to getTaobaoRequestStep1 and the step 4 number to
 * getTaobaoRequestStep2. Results return as LiveData to observers that toggle the loading overlay,
 * show toasts or show dialogs. A successful step 4 submission ends in a dialog that finishes the
 * host activity. binding must be inflated in onCreateView before onViewCreated wires the listeners
 * and observers.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.databinding.FragmentDepositTaoBaoBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.DepositTaoBaoViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class DepositTaoBaoFragment : BaseFragment() {

    // 儲值淘寶viewModel
    private val depositTaoBaoViewModel by viewModel<DepositTaoBaoViewModel>()

    /**
     * Assigned only in onCreateView; every listener, observer and helper below reads it, so
     * touching it before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDepositTaoBaoBinding

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so the screen needs nothing passed in.
         */
        fun newInstance(): DepositTaoBaoFragment {
            return DepositTaoBaoFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDepositTaoBaoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 設定Loading畫面
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // The string resource holds markup, which fromHtml turns into styled text before it is
        // shown.
        binding.tvShowPicStep1.text = Html.fromHtml(getString(R.string.taobao_step_1_content))
        binding.tvShowPicStep1.setOnClickListener(onClickListener)
        binding.btnGoTaoBao.setOnClickListener(onClickListener)
        binding.btnCommitTaoBaoOrderStep2.setOnClickListener(onClickListener)
        binding.tvShowPicStep3.text = Html.fromHtml(getString(R.string.taobao_step_3_content))
        binding.tvShowPicStep3.setOnClickListener(onClickListener)
        binding.btnGoTaoBaoStep3.setOnClickListener(onClickListener)
        binding.btnCommitTaoBaoOrderStep4.setOnClickListener(onClickListener)

        // The view model is registered on the fragment's own lifecycle, while the LiveData below
        // is observed with viewLifecycleOwner. Those observers are removed when the view is
        // destroyed, so they never write to a binding for a view that is gone.
        lifecycle.addObserver(depositTaoBaoViewModel)
        depositTaoBaoViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        depositTaoBaoViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
        depositTaoBaoViewModel.taobaoRequestStep1State.observe(viewLifecycleOwner, taobaoRequestStep1StateObserver)
        depositTaoBaoViewModel.taobaoRequestStep2State.observe(viewLifecycleOwner, taobaoRequestStep2StateObserver)

        //監聽第二步驟
        binding.etTaoBaoOrderStep2.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {


            }

            // Only an empty field counts as an error here. A field holding just "  " clears the
            // error while typing, yet checkData strips the spaces and still rejects it on submit.
            override fun afterTextChanged(editable: Editable) {
                val length = editable.toString().length
                when {
                    length == 0 -> {
                        binding.tvErrTaoBaoOrderStep2.visibility = View.VISIBLE
                        binding.etTaoBaoOrderStep2.setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                    else -> {
                        binding.etTaoBaoOrderStep2.setBackgroundResource(R.drawable.selector_edittext_states)
                        binding.tvErrTaoBaoOrderStep2.visibility = View.GONE
                    }
                }
            }
        })

        //監聽第四步驟
        binding.etTaoBaoOrderStep4.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charts: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {


            }

            // Same live check as step 2, applied to the step 4 field and its error label.
            override fun afterTextChanged(editable: Editable) {
                val length = editable.toString().length
                when {
                    length == 0 -> {
                        binding.tvErrTaoBaoOrderStep4.visibility = View.VISIBLE
                        binding.etTaoBaoOrderStep4.setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                    else -> {
                        binding.etTaoBaoOrderStep4.setBackgroundResource(R.drawable.selector_edittext_states)
                        binding.tvErrTaoBaoOrderStep4.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * The listener is built at construction, before onViewCreated attaches it. It reads binding
     * only when a click happens, so the lateinit is set by then; the when branches match the
     * tapped view against each bound view.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            binding.tvShowPicStep1 -> // 第一步驟教學圖片
                showGuideDialog(R.drawable.taobao_1)
            binding.btnGoTaoBao -> // GO TAOBAO
                depositTaoBaoViewModel.taoBaoUrl.value?.takeIf { it.isNotEmpty() }?.apply {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(this)
                        startActivity(intent)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            // checkData fails on input that is empty or only spaces. trim removes just the outer
            // whitespace, so "12 34" is sent unchanged.
            binding.btnCommitTaoBaoOrderStep2 ->  // 送出第二步驟訂單編號
                if (checkData()) {
                    val orderStep2 = binding.etTaoBaoOrderStep2.text.toString().trim()
                    depositTaoBaoViewModel.getTaobaoRequestStep1(orderStep2)
                }
            binding.tvShowPicStep3 -> // 第三步驟教學圖片
                showGuideDialog(R.drawable.taobao_2)
            // Opens the same configured URL as the positive button in showSubmitResultDialog.
            binding.btnGoTaoBaoStep3 -> // 開啟第三步驟網址
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(AppConfigInfo.taobao_recharge_step3_url)
                    startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            binding.btnCommitTaoBaoOrderStep4 -> {
                // Unlike step 2, every space is removed, so "12 34" is sent as "1234"; tabs and
                // newlines are kept.
                val orderNum = binding.etTaoBaoOrderStep4.text.toString().replace(" ", "")
                if (orderNum.isNotEmpty()) {
                    depositTaoBaoViewModel.getTaobaoRequestStep2(orderNum)
                } else {
                    binding.tvErrTaoBaoOrderStep4.visibility = View.VISIBLE
                    binding.etTaoBaoOrderStep4.setBackgroundResource(R.drawable.bg_edittext_error)
                }
            }
        }
    }

    private val isLoadingObserver: Observer<Boolean> = Observer {
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String> {
        // A null message falls back to the generic system error string.
        Toast.makeText(context, it ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * Step 1 success leads to a dialog whose positive button opens the step 3 page; a failure
     * shows the server message or the generic error.
     */
    private val taobaoRequestStep1StateObserver: Observer<DepositTaoBaoViewModel.TaobaoRequestStep1State> =
        Observer {
            if (it.isSuccess) {
                showSubmitResultDialog()
            } else {
                showSimpleDialog(it.failedMessage ?: getString(R.string.common_system_err))
            }
        }

    /**
     * Step 2 success shows the closing dialog, which ends the activity.
     */
    private val taobaoRequestStep2StateObserver: Observer<DepositTaoBaoViewModel.TaobaoRequestStep2State> =
        Observer {
            if (it.isSuccess) {
                showSuccessDialog()
            } else {
                showSimpleDialog(it.failedMessage ?: getString(R.string.common_system_err))
            }
        }

    /**
     * 全螢幕顯示教學圖片
     */
    private fun showGuideDialog(imgDrawable: Int) {
        val view = View.inflate(context, R.layout.dialog_show_pic, null)
        // The dialog is created before the close button is wired, so the click lambda can capture
        // it and dismiss it.
        val dialog = AlertDialog.Builder(view.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create()
        view.findViewById<ImageView>(R.id.imgContent).setImageResource(imgDrawable)
        view.findViewById<ImageView>(R.id.imgClose)
            .setOnClickListener { dialog.dismiss() }
        dialog.setView(view)
        dialog.show()
    }

    //查詢下單儲值
    private fun showSubmitResultDialog() {
        // Uses the platform AlertDialog rather than the appcompat one used elsewhere; the negative
        // button has an empty handler and simply dismisses the dialog.
        android.app.AlertDialog.Builder(context)
            .setTitle(R.string.taobao_done_title)
            .setMessage(R.string.taobao_done_content)
            .setPositiveButton(R.string.taobao_member
            ) { _, _ ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(AppConfigInfo.taobao_recharge_step3_url)
                    startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            .setNegativeButton(R.string.common_close
            ) { _, _ -> }
            .show()
    }

    //完成申請儲值後關閉頁面
    private fun showSuccessDialog() {
        // If the fragment is detached, context is null and no dialog is shown. OK finishes the
        // host activity, which closes this page.
        context?.apply {
            AlertDialog.Builder(this).run {
                setMessage(R.string.taobao_step_4_description)
                setPositiveButton(R.string.common_str_ok) { _, _ ->
                    activity?.finish()
                }
                show()
            }
        }
    }

    //驗證第二步驟訂單編號是否填寫
    private fun checkData(): Boolean {
        // Only the step 2 field is checked. Empty or space-only input flags the field with the
        // error label and background and returns false, which blocks the request.
        return if (binding.etTaoBaoOrderStep2.text.toString().replace(" ", "").isEmpty()) {
            binding.tvErrTaoBaoOrderStep2.visibility = View.VISIBLE
            binding.etTaoBaoOrderStep2.setBackgroundResource(R.drawable.bg_edittext_error)
            false
        } else {
            true
        }
    }

    override fun retryClick() {
    }
}
