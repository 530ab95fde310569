package com.telnotor.sha.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.canhub.cropper.CropImage
import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.AppSetting
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.start.StandInRule
import com.telnotor.sha.start.StartDriver.app
import com.telnotor.sha.start.StartDriver.assertShows
import com.telnotor.sha.start.StartDriver.confirm
import com.telnotor.sha.start.StartDriver.dialogs
import com.telnotor.sha.start.StartDriver.logIn
import com.telnotor.sha.start.StartDriver.nextStarted
import com.telnotor.sha.start.StartDriver.open
import com.telnotor.sha.start.StartDriver.openNext
import com.telnotor.sha.start.StartDriver.settle
import com.telnotor.sha.start.StartDriver.start
import com.telnotor.sha.start.StartDriver.tap
import com.telnotor.sha.start.StartDriver.tapText
import com.telnotor.sha.start.StartDriver.type
import com.telnotor.sha.stub.backend.Member
import com.telnotor.sha.view.activity.ActivityAccSetting
import com.telnotor.sha.view.activity.ActivityAccVerify
import com.telnotor.sha.view.activity.LoginActivity
import com.telnotor.sha.view.activity.MainActivity
import com.telnotor.sha.view.activity.MemberInformationActivity
import com.telnotor.sha.view.activity.MemberRegisterActivity
import com.telnotor.sha.view.activity.ResetPasswordActivity
import com.telnotor.sha.view.fragment.SelectCountryBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    /** The account settings menu, as the member page opens it, and the screen its entry [id] opens. */
    private fun fromSettings(id: Int): Pair<Activity, Activity> {
        val settings = start(Intent(app, ActivityAccSetting::class.java))
        tap(settings, id)
        return settings to openNext()
    }

    private fun sms(phone: String) = backend.standIn.store.smsCodes[phone] ?: error("No code sent to $phone")

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The login page with the member's phone and [password] sent. */
    private fun loginWith(password: String): Activity = start(Intent(app, LoginActivity::class.java)).also {
        type(it, R.id.etAcc to member.phone, R.id.etPWD to password)
        tap(it, R.id.cbAgreement)
        tap(it, R.id.btnLogin)
    }

    /** The phone verification of a member whose phone is not verified yet, from the settings. */
    private fun phoneVerification(): Activity {
        member.phoneVerified = false
        logIn()
        return fromSettings(R.id.llMemVerify).second
    }

    /** Account deletion agreed to and [password] given at step 2. */
    private fun deleteAccountWith(password: String): Activity {
        logIn()
        val (_, page) = fromSettings(R.id.viewDeleteAccount)
        tap(page, R.id.checkBoxAgree)
        tap(page, R.id.buttonNextStep)
        type(page, R.id.textInputEditTextUserPassword to password)
        tap(page, R.id.buttonNextStep)
        return page
    }

    /** The new-address form of the address book, filled in with [receiver] and [zip]. */
    private fun newAddress(receiver: String, zip: String): Pair<Activity, Activity> {
        val (_, book) = fromSettings(R.id.llMemAddress)
        tap(book, R.id.btnAdd)
        val add = openNext()
        type(add, R.id.etReceiver to receiver, R.id.etZipCode to zip, R.id.etAddress to "1 Century Avenue", R.id.etMobile to "13900000000")
        return book to add
    }

    /** The change-account screen, from the member's profile. */
    private fun changeAccount(): Activity {
        logIn()
        val (_, profile) = fromSettings(R.id.llMemData)
        tap(profile, R.id.textViewChangePhoneNumber)
        return openNext()
    }

    // ---- jobs ----

    /** Job 10: log in with phone and password; the member's data is kept and the caller told. */
    @Test
    fun logInWithPassword() {
        val page = start(Intent(app, LoginActivity::class.java))
        tap(page, R.id.btnLogin) // an empty try marks both fields; filling them clears the marks
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tvErrAcc).visibility)
        type(page, R.id.etAcc to member.phone, R.id.etPWD to "test1234")
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvErrAcc).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvErrPwd).visibility)
        tap(page, R.id.cbAgreement)
        tap(page, R.id.btnLogin)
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
        val main = open(Intent(app, MainActivity::class.java))
        tap(main, R.id.tvToMemberCenter)
        assertShows(main, "500.00", "12.50")
    }

    /** Job 19: the member verifies the phone with the code texted to it; the member data says so. */
    @Test
    fun verifyPhoneBySms() {
        val verify = phoneVerification()
        assertShows(verify, "+86")
        type(verify, R.id.etPwd to "test1234")
        tap(verify, R.id.btnAction)

        val code = openNext()
        assertShows(code, "+86", member.phone)
        type(code, R.id.etCode to sms(member.phone))
        tap(code, R.id.btnAction)
        assertTrue(member.phoneVerified)
        assertTrue(MemberInfo.member_mphoneisauth)
        // The form gives way to the verified number, which the verification page shows from then on.
        val verified = app.getString(R.string.mem_verify_done_msg).format("+86", member.phone)
        assertShows(code, verified)
        assertFalse(code.findViewById<View>(R.id.etCode).isShown)
        assertShows(fromSettings(R.id.llMemVerify).second, verified)
    }

    /** Job 20: name and ID number are checked; the verified page shows them masked. */
    @Test
    fun realNameCheck() {
        logIn()
        val (_, page) = fromSettings(R.id.viewRealNameAuthentication)
        type(page, R.id.editTextName to "张三", R.id.editTextIdNumber to "11010519491231002X")
        tap(page, R.id.buttonSubmit)
        assertTrue(member.idVerified)
        assertEquals("张*", page.findViewById<TextView>(R.id.editTextName).text.toString())
        assertEquals("110************02X", page.findViewById<TextView>(R.id.editTextIdNumber).text.toString())
    }

    /** Job 21: a new password; on success the settings log the member out. */
    @Test
    fun changePasswordLogsOut() {
        logIn()
        val (settings, page) = fromSettings(R.id.viewModifyPassword)
        type(page, R.id.textInputEditTextNowPassword to "test1234", R.id.textInputEditTextNewPassword to "newpass99",
            R.id.textInputEditTextNewPasswordAgain to "newpass99")
        tap(page, R.id.buttonSubmit)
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
        val page = deleteAccountWith("test1234")
        type(page, R.id.textInputEditTextConfirmText to app.getString(R.string.delete_account_step3_confirm_text))
        tap(page, R.id.buttonSubmit)
        assertTrue(member.deleted)
        assertFalse(AuthInfo.isLogin())
        assertShows(page, app.getString(R.string.delete_account_step3_delete_account_success))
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
        assertFalse(page.findViewById<CompoundButton>(R.id.switchPaymentDefault).isChecked)
        tap(page, R.id.switchPaymentDefault)
        assertTrue(member.paymentDefault)
    }

    /** Job 26: an address is added with the area picker, shown in the book, edited and deleted. */
    @Test
    fun addressBook() {
        logIn()
        val (book, add) = newAddress("Li Lei", "200120")
        tap(add, R.id.tvChooseArea)
        listOf("China", "Shanghai", "Pudong", "Lujiazui").forEach { tapText(add, it) }
        assertEquals("China\nShanghai\nPudong\nLujiazui", add.findViewById<TextView>(R.id.tvArea).text.toString())
        tap(add, R.id.btnAction)
        assertTrue(add.isFinishing)
        assertEquals("Pudong", member.addresses.single()["address_cityname"])

        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(book)
        settle(book)
        tapText(book, "Li Lei")
        val edit = openNext()
        type(edit, R.id.etReceiver to "Han Meimei")
        tap(edit, R.id.btnAction)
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
        member.email = "" // as a member who registered by phone
        val page = open(Intent(app, ResetPasswordActivity::class.java))
        type(page, R.id.editTextInputPhoneNumber to member.phone)
        tap(page, R.id.textViewGetPhoneAuthCodeState)
        type(page, R.id.editTextInputPhoneAuthCode to sms(member.phone), R.id.editTextInputPhoneResetPassword to "fresh123",
            R.id.editTextInputPhoneResetPasswordAgain to "fresh123")
        tap(page, R.id.buttonSendPhone)
        assertEquals("fresh123", member.password)
        assertEquals(app.getString(R.string.pwd_reset_done), toast())
    }

    /** Job 11: register by phone: captcha, texted code, name and password; the new member is logged in. */
    @Test
    fun registerByPhone() {
        val page = open(Intent(app, MemberRegisterActivity::class.java)) as AppCompatActivity
        val step1 = page.supportFragmentManager.fragments.first()
        val config = step1.javaClass.getDeclaredField("gt3ConfigBean").apply { isAccessible = true }.get(step1) as com.geetest.sdk.GT3ConfigBean
        // The Geetest check runs against Geetest's servers; here the app gets its result directly.
        config.listener.onButtonClick()
        settle(page)
        config.listener.onDialogResult("""{"geetest_challenge":"c","geetest_seccode":"s","geetest_validate":"v"}""")
        type(page, R.id.editTextInputPhoneNumber to "13911112222")
        tap(page, R.id.textViewGetPhoneAuthCodeState)
        type(page, R.id.editTextInputPhoneAuthCode to sms("13911112222"))
        tap(page, R.id.checkBoxAgreement)
        tap(page, R.id.buttonNextStep)
        // A password typed with a trailing space is not the one confirmed without it (it is sent as typed).
        type(page, R.id.editTextInputUserName to "newbie", R.id.editTextInputUserPassword to "secret12 ",
            R.id.editTextInputUserPasswordAgain to "secret12")
        assertFalse(page.findViewById<View>(R.id.buttonRegister).isEnabled)
        type(page, R.id.editTextInputUserName to "newbie", R.id.editTextInputUserPassword to "secret12",
            R.id.editTextInputUserPasswordAgain to "secret12")
        tap(page, R.id.buttonRegister)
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
        tap(settings, R.id.btnLogout)
        assertFalse(AuthInfo.isLogin())
        assertTrue(settings.isFinishing)
        assertTrue(runCatching { backend.standIn.store.memberByToken(token) }.isFailure)
    }

    /** Job 16: the profile shows the member's data; name, province and address are saved. */
    @Test
    fun editProfile() {
        logIn()
        val (_, page) = fromSettings(R.id.llMemData)
        assertShows(page, member.phone)
        type(page, R.id.editTextName to "Wang Fang")
        tap(page, R.id.viewCountryLevel2)
        tapText(page, "Shanghai")
        type(page, R.id.editTextAddress to "2 Nanjing Road", R.id.editTextZipcode to "200001")
        tap(page, R.id.buttonSubmit)
        assertEquals("Wang Fang", member.name)
        assertEquals("100", member.province)
        assertEquals("2 Nanjing Road", member.address)
        assertTrue(page.isFinishing)
    }

    /** The profile of a member in Shanghai, Pudong, Lujiazui, with Beijing listed first: its one city has no areas. */
    private fun profileWithBeijingFirst(): Activity {
        listBeijingFirst()
        member.province = "100"; member.city = "1001"; member.area = "10011"
        logIn()
        return fromSettings(R.id.llMemData).second.also { assertShows(it, "Lujiazui") }
    }

    private fun listBeijingFirst() {
        val china = (backend.standIn.catalogue["countries"] as List<Map<String, Any?>>).first { it["id"] == "9" }
        (china["childList"] as MutableList<Any?>).add(0, mapOf("id" to "101", "level" to "2", "name" to "Beijing",
            "childList" to listOf(mapOf("id" to "1011", "level" to "3", "name" to "Dongcheng", "childList" to emptyList<Any>()))))
    }

    private fun assertAreaCleared(page: Activity) {
        assertShows(page, "Beijing", "Dongcheng")
        assertEquals(app.getString(R.string.alipay_taiwan_num), page.findViewById<TextView>(R.id.textViewCountryLevel4).text.toString())
    }

    /** Job 16: a province whose first city has no areas clears the area. */
    @Test
    fun provinceWhoseFirstCityHasNoAreas() {
        val page = profileWithBeijingFirst()
        tap(page, R.id.viewCountryLevel2)
        tapText(page, "Beijing")
        assertAreaCleared(page)
    }

    /** Job 16: the country again: its first province's first city has no areas, so the area is cleared. */
    @Test
    fun countryWhoseFirstCityHasNoAreas() {
        val page = profileWithBeijingFirst()
        tap(page, R.id.viewCountry)
        tapText(page, "China")
        assertAreaCleared(page)
    }

    /** Job 16: a member with no province opens the profile: the first province's first city has no areas, so the area stays empty. */
    @Test
    fun memberWithoutProvinceWhereTheFirstCityHasNoAreas() {
        listBeijingFirst()
        member.province = ""; member.city = ""; member.area = ""
        logIn()
        assertAreaCleared(fromSettings(R.id.llMemData).second)
    }

    /** Job 16: a place sheet open while the profile is recreated (a rotation) closes, and opens again. */
    @Test
    fun placeSheetOpenWhileTheProfileIsRecreated() {
        logIn()
        tap(start(Intent(app, ActivityAccSetting::class.java)), R.id.llMemData)
        val page = Robolectric.buildActivity(MemberInformationActivity::class.java, nextStarted()).setup()
        settle(page.get())
        tap(page.get(), R.id.viewCountryLevel2)
        page.recreate()
        settle(page.get())
        assertTrue(page.get().supportFragmentManager.fragments.none { it is SelectCountryBottomSheetDialogFragment })
        tap(page.get(), R.id.viewCountryLevel2)
        tapText(page.get(), "Shanghai")
    }

    /** Job 17: the login phone changes after both phones are confirmed by code; the member logs in again. */
    @Test
    fun changePhone() {
        val page = changeAccount()
        val old = member.phone
        tap(page, R.id.textViewGetVerifiedAccountAuthCodeState)
        type(page, R.id.editTextInputVerifiedAccountAuthCode to "000000", R.id.editTextInputUserPassword to "test1234",
            R.id.editTextInputNewPhone to "13722223333")
        tap(page, R.id.textViewGetNewPhoneAuthCodeState)
        type(page, R.id.editTextInputNewPhoneAuthCode to sms("13722223333"))
        tap(page, R.id.buttonSubmit)
        assertEquals(old, member.phone)
        type(page, R.id.editTextInputVerifiedAccountAuthCode to sms(old))
        tap(page, R.id.buttonSubmit)
        assertEquals("13722223333", member.phone)
        assertFalse(AuthInfo.isLogin())
        assertEquals("com.telnotor.sha.view.activity.MainActivity", nextStarted()?.component?.className)
    }

    /** Job 17: a member without e-mail adds one in the profile; the e-mail then shows there and changes, confirmed by phone. */
    @Test
    fun addAndChangeMail() {
        member.email = ""
        logIn()
        val profile = fromSettings(R.id.llMemData).second
        type(profile, R.id.editTextMail to "wang@mail.example")
        tap(profile, R.id.textViewGetPhoneAuthCodeState)
        type(profile, R.id.editTextInputPhoneAuthCode to sms("wang@mail.example"), R.id.editTextLoginPassword to "test1234")
        tap(profile, R.id.buttonSubmit)
        assertEquals("wang@mail.example", member.email)
        val again = fromSettings(R.id.llMemData).second
        assertShows(again, "wang@mail.example")
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.textViewChangeMail).visibility)
        tap(again, R.id.textViewChangeMail)
        val page = openNext()
        tap(page, R.id.textViewGetVerifiedAccountAuthCodeState)
        type(page, R.id.editTextInputVerifiedAccountAuthCode to sms(member.phone), R.id.editTextInputUserPassword to "test1234",
            R.id.editTextInputNewMail to "fang@mail.example")
        tap(page, R.id.textViewGetNewMailAuthCodeState)
        type(page, R.id.editTextInputNewMailAuthCode to sms("fang@mail.example"))
        tap(page, R.id.buttonSubmit)
        assertEquals("fang@mail.example", member.email)
    }

    /** Job 18: a phone change by ID photo: the cropped, compressed photo goes with the new phone for review. */
    @Test
    fun changePhoneByIdPhoto() {
        tap(changeAccount(), R.id.textViewChangeAccountOtherMethod)
        val page = openNext()
        type(page, R.id.editTextInputNewPhone to "13744445555")
        tap(page, R.id.textViewGetNewPhoneAuthCodeState)
        type(page, R.id.editTextInputNewPhoneAuthCode to sms("13744445555"))
        tap(page, R.id.textViewUploadIdCard)
        cropped(page)
        tap(page, R.id.buttonSubmit)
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
        tap(page, R.id.btnUpload)
        assertTrue(member.avatarUrl.contains("profile.jpg"))
        assertEquals(app.getString(R.string.mem_pic_upload_done), toast())
    }

    // ---- the rules and error paths these jobs rest on ----

    /** Logging in: a wrong password shows the backend's message; an unverified phone is sent to verification. */
    @Test
    fun logInRefusals() {
        val page = loginWith("wrong12")
        assertEquals("Wrong account or password", toast())
        assertFalse(AuthInfo.isLogin())

        member.phoneVerified = false
        type(page, R.id.etPWD to "test1234")
        tap(page, R.id.btnLogin)
        confirm(page)
        assertEquals(ActivityAccVerify::class.java.name, nextStarted()?.component?.className)
        assertTrue(AuthInfo.isLogin())
    }

    /** Verifying the phone: a short password is refused before anything is sent; a wrong password and a wrong code each show the backend's message and go no further. */
    @Test
    fun verifyPhoneRefusals() {
        val verify = phoneVerification()
        type(verify, R.id.etPwd to "12345")
        tap(verify, R.id.btnAction)
        assertEquals(View.VISIBLE, verify.findViewById<View>(R.id.tvErrPwd).visibility)
        assertTrue(backend.standIn.store.smsCodes.isEmpty())

        type(verify, R.id.etPwd to "wrong1")
        tap(verify, R.id.btnAction)
        assertShows(verify, "Wrong password")
        assertEquals(null, nextStarted())

        dialogs().forEach { it.dismiss() }
        type(verify, R.id.etPwd to "test1234")
        tap(verify, R.id.btnAction)
        val code = openNext()
        type(code, R.id.etCode to "000000")
        tap(code, R.id.btnAction)
        assertShows(code, "Wrong verification code")
        assertFalse(member.phoneVerified)
    }

    /** The address form checks its fields before anything is sent: short fields and a missing area. */
    @Test
    fun addressFormChecks() {
        logIn()
        val (_, add) = newAddress("L", "20")
        tap(add, R.id.btnAction)
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.tvErrReceiver).visibility)
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.tvErrZipCode).visibility)
        assertEquals(View.GONE, add.findViewById<View>(R.id.tvErrAddress).visibility)
        assertFalse(add.isFinishing)
        assertTrue(member.addresses.isEmpty())
    }

    /** Real-name: only a Chinese name passes the name check; a bad ID number shows the backend's refusal. */
    @Test
    fun realNameRefusals() {
        logIn()
        val (_, page) = fromSettings(R.id.viewRealNameAuthentication)
        type(page, R.id.editTextName to "·张")
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.textViewErrorByName).visibility)
        type(page, R.id.editTextName to "张·三")
        assertEquals(View.GONE, page.findViewById<View>(R.id.textViewErrorByName).visibility)
        type(page, R.id.editTextIdNumber to "12345")
        tap(page, R.id.buttonSubmit)
        assertEquals("Invalid ID number", toast())
        assertFalse(member.idVerified)
    }

    /** Deleting the account: a wrong password keeps the member at step 2, logged in. */
    @Test
    fun deleteAccountWrongPassword() {
        val page = deleteAccountWith("nottheone")
        assertEquals("Wrong password", toast())
        assertTrue(page.findViewById<View>(R.id.textInputEditTextUserPassword).isShown)
        assertFalse(member.deleted)
        assertTrue(AuthInfo.isLogin())
    }
}
