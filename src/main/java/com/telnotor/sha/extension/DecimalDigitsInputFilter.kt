package com.telnotor.sha.extension

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Custom input filter.
 * Input format specified decimal digits for currency.
 */
class DecimalDigitsInputFilter(maxDecimalPlaces: Int): InputFilter {

    // ex: [0-9]*((\.[0-9]{0,2})?)
    private val pattern: Pattern = Pattern.compile("""[0-9]*((\.[0-9]{0,${if (maxDecimalPlaces > 0) maxDecimalPlaces else 0}})?)""")

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Matches the text the field would hold after the edit. Returning an empty string drops the
        // incoming edit; null accepts it unchanged. Text set into an empty field (setText from
        // code) passes as before.
        val newText = StringBuilder(dest).replace(dstart, dend, source?.subSequence(start, end)?.toString() ?: "").toString()
        val matcher = pattern.matcher(newText)
        return if (dest.isNotEmpty() && !matcher.matches()) "" else null
    }
}
