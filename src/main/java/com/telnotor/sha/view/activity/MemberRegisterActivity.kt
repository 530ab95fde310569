/*
 * Runs a two-step member registration flow with the same step-list pattern as the product screen.
 * The last entry of the view model's list picks the fragment, and an empty list triggers back
 * handling. Here the soft keyboard is hidden on every step change and errors appear as toasts.
 * Back from step 2 calls onBack straight away, with no dialog. A nested URLSpan subclass draws
 * links without an underline.
 */
package com.telnotor.sha.view.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.telnotor.sha.databinding.ActivityMemberRegisterBinding
import com.telnotor.sha.utility.ToolsUtil
import com.telnotor.sha.utility.ViewUtil
import com.telnotor.sha.view.fragment.MemberRegisterStep1Fragment
import com.telnotor.sha.view.fragment.MemberRegisterStep2Fragment
import com.telnotor.sha.viewmodel.MemberRegisterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MemberRegisterActivity: BaseActivity() {
    private lateinit var binding: ActivityMemberRegisterBinding


    private val memberRegisterViewModel by viewModel<MemberRegisterViewModel>()


    private val isLoadingObserver = Observer<Boolean>{
        binding.viewLoading.root.visibility = if (it) View.VISIBLE else View.GONE
    }

    private val failedMessageObserver = Observer<String?> {
        Toast.makeText(this, it ?: getString(com.telnotor.sha.R.string.common_system_err), Toast.LENGTH_SHORT).show()
    }

    /**
     * The keyboard is hidden before the fragment swap, so it does not stay open over the incoming
     * step.
     */
    private val recordStepPagesObserver = Observer<List<MemberRegisterViewModel.ResetPasswordStepPage>>{

        ToolsUtil.hideSoftKeyboard(this)

        if (it.isEmpty()){
            handleCustomBackPressed()
            return@Observer
        }
        // With [STEP1_PAGE, STEP2_PAGE] the second step is shown; commitAllowingStateLoss
        // tolerates values that arrive after state has been saved.
        val fragment = when(it.last()){
            MemberRegisterViewModel.ResetPasswordStepPage.STEP1_PAGE -> MemberRegisterStep1Fragment.newInstance()
            MemberRegisterViewModel.ResetPasswordStepPage.STEP2_PAGE -> MemberRegisterStep2Fragment.newInstance()
        }
        supportFragmentManager.beginTransaction()
            .replace(
                binding.frameLayout.id,
                fragment
            )
            .commitAllowingStateLoss()
    }

    /**
     * Only true finishes with RESULT_OK; false leaves the screen open.
     */
    private val isRegisterStateObserver = Observer<Boolean>{
        if (it){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate()")
        binding = ActivityMemberRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtil.setPageLoading(binding.viewLoading.simpleDraweeView)
        // The title is cleared before the toolbar becomes the action bar, so no title text shows
        // on it.
        title = ""
        setSupportActionBar(binding.toolbar)
        // Sets the custom background drawable and back icon on the toolbar, which now acts as the
        // action bar.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ContextCompat.getDrawable(this@MemberRegisterActivity, com.telnotor.sha.R.drawable.color_action_bar))
            this@MemberRegisterActivity.supportActionBar?.setHomeAsUpIndicator(com.telnotor.sha.R.drawable.icon_back)
        }
        interceptorBackPressedCallback.isEnabled = true
        memberRegisterViewModel.run {
            lifecycle.addObserver(this)

            isLoading.observe(this@MemberRegisterActivity, isLoadingObserver)
            failedMessage.observe(this@MemberRegisterActivity, failedMessageObserver)
            recordStepPages.observe(this@MemberRegisterActivity, recordStepPagesObserver)
            isRegisterState.observe(this@MemberRegisterActivity, isRegisterStateObserver)

        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
    }

    /**
     * On STEP2_PAGE, back goes to the view model's onBack and is consumed. A null or empty list,
     * or STEP1_PAGE, is passed to the base handler.
     */
    override fun handleCustomBackPressed(): Boolean {
        return if (memberRegisterViewModel.recordStepPages.value?.lastOrNull() == MemberRegisterViewModel.ResetPasswordStepPage.STEP2_PAGE) {
            memberRegisterViewModel.onBack()
            true
        }
        else
            super.handleCustomBackPressed()
    }

    class URLSpanNoUnderline(url: String) : URLSpan(url) {
        /**
         * super applies the normal link color and underline first, so turning the underline off
         * afterwards overrides it.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
