/*
 * Screen where a member asks to change the account phone number by giving a new phone, an SMS code
 * and a cropped ID card picture. One click listener sends user actions to the view model: request
 * an SMS, open the cropper, or submit. The cropper's file path goes to the view model for
 * compression. Results come back through LiveData observers that update the widgets.
 * checkInputData decides whether submit is enabled and is called again from the text watchers and
 * several observers. When a request comes back as under review, the form is locked and the stored
 * picture is loaded from its URL.
 */
package com.telnotor.sha.view.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.ChangePhoneRequestEntity
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.databinding.ActivityChangeAccountByUploadBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.viewmodel.ChangeAccountByUploadViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ChangeAccountByUploadActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or observer is attached, so every lambda below can
     * use it without a null check.
     */
    private lateinit var binding: ActivityChangeAccountByUploadBinding

    private val changeAccountByUploadViewModel: ChangeAccountByUploadViewModel by viewModel()

    /**
     * Registered as a property initializer so the contract is in place before the activity starts,
     * which the Activity Result API requires.
     */
    private val cropImageActivityResult = registerForActivityResult(CropImageContract()) { result ->
        val isSuccess = result.isSuccessful
        Timber.d("isSuccess: $isSuccess")

        if (isSuccess) {
            val uriContent = result.uriContent
            // Only a resolved file path is passed on. A failed crop or a null path is just logged,
            // and the form keeps whatever picture it had before.
            val path = result.getUriFilePath(this@ChangeAccountByUploadActivity)
            Timber.d("uriContent: $uriContent, path: $path")

            if (path != null) {
                changeAccountByUploadViewModel.doCompressorImage(this@ChangeAccountByUploadActivity, path)
            }
            else {
                Timber.w("Path is null.")
            }
        }
        else {
            Timber.e(result.error)
        }
    }

    /**
     * One listener serves three views and picks the action by comparing the clicked view with each
     * binding field.
     */
    private val onClickListener = View.OnClickListener { view: View ->
        if (view == binding.textViewGetNewPhoneAuthCodeState) {
            val inputPhone = binding.editTextInputNewPhone.text.toString().trim()
            // The number is only trimmed here; an empty or malformed value is left for the view
            // model to handle.
            changeAccountByUploadViewModel.sendNewPhoneVerifySMS(inputPhone)
        }
        else if (view == binding.textViewUploadIdCard) {
            // Let the user pick an ID card image and crop it
            val cropImageOptions = CropImageOptions()
            cropImageOptions.guidelines = CropImageView.Guidelines.ON
            // No source URI is given, so the image to crop is chosen inside the cropper flow.
            // Guidelines are turned on to help line up the card.
            cropImageActivityResult.launch(CropImageContractOptions(null, cropImageOptions))
        }
        else if (view == binding.buttonSubmit) {
            val inputNewPhone = binding.editTextInputNewPhone.text.toString().trim()
            val inputNewPhoneAuthCode = binding.editTextInputNewPhoneAuthCode.text.toString().trim()
            // Reads the view model's current picture rather than any copy held by the activity.
            // Before a picture has been processed this is null and the click only logs, although
            // checkInputData normally keeps the button disabled in that case.
            val imageByBase64 = changeAccountByUploadViewModel.idCardPictureData.value?.base64ByDataUrl

            if (imageByBase64 != null) {
                changeAccountByUploadViewModel.changePhoneRequest(inputNewPhone, inputNewPhoneAuthCode, imageByBase64)
            }
            else {
                Timber.w("imageByBase64 is null.")
            }
        }
    }

    /**
     * Shared by the new-phone and auth-code fields, so every edit to either one recomputes whether
     * submit is allowed.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence, sta: Int, count: Int, end: Int) { }

        override fun onTextChanged(sequence: CharSequence, sta: Int, before: Int, count: Int) { }

        override fun afterTextChanged(editable: Editable) {
            checkInputData()
        }
    }

    /**
     * Enables the get-code action only while the trimmed new number is non-empty; for example "
     * " leaves it disabled.
     */
    private val textWatcherByInputNewPhone = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence, sta: Int, count: Int, end: Int) { }

        override fun onTextChanged(sequence: CharSequence, sta: Int, before: Int, count: Int) { }

        override fun afterTextChanged(editable: Editable) {
            val inputNewPhone = editable.toString().trim()
            binding.textViewGetNewPhoneAuthCodeState.isEnabled = inputNewPhone.isNotEmpty()
        }
    }

    private val isLoadingObserver = Observer { isLoading: Boolean ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null message falls back to the generic system error text.
     */
    private val failedMessageObserver = Observer { failedMessage: String? ->
        val message = failedMessage ?: getString(R.string.common_system_err)
        Toast.makeText(this@ChangeAccountByUploadActivity, message, Toast.LENGTH_SHORT).show()
    }

    private val entityGetMemberObserver = Observer { resultData: EntityGetMember ->
        binding.editTextInputVerifiedPhone.setText(resultData.member_mphone)
        // The verified phone is one of the required fields, so filling it can change the submit
        // state.
        checkInputData()
    }

    /**
     * When the request is under review the form becomes read-only. Both watchers are removed
     * before the new account is written into the field. Otherwise that setText would run
     * checkInputData and re-enable the get-code action.
     */
    private val changePhoneRequestEntityObserver = Observer { entity: ChangePhoneRequestEntity ->
        if (entity.isReviewing) {
            binding.viewNewPhoneAuthCode.visibility = View.GONE
            binding.textViewGetNewPhoneAuthCodeState.visibility = View.GONE
            binding.imageViewAddIdCard.visibility = View.GONE
            binding.textViewUploadIdCard.isEnabled = false
            binding.editTextInputVerifiedPhone.setText(entity.account)
            binding.editTextInputNewPhone.removeTextChangedListener(textWatcher)
            binding.editTextInputNewPhone.removeTextChangedListener(textWatcherByInputNewPhone)
            binding.editTextInputNewPhone.setText(entity.newAccount)
            binding.editTextInputNewPhone.isEnabled = false

            // Both listener methods return false, so Glide still handles the target itself,
            // showing the image or the failure as usual.
            Glide.with(binding.imageViewIdCard.context)
                .load(entity.verifyImageUrl)
                .centerCrop()
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(binding.imageViewIdCard)

            // Set last so that none of the earlier updates can leave submit enabled while under
            // review.
            binding.buttonSubmit.isEnabled = false
        }
        else {
            binding.viewNewPhoneAuthCode.visibility = View.VISIBLE
            binding.textViewGetNewPhoneAuthCodeState.visibility = View.VISIBLE
            binding.imageViewAddIdCard.visibility = View.VISIBLE
            binding.textViewUploadIdCard.isEnabled = true
            // Submit is not enabled directly here; checkInputData decides from the current inputs
            // and picture.
            checkInputData()
        }
    }

    private val newPhoneAuthCodeStateObserver = Observer { newPhoneAuthCodeStateData: ChangeAccountByUploadViewModel.NewPhoneAuthCodeState? ->
        Timber.d("NewPhoneAuthCodeState: $newPhoneAuthCodeStateData")
        // Review state is read from another LiveData's current value. If this observer runs before
        // that value exists, isReviewing is false.
        val isReviewing = changeAccountByUploadViewModel.changePhoneRequestEntity.value?.isReviewing == true

        if (newPhoneAuthCodeStateData != null) {
            // The new phone number can only be edited when no countdown is running and no request
            // is under review. This stops the number changing after a code was sent for it.
            binding.editTextInputNewPhone.isEnabled = newPhoneAuthCodeStateData.isFinish && !isReviewing

            if (newPhoneAuthCodeStateData.isFinish) {
                // The listener is detached while the countdown runs and attached again here, so
                // repeated taps cannot resend during the countdown.
                binding.textViewGetNewPhoneAuthCodeState.setOnClickListener(onClickListener)
                binding.textViewGetNewPhoneAuthCodeState.isEnabled = !isReviewing
                binding.textViewGetNewPhoneAuthCodeState.text = getString(R.string.pwd_reset_get_phone_auth_code)
                // Once the countdown has finished, the code field gets the error background and
                // the timeout label is shown.
                binding.editTextInputNewPhoneAuthCode.setBackgroundResource(R.drawable.bg_edittext_error)
                binding.textViewInputNewPhoneAuthCodeTimeout.visibility = View.VISIBLE
            }
            else {
                binding.textViewGetNewPhoneAuthCodeState.setOnClickListener(null)
                binding.textViewGetNewPhoneAuthCodeState.isEnabled = false
                // The remaining seconds are inserted as text; for example second = 45 puts "45"
                // into the countdown string.
                val text = String.format(getString(R.string.pwd_reset_get_phone_auth_code_count_down), newPhoneAuthCodeStateData.second.toString())
                binding.textViewGetNewPhoneAuthCodeState.text = text
                binding.editTextInputNewPhoneAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
                binding.textViewInputNewPhoneAuthCodeTimeout.visibility = View.GONE
            }
        }
        else {
            // With no state yet, the get-code action stays disabled until
            // textWatcherByInputNewPhone sees a non-empty number.
            binding.editTextInputNewPhone.isEnabled = !isReviewing
            binding.textViewGetNewPhoneAuthCodeState.isEnabled = false
            binding.textViewGetNewPhoneAuthCodeState.text = getString(R.string.pwd_reset_get_phone_auth_code)
            binding.editTextInputNewPhoneAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
        }
    }

    private val imageSizeDataObserver = Observer { imageSizeData: ChangeAccountByUploadViewModel.ImageSizeData ->
        Timber.d(imageSizeData.toString())

        // An oversized image only produces this toast; no other widget is changed here.
        if (imageSizeData.isOverMaximumSize) {
            val toastMessage = getString(R.string.change_account_by_upload_upload_id_card_description)
            Toast.makeText(this@ChangeAccountByUploadActivity, toastMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private val idCardPictureDataObserver = Observer { idCardPictureData: ChangeAccountByUploadViewModel.IdCardPictureData ->
        binding.imageViewIdCard.setImageBitmap(idCardPictureData.bitmap)
        binding.imageViewAddIdCard.visibility = View.GONE
        binding.textViewUploadIdCard.text = getString(R.string.change_account_by_upload_retry_upload_id_card)
        binding.textViewUploadIdCard.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.refresh_icon, 0)
        // The picture is a required input, so its arrival can enable submit.
        checkInputData()
    }

    private val changePhoneRequestStateObserver = Observer { changePhoneRequestState: ChangeAccountByUploadViewModel.ChangePhoneRequestState ->
        if (changePhoneRequestState.isSuccess) {
            val toastMessage = getString(R.string.change_account_by_upload_success)
            Toast.makeText(this@ChangeAccountByUploadActivity, toastMessage, Toast.LENGTH_SHORT).show()
            changeAccountByUploadViewModel.retry()
        }
        else {
            // A failure without a message shows the generic system error.
            val toastMessage = changePhoneRequestState.failedMessage ?: getString(R.string.common_system_err)
            Toast.makeText(this@ChangeAccountByUploadActivity, toastMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityChangeAccountByUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        title = ""
        setSupportActionBar(binding.toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this@ChangeAccountByUploadActivity, R.drawable.color_action_bar))
            supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_back)
        }

        binding.textViewGetNewPhoneAuthCodeState.setOnClickListener(onClickListener)
        binding.textViewUploadIdCard.setOnClickListener(onClickListener)
        binding.buttonSubmit.setOnClickListener(onClickListener)
        // The new-phone field has both watchers, textWatcher first, so a single edit updates both
        // submit and the get-code action.
        binding.editTextInputNewPhone.addTextChangedListener(textWatcher)
        binding.editTextInputNewPhoneAuthCode.addTextChangedListener(textWatcher)
        binding.editTextInputNewPhone.addTextChangedListener(textWatcherByInputNewPhone)
        // The view model is added as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(changeAccountByUploadViewModel)

        // Every observer is tied to this activity's lifecycle. LiveData delivers the latest value
        // when the activity becomes active, so the widgets are rebuilt from view model state after
        // recreation.
        changeAccountByUploadViewModel.isLoading.observe(this, isLoadingObserver)
        changeAccountByUploadViewModel.failedMessage.observe(this, failedMessageObserver)
        changeAccountByUploadViewModel.entityGetMember.observe(this, entityGetMemberObserver)
        changeAccountByUploadViewModel.changePhoneRequestEntity.observe(this, changePhoneRequestEntityObserver)
        changeAccountByUploadViewModel.newPhoneAuthCodeState.observe(this, newPhoneAuthCodeStateObserver)
        changeAccountByUploadViewModel.imageSizeData.observe(this, imageSizeDataObserver)
        changeAccountByUploadViewModel.idCardPictureData.observe(this, idCardPictureDataObserver)
        changeAccountByUploadViewModel.changePhoneRequestState.observe(this, changePhoneRequestStateObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Submit is enabled only when all three trimmed fields and the picture's base64 are non-empty.
     * For example, verified "0912", new "0987", code "" and a picture present gives false until a
     * code is typed.
     */
    private fun checkInputData() {
        val inputVerifiedPhone = binding.editTextInputVerifiedPhone.text.toString().trim()
        val inputNewPhone = binding.editTextInputNewPhone.text.toString().trim()
        val inputNewPhoneAuthCode = binding.editTextInputNewPhoneAuthCode.text.toString().trim()
        val imageByBase64 = changeAccountByUploadViewModel.idCardPictureData.value?.base64ByDataUrl
        val isEnabled = inputVerifiedPhone.isNotEmpty() && inputNewPhone.isNotEmpty() && inputNewPhoneAuthCode.isNotEmpty()
                && imageByBase64 != null && imageByBase64.isNotEmpty()

        binding.buttonSubmit.isEnabled = isEnabled
    }
}
