/*
 * Turns nullable java.util.Date values into display strings with fixed day, month and year
 * patterns, and parses ISO date-time text back into a Date. Each Date is first moved to a
 * LocalDateTime in the device's default time zone, then handed to one of the stored java.time
 * formatters, and a null input yields an empty string. The formatters carry the locale read from
 * AppLocale when the object initializes, so updateLocale must be called after the app locale
 * changes for month names to follow it.
 */
package com.melsavia.bankpocztowy.utils.format

import locale.AppLocale
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Date

object DateFormatter {

    /**
     * Every Date-taking formatter here goes through this path, so a null Date short-circuits to an
     * empty string and callers never get null back.
     */
    private fun formatWith(value: Date?, format: (TemporalAccessor) -> String): String = value?.toLocalDateTime()?.let { format(it) } ?: ""

    private fun Date.toLocalDateTime(): LocalDateTime =
        LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault())

    private var dmyFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", AppLocale.locale)
    /**
     * Formats ThreeTen backport values for formatLongDate, and updateLocale does not touch it, so
     * it keeps the locale read at initialization.
     */
    private val threeTenFormatter: org.threeten.bp.format.DateTimeFormatter =
        org.threeten.bp.format.DateTimeFormatter.ofPattern("d MMMM yyyy", AppLocale.locale)

    /** Format date as Month Year, e.g. March 2021 */
    private var myFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("LLLL yyyy", AppLocale.locale)

    /** Format date as Month/Year, e.g. 03/21 */
    private var myShortFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/yy", AppLocale.locale)

    /** Format date as Day.Month Year, e.g. 01.03\n2021 */
    private var dm2linesFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM\nyyyy", AppLocale.locale)

    fun formatDM2lines(value: Date?): String = formatWith(value) { dm2linesFormatter.format(it) }
    fun formatDMY(value: Date?): String = formatWith(value) { dmyFormatter.format(it) }
    fun formatLongDate(time: org.threeten.bp.LocalDateTime?): String = time?.format(threeTenFormatter) ?: ""
    fun formatDotsDMYHM(value: Date?): String = formatWith(value) { dotsDmyHmFormatter.format(it) }
    fun formatMY(value: Date?): String = formatWith(value) { myFormatter.format(it) }
    fun formatMYShort(value: Date?): String = formatWith(value) { myShortFormatter.format(it) }
    fun formatYMD(value: Date?): String = formatWith(value) { ymdFormatter.format(it) }

    fun parseIsoDate(date: String): Date? {
        return try {
            // OffsetDateTime needs an offset in the text, so 2021-03-01T10:00:00Z parses while
            // 2021-03-01T10:00:00 throws and ends as null.
            Instant.from(OffsetDateTime.parse(date, isoDateTimeFormatter))
                .let { Date.from(it) }
        } catch (e: Exception) {
            null
        }
    }

    private var ymdFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd", AppLocale.locale)

    private var dotsDmyHmFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", AppLocale.locale)

    private var dotsDmyFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd.MM.yyyy", AppLocale.locale)

    private var isoDateTimeFormatter =
        DateTimeFormatter.ISO_DATE_TIME.withLocale(AppLocale.locale)

    /** Re-applies the current app locale to the java.time formatters. */
    fun updateLocale() {
        val newLocale = AppLocale.locale
        // withLocale returns a new formatter rather than changing the old one, so each field has
        // to be reassigned.
        dmyFormatter = dmyFormatter.withLocale(newLocale)
        myFormatter = myFormatter.withLocale(newLocale)
        myShortFormatter = myShortFormatter.withLocale(newLocale)
        dm2linesFormatter = dm2linesFormatter.withLocale(newLocale)
        ymdFormatter = ymdFormatter.withLocale(newLocale)
        dotsDmyFormatter = dotsDmyFormatter.withLocale(newLocale)
        isoDateTimeFormatter = isoDateTimeFormatter.withLocale(newLocale)
        dotsDmyHmFormatter = dotsDmyHmFormatter.withLocale(newLocale)
    }
}
