/*
 * Maps the member's stored province, city and area ids onto the country area tree returned by the
 * server, and writes the matching names and ids into the model's recordCountryData. Each level is
 * searched only inside the item found one level up, so a missing province stops the search. A
 * missing city falls back to a province whose only city is unnamed. Either way, recordCountryData
 * is then posted to countryData, the parsed tree is stored in the model and isLoading is cleared.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.EntityGetCountryAreaTreeByCode
import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject
import timber.log.Timber

/**
 * The member entity is fixed at construction and supplies the province, city and area ids matched
 * in onSuccessful.
 */
class MemberInformationModelGetCountryAreaTreeListener(private val model: MemberInformationModel, private val entityGetMember: EntityGetMember) : OnCallServerListener {
    override fun onFinish() {
        super.onFinish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccessful(result: JSONObject) {
        val entity = EntityGetCountryAreaTreeByCode(result)

        // A non-empty province id selects the lookup branch, and an empty one selects the default
        // branch below. find returns the first match, so if ids are duplicated, the earliest item
        // wins.
        if (entityGetMember.member_provincename.isNotEmpty()) {
            val provinceItem = entity.itemList.find { it.id == entityGetMember.member_provincename }

            provinceItem?.let {
                model.recordCountryData.nameOfProvince = provinceItem.name
                model.recordCountryData.idOfProvince = provinceItem.id

                // The city is searched only among this province's children, so a city id that
                // exists under another province does not match.
                val cityItem = provinceItem.childList.find { it.id == entityGetMember.member_cityname }

                cityItem?.let {
                    model.recordCountryData.nameOfCity = cityItem.name
                    model.recordCountryData.idOfCity = cityItem.id

                    // If this lookup is reached but fails, the province and city are set and the
                    // area fields are not written, so they keep whatever values recordCountryData
                    // held before.
                    val areaItem = cityItem.childList.find { it.id == entityGetMember.member_areaname }

                    areaItem?.let {
                        model.recordCountryData.nameOfArea = areaItem.name
                        model.recordCountryData.idOfArea = areaItem.id

                    } ?: run {
                        Timber.w("Not find area id from ${entityGetMember.member_areaname}")
                    }

                } ?: run {
                    Timber.w("Not find city id from ${entityGetMember.member_cityname}")
                    // For example, a province with one child whose name is empty has no real city
                    // level, so the member's area id is looked up among that child's children.
                    // With two or more cities, nothing below the province is set.
                    val sizeOfCity = provinceItem.childList.size
                    Timber.d("sizeOfCity: $sizeOfCity")

                    // A single unnamed city means the province has no city level
                    if (sizeOfCity == 1) {
                        val firstCityItem = provinceItem.childList.first()
                        Timber.d("firstCityItem name: ${firstCityItem.name}")

                        if (firstCityItem.name.isEmpty()) {
                            Timber.w("Not level 3")

                            // In this case the city fields are not written. Only the area is
                            // filled, from the unnamed city's children.
                            val areaItem = firstCityItem.childList.find { it.id == entityGetMember.member_areaname }

                            areaItem?.let {
                                model.recordCountryData.nameOfArea = areaItem.name
                                model.recordCountryData.idOfArea = areaItem.id

                            } ?: run {
                                Timber.w("Not find area id from ${entityGetMember.member_areaname}")
                            }
                        }
                    }
                }

            } ?: run {
                Timber.w("Not find province id from ${entityGetMember.member_provincename}")
            }

        } else {
            Timber.w("Member province id is empty")
            // With no stored province, the first entry at each level becomes the default. The
            // province and city levels must be non-empty, because first() throws on an empty list;
            // a first city without areas leaves the area empty.
            model.recordCountryData.nameOfProvince = entity.itemList.first().name
            model.recordCountryData.idOfProvince = entity.itemList.first().id
            model.recordCountryData.nameOfCity = entity.itemList.first().childList.first().name
            model.recordCountryData.idOfCity = entity.itemList.first().childList.first().id
            model.recordCountryData.nameOfArea = entity.itemList.first().childList.first().childList.firstOrNull()?.name ?: ""
            model.recordCountryData.idOfArea = entity.itemList.first().childList.first().childList.firstOrNull()?.id ?: ""
        }

        // This is posted even when some lookups failed, so observers receive partly filled data.
        model.countryData.postValue(model.recordCountryData)
        model.entityGetCountryAreaTreeByCode.value = entity
        model.isLoading.postValue(false)
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        model.isLoading.postValue(false)
        model.failedMessage.postValue(message)
    }

    /**
     * Unlike onFailed, this posts null rather than the message.
     */
    override fun onError(message: String) {
        model.isLoading.postValue(false)
        model.failedMessage.postValue(null)
    }
}
