/*
 * Gathers app-wide helpers in the companion of ToolsUtil: screen switching and toasts, hashing,
 * date and countdown text, price and number strings, JSON field reads, clipboard copies and
 * platform labels. Persistent values live in five Kotpref models nested in the class, which the
 * companion's save, add, clear and has functions write. Countdown text follows one path:
 * getRemainMillis turns an end-time string into milliseconds from now, and the format functions
 * turn that span into display text, while _calcRemainTime and calcRemainTime do both steps. Two
 * shared SimpleDateFormat instances parse end times. getRemainMillis and getDate_FullUtcFormat set
 * FULLUTC_FORMAT's time zone to the device default, and later users of that instance keep that
 * zone.
 */
package com.telnotor.sha.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.Time
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.chibatching.kotpref.KotprefModel
import com.telnotor.sha.R
import com.telnotor.sha.entities.EntityMyAuctionDetail
import org.jetbrains.anko.backgroundResource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.Character.UnicodeBlock
import java.net.NetworkInterface
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class ToolsUtil {


    /**
     * 維護搜尋記錄
     */
    object SearchRecordInfo : KotprefModel() {

        /**
         * JSON array text of recent search strings, newest first and at most 15. addSearchRecord
         * and clearRecord write it and loadSearchRecord reads it; addSearchRecord treats an empty
         * value as no history.
         */
        var search_record by stringPref()
    }


    /**
     * 自訂商品清單有異動
     */
    object CustomCategoryChangedInfo : KotprefModel() {

        /**
         * Set through hasCustomCategoryChanged; it reads false until that is called with true.
         */
        var custom_category_changed by booleanPref(default = false)
    }

    /**
     * 儲存ChannelId
     */
    object ChannelIdInfo : KotprefModel() {

        /**
         * Written by saveChannelId, which skips empty ids so an earlier stored id survives;
         * readChannelId reads it back.
         */
        var channelId:String by stringPref()
    }


    /**
     * 判斷有無瀏覽過item頁
     */
    object HasViewItemInfo : KotprefModel() {

        /**
         * Set through hasViewItem; it reads false until that is called with true.
         */
        var has_view_item by booleanPref(default = false)
    }

    object SearchConditionJson : KotprefModel(){
        /**
         * JSON object text mapping each search keyword to its condition object.
         * addSearchRecordJson writes it and clearSearchConditionRecord empties it.
         */
        var searchConditionJson:String by stringPref()
    }

    companion object {

        /**
         * Matches only non-empty strings made wholly of characters from U+4E00 to U+9FA5.
         * isChinese is broader: it accepts the whole block plus Extension A and returns true for
         * an empty string.
         */
        const val patternChinese = "^[\\u4e00-\\u9fa5]+$" // 判斷中文字串的正則

        fun info(text: String) {
            // javaClass here is the companion object's class, so the log tag is Companion for
            // every caller.
            Log.d(javaClass.simpleName, text)
        }

        fun verb(text: String) {
            Log.v(javaClass.simpleName, text)
        }

        fun ChangeActivity(context: Context, targetActivity: Class<*>, bundle: Bundle?) {
            val i = Intent()
            if (bundle != null) {
                // Extras are copied only when a bundle is given; a null bundle starts the target
                // with no extras.
                i.putExtras(bundle)
            }
            i.setClass(context, targetActivity)
            context.startActivity(i)
        }

        fun ChangeActivityForResult(activity: Activity, targetActivity: Class<*>, bundle: Bundle?, requestCode: Int) {
            val i = Intent()
            if (bundle != null) {
                i.putExtras(bundle)
            }
            i.setClass(activity, targetActivity)
            // The started activity's result comes back to this activity's onActivityResult with
            // the same requestCode.
            activity.startActivityForResult(i, requestCode)
        }

        fun showToast(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        fun md5(from: String) = try {
            // Hashes the UTF-8 bytes of the text and builds lowercase hex; on
            // NoSuchAlgorithmException it returns an empty string instead.
            MessageDigest.getInstance("MD5").digest(from.toByteArray()).let {
                with(StringBuilder()) {
                    for (msg_digest in it) {
                        // Masking with 0xFF turns a signed byte such as -1 into 255, so
                        // toHexString gives ff rather than a negative form. Bytes below 16, such
                        // as 0x0f, give one digit and are left-padded to 0f, which keeps the
                        // result at 32 characters.
                        var hex = Integer.toHexString(0xFF and msg_digest.toInt())
                        while (hex.length < 2) hex = "0$hex"
                        append(hex)
                    }
                    toString().toLowerCase()
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }


        fun getCurrentUTC(): String {
            // Formats the current instant in GMT as 14 digits, year through second, with no
            // separators.
            val dateFormatGmt = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            dateFormatGmt.timeZone = TimeZone.getTimeZone("GMT")
            return dateFormatGmt.format(Date())
        }

        fun UTCToLocalTime(utcTime: String): String {
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

            var gpsUTCDate: Date
            return try {
                // The input must be yyyy-MM-dd HH:mm:ss and is read as UTC, while localFormat
                // keeps the device zone. On a UTC+8 device, 00:00:00 comes back as 08:00:00, and
                // the date moves when the hour crosses midnight. Unparsable text gives an empty
                // string.
                gpsUTCDate = utcFormat.parse(utcTime)
                localFormat.format(gpsUTCDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }

        fun formatUtcDatetimeToHumanReadableTimeString(fullDatetimeString: String): String {
            try {
                val time = Time()
                // FULLUTC_FORMAT needs a T separator and a numeric offset such as +0800, and the
                // offset in the text fixes the instant. Time then formats that instant in the
                // device's default zone. On ParseException the input is returned as given.
                val date = FULLUTC_FORMAT.parse(fullDatetimeString)
                time.set(date.time)

                return time.format("%Y-%m-%d %H:%M:%S") // Time.format() : Returns a String representing the formatted Time. If this time is invalid, then an empty string will be returned.
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return fullDatetimeString
        }


        fun getIPAddress(useIPv4: Boolean): String {
            try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                // Walks interfaces and their addresses in enumeration order and returns the first
                // non-loopback address of the requested family; a colon in the text marks IPv6.
                for (intf in interfaces) {
                    val addrs = Collections.list(intf.inetAddresses)
                    for (addr in addrs) {
                        if (!addr.isLoopbackAddress) {
                            val sAddr = addr.hostAddress
                            val isIPv4 = sAddr.indexOf(':') < 0

                            if (useIPv4) {
                                if (isIPv4)
                                    return sAddr
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    // IPv6 text loses any %zone suffix and is upper-cased, so
                                    // fe80::1%wlan0 becomes FE80::1.
                                    return if (delim < 0) sAddr.toUpperCase() else sAddr.substring(0, delim).toUpperCase()
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Reached when no matching address exists or enumeration threw.
            return ""
        }

        fun getDeviceIMEI(context: Context): String {
            return ""
        }

        fun getDeviceIMSI(context: Context): String {
            return ""
        }


        /**
         * Shared by getRemainMillis, getDate_FullUtcFormat and
         * formatUtcDatetimeToHumanReadableTimeString. The first two set its time zone on each
         * call, and the zone stays set on this instance.
         */
        private val FULLUTC_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()) // Handel string to date

        fun removeThousandSeparatorForInt(money_string: String): Int {

            // 1,234 gives 1234. Text that is still not a plain Int after commas are removed
            // returns 0, such as 12.5, or 3,000,000,000, which exceeds Int range.
            var money = money_string.replace(",", "")
            try {
                return Integer.parseInt(money)
            } catch (ex: Exception) {
                ex.printStackTrace()
                return 0
            }

        }

        fun removeThousandSeparatorForString(money_string: String): String {

            // Empty input returns an empty string; otherwise only commas go, so 1,000.50 becomes
            // 1000.50.
            return if (TextUtils.isEmpty(money_string)) "" else money_string.replace(",", "")
        }


        fun getMonthDateString(date: Date): String {
            // The Taiwan locale is fixed, while the time zone is the device's.
            val sdf = SimpleDateFormat("MM-dd", Locale.TAIWAN)
            return sdf.format(date)
        }

        fun getYearMonthDateString(date: Date): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
            return sdf.format(date)
        }


        fun getJsonValue(jsonObject: JSONObject, key: String): String {
            // Missing keys and JSON null both give an empty string; numbers and booleans come back
            // as their text form through getString.
            return if (jsonObject.has(key) && !jsonObject.isNull(key)) jsonObject.getString(key) else ""
        }

        fun getJsonBooleanValue(jsonObject: JSONObject, key: String): Boolean {
            return if (jsonObject.has(key) && !jsonObject.isNull(key)) {
                val value = jsonObject.getString(key)
                // The value is true only when it converts to an Int above zero, such as 1 or "2".
                // Zero, negatives and an empty string are false. A value getInt cannot convert
                // throws JSONException to the caller.
                if (value.isNotEmpty()) jsonObject.getInt(key) > 0 else false
            } else {
                false
            }
        }

        /**
         * 隱藏軟鍵盤
         *
         * @param activity
         */
        fun hideSoftKeyboard(activity: Activity) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides through the window token of the activity's content view, so which view holds
            // focus does not matter; nothing happens when the input method is not active.
            if (inputManager.isActive) {
                inputManager.hideSoftInputFromWindow(activity.findViewById<View>(android.R.id.content).windowToken, 0)
            }
        }

        fun loadJSONFile(context: Context): String {
            var json: String
            try {
                val `is` = context.assets.open("country.json")
                // The buffer is sized from available(), filled by one read and decoded as UTF-8;
                // an IOException while opening or reading returns an empty string.
                val size = `is`.available()
                val buffer = ByteArray(size)
                val charset = Charset.forName("UTF-8")
                `is`.read(buffer)
                `is`.close()
                json = String(buffer, charset)
            } catch (ex: IOException) {
                ex.printStackTrace()
                return ""
            }

            return json
        }


        fun getVersionInfo(context: Context): String {
            var versionInfo = ""
            try {
                val pinfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // Gives the manifest version name, or an empty string when the package lookup
                // throws NameNotFoundException.
                versionInfo = pinfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return versionInfo
        }


        /**
         * 剩餘時間只顯示一個最大單位時間
         */
        fun formatRemainingTimeFirstBigText(millis: Long): String {
            // Peels whole days, hours and minutes off in turn so each value is a remainder, then
            // shows only the largest non-zero unit. For example, 90,061,000 ms (1 day 1 h 1 min 1
            // s) gives 1日 and 3,700,000 ms gives 1时. Under one second, negatives included, returns
            // empty.
            var millis = millis

            if (millis < 1000) {
                return ""
            }

            val days = TimeUnit.MILLISECONDS.toDays(millis)
            millis -= TimeUnit.DAYS.toMillis(TimeUnit.MILLISECONDS.toDays(millis))
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            millis -= TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(millis))
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
            millis -= TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(millis))
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)

            val time_text = StringBuilder()

            if (0 < days) {
                time_text.append(String.format("%d", days)).append("日")
            } else if (0 < hours) {
                time_text.append(String.format("%d", hours)).append("时")
            } else if (0 < minutes) {
                time_text.append(String.format("%d", minutes)).append("分")
            } else {
                time_text.append(String.format("%d", seconds)).append("秒")
            }

            return time_text.toString()
        }

        fun formatRemainingDay(millis: Long): String {

            // Whole days padded to two digits, so 172,800,000 ms gives 02日; under a day gives an
            // empty string.
            val days = TimeUnit.MILLISECONDS.toDays(millis)
            var day_string = ""
            if (days > 0) {
                day_string = String.format("%02d", days) + "日"
            }

            return day_string
        }

        fun formatRemainingHour(millis: Long): String {
            // Counts total hours, not the remainder after days, so 90,000,000 ms gives 25时; under
            // an hour gives an empty string.
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            var hour_string = ""
            if (hours > 0) {
                hour_string = String.format("%02d", hours) + "时"
            }
            return hour_string
        }

        /**
         * @param time 結束時間
         * @return 取得與現在的時間差距(毫秒)
         */
        fun getRemainMillis(time: String?): Long {

            // Returns end time minus now in milliseconds, negative once the time has passed. Null,
            // empty or unparsable input gives 0, which callers cannot tell apart from an end time
            // that is exactly now.
            var time_dref: Long = 0

            if (time == null || time.length == 0) {
                return 0
            }

            var relativeto = time.replace('/', '-')
            try {

                val nowtime = System.currentTimeMillis()
                // A T after the first character selects the offset format. Other text is read as
                // yyyy-MM-dd HH:mm:ss in the device zone, and a date-only string counts as its
                // midnight.
                if (0 < relativeto.indexOf('T')) {
                    val timeZone = TimeZone.getDefault()
                    val id = timeZone.id
                    // Sets the zone on the shared formatter; when the text carries an offset, the
                    // parsed instant follows that offset.
                    FULLUTC_FORMAT.timeZone = TimeZone.getTimeZone(id)
                    val relativetoDate = FULLUTC_FORMAT.parse(formatDateTo(relativeto))
                    time_dref = relativetoDate.time - nowtime

                } else {
                    val relativetoDate = DATE_FORMAT.parse(formatDateTo(relativeto))
                    time_dref = relativetoDate.time - nowtime
                }

            } catch (e: ParseException) {
                e.printStackTrace()
                return 0
            }

            return time_dref
        }

        /**
         * 剩餘時間以 時:分:秒 顯示, 不含天數
         */
        fun formatRemainingTimeWithoutDayCountDown(millis: Long): String {
            // Days are computed only to take them out, so 90,061,000 ms shows 01:01:01. With a day
            // left, all three fields appear; otherwise leading zero fields drop, so 65,000 ms
            // gives 01:05 and 5,000 ms gives 05. Under one second returns empty.
            var ms = millis

            if (ms < 1000) {
                return ""
            }

            val days = TimeUnit.MILLISECONDS.toDays(ms)
            ms -= TimeUnit.DAYS.toMillis(TimeUnit.MILLISECONDS.toDays(ms))
            val hours = TimeUnit.MILLISECONDS.toHours(ms)
            ms -= TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(ms))
            val minutes = TimeUnit.MILLISECONDS.toMinutes(ms)
            ms -= TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(ms))
            val seconds = TimeUnit.MILLISECONDS.toSeconds(ms)


            val time_text = StringBuilder()

            if (0 < days) {
                time_text.append(String.format("%02d", hours)).append(":")
                        .append(String.format("%02d", minutes)).append(":")
                        .append(String.format("%02d", seconds))
            } else {
                if (0 < hours) {
                    time_text.append(String.format("%02d", hours)).append(":")
                }
                if (0 < hours || 0 < minutes) {
                    time_text.append(String.format("%02d", minutes)).append(":")
                }
                time_text.append(String.format("%02d", seconds))
            }

            return time_text.toString()

        }


        fun isLess480(millis: Long): Boolean {
            // Truncates to whole seconds first, so 479,999 ms is 479 s and true, while 480,000 ms
            // is false; negative spans are also true.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
            return 480 > seconds
        }

        fun isLess420(millis: Long): Boolean {
            // The same truncating test with a 420-second bound.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
            return 420 > seconds
        }


        fun _calcRemainTime(endtime: String): String {


            // Anything under one second shows -, including a parse failure, which getRemainMillis
            // turns into 0.
            val remainingMillis = getRemainMillis(endtime)

            if (remainingMillis < 1000) {
                return "-"     // 已結標
            } else {

                // At least 86,400 s shows padded days. Shorter spans show total hours, which is
                // empty under an hour: 50 minutes gives an empty string.
                return if (TimeUnit.MILLISECONDS.toSeconds(remainingMillis) >= 86400) {
                    formatRemainingDay(remainingMillis)
                } else if (TimeUnit.MILLISECONDS.toSeconds(remainingMillis) < 86400) {
                    formatRemainingHour(remainingMillis)
                } else {
                    "-"
                }
            }
        }

        fun calcRemainTime(endtime: String): String {
            val remainingMillis = getRemainMillis(endtime)

            // Under a second, including empty or unparsable end times, reads as ended.
            if (remainingMillis < 1000) {
                return "已结标"
            } else {
                // Days appear only when non-zero, hours are unpadded, and minutes and seconds are
                // two digits. So 90,061,000 ms gives 1日 1:01:01 and 65,000 ms gives 0:01:05.
                var ms = remainingMillis
                val days = TimeUnit.MILLISECONDS.toDays(ms)
                ms -= TimeUnit.DAYS.toMillis(days)
                val hours = TimeUnit.MILLISECONDS.toHours(ms)
                ms -= TimeUnit.HOURS.toMillis(hours)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(ms)
                ms -= TimeUnit.MINUTES.toMillis(minutes)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(ms)

                val builder = StringBuilder()
                if (days > 0) {
                    builder.append(String.format("%d", days)).append("日 ")
                }
                builder.append(String.format("%d", hours)).append(":")
                        .append(String.format("%02d", minutes)).append(":")
                        .append(String.format("%02d", seconds))
                return builder.toString()
            }
        }

        /*
            replace '/' with '-'; if the string has no time part (no ':'),
            append " 00:00:00"
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) // handle formated string to date, some position data are in yyyy/mm/dd format
        /**
         * getRemainMillis has already replaced slashes. Text with a time part contains a colon and
         * is returned unchanged, so offset-format strings pass through untouched.
         */
        private fun formatDateTo(datetime: String): String {
            var datetime = datetime
            datetime = datetime.replace('/', '-')
            if (0 > datetime.indexOf(':')) {
                datetime += " 00:00:00"
            }
            return datetime
        }

        fun getDate_FullUtcFormat(utcDate: String): Date? {
            val timeZone = TimeZone.getDefault()
            val id = timeZone.id

            // Sets the shared formatter's zone as getRemainMillis does, but returns null rather
            // than 0 when the text does not parse.
            FULLUTC_FORMAT.timeZone = TimeZone.getTimeZone(id)
            try {
                return FULLUTC_FORMAT.parse(utcDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * 為金額加上千分位
         *
         * @param price
         * @return
         */
        fun formattedPrice(price: String): String {
            try {
                // Commas are stripped before parsing, so text that is already formatted can be
                // formatted again. Grouping and decimal marks follow the device locale, and the
                // default instance rounds to at most three fraction digits: 1234567.8915 gives
                // 1,234,567.892 in an English locale. Unparsable text is returned as given.
                return NumberFormat.getInstance().format(java.lang.Double.parseDouble(price.replace(",", "")))
            } catch (e: Exception) {
                return price
            }

        }


        fun showTopToast(context: Context, msg: String) {

            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            // Shows the toast at the top, centred horizontally and offset 160 pixels down from the
            // top edge.
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 160)
            toast.show()

        }


        /**
         * 数字转中文
         *
         * @param number
         * 数字
         * @return 中文
         */
        private val chineseNumber = arrayOf("零", "一", "二", "三", "四", "五", "六",
                "七", "八", "九")

        /**
         * Indexed by a digit's place counted from the right, with 0 for units. numToChinese also
         * searches entries 4 and 8 to merge repeated 萬 and 億 marks, and the ten entries cap input
         * at ten digits.
         */
        private val chineseUnit = arrayOf("", "十", "佰", "仟", "萬", "拾萬",
                "佰萬", "仟萬", "億", "拾億")

        fun numToChinese(number: String): String {
            val str = StringBuffer()
            // unitPos counts down to each digit's place. A zero digit is not written at once; one
            // 零 goes in before the next non-zero digit, so 105 gives 一佰零五, and trailing zeros
            // vanish, so 10 gives 一十. Expects ASCII digits only; empty or all-zero input gives 零.
            var unitPos = number.length
            var zero = false // 是否出現零

            for (ch in number.toCharArray()) {
                unitPos--

                if (ch > '0') {
                    if (zero) {
                        str.append(chineseNumber[0])
                        zero = false
                    }

                    str.append(chineseNumber[(ch - '0')]).append(
                            chineseUnit[unitPos])
                } else {
                    zero = true
                }

                // After each digit, if the 萬 mark (or 億 past the eighth place) appears twice, its
                // first character is deleted. For 110000, the text 一拾萬一萬 becomes 一拾一萬.
                val unit = chineseUnit[if (unitPos <= 7) 4 else 8]

                val wan = str.indexOf(unit)
                val lastWan = str.lastIndexOf(unit)

                if (wan != lastWan) {
                    str.deleteCharAt(wan)
                }
            }

            if (str.length == 0) {
                str.append(chineseNumber[0])
            }
            return str.toString()
        }


        fun addSearchRecord(searchText: String) {
            var finalArr: JSONArray? = null
            Log.e("addSearchRecord", searchText)
            // Empty text is ignored and leaves the stored list as it was.
            if (searchText.length == 0) {
                return
            }

            // The new text goes first, then the saved entries in order minus any equal to it, so a
            // repeat moves to the front: saved [a, b, c] plus b stores [b, a, c].
            val jsoArr = JSONArray()
            jsoArr.put(searchText)
            if (loadSearchRecord().length == 0) {
                finalArr = jsoArr
            } else {
                val savedArr = JSONArray(loadSearchRecord())
                //判斷是否已有相同的紀錄
                val addIndexList = ArrayList<Int>()
                for (i in 0 until savedArr.length()) {
                    if (savedArr.get(i) == searchText) {

                    } else {
                        addIndexList.add(i)
                    }
                }
                for (i in addIndexList) {
                    jsoArr.put(savedArr.get(i))
                }

                // Keeps the first 15 entries, which drops the oldest.
                if (jsoArr.length() > 15) {
                    finalArr = JSONArray()
                    for (x in 0..14) {
                        finalArr.put(jsoArr.get(x))
                    }
                } else {
                    finalArr = jsoArr
                }
            }
            Log.e("finalArr", finalArr.toString())
            SearchRecordInfo.search_record = finalArr.toString()


        }

        @Throws(JSONException::class)
        fun addSearchRecordJson(keyword:String,json: JSONObject, category_name: String) {
            val finalJson: JSONObject
            // The caller's JSONObject is changed in place and stored under keyword; an empty
            // category_name leaves it without that field.
            if (category_name.isNotEmpty()) {
                json.put("category_name", category_name)
            }

            if (SearchConditionJson.searchConditionJson.isEmpty()) {
                finalJson = JSONObject()
            } else {
                // Saved text that is not a JSON object makes this throw JSONException to the
                // caller.
                val savedJson = JSONObject(SearchConditionJson.searchConditionJson)
                val list = savedJson.names()
                Log.w("list",list.length().toString())
                if (list.length() > 15){
                }
                finalJson = savedJson
        }
            // put replaces any earlier entry with the same keyword, so each keyword keeps only its
            // latest conditions.
            finalJson.put(keyword,json)
            Log.v("savedJson","savedJson = "+finalJson.toString())
            SearchConditionJson.searchConditionJson = finalJson.toString()
        }

        fun loadSearchRecord(): String {
            // Returns the raw JSON array text, which addSearchRecord treats as no history when it
            // is empty.
            return SearchRecordInfo.search_record
        }

        fun clearRecord() {
            SearchRecordInfo.search_record = ""
        }

        fun clearSearchConditionRecord() {
            SearchConditionJson.searchConditionJson = ""
        }


        fun hasCustomCategoryChanged(hasChanged: Boolean) {
            CustomCategoryChangedInfo.custom_category_changed = hasChanged
        }


        fun saveChannelId(channelId: String) {
            // Empty ids are ignored so a previously saved id is kept.
            if (channelId.isEmpty()) {
                return
            }

            ChannelIdInfo.channelId = channelId
        }


        fun readChannelId(): String {
            return ChannelIdInfo.channelId
        }



        fun hasViewItem(hasView: Boolean) {
            HasViewItemInfo.has_view_item = hasView
        }


        /**
         * 移除金額中的逗號
         */
        fun priceformat(price:String):String {
            // Splitting on commas and rejoining removes every comma. dropLastWhile only drops
            // trailing empty pieces, which add nothing, so 1,234, gives 1234.
            val pArr = price.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var p = StringBuffer("")
            for (s in pArr) {
                p.append(s)
            }
            return p.toString()
        }

        /**
         * edittext enable digit after .
         */
        fun getPriceWatcher(editText: EditText): TextWatcher = object : TextWatcher {
                // Limits input to this many digits after the dot. Each setText inside
                // onTextChanged fires onTextChanged again with the corrected text, so the rules
                // run again on each correction.
                val digit = 2

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    val s = charSequence.toString()
                    val len = s.length
                    var tmps: CharSequence = charSequence
                    if (s.contains(".")) {
                        // Cuts text after the second decimal digit and moves the cursor to the
                        // end, so 1.234 becomes 1.23.
                        if (len - 1 - s.indexOf(".") > digit) {
                            tmps = s.subSequence(0, s.indexOf(".") + digit + 1)
                            editText.setText(tmps)
                            editText.setSelection(tmps.length)
                        }
                    }

                    if (s == ".") {
                        // A lone dot becomes 0. with the cursor after the dot.
                        tmps = StringBuilder().append("0").append(tmps).toString()
                        editText.setText(tmps)
                        editText.setSelection(2)
                    }

                    if (s.startsWith("0") && s.length > 1) {
                        // A leading 0 not followed by a dot is cut back to 0, so 05 becomes 0.
                        if (s.substring(1, 2) != ".") {
                            editText.setText(tmps.subSequence(0, 1))
                            editText.setSelection(1)
                        }
                    }

                    // Counts dots by how much the length shrinks when they are removed. With two
                    // or more, the final character is dropped, so 1.2. becomes 1.2.
                    val dotCount = len - s.replace(".", "").length

                    if (dotCount > 1) {
                        editText.setText(s.substring(0, len - 1))
                        editText.setSelection(editText.text.length)
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                }
            }


        /**
         * 判斷是否為商品ID
         *
         * @param text
         * @return
         */
        fun checkIsItemId(text: String): Boolean {
            // Accepts one lowercase letter or digit followed by 7 to 11 digits, 8 to 12 characters
            // in all: a1234567 matches, while A1234567 and a123456 do not.
            val pattern = "^[a-z0-9]{1}[0-9]{7,11}$"

            return text.matches(pattern.toRegex())
        }

        /**
         * 複製文字到剪貼簿
         */
        fun copyText(text: String, context: Context) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Stores plain text under an empty label, then confirms with the common_copied string.
            val clip = ClipData.newPlainText("", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, context.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        fun copyTextShowMsg(text: String, context: Context, msgId:Int) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", text)
            clipboard.setPrimaryClip(clip)
            // Works like copyText, but the confirmation text comes from the caller's string
            // resource id.
            Toast.makeText(context, context.getString(msgId), Toast.LENGTH_SHORT).show()
        }


        fun parseBidingItem(entity: EntityMyAuctionDetail, status: String): ArrayList<EntityMyAuctionDetail.ListItem> {
            val list: ArrayList<EntityMyAuctionDetail.ListItem> = ArrayList()

            (0 until entity.list.size).forEach {
                if (status.equals(entity.list.get(it).aucorder_status)) {
                    list.add(entity.list.get(it))
                }
            }

            return list
        }

        fun setPlatform(context: Context, platform_id: String, textview: TextView) {
            // Lowercasing lets P0003 match the p0003 case; any id outside p0001 to p0005 gets the
            // p0001 background and label.
            val platform_id = platform_id.toLowerCase()
            when (platform_id) {

                "p0001" -> {
                    textview.backgroundResource = R.drawable.bg_platform_yahoo_auction
                    textview.text = context.getString(R.string.platform_p0001)
                }
                "p0002" -> {
                    textview.backgroundResource = R.drawable.bg_platform_ebay
                    textview.text = context.getString(R.string.platform_p0002)
                }
                "p0003" -> {
                    textview.backgroundResource = R.drawable.bg_platform_yahoo_purchase
                    textview.text = context.getString(R.string.platform_p0003)
                }
                "p0004" -> {
                    textview.backgroundResource = R.drawable.bg_platform_lotte
                    textview.text = context.getString(R.string.platform_p0004)
                }

                "p0005" -> {
                    textview.backgroundResource = R.drawable.bg_platform_amazon
                    textview.text = context.getString(R.string.platform_p0005)
                }

                else -> {
                    textview.backgroundResource = R.drawable.bg_platform_yahoo_auction
                    textview.text = context.getString(R.string.platform_p0001)
                }

            }
        }

        fun isChinese(text: String): Boolean {
            var strName = text
            var ch: Char
            // True only when every character lies in the CJK Unified Ideographs block or Extension
            // A. An empty string passes because the loop never runs. Each UTF-16 unit is checked
            // alone, so a supplementary character's surrogates fail.
            for (i in 0 until strName.length) {
                ch = strName[i]
                if ((UnicodeBlock.of(ch) != UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) && (UnicodeBlock.of(ch) !== UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)) {
                    return false
                }
            }
            return true
        }
    }
}
