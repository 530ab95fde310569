/*
 * Drives a drill-down category picker. The platform type from the launching intent labels the root
 * text and is passed to the view model. The view model's category data then fills a list. Tapping
 * a list item makes it the selection, appends a breadcrumb row, empties the list and requests that
 * item's children. Tapping a breadcrumb trims the rows after it and reloads its children, and
 * tapping the root resets everything. Confirm returns the selection's id and name as result
 * extras. The list handed to the adapter is the same field the activity edits, and every edit is
 * followed by notifyDataSetChanged.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.CategoryEntity
import com.telnotor.sha.databinding.ActivityChooseCategoryBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.CategoryRecyclerViewAdapter
import com.telnotor.sha.viewmodel.ChooseCategoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Launched for a result. The caller puts a PlatformType under EXTRA_PLATFORM_TYPE and reads back
 * EXTRA_CATEGORY_ID and EXTRA_CATEGORY_NAME.
 */
class ChooseCategoryActivity : BaseActivity() {

    //region Field

    private lateinit var binding: ActivityChooseCategoryBinding

    /**
     * [ViewModel][ChooseCategoryViewModel]
     */
    private val chooseCategoryViewModel: ChooseCategoryViewModel by viewModel()

    /**
     * Built in onCreate only when a platform type is present; the click listeners that use it are
     * registered in that same branch.
     */
    private lateinit var categoryRecyclerViewAdapter: CategoryRecyclerViewAdapter

    /**
     * 被選取的類別
     */
    private var selectedCategoryEntity: CategoryEntity.Item? = null

    // 目前列表顯示的類別
    private val categoryEntityItems = ArrayList<CategoryEntity.Item>()

    /**
     * Built in onCreate from ViewUtil, before any observer that shows or dismisses it is attached.
     */
    private lateinit var alertDialog: AlertDialog

    //endregion

    //region Override

    /**
     * [View.OnClickListener]
     */
    private val onClickListener = View.OnClickListener { view ->

        when (view) {
            // Resetting to the root drops the selection and every breadcrumb row, empties the
            // list, and calls getCategory with no id to reload the top level.
            binding.textViewRoot -> {
                selectedCategoryEntity = null
                binding.llSelectedCategoryBlock.removeAllViews()
                categoryEntityItems.clear()
                categoryRecyclerViewAdapter.notifyDataSetChanged()
                chooseCategoryViewModel.getCategory()
            }
            binding.buttonConfirm -> {
                // With nothing selected, the activity stays open and only shows a toast.
                selectedCategoryEntity?.run {
                    Timber.d("id: $id, name: $name")

                    val intent = Intent()
                    val bundle = Bundle()

                    // Both values come from the item last chosen, whether it was picked from the
                    // list or from a breadcrumb row.
                    bundle.putString(EXTRA_CATEGORY_ID, id)
                    bundle.putString(EXTRA_CATEGORY_NAME, name)
                    intent.putExtras(bundle)

                    setResult(RESULT_OK, intent)
                    finish()
                } ?: run {
                    Toast.makeText(this, R.string.category_not_choose, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // categoryRecyclerViewAdapter 點擊事件
    private val onItemClickListener = object : CategoryRecyclerViewAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, categoryEntityItem: CategoryEntity.Item) {
            Timber.d("position: $position, name: ${categoryEntityItem.name}, id: ${categoryEntityItem.id}")
            // A list tap always descends one level, so the list itself never toggles the
            // selection.
            setSelectedCategoryUi(categoryEntityItem)
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        binding.viewLoading.root.visibility = if (it) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Category 資料異動
     */
    private val categoryEntityObserver = Observer<CategoryEntity> { categoryEntity ->
        binding.viewError.root.visibility = GONE
        // The list contents are replaced, not merged, so a late response overwrites whatever level
        // is shown.
        categoryEntityItems.clear()
        categoryEntityItems.addAll(categoryEntity.items)
        // The adapter flag is updated before the refresh so rows bind for the right level; if
        // isRootLevel has no value yet, the previous flag stays.
        chooseCategoryViewModel.isRootLevel.value?.let { isRootLevel ->
            categoryRecyclerViewAdapter.isRootLevel = isRootLevel
        }
        categoryRecyclerViewAdapter.notifyDataSetChanged()
    }

    private val failedMessageObserver = Observer<String?> { errorMessage ->
        val finalErrorMessage = errorMessage ?: getString(R.string.common_system_err)

        // Only a failure at the root shows the full error view with retry. When isRootLevel is
        // false or unset, a toast is shown and the breadcrumbs stay usable.
        if (chooseCategoryViewModel.isRootLevel.value == true) {
            setErrorView(finalErrorMessage)
        } else {
            Toast.makeText(this, finalErrorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private val isRootLevelObserver = Observer<Boolean>{ isRootLevel ->
        binding.viewConfirm.visibility = if (isRootLevel) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * 新增自訂義分類
     */
    private val isProgressByCreateCustomCategoryObserver = Observer<Boolean> { isProgress ->
        if (isProgress) {
            alertDialog.show()
        } else {
            alertDialog.dismiss()
        }
    }

    private val stateByCreateCustomCategoryObserver = Observer<Pair<Boolean, String?>> { observerData ->
        val isSuccess = observerData.first
        val errorMessage = observerData.second

        if (isSuccess) {
            finish()
        } else {
            val finalErrorMessage = errorMessage ?: getString(R.string.common_system_err)
            Toast.makeText(this, finalErrorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityChooseCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        alertDialog = ViewUtil.getLoadingDialog(this)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@ChooseCategoryActivity,
                    R.drawable.color_action_bar
                )
            )
            setHomeAsUpIndicator(R.drawable.icon_close)
        }

        // If the extra is missing or of another type, this is null and no list, listeners or
        // observers are set up.
        val platformType: PlatformType? =
            intent.extras?.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
        Timber.d("platformType: $platformType")

        platformType?.run {
            binding.textViewRoot.text = getString(nameByResource)
            // 設置根目錄的點擊事件
            binding.textViewRoot.setOnClickListener(onClickListener)
            // 設置確認按鈕的點擊事件
            binding.buttonConfirm.setOnClickListener(onClickListener)

            binding.rvCategoryList.run {
                layoutManager = LinearLayoutManager(this@ChooseCategoryActivity, RecyclerView.VERTICAL, false)
                categoryRecyclerViewAdapter = CategoryRecyclerViewAdapter(categoryEntityItems, onItemClickListener)
                adapter = categoryRecyclerViewAdapter
                isNestedScrollingEnabled = false
            }

            with(chooseCategoryViewModel) {
                // The view model is added as a lifecycle observer of this activity, in addition to
                // having its LiveData observed below.
                this@ChooseCategoryActivity.lifecycle.addObserver(this)
                isLoading.observe(this@ChooseCategoryActivity, isLoadingObserver)
                categoryEntity.observe(this@ChooseCategoryActivity, categoryEntityObserver)
                failedMessage.observe(this@ChooseCategoryActivity, failedMessageObserver)
                isRootLevel.observe(this@ChooseCategoryActivity, isRootLevelObserver)
                isProgressByCreateCustomCategory.observe(this@ChooseCategoryActivity, isProgressByCreateCustomCategoryObserver)
                stateByCreateCustomCategory.observe(this@ChooseCategoryActivity, stateByCreateCustomCategoryObserver)

                // Called last, after every observer is attached, passing the platform type from
                // the enclosing run block.
                init(this@run)
            }
        } ?: run {
            Timber.w("platformType is null.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    //endregion

    //region Private Method

    private fun setErrorView(errorMessage: String) {
        binding.viewError.run {
            root.visibility = VISIBLE
            tvErrorMsg.text = errorMessage
            // Retry reloads the root level, the only level at which this error view is shown.
            btnDoRetry.setOnClickListener {
                chooseCategoryViewModel.getCategory()
            }
        }
    }

    /**
     * 設定已選取的類別的 UI
     *
     * @param item 新的類別 Item
     */
    fun setSelectedCategoryUi(item: CategoryEntity.Item) {
        // The list is emptied before new data arrives so the old level's rows cannot be tapped
        // while the request is in flight.
        selectedCategoryEntity = item
        categoryEntityItems.clear()
        categoryRecyclerViewAdapter.notifyDataSetChanged()

        Timber.d("name: ${item.name}, id: ${item.id}")

        View.inflate(this@ChooseCategoryActivity, R.layout.item_selected_category, null)?.run {
            val rlItemBlock = findViewById<RelativeLayout>(R.id.rlItemBlock)
            val tvCategoryName = findViewById<TextView>(R.id.tvCategoryName)
            val imgChecked = findViewById<ImageView>(R.id.imgChecked)
            // Position is 1-based and matches the row's order: with two rows already present, the
            // new item gets 3 and becomes child index 2.
            item.position = binding.llSelectedCategoryBlock.childCount + 1

            tvCategoryName.text = item.name
            // Tapping a breadcrumb reselects it, marks it checked, removes every later row and
            // reloads its children. The list is not cleared here; the observer replaces it when
            // data arrives.
            rlItemBlock.setOnClickListener {
                Timber.d("id: ${item.id}, position: ${item.position}")
                selectedCategoryEntity = item
                imgChecked.visibility = VISIBLE
                tvCategoryName.setTextColor(ContextCompat.getColor(this@ChooseCategoryActivity, R.color.colorPrimary))
                removeViewFromLayout(item.position)
                chooseCategoryViewModel.getCategory(item.id)
            }

            binding.llSelectedCategoryBlock.addView(this)
        }

        // Every row before the new one is reset to unchecked black text. For position 3 with three
        // rows, i=1 resets child 0 and i=2 resets child 1; the new child 2 keeps its inflated
        // look.
        for (i in 0 until binding.llSelectedCategoryBlock.childCount) {
            if (i > 0 && i < item.position) {
                val oldView = binding.llSelectedCategoryBlock.getChildAt(i - 1)
                oldView.findViewById<ImageView>(R.id.imgChecked).visibility = GONE
                oldView
                    .findViewById<TextView>(R.id.tvCategoryName)
                    .setTextColor(ContextCompat.getColor(this@ChooseCategoryActivity, android.R.color.black))
            }
        }

        // Requests the children of the item just selected. The observers above replace the list or
        // report failure.
        chooseCategoryViewModel.getCategory(item.id)
    }

    private fun removeViewFromLayout(position: Int) {
        // The tapped row sits at index position-1, so removal starts at index position. For
        // position 2 of 4 rows, indices 2 and 3 go. When the last row is tapped, position equals
        // childCount and nothing is removed.
        if (position < binding.llSelectedCategoryBlock.childCount) {
            binding.llSelectedCategoryBlock.removeViews(
                position,
                binding.llSelectedCategoryBlock.childCount - position
            )
        }
    }

    //endregion

    companion object {
        /**
         * Extra keys shared with the caller. The id and name are sent as strings inside a Bundle
         * on the result intent.
         */
        const val EXTRA_PLATFORM_TYPE = "EXTRA_PLATFORM_TYPE"
        const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        const val EXTRA_CATEGORY_NAME = "EXTRA_CATEGORY_NAME"
    }
}
