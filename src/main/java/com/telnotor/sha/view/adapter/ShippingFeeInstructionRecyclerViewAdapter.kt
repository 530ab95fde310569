/*
 * Builds a RecyclerView table of shipping fees with one header row followed by one row per method
 * item. The constructor turns the method items into a private list of ShippingFeeData with the
 * header first. getItemViewType reads each row's type from that list, onCreateViewHolder picks the
 * holder class for that type, and onBindViewHolder fills the row with either label strings or
 * price values. Both holder types inflate the same layout and differ only in what is bound and in
 * the background colour.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.DeliveryWayOnShippingEntity
import com.telnotor.sha.databinding.ItemShippingFeeInstructionBinding
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.extension.numberFormat
import timber.log.Timber

/**
 * The rows are built once in init, so this adapter never sees changes made to methodItems after
 * construction.
 */
class ShippingFeeInstructionRecyclerViewAdapter(
    methodItems: List<DeliveryWayOnShippingEntity.MethodItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ItemType(val viewType: Int) {
        VIEW_TYPE_HEADER(0),
        VIEW_TYPE_ITEM(1);

        companion object {
            /**
             * Unknown view types give null and a warning log; the when blocks below send null to
             * their else branch, so it is handled as a normal item row.
             */
            fun getItemType(viewType: Int): ItemType? {
                return entries.find { it.viewType == viewType }
                    .also { if (it == null) Timber.w("Convert type fail, variable: $viewType") }
            }
        }
    }

    data class ShippingFeeData(
        val itemType: ItemType,
        val shipCompany: String,
        val shipMethod: String,
        val price: Double,
        val currencyType: CurrencyType?
    )

    inner class HeaderViewHolder(val binding: ItemShippingFeeInstructionBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: ItemShippingFeeInstructionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Index 0 is always the header, so position p for p ≥ 1 shows methodItems[p - 1]. An empty
     * input still yields one row, the header.
     */
    private val shippingFeeDataList = arrayListOf<ShippingFeeData>()

    /**
     * The header's empty strings, zero price and null currency are never displayed, because header
     * binding reads its text from string resources.
     */
    init {
        shippingFeeDataList.apply {
            add(
                ShippingFeeData(
                    itemType = ItemType.VIEW_TYPE_HEADER,
                    shipCompany = "",
                    shipMethod = "",
                    price = 0.0,
                    currencyType = null
                )
            )
            addAll(methodItems.mapIndexed { _, methodItem ->
                ShippingFeeData(
                    itemType = ItemType.VIEW_TYPE_ITEM,
                    shipCompany = methodItem.shipCompany,
                    shipMethod = methodItem.name,
                    price = methodItem.price,
                    currencyType = methodItem.currencyType
                )
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        return shippingFeeDataList[position].itemType.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch covers VIEW_TYPE_ITEM and the null case, so any unrecognised type builds
        // an ItemViewHolder.
        return when (ItemType.getItemType(viewType)) {
            ItemType.VIEW_TYPE_HEADER -> HeaderViewHolder(
                ItemShippingFeeInstructionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> ItemViewHolder(
                ItemShippingFeeInstructionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts depend on onCreateViewHolder having created the matching holder class
        // for the same view type.
        when (ItemType.getItemType(getItemViewType(position))) {
            ItemType.VIEW_TYPE_HEADER -> (holder as HeaderViewHolder).binding.apply {
                root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.color_f7f7f7))
                textViewShipName.text =
                    root.context.getString(R.string.shipping_fee_instruction_detail_shipCompany)
                textViewShipMethod.text =
                    root.context.getString(R.string.shipping_fee_instruction_detail_shipMethod)
                textViewShipPrice.text =
                    root.context.getString(R.string.shipping_fee_instruction_detail_price)
                // The divider visibility is set on every bind because holders are recycled and an
                // item row may have hidden it.
                holder.binding.viewDivider.visibility = View.VISIBLE
            }

            else -> (holder as ItemViewHolder).binding.apply {
                val shippingFeeData = shippingFeeDataList[position]
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        android.R.color.white
                    )
                )
                textViewShipName.text = shippingFeeData.shipCompany
                textViewShipMethod.text =
                    shippingFeeData.shipMethod

                // A null currency falls back to RMB. Its locale formats the number and its
                // unitResource gives the unit label.
                val currencyType: CurrencyType =
                    shippingFeeData.currencyType
                        ?: CurrencyType.RMB
                // The Double is turned into a string, then formatted for the currency locale. Both
                // the number and the unit text fill the common_two_value template.
                textViewShipPrice.text =
                    String.format(
                        holder.binding.root.context.getString(R.string.common_two_value),
                        shippingFeeData.price.toString()
                            .numberFormat(currencyType.locale),
                        root.context.getString(currencyType.unitResource)
                    )

                // Only the last row hides its divider. For example, three method items give a list
                // size of 4, so position 3 is GONE while positions 1 and 2 are VISIBLE.
                if (position != shippingFeeDataList.size - 1) {
                    holder.binding.viewDivider.visibility = View.VISIBLE
                } else {
                    holder.binding.viewDivider.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The count includes the header row, so it is always methodItems.size + 1.
     */
    override fun getItemCount(): Int = shippingFeeDataList.size
}
