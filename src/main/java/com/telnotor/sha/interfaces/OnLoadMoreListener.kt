/*
 * A single-method callback that receives an Int position through onLoadMore.
 */
package com.telnotor.sha.interfaces

interface OnLoadMoreListener {
    fun onLoadMore(position: Int)
}
