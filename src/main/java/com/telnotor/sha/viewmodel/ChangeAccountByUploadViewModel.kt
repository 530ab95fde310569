/*
 * Drives a phone-number change flow for a logged-in member: it sends an SMS code to the new
 * number, prepares an ID-card image, submits the change request and loads the pending request
 * back. When the observed owner is created, retry calls getMember, and that call's success chains
 * getChangePhoneRequest; a successful changePhoneRequest also chains getChangePhoneRequest. The
 * image path runs doCompressorImage, then checkImageSize, then setIdCard, and setIdCard only runs
 * when the compressed file is under 10 MB. Every step shares isLoading and failedMessage, and the
 * single three-minute timer is shared by the SMS send, the submit and onDestroy.
 */
package com.telnotor.sha.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.util.Base64

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.ChangePhoneRequestEntity
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

/**
 * Every result reaches the UI only through these LiveData fields, and each server call takes an
 * OnCallServerListener built inside a lambda. The class must be registered as a lifecycle
 * observer, or onCreate and onDestroy never run.
 */
class ChangeAccountByUploadViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {
    //是否顯示等待層
    val isLoading = MutableLiveData<Boolean>()
    //錯誤訊息
    val failedMessage = MutableLiveData<String>()
    //得到 Get Member 伺服器回傳的值
    val entityGetMember = MutableLiveData<EntityGetMember>()
    //得到 Change Phone Request 伺服器回傳的手機變更申請資料
    val changePhoneRequestEntity = MutableLiveData<ChangePhoneRequestEntity>()
    //得到 新手機上的驗證碼的狀態
    val newPhoneAuthCodeState = MutableLiveData<NewPhoneAuthCodeState?>(null)
    //得到 圖片大小資料
    val imageSizeData = MutableLiveData<ImageSizeData>()
    //得到 上傳身分證圖片資料
    val idCardPictureData = MutableLiveData<IdCardPictureData>()
    //得到 更換手機申請的狀態
    val changePhoneRequestState = MutableLiveData<ChangePhoneRequestState>()
    //新手機上的驗證碼 - 倒數計時器(3分鐘)
    private val newPhoneAuthCodeStateTimer = object : CountDownTimer(180000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 179999 ms left is shown as 179 seconds.
            // isFinish stays false during ticks.
            newPhoneAuthCodeState.postValue(NewPhoneAuthCodeState(false, (millisUntilFinished / 1000).toInt())) //millisUntilFinished為毫秒,這裡設置為1秒後執行一次
        }
        override fun onFinish() {
            // When the full 180000 ms have passed, isFinish becomes true and seconds becomes 0,
            // which marks the code as expired.
            newPhoneAuthCodeState.postValue(NewPhoneAuthCodeState(true, 0))
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
    override fun onCreate(owner: LifecycleOwner) {
        // Loading starts on owner creation, not in the constructor, so no request is made until
        // the ViewModel is observed.
        retry()
    }
    override fun onDestroy(owner: LifecycleOwner) {
        // Stops the countdown so it does not keep posting after the owner is gone, and resets the
        // code state to null.
        cancelNewPhoneAuthCodeStateTimer()
    }

    //取得資料
    fun retry() {
        // When the member is not logged in, nothing is requested and isLoading is left unchanged.
        if(AuthInfo.isLogin()) {
            //重試取得會員資訊
            getMember()
        }
    }

    /**
     * 新手機上的驗證碼
     * @param phoneNumber 新手機
     */
    fun sendNewPhoneVerifySMS(phoneNumber: String) {
        // Cancelling first means a resend restarts the countdown at 180 seconds instead of running
        // two timers, and observers briefly see null.
        cancelNewPhoneAuthCodeStateTimer()

        isLoading.postValue(true)
        // Passes the login flag, the new number and three empty strings.
        serverApiRepository.sendPhoneRegisterSMS(
            AuthInfo.isLogin(),
            phoneNumber,
            "",
            "",
            "",
            { object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }
                override fun onFinish() {
                    super.onFinish()
                }
                override fun onSuccessful(result: JSONObject) {
                    // The countdown starts only after the server accepts the send, so a failed
                    // send leaves the state null.
                    newPhoneAuthCodeStateTimer.start()
                    isLoading.postValue(false)
                }
                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }
                override fun onError(message: String) {
                    isLoading.postValue(false)
                    // Errors post null instead of the message, so observers of failedMessage must
                    // treat null as a generic error.
                    failedMessage.postValue(null)
                }
            } }
        )
    }

    /**
     * 發送更換手機申請
     * @param newPhone 新手機
     * @param authCode 新手機上的驗證碼
     * @param imageByBase64 身分證圖片
     */
    fun changePhoneRequest(newPhone: String, authCode: String, imageByBase64: String) {
        // Not logged in means the request is silently skipped.
        if(AuthInfo.isLogin()) {
            // Submitting ends the SMS countdown, because the code has now been used.
            cancelNewPhoneAuthCodeStateTimer()

            isLoading.postValue(true)
            serverApiRepository.changePhoneRequest(
                AuthInfo.mId,
                newPhone,
                authCode,
                imageByBase64,
                { object : OnCallServerListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSuccessful(result: JSONObject) {
                        // isLoading is not cleared here on purpose. It stays true until the
                        // chained getChangePhoneRequest finishes and clears it.
                        changePhoneRequestState.postValue(ChangePhoneRequestState(true, null))
                        getChangePhoneRequest()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        // A failure is reported twice: once in changePhoneRequestState with the
                        // server message, and once in failedMessage for the shared error display.
                        changePhoneRequestState.postValue(ChangePhoneRequestState(false, message))
                        isLoading.postValue(false)
                        failedMessage.postValue(message)
                    }

                    override fun onError(message: String) {
                        changePhoneRequestState.postValue(ChangePhoneRequestState(false, null))
                        isLoading.postValue(false)
                        failedMessage.postValue(null)
                    }
                } }
            )
        }
    }

    /**
     * 執行壓縮圖片並且儲存
     * @param context 環境
     * @param path 檔案路徑
     */
    fun doCompressorImage(context: Context, path: String) {
        // Decoding and compression run on the IO dispatcher. The Main switches only wrap the
        // LiveData updates and the size check.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isLoading.postValue(true)
            }
            //獲得壓縮後的圖片的檔案
            val compressedFile: File? = compressorImage(context, path)
            if(compressedFile != null) {
                withContext(Dispatchers.Main) {
                    isLoading.postValue(false)
                    // Runs on the main thread. Any large-file rejection or base64 work happens
                    // from there, and setIdCard moves back to IO.
                    checkImageSize(compressedFile)
                }
            } else {
                withContext(Dispatchers.Main) {
                    isLoading.postValue(false)
                    // A null file means compressorImage caught an exception, and that surfaces
                    // here as a generic null error.
                    failedMessage.postValue(null)
                }
            }
        }
    }

    /**
     * 取得 Get Member
     */
    private fun getMember() {
        isLoading.postValue(true)
        serverApiRepository.getMember(
            { object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }
                override fun onFinish() {
                    super.onFinish()
                }
                override fun onSuccessful(result: JSONObject) {
                    //得到會員資料
                    entityGetMember.value = EntityGetMember(result)

                    //取得手機變更申請
                    getChangePhoneRequest()
                }
                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }
                override fun onError(message: String) {
                    isLoading.postValue(false)
                    failedMessage.postValue(null)
                }
            } }
        )
    }

    /**
     * 取得手機變更申請
     */
    private fun getChangePhoneRequest() {
        //是否顯示等待層
        isLoading.postValue(true)
        // The current member id from AuthInfo selects which request to load.
        serverApiRepository.getChangePhoneRequest(AuthInfo.mId,
            { object : OnCallServerListener {
                override fun onStart() {
                    super.onStart()
                }
                override fun onFinish() {
                    super.onFinish()
                }
                override fun onSuccessful(result: JSONObject) {
                    //是否顯示等待層
                    isLoading.postValue(false)
                    //得到 Change Phone Request 伺服器回傳的手機變更申請資料
                    changePhoneRequestEntity.postValue(ChangePhoneRequestEntity(result))
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }
                override fun onError(message: String) {
                    isLoading.postValue(false)
                    failedMessage.postValue(null)
                }
            } }
        )
    }

    /**
     * 取消新手機上的驗證碼 - 倒數計時器(3分鐘)
     */
    private fun cancelNewPhoneAuthCodeStateTimer() {
        try {
            //取消新手機上的驗證碼的狀態
            newPhoneAuthCodeState.postValue(null)
            // The null state is posted before cancelling. Any exception from either step is only
            // logged.
            newPhoneAuthCodeStateTimer.cancel()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 壓縮圖片
     * @param context 環境
     * @param filePath 檔案路徑
     */
    private suspend fun compressorImage(context: Context, filePath: String): File? {
        return try {
            // If the file cannot be decoded, decodeFile returns null, bitmap.width throws, and the
            // catch returns null.
            val bitmap = BitmapFactory.decodeFile(filePath)
            val file = File(filePath)
            Compressor.compress(context, file) {
                // Both resolution arguments are the decoded width. For example, a 3000×4000 photo
                // is given 3000 and 3000.
                resolution(bitmap.width, bitmap.width)
                quality(IMAGE_QUALITY)
                // PNG output with quality 70. Compressor returns the file it wrote, and that
                // file's path drives the size check.
                format(Bitmap.CompressFormat.PNG)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }

    /**
     * 檢查圖片大小
     */
    private fun checkImageSize(compressedFile: File) {
        try {
            //判斷圖片大小
            val isOverMaximumSize: Boolean = compressedFile.length() >= FILE_MAXIMUM_SIZE_LIMIT
            val filePath = compressedFile.path
            val fileSize = compressedFile.length()
            //得到圖片大小資料
            imageSizeData.postValue(ImageSizeData(filePath, fileSize, isOverMaximumSize))
            // An oversized image posts only imageSizeData, and idCardPictureData is not updated.
            if(isOverMaximumSize) return
            setIdCard(filePath)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * 設置身分證路徑
     * @param filePath 檔案路徑
     */
    private fun setIdCard(filePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isLoading.postValue(true)
            }
            try {
                val compressedFile = File(filePath)
                // The compressed file is decoded again so the bitmap can be shown and re-encoded
                // for upload.
                val bitmap = BitmapFactory.decodeFile(compressedFile.path)
                val bitmapStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality of 100 has no effect on the output size.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream)
                val byteArray: ByteArray = bitmapStream.toByteArray()
                // Base64.DEFAULT wraps lines every 76 characters. The data URL therefore contains
                // newline characters after the prefix.
                val base64ByDataUrl = "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT)
                withContext(Dispatchers.Main) {
                    isLoading.postValue(false)
                    idCardPictureData.postValue(IdCardPictureData(filePath, bitmap, base64ByDataUrl))
                }
            } catch (exception: Exception) {
                // A failure here only clears isLoading and posts no failedMessage, so the UI
                // receives no error signal.
                Timber.e(exception)
                withContext(Dispatchers.Main) {
                    isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * 圖片大小資料
     * @param filePath 檔案路徑
     * @param fileSize 檔案大小
     * @param isOverMaximumSize 是否超過最大檔案大小
     */
    data class ImageSizeData(
        val filePath: String,
        val fileSize: Long,
        val isOverMaximumSize: Boolean
    )

    /**
     * 身分證圖片資料
     * @param filePath 檔案路徑
     * @param bitmap 圖片檔
     * @param base64ByDataUrl 根據 base64 的 data url
     */
    data class IdCardPictureData(
        val filePath: String,
        val bitmap: Bitmap,
        val base64ByDataUrl: String
    )

    /**
     * 新手機上的驗證碼狀態
     * @param isFinish 簡訊驗證碼是否倒數完成了
     * @param second 簡訊倒數了幾秒
     */
    data class NewPhoneAuthCodeState(
        val isFinish: Boolean,
        val second: Int
    )

    /**
     * 更換手機申請的狀態
     * @param isSuccess 是否成功
     * @param failedMessage 失敗訊息
     */
    data class ChangePhoneRequestState(
        val isSuccess: Boolean,
        val failedMessage: String?
    )

    /**
     * 10*1024*1024 is 10485760 bytes. IMAGE_QUALITY of 70 is passed to the compressor in
     * compressorImage.
     */
    companion object {
        /**檔案大小的限制10MB*/
        private const val FILE_MAXIMUM_SIZE_LIMIT = 10*1024*1024
        //壓縮品質
        private const val IMAGE_QUALITY = 70
    }
}
