/*
 * Holds static Android view helpers: Fresco thumbnail loading, expand and collapse height
 * animations, simple dialogs, an empty-field error watcher and small sideways nudge animations.
 * The expand and collapse helpers share no state. Each one reads the view's measured size when it
 * is called and animates its layout height over 300 ms.
 */
package com.telnotor.sha.utility

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.textfield.TextInputLayout
import com.telnotor.sha.R

class ViewUtil {

    companion object {
        /**
         * Decodes the image at no more than 170 by 170 pixels. Passing the old controller lets
         * Fresco reuse it, and animated images play automatically.
         */
        private fun showThumb(uri: Uri, draweeView: SimpleDraweeView) {
            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(ResizeOptions(170, 170))
                .build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.controller)
                .setAutoPlayAnimations(true)
                .setControllerListener(BaseControllerListener<ImageInfo>())
                .build()

            draweeView.controller = controller
        }

        /**
         * The extension below compiles to the same JVM signature (SimpleDraweeView, String), so
         * this function needs a different JVM name to avoid a clash.
         */
        @JvmName("showThumbOf") fun showThumb(draweeView: SimpleDraweeView, url: String) = draweeView.showThumb(url)

        fun SimpleDraweeView.showThumb(url: String) {
            val uri = Uri.parse(url)
            showThumb(uri, this)
        }

        /**
         * Any visibility other than GONE, including INVISIBLE, is treated as shown and collapses.
         */
        fun hideOrShowView(view: View) {
            if (view.visibility == View.GONE) {
                expandView(view)
            } else {
                collapseView(view)
            }
        }

        /**
         * Measures the view at its parent's inner width so wrapped content reports its true
         * height. If the parent is not a View, the width is left unconstrained.
         */
        fun expandView(view: View) {
            val widthSpec = (view.parent as? View)?.let {
                View.MeasureSpec.makeMeasureSpec(it.width - it.paddingLeft - it.paddingRight, View.MeasureSpec.EXACTLY)
            } ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = view.measuredHeight

            // The view starts at 1 pixel high and is made visible before the animation grows it.
            view.layoutParams.height = 1
            view.visibility = View.VISIBLE

            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // For example, with a measured height of 200 and interpolatedTime 0.5, the
                    // height becomes 100. On the last frame the height switches to WRAP_CONTENT so
                    // the view can still resize when its content changes.
                    view.layoutParams.height = if (interpolatedTime == 1f) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        (height * interpolatedTime).toInt()
                    }
                    view.requestLayout()
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            animation.duration = 300L
            view.startAnimation(animation)
        }

        /**
         * Starts from the height found by the last measure pass. At interpolatedTime 0.25 with
         * height 200, the view is 150 high. On the last frame it becomes GONE, and its layout
         * height is left at the last shrunk value until expandView sets it again.
         */
        fun collapseView(view: View) {
            val height = view.measuredHeight
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                    } else {
                        view.layoutParams.height = height - (height * interpolatedTime).toInt()
                        view.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            animation.duration = 300L
            view.startAnimation(animation)
        }

        fun showMsgDialog(context: Context, titleId: Int, message: String) {
            val dialog = AlertDialog.Builder(context)
                .create()
            dialog.setTitle(titleId)
            dialog.setMessage(message)
            // The OK button's listener is empty; pressing the button only dismisses the dialog.
            dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                context.getString(R.string.common_str_ok)
            ) { _, _ ->
            }
            dialog.show()
        }

        /**
         * The error shows only after a change leaves the field empty. A field that starts empty
         * shows no error until it is edited.
         */
        fun setTextWatchers(editText: EditText, textInputLayout: TextInputLayout, msg: String) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    if (editable!!.toString().isEmpty()) {
                        textInputLayout.isErrorEnabled = true
                        textInputLayout.error = msg
                    } else {
                        textInputLayout.isErrorEnabled = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        /**
         * Moves the view from 1 to 15 pixels to the right over 100 ms; viweDrop plays the reverse.
         */
        fun viewSelected(view: View) {
            ObjectAnimator.ofFloat(view, "translationX", 1f, 15f).apply {
                interpolator = DecelerateInterpolator()
                duration = 100
                start()
            }
        }

        fun viweDrop(view: View) {
            ObjectAnimator.ofFloat(view, "translationX", 15f, 1f).apply {
                interpolator = DecelerateInterpolator()
                duration = 100
                start()
            }
        }

        /**
         * Returns the dialog without showing it, so the caller must call show.
         */
        fun getLoadingDialog(context: Context): AlertDialog {
            val builder = AlertDialog.Builder(context, R.style.LoadingDialog)
            val view = View.inflate(context, R.layout.dialog_loading, null)
            builder.setView(view)
            val simpleDraweeView = view.findViewById<SimpleDraweeView>(R.id.simpleDraweeView)
            // The request is built only to get the resource URI that is passed to the controller.
            val request = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.loading_round)
                .build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(request.sourceUri)
                .setOldController(simpleDraweeView.controller)
                .setAutoPlayAnimations(true)
                .build()
            simpleDraweeView.controller = controller
            return builder.create()
        }

        fun setPageLoading(simpleDraweeView: SimpleDraweeView) {
            val request = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.loading)
                .build()
            simpleDraweeView.controller = Fresco.newDraweeControllerBuilder()
                .setUri(request.sourceUri)
                .setAutoPlayAnimations(true)
                .build()
        }
    }
}
