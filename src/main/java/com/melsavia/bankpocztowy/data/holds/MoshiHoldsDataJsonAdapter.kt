package com.melsavia.bankpocztowy.data.holds

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MoshiHoldsDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiHoldsData>() {
    /**
     * The `selectName` indices follow this order: 0 is `results` and 1 is `summaries`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "summaries")

    /**
     * A parameterized `List<MoshiHoldData>` type is needed so the list elements are read with the
     * hold adapter rather than as raw maps.
     */
    private val resultsAdapter: JsonAdapter<List<MoshiHoldData>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            MoshiHoldData::class.java), emptySet(), "results")

    private val summariesAdapter: JsonAdapter<MoshiHoldsSummaryData?> = moshi.adapter(MoshiHoldsSummaryData::class.java,
            emptySet(), "summaries")

    override fun toJson(writer: JsonWriter, value_: MoshiHoldsData?) {
        // A null top-level value throws; use `nullSafe()` for nullable positions.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        this.resultsAdapter.toJson(writer, value_.results)
        writer.name("summaries")
        this.summariesAdapter.toJson(writer, value_.summaries)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MoshiHoldsData {
        var results: List<MoshiHoldData>? = null
        var summaries: MoshiHoldsSummaryData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped.
                    reader.skipValue()
                }
                0 -> results = this.resultsAdapter.fromJson(reader)
                1 -> summaries = this.summariesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MoshiHoldsData(
            results = results,
            summaries = summaries
        )
    }

    /**
     * The capacity 36 is the exact length: 21 characters of prefix, 14 of the class name, and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MoshiHoldsData").append(')')
    }
}
