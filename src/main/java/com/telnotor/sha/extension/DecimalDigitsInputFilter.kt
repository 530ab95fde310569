package com.telnotor.sha.extension

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Custom input filter.
 * Input format specified decimal digits for currency.
 */
class DecimalDigitsInputFilter(maxDecimalPlaces: Int): InputFilter {

    // ex: [0-9]+((\.[0-9]{0,1})?)||(\.)?
    private val pattern: Pattern = Pattern.compile("""[0-9]+((\.[0-9]{0,${if (maxDecimalPlaces > 0) maxDecimalPlaces - 1 else 0}})?)||(\.)?""")

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Matches the text already in the field (dest). Returning an empty string drops the
        // incoming edit; null accepts it unchanged.
        val matcher = pattern.matcher(dest)
        return if (!matcher.matches()) "" else null
    }
}
