/*
 * Binds a fixed list of order coupons into ticket-shaped rows with a radio button, showing title,
 * expiry date, discount, spending threshold and a collapsible description. Each row reads its
 * state from the coupon object itself: expendContent decides whether the description is shown in
 * full, and isSelected decides the radio button and the highlighted border, so that state survives
 * scrolling and rebinding. Tapping the description flips expendContent and calls
 * notifyItemChanged, which reruns onBindViewHolder for that row. When isAvailableCoupon is true,
 * tapping the row hands the position and coupon to the listener; otherwise the row is drawn grey
 * and its selection callback is removed.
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
import com.telnotor.sha.data.remote.entity.EntityGetOrderDetailByOOCId
import com.telnotor.sha.databinding.ItemCouponOnFirstPaymentBinding
import com.telnotor.sha.enumeration.DiscountTypeOnCouponType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.formatDiscount
import com.telnotor.sha.extension.iso8601FormatConvertToDate
import com.telnotor.sha.extension.normalFormat

/**
 * isAvailableCoupon applies to every row at once, so all rows are either selectable and coloured
 * or disabled and grey; the listener may be null, and then taps on an available row report
 * nothing.
 */
class CouponOnSecondPaymentRecyclerViewAdapter(
    private val isAvailableCoupon: Boolean,
    val couponList: List<EntityGetOrderDetailByOOCId.Coupon>,
    private val onItemClickListener: OnItemClickListener? = null
) : RecyclerView.Adapter<CouponOnSecondPaymentRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemCouponOnFirstPaymentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Called with the bound position and coupon when an available row is tapped; the adapter never
     * sets isSelected itself, so the radio button and orange border only change once that flag is
     * updated and the row is rebound.
     */
    interface OnItemClickListener {
        /**
         * 選取優惠券
         */
        fun onItemSelected(position: Int, coupon: EntityGetOrderDetailByOOCId.Coupon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCouponOnFirstPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * 判斷文字是否超過馬克寬度
     */
    private fun TextView.isEllipsized(): Boolean {
        // 判斷文字是否超過馬克寬度
        layout?.let { layout ->
            val lines = layout.lineCount
            // Only the last laid-out line is checked, because truncation by maxLines puts the
            // ellipsis on the last shown line.
            if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0)
                return true
        }
        // Also reached while layout is still null before the first measure, so an unmeasured
        // TextView reads as not truncated.
        return false
    }

    /**
     * Every view property is set on every bind, in both branches of each choice, because rows are
     * recycled and a skipped setter would leave the previous coupon's text, colour or listener in
     * place.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val coupon = couponList[position]
        with(viewHolder.binding) {
            viewCoupon.textViewTitle.text = coupon.title
            // If the ISO 8601 expiry cannot be converted, the raw expireTime string is shown
            // instead.
            viewCoupon.textViewExpireDate.text =
                String.format(root.context.getString(R.string.my_coupon_expire_date), coupon.expireTime.iso8601FormatConvertToDate()?.normalFormat() ?: coupon.expireTime)
            viewCoupon.textViewDiscount.text = when (coupon.discountTypeOnCouponType) {
                // 固定折扣
                DiscountTypeOnCouponType.QUOTA_DISCOUNT -> {
                    String.format(root.context.getString(R.string.my_coupon_quota_discount), coupon.discount.formatByPrice())
                }
                // 比例折扣
                DiscountTypeOnCouponType.RATIO_DISCOUNT -> {
                    String.format(root.context.getString(R.string.my_coupon_ratio_discount), coupon.discount.formatDiscount())
                }
            }
            // A limitValue of 0 or less means no spending threshold; a positive one is formatted
            // as a price into the format string supplied by the coupon's category.
            viewCoupon.textViewLimitPrice.text = coupon.limitValue.let { limitValue ->
                if (limitValue > 0)
                    String.format(root.context.getString(coupon.couponCategory.textResource), limitValue.formatByPrice())
                else
                    root.context.getString(R.string.my_coupon_not_limit_price)
            }
            viewCoupon.textViewContent.text = coupon.text
            // 設置是否展開說明
            with(viewCoupon.textViewContent) {
                // Collapsed shows a single line ending in an ellipsis; expanded lifts the line
                // limit and drops the ellipsis, so isEllipsized then reports false.
                maxLines = if (coupon.expendContent)
                    Integer.MAX_VALUE
                else
                    1
                ellipsize = if (coupon.expendContent)
                    null
                else
                    TextUtils.TruncateAt.END
            }
            // 在 TextView 測量完後進行的操作
            viewCoupon.textViewContent.post {
                // 判斷文字是否超過馬克寬度
                val isEllipsized = viewCoupon.textViewContent.isEllipsized()
                // Runs after the pending layout because isEllipsized needs a Layout; the arrow is
                // shown when the text is expanded or was cut, and hidden only for collapsed text
                // that fits on one line.
                viewCoupon.imageViewContent.visibility = if (coupon.expendContent || isEllipsized)
                    View.VISIBLE
                else
                    View.GONE
            }
            // 展開狀態
            viewCoupon.imageViewContent.apply {
                if (coupon.expendContent)
                    setImageResource(R.drawable.icon_list_arrow_up)
                else
                    setImageResource(R.drawable.icon_list_arrow_down)
            }
            // 說明點擊事件
            viewCoupon.viewContent.setOnClickListener {
                // Decides from the current on-screen layout: a truncated text expands when it has
                // one line, and collapses when it has more; an untruncated multi-line text
                // collapses; a one-line text that fits is left alone. Example: a three-line
                // description binds as one cut line, the tap sets expendContent to true, the
                // rebind shows three lines, and the next tap finds three untruncated lines and
                // sets it back to false.
                with(viewCoupon.textViewContent) {
                    // 取得行數
                    val lineCount = lineCount
                    // 判斷文字是否超過馬克寬度
                    if (isEllipsized()) {
                        // 取行數是否大於1
                        if (lineCount > 1)
                        // 將是否展開狀態反轉，藉此反應文字是否捲動上去
                            coupon.expendContent = false
                        else
                        // 將是否展開狀態反轉，藉此展開文字
                            coupon.expendContent = true
                        // 更新 RecyclerView
                        notifyItemChanged(position)
                    } else {
                        if (lineCount > 1) {
                            // 將是否展開狀態反轉，藉此反應文字是否捲動上去
                            coupon.expendContent = false
                            // 更新 RecyclerView
                            notifyItemChanged(position)
                        }
                    }
                }
            }
            // The radio button only mirrors isSelected, and it is disabled for the unavailable
            // list so it cannot be ticked by hand.
            radioButtonSelect.isChecked = coupon.isSelected
            radioButtonSelect.isEnabled = isAvailableCoupon
            // 是否為可用狀態
            if (isAvailableCoupon)
                // This is the row's outer viewContent, a different view from
                // viewCoupon.viewContent that expands the description; for an unavailable list the
                // listener is set to null so no selection callback fires.
                viewContent.setOnClickListener {
                    onItemClickListener?.onItemSelected(position, coupon)
                }
            else
                viewContent.setOnClickListener(null)
            // 將優惠券塞入對應的優惠類型設置
            with(viewCoupon) {
                // Available coupons get the orange border and side notches when selected and the
                // grey ones otherwise; the fill and text colours below depend only on
                // availability.
                if (isAvailableCoupon) {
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
                    cardViewTop.setCardBackgroundColor(ContextCompat.getColor(this.root.context, R.color.color_fffceb))
                    textViewTitle.setTextColor(ContextCompat.getColor(this.root.context, android.R.color.black))
                    textViewExpireDate.setTextColor(ContextCompat.getColor(this.root.context, android.R.color.black))
                    textViewDiscount.setTextColor(ContextCompat.getColor(this.root.context, R.color.color_fb8424))
                    textViewLimitPrice.setTextColor(ContextCompat.getColor(this.root.context, android.R.color.black))
                    cardViewBottom.setCardBackgroundColor(ContextCompat.getColor(this.root.context, R.color.color_fbc02d))
                    textViewContent.setTextColor(ContextCompat.getColor(this.root.context, android.R.color.white))
                    // SRC_IN tints the arrow icon's opaque pixels with the given colour while
                    // keeping its shape.
                    imageViewContent.setColorFilter(ContextCompat.getColor(this.root.context, android.R.color.white), PorterDuff.Mode.SRC_IN)
                    viewDashLine.setBackgroundResource(R.drawable.layer_list_dash_line_fbc02d_ffffff)
                } else {
                    // Unavailable coupons always get the grey border and grey palette, whatever
                    // isSelected holds.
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

    /**
     * Follows couponList, which this adapter never adds to or removes from.
     */
    override fun getItemCount(): Int = couponList.size
}
