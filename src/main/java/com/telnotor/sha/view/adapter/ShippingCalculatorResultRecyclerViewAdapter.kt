/*
 * Shows a fixed list of shipping calculator results, each a title and a number, formatted
 * according to the item's type. RATE rows show both values as given, while PRICE rows add the
 * currency unit to the title and format positive amounts for the currency's locale. The list is
 * passed in at construction and the adapter never changes it.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.databinding.ItemShippingCalculatorResultBinding
import com.telnotor.sha.enumeration.CurrencyType
import com.telnotor.sha.extension.numberFormat

class ShippingCalculatorResultRecyclerViewAdapter(val itemDataList: List<ItemData>) :
    RecyclerView.Adapter<ShippingCalculatorResultRecyclerViewAdapter.ViewHolder>() {

    enum class ItemType {
        RATE, PRICE
    }

    /**
     * One result row; currencyType may be null, in which case a PRICE row shows its plain title
     * and an unformatted number.
     */
    data class ItemData(
        val itemType: ItemType,
        val title: String,
        val number: Double,
        val currencyType: CurrencyType?
    )

    class ViewHolder(val binding: ItemShippingCalculatorResultBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemShippingCalculatorResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val itemData = itemDataList[position]
        viewHolder.binding.apply {
            textViewTitle.text = when (itemData.itemType) {
                ItemType.RATE -> itemData.title
                ItemType.PRICE -> {
                    // Puts the currency unit inside the brackets format, then joins it to the
                    // title with the two-value format; with no currency the title alone is shown.
                    itemData.currencyType?.let { currencyType ->
                        String.format(
                            root.context.getString(R.string.common_two_value), itemData.title,
                            String.format(
                                root.context.getString(R.string.common_brackets_value),
                                root.context.getString(currencyType.unitResource)
                            )
                        )
                    } ?: itemData.title
                }
            }
            textViewNumber.text =
                when (itemData.itemType) {
                    ItemType.RATE -> itemData.number.toString()
                    ItemType.PRICE -> {
                        val currencyType = itemData.currencyType
                        // Zero or negative prices show the dash string instead of a number, so 0.0
                        // shows the dash while 12.5 is formatted.
                        if (itemData.number > 0) {
                            if (currencyType != null) {
                                // The Double is first turned into its string form, and
                                // numberFormat formats that string for the currency's locale.
                                itemData.number.toString().numberFormat(currencyType.locale)
                            } else {
                                itemData.number.toString()
                            }
                        } else {
                            textViewNumber.context.getString(R.string.dash_line)
                        }
                    }
                }
        }
    }

    override fun getItemCount(): Int {
        return itemDataList.size
    }
}
