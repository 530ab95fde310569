/*
 * Shows the user's saved search keywords in a list, with loading, error and empty-state views
 * driven by LiveData from a Koin-injected FavoriteKeywordViewModel. Swipe-to-refresh and the error
 * view's retry button both call the view model's retry. Tapping a row opens the keyword result
 * screen, and tapping its memo opens a dialog that sends the edited memo back to the view model.
 * The delete action opens the delete screen only once a non-empty list has been loaded. The
 * binding is created in onCreateView, and the observers, which write to it, are registered only
 * afterwards in onViewCreated.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.SearchKeywordEntity.SearchKeyword
import com.telnotor.sha.databinding.FragmentFavoriteKeywordBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityFavoriteDelete
import com.telnotor.sha.view.activity.SearchKeywordResultActivity
import com.telnotor.sha.view.adapter.FavoriteSearchListRecyclerViewAdapter
import com.telnotor.sha.viewmodel.FavoriteKeywordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FavoriteKeywordFragment : BaseFragment(), FragmentFavorite.OnItemClickListener {

    private lateinit var binding: FragmentFavoriteKeywordBinding

    private val favoriteKeywordViewModel: FavoriteKeywordViewModel by viewModel()

    /**
     * Row callbacks from the adapter: a plain tap opens the search results, and a tap on the memo
     * opens the memo editor.
     */
    private val onItemListener = object : FavoriteSearchListRecyclerViewAdapter.OnItemListener {
        override fun onItemClick(position: Int, searchKeyword: SearchKeyword) {
            Timber.d("position: $position, searchKeyword.keyword: ${searchKeyword.keyword}")
            showItems(searchKeyword)
        }

        override fun onItemClickByMemo(position: Int, searchKeyword: SearchKeyword) {
            Timber.d("position: $position, searchKeyword.keyword: ${searchKeyword.keyword}")
            showUpdateDialog(searchKeyword)
        }
    }
    /**
     * Declared after onItemListener so the listener is already initialized when the adapter is
     * built. The adapter lives as long as the fragment, so a recreated view reuses it.
     */
    private val favoriteSearchListRecyclerViewAdapter =
        FavoriteSearchListRecyclerViewAdapter(onItemListener)

    companion object {
        fun newInstance() = FavoriteKeywordFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteKeywordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        binding.swipeRefreshLayout.also {
            it.setColorSchemeResources(R.color.colorPrimary)
            it.setOnRefreshListener {
                // The refresh spinner is cleared at once because progress is shown by the
                // viewLoading overlay through isLoadingObserver.
                it.isRefreshing = false
                retryClick()
            }
        }
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = favoriteSearchListRecyclerViewAdapter
        }
        favoriteKeywordViewModel.also {
            // The view model observes the fragment's own lifecycle, but the LiveData observers
            // below use viewLifecycleOwner. They are removed when the view is destroyed and
            // registered again with the next onViewCreated.
            lifecycle.addObserver(it)
            it.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            it.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
            it.failedMessageByUpdateMemo.observe(viewLifecycleOwner, failedMessageByUpdateMemoObserver)
            it.searchKeywords.observe(viewLifecycleOwner, searchKeywordsObserver)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun retryClick() {
        favoriteKeywordViewModel.retry()
    }

    override fun onDelete() {
        // A null value means no list has been emitted yet, so there is nothing to check and the
        // method returns quietly.
        val searchKeywords = favoriteKeywordViewModel.searchKeywords.value
        if (searchKeywords == null) {
            Timber.w("searchKeywords is null.")
            return
        }
        if (searchKeywords.isEmpty()) {
            Toast.makeText(context, R.string.no_data_favorite, Toast.LENGTH_SHORT).show()
            return
        }

        val bundle = Bundle()
        // These three extras go to ActivityFavoriteDelete through ToolsUtil.ChangeActivity, with
        // the delete type set to keywords.
        bundle.putInt("TYPE_DELETE_TYPE_KEY", ActivityFavoriteDelete.TYPE_DELETE_KEYWORD)
        bundle.putString("TYPE_ITEM_SORT_KEY", "1")
        bundle.putString("TYPE_ITEM_BIDING_TYPE_KEY", "")
        ToolsUtil.ChangeActivity(requireContext(), ActivityFavoriteDelete::class.java, bundle)
    }

    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        // A new load hides the last error; the list emitted after a failure must not hide it.
        if (isLoading) binding.viewError.root.visibility = View.GONE
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String?> { failedMessage ->
        (binding.viewError.also {
            it.root.visibility = View.VISIBLE
            it.tvErrorMsg.text = failedMessage ?: getString(R.string.common_system_err)
            it.btnDoRetry.setOnClickListener {
                retryClick()
            }
        })
    }

    /**
     * A failed memo update shows only a toast, so the list and the error view stay unchanged.
     */
    private val failedMessageByUpdateMemoObserver = Observer<String?> { failedMessage ->
        Toast.makeText(context, failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    private val searchKeywordsObserver = Observer<List<SearchKeyword>> { searchKeywords ->
        if (searchKeywords.isEmpty()) {
            binding.viewNoData.also {
                it.tvNoDataMsg.text = getString(R.string.no_data_favorite_keyword)
                it.root.visibility = View.VISIBLE
            }
        } else {
            favoriteSearchListRecyclerViewAdapter.setSearchKeywords(searchKeywords)
            binding.viewNoData.root.visibility = View.GONE
        }
    }

    private fun showUpdateDialog(item: SearchKeyword) {
        //取得自定義view
        val dialogView = View.inflate(context, R.layout.dialog_update_category_memo, null)
        // 接下來在利用這個自訂義的view加入到AlertDialog當中：
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogView)
        // 以下的動作只是想在DialogView當中的EditText放入一段文字：
        val etMemo = dialogView.findViewById<EditText>(R.id.etMemo)
        etMemo.setText(item.memo)
        // This puts the cursor after the last character of the current memo, for example at 5 for
        // "hello".
        etMemo.setSelection(etMemo.text.toString().length)
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }
        // Giving a listener here makes the dialog create a Save button, which getButton can return
        // after show().
        builder.setPositiveButton(com.telnotor.sha.R.string.common_save) { _, _ ->
            // Do nothing here because we override this button later to change the close behaviour.
        }
        val dialog = builder.create()
        //取得鍵盤的控制權
        val window = dialog.window
        // This asks for the soft keyboard to open as soon as the dialog appears. The window is
        // read after create() and before show().
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        // getButton is called after show() because the button is only available once the dialog is
        // shown. The new listener replaces the dialog's own handling, so the dialog closes only
        // through the dismiss below.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setOnClickListener {
            val message = etMemo.text.toString().trim()
            // The memo is trimmed, and it may be empty. The result comes back only through the
            // view model's LiveData; a failure reaches failedMessageByUpdateMemoObserver.
            favoriteKeywordViewModel.updateSearchKeyword(item.id, message)
            dialog.dismiss()
        }
    }

    private fun showItems(item: SearchKeyword) {
        val bundle = Bundle()
        // putSerializable requires platformType to be Serializable. The keyword and platform type
        // tell SearchKeywordResultActivity what to search.
        bundle.putSerializable("EXTRA_PLATFORM_TYPE", item.platformType)
        bundle.putString("EXTRA_KEYWORD", item.keyword)
        ToolsUtil.ChangeActivity(requireContext(), SearchKeywordResultActivity::class.java, bundle)
    }

}
