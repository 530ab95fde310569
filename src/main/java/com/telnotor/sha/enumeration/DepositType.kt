/*
 * Maps deposit method codes to constants whose code equals the constant's name and whose note
 * describes the method.
 */
package com.telnotor.sha.enumeration

import timber.log.Timber

enum class DepositType(val code: String, val note: String) {
    ALIPAY("ALIPAY", "支付宝在线充值"),
    ALIREMIT("ALIREMIT", "支付宝转帐"),
    CMBCHINA("CMBCHINA", "招银聚合扫码充值"),
    TAOBAOSHOP("TAOBAOSHOP", "淘宝自动充值"),
    ATMREMIT("ATMREMIT", "银行转帐通知");
    companion object{
        /**
         * The match on code is exact, so lowercase "alipay" logs a warning and returns null.
         */
        fun getDepositType(code: String): DepositType?{
            var type: DepositType? = null
            for (typeList in enumValues<DepositType>()){
                if(typeList.code == code){
                    type = typeList
                    break
                }
            }
            if (type == null) {
                Timber.w("Convert type fail, variable: $code")
            }
            return type
        }
    }
}
