package com.github.drarilio.sketch.request

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import com.github.drarilio.sketch.util.Size

/**
 * Stand-in for Sketch's image request (the library is not served under this package): the URI and
 * options a loadImage call gathers; the loading itself hands on to Glide, which is served.
 */
class ImageRequest private constructor(
    private val uri: String?,
    private val size: Size?,
    @DrawableRes private val errorResId: Int?,
    private val crossfade: Boolean
) {
    class Builder(private val uri: String?) {
        private var size: Size? = null
        private var errorResId: Int? = null
        private var crossfade = false

        fun size(size: Size): Builder {
            this.size = size
            return this
        }

        internal fun errorResId(@DrawableRes resId: Int): Builder {
            errorResId = resId
            return this
        }

        fun crossfade(): Builder {
            crossfade = true
            return this
        }

        fun build(): ImageRequest = ImageRequest(uri, size, errorResId, crossfade)
    }

    /** Loads the image into view, in place of what it showed. */
    internal fun enqueue(view: ImageView) {
        var request = Glide.with(view).load(uri)
        request = when (size) {
            null -> request
            Size.origin -> request.override(Target.SIZE_ORIGINAL)
            else -> request.override(size.width, size.height)
        }
        errorResId?.let { request = request.error(it) }
        if (crossfade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade())
        }
        request.into(view)
    }
}

/** The drawable shown when the image cannot be loaded. */
fun ImageRequest.Builder.error(@DrawableRes resId: Int): ImageRequest.Builder = errorResId(resId)
