/*
 * Rejects any edit whose resulting text is not an amount of digits with an optional comma and at
 * most two decimals, after first rewriting dots as commas.
 */
package com.melsavia.bankpocztowy.validator

import android.text.InputFilter
import android.text.Spanned

// Accepts amounts with a comma separator and at most two decimal places; dots are turned into commas.
class AmountInputFilter(maxIntegerDigits: Int?) : InputFilter {

    companion object

    /**
     * With a limit of 3 the pattern accepts "123", "12," and "12,34" but not "1234" or ",5"; a
     * null limit leaves the integer part unbounded.
     */
    private val pattern: Regex =
        if (maxIntegerDigits != null) {
            "^\\d{1,$maxIntegerDigits}(,\\d{0,2})?$"
        } else {
            "^\\d+(,\\d{0,2})?$"
        }.toRegex()

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) return null
        val replacement = source.toString().replace(".", ",")
        val result = applyReplacement(dest, dstart, dend, replacement)
        // Returning "" drops the edit; a deletion still goes through either way because its
        // replacement is already empty.
        return if (matches(result)) replacement else ""
    }

    private fun applyReplacement(
        dest: Spanned, start: Int, end: Int, replacement: String
    ): String = StringBuilder(dest)
        .delete(start, end)
        .insert(start, replacement)
        .toString()

    private fun matches(s: String): Boolean {
        return s matches pattern
    }
}
