/*
 * Lets the user choose special services and write a note for one item, then returns the choice to
 * the caller as the activity result. onCreate reads the item's details from the launching intent
 * and stops early if any required extra is missing. It then registers the LiveData observers and
 * starts the view model's load. The observers show a loading view, an error view with retry, or a
 * list built from the supported services. Selecting items toggles the memo field, and the confirm
 * button packs the selection and note into the result intent and finishes.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService
import com.telnotor.sha.data.remote.entity.EntityGetSupportedService.ServiceTypes
import com.telnotor.sha.databinding.ActivityAddSpecialServiceByPurchasingAgentBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.AddSpecialServiceByPurchasingAgentRecyclerViewAdapter
import com.telnotor.sha.viewmodel.AddSpecialServiceByPurchasingAgentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 新增特殊服務(代拍品類) Activity
 */
class AddSpecialServiceByPurchasingAgentActivity : BaseActivity() {

    /**
     * These keys name extras on the incoming intent. All but EXTRA_PLATFORM_TYPE are also written
     * back on the result intent.
     */
    companion object {
        const val EXTRA_INDEX_ON_LIST = "EXTRA_INDEX_ON_LIST"
        const val EXTRA_PLATFORM_TYPE = "EXTRA_PLATFORM_TYPE"
        const val EXTRA_ITEM_ID = "EXTRA_ITEM_ID"
        const val EXTRA_SELECT_SPECIAL_SERVICE = "EXTRA_SELECT_SPECIAL_SERVICE"
        const val EXTRA_NOTE_BY_SPECIAL_SERVICE = "EXTRA_NOTE_BY_SPECIAL_SERVICE"
    }

    /* 透過 Koin 建立 ViewModel */
    private val addSpecialServiceByPurchasingAgentViewModel: AddSpecialServiceByPurchasingAgentViewModel by viewModel()
    /**
     * Assigned in onCreate before any listener or observer that reads it is registered.
     */
    private lateinit var binding: ActivityAddSpecialServiceByPurchasingAgentBinding

    /* 確認點選事件 */
    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            binding.buttonConfirm -> {
                /* 確認點選事件 */
                val resultCode = Activity.RESULT_OK
                val data = Intent()

                /* 取得已選取的特殊服務清單 */
                (binding.recyclerView.adapter as? AddSpecialServiceByPurchasingAgentRecyclerViewAdapter)?.run {
                    // The adapter's current selection is copied into an ArrayList, which is
                    // Serializable, so it can be put as an extra.
                    val selectServiceTypeList = ArrayList(this.selectService)
                    // The index and item id come from the view model, which received them in init.
                    data.putExtra(EXTRA_INDEX_ON_LIST, addSpecialServiceByPurchasingAgentViewModel.index)
                    data.putExtra(EXTRA_ITEM_ID, addSpecialServiceByPurchasingAgentViewModel.itemId)
                    data.putExtra(EXTRA_SELECT_SPECIAL_SERVICE, selectServiceTypeList)
                    // The note is kept only when at least one service is selected. For example,
                    // memo text "fragile" with zero selected services returns "".
                    val noteOfSpecialService = if (selectServiceTypeList.isNotEmpty()) binding.editTextMemo.text.toString().trim() else ""
                    data.putExtra(EXTRA_NOTE_BY_SPECIAL_SERVICE, noteOfSpecialService)
                    setResult(resultCode, data)
                    finish()
                } ?: Timber.w("addSpecialServiceByPurchasingAgentRecyclerViewAdapter is null.")
            }
        }
    }

    /* RecyclerView 點選事件 */
    private val onItemListener = object : AddSpecialServiceByPurchasingAgentRecyclerViewAdapter.OnItemListener {
        // Runs after each toggle and reads the adapter's whole selection, not just the toggled
        // item.
        override fun onSelected(position: Int, serviceType: ServiceTypes, isSelected: Boolean) {
            Timber.d("position: $position ,serviceType: ${serviceType.name}, isSelected: $isSelected")
            /* 如果已經選取特殊服務則顯示備註欄位, 否則隱藏 */
            (binding.recyclerView.adapter as? AddSpecialServiceByPurchasingAgentRecyclerViewAdapter)?.run {
                // This applies the same rule onCreate uses for the incoming selection: the memo is
                // shown only while something is selected.
                binding.viewMemo.visibility = if (this.selectService.isEmpty()) View.GONE else View.VISIBLE
            } ?: Timber.w("addSpecialServiceByPurchasingAgentRecyclerViewAdapter is null.")
        }
    }

    /* LiveData Observe Events */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the common_system_err string. The retry click listener is set
     * again on every failure.
     */
    private val failedMessageObserver = Observer<String?> { message ->
        binding.viewError.run {
            root.visibility = View.VISIBLE
            tvErrorMsg.text = message ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                /* 重新取得支援服務類別 */
                addSpecialServiceByPurchasingAgentViewModel.retry()
            }
        }
    }

    /**
     * Each emission hides the error view and replaces the layout manager and adapter. The list is
     * rebuilt from getMServiceTypeList() of the latest entity.
     */
    private val entityGetSupportedServiceObserver = Observer<EntityGetSupportedService> { entityGetSupportedService ->
        /* 隱藏錯誤的 view */
        binding.viewError.root.visibility = View.GONE

        /* 取得支援的特殊服務清單 */
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = AddSpecialServiceByPurchasingAgentRecyclerViewAdapter(entityGetSupportedService.getMServiceTypeList(), onItemListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityAddSpecialServiceByPurchasingAgentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        title = ""

        /* 沉浸式 */
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        /* Toolbar */
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_close)
        }

        /* 接收傳進來的參數 */
        val index = intent.getIntExtra(EXTRA_INDEX_ON_LIST, -1)
        val platformType = intent.getSerializableExtra(EXTRA_PLATFORM_TYPE) as PlatformType?
        val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
        @Suppress("UNCHECKED_CAST")
        val selectServiceTypeList = intent.getSerializableExtra(EXTRA_SELECT_SPECIAL_SERVICE) as ArrayList<ServiceTypes>?
        val noteOfSpecialService = intent.getStringExtra(EXTRA_NOTE_BY_SPECIAL_SERVICE)
        Timber.d("index: $index, platformType: $platformType, itemId: $itemId, selectServiceTypeList size: ${selectServiceTypeList?.size}, noteOfSpecialService: $noteOfSpecialService")
        // When any of these extras is null, onCreate returns here. The confirm button then gets no
        // listener, no observers are registered and init is never called.
        if (platformType == null || itemId == null || selectServiceTypeList == null || noteOfSpecialService == null) {
            Timber.w("platformType or itemId or selectServiceTypeList or noteOfSpecialService is null.")
            return
        }
        binding.buttonConfirm.setOnClickListener(onClickListener)

        /* set data */
        binding.editTextMemo.setText(noteOfSpecialService)
        // The memo starts out visible only when the caller passed a non-empty selection.
        binding.viewMemo.visibility = if (selectServiceTypeList.isEmpty()) View.GONE else View.VISIBLE

        /* 觀察 ViewModel 異步事件並註冊 callback */
        addSpecialServiceByPurchasingAgentViewModel.run {
            // The view model is added as an observer of this activity's lifecycle. The LiveData
            // observers are registered before init, so they are in place when init starts the
            // load.
            lifecycle.addObserver(this)
            isLoading.observe(this@AddSpecialServiceByPurchasingAgentActivity, isLoadingObserver)
            failedMessage.observe(this@AddSpecialServiceByPurchasingAgentActivity, failedMessageObserver)
            entityGetSupportedService.observe(this@AddSpecialServiceByPurchasingAgentActivity, entityGetSupportedServiceObserver)

            /* 初始化 ViewModel 並取得特殊服務類別 */
            init(platformType, index, itemId, selectServiceTypeList)
        }
    }

    /**
     * Only logs, then runs the default teardown.
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
