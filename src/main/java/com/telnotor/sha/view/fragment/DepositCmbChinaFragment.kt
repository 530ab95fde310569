/*
 * Collects a deposit amount, asks the view model to create a reservation and shows the returned
 * payment QR code in a dialog. onViewCreated wires the button, the amount watcher and the LiveData
 * observers. The watcher keeps the typed amount between the minimum and maxInputQuantity, and the
 * reserve button sends the parsed amount to reserveByCmbChina. When the view model emits
 * qrCodeData, its observer builds the dialog, which encodes reserveUrl as a QR bitmap, offers
 * saving it and opening a payment app, and starts a 300-second timer. binding must be set by
 * onCreateView before any listener or observer runs.
 */
package com.telnotor.sha.view.fragment

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer

import com.facebook.drawee.view.SimpleDraweeView
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.databinding.FragmentDepositCmbChinaBinding
import com.telnotor.sha.enumeration.DepositType
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityShowPic
import com.telnotor.sha.viewmodel.DepositCmdChinaViewModel
import com.telnotor.sha.viewmodel.DepositViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class DepositCmbChinaFragment : BaseFragment() {

    companion object {
        fun newInstance(): DepositCmbChinaFragment {
            return DepositCmbChinaFragment()
        }

        /**
         * 最低可置入金額
         */
        private const val INIT_MINIMUM_QUANTITY = 1

        /**
         * 最高可置入金額
         */
        private const val INIT_MAXIMUM_QUANTITY = 50000

        /**
         * 有限時間(秒)
         */
        private const val COUNT_DOWN_TIMER_BY_QR_CODE_EXPIRED_SECONDS = 300
    }

    /**
     * Assigned in onCreateView; every listener and observer reads it, so none of them may fire
     * before the view exists.
     */
    private lateinit var binding: FragmentDepositCmbChinaBinding

    /**
     * Scoped to the host activity, so it shares the available deposit types loaded by the activity
     * or by sibling fragments.
     */
    private val depositViewModel: DepositViewModel by activityViewModel()

    /**
     * Scoped to this fragment; it is also added as a lifecycle observer and produces the loading,
     * error, member and QR code events.
     */
    private val depositCmdChinaViewModel: DepositCmdChinaViewModel by viewModel()

    /**
     * Upper bound used by the amount watcher when clamping input; it starts at
     * INIT_MAXIMUM_QUANTITY, 50000.
     */
    private var maxInputQuantity: Int = INIT_MAXIMUM_QUANTITY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDepositCmbChinaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        // 預約
        binding.buttonReserve.setOnClickListener(onClickListener)
        // 存入金額
        binding.editTextReserve.addTextChangedListener(textWatcherByAmount)
        // 生命週期
        lifecycle.addObserver(depositCmdChinaViewModel)
        // 是否開啟loading
        depositCmdChinaViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        // 失敗訊息
        depositCmdChinaViewModel.failedMessage.observe(
            viewLifecycleOwner,
            failedMessageObserver
        )
        // 會員資訊
        depositCmdChinaViewModel.entityGetMember.observe(
            viewLifecycleOwner,
            entityGetMemberObserver
        )
        // 預約資訊
        depositCmdChinaViewModel.qrCodeData.observe(viewLifecycleOwner, qrCodeDataObserver)

        // 可置入種類
        val availableDepositTypeEntity =
            depositViewModel.availableDepositTypeEntity.value
        // Reads the current value only once. If the deposit types arrive after the view is
        // created, the description is not filled in later.
        val availableDepositType =
            availableDepositTypeEntity?.availableDepositTypeList?.firstOrNull {
                it.depositType == DepositType.CMBCHINA
            }
        // The matched type's rate, as a percentage, is formatted into the description string.
        if (availableDepositType != null) {
            // 置入資訊
            binding.textViewDescription.text = String.format(
                getString(R.string.cmb_china_description),
                "${availableDepositType.getRateByPercent()}"
            )
        } else {
            Timber.w("availableDepositType is null.")
        }
    }

    /**
     * 點擊事件
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            binding.buttonReserve -> {
                try {
                    // toInt throws on an empty, non-numeric or out-of-range string. The exception
                    // is caught and logged below, so no reservation request is sent.
                    val inputQuantity =
                        binding.editTextReserve.text.toString().trim().toInt()

                    depositCmdChinaViewModel.reserveByCmbChina(inputQuantity)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * 輸入金額
     */
    private val textWatcherByAmount = object : TextWatcher {
        override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
            // Starts at the minimum, so an empty field is rewritten to "1". If toInt throws, for
            // example on "99999999999", which overflows Int, the value stays 1.
            var inputAmount = INIT_MINIMUM_QUANTITY
            if (c.isNotEmpty()) {
                try {
                    inputAmount = c.toString().toInt()

                    // Clamps the parsed value: "60000" becomes 50000 and "0" becomes 1. Values
                    // inside the range pass through unchanged.
                    if (inputAmount > maxInputQuantity) {
                        inputAmount = maxInputQuantity
                    } else if (inputAmount < INIT_MINIMUM_QUANTITY) {
                        inputAmount = INIT_MINIMUM_QUANTITY
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            // Writes the clamped value back into the field, then refreshes the button state from
            // the rewritten text.
            updateInputAmount(inputAmount)
            checkData()
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    /**
     * 是否開啟loading
     */
    private val isLoadingObserver = Observer<Boolean> {
        // Shows the loading overlay while the view model reports work in progress and removes it
        // from layout otherwise.
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * 失敗訊息
     */
    private val failedMessageObserver = Observer<String?> {
        // A null message falls back to the generic system error string, so a failure always shows
        // some toast.
        val message = it ?: getString(R.string.common_system_err)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 會員資訊
     */
    private val entityGetMemberObserver = Observer<EntityGetMember> {
        // The emitted member entity itself is not read. The account line is filled from the email
        // stored in MemberInfo.
        binding.textViewAccount.text =
            String.format(getString(R.string.cmb_china_account), MemberInfo.member_email)
    }

    /**
     * 預約訊息
     */
    private val qrCodeDataObserver = Observer<DepositCmdChinaViewModel.QrCodeData> {
        // Each emission opens a new reservation dialog.
        showReserveDialog(it)
    }

    override fun retryClick() {
        // 不需實作
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 圖片下載
     */
    private fun downloadImageDialog(context: Context, qrCode: Bitmap) {
        // Both the long press on the QR image and the save button end up here with the same
        // bitmap.
        ActivityShowPic.saveImage(context, qrCode)
    }

    private fun checkData() {
        val amount = binding.editTextReserve.text.toString().trim()
        Timber.d("reserve: $amount")
        // The button is enabled only when the trimmed text is non-empty.
        binding.buttonReserve.isEnabled = amount.isNotEmpty()
    }

    private fun updateInputAmount(amount: Int) {
        Timber.d("amount: $amount")
        // The watcher is detached before setText because setText fires onTextChanged again, which
        // would call back into this method without end. It is reattached afterwards.
        binding.editTextReserve.removeTextChangedListener(textWatcherByAmount)
        binding.editTextReserve.setText("$amount")
        // Puts the cursor after the last digit, so typing continues at the end of the rewritten
        // number.
        binding.editTextReserve.setSelection("$amount".length)
        binding.editTextReserve.addTextChangedListener(textWatcherByAmount)
    }

    private fun showReserveDialog(qrCodeData: DepositCmdChinaViewModel.QrCodeData) {
        // Any exception while encoding the QR code or building the dialog is logged, and no dialog
        // is shown.
        try {
            // 生成 qrCode
            val qrCodeBitmap = BarcodeEncoder().encodeBitmap(
                qrCodeData.reserveUrl, BarcodeFormat.QR_CODE, 512, 512
            )

            // The dialog is created before its layout is filled so that the confirm button's
            // handler can capture it and dismiss it.
            val dialog = AlertDialog.Builder(context).create()
            // 動態生成布局文件
            val reserveLayout = View.inflate(context, R.layout.dialog_deposit_cmb_china, null)

            // 自定義布局
            reserveLayout.findViewById<SimpleDraweeView>(R.id.simpleDraweeViewQrCode).apply {
                setImageBitmap(qrCodeBitmap)
                // long click
                setOnLongClickListener {
                    // Returning true consumes the long press, so no ordinary click follows it.
                    downloadImageDialog(it.context, qrCodeBitmap)
                    true
                }
            }
            // 置入金額
            reserveLayout.findViewById<TextView>(R.id.textViewReserveAmount).text = HtmlCompat.fromHtml(
                String.format(
                    getString(R.string.dialog_cmb_china_reserve_amount),
                    "${qrCodeData.amount}"
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // 預約編號
            reserveLayout.findViewById<TextView>(R.id.textViewReserveOrderNumber).text = String.format(
                getString(R.string.dialog_cmb_china_reserve_order_number), qrCodeData.orderNumber
            )
            // 下載qrCode
            reserveLayout.findViewById<View>(R.id.buttonSaveQrCode).setOnClickListener {
                downloadImageDialog(it.context, qrCodeBitmap)
            }
            // 支付寶
            reserveLayout.findViewById<View>(R.id.imageViewStep2ByAlipay).setOnClickListener {
                // Launches the Alipay app's entry activity by explicit component.
                // FLAG_ACTIVITY_NEW_TASK is set because it is started from a view's context. If
                // the app is missing, startActivity throws; the handler then opens the public
                // website in a browser and toasts an install hint.
                try {
                    val intent = Intent()
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = ComponentName(
                        "com.eg.android.AlipayGphone",
                        "com.eg.android.AlipayGphone.FastStartActivity"
                    )
                    it.context.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://mobile.alipay.com/")
                        )
                    )
                    Toast.makeText(
                        it.context,
                        R.string.dialog_cmb_china_reserve_install,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
            // 微信
            reserveLayout.findViewById<View>(R.id.imageViewStep2ByWechat).setOnClickListener {
                // Follows the same pattern for WeChat: explicit launcher component first, then the
                // website and the install toast if launching fails.
                try {
                    val intent = Intent()
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = ComponentName(
                        "com.tencent.mm", "com.tencent.mm.ui.LauncherUI"
                    )
                    it.context.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://weixin.qq.com/")
                        )
                    )
                    Toast.makeText(
                        it.context,
                        R.string.dialog_cmb_china_reserve_install,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // 確定
            reserveLayout.findViewById<View>(R.id.buttonConfirm).setOnClickListener {
                dialog.dismiss()
            }

            // 有限時間
            val textViewQrCode = reserveLayout.findViewById<TextView>(R.id.textViewQrCode)
            // 300 seconds times 1000 gives 300000 ms. The Long literal keeps the multiplication in
            // Long arithmetic. Ticks come every 1000 ms but do nothing.
            val millisInFuture = COUNT_DOWN_TIMER_BY_QR_CODE_EXPIRED_SECONDS * 1000L
            val countDownTimerByQrCodeExpired =
                object : CountDownTimer(millisInFuture, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    // Reveals the QR status text only after the whole period has elapsed without
                    // the dialog being dismissed.
                    override fun onFinish() {
                        textViewQrCode.visibility = View.VISIBLE
                    }
                }
            countDownTimerByQrCodeExpired.start()
            dialog.setView(reserveLayout)
            // Cancelling on dismiss stops a closed dialog's timer from later changing its detached
            // view.
            dialog.setOnDismissListener { countDownTimerByQrCodeExpired.cancel() }
            dialog.show()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    interface OnFragmentInteractionListener {
        fun finish()
    }
}
