/*
 * Parses typed amount text into an Amount and formats an Amount as Polish-style text with two
 * decimals, an optional sign and the currency code. Parsing strips whitespace and turns a comma
 * into a decimal dot, and gives null on bad input. Formatting rounds half-even and adds the sign
 * to the absolute value itself.
 */
@file:JvmName("AmountExtensionsKt")

package com.melsavia.bankpocztowy.domain.amount

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private const val CURRENCY_DELIMITER = " "
private const val VALUE_INPUT_DELIMITER = "\\s"
private const val INPUT_DECIMAL = ","
private const val DOT_DECIMAL = "."

// Expects "<number> <currency>", where the number may contain whitespace grouping
fun String.parseAmountAndCurrency(): Amount? {
    val value = substringBeforeLast(CURRENCY_DELIMITER)
    // Whitespace is removed only before the last space, so "1 234,56 PLN" becomes "1234,56 PLN"
    // and splits into ["1234,56", "PLN"]. Text with no space stays one piece and gives null.
    val result = replaceBeforeLast(CURRENCY_DELIMITER, VALUE_INPUT_DELIMITER.toRegex().replace(value, ""))
        .split(CURRENCY_DELIMITER)
    if (result.size != 2) return null
    val (number, currency) = Pair(result[0], result[1])
    return try {
        Amount(number.replace(INPUT_DECIMAL, DOT_DECIMAL).toBigDecimal(), currency)
    } catch (e: Exception) { null }
}

fun String.parseAmount(currency: String): Amount? {
    // Whatever follows the last space is dropped as a suffix. With no space the whole text is the
    // number, so "12,50" gives 12.50.
    val value = substringBeforeLast(CURRENCY_DELIMITER)
    val number = replaceBeforeLast(CURRENCY_DELIMITER, VALUE_INPUT_DELIMITER.toRegex().replace(value, ""))
        .split(CURRENCY_DELIMITER)
        .first()
    return try {
        Amount(number.replace(INPUT_DECIMAL, DOT_DECIMAL).toBigDecimal(), currency)
    } catch (e: Exception) {
        null
    }
}

fun Amount.formatWithCurrency(signed: Boolean = true, minusOnly: Boolean = true)
        = formatNumber(signed, minusOnly) + " $currencyCode"

// Label text of an amount (a limit, an order's amount): the number with its currency code.
fun Amount.formatAmountText() = formatWithCurrency()

fun Amount?.formatWithCurrencyOrEmpty(signed: Boolean, minusOnly: Boolean): String {
    return this?.let { "${formatNumber(signed, minusOnly)} $currencyCode" } ?: ""
}

fun Amount.formatNumber(signed: Boolean = true, minusOnly: Boolean = true): String {
    // For example, -1234.567 rounds to -1234.57 and formats as "1 234,57" with the Polish grouping
    // separator. With signed set, "-" is added; with minusOnly false, zero and positive amounts
    // get "+".
    var amountValue = DecimalFormat("###,##0.00", DecimalFormatSymbols(Locale("pl", "PL")))
        .format(amount.setScale(2, RoundingMode.HALF_EVEN).abs())
    if(signed){
        if(minusOnly){
            if(amount.signum()==-1){
                amountValue = "-$amountValue"
            }
        }else{
            amountValue = if(amount.signum()==-1){
                "-$amountValue"
            }else{
                "+$amountValue"
            }
        }
    }
    return amountValue
}

/**
 * The sign comes from the caller, whatever the amount's own sign is.
 */
private fun Amount.formatSigned(sign: Sign): String {
    val amountNumber = DecimalFormat("###,##0.00", DecimalFormatSymbols(Locale("pl", "PL")))
        .format(amount.setScale(2, RoundingMode.HALF_EVEN).abs())
    return when (sign) {
        Sign.PLUS -> "+${amountNumber}"
        Sign.MINUS -> "-${amountNumber}"
    }
}

fun Amount.formatSignedWithCurrency(sign: Sign) = formatSigned(sign) + " $currencyCode"

/**
 * A null receiver gives false; otherwise only an empty currency code gives false.
 */
fun Amount?.isComplete() = this?.amount != null && currencyCode.isNotEmpty()
