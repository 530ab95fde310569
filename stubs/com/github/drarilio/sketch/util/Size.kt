package com.github.drarilio.sketch.util

/**
 * Stand-in for Sketch's Size (the library is not served under this package): a width and height in
 * pixels; [origin] asks for an image at its original size.
 */
data class Size(val width: Int, val height: Int) {
    companion object {
        val origin = Size(0, 0)
    }
}
