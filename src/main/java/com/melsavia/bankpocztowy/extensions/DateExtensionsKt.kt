/*
 * Converts Date to threeten LocalDate and back in the system default zone, using the start of the
 * day for the way back, and formats dates as day.month with the year on a second line.
 */
@file:JvmName("DateExtensionsKt")

package com.melsavia.bankpocztowy.extensions

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatShortDate(): String =
    SimpleDateFormat("dd.MM\nyyyy", Locale.US).format(this)

fun Date.toLocalDate(): LocalDate =
    DateTimeUtils.toInstant(this).atZone(ZoneId.systemDefault()).toLocalDate()

fun LocalDate.toDate(): Date =
    DateTimeUtils.toDate(atStartOfDay(ZoneId.systemDefault()).toInstant())
