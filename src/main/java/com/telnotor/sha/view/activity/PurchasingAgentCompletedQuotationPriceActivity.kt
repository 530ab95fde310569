/*
 * Shows completed price quotes grouped by seller, with an edit mode for selecting and deleting
 * entries and per-seller actions to pay, continue a pending payment or cancel it. onCreate
 * subscribes observers to the view model's LiveData streams. The quote-order observer builds a
 * fresh adapter whenever non-empty data arrives and an exchange rate is available.
 * updateBottomViewUi recomputes the select-all box and the delete button from each order's
 * isSelected flag whenever the selection, the edit mode or the data changes. Paying a seller opens
 * the order-creation screen for a result, and a timer stream redraws the list on each tick.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.CompleteQuoteOrderEntity
import com.telnotor.sha.databinding.ActivityPurchasingAgentCompletedQuotationPriceBinding
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.showDefault
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ShopCompletedQuotationPriceRecyclerViewAdapter
import com.telnotor.sha.viewmodel.PurchasingAgentCompletedQuotationPriceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Date

class PurchasingAgentCompletedQuotationPriceActivity : BaseActivity() {
    private val purchasingAgentCompletedQuotationPriceViewModel: PurchasingAgentCompletedQuotationPriceViewModel by viewModel()

    private lateinit var binding: ActivityPurchasingAgentCompletedQuotationPriceBinding

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. Only a RESULT_OK result whose extras hold CreateOrderData under
     * "RETURN_BY_CREATE_ORDER_DATA" leads to any action. If any step is missing, a warning is
     * logged and the screen stays unchanged.
     */
    private val createPurchasingAgentOrderBySuccessPaymentActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Timber.d("resultCode: ${result.resultCode}")

        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                val bundle = intent.extras
                // The typed BundleCompat lookup returns null when the key is absent or the stored
                // value is not a CreateOrderData, and that null reaches the warning below.
                val createOrderData = if (bundle != null) {
                    BundleCompat.getSerializable(
                        bundle, "RETURN_BY_CREATE_ORDER_DATA",
                        CreatePurchasingAgentOrderActivity.CreateOrderData::class.java
                    )
                } else {
                    Timber.w("bundle is null.")
                    null
                }
                Timber.d("createOrderData: $createOrderData")

                createOrderData?.let {
                    // A balance payment completes the order, so this screen reports RESULT_OK to
                    // its own caller and closes. A third-party payment keeps the screen open and
                    // reloads the data instead.
                    when (it.paymentType) {
                        PaymentType.ACCOUNT_BALANCE -> {
                            setResult(Activity.RESULT_OK)

                            finish()
                        }

                        PaymentType.THIRD_PARTY_PAYMENT -> {
                            // Refresh shopping cart data.
                            purchasingAgentCompletedQuotationPriceViewModel.retry()
                        }
                    }
                } ?: Timber.w("createOrderData is null.")
            } ?: Timber.w("intent is null.")
        }
    }

    /**
     * One listener serves both the edit text and the delete button, and the branch is chosen by
     * the identity of the clicked view. The delete button only carries this listener while it is
     * enabled, as set in updateBottomViewUi.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view == binding.textViewEdit) {
            purchasingAgentCompletedQuotationPriceViewModel.changeEditState()
        } else if (view == binding.buttonDelete) {
            purchasingAgentCompletedQuotationPriceViewModel.deleteProduct()
        }
    }

    /**
     * If the adapter is null (empty list), the toggle changes nothing. Otherwise the cast assumes
     * the adapter is always a ShopCompletedQuotationPriceRecyclerViewAdapter, which is the only
     * type this activity assigns. updateBottomViewUi detaches this listener while it sets
     * isChecked itself, so its own updates do not come back here.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        binding.recyclerView.adapter?.apply {
            (this as ShopCompletedQuotationPriceRecyclerViewAdapter).setAllSelect(isChecked)

            updateBottomViewUi()
        }
    }

    /**
     * Receives row events from the adapter. The payment callbacks forward seller or payment
     * identifiers, and their results return through the launcher or the view model's state
     * streams.
     */
    private val onItemListener = object : ShopCompletedQuotationPriceRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, platformType: PlatformType?, itemId: String) {
            Timber.d("position: ${position}, platformType: ${platformType}, itemId: ${itemId}")

            // Rows without a platform type do not open the product detail screen.
            platformType?.let {
                val intent = Intent(
                    this@PurchasingAgentCompletedQuotationPriceActivity,
                    ShoppingProductDetailActivity::class.java
                )
                intent.putExtra("EXTRA_PLATFORM_TYPE", platformType)
                intent.putExtra("EXTRA_ITEM_ID", itemId)
                startActivity(intent)
            }
        }

        // Each checkbox toggle only triggers a recount. The item's selection flag is read later
        // from the shared entity in updateBottomViewUi.
        override fun onItemCheck(
            position: Int,
            itemViewType: ShopCompletedQuotationPriceRecyclerViewAdapter.ItemViewType,
            isChecked: Boolean
        ) {
            Timber.d("position: ${position}, itemViewType: ${itemViewType}, isChecked: ${isChecked}")

            updateBottomViewUi()
        }

        override fun onClickByPayment(sellerId: String) {
            Timber.d("sellerId: $sellerId")
            val intent = Intent(
                this@PurchasingAgentCompletedQuotationPriceActivity,
                CreatePurchasingAgentOrderActivity::class.java
            )
            intent.putExtra(
                "EXTRA_COMPLETE_QUOTE_ORDER_OF_SELLER_ID",
                sellerId
            )
            // Launched through the result launcher so the created order's payment type comes back
            // to the handler above.
            createPurchasingAgentOrderBySuccessPaymentActivityResult.launch(intent)
        }

        // The pending payment's order number, payment number and type are handed to the view
        // model. Its outcome arrives on continueOrderPaymentState.
        override fun onClickByContinuePayment(
            position: Int,
            completeQuoteOrder: CompleteQuoteOrderEntity.CompleteQuoteOrder
        ) {
            val paymentDetail = completeQuoteOrder.paymentDetail

            Timber.d("sellerId: ${completeQuoteOrder.sellerId}, paymentDetail: ${paymentDetail}")

            purchasingAgentCompletedQuotationPriceViewModel.continueOrderPayment(
                paymentDetail.orderNumber,
                paymentDetail.paymentNumber,
                paymentDetail.paymentType
            )
        }

        override fun onClickByCancelPayment(
            position: Int,
            completeQuoteOrder: CompleteQuoteOrderEntity.CompleteQuoteOrder
        ) {
            val paymentDetail = completeQuoteOrder.paymentDetail

            Timber.d("item.sellerId: ${completeQuoteOrder.sellerId}, paymentDetail: ${paymentDetail}")

            // The outcome arrives on cancelOrderPaymentState, whose observer reports only
            // failures.
            purchasingAgentCompletedQuotationPriceViewModel.cancelOrderPayment(
                paymentDetail.orderNumber,
                paymentDetail.paymentNumber,
                paymentDetail.paymentType
            )
        }
    }

    private val isLoadingObserver = Observer<Boolean> { value ->
        // Decide whether to display the loading UI.
        binding.viewLoading.root.isVisible = value
    }

    /**
     * The error view is never hidden here; completeQuoteOrderEntityObserver hides it on the next
     * usable data. The retry click listener is reassigned on every message, and a null message
     * falls back to the generic system error text.
     */
    private val failedMessageObserver = Observer<String?> { value ->
        // Display the error UI.
        binding.viewError.root.isVisible = true

        // Set the failed message.
        binding.viewError.apply {
            tvErrorMsg.text = value ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                purchasingAgentCompletedQuotationPriceViewModel.retry()
            }
        }
    }

    /**
     * Null emissions are ignored. When exchangeRate is null the observer returns before touching
     * any view, so the error view and any previous list stay as they were. A new adapter and
     * layout manager are set on every non-empty emission rather than updating the list in place.
     */
    private val completeQuoteOrderEntityObserver = Observer<CompleteQuoteOrderEntity?> { value -> value ?: return@Observer
        try {
            val exchangeRate = purchasingAgentCompletedQuotationPriceViewModel.exchangeRate
                ?: run {
                    Timber.w("exchangeRate is null.")
                    return@Observer
                }

            binding.viewError.root.isVisible = false

            if (value.completeQuoteOrders.isNotEmpty()) {
                binding.recyclerView.apply {
                    layoutManager =
                        LinearLayoutManager(this@PurchasingAgentCompletedQuotationPriceActivity)
                    adapter = ShopCompletedQuotationPriceRecyclerViewAdapter(
                        exchangeRate, value.completeQuoteOrders, onItemListener
                    )
                }

                // Display the edit button.
                binding.textViewEdit.isVisible = true

                // Hide the shopping cart is empty UI.
                binding.viewNoData.root.isVisible = false
            } else {
                // Detach the previous list so no stale rows stay bound.
                binding.recyclerView.adapter = null

                // Hide the edit button.
                binding.textViewEdit.isVisible = false

                // Display the shopping cart is empty UI.
                binding.viewNoData.root.isVisible = true
            }

            // Set bottom view ui
            updateBottomViewUi()
        } catch (e: Exception) {
            // Any failure while binding is only logged, and views changed before the failure keep
            // their new state.
            Timber.e(e)
        }
    }

    /**
     * Edit mode swaps the label between complete and edit, shows or hides the bottom bar, and
     * toggles the checkbox column. The nullable cast makes this a no-op when no adapter is set.
     */
    private val isEditStateObserver = Observer<Boolean> { value ->
        if (value) {
            binding.textViewEdit.text = getString(R.string.shop_cart_complete)

            // Display the bottom view ui.
            binding.viewBottom.isVisible = true

            binding.recyclerView.apply {
                (adapter as ShopCompletedQuotationPriceRecyclerViewAdapter?)?.displayCheckBox = true
            }
        } else {
            binding.textViewEdit.text = getString(R.string.shop_cart_edit)

            // Hide the bottom view ui.
            binding.viewBottom.isVisible = false

            binding.recyclerView.apply {
                (adapter as ShopCompletedQuotationPriceRecyclerViewAdapter?)?.displayCheckBox = false
            }
        }

        // Recounts the selection so the bottom bar is current whenever it becomes visible.
        updateBottomViewUi()
    }

    /**
     * first is the success flag and second is an optional failure message. A success always shows
     * the fixed deleted text.
     */
    private val deleteProductStateObserver = Observer<Pair<Boolean, String?>?> { value -> value ?: return@Observer
        val snackBar = Snackbar.make(
            binding.root,
            if (value.first) {
                getString(R.string.shop_cart_deleted)
            } else {
                value.second ?: getString(R.string.common_system_err)
            },
            Snackbar.LENGTH_SHORT
        )
        snackBar.showDefault()
    }

    /**
     * Only failures are surfaced; a successful cancel produces no message here.
     */
    private val cancelOrderPaymentStateObserver =
        androidx.lifecycle.Observer<PurchasingAgentCompletedQuotationPriceViewModel.CancelOrderPaymentState?> { value -> value ?: return@Observer
            if (!value.isSuccess) {
                Toast.makeText(
                    this,
                    value.failedMessage ?: getString(R.string.common_system_err),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * On success, the returned qrcodeUrl is opened with ACTION_VIEW so another app handles it. Any
     * failure to start that viewer, such as no app handling the URI, is only logged.
     */
    private val continueOrderPaymentStateObserver =
        Observer<PurchasingAgentCompletedQuotationPriceViewModel.ContinueOrderPaymentState?> { value -> value ?: return@Observer
            if (value.isSuccess) {
                // Jump to the merchant's payment page.
                value.continueOrderPaymentEntity?.let { continueOrderPaymentEntity ->
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(continueOrderPaymentEntity.qrcodeUrl)
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } ?: Timber.w("continueOrderPaymentEntity is null.")
            } else {
                // Display the failed message.
                Toast.makeText(
                    this,
                    value.failedMessage ?: getString(R.string.common_system_err),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * The tick's value is ignored. Once quote data is loaded, every row is rebound on each tick;
     * before that, ticks do nothing.
     */
    private val timerUpdateObserver = androidx.lifecycle.Observer<Date?> {
        purchasingAgentCompletedQuotationPriceViewModel.completeQuoteOrderEntity.value?.let {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate()")

        // Use view binding to map UI components without using findViewById.
        binding = ActivityPurchasingAgentCompletedQuotationPriceBinding.inflate(layoutInflater)

        // Set the Content View for the Activity.
        setContentView(binding.root)

        // Set the loading animation in the page.
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // Set the toolbar.
        setSupportActionBar(binding.toolbar)
        // An empty title keeps the toolbar from showing the activity label.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Listener that triggers when the refresh call is received.
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            // The pull spinner is cleared at once, and progress is shown by the isLoading overlay
            // instead.
            setOnRefreshListener {
                isRefreshing = false

                // Reload the data.
                purchasingAgentCompletedQuotationPriceViewModel.retry()
            }
        }

        // Only the edit text is wired here; the delete button gets its listener in
        // updateBottomViewUi.
        binding.textViewEdit.setOnClickListener(onClickListener)

        // The view model is added as an observer of this activity's lifecycle. Each stream is
        // observed with the activity as owner, so values are delivered only while it is at least
        // started.
        purchasingAgentCompletedQuotationPriceViewModel.apply {
            // Add observer.
            lifecycle.addObserver(this)

            // Display the loading UI.
            isLoading.observe(this@PurchasingAgentCompletedQuotationPriceActivity, isLoadingObserver)

            // Display the failed message.
            failedMessage.observe(
                this@PurchasingAgentCompletedQuotationPriceActivity,
                failedMessageObserver
            )

            // Display the purchasing agent completed quotation price.
            completeQuoteOrderEntity.observe(
                this@PurchasingAgentCompletedQuotationPriceActivity, completeQuoteOrderEntityObserver
            )

            // Change the edit status.
            isEditState.observe(
                this@PurchasingAgentCompletedQuotationPriceActivity, isEditStateObserver
            )

            // Receive the result of deleting the product in the shopping cart.
            deleteProductState.observe(
                this@PurchasingAgentCompletedQuotationPriceActivity, deleteProductStateObserver
            )

            // Display the payment is canceled failed message.
            cancelOrderPaymentState.observe(
                this@PurchasingAgentCompletedQuotationPriceActivity,
                cancelOrderPaymentStateObserver
            )

            // Open the payment page of the merchant.
            continueOrderPaymentState.observe(
                this@PurchasingAgentCompletedQuotationPriceActivity,
                continueOrderPaymentStateObserver
            )

            // Refresh the list on each timer tick.
            getTimerUpdate().observe(
                this@PurchasingAgentCompletedQuotationPriceActivity, timerUpdateObserver
            )
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        super.onDestroy()
    }

    /**
     * Does nothing until quote data exists. For example, with 3 orders and 2 selected, select-all
     * is unchecked and the delete label is formatted with "2" and enabled. With 0 selected, the
     * button is disabled and its listener removed. An empty order list gives 0 == 0, so select-all
     * shows checked.
     */
    private fun updateBottomViewUi() {
        purchasingAgentCompletedQuotationPriceViewModel.completeQuoteOrderEntity.value?.let { result ->
            // Set the data.
            val selectedCompleteQuoteOrders = result.completeQuoteOrders.filter { it.isSelected }

            binding.checkBoxAll.apply {
                // Without detaching first, setting isChecked here would call setAllSelect and
                // re-enter this method, overwriting the items' individual selections.
                setOnCheckedChangeListener(null)
                isChecked = selectedCompleteQuoteOrders.size == result.completeQuoteOrders.size
                setOnCheckedChangeListener(onCheckedChangeListener)
            }

            binding.buttonDelete.apply {
                // The selected count is passed to the format as a string argument.
                text =
                    String.format(
                        getString(R.string.shop_cart_delete), selectedCompleteQuoteOrders.size
                            .toString()
                    )
                isEnabled = selectedCompleteQuoteOrders.isNotEmpty()
                // The listener is removed while disabled, so a delete can only start when at least
                // one order is selected.
                setOnClickListener(if (isEnabled) onClickListener else null)
            }
        }
    }
}
