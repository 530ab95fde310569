package com.telnotor.sha.data.local.entity

/**
 * A keyword the member searched, with when (epoch millis); the newer the date, the higher it
 * lists.
 */
data class SearchKeyword(val keyword: String, val date: Long = System.currentTimeMillis())
