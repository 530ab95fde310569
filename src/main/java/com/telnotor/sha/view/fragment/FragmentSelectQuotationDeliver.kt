/*
 * Shows one shipping quotation and lets the user pick a collection date and, when offered, postal
 * insurance, then submits the choice through serverApiRepository.setBoxShippingInfo. newInstance
 * puts the quotation in the arguments, onCreate reads it back, and onViewCreated renders it,
 * presets tomorrow as the date and wires the controls. The selection lives in mSelectedDate,
 * mSelectedInsurance and mIsSundaySelected. The radio buttons and showDatePicker update these
 * fields and then call setButton, which enables the confirm button only when all three allow it.
 * The host activity must implement OnFragmentInteractionListener; it supplies the identifiers and
 * is told to finish once the submission succeeds.
 */
package com.telnotor.sha.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.CacheData
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.data.remote.entity.EntityGetQuoteList
import com.telnotor.sha.databinding.FragmentSelectQuotationDeliverBinding
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class FragmentSelectQuotationDeliver : Fragment() {

    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * The host supplies the screen title sink, the ids sent with the submission, and finish, which
     * is called only after a successful submission.
     */
    interface OnFragmentInteractionListener {
        fun setActTitle(title: String)
        fun getOOCId(): String
        fun getPackageId(): String
        fun finish()
    }

    /**
     * Set in onAttach and cleared in onDetach; onViewCreated and setBoxShippingInfo dereference it
     * with !!, so both assume the fragment is attached.
     */
    var mListener: OnFragmentInteractionListener? = null

    /**
     * Built in onViewCreated; the server callback shows it in onStart and dismisses it in
     * onFinish.
     */
    lateinit var mDialog: AlertDialog

    private var mQuotation: EntityGetQuoteList.ListItem? = null

    /**
     * Passed as the memo argument of setBoxShippingInfo, and its value is null.
     */
    private val shipMemo = null

    /**
     * Parsed in onViewCreated from cached JSON; its insuranceType and insurance decide both the
     * insurance row and the baggage fields of the submission.
     */
    private lateinit var entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId

    /**
     * Wire format sent to the server, with a US locale so the digits stay ASCII; display is only
     * for the on-screen text.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private val display = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    private var mSelectedDate: String = ""

    // 星期天不能收件
    private var mIsSundaySelected = false

    /**
     * "1" means insured and "0" means not insured. Empty means undecided, which keeps the confirm
     * button disabled.
     */
    private var mSelectedInsurance: String = ""

    private lateinit var binding : FragmentSelectQuotationDeliverBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejecting hosts here guarantees mListener is non-null for the rest of the attached
        // lifetime.
        if (context !is OnFragmentInteractionListener) throw RuntimeException("$context must implement OnFragmentInteractionListener")
        mListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        arguments?.apply {
            mQuotation = getSerializable(ARG_QUOTATION_DELIVER) as EntityGetQuoteList.ListItem
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectQuotationDeliverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cached order-detail JSON must already be stored; parsing it again on each view
        // creation keeps it in step with the cache.
        entityGetOrderDetailByOOCId = EntityGetOrderDetailByOOCId(JSONObject(CacheData.extraByGetOrderDetailByOOCId))

        mListener!!.setActTitle(getString(R.string.second_payment_choose_deliver_title))
        mDialog = ViewUtil.getLoadingDialog(context!!)
        mQuotation?.apply {
            // Only status "2" shows the quote details; any other status shows the waiting view.
            // The date preset and listeners below are still wired in both cases.
            if(quote_status == "2") {
                // JPY quotes use one format string and every other currency uses the _rmb variant.
                // Both receive the forwarder name, the min and max days and the formatted price.
                if (quote_currency.lowercase(Locale.getDefault()) == "jpy") {
                    val html = String.format(
                        getString(R.string.second_payment_deliver_format),
                        quote_forwarder_name,
                        quote_min_day,
                        quote_max_day,
                        ToolsUtil.formattedPrice(quote_price)
                    )
                    binding.tvDeliverName.text = Html.fromHtml(html)
                } else {
                    val html = String.format(
                        getString(R.string.second_payment_deliver_format_rmb),
                        quote_forwarder_name,
                        quote_min_day,
                        quote_max_day,
                        ToolsUtil.formattedPrice(quote_price)
                    )
                    binding.tvDeliverName.text = Html.fromHtml(html)
                }

                //郵局保險且報價提供保險時，顯示保險選項
                if (entityGetOrderDetailByOOCId.insuranceType == InsuranceType.POSTAL && quote_insurance) {
                    binding.llInsurance.visibility = View.VISIBLE
                }
                //其餘狀態則無須保險
                else {
                    // Presetting "0" lets the button enable without any insurance choice when no
                    // insurance is offered.
                    mSelectedInsurance = "0"
                    binding.llInsurance.visibility = View.GONE
                }

                binding.rlDataArea.visibility = View.VISIBLE
            }
            else{
                binding.viewWait.rlWaitRoot.visibility = View.VISIBLE
            }

            //calendar必須從時間後一天開始挑選
            val calendar = Calendar.getInstance()
            // Tomorrow is computed in device time. If it falls on a Sunday, the date is still
            // stored but the flag keeps the button disabled until another date is picked.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            mIsSundaySelected = calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
            mSelectedDate = format.format(calendar.time)
            binding.tvSelectDate.text = display.format(calendar.time)

            binding.tvSelectDate.setOnClickListener { showDatePicker() }

            binding.rbInsuranceYes.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mSelectedInsurance = "1"
                    setButton()
                }
            }

            binding.rbInsuranceNo.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mSelectedInsurance = "0"
                    setButton()
                }
            }

            // Evaluates the initial state: the date is already set, so only the insurance choice
            // and the Sunday flag can hold the button back.
            setButton()
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Third-party insurance to a non-China destination adds baggageOpt NON and a limit taken from
     * the order's insurance amount. All other cases send both as null. Each callback checks
     * isAdded because the response can arrive after the fragment is detached.
     */
    private fun setBoxShippingInfo() {
        // 第三方保險且非寄往中國時，需附帶保險類型與金額
        var baggageOpt: InsuranceType? = null
        var baggageLimit: Int? = null
        if (entityGetOrderDetailByOOCId.insuranceType == InsuranceType.THIRD_PARTY) {
            if (mQuotation!!.country_id !=CountryType.CHINA.id) {
                baggageOpt = InsuranceType.NON
                baggageLimit = entityGetOrderDetailByOOCId.insurance.toInt()
            }
        }
        mQuotation!!.apply {
            serverApiRepository.setBoxShippingInfo(
                mListener!!.getOOCId(), quote_id, mListener!!.getPackageId(), address_id, quote_forwardcode, mSelectedInsurance, mSelectedDate, shipMemo, baggageOpt, baggageLimit
            ) {
                object : OnCallServerListener {
                    override fun onStart() {
                        if (isAdded) {
                            mDialog.show()
                        }
                    }

                    override fun onSuccessful(result: JSONObject) {
                        if (isAdded) {
                            mListener?.finish()
                        }
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        if (isAdded) {
                            // Server-reported failures show the server's own message, while
                            // onError shows a generic system error instead.
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(message: String) {
                        if (isAdded) {
                            Toast.makeText(
                                context,
                                getString(R.string.common_system_err),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onFinish() {
                        if (isAdded) {
                            mDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Date limits are computed in Asia/Taipei time. On a Saturday both the minimum and the initial
     * date move two days ahead, to Monday. On other days the initial date is tomorrow, and the
     * minimum is today unless the hour is above 10. For example, Wednesday 10:59 allows Wednesday,
     * while 11:00 starts at Thursday. The maximum is 30 days from now.
     */
    private fun showDatePicker() {
        // 處理日期挑選範圍
        val tempCalendar = Calendar.getInstance(
            TimeZone.getTimeZone(
                "Asia/Taipei"
            )
        )
        val nowDate = Calendar.getInstance(
            TimeZone.getTimeZone(
                "Asia/Taipei"
            )
        )
        val minDate = Calendar.getInstance(
            TimeZone.getTimeZone(
                "Asia/Taipei"
            )
        )
        val maxDate = Calendar.getInstance(
            TimeZone.getTimeZone(
                "Asia/Taipei"
            )
        )
        val nowHour = tempCalendar.get(Calendar.HOUR_OF_DAY)
        if (nowDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            minDate.add(Calendar.DAY_OF_MONTH, 2)
            tempCalendar.add(Calendar.DAY_OF_MONTH, 2)
        } else {
            if (nowHour > 10) {
                minDate.add(Calendar.DAY_OF_MONTH, 1)
            }
            tempCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        val dpd = DatePickerDialog(
            context!!, { _, year, month, day ->
                tempCalendar[year, month] = day
                val picked = Calendar.getInstance().apply { set(year, month, day) }
                binding.tvSelectDate.text = display.format(picked.time)
                // 星期天不能選哩
                if (tempCalendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                    mIsSundaySelected = true
                    Toast.makeText(
                        context,
                        R.string.second_payment_deliver_date_sunday,
                        Toast.LENGTH_SHORT
                    ).show()
                    setButton()
                    return@DatePickerDialog
                }
                mSelectedDate = format.format(picked.time)
                mIsSundaySelected = false
                setButton()
            },
            tempCalendar[Calendar.YEAR],
            tempCalendar[Calendar.MONTH],
            tempCalendar[Calendar.DAY_OF_MONTH]
        )
        // Both limits are compared in milliseconds, so the time of day carried by minDate and
        // maxDate takes part in the comparison.
        dpd.datePicker.minDate = minDate.timeInMillis
        maxDate.add(Calendar.DAY_OF_MONTH, 30)
        dpd.datePicker.maxDate = maxDate.timeInMillis
        dpd.show()
    }

    /**
     * Removing the click listener as well as disabling the button keeps setBoxShippingInfo from
     * running while any condition fails. Re-enabling it installs a fresh listener each time.
     */
    private fun setButton() {
        if (mSelectedDate.isNotEmpty() && mSelectedInsurance.isNotEmpty() && !mIsSundaySelected) {
            binding.btnConfirmDeliver.isEnabled = true
            binding.btnConfirmDeliver.setBackgroundResource(R.drawable.bg_primary_button)
            binding.btnConfirmDeliver.setOnClickListener { setBoxShippingInfo() }
        } else {
            binding.btnConfirmDeliver.isEnabled = false
            binding.btnConfirmDeliver.setBackgroundResource(R.drawable.bg_primary_button_disable)
            binding.btnConfirmDeliver.setOnClickListener(null)
        }
    }

    companion object {
        private const val ARG_QUOTATION_DELIVER = "ARG_QUOTATION_DELIVER"

        // factory
        fun newInstance(quotation: EntityGetQuoteList.ListItem): FragmentSelectQuotationDeliver {
            val fragment = FragmentSelectQuotationDeliver()
            val args = Bundle()
            args.putSerializable(ARG_QUOTATION_DELIVER, quotation)
            fragment.arguments = args
            return fragment
        }
    }
}
