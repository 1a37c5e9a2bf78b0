/*
 * Converts between JSON objects and MoshiInstallmentsSuspendedData. fromJson collects the four
 * keys in any order into nullable locals and skips unknown keys. It rejects explicit nulls at once
 * and absent keys after the closing brace, then builds the object. toJson writes the four keys in
 * a fixed order.
 */
package com.melsavia.bankpocztowy.data.loan.repayment.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class MoshiInstallmentsSuspendedDataJsonAdapter(moshi: Moshi)
    : JsonAdapter<MoshiInstallmentsSuspendedData>() {
    /**
     * The when branches 0 to 3 depend on this order, so reorder both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateApplication",
            "monthName", "dateFrom", "dateTo")

    /**
     * Shared by dateApplication, dateFrom and dateTo. The Moshi passed in must have a Date adapter
     * registered, since Moshi has none built in.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "dateApplication")

    private val monthNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "monthName")

    /**
     * Input with dateTo before dateApplication gives the same result, because each value lands in
     * its own slot. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MoshiInstallmentsSuspendedData {
        var dateApplication: Date? = null
        var monthName: String? = null
        var dateFrom: Date? = null
        var dateTo: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending after selectName returns -1, so it is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dateApplication = dateAdapter.fromJson(reader)
                    if (dateApplication == null) {
                        throw unexpectedNull("dateApplication", "dateApplication", reader)
                    }
                }
                1 -> {
                    monthName = monthNameAdapter.fromJson(reader)
                    // An empty string passes this check; only a JSON null is refused.
                    if (monthName == null) {
                        throw unexpectedNull("monthName", "monthName", reader)
                    }
                }
                2 -> {
                    dateFrom = dateAdapter.fromJson(reader)
                    if (dateFrom == null) {
                        throw unexpectedNull("dateFrom", "dateFrom", reader)
                    }
                }
                3 -> {
                    dateTo = dateAdapter.fromJson(reader)
                    if (dateTo == null) {
                        throw unexpectedNull("dateTo", "dateTo", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so an object lacking both monthName and dateTo reports
        // only monthName.
        return MoshiInstallmentsSuspendedData(
                dateApplication = dateApplication ?: throw missingProperty("dateApplication",
                        "dateApplication", reader),
                monthName = monthName ?: throw missingProperty("monthName", "monthName", reader),
                dateFrom = dateFrom ?: throw missingProperty("dateFrom", "dateFrom", reader),
                dateTo = dateTo ?: throw missingProperty("dateTo", "dateTo", reader)
        )
    }

    /**
     * Refuses null; wrap with nullSafe() to allow null values.
     */
    override fun toJson(writer: JsonWriter, value: MoshiInstallmentsSuspendedData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateApplication")
        dateAdapter.toJson(writer, value.dateApplication)
        writer.name("monthName")
        monthNameAdapter.toJson(writer, value.monthName)
        writer.name("dateFrom")
        dateAdapter.toJson(writer, value.dateFrom)
        writer.name("dateTo")
        dateAdapter.toJson(writer, value.dateTo)
        writer.endObject()
    }

    /**
     * 52 is the exact length of the result: 21 for the prefix, 30 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MoshiInstallmentsSuspendedData")
                .append(')')
    }
}
