/*
 * Shows the favorite items of one platform type as a selectable list and lets the user delete the
 * selected ones through the injected view model. The host must implement
 * OnFragmentInteractionListener, because onAttach throws otherwise. newInstance puts the platform
 * type into the arguments, and onViewCreated reads it back. That method then wires the click
 * listeners, observes the view model's LiveData and calls init. The selection state lives in the
 * products list of the current adapter. The select-all checkbox and the enabled state of the
 * delete button are both recomputed from that list.
 */
package com.telnotor.sha.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductWishEntity
import com.telnotor.sha.databinding.FragmentDeleteFavoritePurchasingAgentBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.adapter.DeleteFavoritePurchasingAgentRecyclerViewAdapter
import com.telnotor.sha.viewmodel.DeleteFavoritePurchasingAgentViewModel
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * 刪除商品代購代辦頁面。
 */
class DeleteFavoritePurchasingAgentFragment : BaseFragment() {

    companion object {
        private const val EXTRA_PLATFORM_TYPE = "EXTRA_PLATFORM_TYPE"

        /**
         * The platform type is stored as a Serializable under EXTRA_PLATFORM_TYPE. A null value is
         * allowed and reads back as null in onViewCreated.
         */
        fun newInstance(platformType: PlatformType?): DeleteFavoritePurchasingAgentFragment {
            return DeleteFavoritePurchasingAgentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_PLATFORM_TYPE, platformType)
                }
            }
        }
    }

    /**
     * Within this fragment, the host is only asked to set the page title.
     */
    interface OnFragmentInteractionListener {
        fun setTitle(title: String)
        fun finish()
    }

    private lateinit var binding: FragmentDeleteFavoritePurchasingAgentBinding

    /**
     * ViewModel。
     */
    private val deleteFavoritePurchasingAgentViewModel: DeleteFavoritePurchasingAgentViewModel by inject()

    private var onFragmentInteractionListener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a host that does not implement the listener fails immediately with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The listeners and observers below use binding without checks, so they rely on this
        // assignment having run first.
        binding = FragmentDeleteFavoritePurchasingAgentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // 從 arguments 取得參數。
        val platformType = arguments?.getSerializable(EXTRA_PLATFORM_TYPE) as PlatformType?
        Timber.d("platformType: $platformType")

        // 設置頁面標題。
        onFragmentInteractionListener?.setTitle(getString(R.string.favorite_delete_item_title_by_purchasing_agent))

        binding.buttonDelete.setOnClickListener(onClickListener)
        binding.checkboxSelectAll.setOnCheckedChangeListener(onCheckedChangeListener)

        // Data binding view model.
        lifecycle.addObserver(deleteFavoritePurchasingAgentViewModel)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. They
        // are registered before init(platformType) is called.
        deleteFavoritePurchasingAgentViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        deleteFavoritePurchasingAgentViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)
        deleteFavoritePurchasingAgentViewModel.products.observe(viewLifecycleOwner, productsObserver)
        deleteFavoritePurchasingAgentViewModel.deleteState.observe(viewLifecycleOwner, deleteStateObserver)

        // 初始化。
        deleteFavoritePurchasingAgentViewModel.init(platformType)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops the fragment from holding the host after detach.
        onFragmentInteractionListener = null
    }

    private val onClickListener = View.OnClickListener {
        if (it == binding.buttonDelete) {
            val adapter = binding.recyclerView.adapter
            if (adapter != null) {
                // The cast assumes the adapter was created by productsObserver. Selected products
                // are collected in adapter order, and the resulting list can be empty.
                val products = (adapter as DeleteFavoritePurchasingAgentRecyclerViewAdapter).products
                val selectedProducts = arrayListOf<ProductWishEntity.Product>()
                for (product in products) {
                    if (product.isSelected) {
                        selectedProducts.add(product)
                    }
                }

                deleteFavoritePurchasingAgentViewModel.deleteProduct(selectedProducts)
            }
        }
    }

    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        Timber.d("isChecked: $isChecked")

        // Select-all marks every item in the adapter with isChecked, then the delete button's
        // enabled state is recomputed.
        if (buttonView == binding.checkboxSelectAll) {

            val adapter = binding.recyclerView.adapter
            if (adapter != null) {
                (adapter as DeleteFavoritePurchasingAgentRecyclerViewAdapter).allSelectItem(isChecked)
            }

            updateDeleteButton()
        }
    }

    private val onItemListener = object : DeleteFavoritePurchasingAgentRecyclerViewAdapter.OnItemListener {
        override fun onSelectedItem(position: Int, isChecked: Boolean, product: ProductWishEntity.Product) {
            Timber.d("position: $position, isChecked: $isChecked, product: $product")
            // Each item toggle goes through updateBottomView, so the select-all checkbox keeps
            // matching the list.
            updateBottomView()
        }
    }

    private val isLoadingObserver = Observer<Boolean> {
        // A loading change always hides the error view, whether loading starts or ends.
        binding.viewError.root.visibility = View.GONE
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String?> {
        with(binding.viewError) {
            root.visibility = View.VISIBLE
            // A null message falls back to the generic system error text. The retry button calls
            // retryClick, which calls retry on the view model.
            tvErrorMsg.text = it ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener { retryClick() }
        }
    }

    private val productsObserver = Observer<List<ProductWishEntity.Product>> {
        try {

            // The exchange rate is read at the moment products are emitted. If it is null, nothing
            // on screen changes and only a warning is logged.
            val exchangeRate = deleteFavoritePurchasingAgentViewModel.exchangeRate
            if (exchangeRate != null) {
                // Set view.
                binding.viewError.root.visibility = View.GONE
                if (!it.isEmpty()) {
                    with(binding.recyclerView) {
                        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        // Every non-empty emission creates a new layout manager and a new adapter
                        // over a new ArrayList of the emitted items.
                        adapter = DeleteFavoritePurchasingAgentRecyclerViewAdapter(exchangeRate, ArrayList(it), onItemListener)
                    }

                    binding.viewNoData.root.visibility = View.GONE
                } else {
                    // An empty list shows the no-data view and leaves the recycler's existing
                    // adapter in place.
                    binding.viewNoData.tvNoDataMsg.text = getString(R.string.no_data_favorite_item)
                    binding.viewNoData.root.visibility = View.VISIBLE
                }
            } else {
                Timber.w("exchangeRate is null.")
            }
        } catch (ex: Exception) {
            // Any exception while building the list is logged and swallowed.
            Timber.e(ex)
        }
    }

    private val deleteStateObserver = Observer<DeleteFavoritePurchasingAgentViewModel.DeleteState> {
        if (it.isSuccess) {
            Toast.makeText(context, getString(R.string.favorite_delete_done), Toast.LENGTH_SHORT).show()

            // 設置 result code。
            activity?.setResult(Activity.RESULT_OK)
        } else {
            // A failure message is inserted into the favorite_delete_failed template. A null
            // message shows the generic system error instead.
            showSimpleDialog(
                if (it.failedMessage != null) String.format(getString(R.string.favorite_delete_failed), it.failedMessage)
                else getString(R.string.common_system_err))
        }
    }

    /**
     * 更新結尾的 view。
     */
    private fun updateBottomView() {
        val adapter = binding.recyclerView.adapter
        if (adapter != null) {
            val products = (adapter as DeleteFavoritePurchasingAgentRecyclerViewAdapter).products
            // For example, with 3 products of which 2 are selected, the flag becomes true and the
            // checkbox is unchecked. With all 3 selected, the checkbox is checked. An empty list
            // also leaves the flag false, so the checkbox ends up checked.
            var existHasNotSelectItem = false
            for (product in products) {
                if (!product.isSelected) {
                    existHasNotSelectItem = true
                    break
                }
            }

            with(binding.checkboxSelectAll) {
                // 先清除listener，避免在下面設定isChecked時觸發。
                setOnCheckedChangeListener(null)
                isChecked = !existHasNotSelectItem
                setOnCheckedChangeListener(onCheckedChangeListener)
            }

            // The button state is refreshed here because programmatic checking runs without the
            // listener, which would otherwise have triggered it.
            updateDeleteButton()
        }
    }

    /**
     * 更新「刪除」按鈕。
     */
    private fun updateDeleteButton() {
        val adapter = binding.recyclerView.adapter
        if (adapter != null) {
            binding.buttonDelete.run {
                val products = (adapter as DeleteFavoritePurchasingAgentRecyclerViewAdapter).products
                // The button is enabled only when at least one product is selected. For example, 0
                // of 3 selected disables it, and 1 of 3 enables it.
                var existSelectedItem = false
                for (product in products) {
                    if (product.isSelected) {
                        existSelectedItem = true
                        break
                    }
                }
                isEnabled = existSelectedItem
            }
        }
    }

    override fun retryClick() {
        // The view model decides what to reload.
        deleteFavoritePurchasingAgentViewModel.retry()
    }
}
