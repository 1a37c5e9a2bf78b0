/*
 * Checks the app's formatters under Robolectric: amounts grouped with non-breaking spaces and a
 * decimal comma, Polish dates, and account, card and phone numbers grouped into blocks.
 */
package com.melsavia.bankpocztowy.utils

import com.melsavia.bankpocztowy.network.pojo.Amount
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FormatterTest {

    @Test
    fun amountsAreGroupedWithCommaAndSignedAsAsked() {
        val amount = Amount("-1234567.5", "PLN")
        // The grouping separator is U+00A0, so the expected strings must hold it and not a plain
        // space.
        assertEquals("-1\u00A0234\u00A0567,50 PLN",
            Formatter.formatAmountWithCurrency(amount, Formatter.WithCurrency.YES))
        assertEquals("+12,50 EUR", Formatter.formatAmountWithSign(
            Amount("12.5", "EUR"), Formatter.WithCurrency.YES, Formatter.WithSign.ALWAYS))
        // WithSign.NEVER drops the minus of -1234567.5, while ALWAYS above puts a plus before a
        // positive amount.
        assertEquals("1\u00A0234\u00A0567,50", Formatter.formatAmountWithSign(
            amount, Formatter.WithCurrency.NO, Formatter.WithSign.NEVER))
        // rounded half up to two decimals; zero gets no forced plus
        assertEquals("0,01", Formatter.formatAmount(Amount("0.005", "PLN")))
        assertEquals("0,00 PLN", Formatter.formatAmountOptions(Amount("0", "PLN"), true, true))
        // A null amount yields an empty string rather than an error.
        assertEquals("", Formatter.formatAmountWithCurrency(null, Formatter.WithCurrency.YES))
    }

    @Test
    fun datesAreShownInTheAppLanguage() {
        // clear() zeroes the time fields so only the day counts; Calendar months are zero-based.
        val date = Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, 5) }.time
        assertEquals("5 marca 2026", Formatter.formatDateStyleI(date))
        assertEquals("2026-03-05", Formatter.formatDateStyleN(date))
        assertEquals("05.03\n2026", Formatter.formatDateStyleH(date))
    }

    @Test
    fun accountNumbersAreGroupedAndOtherLengthsLeftAsTheyAre() {
        // A 26-digit number is split as two digits, then blocks of four.
        val nrb = "61109010140000071219812874"
        assertEquals("61 1090 1014 0000 0712 1981 2874", Formatter.formatAccountNumber(nrb))
        assertEquals("61 1090 1014 0000 0712 1981 2874", FinanceFormat.nrbFormat.format(nrb))
        // Other lengths come back unchanged.
        assertEquals("12345", Formatter.formatAccountNumber("12345"))
        assertEquals("DE89 3704 0044 0532 0130 00", FinanceFormat.nrbForeignFormat.format("DE89370400440532013000"))
        // The first and last four digits stay and the middle eight are masked.
        assertEquals("1234 XXXX XXXX 5678", FinanceFormat.cardFormat.format("1234567812345678"))
        assertEquals("1234\u00A05678\u00A01234\u00A05678",
            FinanceFormat.createCardFormat(maskPrefix = false, nonBreakingSpace = true).format("1234567812345678"))
    }

    @Test
    fun phoneNumbersAreGroupedByThree() {
        assertEquals("600 700 800", Formatter.formatPhoneNumber("600700800"))
        // Eight digits are not grouped, unlike nine.
        assertEquals("60070080", Formatter.formatPhoneNumber("60070080"))
        // In "6007008", cursor 4 sits after "6007"; only the space after "600" comes before it,
        // hence the count of 1. The groups are appended to the builder.
        val typed = StringBuilder()
        // the separators before the cursor position are counted so the cursor can follow them
        assertEquals(1, Formatter.appendPhoneGroups(typed, "6007008", 4))
        assertEquals("600 700 8", typed.toString())
    }
}
