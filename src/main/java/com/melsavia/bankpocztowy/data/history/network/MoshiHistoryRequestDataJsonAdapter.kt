/*
 * Maps MoshiHistoryRequestData to and from a JSON object with eight keys. Five adapters are
 * fetched from Moshi once, at construction, and fields of the same type share one, so the String
 * adapter serves both contains and cursor and the MoshiAmount adapter serves both bounds. fromJson
 * gathers each key into a nullable local, skips unknown keys and lets a repeated key overwrite its
 * earlier value, then builds the object after endObject. toJson always writes all eight keys in
 * the order of options.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class MoshiHistoryRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiHistoryRequestData>() {

    private val options = JsonReader.Options.of(
        "contains",
        "cursor",
        "fromDate",
        "toDate",
        "maxRows",
        "maxAmount",
        "minAmount",
        "productIds"
    )

    /**
     * Although it is looked up under the name contains, this adapter also handles cursor, because
     * the third argument only names the field in lookup errors.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "contains"
    )

    private val localDateTimeAdapter = moshi.adapter<LocalDateTime>(
        LocalDateTime::class.java,
        emptySet(),
        "fromDate"
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "maxRows"
    )

    private val moshiAmountAdapter = moshi.adapter<MoshiAmount>(
        MoshiAmount::class.java,
        emptySet(),
        "maxAmount"
    )

    private val listAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "productIds"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MoshiHistoryRequestData {

        var contains: String? = null
        var cursor: String? = null
        // dateFrom and dateTo hold the JSON keys fromDate and toDate, and they reach the
        // constructor by position, not by name.
        var dateFrom: LocalDateTime? = null
        var dateTo: LocalDateTime? = null
        var maxRows: Int? = null
        var maxAmount: MoshiAmount? = null
        var minAmount: MoshiAmount? = null
        var productIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order in options, from 0 for contains through 7 for
            // productIds, so inserting a key into Options.of means renumbering every branch after
            // it.
            when (reader.selectName(options)) {
                0 -> contains = stringAdapter.fromJson(reader)
                1 -> cursor = stringAdapter.fromJson(reader)
                2 -> dateFrom = localDateTimeAdapter.fromJson(reader)
                3 -> dateTo = localDateTimeAdapter.fromJson(reader)
                // maxRows is required: a JSON null throws here and absence throws after the loop.
                // For example, {"maxRows":20,"productIds":[]} parses with the other six fields
                // null.
                4 -> maxRows = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maxRows", "maxRows", reader)
                5 -> maxAmount = moshiAmountAdapter.fromJson(reader)
                6 -> minAmount = moshiAmountAdapter.fromJson(reader)
                7 -> productIds = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productIds", "productIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the constructor order. Input such as
        // {"maxRows":20} alone throws missingProperty for productIds here, even though maxRows was
        // read.
        return MoshiHistoryRequestData(
            contains,
            cursor,
            dateFrom,
            dateTo,
            maxRows ?: throw Util.missingProperty("maxRows", "maxRows", reader),
            maxAmount,
            minAmount,
            productIds ?: throw Util.missingProperty("productIds", "productIds", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiHistoryRequestData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contains")
        stringAdapter.toJson(writer, value.contains)
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.name("fromDate")
        localDateTimeAdapter.toJson(writer, value.fromDate)
        writer.name("toDate")
        localDateTimeAdapter.toJson(writer, value.toDate)
        writer.name("maxRows")
        intAdapter.toJson(writer, value.maxRows)
        writer.name("maxAmount")
        moshiAmountAdapter.toJson(writer, value.maxAmount)
        writer.name("minAmount")
        moshiAmountAdapter.toJson(writer, value.minAmount)
        writer.name("productIds")
        listAdapter.toJson(writer, value.productIds)
        writer.endObject()
    }

    /**
     * 45 is 21 for the prefix, 23 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
            .append("MoshiHistoryRequestData")
            .append(')')
    }
}
