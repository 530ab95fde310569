/*
 * Lets the user choose how a package is shipped to one address, whether to add insurance, and a
 * delivery date, then submits that choice. onViewCreated sets the date to tomorrow and calls
 * getShipment. If the server returns shipping options, setView lists them; if not, getQuoteList
 * fetches quotes and setQuotationView lists the accepted ones for this address, or offers
 * createQuote to request one. The click handlers share the selection fields, setButton reads them
 * to enable the confirm button, and the confirm button calls setBoxShippingInfo, which asks the
 * host to finish on success. The host activity must implement OnFragmentInteractionListener, which
 * supplies the ids sent in every request.
 */
package com.telnotor.sha.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.baidu.BaiduUtil
import com.telnotor.sha.entities.EntityAddressBook
import com.telnotor.sha.entities.EntityGetQuoteList
import com.telnotor.sha.entities.EntityGetShipFeeByAddressId
import com.telnotor.sha.utils.ApiUtil
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.synthetic.main.fragment_select_deliver.*
import org.json.JSONException
import org.json.JSONObject

class FragmentSelectDeliver : Fragment() {

    /**
     * Assigned in onViewCreated. setBoxShippingInfo and createQuote show it, and both can only run
     * from buttons wired after that point.
     */
    private lateinit var mDialog: AlertDialog
    /**
     * Assigned only on the quotation path, when getShipment returns no options, and read only by
     * setQuotationView afterwards.
     */
    private lateinit var mEntityGetQuoteList: EntityGetQuoteList
    /**
     * Assigned in getShipment's success callback before setView or getQuoteList runs.
     */
    private lateinit var mEntityGetShipFeeByAddressId: EntityGetShipFeeByAddressId
    /**
     * Read from the arguments. In setView it switches the options to the domestic list, shows the
     * customs fee text and sets insurance to "0".
     */
    private var mIsClearCustoms: Boolean = false
    /**
     * While true, setButton keeps the confirm button disabled whatever else is selected.
     */
    private var mIsSundaySelected: Boolean = false
    private var mListener: OnFragmentInteractionListener? = null
    private var mSelectedAddress: EntityAddressBook.ListItem? = null
    /**
     * Sent to the server in yyyy-MM-dd form. Picking a Sunday leaves it at the last non-Sunday
     * value.
     */
    private var mSelectedDate: String = ""
    /**
     * Set only on the setView path. mSelectedQuotation is used on the quotation path, so at most
     * one of the two is set in a given run.
     */
    private var mSelectedDeliver: EntityGetShipFeeByAddressId.ListItem? = null
    /**
     * Empty until a choice is made, then "1" or "0". setButton requires it to be non-empty, so
     * rows that offer insurance need a radio choice before confirming.
     */
    private var mSelectedInsurance: String = ""
    private var mSelectedQuotation: EntityGetQuoteList.ListItem? = null

    /**
     * The same day is sent using this pattern and shown to the user with the slash pattern below.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val display = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    /**
     * Row labels in the order they were added, so an index into this list equals the row position
     * that setTextViewChecked receives.
     */
    private val mTextViews = arrayListOf<TextView>()

    companion object {
        private const val ARG_IS_CLEAR_CUSTOMS = "ARG_IS_CLEAR_CUSTOMS"
        private const val ARG_SELECTED_ADDRESS = "ARG_SELECTED_ADDRESS"

        // The address goes into the Bundle as a Serializable and is cast back to
        // EntityAddressBook.ListItem in onCreate.
        fun newInstance(
            address: EntityAddressBook.ListItem,
            isClearCustoms: Boolean
        ): FragmentSelectDeliver {
            val fragment = FragmentSelectDeliver()
            val args = Bundle()
            args.putSerializable(ARG_SELECTED_ADDRESS, address)
            args.putBoolean(ARG_IS_CLEAR_CUSTOMS, isClearCustoms)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no arguments were set, mSelectedAddress stays null and the !! in onViewCreated
        // throws.
        arguments?.let {
            mSelectedAddress =
                    it.getSerializable(ARG_SELECTED_ADDRESS) as EntityAddressBook.ListItem
            mIsClearCustoms = it.getBoolean(ARG_IS_CLEAR_CUSTOMS)
        }
        // Paired with recordPageEnd in onDestroy using the same page label.
        BaiduUtil.recordPageStart(context, "選擇運送方式")
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduUtil.recordPageEnd(context, "選擇運送方式")
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_select_deliver, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener throws at once. onDetach clears
        // mListener, so the mListener!! calls only hold while the fragment is attached.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("mSelectedAddress", mSelectedAddress!!.address_membername)
        // The title comes from the host, because the listener is the only link this fragment has
        // to its activity.
        mListener!!.setActTitle(getString(R.string.second_payment_choose_deliver_title))
        //loading畫面
        ViewUtil.setPageLoading(drawee)
        //loading dialog
        mDialog = ViewUtil.getLoadingDialog(context)
        //取得現在日期(明天)
        val cal = Calendar.getInstance()
        // Example: on a Saturday, tomorrow is a Sunday, so mIsSundaySelected starts true and
        // confirm stays disabled until another date is picked.
        cal.add(Calendar.DAY_OF_YEAR, 1)
        mIsSundaySelected = cal[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
        // The date is stored in server form here and shown in slash form on the next line, so both
        // start on tomorrow.
        mSelectedDate = format.format(cal.time)
        //顯示日期(明天)
        tvSelectDate.text = display.format(cal.time)
        //獲取運送方式
        getShipment()
    }

    /**
     * The first request. Its result decides whether the fragment shows fixed shipping options
     * (setView) or the quotation flow (getQuoteList).
     */
    private fun getShipment() {
        object : ApiUtil.ServerCallback() {

            override fun onStart() {
                // Each callback checks isAdded so that no views or resources are touched when the
                // response arrives after the fragment has been removed.
                if (isAdded) {
                    rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            override fun execute() {
                // Sends the host's two ids and the selected address id.
                ApiUtil.getShipFeeByAddressId(
                    this,
                    mListener!!.getOOCId(),
                    mListener!!.getPackageId(),
                    mSelectedAddress!!.address_id
                )
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // A result of 1 counts as success. Any other value shows the server's message
                    // and leaves the page empty.
                    if (result.getInt("result") == 1) {
                        mEntityGetShipFeeByAddressId = EntityGetShipFeeByAddressId(result)
                        //無報價清單
                        if (mEntityGetShipFeeByAddressId.itemList.size <= 0) {
                            getQuoteList()
                        } else {
                            setView()
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            result.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            /**
             * The loading layer is hidden here as well as in onFinish, so the layer is cleared on
             * failure whichever order the util calls them in.
             */
            override fun onFail(errMsg: String) {
                if (isAdded) {
                    rlLoadingRoot.visibility = View.GONE
                    Toast.makeText(
                        activity,
                        getString(R.string.common_system_err),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    rlLoadingRoot.visibility = View.GONE
                }
            }
        }.execute()
    }

    /**
     * Fetches quotes for the host's id. setQuotationView then filters them by the selected
     * address.
     */
    private fun getQuoteList() {
        object : ApiUtil.ServerCallback() {
            override fun onStart() {
                if (isAdded) {
                    rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            override fun execute() {
                ApiUtil.getQuoteList(this, mListener!!.getOOCId())
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    // On success it parses the list and builds the quotation rows. A non-1 result
                    // only shows the message.
                    if (result.getInt("result") == 1) {
                        mEntityGetQuoteList = EntityGetQuoteList(result)
                        setQuotationView()
                    } else {
                        Toast.makeText(
                            activity,
                            result.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    rlLoadingRoot.visibility = View.GONE
                    Toast.makeText(
                        activity,
                        getString(R.string.common_system_err),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    rlLoadingRoot.visibility = View.GONE
                }
            }
        }.execute()
    }

    /**
     * quotationId is an empty string for setView options and the quote's id for quotes. shipType
     * is either the option's shiptype or the quote's forwarder code. The insurance and date fields
     * are read at call time.
     */
    private fun setBoxShippingInfo(quotationId: String?, shipType: String?) {
        object : ApiUtil.ServerCallback() {
            override fun onStart() {
                if (isAdded) {
                    mDialog.show()
                }
            }

            override fun execute() {
                ApiUtil.setBoxShippingInfo(
                    this,
                    mListener!!.getOOCId(),
                    quotationId,
                    mListener!!.getPackageId(),
                    mSelectedAddress!!.address_id,
                    shipType,
                    mSelectedInsurance,
                    mSelectedDate
                )
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        // Only a successful save ends the flow. The host's finish decides what
                        // screen follows.
                        mListener!!.finish()
                    } else {
                        Toast.makeText(
                            activity,
                            result.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    Toast.makeText(
                        activity,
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
        }.execute()
    }

    /**
     * Requests a quote for this package and address. On success it swaps the apply panel for the
     * waiting panel, with no further polling here.
     */
    private fun createQuote() {
        object : ApiUtil.ServerCallback() {
            override fun onStart() {
                if (isAdded) {
                    mDialog.show()
                }
            }

            override fun execute() {
                ApiUtil.createQuote(this, mListener!!.getPackageId(), mSelectedAddress!!.address_id)
            }

            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject) {
                if (isAdded) {
                    if (result.getInt("result") == 1) {
                        // Hides the apply panel and shows the waiting one.
                        rlQuotation.visibility = View.GONE
                        rlWaitRoot.visibility = View.VISIBLE
                    } else {
                        Toast.makeText(
                            activity,
                            result.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFail(errMsg: String) {
                if (isAdded) {
                    Toast.makeText(
                        activity,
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
        }.execute()
    }

    private fun setView() {
        // Cleared first so that the loop below adds labels starting at index 0, matching the i
        // passed to setTextViewChecked.
        mTextViews.clear()
        val strFormat: String
        Log.e("itemList", mEntityGetShipFeeByAddressId.itemList.size.toString())
        if (mIsClearCustoms) {
            strFormat = getString(R.string.second_payment_deliver_format_rmb)
            tvClearCustomsFee.text = Html.fromHtml(
                String.format(
                    getString(R.string.second_payment_deliver_clear_customs_fee),
                    mEntityGetShipFeeByAddressId.expressfeecurrency,
                    ToolsUtil.formattedPrice(mEntityGetShipFeeByAddressId.expressfee)
                )
            )
            // Insurance is fixed to "0" in this mode, and llServiceBlock is never shown by this
            // method here, so setButton needs no radio choice.
            tvClearCustomsFee.visibility = View.VISIBLE
            llDomesticTransport.visibility = View.VISIBLE
            //直配不需保價費用
            mSelectedInsurance = "0"
        } else {
            strFormat = getString(R.string.second_payment_deliver_format)
            tvClearCustomsFee.visibility = View.GONE
            llDomesticTransport.visibility = View.GONE
        }
        //設定運送方式清單
        for (i in 0 until mEntityGetShipFeeByAddressId.itemList.size) {
            val item = View.inflate(context, R.layout.item_deliver, null)
            val llRoot = item.findViewById<LinearLayout>(R.id.llRoot)
            // Each listener captures its own i, so tapping a row records that row's item and
            // highlights only its label.
            llRoot.setOnClickListener {
                //紀錄選擇項目
                mSelectedDeliver = mEntityGetShipFeeByAddressId.itemList[i]
                setTextViewChecked(i)
                // In clear-customs mode the insurance block is left alone and the value stays at
                // "0".
                if (!mIsClearCustoms) {
                    if (mEntityGetShipFeeByAddressId.itemList[i].insurance) {
                        //顯示保價選項
                        llServiceBlock.visibility = View.VISIBLE
                    } else {
                        //隱藏保價選項
                        llServiceBlock.visibility = View.GONE
                        // Checking rbInsuranceNo also fires its listener, registered below before
                        // any tap can happen, which sets "0" again and calls setButton.
                        mSelectedInsurance = "0"
                        rbInsuranceNo.isChecked = true
                    }
                }
                //判斷按鈕狀態
                setButton()
            }
            val tvDeliverName = item.findViewById<TextView>(R.id.tvDeliverName)
            // The format gets the option name, min and max days, and the formatted price, in that
            // order, and its markup is rendered by Html.fromHtml.
            tvDeliverName.text = Html.fromHtml(
                String.format(
                    strFormat,
                    mEntityGetShipFeeByAddressId.itemList[i].shiptypename,
                    mEntityGetShipFeeByAddressId.itemList[i].min_day,
                    mEntityGetShipFeeByAddressId.itemList[i].max_day,
                    ToolsUtil.formattedPrice(mEntityGetShipFeeByAddressId.itemList[i].price)
                )
            )
            mTextViews.add(tvDeliverName)
            // Rows go to the domestic list in clear-customs mode and to the normal list otherwise.
            if (mIsClearCustoms) {
                llDomesticDeliverList.addView(item)
            } else {
                llDeliverList.addView(item)
            }
        }
        //直配沒有保價選項
        if (!mIsClearCustoms) {
            //僅有一個配送方式
            if (mEntityGetShipFeeByAddressId.itemList.size == 1) {
                //紀錄選擇項目
                mSelectedDeliver = mEntityGetShipFeeByAddressId.itemList[0]
                // A single option is preselected, but only outside clear-customs mode. Example:
                // one option without insurance sets insurance to "0", and the button turns on if
                // tomorrow is not a Sunday. With insurance, the value stays "" until a radio is
                // checked.
                setTextViewChecked(0)
                if (mEntityGetShipFeeByAddressId.itemList[0].insurance) {
                    //顯示保價選項
                    llServiceBlock.visibility = View.VISIBLE
                } else {
                    //隱藏保價選項
                    llServiceBlock.visibility = View.GONE
                    mSelectedInsurance = "0"
                    // The radio listeners are not registered yet at this point, so the line above
                    // sets the value directly instead of relying on them.
                    rbInsuranceNo.isChecked = true
                }
                //修改按鈕狀態
                setButton()
            }
        }
        //紀錄選擇項目(保價)
        rbInsuranceYes.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Both radios feed setButton, so choosing either one can enable confirm.
                mSelectedInsurance = "1"
                setButton()
            }
        }
        rbInsuranceNo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mSelectedInsurance = "0"
                setButton()
            }
        }
        //選擇配送日期
        tvSelectDate.setOnClickListener {
            showDatePicker()
        }
        //確認　按鈕
        btnConfirmDeliver.setOnClickListener {
            Log.e("mSelectedInsurance", mSelectedInsurance)
            Log.e("mSelectedInsurance", mSelectedDeliver?.shiptypename ?: "null")
            // setButton enables this button only once mSelectedDeliver is set, because
            // mSelectedQuotation stays null on this path.
            setBoxShippingInfo("", mSelectedDeliver!!.shiptype)
        }
        // The data area is revealed only after all rows and listeners are in place.
        rlDataArea.visibility = View.VISIBLE
    }

    private fun setQuotationView() {
        // An empty quote list goes straight to the apply panel.
        if (mEntityGetQuoteList.mList.size <= 0) {
            showQuotationApply()
        } else {
            val mlist = arrayListOf<EntityGetQuoteList.ListItem>()
            var count = 0
            for (i in 0 until mEntityGetQuoteList.mList.size) {
                // Only quotes for the selected address count.
                val address_id = mEntityGetQuoteList.mList[i].address_id
                if (address_id == mSelectedAddress!!.address_id) {
                    // Rows are built only for status "2". Any other status for this address shows
                    // the waiting panel instead.
                    if (mEntityGetQuoteList.mList[i].quote_status == "2") {
                        mlist.add(mEntityGetQuoteList.mList[i])
                        // count is incremented before row is taken, so row is the label's index in
                        // mTextViews, because only listed quotes add labels.
                        count++
                        val row = count - 1

                        val item = View.inflate(context, R.layout.item_deliver, null)
                        val llRoot = item.findViewById<LinearLayout>(R.id.llRoot)
                        val tvDeliverName = item.findViewById<TextView>(R.id.tvDeliverName)
                        llRoot.setOnClickListener {
                            // count is read when the row is tapped, so it holds the final number
                            // of listed quotes. With a single row, taps do nothing, since that row
                            // is preselected below.
                            if (count > 1) {
                                //紀錄選擇項目
                                mSelectedQuotation = mEntityGetQuoteList.mList[i]
                                setTextViewChecked(row)
                                //切換選取狀態
                                mSelectedQuotation!!.apply {
                                    // Tapping a selected quote again clears the selection.
                                    // Example: tap A, and A is selected. Tap A again, and
                                    // isSelected becomes false, mSelectedQuotation becomes null,
                                    // and setButton disables confirm.
                                    if (isSelected) {
                                        isSelected = false
                                        mSelectedQuotation = null
                                        // setTextViewChecked above marked this row as selected, so
                                        // the icon is reset here to show the cleared state.
                                        tvDeliverName.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.radio_button_deselected,
                                            0,
                                            0,
                                            0
                                        )
                                    } else {
                                        isSelected = true
                                        tvDeliverName.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.radio_button_selected,
                                            0,
                                            0,
                                            0
                                        )
                                    }
                                    // Uses the quote's own insurance flag, the same way setView
                                    // uses each option's flag.
                                    if (quote_insurance) {
                                        //顯示保價選項
                                        llServiceBlock.visibility = View.VISIBLE
                                    } else {
                                        //隱藏保價選項
                                        llServiceBlock.visibility = View.GONE
                                        mSelectedInsurance = "0"
                                        rbInsuranceNo.isChecked = true
                                    }
                                }
                                //判斷按鈕狀態
                                setButton()
                            }
                        }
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
                        llDeliverList.addView(item)

                    } else {
                        //正在報價中...
                        rlWaitRoot.visibility = View.VISIBLE
                    }
                }
            }
            //無報價資料,顯示報價申請按鈕
            if (count == 0) {
                // When nothing is listed, the apply panel appears only if no quote for this
                // address is already waiting.
                if (rlWaitRoot.visibility != View.VISIBLE) showQuotationApply()
            } else {
                //僅有一個配送方式
                if (count == 1) {
                    //紀錄選擇項目
                    mSelectedQuotation = mlist[0]
                    // The single quote is marked selected as well as stored, so a tap toggle would
                    // start from the selected state.
                    mlist[0].isSelected = true
                    setTextViewChecked(0)
                    //判斷按鈕狀態
                    setButton()
                    //保價選項
                    if (mSelectedQuotation!!.quote_insurance) {
                        //顯示保價選項
                        llServiceBlock.visibility = View.VISIBLE
                    } else {
                        //隱藏保價選項
                        llServiceBlock.visibility = View.GONE
                        // The value is set directly because the radio listeners are registered
                        // only after this block.
                        mSelectedInsurance = "0"
                        //判斷按鈕狀態
                        setButton()
                    }
                }
                //紀錄選擇項目(保價)
                rbInsuranceYes.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        mSelectedInsurance = "1"
                        //判斷按鈕狀態
                        setButton()
                    }
                }
                rbInsuranceNo.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        mSelectedInsurance = "0"
                        //判斷按鈕狀態
                        setButton()
                    }
                }
                //選擇配送日期
                tvSelectDate.setOnClickListener {
                    showDatePicker()
                }
                //確認　按鈕
                btnConfirmDeliver.setOnClickListener {
                    Log.e("mSelectedInsurance", mSelectedInsurance)
                    Log.e("mSelectedQuotation", mSelectedQuotation?.quote_forwardcode ?: "null")
                    // The quote's id and forwarder code stand in for the option's empty id and
                    // shiptype used on the setView path.
                    val quote_id = mSelectedQuotation!!.quote_id
                    setBoxShippingInfo(quote_id, mSelectedQuotation!!.quote_forwardcode)
                }
                // The data area is shown only when at least one quote row exists.
                rlDataArea.visibility = View.VISIBLE
            }
        }
    }

    private fun showQuotationApply() {
        // Hides the options area so only the apply panel is visible. The next line wires the
        // button to createQuote.
        rlDataArea.visibility = View.GONE
        //提交報價申請
        btnQuotationApply.setOnClickListener { createQuote() }
        rlQuotation.visibility = View.VISIBLE
    }

    /**
     * Selects the label at selectedIndex and deselects every other one. An index outside the list,
     * such as -1, deselects them all.
     */
    private fun setTextViewChecked(selectedIndex: Int) {
        for (i in 0 until mTextViews.size) {
            if (i == selectedIndex) {
                mTextViews[i].setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_button_selected,
                    0,
                    0,
                    0
                )
            } else {
                mTextViews[i].setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_button_deselected,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Example: an option is chosen, the date is set and insurance is still "", so confirm stays
     * disabled. Choosing either radio then enables it, unless the date is a Sunday.
     */
    private fun setButton() {
        if (mSelectedDeliver == null && mSelectedQuotation == null) {
            btnConfirmDeliver.isEnabled = false
            btnConfirmDeliver.setBackgroundResource(R.drawable.bg_primary_button_disable)
            return
        }
        Log.e("mSelectedDate", mSelectedDate)
        Log.e("mSelectedInsurance", mSelectedInsurance)
        // All three conditions must hold. The Sunday flag can turn confirm off even when a date
        // string is present from an earlier pick.
        if (mSelectedDate.isNotEmpty() && mSelectedInsurance.isNotEmpty() && !mIsSundaySelected) {
            btnConfirmDeliver.isEnabled = true
            btnConfirmDeliver.setBackgroundResource(R.drawable.bg_primary_button)
        } else {
            btnConfirmDeliver.isEnabled = false
            btnConfirmDeliver.setBackgroundResource(R.drawable.bg_primary_button_disable)
        }
    }

    private fun showDatePicker() {
        // All four calendars use the Asia/Taipei zone, so the weekday and hour checks follow that
        // zone rather than the device's.
        val calander = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"))
        val currentCalender = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"))
        val minCalander = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"))
        val maxCalander = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"))
        // Taken from the same moment as the others, before any days are added.
        val currH = calander[Calendar.HOUR_OF_DAY]

        // On Saturday the earliest date is two days ahead and the default is the same. On other
        // days the default is tomorrow.
        when (currentCalender[Calendar.DAY_OF_WEEK]) {
            Calendar.SATURDAY -> {
                //配送日期設為最小
                minCalander.add(Calendar.DAY_OF_MONTH, 2)
                //將默認日期改為下星期
                calander.add(Calendar.DAY_OF_MONTH, 2)
            }
            else -> {
                //若超過上午10點配送日期設為最小
                if (currH > 10) {
                    // HOUR_OF_DAY above 10 means 11:00 or later. Example: at 10:45 today can still
                    // be picked, while at 11:05 the earliest date is tomorrow.
                    minCalander.add(Calendar.DAY_OF_MONTH, 1)
                }

                //將默認日期改為明天
                calander.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        // The dialog opens on calander's date. The callback re-reads the weekday from calander
        // after setting it to the picked day.
        val picker = DatePickerDialog(context, { _, year, monthOfYear, dayOfMonth ->
            calander.set(year, monthOfYear, dayOfMonth)
            // Built in the device's default zone for display and storage, separately from
            // calander.
            val picked = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) }
            //顯示日期
            tvSelectDate.text = display.format(picked.time)

            // A Sunday pick still updates the shown text but not mSelectedDate, and the flag it
            // sets makes setButton disable confirm.
            when (calander[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> {
                    mIsSundaySelected = true
                    Toast.makeText(
                        activity,
                        R.string.second_payment_deliver_date_sunday,
                        Toast.LENGTH_SHORT
                    ).show()

                    setButton()
                }
                else -> {
                    //紀錄日期
                    mSelectedDate = format.format(picked.time)
                    // Clearing the flag lets setButton enable confirm again once the other
                    // conditions hold.
                    mIsSundaySelected = false

                    setButton()
                }
            }
        }, calander[Calendar.YEAR], calander[Calendar.MONTH], calander[Calendar.DAY_OF_MONTH])
        //最小日期
        picker.datePicker.minDate = minCalander.timeInMillis
        //最大日期
        maxCalander.add(Calendar.DAY_OF_MONTH, 30)
        // The latest date is 30 days after now, counted in the Asia/Taipei zone.
        picker.datePicker.maxDate = maxCalander.timeInMillis

        picker.show()
    }

    /**
     * The host activity supplies the ids sent with every request and handles the title and the
     * exit after a successful save.
     */
    interface OnFragmentInteractionListener {
        fun getOOCId(): String
        fun getPackageId(): String
        fun setActTitle(title: String)
        fun finish()
    }
}
