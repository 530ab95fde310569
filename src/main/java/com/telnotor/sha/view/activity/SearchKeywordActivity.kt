/*
 * Collects a search keyword from typing, popular-keyword chips or the saved history, and lets a
 * side drawer choose the platform to search on. Every search path goes through toSearchResult,
 * which hides the keyboard and passes the word to the view model's searchRule. The answer comes
 * back through searchRuleState, whose observer opens either an item detail page or the search
 * result page. All other screen state is pushed from the view model through LiveData observers
 * registered in onCreate: platform label, search text, translate label, popular chips, history
 * list and edit/delete mode. The binding and the history adapter must exist before those observers
 * attach, because the observers read the binding and cast the history list's adapter.
 */
package com.telnotor.sha.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.local.entity.SearchKeyword
import com.telnotor.sha.data.remote.entity.PopularKeywordEntity
import com.telnotor.sha.databinding.ActivitySearchKeywordBinding
import com.telnotor.sha.enumeration.KeywordOperate
import com.telnotor.sha.enumeration.PlatformCategory
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.clearFocusAndHideSoftInput
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.adapter.ChoosePlatformRecyclerViewAdapter
import com.telnotor.sha.view.adapter.PopularKeywordsRecyclerViewAdapter
import com.telnotor.sha.view.adapter.SearchKeywordRecordRecyclerViewAdapter
import com.telnotor.sha.viewmodel.SearchKeywordViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * 搜尋關鍵字
 */
class SearchKeywordActivity : BaseActivity() {

    /**
     * Assigned in onCreate; every listener and observer reads it, so none of them may run before
     * inflation.
     */
    private lateinit var binding: ActivitySearchKeywordBinding

    /**
     * Koin's viewModel delegate resolves the view model lazily, on first access, scoped to this
     * activity.
     */
    private val searchKeywordViewModel by viewModel<SearchKeywordViewModel>()

    companion object {
        // Share of the full screen width given to the drawer; on a 1080 px wide screen the drawer
        // becomes (1080 * 0.85).toInt() = 918 px.
        const val NAVIGATION_VIEW_WIDTH = 0.85f

        // Optional intent extra keys read in onCreate to prefill the search word and the translate
        // mode.
        const val EXTRA_SEARCH_WORD = "EXTRA_SEARCH_WORD"
        const val EXTRA_SEARCH_TRANSLATE = "EXTRA_SEARCH_TRANSLATE"
    }

    // 搜尋關鍵字
    private var searchKeywordRecordRecyclerViewAdapter: SearchKeywordRecordRecyclerViewAdapter? = null

    // 控制項的點擊監聽
    private val onClickListener = View.OnClickListener {
        // One listener is shared by every clickable view wired in onCreate; the clicked view is
        // matched by identity, and a view not listed here does nothing.
        when(it) {
            binding.viewSearchKeywordContent.imageViewOnBack -> finish()
            binding.viewSearchKeywordContent.imageViewChangePlatform -> binding.drawerLayout.openDrawer(GravityCompat.END)
            binding.viewSearchKeywordContent.textViewSearchType -> searchKeywordViewModel.changeTranslateState()
            binding.viewSearchKeywordContent.textViewSearch -> {
                // The text is trimmed, so input such as "   " becomes "" and no search starts.
                val searchWord = binding.viewSearchKeywordContent.editTextSearchText.text.toString().trim()

                if (searchWord.isNotEmpty())
                    toSearchResult(searchWord)
            }
            // Only asks the view model to flip the mode; the visible change arrives through
            // keywordOperateObserver.
            binding.viewSearchKeywordContent.textViewSearchKeywordState -> searchKeywordViewModel.switchKeywordOperate()
            binding.viewSearchKeywordContent.buttonRemoveAllSearchKeywordRecord -> showDeleteAllKeywordDialog()
            binding.viewSearchKeywordNavigation.buttonClose -> binding.drawerLayout.closeDrawer(GravityCompat.END)
        }

    }

    // 大家都在搜尋項的監聽
    private val onItemListenerByPopularKeywordsRecyclerViewAdapter = object : PopularKeywordsRecyclerViewAdapter.OnItemListener {
        // The position indexes the popular list held in the LiveData, the same list the adapter
        // was built from; if no value has been published yet, the tap is ignored.
        override fun onClick(position: Int) {
            searchKeywordViewModel.popularKeywordEntity.value?.let {

                val keyword = it.popularKeywords[position].name

                Timber.d("position: $position, keyword: $keyword")

                toSearchResult(keyword)
            }
        }
    }

    // 搜尋關鍵字的監聽
    private val onItemListenerBySearchKeywordRecordRecyclerViewAdapter = object : SearchKeywordRecordRecyclerViewAdapter.OnItemListener {
        override fun onClickItem(position: Int, keyword: String) {
            Timber.d("position: $position, keyword: $keyword")

            toSearchResult(keyword)
        }

        // Copy fills the search box with the history entry and puts the cursor at its end, without
        // starting a search.
        override fun onCopy(position: Int, keyword: String) {
            Timber.d("position: $position, keyword: $keyword")

            with(binding.viewSearchKeywordContent.editTextSearchText) {
                setText(keyword)
                setSelection(keyword.length)
            }
        }

        // Removes only this one entry; the refreshed list returns through searchKeywordsObserver.
        override fun onDelete(position: Int, keyword: String) {
            Timber.d("position: $position, keyword: $keyword")

            searchKeywordViewModel.clearSearchKeyword(keyword)
        }
    }

    // 平台的監聽
    private val onItemListenerByChoosePlatform = object : ChoosePlatformRecyclerViewAdapter.OnItemListener {
        // The new platform reaches the toolbar label through platformTypeObserver; the drawer is
        // closed right away.
        override fun onItemClick(position: Int, platformType: PlatformType) {
            Timber.d("position: $position, platformType: $platformType")

            searchKeywordViewModel.setPlatformType(platformType)
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    // Keyboard按鈕的監聽
    private val onEditorActionListener = TextView.OnEditorActionListener { textView: TextView, actionId: Int, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the keyboard's search action is handled. Returning true consumes it; any other
            // action, or empty trimmed text, returns false and leaves the event to default
            // handling.
            val keyword = textView.text.toString().trim()

            if (keyword.isNotEmpty()) {
                toSearchResult(keyword)

                return@OnEditorActionListener true
            }
        }

        false
    }

    // 觀察平台變化
    private val platformTypeObserver = object : Observer<PlatformType> {
        override fun onChanged(platformType: PlatformType) {
            // nameByResource is used as a string resource id for the platform label.
            binding.viewSearchKeywordContent.textViewPlatform.text = getString(platformType.nameByResource)
        }
    }

    // 觀察搜尋字
    private val searchWordObserver = object : Observer<String> {
        override fun onChanged(searchWord: String) {
            // Replaces the box text and puts the cursor at the end; for "shoes" the selection
            // lands at index 5.
            with(binding.viewSearchKeywordContent.editTextSearchText) {
                setText(searchWord)
                setSelection(searchWord.length)
            }
        }
    }

    // 觀察翻譯轉換
    private val isTranslateObserver = object : Observer<Boolean> {
        // Maps the flag to one of two labels: true shows the translate text, false shows the
        // original text.
        override fun onChanged(isTranslate: Boolean) {
            binding.viewSearchKeywordContent.textViewSearchType.text = if (isTranslate)
                getString(R.string.search_translate)
            else
                getString(R.string.search_original)
        }
    }

    // 大家都在搜尋熱搜關鍵字
    private val popularKeywordEntityObserver = object : Observer<PopularKeywordEntity> {
        // Each emission shows the section only for a non-empty list and then rebuilds both the
        // layout manager and the adapter from scratch.
        override fun onChanged(popularKeywordEntity: PopularKeywordEntity) {
            // 隱藏大家都在搜尋
            binding.viewSearchKeywordContent.viewHotKeyword.visibility =
                if (popularKeywordEntity.popularKeywords.isNotEmpty()) VISIBLE else GONE

            with(binding.viewSearchKeywordContent.recyclerViewPopularKeyword) {
                // Chip layout with at most six chips per row, each row centred.
                val layoutManager = ChipsLayoutManager.newBuilder(this@SearchKeywordActivity)
                        .setMaxViewsInRow(6)
                        .setGravityResolver { _ -> Gravity.CENTER }
                        .build()
                setLayoutManager(layoutManager)
                adapter = PopularKeywordsRecyclerViewAdapter(popularKeywordEntity.popularKeywords, onItemListenerByPopularKeywordsRecyclerViewAdapter)
            }
        }
    }

    // 觀察關鍵字紀錄
    private val searchKeywordsObserver = object : Observer<List<SearchKeyword>> {
        // Shows or hides the history section, then swaps the list on the adapter installed in
        // onCreate; the cast fails if another adapter is set.
        override fun onChanged(searchKeywords: List<SearchKeyword>) {
            binding.viewSearchKeywordContent.viewSearchKeyword.visibility =
                if (searchKeywords.isNotEmpty()) VISIBLE else GONE

            (binding.viewSearchKeywordContent.recyclerViewSearKeywordRecord.adapter as SearchKeywordRecordRecyclerViewAdapter).run {
                this.searchKeywords = searchKeywords
            }
        }
    }

    // 觀察關鍵字紀錄的編輯和儲存狀態
    private val keywordOperateObserver = object : Observer<KeywordOperate> {
        // EDIT shows the edit label, puts rows into COPY mode and hides the delete-all button;
        // FINISH shows the save label, switches rows to DELETE mode and shows the delete-all
        // button.
        override fun onChanged(keywordOperate: KeywordOperate) {
            val searchKeywordRecordRecyclerViewAdapter =
                binding.viewSearchKeywordContent.recyclerViewSearKeywordRecord.adapter as SearchKeywordRecordRecyclerViewAdapter?
            when(keywordOperate) {
                KeywordOperate.EDIT -> {
                    binding.viewSearchKeywordContent.textViewSearchKeywordState.text = getString(R.string.search_record_edit)
                    searchKeywordRecordRecyclerViewAdapter?.searchKeywordRecordState = SearchKeywordRecordRecyclerViewAdapter.SearchKeywordRecordState.COPY
                    binding.viewSearchKeywordContent.viewKeywordDelete.visibility = GONE
                }
                KeywordOperate.FINISH -> {
                    binding.viewSearchKeywordContent.textViewSearchKeywordState.text = getString(R.string.search_record_save)
                    searchKeywordRecordRecyclerViewAdapter?.searchKeywordRecordState = SearchKeywordRecordRecyclerViewAdapter.SearchKeywordRecordState.DELETE
                    binding.viewSearchKeywordContent.viewKeywordDelete.visibility = VISIBLE
                }
            }
        }
    }

    // 觀察搜尋
    private val searchRuleStateObserver = object : Observer<SearchKeywordViewModel.SearchRuleState> {
        // When the view model marks the word as an item id, it goes straight to a detail page
        // chosen by the platform's category; otherwise the result list opens.
        override fun onChanged(searchRuleState: SearchKeywordViewModel.SearchRuleState) {
            // 要跳至商品頁
            if (searchRuleState.hasItemIdToDetailPage) {
                when(searchRuleState.platformType.platformCategory) {
                    PlatformCategory.AUCTION -> {
                        // Auction items open ItemDetailActivity through ToolsUtil, with the id
                        // under "KEY_ITEM_ID".
                        val bundle = Bundle()
                        bundle.putString("KEY_ITEM_ID", searchRuleState.word)
                        ToolsUtil.ChangeActivity(this@SearchKeywordActivity, ItemDetailActivity::class.java, bundle)
                    }
                    PlatformCategory.SHOPPING -> {
                        // Shopping items open ShoppingProductDetailActivity directly, with the
                        // platform type and id as intent extras.
                        val intent = Intent(this@SearchKeywordActivity, ShoppingProductDetailActivity::class.java)
                        intent.putExtra("EXTRA_PLATFORM_TYPE", searchRuleState.platformType)
                        intent.putExtra("EXTRA_ITEM_ID", searchRuleState.word)
                        startActivity(intent)
                    }
                }
            } else { // 跳至結果頁面
                val bundle = Bundle()
                bundle.putSerializable("EXTRA_PLATFORM_TYPE", searchRuleState.platformType)
                bundle.putString("EXTRA_KEYWORD", searchRuleState.word)
                // Reads the current translate value with !!, so it relies on the view model having
                // published one before any search.
                bundle.putBoolean("EXTRA_SEARCH_TRANSLATE", searchKeywordViewModel.isTranslate().value!!)
                ToolsUtil.ChangeActivity(this@SearchKeywordActivity, SearchKeywordResultActivity::class.java, bundle)
            }
        }
    }

    /**
     * The order matters: inflate and set content, set up views and adapters, attach listeners,
     * register lifecycle and LiveData observers, then call init last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivitySearchKeywordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 清除標題並設置Toolbar
        title = ""
        setSupportActionBar(binding.viewSearchKeywordContent.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // 允許攔截返回鍵
        interceptorBackPressedCallback.isEnabled = true

        // 設置NavigationView的寬度
        binding.navigationView.layoutParams = (binding.navigationView.layoutParams as DrawerLayout.LayoutParams).apply {
            // Width comes from the system display metrics, so it is a share of the whole screen in
            // pixels.
            width = (Resources.getSystem().displayMetrics.widthPixels * NAVIGATION_VIEW_WIDTH).toInt()
        }

        // Missing extras fall back to an empty word and no translation.
        val searchWord = intent?.getStringExtra(EXTRA_SEARCH_WORD) ?: ""
        val isTranslate = intent?.getBooleanExtra(EXTRA_SEARCH_TRANSLATE, false) ?: false
        Timber.d("searchWord: $searchWord, isTranslate: $isTranslate")

        // 搜尋找關鍵字
        with(binding.viewSearchKeywordContent.recyclerViewSearKeywordRecord) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Starts empty; real entries arrive through searchKeywordsObserver, which together
            // with keywordOperateObserver casts this adapter.
            searchKeywordRecordRecyclerViewAdapter = SearchKeywordRecordRecyclerViewAdapter(emptyList(), onItemListenerBySearchKeywordRecordRecyclerViewAdapter)
            adapter = searchKeywordRecordRecyclerViewAdapter
        }

        with(binding.viewSearchKeywordContent) {
            editTextSearchText.clearFocusAndHideSoftInput(binding.root)
            editTextSearchText.setOnEditorActionListener(onEditorActionListener)
        }

        // 平台
        with(binding.viewSearchKeywordNavigation.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The drawer lists the platforms returned by PlatformType.getActivityOfPlatformType.
            adapter = ChoosePlatformRecyclerViewAdapter(PlatformType.getActivityOfPlatformType(), onItemListenerByChoosePlatform)
        }

        with(binding) {
            viewSearchKeywordContent.imageViewOnBack.setOnClickListener(onClickListener)
            viewSearchKeywordContent.imageViewChangePlatform.setOnClickListener(onClickListener)
            viewSearchKeywordContent.textViewSearchType.setOnClickListener(onClickListener)
            viewSearchKeywordContent.textViewSearch.setOnClickListener(onClickListener)
            viewSearchKeywordContent.textViewSearchKeywordState.setOnClickListener(onClickListener)
            viewSearchKeywordContent.buttonRemoveAllSearchKeywordRecord.setOnClickListener(onClickListener)
            viewSearchKeywordNavigation.buttonClose.setOnClickListener(onClickListener)
        }

        // Registers the view model as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(searchKeywordViewModel)

        // 與ViewModel溝通的事件
        with(searchKeywordViewModel) {
            platformType.observe(this@SearchKeywordActivity, platformTypeObserver)
            this.searchWord.observe(this@SearchKeywordActivity, searchWordObserver)
            this.isTranslate().observe(this@SearchKeywordActivity, isTranslateObserver)
            popularKeywordEntity.observe(this@SearchKeywordActivity, popularKeywordEntityObserver)
            searchKeywords.observe(this@SearchKeywordActivity, searchKeywordsObserver)

            keywordOperate.observe(this@SearchKeywordActivity, keywordOperateObserver)
            searchRuleState.observe(this@SearchKeywordActivity, searchRuleStateObserver)

            // Called only after every observer is attached, so the first values published from
            // these extras reach the screen.
            init(searchWord, isTranslate)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        // Hides the keyboard before the activity is torn down.
        ToolsUtil.hideSoftKeyboard(this)
        super.onDestroy()
    }

    /**
     * Returns true when the back press was used to close an open drawer; otherwise the base class
     * decides.
     */
    override fun handleCustomBackPressed(): Boolean {
        return if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            true
        } else {
            super.handleCustomBackPressed()
        }
    }

    /**
     * Cancel only dismisses the dialog; the positive button clears all history through the view
     * model.
     */
    private fun showDeleteAllKeywordDialog() {
        val builder = AlertDialog.Builder(this@SearchKeywordActivity)
        builder.setMessage(R.string.search_delete_content)
        builder.setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.cancel() }
        builder.setPositiveButton(R.string.common_delete_all) { _, _ ->
            searchKeywordViewModel.clearAllSearchKeyword()
        }

        val dialog = builder.create()
        dialog.show()
        // The positive button is looked up after show(), because AlertDialog creates its buttons
        // only once the dialog is shown, and it is tinted with R.color.color_FF0000.
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.setTextColor(ContextCompat.getColor(this@SearchKeywordActivity, R.color.color_FF0000))
    }

    /**
     * 發起搜尋
     */
    private fun toSearchResult(word: String) {
        // Shared entry point for the search button, the keyboard action, chips and history rows;
        // the outcome returns asynchronously through searchRuleStateObserver.
        ToolsUtil.hideSoftKeyboard(this@SearchKeywordActivity)

        searchKeywordViewModel.searchRule(word)
    }
}
