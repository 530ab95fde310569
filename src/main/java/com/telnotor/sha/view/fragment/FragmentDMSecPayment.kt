/*
 * Shows a paged list of shipping orders that await a second payment and passes each list action to
 * the view model, which answers through LiveData that this fragment's observers turn into loading,
 * error, empty-list, toast or navigation changes. Scrolling hands the last visible position and
 * item count to the view model, and swipe-to-refresh and the retry buttons call retry. A payment
 * tap goes through the view model first; only when the returned member record has shipment status
 * true does the fragment start the second-payment screen, otherwise it offers customer service in
 * a dialog. When that screen returns a payment made by account balance, the host activity is told
 * to switch to the ready-shipped list. The host activity must implement
 * OnFragmentInteractionListener, or attaching throws.
 */
package com.telnotor.sha.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.FragmentDmSecPaymentBinding
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.extension.reloadData
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivitySecondPayment
import com.telnotor.sha.view.activity.ActivityShipInformedDetail
import com.telnotor.sha.view.activity.CustomerServiceActivity
import com.telnotor.sha.view.adapter.SecondPaymentRecyclerViewAdapter
import com.telnotor.sha.viewmodel.DMSecPaymentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Date

class FragmentDMSecPayment : BaseFragment() {
    private val dMSecPaymentViewModel by viewModel<DMSecPaymentViewModel>()
    /**
     * Set in onCreateView; every observer reads it, so observers are registered only in
     * onViewCreated, after it exists.
     */
    private lateinit var binding: FragmentDmSecPaymentBinding
    /**
     * Registered in onCreate because an activity-result launcher must be registered before the
     * fragment is started; its callback handles the result of toSecondPay.
     */
    private lateinit var secondPaymentActivityResult: ActivityResultLauncher<Intent>
    /**
     * Created in onViewCreated; the list and clear observers call it, so they must not fire before
     * the view is set up.
     */
    private lateinit var secondPaymentRecyclerViewAdapter: SecondPaymentRecyclerViewAdapter

    /**
     * Set in onAttach and cleared in onDetach; calls go through ?. so a result that arrives while
     * detached does nothing.
     */
    private var mListener: OnFragmentInteractionListener? = null
    interface OnFragmentInteractionListener {
        fun toReadyShipped()
    }

    /**
     * Recycler view adapter item event listener
     */
    private val onItemListener = object : SecondPaymentRecyclerViewAdapter.OnItemListener {
        // Opens the detail screen for this order with cancelling turned off; with no context,
        // because the fragment is detached, it only logs a warning.
        override fun onItemClick(position: Int, item: EntityShipOrderList.ListItem) {
            val shipOrderId = item.aucshiporder_oocid
            Timber.d("position: $position, shipOrderId: $shipOrderId")

            context?.let { context ->
                val dataTransferMap = Bundle().apply {
                    putString("KEY_OOC_ID", item.aucshiporder_oocid)
                    putBoolean("KEY_CANCELABLE", false)
                }
                ToolsUtil.ChangeActivity(context, ActivityShipInformedDetail::class.java, dataTransferMap)
            } ?: kotlin.run {
                Timber.w("context is null.")
            }
        }

        override fun onPaymentClick(position: Int, item: EntityShipOrderList.ListItem) {
            val shipOrderId = item.aucshiporder_oocid
            Timber.d("position: $position, shipOrderId: $shipOrderId")

            // Does not navigate here: the view model later posts paymentData, and
            // paymentDataObserver decides between the second-payment screen and the reminder
            // dialog.
            dMSecPaymentViewModel.payment(item)
        }

        override fun onClickByContinuePayment(
            position: Int,
            item: EntityShipOrderList.ListItem
        ) {
            val orderPaymentDetail = item.paymentDetail
            val shipOrderId = item.aucshiporder_oocid
            Timber.d("position: $position, shipOrderId: $shipOrderId, paymentDetail: $orderPaymentDetail")

            // All three arguments come from the item's paymentDetail; the outcome arrives on
            // continueOrderPaymentState, whose observer opens qrcodeUrl or shows a toast.
            dMSecPaymentViewModel.continueOrderPayment(
                orderId = orderPaymentDetail.orderNumber,
                paymentNumber = orderPaymentDetail.paymentNumber,
                paymentType = orderPaymentDetail.paymentType
            )
        }

        override fun onClickByCancelPayment(
            position: Int,
            item: EntityShipOrderList.ListItem
        ) {
            val orderPaymentDetail = item.paymentDetail
            val shipOrderId = item.aucshiporder_oocid
            Timber.d("position: $position, shipOrderId: $shipOrderId, paymentDetail: $orderPaymentDetail")

            // The outcome arrives on cancelOrderPaymentState, whose observer shows only failures.
            dMSecPaymentViewModel.cancelOrderPayment(
                orderId = orderPaymentDetail.orderNumber,
                paymentNumber = orderPaymentDetail.paymentNumber,
                paymentType = orderPaymentDetail.paymentType
            )
        }
    }

    /**
     * Asks the view model to reload data when the list is scrolled
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, scrollX: Int, scrollY: Int) {
            super.onScrolled(recyclerView, scrollX, scrollY)
            // Hands the last visible position and item count to the view model on every
            // scroll callback.
            recyclerView.reloadData { lastVisibleItemPosition, itemCount ->
                dMSecPaymentViewModel.reloadData(lastVisibleItemPosition, itemCount)
            }
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        // The full-page loader appears only while loading and the adapter is empty, so loading a
        // further page over shown rows keeps it hidden; with no adapter the comparison is null ==
        // 0, which is false, so it stays GONE.
        binding.viewLoading.root.visibility = if (it && binding.recyclerView.adapter?.itemCount == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private val isActionLoadingObserver = Observer<Boolean> {
        // Unlike isLoadingObserver this ignores the item count, so the overlay covers the list
        // whenever the flag is true.
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String?> {
        binding.viewError.apply {
            root.visibility = View.VISIBLE
            // A null message falls back to the generic system error text; the retry listener is
            // set again on each emission.
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                // retry
                dMSecPaymentViewModel.retry()
            }
        }
    }

    private val entityShipOrderListObserver = Observer<EntityShipOrderList?> {
        // The error view is hidden on every emission, whether the list is null or not.
        binding.viewError.root.visibility = View.GONE

        binding.viewNoData.root.visibility = it?.let {
            // clear no data
            secondPaymentRecyclerViewAdapter.add(it.listItems)
            View.GONE
        } ?: kotlin.run {
            // show no data
            binding.viewNoData.tvNoDataMsg.text = getString(R.string.bidding_no_data)
            View.VISIBLE
        }
    }

    private val clearAllItemObserver = Observer<Boolean> {
        // A false emission is ignored, so only true clears the rows.
        if (it) {
            secondPaymentRecyclerViewAdapter.clear()
        }
    }

    private val paymentDataObserver = Observer<DMSecPaymentViewModel.PaymentData?> {
        it?.let {
            val memberShipmentStatus = it.entityGetMember.member_shipmentstatus
            Timber.d("memberShipmentStatus: $memberShipmentStatus")
            // True goes to the second-payment screen; false shows the reminder dialog instead.
            if (memberShipmentStatus) {
                toSecondPay(it.item)
            } else {
                // show remind dialog
                showRemindDialog()
            }
        }
    }

    private val cancelOrderPaymentStateObserver = Observer<DMSecPaymentViewModel.CancelOrderPaymentState?> {
        it?.let {
            // Success needs no feedback here; a null state is ignored.
            if (!it.isSuccess) {
                val message = it.failedMessage ?: getString(R.string.common_system_err)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val continueOrderPaymentStateObserver = Observer<DMSecPaymentViewModel.ContinueOrderPaymentState?> {
        it?.let {
            if (it.isSuccess) {
                it.continueOrderPaymentEntity?.let {
                    // Parsing the URL or finding no app to open it throws, which is caught and
                    // logged so the fragment does not crash.
                    try {
                        val qrcodeUrl = it.qrcodeUrl
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(qrcodeUrl)))
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } ?: kotlin.run {
                    Timber.w("continueOrderPaymentEntity is null.")
                }
            } else {
                // A failure with no message falls back to the generic system error text.
                val message = it.failedMessage ?: getString(R.string.common_system_err)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val timerUpdateObserver = Observer<Date> {
        binding.recyclerView.adapter?.let {
            // The emitted Date is not read; each emission only makes every row bind again.
            it.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Failing fast here means mListener is never null while the fragment is attached.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    companion object {
        fun newInstance() = FragmentDMSecPayment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        secondPaymentActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            Timber.d("resultCode: ${activityResult.resultCode}")
            // Only RESULT_OK with an intent whose extras hold a serializable SecondPaymentData
            // under the return key can reach the host callback; every other outcome is logged and
            // ignored.
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.let {
                    val extras = it.extras
                    val secondPaymentData = if (extras != null) {
                        // receive the bundle
                        BundleCompat.getSerializable(
                            extras,
                            "RETURN_BY_SECOND_PAYMENT_DATA",
                            ActivitySecondPayment.SecondPaymentData::class.java
                        )
                    } else {
                        Timber.w("bundle is null.")
                        null
                    }
                    Timber.d("secondPaymentData: $secondPaymentData")
                    secondPaymentData?.let {
                        // switch to the ready shipped list when paid by account balance
                        if (it.paymentType == PaymentType.ACCOUNT_BALANCE) {
                            mListener?.toReadyShipped()
                        }
                    } ?: kotlin.run {
                        Timber.w("createOrderData is null.")
                    }
                } ?: kotlin.run {
                    Timber.w("intent is null.")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDmSecPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        binding.textViewStorageFeeDescription.text = HtmlCompat.fromHtml(
            getString(R.string.second_payment_storage_fee_description),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.swipe.run {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The swipe spinner is hidden right away; the loading overlay driven by isLoading
                // shows progress instead.
                isRefreshing = false
                dMSecPaymentViewModel.retry()
            }
        }

        // recycler view
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            secondPaymentRecyclerViewAdapter = SecondPaymentRecyclerViewAdapter(onItemListener)
            adapter = secondPaymentRecyclerViewAdapter
            addOnScrollListener(onScrollListener)
        }

        // view model
        dMSecPaymentViewModel.apply {
            // Observes the fragment lifecycle, not the view's; on a recreated view, adding the
            // same observer again is ignored by LifecycleRegistry.
            lifecycle.addObserver(this)

            // Bound to viewLifecycleOwner so these observers stop when the view is destroyed and
            // never touch a binding from an old view.
            isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            isActionLoading.observe(viewLifecycleOwner, isActionLoadingObserver)
            failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            entityShipOrderList.observe(viewLifecycleOwner, entityShipOrderListObserver)
            clearAllItem.observe(viewLifecycleOwner, clearAllItemObserver)
            paymentData.observe(viewLifecycleOwner, paymentDataObserver)
            cancelOrderPaymentState.observe(viewLifecycleOwner, cancelOrderPaymentStateObserver)
            continueOrderPaymentState.observe(viewLifecycleOwner, continueOrderPaymentStateObserver)
            timerUpdate.observe(viewLifecycleOwner, timerUpdateObserver)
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
     * Same action as the swipe refresh and the error view's retry button.
     */
    override fun retryClick() {
        dMSecPaymentViewModel.retry()
    }

    /**
     * Go to secondary payment page
     * @param item the item that want to do secondary payment
     */
    private fun toSecondPay(item : EntityShipOrderList.ListItem) {
        Intent(context, ActivitySecondPayment::class.java).apply {
            // A quotation counts as present when shipstatusText3 is non-empty; an empty string
            // gives false.
            val hasQuotation = item.shipstatusText3.length > 0
            putExtras(Bundle().apply {
                putString("KEY_ORDER_ID", item.aucshiporder_oocid)
                // True only when the overseas transport field equals the string "7" exactly.
                putBoolean("KEY_IS_CLEAR_CUSTOMS", item.aucshiporder_receivertransportoversea == "7")
                putBoolean("KEY_HAS_QUOTATION", hasQuotation)
            })
        }.run {
            // Launched through the launcher registered in onCreate, so the result comes back to
            // that callback.
            secondPaymentActivityResult.launch(this)
        }
    }

    /**
     * Remind dialog
     */
    private fun showRemindDialog() {
        // No dialog is shown while detached; both buttons close it, and the positive one first
        // opens the customer service screen.
        context?.let { context ->
            AlertDialog.Builder(context).apply {
                setMessage(R.string.title_stop_shipping_msg)
                setTitle(R.string.title_stop_shipping_title)
                setNegativeButton(R.string.common_close) { dialog, _ ->
                    dialog.cancel()
                }
                setPositiveButton(R.string.common_contact_customer_service) { dialog, _ ->
                    // to customer service page
                    ToolsUtil.ChangeActivity(context, CustomerServiceActivity::class.java, null)
                    dialog.cancel()
                }
            }.show()
        }
    }
}
