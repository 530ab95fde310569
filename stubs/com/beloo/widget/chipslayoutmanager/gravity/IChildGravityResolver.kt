package com.beloo.widget.chipslayoutmanager.gravity

/**
 * Stand-in for ChipsLayoutManager's gravity resolver (the library is not served by any registry):
 * gives the Gravity of the item at a position.
 */
fun interface IChildGravityResolver {
    fun getItemGravity(position: Int): Int
}
