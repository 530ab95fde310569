/*
 * Shows the tracked purchase-order products that have not been bought yet. From the list the user
 * can open a product, switch into an edit mode, select items and delete them. onCreate binds the
 * layout and subscribes observers to the view model's LiveData. The product observer builds the
 * list only once an exchange rate is available. Product, edit-state and checkbox changes all end
 * in updateBottomViewUi, which rebuilds the select-all box and the delete button from each
 * product's isSelected flag. Deleting and retrying are handed to the view model, and their results
 * come back through the same observers.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderTrackingEntity
import com.telnotor.sha.databinding.ActivityPurchasingAgentNotBuyBinding
import com.telnotor.sha.extension.showDefault
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ShopNotBuyRecyclerViewAdapter
import com.telnotor.sha.viewmodel.PurchasingAgentNotBuyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale

class PurchasingAgentNotBuyActivity : BaseActivity() {
    private val viewModel by viewModel<PurchasingAgentNotBuyViewModel>()

    /**
     * Assigned at the start of onCreate, before any listener or observer can use it; reading it
     * earlier throws an uninitialized-property exception.
     */
    private lateinit var binding: ActivityPurchasingAgentNotBuyBinding


    //region ==================== override ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        //依據xml產生layout物件
        binding = ActivityPurchasingAgentNotBuyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)


        setSupportActionBar(binding.toolbar)
        // An empty title keeps the activity label off the toolbar, which shows only the up arrow.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.swipeRefreshLayout.also {
            it.setColorSchemeResources(R.color.colorPrimary)
            it.setOnRefreshListener {
                // The pull spinner is cleared at once because loading progress is shown by the
                // separate loading view driven by isLoading.
                it.isRefreshing = false
                viewModel.retry()
            }
        }

        // The delete button gets no listener here; updateBottomViewUi attaches one only while at
        // least one product is selected.
        binding.textViewEdit.setOnClickListener(onClickListener)

        viewModel.also {
            // Registered as a lifecycle observer so the view model receives this activity's
            // lifecycle events.
            lifecycle.addObserver(it)
            it.isLoading.observe(this, isLoadingObserver)
            it.failedMessage.observe(this, failedMessageObserver)
            // Each observer uses this activity as its owner, so it fires only while the activity
            // is started and is removed when it is destroyed.
            it.productOnPurchaseOrderTrackingEntity.observe(
                this,
                productOnPurchaseOrderTrackingEntityObserver
            )
            it.isEditState.observe(this, isEditStateObserver)
            it.deleteProductState.observe(this, deleteProductStateObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
    //endregion ==================== override ====================


    //region ==================== view ====================
    private val onClickListener = View.OnClickListener {
        // One listener serves both the edit text and the delete button, telling them apart by
        // comparing the clicked view with each binding view.
        when (it) {
            binding.textViewEdit -> {
                viewModel.changeEditState()
            }
            binding.buttonDelete -> {
                viewModel.deleteProduct()
            }
        }
    }

    /**
     * The select-all box marks every product through the adapter, then refreshes the bottom bar;
     * updateBottomViewUi attaches this listener.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        binding.recyclerView.adapter?.also {
            (it as ShopNotBuyRecyclerViewAdapter).setAllSelect(isChecked)
            updateBottomViewUi()
        }
    }


    private val onItemListener = object : ShopNotBuyRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(
            position: Int,
            product: ProductOnPurchaseOrderTrackingEntity.Product
        ) {
            val platformType = product.platformType
            val itemId = product.itemId
            Timber.d("position: $position, platformType: $platformType, itemId: $itemId")

            // A product with a platform type opens the native detail screen; a null platform type
            // falls back to a web page built from the product's title and url.
            if (platformType != null) {
                Intent(
                    this@PurchasingAgentNotBuyActivity,
                    ShoppingProductDetailActivity::class.java
                ).also {
                    it.putExtra("EXTRA_PLATFORM_TYPE", platformType)
                    it.putExtra("EXTRA_ITEM_ID", itemId)

                    startActivity(it)
                }

            } else {
                val bundle = Bundle()
                bundle.putString("ACTIVITY_KEY_TITLE", product.title)
                bundle.putString("ACTIVITY_KEY_URL", product.url)
                ToolsUtil.ChangeActivity(
                    this@PurchasingAgentNotBuyActivity,
                    ShowWebActivity::class.java,
                    bundle
                )
            }
        }

        override fun onItemDeleteCheck(position: Int, isChecked: Boolean) {
            Timber.d("position: $position, isChecked: $isChecked")
            updateBottomViewUi()
        }
    }

    /**
     * Returns without changes while no products have been loaded. Example: with 3 products and 3
     * selected, the select-all box is checked and the button shows 3 and is enabled. With 0
     * selected, the button is disabled and its listener removed.
     */
    private fun updateBottomViewUi() {
        //取得查單結果
        viewModel.productOnPurchaseOrderTrackingEntity.value?.also { productOnPurchaseOrderTrackingEntity ->
            val products = productOnPurchaseOrderTrackingEntity.products

            //取得已選取商品
            val selectedProducts = products.filter {
                it.isSelected
            }


            //全選CheckBox勾選狀態
            binding.checkBoxAll.also {
                //先去除Listener，否則會遞迴呼叫onCheckedChanged
                it.setOnCheckedChangeListener(null)
                // An empty product list gives 0 == 0, so the select-all box shows as checked.
                it.isChecked = selectedProducts.size == products.size
                it.setOnCheckedChangeListener(onCheckedChangeListener)
            }

            //刪除按鈕
            binding.buttonDelete.also { buttonDelete ->
                //顯示文字
                buttonDelete.text = getString(R.string.shop_cart_delete).format(
                    Locale.getDefault(),
                    selectedProducts.size
                )

                //是否能點擊
                if (selectedProducts.isNotEmpty()) {
                    buttonDelete.isEnabled = true
                    buttonDelete.setOnClickListener(onClickListener)
                } else {
                    buttonDelete.isEnabled = false
                    buttonDelete.setOnClickListener(null)
                }
            }
        }


    }

    //endregion ==================== view ====================


    //region ==================== ViewModel observer(s) ====================
    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = (if (it) View.VISIBLE else View.GONE)
    }

    private val failedMessageObserver = Observer<String?> {
        binding.viewError.also { errorView ->
            errorView.root.visibility = View.VISIBLE
            // A null message falls back to the generic system error text; the error view stays
            // visible until a product update with an exchange rate hides it.
            errorView.tvErrorMsg.text = (it ?: getString(R.string.common_system_err))
            errorView.btnDoRetry.setOnClickListener {
                viewModel.retry()
            }
        }
    }

    private val productOnPurchaseOrderTrackingEntityObserver =
        Observer<ProductOnPurchaseOrderTrackingEntity> {
            // Any exception while rebuilding the list is logged and swallowed, so the screen keeps
            // its previous contents.
            try {
                //取得匯率
                val exchangeRate = viewModel.exchangeRate
                // Without an exchange rate the emission is ignored and the list and error view are
                // left as they were.
                if (exchangeRate != null) {
                    binding.viewError.root.visibility = View.GONE
                    //若有資料，設定到RecyclerView
                    if (it.products.isNotEmpty()) {
                        binding.recyclerView.also { recyclerView ->
                            recyclerView.layoutManager = LinearLayoutManager(
                                this,
                                RecyclerView.VERTICAL,
                                false
                            )
                            // Each emission creates a new layout manager and adapter from the
                            // current products.
                            recyclerView.adapter = ShopNotBuyRecyclerViewAdapter(
                                exchangeRate,
                                it.products,
                                onItemListener
                            )
                        }

                        binding.viewNoData.root.visibility = View.GONE
                        //否則顯示沒資料訊息
                    } else {
                        binding.viewNoData.root.visibility = View.VISIBLE
                        // Clearing the adapter turns the later adapter lookups in the edit-state
                        // and select-all handlers into no-ops.
                        binding.recyclerView.adapter = null
                    }

                    updateBottomViewUi()
                } else {
                    Timber.w("exchangeRate is null.")
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }

    private val isEditStateObserver = Observer<Boolean> {
        // Edit mode sets the button to its complete text, shows the bottom bar and turns on the
        // adapter's checkboxes; leaving edit mode reverses all three.
        if (it) {
            binding.textViewEdit.text = getString(R.string.shop_cart_complete)

            binding.viewBottom.visibility = View.VISIBLE


            binding.recyclerView.adapter?.also {
                (it as ShopNotBuyRecyclerViewAdapter).displayCheckBox = true
            }
        } else {
            binding.textViewEdit.text = getString(R.string.shop_cart_edit)

            binding.viewBottom.visibility = View.GONE

            binding.recyclerView.adapter?.also {
                (it as ShopNotBuyRecyclerViewAdapter).displayCheckBox = false
            }
        }
        // Refreshing here keeps the select-all box and delete button in step with the current
        // selection after each mode change.
        updateBottomViewUi()
    }

    private val deleteProductStateObserver = Observer<Pair<Boolean, String?>> {
        // The first value is the success flag and the second an optional error message; a failure
        // with no message shows the generic system error.
        val isSuccess = it.first
        val message = if (isSuccess) {
            getString(R.string.shop_cart_deleted)
        } else {
            it.second ?: getString(R.string.common_system_err)
        }

        // The snackbar is anchored to the root view and shown through the project's showDefault
        // extension.
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        snackbar.showDefault()
    }
    //endregion ==================== ViewModel observer(s) ====================
}
