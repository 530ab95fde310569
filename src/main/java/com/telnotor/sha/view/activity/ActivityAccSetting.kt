/*
 * Shows the account settings screen, where each row opens a related member screen. Password change
 * and account deletion are started through result launchers: when either returns RESULT_OK, the
 * stored login is cleared and this screen closes. The logout button asks the server to log the
 * member out first, and clears local login data only on success. The launchers and the shared
 * click listener are property initializers, so they exist when the activity is constructed, before
 * onCreate attaches them to views.
 */
package com.telnotor.sha.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.databinding.ActivityAccSettingBinding
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

class ActivityAccSetting : BaseActivity() {
    //ViewBinding
    private lateinit var binding: ActivityAccSettingBinding
    /**
     * Koin resolves the repository lazily, on first use, which here is the logout click.
     */
    private val serverApiRepository: ServerApiRepository by inject()

    //開啟修改密碼頁面
    private val modifyPasswordActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Timber.d("resultCode: ${result.resultCode}")
            //密碼修改完成登出
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK ends the session; any other code, such as backing out, keeps the
                // user signed in on this screen.
                AuthInfo.logout()
                finish()
            }
        }
    //開啟刪除會員頁面
    private val deleteAccountActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Timber.d("resultCode: ${result.resultCode}")
            //刪除會員完成登出
            if (result.resultCode == RESULT_OK) {
                // The same sign-out path as a password change, so a deleted account cannot stay
                // logged in locally.
                AuthInfo.logout()
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        //ViewBinding初始化
        binding = ActivityAccSettingBinding.inflate(layoutInflater)
        // The binding must be inflated here before any listener below touches its views; lateinit
        // would throw if accessed earlier.
        setContentView(binding.root)
        // Clears the activity title before the toolbar becomes the action bar, so no title text
        // shows on it.
        setTitle("")
        setSupportActionBar(binding.toolbar)
        //ActionBar setting
        supportActionBar?.let {
            // Shows the up arrow on the toolbar.
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@ActivityAccSetting, R.drawable.color_action_bar
                )
            )
        }

        //init listener
        binding.llMemData.setOnClickListener(this@ActivityAccSetting.onClickListener)//會員資料
        // All nine views share one listener, which tells them apart by comparing the clicked view
        // against the binding fields.
        binding.viewModifyPassword.setOnClickListener(this@ActivityAccSetting.onClickListener)//修改密碼
        binding.llMemAddress.setOnClickListener(this@ActivityAccSetting.onClickListener)//配送地址
        binding.viewPaymentSetting.setOnClickListener(this@ActivityAccSetting.onClickListener)//付款設定
        binding.viewRealNameAuthentication.setOnClickListener(this@ActivityAccSetting.onClickListener)//實名驗證
        binding.llMemVerify.setOnClickListener(this@ActivityAccSetting.onClickListener)//會員驗證
        binding.viewUserSetting.setOnClickListener(this@ActivityAccSetting.onClickListener)//使用者設定
        binding.viewDeleteAccount.setOnClickListener(this@ActivityAccSetting.onClickListener)//刪除會員資料
        binding.btnLogout.setOnClickListener(this@ActivityAccSetting.onClickListener)//登出
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * Clicks only arrive after onCreate, so the binding is always initialized by the time this
     * lambda reads it.
     */
    private val onClickListener =
        View.OnClickListener { view ->
            when (view) {
                //會員資料
                binding.llMemData -> ToolsUtil.ChangeActivity(
                    view.context,
                    MemberInformationActivity::class.java,
                    null
                )
                //修改密碼
                binding.viewModifyPassword -> {
                    val intent = Intent(view.context, ModifyPasswordActivity::class.java)
                    // Launched through the registered launcher rather than startActivity so that
                    // its result callback can force a logout.
                    modifyPasswordActivityResult.launch(intent)
                }
                //配送地址
                binding.llMemAddress -> ToolsUtil.ChangeActivity(
                    view.context,
                    ActivityDeliverAddress::class.java,
                    null
                )
                //付款設定
                binding.viewPaymentSetting -> {
                    val intent = Intent(view.context, PaymentSettingActivity::class.java)
                    // Plain start with no result handling, so nothing here reacts when the payment
                    // screen returns.
                    startActivity(intent)
                }
                //實名驗證
                binding.viewRealNameAuthentication -> {
                    val intent = Intent(view.context, RealNameAuthenticationActivity::class.java)
                    startActivity(intent)
                }
                //會員驗證
                binding.llMemVerify -> ToolsUtil.ChangeActivity(
                    view.context,
                    ActivityAccVerify::class.java,
                    null
                )
                //使用者設定
                binding.viewUserSetting -> {
                    val intent = Intent(view.context, UserSettingActivity::class.java)
                    startActivity(intent)
                }
                //刪除會員資料
                binding.viewDeleteAccount -> {
                    val intent = Intent(view.context, DeleteAccountActivity::class.java)
                    // Like the password change, uses a launcher so that a RESULT_OK return signs
                    // the user out.
                    deleteAccountActivityResult.launch(intent)
                }
                //登出按鈕
                binding.btnLogout -> {
                    // The lambda supplies the listener the repository reports to; only
                    // onSuccessful is overridden, so local logout and finish happen solely after
                    // the server confirms.
                    serverApiRepository.memberLogout {
                        object : OnCallServerListener {
                            override fun onSuccessful(result: JSONObject) {
                                //登出後重製使用者登入資料
                                AuthInfo.logout()
                                finish()
                            }
                        }
                    }
                }
                else -> Unit
            }
        }

}
