/*
 * Full-screen image viewer. It takes a list of image URLs, an optional list of captions and a
 * start index from the intent, and pages through them in a ViewPager fed by PicPagerAdapter. Each
 * page change clamps the index and refreshes the counter. A long press on a page opens a save
 * dialog, which fetches the decoded bitmap through Fresco and passes it to saveImage. saveImage
 * writes a JPEG through MediaStore on Android Q and later, and to the app's external pictures
 * directory on older versions.
 */
package com.telnotor.sha.view.activity

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.DraweeTransition
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityShowPicBinding
import com.telnotor.sha.view.ZoomableDraweeView
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class ActivityShowPic : BaseActivity() {
    private lateinit var binding: ActivityShowPicBinding

    /**
     * Must be present in the intent, because onCreate and the adapter dereference it with `!!`.
     */
    private var mImageSrcList: ArrayList<String>? = null
    /**
     * Must also be present (onCreate logs its size with `!!`), and it is either empty or indexed
     * by the same positions as mImageSrcList.
     */
    private var mImageAltList: ArrayList<String>? = null
    private var mMaxPage = 0
    private var mCurrentPage = 0
    private var mClickIndex = 0

    /**
     * Handed to PicPagerAdapter, so every page's long press comes back here with that page's URL.
     */
    private val onItemListener = object : OnItemListener {
        override fun onLongPress(imageUrl: String) {
            Timber.d("imageUrl: $imageUrl")
            val builder = AlertDialog.Builder(this@ActivityShowPic)
            with(builder) {
                setMessage(R.string.save_image_message)
                setPositiveButton(R.string.save_local) { _, _ ->
                    val imagePipeline = Fresco.getImagePipeline()
                    val imageRequest = ImageRequest.fromUri(imageUrl)
                    if (imageRequest != null) {
                        // Goes through Fresco's pipeline, so an image already cached for display
                        // can be served without a new download.
                        val dataSource = imagePipeline.fetchDecodedImage(imageRequest, builder.context)
                        // Callbacks run on the UI thread through the immediate executor, and the
                        // bitmap is only used inside onNewResultImpl, where the subscriber still
                        // holds it.
                        dataSource.subscribe(
                            object : BaseBitmapDataSubscriber() {
                                override fun onNewResultImpl(bmpTemp: Bitmap?) {
                                    run {
                                        if (bmpTemp != null) {
                                            saveImage(this@ActivityShowPic, bmpTemp)
                                        }
                                    }
                                }

                                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                    run {
                                        Timber.e(dataSource.failureCause)
                                    }
                                }
                            },
                            UiThreadImmediateExecutorService.getInstance())
                    }
                }
                // Only dismisses the dialog; nothing is fetched.
                setNegativeButton(R.string.cancel) { _, _ -> }
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // Has to come before setContentView, or the framework throws when a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityShowPicBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        //机制，过渡动画
        window.sharedElementEnterTransition =
            DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.FIT_CENTER)
        // Reverses the enter transition, scaling from fit-center back to center-crop so the image
        // shrinks into the thumbnail it came from.
        window.sharedElementReturnTransition =
            DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.FIT_CENTER, ScalingUtils.ScaleType.CENTER_CROP)

        mImageSrcList = intent.getStringArrayListExtra(KEY_IMAGE_SRC)
        Timber.d("size: ${mImageSrcList!!.size}")
        mImageAltList = intent.getStringArrayListExtra(KEY_IMAGE_ALT)
        Timber.d("size: ${mImageAltList!!.size}")
        mClickIndex = intent.getIntExtra(KEY_CLICK_INDEX, 0)
        // Also the upper bound nextPage clamps against.
        mMaxPage = mImageSrcList!!.size

        binding.run {
            viewPager.adapter = PicPagerAdapter(onItemListener)
            // This is set before the page-change listener is added, so onPageSelected does not
            // fire for the first page and the counter is filled in by hand on the next line. For
            // example, index 2 of 5 images passes 3 and 5 to the format.
            viewPager.currentItem = mClickIndex
            tvPicCount.text = String.format(getString(R.string.value_value), mClickIndex + 1, mImageSrcList!!.size)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    nextPage(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // Keeps up to three pages alive on each side of the current one, so swiping back does
            // not reload nearby images.
            viewPager.offscreenPageLimit = 3

            viewPager.transitionName = "transition_name" //这是一个View在切换时的唯一标识，可以随便写，但必须与跳转前一个页面view的transitionName 保持一致
            imgClose.setOnClickListener { finish() }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Keeps the page index within 0..mMaxPage-1 and updates the counter. With 5 images, position 4
     * stays 4, and with an empty list the first check gives -1, which the second raises to 0.
     */
    private fun nextPage(position: Int) {
        mCurrentPage = position
        // Clamp the page index to the last and first pages
        if (mCurrentPage >= mMaxPage - 1) {
            mCurrentPage = mMaxPage - 1
        }
        if (mCurrentPage <= 0) {
            mCurrentPage = 0
        }
        binding.viewPager.currentItem = mCurrentPage
        binding.tvPicCount.text = String.format(getString(R.string.value_value), mCurrentPage + 1, mImageSrcList!!.size)
    }

    inner class PicPagerAdapter(val onItemListener: OnItemListener) : PagerAdapter() {
        override fun getCount(): Int {
            // The page count follows the source list alone, since captions are optional.
            return mImageSrcList!!.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            // instantiateItem returns the inflated root view as the page key, so identity
            // comparison is enough.
            return view === o
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val imageLayout = inflater.inflate(R.layout.item_full_image, container, false)
            val zoomableDraweeView = imageLayout.findViewById<ZoomableDraweeView>(R.id.zoomableView)
            // Get the relevant image source.
            val imageSource = mImageSrcList!![position]
            zoomableDraweeView.setImageURI(imageSource)
            // Each page gets its own transition name built from its position, such as
            // "transition_name_0" for the first page.
            zoomableDraweeView.transitionName = "transition_name_$position"
            zoomableDraweeView.setOnLongPressListener(object : ZoomableDraweeView.OnLongPressListener {
                override fun onLongPress() {
                    onItemListener.onLongPress(imageSource)
                }
            })
            // Set the caption if it exists.
            val caption = imageLayout.findViewById<TextView>(R.id.tvPicDesc)
            // An empty alt list hides every caption, and an empty string at a position hides only
            // that page's caption.
            if (mImageAltList!!.size > 0) {
                if (mImageAltList!![position].isNotEmpty()) {
                    caption.text = mImageAltList!![position]
                    caption.visibility = View.VISIBLE
                } else {
                    caption.visibility = View.GONE
                }
            } else {
                caption.visibility = View.GONE
            }

            // Add the view.
            container.addView(imageLayout)
            return imageLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The cast assumes item_full_image has a RelativeLayout root; any other root type
            // throws ClassCastException here.
            container.removeView(`object` as RelativeLayout)
        }
    }

    interface OnItemListener {
        fun onLongPress(imageUrl: String)
    }

    companion object {
        const val KEY_IMAGE_SRC = "KEY_IMAGE_SRC"
        const val KEY_IMAGE_ALT = "KEY_IMAGE_ALT"
        const val KEY_CLICK_INDEX = "KEY_CLICK_INDEX"
        /**
         * The file name is "telnotor_" plus the current time to the second, with ".jpg" added. On
         * Q and later, a row is inserted into the external images collection under the Pictures
         * relative path and the bitmap is compressed into its stream, and a null URI or stream
         * yields false. Any exception is logged and swallowed, so the caller gets no result either
         * way.
         */
        fun saveImage(context: Context, bitmap: Bitmap) {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault())
                val fileName = "telnotor_" + sdf.format(Date())
                val success = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.Downloads.DISPLAY_NAME, "$fileName.jpg")
                        put(MediaStore.Downloads.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }

                    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri != null)
                        context.contentResolver.openOutputStream(uri)?.use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        } ?: false
                    else false
                } else {
                    val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    val fileTmp = File(directory, "$fileName.jpg")
                    // `return@use` hands the compress result out of `use`, so the stream is closed
                    // before the media scan runs.
                    FileOutputStream(fileTmp).use { out ->
                        return@use bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }.also { status ->
                        if (status)
                            // Runs only after a successful write, so the file appears in media
                            // queries.
                            MediaScannerConnection.scanFile(context, arrayOf(fileTmp.absolutePath), arrayOf("image/jpeg"), null)
                    }
                }
                // Shown only on success; failures give the user no message.
                if (success) Toast.makeText(context, context.getString(R.string.alipay_step_1_download_done), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
