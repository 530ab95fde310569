/*
 * Lists shipment groups in a RecyclerView, one row per group, with a header for the group's
 * receive number, weight and item count, and a nested list of item views. Selection state lives in
 * each group's isSelected flag on the shared EntityShipOrderList. Row and checkbox clicks update
 * that flag through setSelected and then call fragment.setTips(). The fragment can then read the
 * selected items, total weight and package ids through the three computed properties. selectAll
 * sets every flag at once and rebinds all rows.
 */
package com.telnotor.sha.adapters

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityShipOrderList
import com.telnotor.sha.fragments.FragmentDeliverNoticeJP
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.ViewUtil

import java.text.DecimalFormat

class DeliverNoticedJapanRecyclerViewAdapter
(
        private val fragment: FragmentDeliverNoticeJP,
        private val mEntityShipOrderList: EntityShipOrderList
) : RecyclerView.Adapter<DeliverNoticedJapanRecyclerViewAdapter.ViewHolder>() {
    private val mGroups: ArrayList<EntityShipOrderList.Group>

    init {
        mGroups = mEntityShipOrderList.mGroups
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_deliver_noticed_japan, parent, false)
        return ViewHolder(view, mEntityShipOrderList)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // Recycled holders still hold the previous group's item views, so the container is cleared
        // before new ones are added.
        holder!!.llContainer.removeAllViews()
        // Uses only the first receive id, so a group with an empty receiveId list throws here.
        holder.tvReceivedNum.text = String.format(fragment.getString(R.string.received_number), mGroups[position].receiveId[0])
        // Shows the first item's weight with at least one integer digit and two decimals, so "3.5"
        // shows as "3.50". This can differ from group.weight, which selectedItemWeight sums.
        holder.tvWeight.text = String.format(fragment.getString(R.string.received_weight), DecimalFormat("#####0.00").format(mGroups[position].items[0].aucshiporder_weight.toDouble()))
        holder.tvCount.text = String.format(fragment.getString(R.string.received_item_count), mGroups[position].items.size.toString())
        holder.cbCheck.isChecked = mGroups[position].isSelected

        // Inflates a new item view for every item on each bind, so binding cost grows with the
        // group's item count.
        for (i in mGroups[position].items.indices) {
            val itemView = View.inflate(fragment.context, R.layout.item_inform_deliver, null)
            itemView.findViewById<TextView>(R.id.tvItemName).text = mGroups[position].items[i].aucorder_title
            ViewUtil.showThumb(itemView.findViewById<SimpleDraweeView>(R.id.sdvItemPic), mGroups[position].items[i].image1)
            itemView.findViewById<TextView>(R.id.tvItemCount).text = mGroups[position].items[i].aucorder_quantity
            ToolsUtil.setPlatform(fragment.context, mGroups[position].items.get(i).aucshiporder_platform_id, itemView.findViewById<TextView>(R.id.tvPlatform))
            itemView.findViewById<TextView>(R.id.tvWonPrice).text = Html.fromHtml(String.format(fragment.getString(R.string.bid_won_price_format),
                    mGroups[position].items.get(i).aucshiporder_wonprice,
                    mGroups[position].items.get(i).aucshiporder_wonpriceLocal))
            // Keeps only the text before the first space of the local receive time; a value
            // without a space is shown whole.
            itemView.findViewById<TextView>(R.id.tvDate).text = String.format(fragment.getString(R.string.received_date), mGroups[position].items.get(i).aucshiporder_receivetimeLocal.split(" ")[0])
            // An item whose special service is still unfinished gets the handling text in the
            // primary dark color. Every other case shows the received text in the 466b86 color.
            if (mGroups[position].items.get(i).hasSpeicalService) {
                itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                if (!mGroups[position].items.get(i).hasSpecialServiceFinished) {
                    itemView.findViewById<TextView>(R.id.tvStatus).text = fragment.getString(R.string.received_service_handling)
                    itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(fragment.context, R.color.colorPrimaryDark))
                } else {
                    itemView.findViewById<TextView>(R.id.tvStatus).text = fragment.getString(R.string.mem_oversea_received)
                    itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(fragment.context, R.color.color_466b86))
                }
            } else {
                itemView.findViewById<TextView>(R.id.tvStatus).text = fragment.getString(R.string.mem_oversea_received)
                itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(fragment.context, R.color.color_466b86))
            }
            holder.llContainer.addView(itemView)
        }
    }

    override fun getItemCount(): Int {
        return mEntityShipOrderList.mGroups.size
    }

    // Declared inner so its click listeners can reach the adapter's setSelected and the fragment.
    inner class ViewHolder(itemView: View, val entity: EntityShipOrderList) : RecyclerView.ViewHolder(itemView) {
        private var rlCheckRoot: RelativeLayout
        var llContainer: LinearLayout
        var cbCheck: CheckBox
        var tvReceivedNum: TextView
        var tvWeight: TextView
        var tvCount: TextView

        init {
            rlCheckRoot = itemView.findViewById<View>(R.id.rlCheckRoot) as RelativeLayout
            llContainer = itemView.findViewById<View>(R.id.llContainer) as LinearLayout
            cbCheck = itemView.findViewById<View>(R.id.cbCheck) as CheckBox
            tvReceivedNum = itemView.findViewById<View>(R.id.tvReceivedNum) as TextView
            tvWeight = itemView.findViewById<View>(R.id.tvWeight) as TextView
            tvCount = itemView.findViewById<View>(R.id.tvCount) as TextView

            // The new state is the inverse of the checkbox. It is written to the model before the
            // checkbox is flipped, because the flip would change the value read.
            rlCheckRoot.setOnClickListener {
                setSelected(entity.mGroups[adapterPosition].receiveId,
                        entity.mGroups[adapterPosition].packingId,
                        !cbCheck.isChecked)
                cbCheck.isChecked = !cbCheck.isChecked
                fragment.setTips()
            }

            // When this listener runs, the checkbox has already toggled itself, so its current
            // state is the new selection.
            cbCheck.setOnClickListener {
                setSelected(entity.mGroups[adapterPosition].receiveId,
                        entity.mGroups[adapterPosition].packingId,
                        cbCheck.isChecked)
                fragment.setTips()
            }
        }
    }


    // Collects all items of selected groups in group order; with nothing selected the list is
    // empty.
    val selectedItem: ArrayList<EntityShipOrderList.ListItem>
        get() {
            val items = ArrayList<EntityShipOrderList.ListItem>()
            for (group in mEntityShipOrderList.mGroups) {
                if (group.isSelected) {
                    items.addAll(group.items)
                }
            }
            return items
        }

    // Sums group.weight over selected groups, giving 0.0 when none are selected.
    val selectedItemWeight: Double
        get() {
            var weight = 0.0
            for (group in mEntityShipOrderList.mGroups) {
                if (group.isSelected) {
                    weight += group.weight
                }
            }
            return weight
        }

    // Adds one packingId per selected group, keeping repeats if two groups share an id.
    val selectedPackage: ArrayList<String>
        get() {
            val packageIds = ArrayList<String>()
            for (group in mEntityShipOrderList.mGroups) {
                if (group.isSelected) {
                    packageIds.add(group.packingId)
                }
            }
            return packageIds
        }

    // A group matches when its packingId equals packageId and its receiveId list contains every
    // given id, so several groups can change at once. No rebind happens here; the click listeners
    // set the checkbox themselves.
    internal fun setSelected(receiverIds: ArrayList<String>, packageId: String, check: Boolean) {
        for (i in 0 until mEntityShipOrderList.mGroups.size) {
            if (mEntityShipOrderList.mGroups.get(i).packingId == packageId && mEntityShipOrderList.mGroups.get(i).receiveId.containsAll(receiverIds)) {
                mEntityShipOrderList.mGroups.get(i).isSelected = check
            }
        }
    }

    // Both branches write every group's flag. The whole list is then rebound so visible checkboxes
    // match before the fragment recomputes its tips.
    fun selectAll(selectall: Boolean) {
        if (selectall) {
            for (i in 0 until mEntityShipOrderList.mGroups.size) {
                mEntityShipOrderList.mGroups.get(i).isSelected = true
            }
        } else {
            for (i in 0 until mEntityShipOrderList.mGroups.size) {
                mEntityShipOrderList.mGroups.get(i).isSelected = false
            }
        }
        notifyDataSetChanged()
        fragment.setTips()
    }
}
