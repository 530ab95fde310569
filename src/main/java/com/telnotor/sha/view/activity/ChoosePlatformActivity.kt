/*
 * Shows a tabbed screen with one page per platform type. The view model follows the activity
 * lifecycle and publishes the list of platform types. The observer turns each type into a category
 * fragment inside the ViewPager and labels each tab from that type's string resource. The binding
 * must be inflated before the observer is registered, because the observer uses the binding
 * directly.
 */
package com.telnotor.sha.view.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import com.telnotor.sha.databinding.ActivityChoosePlatformBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.view.adapter.BaseFragmentStateAdapter
import com.telnotor.sha.view.fragment.ChooseCategoryOnPlatformFragment
import com.telnotor.sha.viewmodel.ChoosePlatformViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import timber.log.Timber

class ChoosePlatformActivity : BaseActivity() {

    /**
     * Resolved through Koin on first access against this activity's ViewModelStore, so the
     * instance outlives configuration changes; NONE skips locking since it is first touched in
     * onCreate.
     */
    private val choosePlatformViewModel: ChoosePlatformViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ChoosePlatformViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    private lateinit var binding: ActivityChoosePlatformBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityChoosePlatformBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // An empty title keeps the toolbar from showing the activity label.
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        lifecycle.addObserver(choosePlatformViewModel) // 方法 lifecycle： observe element on Activity

        choosePlatformViewModel.activityPlatformType.observe(this, activityPlatformTypeObserver)
    }

    /**
     * Property initializers run at construction, so this is already set when onCreate registers
     * it. An empty list leaves the pager without an adapter and only logs a warning.
     */
    private val activityPlatformTypeObserver: Observer<List<PlatformType>> = Observer {
        if (it.isNotEmpty()) {
            val fragments =it.map { platformType -> ChooseCategoryOnPlatformFragment.newInstance(platformType) }
            val adapter = BaseFragmentStateAdapter(this, fragments)
            binding.let { binding ->
                binding.viewPager.adapter = adapter
                // Tab labels index the same list the fragments were built from, so position 1 gets
                // the second platform type's name.
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = getString(it[position].nameByResource)
                }.attach()
            }
        } else {
            Timber.w("platformTypeList is empty.")
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

}
