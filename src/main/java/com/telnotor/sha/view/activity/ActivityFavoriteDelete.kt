/*
 * Hosts one favourites-deletion screen in frame_container, chosen by an integer delete type in the
 * launching intent's extras. onCreate styles the toolbar, copies the extras into fields, then
 * replaces the container with the matching fragment. Each fragment gets only the extras it uses:
 * sort, bidding and status for items; platform type for purchasing-agent items; sort and order for
 * sellers; sort for categories; nothing for keywords. The setTitle override shows the screen title
 * in a toolbar text view.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityFavoriteDeleteBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.view.fragment.DeleteFavoriteItemFragment
import com.telnotor.sha.view.fragment.DeleteFavoritePurchasingAgentFragment
import com.telnotor.sha.view.fragment.FragmentFavoriteCategoryDelete
import com.telnotor.sha.view.fragment.FragmentFavoriteKeywordDelete
import com.telnotor.sha.view.fragment.FragmentFavoriteSellerDelete
import timber.log.Timber

class ActivityFavoriteDelete : BaseActivity(),
    DeleteFavoriteItemFragment.OnFragmentInteractionListener,
    DeleteFavoritePurchasingAgentFragment.OnFragmentInteractionListener,
    FragmentFavoriteSellerDelete.OnFragmentInteractionListener,
    FragmentFavoriteCategoryDelete.OnFragmentInteractionListener,
    FragmentFavoriteKeywordDelete.OnFragmentInteractionListener {

    /**
     * Extra keys callers put in the intent, and the delete type values matched in onCreate.
     */
    companion object {
        const val EXTRA_PLATFORM_TYPE = "EXTRA_PLATFORM_TYPE"
        const val TYPE_DELETE_TYPE_KEY = "TYPE_DELETE_TYPE_KEY"
        const val TYPE_ITEM_SORT_KEY = "TYPE_ITEM_SORT_KEY"
        const val TYPE_ITEM_BIDING_TYPE_KEY = "TYPE_ITEM_BIDING_TYPE_KEY"
        const val TYPE_ITEM_ORDER_KEY = "TYPE_ITEM_ORDER_KEY"
        const val TYPE_ITEM_STATUS_KEY = "TYPE_ITEM_STATUS_KEY"
        const val TYPE_DELETE_ITEM = 0
        const val TYPE_DELETE_ITEM_BY_PURCHASING_AGENT = 1
        const val TYPE_DELETE_SELLER = 2
        const val TYPE_DELETE_CATEGORY = 3
        const val TYPE_DELETE_KEYWORD = 4
    }

    /**
     * Placeholders until onCreate reads the extras; -1 matches no delete type.
     */
    private var mDeleteType: Int = -1
    private var mItemSortType: String = ""
    private var mItemBidingType: String = ""
    private var mSellerOrderType: String = ""
    private var mItemStatus: String = ""

    private lateinit var binding: ActivityFavoriteDeleteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityFavoriteDeleteBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        title = ""
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@ActivityFavoriteDelete,
                    R.drawable.color_action_bar
                )
            )
            setHomeAsUpIndicator(R.drawable.icon_close)
        }
        // The intent must carry extras; with none, the !! throws and the activity fails to start.
        val bundle = intent.extras!!
        // getInt returns 0 for a missing key, so an intent without this extra opens the item
        // deletion screen (TYPE_DELETE_ITEM).
        mDeleteType = bundle.getInt(TYPE_DELETE_TYPE_KEY)
        // Absent string extras become empty strings, so fragments never receive null from these
        // fields.
        mItemSortType = bundle.getString(TYPE_ITEM_SORT_KEY) ?: ""
        mItemBidingType = bundle.getString(TYPE_ITEM_BIDING_TYPE_KEY) ?: ""
        mSellerOrderType = bundle.getString(TYPE_ITEM_ORDER_KEY) ?: ""
        mItemStatus = bundle.getString(TYPE_ITEM_STATUS_KEY) ?: ""
        // Null when absent; only the purchasing-agent case uses it.
        val platformType = bundle.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
        Timber.d("mDeleteType: $mDeleteType, mItemSortType: $mItemSortType, mItemBidingType: $mItemBidingType, mSellerOrderType: $mSellerOrderType, mItemStatus: $mItemStatus, platformType: $platformType")
        // A value outside 0..4 matches no branch, leaving the container empty. For example, type 2
        // builds the seller fragment from mItemSortType and mSellerOrderType.
        when (mDeleteType) {
            TYPE_DELETE_ITEM -> {
                val deleteFavoriteItemFragment = DeleteFavoriteItemFragment.newInstance(mItemSortType, mItemBidingType, mItemStatus)
                // commitAllowingStateLoss commits even if state has already been saved instead of
                // throwing; the replacement may then be lost if the activity is restored.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, deleteFavoriteItemFragment)
                    .commitAllowingStateLoss()
            }
            TYPE_DELETE_ITEM_BY_PURCHASING_AGENT -> {
                val deleteFavoritePurchasingAgentFragment = DeleteFavoritePurchasingAgentFragment.newInstance(platformType)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, deleteFavoritePurchasingAgentFragment)
                    .commitAllowingStateLoss()
            }
            TYPE_DELETE_SELLER -> {
                val fragmentFavoriteSellerDelete = FragmentFavoriteSellerDelete.newInstance(mItemSortType, mSellerOrderType)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragmentFavoriteSellerDelete)
                    .commitAllowingStateLoss()
            }
            TYPE_DELETE_CATEGORY -> {
                val fragmentFavoriteCategoryDelete = FragmentFavoriteCategoryDelete.newInstance(mItemSortType)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragmentFavoriteCategoryDelete)
                    .commitAllowingStateLoss()
            }
            TYPE_DELETE_KEYWORD -> {
                val fragmentFavoriteKeywordDelete = FragmentFavoriteKeywordDelete.newInstance()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragmentFavoriteKeywordDelete)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Writes into the toolbar's text view rather than the activity title; binding must already be
     * inflated, so a call before onCreate's inflate would throw.
     */
    override fun setTitle(title: String) {
        binding.textViewTitle.text = title
    }

}
