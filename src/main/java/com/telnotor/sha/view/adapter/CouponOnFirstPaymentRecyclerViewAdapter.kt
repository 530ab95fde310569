/*
 * Binds a list of coupons into RecyclerView rows, each showing title, expiry, discount, minimum
 * spend, a collapsible description and a radio button. The adapter-wide isAvailableCoupon flag
 * chooses between a selectable, orange-accented style and a greyed, disabled style, and decides
 * whether row taps reach the listener. Each coupon's expand state lives in its own expendContent
 * field. A tap on the description area flips that field and calls notifyItemChanged, so
 * onBindViewHolder re-applies maxLines, ellipsis and the arrow icon. The adapter reads isSelected
 * but never writes it, so a new selection only shows after the owner changes the coupons and
 * rebinds.
 */
package com.telnotor.sha.view.adapter

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetFillOutBidDetail
import com.telnotor.sha.databinding.ItemCouponOnFirstPaymentBinding
import com.telnotor.sha.enumeration.DiscountTypeOnCouponType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.formatDiscount
import com.telnotor.sha.extension.iso8601FormatConvertToDate
import com.telnotor.sha.extension.normalFormat

/**
 * isAvailableCoupon is fixed for the adapter's lifetime, so a list that mixes usable and unusable
 * coupons needs two adapters. The listener may be null, in which case taps on available rows do
 * nothing.
 */
class CouponOnFirstPaymentRecyclerViewAdapter(
        private val isAvailableCoupon: Boolean,
        val couponList: List<EntityGetFillOutBidDetail.Coupon>,
        private val onItemClickListener: OnItemClickListener? = null
) : RecyclerView.Adapter<CouponOnFirstPaymentRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemCouponOnFirstPaymentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the position captured at bind time and the matching coupon. It fires only for
     * available coupons, when the row's outer viewContent is tapped.
     */
    interface OnItemClickListener {
        fun onItemSelected(position: Int, coupon: EntityGetFillOutBidDetail.Coupon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCouponOnFirstPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val coupon = couponList[position]
        viewHolder.binding.apply {
            viewCoupon.textViewTitle.text = coupon.title
            // When the ISO-8601 parse returns null, the raw expireTime string is inserted
            // unchanged, so a bad date still appears rather than leaving the field blank.
            viewCoupon.textViewExpireDate.text = root.context.getString(R.string.my_coupon_expire_date).format(
                    coupon.expireTime.iso8601FormatConvertToDate()?.normalFormat() ?: coupon.expireTime)
            // This when is used as an expression, so it must cover every DiscountTypeOnCouponType
            // value. A quota discount goes through the price formatter, and a ratio discount goes
            // through the discount formatter.
            viewCoupon.textViewDiscount.text = when(coupon.getDiscountTypeOnCouponType()) {
                DiscountTypeOnCouponType.QUOTA_DISCOUNT -> root.context.getString(R.string.my_coupon_quota_discount).format(coupon.discount.formatByPrice())
                DiscountTypeOnCouponType.RATIO_DISCOUNT -> root.context.getString(R.string.my_coupon_ratio_discount).format(coupon.discount.formatDiscount())
            }
            // A limitValue of 0 or below fails takeIf and shows the no-limit text. For example,
            // 500 fills the coupon category's own string resource with 500.formatByPrice().
            viewCoupon.textViewLimitPrice.text = coupon.limitValue.takeIf { it > 0 }?.let { limitValue ->
                root.context.getString(coupon.couponCategory.textResource).format(limitValue.formatByPrice())
            } ?: root.context.getString(R.string.my_coupon_not_limit_price)
            // Collapsed text is one line ending in an ellipsis. Expanded text has no line cap and
            // no ellipsis.
            viewCoupon.textViewContent.apply {
                text = coupon.text
                if (coupon.expendContent) {
                    maxLines = Integer.MAX_VALUE
                    ellipsize = null
                } else {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                // The TextView has no layout until it is measured, so the truncation check is
                // posted to run after layout. The arrow shows when the text is expanded or the one
                // collapsed line was cut off, and is hidden for short text.
                post {
                    viewCoupon.imageViewContent.visibility = if (coupon.expendContent || isEllipsized(viewCoupon.textViewContent)) View.VISIBLE else View.GONE
                }
            }
            viewCoupon.imageViewContent.apply {
                if (coupon.expendContent) setImageResource(R.drawable.icon_list_arrow_up)
                else setImageResource(R.drawable.icon_list_arrow_down)
            }
            // Traced cases: collapsed and truncated (lineCount 1) expands; expanded (not
            // ellipsized, lineCount above 1) collapses; collapsed and not truncated does nothing.
            // This viewContent belongs to the inner viewCoupon binding and is separate from the
            // row-level viewContent below.
            viewCoupon.viewContent.setOnClickListener {
                if (isEllipsized(viewCoupon.textViewContent)) {
                    if (viewCoupon.textViewContent.lineCount > 1) {
                        coupon.expendContent = false
                        notifyItemChanged(position)
                    } else {
                        coupon.expendContent = true
                        notifyItemChanged(position)
                    }
                } else {
                    if (viewCoupon.textViewContent.lineCount > 1) {
                        coupon.expendContent = false
                        notifyItemChanged(position)
                    }
                }
            }
            radioButtonSelect.apply {
                isChecked = coupon.isSelected
                isEnabled = isAvailableCoupon
            }
            // Recycled holders keep earlier listeners, so the unavailable branch clears the
            // listener explicitly.
            if (isAvailableCoupon) {
                viewContent.setOnClickListener {
                    onItemClickListener?.onItemSelected(position, coupon)
                }
            } else {
                viewContent.setOnClickListener(null)
            }
            viewCoupon.apply {
                // Holders are reused across rows, so both branches set every styled view.
                // Otherwise colours from a previous row would leak into this one. Unavailable
                // coupons are grey whatever their isSelected value.
                if (isAvailableCoupon) {
                    // Set Background
                    if (coupon.isSelected) {
                        viewTop.setBackgroundResource(R.drawable.shape_corners_radius_4dp_solid_000000_stroke_1dp_fb8424)
                        viewBottom.setBackgroundResource(R.drawable.shape_corners_radius_4dp_solid_000000_stroke_1dp_fb8424)
                        imageViewStart.setImageResource(R.drawable.shape_hollow_circle_fb8424)
                        imageViewEnd.setImageResource(R.drawable.shape_hollow_circle_fb8424)
                    } else {
                        viewTop.setBackgroundResource(R.drawable.shape_corners_radius_4dp_solid_000000_stroke_1dp_dfdfdf)
                        viewBottom.setBackgroundResource(R.drawable.shape_corners_radius_4dp_solid_000000_stroke_1dp_dfdfdf)
                        imageViewStart.setImageResource(R.drawable.shape_hollow_circle_dfdfdf)
                        imageViewEnd.setImageResource(R.drawable.shape_hollow_circle_dfdfdf)
                    }
                    cardViewTop.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.color_fffceb))
                    textViewTitle.setTextColor(ContextCompat.getColor(root.context, android.R.color.black))
                    textViewExpireDate.setTextColor(ContextCompat.getColor(root.context, android.R.color.black))
                    textViewDiscount.setTextColor(ContextCompat.getColor(root.context, R.color.color_fb8424))
                    textViewLimitPrice.setTextColor(ContextCompat.getColor(root.context, android.R.color.black))
                    cardViewBottom.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.color_fbc02d))
                    textViewContent.setTextColor(ContextCompat.getColor(root.context, android.R.color.white))
                    imageViewContent.setColorFilter(ContextCompat.getColor(root.context, android.R.color.white), PorterDuff.Mode.SRC_IN)
                    viewDashLine.setBackgroundResource(R.drawable.layer_list_dash_line_fbc02d_ffffff)
                } else {
                    // Set Background
                    viewTop.setBackgroundResource(R.drawable.shape_corners_radius_4dp_solid_000000_stroke_1dp_dfdfdf)
                    viewBottom.setBackgroundResource(R.drawable.shape_corners_radius_4dp_solid_000000_stroke_1dp_dfdfdf)
                    imageViewStart.setImageResource(R.drawable.shape_hollow_circle_dfdfdf)
                    imageViewEnd.setImageResource(R.drawable.shape_hollow_circle_dfdfdf)
                    cardViewTop.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.color_eeeeee))
                    textViewTitle.setTextColor(ContextCompat.getColor(root.context, R.color.color_666666))
                    textViewExpireDate.setTextColor(ContextCompat.getColor(root.context, R.color.color_666666))
                    textViewDiscount.setTextColor(ContextCompat.getColor(root.context, R.color.color_666666))
                    textViewLimitPrice.setTextColor(ContextCompat.getColor(root.context, R.color.color_666666))
                    cardViewBottom.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.color_eeeeee))
                    textViewContent.setTextColor(ContextCompat.getColor(root.context, R.color.color_666666))
                    imageViewContent.setColorFilter(ContextCompat.getColor(root.context, R.color.color_666666), PorterDuff.Mode.SRC_IN)
                    viewDashLine.setBackgroundResource(R.drawable.layer_list_dash_line_eeeeee_666666)
                }
            }
        }
    }

    // True when the last laid-out line of the text view is cut off with an ellipsis
    private fun isEllipsized(view: TextView) = view.layout?.let { layout ->
        val lines = layout.lineCount
        // A null layout before the first measure pass returns false. Only the last line's ellipsis
        // count is checked, and with maxLines 1 that last line is the only one.
        if (lines > 0) layout.getEllipsisCount(lines - 1) > 0 else false
    } ?: false

    /**
     * One row per coupon, read live from couponList.
     */
    override fun getItemCount(): Int = couponList.size
}
