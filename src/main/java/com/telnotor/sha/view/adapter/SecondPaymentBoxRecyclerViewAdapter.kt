/*
 * Binds each box of one order to a card in a RecyclerView, showing the box's first product, its
 * size, an optional customs fee and its delivery details. The count and the positions come
 * straight from the order's mBoxes list, so position n always shows mBoxes[n]. The customs row is
 * shown only when the order is not customs-cleared and the box's address is outside Japan. Taps on
 * the deliver chooser and on the packing-detail area go to OnItemListener with the position and
 * the whole order, so the caller does the navigation and any data changes.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.enumeration.InsuranceType
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil

/**
 * isClearCustoms applies to every box, and when true it hides the customs row whatever each box's
 * country is.
 */
class SecondPaymentBoxRecyclerViewAdapter(
    private val entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId,
    private val isClearCustoms: Boolean,
    private val onItemListener: OnItemListener
) : RecyclerView.Adapter<SecondPaymentBoxRecyclerViewAdapter.ViewHolder>() {

    /**
     * Both callbacks get the whole order rather than the box, so the receiver has to look up
     * mBoxes[position] itself.
     */
    interface OnItemListener {
        fun onItemChooseDeliver(position: Int, entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId)
        fun onItemPackingDetail(position: Int, entityGetOrderDetailByOOCId: EntityGetOrderDetailByOOCId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_second_payemnt_box, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is in range because getItemCount returns mBoxes.size.
        val box = entityGetOrderDetailByOOCId.mBoxes[position]

        // first() throws NoSuchElementException for a box with no products. Only the first product
        // is drawn, and the others are counted in tvItemMore.
        box.mProducts.first().let {
            holder.tvItemName.text = it.name
            ViewUtil.showThumb(holder.sdvItemPic, it.img)
            holder.tvPlatform.platformTag(PlatformType.getPlatformType(it.platformId))
        }

        // Boxes are numbered from one, so position 0 shows as box 1.
        holder.tvBoxCount.text =
            String.format(holder.itemView.context.getString(R.string.second_payment_box_count), (position + 1).toString())
        holder.tvBoxSize.text = String.format(holder.itemView.context.getString(R.string.second_payment_box_size_format),
            box.volume, box.boxWeight)

        /**
         *  カスタムの項目を表示
         */
        if (isClearCustoms || box.mUserAddressInfo.countryId == CountryType.JAPAN.id) {
            // Here customs is not shown, and the "more items" text uses its own string resource
            // (second_payment_item_more_jp).
            holder.tvPackageDetailTitle.text =
                holder.itemView.context.getString(R.string.second_payment_packing_detail_only)
            // Every view's visibility is set in both branches because holders are recycled, and a
            // state left over from an earlier box would otherwise stay visible.
            holder.tvBoxCustoms.visibility = View.GONE
            // The shown product is left out of the count, so a box with 3 products shows 2 more.
            if (box.mProducts.size > 1) {
                holder.tvItemMore.text =
                    String.format(holder.itemView.context.getString(R.string.second_payment_item_more_jp),
                        box.mProducts.size - 1)
                holder.tvItemMore.visibility = View.VISIBLE
            } else {
                holder.tvItemMore.visibility = View.GONE
            }
        } else {
            holder.tvPackageDetailTitle.text =
                holder.itemView.context.getString(R.string.second_payment_packing_detail)
            // customDeclarationFee is text, and an empty value means the fee row is hidden.
            val customsPrice = box.customDeclarationFee
            if (customsPrice.isNotEmpty()) {
                // toInt accepts only whole-number text and throws NumberFormatException otherwise.
                // For example, "1500" becomes 1500, and its text is passed to formattedPrice. The
                // formatted resource string is parsed as HTML so that any markup in it renders.
                holder.tvBoxCustoms.text = HtmlCompat.fromHtml(
                    String.format(holder.itemView.context.getString(R.string.second_payment_item_customs),
                        ToolsUtil.formattedPrice(customsPrice.toInt().toString())), HtmlCompat.FROM_HTML_MODE_LEGACY)
                holder.tvBoxCustoms.visibility = View.VISIBLE
            } else {
                holder.tvBoxCustoms.visibility = View.GONE
            }

            if (box.mProducts.size > 1) {
                holder.tvItemMore.text =
                    String.format(holder.itemView.context.getString(R.string.second_payment_item_more),
                        box.mProducts.size - 1)
                holder.tvItemMore.visibility = View.VISIBLE
            } else {
                holder.tvItemMore.visibility = View.GONE
            }
        }

        // An empty receiver name is taken to mean no address has been chosen yet. The button then
        // reads as choose and the delivery block is hidden; otherwise it reads as modify and the
        // block is filled in.
        if (box.mUserAddressInfo.userName.isEmpty()) {
            holder.tvChooseDeliver.text = holder.itemView.context.getString(R.string.category_choose)
            holder.llDeliverInfo.visibility = View.GONE
        } else {
            holder.tvChooseDeliver.text =
                holder.itemView.context.getString(R.string.common_str_modify)
            holder.tvReceiverName.text = box.mUserAddressInfo.userName
            holder.tvReceiverPhone.text = box.mUserAddressInfo.phone
            holder.tvReceiverAddress.text = box.mUserAddressInfo.address
            holder.tvDeliverWay.text = box.shipType

            // The insurance label needs both the order-level POSTAL insurance type and a box
            // isInsurance that parses to a value above zero. Text that is not a whole number
            // throws.
            if (entityGetOrderDetailByOOCId.insuranceType == InsuranceType.POSTAL && box.isInsurance.toInt() > 0) {
                holder.tvInsurance.text =
                    holder.itemView.context.getString(R.string.second_payment_postal_insurance)
                holder.tvInsurance.visibility = View.VISIBLE
            } else {
                holder.tvInsurance.visibility = View.GONE
            }

            holder.tvDeliverDate.text =
                String.format(holder.itemView.context.getString(R.string.second_payment_deliver_date),
                    box.hopeShipDate)

            // 配送メモがある場合のみ表示
            box.shipMemo.apply {
                // The memo text is set only when the memo is not empty. When it is empty, any old
                // text stays hidden because the row is GONE.
                holder.viewDeliverMemoOnPostal.visibility =
                    if (isNotEmpty()) {
                        holder.textViewDeliverMemoOnPostal.text = this
                        View.VISIBLE
                    } else
                        View.GONE
            }
            holder.llDeliverInfo.visibility = View.VISIBLE
        }

        // The listeners are set again on every bind, so each one passes the position this holder
        // was last bound to.
        holder.tvChooseDeliver.setOnClickListener {
            onItemListener.onItemChooseDeliver(position, entityGetOrderDetailByOOCId)
        }
        holder.llPackingDetail.setOnClickListener {
            onItemListener.onItemPackingDetail(position, entityGetOrderDetailByOOCId)
        }
    }

    override fun getItemCount(): Int {
        return entityGetOrderDetailByOOCId.mBoxes.size
    }

    /**
     * The child views are looked up once, when the holder is created, and reused on every later
     * bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sdvItemPic: SimpleDraweeView = itemView.findViewById(R.id.sdvItemPic)
        val tvPlatform: TextView = itemView.findViewById(R.id.tvPlatform)
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvBoxCount: TextView = itemView.findViewById(R.id.tvBoxCount)
        val tvBoxSize: TextView = itemView.findViewById(R.id.tvBoxSize)
        val tvPackageDetailTitle: TextView = itemView.findViewById(R.id.tvPackageDetailTitle)
        val tvBoxCustoms: TextView = itemView.findViewById(R.id.tvBoxCustoms)
        val tvItemMore: TextView = itemView.findViewById(R.id.tvItemMore)
        val tvChooseDeliver: TextView = itemView.findViewById(R.id.tvChooseDeliver)
        val llDeliverInfo: LinearLayout = itemView.findViewById(R.id.llDeliverInfo)
        val tvReceiverName: TextView = itemView.findViewById(R.id.tvReceiverName)
        val tvReceiverPhone: TextView = itemView.findViewById(R.id.tvReceiverPhone)
        val tvReceiverAddress: TextView = itemView.findViewById(R.id.tvReceiverAddress)
        val tvDeliverWay: TextView = itemView.findViewById(R.id.tvDeliverWay)
        val tvInsurance: TextView = itemView.findViewById(R.id.tvInsurance)
        val tvDeliverDate: TextView = itemView.findViewById(R.id.tvDeliverDate)
        val viewDeliverMemoOnPostal: View = itemView.findViewById(R.id.viewDeliverMemoOnPostal)
        val textViewDeliverMemoOnPostal: TextView =
            itemView.findViewById(R.id.textViewDeliverMemoOnPostal)

        val llPackingDetail: LinearLayout = itemView.findViewById(R.id.llPackingDetail)
    }
}
