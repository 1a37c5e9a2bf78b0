/*
 * Moshi adapter for LastLoginDate-qualified Dates in the pattern yyyy-MM-dd'T'HH:mm:ss,
 * interpreted in the device's default time zone.
 */
package com.melsavia.bankpocztowy.retrofit

import com.melsavia.bankpocztowy.settings.lastLoginInfo.LastLoginDate
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LastLoginDateDeserializer {

    /**
     * A single shared SimpleDateFormat, which is not thread-safe, so both methods lock on it.
     */
    private val formatter: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss",
        Locale.getDefault()
    )

    @LastLoginDate
    @FromJson
    @Throws(ParseException::class)
    fun deserialize(json: String): Date? {
        // Unparseable text throws ParseException, and characters after the matched pattern are
        // ignored by parse(String).
        return synchronized(formatter) { formatter.parse(json) }
    }

    @ToJson
    fun serialize(@LastLoginDate date: Date?): String? {
        // Writes the parsing pattern, and a null date as JSON null.
        if (date == null) return null
        return synchronized(formatter) { formatter.format(date) }
    }
}
