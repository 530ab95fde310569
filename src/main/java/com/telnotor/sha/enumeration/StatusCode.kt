/*
 * Server status codes, covering login failures, success and token errors, resolved from a raw
 * string with UNKNOWN as the fallback.
 */
package com.telnotor.sha.enumeration

enum class StatusCode(val stateCode: String) {
    MEB0000004("MEB0000004"),               //【登入錯誤畫面】登入連續錯誤，需要透過信箱開放登入
    MEB0100002("MEB0100002"),               //信箱或密碼錯誤
    MEB0100015("MEB0100015"),               //登入不成功已超過10次，帳號已鎖定
    MEB0100016("MEB0100016"),               //第4次登入失敗，限制登入15分鐘
    MEB0100017("MEB0100017"),               //24小時內登入失敗累積超過10次，帳號進入鎖定狀態(此訊息出現後須請會員透過信箱解除鎖定)
    MEB0500007("MEB0500007"),               //信箱或密碼錯誤
    MEB0500008("MEB0500008"),               //該信箱已經註冊會員(與STATUS_CODE:MEB0500007 一樣的錯誤狀態，請用相同方式處理)

    SUCCESS("100"),                         //執行成功(程序生命週期:成功)
    INVALID_TOKEN("400"),                   //權杖過期，請重新登入
    UNAUTHORIZED("401"),                    //權杖過期，請重新登入
    UNKNOWN("")
    ;

    companion object {
        /**
         * Linear search over all entries; an unmatched string such as "999" yields UNKNOWN rather
         * than null, and an empty input matches UNKNOWN's own empty code directly.
         */
        fun getStatusCode(findValue: String): StatusCode {
            val values = values()
            //取得配對的type
            return values.find { it.stateCode == findValue } ?: UNKNOWN
        }
    }
}
