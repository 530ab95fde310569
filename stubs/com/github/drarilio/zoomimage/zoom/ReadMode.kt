package com.github.drarilio.zoomimage.zoom

/**
 * Stand-in for ZoomImage's ReadMode (the library is not served under this package): a long image,
 * one at least [longImageRatio] times more drawn out than the view along the view's long side, is
 * shown filling the view across and from its start, to be read by scrolling, instead of being shrunk
 * to fit whole.
 */
class ReadMode(private val longImageRatio: Float) {
    internal fun accept(imageWidth: Int, imageHeight: Int, viewWidth: Int, viewHeight: Int): Boolean {
        val image = imageHeight.toFloat() / imageWidth
        val view = viewHeight.toFloat() / viewWidth
        return if (view >= 1f) image / view >= longImageRatio else view / image >= longImageRatio
    }

    companion object {
        val default = ReadMode(2.5f)
    }
}
