/*
 * Converts a request holding one required filter to and from a JSON object keyed "filter", leaving
 * the filter's own fields to the adapter Moshi supplies for MoshiCounterpartiesFilter. Reading
 * rejects a null filter and an absent filter alike, so every decoded request carries one.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiCounterpartyRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiCounterpartyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filter")

    private val filterAdapter: JsonAdapter<MoshiCounterpartiesFilter> =
        moshi.adapter(MoshiCounterpartiesFilter::class.java, emptySet(), "filter")

    public override fun fromJson(reader: JsonReader): MoshiCounterpartyRequest {
        var filter: MoshiCounterpartiesFilter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "filter" and -1 for any other key, whose name and value are
            // both skipped; for {"x":1,"filter":{...}} the x pair is dropped and only the filter
            // is read.
            when (reader.selectName(options)) {
                0 -> filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filter", "filter", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} arrives here with filter still null and fails with a missing-property
        // error.
        return MoshiCounterpartyRequest(
            filter ?: throw Util.missingProperty("filter", "filter", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MoshiCounterpartyRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        filterAdapter.toJson(writer, value.filter)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(MoshiCounterpartyRequest)"
}
