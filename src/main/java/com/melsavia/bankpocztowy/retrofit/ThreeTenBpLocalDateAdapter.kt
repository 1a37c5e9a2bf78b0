/*
 * Moshi adapter for ThreeTenBP LocalDate that reads and writes ISO-8601 yyyy-MM-dd strings; bad
 * input throws DateTimeParseException.
 */
package com.melsavia.bankpocztowy.retrofit

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate

class ThreeTenBpLocalDateAdapter {

    @FromJson
    fun fromJson(json: String): LocalDate {
        return LocalDate.parse(json)
    }

    @ToJson
    fun toJson(localDate: LocalDate): String {
        return localDate.toString()
    }

}
