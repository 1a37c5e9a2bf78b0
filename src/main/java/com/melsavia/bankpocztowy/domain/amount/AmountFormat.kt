/*
 * Formats and parses amounts with a Polish DecimalFormat that groups with non-breaking spaces and
 * rounds HALF_UP to two decimals. The companion holds two lazily built shared instances, one
 * grouped and one non-grouping, and hands out AmountFormatter and AmountParser lambdas that
 * delegate to them. format joins the sign or fallback prefix, the absolute value and the optional
 * currency code. parse gives null for null or unparsable text.
 */
package com.melsavia.bankpocztowy.domain.amount

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Locale

class AmountFormat(nonGrouping: Boolean = false) {

    // Polish format with a non-breaking space as the grouping separator
    private val numberFormatter: DecimalFormat by lazy {
        DecimalFormat(
            "#,##0.00",
            DecimalFormatSymbols(Locale("pl", "PL")).apply { groupingSeparator = '\u00a0' }
        ).apply {
            roundingMode = RoundingMode.HALF_UP
            // This makes parse return a BigDecimal, which the cast in parse relies on.
            isParseBigDecimal = true
            // nonGrouping only turns grouping off; the separator setting then goes unused.
            isGroupingUsed = !nonGrouping
        }
    }

    companion object {
        private val defaultFormat: AmountFormat by lazy { AmountFormat() }
        private val nonGroupingFormat: AmountFormat by lazy { AmountFormat(true) }

        /**
         * Returns a function formatting an amount as a non-grouping number
         * @param withCurrency append the currency code after the formatted value
         * @param applySign true adds "+" to non-negative amounts, false omits the sign, null shows only "-"
         * @param fallback if not null, shown in place of the sign (unless applySign is false)
         */
        fun nonGroupingFormatter(
            withCurrency: Boolean = true,
            applySign: Boolean? = null,
            fallback: Char? = null
        )
                = AmountFormatter {
            // With the defaults, 1234.5 PLN gives "1234,50 PLN".
            nonGroupingFormat.formatNullable(it, withCurrency, applySign, fallback)
        }

        fun groupedFormatter(
            withCurrency: Boolean = true,
            applySign: Boolean? = null,
            fallback: Char? = null
        )
                = AmountFormatter {
            defaultFormat.formatNullable(it, withCurrency, applySign, fallback)
        }

        /**
         * This is a getter, so each read builds a new lambda, and every one parses with the
         * grouped instance.
         */
        val parser: AmountParser
            get() = AmountParser { amount, currency ->
                defaultFormat.parse(amount, currency)
            }

    }

    /** Formats an amount, or gives null for none. */
    fun interface AmountFormatter {
        fun format(amount: Amount?): String?
    }

    fun interface AmountParser {
        fun parse(amount: String, currency: String): Amount?
    }

    fun currencyCodeOrEmpty(amount: Amount?): String {
        return amount?.currencyCode ?: ""
    }

    private fun currencyCodeOf(amount: Amount): String {
        return currencyCodeOrEmpty(amount = amount)
    }

    private fun signPrefix(amount: Amount, plusSign: Boolean?): String {
        // Zero counts as non-negative. A true flag gives "+" or "-", false never gives a sign, and
        // null gives only "-" for negatives.
        return if (amount.amount.signum() >= 0) {
            if (plusSign == true) "+" else ""
        } else {
            if (plusSign == false) "" else "-"
        }
    }

    private fun formatAbsolute(amount: Amount): String = numberFormatter.format(amount.amount.abs())

    fun format(
        amount: Amount,
        withCurrency: Boolean,
        plusSign: Boolean?,
        fallback: Char?
    ): String {

        // A fallback char replaces the sign even for negatives, unless plusSign is false, which
        // leaves no prefix. So a fallback of '~' turns -5 into "~5,00".
        val prefix = fallback?.let { s ->
            if (plusSign != false) s.toString() else ""
        }
            ?: signPrefix(amount, plusSign)

        // Here 1234.565 becomes "1 234,57", with a non-breaking space as the gap when grouping is
        // on.
        val numberPart = formatAbsolute(amount)

        return if (withCurrency) {
            prefix + numberPart + " ${currencyCodeOf(amount)}"
        } else {
            prefix + numberPart
        }
    }

    fun formatNullable(
        amount: Amount?,
        withCurrency: Boolean,
        plusSign: Boolean?,
        fallback: Char?
    ): String? =
        amount?.let {
            format(amount, withCurrency, plusSign, fallback)
        }


    fun parse(amount: String?, currency: String?): Amount? {
        if (amount != null && currency != null) {
            try {
                // DecimalFormat.parse can stop before the end of the text, so trailing text is
                // ignored. Text with no leading number throws ParseException, which is logged
                // below and gives null.
                return Amount(numberFormatter.parse(amount) as BigDecimal, currencyCode = currency)
            } catch(e: ParseException){
                timber.log.Timber.d(e, "Amount Parse exception")
            }
        }
        return null
    }
}
