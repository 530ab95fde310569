/*
 * Shows the products waiting for a price quotation and lets the user switch into an edit mode to
 * select and delete them. Tapping an item with a platform type opens its product detail screen.
 * onCreate wires the toolbar, pull-to-refresh and edit button, registers the view model with the
 * lifecycle, and subscribes five observers to its LiveData. The product observer rebuilds the list
 * from each new entity, and the edit-state observer toggles the adapter's check boxes and the
 * bottom bar. updateBottomViewUi then recomputes the select-all box and the delete button from the
 * isSelected flags in the view model's current entity, which is the same product list handed to
 * the adapter.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderEntity
import com.telnotor.sha.databinding.ActivityPurchasingAgentWaitingQuotationPriceBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.showDefault
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ShopWaitingQuotationPriceRecyclerViewAdapter
import com.telnotor.sha.viewmodel.PurchasingAgentWaitingQuotationPriceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale

class PurchasingAgentWaitingQuotationPriceActivity : BaseActivity() {

    private lateinit var binding: ActivityPurchasingAgentWaitingQuotationPriceBinding
    /**
     * Injected through Koin's viewModel delegate, which resolves it lazily on first access.
     */
    private val purchasingAgentWaitingQuotationPriceViewModel: PurchasingAgentWaitingQuotationPriceViewModel by viewModel()

    /**
     * 界面>监听器>按鈕被點擊時
     */
    private val onClickListener = View.OnClickListener { view: View ->
        // 點擊編輯按鈕
        if (view == binding.textViewEdit) {
            // Returns early, so the delete branch below only runs for the delete button.
            purchasingAgentWaitingQuotationPriceViewModel.changeEditState()
            return@OnClickListener
        }
        // 點擊刪除按鈕
        if (view == binding.buttonDelete) {
            purchasingAgentWaitingQuotationPriceViewModel.deleteProduct()
        }
    }

    /**
     * 界面>監聽器>CheckBox被點擊時
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
        val adapter = binding.recyclerView.adapter
        // 點擊C全選CheckBox
        if (adapter != null) {
            (adapter as ShopWaitingQuotationPriceRecyclerViewAdapter).setAllSelect(isChecked)
            // Refreshes the bottom bar after a bulk change so the delete count matches the new
            // selection.
            updateBottomViewUi()
        }
    }

    /**
     * 界面>監聽器>項目點擊時
     */
    private val onItemListener = object : ShopWaitingQuotationPriceRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, platformType: PlatformType?, itemId: String) {
            Timber.d("position: $position, platformType: $platformType, itemId: $itemId")

            // 購物原站
            if (platformType != null) {
                // Only items with a platform type open the detail screen; clicks on items without
                // one are only logged.
                val intent = Intent(this@PurchasingAgentWaitingQuotationPriceActivity, ShoppingProductDetailActivity::class.java).apply {
                    putExtra("EXTRA_PLATFORM_TYPE", platformType)
                    putExtra("EXTRA_ITEM_ID", itemId)
                }
                startActivity(intent)
            }
        }

        override fun onItemCheck(position: Int, isChecked: Boolean) {
            Timber.d("position: $position, isChecked: $isChecked")
            // Recounts the selection on every single check. For example, selecting 2 of 3 products
            // leaves select-all unchecked and shows 2 on the delete button.
            updateBottomViewUi()
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        // loading 顯示/隱藏
        binding.viewLoading.root.visibility = when (it) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    private val failedMessageObserver = Observer<String> {
        // 界面>顯示/隱藏 - 錯誤訊息
        val viewError = binding.viewError
        viewError.root.visibility = View.VISIBLE
        val tvErrorMsg = viewError.tvErrorMsg
        // A null message falls back to the generic system error text.
        tvErrorMsg.text = it ?: getString(R.string.common_system_err)

        // The retry listener is set again on every error emission, replacing the previous one.
        viewError.btnDoRetry.setOnClickListener {
            purchasingAgentWaitingQuotationPriceViewModel.retry()
        }
    }

    /**
     * 界面>資料來源>取得等待報價的商品列表
     */
    private val productOnPurchaseOrderEntityObserver = Observer<ProductOnPurchaseOrderEntity> {
        try {
            // 取得匯率
            val exchangeRate: Double? = purchasingAgentWaitingQuotationPriceViewModel.exchangeRate
            // Without an exchange rate the emission is skipped entirely, so the error view, list
            // and bottom bar keep their previous state.
            if (exchangeRate == null) {
                Timber.w("exchangeRate is null.")
                return@Observer
            }

            // 界面>顯示/隱藏 - 錯誤訊息
            binding.viewError.root.visibility = View.GONE

            // 是否有商品資訊
            if (it.products.isNotEmpty()) {
                // 商品清單
                val recyclerView = binding.recyclerView

                // A new layout manager and adapter are created on every emission. The new adapter
                // is not given the current edit state here; only isEditStateObserver sets
                // displayCheckBox.
                recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                recyclerView.adapter = ShopWaitingQuotationPriceRecyclerViewAdapter(exchangeRate, it.products, onItemListener)

                // 編輯按鈕
                binding.textViewEdit.visibility = View.VISIBLE

                // 界面>顯示/隱藏 - 沒有商品訊息
                binding.viewNoData.root.visibility = View.GONE
            } else {
                // 商品清單
                binding.recyclerView.adapter = null

                // 編輯按鈕
                binding.textViewEdit.visibility = View.GONE

                // 界面>顯示/隱藏 - 沒有商品訊息
                binding.viewNoData.root.visibility = View.VISIBLE
            }

            // 界面>UI更新 - 下方區塊
            updateBottomViewUi()
        } catch (ex: Exception) {
            // Any exception while building the list is logged and swallowed, leaving the screen as
            // it was.
            Timber.e(ex)
        }
    }

    /**
     * 界面>資料來源>是否編輯狀態
     */
    private val isEditStateObserver = Observer<Boolean> {

        // True means edit mode: the button label becomes "complete" and the bottom bar with
        // select-all and delete is shown.
        if (it) {
            // 完成
            binding.textViewEdit.text = getString(R.string.shop_cart_complete)

            // 底部區域
            binding.viewBottom.visibility = View.VISIBLE

            // 商品清單
            val adapter = binding.recyclerView.adapter
            // The adapter is null when the list is empty or not loaded yet; then only the label
            // and the bottom bar change.
            if (adapter != null) {
                (adapter as ShopWaitingQuotationPriceRecyclerViewAdapter).displayCheckBox = true
            }
        } else {
            // 編輯
            binding.textViewEdit.text = getString(R.string.shop_cart_edit)

            // 底部區域
            binding.viewBottom.visibility = View.GONE

            // 商品列表
            val adapter = binding.recyclerView.adapter
            if (adapter != null) {
                (adapter as ShopWaitingQuotationPriceRecyclerViewAdapter).displayCheckBox = false
            }
        }

        // 底部區域
        updateBottomViewUi()
    }

    private val deleteProductStateObserver = Observer<Pair<Boolean, String?>> {

        // The pair's first value is the success flag and its second an optional failure message,
        // which falls back to the system error text when null.
        val messageText = when (it.first) {
            true -> getString(R.string.shop_cart_deleted)
            else -> it.second ?: getString(R.string.common_system_err)
        }
        Snackbar.make(binding.root, messageText, Snackbar.LENGTH_SHORT).showDefault()
    }

    /**
     * (生命週期) 第一次呼叫
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityPurchasingAgentWaitingQuotationPriceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Loading 畫面
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // 顯示工具欄
        setSupportActionBar(binding.toolbar)
        // Empty title so the toolbar shows only the back arrow and its own content.
        title = ""

        // 顯示回上頁箭頭
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // 設定下拉樣式
        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        swipeRefreshLayout.setOnRefreshListener {
            // The swipe indicator is cleared at once; progress is shown by the loading overlay
            // driven by isLoading instead.
            swipeRefreshLayout.isRefreshing = false
            // Pulling to refresh reuses the same retry path as the error view's retry button.
            purchasingAgentWaitingQuotationPriceViewModel.retry()
        }

        binding.textViewEdit.setOnClickListener(onClickListener)

        // 生命週期註冊
        lifecycle.addObserver(purchasingAgentWaitingQuotationPriceViewModel)

        // 資料來源
        purchasingAgentWaitingQuotationPriceViewModel.isLoading.observe(this, isLoadingObserver)
        purchasingAgentWaitingQuotationPriceViewModel.failedMessage.observe(this, failedMessageObserver)
        // Each emission here rebuilds the list and calls updateBottomViewUi.
        purchasingAgentWaitingQuotationPriceViewModel.productOnPurchaseOrderEntity.observe(this, productOnPurchaseOrderEntityObserver)
        purchasingAgentWaitingQuotationPriceViewModel.isEditState.observe(this, isEditStateObserver)
        purchasingAgentWaitingQuotationPriceViewModel.deleteProductState.observe(this, deleteProductStateObserver)
    }

    /**
     * (生命週期) 銷毀
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * 界面>UI更新 - 下方區塊
     */
    private fun updateBottomViewUi() {
        // 有商品資料才能執行
        val productOnPurchaseOrderEntity = purchasingAgentWaitingQuotationPriceViewModel.productOnPurchaseOrderEntity.value ?: return

        // 尋找被選取的商品
        val selectedProducts: List<ProductOnPurchaseOrderEntity.Product> = productOnPurchaseOrderEntity.products.filter {
            // Selection is read from each product's isSelected flag, not from the adapter.
            it.isSelected
        }

        // 全選
        val checkBoxAll = binding.checkBoxAll
        // The listener is detached while isChecked is set, so this programmatic change does not
        // call setAllSelect and overwrite the individual selections.
        checkBoxAll.setOnCheckedChangeListener(null)
        // Checked only when every product is selected. With an empty product list, 0 equals 0, so
        // the box ends up checked.
        checkBoxAll.isChecked = selectedProducts.size == productOnPurchaseOrderEntity.products.size
        checkBoxAll.setOnCheckedChangeListener(onCheckedChangeListener)

        // 刪除按鈕
        binding.buttonDelete.text = String.format(Locale.getDefault(), getString(R.string.shop_cart_delete), selectedProducts.size)
        // The delete button is enabled and clickable only with at least one selection; otherwise
        // its click listener is removed as well.
        if (selectedProducts.isNotEmpty()) {
            binding.buttonDelete.isEnabled = true
            binding.buttonDelete.setOnClickListener(onClickListener)
        } else {
            binding.buttonDelete.isEnabled = false
            binding.buttonDelete.setOnClickListener(null)
        }
    }

}
