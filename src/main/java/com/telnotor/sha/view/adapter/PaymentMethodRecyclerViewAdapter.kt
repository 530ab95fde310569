/*
 * Shows the payment methods held in one shared PaymentInfoData as selectable cards, using that
 * object's payment amount and the member's account balance. Each bind first decides whether the
 * row can be chosen, then fills in the icon and the limit, fee or balance text, and colours the
 * card by its selected state. Tapping an enabled row rewrites isSelected on every method in the
 * shared list, redraws all rows and then calls the optional listener. Selection state is stored on
 * the entity objects themselves, so anything holding the same PaymentInfoData sees it.
 */
package com.telnotor.sha.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.PaymentInfoEntity
import com.telnotor.sha.databinding.ItemPaymentMethodBinding
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.extension.numberFormat
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.PaymentMethodViewModel

/**
 * onItemListener may be null; taps still update the selection and redraw, and only the callback is
 * skipped.
 */
class PaymentMethodRecyclerViewAdapter(
    val paymentInfoData: PaymentMethodViewModel.PaymentMethodState.PaymentInfoData,
    private val onItemListener: OnItemListener? = null
) : RecyclerView.Adapter<PaymentMethodRecyclerViewAdapter.ViewHolder>()
{
    /**
     * Called after every method's isSelected has been rewritten and the list redrawn, so the
     * receiver can read the new selection from the shared list.
     */
    interface OnItemListener {
        fun onItemClick(position: Int, paymentMethod: PaymentInfoEntity.PaymentMethod)
    }

    inner class ViewHolder(val binding: ItemPaymentMethodBinding): RecyclerView.ViewHolder(binding.root)
    {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodRecyclerViewAdapter.ViewHolder
    {
        return ViewHolder(
            ItemPaymentMethodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder
            (
            viewHolder: PaymentMethodRecyclerViewAdapter.ViewHolder,
            position: Int
            )
    {
        val paymentAmount = paymentInfoData.paymentAmount
        val paymentMethod = paymentInfoData.paymentInfoEntity.paymentMethodList[position]

        // A row is selectable when it pays from account balance, when hasLimit() returns false, or
        // when its limit covers the amount; limit 5000 with amount 6000 disables it, and limit
        // 6000 with amount 6000 keeps it enabled because the check is >=.
        val isEnabled = paymentMethod.usePaymentType == PaymentType.ACCOUNT_BALANCE
            || paymentMethod.hasLimit() == false
            || paymentMethod.limitAmount >= paymentAmount

        viewHolder.binding.radioButtonSelect.isEnabled = isEnabled
        viewHolder.binding.radioButtonSelect.isChecked = paymentMethod.isSelected
        viewHolder.binding.textViewPaymentName.text = paymentMethod.paymentTitle

        // Both branches set the visibility of the limit, fee and balance texts, because a recycled
        // holder may still show views from another kind of method.
        if (paymentMethod.usePaymentType == PaymentType.ACCOUNT_BALANCE)
        {
            viewHolder.binding.simpleDraweeViewPaymentIcon.setImageResource(R.drawable.payment_icon)
            viewHolder.binding.textViewPaymentLimit.visibility = View.GONE
            viewHolder.binding.textViewPaymentFee.visibility = View.GONE
            viewHolder.binding.textViewPaymentAccountBalance.text = java.lang.String.format(
                viewHolder.binding.root.context.getString(R.string.payment_method_account_balance),
                paymentInfoData.entityGetMember.member_accountbalance.toDouble().toString().numberFormat()
            )
            viewHolder.binding.textViewPaymentAccountBalance.visibility = View.VISIBLE
        }
        else
        {
            ViewUtil.showThumb(
                viewHolder.binding.simpleDraweeViewPaymentIcon,
                paymentMethod.paymentIconUrl
            )

            if (paymentMethod.hasLimit())
            {
                viewHolder.binding.textViewPaymentLimit.text = java.lang.String.format(
                    viewHolder.binding.root.context.getString(R.string.payment_method_limit),
                    paymentMethod.limitAmount.toString().numberFormat()
                )
                viewHolder.binding.textViewPaymentLimit.visibility = View.VISIBLE
            }
            else
            {
                viewHolder.binding.textViewPaymentLimit.visibility = View.GONE
            }

            if (paymentMethod.hasFee())
            {
                viewHolder.binding.textViewPaymentFee.text = java.lang.String.format(
                    viewHolder.binding.root.context.getString(R.string.payment_method_fee),
                    paymentMethod.fee.toString()
                )
                viewHolder.binding.textViewPaymentFee.visibility = View.VISIBLE
            }
            else
            {
                viewHolder.binding.textViewPaymentFee.visibility = View.GONE
            }

            viewHolder.binding.textViewPaymentAccountBalance.visibility = View.GONE
        }

        // The bottom divider is hidden only on the final row; with three methods lastIndex is 2,
        // so rows 0 and 1 show it.
        viewHolder.binding.viewDividerOfBottom.visibility = if (position == paymentInfoData.paymentInfoEntity.paymentMethodList.lastIndex) View.GONE else View.VISIBLE

        // Selected rows get the color_fffceb card and the 2dp stroke, while unselected and
        // disabled rows both get white with the 1dp stroke.
        if (isEnabled)
        {
            if (paymentMethod.isSelected)
            {
                viewHolder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(viewHolder.binding.root.context, R.color.color_fffceb))
                viewHolder.binding.viewPaymentMethod.setBackgroundResource(R.drawable.shape_corners_radius_4dp_solid_000000_stroke_2dp_fb8424)
            }
            else
            {
                viewHolder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(viewHolder.binding.root.context, android.R.color.white))
                viewHolder.binding.viewPaymentMethod.setBackgroundResource(R.drawable.shape_corners_radius_4dp_solid_000000_stroke_1dp_dfdfdf)
            }

            viewHolder.binding.root.setOnClickListener {
                // Selection is matched by code, so each entry whose code equals the tapped one
                // becomes selected, including any duplicates of that code.
                paymentInfoData.paymentInfoEntity.paymentMethodList.forEach {
                    it.isSelected = it.code == paymentMethod.code
                }

                // A full redraw is needed so that the previously selected row, wherever it is,
                // rebinds and clears its check and highlight.
                notifyDataSetChanged()

                onItemListener?.onItemClick(position, paymentMethod)
            }
        }
        else
        {
            viewHolder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(viewHolder.binding.root.context, android.R.color.white))
            viewHolder.binding.viewPaymentMethod.setBackgroundResource(R.drawable.shape_corners_radius_4dp_solid_000000_stroke_1dp_dfdfdf)
            // Holders are reused, so without clearing the listener a disabled row could keep the
            // click handler of an enabled row bound to it earlier.
            viewHolder.binding.root.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int
    {
        return paymentInfoData.paymentInfoEntity.paymentMethodList.size
    }
}
