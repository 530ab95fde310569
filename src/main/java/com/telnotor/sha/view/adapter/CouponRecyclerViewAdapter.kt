/*
 * Shows a growing list of coupons as ticket-shaped rows with title, expiry date, discount,
 * spending threshold and a description that can be expanded. The adapter owns couponList: add
 * appends a batch and clear empties it, each followed by a full refresh. There is no selection or
 * availability styling; the only per-row state is the coupon's expendContent flag, which a tap on
 * the description flips before that row alone is rebound through notifyItemChanged.
 */
package com.telnotor.sha.view.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.CouponEntity
import com.telnotor.sha.databinding.ItemCouponBinding
import com.telnotor.sha.enumeration.DiscountTypeOnCouponType
import com.telnotor.sha.extension.formatByPrice
import com.telnotor.sha.extension.formatDiscount
import com.telnotor.sha.extension.iso8601FormatConvertToDate
import com.telnotor.sha.extension.normalFormat

class CouponRecyclerViewAdapter : RecyclerView.Adapter<CouponRecyclerViewAdapter.ViewHolder>() {

    /**
     * Holds the coupons in display order; bound positions and notifyItemChanged calls index into
     * it.
     */
    val couponList = arrayListOf<CouponEntity.Coupon>()

    /**
     * Appends rather than replaces, so passing the same coupons twice shows each of them twice;
     * notifyDataSetChanged then rebinds every row.
     */
    fun add(coupons: List<CouponEntity.Coupon>) {
        couponList.addAll(coupons)
        notifyDataSetChanged()
    }

    /**
     * After this getItemCount returns 0, so RecyclerView shows no rows until the next add.
     */
    fun clear() {
        couponList.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * 判斷文字是否超過馬克寬度
     */
    private fun TextView.isEllipsized(): Boolean {
        layout?.let { layout ->
            val lines = layout.lineCount
            // Only the last laid-out line is checked, since maxLines truncation puts the ellipsis
            // there; a null layout before measuring falls through to false.
            if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0)
                return true
        }
        return false
    }

    /**
     * Every property that differs between coupons is set on each bind, since rows are recycled and
     * a skipped setter would keep the previous coupon's value.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val coupon = couponList[position]
        with(viewHolder.binding) {
            viewCoupon.textViewTitle.text = coupon.title
            // An expiry string that cannot be converted from ISO 8601 is shown as it came.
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
            // A limitValue of 0 or less shows the no-threshold text; a positive one is formatted
            // as a price into the category's own string.
            viewCoupon.textViewLimitPrice.text = coupon.limitValue.let { limitValue ->
                if (limitValue > 0)
                    String.format(root.context.getString(coupon.couponCategory.textResource), limitValue.formatByPrice())
                else
                    root.context.getString(R.string.my_coupon_not_limit_price)
            }
            viewCoupon.textViewContent.text = coupon.text
            // 設置是否展開說明
            with(viewCoupon.textViewContent) {
                // expendContent lives on the coupon object, so the expanded state survives
                // scrolling and recycling.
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
                // Checked inside post so the TextView already has a Layout; the arrow is hidden
                // only for collapsed text that fits on one line.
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
                // A one-line truncated description expands, a multi-line one collapses, and a
                // one-line text that fits is left as is; each change rebinds only this row.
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
        }
    }

    /**
     * Counts every coupon added since the last clear.
     */
    override fun getItemCount(): Int = couponList.size
}
