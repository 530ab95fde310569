/*
 * RecyclerView adapter that shows purchase-order products, one row each, with image, platform tag,
 * title, spec, quantity, memo, an optional deny memo and two price figures. Selection lives in
 * each product's isSelected field, which the row checkbox, setAllSelect and the rebinding all read
 * and write, so the adapter changes the products it was given. Setting displayCheckBox shows or
 * hides every checkbox by rebinding all rows. Row clicks and checkbox changes go to the optional
 * OnItemListener with the position captured at bind time.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductOnPurchaseOrderTrackingEntity
import com.telnotor.sha.databinding.ItemShopNotBuyBinding
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.utility.ToolsUtil

/**
 * exchangeRate multiplies each product's price to give the second price figure, for example price
 * 100 at rate 4.5 gives 450 before formatting.
 */
class ShopNotBuyRecyclerViewAdapter(private val exchangeRate: Double, private val products: List<ProductOnPurchaseOrderTrackingEntity.Product>, private val onItemListener: OnItemListener? = null) :  RecyclerView.Adapter<ShopNotBuyRecyclerViewAdapter.ViewHolder>(){


    inner class ViewHolder(binding: ItemShopNotBuyBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewContent: View = binding.viewContent
        val checkBox: CheckBox = binding.checkBox
        val simpleDraweeView: SimpleDraweeView = binding.simpleDraweeView
        val textViewPlatform: TextView = binding.textViewPlatform
        val textViewTitle: TextView = binding.textViewTitle
        val textViewSpec: TextView = binding.textViewSpec
        val textViewPrice: TextView = binding.textViewPrice
        val textViewQuantity: TextView = binding.textViewQuantity
        val textViewMemo: TextView = binding.textViewMemo
        val textViewDenyMemo: TextView = binding.textViewDenyMemo
    }

    interface OnItemListener {
        fun onItemClick(position: Int, product: ProductOnPurchaseOrderTrackingEntity.Product)
        fun onItemDeleteCheck(position: Int, isChecked: Boolean)
    }

    /**
     * Rebinds every row so all checkboxes switch visibility together, while the checked state
     * stays on the products.
     */
    var displayCheckBox = false
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemShopNotBuyBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val product = products[position]
        viewHolder.viewContent.setOnClickListener {
            // Uses the position captured when this row was bound, not one looked up at click time.
            onItemListener?.onItemClick(position = position, product = product)
        }
        // Detach the old listener so restoring the recycled view's state doesn't trigger it
        viewHolder.checkBox.setOnCheckedChangeListener(null)
        viewHolder.checkBox.isChecked = product.isSelected
        // Stores the new state on the product before notifying, so any later rebind restores it,
        // then rebinds all rows.
        viewHolder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            product.isSelected = isChecked
            onItemListener?.onItemDeleteCheck(position = position, isChecked = isChecked)
            notifyDataSetChanged()
        }
        viewHolder.checkBox.visibility = if(displayCheckBox) View.VISIBLE else View.GONE
        viewHolder.simpleDraweeView.setImageFromUri(product.imageUrl)
        viewHolder.textViewPlatform.platformTag(product.platformType)
        viewHolder.textViewTitle.text = product.title
        // Prices are converted to Double before multiplying, and both figures go through
        // formatByPrice and formattedPrice before being put into the HTML string.
        val localPrice = product.price.toDouble() * exchangeRate
        viewHolder.textViewPrice.text = HtmlCompat.fromHtml(String.format(
            viewHolder.itemView.context.getString(R.string.shop_cart_current_price_and_local_price),
            ToolsUtil.formattedPrice(product.price.toDouble().formatByPrice()),
            ToolsUtil.formattedPrice(localPrice.formatByPrice())
        ), HtmlCompat.FROM_HTML_MODE_LEGACY)
        viewHolder.textViewQuantity.text = String.format(viewHolder.textViewQuantity.context.getString(R.string.shop_cart_quantity), product.quantity)
        // An empty spec shows the common_none text instead of a blank; the memo on the next line
        // falls back the same way.
        viewHolder.textViewSpec.text =  String.format(viewHolder.textViewSpec.context.getString(R.string.shop_cart_spec), if(product.spec.isNotEmpty()) product.spec else viewHolder.textViewSpec.context.getString(R.string.common_none))
        viewHolder.textViewMemo.text = String.format(viewHolder.textViewMemo.context.getString(R.string.purchasing_agent_waiting_quotation_price_memo), if(product.memo.isNotEmpty()) product.memo else viewHolder.textViewMemo.context.getString(R.string.common_none))
        // Both branches set visibility, so a recycled row never keeps an earlier product's deny
        // memo on screen.
        if(product.denyMemo.isNotEmpty()){
            viewHolder.textViewDenyMemo.text = product.denyMemo
            viewHolder.textViewDenyMemo.visibility = View.VISIBLE
        }else{
            viewHolder.textViewDenyMemo.visibility = View.GONE
        }
    }


    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Only changes the products and rebinds; onItemDeleteCheck is not called, because each rebind
     * sets isChecked while the checkbox listener is detached.
     */
    fun setAllSelect(isSelect: Boolean){
        products.forEach {
            it.isSelected = isSelect
        }
        notifyDataSetChanged()
    }

}
