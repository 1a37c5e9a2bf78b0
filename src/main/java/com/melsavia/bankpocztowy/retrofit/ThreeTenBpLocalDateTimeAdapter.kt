/*
 * Moshi adapter for ThreeTenBP LocalDateTime using ISO_LOCAL_DATE_TIME in both directions, so
 * values carry no offset or zone.
 */
package com.melsavia.bankpocztowy.retrofit

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class ThreeTenBpLocalDateTimeAdapter {

    @FromJson
    fun fromJson(string: String): LocalDateTime {
        return LocalDateTime.parse(string, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    @ToJson
    fun toJson(value: LocalDateTime): String {
        // Seconds and fractions are printed only when nonzero, e.g. noon prints as T12:00 with no
        // seconds.
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value)
    }

}
