/*
 * Collects an Alipay deposit form (depositor name, ID type and number, Alipay account, amount and
 * transfer time) and submits it through ServerApiRepository. Once the view exists it fetches the
 * saved depositor data with getNewData, prefills name and ID, then chains into getMatrixRecord.
 * setView uses that result to show either the pending-record panel or the form. Text watchers give
 * live feedback per field, and checkInputData checks every field again on commit before
 * createMatrixBankRecord sends the form, reading the shared mIdType and mIdNum set by the ID tabs
 * and by validation. Fetch failures go through setError, whose retry button calls getMatrixRecord
 * again.
 */
package com.telnotor.sha.view.fragment

import android.app.DatePickerDialog
import android.app.DownloadManager
import android.app.TimePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppConfigInfo
import com.telnotor.sha.data.remote.entity.EntityGetMatrixRecord
import com.telnotor.sha.databinding.FragmentDepositAliPayBinding
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityAliPayGuide

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject
import org.koin.android.ext.android.inject

import timber.log.Timber

/**
 * Every click target registered in onViewCreated goes to the single onClick override, which
 * branches on view id.
 */
class FragmentDepositAliPay : BaseFragment(), View.OnClickListener {
    lateinit var binding: FragmentDepositAliPayBinding

    /**
     * Loading dialog built once in onCreate and shown only around createMatrixBankRecord; the two
     * fetch calls use the full-screen loading overlay instead.
     */
    lateinit var mDialog: AlertDialog
    /**
     * Assigned only in getMatrixRecord's success callback, and setView reads it, so setView must
     * not run before that callback or the lateinit access throws.
     */
    lateinit var mEntityGetMatrixRecord: EntityGetMatrixRecord
    private var mHasRecord = false // 棋籃有無交易紀錄(上次未完成)
    /**
     * Set true when getNewData or getMatrixRecord starts, and set back to false when
     * getMatrixRecord finishes or getNewData fails.
     */
    var mIsCallAPI = false
    private val serverApiRepository by inject<ServerApiRepository>()

    /**
     * Matches only strings made entirely of CJK ideographs in the range U+4E00 to U+9FA5; an empty
     * string fails because of the + quantifier, and so does any space, digit or Latin letter.
     */
    private val mPatternChinese = "^[\\u4e00-\\u9fa5]+$"

    /**
     * Filled from the server's depositorName and depositorIdNumber in getNewData and used to
     * prefill the form.
     */
    var mName = ""
    var mOriIdNum = ""
    /**
     * ID type sent with the deposit; onClick sets it to "identity", "other" or "resident" when a
     * tab is pressed, and checkInputData uses it to pick which input to validate.
     */
    private var mIdType = "identity"
    /**
     * ID number actually submitted; tab switches, the prefill and checkInputData all copy it from
     * the selected input, so it matches that input whenever validation passes.
     */
    var mIdNum = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // context!! throws if the fragment is not attached, but onCreate runs after attach, so the
        // dialog can be built here once and reused for every submission.
        mDialog = ViewUtil.getLoadingDialog(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDepositAliPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivLaunchAliPay.setOnClickListener(this)

        // Html.fromHtml renders the markup kept in the string resource; the tap itself is still
        // handled in onClick.
        binding.tvDownLoad.text = Html.fromHtml(getString(R.string.alipay_step_1_content02))
        binding.tvDownLoad.setOnClickListener(this)

        binding.tvProcedure.text = Html.fromHtml(getString(R.string.alipay_procedure))
        binding.tvProcedure.setOnClickListener(this)

        // Account and amount only need to be non-empty, so they share the generic watcher; the
        // name and ID inputs get their own watchers below with stricter rules.
        setTextWatchers(binding.etAliPayAcc, binding.tvErrAliPayAcc)
        setTextWatchers(binding.etAmount, binding.tvErrAmount)

        binding.etAmount.addTextChangedListener(ToolsUtil.getPriceWatcher(binding.etAmount))

        binding.etName.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charts: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Same rule as the name check in checkInputData: all Chinese and at least two
            // characters. "张三" clears the error, while "张" or "张 三" shows it, because the regex
            // already rejects the space before trim is reached.
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isEmpty()) {
                    binding.tvErrName.visibility = View.VISIBLE
                    binding.etName.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    val name = binding.etName.text.toString()
                    if (name.matches(mPatternChinese.toRegex()) && name.trim().length >= 2) {
                        binding.tvErrName.visibility = View.GONE
                        binding.etName.setBackgroundResource(R.drawable.selector_edittext_states)
                    } else {
                        binding.tvErrName.visibility = View.VISIBLE
                        binding.etName.setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                }
            }
        })

        binding.etIdNum.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charts: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

            }

            // An identity number must be exactly 18 characters and its content is not inspected,
            // so 17 characters shows the error and any 18 characters clears it.
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isEmpty()) {
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    val idNum = binding.etIdNum.text.toString()
                    if (idNum.length != 18) {
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    } else {
                        binding.tvErrIdNum.visibility = View.GONE
                        binding.etIdNum.setBackgroundResource(R.drawable.selector_edittext_states)
                    }
                }
            }
        })

        binding.etPassportNum.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charts: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Same pattern for the third ID input with an exact length of 15. It shares tvErrIdNum
            // with the other ID inputs, so whichever input was edited last decides whether that
            // one error line shows.
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isEmpty()) {
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etPassportNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    val idNum = binding.etPassportNum.text.toString()
                    if (idNum.length != 15) {
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etPassportNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    } else {
                        binding.tvErrIdNum.visibility = View.GONE
                        binding.etPassportNum.setBackgroundResource(R.drawable.selector_edittext_states)
                    }
                }
            }
        })

        binding.tvDate.setOnClickListener(this)

        binding.tvIdNum.setOnClickListener(this)
        binding.tvTWNum.setOnClickListener(this)
        binding.tvPassportNum.setOnClickListener(this)

        // This yyyy/MM/dd HH:mm:ss layout matters, because the commit handler and showTimeDialog
        // split the text on the space to separate the date from the time.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        binding.tvDate.text = sdf.format(Date()) // 預設值: 現在時間
        binding.btnAliPayCommit.setOnClickListener(this)
        // Starts the fetch chain; getMatrixRecord runs only after getNewData succeeds.
        getNewData()

        // Lets broadCastReceiver show a toast when the download queued by downLoadQR completes;
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(
            binding.root.context,
            broadCastReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
        context!!.unregisterReceiver(broadCastReceiver) // 解除註冊廣播
    }


    /**
     * Single dispatcher for every click listener set in onViewCreated.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivLaunchAliPay -> {
                // Returns null when the Alipay app is not installed, and then the configured
                // not_installed URL is opened with ACTION_VIEW instead.
                val launchIntent = view.context.packageManager.getLaunchIntentForPackage("com.eg.android.AlipayGphone")
                if (launchIntent != null) {
                    startActivity(launchIntent)
                } else {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                AppConfigInfo.alipay_transfer_step2.not_installed
                            )
                        )
                    )
                }
            }

            R.id.tvDownLoad -> {
                downLoadQR()
            }

            R.id.tvProcedure -> {
                ToolsUtil.ChangeActivity(context!!, ActivityAliPayGuide::class.java, null)
            }

            R.id.tvDate -> {
                showDateDialog(binding.tvDate)
            }

            // Each ID tab sets both the type string sent to the server and the index setBackground
            // uses: identity is 0, other is 1 and resident is 2.
            R.id.tvIdNum -> {
                mIdType = "identity"
                setBackground(0)
            }

            R.id.tvTWNum -> {
                mIdType = "other"
                setBackground(1)
            }

            R.id.tvPassportNum -> {
                mIdType = "resident"
                setBackground(2)
            }

            R.id.btnAliPayCommit -> {
                if (checkInputData()) {
                    // For text such as ymd 13:45:00, where ymd is the yyyy/MM/dd part, this yields
                    // date ymd and time 13:45:00; text with no space gives an empty time.
                    // dropLastWhile drops trailing empty pieces.
                    val fullStrings =
                        binding.tvDate.text.toString().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val date = if (fullStrings.isNotEmpty()) fullStrings[0] else ""
                    val time = if (fullStrings.size > 1) fullStrings[1] else ""
                    createMatrixBankRecord(date, time)
                }
            }
        }
    }

    /**
     * Resets all three ID inputs to the normal background and hides the shared error line, then
     * highlights the chosen tab, copies that tab's input into mIdNum and leaves only its input
     * visible. An index outside 0 to 2 leaves just the reset state.
     */
    private fun setBackground(which: Int) {
        binding.etIdNum.setBackgroundResource(R.drawable.selector_edittext_states)
        binding.etTWNum.setBackgroundResource(R.drawable.selector_edittext_states)
        binding.etPassportNum.setBackgroundResource(R.drawable.selector_edittext_states)
        binding.tvErrIdNum.visibility = View.GONE

        when (which) {
            0 -> {
                binding.tvIdNum.setBackgroundResource(R.drawable.bg_deposit_selected) //改變背景色
                binding.tvIdNum.setTextColor(ContextCompat.getColor(context!!, android.R.color.white)) //改變文字顏色
                binding.tvTWNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvTWNum.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
                binding.tvPassportNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvPassportNum.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))

                // Copied here so mIdNum follows the visible input even before checkInputData reads
                // it again on commit.
                mIdNum = binding.etIdNum.text.toString()

                binding.etIdNum.visibility = View.VISIBLE
                binding.etTWNum.visibility = View.GONE
                binding.etPassportNum.visibility = View.GONE
            }

            1 -> {
                binding.tvIdNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvIdNum.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
                binding.tvTWNum.setBackgroundResource(R.drawable.bg_deposit_selected)
                binding.tvTWNum.setTextColor(ContextCompat.getColor(context!!, android.R.color.white))
                binding.tvPassportNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvPassportNum.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))

                mIdNum = binding.etTWNum.text.toString()

                binding.etIdNum.visibility = View.GONE
                binding.etTWNum.visibility = View.VISIBLE
                binding.etPassportNum.visibility = View.GONE
            }

            2 -> {
                binding.tvIdNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvIdNum.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
                binding.tvTWNum.setBackgroundResource(R.drawable.bg_deposit_normal)
                binding.tvTWNum.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimaryDark))
                binding.tvPassportNum.setBackgroundResource(R.drawable.bg_deposit_selected)
                binding.tvPassportNum.setTextColor(ContextCompat.getColor(context!!, android.R.color.white))

                mIdNum = binding.etPassportNum.text.toString()

                binding.etIdNum.visibility = View.GONE
                binding.etTWNum.visibility = View.GONE
                binding.etPassportNum.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reacts to every download-complete broadcast it receives, because the download id in the
     * intent is not compared. The toast uses the fragment's context, not the receiver's contxt
     * parameter.
     */
    private val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            when (intent?.action.orEmpty()) {
                DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                    Toast.makeText(context, getString(R.string.alipay_step_1_download_done), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Queues the QR image at AppConfigInfo.alipay_transfer_step1_url with DownloadManager, saving
     * it as alipay.jpg in the public Downloads folder. The system notification stays visible
     * during and after the download, and completion then reaches broadCastReceiver.
     */
    private fun downLoadQR() {
        val request =
            DownloadManager.Request(Uri.parse(AppConfigInfo.alipay_transfer_step1_url)).apply { //支付宝下载链接
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "alipay.jpg") //保存目录及文件名称
                allowScanningByMediaScanner() // 媒体扫描器是否能扫描此文件，是系统自带的媒体扫描程序能扫描到
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }

        // The cast throws if context is null, because null cannot be cast to the non-null
        // DownloadManager type.
        val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    /**
     * Loads the saved depositor name and ID number, prefills any non-empty value into the form,
     * then calls getMatrixRecord. The listener object is passed to the repository wrapped in a
     * lambda.
     */
    private fun getNewData() {
        serverApiRepository.getNewData({ object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                if (isAdded && mIsCallAPI) {
                    binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE // 顯示 Loading 動畫畫面
                }
            }

            /**
             * Each callback checks isAdded first because the response can arrive after the
             * fragment has detached, when getString and the view would throw.
             */
            override fun onSuccessful(result: JSONObject) {
                if (isAdded) {
                    //取名字, 身分證
                    mName = result.getJSONObject("data").getString("depositorName")
                    mOriIdNum = result.getJSONObject("data").getString("depositorIdNumber")
                    if (mOriIdNum.isNotEmpty()) {
                        binding.etIdNum.setText(mOriIdNum)
                        // Read back after setText so mIdNum holds exactly the text the identity
                        // watcher just checked.
                        mIdNum = binding.etIdNum.text.toString()
                    }
                    if (mName.isNotEmpty()) {
                        binding.etName.setText(mName)
                    }
                    // The loading overlay stays up here, because getNewData's onFinish does
                    // nothing and getMatrixRecord's onFinish hides it.
                    getMatrixRecord()
                }
            }

            override fun onFinish() {

            }

            /**
             * On failure the form is hidden and the error view shown, but its retry button calls
             * only getMatrixRecord, so the prefill fetch is not repeated.
             */
            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isAdded) {
                    mIsCallAPI = false
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE // 隱藏 Loading 動畫畫面
                    binding.scrollView.visibility = View.GONE
                    setError(message)
                }
            }

            override fun onError(message: String) {
                if (isAdded) {
                    mIsCallAPI = false
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE // 隱藏 Loading 動畫畫面
                    binding.scrollView.visibility = View.GONE
                    setError(message)
                }
            }
        } })
    }

    // 取得棋籃交易紀錄
    fun getMatrixRecord() {
        // Wraps the response in EntityGetMatrixRecord and lets setView choose between the
        // pending-record panel and the form, hiding any earlier error view. onFinish clears the
        // overlay and the busy flag.
        serverApiRepository.getMatrixRecord({ object : OnCallServerListener {

            override fun onStart() {
                mIsCallAPI = true
                if (isAdded && mIsCallAPI) {
                    binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE // 顯示 Loading 動畫畫面
                }
            }

            override fun onSuccessful(result: JSONObject) {
                if (isAdded) {
                    mEntityGetMatrixRecord = EntityGetMatrixRecord(result)
                    setView()
                    binding.viewError.rlErrorRoot.visibility = View.GONE
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mIsCallAPI = false
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE // 隱藏 Loading 動畫畫面
                }
            }

            /**
             * Failures hide the form and show the error view; the loading overlay is hidden
             * separately in onFinish.
             */
            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isAdded) {
                    binding.scrollView.visibility = View.GONE
                    setError(message)
                }
            }

            override fun onError(message: String) {
                if (isAdded) {
                    binding.scrollView.visibility = View.GONE
                    setError(message)
                }
            }
        } })
    }


    /**
     * Retry from the error view fetches only the record list again.
     */
    override fun retryClick() {
        getMatrixRecord()
    }

    /**
     * Sends the form with spaces removed from name and account. The amount goes as typed, and the
     * ID pair is the mIdNum and mIdType that checkInputData set just before. Success shows a
     * dialog that closes the activity, while a failure shows a message dialog and keeps the form
     * open.
     */
    private fun createMatrixBankRecord(date: String, time: String) {
        // The bank name sent is the common_alipay string resource for the current configuration,
        // not a fixed literal.
        val bankName = getString(R.string.common_alipay)
        val realBankingName = binding.etName.text.toString().replace(" ", "")
        val accountNumber = binding.etAliPayAcc.text.toString().replace(" ", "")
        serverApiRepository.createMatrixBankRecord(
            bankName,
            realBankingName,
            accountNumber,
            binding.etAmount.text.toString(),
            date,
            time,
            mIdNum,
            mIdType,
            { object : OnCallServerListener {

                override fun onStart() {
                    if (isAdded) {
                        // Shows the loading dialog from onCreate, which onFinish dismisses again.
                        mDialog.show()
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {
                        val msg = getString(R.string.alipay_done)
                        showDialog(msg)
                    }
                }

                override fun onFinish() {
                    if (isAdded) {
                        mDialog.dismiss()
                    }
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    if (isAdded) {
                        ViewUtil.showMsgDialog(context!!, R.string.err_charge_failed, message)
                    }
                }

                /**
                 * An error without a server message shows a generic system-error text under the
                 * same title that failures use.
                 */
                override fun onError(message: String) {
                    if (isAdded) {
                        val errMsg = getString(R.string.common_system_err)
                        ViewUtil.showMsgDialog(context!!, R.string.err_charge_failed, errMsg)
                    }
                }
            } })
    }

    /**
     * Non-cancelable dialog whose only button finishes the hosting activity, so back presses
     * cannot dismiss it, and after a successful deposit the screen closes.
     */
    fun showDialog(message: String) {
        val builder = AlertDialog.Builder(context!!)
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.setMessage(message)
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok)) { _, _ -> activity?.finish() }
        alertDialog.show()
    }

    /**
     * A non-empty record list means the last transaction is still open, so the pending-record
     * panel replaces the form; an empty list shows the form.
     */
    fun setView() {
        if (isAdded) {
            if (mEntityGetMatrixRecord.list.size > 0) {
                mHasRecord = true
                binding.llHasRecord.visibility = View.VISIBLE // 顯示上次未完成交易
                binding.scrollView.visibility = View.GONE
            } else {
                mHasRecord = false
                binding.llHasRecord.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE // 顯示表單
            }
        }
    }

    /**
     * The error label shows only while the field is empty. No trim is applied, so a field of
     * spaces passes here but fails checkInputData, which strips spaces first.
     */
    private fun setTextWatchers(editText: EditText, textView: TextView) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isEmpty()) {
                    textView.visibility = View.VISIBLE
                    editText.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    textView.visibility = View.GONE
                    editText.setBackgroundResource(R.drawable.selector_edittext_states)
                }
            }
        })
    }

    /**
     * Runs every rule again at commit and marks each failing field instead of stopping at the
     * first, so all errors show at once. It also sets mIdNum from the input matching mIdType.
     */
    private fun checkInputData(): Boolean {
        var isPass = true
        // 真實姓名
        val name = binding.etName.text.toString()
        // Same rule as the name watcher; the empty true branch means only the failing case does
        // anything.
        if (name.matches(mPatternChinese.toRegex()) && name.trim().length >= 2) {
        } else {
            isPass = false
            binding.tvErrName.visibility = View.VISIBLE
            binding.etName.setBackgroundResource(R.drawable.bg_edittext_error)
        }

        // 身分證字號
        when (mIdType) {
            "identity" -> {
                if (binding.etIdNum.text.toString().replace(" ", "").isEmpty()) {
                    isPass = false
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    // The empty check above ignores spaces, but this length check counts the raw
                    // text, spaces included.
                    if (binding.etIdNum.text.length != 18) {
                        isPass = false
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etIdNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    }

                    mIdNum = binding.etIdNum.text.toString()
                }
            }

            "other" -> {
                // The other-ID number must be non-empty after removing spaces and at least 8
                // characters long. mIdNum is set even when the check fails, but isPass then stops
                // the submission.
                if (binding.etTWNum.text.toString().replace(" ", "").isEmpty() || binding.etTWNum.text.length < 8) {
                    isPass = false
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etTWNum.setBackgroundResource(R.drawable.bg_edittext_error)
                }
                mIdNum = binding.etTWNum.text.toString()
            }

            "taiwanResident" -> {
                if (binding.etTWNum.text.toString().replace(" ", "").isEmpty()) {
                    isPass = false
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etTWNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    if (binding.etTWNum.text.length < 8) {
                        isPass = false
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etTWNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    }

                    mIdNum = binding.etTWNum.text.toString()
                }
            }

            "resident" -> {
                if (binding.etPassportNum.text.toString().replace(" ", "").isEmpty()) {
                    isPass = false
                    binding.tvErrIdNum.visibility = View.VISIBLE
                    binding.etPassportNum.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    // Exactly 15 characters, the same length the watcher on this input requires.
                    if (binding.etPassportNum.text.length != 15) {
                        isPass = false
                        binding.tvErrIdNum.visibility = View.VISIBLE
                        binding.etPassportNum.setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                }

                mIdNum = binding.etPassportNum.text.toString()
            }
        }

        // 支付宝账号
        if (binding.etAliPayAcc.text.toString().replace(" ", "").isEmpty()) {
            isPass = false
            binding.tvErrAliPayAcc.visibility = View.VISIBLE
            binding.etAliPayAcc.setBackgroundResource(R.drawable.bg_edittext_error)
        }

        // 充值金額
        if (binding.etAmount.text.toString().replace(" ", "").isEmpty()) {
            isPass = false
            binding.tvErrAmount.visibility = View.VISIBLE
            binding.etAmount.setBackgroundResource(R.drawable.bg_edittext_error)
        }

        // 交易時間
        val time = binding.tvDate.text
        if (time.isEmpty()) {
            isPass = false
            binding.tvErrDate.visibility = View.VISIBLE
        }
        return isPass
    }

    /**
     * Lets the user pick a day from 30 days ago up to today, zero-pads month and day, writes
     * yyyy/MM/dd into the view, then opens the time picker. DatePicker months start at 0, so
     * picking March gives monthofyear 2, month 3 and monthStr "03".
     */
    private fun showDateDialog(textView: TextView) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(context!!, { _, year, monthofyear, dayofmonth ->
            val month = monthofyear + 1
            val monthStr = if (month < 10) "0$month" else month.toString()
            val day = dayofmonth
            val dayStr = if (day < 10) "0$day" else day.toString()
            // Writing only the date drops the previous time; showTimeDialog then appends the new
            // time, or 00:00:00 if it is cancelled.
            textView.text = getDateFormat(year, monthStr, dayStr)
            showTimeDialog(textView)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).apply {
            // minDate is now minus 30 days and maxDate is now, both at the current time of day.
            val minCal = Calendar.getInstance().apply { add(Calendar.DATE, -30) }
            datePicker.minDate = minCal.timeInMillis
            datePicker.maxDate = calendar.timeInMillis
            show()
        }
    }

    /**
     * Opens a 24-hour picker at the current time and replaces the time part of the view's text,
     * with seconds fixed at 00; choosing 9:05 writes 09:05:00 after the date.
     */
    private fun showTimeDialog(textView: TextView) {
        val currentTime: Calendar = Calendar.getInstance()
        TimePickerDialog(context, { _, hourofday, minute ->
            val hour = if (hourofday < 10) "0$hourofday" else hourofday.toString()
            val minuteStr = if (minute < 10) "0$minute" else minute.toString()
            val second = "00"

            val time = textView.text.toString()
            val fullStrings = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // showDateDialog set the text to the date just before opening this picker, so the
            // first piece is that date.
            val date = fullStrings[0] + " " + getTimeFormat(hour, minuteStr, second)
            textView.text = date

            binding.tvErrDate.visibility = View.GONE
        }, currentTime[Calendar.HOUR_OF_DAY], currentTime[Calendar.MINUTE], true).apply {
            // Cancelling still fills in midnight, so the text keeps the full date-and-time shape
            // that the commit handler splits.
            setOnCancelListener {
                val time = textView.text.toString()
                val fullStrings = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val date = fullStrings[0] + " " + "00:00:00"
                textView.text = date

                binding.tvErrDate.visibility = View.GONE //將 errTime 警示隱藏掉
            }
            show()
        }
    }

    private fun getDateFormat(year: Int, monthofyear: String, dayofmonth: String): String {
        return "$year/$monthofyear/$dayofmonth"
    }

    private fun getTimeFormat(hourofday: String, minute: String, second: String): String {
        return "$hourofday:$minute:$second"
    }

    /**
     * Shows the error overlay with the message and wires retry to retryClick; each call replaces
     * the previous click listener.
     */
    override fun setError(errorMsg: String) {
        binding.viewError.rlErrorRoot.visibility = View.VISIBLE // 顯示錯誤畫面
        binding.viewError.tvErrorMsg.text = errorMsg
        binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its data comes from the fetches started
         * in onViewCreated.
         */
        fun newInstance(): FragmentDepositAliPay {
            return FragmentDepositAliPay()
        }
    }

    interface OnFragmentInteractionListener {
        fun finish()
    }
}
