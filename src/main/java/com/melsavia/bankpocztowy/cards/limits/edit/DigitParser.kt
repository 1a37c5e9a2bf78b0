/*
 * Joins all digits in a string into an Int, else null.
 */
package com.melsavia.bankpocztowy.cards.limits.edit

fun String.parseDigits(): Int? = parseDigitsOrNull(this)

private fun parseDigitsOrNull(text: String): Int? {
    return text
        .filter(Char::isDigit)
        .toIntOrNull()
}
