/*
 * Shows the shipment groups of one EntityShipOrderList as rows, each listing its group's items in
 * a nested container that is rebuilt on every bind. Selection is stored on the Group objects
 * themselves through isSelected. The row click handlers, selectAll and the selected* getters all
 * read or write that flag. After each change, fragment.setTips is called so the fragment can
 * refresh its summary. The adapter keeps the entity it was given rather than a copy, so anything
 * else holding that entity sees the same selection flags.
 */
package com.telnotor.sha.view.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.ItemDeliverNoticedJapanBinding
import com.telnotor.sha.databinding.ItemInformDeliverBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.FragmentDeliverNoticeJP
import java.text.DecimalFormat
import java.util.ArrayList

class DeliverNoticedJapanRecyclerViewAdapter(
    private val fragment: FragmentDeliverNoticeJP,
    private val mEntityShipOrderList: EntityShipOrderList
) : RecyclerView.Adapter<DeliverNoticedJapanRecyclerViewAdapter.ViewHolder>() {
    /**
     * Taken once at construction and used only by onBindViewHolder; the other members read
     * mEntityShipOrderList.groups each time.
     */
    private val mGroups = mEntityShipOrderList.groups

    class ViewHolder(val binding: ItemDeliverNoticedJapanBinding, val entity: EntityShipOrderList):RecyclerView.ViewHolder(binding.root, )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemDeliverNoticedJapanBinding.inflate(LayoutInflater.from(parent.context)
                ,parent
                ,false)
            ,mEntityShipOrderList)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val group = mGroups[position]
        // Joins the group's receive IDs with ", ", so ["A","B"] becomes "A, B" and an empty list
        // becomes an empty string.
        val receiveNumberArg = with(StringBuilder()) {
            mGroups[position].receiveId.forEachIndexed { index, s ->
                if (index > 0) {
                    append(", ")
                }
                append(s)
            }
            toString()
        }
        val binding = viewHolder.binding
        // Rows are recycled, so the item views from the previously bound group must be cleared or
        // they would pile up under the new ones.
        binding.llContainer.removeAllViews()
        with(binding.tvReceivedNum) {
            text = String.format(fragment.getString(R.string.received_number), receiveNumberArg)
        }

        with(binding.tvWeight) {
            // The pattern always shows two decimals and at least one integer digit, so 0.5 gives
            // "0.50" and 1234.567 gives "1234.57".
            text = String.format(fragment.getString(R.string.received_weight), DecimalFormat("#####0.00").format(mGroups[position].weight))
        }
        with(binding.tvCount) {
            text = String.format(fragment.getString(R.string.received_item_count),mGroups[position].items.size.toString())
        }

        // Set from the model on every bind so a recycled row does not keep the previous group's
        // check state.
        binding.cbCheck.isChecked = mGroups[position].isSelected

        // Inflates one item view per item without attaching it; it is added to llContainer at the
        // end of the loop body.
        for (i in 0 until  mGroups[position].items.size) {
            val item = mGroups[position].items[i]
            val binding1 = ItemInformDeliverBinding.inflate(LayoutInflater.from(viewHolder.itemView.context), binding.llContainer, false)
            with(binding1){
                tvItemName.text = item.aucorder_title
                ViewUtil.showThumb(sdvItemPic,item.image1)
                tvItemCount.text = item.aucorder_quantity
                tvPlatform.platformTag(PlatformType.getPlatformType(item.aucshiporder_platform_id))
                // The formatted text goes through Html.fromHtml so the format string can carry
                // markup around the two prices.
                tvWonPrice.text = Html.fromHtml(String.format(fragment.getString(R.string.bid_won_price_format), item.aucshiporder_wonprice, item.aucshiporder_wonpriceLocal))
                with(tvDate) {
                    // Keeps only the text before the first space, i.e. the date part of a "date
                    // time" value; a value with no space is used whole.
                    text = String.format(fragment.getString(R.string.received_date), item.aucshiporder_receivetimeLocal.split(" ")[0])
                }
                // Only an item with a special service that is not yet finished shows the handling
                // text in the dark primary colour; every other item shows the received text in the
                // same 466b86 colour.
                if (item.hasSpeicalService) {
                    this.tvStatus.visibility = View.VISIBLE
                    if (!item.hasSpecialServiceFinished) {
                        this.tvStatus.text = fragment.getString(R.string.received_service_handling)
                        this.tvStatus.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorPrimaryDark))
                    } else {
                        this.tvStatus.text = fragment.getString(R.string.mem_oversea_received)
                        this.tvStatus.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.color_466b86))
                    }
                } else {
                    this.tvStatus.text = fragment.getString(R.string.mem_oversea_received)
                    this.tvStatus.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.color_466b86))
                }

            }
            // Both listeners are assigned once per item with the same group values, so the last
            // assignment is the one that stays.
            binding.rlCheckRoot.setOnClickListener {
                // Passes the negated current state before flipping the box, so the model and the
                // checkbox end up agreeing.
                setSelected(group.receiveId, group.packingId, !binding.cbCheck.isChecked)
                binding.cbCheck.isChecked = !binding.cbCheck.isChecked
                fragment.setTips()
            }
            binding.cbCheck.setOnClickListener {
                // When this listener runs the CheckBox has already toggled itself, so its current
                // value is the new state.
                setSelected(group.receiveId, group.packingId, binding.cbCheck.isChecked)
                fragment.setTips()
            }

            with(binding1.viewStorageFeeTag) {
                val info = item.informShipStorageInfo
                // The storage-fee tag is hidden when the item has no storage info.
                this.root.isGone = info == null
                if (info != null) {
                    // hasFee is checked first and wins over isSafeDay: fee gives red with days
                    // overdue and the fee, a safe day gives green with days remaining, anything
                    // else gives orange with days remaining.
                    if (info.hasFee()) {
                        this.viewContent.setBackgroundResource(R.drawable.shape_corner_16dp_solid_fff2f2_stroke_1dp_cc0100)
                        this.imageViewIcon.setImageResource(R.drawable.storage_fee_3)
                        this.textViewTitle.let { textView ->
                            textView.text = String.format(
                                this@with.textViewTitle.context.getString(R.string.storage_fee_tag_days_overdue),
                                info.days.toString(),
                                info.fee.toString(),
                            )
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_cc0100))
                        }
                    } else if (info.isSafeDay()) {
                        this.viewContent.setBackgroundResource(R.drawable.shape_corner_16dp_solid_f2fff2_stroke_1dp_009900)
                        this.imageViewIcon.setImageResource(R.drawable.storage_fee_1)
                        this.textViewTitle.let { textView ->
                            textView.text = String.format(
                                this@with.textViewTitle.context.getString(R.string.storage_fee_tag_days_remaining),
                                info.days.toString()
                            )
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_02ad35))
                        }
                    } else {
                        this.viewContent.setBackgroundResource(R.drawable.shape_corner_16dp_solid_fff6e8_stroke_1dp_fb8424)
                        this.imageViewIcon.setImageResource(R.drawable.storage_fee_2)
                        this.textViewTitle.let { textView ->
                            textView.text = String.format(
                                this@with.textViewTitle.context.getString(R.string.storage_fee_tag_days_remaining),
                                info.days.toString()
                            )
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_fb8424))
                        }
                    }
                }
            }

            binding.llContainer.addView(binding1.root)
        }
    }

    override fun getItemCount(): Int {
        return mEntityShipOrderList.groups.size
    }


    /**
     * Flattens the items of all selected groups, keeping group order.
     */
    val selectedItem: List<EntityShipOrderList.ListItem> get() {
        val list = selectedGroup
        val items = ArrayList<EntityShipOrderList.ListItem>()
        list.forEach {
            items.addAll(it.items)
        }
        return items
    }

    /**
     * 計算選中物品重量
     * */
    val selectedItemWeight: Double get() {
        // Sums the weights of the selected groups, giving 0.0 when none are selected; for example,
        // weights 1.25 and 0.5 give 1.75.
        val groups = selectedGroup
        var weightFloat = 0.0
        for (group in groups) {
            weightFloat+= group.weight
        }
        return weightFloat
    }

    /**
     * filter builds a new list on each access, so callers get a snapshot of the current selection.
     */
    val selectedGroup: List<EntityShipOrderList.Group> get() {
        val list = mEntityShipOrderList.groups
        return list.filter {
            it.isSelected
        }
    }

    /**
     * Updates every group with an equal packingId (null matches null) whose receive IDs include
     * all the given ones. The calling group always qualifies, but a group with [A,B] is also
     * changed by a call with [A].
     */
    private fun setSelected(receiverIds: ArrayList<String>, packingId: String?, check: Boolean) {
        for (i in 0 until  mEntityShipOrderList.groups.size) {
            if (mEntityShipOrderList.groups[i].packingId == packingId) {
                if (mEntityShipOrderList.groups[i].receiveId.containsAll(receiverIds)) {
                    mEntityShipOrderList.groups[i].isSelected = check
                }
            }
        }
    }
    /**全選 */
    fun selectAll(selectall:Boolean){
        if(selectall){
            for (item in mEntityShipOrderList.groups){
                item.isSelected = true
            }
        }else{
            for (item in mEntityShipOrderList.groups){
                item.isSelected = false
            }
        }
        // Rebinds every row so the checkboxes show the new flags, then refreshes the fragment's
        // tips.
        notifyDataSetChanged()
        fragment.setTips()
    }
}
