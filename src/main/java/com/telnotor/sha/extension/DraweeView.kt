/*
 * Loads an image from a URL string into a Fresco SimpleDraweeView. It builds a progressive image
 * request, wraps it in a new controller that replaces the view's current one, and logs failures
 * instead of throwing them.
 */
package com.telnotor.sha.extension

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import timber.log.Timber

/**
 * Use Facebook-Fresco library setting SimpleDraweeView resource image.
 * @param url: The image resource url
 * @param useListener: Listen loading image process
 */
fun SimpleDraweeView.setImageFromUri(url: String, useListener: Boolean = false) {
    try {
        val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
            .build()

        val controllerBuilder: PipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
        controllerBuilder.run {
            setImageRequest(request)
            // Passing the current controller lets Fresco reuse it instead of allocating a fresh
            // one.
            setOldController(controller)
            setAutoPlayAnimations(true)
            // Only when useListener is set does a failed load get logged with its url and request
            // id; otherwise an empty listener is attached.
            setControllerListener(if(useListener) object: BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    Timber.w("url: $url, id: $id")
                    Timber.e(throwable)
                }
            } else BaseControllerListener<ImageInfo>())
        }
        controller = controllerBuilder.build()

    } catch (e: Exception) {
        Timber.e(e)
    }
}
