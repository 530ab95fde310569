/*
 * Backs a member information form by loading the member when the observed lifecycle is created,
 * requesting an emailed auth code and submitting edited details through ServerApiRepository. Each
 * request hands the repository a lambda that builds a listener around this model. Internal members
 * such as getCountryList are not called here but can be reached from those listener classes. The
 * country, province, city and area pickers read the tree held in entityGetCountryAreaTreeByCode
 * and record choices in one shared CountryData. Choosing a level resets every level below it to
 * its first entry, and submission reads the province, city and area ids from that record.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.EntityGetCountryAreaTreeByCode
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.CountryType
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import timber.log.Timber

class MemberInformationModel(
    internal val serverApiRepository: ServerApiRepository
) : ViewModel(), LifecycleObserver {

    companion object {
        val DEFAULT_COUNTRY_TYPE = CountryType.CHINA
    }

    /**
     * This class only posts true here, right before each server request starts.
     */
    val isLoading = MutableLiveData<Boolean>()

    val failedMessage = MutableLiveData<String>()

    val entityGetMember = MutableLiveData<EntityGetMember>()

    val phoneAuthCodeState = MutableLiveData<MemberRegisterViewModel.PhoneAuthCodeState>()

    val sendFailedMessage = MutableLiveData<String>()

    val submitState = MutableLiveData<SubmitState>()

    val entityGetCountryAreaTreeByCode = MutableLiveData<EntityGetCountryAreaTreeByCode>()

    val countryData = MutableLiveData<CountryData>()

    /**
     * The single mutable record behind every picker. Each setter edits it in place and posts this
     * same instance to countryData, and getCity and getArea find their lists by the ids stored
     * here.
     */
    internal val recordCountryData = CountryData()

    /**
     * Runs only if an owner registers this model as a lifecycle observer; it then loads the member
     * once on ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getMember()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancelPhoneAuthCodeStateTimer()
    }

    fun retry() {
        getMember()
    }

    /**
     * A blank input such as three spaces trims to empty and returns before isLoading is set. The
     * repository receives a lambda that builds a listener bound to this model, not a listener
     * instance.
     */
    fun getAuthCode(email: String) {
        val inputText = email.trim()
        if (inputText.isEmpty()) {
            Timber.w("inputText isEmpty.")
            return
        }

        // A running countdown blocks sending another code
        val isFinish = phoneAuthCodeState.value?.isFinish ?: true
        if (!isFinish) {
            return
        }

        isLoading.postValue(true)
        val listener = { MemberInformationModelGetAuthCodeListener(this) }
        serverApiRepository.sendAuthEmail(
            AuthInfo.mId,
            inputText,
            listener
        )
    }

    /**
     * Wraps the single country node in a one-element list so it has the same shape as the other
     * levels, and gives null when no tree is loaded.
     */
    fun getCountry(): List<EntityGetCountryAreaTreeByCode.ChildList>? =
        entityGetCountryAreaTreeByCode.value?.country?.let { listOf(it) }

    fun getProvince(): List<EntityGetCountryAreaTreeByCode.ChildList>? =
        entityGetCountryAreaTreeByCode.value?.itemList

    /**
     * Finds the recorded province id among the tree's provinces. For example, with idOfProvince
     * "12" and provinces "11" and "12", it returns the cities of "12". An id that is not in the
     * tree gives null.
     */
    fun getCity(): List<EntityGetCountryAreaTreeByCode.ChildList>? {
        val targetId = recordCountryData.idOfProvince
        return entityGetCountryAreaTreeByCode.value?.itemList?.firstOrNull { it.id == targetId }?.childList
    }

    /**
     * Goes through getCity, so the result depends on both the recorded province id and the
     * recorded city id.
     */
    fun getArea(): List<EntityGetCountryAreaTreeByCode.ChildList>? {
        val targetId = recordCountryData.idOfCity
        return getCity()?.firstOrNull { it.id ==  targetId}?.childList
    }

    /**
     * The given name and id are stored as the country without being checked against the tree, and
     * then province, city and area take the tree's first entries. With no tree loaded nothing
     * changes, yet the unchanged record is still posted.
     */
    fun setCountry(name: String, id: String) {
        entityGetCountryAreaTreeByCode.value?.let { model ->
            with (recordCountryData) {
                nameOfCountry = name
                idOfCountry = id

                // first() throws on an empty list, so this needs at least one province and its
                // first entry a city. A first city without areas clears the area.
                model.itemList.first().let { province ->
                    nameOfProvince = province.name
                    idOfProvince = province.id

                    province.childList.first().let { city ->
                        nameOfCity = city.name
                        idOfCity = city.id

                        city.childList.firstOrNull()?.let {
                            nameOfArea = it.name
                            idOfArea = it.id
                        } ?: run {
                            nameOfArea = ""
                            idOfArea = ""
                        }
                    }
                }
            }
        }

        countryData.postValue(recordCountryData)
    }

    /**
     * The province is matched by id in the tree, but the name stored is the argument rather than
     * the tree's name.
     */
    fun setProvince(name: String, id: String) {
        entityGetCountryAreaTreeByCode.value?.let { model ->
            with (recordCountryData) {
                model.itemList.firstOrNull { it.id == id }?.let { province ->
                    nameOfProvince = name
                    idOfProvince = id

                    // This throws unless the chosen province has at least one city. A first city
                    // without areas clears the area. An unknown province id leaves everything
                    // unchanged.
                    province.childList.first().let { city ->
                        nameOfCity = city.name
                        idOfCity = city.id

                        city.childList.firstOrNull()?.let {
                            nameOfArea = it.name
                            idOfArea = it.id
                        } ?: run {
                            nameOfArea = ""
                            idOfArea = ""
                        }
                    }
                }
            }
        }

        countryData.postValue(recordCountryData)
    }

    /**
     * The city is searched only among the cities of the recorded province, so the province must be
     * set first. An id not found there leaves the record as it was.
     */
    fun setCity(name: String, id: String) {
        entityGetCountryAreaTreeByCode.value?.let { model ->
            with (recordCountryData) {
                model.itemList.firstOrNull { it.id == idOfProvince }?.childList?.let {
                    it.firstOrNull { c -> c.id == id }?.let { city ->
                        nameOfCity = name
                        idOfCity = id

                        city.childList.firstOrNull()?.let { d ->
                            nameOfArea = d.name
                            idOfArea = d.id
                        } ?: run {
                            nameOfArea = ""
                            idOfArea = ""
                        }
                    }
                }
            }
        }

        countryData.postValue(recordCountryData)
    }

    /**
     * The area is stored as given, without a lookup in the tree, so it works even when no tree is
     * loaded.
     */
    fun setArea(name: String, id: String) {
        with(recordCountryData) {
            nameOfArea = name
            idOfArea = id
        }

        countryData.postValue(recordCountryData)
    }

    /**
     * Province, city and area ids come from recordCountryData rather than from parameters, so they
     * reflect the last setter calls. They are empty strings if no setter has run.
     */
    fun submitMemberInformation(
        name: String,
        gender: String,
        birthday: String,
        messageType: String,
        messageId: String,
        address: String,
        zipcode: String,
        email: String,
        authCode: String,
        password: String
    ) {
        isLoading.postValue(true)
        serverApiRepository.updateMemberDetail(
            name,
            gender,
            birthday,
            messageType,
            messageId,
            recordCountryData.idOfProvince,
            recordCountryData.idOfCity,
            recordCountryData.idOfArea,
            address,
            zipcode,
            email,
            authCode,
            password,
            { MemberInformationModelSubmitMemberInformationListener(this) }
        )
    }

    /**
     * Shared by onCreate and retry, and each call starts a new request even if one is already
     * running.
     */
    private fun getMember() {
        isLoading.postValue(true)
        val listener = { MemberInformationModelGetMemberListener(this) }
        serverApiRepository.getMember(listener)
    }

    /**
     * Passes the loaded member to the listener's constructor so that it travels together with the
     * country list result.
     */
    internal fun getCountryList(entityGetMember: EntityGetMember) {
        serverApiRepository.getCountryListV2 {
            MemberInformationModelGetCountryListListener(this, entityGetMember)
        }
    }

    internal fun getCountryAreaTreeByCode(
        entityGetMember: EntityGetMember,
        countryCode: String
    ) {
        serverApiRepository.getCountryAreaTreeByCode(countryCode) {
            MemberInformationModelGetCountryAreaTreeListener(this, entityGetMember)
        }
    }

    /**
     * Any exception from cancel is caught and logged so that onDestroy still finishes.
     */
    private fun cancelPhoneAuthCodeStateTimer() {
        try {
            phoneAuthCodeStateTimer.cancel()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Declared after all other properties, so they are already initialized when this timer's
     * constructor receives this.
     */
    internal val phoneAuthCodeStateTimer = MemberInformationModelPhoneAuthCodeTimer(this)

    /**
     * Every field defaults to an empty string, which is also what the setters write for the area
     * when a city has no areas.
     */
    data class CountryData(
        var nameOfCountry: String = "",
        var idOfCountry: String = "",
        var nameOfProvince: String = "",
        var idOfProvince: String = "",
        var nameOfCity: String = "",
        var idOfCity: String = "",
        var nameOfArea: String = "",
        var idOfArea: String = ""
    )

    /**
     * failedMessage is nullable, so a failed state may carry no text.
     */
    data class SubmitState(val isSuccess: Boolean, val failedMessage: String?)
}
