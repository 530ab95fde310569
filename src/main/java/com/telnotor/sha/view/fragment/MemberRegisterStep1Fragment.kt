/*
 * Runs the first registration step: the user enters a phone number, requests an SMS auth code,
 * ticks the agreement box and submits number and code for verification. Clicks and text edits call
 * into the activity-scoped MemberRegisterViewModel, and its LiveData streams come back through
 * four observers that switch fields, backgrounds and visibility. A GT3 captcha is set up in
 * onViewCreated: its button asks the view model to register, a successful registration fills the
 * config's api1Json before the dialog opens, and the dialog result goes back to the view model.
 * Next step stays disabled until checkInputFieldComplete finds both fields filled, the agreement
 * checked and at least 11 number characters.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentMemberRegisterStep1Binding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.view.activity.MemberRegisterActivity
import com.telnotor.sha.view.activity.ShowWebActivity
import com.telnotor.sha.view.activity.WebHtmlActivity
import com.telnotor.sha.viewmodel.MemberRegisterViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class MemberRegisterStep1Fragment: Fragment() {
    /**
     * Set only in onCreateView; every listener, watcher and observer reads it, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: FragmentMemberRegisterStep1Binding

    /**
     * Scoped to the host activity, so this fragment shares one view model instance with anything
     * else in that activity that uses it.
     */
    private val memberRegisterViewModel: MemberRegisterViewModel by activityViewModel()

    /**
     * Both are created in initGeeTest and stay null until then; the observers guard them with
     * ?.let and log a warning instead of failing.
     */
    private var gt3GeetestUtils: GT3GeetestUtils? = null
    private var gt3ConfigBean: GT3ConfigBean? = null

    /**
     * One listener serves three views and picks its branch by which view was clicked. The
     * number-error text closes the host activity, the get-code text requests a code, and next step
     * sends the number and code for verification, both trimmed.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            binding.textViewInputPhoneNumberError -> {
                activity?.finish()
            }
            binding.textViewGetPhoneAuthCodeState -> {
                val phoneNumber = binding.editTextInputPhoneNumber.text.toString().trim()
                memberRegisterViewModel.getAuthCode(phoneNumber)
            }
            binding.buttonNextStep -> {
                val phoneNumber = binding.editTextInputPhoneNumber.text.toString().trim()
                val phoneAuthCode = binding.editTextInputPhoneAuthCode.text.toString().trim()
                memberRegisterViewModel.verifyPhone(phoneNumber, phoneAuthCode)
            }
        }
    }

    private val textWatcherByInputPhoneNumber = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val inputPhoneNumber = editable.toString()
            // Counts the untrimmed text, so 10 characters keep the get-code control disabled and
            // 11 or more enable it; a trailing space counts toward the 11.
            binding.textViewGetPhoneAuthCodeState.isEnabled = inputPhoneNumber.length >= INPUT_PHONE_NUMBER_LIMIT
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Attached to both the number field and the code field, so an edit to either one re-evaluates
     * the next-step button.
     */
    private val textWatcherCheckPhone = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            checkInputFieldComplete()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Only the agreement checkbox is handled; toggling it re-runs the next-step check.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, _ ->
        when (buttonView) {
            binding.checkBoxAgreement -> {
                checkInputFieldComplete()
            }
        }
    }

    /**
     * Most callbacks only log. onButtonClick starts registration through the view model, and
     * onDialogResult passes the dialog's result string on so the view model can publish
     * geeTestAuthData.
     */
    private val gt3Listener = object : GT3Listener() {
        override fun onReceiveCaptchaCode(code: Int) {
            Timber.d("code: $code")
        }

        override fun onStatistics(result: String) {
            Timber.d("result: $result")
        }

        override fun onClosed(num: Int) {
            Timber.d("unm: $num")
        }

        override fun onSuccess(result: String) {
            Timber.d("result: $result")
        }

        override fun onFailed(errorBean: GT3ErrorBean) {
            Timber.d("errorBean: $errorBean")
        }

        override fun onButtonClick() {
            Timber.d("onButtonClick()")
            memberRegisterViewModel.registerGeeTest()
        }

        override fun onDialogReady(duration: String) {
            Timber.d("duration: $duration")
        }

        override fun onDialogResult(result: String) {
            Timber.d("result: $result")
            memberRegisterViewModel.setGeeTestAuthData(result)
        }

    }

    // Updates the auth code button and fields while the countdown runs and once it has finished
    private val phoneAuthCodeStateObserver = Observer<MemberRegisterViewModel.PhoneAuthCodeState?> {
        Timber.d("PhoneAuthCodeState: $it")
        it?.let {
            // The number stays locked while the countdown runs and unlocks once it has finished.
            binding.editTextInputPhoneNumber.isEnabled = it.isFinish
            if (it.isFinish) {
                binding.textViewGetPhoneAuthCodeState.text = getString(R.string.pwd_reset_get_phone_auth_code)
                // A finished countdown marks the code field as an error and shows the timeout
                // text. checkInputFieldComplete hides that text again once the code field is
                // emptied.
                binding.editTextInputPhoneAuthCode.setBackgroundResource(R.drawable.bg_edittext_error)
                binding.textViewInputPhoneAuthCodeTimeout.visibility = View.VISIBLE
            } else {
                // Puts the remaining seconds into the countdown string; for example, second = 42
                // puts 42 into the label.
                binding.textViewGetPhoneAuthCodeState.text = String.format(getString(R.string.pwd_reset_get_phone_auth_code_count_down), it.second.toString())
                binding.editTextInputPhoneAuthCode.setBackgroundResource(R.drawable.selector_edittext)
                binding.textViewInputPhoneAuthCodeTimeout.visibility = View.GONE
            }
        } ?: kotlin.run {
            binding.editTextInputPhoneNumber.isEnabled = true
            binding.textViewGetPhoneAuthCodeState.also { tv ->
                tv.isEnabled = false
                tv.text = getString(R.string.pwd_reset_get_phone_auth_code)
            }
            binding.editTextInputPhoneAuthCode.setBackgroundResource(R.drawable.selector_edittext)
        }
    }

    // Marks the phone number field as an error when the number is already in use
    private val phoneNumberUsedObserver = Observer<Boolean> {
        binding.editTextInputPhoneNumber.setBackgroundResource(if (it) R.drawable.bg_edittext_error else R.drawable.selector_edittext)
        binding.textViewInputPhoneNumberError.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Complete auth data closes the captcha dialog and shows the code-entry title. Incomplete or
     * null data hides that title, so it only appears once the captcha has passed.
     */
    private val geeTestAuthDataObserver = Observer<MemberRegisterViewModel.GeeTestAuthData?> {
        it?.let {
            if (it.isComplete()) {
                gt3GeetestUtils?.dismissGeetestDialog()

                binding.viewInputPhoneAuthCodeTitle.visibility = View.VISIBLE
            } else {
                binding.viewInputPhoneAuthCodeTitle.visibility = View.GONE
            }
        } ?: kotlin.run {
            Timber.w("geeTestAuthData is null.")
            binding.viewInputPhoneAuthCodeTitle.visibility = View.GONE
        }
    }

    /**
     * On success the entity's geeTestJson is copied into the config before getGeetest is called,
     * so the dialog opens with that data; a missing config, entity or helper logs a warning and
     * stops the chain. A null state is ignored.
     */
    private val registerGeeTestStateObserver = Observer<MemberRegisterViewModel.RegisterGeeTestState?> {
        it?.let {
            if (it.isSuccess) {
                gt3ConfigBean?.let { config ->
                    it.registerGeeTestEntity?.let { entity ->
                        config.api1Json = entity.geeTestJson
                        gt3GeetestUtils?.getGeetest() ?: kotlin.run { Timber.w("gt3GeetestUtils is null.") }
                    } ?: kotlin.run { Timber.w("registerGeeTestEntity is null.") }
                } ?: kotlin.run { Timber.w("gt3ConfigBean is null.") }
            } else {
                // Uses the state's failure message when it has one, otherwise the generic
                // system-error text.
                val msg = it.failedMessage?: getString(R.string.common_system_err)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * The same minimum length gates both the get-code control and the next-step button.
         */
        const val INPUT_PHONE_NUMBER_LIMIT = 11

        fun newInstance(): MemberRegisterStep1Fragment {
            return MemberRegisterStep1Fragment()
        }

        /**
         * Shows the given HTML in a TextView and makes its links clickable.
         * @param text target TextView
         * @param html HTML text
         */
        fun setTextViewHTML(text: TextView, html: String) {
            // Legacy mode parses the HTML into styled text, and its anchor tags become URLSpans.
            val sequence: CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val strBuilder = SpannableStringBuilder(sequence)
            // Collects every URLSpan across the whole text so each one can be swapped for a custom
            // clickable span.
            val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
            for (span in urls) {
                makeLinkClickable(strBuilder, span)
            }
            text.text = strBuilder
            text.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Replaces a URL span with a clickable span that opens the matching page.
         * @param strBuilder text holding the span
         * @param span span to replace
         */
        private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
            // Range and flags are read before the original span is removed, so the replacement
            // spans cover exactly the same characters with the same flags.
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            strBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    Timber.d("span: ${span.url}")
                    // Picks the page by the span's URL string: "1" opens WebHtmlActivity with a
                    // title and a bundled asset path, and "2" opens ShowWebActivity through
                    // ToolsUtil with a title and a web address. Any other value does nothing when
                    // tapped.
                    when (span.url) {
                        "1" -> {
                            val intent = Intent(view.context, WebHtmlActivity::class.java)
                            intent.putExtra("EXTRA_TITLE", view.context.getString(R.string.service_agreement_title))
                            intent.putExtra("EXTRA_LOCAL_HTML_FILE_PATH", "file:///android_asset/service_agreement.html")
                            view.context.startActivity(intent)
                        }
                        "2" -> {
                            val mBundle = Bundle()
                            mBundle.putString("ACTIVITY_KEY_TITLE", view.context.getString(R.string.privacy_policy_title))
                            mBundle.putString("ACTIVITY_KEY_URL", "https://www.shopping-app.example/privacy_android_mi.html")
                            ToolsUtil.ChangeActivity(view.context, ShowWebActivity::class.java, mBundle)
                        }
                    }
                }
            }, start, end, flags)
            // Drop the link underline
            strBuilder.setSpan(MemberRegisterActivity.URLSpanNoUnderline(span.toString()), start, end, flags)
            // Removing the original leaves the custom span as the link on that range, so a tap
            // runs its onClick rather than the URLSpan's.
            strBuilder.removeSpan(span)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is not attached to the container here; the fragment manager adds the returned
        // root itself.
        binding = FragmentMemberRegisterStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The number field gets two watchers: one gates the get-code control and the other gates
        // the next-step button.
        binding.editTextInputPhoneNumber.addTextChangedListener(textWatcherByInputPhoneNumber)
        binding.editTextInputPhoneNumber.addTextChangedListener(textWatcherCheckPhone)
        binding.editTextInputPhoneAuthCode.addTextChangedListener(textWatcherCheckPhone)
        binding.textViewInputPhoneNumberError.setOnClickListener(onClickListener)
        binding.textViewGetPhoneAuthCodeState.setOnClickListener(onClickListener)
        binding.buttonNextStep.setOnClickListener(onClickListener)
        binding.checkBoxAgreement.setOnCheckedChangeListener(onCheckedChangeListener)

        // The agreement text comes from a string resource with anchors, and its links are made
        // clickable through the companion helper.
        MemberRegisterStep1Fragment.setTextViewHTML(binding.textViewRegisterAgreement, getString(R.string.register_agreement))

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and do not pile up when the view is created again.
        memberRegisterViewModel.phoneAuthCodeState.observe(viewLifecycleOwner, phoneAuthCodeStateObserver)
        memberRegisterViewModel.phoneNumberUsed.observe(viewLifecycleOwner, phoneNumberUsedObserver)
        memberRegisterViewModel.geeTestAuthData.observe(viewLifecycleOwner, geeTestAuthDataObserver)
        memberRegisterViewModel.registerGeeTestState.observe(viewLifecycleOwner, registerGeeTestStateObserver)

        // Runs the check once at the start so the button matches whatever the fields already hold
        // before any edit.
        checkInputFieldComplete()

        initGeeTest(binding.root.context)
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
        // Releases the GT3 helper when the fragment itself is destroyed.
        gt3GeetestUtils?.destory()
    }

    private fun checkInputFieldComplete() {
        val phoneNumber = binding.editTextInputPhoneNumber.text.toString().trim()
        val phoneAuthCode = binding.editTextInputPhoneAuthCode.text.toString().trim()
        val isCheckBoxAgreement = binding.checkBoxAgreement.isChecked

        // Clearing the code field also clears the timeout message.
        if (phoneAuthCode.isEmpty()) {
            binding.textViewInputPhoneAuthCodeTimeout.visibility = View.GONE
        }

        // For example, an 11-character number, code "1234" and a ticked box enable the button; a
        // 10-character number, an empty code or an unticked box disables it.
        binding.buttonNextStep.isEnabled =  phoneNumber.isNotEmpty() && phoneAuthCode.isNotEmpty() && isCheckBoxAgreement &&
                                            phoneNumber.length >= INPUT_PHONE_NUMBER_LIMIT
    }

    /**
     * GEE TEST
     */
    private fun initGeeTest(context: Context) {
        // Each call builds a new helper and config, replacing any earlier ones.
        gt3GeetestUtils = GT3GeetestUtils(context)

        gt3ConfigBean = GT3ConfigBean()
        gt3ConfigBean!!.pattern = 2
        // The captcha dialog is not dismissed by a tap outside it.
        gt3ConfigBean!!.isCanceledOnTouchOutside = false
        gt3ConfigBean!!.lang = null
        // Timeouts in milliseconds
        gt3ConfigBean!!.timeout = 10000
        gt3ConfigBean!!.webviewTimeout = 10000
        // Sends the SDK callbacks to gt3Listener, which links the captcha to the view model.
        gt3ConfigBean!!.listener = gt3Listener

        // The config is fully populated before init, and init runs before the helper is handed to
        // the layout's captcha button.
        gt3GeetestUtils!!.init(gt3ConfigBean)

        binding.geetestButton.setGeetestUtils(gt3GeetestUtils)
    }
}
