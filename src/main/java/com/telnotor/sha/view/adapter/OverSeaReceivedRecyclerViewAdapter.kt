/*
 * Lists received shipment orders, showing for each a thumbnail, platform tag, won price, received
 * day, a status label and an optional storage-fee tag. add appends rows and clear removes them;
 * both work on the single items list that onBindViewHolder reads by position. Tapping a row opens
 * ActivityShipOrderDetailByPackingId with the row's packing id. The adapter takes no listener and
 * reports no events back.
 */
package com.telnotor.sha.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.ItemDmReceivedBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ActivityShipOrderDetailByPackingId

class OverSeaReceivedRecyclerViewAdapter(
) : RecyclerView.Adapter<OverSeaReceivedRecyclerViewAdapter.ViewHolder>() {

    /**
     * onBindViewHolder indexes this list by position; only add and clear change it, and each one
     * notifies RecyclerView.
     */
    private val items = arrayListOf<EntityShipOrderList.ListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemDmReceivedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ).let {
            ViewHolder(it)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]

        viewHolder.binding.apply {
            tvItemName.text = item.aucorder_title

            ViewUtil.showThumb(
                sdvItemPic,
                item.image1,
            )

            tvPlatform.platformTag(
                PlatformType.getPlatformType(item.aucshiporder_platform_id)
            )

            // Fills the resource with both aucshiporder_wonprice and aucshiporder_wonpriceLocal,
            // then parses the result as HTML in legacy mode so markup in the resource is rendered.
            tvWonPrice.text= HtmlCompat.fromHtml(
                String.format(
                    viewHolder.itemView.context.getString(R.string.bid_won_price_format),
                    item.aucshiporder_wonprice,
                    item.aucshiporder_wonpriceLocal
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // Only the text before the first space of aucshiporder_receivetimeLocal is shown: for
            // "A B" the label gets "A", and a value with no space is shown whole.
            tvDate.text=String.format(
                viewHolder.itemView.context.getString(R.string.received_date),
                item.aucshiporder_receivetimeLocal.split(" ")[0]
            )
            // There are three outcomes. With no special service, or a finished one, the label
            // shows mem_oversea_received in color_466b86. An unfinished special service shows
            // received_service_handling in colorPrimaryDark.
            if(item.hasSpeicalService){
                tvStatus.visibility=View.VISIBLE
                if(item.hasSpecialServiceFinished){
                    tvStatus.apply {
                        text=viewHolder.itemView.context.getString(R.string.mem_oversea_received)
                        setTextColor(
                            ContextCompat.getColor(
                                viewHolder.itemView.context,
                                R.color.color_466b86
                            )
                        )
                    }
                }else{
                    tvStatus.apply {
                        text= viewHolder.itemView.context.getString(R.string.received_service_handling)
                        setTextColor(
                            ContextCompat.getColor(
                                viewHolder.itemView.context,
                                R.color.colorPrimaryDark
                            )
                        )
                    }
                }
            }else{
                tvStatus.apply {
                    text=viewHolder.itemView.context.getString(R.string.mem_oversea_received)
                    setTextColor(
                        ContextCompat.getColor(
                            viewHolder.itemView.context,
                            R.color.color_466b86
                        )
                    )
                }
            }

            // A null informShipStorageInfo hides the tag. Each other branch sets the background,
            // icon, text and color, so a recycled tag never keeps the look of an earlier row.
            viewStorageFeeTag.apply {
                if(item.informShipStorageInfo!=null){
                    root.visibility=View.VISIBLE
                    // hasFee is checked before isSafeDay, so an entry with a fee always gets the
                    // red overdue style with both days and fee, whatever isSafeDay returns.
                    if(item.informShipStorageInfo.hasFee()){
                        viewContent.setBackgroundResource(R.drawable.shape_corner_16dp_solid_fff2f2_stroke_1dp_cc0100)
                        imageViewIcon.setImageResource(R.drawable.storage_fee_3)
                        textViewTitle.apply {
                            text=String.format(
                                context.getString(R.string.storage_fee_tag_days_overdue),
                                item.informShipStorageInfo.days.toString(),
                                item.informShipStorageInfo.fee.toString()
                            )
                            setTextColor(ContextCompat.getColor(context, R.color.color_cc0100))
                        }
                    }else if(item.informShipStorageInfo.isSafeDay()){
                        viewContent.setBackgroundResource(R.drawable.shape_corner_16dp_solid_f2fff2_stroke_1dp_009900)
                        imageViewIcon.setImageResource(R.drawable.storage_fee_1)
                        textViewTitle.apply {
                            text=String.format(
                                context.getString(R.string.storage_fee_tag_days_remaining),
                                item.informShipStorageInfo.days.toString()
                            )
                            setTextColor(ContextCompat.getColor(context, R.color.color_02ad35))
                        }
                    }else{
                        viewContent.setBackgroundResource(R.drawable.shape_corner_16dp_solid_fff6e8_stroke_1dp_fb8424)
                        imageViewIcon.setImageResource(R.drawable.storage_fee_2)
                        textViewTitle.apply {
                            text=String.format(
                                context.getString(R.string.storage_fee_tag_days_remaining),
                                item.informShipStorageInfo.days.toString()
                            )
                            setTextColor(ContextCompat.getColor(context, R.color.color_fb8424))
                        }
                    }
                }else{
                    root.visibility=View.GONE
                }
            }

        }

        // The listener is set on each bind, so the click captures the item this holder shows now.
        // The detail screen gets only aucshiporder_packingid.
        viewHolder.binding.root.setOnClickListener {
            ToolsUtil.ChangeActivity(
                it.context,
                ActivityShipOrderDetailByPackingId::class.java,
                Bundle().apply {
                    putString(
                        "KEY_PACKING_ID",
                        item.aucshiporder_packingid
                    )
                }
            )
        }
    }

    override fun getItemCount() = items.count()

    fun add(items: List<EntityShipOrderList.ListItem>) {
        this.items.addAll(items)
        // The inserted range starts at the previous size: with 4 rows and 3 added, the size
        // becomes 7 and positions 4 to 6 are announced.
        this.notifyItemRangeInserted(
            this.items.size-items.size,
            items.size
        )
    }

    fun clear() {
        items.clear()
        // Clearing leaves no range to report, so the whole data set is invalidated.
        notifyDataSetChanged()
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches each view through it instead of
     * looking views up by id.
     */
    class ViewHolder(val binding: ItemDmReceivedBinding) :
        RecyclerView.ViewHolder(binding.root)
}
