/*
 * Shows the shipment detail for the packing ID passed in the launching intent. onCreate reads the
 * ID, subscribes observers to the LiveData of ShipOrderDetailViewModel, then calls init so the
 * view model loads the order. Each loaded order goes to setViews, which fills the payment total
 * and builds a new RecyclerView adapter wired to two listener objects. The adapter asks for each
 * row's special services through onLoadListener, and the replies come back through
 * specialServiceData. Editing a row launches another activity, and its result is matched back to a
 * product by item ID and sent to changeSpecialService.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByPackingId
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService
import com.telnotor.sha.data.remote.entity.EntityGetWithOption
import com.telnotor.sha.databinding.ActivityShipOrderDetailByPackingIdBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.ShipOrderDetailByPackingRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ShipOrderDetailViewModel

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * 訂單出貨明細
 */
class ActivityShipOrderDetailByPackingId : BaseActivity() {
    private lateinit var binding: ActivityShipOrderDetailByPackingIdBinding

    companion object {
        /**
         * Intent extra key for the packing ID. When it is absent, onCreate stops before any
         * observer is attached or any data is loaded.
         */
        const val KEY_PACKING_ID = "KEY_PACKING_ID"
    }

    // 取得 ShipOrderDetailViewModel
    private val shipOrderDetailViewModel: ShipOrderDetailViewModel by viewModel()


    // 前往代購頁面回傳
    private val addSpecialServiceByPurchasingAgentActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("resultCode: ${result.resultCode}")
            // Only an OK result is handled, so backing out of the edit page leaves the list as it
            // was.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val indexOnList = intent.getIntExtra("EXTRA_INDEX_ON_LIST", -1)
                    val itemId = intent.getStringExtra("EXTRA_ITEM_ID")
                    // The cast is to a nullable list, so a missing extra gives null, and the check
                    // below rejects it.
                    val selectServiceTypeList = intent.getSerializableExtra("EXTRA_SELECT_SPECIAL_SERVICE") as ArrayList<EntityGetSupportedService.ServiceTypes>?
                    val noteOfSpecialService = intent.getStringExtra("EXTRA_NOTE_BY_SPECIAL_SERVICE")

                    if (itemId != null && selectServiceTypeList != null && noteOfSpecialService != null) {
                        Timber.d("indexOnList: $indexOnList, itemId: $itemId, selectServiceTypeList size: ${selectServiceTypeList.size}, noteOfSpecialService: $noteOfSpecialService")

                        // The product lookup uses the latest loaded order detail, so a result that
                        // arrives before any load has finished is only logged.
                        val entityGetOrderDetailByPackingId = shipOrderDetailViewModel.entityGetOrderDetailByPackingId.value
                        if (entityGetOrderDetailByPackingId != null) {
                            // find returns the first product whose itemId equals the returned item
                            // ID, so duplicate item IDs in one packing resolve to the earliest
                            // one.
                            val findProduct = entityGetOrderDetailByPackingId.products.find { it.itemId == itemId }
                            if (findProduct != null) {
                                // The change is keyed by the product's aucshiporderId, not the
                                // packing ID, and it carries only the ids of the selected service
                                // types.
                                val orderId = findProduct.aucshiporderId
                                val specialServiceIdList = selectServiceTypeList.map { it.id }
                                // The position is passed through unchanged. It is the value put in
                                // EXTRA_INDEX_ON_LIST when the edit page was launched, and a
                                // missing extra arrives here as -1. The note is trimmed first.
                                shipOrderDetailViewModel.changeSpecialService(
                                    indexOnList,
                                    orderId,
                                    specialServiceIdList,
                                    noteOfSpecialService.trim()
                                )
                            } else {
                                Timber.w("findProduct is null. itemId: $itemId")
                            }
                        } else {
                            Timber.w("entityGetOrderDetailByPackingId is null.")
                        }
                    } else {
                        Timber.w("itemId or selectServiceTypeList is null.")
                    }
                }
            }
        }

    // RecyclerView OnLoadListener
    private val onLoadListener =
        object : ShipOrderDetailByPackingRecyclerViewAdapter.OnLoadListener {
            override fun onLoadSpecialService(position: Int, aucShipOrderId: String) {
                Timber.d("position: $position, aucShipOrderId: $aucShipOrderId")
                // The row position is forwarded with the order ID. specialServiceDataObserver
                // later hands specialServiceData.index back to the adapter as the row to update.
                shipOrderDetailViewModel.getSpecialService(position, aucShipOrderId)
            }
        }

    // RecyclerView OnItemListener
    private val onItemListener =
        object : ShipOrderDetailByPackingRecyclerViewAdapter.OnItemListener {
            override fun onItemClick(position: Int, product: EntityGetOrderDetailByPackingId.Product) {
                Timber.d("position: $position, product.packingId: ${product.packingId}")
                // ItemDetailActivity is given only the item ID, under KEY_ITEM_ID.
                val bundle = Bundle().apply {
                    putString("KEY_ITEM_ID", product.itemId)
                }
                ToolsUtil.ChangeActivity(this@ActivityShipOrderDetailByPackingId, ItemDetailActivity::class.java, bundle)
            }

            override fun onClickByEditSpecialService(
                position: Int,
                product: EntityGetOrderDetailByPackingId.Product,
                specialServiceList: List<EntityGetWithOption.ListItem>,
            ) {
                Timber.d("position: $position, packingId: ${product.packingId}")

                // init intent for start AddSpecialServiceByPurchasingAgentActivity
                Intent(this@ActivityShipOrderDetailByPackingId, AddSpecialServiceByPurchasingAgentActivity::class.java).apply {
                    // These extras use the same keys that the result callback reads back, so the
                    // returned item ID and position can be matched to this row.
                    putExtra("EXTRA_INDEX_ON_LIST", position)
                    putExtra("EXTRA_PLATFORM_TYPE", product.platformType)
                    putExtra("EXTRA_ITEM_ID", product.itemId)
                    // Each current ListItem becomes a ServiceTypes built from a JSONObject holding
                    // only its serviceid under "id". For example, two listed services produce two
                    // ServiceTypes, and the callback later maps them back with it.id.
                    val selectServiceTypeList = specialServiceList.map {
                        val serviceId = it.serviceid
                        val jsonObject = JSONObject()
                        jsonObject.put("id", serviceId)
                        EntityGetSupportedService.ServiceTypes(jsonObject)
                    }
                    // The list is wrapped in an ArrayList so that it can travel as a Serializable
                    // extra, matching the ArrayList cast in the result callback.
                    putExtra(
                        "EXTRA_SELECT_SPECIAL_SERVICE",
                        ArrayList(selectServiceTypeList))
                    // The note is taken from the first listed service only, and an empty service
                    // list sends an empty string.
                    val noteOfSpecialService = specialServiceList.firstOrNull()?.note ?: ""
                    putExtra("EXTRA_NOTE_BY_SPECIAL_SERVICE", noteOfSpecialService)
                    // The intent is launched through the registered launcher, so its result
                    // returns to addSpecialServiceByPurchasingAgentActivityResult.
                    addSpecialServiceByPurchasingAgentActivityResult.launch(this)
                }
            }

            override fun onClickByExpandSpecialService(
                position: Int,
                packingId: String,
                isExpand: Boolean,
            ) {
                // Expanding or collapsing only logs here. Any change in what is shown is left to
                // the adapter.
                Timber.d("position: $position, packingId: $packingId, isExpand: $isExpand")

            }

            override fun onClickBySpecialService(
                position: Int,
                positionBySpecialService: Int,
                specialService: EntityGetWithOption.ListItem,
            ) {
                Timber.d("position: $position, positionBySpecialService: $positionBySpecialService, specialServiceId: ${specialService.serviceid}")

                // init intent for start ActivityShowPic
                if (specialService.img.isNotEmpty()) {
                    // The image viewer opens only when the service has at least one image, and it
                    // gets an empty alt-text list.
                    Intent(this@ActivityShipOrderDetailByPackingId, ActivityShowPic::class.java).apply {
                        putStringArrayListExtra("KEY_IMAGE_SRC", specialService.img)
                        putStringArrayListExtra("KEY_IMAGE_ALT", arrayListOf())
                        startActivity(this)
                    }
                } else {
                    // A service without images has no action.
                    Timber.w("Not define action.")
                }
            }
        }

    // isLoading observer
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    // failedMessage observer
    private val failedMessageObserver = Observer<String?> { failedMessage ->
        with(binding.viewError) {
            // Every failedMessage emission shows the error view, with common_system_err used when
            // the message is null.
            root.visibility = View.VISIBLE
            tvErrorMsg.text = failedMessage ?: getString(R.string.common_system_err)
            // The retry listener is set again on each failure. Only the view model's retry runs,
            // and the error view stays until a new order detail arrives.
            btnDoRetry.setOnClickListener {
                shipOrderDetailViewModel.retry()
            }
        }
    }

    // entityGetOrderDetailByPackingId observer
    private val entityGetOrderDetailByPackingIdObserver =
        Observer<EntityGetOrderDetailByPackingId> { entityGetOrderDetailByPackingId ->
            // 隱藏 error view
            binding.viewError.root.visibility = View.GONE
            // A successful load hides the error view. setViews then replaces the adapter, so
            // special service data pushed into the previous adapter is not carried over.
            setViews(entityGetOrderDetailByPackingId)
        }

    // specialServiceData observer
    private val specialServiceDataObserver =
        Observer<ShipOrderDetailViewModel.SpecialServiceData> { specialServiceData ->
            with(binding.recyclerView) {
                (adapter as ShipOrderDetailByPackingRecyclerViewAdapter?)?.setSpecialServiceData(
                    specialServiceData.index,
                    specialServiceData.entityGetWithOption
                )
            }
        }

    // editSpecialServiceState observer
    private val editSpecialServiceStateObserver =
        Observer<ShipOrderDetailViewModel.EditSpecialServiceState> { editSpecialServiceState ->
            when (editSpecialServiceState.isSuccess) {
                // Success needs no action in this activity.
                true -> {

                }

                false -> {
                    // A failed edit is reported only by a short toast, falling back to
                    // common_system_err when there is no message.
                    Toast.makeText(
                        this, editSpecialServiceState.failedMessage ?: getString(R.string.common_system_err),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    // region 生命週期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityShipOrderDetailByPackingIdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The loading animation is set up once here. Its visibility is then driven by
        // isLoadingObserver.
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // The title is cleared so the toolbar shows no text. Clearing the translucent status flag
        // and enabling system bar backgrounds lets the window paint its own status bar.
        title = ""
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // region 取得代購訂單 ID
        val packingId = intent.getStringExtra(KEY_PACKING_ID)
        // The order number label is filled before the null check, so it is set even when no
        // packing ID was passed.
        binding.tvOrderNum.text =
            String.format(getString(R.string.ship_order_detail_order_num), packingId)
        Timber.d("packing: $packingId")
        // endregion

        // region PackingId 為空, 不載入資料
        if (packingId == null) {
            Timber.w("packingId is null.")

            // Returning here leaves the page with no observers and no request, so only the order
            // label and the toolbar are shown.
            return
        }
        // endregion

        // region observe
        shipOrderDetailViewModel.apply {
            // The view model is added as a lifecycle observer, so it receives this activity's
            // lifecycle events.
            lifecycle.addObserver(this)

            // All observers are registered before init runs, so every state that loading emits
            // reaches the views. LiveData also delivers its latest value to each new observer once
            // the activity is started.
            isLoading.observe(this@ActivityShipOrderDetailByPackingId, isLoadingObserver)
            failedMessage.observe(this@ActivityShipOrderDetailByPackingId, failedMessageObserver)
            entityGetOrderDetailByPackingId.observe(
                this@ActivityShipOrderDetailByPackingId,
                entityGetOrderDetailByPackingIdObserver
            )
            specialServiceData.observe(this@ActivityShipOrderDetailByPackingId, specialServiceDataObserver)

            editSpecialServiceState.observe(
                this@ActivityShipOrderDetailByPackingId,
                editSpecialServiceStateObserver
            )
        }
        // endregion

        // get order detail by packingId
        shipOrderDetailViewModel.init(packingId)

    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        // Nothing is released here. Observers tied to this activity as lifecycle owner are removed
        // by LiveData when it is destroyed.
        super.onDestroy()

    }
    // endregion

    private fun setViews(entityGetOrderDetailByPackingId: EntityGetOrderDetailByPackingId) {
        // Called for each emitted order detail, not just the first one.
        Timber.d("products: ${entityGetOrderDetailByPackingId.products.size}")

        // 代收代付總金額
        binding.tvSec1Payment.text = entityGetOrderDetailByPackingId.mProductFeeInfo.firstPaidFee

        // init RecyclerView
        with(binding.recyclerView) {
            // A new layout manager and a new adapter are created on every call, which resets the
            // list to the new data.
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = ShipOrderDetailByPackingRecyclerViewAdapter(
                entityGetOrderDetailByPackingId,
                onLoadListener,
                onItemListener
            )
        }

        // 顯示內容
        binding.scrollView.visibility = View.VISIBLE
    }
}
