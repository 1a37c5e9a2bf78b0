/*
 * Maps MoshiHistoryResponseData to and from JSON with the keys cnt, cursor, results and summaries.
 * Only cnt is required. Both lists are read through List adapters whose element adapters come from
 * the same Moshi instance, and either list may be absent or JSON null. Reading skips unknown keys
 * and lets a repeated key overwrite its earlier value. Writing always emits all four keys in
 * options order.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiHistoryResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiHistoryResponseData>() {

    private val options = JsonReader.Options.of("cnt", "cursor", "results", "summaries")

    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "cnt"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "cursor"
    )

    private val operationDataAdapter = moshi.adapter<List<MoshiOperationData>>(
        Types.newParameterizedType(List::class.java, MoshiOperationData::class.java),
        emptySet(),
        "results"
    )

    private val historySummaryEntryAdapter = moshi.adapter<List<MoshiHistorySummaryEntry>>(
        Types.newParameterizedType(List::class.java, MoshiHistorySummaryEntry::class.java),
        emptySet(),
        "summaries"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MoshiHistoryResponseData {

        var cnt: Int? = null
        var cursor: String? = null
        var results: List<MoshiOperationData>? = null
        var summaries: List<MoshiHistorySummaryEntry>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for cnt throws unexpectedNull at once, while a missing cnt is only
                // detected after the object ends, through missingProperty.
                0 -> cnt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cnt", "cnt", reader)
                1 -> cursor = stringAdapter.fromJson(reader)
                // results and summaries accept null, so {"cnt":0} parses with cursor, results and
                // summaries all null.
                2 -> results = operationDataAdapter.fromJson(reader)
                3 -> summaries = historySummaryEntryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiHistoryResponseData(
            cnt ?: throw Util.missingProperty("cnt", "cnt", reader),
            cursor,
            results,
            summaries
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiHistoryResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cnt")
        intAdapter.toJson(writer, value.cnt)
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.name("results")
        operationDataAdapter.toJson(writer, value.results)
        writer.name("summaries")
        historySummaryEntryAdapter.toJson(writer, value.summaries)
        writer.endObject()
    }

    /**
     * 46 is the label's exact length: 21 for the prefix, 24 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
            .append("MoshiHistoryResponseData")
            .append(')')
    }
}
