/*
 * Binds shipping-order items into RecyclerView rows for the second-payment screen, showing title,
 * thumbnail, platform tag, informed number, package and item counts, inform date, ship type, a
 * payment status and a storage-fee tag. Callers fill the rows with add and clear, which change the
 * single backing list and then notify the RecyclerView, and they can look up an entry by its oocid
 * with findItem. Each bind reads the current time, so a row with an open payment window shows a
 * countdown. Each button passes the bound position and item to the optional OnItemListener.
 */
package com.telnotor.sha.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityShipOrderList
import com.telnotor.sha.databinding.ItemDmSecondPaymentBinding
import com.telnotor.sha.enumeration.PlatformType
import com.telnotor.sha.extension.iso8601Format
import com.telnotor.sha.extension.platformTag
import com.telnotor.sha.utility.ViewUtil
import java.util.Calendar
import java.util.Date
import timber.log.Timber

class SecondPaymentRecyclerViewAdapter(
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<SecondPaymentRecyclerViewAdapter.ViewHolder>() {

    /**
     * Backing data for every row. Only add and clear change it, and the same list object is given
     * to each ViewHolder.
     */
    private val items = ArrayList<EntityShipOrderList.ListItem>()

    /**
     * Row callbacks. Each one receives the position captured when the row was bound, plus that
     * row's item. If the adapter was built without a listener, no callback runs.
     */
    interface OnItemListener {
        fun onItemClick(position: Int, item: EntityShipOrderList.ListItem)
        fun onPaymentClick(position: Int, item: EntityShipOrderList.ListItem)
        fun onClickByContinuePayment(position: Int, item: EntityShipOrderList.ListItem)
        fun onClickByCancelPayment(position: Int, item: EntityShipOrderList.ListItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        val binding = ItemDmSecondPaymentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The holder gets a reference to the adapter's own list rather than a copy, so it sees
        // later add and clear calls.
        return ViewHolder(binding, items)
    }

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The clock is read on every bind, so the countdown text moves forward only when the row
        // is bound again, not on its own.
        val currentDateTime: Date = Calendar.getInstance().time
        val currentTime = currentDateTime.iso8601Format()
        val item = items[position]

        holder.binding.run {
            val imageUrl = item.image1
            val title = item.aucorder_title
            val platformTypeId = item.aucshiporder_platform_id
            val oocId = item.aucshiporder_oocid
            val itemCount = item.itemcnt
            val packageCount = item.packagecnt
            // Keeps the text before the first space of the inform time; a value with no space is
            // used whole.
            val date = item.aucshippackage_secinformtime.split(" ")[0]
            val aucshiporder_receivertransportoversea =
                item.aucshiporder_receivertransportoversea
            val statusText3 =
                item.shipstatusText3
            val step2PayStorageInfo =
                item.step2PayStorageInfo

            tvItemName.setText(title)
            ViewUtil.showThumb(sdvItemPic, imageUrl)
            tvPlatform.platformTag(PlatformType.getPlatformType(platformTypeId))

            tvInformNum.setText(
                HtmlCompat.fromHtml(
                    String.format(root.context.getString(R.string.ship_informed_number), oocId),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )

            tvCount.setText(
                String.format(
                    holder.itemView.context.getString(R.string.second_payment_count),
                    packageCount,
                    itemCount
                )
            )

            tvDate.setText(
                String.format(holder.itemView.context.getString(R.string.ship_informed_date), date)
            )

            // Only the exact string "7" selects the ship_type_24 text. Any other value, including
            // an empty one, selects ship_type_7.
            if (aucshiporder_receivertransportoversea == "7") {
                tvShipType.setText(holder.itemView.context.getString(R.string.ship_informed_ship_type_24));
            } else {
                tvShipType.setText(holder.itemView.context.getString(R.string.ship_informed_ship_type_7));
            }

            // Null means there is no countdown: either the payment detail says not to show
            // payment, or getRemainingTime itself returned null. Both cases lead to the status
            // branch below.
            val remainingTime =
                if (item.paymentDetail.isShowPayment) {
                    item.paymentDetail.getRemainingTime(currentTime)
                } else {
                    null
                }

            // Both branches set the visibility of viewPaymentAction and buttonDoSecPayment, so a
            // recycled row never keeps the buttons from the other state.
            if (remainingTime != null && !remainingTime.isExpired) {
                tvStatus.setText(
                    try {
                        val remainingTimeDisplay = item.paymentDetail.getRemainingTime(currentTime)!!
                        // %02d pads but does not cap. totalMinutes 5 and secondsInMinute 7 give
                        // "05:07", while 125 minutes and 7 seconds give "125:07".
                        HtmlCompat.fromHtml(
                            String.format(
                                root.context.getString(R.string.bidding_won_payment_time_remaining),
                                "${
                                    String.format(
                                        "%02d",
                                        remainingTimeDisplay.totalMinutes
                                    )
                                }:${String.format("%02d", remainingTimeDisplay.secondsInMinute)}"
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } catch (e: Exception) {
                        // Any failure while building the countdown is logged, and the status falls
                        // back to the common_str_empty string so the bind still completes.
                        Timber.e(e)
                        root.context.getString(R.string.common_str_empty)
                    }
                )

                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorPrimaryDark
                    )
                )

                viewPaymentAction.setVisibility(View.VISIBLE);

                buttonDoSecPayment.setVisibility(View.GONE);

            } else {
                // With no open payment window, the status comes from shipstatusText3.
                // "wait_quotation" and "quote_done" each get their own text and colour. Every
                // other value, including null, shows the waiting text.
                if (statusText3 == "wait_quotation") {
                    tvStatus.setText(holder.itemView.context.getString(R.string.second_payment_quoting));
                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.colorPrimaryDark
                        )
                    )
                } else if (statusText3 == "quote_done") {
                    tvStatus.setText(holder.itemView.context.getString(R.string.second_payment_quoting_done));
                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_466b86
                        )
                    )
                } else {
                    tvStatus.setText(holder.itemView.context.getString(R.string.second_payment_wait));
                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_466b86
                        )
                    )
                }
                viewPaymentAction.setVisibility(View.GONE);
                buttonDoSecPayment.setVisibility(View.VISIBLE);
            }

            // Inside this run, root, viewContent, imageViewIcon and textViewTitle belong to the
            // nested storage-fee binding. days, fee, hasFee and isSafeDay below come from
            // step2PayStorageInfo.
            viewStorageFeeTag.run {
                // The inner run block always ends in true, so the tag is visible exactly when
                // step2PayStorageInfo is non-null. A null value gives false through the elvis
                // operator and hides the tag.
                root.setVisibility(
                    if (step2PayStorageInfo?.run {
                        // hasFee is checked first, so a fee shows the red overdue style even when
                        // isSafeDay would also hold. The green style needs no fee and a safe day,
                        // and the orange style covers every other case.
                        if (hasFee()) {
                            viewContent.setBackgroundResource(R.drawable.shape_corner_16dp_solid_fff2f2_stroke_1dp_cc0100)
                            imageViewIcon.setImageResource(R.drawable.storage_fee_3)
                            textViewTitle.apply {
                                setText(
                                    context.getString(R.string.storage_fee_tag_days_overdue)
                                        .format(days.toString(), fee.toString())
                                )
                                setTextColor(ContextCompat.getColor(context, R.color.color_cc0100))
                            }
                        } else if (isSafeDay()) {
                            viewContent.setBackgroundResource(R.drawable.shape_corner_16dp_solid_f2fff2_stroke_1dp_009900)
                            imageViewIcon.setImageResource(R.drawable.storage_fee_1)
                            textViewTitle.apply {
                                setText(
                                    context.getString(R.string.storage_fee_tag_days_remaining)
                                        .format(days.toString())
                                )
                                setTextColor(ContextCompat.getColor(context, R.color.color_02ad35))
                            }
                        } else {
                            viewContent.setBackgroundResource(R.drawable.shape_corner_16dp_solid_fff6e8_stroke_1dp_fb8424)
                            imageViewIcon.setImageResource(R.drawable.storage_fee_2)
                            textViewTitle.apply {
                                setText(
                                    context.getString(R.string.storage_fee_tag_days_remaining)
                                        .format(days.toString())
                                )
                                setTextColor(ContextCompat.getColor(context, R.color.color_fb8424))
                            }
                        }
                        true
                    } ?: false) View.VISIBLE else View.GONE
                )
            }

            // 點擊事件處理
            root.setOnClickListener {
                // Here root is the row's own binding root again, and position is the value
                // captured during this bind.
                onItemListener?.onItemClick(position, item)
            }

            buttonCancelPayment.run {
                setOnClickListener {
                    onItemListener?.onClickByCancelPayment(position, item)
                }
            }
            buttonContinuePayment.run {
                setOnClickListener {
                    onItemListener?.onClickByContinuePayment(position, item)
                }
            }

            buttonDoSecPayment.run {
                setOnClickListener {
                    onItemListener?.onPaymentClick(position, item)
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds the row binding that onBindViewHolder fills. The list argument is the adapter's shared
     * items list.
     */
    class ViewHolder(
        val binding: ItemDmSecondPaymentBinding,
        val list: List<EntityShipOrderList.ListItem>
    ) : RecyclerView.ViewHolder(binding.root)
    {
    }

    /**
     * The parameter has the same name as the field, so the field is reached through the qualified
     * this. After addAll, the start index is the new size minus the added count. For example, 10
     * rows plus 5 new ones gives a start of 15 - 5 = 10 and a count of 5. An empty list notifies a
     * range of zero.
     */
    fun add(items: List<EntityShipOrderList.ListItem>) {
        this@SecondPaymentRecyclerViewAdapter.items.addAll(items)
        notifyItemRangeInserted(
            this@SecondPaymentRecyclerViewAdapter.items.size - items.size,
            items.size
        )
    }

    /**
     * Every row is dropped at once, so the whole adapter is invalidated instead of a range.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the first row whose oocid equals the argument, or null when no row matches.
     */
    fun findItem(oocId: String): EntityShipOrderList.ListItem? {
        return items.find { it.aucshiporder_oocid == oocId }
    }
}
