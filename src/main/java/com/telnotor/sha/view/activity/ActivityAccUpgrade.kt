package com.telnotor.sha.view.activity

import android.os.Bundle
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityAccUpgradeBinding
import com.telnotor.sha.view.adapter.ViewPagerAdapter
import com.telnotor.sha.view.fragment.FragmentAccUpgradeNormal
import com.telnotor.sha.view.fragment.FragmentAccUpgradeSpecial
import timber.log.Timber

/**
 * Raises the member level: a normal and a special security-deposit tab. KEY_IS_NORMAL true opens
 * the normal tab, anything else the special one.
 */
class ActivityAccUpgrade : BaseActivity() {

    companion object {
        const val KEY_IS_NORMAL = "KEY_IS_NORMAL"
    }

    private lateinit var binding: ActivityAccUpgradeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityAccUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back)
        }
        binding.toolbarTitle.text = getString(R.string.common_str_account_upgrade)

        // Page order sets the indices used below: 0 is normal, 1 is special.
        binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager).apply {
            addFrag(FragmentAccUpgradeNormal.newInstance(), getString(R.string.mem_deposit_normal))
            addFrag(FragmentAccUpgradeSpecial.newInstance(), getString(R.string.mem_deposit_special))
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.currentItem = if (intent.getBooleanExtra(KEY_IS_NORMAL, false)) 0 else 1
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
