package com.telnotor.sha.extension

import android.content.res.Resources

/**
 * Convert px to dp.
 */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Convert dp to px.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
