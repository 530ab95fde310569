/*
 * Builds the coupon list from the response's "data.list", mapping each item's raw discount type
 * code and type string onto enums through their lookup functions. Items that fail either lookup
 * are logged and skipped, so the list can be shorter than the array.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.enumeration.CouponCategory
import com.telnotor.sha.enumeration.DiscountTypeOnCouponType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class CouponEntity(response: JSONObject) {
    var couponList: List<Coupon> = listOf()
        private set

    init {
        try {
            // response["data"] throws on a missing key and is caught; a value that is not an
            // object, or one with no "list" key, leaves couponList empty.
            if (response["data"] is JSONObject) {
                val data = response.getJSONObject("data")
                if (data.has("list")) {
                    val temp = mutableListOf<Coupon>()
                    val couponData = data.getJSONArray("list")
                    val couponDataCount = couponData.length()
                    for (i in 0 until couponDataCount) {
                        val couponDataItem = couponData.getJSONObject(i)


                        // The -1 fallback goes into the same lookup as real codes; only a null
                        // result excludes the item below.
                        val discountTypeOnCouponType =
                            DiscountTypeOnCouponType.getDiscountTypeOnCouponType(
                                JsonConvert.optInt(couponDataItem, "cdiscounttype", -1)
                            );
                        val title = JsonConvert.optString(couponDataItem, "ctitle", "")

                        val couponCategory =
                            CouponCategory.getCouponCategory(JsonConvert.optString(couponDataItem, "ctype", ""))
                        val text = JsonConvert.optString(couponDataItem, "ctypetxt", "")
                        val discount = JsonConvert.optDouble(couponDataItem, "cdiscount", 0.0)
                        val limitValue = JsonConvert.optDouble(couponDataItem, "climitvalue", 0.0)
                        val expireTime = JsonConvert.optString(couponDataItem, "expiretime", "")

                        // Both lookups must resolve: with three array items where one item's ctype
                        // lookup returns null, couponList ends up with two coupons.
                        if (discountTypeOnCouponType != null && couponCategory != null) {
                            temp.add(
                                Coupon(
                                    discountTypeOnCouponType = discountTypeOnCouponType,
                                    title = title,
                                    couponCategory = couponCategory,
                                    text = text,
                                    discount = discount,
                                    limitValue = limitValue,
                                    expireTime = expireTime
                                )
                            )
                        } else {
                            Timber.w("discountTypeOnCouponType or couponCategory is null. discountTypeOnCouponType: $discountTypeOnCouponType, couponCategory: $couponCategory")
                        }
                    }
                    // The list is assigned only after the loop, so an array element that is not an
                    // object throws and discards every coupon already parsed.
                    couponList = temp
                }
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    /**
     * expendContent is mutable per-item state that defaults to false, and as a constructor
     * property it counts in equals and hashCode.
     */
    data class Coupon(
        val discountTypeOnCouponType: DiscountTypeOnCouponType,
        val title: String,
        val couponCategory: CouponCategory,
        val text: String,
        val discount: Double,
        val limitValue: Double,
        val expireTime: String,
        var expendContent: Boolean = false
    )
}
