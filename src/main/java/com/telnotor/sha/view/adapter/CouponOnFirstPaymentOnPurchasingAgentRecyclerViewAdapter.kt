/*
 * Renders coupons as ticket-shaped cards, each with a title, expiry, discount, spending threshold,
 * a collapsible description and a radio button for choosing it. One isAvailableCoupon flag for the
 * whole adapter decides whether selection is enabled and whether cards use the highlighted or the
 * gray palette. Per-coupon state lives on the coupon objects: isSelected sets the radio and the
 * border color, and expendContent sets whether the description shows in full or as one truncated
 * line. Taps on the card body go to the optional listener with the bound position and coupon, and
 * the adapter never assigns isSelected itself.
 */
package com.telnotor.sha.view.adapter

import android.graphics.PorterDuff
import android.text.Layout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ProductsBySellerOnPurchaseOrderEntity
import com.telnotor.sha.databinding.ItemCouponOnFirstPaymentBinding
import com.telnotor.sha.enumeration.DiscountTypeOnCouponType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.formatDiscount
import com.telnotor.sha.extension.iso8601FormatConvertToDate
import com.telnotor.sha.extension.normalFormat

/**
 * Every row shares the same isAvailableCoupon value. couponList is indexed directly by adapter
 * position, so its size must not change unless the adapter is notified.
 */
class CouponOnFirstPaymentOnPurchasingAgentRecyclerViewAdapter(
    private val isAvailableCoupon: Boolean,
    val couponList: List<ProductsBySellerOnPurchaseOrderEntity.Coupon>,
    private val onItemClickListener: OnItemClickListener? = null,
) : RecyclerView.Adapter<CouponOnFirstPaymentOnPurchasingAgentRecyclerViewAdapter.ViewHolder>() {
    /**
     * Called only when isAvailableCoupon is true, with the adapter position captured at bind time.
     */
    interface OnItemClickListener {
        fun onItemSelected(position: Int, coupon: ProductsBySellerOnPurchaseOrderEntity.Coupon)
    }

    /**
     * True when the last laid-out line has characters replaced by an ellipsis. A layout with zero
     * lines reads false.
     */
    private val Layout.isEllipsized: Boolean
        get() {
            return this.lineCount > 0 && this.getEllipsisCount(this.lineCount - 1) > 0
        }

    /**
     * Before the view is laid out its layout is null, and this then reports false instead of
     * failing.
     */
    private val TextView.isEllipsized: Boolean
        get() {
            return this.layout?.isEllipsized ?: false
        }

    inner class ViewHolder(val binding: ItemCouponOnFirstPaymentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCouponOnFirstPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val couponEntity = couponList[position]
        holder.binding.apply {
            viewCoupon.apply {
                // Title
                textViewTitle.text = couponEntity.title

                // Expire date
                val expireDate = couponEntity.expireTime
                    .iso8601FormatConvertToDate()
                    ?.normalFormat()
                    ?: couponEntity.expireTime
                // Shows the ISO 8601 expireTime reformatted, or the raw expireTime text when the
                // conversion chain yields null. The value fills the placeholder of the
                // my_coupon_expire_date string.
                textViewExpireDate.text = root.context.getString(R.string.my_coupon_expire_date).format(
                    expireDate
                )

                // Discount
                textViewDiscount.text = when (couponEntity.discountTypeOnCouponType) {
                    // The when has no else branch, so these two branches cover every
                    // DiscountTypeOnCouponType. A ratio coupon formats its discount with
                    // formatDiscount and a quota coupon with formatByPrice.
                    DiscountTypeOnCouponType.RATIO_DISCOUNT ->
                        root.context.getString(R.string.my_coupon_ratio_discount).format(
                            couponEntity.discount.formatDiscount()
                        )

                    DiscountTypeOnCouponType.QUOTA_DISCOUNT ->
                        root.context.getString(R.string.my_coupon_quota_discount).format(
                            couponEntity.discount.formatByPrice()
                        )
                }

                // Limit price
                textViewLimitPrice.text = couponEntity.limitValue.let { limitValue ->
                    if (limitValue > 0) {
                        // A positive limitValue is shown with the wording of the coupon's
                        // category. Zero or a negative value shows the no-limit text instead.
                        root.context.getString(couponEntity.couponCategory.textResource).format(
                            limitValue.formatByPrice()
                        )
                    } else {
                        root.context.getString(R.string.my_coupon_not_limit_price)
                    }
                }

                // Content
                textViewContent.apply {
                    this.text = couponEntity.text

                    // expendContent is stored on the coupon, so the expanded or collapsed choice
                    // survives rebinding and view recycling.
                    if (couponEntity.expendContent) {
                        maxLines = Integer.MAX_VALUE
                        ellipsize = null
                    } else {
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }

                    // Deferred until after layout, because ellipsis information only exists once
                    // the new maxLines has been measured. The arrow shows when the description is
                    // expanded or when the single collapsed line was cut off, so short
                    // descriptions get no arrow.
                    post {
                        // Arrow
                        imageViewContent.isVisible = couponEntity.expendContent || this.isEllipsized
                    }
                }

                // Up arrow for an expanded description, down arrow for a collapsed one.
                imageViewContent.apply {
                    // Arrow
                    if (couponEntity.expendContent) {
                        setImageResource(R.drawable.icon_list_arrow_up)
                    } else {
                        setImageResource(R.drawable.icon_list_arrow_down)
                    }
                }

                // View content
                viewContent.setOnClickListener {
                    val textViewContentLineCount = textViewContent.lineCount

                    if (textViewContent.isEllipsized) {
                        if (textViewContentLineCount > 1) {
                            couponEntity.expendContent = false
                            this@CouponOnFirstPaymentOnPurchasingAgentRecyclerViewAdapter.notifyItemChanged(position)
                        } else {
                            couponEntity.expendContent = true
                            this@CouponOnFirstPaymentOnPurchasingAgentRecyclerViewAdapter.notifyItemChanged(position)
                        }
                    } else {
                        if (textViewContentLineCount > 1) {
                            couponEntity.expendContent = false
                            this@CouponOnFirstPaymentOnPurchasingAgentRecyclerViewAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
            // Select button
            radioButtonSelect.apply {
                // The checked state mirrors couponEntity.isSelected. On an unavailable list the
                // button is disabled but still shows that state.
                isChecked = couponEntity.isSelected
                isEnabled = isAvailableCoupon
            }

            // A tap on an available coupon reports its bind-time position and the coupon object.
            // The listener is optional, so with none given a tap does nothing. Unavailable lists
            // clear the click listener.
            if (isAvailableCoupon) {
                viewContent.setOnClickListener {
                    onItemClickListener?.onItemSelected(position, couponEntity)
                }
            } else {
                viewContent.setOnClickListener(null)
            }

            // Style
            viewCoupon.apply {
                // There are three looks. An available, selected coupon gets the fb8424 borders and
                // circles. An available, unselected coupon gets dfdfdf ones. An unavailable coupon
                // uses dfdfdf borders with gray cards and text, whatever its isSelected value.
                if (isAvailableCoupon) {
                    if (couponEntity.isSelected) {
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

                    // These colors are set on every bind, not only on change, because a recycled
                    // holder may still carry the other palette from a previous coupon.
                    cardViewTop.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.color_fffceb))
                    textViewTitle.setTextColor(ContextCompat.getColor(root.context, android.R.color.black))
                    textViewExpireDate.setTextColor(ContextCompat.getColor(root.context, android.R.color.black))
                    textViewDiscount.setTextColor(ContextCompat.getColor(root.context, R.color.color_fb8424))

                    textViewLimitPrice.setTextColor(ContextCompat.getColor(root.context, android.R.color.black))

                    cardViewBottom.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.color_fbc02d))
                    textViewContent.setTextColor(ContextCompat.getColor(root.context, android.R.color.white))
                    imageViewContent.setColorFilter(
                        ContextCompat.getColor(root.context, android.R.color.white),
                        PorterDuff.Mode.SRC_IN
                    )

                    viewDashLine.setBackgroundResource(R.drawable.layer_list_dash_line_fbc02d_ffffff)
                } else {
                    // Every view styled in the available branch is reset here as well, so no
                    // highlighted color carries over into a gray card.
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
                    imageViewContent.setColorFilter(
                        ContextCompat.getColor(root.context, R.color.color_666666),
                        PorterDuff.Mode.SRC_IN
                    )

                    viewDashLine.setBackgroundResource(R.drawable.layer_list_dash_line_eeeeee_666666)
                }
            }
        }
    }

    override fun getItemCount(): Int = couponList.size
}
