/*
 * Formats a Double with thousands grouping and no decimals, e.g. 1234567.8 gives 1,234,568 in an
 * English locale.
 */
package com.telnotor.sha.extension

import java.text.DecimalFormat

fun Double.price() = DecimalFormat("#,###").format(this)!!
