/*
 * Shows a purchasing agent's order products that are in one order state, with swipe-to-refresh and
 * a no-data view when nothing matches. The state comes from newInstance and is kept in a plain
 * field. onViewCreated registers the view model on the fragment's lifecycle and observes its
 * tracking LiveData. Each emission passes through the observer to updateUi, which filters the
 * products and rebuilds the list. Swipe refresh only calls retry, so new data arrives through the
 * same observer, and tapping a row opens the detail screen for that row's packing id.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderTrackingEntity
import com.telnotor.sha.databinding.FragmentPurchasingAgentOrderByOrderStateBinding
import com.telnotor.sha.enumeration.ShipOrderByPurchasingAgentType
import com.telnotor.sha.view.activity.PurchasingAgentOrderActivity.PurchasingAgentOrderType
import com.telnotor.sha.view.activity.PurchasingAgentOrderDetailActivity
import com.telnotor.sha.view.adapter.PurchasingAgentOrderRecyclerViewAdapter
import com.telnotor.sha.viewmodel.PurchasingAgentBuyOrderViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class PurchasingAgentOrderByOrderStateFragment : Fragment() {
    private lateinit var binding: FragmentPurchasingAgentOrderByOrderStateBinding
    /**
     * Only set by newInstance; while it is null the observer logs a warning and leaves the UI
     * unchanged.
     */
    private var purchasingAgentOrderType: PurchasingAgentOrderType? = null
    private val purchasingAgentBuyOrderViewModel: PurchasingAgentBuyOrderViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPurchasingAgentOrderByOrderStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("purchasingAgentOrderType: $purchasingAgentOrderType")
        with(binding.swipeRefreshLayout) {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // The spinner is cleared at once rather than after loading; the reload is left to
                // retry() and its result comes back through the observer.
                isRefreshing = false
                purchasingAgentBuyOrderViewModel.retry()
            }
        }
        with(purchasingAgentBuyOrderViewModel) {
            // Added to the fragment's own lifecycle so the view model receives its events, while
            // the data below is tied to viewLifecycleOwner so updates stop when the view is
            // destroyed.
            lifecycle.addObserver(this)
            productOnPurchaseOrderTrackingEntity.observe(
                viewLifecycleOwner,
                productOnPurchaseOrderTrackingEntityObserver
            )
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    private fun updateUi(
        purchasingAgentOrderType: PurchasingAgentOrderType,
        productOnPurchaseOrderTrackingEntity: ProductOnPurchaseOrderTrackingEntity
    ) {
        val tmpProducts = mutableListOf<ProductOnPurchaseOrderTrackingEntity.Product>()
        // The CONTACT_SELLER tab collects three product states: TRANSACTION, TRANSACTION_BY_MERGE
        // and CONTACT_SELLER. Each other tab matches exactly its own state. For example, products
        // in states [OVER_SEA_PAID, TRANSACTION, SELLER_DELIVERED] give only the TRANSACTION one
        // under CONTACT_SELLER, and only the first under OVER_SEA_PAID.
        productOnPurchaseOrderTrackingEntity.products.forEach { product ->
            when (purchasingAgentOrderType) {
                PurchasingAgentOrderType.CONTACT_SELLER -> {
                    if (
                        product.shipOrderByPurchasingAgentType == ShipOrderByPurchasingAgentType.TRANSACTION ||
                        product.shipOrderByPurchasingAgentType == ShipOrderByPurchasingAgentType.TRANSACTION_BY_MERGE ||
                        product.shipOrderByPurchasingAgentType == ShipOrderByPurchasingAgentType.CONTACT_SELLER
                    ) {
                        tmpProducts.add(product)
                    }
                }
                PurchasingAgentOrderType.OVER_SEA_PAID -> {
                    if (
                        product.shipOrderByPurchasingAgentType == ShipOrderByPurchasingAgentType.OVER_SEA_PAID
                    ) {
                        tmpProducts.add(product)
                    }
                }
                PurchasingAgentOrderType.SELLER_DELIVERED -> {
                    if (
                        product.shipOrderByPurchasingAgentType == ShipOrderByPurchasingAgentType.SELLER_DELIVERED
                    ) {
                        tmpProducts.add(product)
                    }
                }
            }
        }
        val products = tmpProducts.toList()
        // Every non-empty emission builds a fresh adapter and layout manager instead of updating
        // the existing ones.
        if (products.isNotEmpty()) {
            binding.viewNoData.root.visibility = View.GONE
            // The label lets the inner block refer to the adapter while `this` is the
            // RecyclerView.
            with(PurchasingAgentOrderRecyclerViewAdapter(products, onItemListener)) adapter@{
                with(binding.recyclerView) {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    adapter = this@adapter
                }
            }
        } else {
            // In this branch the RecyclerView's adapter is left as it was.
            binding.viewNoData.root.visibility = View.VISIBLE
        }
    }

    /**
     * Kept as a single property so the same observer instance is used on every observe call.
     */
    private val productOnPurchaseOrderTrackingEntityObserver =
        Observer<ProductOnPurchaseOrderTrackingEntity> { productOnPurchaseOrderTrackingEntity ->
            purchasingAgentOrderType?.let { purchasingAgentOrderType ->
                updateUi(purchasingAgentOrderType, productOnPurchaseOrderTrackingEntity)
            } ?: Timber.w("purchasingAgentOrderType is null.")
        }

    private val onItemListener =
        object : PurchasingAgentOrderRecyclerViewAdapter.OnItemListener {
            // The adapter supplies the packing id of the tapped row, and it is forwarded under the
            // EXTRA_PACKING_ID key.
            override fun onItemClick(position: Int, packingId: String) {
                Timber.d("position: $position, packingId: $packingId")
                Intent(
                    context,
                    PurchasingAgentOrderDetailActivity::class.java
                ).apply {
                    putExtra("EXTRA_PACKING_ID", packingId)
                }.also {
                    startActivity(it)
                }
            }
        }

    companion object {
        /**
         * Sets the order type directly on the new instance and not through fragment arguments, so
         * this call is what decides which products the list keeps.
         */
        fun newInstance(purchasingAgentOrderType: PurchasingAgentOrderType) =
            PurchasingAgentOrderByOrderStateFragment().apply {
                this.purchasingAgentOrderType = purchasingAgentOrderType
            }
    }
}
