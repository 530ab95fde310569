package com.beloo.widget.chipslayoutmanager

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver

/**
 * Stand-in for ChipsLayoutManager (the library is not served by any registry): a RecyclerView
 * layout manager that lays its items out in rows, left to right, starting a new row when the next
 * item does not fit or the row already holds maxViewsInRow items, and scrolls the rows vertically.
 * The horizontal part of the gravity the resolver gives a row's first item places the row (start,
 * centre or end); the vertical part of each item's gravity places it within its row.
 */
class ChipsLayoutManager private constructor(
    private val maxViewsInRow: Int,
    private val gravityResolver: IChildGravityResolver
) : RecyclerView.LayoutManager() {
    private var scrollOffset = 0
    private var contentHeight = 0

    class Builder internal constructor() {
        private var maxViewsInRow = 0
        private var gravityResolver = IChildGravityResolver { Gravity.CENTER_VERTICAL or Gravity.START }

        /** 0 or less: as many as fit. */
        fun setMaxViewsInRow(maxViewsInRow: Int): Builder {
            this.maxViewsInRow = maxViewsInRow
            return this
        }

        fun setGravityResolver(gravityResolver: IChildGravityResolver): Builder {
            this.gravityResolver = gravityResolver
            return this
        }

        fun build(): ChipsLayoutManager = ChipsLayoutManager(maxViewsInRow, gravityResolver)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollVertically(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val rowStart = paddingLeft
        val rowSpace = width - paddingLeft - paddingRight
        var top = paddingTop
        var position = 0
        var carried: View? = null
        while (position < state.itemCount) {
            // Gather one row.
            val row = ArrayList<View>()
            var rowWidth = 0
            var rowHeight = 0
            while (position + row.size < state.itemCount && (maxViewsInRow <= 0 || row.size < maxViewsInRow)) {
                val view = carried ?: recycler.getViewForPosition(position + row.size).also {
                    addView(it)
                    measureChildWithMargins(it, 0, 0)
                }
                carried = null
                val itemWidth = outerWidth(view)
                if (row.isNotEmpty() && rowWidth + itemWidth > rowSpace) {
                    carried = view
                    break
                }
                row.add(view)
                rowWidth += itemWidth
                rowHeight = maxOf(rowHeight, outerHeight(view))
            }
            val horizontal = Gravity.getAbsoluteGravity(gravityResolver.getItemGravity(position), layoutDirection) and
                    Gravity.HORIZONTAL_GRAVITY_MASK
            var left = rowStart + when (horizontal) {
                Gravity.CENTER_HORIZONTAL -> (rowSpace - rowWidth) / 2
                Gravity.RIGHT -> rowSpace - rowWidth
                else -> 0
            }
            for ((i, view) in row.withIndex()) {
                val height = outerHeight(view)
                val itemTop = top + when (gravityResolver.getItemGravity(position + i) and Gravity.VERTICAL_GRAVITY_MASK) {
                    Gravity.CENTER_VERTICAL -> (rowHeight - height) / 2
                    Gravity.BOTTOM -> rowHeight - height
                    else -> 0
                } - scrollOffset
                layoutDecoratedWithMargins(view, left, itemTop, left + outerWidth(view), itemTop + height)
                left += outerWidth(view)
            }
            position += row.size
            top += rowHeight
        }
        contentHeight = top + paddingBottom
        // Keeps the offset inside the content after items change.
        val corrected = scrollOffset.coerceIn(0, maxOf(0, contentHeight - height))
        if (corrected != scrollOffset) {
            offsetChildrenVertical(scrollOffset - corrected)
            scrollOffset = corrected
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = (scrollOffset + dy).coerceIn(0, maxOf(0, contentHeight - height)) - scrollOffset
        offsetChildrenVertical(-scrolled)
        scrollOffset += scrolled
        return scrolled
    }

    private fun outerWidth(view: View): Int {
        val params = view.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
    }

    private fun outerHeight(view: View): Int {
        val params = view.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
