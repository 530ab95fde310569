/*
 * Callback asking for more items, given an integer position.
 */
package com.telnotor.sha.listener

interface OnLoadMoreListener {

    fun onLoadMore(position: Int)

}
