/*
 * Lets the user pick an image, crop it and upload it as the member's avatar. Once the storage
 * permission check passes, setView opens the image picker. onActivityResult loads the picked image
 * into the crop view, asking for read permission first when needed, and finishes if the pick was
 * cancelled. Pressing upload crops the image, writes the bitmap to an app-private file and posts
 * it with signed form fields on a background thread. That thread stores the parsed JSON reply in
 * mJsonResponse and sends its result code through mHandler, whose callback dismisses the loading
 * dialog and shows the outcome.
 */
package com.telnotor.sha.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityAppConfig
import com.telnotor.sha.entities.EntityMemberLogin
import com.telnotor.sha.utils.ToolsUtil
import com.telnotor.sha.utils.UtilityUpload
import com.telnotor.sha.utils.ViewUtil
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.android.synthetic.main.activity_upload_pic.*
import org.json.JSONException
import org.json.JSONObject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 *
 * 上傳大頭貼
 *
 */
@RuntimePermissions
class ActivityUploadPic : Activity() {
    /**
     * Set in onActivityResult; setBitmap uploads only once it is non-null.
     */
    private var mCropImageUri: Uri? = null
    private var mBitmap: Bitmap? = null
    /**
     * Written by the upload thread before the message is sent, and read in the handler only for
     * result 0, which is set only after a reply line parsed.
     */
    private lateinit var mJsonResponse: JSONObject
    /**
     * Created while the activity is constructed on the main thread, so the callback runs there and
     * may touch views. msg.what is the server's result field, or -1 if no reply line parsed; -1
     * and any other unlisted code only dismiss the dialog.
     */
    private val mHandler = Handler(Handler.Callback { msg -> //在這裡可以進行UI操作
        if (!this@ActivityUploadPic.isFinishing) {
            mDialog.dismiss()
            Log.e("msg.what", msg.what.toString())
            when (msg.what) {
                0 -> Toast.makeText(this@ActivityUploadPic, mJsonResponse.getString("message"), Toast.LENGTH_SHORT).show()
                1 -> {
                    Toast.makeText(this@ActivityUploadPic, getString(R.string.mem_pic_upload_done), Toast.LENGTH_SHORT).show()
                    finish()

                }
            }
        }
        false
    })
    private lateinit var mDialog: AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_upload_pic)
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay)

        mDialog = ViewUtil.getLoadingDialog(this@ActivityUploadPic)

        //檢查storage權限
        ActivityUploadPicPermissionsDispatcher.setViewWithCheck(this)
    }

    /**
     * Runs only after the dispatcher confirms write-storage permission, so the close and upload
     * listeners exist only once that permission is granted.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun setView() {
        //開啟系統預設的cropper圖片
        CropImage.startPickImageActivity(this)

        imgClose.setOnClickListener { finish() }

        btnUpload.setOnClickListener {
            mDialog.show()
            setBitmap()
        }
    }

    /**
     * Denying storage permission closes the screen.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun notGranted() {
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        ActivityUploadPicPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
        // 201 is the request code used for the read-permission request in onActivityResult; once
        // it is granted, the image kept in mCropImageUri is loaded.
        if (requestCode == 201 && grantResults != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cropImageView.setImageUriAsync(mCropImageUri)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.pop_exit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a cancelled pick, closes the activity.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)

            // 針對動態要求權限後取得圖片，需要再確認一次
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 201)
                }
            } else {
                // no permissions required or already granted, load the image into the crop view
                mCropImageUri = imageUri
                cropImageView.setImageUriAsync(mCropImageUri)
            }

        } else {
            finish()
        }
    }

    private fun setBitmap() {
        if (mCropImageUri != null) {
            // The crop is requested at 400 by 400; a null crop dismisses the dialog and stops.
            mBitmap = cropImageView.getCroppedImage(400, 400) ?: run { mDialog.dismiss(); return }
            val path = saveToInternalStorage(mBitmap!!)
            // An empty path means writing the file failed.
            if (path.isEmpty()) {
                mDialog.dismiss()
                return
            }
            Log.e("path", path)
            val file = File(path)
            Log.e("ori file size", getFolderSizeLabel(file))

            //fire up a thread to submit the file upload request
            Thread {
                val msg = mHandler.obtainMessage()
                val currentTime = ToolsUtil.getCurrentUTC()

                val upload = UtilityUpload(EntityAppConfig.AppConfigInfo.api_original_url + "v1/avatar/setAvatar")

                upload.setFile("avatar_file", file)
                upload.setTextParas("member_id", EntityMemberLogin.UserInfo.member_id)
                upload.setTextParas("current_time", currentTime)
                upload.setTextParas("site_key", "YOUR_SITE_KEY")
                // The verification code is the MD5 of the timestamp, a fixed key and the member id
                // joined in that order, using the same timestamp sent as current_time.
                upload.setTextParas("verification_code", ToolsUtil.md5(currentTime + "YOUR_HASH_KEY" + EntityMemberLogin.UserInfo.member_id))

                val response = upload.finish()
                // Stays -1 if no line parses; if several lines parse, the last one decides the
                // result.
                msg.what = -1

                for (line in response) {
                    if (line.isNotEmpty()) {
                        // 轉成json
                        try {
                            val json = JSONObject(line)
                            msg.what = json.getInt("result")
                            mJsonResponse = json
                            Log.i("doUpload", mJsonResponse.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }

                mHandler.sendMessage(msg)
            }.start()
        }
    }

    /**
     * Always writes the same file name in the private imageDir, so each upload overwrites the
     * previous file. Returns the path, or an empty string if compress returned false or threw.
     */
    private fun saveToInternalStorage(bitmapImage: Bitmap): String {

        val cw = ContextWrapper(applicationContext)
        // path to /data/data/yourapp/app_imageDir
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        val fileName = "profile.jpg"
        val filePath = File(directory, fileName)
        Log.e("filePath", filePath.path)
        // Logged before writing, so it reports the file left by an earlier call, or 0 Kb if there
        // is none.
        Log.e("jpg file size", getFolderSizeLabel(filePath))

        var fos: FileOutputStream? = null
        var saved = false
        try {
            fos = FileOutputStream(filePath)
            // Use the compress method on the BitMap object to write image to the OutputStream
            saved = bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closed in finally so the stream is released even when compress throws.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return if (saved) filePath.path else ""
    }

    private fun showCroppedImage(imgFile: File) {
        if (imgFile.exists()) {
            val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            imgClose.setImageBitmap(myBitmap)
        }
    }

    /**
     * Integer division truncates: 3,500,000 bytes gives 3417 Kb, which is at least 1024 and so
     * prints 3 Mb; anything under 1024 bytes prints 0 Kb.
     */
    private fun getFolderSizeLabel(file: File): String {
        val size = getFolderSize(file) / 1024 // Get size and convert bytes into Kb.
        return if (size >= 1024) {
            "${size / 1024} Mb"
        } else {
            "$size Kb"
        }
    }

    /**
     * Sums file lengths recursively for a directory; a plain file gives its own length, which
     * File.length reports as 0 when the file does not exist.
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
}
