/*
 * Runs the screen where a user either bids on an auction item or buys it outright, and shows the
 * price breakdown for the entered bid and quantity. onCreate wires the click listeners and text
 * watchers, subscribes to the ViewModel's LiveData states, and only then calls init, so no early
 * emission is missed. Item details arrive through the shop item state and fill the views once.
 * After that, every edit of the price or quantity field runs calcBidingPrice, which recomputes the
 * yen, tax and converted totals. Confirming sends placeAuctionPrice or cancelAuctionPrice to the
 * ViewModel, and the matching state observers show toasts or dialogs, open the next screen or
 * finish.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.BidingData
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail
import com.telnotor.sha.databinding.ActivityBidingBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.PurchaseType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.BidingViewModel
import com.telnotor.sha.viewmodel.BidingViewModel.CancelAuctionPriceState
import com.telnotor.sha.viewmodel.BidingViewModel.EntityMyAuctionDetailState
import com.telnotor.sha.viewmodel.BidingViewModel.PlaceAuctionPriceState
import com.telnotor.sha.viewmodel.BidingViewModel.RemainingTimeState
import com.telnotor.sha.viewmodel.BidingViewModel.ShopItemDetailState
import java.text.NumberFormat
import kotlin.math.ceil
import kotlin.math.floor
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The screen keeps three flags that the listeners share: the chosen bid mode, whether the
 * countdown has gone below 480 seconds, and whether the inputs have been filled. Everything else
 * is read from the ViewModel's LiveData values when it is needed.
 */
class ActivityBiding : BaseActivity()
{
    private lateinit var binding: ActivityBidingBinding
    private val bidingViewModel: BidingViewModel by viewModel()
    /**
     * True while the rbBidBow option is checked and false once rbBidLast is checked. The confirm
     * click turns it into bid type "1" or "2", and the success toast also depends on it.
     */
    private var mBidNow = false
    /**
     * Set by the countdown observer and never cleared, so the warning on choosing rbBidLast keeps
     * showing for the rest of the screen's life.
     */
    private var mIsLess480 = false
    /**
     * Guards the one-time prefill in setViews, so that later shop item states do not overwrite
     * what the user typed.
     */
    private var mIsInputFilled = false

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityBidingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 設定 Loading 效果
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        setTitle("")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The item id, buy-now flag and purchase type come from a newly built BidingData and are
        // handed to the ViewModel's init below.
        val bidingData = BidingData()
        val itemId = bidingData.itemId
        val isBuyNow = bidingData.isBuyNow
        val purchaseType = bidingData.purchaseType

        Timber.w("itemId: $itemId, isBuyNow: $isBuyNow, purchaseType: $purchaseType")

        // The watchers are attached before any data arrives. Each of them returns early until the
        // shop item state holds an item detail, so early edits only clear or toggle the views.
        binding.apply {
            btnBidConfirm.setOnClickListener(onClickListener)
            btnBidCancel.setOnClickListener(onClickListener)
            etQuantity.addTextChangedListener(textWatcherQuantity)
            editTextMyBiding.addTextChangedListener(textWatcherMyBiding)
        }

        // Registering the ViewModel as a lifecycle observer lets it react to this activity's
        // lifecycle events, such as the refetch on resume that the prefill comment mentions.
        lifecycle.addObserver(bidingViewModel)

        bidingViewModel.isLoading.observe(this, isLoadingObserver)
        bidingViewModel.bidingData.observe(this, bidingDataObserver)
        bidingViewModel.shopItemDetailState.observe(this, shopItemDetailStateObserver)
        bidingViewModel.placeAuctionPriceState.observe(this, placeAuctionPriceStateObserver)
        bidingViewModel.entityMyAuctionDetailState.observe(this, entityMyAuctionDetailStateObserver)
        bidingViewModel.cancelAuctionPriceState.observe(this, cancelAuctionPriceStateObserver)
        bidingViewModel.remainingTimeState.observe(this, remainingTimeStateObserver)

        // Called last so that every observer above is already attached when the ViewModel starts
        // posting states.
        bidingViewModel.init(itemId, isBuyNow, purchaseType)
    }

    override fun onDestroy()
    {
        Timber.d("onDestroy()")

        super.onDestroy()
    }

    /**
     * A single listener serves both buttons and tells them apart by comparing the clicked view
     * with the binding's views.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view == binding.btnBidConfirm) {
            val bidingData = bidingViewModel.bidingData.value
            if (bidingData == null) {
                Timber.w("bidingData is null.")
                return@OnClickListener
            }

            // Buy-now skips checkData entirely. The price is not validated here, and the order is
            // only sent from the confirmation dialog's positive button.
            if (bidingData.isBuyNow) {
                when (bidingData.purchaseType) {
                    PurchaseType.NORMAL -> { showConfirmDialog() }
                    PurchaseType.SHOPPING -> { showConfirmDialogByShopping() }
                    else -> { Timber.w("purchaseType is null.") }
                }
                return@OnClickListener
            }

            Timber.d("mBidNow: $mBidNow")
            // mBidNow follows the rbBidBow and rbBidLast radio pair, so the mode the user last
            // chose, or the mode the countdown forced, decides the bid type string.
            val bidType = if (mBidNow) { "1" } else { "2" }

            // The price text goes through ToolsUtil.priceFormat before it is sent. The quantity is
            // sent as the raw field text.
            if (checkData()) {
                val strPrice = ToolsUtil.priceFormat(binding.editTextMyBiding.text.toString())
                val quantity = binding.etQuantity.text.toString()
                bidingViewModel.placeAuctionPrice(bidType, strPrice, quantity)
            }
        } else if (view == binding.btnBidCancel) {
            // Cancel needs no arguments because the ViewModel already holds the item from init.
            // The result comes back through cancelAuctionPriceStateObserver.
            bidingViewModel.cancelAuctionPrice()
        }
    }

    /**
     * Keeps the quantity field between 1 and the item's quantity, then recomputes the totals.
     */
    private val textWatcherQuantity: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Each setText below fires this watcher again, so one keystroke can run through several
        // passes before the text settles.
        override fun afterTextChanged(s: Editable?) {
            val entityShopItemDetail = bidingViewModel.shopItemDetailState.value?.entityShopItemDetail
            if (entityShopItemDetail == null) {
                Timber.w("entityShopItemDetail is null.")
                return
            }

            // Clearing the field writes "0". The next pass sees 0, shows the "required" toast and
            // writes "1". The pass after that accepts 1 and recalculates.
            if (s.toString().isEmpty()) {
                binding.etQuantity.setText("0")
                binding.etQuantity.setSelection(binding.etQuantity.text.toString().length)

                return
            }

            // Zero or less is replaced by 1. Moving the cursor to the end keeps further typing
            // appending after the rewritten value.
            if (binding.etQuantity.text.toString().toInt() <= 0) {
                Toast.makeText(this@ActivityBiding, getString(R.string.bidding_quantity_required), Toast.LENGTH_SHORT).show()
                binding.etQuantity.setText("1")
                binding.etQuantity.setSelection(binding.etQuantity.text.toString().length)
            }

            // Never below 1, or the cap and the "required" rewrite above would undo each other.
            val quantity = entityShopItemDetail.item.quantity.toInt().coerceAtLeast(1)

            // Example: the item quantity is 3 and the user types 5. The watcher shows the limit
            // toast, writes "3", and the re-entered pass calls calcBidingPrice with 3.
            if (binding.etQuantity.text.toString().toInt() > quantity) {
                val message = String.format(getString(R.string.bidding_quantity_limit), quantity.toString())
                Toast.makeText(this@ActivityBiding, message, Toast.LENGTH_SHORT).show()
                binding.etQuantity.setText(quantity.toString())
                binding.etQuantity.setSelection(binding.etQuantity.text.toString().length)
            }

            // This point is reached on every pass, including the passes that follow a rewrite, so
            // the totals always match the final text.
            calcBidingPrice()
        }
    }

    /**
     * Enables confirm only for a positive bid, resets every derived price line to 0 when the field
     * is empty, and otherwise recomputes the totals.
     */
    private val textWatcherMyBiding: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // The setText calls in setViews also land here, so the prefilled price decides the initial
        // state of the confirm button.
        override fun afterTextChanged(s: Editable?)
        {
            // The empty case returns before calcBidingPrice, so the zeros written here stay on
            // screen until the user types a digit again.
            if(s.toString().isEmpty()) {
                binding.textViewMyBidingRmb.text = String.format(getString(R.string.bidding_product_current_price_total_rmb), "0")
                binding.textViewProductBindingPrice.text = String.format(getString(R.string.common_str_yen_format), "0")
                binding.textViewProductBindingPriceLocalTexFee.text = String.format(getString(R.string.common_str_yen_format), "0")
                binding.textViewProductBindingPriceTotal.text = String.format(getString(R.string.common_str_yen_format), "0")
                binding.textViewProductBindingPriceTotalRmb.text = String.format(getString(R.string.bidding_product_current_price_total_rmb), "0")
                binding.btnBidConfirm.isEnabled = false
                binding.btnBidConfirm.setBackgroundResource(R.drawable.bg_primary_button_disable)
                return
            }
            else if (s.toString().toInt() <= 0) {
                // A price of 0 disables confirm but still falls through to calcBidingPrice, so the
                // totals show the computed zero amounts.
                binding.btnBidConfirm.isEnabled = false
                binding.btnBidConfirm.setBackgroundResource(R.drawable.bg_primary_button_disable)
            }
            else {
                // Any positive price re-enables confirm, even after the countdown observer has
                // disabled it.
                binding.btnBidConfirm.isEnabled = true
                binding.btnBidConfirm.setBackgroundResource(R.drawable.bg_primary_button)
            }
            // calcBidingPrice recomputes the totals from both fields, so a price change uses the
            // current quantity and a quantity change uses the current price.
            calcBidingPrice()
        }
    }

    /**
     * Covers the whole screen with the loading view while the ViewModel reports true, and removes
     * it from the layout otherwise.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) { View.VISIBLE } else { View.GONE }
    }

    /**
     * Switches the layout into buy-now mode. For a normal bid, nothing changes here and the
     * defaults from the layout remain.
     */
    private val bidingDataObserver = Observer<BidingViewModel.BidingData> { bidingData ->
        if (bidingData.isBuyNow) {
            hideBidLast()
            setBuyNowViews(bidingData)
        }
    }

    /**
     * viewContent is shown only on success, so a failed first load leaves the content hidden and
     * only a toast appears.
     */
    private val shopItemDetailStateObserver = Observer<ShopItemDetailState> { state ->
        if (state.isSuccess) {
            binding.viewContent.visibility = View.VISIBLE
            setViews(state)
        } else {
            Toast.makeText(this, state.failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The result of placeAuctionPrice, for both buy-now and bids.
     */
    private val placeAuctionPriceStateObserver = Observer<PlaceAuctionPriceState> { state ->
        if (state.isSuccess) {
            // A buy-now by shopping goes on to the order page with the returned entity, which this
            // path asserts is non-null. A normal buy-now just confirms and closes.
            if (state.bidingData.isBuyNow) {
                if (state.bidingData.purchaseType == PurchaseType.SHOPPING) {
                    bidingViewModel.toCreateBidingOrderPage(state.placeAuctionPriceEntity!!)
                } else {
                    Toast.makeText(this, getString(R.string.bidding_buy_successful), Toast.LENGTH_SHORT).show()
                    finish()
                }
            } else {
                // Both bid modes close the screen. Only the toast text differs, chosen by mBidNow
                // as it stands when the result arrives.
                if (mBidNow) {
                    Toast.makeText(this@ActivityBiding, getString(R.string.bidding_successful), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@ActivityBiding, getString(R.string.bidding_last_bid_successful_title), Toast.LENGTH_SHORT).show()
                }
                finish()
            }
        } else {
            // Failures with a message are routed by status code. Two codes open the upgrade dialog
            // with isNormal true, one opens it with false, and all others show a titled message
            // dialog.
            val message = state.failedMessage
            if (message != null) {
                when (state.statusCode) {
                    StatusCode.MEB0100015 -> showUpgradeDialog(message, false)
                    StatusCode.MEB0100016, StatusCode.MEB0100017 -> showUpgradeDialog(message, true)
                    else -> showMsgDialog(getString(R.string.bidding_failed), message)
                }
            } else {
                Toast.makeText(this, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens the ship order screen for the order just placed, once the ViewModel has posted the
     * user's auction details together with the placement result.
     */
    private val entityMyAuctionDetailStateObserver = Observer<EntityMyAuctionDetailState> { state ->
        if (state.isSuccess) {
            val entityMyAuctionDetail = state.entityMyAuctionDetail
            if (entityMyAuctionDetail == null) {
                Timber.w("entityMyAuctionDetail is null.")
                return@Observer
            }

            val placeAuctionPriceEntity = state.placeAuctionPriceEntity
            if (placeAuctionPriceEntity == null) {
                Timber.w("placeAuctionPriceEntity is null.")
                return@Observer
            }

            // The "21" argument selects which list from the auction detail
            // ToolsUtil.parseBidingItem returns.
            val buyingItems = ToolsUtil.parseBidingItem(entityMyAuctionDetail, "21")

            // A linear search that stops at the first entry whose aucorder_id equals the id
            // returned by the placement call.
            var buyingItem: EntityMyAuctionDetail.ListItem? = null
            for (item in buyingItems) {
                if (item.aucorder_id == placeAuctionPriceEntity.aucorderId) {
                    buyingItem = item
                    break
                }
            }

            // The order id and both won prices go to ActivityCreateShipOrder under fixed bundle
            // keys, which the receiving screen must read with the same names.
            if (buyingItem != null) {
                val bundle = Bundle()
                bundle.putString("KEY_AUCORDER_ID", buyingItem.aucorder_id)
                bundle.putString("KEY_WON_PRICE", buyingItem.wonprice)
                bundle.putString("KEY_WON_PRICE_LOCAL", buyingItem.wonpriceLocal)
                ToolsUtil.ChangeActivity(this@ActivityBiding, ActivityCreateShipOrder::class.java, bundle)

                finish()
            } else {
                // When no entry matches, the screen stays open with nothing shown to the user.
                // Only this log records the miss.
                Timber.e("Not find aucorderId(${placeAuctionPriceEntity.aucorderId}).")
            }
        } else {
            Toast.makeText(this, state.failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The progress bar's max and progress are set from the state on every tick, so the bar always
     * shows the remaining share of the total time.
     */
    private val remainingTimeStateObserver = Observer<RemainingTimeState> { state ->
        binding.progressBidEndTime.max = state.totalSeconds
        binding.progressBidEndTime.progress = state.remainingSeconds

        // Expiry disables confirm and replaces the countdown text, but a later edit of the price
        // field can enable confirm again through textWatcherMyBiding.
        if (state.isExpired) {
            binding.tvBidEndTimeValue.text = getString(R.string.common_bid_end)
            binding.btnBidConfirm.isEnabled = false
            binding.btnBidConfirm.setBackgroundResource(R.drawable.bg_primary_button_disable)
        } else {
            binding.tvBidEndTimeValue.text = state.dayText+state.timeText

            // Example: at 450 seconds only the flag is set, so rbBidLast is still offered but
            // choosing it shows a warning. At 400 seconds rbBidBow is checked and rbBidLast is
            // hidden.
            if (state.remainingSeconds < 480) mIsLess480 = true
            // This runs on every tick below 420, so hideBidLast clicks rbBidBow again each time.
            if (state.remainingSeconds < 420) {
                binding.rbBidBow.isChecked = true
                hideBidLast()
            }
        }
    }

    /**
     * A successful cancel closes the screen. A failure keeps it open with the server message or
     * the generic error.
     */
    private val cancelAuctionPriceStateObserver = Observer<CancelAuctionPriceState> { state ->
        if (state.isSuccess) {
            Toast.makeText(this, getString(R.string.bidding_cancel_done), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, state.failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fills every view from the shop item detail. It runs each time a successful shop item state
     * arrives, and the input prefill inside it runs only on the first of those calls.
     */
    private fun setViews(state: ShopItemDetailState)
    {
        val bidingData = state.bidingData
        // Reached only from the success branch of the state observer, where the detail is expected
        // to be present.
        val entityShopItemDetail = state.entityShopItemDetail!!

        if(entityShopItemDetail.item.img.isNotEmpty())
            ViewUtil.showThumb(binding.simpleDraweeViewProduct, entityShopItemDetail.item.img[0])

        val platformType = PlatformType.getPlatformType(entityShopItemDetail.platform_id)
        if (platformType === PlatformType.YAHOO_AUCTION_JP) {
            binding.textViewPlatformType.run {
                setBackgroundResource(R.drawable.bg_platform_yahoo_auction)
                text = getString(R.string.platform_p0001)
            }
        } else {
            binding.textViewPlatformType.run {
                setBackgroundResource(R.drawable.bg_platform_yahoo_auction)
                text = getString(R.string.platform_p0001)
            }
        }

        binding.textViewProductName.text = entityShopItemDetail.item.title

        binding.textViewProductCurrentPrice.text = String.format(
            getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(entityShopItemDetail.item.currentPrice.toString())
        )

        // The tax fee is the taxed price minus the untaxed price. Example: a current price of 1000
        // and a tax price of 1100 give a fee of 100 and a total of 1100. The fee is 0 when the
        // local taxed price is not positive.
        val currentPriceLocalTexFee = if (entityShopItemDetail.item.currentTaxPriceLocal > 0) {
            entityShopItemDetail.item.currentTaxPrice-entityShopItemDetail.item.currentPrice
        } else 0.0
        binding.textViewProductCurrentPriceLocalTexFee.text = String.format(
            getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(currentPriceLocalTexFee.toString())
        )

        // The total shows the taxed price when a local taxed price exists, and the plain current
        // price otherwise. The same test decides the converted line below.
        binding.textViewProductCurrentPriceTotal.text =
            if (entityShopItemDetail.item.currentTaxPriceLocal > 0) {
                String.format(
                    getString(R.string.common_str_yen_format),
                    ToolsUtil.formattedPrice(
                        entityShopItemDetail.item.currentTaxPrice.toString()
                    )
                )
            } else {
                String.format(
                    getString(R.string.common_str_yen_format),
                    ToolsUtil.formattedPrice(entityShopItemDetail.item.currentPrice.toString())
                )
            }

        // The converted total prefers the local taxed price and falls back to the local untaxed
        // price.
        binding.textViewProductCurrentPriceTotalRmb.text =
            if (entityShopItemDetail.item.currentTaxPriceLocal > 0) {
                String.format(
                    getString(R.string.bidding_product_current_price_total_rmb),
                    ToolsUtil.formattedPrice(entityShopItemDetail.item.currentTaxPriceLocal.toString())
                )
            } else {
                String.format(
                    getString(R.string.bidding_product_current_price_total_rmb),
                    ToolsUtil.formattedPrice(
                        entityShopItemDetail.item.currentPriceLocal.toString()
                    )
                )
            }

        binding.textViewProductOneBuyPrice.text = String.format(
            getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(entityShopItemDetail.item.bidOrBuy.toString())
        )

        // The buy-now lines follow the same pattern, but they test bidOrBuyTaxPrice rather than
        // the local taxed value.
        val bidOrBuyTaxPriceLocalTexFee = if (entityShopItemDetail.item.bidOrBuyTaxPrice > 0) {
            entityShopItemDetail.item.bidOrBuyTaxPrice - entityShopItemDetail.item.bidOrBuy
        } else 0.0
        binding.textViewProductOneBuyPriceLocalTexFee.text = String.format(
            getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(bidOrBuyTaxPriceLocalTexFee.toString())
        )

        binding.textViewProductOneBuyPriceTotal.text =
            if (entityShopItemDetail.item.bidOrBuyTaxPrice > 0) {
                String.format(
                    getString(R.string.common_str_yen_format),
                    ToolsUtil.formattedPrice(
                        entityShopItemDetail.item.bidOrBuyTaxPrice.toString()
                    )
                )
            } else {
                String.format(
                    getString(R.string.common_str_yen_format),
                    ToolsUtil.formattedPrice(entityShopItemDetail.item.bidOrBuy.toString())
                )
            }

        // The converted buy-now price is taken from the first positive value among
        // taxBidOrBuyLocal and bidOrBuyLocal. If neither is positive, it is computed from the
        // exchange rate.
        binding.textViewProductOneBuyPriceTotalRmb.text =
            if (entityShopItemDetail.item.taxBidOrBuyLocal > 0) {
                String.format(
                    getString(R.string.bidding_product_current_price_total_rmb),
                    ToolsUtil.formattedPrice(entityShopItemDetail.item.taxBidOrBuyLocal.toString())
                )
            } else {
                // The computed value is rounded up to two decimals. Example: exrate 0.125 and
                // bidOrBuy 3 give 0.375, then 37.5 after multiplying by 100, ceil 38, and 0.38.
                var bidOrBuyLocal = entityShopItemDetail.item.bidOrBuyLocal
                if (bidOrBuyLocal <= 0) {
                    bidOrBuyLocal = ceil(entityShopItemDetail.item.exrate.toDouble()*entityShopItemDetail.item.bidOrBuy*100)/100
                }
                String.format(
                    getString(R.string.bidding_product_current_price_total_rmb),
                    ToolsUtil.formattedPrice(bidOrBuyLocal.toString())
                )
            }

        // The opening bid is the buy-now price for buy-now. Otherwise it is mintobid once there
        // are bids, or the current price when there are none. setText runs the bid watcher, which
        // enables or disables confirm. Only the first load fills them: the refetches on resume and
        // near the end keep what the user typed.
        if (!mIsInputFilled) {
        // The flag is set before the setText calls, because those calls fire the watchers.
        mIsInputFilled = true
        if (bidingData.isBuyNow) {
            binding.editTextMyBiding.setText(ToolsUtil.priceFormat(entityShopItemDetail.item.bidOrBuy.toLong().toString()))
        } else {
            // A bid is prefilled with mintobid when the item has at least one bid, and with the
            // current price truncated to a whole number when it has none.
            binding.editTextMyBiding.setText(ToolsUtil.priceFormat(if (entityShopItemDetail.item.bids.toInt() > 0) { entityShopItemDetail.item.mintobid } else { entityShopItemDetail.item.currentPrice.toLong().toString() }))
        }
        binding.editTextMyBiding.setSelection(binding.editTextMyBiding.text.toString().length)

        // Quantity starts at 1. This fires textWatcherQuantity, which checks it against the item
        // quantity and recomputes the totals.
        binding.etQuantity.setText("1")
        binding.etQuantity.setSelection(binding.etQuantity.text.toString().length)
        }

        // Both step buttons are bound again on each call. setOnClickListener replaces the earlier
        // listener, so no listeners pile up. The minus button never goes below 1.
        binding.imgSubQuantity.setOnClickListener {
            if (binding.etQuantity.text.toString().toInt() > 1) {
                binding.etQuantity.setText((binding.etQuantity.text.toString().toInt()-1).toString())
            }
        }

        // The plus button stops at the item's quantity. textWatcherQuantity applies the same cap
        // to typed input.
        binding.imgAddQuantity.setOnClickListener {
            if (binding.etQuantity.text.toString().toInt() < entityShopItemDetail.item.quantity.toInt()) {
                binding.etQuantity.setText((binding.etQuantity.text.toString().toInt()+1).toString())
            }
        }

        // With a quantity of 1, only the icons show that the steppers are disabled. The bounds
        // checks in the listeners are what actually block the change.
        if (entityShopItemDetail.item.quantity.toInt() > 1) {
            binding.imgAddQuantity.setImageResource(R.drawable.icon_plus)
            binding.imgSubQuantity.setImageResource(R.drawable.icon_minus)
        } else {
            binding.imgAddQuantity.setImageResource(R.drawable.icon_plus_disable)
            binding.imgSubQuantity.setImageResource(R.drawable.icon_minus_disable)
        }

        // The countdown is started from here because it needs the item detail loaded first. Its
        // ticks arrive through remainingTimeStateObserver.
        bidingViewModel.startRemainTimeTask()

        // The hint's increment depends on the current price: under 1000 uses 10, 1000 to 4999 uses
        // 100, 5000 to 9999 uses 250, 10000 to 49999 uses 500, and 50000 or more uses 1000.
        // Example: 7200 shows "250". checkData reuses this text as its toast.
        if (entityShopItemDetail.item.currentPrice.toInt() < 1000) {
            binding.textViewMyBidingOffset.text = String.format(getString(R.string.bidding_offset), "10")
        } else if (entityShopItemDetail.item.currentPrice.toInt() in 1000..4999) {
            binding.textViewMyBidingOffset.text = String.format(getString(R.string.bidding_offset), "100")
        } else if (entityShopItemDetail.item.currentPrice.toInt() in 5000..9999) {
            binding.textViewMyBidingOffset.text = String.format(getString(R.string.bidding_offset), "250")
        } else if (entityShopItemDetail.item.currentPrice.toInt() in 10000..49999) {
            binding.textViewMyBidingOffset.text = String.format(getString(R.string.bidding_offset), "500")
        } else if (entityShopItemDetail.item.currentPrice.toInt() >= 50000) {
            binding.textViewMyBidingOffset.text = String.format(getString(R.string.bidding_offset), "1000")
        }

        // These listeners react only to checking, not unchecking, so each option of the radio pair
        // sets mBidNow and the tip text for itself.
        binding.rbBidBow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBidNow = true
                binding.textViewTip.text = getString(R.string.bidding_buy_now_tip)
            }
        }

        // The warning appears only once the countdown has gone below 480 seconds, because that is
        // when mIsLess480 is set.
        binding.rbBidLast.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBidNow = false
                binding.textViewTip.text = getString(R.string.bidding_last_bid_tip)
                if (mIsLess480) {
                    Toast.makeText(this@ActivityBiding, getString(R.string.bidding_time_less_480), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // bidstatus is compared as a string. Any value not listed leaves the buttons as the layout
        // defines them.
        when (entityShopItemDetail.bidstatus) {
            "1", "3" ->
            {
                // Here confirm is relabeled as a rebid and cancel is offered. In each branch,
                // bidtype "1" also hides the rbBidLast option.
                binding.btnBidConfirm.text = getString(R.string.bidding_rebid)
                binding.btnBidCancel.visibility = View.VISIBLE
                if (entityShopItemDetail.bidtype == "1") {
                    hideBidLast()
                }
            }

            "2" ->
            {
                binding.btnBidConfirm.visibility = View.VISIBLE
                binding.btnBidCancel.visibility = View.GONE
                if (entityShopItemDetail.bidtype == "1") {
                    hideBidLast()
                }
            }

            "255" ->
            {
                // This status disables confirm. A later edit of the price field re-enables it
                // through textWatcherMyBiding.
                binding.btnBidConfirm.isEnabled = false
                binding.btnBidConfirm.setBackgroundResource(R.drawable.bg_primary_button_disable)
                binding.btnBidCancel.visibility = View.GONE
                if (entityShopItemDetail.bidtype == "1") {
                    hideBidLast()
                }
            }
        }
    }

    /**
     * Computes price times quantity, a 10% tax when the item has a local taxed price, and both
     * totals converted by exrate with rounding up to cents.
     */
    private fun calcBidingPrice()
    {
        val entityShopItemDetail = bidingViewModel.shopItemDetailState.value?.entityShopItemDetail
        if (entityShopItemDetail == null) {
            Timber.w("entityShopItemDetail is null.")
            return
        }

        // It does nothing while either field is empty. That happens briefly while the quantity
        // watcher is rewriting the field.
        if (binding.editTextMyBiding.text.toString() != "") {
            if (binding.etQuantity.text.toString() == "") return

            // Grouping is turned off so the formatted numbers have no separators before they are
            // passed to ToolsUtil.formattedPrice.
            val numberFormat = NumberFormat.getInstance()
            numberFormat.isGroupingUsed = false
            val exrate = entityShopItemDetail.item.exrate.toDouble()
            val price = binding.editTextMyBiding.text.toString().toDouble()
            val quantity = binding.etQuantity.text.toString().toDouble()
            // Example: a price of 1001, a quantity of 1 and exrate 0.0625 give 62.5625. Multiplied
            // by 100 that is 6256.25, which rounds up to 6257, shown as 62.57.
            val totalPrice = price*quantity

            binding.textViewMyBidingRmb.text = String.format(getString(R.string.bidding_product_current_price_total_rmb), ToolsUtil.formattedPrice(numberFormat.format(ceil(totalPrice*exrate*100)/100)))
            binding.textViewProductBindingPrice.text = String.format(getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(numberFormat.format(totalPrice)))

            // The tax is 10% of the total, rounded down. For a total of 1001, that is 100.1,
            // floored to 100.
            val tex = if (entityShopItemDetail.item.currentTaxPriceLocal > 0) {
                // 10% 稅額，無條件捨去小數
                val texBase = 0.1*totalPrice*100
                val texFloor = texBase/100
                floor(texFloor)
            } else { 0.0 }

            binding.textViewProductBindingPriceLocalTexFee.text = String.format(getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(tex.toString()))

            // Continuing the example: the total is 1101. Converted, 68.8125 becomes 6881.25 after
            // multiplying by 100, rounds up to 6882, and shows as 68.82.
            val total = totalPrice+tex
            binding.textViewProductBindingPriceTotal.text = String.format(getString(R.string.common_str_yen_format), ToolsUtil.formattedPrice(total.toString()))
            binding.textViewProductBindingPriceTotalRmb.text = String.format(getString(R.string.bidding_product_current_price_total_rmb), ToolsUtil.formattedPrice(numberFormat.format(ceil(total*exrate*100)/100)))
        }
    }

    /**
     * Validates a normal bid before it is sent. It returns false after showing a toast for a price
     * below the minimum or above the cap.
     */
    private fun checkData(): Boolean
    {
        val entityShopItemDetail = bidingViewModel.shopItemDetailState.value?.entityShopItemDetail
        if (entityShopItemDetail == null) {
            Timber.w("entityShopItemDetail is null.")
            return false
        }

        // The minimum is mintobid with a ".00" suffix removed. Example: "1100.00" becomes 1100, so
        // a bid of 1050 is rejected.
        if (binding.editTextMyBiding.text.toString().isNotEmpty()) {
            var bidPrice = binding.editTextMyBiding.text.toString().toInt()
            // The toast reuses the increment hint text that setViews wrote, rather than a separate
            // message.
            if (bidPrice < entityShopItemDetail.item.mintobid.replace(".00", "").toInt()) {
                Toast.makeText(this, binding.textViewMyBidingOffset.text, Toast.LENGTH_SHORT).show()
                return false
            }
        }

        // The cap is 10000 when the current price is under 100, and 100 times the current price
        // otherwise. Example: a current price of 500 caps the bid at 50000.
        if (entityShopItemDetail.item.currentPrice.toInt() < 100) {
            if (binding.editTextMyBiding.text.toString().toInt() > 10000) {
                Toast.makeText(this, getString(R.string.bidding_bid_over_limit_low), Toast.LENGTH_SHORT).show()
                return false
            }
        } else {
            if (binding.editTextMyBiding.text.toString().toInt() > entityShopItemDetail.item.currentPrice.toInt()*100) {
                Toast.makeText(this, getString(R.string.bidding_bid_over_limit_high), Toast.LENGTH_SHORT).show()
                return false
            }
        }

        return true
    }

    /**
     * Removes the rbBidLast option and clicks rbBidBow, so its checked listener switches the tip
     * and sets mBidNow to true once setViews has attached that listener.
     */
    private fun hideBidLast()
    {
        binding.rbBidLast.visibility = View.GONE
        // performClick is used rather than a plain check so that the click path, including the
        // radio group's checked-change listener, runs.
        binding.rbBidBow.performClick()
    }

    /**
     * Turns the bid form into a read-only buy-now form. The price field then only displays the
     * bidOrBuy value that setViews writes into it.
     */
    private fun setBuyNowViews(bidingData: BidingViewModel.BidingData)
    {
        binding.btnBidConfirm.text = when (bidingData.purchaseType) {
            PurchaseType.NORMAL -> getString(R.string.item_detail_buy_now)
            PurchaseType.SHOPPING -> getString(R.string.item_detail_buy_now_by_shopping)
            // A null purchase type leaves the confirm button with no label. The click handler in
            // that case only logs.
            null -> null
        }

        binding.viewProductCurrentPrice.visibility = View.GONE
        binding.viewProductOneByPrice.visibility = View.VISIBLE
        binding.viewBidingType.visibility = View.GONE

        binding.textViewMyBidingTitle.text = getString(R.string.filter_buy_now)
        binding.textViewMyBidingOffset.visibility = View.GONE

        // The field is disabled and stripped of its background and padding, so it reads as plain
        // text and wraps to its content height.
        binding.editTextMyBiding.run {
            isEnabled = false
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundResource(0)
            setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Asks for confirmation before a normal buy-now. The positive button sends bid type "4" with
     * the field's price and quantity, and the result is handled in placeAuctionPriceStateObserver.
     */
    private fun showConfirmDialog()
    {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.bidding_buy_now_confirm_msg))
        builder.setPositiveButton(R.string.common_str_ok) {di, which ->
            val strPrice = ToolsUtil.priceFormat(binding.editTextMyBiding.text.toString())
            val quantity = binding.etQuantity.text.toString()
            bidingViewModel.placeAuctionPrice("4", strPrice, quantity)
            di.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) {di, which ->
            di.dismiss()
        }
        builder.show()
    }

    /**
     * The same request as showConfirmDialog, with a different message and button label. The
     * shopping purchase type then routes success to the order page.
     */
    private fun showConfirmDialogByShopping() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.bidding_buy_now_by_shopping_confirm_msg))
        builder.setPositiveButton(R.string.bidding_buy_now_by_create_ship_order) {di, which ->
            val strPrice = ToolsUtil.priceFormat(binding.editTextMyBiding.text.toString())
            val quantity = binding.etQuantity.text.toString()
            bidingViewModel.placeAuctionPrice("4", strPrice, quantity)
            di.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) {di, which ->
            di.dismiss()
        }
        builder.show()
    }

    /**
     * A one-button notice. The empty handler relies on the dialog dismissing itself on click.
     */
    private fun showMsgDialog(title: String, message: String)
    {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.common_str_ok) {di, which -> }
        builder.show()
    }

    /**
     * Offers to open ActivityAccUpgrade. isNormal is passed on as the KEY_IS_NORMAL boolean, and
     * the cancel button only closes the dialog.
     */
    private fun showUpgradeDialog(message: String, isNormal: Boolean)
    {
        val builder = AlertDialog.Builder(this)
        // title here is the activity's own title, which onCreate set to an empty string.
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.common_str_account_upgrade) {di, which ->
            val bundle = Bundle()
            if (isNormal) {
                bundle.putBoolean("KEY_IS_NORMAL", true)
            } else {
                bundle.putBoolean("KEY_IS_NORMAL", false)
            }

            ToolsUtil.ChangeActivity(this@ActivityBiding, ActivityAccUpgrade::class.java, bundle)
        }
        builder.setNegativeButton(R.string.cancel) {di, which -> }
        builder.show()
    }
}
