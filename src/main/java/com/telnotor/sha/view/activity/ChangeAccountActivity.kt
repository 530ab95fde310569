/*
 * Lets the user change the phone number or email of an account. onCreate reads two extras from the
 * intent: the type that was verified and the list of types the user may change. It passes them to
 * ChangeAccountViewModel.init, and the rest of the screen reacts to that view model's LiveData.
 * The list decides which radio buttons are shown. Checking a button calls selectChangeAccountType.
 * The selection observer then sets the check on the matching button and swaps in a fragment chosen
 * by the verified type. On success the user is logged out and MainActivity is started.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.databinding.ActivityChangeAccountBinding
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.AccountChangeByMailFragment
import com.telnotor.sha.view.fragment.AccountChangeByPhoneFragment
import com.telnotor.sha.viewmodel.ChangeAccountViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * 還原或異動信箱、手機
 */
class ChangeAccountActivity: BaseActivity() {

    /**
     * Keys for the two extras read in onCreate. The first is read as a Serializable
     * ChangeAccountType and the second as an ArrayList of String.
     */
    companion object {
        /**
         * VerifiedAccountType型態
         */
        const val EXTRA_VERIFIED_ACCOUNT_TYPE = "EXTRA_VERIFIED_ACCOUNT_TYPE"

        /**
         * ArrayList<String>型態的ChangeAccountType
         */
        const val EXTRA_CHANGE_ACCOUNT_TYPE_LIST = "EXTRA_CHANGE_ACCOUNT_TYPE_LIST"
    }

    private lateinit var binding: ActivityChangeAccountBinding
    private val changeAccountViewModel: ChangeAccountViewModel by viewModel()

    /**
     * Both radio buttons share this listener. It forwards only check events, so when the other
     * button is unchecked that event is ignored and only the newly checked button reports a type.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isCheck ->
        Timber.d("name: ${button.text}, isCheck: $isCheck")
        // 被選擇才動作
        if(isCheck) {
            when(button) { // 切換要異動的類型
                binding.radioButtonPhone -> {
                    changeAccountViewModel.selectChangeAccountType(MemberInformationActivity.ChangeAccountType.PHONE)
                }
                binding.radioButtonMail -> {
                    changeAccountViewModel.selectChangeAccountType(MemberInformationActivity.ChangeAccountType.EMAIL)
                }
            }
        }
    }

    /**
     * Shows the loading overlay while the view model is busy and removes it from layout otherwise.
     */
    private val isLoadingObserver = Observer<Boolean> { isLoading ->
        binding.viewLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * If the view model posts a null message, the generic system error string is shown instead.
     */
    private val failedMessageObserver = Observer<String> { failedMessage ->
        Toast.makeText(this, failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * Each button is shown only when its type is in the list, and the listener is detached from
     * hidden buttons. For example, the list [EMAIL] hides the phone button with no listener and
     * shows the mail button with the listener attached.
     */
    private val changeAccountTypeListObserver = Observer<List<MemberInformationActivity.ChangeAccountType>> { changeAccountTypeList ->
        // 異動手機
        val hasChangePhone = changeAccountTypeList.find { it == MemberInformationActivity.ChangeAccountType.PHONE }
        binding.radioButtonPhone.apply { // 先設定要顯示隱藏
            if(hasChangePhone != null) { // 註冊監聽
                setOnCheckedChangeListener(onCheckedChangeListener)
                visibility = View.VISIBLE
            }
            else {
                setOnCheckedChangeListener(null)
                visibility = View.GONE
            }
        }
        // 異動信箱
        val hasChangeEmail = changeAccountTypeList.find { it == MemberInformationActivity.ChangeAccountType.EMAIL }
        binding.radioButtonMail.apply { // 先設定要顯示隱藏
            if(hasChangeEmail != null) { // 註冊監聽
                setOnCheckedChangeListener(onCheckedChangeListener)
                visibility = View.VISIBLE
            }
            else {
                setOnCheckedChangeListener(null)
                visibility = View.GONE
            }
        }
    }

    /**
     * 驗證的帳號型態，依此切換標題
     */
    private val verifiedAccountTypeObserver = Observer<MemberInformationActivity.ChangeAccountType> { verifiedAccountType ->
        binding.textViewTitle.text = when(verifiedAccountType) {
            // The title follows the verified type. Any other value leaves the title blank and logs
            // a warning.
            MemberInformationActivity.ChangeAccountType.PHONE -> getString(R.string.change_account_change_phone_title) // 異動手機門號
            MemberInformationActivity.ChangeAccountType.EMAIL -> getString(R.string.change_account_change_mail_title) // 異動電子信箱
            else -> {
                Timber.w("Not define action.")
                ""
            }
        }
    }

    /**
     * Handles each new selection. It syncs the radio buttons, then shows the fragment for that
     * selection.
     */
    private val selectChangeAccountTypeObserver = Observer<MemberInformationActivity.ChangeAccountType> { selectChangeAccountType ->
        Timber.d("selectChangeAccountType: $selectChangeAccountType")

        // 切換要異動的類型
        when(selectChangeAccountType) {
            MemberInformationActivity.ChangeAccountType.PHONE -> {
                binding.radioButtonPhone.apply { // 手機
                    // The listener is removed while isChecked is set, so a check made from the
                    // view model does not call selectChangeAccountType again.
                    setOnCheckedChangeListener(null)
                    isChecked = true
                    setOnCheckedChangeListener(onCheckedChangeListener)
                }
            }
            MemberInformationActivity.ChangeAccountType.EMAIL -> {
                binding.radioButtonMail.apply { // 信箱
                    setOnCheckedChangeListener(null)
                    isChecked = true
                    setOnCheckedChangeListener(onCheckedChangeListener)
                }
            }
            else -> {
                Timber.w("Not define action.")
            }
        }


        // 依據驗證的帳號類型，切換fragment
        changeAccountViewModel.verifiedAccountType.value?.let { verifiedAccountType ->
            val fragment: Fragment = when(verifiedAccountType) {
                // The fragment class is picked by the verified type, and the selected type is
                // passed to it. For example, verified PHONE with selected EMAIL gives
                // AccountChangeByPhoneFragment.newInstance(EMAIL). If verifiedAccountType has no
                // value yet, no fragment is replaced.
                MemberInformationActivity.ChangeAccountType.PHONE -> AccountChangeByPhoneFragment.newInstance(selectChangeAccountType)
                MemberInformationActivity.ChangeAccountType.EMAIL -> AccountChangeByMailFragment.newInstance(selectChangeAccountType)
            }
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved, at the cost of that transaction possibly not being restored.
            supportFragmentManager.beginTransaction().replace(binding.viewContent.id, fragment).commitAllowingStateLoss()
        }
    }

    /**
     * On success the user is logged out and MainActivity is started, so the user must sign in
     * again. On failure the state's message is shown, or the generic error if that message is
     * null.
     */
    private val changeAccountStateObserver = Observer<ChangeAccountViewModel.ChangeAccountState> { changeAccountState ->
        if(changeAccountState.isSuccess) {
            Toast.makeText(this, getString(R.string.change_account_done), Toast.LENGTH_SHORT).show()
            // 登出，要重新登入
            AuthInfo.logout()
            startActivity(Intent(this, MainActivity::class.java))
        }
        else {
            Toast.makeText(this, changeAccountState.failedMessage ?: getString(R.string.common_system_err), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")

        // The binding must be set before any observer is attached, because every observer reads
        // views through it.
        binding = ActivityChangeAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)

        // actionbar的設定
        title = ""
        // The toolbar becomes the action bar, with a back arrow, a custom background and a custom
        // up icon.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@ChangeAccountActivity, R.drawable.color_action_bar))
            setHomeAsUpIndicator(R.drawable.icon_back)
        }

        // 取得進入頁面，傳遞的資料
        val verifiedAccountType: MemberInformationActivity.ChangeAccountType? = intent.getSerializableExtra(EXTRA_VERIFIED_ACCOUNT_TYPE) as MemberInformationActivity.ChangeAccountType?
        val changeAccountTypeList: ArrayList<String>? = intent.getStringArrayListExtra(EXTRA_CHANGE_ACCOUNT_TYPE_LIST)
        Timber.d("verifiedAccountType: $verifiedAccountType, changeAccountTypeList: ${changeAccountTypeList?.joinToString()}")
        // Both extras are required. If either is missing, no observers are attached and init is
        // never called, so the page stays in its layout defaults.
        if(verifiedAccountType != null && changeAccountTypeList != null) {
            changeAccountViewModel.apply {
                // 生命週期變更，讓viewModel知道
                lifecycle.addObserver(this)
                // 監聽設定
                isLoading.observe(this@ChangeAccountActivity, isLoadingObserver)
                failedMessage.observe(this@ChangeAccountActivity, failedMessageObserver)
                // Inside apply, the local vals verifiedAccountType and changeAccountTypeList hide
                // the view model properties of the same name, so `this.` is needed to reach the
                // LiveData.
                this.changeAccountTypeList.observe(this@ChangeAccountActivity, changeAccountTypeListObserver)
                this.verifiedAccountType.observe(this@ChangeAccountActivity, verifiedAccountTypeObserver)
                selectChangeAccountType.observe(this@ChangeAccountActivity, selectChangeAccountTypeObserver)
                changeAccountState.observe(this@ChangeAccountActivity, changeAccountStateObserver)

                // init runs after every observer is attached, so the values it posts are handled
                // by these observers.
                init(verifiedAccountType, changeAccountTypeList) // 初始化
            }
        }
        else {
            Timber.w("changeAccountTypeList or changeAccountTypeList is null.")
        }
    }

    /**
     * Only logs. The observers are tied to this activity's lifecycle, so no manual removal is done
     * here.
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }
}
