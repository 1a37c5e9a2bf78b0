/*
 * Converts MoshiCounterpartiesPrepareDeleteOrder to and from a JSON object whose only handled key
 * is ids. Other names are skipped when reading. Only ids is written, so the type property never
 * appears in the JSON. A null ids value throws unexpectedNull and an absent one throws
 * missingProperty, and both use the reader's path.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiCounterpartiesPrepareDeleteOrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiCounterpartiesPrepareDeleteOrder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "ids",
        )

    override fun fromJson(reader: JsonReader): MoshiCounterpartiesPrepareDeleteOrder {
        reader.beginObject()

        var ids: List<String>? = null

        while (reader.hasNext()) {
            // If ids appears more than once, each read overwrites the previous one, so the last
            // list wins.
            when (reader.selectName(options)) {
                0 -> {
                    ids =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util
                                .unexpectedNull(
                                    "ids",
                                    "ids",
                                    reader,
                                )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens after endObject, so the whole object is consumed even when ids
        // turns out to be missing.
        return MoshiCounterpartiesPrepareDeleteOrder(
            ids ?: throw Util.missingProperty("ids", "ids", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MoshiCounterpartiesPrepareDeleteOrder?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "MoshiCounterpartiesPrepareDeleteOrder" + ")"
}
