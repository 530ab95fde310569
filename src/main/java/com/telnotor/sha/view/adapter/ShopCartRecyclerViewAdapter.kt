/*
 * Turns a flat list of cart products into a grouped cart list and binds each row kind to its own
 * view holder. The groups are a platform header, seller headers and product rows. The row list is
 * built once at construction, so a change to which products exist needs a new adapter. Selection
 * and edit-mode flags live on the shared product objects and are changed in place. Checking a
 * header or item sets isSelected on each affected product, calls onSelected and rebinds everything
 * so header boxes recompute their all-selected state. Quantity, memo, click and image actions are
 * not applied here but handed to the optional OnItemListener.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductOnShopCartEntity
import com.telnotor.sha.databinding.ItemHeaderOfPlatformByShopCartBinding
import com.telnotor.sha.databinding.ItemHeaderOfSellerByShopCartBinding
import com.telnotor.sha.databinding.ItemShopCartBinding
import com.telnotor.sha.databinding.ViewInputQuantity2Binding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.convertShopCartString
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.extension.setImageFromUri
import com.telnotor.sha.extension.toPx
import com.telnotor.sha.utility.ToolsUtil
import timber.log.Timber

/**
 * exchangeRate multiplies each product's price to get the local price. products is read only while
 * building the row list at construction.
 */
class ShopCartRecyclerViewAdapter(
    private val exchangeRate: Double,
    val products: List<ProductOnShopCartEntity.Product>,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the row kinds returned by getItemViewType. onCreateViewHolder treats any value
     * other than the two header types as an item row.
     */
    companion object {
        private const val VIEW_TYPE_HEADER_OF_PLATFORM = 1
        private const val VIEW_TYPE_HEADER_OF_SELLER = 2
        private const val VIEW_TYPE_ITEM = 10
    }

    /**
     * Every call to this listener uses a safe call, so the adapter works when none is supplied.
     * Quantity changes are only reported through it and are not written to the product here.
     */
    interface OnItemListener {
        fun onClick(cartId: String)

        fun onClickMemo(cartId: String)

        fun onClickModifyQuantity(cartId: String, quantity: Int, memo: String)

        fun onClickImageContent(platformType: PlatformType?, itemId: String)

        fun onSelected()
    }

    /**
     * One list row. A single product can back up to three rows: the platform header and the seller
     * header each take the first product of their group, and that product also gets its own item
     * row.
     */
    data class ShopCartData(val viewType: Int, val product: ProductOnShopCartEntity.Product)

    // Flattens the products into rows: a platform header per web, then a seller header and item rows per seller.
    private val shopCartDataList: List<ShopCartData> =
        mutableListOf<ShopCartData>().apply {
            /**
             * webs keeps each web value once in first-seen order, since mutableSetOf preserves
             * insertion order. So platform groups follow the order in which their first product
             * appears in products; e.g. webs A, B, A give groups A then B.
             */
            val webs = mutableSetOf<String>()
            val resultWebs = mutableListOf<ProductOnShopCartEntity.Product>()
            products.forEach {
                if (webs.add(it.web)) {
                    resultWebs.add(it)
                }
            }

            resultWebs.map {
                it.web
            }.forEach { web ->
                val productsByWeb = products.filter {
                    it.web == web
                }
                // first() cannot throw here because web was taken from a product in the same list.
                productsByWeb.first().let { product ->

                    this.add(
                        ShopCartData(
                            VIEW_TYPE_HEADER_OF_PLATFORM,
                            product
                        )
                    )
                }

                // The map is built per web, so one seller id used on two webs yields two separate
                // seller groups. mutableMapOf keeps sellers in first-seen order.
                val productsBySellerId = mutableMapOf<String, MutableList<ProductOnShopCartEntity.Product>>()

                productsByWeb.forEach { product ->
                    val sellerId = product.sellerId
                    productsBySellerId.getOrPut(sellerId) { mutableListOf() }.add(product)
                }

                for (key in productsBySellerId.keys) {
                    // The first product of each seller group is added twice: once as the seller
                    // header and once as an item row.
                    productsBySellerId.getValue(key).forEachIndexed { index, product ->
                        if (index == 0) {
                            this.add(
                                ShopCartData(
                                    VIEW_TYPE_HEADER_OF_SELLER,
                                    product
                                )
                            )
                        }
                        this.add(
                            ShopCartData(
                                VIEW_TYPE_ITEM,
                                product
                            )
                        )
                    }
                }
            }
        }.toList()

    /**
     * Caches the item layout's views once per holder so each bind does not look them up again.
     */
    inner class ItemViewHolder(binding: ItemShopCartBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewContent: View = binding.viewContent
        val checkBox: CheckBox = binding.checkBox
        val simpleDraweeView: SimpleDraweeView = binding.simpleDraweeView
        val viewImageContent: View = binding.viewImageContent
        val textViewPlatform: TextView = binding.textViewPlatform
        val textViewTitle: TextView = binding.textViewTitle
        val textViewSpec: TextView = binding.textViewSpec
        val textViewPrice: TextView = binding.textViewPrice
        val viewInputQuantity: ViewInputQuantity2Binding = binding.viewInputQuantity
        val textViewReviewQuantity: TextView = binding.textViewReviewQuantity
        val textViewMemo: TextView = binding.textViewMemo
    }

    inner class HeaderOfPlatformViewHolder(binding: ItemHeaderOfPlatformByShopCartBinding) : RecyclerView.ViewHolder(binding.root) {
        val checkBoxPlatform: CheckBox = binding.checkBoxPlatform
    }

    inner class HeaderOfSellerViewHolder(binding: ItemHeaderOfSellerByShopCartBinding) : RecyclerView.ViewHolder(binding.root) {
        val checkBoxSeller: CheckBox = binding.checkBoxSeller
    }

    override fun getItemViewType(position: Int): Int {
        return shopCartDataList[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER_OF_PLATFORM -> {
                HeaderOfPlatformViewHolder(
                    ItemHeaderOfPlatformByShopCartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            VIEW_TYPE_HEADER_OF_SELLER -> {
                HeaderOfSellerViewHolder(
                    ItemHeaderOfSellerByShopCartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                ItemViewHolder(
                    ItemShopCartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }

    /**
     * Each branch finds its group by filtering the whole row list, so a bind costs time in
     * proportion to the number of rows. The instance checks guard against a holder of the wrong
     * class and only log a warning.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val data = shopCartDataList[position]
        val product = data.product

        when (viewHolder.itemViewType) {
            VIEW_TYPE_HEADER_OF_PLATFORM -> {
                if (viewHolder is HeaderOfPlatformViewHolder) {
                    // The list also holds the header rows, but those wrap products that also
                    // appear as item rows. So the all-selected count in checkBoxUi still matches
                    // the item state.
                    val list = shopCartDataList.filter {
                        it.product.web == product.web
                    }
                    viewHolder.checkBoxPlatform.apply {
                        text = context.convertShopCartString(product.web)
                    }
                    // Toggling the platform box sets every product of this web to the same state.
                    // A full rebind then refreshes the seller headers and item boxes under it.
                    checkBoxUi(list, viewHolder) { _, isChecked ->
                        list.forEach {
                            it.product.isSelected = isChecked
                        }
                        onItemListener?.onSelected()
                        notifyDataSetChanged()
                    }
                } else {
                    Timber.w("viewHolder is not HeaderOfPlatformViewHolder.")
                }
            }
            VIEW_TYPE_HEADER_OF_SELLER -> {
                if (viewHolder is HeaderOfSellerViewHolder) {
                    val list = shopCartDataList.filter {
                        // Matching both sellerId and web keeps this group equal to the one built
                        // per web in shopCartDataList.
                        it.product.sellerId == product.sellerId && it.product.web == product.web
                    }
                    checkBoxUi(list, viewHolder) { _, isChecked ->
                        list.forEach { product ->
                            product.product.isSelected = isChecked
                        }
                        onItemListener?.onSelected()
                        notifyDataSetChanged()
                    }
                    // The seller id is formatted into a string resource that is then parsed as
                    // HTML in legacy mode.
                    viewHolder.checkBoxSeller.text = HtmlCompat.fromHtml(
                        viewHolder.itemView.context.getString(R.string.shopping_product_detail_seller_id).format(
                            product.sellerId
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    Timber.w("viewHolder is not HeaderOfSellerViewHolder.")
                }
            }
            else -> {
                if (viewHolder is ItemViewHolder) {
                    val list = shopCartDataList.filter {
                        it.product.sellerId == product.sellerId && it.product.web == product.web
                    }

                    // The header comes first in the group, so the last row is this seller's last
                    // item. That item gets the rounded bottom background and every other item a
                    // plain white one, so each seller block reads as one card.
                    val isLast = (product == list.last().product)
                    viewHolder.viewContent.apply {
                        when (isLast) {
                            true -> setBackgroundResource(R.drawable.bg_bottom_radius_8dp)
                            else -> setBackgroundResource(android.R.color.white)
                        }

                        setOnClickListener {
                            onItemListener?.onClick(product.cartId)
                        }
                    }

                    viewHolder.checkBox.apply {
                        // The old listener is removed before setting isChecked. Otherwise a
                        // recycled holder's listener, tied to another product, would fire during
                        // bind and change that product's selection and start a rebind.
                        setOnCheckedChangeListener(null)
                        isChecked = product.isSelected
                        setOnCheckedChangeListener { _, isChecked ->
                            product.isSelected = isChecked
                            onItemListener?.onSelected()
                            notifyDataSetChanged()
                        }
                    }

                    viewHolder.simpleDraweeView.setImageFromUri(product.imageUrl)
                    viewHolder.viewImageContent.setOnClickListener {
                        onItemListener?.onClickImageContent(product.platformType, product.itemId)
                    }

                    viewHolder.textViewPlatform.platformTag(product.platformType)

                    viewHolder.textViewTitle.text = product.title

                    // The price string is converted to Double and multiplied by the rate; e.g.
                    // price "100" with exchangeRate 0.25 gives 25.0 as the local price.
                    val localPrice = product.price.toDouble() * exchangeRate

                    // Minus is enabled only above 1 and plus only below maxNumber; e.g. with a max
                    // of 99, quantity 1 disables minus and 99 disables plus.
                    fun updateInputQuantity2Binding(viewInputQuantity2Binding: ViewInputQuantity2Binding, maxNumber: Int, nowNumber: Int) {
                        viewInputQuantity2Binding.let { viewInputQuantity2Binding ->
                            viewInputQuantity2Binding.textViewSubQuantity.isEnabled = (nowNumber > 1)
                            viewInputQuantity2Binding.textViewAddQuantity.isEnabled = (nowNumber < maxNumber)
                        }
                    }

                    viewHolder.viewInputQuantity.let { viewInputQuantity2Binding ->
                        val maxNum = 99
                        val nowNum = product.quantity.toInt()
                        updateInputQuantity2Binding(viewInputQuantity2Binding, maxNum, nowNum)

                        val textViewQuantity = viewInputQuantity2Binding.textViewQuantity
                        viewInputQuantity2Binding.textViewSubQuantity.setOnClickListener {
                            // The current value is read from the displayed text, which must hold
                            // an integer or toInt throws. The new value only goes to the listener
                            // and to the button states; the text itself is set from
                            // product.quantity on the next bind.
                            val quantity = textViewQuantity.text.toString().toInt()
                            if (quantity > 1) {
                                val newQuantity = (quantity - 1)
                                onItemListener?.onClickModifyQuantity(
                                    cartId = product.cartId,
                                    newQuantity,
                                    product.memo
                                )
                                updateInputQuantity2Binding(viewInputQuantity2Binding, maxNum, newQuantity)
                            }
                        }
                        viewInputQuantity2Binding.textViewAddQuantity.setOnClickListener {
                            val quantity = textViewQuantity.text.toString().toInt()
                            if (quantity < maxNum) {
                                val newQuantity = (quantity + 1)
                                onItemListener?.onClickModifyQuantity(
                                    cartId = product.cartId,
                                    newQuantity,
                                    product.memo
                                )
                                updateInputQuantity2Binding(viewInputQuantity2Binding, maxNum, newQuantity)
                            }
                        }
                        textViewQuantity.text = product.quantity

                        // The quantity field is given a fixed width, and requestLayout is called
                        // so the changed layout params take effect.
                        textViewQuantity.layoutParams.width = 46.toPx()
                        textViewQuantity.requestLayout()
                    }

                    viewHolder.textViewReviewQuantity.apply {
                        text = context.getString(R.string.shop_cart_quantity)
                            .format(
                                product.quantity
                            )
                        // Tapping the quantity summary puts this product into edit mode. The
                        // rebind of this position then shows the stepper instead of the summary.
                        setOnClickListener {
                            product.isEditQuantity = true
                            notifyItemChanged(position)
                        }
                    }

                    // Edit mode shows only the original price, in the bid format, plus the
                    // stepper. Otherwise the original and converted prices are shown together and
                    // the summary text replaces the stepper.
                    when (product.isEditQuantity) {
                        true -> {
                            viewHolder.textViewPrice.text = viewHolder.itemView.context.getString(R.string.item_detail_default_bid_price_format)
                                    .format(
                                        ToolsUtil.formattedPrice(product.price)
                                    )
                            viewHolder.textViewReviewQuantity.visibility = View.GONE
                            viewHolder.viewInputQuantity.root.visibility = View.VISIBLE
                        }
                        else -> {
                            viewHolder.textViewPrice.text = HtmlCompat.fromHtml(
                                viewHolder.itemView.context.getString(R.string.shop_cart_current_price_and_local_price).format(
                                    ToolsUtil.formattedPrice(product.price.toDouble().formatByPrice()),
                                    ToolsUtil.formattedPrice(localPrice.formatByPrice()),
                                ), HtmlCompat.FROM_HTML_MODE_LEGACY
                            )

                            viewHolder.textViewReviewQuantity.visibility = View.VISIBLE
                            viewHolder.viewInputQuantity.root.visibility = View.GONE
                        }
                    }

                    viewHolder.textViewSpec.apply {
                        text = context.getString(R.string.shop_cart_spec).format(
                            product.spec.ifEmpty {
                                context.getString(R.string.common_none)
                            }
                        )
                    }

                    viewHolder.textViewMemo.apply {
                        text = product.memo
                        setOnClickListener {
                            onItemListener?.onClickMemo(product.cartId)
                        }
                    }

                } else {
                    Timber.w("viewHolder is not ItemViewHolder.")
                }
            }
        }
    }

    /**
     * The header box is checked only when every row in the list is selected; e.g. 4 rows with 3
     * selected leave it unchecked. The listener is detached while setting the state, so restoring
     * the box does not select or clear the whole group.
     */
    private fun checkBoxUi(
        list: List<ShopCartData>,
        viewHolder: HeaderOfPlatformViewHolder,
        listener: CompoundButton.OnCheckedChangeListener
    ) {
        list.filter {
            it.product.isSelected
        }.let {
            val isChecked = (it.size == list.size)
            viewHolder.checkBoxPlatform.apply {
                setOnCheckedChangeListener(null)
                setChecked(isChecked)
                setOnCheckedChangeListener(listener)
            }
        }
    }

    /**
     * Same rule as the platform overload, applied to the seller header's box.
     */
    private fun checkBoxUi(
        list: List<ShopCartData>,
        viewHolder: HeaderOfSellerViewHolder,
        listener: CompoundButton.OnCheckedChangeListener
    ) {
        list.filter {
            it.product.isSelected
        }.let {
            val isChecked = (it.size == list.size)
            viewHolder.checkBoxSeller.apply {
                setOnCheckedChangeListener(null)
                setChecked(isChecked)
                setOnCheckedChangeListener(listener)
            }
        }
    }

    /**
     * Counts rows with headers included, so the result exceeds products.size whenever the cart has
     * items.
     */
    override fun getItemCount(): Int {
        return shopCartDataList.size
    }

    /**
     * Clears edit mode on every product and rebinds only if at least one product was in edit mode,
     * so a call with nothing to cancel causes no redraw. A product may match through several rows;
     * setting its flag to false again has no further effect.
     */
    fun cancelEditQuantity() {
        shopCartDataList.filter {
            it.product.isEditQuantity
        }.let {
            it.forEach { data ->
                data.product.isEditQuantity = false
            }
            if (it.isNotEmpty()) {
                notifyDataSetChanged()
            }
        }
    }
}
