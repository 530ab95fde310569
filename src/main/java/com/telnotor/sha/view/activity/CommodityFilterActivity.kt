/*
 * Drives a filter screen for commodity searches: it edits a CommodityFilter held by
 * CommodityFilterViewModel and saves it when the filter button is pressed. The view model is
 * initialised from two intent extras, and three LiveData observers then redraw the screen from its
 * state. User edits to checkboxes, radio groups, price fields and the range bar go back to the
 * view model. Each programmatic write to a widget first detaches that widget's listener and
 * reattaches it afterwards, so redrawing never feeds back into the view model. Category choice
 * runs through a child activity whose result returns in onActivityResult.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.appyvet.materialrangebar.RangeBar
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.CommodityFilter
import com.telnotor.sha.databinding.ActivityCommodityFilterBinding
import com.telnotor.sha.enumeration.CommodityFilterType
import com.telnotor.sha.enumeration.CommodityType
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.SellerType
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.viewmodel.CommodityFilterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Screen that holds no filter state itself; every value is read from or written to
 * commodityFilterViewModel.
 */
class CommodityFilterActivity: BaseActivity() {

    /**
     * Koin supplies the view model lazily, scoped to this activity's lifecycle.
     */
    private val commodityFilterViewModel by viewModel<CommodityFilterViewModel>()

    /**
     * Assigned in onCreate before any listener or observer can fire, because every callback below
     * reads widgets through it.
     */
    private lateinit var binding: ActivityCommodityFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityCommodityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An empty title leaves the toolbar showing only the close indicator and the reset menu
        // item.
        title = ""

        /** Not translucent status bar */
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        /** Let the window draw the system bar backgrounds */
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // The toolbar must be installed as the action bar before supportActionBar is non-null and
        // can be styled.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            it.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        // Both extras come from the launching caller under the public keys in the companion
        // object.
        val platformType: PlatformType? = intent.extras?.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
        val commodityFilterType: CommodityFilterType? = intent.extras?.getSerializable(EXTRA_COMMODITY_FILTER_TYPE) as CommodityFilterType?

        Timber.d("platformType: $platformType, commodityFilterType: $commodityFilterType")

        // If either extra is absent, onCreate stops here, so no click listeners or observers are
        // set and the inflated layout stays inert.
        if (null == platformType || null == commodityFilterType) {
            Timber.w("platformType or commodityFilterType is null.")

            return
        }

        // The range bar spans DEFAULT_MINIMUM_PRICE_VALUE to DEFAULT_MAXIMUM_PRICE_VALUE, which is
        // the same span the price watchers clamp to.
        binding.rangeBarPrice.also { rangeBarPrice ->
            rangeBarPrice.setDrawTicks(false)
            rangeBarPrice.tickStart = DEFAULT_MINIMUM_PRICE_VALUE.toFloat()
            rangeBarPrice.tickEnd = DEFAULT_MAXIMUM_PRICE_VALUE.toFloat()
        }

        binding.viewChooseCategory.setOnClickListener(onClickListener)

        binding.buttonFilter.setOnClickListener(onClickListener)

        // init has to run before the observers are attached, so the first emissions they receive
        // already reflect the chosen platform and filter type.
        commodityFilterViewModel.apply {
            init(platformType, commodityFilterType)

            this.commodityFilterType.observe(this@CommodityFilterActivity, commodityFilterTypeObserver)

            commodityFilter.observe(this@CommodityFilterActivity, commodityFilterObserver)

            updateRangePrice.observe(this@CommodityFilterActivity, updateRangePriceObserve)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        super.onDestroy()
    }

    /**
     * Handles only the category chooser's result, and does so by passing the chosen id and full
     * name to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("requestCode: $requestCode, resultCode: $resultCode")

        when(requestCode) {
            REQUEST_CODE_CHOOSE_CATEGORY -> {
                when(resultCode) {
                    Activity.RESULT_OK -> {
                        if (null != data) {
                            data.extras?.also { extras ->
                                val categoryId: String = extras.getString("EXTRA_CATEGORY_ID")!!
                                val fullCategoryName: String = extras.getString("EXTRA_CATEGORY_NAME")!!

                                commodityFilterViewModel.setCategory(categoryId, fullCategoryName)
                            }
                        }
                    }
                    // A cancelled chooser leaves the current category unchanged.
                    Activity.RESULT_CANCELED -> {}
                }
            }
        }
    }

    /**
     * Supplies the reset action that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reset_text, menu)

        return true
    }

    /**
     * Reset is delegated wholly to the view model, and the redraw follows from the commodityFilter
     * observer; any other item, such as the home-as-up close icon, goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset -> {
                commodityFilterViewModel.reset()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies a CommodityFilter onto every widget, and is called by commodityFilterObserver on each
     * emission.
     */
    private fun updateView(commodityFilter: CommodityFilter) {
        binding.apply {
            // The listeners are removed first because the checkbox listener calls switch methods
            // that toggle state without reading isChecked, so a programmatic setChecked would flip
            // the view model's value back.
            cbBuyNow.setOnCheckedChangeListener(null)
            cbPriceNegotiate.setOnCheckedChangeListener(null)
            cbNewItem.setOnCheckedChangeListener(null)
            radioGroupProductStatus.setOnCheckedChangeListener(null)
            radioGroupPublisherStatus.setOnCheckedChangeListener(null)

            // A flag counts as set when its string is non-empty; for example, buyNow "" leaves the
            // box unchecked.
            cbBuyNow.isChecked = (commodityFilter.buyNow.isNotEmpty())
            cbPriceNegotiate.isChecked = (commodityFilter.offer.isNotEmpty())
            cbNewItem.isChecked = (commodityFilter.new.isNotEmpty())
            // An unrecognised commodity or seller type leaves the radio group as it was and only
            // logs a warning.
            when(CommodityType.getCommodityType(commodityFilter.commodityType)) {
                CommodityType.ALL  -> rbStatusAll.isChecked = true
                CommodityType.NEW  -> rbStatusNew.isChecked = true
                CommodityType.USED -> rbStatusUsed.isChecked = true
                else               -> {
                    Timber.w("Not define action.")
                }
            }

            when(SellerType.getSellerType(commodityFilter.sellerType)) {
                SellerType.ALL        -> rbPublisherAll.isChecked = true
                SellerType.STORE      -> rbPublisherStore.isChecked = true
                SellerType.PERSONAL   -> rbPublisherPersonal.isChecked = true
                else                  -> {
                    Timber.w("Not define action.")
                }
            }

            cbBuyNow.setOnCheckedChangeListener(onCheckedChangeListener)
            cbPriceNegotiate.setOnCheckedChangeListener(onCheckedChangeListener)
            cbNewItem.setOnCheckedChangeListener(onCheckedChangeListener)
            radioGroupProductStatus.setOnCheckedChangeListener(onCheckedChangeListenerByRadioGroup)
            radioGroupPublisherStatus.setOnCheckedChangeListener(onCheckedChangeListenerByRadioGroup)

            // Empty price strings map to the default bounds, so a filter with no prices puts the
            // pins at 0 and 1000000.
            with(rangeBarPrice) {
                setOnRangeBarChangeListener(null)
                setRangePinsByValue(
                        if (commodityFilter.minimumPrice.isEmpty()) DEFAULT_MINIMUM_PRICE_VALUE.toFloat() else commodityFilter.minimumPrice.toFloat(),
                        if (commodityFilter.maximumPrice.isEmpty()) DEFAULT_MAXIMUM_PRICE_VALUE.toFloat() else commodityFilter.maximumPrice.toFloat())
                setOnRangeBarChangeListener(onRangeBarChangeListener)
            }

            // The watcher is detached so that setText does not re-enter the clamping path and call
            // updateMinimumPrice with the value just loaded; the cursor is then moved to the end.
            editTextMinPrice.apply {
                removeTextChangedListener(watcherListenerByMinimumPrice)
                setText(commodityFilter.minimumPrice)
                setSelection(commodityFilter.minimumPrice.length)
                addTextChangedListener(watcherListenerByMinimumPrice)
            }

            editTextMaxPrice.apply {
                removeTextChangedListener(watcherListenerByMaximumPrice)
                setText(commodityFilter.maximumPrice)
                setSelection(commodityFilter.maximumPrice.length)
                addTextChangedListener(watcherListenerByMaximumPrice)
            }

            // The keyword field has no watcher, so it is only read back when the filter button is
            // pressed.
            editTextKeyword.setText(commodityFilter.keyword)

            // Shows the category_choose prompt when no category name is stored.
            tvChooseCategory.text = commodityFilter.selectedCategoryName.ifEmpty { getString(R.string.category_choose) }
        }
    }

    /**
     * One listener serves both the category row and the filter button, telling them apart by view
     * identity.
     */
    private val onClickListener = View.OnClickListener {
        if (it == binding.viewChooseCategory) {
            Bundle().also { bundle ->
                bundle.putSerializable(EXTRA_PLATFORM_TYPE, PlatformType.YAHOO_AUCTION_JP)

                // Opens ChooseCategoryActivity for a result under REQUEST_CODE_CHOOSE_CATEGORY,
                // and the answer is picked up in onActivityResult.
                ToolsUtil.ChangeActivityForResult(this,
                        ChooseCategoryActivity::class.java,
                        bundle,
                        REQUEST_CODE_CHOOSE_CATEGORY)
            }
        }
        else if (it == binding.buttonFilter) {
            // If the view model holds no filter yet, the press does nothing and the screen stays
            // open.
            commodityFilterViewModel.commodityFilter.value?.also { newCommodityFilter ->
                newCommodityFilter.apply {
                    // The filter object is changed in place from the raw field text; only the
                    // keyword is trimmed, so "  shoes " is stored as "shoes".
                    minimumPrice = binding.editTextMinPrice.text.toString()
                    maximumPrice = binding.editTextMaxPrice.text.toString()
                    (binding.editTextKeyword.text?.trim()?.toString() ?: "").also { keyword = it }
                }

                // Saving comes before setResult and finish, so the caller sees RESULT_OK only
                // after save has been invoked.
                commodityFilterViewModel.save()

                setResult(Activity.RESULT_OK)

                finish()
            }
        }
    }

    /**
     * Calls toggle methods instead of passing isChecked, which relies on the checkbox and the view
     * model agreeing, as updateView ensures by detaching this listener.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        Timber.d("buttonView: ${buttonView.id}, isChecked: $isChecked")

        if (buttonView == binding.cbBuyNow) {
            commodityFilterViewModel.switchBuyNowState()
        }
        else if (buttonView == binding.cbPriceNegotiate) {
            commodityFilterViewModel.switchOfferState()
        }
        else if (buttonView == binding.cbNewItem) {
            commodityFilterViewModel.switchNewState()
        }
    }

    /**
     * Maps the checked radio button id of either group to the matching CommodityType or SellerType
     * value; an unknown id is ignored.
     */
    private val onCheckedChangeListenerByRadioGroup = RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->
        Timber.d("radioGroup: ${radioGroup.id}, checkedId: $checkedId")

        when(radioGroup) {
            binding.radioGroupProductStatus -> {
                when(checkedId) {
                    binding.rbStatusAll.id  -> {
                        commodityFilterViewModel.setCommodityType(CommodityType.ALL)
                    }
                    binding.rbStatusNew.id  -> {
                        commodityFilterViewModel.setCommodityType(CommodityType.NEW)
                    }
                    binding.rbStatusUsed.id -> {
                        commodityFilterViewModel.setCommodityType(CommodityType.USED)
                    }
                }
            }
            binding.radioGroupPublisherStatus -> {
                when(checkedId) {
                    binding.rbPublisherAll.id      -> {
                        commodityFilterViewModel.setSellerType(SellerType.ALL)
                    }
                    binding.rbPublisherStore.id    -> {
                        commodityFilterViewModel.setSellerType(SellerType.STORE)
                    }
                    binding.rbPublisherPersonal.id -> {
                        commodityFilterViewModel.setSellerType(SellerType.PERSONAL)
                    }
                }
            }
        }
    }

    /**
     * Sets which sections are visible from the platform category and the emitted filter type. For
     * AUCTION, SEARCH_KEYWORD shows category choice and hides the keyword box, CATEGORY does the
     * reverse, and SELLER also hides the seller section. For SHOPPING the filter type is not
     * consulted, and while the platform is null nothing changes.
     */
    private val commodityFilterTypeObserver = Observer<CommodityFilterType> {
        when(commodityFilterViewModel.platformType.value?.platformCategory) {
            PlatformCategory.AUCTION -> {
                binding.viewCondition.visibility = View.VISIBLE
                binding.viewState.visibility = View.VISIBLE
                binding.viewSeller.visibility = View.VISIBLE

                when(it) {
                    CommodityFilterType.SEARCH_KEYWORD -> {
                        binding.viewChooseCategory.visibility = View.VISIBLE
                        binding.viewSearchKeyword.visibility = View.GONE
                    }
                    CommodityFilterType.CATEGORY       -> {
                        binding.viewChooseCategory.visibility = View.GONE
                        binding.viewSearchKeyword.visibility = View.VISIBLE
                    }
                    CommodityFilterType.SELLER         -> {
                        binding.viewChooseCategory.visibility = View.GONE
                        binding.viewSeller.visibility = View.GONE
                        binding.viewSearchKeyword.visibility = View.VISIBLE
                    }
                }
            }
            PlatformCategory.SHOPPING -> {
                binding.viewCondition.visibility = View.GONE
                binding.viewState.visibility = View.VISIBLE
                binding.viewSeller.visibility = View.VISIBLE
            }
            null -> {}
        }
    }

    /**
     * Each new filter value redraws the whole form.
     */
    private val commodityFilterObserver = Observer<CommodityFilter> { newCommodityFilter ->
        updateView(newCommodityFilter)
    }

    /**
     * The emitted string is not used; the pins are instead rebuilt from the two price fields, with
     * empty text falling back to the default bounds. For example, min "" and max "5000" give pins
     * at 0 and 5000.
     */
    private val updateRangePriceObserve = Observer<String> {
        val minimumPrice: Float = with(binding.editTextMinPrice.text.toString()) {
            if (isEmpty()) {
                DEFAULT_MINIMUM_PRICE_VALUE.toFloat()
            }
            else {
                toFloat()
            }
        }
        val maximumPrice: Float = with(binding.editTextMaxPrice.text.toString()) {
            if (isEmpty()) {
                DEFAULT_MAXIMUM_PRICE_VALUE.toFloat()
            }
            else {
                toFloat()
            }
        }

        with(binding.rangeBarPrice) {
            // Detaching the range listener keeps setRangePinsByValue from writing back into the
            // fields and the view model.
            setOnRangeBarChangeListener(null)
            setRangePinsByValue(
                    minimumPrice,
                    maximumPrice)
            setOnRangeBarChangeListener(onRangeBarChangeListener)
        }
    }

    /**
     * Caps the typed minimum at DEFAULT_MAXIMUM_PRICE_VALUE and then reports it to the view model.
     */
    private val watcherListenerByMinimumPrice: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            Timber.d("s: $s")

            with(binding.editTextMinPrice) {
                // The watcher removes itself so that its own setText below does not trigger it
                // again recursively.
                removeTextChangedListener(this@CommodityFilterActivity.watcherListenerByMinimumPrice)

                var newText: CharSequence = s

                // Typing "1500000" parses to 1500000, which is at least 1000000, so the field
                // becomes "1000000"; "250" is rewritten unchanged, and the cursor is put at the
                // end either way.
                if (newText.isNotEmpty()) {
                    with(newText.toString().toInt()) {
                        newText = (if (this >= DEFAULT_MAXIMUM_PRICE_VALUE) DEFAULT_MAXIMUM_PRICE_VALUE else this).toString()
                    }

                    setText(newText)
                    setSelection(newText.length)
                }

                addTextChangedListener(this@CommodityFilterActivity.watcherListenerByMinimumPrice)

                // An empty field is passed on as "", which the range observer and updateView treat
                // as the default minimum.
                newText.toString().also { commodityFilterViewModel.updateMinimumPrice(it) }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /**
     * Mirrors the minimum watcher for the upper field with the same cap, reporting through
     * updateMaximumPrice.
     */
    private val watcherListenerByMaximumPrice: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            Timber.d("s: $s")

            with(binding.editTextMaxPrice) {
                removeTextChangedListener(this@CommodityFilterActivity.watcherListenerByMaximumPrice)

                var newText: CharSequence = s

                if (newText.isNotEmpty()) {
                    with(newText.toString().toInt()) {
                        newText = (if (this >= DEFAULT_MAXIMUM_PRICE_VALUE) DEFAULT_MAXIMUM_PRICE_VALUE else this).toString()
                    }

                    setText(newText)
                    setSelection(newText.length)
                }

                addTextChangedListener(this@CommodityFilterActivity.watcherListenerByMaximumPrice)

                newText.toString().also { commodityFilterViewModel.updateMaximumPrice(it) }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /** A Range Bar listener. */
    private val onRangeBarChangeListener = object : RangeBar.OnRangeBarChangeListener {
        // Writes the pin indexes, not the pin value strings, into the two fields and passes them
        // to setMinimumPrice and setMaximumPrice, rather than through the update path used by the
        // watchers.
        override fun onRangeChangeListener(
                rangeBar: RangeBar,
                leftPinIndex: Int,
                rightPinIndex: Int,
                leftPinValue: String,
                rightPinValue: String) {
            with(binding.editTextMinPrice) {
                // The field watchers are detached while text is set, so dragging the pins does not
                // run the clamping code or call updateMinimumPrice and updateMaximumPrice.
                removeTextChangedListener(watcherListenerByMinimumPrice)
                setText(leftPinIndex.toString())
                setSelection(binding.editTextMinPrice.text.length)
                commodityFilterViewModel.setMinimumPrice(leftPinIndex.toString())
                addTextChangedListener(watcherListenerByMinimumPrice)
            }

            with(binding.editTextMaxPrice) {
                removeTextChangedListener(watcherListenerByMaximumPrice)
                setText(rightPinIndex.toString())
                setSelection(binding.editTextMaxPrice.text.length)
                commodityFilterViewModel.setMaximumPrice(rightPinIndex.toString())
                addTextChangedListener(watcherListenerByMaximumPrice)
            }
        }

        override fun onTouchStarted(rangeBar: RangeBar) {
        }

        override fun onTouchEnded(rangeBar: RangeBar) {
        }
    }

    companion object {
        /**
         * Matches the chooser result in onActivityResult; other request codes are ignored.
         */
        private const val REQUEST_CODE_CHOOSE_CATEGORY = 3000

        /**
         * Public keys that callers must use for the PlatformType and CommodityFilterType extras
         * read in onCreate.
         */
        const val EXTRA_PLATFORM_TYPE = "EXTRA_PLATFORM_TYPE"
        const val EXTRA_COMMODITY_FILTER_TYPE = "EXTRA_COMMODITY_FILTER_TYPE"

        /**
         * These bounds set the range bar ends, the fallbacks for empty price text, and the cap
         * applied by both price watchers.
         */
        private const val DEFAULT_MINIMUM_PRICE_VALUE = 0
        private const val DEFAULT_MAXIMUM_PRICE_VALUE = 1000000
    }
}
