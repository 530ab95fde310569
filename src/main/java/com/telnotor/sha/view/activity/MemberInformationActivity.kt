/*
 * Lets a user view and edit a member's profile (name, gender, birthday, messenger, region,
 * address, zip code and, when allowed, email) and submit it through MemberInformationModel.
 * onCreate wires click handlers and subscribes to the model's LiveData. When member data arrives,
 * setMemberInformation fills the form and then installs the text watchers. Each watcher, and the
 * region observer, re-runs checkInputData, which decides whether the submit button is enabled.
 * Region levels are picked in a bottom sheet whose choice is passed back to the model, and the
 * model's countryData update refreshes the labels. A successful submitState closes the screen.
 */
package com.telnotor.sha.view.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.databinding.ActivityMemberInformationBinding
import com.telnotor.sha.enumeration.GenderType
import com.telnotor.sha.enumeration.MessengerType
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.SelectCountryBottomSheetDialogFragment
import com.telnotor.sha.viewmodel.MemberInformationModel
import com.telnotor.sha.viewmodel.MemberRegisterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds no form state of its own; the loaded member lives in the view model and the current edits
 * live in the bound views.
 */
class MemberInformationActivity : BaseActivity() {

    /**
     * Minimum lengths are compared against the untrimmed text, while the emptiness checks run on
     * trimmed text.
     */
    companion object {
        private const val MINIMUM_NAME_WORD = 2
        private const val MINIMUM_ADDRESS_WORD = 2
        private const val MINIMUM_ZIPCODE_WORD = 3

        /**
         * Shown when the member has no birthday, and also used as the date the picker opens on.
         */
        private const val DEFAULT_BIRTHDAY = "1985-01-01"
    }


    /**
     * Sent as the extra that tells ChangeAccountActivity which account type this screen started
     * from.
     */
    enum class ChangeAccountType {
        PHONE, EMAIL
    }

    private lateinit var binding: ActivityMemberInformationBinding

    /**
     * Injected by Koin. It is also added as a lifecycle observer in onCreate, so it can react to
     * this activity's lifecycle events.
     */
    private val memberInformationModel: MemberInformationModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        binding = ActivityMemberInformationBinding.inflate(layoutInflater)

        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // Cleared so the toolbar set up next shows no activity title.
        title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)

            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@MemberInformationActivity,
                    R.drawable.color_action_bar
                )
            )
        }

        binding.textViewChangePhoneNumber.setOnClickListener(onClickListener)
        binding.textViewChangeMail.setOnClickListener(onClickListener)
        binding.textViewGetPhoneAuthCodeState.setOnClickListener(onClickListener)
        binding.textViewBirthday.setOnClickListener(onClickListener)

        binding.viewCountry.setOnClickListener(onClickListener)
        binding.viewCountryLevel2.setOnClickListener(onClickListener)
        binding.viewCountryLevel3.setOnClickListener(onClickListener)
        binding.viewCountryLevel4.setOnClickListener(onClickListener)
        binding.textViewZipcodeQuery.setOnClickListener(onClickListener)
        binding.buttonSubmit.setOnClickListener(onClickListener)

        // Registered before the LiveData observers are attached.
        lifecycle.addObserver(memberInformationModel)

        // All observers use this activity as their lifecycle owner, so they stop receiving updates
        // once it is destroyed.
        memberInformationModel.isLoading.observe(this, isLoadingObserver)
        memberInformationModel.failedMessage.observe(this, failedMessageObserver)
        memberInformationModel.entityGetMember.observe(this, entityGetMemberObserver)
        memberInformationModel.phoneAuthCodeState.observe(this, phoneAuthCodeStateObserver)
        memberInformationModel.sendFailedMessage.observe(this, sendFailedMessageObserver)
        memberInformationModel.submitState.observe(this, submitStateObserver)
        memberInformationModel.countryData.observe(this, countryDataObserver)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")

        super.onDestroy()
    }

    /**
     * One listener serves every clickable view and tells them apart by identity in an if/else
     * chain; a view that matches no branch is ignored.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view == binding.textViewChangePhoneNumber) {
            val intent = Intent(this, ChangeAccountActivity::class.java)
            // The email option is offered only when the mail field holds text, which happens only
            // when the email is shown read-only (see setMemberInformation).
            val isShowEmail =
                (binding.editTextMail.text.toString().isNotEmpty())
            // PHONE is always first. For example, with a read-only email the list is [PHONE,
            // EMAIL]; with no email it is [PHONE].
            val changeAccountTypeList = ArrayList<String>().apply {
                add("PHONE")
                if (isShowEmail) {
                    add("EMAIL")
                }
            }


            intent.putExtra("EXTRA_VERIFIED_ACCOUNT_TYPE", ChangeAccountType.PHONE)
            intent.putStringArrayListExtra(
                "EXTRA_CHANGE_ACCOUNT_TYPE_LIST",
                changeAccountTypeList
            )
            startActivity(intent)
        } else if (view == binding.textViewChangeMail) {
            val intent = Intent(this, ChangeAccountActivity::class.java)
            // Mirror of the phone branch: EMAIL is always present, and PHONE is added before it
            // only when a phone number is displayed.
            val isShowPhone = binding.textViewPhoneNumber.text.toString().isNotEmpty()
            val changeAccountTypeList = ArrayList<String>().apply {
                if (isShowPhone) {
                    add("PHONE")
                }
                add("EMAIL")
            }

            intent.putExtra("EXTRA_VERIFIED_ACCOUNT_TYPE", ChangeAccountType.EMAIL)
            intent.putStringArrayListExtra(
                "EXTRA_CHANGE_ACCOUNT_TYPE_LIST",
                changeAccountTypeList
            )
            startActivity(intent)
        } else if (view == binding.textViewGetPhoneAuthCodeState) {
            // The mail text is passed to getAuthCode untrimmed. The button is kept disabled by the
            // mail watcher until the text is a valid address, and by the countdown state while a
            // code is pending.
            val mail = binding.editTextMail.text.toString()
            memberInformationModel.getAuthCode(mail)
        } else if (view == binding.textViewBirthday) {
            showDatePicker()
        } else if (view == binding.viewCountry) {
            // Each region level works the same way: the model returns the choices for that level,
            // or null, in which case no sheet opens. The sheet reports the pick through
            // onItemListener.
            memberInformationModel.getCountry()
                ?.run {
                    SelectCountryBottomSheetDialogFragment.newInstance(
                        SelectCountryBottomSheetDialogFragment.SelectCountryType.COUNTRY,
                        this,
                        onItemListener
                    )
                        .show(
                            supportFragmentManager,
                            null
                        )
                }
        } else if (view == binding.viewCountryLevel2) {
            memberInformationModel.getProvince()
                ?.run {
                    SelectCountryBottomSheetDialogFragment.newInstance(
                        SelectCountryBottomSheetDialogFragment.SelectCountryType.PROVINCE,
                        this,
                        onItemListener
                    )
                        .show(
                            supportFragmentManager,
                            null
                        )
                }
        } else if (view == binding.viewCountryLevel3) {
            memberInformationModel.getCity()
                ?.run {
                    SelectCountryBottomSheetDialogFragment.newInstance(
                        SelectCountryBottomSheetDialogFragment.SelectCountryType.CITY,
                        this,
                        onItemListener
                    )
                        .show(
                            supportFragmentManager,
                            null
                        )
                }
        } else if (view == binding.viewCountryLevel4) {
            memberInformationModel.getArea()
                ?.run {
                    SelectCountryBottomSheetDialogFragment.newInstance(
                        SelectCountryBottomSheetDialogFragment.SelectCountryType.AREA,
                        this,
                        onItemListener
                    )
                        .show(
                            supportFragmentManager,
                            null
                        )
                }
        } else if (view == binding.textViewZipcodeQuery) {
            // ShowWebActivity receives its page title and address through this bundle.
            val bundle = Bundle()
            bundle.putString("ACTIVITY_KEY_TITLE", getString(R.string.mem_address_zip_code_query))
            bundle.putString("ACTIVITY_KEY_URL", "http://cpdc.chinapost.com.cn/web/")
            ToolsUtil.ChangeActivity(
                this@MemberInformationActivity,
                ShowWebActivity::class.java,
                bundle
            )
        } else if (view == binding.buttonSubmit) {
            // Submission needs the loaded member, because enableEditEmail decides which fields go
            // out; if no member has been loaded yet, only a warning is logged.
            memberInformationModel.entityGetMember.value
                ?.run {
                    // When email is not editable, mail, auth code and password are all sent as
                    // empty strings, whatever the fields contain.
                    val mail =
                        if (enableEditEmail) binding.editTextMail.text.toString().trim() else ""
                    val authCode =
                        if (enableEditEmail) binding.editTextInputPhoneAuthCode.text.toString()
                            .trim() else ""
                    val loginPassword =
                        if (enableEditEmail) binding.editTextLoginPassword.text.toString()
                            .trim() else ""
                    val name = binding.editTextName.text.toString().trim()
                    // Spinner position 0 maps to MALE and any other position maps to FEMALE,
                    // matching the order setMemberInformation uses when it selects.
                    val gender = if (binding.spinnerGender.selectedItemPosition == 0)
                        GenderType.MALE.status
                    else
                        GenderType.FEMALE.status
                    val birthday = binding.textViewBirthday.text.toString().trim()
                    // Same mapping for messenger: position 0 is QQ, and anything else is WANGWANG.
                    val messengerType = if (binding.spinnerMessenger.selectedItemPosition == 0)
                        MessengerType.QQ.status
                    else
                        MessengerType.WANGWANG.status

                    val messengerName = binding.editTextMessenger.text.toString().trim()
                    val address = binding.editTextAddress.text.toString().trim()
                    val zipCode = binding.editTextZipcode.text.toString().trim()

                    memberInformationModel.submitMemberInformation(
                        name,
                        gender,
                        birthday,
                        messengerType,
                        messengerName,
                        address,
                        zipCode,
                        mail,
                        authCode,
                        loginPassword
                    )
                }
                ?: Timber.w("entityGetMember is null.")
        }
    }

    /**
     * Routes a bottom-sheet pick to the model setter for the same level. The view is not updated
     * here; it is refreshed through countryDataObserver.
     */
    private val onItemListener =
        object : SelectCountryBottomSheetDialogFragment.OnItemListener {
            override fun onItemClick(
                selectCountryType: SelectCountryBottomSheetDialogFragment.SelectCountryType,
                name: String,
                id: String
            ) {
                Timber.d("selectCountryType: $selectCountryType, name: $name, id: $id")
                when (selectCountryType) {
                    SelectCountryBottomSheetDialogFragment.SelectCountryType.COUNTRY ->
                        memberInformationModel.setCountry(name, id)
                    SelectCountryBottomSheetDialogFragment.SelectCountryType.PROVINCE ->
                        memberInformationModel.setProvince(name, id)
                    SelectCountryBottomSheetDialogFragment.SelectCountryType.CITY ->
                        memberInformationModel.setCity(name, id)
                    SelectCountryBottomSheetDialogFragment.SelectCountryType.AREA ->
                        memberInformationModel.setArea(name, id)
                }
            }
        }

    /**
     * Toggles the shared loading overlay that onCreate started animating.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Shows the error panel with the model's message, or a generic one when it is null. Retry
     * hands control back to the model.
     */
    private val failedMessageObserver = Observer<String?> { message ->
        binding.viewError.run {
            root.visibility = View.VISIBLE

            tvErrorMsg.text = message ?: getString(R.string.common_system_err)
            btnDoRetry.setOnClickListener {
                memberInformationModel.retry()
            }
        }
    }

    /**
     * Hides any earlier error panel before refilling the form, so a successful retry clears the
     * failure view.
     */
    private val entityGetMemberObserver = Observer<EntityGetMember> { entityGetMember ->
        binding.viewError.root.visibility = View.GONE

        setMemberInformation(entityGetMember)
    }

    /**
     * Drives the get-code button. While a countdown runs, the button is disabled and shows the
     * remaining seconds; when it ends, the original label and the timeout hint return.
     */
    private val phoneAuthCodeStateObserver =
        Observer<MemberRegisterViewModel.PhoneAuthCodeState> { phoneAuthCodeState ->
            Timber.d("PhoneAuthCodeState: $phoneAuthCodeState")

            if (phoneAuthCodeState.isFinish) {
                binding.textViewGetPhoneAuthCodeState.text =
                    getString(R.string.pwd_reset_get_phone_auth_code)
                binding.textViewGetPhoneAuthCodeState.isEnabled = true
                binding.textViewInputPhoneAuthCodeTimeout.visibility = View.VISIBLE
            } else {
                // The countdown resource is a format string; for example, a second value of 42 is
                // inserted as the text "42".
                binding.textViewGetPhoneAuthCodeState.text =
                    getString(R.string.pwd_reset_get_phone_auth_code_count_down).format(
                        phoneAuthCodeState.second.toString()
                    )
                binding.textViewGetPhoneAuthCodeState.isEnabled = false
                binding.textViewInputPhoneAuthCodeTimeout.visibility = View.GONE
            }
        }

    /**
     * Failures while sending a code only raise a toast and leave the form as it is.
     */
    private val sendFailedMessageObserver = Observer<String?> { message ->
        Toast.makeText(this, message ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Success closes the screen. Failure keeps it open with the user's edits intact and shows the
     * model's message, or a generic one.
     */
    private val submitStateObserver = Observer<MemberInformationModel.SubmitState> { submitState ->
        if (submitState.isSuccess) {
            Toast.makeText(this, getString(R.string.common_save_done), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(
                this,
                submitState.failedMessage ?: getString(R.string.common_system_err),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private val countryDataObserver = Observer<MemberInformationModel.CountryData> { countryData ->
        Timber.d("CountryData: $countryData")
        // Any level with an empty name falls back to the same placeholder string resource.
        binding.textViewCountry.text =
            countryData.nameOfCountry.ifEmpty { getString(R.string.alipay_taiwan_num) }
        binding.textViewCountryLevel2.text =
            countryData.nameOfProvince.ifEmpty { getString(R.string.alipay_taiwan_num) }
        binding.textViewCountryLevel3.text =
            countryData.nameOfCity.ifEmpty { getString(R.string.alipay_taiwan_num) }
        binding.textViewCountryLevel4.text =
            countryData.nameOfArea.ifEmpty { getString(R.string.alipay_taiwan_num) }

        // Re-evaluates the submit button without painting error backgrounds, so a region update
        // does not mark fields the user has not touched yet.
        checkInputData(false)
    }

    /**
     * Fills every form field from the loaded member and only then attaches the text watchers, so
     * the setText calls here do not trigger validation.
     */
    private fun setMemberInformation(entityGetMember: EntityGetMember) {
        val enableEditEmail = entityGetMember.enableEditEmail

        // Editable email starts blank and enabled; non-editable email shows the stored address and
        // is locked.
        binding.editTextMail.setText(if (enableEditEmail) "" else entityGetMember.member_email)
        binding.editTextMail.isEnabled = enableEditEmail

        // Read back from the field after setText, so the change-mail link appears only when a
        // stored address is being shown read-only.
        val isNotEmptyMail = binding.editTextMail.text.toString().isNotEmpty()
        binding.textViewChangeMail.visibility =
            if (isNotEmptyMail) View.VISIBLE else View.GONE

        // The auth-code and password block appears only in editable mode, and its visibility also
        // controls whether checkInputData requires those two fields.
        binding.viewAuthCode.visibility = if (enableEditEmail) View.VISIBLE else View.GONE

        binding.editTextName.setText(entityGetMember.member_name)
        // An empty stored birthday falls back to DEFAULT_BIRTHDAY, so the field always holds a
        // date in yyyy-MM-dd form.
        binding.textViewBirthday.text =
            entityGetMember.member_birthday.ifEmpty { DEFAULT_BIRTHDAY }

        // Only FEMALE selects position 1; every other value returned by getGenderType, whatever
        // member_sexual holds, falls to position 0.
        GenderType.getGenderType(entityGetMember.member_sexual)
            .run {
                when (this) {
                    GenderType.FEMALE -> binding.spinnerGender.setSelection(
                        1
                    )
                    else -> binding.spinnerGender.setSelection(0)
                }
            }


        // Only WANGWANG selects position 1; every other messenger type falls to position 0.
        MessengerType.getMessengerType(entityGetMember.member_messengertype).run {
            when (this) {
                MessengerType.WANGWANG -> binding.spinnerMessenger.setSelection(1)
                else -> binding.spinnerMessenger.setSelection(0)
            }
        }

        binding.editTextZipcode.setText(entityGetMember.member_profilezipcode)
        binding.editTextAddress.setText(entityGetMember.member_profileaddress)

        binding.textViewPhoneNumber.text = entityGetMember.member_mphone
        // The change-phone link is shown only when the member has a phone number.
        binding.textViewChangePhoneNumber.visibility =
            if (entityGetMember.member_mphone.isNotEmpty()) View.VISIBLE else View.GONE

        binding.editTextMessenger.setText(entityGetMember.member_qq)

        // Called on each member update, so watchers are added after the fields are filled.
        setTextWatchers()
    }

    /**
     * Every watcher updates its own field's error styling and then calls checkInputData with hints
     * on, which re-validates the whole form in a fixed order.
     */
    private fun setTextWatchers() {
        binding.editTextMail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Empty or not matching the platform email pattern counts as invalid. Invalid
                // input disables the get-code button and marks the field.
                if (editable.toString().trim().isEmpty() ||
                    !Patterns.EMAIL_ADDRESS.matcher(editable.toString().trim()).matches()
                ) {
                    binding.textViewGetPhoneAuthCodeState.isEnabled = false
                    binding.editTextMail.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    binding.textViewGetPhoneAuthCodeState.isEnabled = true
                    binding.editTextMail.setBackgroundResource(R.drawable.selector_edittext_states)
                }

                checkInputData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.editTextInputPhoneAuthCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The auth-code and password watchers check only that the trimmed text is not
                // empty.
                if (editable.toString().trim().isEmpty()) {
                    binding.editTextInputPhoneAuthCode.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    binding.editTextInputPhoneAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
                }

                checkInputData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.editTextLoginPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().trim().isEmpty()) {
                    binding.editTextLoginPassword.setBackgroundResource(R.drawable.bg_edittext_error)
                } else {
                    binding.editTextLoginPassword.setBackgroundResource(R.drawable.selector_edittext_states)
                }

                checkInputData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Chooses the error text by cause: empty gives the generic name error, non-matching
        // characters give the not-Chinese error, and a too-short match gives the generic one. For
        // example, a single Chinese character passes the pattern but has length 1, below
        // MINIMUM_NAME_WORD.
        binding.editTextName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The name must consist of Chinese characters only
                if (editable.toString().isEmpty() ||
                    !editable.toString().trim().matches(Regex("^[\\u4e00-\\u9fa5]+$")) ||
                    editable.toString().length < MINIMUM_NAME_WORD
                ) {
                    binding.editTextName.setBackgroundResource(R.drawable.bg_edittext_error)
                    // Checked in the same order as the condition above, so the first cause that
                    // applies picks the message.
                    if (editable.toString().isEmpty()) {
                        binding.textViewNameError.text = getString(R.string.register_err_name)
                    } else if (!editable.toString().trim()
                            .matches(Regex("^[\\u4e00-\\u9fa5]+$"))
                    ) {
                        binding.textViewNameError.text =
                            getString(R.string.register_err_name_not_chinese)
                    } else {
                        binding.textViewNameError.text = getString(R.string.register_err_name)
                    }

                    binding.textViewNameError.visibility = View.VISIBLE
                } else {
                    binding.editTextName.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.textViewNameError.visibility = View.GONE
                }

                checkInputData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.editTextZipcode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Zip code only needs at least MINIMUM_ZIPCODE_WORD characters; for example, "12"
                // is marked as an error and "100" passes.
                if (editable.toString().isEmpty() ||
                    editable.toString().length < MINIMUM_ZIPCODE_WORD
                ) {
                    binding.editTextZipcode.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.textViewZipcodeError.visibility = View.VISIBLE
                } else {
                    binding.editTextZipcode.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.textViewZipcodeError.visibility = View.GONE
                }

                checkInputData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.editTextAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Address uses the same length-only rule with MINIMUM_ADDRESS_WORD, so any two
                // characters pass.
                if (editable.toString().isEmpty() ||
                    editable.toString().length < MINIMUM_ADDRESS_WORD
                ) {
                    binding.editTextAddress.setBackgroundResource(R.drawable.bg_edittext_error)
                    binding.textViewAddressError.visibility = View.VISIBLE
                } else {
                    binding.editTextAddress.setBackgroundResource(R.drawable.selector_edittext_states)
                    binding.textViewAddressError.visibility = View.GONE
                }

                checkInputData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Validates fields in a fixed order (mail, auth code, password, name, address, zip code) and
     * stops at the first failure, enabling submit only if all pass. With isHint false it only sets
     * the button state and paints nothing.
     */
    private fun checkInputData(isHint: Boolean = true) {
        var isOk = false

        // Mail is validated even when it is read-only, so a member whose stored email fails the
        // pattern cannot submit.
        if (binding.editTextMail.text.toString().trim().isEmpty() ||
            !Patterns.EMAIL_ADDRESS.matcher(binding.editTextMail.text.toString().trim()).matches()
        ) {
            isOk = false
            Timber.d("mail incomplete.")
            if (isHint) {
                binding.editTextMail.setBackgroundResource(R.drawable.bg_edittext_error)
            }
        } else if (binding.viewAuthCode.isVisible && binding.editTextInputPhoneAuthCode.text.toString()
                .trim()
                .isEmpty()
        ) {
            // This branch and the password branch apply only while the auth-code block is visible,
            // which setMemberInformation ties to enableEditEmail.
            isOk = false
            Timber.d("authCode incomplete.")
            if (isHint) {
                binding.editTextInputPhoneAuthCode.setBackgroundResource(R.drawable.bg_edittext_error)
            }
        } else if (binding.viewAuthCode.isVisible && binding.editTextLoginPassword.text.toString()
                .trim().isEmpty()
        ) {
            isOk = false
            Timber.d("password incomplete.")
            if (isHint) {
                binding.editTextLoginPassword.setBackgroundResource(R.drawable.bg_edittext_error)
            }
        } else if (binding.editTextName.text.toString().trim().isEmpty() ||
            !binding.editTextName.text.toString().trim().matches(Regex("^[\\u4e00-\\u9fa5]+$")) ||
            binding.editTextName.text.toString().length < MINIMUM_NAME_WORD
        ) {
            isOk = false
            Timber.d("name incomplete.")
            if (isHint) {
                binding.editTextName.setBackgroundResource(R.drawable.bg_edittext_error)
                // Uses the same message choice as the name watcher: the not-Chinese text for
                // non-empty, non-matching input, and the generic text otherwise.
                binding.textViewNameError.text =
                    if (binding.editTextName.text.toString().isNotEmpty() &&
                        !binding.editTextName.text.toString().trim()
                            .matches(Regex("^[\\u4e00-\\u9fa5]+$"))
                    ) getString(R.string.register_err_name_not_chinese)
                    else getString(R.string.register_err_name)

                binding.textViewNameError.visibility = View.VISIBLE
            }
        } else if (binding.editTextAddress.text.toString().trim().isEmpty() ||
            binding.editTextAddress.text.toString().length < MINIMUM_ADDRESS_WORD
        ) {
            isOk = false
            Timber.d("address incomplete.")
            if (isHint) {
                binding.editTextAddress.setBackgroundResource(R.drawable.bg_edittext_error)
                binding.textViewAddressError.visibility = View.VISIBLE
            }
        } else if (
            binding.editTextZipcode.text.toString().trim().isEmpty() ||
            binding.editTextZipcode.text.toString().length < MINIMUM_ZIPCODE_WORD
        ) {
            isOk = false
            Timber.d("zipcode incomplete.")
            if (isHint) {
                binding.editTextZipcode.setBackgroundResource(R.drawable.bg_edittext_error)
                binding.textViewZipcodeError.visibility = View.VISIBLE
            }
        } else {
            isOk = true
        }

        // Only the else branch sets isOk to true, so any failed check leaves the button disabled.
        binding.buttonSubmit.isEnabled = isOk
    }

    /**
     * Opens a date dialog whose selection is written to the birthday field as yyyy-MM-dd.
     */
    private fun showDatePicker() {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Starts from DEFAULT_BIRTHDAY each time, not from the date currently shown. If
            // parsing returns null, the calendar keeps the current date.
            val calendar = Calendar.getInstance().apply {
                format.parse(DEFAULT_BIRTHDAY)
                    ?.run {
                        this@apply.time = this
                    }
            }

            // Calendar and the dialog callback both use 0-based months, so the month passes
            // through without adjustment; for example, picking March gives 2, which formats as
            // "03".
            val datePickerDialog =
                DatePickerDialog(
                    this,
                    { _, year, month, dayOfMonth ->
                        calendar.set(year, month, dayOfMonth)
                        binding.textViewBirthday.text = format.format(calendar.time)
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            // Limits selection to dates up to the present, so a future birthday cannot be picked.
            datePickerDialog.datePicker.maxDate = Date().time
            datePickerDialog.show()
        } catch (ex: Exception) {
            // A parse or dialog failure is only logged, and no picker appears.
            Timber.e(ex)
        }
    }
}
