/*
 * Reads "data.exchange_rate" into exchangeRate, which stays 0.0 if "data" is missing; any
 * exception is logged, not thrown.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

data class ExchangeRateEntity(val response:JSONObject){

    /**
     * Readable outside, but set only by init.
     */
    var exchangeRate:Double = 0.0
        private set

    init{
        try{
            val data = response.getJSONObject("data")
            exchangeRate = JsonConvert.optDouble(data,"exchange_rate",0.0)
        }catch (ex:Exception){
            Timber.e(ex)
        }
    }
}
