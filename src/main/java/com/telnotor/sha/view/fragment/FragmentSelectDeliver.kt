/*
 * Lets the user pick a delivery option, shipping date, insurance choice and optional memo for one
 * package going to a chosen address, then submits that choice to the server. On view creation it
 * computes a default shipping date and asks the repository for ship fees; a non-empty fee list is
 * drawn by setView, while an empty one falls back to fetching quotes and drawing them with
 * setQuotationView. When there are no usable quotes, the user can request one with createQuote.
 * Both list paths keep the current choice in mSelectedFee or mSelectedQuotation and re-run
 * setButton after every change to enable or disable confirmation. Confirming calls
 * setBoxShippingInfo, and on success the host activity is told through
 * OnFragmentInteractionListener.
 */
package com.telnotor.sha.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.CacheData
import com.telnotor.sha.data.remote.entity.EntityAddressBook
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.data.remote.entity.EntityGetQuoteList
import com.telnotor.sha.data.remote.entity.ShipFeeByAddressIdEntity
import com.telnotor.sha.databinding.FragmentSelectDeliverBinding
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.DiscountTypeOnShipFee
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.extension.setInputFilter
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ShippingFeeChangesActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

import org.koin.android.ext.android.inject

import timber.log.Timber

/**
 * Must be created through newInstance so the selected address reaches onCreate; the host activity
 * must implement OnFragmentInteractionListener or onAttach throws.
 */
class FragmentSelectDeliver : Fragment() {

    private val serverApiRepository: ServerApiRepository by inject()

    /**
     * Assigned in onCreateView; every server callback checks isAdded before touching it.
     */
    internal lateinit var binding: FragmentSelectDeliverBinding

    /**
     * Modal loading dialog shown while setBoxShippingInfo or createQuote is in flight, created in
     * onViewCreated.
     */
    internal lateinit var mDialog: AlertDialog

    /**
     * Read from the arguments bundle; later code dereferences it with !!, so it must be present
     * before onViewCreated runs.
     */
    private var mSelectedAddress: EntityAddressBook.ListItem? = null

    /**
     * When true, fees go into the domestic list with the RMB display format, the customs fee line
     * is shown and insurance is preset to "0".
     */
    private var mIsClearCustoms: Boolean = false

    /**
     * Set only on the quotation path; together with mSelectedFee it decides in setButton whether
     * anything is chosen.
     */
    private var mSelectedQuotation: EntityGetQuoteList.ListItem? = null
    /**
     * Set only on the ship-fee path, by a row tap or by auto-selection when exactly one fee exists
     * and customs clearance is off.
     */
    private var mSelectedFee: ShipFeeByAddressIdEntity.Fee? = null

    /**
     * Server-format date (yyyy-MM-dd) sent by setBoxShippingInfo; it is updated only when a
     * non-Sunday date is picked.
     */
    private var mSelectedDate: String = ""

    /**
     * Set by the date picker callback; while true, setButton keeps confirmation disabled whatever
     * else is chosen.
     */
    private var mIsSundaySelected: Boolean = false
    /**
     * Built in onViewCreated from cached JSON; its insuranceType decides whether the insurance
     * block appears and what setBoxShippingInfo sends.
     */
    private lateinit var entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId

    /**
     * Holds "", "0" or "1"; an empty value keeps confirmation disabled, forcing an explicit Yes/No
     * whenever the insurance block is shown.
     */
    private var mSelectedInsurance: String = ""

    /**
     * Fixed US locale, so the date string sent to the server uses ASCII digits whatever the device
     * language.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Used only for the on-screen date label, so it follows the device locale.
     */
    private val display = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    /**
     * Name text views of the rows currently in the list, in insertion order, so a row index maps
     * to its position here for setTextViewChecked.
     */
    private val mTextViews = ArrayList<TextView>()

    /**
     * Set in onAttach and cleared in onDetach; getter calls use !! and therefore assume the
     * fragment is attached.
     */
    internal var mListener: OnFragmentInteractionListener? = null

    /**
     * Fails fast when the host does not implement the interface, since the fragment gets its order
     * and package ids only from it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        arguments?.let {
            // The cast is to a non-null type, so a bundle without this key throws here instead of
            // failing later.
            mSelectedAddress = it.getSerializable(ARG_SELECTED_ADDRESS) as EntityAddressBook.ListItem
            mIsClearCustoms = it.getBoolean(ARG_IS_CLEAR_CUSTOMS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectDeliverBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the cached order detail and loading views are set up before the first fetch,
     * whose callbacks read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parses CacheData.extraByGetOrderDetailByOOCId as JSON, so that cache must already hold
        // the order detail; malformed JSON makes JSONObject throw.
        entityGetOrderDetailByOOCId = EntityGetOrderDetailByOOCId(
            JSONObject(
                CacheData.extraByGetOrderDetailByOOCId)
        )
        Timber.d("address_membername: ${mSelectedAddress!!.address_membername}")

        mListener?.setActTitle(getString(R.string.second_payment_choose_deliver_title))
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        mDialog = ViewUtil.getLoadingDialog(context!!)

        // Default date follows the same cutoff rules as the picker; for example, on a Saturday it
        // becomes the following Monday.
        val date = getExpectDate()
        mSelectedDate = format.format(date)
        binding.tvSelectDate.text = display.format(date)

        // First fetch uses the default date; showDatePicker calls the same method again after
        // every pick.
        getShipFeeByAddressId(mListener!!.getOOCId(), mSelectedAddress!!.address_id, mListener!!.getPackageId(), date)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Cleared so callbacks arriving after detachment cannot reach the old host.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * 使用[OOCId]取得訂單相關資訊;
     * 使用[addressId]作為取得運費參數;
     * 使用[expectDate]作為取得運費參數.
     */
    private fun getShipFeeByAddressId(OOCId: String, addressId: String, boxNumber: String, expectDate: Date) {
        // A non-empty fee list means fixed prices can be shown directly; otherwise the screen
        // falls back to per-order quotes.
        serverApiRepository.getShipFeeByAddressId(OOCId, addressId, boxNumber, expectDate, { object :
            OnCallServerListener {

            // 呼叫方法開始執行
            override fun onStart() {
                if (isAdded) {
                    binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            // 成功接收資料
            override fun onSuccessful(result: JSONObject) {
                if (isAdded) {
                    // An empty feeList sends control to getQuoteList, so a single screen covers
                    // both the fixed-fee flow and the quote flow.
                    val mEntityShipFeeByAddressId = ShipFeeByAddressIdEntity(result)

                    // 如果沒有獲取到運費, 就改call quote;如果有獲取到運費，就顯示給user看
                    if (mEntityShipFeeByAddressId.feeInfo.feeList.isNotEmpty()) {

                        setView(OOCId, addressId, boxNumber, mEntityShipFeeByAddressId)

                    } else {
                        getQuoteList()
                    }
                }
            }

            // 如果websites有回應 但接收到的statusCode是錯誤碼
            override fun onFailed(error: String, statusCode: StatusCode) {
                // Server-reported failures only show the message; the list keeps whatever was
                // drawn before.
                if (isAdded) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                }
            }

            // 連線失敗
            override fun onError(error: String) {
                if (isAdded) {
                    // Hides the overlay here as well as in onFinish, so a connection failure does
                    // not leave the spinner visible.
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                }
            }

            // 呼叫結束
            override fun onFinish() {
                if (isAdded) {
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                }
            }
        } })
    }

    /**
     * 使用訂單的OOCId取得報價列表
     */
    internal fun getQuoteList() {
        // Fallback path when no ship fees came back; results are drawn by setQuotationView.
        serverApiRepository
            .getQuoteList(mListener!!.getOOCId(), { object : OnCallServerListener {
                override fun onStart() {
                    if (isAdded) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                    }
                }

                override fun onSuccessful(result: JSONObject) {
                    if (isAdded) {
                        // Only quotes for the selected address are used; setQuotationView does
                        // that filtering.
                        val mEntityGetQuoteList = EntityGetQuoteList(result)

                        setQuotationView(mEntityGetQuoteList)
                    }
                }

                override fun onFailed(error: String, statusCode: StatusCode) {
                    if (isAdded) {
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(error: String) {
                    if (isAdded) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                        Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFinish() {
                    if (isAdded) {
                        binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    }
                }
            } })
    }

    /**
     * 設定包裹配送資訊
     * 使用[quotationId]作為報價編號;
     * 使用[handlingMethod]作為運送方式的代碼;
     * 使用[additionalNotes]作為要補充訂單的附註.
     */
    private fun setBoxShippingInfo(
        quotationId: String,
        handlingMethod: String?,
        additionalNotes: String?
    ) {

        // Insurance type and cost are sent only when the order uses third-party insurance and the
        // address is outside China; every other case sends null for both.
        val selectedInsuranceType: InsuranceType?
        val selectedInsuranceCost: Int?

        //目前選項的保險類型是否為第三方
        if (entityGetOrderDetailByOOCId.insuranceType == InsuranceType.THIRD_PARTY) {
            //收件地址是否不在中國
            if (mSelectedAddress!!.address_country != CountryType.CHINA.id) {
                // For a third-party order shipping abroad, the request carries type NON and the
                // order's existing insurance amount as an Int.
                selectedInsuranceType = InsuranceType.NON
                selectedInsuranceCost = entityGetOrderDetailByOOCId.insurance.toInt()
            } else {
                selectedInsuranceType = null
                selectedInsuranceCost = null
            }
        } else {
            selectedInsuranceType = null
            selectedInsuranceCost = null
        }

        // quotationId is "" on the ship-fee path and the chosen quote_id on the quotation path;
        // the date and insurance flag come from fragment state, not parameters.
        serverApiRepository
            .setBoxShippingInfo(
                mListener!!.getOOCId(),
                quotationId,
                mListener!!.getPackageId(),
                mSelectedAddress!!.address_id,
                handlingMethod,
                mSelectedInsurance,
                mSelectedDate,
                additionalNotes,
                selectedInsuranceType,
                selectedInsuranceCost,
                { object : OnCallServerListener {
                    override fun onStart() {
                        if (isAdded) {
                            mDialog.show()
                        }
                    }

                    override fun onSuccessful(result: JSONObject) {
                        if (isAdded) {
                            // The host decides what happens next once the shipping info is stored.
                            mListener?.updateSuccessBoxShippingInfo()
                        }
                    }

                    override fun onFailed(error: String, statusCode: StatusCode) {
                        if (isAdded) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(error: String) {
                        if (isAdded) {
                            Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFinish() {
                        if (isAdded) {
                            mDialog.dismiss()
                        }
                    }
                } })
    }

    /**
     * 使用包裹代碼與選中地址的編號申請報價
     */
    private fun createQuote() {
        // Requests a quote for this package and address; on success the apply panel is replaced by
        // the waiting view.
        serverApiRepository
            .createQuote(
                mListener!!.getPackageId(),
                mSelectedAddress!!.address_id,
                { object : OnCallServerListener {
                    override fun onStart() {
                        if (isAdded) {
                            mDialog.show()
                        }
                    }

                    override fun onSuccessful(result: JSONObject) {
                        if (isAdded) {
                            binding.rlQuotation.visibility = View.GONE
                            binding.viewWait.rlWaitRoot.visibility = View.VISIBLE
                        }
                    }

                    override fun onFailed(error: String, statusCode: StatusCode) {
                        if (isAdded) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(error: String) {
                        if (isAdded) {
                            Toast.makeText(context, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFinish() {
                        if (isAdded) {
                            mDialog.dismiss()
                        }
                    }
                } })
    }

    /**
     * Rebuilds the fee list from scratch on every call, resetting selection, insurance and memo
     * state, because each date change fetches and redraws the fees.
     */
    internal fun setView(
        OOCId: String,
        addressId: String,
        boxNumber: String,
        mEntityShipFeeByAddressId: ShipFeeByAddressIdEntity
    ) {
        // Cleared together with the row containers so indexes passed to setTextViewChecked match
        // only the new rows.
        mTextViews.clear()
        // Reset to empty so a previous Yes/No answer cannot carry over to a new fee list.
        mSelectedInsurance = ""
        Timber.d("size: ${mEntityShipFeeByAddressId.feeInfo.feeList.size}")

        // set clear customs fee item
        val deliverFormat: String

        // Customs-clearance mode shows the express fee line and domestic section and presets
        // insurance to "0", since the insurance block is never opened in this mode.
        if (mIsClearCustoms) {
            binding.tvClearCustomsFee.text =
                Html.fromHtml(
                    String.format(
                        getString(R.string.second_payment_deliver_clear_customs_fee),
                        mEntityShipFeeByAddressId.feeInfo.expressFeeCurrency,
                        ToolsUtil.formattedPrice(mEntityShipFeeByAddressId.feeInfo.expressFee)
                    )
                )
            binding.tvClearCustomsFee.visibility = View.VISIBLE
            binding.llDomesticTransport.visibility = View.VISIBLE

            mSelectedInsurance = "0"

            // 設定運送方式的顯示格式
            deliverFormat = getString(R.string.second_payment_deliver_format_rmb)

        } else {
            binding.tvClearCustomsFee.visibility = View.GONE
            binding.llDomesticTransport.visibility = View.GONE

            // 設定運送方式的顯示格式
            deliverFormat = getString(R.string.second_payment_deliver_format)
        }

        // No fee is selected after a redraw unless the single-fee rule below picks one.
        mSelectedFee = null

        // Both containers are emptied because the mode decides which one gets the rows.
        binding.llDomesticDeliverList.removeAllViews()
        binding.llDeliverList.removeAllViews()
        // 將配送保險隱藏
        binding.llServiceBlock.visibility = View.GONE
        /** 將要註記之文字框區塊隱藏 */
        binding.viewDeliverMemoOnPostal.visibility = View.GONE
        // 顯示註記已輸入的字數
        val counterWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Shows the current length against the 15-character limit, e.g. "3/15" style text
            // built from the resource format.
            override fun afterTextChanged(editable: Editable) {
                val textInput: String = editable.toString()
                val length: Int = textInput.length

                binding.textViewDeliverMemoOnPostalCounter.setText(
                    HtmlCompat.fromHtml(
                        String.format(
                            getString(R.string.second_payment_deliver_memo_counter_on_postal),
                            length,
                            MAXIMUM_LENGTH_BY_DELIVER_MEMO_COUNTER_ON_POSTAL_TEXT
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
            }
        }
        // index equals the row's position in mTextViews because exactly one name view is added per
        // fee.
        for ((index, item) in mEntityShipFeeByAddressId.feeInfo.feeList.withIndex()) {

            val view: View = View.inflate(context, R.layout.item_ship_fee, null)

            val llRoot: View = view.findViewById(R.id.llRoot)
            // Tapping a row selects that fee, updates the radio icons, shows or hides insurance,
            // re-checks the button and applies the memo rules for that fee.
            llRoot.setOnClickListener {

                mSelectedFee = item

                setTextViewChecked(index)

                // Outside customs mode, insurance is offered only for postal-insurance orders
                // whose fee allows buying it; otherwise it is forced to "0" and No is checked.
                if (!mIsClearCustoms) {
                    if (entityGetOrderDetailByOOCId.insuranceType == InsuranceType.POSTAL && item.canBuyInsurance) {
                        // 將配送保險區塊顯示
                        binding.llServiceBlock.visibility = View.VISIBLE
                    } else {
                        //將配送保險區塊隱藏
                        binding.llServiceBlock.visibility = View.GONE
                        mSelectedInsurance = "0"
                        binding.rbInsuranceNo.isChecked = true
                    }
                }

                setButton()

                // Applied on every tap so switching between memo-capable and other fees shows or
                // hides the memo box.
                applyDeliverMemoOnPostalUi(counterWatcher, item)
            }

            val textViewDeliverName: TextView = view.findViewById(R.id.textViewDeliverName)

            val viewDiscountPrice: View = view.findViewById(R.id.viewDiscountPrice)
            val textViewDiscountPrice: TextView = view.findViewById(R.id.textViewDiscountPrice)
            val textViewDiscountTag: TextView = view.findViewById(R.id.textViewDiscountTag)

            // Discounted fees show the original price in the name line plus the discounted price
            // and a tag; other fees show the price directly in the mode's format.
            when(item.discountTypeOnShipFee) {
                DiscountTypeOnShipFee.PERCENTAGE -> {
                    textViewDeliverName.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                getString(R.string.second_payment_deliver_by_discount_format),
                                item.shipTypeName,
                                item.minDays,
                                item.maxDays,
                                ToolsUtil.formattedPrice(item.oriPrice)
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                    textViewDiscountPrice.text = String.format(
                        getString(R.string.common_str_yen_format),
                        ToolsUtil.formattedPrice(item.price)
                    )
                    // Percentage discounts get a formatted percentage tag from a resource, while
                    // VALUE discounts show just the formatted amount.
                    textViewDiscountTag.text = String.format(
                        getString(R.string.common_str_discount_by_percentage),
                        ToolsUtil.formattedPrice(item.discount)
                    )

                    viewDiscountPrice.visibility = View.VISIBLE
                }
                DiscountTypeOnShipFee.VALUE -> {
                    textViewDeliverName.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                getString(R.string.second_payment_deliver_by_discount_format),
                                item.shipTypeName,
                                item.minDays,
                                item.maxDays,
                                ToolsUtil.formattedPrice(item.oriPrice)
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                    textViewDiscountPrice.text = String.format(
                        getString(R.string.common_str_yen_format),
                        ToolsUtil.formattedPrice(item.price)
                    )
                    textViewDiscountTag.text = ToolsUtil.formattedPrice(item.discount)

                    viewDiscountPrice.visibility = View.VISIBLE
                }
                else -> {
                    // Uses deliverFormat, so customs mode shows the RMB variant.
                    textViewDeliverName.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                deliverFormat,
                                item.shipTypeName,
                                item.minDays,
                                item.maxDays,
                                ToolsUtil.formattedPrice(item.price)
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                    viewDiscountPrice.visibility = View.GONE
                }
            }

            mTextViews.add(textViewDeliverName)

            // Customs mode lists fees in the domestic section; otherwise they go into the main
            // list.
            if (mIsClearCustoms) {
                binding.llDomesticDeliverList.addView(view)
            } else {
                binding.llDeliverList.addView(view)
            }
        }

        // 只有一個運送方式時直接選取
        if (!mIsClearCustoms && mEntityShipFeeByAddressId.feeInfo.feeList.size == 1) {

            // Exactly one fee outside customs mode is chosen automatically with the same insurance
            // rules as a tap; memo rules are applied only on tap.
            mSelectedFee = mEntityShipFeeByAddressId.feeInfo.feeList.first()

            setTextViewChecked(0)

            if (entityGetOrderDetailByOOCId.insuranceType == InsuranceType.POSTAL
                && mEntityShipFeeByAddressId.feeInfo.feeList.first().canBuyInsurance) {
                // 將配送保險區塊顯示
                binding.llServiceBlock.visibility = View.VISIBLE
            } else {
                //將配送保險區塊隱藏
                binding.llServiceBlock.visibility = View.GONE
                mSelectedInsurance = "0"
                binding.rbInsuranceNo.isChecked = true
            }

            setButton()
        }

        // The insurance listeners react only when a button becomes checked, so the unchecking done
        // by clearCheck leaves mSelectedInsurance as it is.
        binding.rgSelect.clearCheck()
        //設定按鈕觸發判斷
        binding.rbInsuranceYes.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                // Choosing Yes or No fills mSelectedInsurance, which setButton needs to be
                // non-empty.
                mSelectedInsurance = "1"
                setButton()
            }
        }

        binding.rbInsuranceNo.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                mSelectedInsurance = "0"
                setButton()
            }
        }

        // Listeners are reassigned on every redraw, replacing the ones from the previous call or
        // from setQuotationView.
        binding.tvSelectDate.setOnClickListener {
            showDatePicker()
        }

        binding.viewShippingFeeChanges.setOnClickListener {
            val intent = Intent(it.context, ShippingFeeChangesActivity::class.java)

            // Passes the same parameters as the current fee query so the changes screen can use
            // the same order, address, package and date.
            intent.putExtra("EXTRA_OOC_ID", OOCId)
            intent.putExtra("EXTRA_ADDRESS_ID", addressId)
            intent.putExtra("EXTRA_BOX_NUMBER", boxNumber)
            intent.putExtra("EXTRA_EXPECT_DATE", mSelectedDate)

            startActivity(intent)
        }
        // 設定確認按鈕處理行為
        binding.btnConfirmDeliver.setOnClickListener {
            Timber.d("mSelectedInsurance: $mSelectedInsurance, ${mSelectedFee?.shipTypeName ?: "null"}")
            // The memo is sent only when its box is visible, trimmed; otherwise null.
            val memo = if (binding.viewDeliverMemoOnPostal.visibility == View.VISIBLE) binding.editTextDeliverMemoOnPostal.text.toString().trim() else null
            // mSelectedFee is non-null here because the button is enabled only when a fee or
            // quotation is chosen, and this path sets only mSelectedFee.
            setBoxShippingInfo(
                "",
                mSelectedFee!!.shipType,
                memo
            )
        }
        // 確認按鈕是否顯示啟用狀態
        setButton()

        // The data area is revealed only after the list and handlers are ready.
        binding.rlDataArea.visibility = View.VISIBLE
    }

    /**
     * Shows and resets the memo box for fees that allow a memo, hides it otherwise.
     */
    private fun applyDeliverMemoOnPostalUi(counterWatcher: TextWatcher, item: ShipFeeByAddressIdEntity.Fee) {
        if (item.canMemo) {
            binding.editTextDeliverMemoOnPostal.apply {
                // Caps the memo at MAXIMUM_LENGTH_BY_DELIVER_MEMO_COUNTER_ON_POSTAL_TEXT
                // characters.
                setInputFilter(
                    /** 設定郵局註記之可輸入長度 */
                    InputFilter.LengthFilter(
                        MAXIMUM_LENGTH_BY_DELIVER_MEMO_COUNTER_ON_POSTAL_TEXT
                    )
                )

                // Removing before adding keeps one registration of the watcher when several
                // memo-capable fees are tapped.
                removeTextChangedListener(counterWatcher)
                addTextChangedListener(counterWatcher)

                // The default text is set after the watcher is attached, so the counter updates to
                // that text's length.
                setText(
                    getString(
                        R.string.second_payment_deliver_memo_default_on_postal
                    )
                )

                // Places the cursor after the default text.
                setSelection(this.text.toString().length)
            }

            /** 將要註記之文字框區塊啟用 */
            binding.viewDeliverMemoOnPostal.visibility = View.VISIBLE
        } else {
            /** 將要註記之文字框區塊隱藏 */
            binding.viewDeliverMemoOnPostal.visibility = View.GONE
        }
    }

    /**
     * Draws quotes for the selected address, auto-selects a single one, and shows either a waiting
     * view or the apply panel when none is usable.
     */
    internal fun setQuotationView(mEntityGetQuoteList: EntityGetQuoteList) {
        mTextViews.clear()
        binding.llDeliverList.removeAllViews()

        // An empty response goes straight to the apply panel.
        if (mEntityGetQuoteList.mList.size > 0) {

            val mSelectQuoteList: ArrayList<EntityGetQuoteList.ListItem> = ArrayList()
            var count = 0

            for (i in 0 until mEntityGetQuoteList.mList.size) {

                // 篩選出屬於當前選中地址的數據
                if (mEntityGetQuoteList.mList[i].address_id == mSelectedAddress!!.address_id) {
                    // Only quotes with quote_status "2" become rows; a matching quote with any
                    // other status turns on the waiting view.
                    if (mEntityGetQuoteList.mList[i].quote_status == "2") {
                        mSelectQuoteList.add(mEntityGetQuoteList.mList[i])
                        // row is fixed at count - 1 for this quote, matching its index in
                        // mTextViews and mSelectQuoteList.
                        count++
                        val row = count - 1

                        val view: View = View.inflate(context, R.layout.item_deliver, null)

                        val llRoot: LinearLayout = view.findViewById(R.id.llRoot)
                        val tvDeliverName: TextView = view.findViewById(R.id.tvDeliverName)

                        // The lambda reads count when tapped, after the loop has finished, so it
                        // sees the total number of rows, not the count at creation.
                        llRoot.setOnClickListener {

                            // With one usable quote, taps do nothing because that quote is already
                            // auto-selected below.
                            if (count > 1) {
                                mSelectedQuotation = mEntityGetQuoteList.mList[i]

                                setTextViewChecked(row)

                                // Tapping toggles the quote's own isSelected flag; a second tap on
                                // the same row deselects it and sets its icon back.
                                if (mSelectedQuotation!!.isSelected) {
                                    mSelectedQuotation!!.isSelected = false
                                    tvDeliverName.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.radio_button_deselected, 0, 0, 0
                                    )
                                } else {
                                    mSelectedQuotation!!.isSelected = true
                                    tvDeliverName.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.radio_button_selected, 0, 0, 0
                                    )
                                }

                                // Insurance follows the same rule as fees, using quote_insurance
                                // instead of canBuyInsurance.
                                if (entityGetOrderDetailByOOCId.insuranceType == InsuranceType.POSTAL && mSelectedQuotation!!.quote_insurance) {
                                    // 將配送保險區塊顯示
                                    binding.llServiceBlock.visibility = View.VISIBLE
                                } else {
                                    //將配送保險區塊隱藏
                                    binding.llServiceBlock.visibility = View.GONE
                                    mSelectedInsurance = "0"
                                    binding.rbInsuranceNo.isChecked = true
                                }

                                // A deselected quote clears mSelectedQuotation, so setButton
                                // disables confirmation.
                                if (!mSelectedQuotation!!.isSelected) mSelectedQuotation = null
                                // 確認按鈕是否顯示啟用狀態
                                setButton()
                            }
                        }

                        // Quotes always use the non-RMB format with forwarder name, day range and
                        // quoted price.
                        tvDeliverName.text = Html.fromHtml(
                            String.format(
                                getString(R.string.second_payment_deliver_format),
                                mEntityGetQuoteList.mList[i].quote_forwarder_name,
                                mEntityGetQuoteList.mList[i].quote_min_day,
                                mEntityGetQuoteList.mList[i].quote_max_day,
                                ToolsUtil.formattedPrice(mEntityGetQuoteList.mList[i].quote_price)
                            )
                        )

                        mTextViews.add(tvDeliverName)

                        binding.llDeliverList.addView(view)
                    } else {
                        // 顯示等待畫面
                        binding.viewWait.rlWaitRoot.visibility = View.VISIBLE
                    }
                }
            }
            // 沒有可用報價時顯示申請報價畫面；只有一個報價時直接選取
            if (count == 0) {
                // With no usable quote, the apply panel appears only if no pending quote has
                // turned on the waiting view; listeners and the data area are skipped.
                if (binding.viewWait.rlWaitRoot.visibility != View.VISIBLE) showQuotationApply()
                return
            } else if (count == 1) {
                // Marks the single quote selected so a later tap logic sees it as chosen.
                mSelectedQuotation = mSelectQuoteList.first()
                mSelectQuoteList.first().isSelected = true
                setTextViewChecked(0)
                setButton()

                if (entityGetOrderDetailByOOCId.insuranceType == InsuranceType.POSTAL && mSelectedQuotation!!.quote_insurance) {
                    // 將配送保險區塊顯示
                    binding.llServiceBlock.visibility = View.VISIBLE
                } else {
                    //將配送保險區塊隱藏
                    binding.llServiceBlock.visibility = View.GONE
                    // Insurance is forced to "0" when not offered, mirroring the fee path, though
                    // rbInsuranceNo is not checked here.
                    mSelectedInsurance = "0"
                    setButton()
                }
            }
            //設定按鈕觸發判斷
            binding.rbInsuranceYes.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    // Same insurance handling as setView so both paths feed setButton alike.
                    mSelectedInsurance = "1"
                    setButton()
                }
            }

            binding.rbInsuranceNo.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    mSelectedInsurance = "0"
                    setButton()
                }
            }

            binding.tvSelectDate.setOnClickListener {
                showDatePicker()
            }
            // 設定確認按鈕處理行為
            binding.btnConfirmDeliver.setOnClickListener {
                Timber.d("mSelectedInsurance: $mSelectedInsurance, ${mSelectedQuotation?.quote_forwardcode ?: "null"}")
                // Quotation path sends the quote id and forwarder code, and never a memo.
                setBoxShippingInfo(mSelectedQuotation!!.quote_id, mSelectedQuotation!!.quote_forwardcode, null)
            }

            // Shown only when at least one usable quote exists.
            binding.rlDataArea.visibility = View.VISIBLE
        } else {
            // No quotes at all: offer to request one.
            showQuotationApply()
        }
    }

    /**
     * 由於重複操作執行，所以設置成 function
     * 顯示申請報價畫面
     */
    private fun showQuotationApply() {
        // Hides the list area and shows the panel whose button starts createQuote.
        binding.rlDataArea.visibility = View.GONE
        // 設定申請報價按鈕處理行為
        binding.btnQuotationApply.setOnClickListener {
            createQuote()
        }
        binding.rlQuotation.visibility = View.VISIBLE
    }

    /**
     * Shows the selected radio icon at index and the deselected one on every other row; an index
     * outside the list deselects all.
     */
    private fun setTextViewChecked(index: Int) {
        for (i in 0 until mTextViews.size) {
            if (i == index) {
                mTextViews[i].setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_button_selected, 0, 0, 0
                )
            } else {
                mTextViews[i].setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_button_deselected, 0, 0, 0
                )
            }
        }
    }

    /**
     * 確認下一步按鈕是否顯示啟用狀態
     */
    private fun setButton() {
        // With neither a fee nor a quote chosen, confirmation is disabled regardless of date or
        // insurance.
        if (mSelectedFee == null && mSelectedQuotation == null) {
            binding.btnConfirmDeliver.isEnabled = false
            binding.btnConfirmDeliver.setBackgroundResource(R.drawable.bg_primary_button_disable)
            return
        }
        Timber.d("mSelectedDate: $mSelectedDate, mSelectedInsurance: $mSelectedInsurance")
        // Needs a date, an insurance answer and a non-Sunday pick; e.g. a fee chosen while the
        // insurance block is open keeps the button disabled until Yes or No is checked.
        if (mSelectedDate.isNotEmpty() && mSelectedInsurance.isNotEmpty() && !mIsSundaySelected) {
            binding.btnConfirmDeliver.isEnabled = true
            binding.btnConfirmDeliver.setBackgroundResource(R.drawable.bg_primary_button)
        } else {
            binding.btnConfirmDeliver.isEnabled = false
            binding.btnConfirmDeliver.setBackgroundResource(R.drawable.bg_primary_button_disable)
        }
    }

    /**
     * 日期選擇
     */
    private fun showDatePicker() {
        // All calendars use Asia/Taipei, so the cutoff hour and weekday are judged in that time
        // zone, not the device's.
        val c = Calendar.getInstance(
            TimeZone.getTimeZone("Asia/Taipei")
        )
        val d = Calendar.getInstance(
            TimeZone.getTimeZone("Asia/Taipei")
        )
        val min = Calendar.getInstance(
            TimeZone.getTimeZone("Asia/Taipei")
        )
        val max = Calendar.getInstance(
            TimeZone.getTimeZone("Asia/Taipei")
        )

        // Hour and weekday are read before any day is added, so the cutoff uses the current time.
        val hour = c[Calendar.HOUR_OF_DAY]
        val dayOfWeek = d[Calendar.DAY_OF_WEEK]

        // Saturday moves the earliest date two days to Monday, Sunday one day to Monday; on other
        // days it moves one day only at or after LIMIT_HOUR, e.g. Tuesday 11:05 gives Wednesday
        // and Tuesday 10:59 stays Tuesday.
        when (dayOfWeek) {
            Calendar.SATURDAY -> {
                min.add(Calendar.DATE, 2)
                c.add(Calendar.DATE, 2)
            }
            Calendar.SUNDAY -> {
                min.add(Calendar.DATE, 1)
                c.add(Calendar.DATE, 1)
            }
            else -> {
                if (hour >= LIMIT_HOUR) {
                    min.add(Calendar.DATE, 1)
                    c.add(Calendar.DATE, 1)
                }
            }
        }
        // 日期選擇器
        DatePickerDialog(
            context!!,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                c.set(year, month, dayOfMonth)
                // The picked date is rebuilt in the default time zone for display and the server
                // string, while the Sunday check uses c.
                val picked = Calendar.getInstance().apply { set(year, month, dayOfMonth) }

                binding.tvSelectDate.text = display.format(picked.time)

                // 如果選到周日要提示不能選周日
                if (c[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                    // A Sunday pick leaves mSelectedDate at its previous value and only sets the
                    // flag that disables confirmation.
                    mIsSundaySelected = true
                    Toast.makeText(
                        context,
                        R.string.second_payment_deliver_date_sunday,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    setButton()
                } else {
                    mSelectedDate = format.format(picked.time)
                    mIsSundaySelected = false
                    setButton()
                }

                // Fees are fetched again for every pick, Sunday included, and setView resets the
                // choice.
                getShipFeeByAddressId(mListener!!.getOOCId(), mSelectedAddress!!.address_id, mListener!!.getPackageId(), picked.time)

            }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]
        ).apply {
            // Earliest pickable date follows the cutoff rules above; the latest is 30 days after
            // now.
            datePicker.minDate = min.timeInMillis
            // 最大可以到30天之後
            max.add(Calendar.DATE, 30)
            datePicker.maxDate = max.timeInMillis
            show()
        }
    }

    /**
     * Same weekday and cutoff rules as showDatePicker, but in the device time zone; e.g. Friday at
     * 11:30 gives Saturday.
     */
    private fun getExpectDate(): Date {
        val cal = Calendar.getInstance()
        when (cal[Calendar.DAY_OF_WEEK]) {
            Calendar.SATURDAY -> cal.add(Calendar.DATE, 2)
            Calendar.SUNDAY -> cal.add(Calendar.DATE, 1)
            else -> {
                if (cal[Calendar.HOUR_OF_DAY] >= LIMIT_HOUR) {
                    cal.add(Calendar.DATE, 1)
                }
            }
        }
        return cal.time
    }

    /**
     * Host contract: supplies the order and package ids, sets the title and is told when shipping
     * info is saved.
     */
    interface OnFragmentInteractionListener {
        fun getOOCId(): String

        fun getPackageId(): String

        fun setActTitle(title: String)

        fun updateSuccessBoxShippingInfo()

        fun finish()
    }

    companion object {

        private const val ARG_SELECTED_ADDRESS = "ARG_SELECTED_ADDRESS"

        private const val ARG_IS_CLEAR_CUSTOMS = "ARG_IS_CLEAR_CUSTOMS"

        /**
         * Cutoff hour: at or after 11 on Monday to Friday the earliest date moves to the next day.
         */
        private const val LIMIT_HOUR = 11

        /**
         * Maximum memo length, used both by the input filter and in the counter text.
         */
        private const val MAXIMUM_LENGTH_BY_DELIVER_MEMO_COUNTER_ON_POSTAL_TEXT = 15

        /**
         * Puts the address and customs flag into arguments so they survive fragment re-creation;
         * onCreate reads them back.
         */
        fun newInstance(address: EntityAddressBook.ListItem, isClearCustoms: Boolean): FragmentSelectDeliver =
            FragmentSelectDeliver().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_SELECTED_ADDRESS, address)
                    putBoolean(ARG_IS_CLEAR_CUSTOMS, isClearCustoms)
                }
            }
    }
}
