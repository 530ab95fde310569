/*
 * Drives a screen that changes a member's registered phone or email. init stores the verified
 * account type, keeps the allowed target types and selects the first one, which fetches the member
 * record. changeRegisterAccount then maps the verified and selected pair to an AccountType and
 * sends the change. Results reach the view only through the MutableLiveData fields, and each
 * server call sets isLoading to true before starting and false in every result callback. The
 * selected type is stored only after a member fetch succeeds, so changeRegisterAccount does
 * nothing until one has completed.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.AccountType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import com.telnotor.sha.view.activity.MemberInformationActivity
import org.json.JSONObject
import timber.log.Timber

class ChangeAccountViewModel(
    private val serverApiRepository: ServerApiRepository
) : ViewModel(), DefaultLifecycleObserver {


    /**
     * On success isSuccess is true and failedMessage is null. On onFailed it is false with the
     * server message, and on onError it is false with a null message.
     */
    data class ChangeAccountState(val isSuccess: Boolean, val failedMessage: String?)


    val isLoading = MutableLiveData<Boolean>()
    /**
     * Receives null when getMember ends in onError, so observers must accept a null message.
     */
    val failedMessage = MutableLiveData<String>()
    val changeAccountTypeList = MutableLiveData<List<MemberInformationActivity.ChangeAccountType>>()
    val verifiedAccountType = MutableLiveData<MemberInformationActivity.ChangeAccountType>()
    val selectChangeAccountType = MutableLiveData<MemberInformationActivity.ChangeAccountType>()
    val entityGetMember = MutableLiveData<EntityGetMember>()
    val changeAccountState = MutableLiveData<ChangeAccountState>()


    /**
     * These lifecycle overrides only call the default implementations.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }


    /**
     * Must run before the other public methods. The filter keeps the input order, so ["EMAIL",
     * "FAX", "PHONE"] becomes [EMAIL, PHONE], and EMAIL is then selected.
     */
    fun init(verifiedAccountType: MemberInformationActivity.ChangeAccountType, changeAccountTypeList: List<String>) {

        this.verifiedAccountType.value = verifiedAccountType

        // Keep only the names that match a known account type
        this.changeAccountTypeList.value = changeAccountTypeList.mapNotNull { name ->
            var type: MemberInformationActivity.ChangeAccountType? = null
            // The whole enum is scanned with an exact, case-sensitive name match, so "email" is
            // dropped.
            MemberInformationActivity.ChangeAccountType.values().forEach {
                if (it.name == name) type = it
            }
            return@mapNotNull type
        }

        // An empty filtered list selects nothing and starts no member fetch.
        this.changeAccountTypeList.value?.firstOrNull()?.let { this.selectChangeAccountType(it) }
    }

    /**
     * Starts getMember only for a type present in changeAccountTypeList. The
     * selectChangeAccountType LiveData is written later, in the fetch's success callback, so a
     * failed fetch keeps the previous selection.
     */
    fun selectChangeAccountType(selectChangeAccountType: MemberInformationActivity.ChangeAccountType) {
        changeAccountTypeList.value?.let {
            if (it.isEmpty()) {
                Timber.w("accountTypeList is null or empty.")
                return
            }

            it.firstOrNull { type -> type == selectChangeAccountType }?.let { findAccountType ->
                getMember(findAccountType)
            } ?: run {
                Timber.w("findAccountType is null.")
            }
        } ?: run {
            Timber.w("accountTypeList is null or empty.")
        }
    }

    fun changeRegisterAccount(
        verifiedAccount: String,
        verifyCode: String,
        password: String,
        newAccount: String,
        registerCode: String
    ) {
        val verifiedType = verifiedAccountType.value
        val selectAccount = selectChangeAccountType.value
        if (verifiedType != null && selectAccount != null) {
            // PHONE verified with PHONE selected gives PHONE, and PHONE with EMAIL gives
            // CHANGE_PHONE_BY_MAIL. EMAIL with PHONE gives CHANGE_MAIL_BY_PHONE, and EMAIL with
            // EMAIL gives EMAIL. Both when expressions have no else branch, so together they cover
            // every ChangeAccountType constant.
            val accountType = when (verifiedType) {
                MemberInformationActivity.ChangeAccountType.PHONE -> {
                    when (selectAccount) {
                        MemberInformationActivity.ChangeAccountType.PHONE -> {
                            AccountType.PHONE
                        }
                        MemberInformationActivity.ChangeAccountType.EMAIL -> {
                            AccountType.CHANGE_PHONE_BY_MAIL
                        }
                    }
                }
                MemberInformationActivity.ChangeAccountType.EMAIL -> {
                    when (selectAccount) {
                        MemberInformationActivity.ChangeAccountType.PHONE -> {
                            AccountType.CHANGE_MAIL_BY_PHONE
                        }
                        MemberInformationActivity.ChangeAccountType.EMAIL -> {
                            AccountType.EMAIL
                        }
                    }
                }
            }

            // When no one is logged in, nothing is posted, so the view gets neither a loading flag
            // nor a failure state.
            if (AuthInfo.isLogin()) {
                isLoading.postValue(true)
                // The listener argument is a lambda that returns the callback object. The member
                // id comes from AuthInfo.mId at call time.
                serverApiRepository.changeRegisterAccount(
                    memberId = AuthInfo.mId,
                    accountType = accountType,
                    verifiedAccount = verifiedAccount,
                    verifyCode = verifyCode,
                    password = password,
                    newAccount = newAccount,
                    registerCode = registerCode,
                    onCallServerListener = {
                        object : OnCallServerListener {

                            override fun onStart() {
                                super.onStart()

                            }

                            override fun onFinish() {
                                super.onFinish()

                            }

                            override fun onSuccessful(result: JSONObject) {
                                isLoading.postValue(false)
                                changeAccountState.postValue(ChangeAccountState(true, null))
                            }

                            /**
                             * Unlike onError, this path passes the server's message through to the
                             * state.
                             */
                            override fun onFailed(message: String, statusCode: StatusCode) {
                                isLoading.postValue(false)
                                changeAccountState.postValue(ChangeAccountState(false, message))
                            }

                            override fun onError(message: String) {
                                isLoading.postValue(false)
                                changeAccountState.postValue(ChangeAccountState(false, null))
                            }
                        }
                    }
                )
            }

        } else {
            Timber.w("changeAccountType or selectChangeAccountType is null.")
        }
    }

    private fun getMember(selectChangeAccountType: MemberInformationActivity.ChangeAccountType) {

        isLoading.postValue(true)
        serverApiRepository.getMember {
            object : OnCallServerListener {

                override fun onStart() {
                    super.onStart()

                }

                override fun onFinish() {
                    super.onFinish()

                }

                override fun onSuccessful(result: JSONObject) {
                    isLoading.postValue(false)
                    // setValue is allowed only on the main thread, so this callback must be
                    // delivered there. The selection is stored before entityGetMember, so
                    // observers of the entity already see the new type.
                    this@ChangeAccountViewModel.selectChangeAccountType.value =
                        selectChangeAccountType
                    // The member entity is built directly from the raw JSON result.
                    entityGetMember.value = EntityGetMember(result)
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.postValue(false)
                    failedMessage.postValue(message)
                }

                override fun onError(message: String) {
                    isLoading.postValue(false)
                    // The null value lets observers tell an error apart from a server failure
                    // message.
                    failedMessage.postValue(null)
                }
            }
        }
    }

}
