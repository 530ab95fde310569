/*
 * Passes a RecyclerView's last visible item position and total item count to a callback; the
 * layout manager must be a LinearLayoutManager or the cast throws.
 */
package com.telnotor.sha.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Get RecyclerView last visible item position and total item count.
 */
fun RecyclerView.reloadData(function: (Int, Int) -> Unit) {
    val linearLayoutManager: LinearLayoutManager = this.layoutManager as LinearLayoutManager
    val lastVisibleItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
    val totalItemCount: Int = linearLayoutManager.itemCount
    function.invoke(lastVisibleItemPosition, totalItemCount)
}
