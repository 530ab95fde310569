/*
 * Shows the order detail for a single packing ID taken from the launching intent. onCreate hooks
 * the activity's observers to the view model's LiveData streams and then calls init with that ID.
 * Loaded order data builds a RecyclerView adapter, which calls back through two listener objects.
 * The load listener asks the view model for each row's special services, and those results come
 * back through specialServiceData into the adapter by index. Editing a row opens another screen;
 * its result is matched to a product by item ID and sent to changeSpecialService, and the outcome
 * arrives through editSpecialServiceState.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByPackingId
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService
import com.telnotor.sha.data.remote.entity.EntityGetWithOption
import com.telnotor.sha.databinding.ActivityPurchasingAgentOrderDetailBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.PurchasingAgentOrderDetailRecyclerViewAdapter
import com.telnotor.sha.view.adapter.ServiceFeeDetailRecyclerViewAdapter
import com.telnotor.sha.viewmodel.PurchasingAgentOrderDetailViewModel
import java.io.Serializable
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PurchasingAgentOrderDetailActivity : BaseActivity() {
    companion object {
        // 荷物管理ID(文字列)
        const val EXTRA_PACKING_ID = "EXTRA_PACKING_ID"
    }

    /**
     * Inflated at the start of onCreate, before any observer is registered, so every observer
     * below can use it without a check.
     */
    private lateinit var binding: ActivityPurchasingAgentOrderDetailBinding

    /**
     * Koin's viewModel delegate resolves the instance lazily on first access and ties it to this
     * activity's lifecycle.
     */
    private val purchasingAgentOrderDetailViewModel: PurchasingAgentOrderDetailViewModel by viewModel()

    // 特別サービス追加画面からの結果
    private val addSpecialServiceByPurchasingAgentActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("resultCode: ${result.resultCode}")

            // Any other result code, such as a cancel, is ignored, so the row keeps its current
            // special services.
            if (result.resultCode == Activity.RESULT_OK) {
                // The extra keys match the ones written in onClickByEditSpecialService, so the
                // edit screen is expected to echo them back.
                result.data?.let { intent ->
                    val indexOnList = intent.getIntExtra(
                        "EXTRA_INDEX_ON_LIST",
                        -1
                    )
                    val itemId =
                        intent.getStringExtra("EXTRA_ITEM_ID")
                    val selectServiceTypeList =
                        intent.getSerializableExtra("EXTRA_SELECT_SPECIAL_SERVICE") as
                                ArrayList<EntityGetSupportedService.ServiceTypes>?
                    val noteOfSpecialService =
                        intent.getStringExtra("EXTRA_NOTE_BY_SPECIAL_SERVICE")

                    // The item ID, selection list and note must all be present; indexOnList is not
                    // checked, so its default of -1 passes through unchanged.
                    if (itemId == null || selectServiceTypeList == null || noteOfSpecialService == null) {
                        Timber.w("itemId or selectServiceTypeList is null.")
                    } else {
                        Timber.d("indexOnList: $indexOnList, itemId: $itemId, selectServiceTypeList size: ${selectServiceTypeList.size}, noteOfSpecialService: $noteOfSpecialService")

                        // 特別サービスの変更
                        purchasingAgentOrderDetailViewModel.entityGetOrderDetailByPackingId.value?.let {
                            // The returned item ID is looked up in the order detail currently held
                            // by the view model; if that detail has not loaded yet, the outer null
                            // branch only logs.
                            val findProduct = it.products.find { product ->
                                product.itemId == itemId
                            }
                            if (findProduct != null) {
                                val aucShipOrderId = findProduct.aucshiporderId
                                // Only the service IDs are sent on; for example, selections with
                                // ids "a" and "b" become ["a", "b"].
                                val serviceIdList = selectServiceTypeList.map { serviceType -> serviceType.id }
                                // Surrounding whitespace is removed before sending, so a note of "
                                // fragile " is sent as "fragile".
                                val note = noteOfSpecialService.trim()
                                // The row position is passed along with the product's order ID, so
                                // the request carries which list entry it belongs to.
                                purchasingAgentOrderDetailViewModel.changeSpecialService(
                                    indexOnList,
                                    aucShipOrderId,
                                    serviceIdList,
                                    note
                                )
                            } else {
                                Timber.w("findProduct is null. itemId: $itemId")
                            }
                        } ?: run {
                            Timber.w("entityGetOrderDetailByPackingId is null.")
                        }
                    }
                }
            }
        }

    /**
     * ロードイベントのリスナー
     */
    private val onLoadListener = object :
        PurchasingAgentOrderDetailRecyclerViewAdapter.OnLoadListener {
        /**
         * 特別サービスをロードする
         */
        override fun onLoadSpecialService(position: Int, aucShipOrderId: String) {
            Timber.d("position: $position, aucShipOrderId: $aucShipOrderId")

            // The adapter triggers this per row. The view model's answer comes back through
            // specialServiceDataObserver, which hands it to the adapter by its index.
            purchasingAgentOrderDetailViewModel.getSpecialService(position, aucShipOrderId)
        }
    }

    /**
     * アイテムクリックのリスナー
     */
    private val onItemListener = object :
        PurchasingAgentOrderDetailRecyclerViewAdapter.OnItemListener {
        /**
         * アイテムをクリック
         */
        override fun onItemClick(position: Int, packingId: String) {
            // Row clicks are only logged and start nothing.
            Timber.d("position: $position, packingId: $packingId")
        }

        /**
         * 特別サービスの編集をクリック
         */
        override fun onClickByEditSpecialService(
            position: Int,
            product: EntityGetOrderDetailByPackingId.Product,
            specialServiceList: List<EntityGetWithOption.ListItem>
        ) {
            Timber.d("position: $position, packingId: ${product.packingId}")

            val intent = Intent(
                this@PurchasingAgentOrderDetailActivity,
                AddSpecialServiceByPurchasingAgentActivity::class.java
            )
            intent.putExtra(
                "EXTRA_INDEX_ON_LIST",
                position
            )
            intent.putExtra(
                "EXTRA_PLATFORM_TYPE",
                product.platformType as Serializable
            )
            intent.putExtra(
                "EXTRA_ITEM_ID",
                product.itemId
            )
            // The current selections are rebuilt as ServiceTypes from a JSON object that holds
            // only "id", so the edit screen can mark them as preselected; every other field is
            // absent.
            val selectSpecialServiceList = specialServiceList.map { listItem ->
                val obj = JSONObject().apply {
                    put("id", listItem.serviceid)
                }
                EntityGetSupportedService.ServiceTypes(obj)
            }
            intent.putExtra(
                "EXTRA_SELECT_SPECIAL_SERVICE",
                ArrayList(selectSpecialServiceList)
            )
            // Only the first service's note is sent, and an empty string is sent when the row has
            // no special services.
            val noteByServiceId = specialServiceList.firstOrNull()?.note ?: ""
            intent.putExtra(
                "EXTRA_NOTE_BY_SPECIAL_SERVICE",
                noteByServiceId
            )
            // The reply is handled by the launcher registered at the top of the class.
            addSpecialServiceByPurchasingAgentActivityResult.launch(intent)
        }

        /**
         * 特別サービスの展開をクリック
         */
        override fun onClickByExpandSpecialService(
            position: Int,
            packingId: String,
            isExpand: Boolean
        ) {
            Timber.d("position: $position, packingId: $packingId, isExpand: $isExpand")
        }

        /**
         * 特別サービスがクリック(画像を拡大して表示)
         */
        override fun onClickBySpecialService(
            position: Int,
            positionBySpecialService: Int,
            specialService: EntityGetWithOption.ListItem
        ) {
            Timber.d("position: $position, positionBySpecialService: $positionBySpecialService, specialServiceId: ${specialService.serviceid}")

            // Only services that have images open the viewer; an empty image list just logs.
            if (specialService.img.isNotEmpty()) {
                val intent = Intent(this@PurchasingAgentOrderDetailActivity, ActivityShowPic::class.java)
                intent.putStringArrayListExtra("KEY_IMAGE_SRC", specialService.img)
                // An empty alt-text list is sent next to the image sources.
                intent.putStringArrayListExtra("KEY_IMAGE_ALT", arrayListOf())
                startActivity(intent)
            } else {
                Timber.w("Not define action.")
            }
        }

        /**
         * 料金内訳のサービス手数料内訳をクリック
         */
        override fun onClickByServiceFeeDetail(
            position: Int,
            serviceFeeItemData: ServiceFeeDetailRecyclerViewAdapter.ServiceFeeItemData
        ) {
            Timber.d("position: $position, serviceFeeItemData: $serviceFeeItemData")

            // Opens the fee breakdown screen with the tapped item; no result is expected back.
            val intent = Intent(
                this@PurchasingAgentOrderDetailActivity,
                ServiceFeeDetailActivity::class.java
            )
            intent.putExtra(
                "EXTRA_SERVICE_FEE_ITEM_DATA",
                serviceFeeItemData
            )
            startActivity(intent)
        }
    }

    /**
     * ローディングのオブザーバ
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.setVisibility(
            if (isLoading) View.VISIBLE else View.GONE
        )
    }

    /**
     * APIエラーのオブザーバ
     */
    private val failedMessageObserver = Observer<String> { failedMsg ->
        binding.viewError.apply {
            root.setVisibility(View.VISIBLE)
            // A null message falls back to the generic system error string.
            tvErrorMsg.text = failedMsg ?: getString(R.string.common_system_err)
            // The retry listener is set again on each error, replacing the earlier one.
            btnDoRetry.setOnClickListener {
                purchasingAgentOrderDetailViewModel.retry()
            }
        }
    }

    /**
     * APIデータのオブザーバ
     */
    private val entityGetOrderDetailByPackingIdObserver =
        Observer<EntityGetOrderDetailByPackingId> { entityGetOrderDetailByPackingId ->
            binding.viewError.root.setVisibility(View.GONE)

            // データあり
            if (entityGetOrderDetailByPackingId.products.isNotEmpty()) {
                // A new layout manager and adapter are created for every emission, so any per-row
                // state the previous adapter held starts over.
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(
                        this@PurchasingAgentOrderDetailActivity,
                        RecyclerView.VERTICAL,
                        false
                    )
                    adapter = PurchasingAgentOrderDetailRecyclerViewAdapter(
                        entityGetOrderDetailByPackingId,
                        onLoadListener,
                        onItemListener,
                    )
                }
                // The no-data view is hidden only when products exist. An empty product list shows
                // it and leaves the current adapter in place.
                binding.viewNoData.root.setVisibility(View.GONE)
            } else {
                // データなし
                binding.viewNoData.root.setVisibility(View.VISIBLE)
            }
        }

    /**
     * 特別サービスデータ取得のオブザーバ
     */
    private val specialServiceDataObserver =
        Observer<PurchasingAgentOrderDetailViewModel.SpecialServiceData> { specialServiceData ->
            binding.recyclerView.adapter?.let {
                (it as PurchasingAgentOrderDetailRecyclerViewAdapter).setSpecialServiceData(
                    specialServiceData.index,
                    specialServiceData.entityGetWithOption
                )
            }
        }

    /**
     * 特別サービスの編集状態のオブザーバ
     */
    private val editSpecialServiceStateObserver =
        Observer<PurchasingAgentOrderDetailViewModel.EditSpecialServiceState> { editSpecialServiceState ->
            if (editSpecialServiceState.isSuccess) {
                // 処理なし
            } else {
                // Only failures give feedback, as a short toast; a success changes nothing here.
                val errorMessage =
                    editSpecialServiceState.failedMessage ?: getString(R.string.common_system_err)
                Toast.makeText(this@PurchasingAgentOrderDetailActivity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        // Inflating first makes the binding ready for the loading view and the observers set up
        // below.
        binding = ActivityPurchasingAgentOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Prepares the loading animation inside the loading overlay that isLoadingObserver shows
        // and hides.
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // An empty title keeps the toolbar free of text.
        title = ""

        // Clearing the translucent flag and enabling system bar backgrounds lets the window draw
        // its own status bar color.
        window?.let {
            // 透明ステータスを解除
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // ステータスバー背景色を設定する
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // 商品の荷物管理ID(文字列)
        val packing = intent.getStringExtra(EXTRA_PACKING_ID)
        Timber.d("packing: $packing")

        // Without a packing ID, no observers are attached and no load starts, so the screen stays
        // as the inflated layout.
        if (packing != null) {
            purchasingAgentOrderDetailViewModel.apply {
                // Adds the view model as an observer of this activity's lifecycle.
                lifecycle.addObserver(this)

                isLoading.observe(this@PurchasingAgentOrderDetailActivity, isLoadingObserver)
                failedMessage.observe(this@PurchasingAgentOrderDetailActivity, failedMessageObserver)
                entityGetOrderDetailByPackingId.observe(
                    this@PurchasingAgentOrderDetailActivity,
                    entityGetOrderDetailByPackingIdObserver
                )
                specialServiceData.observe(this@PurchasingAgentOrderDetailActivity, specialServiceDataObserver)
                editSpecialServiceState.observe(this@PurchasingAgentOrderDetailActivity, editSpecialServiceStateObserver)

                // init is called last, so every observer above is already attached when data
                // starts to load.
                init(packing)
            }
        } else {
            Timber.w("packing is null.")
        }
    }

    /**
     * Only logs; observers registered with this activity as owner are removed by LiveData when the
     * lifecycle is destroyed.
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
