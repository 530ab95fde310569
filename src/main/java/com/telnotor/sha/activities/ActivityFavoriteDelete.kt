/*
 * Shows a full-screen page for deleting favorites, which slides up on open and slides down on
 * close. onCreate reads a delete type and three filter strings from the intent extras. It then
 * picks one of three delete fragments (items, sellers or categories) and passes it the matching
 * filters. The toolbar uses a close icon for Up, and the page title is written into a custom
 * toolbar TextView through the overridden setTitle.
 */
package com.telnotor.sha.activities

import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import com.telnotor.sha.R
import com.telnotor.sha.fragments.FragmentFavoriteCategoryDelete
import com.telnotor.sha.fragments.FragmentFavoriteItemDelete
import com.telnotor.sha.fragments.FragmentFavoriteSellerDelete

class ActivityFavoriteDelete : BaseActivity(), FragmentFavoriteItemDelete.OnFragmentInteractionListener,
    FragmentFavoriteSellerDelete.OnFragmentInteractionListener,
    FragmentFavoriteCategoryDelete.OnFragmentInteractionListener {

    /**
     * The initial -1 matches none of the TYPE_DELETE_* constants.
     */
    private var mDeleteType = -1
    private var mItemSortType = ""
    private var mItemBidingType = ""
    private var mSellerOrderType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite_delete)
        overridePendingTransition(R.anim.anim_slide_up, R.anim.stay)

        // This calls the override below, so the custom toolbar_title view is cleared, not the
        // framework title.
        setTitle("")


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //去除透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)//顶部状态栏不包含toolbar颜色
        }
        setSupportActionBar(findViewById(R.id.toolbar))

        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = ""
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        }

        val intent = intent
        val dataBundle = intent.extras

        // Bundle.getInt returns 0 when the key is absent, and 0 is TYPE_DELETE_ITEM, so a missing
        // type opens the item delete page.
        mDeleteType = dataBundle.getInt(TYPE_DELETE_TYPE_KEY)
        // A missing string extra becomes "", so each fragment always gets a non-null argument.
        mItemSortType = dataBundle.getString(TYPE_ITEM_SORT_KEY) ?: "" // 排序要求
        mItemBidingType = dataBundle.getString(TYPE_ITEM_BIDING_TYPE_KEY) ?: "" // 竞拍类型要求
        mSellerOrderType = dataBundle.getString(TYPE_ITEM_ORDER_KEY) ?: "" // 排序类型要求

        Log.e("mDeleteType", mDeleteType.toString())

        Log.e("mItemSortType", mItemSortType)
        Log.e("mItemBidingType", mItemBidingType)
        Log.e("mSellerOrderType", mSellerOrderType)

        var toFragment: Fragment? = null

        // Each type uses a different mix of the filters. For example, type 1 builds the seller
        // fragment from the sort and seller-order strings and ignores the bidding type. Type 2
        // passes only the sort string.
        when (mDeleteType) {
            TYPE_DELETE_ITEM -> {// 收藏商品详情页
                toFragment = FragmentFavoriteItemDelete.newInstance(mItemSortType, mItemBidingType)
            }

            TYPE_DELETE_SELLER -> { //// 收藏商店详情页
                toFragment = FragmentFavoriteSellerDelete.newInstance(mItemSortType, mSellerOrderType)
            }

            TYPE_DELETE_CATEGORY -> {//收藏板块详情页
                toFragment = FragmentFavoriteCategoryDelete.newInstance(mItemSortType)
            }
        }

        // When the type matches no branch, nothing is committed and the container stays empty.
        if (null != toFragment) {
            supportFragmentManager.beginTransaction().replace(R.id.container, toFragment!!).commitAllowingStateLoss()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.anim_slide_down)
    }

    /**
     * Up shows a close icon here, but it still goes through onBackPressed, so it closes the page
     * with the slide-down animation from finish().
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each call looks up toolbar_title again, and the text goes there because the layout's toolbar
     * shows that TextView as its title.
     */
    override fun setTitle(title: String) {
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = title
    }

    companion object {
        /**
         * Callers must put the int type and the three strings under these exact key names, because
         * onCreate reads the extras by them.
         */
        const val TYPE_DELETE_TYPE_KEY = "TYPE_DELETE_TYPE_KEY" // 删除的类型
        const val TYPE_ITEM_SORT_KEY = "TYPE_ITEM_SORT_KEY"
        const val TYPE_ITEM_BIDING_TYPE_KEY = "TYPE_ITEM_BIDING_TYPE_KEY" // 竞拍类型
        const val TYPE_ITEM_ORDER_KEY = "TYPE_ITEM_ORDER_KEY"

        /**
         * These values are matched against the int extra stored under TYPE_DELETE_TYPE_KEY.
         */
        const val TYPE_DELETE_ITEM = 0 // 收藏商品详情页
        const val TYPE_DELETE_SELLER = 1 // 收藏商店详情页
        const val TYPE_DELETE_CATEGORY = 2 //收藏板块详情页

        /**
         * These are sample values for the bidding and sort extras; this class passes whatever the
         * caller sends without checking it.
         */
        const val TYPE_ITEM_BIDING_TYPE = "11" // 竞拍类型

        const val TYPE_ITEM_SORT = "endtime_ASC"
    }

}
