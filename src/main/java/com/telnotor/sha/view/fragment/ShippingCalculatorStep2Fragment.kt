/*
 * Shows shipping calculator results as tabs, one tab per ship item, read from a view model shared
 * with the hosting activity. Once the view exists, the fragment observes the entity LiveData for
 * the view's lifetime. On each new value it either builds a pager of result pages linked to the
 * tab strip, or shows the no-data view. The observer touches binding, so it may run only after
 * onCreateView has inflated it.
 */
package com.telnotor.sha.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ShippingCalculatorEntity
import com.telnotor.sha.databinding.FragmentShippingCalculatorStep2Binding
import com.telnotor.sha.view.adapter.BaseChildFragmentStateAdapter
import com.telnotor.sha.viewmodel.ShippingCalculatorViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class ShippingCalculatorStep2Fragment : Fragment() {

    private lateinit var binding: FragmentShippingCalculatorStep2Binding

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Scoped to the activity, so this fragment reads the same entity instance that other screens
     * in that activity see.
     */
    private val shippingCalculatorViewModel: ShippingCalculatorViewModel by activityViewModel()

    private val shippingCalculatorEntityObserver = Observer<ShippingCalculatorEntity> {
        it.ship?.let { ship ->
            if (ship.hasShippingProviders()) {
                // More than three items makes tabs scroll; for example, 4 items scroll while 3
                // share the width in fixed mode.
                binding.tabLayout.tabMode =
                    if (ship.items.size > 3) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED

                binding.viewPager.let { viewPager ->
                    viewPager.offscreenPageLimit = 1
                    viewPager.adapter = BaseChildFragmentStateAdapter(
                        this,
                        ship.items
                            .map { shipItem ->
                                val shipItemPosition = ship.items.indexOf(shipItem)
                                ShippingCalculatorStep2ResultFragment.newInstance(
                                    shipItemPosition,
                                    it
                                )
                            }
                            .toMutableList()
                    )
                    // Pager state is not saved, so pages come from the re-delivered entity instead
                    // of restored fragments.
                    viewPager.isSaveEnabled = false
                    // Swiping is off, so pages change only by tapping tabs.
                    viewPager.isUserInputEnabled = false
                }

                // The observer can fire more than once, so the old mediator is detached before a
                // new one binds the same tab layout and pager.
                tabLayoutMediator?.detach()
                tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = ship.items[position].title
                }.apply { attach() }

                binding.viewNoData.root.visibility = View.GONE
            } else {
                Timber.w("ship.hasShippingProviders() is false")
                binding.viewNoData.root.visibility = View.VISIBLE
            }
        } ?: run {
            Timber.w("ship is null.")
            binding.viewNoData.root.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(): ShippingCalculatorStep2Fragment {
            return ShippingCalculatorStep2Fragment()
        }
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
        binding = FragmentShippingCalculatorStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The failure text is set before observing, so it is already in place whenever the no-data
        // view appears.
        binding.viewNoData.tvNoDataMsg.text =
            getString(R.string.shipping_calculator_result_fail)
        shippingCalculatorViewModel.shippingCalculatorEntity.observe(
            viewLifecycleOwner,
            shippingCalculatorEntityObserver
        )
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
