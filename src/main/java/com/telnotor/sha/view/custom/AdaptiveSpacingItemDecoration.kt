package com.telnotor.sha.view.custom

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [GridSpacingItemDecoration] that takes the column count from the list's current
 * [GridLayoutManager], so it stays right when the layout manager is replaced with another span
 * count. Any other layout manager counts as one column.
 */
class AdaptiveSpacingItemDecoration(spacing: Int, includeEdge: Boolean) :
    GridSpacingItemDecoration(1, spacing, includeEdge) {

    override fun getSpanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
}
