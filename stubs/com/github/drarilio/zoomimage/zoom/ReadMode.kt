package com.github.drarilio.zoomimage.zoom

/**
 * Stand-in for ZoomImage's ReadMode (the library is not served under this package): a long image,
 * one whose aspect ratio differs from the view's by at least [longImageRatio] times, is shown filling
 * the view across its short side from its start, to be read by scrolling, instead of being shrunk
 * to fit whole.
 */
class ReadMode(private val longImageRatio: Float) {
    internal fun accept(imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int): Boolean {
        val image = imageWidth.toFloat() / imageHeight
        val view = viewWidth.toFloat() / viewHeight
        return maxOf(image / view, view / image) >= longImageRatio
    }

    companion object {
        val default = ReadMode(2f)
    }
}
