/*
 * Moshi adapter for Dates qualified with UseDateHMSFormat, using Joda's ISO pattern
 * yyyy-MM-dd'T'HH:mm:ss in both directions.
 */
package com.melsavia.bankpocztowy.retrofit

import com.melsavia.bankpocztowy.data.http.UseDateHMSFormat
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class DateTimeAdapter {
    companion object {
        private val formatter = org.joda.time.format.ISODateTimeFormat.dateHourMinuteSecond()
    }

    @UseDateHMSFormat
    @FromJson
    fun fromJson(json: String?): Date {
        return formatter.parseDateTime(json).toDate()
    }

    @ToJson
    fun toJson(@UseDateHMSFormat value: Date?): String {
        // A null date is written as epoch millisecond 0 in the formatter's default zone, not as
        // JSON null.
        return formatter.print(value?.time ?: 0)
    }
}
