package com.telnotor.sha.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.canhub.cropper.CropImage
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppSetting
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.start.StartDriver.logIn
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.dialogs
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.screenTexts
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.start
import com.telnotor.sha.stub.backend.Member
import com.telnotor.sha.view.activity.ActivityAccSetting
import com.telnotor.sha.view.activity.ActivityAccVerify
import com.telnotor.sha.view.activity.LoginActivity
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.activity.MemberRegisterActivity
import com.telnotor.sha.view.activity.ResetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The account jobs (jobs.md §1.2, jobs 10–26) against the backend stand-in: each screen is started
 * from the intent the program sends, a user fills it in and the stand-in's answer shows.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @get:Rule
    val backend = StandInRule()

    private val member: Member get() = backend.standIn.store.members.values.first()

    // ---- helpers: what a user does on a screen ----

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    private fun Activity.tap(id: Int) {
        val view = findViewById<View>(id) ?: dialogs().firstNotNullOf { it.findViewById<View>(id) }
        view.performClick()
        settle(this)
    }

    /** Taps the shown text [text] (a list row or a button) on the screen or an open dialog. */
    private fun Activity.tapText(text: String) {
        val roots = listOf(window.decorView) + dialogs().mapNotNull { it.window?.decorView }
        var view: View? = roots.reversed().firstNotNullOfOrNull { find(it, text) } ?: error("No \"$text\" on $this")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle(this)
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The screen the program started last. */
    private fun next(): Activity = start(nextStarted() ?: error("Nothing was started")).also { settle(it) }

    /** The account settings menu, as the member page opens it, and the screen its entry [id] opens. */
    private fun fromSettings(id: Int): Pair<Activity, Activity> {
        val settings = start(Intent(app, ActivityAccSetting::class.java))
        settings.tap(id)
        return settings to next()
    }

    /** Confirms the dialog open on top. */
    private fun confirm(activity: Activity) {
        when (val dialog = dialogs().last()) {
            is AlertDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            is android.app.AlertDialog -> dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
            else -> error("No confirmation dialog")
        }.performClick()
        settle(activity)
    }

    private fun sms(phone: String) = backend.standIn.store.smsCodes[phone] ?: error("No code sent to $phone")

    private fun shown(activity: Activity, text: String) = screenTexts(activity).any { text in it }

    // ---- jobs ----

    /** Job 10: log in with phone and password; the member's data is kept and the caller told. */
    @Test
    fun logInWithPassword() {
        val page = start(Intent(app, LoginActivity::class.java))
        page.type(R.id.etAcc, member.phone)
        page.type(R.id.etPWD, "test1234")
        page.tap(R.id.cbAgreement)
        page.tap(R.id.btnLogin)
        assertEquals(member.mid, AuthInfo.mId)
        assertEquals(member.phone, MemberInfo.member_mphone)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }

    /** Job 13: the member page shows the member's balance, reward and order counters. */
    @Test
    fun memberCentre() {
        member.reward = 12.5
        logIn()
        val main = start(Intent(app, MainActivity::class.java))
        settle(main)
        main.tap(R.id.tvToMemberCenter)
        assertTrue(shown(main, "500.00"))
        assertTrue(shown(main, "12.50"))
    }

    /** Job 19: the member verifies the phone with the code texted to it; the member data says so. */
    @Test
    fun verifyPhoneBySms() {
        member.phoneVerified = false
        logIn()
        val (_, verify) = fromSettings(R.id.llMemVerify)
        assertTrue(shown(verify, "+86"))
        verify.type(R.id.etPwd, "test1234")
        verify.tap(R.id.btnAction)

        val code = next()
        assertTrue(shown(code, "+86") && shown(code, member.phone))
        code.type(R.id.etCode, sms(member.phone))
        code.tap(R.id.btnAction)
        assertTrue(member.phoneVerified)
        assertTrue(MemberInfo.member_mphoneisauth)
        assertEquals(View.VISIBLE, code.findViewById<View>(R.id.llHasVerify).visibility)
    }

    /** Job 20: name and ID number are checked; the verified page shows them masked. */
    @Test
    fun realNameCheck() {
        logIn()
        val (_, page) = fromSettings(R.id.viewRealNameAuthentication)
        page.type(R.id.editTextName, "张三")
        page.type(R.id.editTextIdNumber, "11010519491231002X")
        page.tap(R.id.buttonSubmit)
        assertTrue(member.idVerified)
        assertEquals("张*", page.findViewById<TextView>(R.id.editTextName).text.toString())
        assertEquals("110************02X", page.findViewById<TextView>(R.id.editTextIdNumber).text.toString())
    }

    /** Job 21: a new password; on success the settings log the member out. */
    @Test
    fun changePasswordLogsOut() {
        logIn()
        val (settings, page) = fromSettings(R.id.viewModifyPassword)
        page.type(R.id.textInputEditTextNowPassword, "test1234")
        page.type(R.id.textInputEditTextNewPassword, "newpass99")
        page.type(R.id.textInputEditTextNewPasswordAgain, "newpass99")
        page.tap(R.id.buttonSubmit)
        assertEquals("newpass99", member.password)
        confirm(page)
        assertTrue(page.isFinishing)
        shadowOf(settings).receiveResult(page.intent, shadowOf(page).resultCode, null)
        assertFalse(AuthInfo.isLogin())
        assertTrue(settings.isFinishing)
    }

    /** Job 22: agree, password, typed confirmation: the account is gone and the member logged out. */
    @Test
    fun deleteAccount() {
        logIn()
        val (_, page) = fromSettings(R.id.viewDeleteAccount)
        page.tap(R.id.checkBoxAgree)
        page.tap(R.id.buttonNextStep)
        page.type(R.id.textInputEditTextUserPassword, "test1234")
        page.tap(R.id.buttonNextStep)
        page.type(R.id.textInputEditTextConfirmText, app.getString(R.string.delete_account_step3_confirm_text))
        page.tap(R.id.buttonSubmit)
        assertTrue(member.deleted)
        assertFalse(AuthInfo.isLogin())
        assertTrue(shown(page, app.getString(R.string.delete_account_step3_delete_account_success)))
    }

    /** Job 24: the recommended-content switch is kept in the app's settings. */
    @Test
    fun userSettings() {
        logIn()
        val (_, page) = fromSettings(R.id.viewUserSetting)
        val switch = page.findViewById<CompoundButton>(R.id.switchRecommendedContent)
        val before = AppSetting.enableRecommendedContent
        assertEquals(before, switch.isChecked)
        switch.performClick()
        assertEquals(!before, AppSetting.enableRecommendedContent)
    }

    /** Job 25: the default-payment switch shows and sets the member's setting. */
    @Test
    fun defaultPaymentSetting() {
        logIn()
        val (_, page) = fromSettings(R.id.viewPaymentSetting)
        val switch = page.findViewById<CompoundButton>(R.id.switchPaymentDefault)
        assertFalse(switch.isChecked)
        switch.performClick()
        settle(page)
        assertTrue(member.paymentDefault)
    }

    /** Job 26: an address is added with the area picker, shown in the book, edited and deleted. */
    @Test
    fun addressBook() {
        logIn()
        val (_, book) = fromSettings(R.id.llMemAddress)
        book.tap(R.id.btnAdd)
        val add = next()
        add.type(R.id.etReceiver, "Li Lei")
        add.type(R.id.etZipCode, "200120")
        add.type(R.id.etAddress, "1 Century Avenue")
        add.type(R.id.etMobile, "13900000000")
        add.tap(R.id.tvChooseArea)
        add.tapText("China")
        add.tapText("Shanghai")
        add.tapText("Pudong")
        add.tapText("Lujiazui")
        assertEquals("China\nShanghai\nPudong\nLujiazui", add.findViewById<TextView>(R.id.tvArea).text.toString())
        add.tap(R.id.btnAction)
        assertTrue(add.isFinishing)
        assertEquals("Pudong", member.addresses.single()["address_cityname"])

        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(book)
        settle(book)
        assertTrue(shown(book, "Li Lei"))
        book.tapText("Li Lei")
        val edit = next()
        edit.type(R.id.etReceiver, "Han Meimei")
        edit.tap(R.id.btnAction)
        assertEquals("Han Meimei", member.addresses.single()["address_membername"])
        assertEquals("Shanghai", member.addresses.single()["address_provincename"])

        val again = start(Intent(edit.intent))
        shadowOf(again).clickMenuItem(R.id.action_delete)
        confirm(again)
        assertTrue(member.addresses.isEmpty())
    }

    /** Job 12: a forgotten password is reset with the code texted to the phone. */
    @Test
    fun resetPasswordByPhone() {
        val page = start(Intent(app, ResetPasswordActivity::class.java))
        settle(page)
        page.type(R.id.editTextInputPhoneNumber, member.phone)
        page.tap(R.id.textViewGetPhoneAuthCodeState)
        page.type(R.id.editTextInputPhoneAuthCode, sms(member.phone))
        page.type(R.id.editTextInputPhoneResetPassword, "fresh123")
        page.type(R.id.editTextInputPhoneResetPasswordAgain, "fresh123")
        page.tap(R.id.buttonSendPhone)
        assertEquals("fresh123", member.password)
        assertEquals(app.getString(R.string.pwd_reset_done), ShadowToast.getTextOfLatestToast())
    }

    /** Job 11: register by phone: captcha, texted code, name and password; the new member is logged in. */
    @Test
    fun registerByPhone() {
        val page = start(Intent(app, MemberRegisterActivity::class.java)) as AppCompatActivity
        settle(page)
        val step1 = page.supportFragmentManager.fragments.first()
        val config = step1.javaClass.getDeclaredField("gt3ConfigBean").apply { isAccessible = true }.get(step1) as com.geetest.sdk.GT3ConfigBean
        // The Geetest check runs against Geetest's servers; here the app gets its result directly.
        config.listener.onButtonClick()
        settle(page)
        config.listener.onDialogResult("""{"geetest_challenge":"c","geetest_seccode":"s","geetest_validate":"v"}""")
        page.type(R.id.editTextInputPhoneNumber, "13911112222")
        page.tap(R.id.textViewGetPhoneAuthCodeState)
        page.type(R.id.editTextInputPhoneAuthCode, sms("13911112222"))
        page.tap(R.id.checkBoxAgreement)
        page.tap(R.id.buttonNextStep)
        page.type(R.id.editTextInputUserName, "newbie")
        page.type(R.id.editTextInputUserPassword, "secret12")
        page.type(R.id.editTextInputUserPasswordAgain, "secret12")
        page.tap(R.id.buttonRegister)
        val created = backend.standIn.store.findMember("13911112222")!!
        assertEquals(created.mid, AuthInfo.mId)
        assertTrue(AuthInfo.isLogin())
        assertTrue(page.isFinishing)
    }
    /** A picture the user picks and crops: the cropper's answer as the program reads it. */
    private fun cropped(activity: Activity) {
        val file = java.io.File(app.cacheDir, "picked.png")
        file.outputStream().use {
            android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
                .apply { eraseColor(android.graphics.Color.BLUE) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        val uri = android.net.Uri.fromFile(file)
        val result = Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(uri, uri, null, floatArrayOf(0f, 0f, 300f, 0f, 300f, 300f, 0f, 300f), android.graphics.Rect(0, 0, 300, 300), 0, android.graphics.Rect(0, 0, 300, 300), 1))
        shadowOf(activity).receiveResult(nextStarted() ?: error("No cropper started"), Activity.RESULT_OK, result)
        settle(activity)
    }

    /** Job 14: each entry of the account settings opens its screen. */
    @Test
    fun accountSettingsMenu() {
        logIn()
        val settings = start(Intent(app, ActivityAccSetting::class.java))
        mapOf(
            R.id.llMemData to "MemberInformationActivity", R.id.viewModifyPassword to "ModifyPasswordActivity",
            R.id.llMemAddress to "ActivityDeliverAddress", R.id.viewPaymentSetting to "PaymentSettingActivity",
            R.id.viewRealNameAuthentication to "RealNameAuthenticationActivity", R.id.llMemVerify to "ActivityAccVerify",
            R.id.viewUserSetting to "UserSettingActivity", R.id.viewDeleteAccount to "DeleteAccountActivity"
        ).forEach { (id, screen) ->
            settings.findViewById<View>(id).performClick()
            assertEquals(screen, nextStarted()?.component?.shortClassName?.substringAfterLast('.'))
        }
    }

    /** Job 15: logging out ends the session at the backend and in the app. */
    @Test
    fun logOut() {
        logIn()
        val token = AuthInfo.memberToken
        val settings = start(Intent(app, ActivityAccSetting::class.java))
        settings.tap(R.id.btnLogout)
        assertFalse(AuthInfo.isLogin())
        assertTrue(settings.isFinishing)
        assertTrue(runCatching { backend.standIn.store.memberByToken(token) }.isFailure)
    }

    /** Job 16: the profile shows the member's data; name, province and address are saved. */
    @Test
    fun editProfile() {
        logIn()
        val (_, page) = fromSettings(R.id.llMemData)
        assertTrue(shown(page, member.phone))
        page.type(R.id.editTextName, "Wang Fang")
        page.tap(R.id.viewCountryLevel2)
        page.tapText("Shanghai")
        page.type(R.id.editTextAddress, "2 Nanjing Road")
        page.type(R.id.editTextZipcode, "200001")
        page.tap(R.id.buttonSubmit)
        assertEquals("Wang Fang", member.name)
        assertEquals("100", member.province)
        assertEquals("2 Nanjing Road", member.address)
        assertTrue(page.isFinishing)
    }

    /** Job 17: the login phone changes after both phones are confirmed by code; the member logs in again. */
    @Test
    fun changePhone() {
        logIn()
        val (_, profile) = fromSettings(R.id.llMemData)
        profile.tap(R.id.textViewChangePhoneNumber)
        val page = next()
        val old = member.phone
        page.tap(R.id.textViewGetVerifiedAccountAuthCodeState)
        page.type(R.id.editTextInputVerifiedAccountAuthCode, sms(old))
        page.type(R.id.editTextInputUserPassword, "test1234")
        page.type(R.id.editTextInputNewPhone, "13722223333")
        page.tap(R.id.textViewGetNewPhoneAuthCodeState)
        page.type(R.id.editTextInputNewPhoneAuthCode, sms("13722223333"))
        page.tap(R.id.buttonSubmit)
        assertEquals("13722223333", member.phone)
        assertFalse(AuthInfo.isLogin())
        assertEquals("com.telnotor.sha.view.activity.MainActivity", nextStarted()?.component?.className)
    }

    /** Job 18: a phone change by ID photo: the cropped, compressed photo goes with the new phone for review. */
    @Test
    fun changePhoneByIdPhoto() {
        logIn()
        val (_, profile) = fromSettings(R.id.llMemData)
        profile.tap(R.id.textViewChangePhoneNumber)
        next().tap(R.id.textViewChangeAccountOtherMethod)
        val page = next()
        page.type(R.id.editTextInputNewPhone, "13744445555")
        page.tap(R.id.textViewGetNewPhoneAuthCodeState)
        page.type(R.id.editTextInputNewPhoneAuthCode, sms("13744445555"))
        page.tap(R.id.textViewUploadIdCard)
        cropped(page)
        page.tap(R.id.buttonSubmit)
        assertEquals("13744445555", member.pendingPhoneChange?.get("newPhone"))
    }

    /** Job 23: the cropped avatar is uploaded as a file. */
    @Test
    fun uploadAvatar() {
        logIn()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val page = start(Intent(app, com.telnotor.sha.view.activity.ActivityUploadPic::class.java))
        cropped(page)
        // The cropper hands back the picked picture's address; Robolectric can't decode a picture
        // from it (ImageDecoder), so the picture goes into the crop view as the result handler puts it.
        page.findViewById<com.canhub.cropper.CropImageView>(R.id.cropImageView)
            .setImageBitmap(android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888))
        settle(page)
        page.tap(R.id.btnUpload)
        assertTrue(member.avatarUrl.contains("profile.jpg"))
        assertEquals(app.getString(R.string.mem_pic_upload_done), ShadowToast.getTextOfLatestToast())
    }
    // ---- the rules and error paths these jobs rest on ----

    /** Logging in: a wrong password shows the backend's message; an unverified phone is sent to verification. */
    @Test
    fun logInRefusals() {
        val page = start(Intent(app, LoginActivity::class.java))
        page.type(R.id.etAcc, member.phone)
        page.type(R.id.etPWD, "wrong12")
        page.tap(R.id.cbAgreement)
        page.tap(R.id.btnLogin)
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast())
        assertFalse(AuthInfo.isLogin())

        member.phoneVerified = false
        page.type(R.id.etPWD, "test1234")
        page.tap(R.id.btnLogin)
        confirm(page)
        assertEquals(ActivityAccVerify::class.java.name, nextStarted()?.component?.className)
        assertTrue(AuthInfo.isLogin())
    }

    /** Verifying the phone: a wrong password and a wrong code each show the backend's message and go no further. */
    @Test
    fun verifyPhoneRefusals() {
        member.phoneVerified = false
        logIn()
        val (_, verify) = fromSettings(R.id.llMemVerify)
        verify.type(R.id.etPwd, "wrong1")
        verify.tap(R.id.btnAction)
        assertTrue(shown(verify, "Wrong password"))
        assertEquals(null, nextStarted())

        dialogs().forEach { it.dismiss() }
        verify.type(R.id.etPwd, "test1234")
        verify.tap(R.id.btnAction)
        val code = next()
        code.type(R.id.etCode, "000000")
        code.tap(R.id.btnAction)
        assertTrue(shown(code, "Wrong verification code"))
        assertFalse(member.phoneVerified)
    }

    /** Forms check their fields before anything is sent: short fields and a missing area (address), a short password (verify). */
    @Test
    fun formChecks() {
        member.phoneVerified = false
        logIn()
        val (_, book) = fromSettings(R.id.llMemAddress)
        book.tap(R.id.btnAdd)
        val add = next()
        add.type(R.id.etReceiver, "L")
        add.type(R.id.etZipCode, "20")
        add.type(R.id.etAddress, "1 Century Avenue")
        add.type(R.id.etMobile, "13900000000")
        add.tap(R.id.btnAction)
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.tvErrReceiver).visibility)
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.tvErrZipCode).visibility)
        assertEquals(View.GONE, add.findViewById<View>(R.id.tvErrAddress).visibility)
        assertFalse(add.isFinishing)
        assertTrue(member.addresses.isEmpty())

        val (_, verify) = fromSettings(R.id.llMemVerify)
        verify.type(R.id.etPwd, "12345")
        verify.tap(R.id.btnAction)
        assertEquals(View.VISIBLE, verify.findViewById<View>(R.id.tvErrPwd).visibility)
        assertTrue(backend.standIn.store.smsCodes.isEmpty())
    }

    /** Real-name: only a Chinese name passes the name check; a bad ID number shows the backend's refusal. */
    @Test
    fun realNameRefusals() {
        logIn()
        val (_, page) = fromSettings(R.id.viewRealNameAuthentication)
        page.type(R.id.editTextName, "·张")
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.textViewErrorByName).visibility)
        page.type(R.id.editTextName, "张·三")
        assertEquals(View.GONE, page.findViewById<View>(R.id.textViewErrorByName).visibility)
        page.type(R.id.editTextIdNumber, "12345")
        page.tap(R.id.buttonSubmit)
        assertEquals("Invalid ID number", ShadowToast.getTextOfLatestToast())
        assertFalse(member.idVerified)
    }

    /** Deleting the account: a wrong password keeps the member at step 2, logged in. */
    @Test
    fun deleteAccountWrongPassword() {
        logIn()
        val (_, page) = fromSettings(R.id.viewDeleteAccount)
        page.tap(R.id.checkBoxAgree)
        page.tap(R.id.buttonNextStep)
        page.type(R.id.textInputEditTextUserPassword, "nottheone")
        page.tap(R.id.buttonNextStep)
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        assertTrue(page.findViewById<View>(R.id.textInputEditTextUserPassword).isShown)
        assertFalse(member.deleted)
        assertTrue(AuthInfo.isLogin())
    }
}
