/*
 * Helpers in a companion object, called directly on ToolsUtil by screens for navigation, toasts,
 * clipboard, keyboard, JSON and number formatting. The time helpers form two groups: parsers that
 * turn server datetime strings into local display text or into milliseconds left from now, and
 * formatters that turn such a millisecond count into day, hour, minute and second text.
 * getRemainMillis and formatDateTo share the two SimpleDateFormat fields, and getRemainMillis
 * changes the time zone of one of them. Money helpers strip or add thousand separators, and
 * getPriceWatcher keeps an EditText to a decimal amount. A few methods write the shared settings
 * objects for search history, a category flag and a channel id.
 */
package com.telnotor.sha.utility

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
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.telnotor.sha.R
import com.telnotor.sha.data.local.sharedpreferences.ChannelIdInfo
import com.telnotor.sha.data.local.sharedpreferences.CustomCategoryChangedInfo
import com.telnotor.sha.data.local.sharedpreferences.SearchConditionJson
import com.telnotor.sha.data.remote.entity.EntityMyAuctionDetail

import java.io.IOException
import java.net.NetworkInterface
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

import timber.log.Timber

class ToolsUtil {
    companion object {
        private val chineseNumber =
                arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
        private val chineseUnit = arrayOf(
                "",
                "十",
                "佰",
                "仟",
                "萬",
                "拾萬",
                "佰萬",
                "仟萬",
                "億",
                "拾億"
        )
        /**
         * Shared parser for plain datetimes; getRemainMillis uses it after formatDateTo has padded
         * a missing time part, so values are read in the default time zone the instance took when
         * it was created.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        /**
         * Shared parser for datetimes carrying a numeric offset such as +0800; getRemainMillis
         * resets its zone on every call, and that setting stays on the instance for
         * formatUtcDatetimeToHumanReadableTimeString too.
         */
        private val FULLUTC_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        const val patternChinese = "^[\\u4e00-\\u9fa5]+$"
        fun info(text: String) {
            Timber.d("text: $text")
        }

        /**
         * Starts targetActivity from context; the bundle's extras are copied into the Intent only
         * when one is given, so a null bundle starts the screen with no extras.
         */
        fun ChangeActivity(context: Context, targetActivity: Class<*>, bundle: Bundle?) {
            val intent = Intent()
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            intent.setClass(context, targetActivity)
            context.startActivity(intent)
        }

        /**
         * Like ChangeActivity but through startActivityForResult, so the result returns to this
         * activity tagged with requestCode.
         */
        fun ChangeActivityForResult(activity: Activity, targetActivity: Class<*>, bundle: Bundle?, requestCode: Int) {
            val intent = Intent()
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            intent.setClass(activity, targetActivity)
            activity.startActivityForResult(intent, requestCode)
        }

        fun showToast(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Returns the MD5 of the string's bytes in the default charset as 32 lowercase hex
         * characters, or an empty string if MD5 is unavailable.
         */
        fun md5(from: String): String {
            try {
                val instance: MessageDigest = MessageDigest.getInstance("MD5")
                instance.update(from.toByteArray())
                val digest: ByteArray = instance.digest()
                val sb = StringBuilder()
                for (b in digest) {
                    // Masking with 0xff turns a signed byte into 0..255, so byte -1 becomes 255
                    // and prints as ff rather than a negative number.
                    var i: Int = b.toInt() and 0xff
                    var hexString: String = Integer.toHexString(i)
                    // Pads single-digit values so every byte takes two characters: 10 gives a,
                    // which becomes 0a; without this the hex string would be shorter than 32.
                    while (hexString.length < 2) {
                        hexString = "0$hexString"
                    }
                    sb.append(hexString)
                }
                return sb.toString().lowercase(Locale.getDefault())
            } catch (e: NoSuchAlgorithmException) {
                Timber.e(e)
            }

            return ""
        }

        /**
         * Reads a yyyy-MM-dd HH:mm:ss string as UTC and writes the same instant in the default
         * zone; in a UTC+8 zone a time of 20:00:00 becomes 04:00:00 on the next day. Unparseable
         * input gives an empty string.
         */
        fun UtcToLocalTime(utcTime: String): String {
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val gpsUTCDate: Date = utcFormat.parse(utcTime)
                val localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                return localFormat.format(gpsUTCDate)
            } catch (e: ParseException) {
                Timber.e(e)
            }

            return ""
        }

        /**
         * Parses a datetime with its own offset, then prints the instant as local wall time
         * through android.text.format.Time; with a UTC+8 default zone a tail of T12:00:00+0000
         * prints as 20:00:00. On a parse failure the input comes back unchanged, unlike
         * UtcToLocalTime and formatTimeString, which return an empty string.
         */
        fun formatUtcDatetimeToHumanReadableTimeString(fullDatetimeString: String): String {
            try {
                val target_time = Time()
                target_time.set(FULLUTC_FORMAT.parse(fullDatetimeString).time)

                return target_time.format("%Y-%m-%d %H:%M:%S")
            } catch (e: ParseException) {
                Timber.e(e)
            }

            return fullDatetimeString
        }

        /**
         * Walks the network interfaces and returns the first non-loopback address of the asked
         * family, in the order the system lists them; returns an empty string when none matches or
         * when enumeration throws.
         */
        fun getIPAddress(useIPv4: Boolean): String {
            try {
                val networkInterfaceList =
                        Collections.list(NetworkInterface.getNetworkInterfaces())
                for (networkInterface in networkInterfaceList) {
                    val inetAddressList =
                            Collections.list(networkInterface.getInetAddresses())
                    for (inetAddress in inetAddressList) {
                        if (!inetAddress.isLoopbackAddress) {
                            val sAddr = inetAddress.getHostAddress()
                            // Only IPv6 text contains colons, so the absence of ':' is the IPv4
                            // test.
                            val isIPv4 = sAddr.indexOf(':') < 0

                            if (useIPv4) {
                                if (isIPv4)
                                    return sAddr
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    // A scoped address such as fe80::1%wlan0 comes back as
                                    // FE80::1, with the zone cut off and the hex digits
                                    // uppercased.
                                    return if (delim < 0)
                                        sAddr.uppercase(Locale.getDefault())
                                    else
                                        sAddr.substring(0, delim).uppercase(Locale.getDefault())
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
            return ""
        }

        fun getDeviceIMEI(context: Context): String {
            val DEVICE_ID: String = ""
            return DEVICE_ID
        }

        fun getDeviceIMSI(context: Context): String {
            return ""
        }

        fun removeThousandSeparatorForInt(money_string: String): Int {
            // bonusCanDeal = 1,234 => bonusCanDeal = 1234
            var bonusCanDeal: String = money_string.replace(",", "")

            // Anything that is still not a plain integer after removing commas, such as 12.5, an
            // empty string or 3,000,000,000, which is above Int.MAX_VALUE, is logged and yields 0,
            // so 0 can mean either zero or bad input.
            return try {
                Integer.parseInt(bonusCanDeal)
            } catch (e: Exception) {
                Timber.e(e)
                0
            }
        }

        fun removeThousandSeparatorForString(money_string: String): String {
            return if (TextUtils.isEmpty(money_string)) {
                ""
            } else {
                money_string.replace(",", "")
            }
        }

        fun getMonthDateString(date: Date): String {
            val sdf = SimpleDateFormat("MM-dd", Locale.TAIWAN)

            return sdf.format(date)
        }

        fun getYearMonthDateString(date: Date): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)

            return sdf.format(date)
        }

        /**
         * Returns the value as text when the key exists and is not JSON null, otherwise fallback;
         * optString turns numbers and booleans into their text, so 5 becomes "5".
         */
        fun getJsonValue(jsonObject: JSONObject, key: String, fallback: String = ""): String {
            if (jsonObject.has(key) && !jsonObject.isNull(key)) {
                return jsonObject.optString(key, fallback)
            }
            return fallback
        }

        /**
         * True only for a present, non-null, non-empty value whose integer reading is above zero:
         * 1 and "2" give true, 0 and "0" give false. getInt accepts numbers and numeric strings,
         * and any other value makes it throw JSONException, which is not caught here.
         */
        fun getJsonBooleanValue(jsonObject: JSONObject, key: String): Boolean {
            if (jsonObject.has(key) && !jsonObject.isNull(key)) {
                if (jsonObject.getString(key).isNotEmpty() && jsonObject.getInt(key) > 0) {
                    return true
                }
            }
            return false
        }

        /**
         * Hides the soft keyboard using the window token of the activity's content view; nothing
         * is done when the input method manager reports itself inactive.
         */
        fun hideSoftKeyboard(activity: Activity) {
            val inputMethodManager = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            if (inputMethodManager.isActive) {
                inputMethodManager.hideSoftInputFromWindow(
                        activity.findViewById<View>(
                                android.R.id.content
                        ).windowToken,
                        0
                )
            }
        }

        /**
         * Reads the whole country.json asset into a UTF-8 string, sizing the buffer from
         * available() and reading once; an IOException is printed and leaves the result empty.
         */
        fun loadJSONFile(context: Context): String {
            var json: String = ""
            try {
                val inputStream = context.assets.open("country.json")
                val size = inputStream.available()

                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                json = String(buffer, Charset.forName("UTF-8"))
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            return json
        }

        /**
         * Returns the app's own versionName, or an empty string when it is null or the package
         * lookup fails.
         */
        fun getVersionInfo(context: Context): String {
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                return packageInfo.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e)
            }
            return ""
        }

        /**
         * Shows only the largest non-zero unit of the remaining time: 90061000 ms is 1 day 1 hour
         * 1 minute 1 second and prints 1日, and 59000 ms prints 59秒. Under one second it returns an
         * empty string.
         */
        fun formatRemainingTimeFirstBigText(millis: Long): String {
            if (millis < 1000) {
                return ""
            }

            // Each step divides by a unit and subtracts it back, so hour, minute and second are
            // remainders within the larger unit, not totals.
            var seconds = millis / 1000
            val dayUnit: Long = 24 * 60 * 60
            val day = seconds / dayUnit
            seconds -= day * dayUnit
            val hourUnit: Long = 60 * 60
            val hour = seconds / hourUnit
            seconds -= hour * hourUnit
            val minuteUnit: Long = 60
            val minute = seconds / minuteUnit
            seconds -= minute * minuteUnit
            val second = seconds

            val builder = StringBuilder()
            if (day > 0) {
                builder.append(String.format("%d", day)).append("日")
            } else if (hour > 0) {
                builder.append(String.format("%d", hour)).append("时")
            } else if (minute > 0) {
                builder.append(String.format("%d", minute)).append("分")
            } else {
                builder.append(String.format("%d", second)).append("秒")
            }
            return builder.toString()
        }

        /**
         * Counts whole days by integer division and pads to two digits: 172800000 ms gives 02日,
         * while under one day, zero or negative gives an empty string.
         */
        fun formatRemainingDay(millis: Long): String {
            val seconds = millis / 1000
            val dayUnit: Long = 24 * 60 * 60
            val day = seconds / dayUnit

            return if (day > 0) String.format("%02d", day) + "日" else ""

        }

        /**
         * Uses total hours, not the hours left after whole days, so 90000000 ms gives 25时; %02d
         * only sets a minimum width, so 100 hours or more prints three digits.
         */
        fun formatRemainingHour(millis: Long): String {
            val seconds = millis / 1000
            val hourUnit: Long = 60 * 60
            val hour = seconds / hourUnit

            return if (hour > 0) String.format("%02d", hour) + "时" else ""
        }

        /**
         * Returns milliseconds from now until the given time, negative once it has passed; null,
         * empty or unparseable input gives 0, the same as a time exactly now. Slashes become
         * dashes, and text with a T after its first character goes to the offset parser, all other
         * text to the plain one.
         */
        fun getRemainMillis(time: String?): Long {
            if (time.isNullOrEmpty()) {
                return 0
            }

            val time = time.replace('/', '-')
            var date: Date?
            try {
                val current: Long = System.currentTimeMillis()
                if (time.indexOf('T') > 0) {
                    val localTimeZoneId = TimeZone.getDefault().id
                    // The default zone is read again on every call, so a zone change on the device
                    // is picked up; an offset in the text still fixes the instant.
                    FULLUTC_FORMAT.timeZone = TimeZone.getTimeZone(localTimeZoneId)
                    date = FULLUTC_FORMAT.parse(formatDateTo(time))
                } else {
                    // formatDateTo pads a date-only value, so yyyy/MM/dd text becomes yyyy-MM-dd
                    // 00:00:00, which is local midnight at the start of that day.
                    date = DATE_FORMAT.parse(formatDateTo(time))
                }
                // parse either returns a Date or throws ParseException, so the non-null assertion
                // only unwraps the declared type.
                val endtime = date!!.time
                return endtime - current

            } catch (e: ParseException) {
                Timber.e(e)
                return 0
            }

        }

        /**
         * Counts down as HH:MM:SS and leaves out leading zero units below one day: 3605000 ms
         * prints 01:00:05, 61000 ms prints 01:01 and 5000 ms prints 05. Under one second it
         * returns an empty string.
         */
        fun formatRemainingTimeWithoutDayCountDown(millis: Long): String {
            if (millis < 1000) {
                return ""
            }

            var seconds = millis / 1000
            val dayUnit: Long = 24 * 60 * 60
            val day = seconds / dayUnit
            seconds -= day * dayUnit
            val hourUnit: Long = 60 * 60
            val hour = seconds / hourUnit
            seconds -= hour * hourUnit
            val minuteUnit: Long = 60
            val minute = seconds / minuteUnit
            seconds -= minute * minuteUnit
            val second = seconds

            val builder = StringBuilder()
            // From one day up the day count is dropped and only the remainder shows, so 90061000
            // ms, which is 1 day and 1:01:01, prints 01:01:01.
            if (day > 0) {
                builder.append(String.format("%02d", hour)).append(":")
                builder.append(String.format("%02d", minute)).append(":")
                builder.append(String.format("%02d", second))
            } else {
                if (hour > 0) {
                    builder.append(String.format("%02d", hour)).append(":")
                }
                // Minutes print whenever hours do, even at zero, so the hour field is never
                // followed directly by seconds.
                if (hour > 0 || minute > 0) {
                    builder.append(String.format("%02d", minute)).append(":")
                }

                builder.append(String.format("%02d", second))
            }

            return builder.toString()
        }

        /**
         * True below 480 whole seconds, eight minutes; the division truncates, so 479999 ms is 479
         * seconds and true while 480000 ms is false. Zero and negative values are true.
         */
        fun isLess480(millis: Long): Boolean {
            val seconds = millis / 1000
            if (seconds < 480) {
                return true
            }
            return false
        }

        /**
         * Same check against 420 seconds, seven minutes: 419999 ms gives true and 420000 ms gives
         * false.
         */
        fun isLess420(millis: Long): Boolean {
            val seconds = millis / 1000
            if (seconds < 420) {
                return true
            }
            return false
        }

        /**
         * Converts a datetime with a numeric offset to yyyy-MM-dd HH:mm:ss in the default zone; an
         * empty string returns empty without parsing, and a parse failure is logged and returns
         * empty.
         */
        fun formatTimeString(strDate: String): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            try {
                var date: Date
                var temp = ""
                if (strDate.isNotEmpty()) {
                    date = format.parse(strDate)
                    temp =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
                }

                return temp
            } catch (e: ParseException) {
                Timber.e(e)
                return ""
            }

        }

        /**
         * Prepares text for the shared parsers: slashes become dashes, and text with no colon is
         * taken as date-only and gets midnight appended.
         */
        private fun formatDateTo(datetime: String): String {
            var datetime = datetime
            datetime = datetime.replace('/', '-')
            // judge whether if the datetime format comes without hour/min/sec, we supply
            if (datetime.indexOf(':') < 0) {
                datetime += " 00:00:00"
            }
            return datetime
        }

        /**
         * Strips existing commas, reads the rest as a Double and regroups it with the default
         * locale's NumberFormat, so 1234567 prints as 1,234,567 in an English locale, and the
         * default formatter keeps at most three fraction digits. Text that is not a number comes
         * back unchanged.
         */
        fun formattedPrice(price: String): String {
            return try {
                NumberFormat.getInstance().format(price.replace(",".toRegex(), "").toDouble())
            } catch (e: Exception) {
                price
            }

        }

        /**
         * Keeps the search conditions of every keyword in one JSON object stored as a string in
         * SearchConditionJson, keyed by keyword, so saving a keyword again replaces its earlier
         * entry. A non-empty category_name is written into the caller's own json object before it
         * is stored.
         */
        fun addSearchRecordJson(keyword: String, json: JSONObject, category_name: String) {
            if (category_name.isNotEmpty()) {
                json.put("category_name", category_name)
            }
            val savedJson: JSONObject

            if (SearchConditionJson.searchConditionJson.isEmpty()) {
                // when there's empty

                savedJson = JSONObject()
            } else {
                // Earlier history is parsed back so other keywords survive the rewrite; the next
                // lines only log how many keys it holds.
                savedJson = JSONObject(SearchConditionJson.searchConditionJson)
                val names = savedJson.names()
                Timber.d("List: ${names.length()}")
                names.length()
            }
            // put the latest updated search condition, if there's existed, will replace
            savedJson.put(keyword, json)
            Timber.d("savedJson: $savedJson")

            // The change reaches SearchConditionJson only through this write of the whole object
            // as a string; edits to savedJson alone are not kept.
            SearchConditionJson.searchConditionJson = savedJson.toString()
        }

        fun hasCustomCategoryChanged(hasChanged: Boolean) {
            CustomCategoryChangedInfo.custom_category_changed = hasChanged
        }

        /**
         * Splitting on commas and joining the pieces removes every separator, so 1,234,567 becomes
         * 1234567; text without commas is returned as it was.
         */
        fun priceFormat(price: String): String {
            val priceArray = price.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            val priceString = StringBuffer("")

            for (element in priceArray) {
                priceString.append(element)
            }

            return priceString.toString()
        }

        /**
         * Builds a watcher for a money field that keeps input to a decimal number with at most two
         * fraction digits; all work happens in onTextChanged, and each setText fires the watcher
         * again once it is registered on editText.
         */
        fun getPriceWatcher(editText: EditText): TextWatcher {
            return object : TextWatcher {
                internal val digits = 2

                override fun onTextChanged(
                        charSequence: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                ) {
                    var charSequence = charSequence
                    // Every check below reads the text captured here, even after an earlier check
                    // has already called setText.
                    val editable = charSequence.toString()
                    val len = charSequence.length
                    // More than two digits after the point are cut back, so 12.345 becomes 12.34,
                    // with the cursor moved to the end.
                    if (editable.contains(".")) {
                        if (len - 1 - editable.indexOf(".") > digits) {
                            charSequence = charSequence.subSequence(
                                    0,
                                    editable.indexOf(".") + digits + 1
                            )
                            editText.setText(charSequence)
                            editText.setSelection(charSequence.length)
                        }
                    }


                    // A lone point gets a leading zero, so . becomes 0. with the cursor after it
                    // at position 2.
                    if (editable == ".") {
                        charSequence = "0" + charSequence
                        editText.setText(charSequence)
                        editText.setSelection(2)
                    }

                    // A leading zero may only be followed by a point: 05 or 00 is cut back to 0,
                    // while 0.5 is kept.
                    if (editable.startsWith("0") && len > 1) {
                        val num = editable.substring(1, 2)
                        if (num != ".") {
                            editText.setText(charSequence.subSequence(0, 1))
                            editText.setSelection(1)
                        }
                    }

                    // tmplen counts the points in the text; a second one is removed by dropping
                    // the last character, so 1.2. becomes 1.2.
                    val tmplen = len - editable.replace(".", "").length
                    if (tmplen > 1) {
                        editText.setText(editable.substring(0, len - 1))
                        editText.setSelection(editText.text.length)
                    }
                }

                override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {

                }
            }
        }

        /**
         * Accepts a lowercase letter or digit followed by 7 to 11 digits, so ids are 8 to 12
         * characters: a1234567 matches, while A1234567 and a123456 do not.
         */
        fun checkIsItemId(text: String): Boolean {
            return "^[a-z0-9]{1}[0-9]{7,11}$".toRegex().matches(text)
        }

        /**
         * Puts the text on the clipboard as plain text with an empty label and confirms with the
         * common_copied toast.
         */
        fun copyText(text: String, context: Context) {
            val clipboardManager: ClipboardManager = context
                    .getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
            val data: ClipData = ClipData.newPlainText("", text)
            clipboardManager.setPrimaryClip(data)
            Toast.makeText(
                    context,
                    context.getString(R.string.common_copied),
                    Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Same as copyText, but the confirmation toast shows the string resource msgId.
         */
        fun copyTextShowMsg(text: String, context: Context, msgId: Int) {
            val clipboardManager: ClipboardManager = context
                    .getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
            val data: ClipData = ClipData.newPlainText("", text)
            clipboardManager.setPrimaryClip(data)
            Toast.makeText(
                    context,
                    context.getString(msgId),
                    Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Returns the items of entity.list whose aucorder_status equals any of the given statuses,
         * in list order; with no statuses the result is empty.
         */
        fun parseBidingItem(
                entity: EntityMyAuctionDetail,
                vararg status: String
        ): List<EntityMyAuctionDetail.ListItem> {
            val list = entity.list
            val matchingItems = ArrayList<EntityMyAuctionDetail.ListItem>()
            for (item in list) {
                for (i in status) {
                    if (i == item.aucorder_status) {
                        matchingItems.add(item)
                        // Stops at the first match, so an item is added once even if the same
                        // status is passed twice.
                        break
                    }
                }
            }
            return matchingItems
        }

        /**
         * True when every character is in the CJK Unified Ideographs block or its Extension A, so
         * a digit, a Latin letter or a Chinese punctuation mark gives false. An empty string has
         * no character to fail and returns true.
         */
        fun isChinese(text: String): Boolean {
            val len = text.length
            for (i in 0 until len) {
                val ub = Character.UnicodeBlock.of(text[i])

                if (ub !== Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS //中文
                        && ub !== Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
                    return false
                }
            }
            return true
        }

        /**
         * Keeps the push channel id the Baidu bind reports. Empty ids are ignored, keeping the
         * previously saved value.
         */
        fun saveChannelId(channelId: String) {
            if (channelId.isEmpty()) {
                return
            }

            ChannelIdInfo.channelId = channelId
        }
    }

}
