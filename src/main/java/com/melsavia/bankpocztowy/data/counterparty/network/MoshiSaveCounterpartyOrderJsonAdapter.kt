/*
 * Converts MoshiSaveCounterpartyOrder to and from a JSON object with a single required
 * "counterparty" key, handing the nested object to Moshi's adapter for MoshiCounterparty. The
 * fixed type property is neither read nor written, so a "type" key in input is skipped and output
 * never contains one.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiSaveCounterpartyOrderJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiSaveCounterpartyOrder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("counterparty")

    private val counterpartyAdapter: JsonAdapter<MoshiCounterparty> =
        moshi.adapter(MoshiCounterparty::class.java, emptySet(), "counterparty")

    public override fun fromJson(reader: JsonReader): MoshiSaveCounterpartyOrder {
        var counterparty: MoshiCounterparty? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with an unexpected-null error, while a missing
                // key fails only after the loop with a missing-property error; for example {}
                // reaches the constructor call with counterparty still null.
                0 -> counterparty = counterpartyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "counterparty", "counterparty", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiSaveCounterpartyOrder(
            counterparty ?: throw Util.missingProperty(
                "counterparty", "counterparty", reader
            )
        )
    }

    public override fun toJson(writer: JsonWriter, value: MoshiSaveCounterpartyOrder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("counterparty")
        counterpartyAdapter.toJson(writer, value.counterparty)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(MoshiSaveCounterpartyOrder)"
}
