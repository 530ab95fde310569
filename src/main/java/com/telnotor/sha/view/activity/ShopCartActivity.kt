/*
 * Runs a shopping cart screen by observing LiveData fields on ShopCartViewModel and redrawing the
 * list, the bottom bar, the send/edit mode and a slide-up quick cleanup menu whenever they emit.
 * User actions come in through the click listener, the checkbox listener, the cart adapter's item
 * listener and the quick cleanup adapter's listener, and all of them call back into the view
 * model, whose new values then flow back through the observers. Product objects held in
 * productOnShopCartEntity are the same list handed to the cart adapter, and their isSelected flags
 * are changed in place, so many updates redraw with notifyDataSetChanged instead of building a new
 * adapter. Checkboxes set from code have their listener detached first, so that these updates do
 * not call back into the view model. The cart list is only drawn once the view model's
 * exchangeRate is non-null.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductOnShopCartEntity
import com.telnotor.sha.databinding.ActivityShopCartBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.showDefault
import com.telnotor.sha.extension.toPx
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.QuickCleanupProductRecyclerViewAdapter
import com.telnotor.sha.view.adapter.ShopCartRecyclerViewAdapter
import com.telnotor.sha.view.custom.GridSpacingItemDecoration
import com.telnotor.sha.view.fragment.EditProductByShopCartBottomSheetDialogFragment
import com.telnotor.sha.viewmodel.ShopCartViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ShopCartActivity : BaseActivity() {
    /**
     * Supplied by Koin's viewModel delegate and created on first access, which happens in
     * onCreate.
     */
    private val shopCartViewModel: ShopCartViewModel by viewModel()

    /**
     * Every listener and observer below reads this binding, so none of them may run before
     * onCreate assigns it.
     */
    private lateinit var binding: ActivityShopCartBinding

    companion object {
        /**
         * Column count used by all three quick cleanup grids and by gridSpacingItemDecoration, so
         * the spacing always matches the grid.
         */
        private const val SPAN_COUNT = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityShopCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        //初始化 toolbar
        setSupportActionBar(binding.toolbar)
        // An empty title keeps the toolbar free of text.
        title = ""
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@ShopCartActivity, R.drawable.color_action_bar))
        }

        binding.viewNoData.apply {
            tvNoDataMsg.text = getString(R.string.shop_cart_no_data)
        }

        // Dragging the list cancels any quantity edit that a row has in progress (see
        // onScrollListener).
        binding.recyclerView.addOnScrollListener(onScrollListener)
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The swipe spinner is stopped at once because the loading overlay driven by
                // isLoading shows progress instead.
                binding.swipeRefreshLayout.isRefreshing = false
                shopCartViewModel.retry()
            }
        }

        binding.textViewEdit.setOnClickListener(onClickListener)
        binding.viewClearItems.setOnClickListener(onClickListener)
        binding.viewClearItemsMenuMask.setOnClickListener(onClickListener)
        binding.imageViewClearItemsMenuClose.setOnClickListener(onClickListener)

        // Registers the view model for this activity's lifecycle callbacks, so it can react to
        // them without the activity forwarding each one.
        lifecycle.addObserver(shopCartViewModel)
        // Each observer uses the activity as its owner, so it only receives values while the
        // activity is started and is removed on destroy.
        shopCartViewModel.apply {
            isLoading.observe(this@ShopCartActivity, isLoadingObserver)
            failedMessage.observe(this@ShopCartActivity, failedMessageObserver)
            productOnShopCartEntity.observe(this@ShopCartActivity, productOnShopCartEntityObserver)
            isEditState.observe(this@ShopCartActivity, isEditStateObserver)
            isQuickCleanupProductMenu.observe(this@ShopCartActivity, isQuickCleanupProductMenuObserver)
            quickCleanupProduct.observe(this@ShopCartActivity, quickCleanupProductObserver)
            editProductState.observe(this@ShopCartActivity, editProductStateObserver)
            createQuoteOrderState.observe(this@ShopCartActivity, createQuoteOrderStateObserver)
            deleteProductState.observe(this@ShopCartActivity, deleteProductStateObserver)
            productSelectState.observe(this@ShopCartActivity, productSelectStateObserver)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("onNewIntent()")

        // When the running activity is handed a new intent, the cart is reloaded through retry
        // instead of recreating the screen.
        shopCartViewModel.retry()
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Shared by several views and dispatched by comparing the clicked view with binding fields.
     * buttonSendInquiry and buttonDelete only receive it while enabled, which updateBottomViewUi
     * and updateQuickCleanupProductSelectTotalView decide.
     */
    private val onClickListener =
        View.OnClickListener { view ->
            when (view) {
                binding.textViewEdit -> {
                    shopCartViewModel.changeEditState()
                }

                binding.buttonSendInquiry -> {
                    shopCartViewModel.createQuoteOrder()
                }

                // buttonDelete serves both normal edit mode and the quick cleanup menu, and both
                // call deleteProduct. DeleteProductState.isQuickCleanup tells the result message
                // apart.
                binding.buttonDelete -> {
                    shopCartViewModel.deleteProduct()
                }

                binding.viewClearItems -> {
                    shopCartViewModel.setShowQuickCleanupProductMenu(true)
                }

                binding.viewClearItemsMenuMask, binding.imageViewClearItemsMenuClose -> {
                    shopCartViewModel.setShowQuickCleanupProductMenu(false)
                }
            }
        }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the start of a drag cancels the edit. With an empty cart the adapter is null
            // and the safe cast makes this a no-op.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                (binding.recyclerView.adapter as ShopCartRecyclerViewAdapter?)?.cancelEditQuantity()
            }
        }
    }

    /**
     * Attached and detached around programmatic isChecked changes, so it only fires for taps by
     * the user.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            Timber.d("isChecked: $isChecked")
            when (buttonView) {
                binding.checkBoxAll -> {
                    // Selection flags change inside the view model, so the rows are redrawn to
                    // show the new checkbox states.
                    shopCartViewModel.setSelectedAll(isChecked)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }

                // Each section checkbox selects or clears every item of its own grid through that
                // grid's adapter.
                binding.checkBoxClearItemsMenuByAddedOverOneYear -> {
                    (binding.recyclerViewClearItemsMenuByAddedOverOneYear.adapter as QuickCleanupProductRecyclerViewAdapter?)
                        ?.setAllQuickCleanup(isChecked)
                }

                binding.checkBoxClearItemsMenuByAddedSixToTwelveMonths -> {
                    (binding.recyclerViewClearItemsMenuByAddedSixToTwelveMonths.adapter as QuickCleanupProductRecyclerViewAdapter?)
                        ?.setAllQuickCleanup(isChecked)
                }

                binding.checkBoxClearItemsMenuByAddedWithinSixMonths -> {
                    (binding.recyclerViewClearItemsMenuByAddedWithinSixMonths.adapter as QuickCleanupProductRecyclerViewAdapter?)
                            ?.setAllQuickCleanup(isChecked)
                }
            }
        }

    private val onItemListener =
        object : ShopCartRecyclerViewAdapter.OnItemListener {
            override fun onSelected() {
                Timber.d("onSelected()")
                // Recomputes ProductSelectState, which productSelectStateObserver turns into
                // bottom bar totals and button states.
                shopCartViewModel.updateProductSelectState()
            }

            override fun onClick(cartId: String) {
                Timber.d("cartId: $cartId")
                // A row tap and a memo tap (onClickMemo) both open the same edit sheet for that
                // cartId.
                showEditProductBottomSheetDialog(cartId)
            }

            override fun onClickImageContent(platformType: PlatformType?, itemId: String) {
                Timber.d("platformType: $platformType, itemId: $itemId")

                // The detail page needs a platform type, so a null type ignores the tap.
                platformType?.let {
                    startActivity(
                        Intent(this@ShopCartActivity, ShoppingProductDetailActivity::class.java).apply {
                            putExtra("EXTRA_PLATFORM_TYPE", it)
                            putExtra("EXTRA_ITEM_ID", itemId)
                        }
                    )
                }
            }

            override fun onClickModifyQuantity(cartId: String, quantity: Int, memo: String) {
                Timber.d("cartId: $cartId, quantity: $quantity, memo: $memo")

                // An inline quantity change goes straight to editProduct without the sheet. The
                // result arrives through editProductStateObserver.
                shopCartViewModel.editProduct(cartId, quantity, memo)
            }

            override fun onClickMemo(cartId: String) {
                Timber.d("cartId: $cartId")
                showEditProductBottomSheetDialog(cartId)
            }
        }

    private val onItemListenerByQuickCleanupProduct =
        object : QuickCleanupProductRecyclerViewAdapter.OnItemListener {
            // A single item tap and a select-all tap both re-sync the three section checkboxes and
            // the selected total.
            override fun onItemClick(position: Int, product: ProductOnShopCartEntity.Product) {
                updateQuickCleanupProductSelectedView()
            }

            override fun onAllItemClick(isChecked: Boolean) {
                updateQuickCleanupProductSelectedView()
            }
        }

    /**
     * Shows or hides the full-page loading overlay.
     */
    private val isLoadingObserver =
        Observer<Boolean> { isLoading ->
            binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

    /**
     * The error view stays visible until productOnShopCartEntityObserver hides it after a later
     * successful load with a non-null exchange rate.
     */
    private val failedMessageObserver =
        Observer<String?> { failedMessage ->
            //隐藏 编辑按钮
            binding.textViewEdit.visibility = View.GONE
            //显示 页面出错
            binding.viewError.apply {
                root.visibility = View.VISIBLE
                tvErrorMsg.text = failedMessage ?: getString(R.string.common_system_err)
                // The retry handler is set again on each failure. A null message falls back to the
                // generic system error text.
                btnDoRetry.setOnClickListener { shopCartViewModel.retry() }
            }
        }

    private val productOnShopCartEntityObserver =
        Observer<ProductOnShopCartEntity> {
            try {
                // Without an exchange rate nothing is drawn and only a warning is logged, so any
                // earlier list, error or empty view stays as it was.
                shopCartViewModel.exchangeRate?.let { exchangeRate ->
                    binding.viewError.root.visibility = View.GONE
                    if (it.products.isNotEmpty()) {
                        binding.recyclerView.apply {
                            layoutManager = LinearLayoutManager(this@ShopCartActivity, RecyclerView.VERTICAL, false)
                            // A new adapter is built for every emission, so a reload drops any
                            // per-row state held by the previous adapter.
                            adapter = ShopCartRecyclerViewAdapter(exchangeRate, it.products, onItemListener)
                        }
                        binding.textViewEdit.visibility = View.VISIBLE
                        binding.viewBottom.visibility = View.VISIBLE
                        binding.viewNoData.root.visibility = View.GONE
                    } else {
                        // Removing the adapter leaves the scroll listener and the
                        // notifyDataSetChanged calls with a null adapter, so they do nothing.
                        binding.recyclerView.adapter = null
                        binding.textViewEdit.visibility = View.GONE
                        binding.viewBottom.visibility = View.GONE
                        binding.viewNoData.root.visibility = View.VISIBLE
                    }
                    // Recomputes the selection state for the new list so the bottom bar matches
                    // it.
                    shopCartViewModel.updateProductSelectState()
                } ?: run {
                    Timber.w("exchangeRate is null.")
                }
            } catch (e: Exception) {
                // Any exception while drawing is logged and swallowed, and the screen keeps its
                // earlier state.
                Timber.e(e)
            }
        }

    private val isEditStateObserver =
        Observer<Boolean> {
            // In edit mode the button reads "complete", the send bar is hidden and the edit
            // (delete) bar is shown.
            if (it) {
                //编辑中
                binding.textViewEdit.text = getString(R.string.shop_cart_complete)
                binding.viewSendOrder.visibility = View.GONE
                binding.viewEditOrder.visibility = View.VISIBLE
            } else {
                binding.textViewEdit.text = getString(R.string.shop_cart_edit)
                binding.viewSendOrder.visibility = View.VISIBLE
                binding.viewEditOrder.visibility = View.GONE

                // Leaving edit mode also closes the quick cleanup menu.
                toggleClearItemMenuView(false)
            }
            // Each mode change clears all selections, so products chosen for an inquiry are not
            // carried into delete mode, or the reverse.
            updateProductSelectView()
        }

    private val isQuickCleanupProductMenuObserver =
        Observer<Boolean> {
            // Clears the normal selection before opening or closing the menu, so quick cleanup
            // starts with no cart rows selected.
            updateProductSelectView()
            toggleClearItemMenuView(it)
        }

    private val quickCleanupProductObserver =
        Observer<ShopCartViewModel.QuickCleanupProduct> {
            // Rebuilds the three grids of the menu from the new grouping.
            showQuickCleanupProductView(it)
        }

    private val editProductStateObserver =
        Observer<Pair<Boolean, String?>> {
            val message = if (it.first) {
                // On success the current adapter is redrawn instead of being replaced. A failure
                // shows the server message or the generic error.
                binding.recyclerView.adapter?.notifyDataSetChanged()

                getString(R.string.shop_cart_update_success)
            } else {
                it.second ?: getString(R.string.common_system_err)
            }

            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).showDefault()
        }

    private val createQuoteOrderStateObserver =
        Observer<Pair<Boolean, String?>> {
            val message = if (it.first) {
                // Shows a result message only. This observer does not reload the list or change
                // selection.
                getString(R.string.shop_cart_create_order)
            } else {
                it.second ?: getString(R.string.common_system_err)
            }

            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).showDefault()
        }

    private val deleteProductStateObserver =
        Observer<ShopCartViewModel.DeleteProductState> {
            // Success with isQuickCleanup shows the quick cleanup text, other successes show the
            // normal deleted text, and a failure shows failedMessage or the generic error.
            val message = if (it.isSuccess) {
                if (it.isQuickCleanup) {
                    getString(R.string.shop_cart_deleted_quick_cleanup)
                } else {
                    getString(R.string.shop_cart_deleted)
                }
            } else {
                it.failedMessage ?: getString(R.string.common_system_err)
            }

            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).showDefault()
        }

    private val productSelectStateObserver =
        Observer<ShopCartViewModel.ProductSelectState> {
            // Redraws the bottom bar each time the view model recomputes the selection.
            updateBottomViewUi(it)
        }

    private fun showEditProductBottomSheetDialog(cartId: String) {
        // Looks up the product in the current cart data. An unknown cartId or null data opens
        // nothing.
        shopCartViewModel.productOnShopCartEntity.value?.products?.find {
            it.cartId == cartId
        }?.let {
            EditProductByShopCartBottomSheetDialogFragment
                .newInstance(it, object : EditProductByShopCartBottomSheetDialogFragment.OnClickListener {
                override fun onConfirm(cartId: String, quantity: Int, memo: String) {
                    // Confirming the sheet goes through the same editProduct path as the inline
                    // quantity change.
                    shopCartViewModel.editProduct(cartId, quantity, memo)
                }
            }).show(supportFragmentManager, null)
        }
    }

    /**
     * Draws the bottom bar (select-all checkbox, totals, button labels and button states) from one
     * ProductSelectState.
     */
    private fun updateBottomViewUi(productSelectState: ShopCartViewModel.ProductSelectState) {
        binding.checkBoxAll.run {
            // The listener is detached so that setting isChecked does not call setSelectedAll and
            // start a loop.
            setOnCheckedChangeListener(null)
            // Checked when the counts are equal. For example, 3 products with 3 selected gives
            // true and 3 with 2 gives false. 0 with 0 also compares equal.
            isChecked = productSelectState.allProducts.size == productSelectState.selectedProducts.size
            setOnCheckedChangeListener(onCheckedChangeListener)
        }

        productSelectState.selectedProducts.also {
            binding.textViewTotalPrice.text =
                String.format(getString(R.string.item_detail_default_bid_price_format),
                    ToolsUtil.formattedPrice(productSelectState.totalPrice)
                )

            // totalPriceByLocal is turned into a Double, rounded through formatByPrice, then
            // formatted by ToolsUtil before it is put into the local price template.
            binding.textViewTotalPriceLocal.text =
                String.format(getString(R.string.shop_cart_total_price_local),
                    ToolsUtil.formattedPrice(productSelectState.totalPriceByLocal.toDouble().formatByPrice())
                )

            // The selected count goes into each label. For example, 2 selected items put "2" into
            // both the send and delete templates.
            binding.buttonSendInquiry.text =
                String.format(Locale.getDefault(), getString(R.string.shop_cart_send_inquiry), it.size.toString())
            binding.buttonDelete.text =
                String.format(Locale.getDefault(), getString(R.string.shop_cart_delete), it.size.toString())

            // Buttons are enabled and wired only with at least one selection. Otherwise the click
            // listener is also removed, so a disabled button cannot trigger an action.
            if (it.isNotEmpty()) {
                binding.buttonSendInquiry.apply {
                    isEnabled = true
                    setOnClickListener(onClickListener)
                }
                binding.buttonDelete.apply {
                    isEnabled = true
                    setOnClickListener(onClickListener)
                }
            } else {
                binding.buttonSendInquiry.apply {
                    isEnabled = false
                    setOnClickListener(null)
                }
                binding.buttonDelete.apply {
                    isEnabled = false
                    setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Clears isSelected on every product in place, redraws the list and recomputes the bottom bar.
     * It does nothing while the cart data is null.
     */
    private fun updateProductSelectView() {
        shopCartViewModel.productOnShopCartEntity.value?.let {
            for (product in it.products) {
                product.isSelected = false
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
            shopCartViewModel.updateProductSelectState()
        }
    }

    private fun toggleClearItemMenuView(isShow: Boolean) {
        // Opening the menu deselects every cart row through the view model and redraws the list.
        if (isShow) {
            //取消全选
            shopCartViewModel.setSelectedAll(false)
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        // While the menu is open, the select-all checkbox and the clear-items entry are swapped
        // for the quick cleanup selected-total text.
        if (isShow) {
            binding.checkBoxAll.visibility = View.GONE
            binding.viewClearItems.visibility = View.GONE
            binding.textViewClearItemsSelectTotal.visibility = View.VISIBLE
        } else {
            binding.checkBoxAll.visibility = View.VISIBLE
            binding.viewClearItems.visibility = View.VISIBLE
            binding.textViewClearItemsSelectTotal.visibility = View.GONE
        }

        if (isShow) {
            binding.viewClearItemsMenuMask.apply {
                visibility = View.VISIBLE
                //设置初始透明度为0
                alpha = 0f
                //执行透明度动画，到完全不透明
                animate()
                    .alpha(1f)
                    .setDuration(300) // 300ms
                    .start()
            }
            // post waits until layout so height is measured. The menu starts shifted down by its
            // own height and slides to 0 over 300 ms. For example, height 600 px goes from
            // translationY 600 to 0.
            binding.viewClearItemsMenu.apply {
                visibility = View.VISIBLE
                post {
                    // 设置初始位置为底部（完全隐藏）
                    translationY = height.toFloat()
                    // 执行动画
                    animate()
                        .translationY(0f)
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }
        } else {
            // Closing fades the mask and slides the menu down by its height. GONE is set only in
            // the end actions, so both views stay visible while they animate.
            binding.viewClearItemsMenuMask.apply {
                //执行透明度动画，到完全透明
                animate()
                    .alpha(0f)
                    .setDuration(300) // 300ms
                    .withEndAction { // 动画结束后隐藏
                        visibility = View.GONE
                    }
                    .start()
            }
            binding.viewClearItemsMenu.apply {
                // 执行动画
                animate()
                    .translationY(height.toFloat())
                    .setDuration(300)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        visibility = View.GONE
                    }
                    .start()
            }
        }
    }

    /**
     * One decoration instance, with 10 dp converted to pixels by toPx, is shared by all three
     * grids.
     */
    private val gridSpacingItemDecoration =
        GridSpacingItemDecoration(SPAN_COUNT, 10.toPx(), false)

    /**
     * Builds each age section of the quick cleanup menu and shows a section only when its product
     * list is non-empty. When the cart data is null, it logs a warning and changes nothing.
     */
    private fun showQuickCleanupProductView(quickCleanupProduct: ShopCartViewModel.QuickCleanupProduct) {
        shopCartViewModel.productOnShopCartEntity.value?.products?.let { products ->
            binding.viewClearItemsMenuByAddedOverOneYear.apply {
                quickCleanupProduct.addedOverOneYearProducts.let {
                    if (it.isNotEmpty()) {
                        // The section checkbox listener is attached only for non-empty sections.
                        binding.checkBoxClearItemsMenuByAddedOverOneYear.setOnCheckedChangeListener(onCheckedChangeListener)
                        binding.recyclerViewClearItemsMenuByAddedOverOneYear.apply {
                            layoutManager = GridLayoutManager(context, SPAN_COUNT) //设置列的数量
                            //Item 间隔
                            removeItemDecoration(gridSpacingItemDecoration)
                            addItemDecoration(gridSpacingItemDecoration)
                            //设置数据
                            adapter = QuickCleanupProductRecyclerViewAdapter(it, onItemListenerByQuickCleanupProduct)

                        }
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            binding.viewClearItemsMenuByAddedSixToTwelveMonths.apply {
                quickCleanupProduct.addedSixToTwelveMonthsProducts.let {
                    if (it.isNotEmpty()) {
                        binding.checkBoxClearItemsMenuByAddedSixToTwelveMonths.setOnCheckedChangeListener(onCheckedChangeListener)
                        binding.recyclerViewClearItemsMenuByAddedSixToTwelveMonths.apply {
                            layoutManager = GridLayoutManager(context, SPAN_COUNT) //设置列的数量
                            //Item 间隔
                            removeItemDecoration(gridSpacingItemDecoration)
                            addItemDecoration(gridSpacingItemDecoration)
                            //设置数据
                            adapter = QuickCleanupProductRecyclerViewAdapter(it, onItemListenerByQuickCleanupProduct)
                        }
                        // A section with products is shown and an empty one is hidden.
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            binding.viewClearItemsMenuByAddedWithinSixMonths.apply {
                quickCleanupProduct.addedWithinSixMonthsProducts.let {
                    if (it.isNotEmpty()) {
                        binding.checkBoxClearItemsMenuByAddedWithinSixMonths.setOnCheckedChangeListener(onCheckedChangeListener)
                        binding.recyclerViewClearItemsMenuByAddedWithinSixMonths.apply {
                            layoutManager = GridLayoutManager(context, SPAN_COUNT) //设置列的数量
                            //Item 间隔
                            removeItemDecoration(gridSpacingItemDecoration)
                            addItemDecoration(gridSpacingItemDecoration)
                            //设置数据
                            adapter = QuickCleanupProductRecyclerViewAdapter(it, onItemListenerByQuickCleanupProduct)
                        }
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            // After the adapters are built, the section checkboxes and the selected total are
            // synced to the current flags.
            updateQuickCleanupProductSelectedView()
            updateQuickCleanupProductSelectTotalView()
        } ?: Timber.w("productOnShopCartEntity is null.")
    }

    /**
     * Sets each section checkbox from its products. A section is checked only when every product
     * has isQuickClearSelected, and an empty section counts as checked because all() on an empty
     * list is true.
     */
    private fun updateQuickCleanupProductSelectedView() {
        shopCartViewModel.quickCleanupProduct.value?.let {
            binding.checkBoxClearItemsMenuByAddedOverOneYear.run {
                // Detached so that setting isChecked does not run setAllQuickCleanup on the
                // adapter again.
                setOnCheckedChangeListener(null)
                isChecked = it.addedOverOneYearProducts.all { product -> product.isQuickClearSelected }
                setOnCheckedChangeListener(onCheckedChangeListener)
            }

            binding.checkBoxClearItemsMenuByAddedSixToTwelveMonths.run {
                setOnCheckedChangeListener(null)
                isChecked = it.addedSixToTwelveMonthsProducts.all { product -> product.isQuickClearSelected }
                setOnCheckedChangeListener(onCheckedChangeListener)
            }

            binding.checkBoxClearItemsMenuByAddedWithinSixMonths.run {
                setOnCheckedChangeListener(null)
                isChecked = it.addedWithinSixMonthsProducts.all { product -> product.isQuickClearSelected }
                setOnCheckedChangeListener(onCheckedChangeListener)
            }

            updateQuickCleanupProductSelectTotalView()
        } ?: Timber.w("quickCleanupProduct is null.")
    }

    /**
     * Writes the selected count into an HTML template and turns buttonDelete into the quick
     * cleanup delete button. For example, a count of 0 disables it and removes its listener, and 1
     * or more enables and wires it.
     */
    private fun updateQuickCleanupProductSelectTotalView() {
        shopCartViewModel.quickCleanupProduct.value?.let {
            val totalSelectedQuickCleanup = it.getTotalSelectedQuickCleanup()
            binding.textViewClearItemsSelectTotal.text =
                HtmlCompat.fromHtml(
                    String.format(getString(R.string.shop_cart_clear_items_selected_item), totalSelectedQuickCleanup.toString()),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            binding.buttonDelete.apply {
                // This overwrites the label that updateBottomViewUi set on the same button, so
                // whichever of the two runs last decides its text and state.
                text = getString(R.string.shop_cart_clear_items_delete)

                if (totalSelectedQuickCleanup > 0) {
                    setOnClickListener(onClickListener)
                    isEnabled = true
                } else {
                    setOnClickListener(null)
                    isEnabled = false
                }
            }
        } ?: Timber.w("quickCleanupProduct is null.")
    }
}
