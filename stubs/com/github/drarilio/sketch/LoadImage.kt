package com.github.drarilio.sketch

import android.widget.ImageView
import com.github.drarilio.sketch.request.ImageRequest

/**
 * Stand-in for Sketch's loadImage (the library is not served under this package): builds the
 * request from the block and loads it into this view through Glide (see ImageRequest).
 */
fun ImageView.loadImage(uri: String?, configBlock: (ImageRequest.Builder.() -> Unit)? = null) {
    val builder = ImageRequest.Builder(uri)
    configBlock?.invoke(builder)
    builder.build().enqueue(this)
}
