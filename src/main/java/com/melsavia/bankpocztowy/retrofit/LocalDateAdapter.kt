/*
 * Moshi adapter converting java.time LocalDate to and from ISO-8601 yyyy-MM-dd strings; malformed
 * input throws DateTimeParseException.
 */
package com.melsavia.bankpocztowy.retrofit

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

class LocalDateAdapter {

    @FromJson
    fun fromJson(json: String): LocalDate {
        return LocalDate.parse(json)
    }

    @ToJson
    fun toJson(localDate: LocalDate): String {
        return localDate.toString()
    }

}
