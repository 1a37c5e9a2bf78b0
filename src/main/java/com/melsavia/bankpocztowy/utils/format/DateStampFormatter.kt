/*
 * Formats a nullable Date as dd.MM.yyyy, HH:mm in the default locale and time zone, returning an
 * empty string for null.
 */
package com.melsavia.bankpocztowy.utils.format

import java.text.SimpleDateFormat
import java.util.Date

class DateStampFormatter {

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy, HH:mm")

    fun formatDateTime(date: Date?): String {
        return date?.let { dateFormat.format(it) } ?: ""
    }
}
