/*
 * Converts MoshiUsOperationData to and from a JSON object with ten keys, all optional. The
 * constructor fetches one delegate adapter per value type from the given Moshi instance. fromJson
 * matches each incoming name against a prebuilt options table, passes the value to the delegate
 * for that type, and builds the data object once the JSON object closes. toJson writes the same
 * keys in the same order through the same delegates.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.domain.transfer.enums.Decade
import com.melsavia.bankpocztowy.domain.transfer.enums.HalfYear
import com.melsavia.bankpocztowy.domain.transfer.enums.Month
import com.melsavia.bankpocztowy.domain.transfer.enums.PeriodTypeData
import com.melsavia.bankpocztowy.domain.transfer.enums.Quarter
import com.melsavia.bankpocztowy.domain.transfer.enums.TaxPayerIdTypeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class MoshiUsOperationDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiUsOperationData>() {
    /**
     * Names are matched by position: selectName returns the index of the name in this list, so the
     * branches 0 to 9 in fromJson must follow this exact order, and any name added here needs a
     * matching branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("day", "decade",
            "halfYear", "month", "payerIdentifier", "payerIdentifierType", "period", "quarter",
            "symbol", "year")

    /**
     * Each delegate is resolved once, at construction, and reused for every call; how a Date is
     * encoded depends on what the given Moshi instance provides.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "day")

    private val nullableDecadeAdapter: JsonAdapter<Decade?> = moshi.adapter(Decade::class.java,
            emptySet(), "decade")

    private val nullableHalfYearAdapter: JsonAdapter<HalfYear?> = moshi.adapter(HalfYear::class.java,
            emptySet(), "halfYear")

    private val nullableMonthAdapter: JsonAdapter<Month?> = moshi.adapter(Month::class.java,
            emptySet(), "month")

    /**
     * Although requested under the name payerIdentifier, this one String adapter also reads and
     * writes symbol and year.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "payerIdentifier")

    private val nullableTaxPayerIdTypeDataAdapter: JsonAdapter<TaxPayerIdTypeData?> =
            moshi.adapter(TaxPayerIdTypeData::class.java, emptySet(), "payerIdentifierType")

    private val nullablePeriodTypeDataAdapter: JsonAdapter<PeriodTypeData?> =
            moshi.adapter(PeriodTypeData::class.java, emptySet(), "period")

    private val nullableQuarterAdapter: JsonAdapter<Quarter?> = moshi.adapter(Quarter::class.java,
            emptySet(), "quarter")

    /**
     * Keys absent from the JSON leave their variable null. If a name appears twice, the later
     * value replaces the earlier one, because each branch only reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): MoshiUsOperationData {
        var day: Date? = null
        var decade: Decade? = null
        var halfYear: HalfYear? = null
        var month: Month? = null
        var payerIdentifier: String? = null
        var payerIdentifierType: TaxPayerIdTypeData? = null
        var period: PeriodTypeData? = null
        var quarter: Quarter? = null
        var symbol: String? = null
        var year: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the next name and returns its index in options. If the name is
            // not listed, it returns -1 and leaves the name unread, which is why the -1 branch
            // calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> day = nullableDateAdapter.fromJson(reader)
                1 -> decade = nullableDecadeAdapter.fromJson(reader)
                2 -> halfYear = nullableHalfYearAdapter.fromJson(reader)
                3 -> month = nullableMonthAdapter.fromJson(reader)
                4 -> payerIdentifier = nullableStringAdapter.fromJson(reader)
                5 -> payerIdentifierType = nullableTaxPayerIdTypeDataAdapter.fromJson(reader)
                6 -> period = nullablePeriodTypeDataAdapter.fromJson(reader)
                7 -> quarter = nullableQuarterAdapter.fromJson(reader)
                8 -> symbol = nullableStringAdapter.fromJson(reader)
                9 -> year = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for whatever parse
        // encloses it.
        reader.endObject()
        return MoshiUsOperationData(day = day, decade = decade, halfYear = halfYear, month = month,
                payerIdentifier = payerIdentifier,
                payerIdentifierType = payerIdentifierType, period = period, quarter = quarter,
                symbol = symbol, year = year)
    }

    /**
     * A null value is rejected with NullPointerException rather than written as JSON null; callers
     * needing nulls must use the nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: MoshiUsOperationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written in the options order, even for null properties; each value,
        // null or not, is handed to its delegate adapter, which decides what is written.
        writer.beginObject()
        writer.name("day")
        nullableDateAdapter.toJson(writer, value.day)
        writer.name("decade")
        nullableDecadeAdapter.toJson(writer, value.decade)
        writer.name("halfYear")
        nullableHalfYearAdapter.toJson(writer, value.halfYear)
        writer.name("month")
        nullableMonthAdapter.toJson(writer, value.month)
        writer.name("payerIdentifier")
        nullableStringAdapter.toJson(writer, value.payerIdentifier)
        writer.name("payerIdentifierType")
        nullableTaxPayerIdTypeDataAdapter.toJson(writer, value.payerIdentifierType)
        writer.name("period")
        nullablePeriodTypeDataAdapter.toJson(writer, value.period)
        writer.name("quarter")
        nullableQuarterAdapter.toJson(writer, value.quarter)
        writer.name("symbol")
        nullableStringAdapter.toJson(writer, value.symbol)
        writer.name("year")
        nullableStringAdapter.toJson(writer, value.year)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact output length: 21 characters for GeneratedJsonAdapter(, 20 for
     * MoshiUsOperationData and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MoshiUsOperationData").append(')')
    }
}
