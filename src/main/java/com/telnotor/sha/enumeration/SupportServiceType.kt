/*
 * Fixed identifiers for support services; only the packing-material item exists.
 */
package com.telnotor.sha.enumeration

enum class SupportServiceType(val id:String) {
    FIXED_ITEM("LT000000019")  //包材固定料
}
