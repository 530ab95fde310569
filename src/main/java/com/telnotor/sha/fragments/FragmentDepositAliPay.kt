/*
 * Shows a deposit form for paying through AliPay, or a pending-review panel instead when the
 * server reports existing records. On view creation it wires click handlers and input watchers,
 * stamps the current time into the date field, fetches the record list through getMatrixRecord,
 * and registers a download-complete receiver that onDestroy unregisters. Submitting runs
 * checkInputData, splits the date field into date and time parts and sends them with the
 * space-stripped form values through createMatrixBankRecord; a success result opens a dialog whose
 * OK button calls the host's finish(). The QR download goes through the generated permissions
 * dispatcher so downLoadQR runs only once storage permission is granted, and mHasRecord, set in
 * setView, decides which page name is reported when the fragment is destroyed.
 */
package com.telnotor.sha.fragments

import android.Manifest
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.app.TimePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.activities.ActivityAliPayGuide
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAppConfig
import com.telnotor.sha.entities.EntityGetMatrixRecord
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * RuntimePermissions makes the permissions.dispatcher processor generate
 * FragmentDepositAliPayPermissionsDispatcher, which onClick and onRequestPermissionsResult call.
 */
@RuntimePermissions
class FragmentDepositAliPay : BaseFragment(), View.OnClickListener {
    /**
     * Assigned only in the success branch of getMatrixRecord; setView reads it, so setView must
     * not run before a successful fetch or the lateinit access throws.
     */
    internal lateinit var mEntityGetMatrixRecord: EntityGetMatrixRecord
    /**
     * Set in onAttach and cleared in onDetach; showDialog dereferences it with !! when the user
     * presses OK.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Created in onCreate so it exists before any submission; createMatrixBankRecord shows it in
     * onStart and dismisses it in onFinish.
     */
    private lateinit var mDialog:AlertDialog
    /**
     * True when the fetched record list is non-empty; onDestroy uses it to end the same page name
     * that setView started.
     */
    private var mHasRecord = false;
    /**
     * Raised in getMatrixRecord's onStart and lowered in onFinish; the delayed runnable checks it
     * so the loading overlay only appears if the call is still running after 600 ms.
     */
    internal var mIsCallAPI = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDialog = ViewUtil.getLoadingDialog(requireContext())

        //百度統計 PageStart
        BaiduUtil.recordPageStart(requireContext(), "已得標 - 委託單")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deposit_ali_pay, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener; failing here at attach time surfaces the problem
        // before the success dialog needs finish().
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.ivLaunchAliPay).setOnClickListener(this)

        // Html.fromHtml renders the markup stored in the string resource so the text can carry
        // styling.
        requireView().findViewById<TextView>(R.id.tvDownLoad).text = Html.fromHtml(getString(R.string.alipay_step_1_content02))
        requireView().findViewById<TextView>(R.id.tvDownLoad).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.tvProcedure).text = Html.fromHtml(getString(R.string.alipay_procedure))
        requireView().findViewById<TextView>(R.id.tvProcedure).setOnClickListener(this)

        //設定EditText有無值表示
        setTextWatchers(requireView().findViewById(R.id.etName), requireView().findViewById(R.id.tvErrName))
        // Each of these three fields only checks empty versus non-empty; the ID field below gets
        // its own watcher because it also needs a minimum length.
        setTextWatchers(requireView().findViewById(R.id.etAliPayAcc), requireView().findViewById(R.id.tvErrAliPayAcc))
        setTextWatchers(requireView().findViewById(R.id.etAmount), requireView().findViewById(R.id.tvErrAmount))

        //金額過濾
        requireView().findViewById<EditText>(R.id.etAmount).addTextChangedListener(ToolsUtil.getPriceWatcher(requireView().findViewById(R.id.etAmount)))

        requireView().findViewById<EditText>(R.id.etIdNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charts: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility = View.VISIBLE
                    requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    // An ID number needs at least 5 characters. The raw length is used here, so
                    // spaces count toward the minimum, while checkInputData strips them before
                    // checking.
                    if (requireView().findViewById<EditText>(R.id.etIdNum).text.length >= 5) {
                        requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility = View.GONE
                        requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.selector_edittext_states)
                    } else {
                        requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility = View.VISIBLE
                        requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.bg_edittext_error)
                    }
                }
            }
        })

        requireView().findViewById<TextView>(R.id.tvDate).setOnClickListener(this)

        // This pattern has the same "date space time" shape that getDateFormat and getTimeFormat
        // build, so the submit handler can split on the space in both cases.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        val currentDateandTime = sdf.format(Date())

        requireView().findViewById<TextView>(R.id.tvDate).text = currentDateandTime

        requireView().findViewById<Button>(R.id.btnAliPayCommit).setOnClickListener(this)

        //檢查是否有待審核儲值單
        getMatrixRecord()

        // Paired with unregisterReceiver in onDestroy.
        requireContext().registerReceiver(broadCastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onDestroy() {
        super.onDestroy()

        //百度統計 PageEnd
        if (mHasRecord) {
            // Reports the end of whichever page name setView last started, chosen by mHasRecord.
            BaiduUtil.recordPageEnd(requireContext(), "支付寶：客服審核中")
        } else {
            BaiduUtil.recordPageEnd(requireContext(), "充值：支付寶")
        }

        requireContext().unregisterReceiver(broadCastReceiver)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Hands the result to the generated dispatcher, which calls downLoadQR when the grant
        // matches its request.
        FragmentDepositAliPayPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The dispatcher checks WRITE_EXTERNAL_STORAGE and either calls downLoadQR directly or
            // requests the permission first.
            R.id.tvDownLoad -> FragmentDepositAliPayPermissionsDispatcher.downLoadQRWithCheck(this)

            R.id.tvProcedure -> ToolsUtil.ChangeActivity(requireContext(), ActivityAliPayGuide::class.java, null)

            R.id.tvDate -> {
                showDateDialog(requireView().findViewById(R.id.tvDate))
            }
            R.id.btnAliPayCommit -> {
                // Nothing is sent unless every field passes; checkInputData also marks each
                // failing field.
                if (checkInputData()) {
                    val sequence = requireView().findViewById<TextView>(R.id.tvDate).text.toString()
                    // Splits on single spaces and drops trailing empty pieces; "yyyy/MM/dd
                    // HH:mm:ss" gives two parts, and text with no space leaves mTime empty.
                    val splitTime = sequence.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var mDate = ""
                    var mTime = ""
                    if (splitTime.isNotEmpty()) {
                        mDate = splitTime[0]
                    }
                    if (splitTime.size > 1) {
                        mTime = splitTime[1]
                    }

                    createMatrixBankRecord(mDate, mTime)
                }
            }

            R.id.ivLaunchAliPay -> {
                val manager = requireContext().packageManager
                // Looks up the AliPay app by package name; the lookup returns null when the app is
                // not installed, so the fallback opens the configured not_installed URL with
                // ACTION_VIEW.
                val intent = manager.getLaunchIntentForPackage("com.eg.android.AlipayGphone")
                if (intent != null) {
                    startActivity(intent)
                } else {
                    var appNotInstalled = Intent(Intent.ACTION_VIEW, Uri.parse(EntityAppConfig.AppConfigInfo.alipay_transfer_step2.not_installed))
                    startActivity(appNotInstalled)
                }
            }
        }
    }

    /**
     * Only reached through the dispatcher once storage permission is held, since the file is
     * written to public external storage.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun downLoadQR() {
        //下載支付寶收款QRcode
        val request = DownloadManager.Request(Uri.parse(EntityAppConfig.AppConfigInfo.alipay_transfer_step1_url))
        // Saves into the public Downloads folder under the fixed name alipay.jpg; the
        // media-scanner flag lets the image show in gallery apps.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "alipay.jpg")
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
    }

    //廣播注冊
    private val broadCastReceiver = object : BroadcastReceiver() {
        // No download id is compared, so the toast appears for every ACTION_DOWNLOAD_COMPLETE
        // broadcast this receiver gets while registered.
        override fun onReceive(contxt: Context?, intent: Intent?) {
            val action = intent?.action
            when (action) {
                DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                    val successMsg = getString(R.string.alipay_step_1_download_done)
                    Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Loads the user's records and picks which panel to show; the same call is reused by
     * retryClick.
     */
    private fun getMatrixRecord() {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                mIsCallAPI = true

                //延遲600毫秒後，若仍在呼叫API才顯示loading
                requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).postDelayed(object : Runnable {
                    override fun run() {
                        // isAdded is checked first because the runnable can fire after the
                        // fragment has left its activity, when requireView would throw.
                        if (isAdded && mIsCallAPI) {
                            requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.VISIBLE
                        }
                    }
                }, 600)
            }

            override fun execute() {
                ApiUtil.getMatrixRecord(this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result of 1 means success; any other value hides the form and shows the
                    // server's message through setError.
                    if (result.getInt("result") == 1) {
                        mEntityGetMatrixRecord = EntityGetMatrixRecord(result)
                        setView()
                        hideError()
                    } else {
                        requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
                        setError(result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // A transport failure also hides the form and shows errMsg, leaving retryClick
                    // as the way back.
                    requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
                    setError(errMsg)
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    // Clearing the flag stops a still-pending delayed runnable from showing the
                    // overlay after the response arrives.
                    mIsCallAPI = false
                    requireView().findViewById<RelativeLayout>(R.id.rlLoadingRoot).visibility = View.GONE
                }
            }
        }

        callback.execute()
    }

    /**
     * Called from BaseFragment's error view; fetches the records again.
     */
    override fun retryClick() {
        getMatrixRecord()
    }

    private fun createMatrixBankRecord(date: String, time: String) {
        val callback = object : ApiUtil.Companion.ServerCallback() {
            override fun onStart() {
                if (isAdded) {
                    mDialog.show()
                }
            }

            override fun execute() {
                val bankName = getString(R.string.common_alipay)
                // Name, account and ID have spaces removed before sending, while the amount is
                // sent as typed, already shaped by the price watcher.
                val bankAcc = requireView().findViewById<EditText>(R.id.etName).text.toString().replace(" ", "")
                val bankAccNum = requireView().findViewById<EditText>(R.id.etAliPayAcc).text.toString().replace(" ", "")
                val amount = requireView().findViewById<EditText>(R.id.etAmount).text.toString()

                val idNum = requireView().findViewById<EditText>(R.id.etIdNum).text.toString().replace(" ", "")

                ApiUtil.createMatrixBankRecord(bankName,
                        bankAcc,
                        bankAccNum,
                        amount,
                        date,
                        time,
                        idNum,
                        this)
            }

            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        // Success ends the deposit flow through showDialog, whose OK button closes
                        // the host.
                        showDialog(getString(R.string.alipay_done))
                    } else {
                        ViewUtil.showMsgDialog(requireContext(), R.string.err_charge_failed, result.getString("message"))
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    // The failure message passed in is not shown; users always see the generic
                    // system error string here.
                    ViewUtil.showMsgDialog(requireContext(), R.string.err_charge_failed, getString(R.string.common_system_err))
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    mDialog.dismiss()
                }
            }
        }

        callback.execute()
    }

    private fun showDialog(message: String) {
        // Non-cancelable, so back and outside taps do nothing and the OK button that calls
        // finish() is the only way out.
        val builder = AlertDialog.Builder(requireContext()).create()
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok)) { dialogInterface, i -> mListener!!.finish() }
        builder.show()
    }

    internal fun setView() {
        //設定hasReocrd給百度使用，判斷百度統計時當前頁面
        if (isAdded) {
            // Any record at all counts as pending: the review panel replaces the form and the
            // matching page start is recorded.
            if (mEntityGetMatrixRecord.list.size > 0) {
                mHasRecord = true
                BaiduUtil.recordPageStart(requireContext(), "支付寶：客服審核中")

                requireView().findViewById<LinearLayout>(R.id.llHasRecord).visibility = View.VISIBLE
                requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
            } else {
                mHasRecord = false
                BaiduUtil.recordPageStart(requireContext(), "充值：支付寶")

                requireView().findViewById<LinearLayout>(R.id.llHasRecord).visibility = View.GONE
                requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows textView and the error background while editText is empty and restores the normal
     * selector once text is entered.
     */
    private fun setTextWatchers(editText: EditText, textView: TextView) {

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charts: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {

            }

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
     * Checks every field instead of stopping at the first failure, so all errors show together;
     * isPass just collects the result.
     */
    private fun checkInputData(): Boolean {
        var isPass = true

        if (requireView().findViewById<EditText>(R.id.etName).text.toString().replace(" ", "").length == 0) {
            isPass = false
            requireView().findViewById<TextView>(R.id.tvErrName).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.etName).setBackgroundResource(R.drawable.bg_edittext_error)
        }

        if (requireView().findViewById<EditText>(R.id.etIdNum).text.toString().replace(" ", "").length == 0) {
            isPass = false
            requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.bg_edittext_error)
        } else if (requireView().findViewById<EditText>(R.id.etIdNum).text.toString().replace(" ", "").length < 5) {
            isPass = false
            requireView().findViewById<TextView>(R.id.tvErrIdNum).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.etIdNum).setBackgroundResource(R.drawable.bg_edittext_error)
        }

        if (requireView().findViewById<EditText>(R.id.etAliPayAcc).text.toString().replace(" ", "").length == 0) {
            isPass = false
            requireView().findViewById<TextView>(R.id.tvErrAliPayAcc).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.etAliPayAcc).setBackgroundResource(R.drawable.bg_edittext_error)
        }

        if (requireView().findViewById<EditText>(R.id.etAmount).text.toString().replace(" ", "").length == 0) {
            isPass = false
            requireView().findViewById<TextView>(R.id.tvErrAmount).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.etAmount).setBackgroundResource(R.drawable.bg_edittext_error)
        }

        // The date field has no error background, only its error label.
        if (requireView().findViewById<TextView>(R.id.tvDate).text.isEmpty()) {
            isPass = false
            requireView().findViewById<TextView>(R.id.tvErrDate).visibility = View.VISIBLE
        }

        return isPass
    }

    /**
     * Opens a date picker preset to today and, after a date is chosen, a time picker, together
     * filling textView with "yyyy/MM/dd HH:mm:ss".
     */
    private fun showDateDialog(textView: TextView) {
        val calendar = Calendar.getInstance()
        val mYear = calendar.get(Calendar.YEAR)
        val mMonth = calendar.get(Calendar.MONTH)
        val mDay = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(requireContext(), object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                // DatePicker months are zero-based, so month is shifted by one before padding;
                // month 2 becomes "3" and then "03".
                var mMonth = "" + (month + 1)
                var mDay = "" + dayOfMonth

                if (month + 1 < 10) {
                    mMonth = "0$mMonth"
                }

                if (dayOfMonth < 10) {
                    mDay = "0$mDay"
                }
                textView.text = getDateFormat(year, mMonth, mDay)
                // Chains straight into the time picker so the date part written just above is
                // followed by a time.
                showTimeDialog(textView)
            }
        }, mYear, mMonth, mDay)

        val dp = datePickerDialog.datePicker
        val ctemp = Calendar.getInstance()
        // The allowed range runs from 30 days ago up to the current moment, so future dates cannot
        // be chosen.
        ctemp.add(Calendar.DAY_OF_MONTH, -30)
        dp.minDate = ctemp.timeInMillis
        dp.maxDate = calendar.timeInMillis
        datePickerDialog.show()
    }

    private fun showTimeDialog(textView: TextView) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)

        val mTimePicker = TimePickerDialog(requireContext(), object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
                var mHourOfDay = "" + hourOfDay
                var mMinute = "" + minute

                if (hourOfDay < 10) {
                    mHourOfDay = "0$hourOfDay"
                }

                if (minute < 10) {
                    mMinute = "0$minute"
                }

                // Keeps whatever sits before the first space, the date just written, and appends
                // the chosen time with seconds fixed at "00"; 9 and 5 become "09:05:00".
                textView.text = textView!!.text.toString().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] + " " + getTimeFormat(mHourOfDay, mMinute, "00")
                requireView().findViewById<TextView>(R.id.tvErrDate).visibility = View.GONE
            }
        }, hour, min, true)
        mTimePicker.setOnCancelListener(object : DialogInterface.OnCancelListener {
            //取消時將時間重設為00:00:00
            override fun onCancel(dialogInterface: DialogInterface) {
                // Cancelling still completes the field with midnight, so it never keeps a date
                // without a time.
                textView!!.text = textView.text.toString().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] + " 00:00:00"
                requireView().findViewById<TextView>(R.id.tvErrDate).visibility = View.GONE
            }
        })
        mTimePicker.show()
    }

    private fun getDateFormat(year: Int, monthofyear: String, dayofmonth: String): String {
        // Month and day arrive already padded, so the result is always "yyyy/MM/dd" for four-digit
        // years.
        return year.toString() + "/" + monthofyear + "/" + dayofmonth
    }

    private fun getTimeFormat(hourofday: String, minute: String, second: String): String {
        // Expects padded parts and joins them as "HH:mm:ss".
        return hourofday + ":" + minute + ":" + second
    }

    companion object {
        /**
         * Takes no arguments, so there is nothing for the fragment to read from a Bundle.
         */
        fun newInstance(): FragmentDepositAliPay {
            val fragment = FragmentDepositAliPay()
            return fragment
        }
    }

    /**
     * The host activity implements this; showDialog calls finish() when a submitted deposit
     * succeeds.
     */
    interface OnFragmentInteractionListener {
        fun finish()
    }
}
