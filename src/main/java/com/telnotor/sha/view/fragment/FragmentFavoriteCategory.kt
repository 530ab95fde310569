/*
 * Shows the signed-in user's favorite categories in a swipe-to-refresh list, lets the user edit a
 * category memo, open a category's items, or go to the delete screen. getCategoryList asks the
 * server for the categories, sorted by update time ascending, and its listener switches the
 * loading, error and refresh views. On success the JSON is parsed and setView copies the items
 * into mList, which the adapter reads, then notifies the adapter. Saving a memo calls
 * updateCategory and then reloads the whole list. onViewCreated must run before any load finishes,
 * because setView and the refresh handler use the adapter created there.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetCategoryList
import com.telnotor.sha.databinding.FragmentFavoriteCategoryBinding
import com.telnotor.sha.enumeration.CategoryOrderType
import com.telnotor.sha.enumeration.CategorySortType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityFavoriteDelete
import com.telnotor.sha.view.activity.ItemsByCategoryActivity
import com.telnotor.sha.view.adapter.FavoriteCategoryRecyclerViewAdapter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class FragmentFavoriteCategory : BaseFragment(), FragmentFavorite.OnItemClickListener {
    /**
     * Set true when a category request starts and back to false by onFailed, onFinish and setView.
     */
    var mIsCallAPI: Boolean = false
    lateinit var binding: FragmentFavoriteCategoryBinding
    private val serverApiRepository: ServerApiRepository by inject()
    /**
     * Holds the last parsed response; setView is only called from onSuccessful right after this is
     * assigned, so it is never read uninitialized.
     */
    lateinit var mEntityGetCategoryList: EntityGetCategoryList
    /**
     * The adapter is built from this list, so every clear or addAll here is followed by
     * notifyDataSetChanged.
     */
    private val mList = ArrayList<EntityGetCategoryList.ListItem>()
    private lateinit var mFavoriteCategoryRecyclerViewAdapter: FavoriteCategoryRecyclerViewAdapter
    private var mDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoriteCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        mDialog = ViewUtil.getLoadingDialog(binding.root.context)

        binding.swipe.setColorSchemeResources(R.color.colorPrimary)
        // The refresh listener can fire only after onViewCreated returns, so the adapter used here
        // has been created by then.
        binding.swipe.setOnRefreshListener {
            binding.swipe.isRefreshing = true
            // Clearing first removes the old rows while the new request runs.
            mList.clear()
            mFavoriteCategoryRecyclerViewAdapter.notifyDataSetChanged()
            getCategoryList()
        }

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvFavoriteCategoryList.layoutManager = manager
        binding.rvFavoriteCategoryList.setHasFixedSize(true)
        mFavoriteCategoryRecyclerViewAdapter = FavoriteCategoryRecyclerViewAdapter(mList, this)
        binding.rvFavoriteCategoryList.adapter = mFavoriteCategoryRecyclerViewAdapter
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, such as coming back from the delete or items screens, but only
        // when a user id is present.
        if (AuthInfo.mId.isNotEmpty()) {
            getCategoryList()
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    internal fun getCategoryList() {
        serverApiRepository.getCategoryList(AuthInfo.mId, "", null, CategorySortType.UPDATE_TIME, CategoryOrderType.ASC, { object : OnCallServerListener {
            override fun onStart() {
                mIsCallAPI = true
                // Each callback checks isAdded so binding and context are not touched once the
                // fragment is detached from its activity.
                if (isAdded && mIsCallAPI) {
                    binding.viewLoading.rlLoadingRoot.visibility = View.VISIBLE
                }
            }

            override fun onSuccessful(result: JSONObject) {
                if (isAdded) {
                    mEntityGetCategoryList = EntityGetCategoryList(result)
                    binding.rvFavoriteCategoryList.visibility = View.VISIBLE
                    setView()
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isAdded) {
                    mIsCallAPI = false
                    ToolsUtil.showToast(context!!, message)
                }
            }

            override fun onError(message: String) {
                if (isAdded) {
                    // The error view replaces the list, and its retry button sends the same
                    // request again through retryClick.
                    binding.rvFavoriteCategoryList.visibility = View.GONE
                    binding.viewError.rlErrorRoot.visibility = View.VISIBLE
                    binding.viewError.tvErrorMsg.text = message
                    binding.viewError.btnDoRetry.setOnClickListener { retryClick() }
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    // Clears the loading overlay and the swipe spinner that onStart and the
                    // refresh handler turned on.
                    mIsCallAPI = false
                    binding.viewLoading.rlLoadingRoot.visibility = View.GONE
                    binding.swipe.isRefreshing = false
                }
            }
        } })
    }

    override fun retryClick() {
        getCategoryList()
    }

    private fun updateCategoryList(item: EntityGetCategoryList.ListItem, memo: String) {
        // Sends the category's id, platform, platform_id and the new memo; on success the whole
        // list is fetched again instead of changing one row.
        serverApiRepository.updateCategory(item.id, item.platform, item.platform_id, memo, { object : OnCallServerListener {
            override fun onStart() {}

            override fun onSuccessful(result: JSONObject) {
                if (isAdded) {
                    getCategoryList()
                }
            }

            override fun onFailed(message: String, statusCode: StatusCode) {
                if (isAdded) {
                    ToolsUtil.showToast(context!!, message)
                }
            }

            override fun onError(message: String) {
                if (isAdded) {
                    // Shows a generic system error string rather than the message passed in.
                    ToolsUtil.showToast(context!!, getString(R.string.common_system_err))
                }
            }

            override fun onFinish() {}
        } })
    }

    /**
     * Rebuilds the list from mEntityGetCategoryList: with 0 items the list is hidden and the
     * no-data message shown; with 3 items mList holds those 3 and the list is visible. Any earlier
     * error view is hidden in both cases.
     */
    internal fun setView() {
        if (isAdded) {
            mIsCallAPI = false
            mList.clear()

            binding.viewError.rlErrorRoot.visibility = View.GONE
            if (mEntityGetCategoryList.itemList.size <= 0) {
                binding.rvFavoriteCategoryList.visibility = View.GONE
                binding.viewNoData.tvNoDataMsg.text = getString(R.string.no_data_favorite_category)
                binding.viewNoData.rlNoDataRoot.visibility = View.VISIBLE
            } else {
                mList.addAll(mEntityGetCategoryList.itemList)
                binding.rvFavoriteCategoryList.visibility = View.VISIBLE
                binding.viewNoData.rlNoDataRoot.visibility = View.GONE
            }

            mFavoriteCategoryRecyclerViewAdapter.notifyDataSetChanged()
            binding.swipe.isRefreshing = false
        }
    }

    fun showUpdateDialog(item: EntityGetCategoryList.ListItem) {
        val dialogView = View.inflate(context, R.layout.dialog_update_category_memo, null)
        val builder = AlertDialog.Builder(context!!)
        builder.setView(dialogView)

        val editText = dialogView.findViewById<EditText>(R.id.etMemo)
        editText.setText(item.memo)
        // Puts the cursor after the existing memo, for example at position 3 for "abc".
        editText.setSelection((editText.text.toString()).length)

        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        // The empty handler is replaced after show, since getButton returns the button only once
        // the dialog is shown.
        builder.setPositiveButton(R.string.common_save) { _, _ -> }

        val dialog = builder.create()
        // Asks for the soft keyboard to open together with the dialog.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        // Replaces the default positive handler so the save runs before the dialog closes
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // The dialog closes right after the request is sent; the result arrives later through
            // updateCategoryList's listener.
            updateCategoryList(item, editText.text.toString())
            dialog.dismiss()
        }
    }

    fun showCategoryItems(item: EntityGetCategoryList.ListItem) {
        // Opens the items screen only when platform_id maps to a PlatformType; otherwise the tap
        // does nothing.
        PlatformType.getPlatformType(item.platform_id)?.let {
            val bundle = Bundle()
            bundle.putSerializable(
                "EXTRA_ITEMS_CATEGORY_DATA",
                ItemsByCategoryActivity.ItemsCategoryData(it, item.id, item.name, "", "")
            )
            ToolsUtil.ChangeActivity(context!!, ItemsByCategoryActivity::class.java, bundle)
        }
    }

    override fun onDelete() {
        // With no categories loaded, a toast is shown and the delete screen is not opened.
        if (mList.size <= 0) {
            Toast.makeText(context, R.string.no_data_favorite, Toast.LENGTH_SHORT).show()
            return
        }

        val bundle = Bundle()
        // The bundle marks the delete screen as working on categories.
        bundle.putInt("TYPE_DELETE_TYPE_KEY", ActivityFavoriteDelete.TYPE_DELETE_CATEGORY)
        bundle.putString("TYPE_ITEM_SORT_KEY", "1")
        bundle.putString("TYPE_ITEM_BIDING_TYPE_KEY", "")
        ToolsUtil.ChangeActivity(context!!, ActivityFavoriteDelete::class.java, bundle)
    }

    companion object {
        /**
         * Takes no arguments; all data is loaded in onResume.
         */
        fun newInstance(): FragmentFavoriteCategory {
            return FragmentFavoriteCategory()
        }
    }
}
