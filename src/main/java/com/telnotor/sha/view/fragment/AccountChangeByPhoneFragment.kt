/*
 * Runs the screen where a member changes their login phone number: they confirm the current
 * account with a code, enter their password, then enter a new phone and confirm it with a second
 * code. The account type (phone or email) arrives as a fragment argument. The screen-scoped view
 * model handles code requests, countdowns, loading and errors, and this class turns its LiveData
 * into view state. Final submission and the member data go through the activity-scoped view model.
 * Create the fragment with newInstance so that onViewCreated can read the type, attach listeners
 * and observers, and only then call init.
 */
package com.telnotor.sha.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.telnotor.sha.R
import com.telnotor.sha.databinding.FragmentAccountChangeByPhoneBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.activity.ChangeAccountByUploadActivity
import com.telnotor.sha.view.activity.MemberInformationActivity
import com.telnotor.sha.viewmodel.AccountChangeByPhoneViewModel
import com.telnotor.sha.viewmodel.ChangeAccountViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 變更帳號 Fragment (變更行動電話)
 */
class AccountChangeByPhoneFragment : Fragment() {

    // 驗證帳號種類
    private lateinit var verifiedAccountType: MemberInformationActivity.ChangeAccountType

    // 利用 ViewBinding
    private lateinit var binding: FragmentAccountChangeByPhoneBinding

    // ChangeAccountViewModel
    private val changeAccountViewModel: ChangeAccountViewModel by activityViewModel()

    // AccountChangeByPhoneViewModel
    private val accountChangeByPhoneViewModel: AccountChangeByPhoneViewModel by viewModel()

    /**
     * 設置 onClickListener
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view == binding.textViewGetVerifiedAccountAuthCodeState) {

            /** [ 驗證帳號-獲取短信驗證碼 ] **/

            // 驗證帳號
            val verifiedAccount = binding.editTextInputVerifiedAccount.text.toString().trim()

            //  發送短信接口
            accountChangeByPhoneViewModel.getVerifiedAccountAuthCode(verifiedAccount)
        } else if (view == binding.textViewGetNewPhoneAuthCodeState) {

            /** [ 新手機號碼短信- 獲取短信驗證碼 ] **/

            if (binding.editTextInputNewPhone.text.toString().trim().length > 0) {

                //  發送短信接口
                val newPhone = binding.editTextInputNewPhone.text.toString().trim()

                // This request only goes out when the trimmed new phone is not empty, even though
                // textWatcherByInputNewPhone also disables this view whenever that field is blank.
                accountChangeByPhoneViewModel.sendNewPhoneVerifySMS(newPhone)
            }
        } else if (view == binding.buttonSubmit) {

            /** [ 變更帳號 表單送出按鈕 ] **/

            val verifiedAccount = binding.editTextInputVerifiedAccount.text.toString().trim()
            // Every field is trimmed here the same way checkInputData trims it, so the submit
            // button is only enabled when each of these five values is non-empty.
            val verifiedAccountAuthCode = binding.editTextInputVerifiedAccountAuthCode.text.toString().trim()
            val userPassword = binding.editTextInputUserPassword.text.toString().trim()
            val newPhone = binding.editTextInputNewPhone.text.toString().trim()
            val newPhoneAuthCode = binding.editTextInputNewPhoneAuthCode.text.toString().trim()

            //  送出變更帳號
            changeAccountViewModel.changeRegisterAccount(verifiedAccount, verifiedAccountAuthCode, userPassword, newPhone, newPhoneAuthCode)
        } else if (view == binding.textViewChangeAccountOtherMethod) {

            /** [ 變更帳號 另一種 ] **/

            //  開啟上傳資料變更帳號頁面
            val changeAccountByUploadActivity = Intent(view.context, ChangeAccountByUploadActivity::class.java)
            // Starts the upload-based change screen on top of the current one; this fragment stays
            // where it is.
            startActivity(changeAccountByUploadActivity)
        }
    }

    /**
     * 監聽輸入框文字變化，並即時驗證各個輸入框
     */
    private val textWatcher = object : TextWatcher {

        // Called after every edit in the four fields it is attached to. The verified-account field
        // has no watcher, so a change to it alone does not refresh the submit button's state.
        override fun afterTextChanged(editable: Editable) {

            // 檢查輸入資料
            checkInputData()
        }

        // TextWatcher requires this callback and onTextChanged; only afterTextChanged does any
        // work here.
        override fun beforeTextChanged(charSquence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun onTextChanged(charSquence: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * [ 新手機號碼短信- 獲取短信驗證碼 ] 監聽新號碼
     */
    private val textWatcherByInputNewPhone = object : TextWatcher {
        // Attached to the new-phone field alongside textWatcher, so one edit runs both: the other
        // one updates the submit button and this one updates the get-code link.
        override fun afterTextChanged(editable: Editable) {

            // 手機號碼
            val newPhone = editable.toString().trim()

            // 有輸入新手機號碼才可獲取驗證碼
            binding.textViewGetNewPhoneAuthCodeState.isEnabled = newPhone.length > 0
        }

        override fun beforeTextChanged(charSquence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun onTextChanged(charSquence: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * 監聽 AccountChangeByPhoneViewModel.isLoading 並顯示或隱藏Loading
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading) {
            // Shows the included loading overlay while a request is in progress.
            binding.viewLoading.root.visibility = View.VISIBLE
        } else {
            binding.viewLoading.root.visibility = View.GONE
        }
    }

    /**
     * 監聽 AccountChangeByPhoneViewModel.failedMessage
     */
    private val failedMessageObserver = Observer<String> { message ->
        // 顯示結果 Toast [ 提示失敗訊息 ]
        Toast.makeText(context, message ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * 監聽 AccountChangeByPhoneViewModel.verifiedAccountType
     */
    private val verifiedAccountTypeObserver = Observer<MemberInformationActivity.ChangeAccountType> {

        // 驗證帳號種類
        when (verifiedAccountType) {
            // The branch follows the verifiedAccountType field read from the arguments in
            // onViewCreated, not the value passed to this observer.
            MemberInformationActivity.ChangeAccountType.PHONE -> {

                // 設置欄位顯示文字 為 "輸入原手機號码"
                binding.textViewVerifiedAccountTitle.text = getString(R.string.change_account_verified_phone)

                // 讀取登入帳號資料
                val entityGetMember = changeAccountViewModel.entityGetMember.value
                // entityGetMember is null if the activity view model has not loaded the member
                // yet; the field is then left as it is.
                entityGetMember?.let {

                    // 顯示手機號碼
                    binding.editTextInputVerifiedAccount.setText(entityGetMember.member_mphone)
                }
            }
            // Same steps as the PHONE branch, but the title and the prefilled value use the email
            // address.
            MemberInformationActivity.ChangeAccountType.EMAIL -> {

                // 設置欄位顯示文字 為 "輸入原Email"
                binding.textViewVerifiedAccountTitle.text = getString(R.string.change_account_verified_mail)

                // 讀取登入帳號資料
                val entityGetMember = changeAccountViewModel.entityGetMember.value
                entityGetMember?.let {

                    // 顯示信箱
                    binding.editTextInputVerifiedAccount.setText(entityGetMember.member_email)
                }
            }
        }
    }

    /**
     * 監聽 AccountChangeByPhoneViewModel.verifiedAccountAuthCodeState 取得驗證碼倒數計時
     */
    private val verifiedAccountAuthCodeStateObserver = Observer<AccountChangeByPhoneViewModel.VerifiedAccountAuthCodeState?> { state ->
        Timber.d("VerifiedAccountAuthCodeState: $state")
        // A null state means no countdown has started yet or it has been reset; that case is
        // handled by the elvis branch below.
        state?.let {
            // On finish the link is clickable again, and the code field gets the error background
            // with a visible timeout notice, because the code sent earlier is treated as expired.
            if (it.isFinish) {
                // 倒數計時結束，恢復獲取驗證碼展示
                binding.textViewGetVerifiedAccountAuthCodeState.setOnClickListener(onClickListener)
                binding.textViewGetVerifiedAccountAuthCodeState.isEnabled = true
                binding.textViewGetVerifiedAccountAuthCodeState.text = getString(R.string.pwd_reset_get_phone_auth_code)
                binding.editTextInputVerifiedAccountAuthCode.setBackgroundResource(R.drawable.bg_edittext_error)
                binding.textViewInputPhoneAuthCodeTimeout.visibility = View.VISIBLE
            } else {
                // While counting down the click listener is removed and the view is disabled, so
                // repeated taps cannot send another code.
                binding.textViewGetVerifiedAccountAuthCodeState.setOnClickListener(null)
                binding.textViewGetVerifiedAccountAuthCodeState.isEnabled = false
                // Puts the remaining seconds into the countdown text; for example second = 42
                // formats the template with "42".
                binding.textViewGetVerifiedAccountAuthCodeState.text = String.format(getString(R.string.pwd_reset_get_phone_auth_code_count_down), it.second.toString())
                binding.editTextInputVerifiedAccountAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
                binding.textViewInputPhoneAuthCodeTimeout.visibility = View.GONE
            }
        } ?: let {
            // 如果 state 为 null，恢复到最初状态
            binding.textViewGetVerifiedAccountAuthCodeState.isEnabled = true
            // Restores the initial label and the neutral background. Timeout notice visibility and
            // the click listener keep their current values.
            binding.textViewGetVerifiedAccountAuthCodeState.text = getString(R.string.pwd_reset_get_phone_auth_code)
            binding.editTextInputVerifiedAccountAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
        }
    }

    /**
     * 監聽 AccountChangeByPhoneViewModel.newPhoneAuthCodeState 更換帳號發送短信驗證碼倒數計時
     */
    private val newPhoneAuthCodeStateObserver = Observer<AccountChangeByPhoneViewModel.NewPhoneAuthCodeState?> { state ->
        Timber.d("NewPhoneAuthCodeState: $state")

        // Mirrors the verified-account observer, but also locks the new-phone field.
        state?.let {

            // The phone number cannot be edited while a countdown runs, so the number in the field
            // stays the one the code was sent to; it unlocks when the countdown finishes.
            binding.editTextInputNewPhone.isEnabled = it.isFinish

            if (it.isFinish) {
                // 倒數計時結束，恢復獲取驗證碼展示
                binding.textViewGetNewPhoneAuthCodeState.setOnClickListener(onClickListener)
                binding.textViewGetNewPhoneAuthCodeState.isEnabled = true
                binding.textViewGetNewPhoneAuthCodeState.text = getString(R.string.pwd_reset_get_phone_auth_code)
                binding.editTextInputNewPhoneAuthCode.setBackgroundResource(R.drawable.bg_edittext_error)
                binding.textViewInputNewPhoneAuthCodeTimeout.visibility = View.VISIBLE
            } else {
                binding.textViewGetNewPhoneAuthCodeState.setOnClickListener(null)
                binding.textViewGetNewPhoneAuthCodeState.isEnabled = false
                binding.textViewGetNewPhoneAuthCodeState.text = String.format(getString(R.string.pwd_reset_get_phone_auth_code_count_down), it.second.toString())
                binding.editTextInputNewPhoneAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
                binding.textViewInputNewPhoneAuthCodeTimeout.visibility = View.GONE
            }
        } ?: let {

            // The reset state also unlocks the new-phone field.
            binding.editTextInputNewPhone.isEnabled = true

            // 如果 state 为 null，恢复到最初状态
            binding.textViewGetNewPhoneAuthCodeState.isEnabled = true
            binding.textViewGetNewPhoneAuthCodeState.text = getString(R.string.pwd_reset_get_phone_auth_code)
            binding.editTextInputNewPhoneAuthCode.setBackgroundResource(R.drawable.selector_edittext_states)
        }
    }

    /**
     * Only logs; view setup waits until the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 使用 ViewBinding
        binding = FragmentAccountChangeByPhoneBinding.inflate(inflater, container, false)
        // binding is first assigned here, and every listener and observer in this class reads it,
        // so none of them may run before onCreateView.
        return binding.root
    }

    /**
     * The order matters: the type is read first, listeners and observers are attached next, and
     * init is called last, so the first states init produces already have observers attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 驗證帳號種類
        arguments?.let {
            // Reads the enum stored by newInstance under EXTRA_VERIFIED_ACCOUNT_TYPE; the cast
            // expects exactly that type.
            verifiedAccountType = it.getSerializable(EXTRA_VERIFIED_ACCOUNT_TYPE) as MemberInformationActivity.ChangeAccountType
        }
        Timber.d("verifiedAccountType: $verifiedAccountType")

        // 設置軟鍵盤鍵入時畫面平移
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // 設置載入中圖片
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // 設置 onClickListener
        binding.textViewGetVerifiedAccountAuthCodeState.setOnClickListener(onClickListener)
        // All four clickable views share one listener, which tells them apart by comparing the
        // view it receives against the binding.
        binding.textViewGetNewPhoneAuthCodeState.setOnClickListener(onClickListener)
        binding.buttonSubmit.setOnClickListener(onClickListener)
        binding.textViewChangeAccountOtherMethod.setOnClickListener(onClickListener)

        // 監聽輸入框文字變化，並即時驗證各個輸入框
        binding.editTextInputVerifiedAccountAuthCode.addTextChangedListener(textWatcher)
        // The verified-account field is not on this list; it is usually prefilled by
        // verifiedAccountTypeObserver.
        binding.editTextInputUserPassword.addTextChangedListener(textWatcher)
        binding.editTextInputNewPhone.addTextChangedListener(textWatcher)
        binding.editTextInputNewPhoneAuthCode.addTextChangedListener(textWatcher)

        // [ 監聽輸入框文字變化 ] 監聽新號碼
        binding.editTextInputNewPhone.addTextChangedListener(textWatcherByInputNewPhone)

        // -- 以下監聽資料變化  ----------------------------

        // 監聽 AccountChangeByPhoneViewModel.isLoading 並顯示或隱藏Loading
        accountChangeByPhoneViewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)

        // 監聽 AccountChangeByPhoneViewModel.failedMessage
        accountChangeByPhoneViewModel.failedMessage.observe(viewLifecycleOwner, failedMessageObserver)

        // 監聽 AccountChangeByPhoneViewModel.verifiedAccountType
        accountChangeByPhoneViewModel.verifiedAccountType.observe(viewLifecycleOwner, verifiedAccountTypeObserver)

        // 監聽 AccountChangeByPhoneViewModel.verifiedAccountAuthCodeState 取得驗證碼倒數計時
        accountChangeByPhoneViewModel.verifiedAccountAuthCodeState.observe(viewLifecycleOwner, verifiedAccountAuthCodeStateObserver)

        // 監聽 [ 新手機號碼驗證 ]
        accountChangeByPhoneViewModel.newPhoneAuthCodeState.observe(viewLifecycleOwner, newPhoneAuthCodeStateObserver)

        // 初始化資料
        accountChangeByPhoneViewModel.init(verifiedAccountType)
    }

    /**
     * Only logs; observers are bound to viewLifecycleOwner, so they detach with the view.
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    // --------------------------------------------------------------------------

    private fun checkInputData() {
        // 驗證帳號
        val verifiedAccount = binding.editTextInputVerifiedAccount.text.toString().trim()

        // 驗證帳號驗證碼
        val verifiedAccountAuthCode = binding.editTextInputVerifiedAccountAuthCode.text.toString().trim()

        // 使用者密碼
        val userPassword = binding.editTextInputUserPassword.text.toString().trim()

        // 新手機號碼
        val newPhone = binding.editTextInputNewPhone.text.toString().trim()

        // 新手機號碼驗證碼
        val newPhoneAuthCode = binding.editTextInputNewPhoneAuthCode.text.toString().trim()

        // All five trimmed values must be non-empty; for example a password of "   " trims to ""
        // and keeps the button disabled.
        binding.buttonSubmit.isEnabled =
            verifiedAccount.length > 0 &&
            verifiedAccountAuthCode.length > 0 &&
            userPassword.length > 0 &&
            newPhone.length > 0 &&
            newPhoneAuthCode.length > 0
    }

    // --------------------------------------------------------------------------

    companion object {

        /**
         * Bundle key written by newInstance and read back in onViewCreated.
         */
        private const val EXTRA_VERIFIED_ACCOUNT_TYPE = "EXTRA_VERIFIED_ACCOUNT_TYPE"

        /**
         * Stores the type in the arguments so it is restored when the system re-creates the
         * fragment; creating the fragment without this method leaves the arguments empty.
         */
        fun newInstance(verifiedAccountType: MemberInformationActivity.ChangeAccountType): AccountChangeByPhoneFragment {
            val fragment = AccountChangeByPhoneFragment()

            val bundle = Bundle()
            // ChangeAccountType is stored as a Serializable, which matches the getSerializable
            // call in onViewCreated.
            bundle.putSerializable(EXTRA_VERIFIED_ACCOUNT_TYPE, verifiedAccountType)
            fragment.arguments = bundle

            return fragment
        }
    }

}
