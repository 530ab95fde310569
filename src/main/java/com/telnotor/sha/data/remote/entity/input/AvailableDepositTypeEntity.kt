/*
 * Builds a list of deposit types from the response's "data.list" array. Each entry's "abbr" is
 * mapped to a DepositType, and entries that map to null are dropped with a warning. The list is
 * assigned only after the whole array parses, so any exception leaves it empty.
 */
package com.telnotor.sha.data.remote.entity.input

import com.telnotor.sha.enumeration.DepositType
import com.telnotor.sha.utility.JsonConvert
import org.json.JSONObject
import timber.log.Timber

class AvailableDepositTypeEntity(response: JSONObject) {

    data class AvailableDepositType(
            val id: String,
            val sequence: Int,
            val name: String,
            val depositType: DepositType,
            val feeRate: String,
            val enabled: Boolean) {

        /**
         * Reads feeRate as a fraction and returns it as a percent: "0.025" gives 2.5. Text that is
         * not numeric, including the empty default, gives 0.
         */
        fun getRateByPercent(): Float {
            val number: Double
            try {
                number = feeRate.toDouble()
            } catch (e: Exception) {
                Timber.e(e)
                return 0F
            }
            return (number * 100).toFloat()
        }

    }

    var availableDepositTypeList: List<AvailableDepositType> = listOf()
        private set

    init {
        try{
            val itemList: ArrayList<AvailableDepositType> = ArrayList()
            val dataList = response.getJSONObject("data").getJSONArray("list")

            for(i in 0 until dataList.length()){
                val dataJO = dataList.getJSONObject(i)
                val id = JsonConvert.optString(dataJO, "id", "")
                // A missing "seq" yields -1.
                val sequence = JsonConvert.optInt(dataJO, "seq", -1)
                val name = JsonConvert.optString(dataJO, "name", "")
                val abbr = JsonConvert.optString(dataJO, "abbr", "")
                val feeRate = JsonConvert.optString(dataJO, "feeRate", "")
                // Only an "enabled" value of exactly 1 counts as enabled. A missing key defaults
                // to -1, which gives false.
                val enabled:Boolean = (JsonConvert.optInt(dataJO , "enabled", -1) == 1)

                val depositType = DepositType.getDepositType(abbr)
                val item: AvailableDepositType
                if(depositType != null){
                    item = AvailableDepositType(id, sequence, name, depositType, feeRate, enabled)
                    itemList.add(item)
                }else{
                    Timber.w("depositType is null.")
                }
            }
            availableDepositTypeList = itemList

        }catch(e:Exception){
            Timber.e(e)
        }
    }
}
