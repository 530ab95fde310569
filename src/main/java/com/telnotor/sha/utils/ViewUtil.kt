/*
 * Gives static-style helpers, through a companion object, for Fresco image loading, height-based
 * show and hide animations, short horizontal nudge animations, simple dialogs and empty-field
 * validation on text inputs. The helpers keep no shared state; each one works only on the views or
 * context it is given. The expand and collapse helpers are meant to be used as a pair:
 * hideOrShowView picks one from the view's visibility. expandView measures the view's full height
 * up front, while collapseView relies on the view already having been measured.
 */
package com.telnotor.sha.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.EditText
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.telnotor.sha.R

class ViewUtil {
    companion object {
        /**
         * 显示缩略图
         */
        private fun showThumb(uri: Uri, draweeView: SimpleDraweeView) {
            // Decoding is capped at 170 by 170 pixels, so a large source costs only
            // thumbnail-sized memory.
            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(ResizeOptions(170, 170))
                    .build()

            // Passing the view's current controller lets Fresco reuse it instead of building a new
            // one, and animated sources start playing on their own.
            val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(draweeView.controller)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(BaseControllerListener<ImageInfo>())
                    .build()
            draweeView.controller = controller

        }

        /**
         * 在扩展方法中 ，this 关键字表示调用该方法的类实例 ，相当于 Java 中的 this
         * 所以，显示缩略图的方法我们可以改造成这样：
         */
        fun SimpleDraweeView.showThumb(url: String) {
            // Uri.parse does no validation, so a malformed url only fails later inside the image
            // request.
            val uri = Uri.parse(url)
            showThumb(uri, this)
        }

        /**
         * 隐藏或显示View
         */
        fun hideOrShowView(view: View) {
            // Only GONE counts as hidden, so a view that is INVISIBLE gets collapsed, not
            // expanded.
            if (view.visibility == View.GONE) expandView(view) else collapseView(view)
        }

        fun expandView(view: View) {
            // The width is fixed to the parent's inner width and the height is left unbounded, so
            // measuredHeight becomes the full content height; the parent must already be laid out,
            // or the width is 0 or negative.
            view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as View).let { it.width - it.paddingLeft - it.paddingRight }, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val targetHeight = view.measuredHeight

            // The view is shrunk to 1 pixel before it becomes visible, so it does not show at full
            // height before the first animation frame.
            view.layoutParams.height = 1
            view.visibility = View.VISIBLE
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // For example, with targetHeight 200 and interpolatedTime 0.5 the height is
                    // 100; on the last frame WRAP_CONTENT is restored so later content changes can
                    // resize the view.
                    view.layoutParams.height = if (interpolatedTime == 1f)
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }

                // Returning true tells the framework that the animation changes the view's layout
                // bounds.
                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            animation.duration = 300
            view.startAnimation(animation)
        }

        fun collapseView(view: View) {
            // This is the height from the last measure pass; if the view has never been measured
            // it is 0 and the collapse has no visible effect.
            val initialHeight = view.measuredHeight
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // On the last frame the view is hidden, and its near-zero height is left in
                    // place; expandView sets the height again before it shows the view.
                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                    } else {
                        // For example, with initialHeight 200 and interpolatedTime 0.25 the height
                        // is 200 - 50 = 150.
                        view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                        view.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            animation.duration = 300
            view.startAnimation(animation)
        }

        //dialog 提示信息框
        fun showMsgDialog(context: Context, titleId: Int, message: String) {
            // The title is a string resource id, and the message is used as given; the positive
            // button's empty listener leaves the dialog to dismiss itself on the button press.
            val dialog = AlertDialog.Builder(context).create()
            val _title = titleId
            val _message = message
            val _positiveName = context.getString(R.string.common_str_ok)
            dialog.setTitle(_title)
            dialog.setMessage(_message)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, _positiveName) { _, _ -> }
            dialog.show()

        }

        /**
         * The check runs only after an edit, so a field that starts empty shows no error until the
         * user types and then clears it; disabling the error also hides the message.
         */
        fun setTextWatchers(editText: EditText, textInputLayout: TextInputLayout, msg: String) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    if (editable!!.toString().isEmpty()) {
                        textInputLayout.isErrorEnabled = true
                        textInputLayout.error = msg
                    } else {
                        textInputLayout.isErrorEnabled = false
                    }

                }
            })
        }

        fun viewSelected(view: View) {
            // The view slides from 1 to 15 pixels to the right over 100 ms; viweDrop plays the
            // reverse, so the two are called in turn to mark and unmark a selection.
            val selTransAnim = ObjectAnimator.ofFloat(view, "translationX", 1f, 15f)
            selTransAnim.interpolator = DecelerateInterpolator()
            selTransAnim.duration = 100
            selTransAnim.start()
        }

        fun viweDrop(view: View) {
            val offTransAnim = ObjectAnimator.ofFloat(view, "translationX", 15f, 1f)
            offTransAnim.interpolator = DecelerateInterpolator()
            offTransAnim.duration = 100
            offTransAnim.start()
        }

        /**
         * 获取加载对话框
         */
        fun getLoadingDialog(context: Context): AlertDialog {
            // The dialog is only created here; the caller shows and dismisses it.
            val builder = AlertDialog.Builder(context, R.style.LoadingDialog)
            val dialogView = View.inflate(context, R.layout.dialog_loading, null)
            builder.setView(dialogView)
            // 获得drawee
            val drawee = dialogView.findViewById<SimpleDraweeView>(R.id.drawee)
            // 创建请求
            val imageRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.loading_round).build()
            // 配置Frsco要加载的请求
            val builder2 = Fresco.newDraweeControllerBuilder()
            // The request is built only to get the resource's source URI, which is then handed to
            // setUri; the cast assumes Fresco's default controller builder.
            val controller: PipelineDraweeController = builder2.setUri(imageRequest.sourceUri)
                    .setOldController(drawee.controller)
                    .setAutoPlayAnimations(true)
                    .build() as PipelineDraweeController
            drawee.controller = controller
            val dialog = builder.create()
            return dialog
        }

        /**
         * 在页面加载的时候显示加载动画。
         */
        fun setPageLoading(drawee: SimpleDraweeView) {
            // 创建请求
            val imageRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.loading).build()
            // 配置Frsco要加载的请求
            val builder2 = Fresco.newDraweeControllerBuilder()
            // This uses the same approach as getLoadingDialog, but with a different drawable, and
            // it loads into a view the caller already has.
            val controller: PipelineDraweeController = builder2.setUri(imageRequest.sourceUri)
                    .setOldController(drawee.controller)
                    .setAutoPlayAnimations(true)
                    .build() as PipelineDraweeController
            drawee.controller = controller
        }
    }
}
