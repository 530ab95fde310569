/*
 * Lists identity document kinds, each carrying its lowercase string state.
 */
package com.telnotor.sha.enumeration

/**
 *  證件類型
 */
enum class IdType(val state: String) {
  IDENTITY("identity"),
  RESIDENT("resident"),
  OTHER("other")
}
