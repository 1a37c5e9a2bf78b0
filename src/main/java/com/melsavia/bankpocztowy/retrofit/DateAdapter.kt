/*
 * Moshi adapter pair for Date values qualified with UseYMDDateFormat. Reading delegates to the
 * next unqualified Date adapter Moshi finds, and writing formats through DateFormatter.formatYMD.
 */
package com.melsavia.bankpocztowy.retrofit

import com.melsavia.bankpocztowy.data.http.UseYMDDateFormat
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.util.Date

class DateAdapter {

    @UseYMDDateFormat
    @FromJson
    fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<Date>): Date? {
        return delegate.fromJson(jsonReader)
    }

    @ToJson
    fun toJson(@UseYMDDateFormat date: Date?): String {
        return DateFormatter.formatYMD(date)
    }
}
