/*
 * Shows each order option of a product as a titled row holding a wrapping flexbox list of
 * selectable values, and enables or disables those values according to the product's inventories.
 * Each row's inner adapter reports a value click through one shared listener. That listener
 * rewrites isEnable flags on the entity's order options, redraws every row, then calls the outer
 * listener. All rows read and write the same ShoppingProductDetailEntity, so the flags computed
 * after a click in one row are what every row shows after the refresh.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.telnotor.sha.data.remote.entity.ShoppingProductDetailEntity
import com.telnotor.sha.databinding.ItemShopOrderOptionBinding

/**
 * Shows one row per entry of orderOptions. The entity is held by reference and its option flags
 * are changed in place, so the caller's object carries the new isEnable values.
 */
class ChooseShopOrderOptionRecyclerViewAdapter(
    private val shoppingProductDetailEntity: ShoppingProductDetailEntity,
    private val onItemSelectedListener: OnItemSelectedListener,
) : RecyclerView.Adapter<ChooseShopOrderOptionRecyclerViewAdapter.ViewHolder>() {
    /**
     * One instance is shared by every row's inner adapter, so a click in any row runs the same
     * recalculation over all options.
     */
    private val onItemClickListenerByChooseShopOrderOptionCellRecyclerView =
        object : ChooseShopOrderOptionCellRecyclerViewAdapter.OnItemSelectedListener {
            // name identifies the tapped row's option, and position indexes that option's values
            // list. isSelected true takes the select path and false takes the deselect path.
            override fun onItemSelected(name: String, position: Int, isSelected: Boolean) {
                // 選項是否包含此選擇的倉庫庫存
                val orderOption =
                    shoppingProductDetailEntity.orderOptions.find { it.name == name }
                // If no option has this name, nothing is recalculated, but the rows are still
                // redrawn and the outer listener is still called.
                orderOption?.let { option ->
                    // Selecting first blocks every value of the other options (deselecting enables
                    // them all); the loop below then enables the values paired with the chosen one.
                    shoppingProductDetailEntity.orderOptions.filter { it.name != option.name }
                        .forEach { other -> other.options.forEach { it.isEnable = isSelected.not() } }
                    // Only inventories that contain the chosen option value are visited. Values
                    // never stocked together with it keep the flag set by the step above, which
                    // after a select means blocked.
                    shoppingProductDetailEntity.inventories
                        .filter {
                            it.options.find { invetoryOption ->
                                invetoryOption.name == option.name && invetoryOption.value == option.options[position].value
                            } != null
                        }
                        .forEach { shopInventory ->
                            shopInventory.options.forEach { shopInventoryOption ->
                                if (shopInventoryOption.name != option.name) {
                                    // 對應的其他選項如有包含此選項 可使用啟用 無則屏蔽
                                    shoppingProductDetailEntity.orderOptions.find { it.name == shopInventoryOption.name }
                                        ?.let {
                                            // Every value of the paired option that matches this
                                            // inventory entry is updated. An inventory that lists
                                            // the same pair more than once recomputes the same
                                            // flag.
                                            it.options.forEach { shoppingProductDetailEntityOption ->
                                                if (shoppingProductDetailEntityOption.value == shopInventoryOption.value) {
                                                    // A value in another option that appears with the
                                                    // chosen value is enabled again only if some inventory
                                                    // holding both has stock. For example, choosing Red leaves a
                                                    // Red/M inventory with quantity 0 disabling M. On
                                                    // deselect, every value paired with Red is enabled
                                                    // again.
                                                    shoppingProductDetailEntityOption.isEnable =
                                                        isSelected.not() || shoppingProductDetailEntity.inventories.any { inventory ->
                                                            inventory.quantity > 0 &&
                                                                inventory.options.any { chosen -> chosen.name == option.name && chosen.value == option.options[position].value } &&
                                                                inventory.options.any { paired -> paired.name == shopInventoryOption.name && paired.value == shopInventoryOption.value }
                                                        }
                                                }
                                            }
                                        }
                                }
                            }
                        }
                }
                // Rebinding every row recreates each inner adapter from the updated entity, so the
                // new isEnable flags are drawn in all rows.
                notifyDataSetChanged()
                // Runs after the flags are updated and the rows notified, so the listener sees the
                // recalculated state.
                onItemSelectedListener.onItemSelected()
            }
        }

    /**
     * Carries no arguments, so a receiver that needs the new state must read it from the shared
     * entity.
     */
    interface OnItemSelectedListener {
        fun onItemSelected()
    }

    inner class ViewHolder(itemBinding: ItemShopOrderOptionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val textViewOptionTitle = itemBinding.textViewOptionTitle
        val recyclerView = itemBinding.recyclerView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChooseShopOrderOptionRecyclerViewAdapter.ViewHolder {
        val context = parent.context
        val binding = ItemShopOrderOptionBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Each bind builds a fresh FlexboxLayoutManager and inner adapter for the row's option, so
        // a recycled holder keeps nothing from its previous option.
        val option = shoppingProductDetailEntity.orderOptions[position]

        holder.textViewOptionTitle.text = option.name

        // Values flow left to right and wrap onto new lines, starting at the row's start edge.
        val flexboxLayoutManager = FlexboxLayoutManager(holder.itemView.context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
        holder.recyclerView.apply {
            layoutManager = flexboxLayoutManager
            adapter = ChooseShopOrderOptionCellRecyclerViewAdapter(
                orderOption = option,
                onItemSelectedListener = onItemClickListenerByChooseShopOrderOptionCellRecyclerView
            )
        }
    }

    override fun getItemCount(): Int = shoppingProductDetailEntity.orderOptions.size
}
