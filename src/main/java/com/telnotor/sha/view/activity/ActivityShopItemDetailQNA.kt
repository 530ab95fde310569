/*
 * Shows the question-and-answer screen for one shop item. It reads the item id, platform and
 * expire flag from the launching intent's extras and keeps them in private fields. It exposes
 * those values through the listener interfaces of the three Q&A fragments, so any of them can ask
 * the host activity for them. Its content area starts with FragmentItemDetailQNAMain.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityShopItemDetailQnaBinding
import com.telnotor.sha.view.fragment.FragmentItemDetailQAndAMember
import com.telnotor.sha.view.fragment.FragmentItemDetailQNAByItem
import com.telnotor.sha.view.fragment.FragmentItemDetailQNAMain
import timber.log.Timber

class ActivityShopItemDetailQNA : BaseActivity(), FragmentItemDetailQNAMain.OnFragmentInteractionListener, FragmentItemDetailQAndAMember.OnFragmentInteractionListener,
    FragmentItemDetailQNAByItem.OnFragmentInteractionListener {

    private lateinit var binding: ActivityShopItemDetailQnaBinding

    /**
     * Stays empty until onCreate copies KEY_ITEM_ID from the extras, and itemId only returns this
     * field.
     */
    private var mItemId = ""
    override val itemId: String
        get() = mItemId

    private var mPlatform = ""
    override fun getPlatform(): String = mPlatform

    /**
     * Defaults to false, the same fallback onCreate uses when the intent has no KEY_EXPIRE entry.
     */
    private var mExpire = false
    override val isExpire: Boolean
        get() = mExpire

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityShopItemDetailQnaBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        this.title = ""
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.toolbar)
        // The `!!` calls below cannot fail because of this null check; without an action bar, the
        // up button and the background are simply not set.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_action_bar))
        }
        // `extras!!` throws a NullPointerException if the activity is started with no extras at
        // all, while a missing single key falls back to "" or false.
        intent.extras!!.run {
            mItemId = getString(KEY_ITEM_ID, "")
            mPlatform = getString(KEY_PLATFORM, "")
            mExpire = getBoolean(KEY_EXPIRE, false)
        }
        Timber.d("mItemId: $mItemId, mPlatform: $mPlatform, mExpire: $mExpire")

        // Runs only on the first create, so a recreated activity keeps its restored fragments;
        // commitAllowingStateLoss avoids a throw if state is already saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.flContent, FragmentItemDetailQNAMain.newInstance()).commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    companion object {
        const val KEY_ITEM_ID = "KEY_ITEM_ID"
        const val KEY_PLATFORM = "KEY_PLATFORM"
        const val KEY_EXPIRE = "KEY_EXPIRE"
    }
}
