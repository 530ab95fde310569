/*
 * Lets the user crop a picture and upload it as their headshot, after checking camera permission
 * first. onCreate checks the permission, either opening the cropper right away or showing a
 * permission dialog while the system request runs. A successful crop is shown in cropImageView,
 * and a failed one closes the screen. Pressing upload crops that view to 400x400, writes it to a
 * private file and passes the file to UploadHeadshotViewModel. Two LiveData observers then drive
 * the loading overlay and the final toast or finish.
 */
package com.telnotor.sha.view.activity

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageOptions
import com.google.android.material.snackbar.Snackbar
import com.telnotor.sha.R
import com.telnotor.sha.databinding.ActivityUploadPicBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.CommonPermissionDialogFragment
import com.telnotor.sha.viewmodel.UploadHeadshotViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ActivityUploadPic : BaseActivity() {

    private lateinit var binding: ActivityUploadPicBinding
    private val uploadHeadshotViewModel: UploadHeadshotViewModel by viewModel()
    private lateinit var commonPermissionDialogFragment: CommonPermissionDialogFragment

    companion object {
        /**
         * Applied only to the cropper's own output; saveToInternalStorage writes PNG, for which
         * Android ignores the quality value.
         */
        const val PICTURE_COMPRESS_QUALITY = 70
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        // requestWindowFeature must run before setContentView, so this order has to be kept.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = ActivityUploadPicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // Created up front so that dismissCommonPermissionDialogFragment never touches an
        // uninitialized lateinit, even when permission was already granted.
        commonPermissionDialogFragment =
            CommonPermissionDialogFragment.newInstance(CommonPermissionDialogFragment.PermissionType.CAMERA)

        binding.btnUpload.setOnClickListener {
            setBitmap()
        }

        checkPermissionByCamera()

        lifecycle.addObserver(uploadHeadshotViewModel)
        uploadHeadshotViewModel.isLoading.observe(
            this,
            isLoadingObserver
        )
        uploadHeadshotViewModel.uploadAvatarState.observe(
            this,
            uploadAvatarStateObserver
        )
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Reads whatever cropImageView currently holds, so this only uploads after a successful crop
     * result has set an image.
     */
    private fun setBitmap() {
        val bitmap = binding.cropImageView.getCroppedImage(400, 400)
        if (bitmap != null) {
            // saveToInternalStorage returns an empty string on failure, which is checked before
            // building the File.
            val filePath = saveToInternalStorage(bitmap)
            // An empty path means the picture could not be written: nothing stale is uploaded.
            if (filePath.isEmpty()) {
                Toast.makeText(this, getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
                return
            }
            val file = File(filePath)
            Timber.d("path: $filePath, size: ${getFolderSizeLabel(file)}")
            uploadHeadshotViewModel.uploadAvatar(file)
        } else Timber.w("bitmap is null.")
    }

    /**
     * Every call overwrites the same file in the app-private imageDir, so only the latest picture
     * is kept on disk.
     */
    private fun saveToInternalStorage(bitmapImage: Bitmap): String {
        val cw = ContextWrapper(applicationContext)
        // path to /data/data/<package>/app_imageDir
        val directory: File = cw.getDir("imageDir", Context.MODE_PRIVATE)
        val myPath = File(directory, "profile.jpg")
        // Logs the size of the previous file before it is overwritten; a missing file reports 0 Kb
        // because File.length returns 0.
        Timber.d("filePath: ${myPath.path}, size: ${getFolderSizeLabel(myPath)}")

        var fos: FileOutputStream? = null
        // Stays false if opening the stream throws or compress reports failure, and either case
        // yields an empty path.
        var saved = false
        try {
            fos = FileOutputStream(myPath)
            // Use the compress method on the BitMap object to write image to the OutputStream
            saved = bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // Closing in finally releases the stream even when compress throws; a close error is
            // only logged and does not change the result.
            try {
                fos?.close()
            } catch (e: IOException) {
                Timber.e(e)
            }
        }
        // An empty path tells the caller that the picture was not written.
        return if (saved) myPath.path else ""
    }

    private fun getFolderSizeLabel(file: File): String {
        // Integer division truncates at each step, for example 1,572,864 bytes becomes 1536 Kb and
        // then "1 Mb", while 500,000 bytes gives "488 Kb".
        val size = getFolderSize(file) / 1024 // Get size and convert bytes into Kb.
        return if (size >= 1024) {
            "${size / 1024} Mb"
        } else {
            "$size Kb"
        }
    }

    /**
     * Recurses into directories and sums the children's lengths; for a plain file it is just that
     * file's length.
     */
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        if (file.isDirectory) {
            for (child in file.listFiles()!!) {
                size += getFolderSize(child)
            }
        } else {
            size = file.length()
        }
        return size
    }

    private val isLoadingObserver = Observer<Boolean> {
        when (it) {
            true -> binding.viewLoading.root.visibility = View.VISIBLE
            false -> binding.viewLoading.root.visibility = View.GONE
        }
    }

    private fun checkPermissionByCamera() {
        val checkSelfPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        Timber.d("checkSelfPermission: $checkSelfPermission") // 0: PERMISSION_GRANTED, -1: PERMISSION_DENIED
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            Timber.d("android.permission.CAMERA permission granted")
            openCropImage()
        } else {
            // A fresh dialog instance is made for each request and stays visible while the system
            // permission prompt is pending.
            commonPermissionDialogFragment =
                CommonPermissionDialogFragment.newInstance(CommonPermissionDialogFragment.PermissionType.CAMERA)
            showCommonPermissionDialogFragment()
            requestPermissionLauncherByCamera.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val requestPermissionLauncherByCamera: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            Timber.d("isGranted: $isGranted")
            try {
                // Runs for both outcomes, so the explanatory dialog never outlives the system
                // prompt.
                dismissCommonPermissionDialogFragment()
                if (isGranted) openCropImage()
                else {
                    Snackbar
                        .make(
                            binding.root,
                            R.string.permission_camera,
                            Snackbar.LENGTH_LONG
                        )
                        .apply {
                            // Opens this app's system details page, where the camera permission
                            // can be granted by hand after a denial.
                            setAction(R.string.permission_go_to_setting) {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // Inside apply, context is the Snackbar's own context, so
                                // packageName resolves to this app.
                                val uri = Uri.fromParts("package", context.packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        }
                        .show()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    private fun openCropImage() {
        photoActivityResult.launch(
            CropImageContractOptions(null, CropImageOptions().apply {
                guidelines = CropImageView.Guidelines.ON
                outputCompressQuality = PICTURE_COMPRESS_QUALITY
            })
        )
    }

    private val photoActivityResult: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(
            CropImageContract()
        ) { result ->
            Timber.d("result.isSuccessful: ${result.isSuccessful}")
            // Any unsuccessful result closes the screen, because there is nothing to upload
            // without a cropped image.
            if (result.isSuccessful) {
                try {
                    val croppedBitmap = result.getBitmap(this)

                    if (croppedBitmap != null) {
                        // Puts the crop into the view that setBitmap later crops again to 400x400
                        // for upload.
                        binding.cropImageView.setImageBitmap(croppedBitmap)
                    } else Timber.w("croppedBitmap is null.")
                } catch (e: IOException) {
                    Timber.e(e)
                }
            } else {
                Timber.e(result.error)
                finish()
            }
        }

    private fun showCommonPermissionDialogFragment() {
        commonPermissionDialogFragment.show(this.supportFragmentManager, "")
    }

    private fun dismissCommonPermissionDialogFragment() {
        commonPermissionDialogFragment.dismiss()
    }

    /**
     * Success shows a toast and closes the screen; failure shows the server message, or a generic
     * error when it is null, and keeps the screen open for another try.
     */
    private val uploadAvatarStateObserver = Observer<UploadHeadshotViewModel.UploadAvatarState> {
        if (it.isSuccess) {
            Toast.makeText(this, getString(R.string.mem_pic_upload_done), Toast.LENGTH_SHORT)
                .show()
            finish()
        } else {
            val failMsg = it.failedMessage ?: getString(R.string.common_system_err)
            Toast.makeText(this, failMsg, Toast.LENGTH_SHORT).show()
        }
    }

}
