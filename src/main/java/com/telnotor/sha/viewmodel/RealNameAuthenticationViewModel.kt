/*
 * Collects a name and ID number for real-name verification, keeps isDataCompleted in step with
 * each edit, and submits the pair through ServerApiRepository.verifyIdNumber. Member data is
 * fetched when the observed lifecycle is created and again after a successful submit, so
 * realNameAuthenticationState shows the server's verification result rather than local input. Each
 * server call sets isLoading true before it starts and false in every callback. Failures publish
 * the server's message, and errors publish null.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository
import org.json.JSONObject
import timber.log.Timber

class RealNameAuthenticationViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the server's message after a failed call and null after an error, so observers can
     * tell the two outcomes apart.
     */
    val failedMessage: MutableLiveData<String?> = MutableLiveData()
    val isDataCompleted: MutableLiveData<Boolean> = MutableLiveData(false)
    val realNameAuthenticationState: MutableLiveData<RealNameAuthenticationState> = MutableLiveData()

    /**
     * Both inputs are stored trimmed and start empty, so isDataCompleted stays false until setName
     * and setIdNumber have each produced valid values.
     */
    private var inputName = ""
    private var inputIdNumber = ""

    /**
     * Runs only if this ViewModel has been added as an observer of a lifecycle; otherwise no
     * member data loads until a submit succeeds.
     */
    override fun onCreate(owner: LifecycleOwner) {
        getMember()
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

    fun setName(name: String) {
        inputName = name.trim()
        isDataCompleted.value = checkDataCompleted()
    }

    fun setIdNumber(idNumber: String) {
        inputIdNumber = idNumber.trim()
        isDataCompleted.value = checkDataCompleted()
    }

    fun submit() {
        // Validation is repeated here, so a call with incomplete input only logs a warning and
        // sends no request.
        if (checkDataCompleted()) {
            isLoading.value = true
            serverApiRepository.verifyIdNumber(
                inputName,
                inputIdNumber,
                { object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        isLoading.value = false
                        // Reloads the member so that the verified state comes from the server and
                        // not from the submitted values.
                        getMember()
                    }

                    override fun onFailed(message: String, statusCode: StatusCode) {
                        isLoading.value = false
                        failedMessage.value = message
                    }

                    override fun onError(message: String) {
                        isLoading.value = false
                        failedMessage.value = null
                    }
                } }
            )
        } else {
            Timber.w("Value is empty. inputName: $inputName, inputIdNumber: $inputIdNumber")
        }
    }

    // Name must be Chinese characters (optionally joined by middle dots) of at least two chars, and an ID number must be present
    private fun checkDataCompleted(): Boolean {
        // Example: "王·明" passes, "·王明" fails the leading-dot lookahead, and "王·" fails because the
        // last char must be a character, not a dot. The regex alone already needs at least two
        // chars.
        return PATTERN_CHINESE.toRegex()
            .matches(inputName) &&
                inputName.length >= INIT_MINIMUM_NAME_LENGTH &&
                inputIdNumber.isNotEmpty()
    }

    private fun getMember() {
        isLoading.value = true
        serverApiRepository.getMember(
            { object : OnCallServerListener {
                override fun onSuccessful(result: JSONObject) {
                    isLoading.value = false
                    // Maps the raw JSON into the UI state, exposing member_profilegid as idNumber.
                    val entityGetMember = EntityGetMember(result)
                    realNameAuthenticationState.value =
                        RealNameAuthenticationState(
                            entityGetMember.isAuthIdCard,
                            entityGetMember.member_name,
                            entityGetMember.member_profilegid
                        )
                }

                override fun onFailed(message: String, statusCode: StatusCode) {
                    isLoading.value = false
                    failedMessage.value = message
                }

                override fun onError(message: String) {
                    isLoading.value = false
                    failedMessage.value = null
                }
            } }
        )
    }

    data class RealNameAuthenticationState(
        val isVerified: Boolean,
        val name: String,
        val idNumber: String
    )

    companion object {
        const val PATTERN_CHINESE = "^(?!·)([\\u4e00-\\u9fa5·]{1,})([\\u4e00-\\u9fa5])$"
        private const val MID_DOT = "·"
        const val INIT_MINIMUM_NAME_LENGTH = 2
    }
}
