/*
 * Converts MoshiPaymentOrdersRequestData to and from a JSON object holding one required filter
 * field. The filter's own contents are handled by the MoshiPaymentOrderFilter adapter resolved
 * from Moshi. Reading walks the object's names, keeps only filter and skips everything else, and
 * writing always emits filter.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPaymentOrdersRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPaymentOrdersRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filter")
    private val filterAdapter: JsonAdapter<MoshiPaymentOrderFilter> =
            moshi.adapter(MoshiPaymentOrderFilter::class.java, emptySet(), "filter")

    override fun fromJson(reader: JsonReader): MoshiPaymentOrdersRequestData {
        var filter: MoshiPaymentOrderFilter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null filter value throws at once, so a parsed request always carries a
                // non-null filter.
                0 -> filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter",
                        "filter", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input such as {} with no filter key reaches this point with filter still null and
        // fails with a missing-property error.
        return MoshiPaymentOrdersRequestData(
                filter = filter ?: throw Util.missingProperty("filter", "filter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPaymentOrdersRequestData?) {
        // Null requests are refused. Callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("MoshiPaymentOrdersRequestData").append(')') }
}
