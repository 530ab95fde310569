/*
 * Picks the model's default country out of the server's country list. It records that country's
 * name and id in recordCountryData, then asks the model for that country's area tree, passing the
 * member entity along. If the default country is absent, only isLoading is cleared and no message
 * is posted. Failure posts the server message, and error posts null.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.EntityGetCountryList
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject
import timber.log.Timber

class MemberInformationModelGetCountryListListener(private val model: MemberInformationModel, private val entityGetMember: EntityGetMember) : OnCallServerListener {
    override fun onFinish() {
        super.onFinish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccessful(result: JSONObject) {
        val entity = EntityGetCountryList(result)
        val countryItem = entity.itemList.find { it.id == MemberInformationModel.DEFAULT_COUNTRY_TYPE.id }

        countryItem?.let {
            model.recordCountryData.nameOfCountry = countryItem.name
            model.recordCountryData.idOfCountry = countryItem.id

            // Matching uses the country id, but the tree request takes the country's code. This
            // branch leaves isLoading set.
            model.getCountryAreaTreeByCode(entityGetMember, it.code)

        } ?: run {
            Timber.w("Not find country id from ${MemberInformationModel.DEFAULT_COUNTRY_TYPE}")
            model.isLoading.postValue(false)
        }
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.isLoading.postValue(false)
        model.failedMessage.postValue(message)
    }

    override fun onError(message: String) {
        model.isLoading.postValue(false)
        model.failedMessage.postValue(null)
    }
}
