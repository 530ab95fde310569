package com.telnotor.sha.extension

import java.text.DecimalFormat

/**
 * ex: 30000 -> 30,000
 */
inline fun Double.price(): String = DecimalFormat("#,###").format(this)

/**
 * Custom format number.
 */
fun Double.formatByPrice(): String = DecimalFormat("#.####").format(this)

/**
 * ex: 0.8 -> 8 折
 */
inline fun Double.formatDiscount(): String = (this * 10).toInt().toString().replace("0", "")
