/*
 * Converts MoshiCounterpartiesResponse to and from a JSON object with counterparties, pageCount
 * and searchCharsCount. Reading the counterparties list goes through the MoshiCounterparty adapter
 * that Moshi supplies. Unknown names are skipped. Every field is required. An explicit null throws
 * unexpectedNull while an absent key throws missingProperty, so callers get distinct errors for
 * the two cases.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiCounterpartiesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiCounterpartiesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("counterparties", "pageCount",
            "searchCharsCount")

    private val listOfMoshiCounterpartyAdapter: JsonAdapter<List<MoshiCounterparty>> = moshi.adapter(Types.newParameterizedType(List::class.java, MoshiCounterparty::class.java),
            emptySet(), "counterparties")

    /**
     * Both integer fields share this adapter. It is built for the primitive int type, so it throws
     * on a JSON null instead of returning null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "pageCount")

    override fun fromJson(reader: JsonReader): MoshiCounterpartiesResponse {
        reader.beginObject()
        var counterparties: List<MoshiCounterparty>? = null
        var pageCount: Int? = null
        var searchCharsCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch converts a null result into an error naming the field. A repeated
                // key overwrites the earlier value.
                0 -> counterparties = listOfMoshiCounterpartyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("counterparties", "counterparties", reader)
                1 -> pageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageCount", "pageCount", reader)
                2 -> searchCharsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchCharsCount", "searchCharsCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so a response missing both pageCount and
        // searchCharsCount reports pageCount.
        return MoshiCounterpartiesResponse(
                counterparties = counterparties ?: throw Util.missingProperty("counterparties", "counterparties", reader),
                pageCount = pageCount ?: throw Util.missingProperty("pageCount", "pageCount", reader),
                searchCharsCount = searchCharsCount ?: throw Util.missingProperty("searchCharsCount", "searchCharsCount", reader)
        )
    }

    /**
     * Fields are written in the same order as the options list, always all three, since none is
     * nullable.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiCounterpartiesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("counterparties")
        listOfMoshiCounterpartyAdapter.toJson(writer, value_.counterparties)
        writer.name("pageCount")
        intAdapter.toJson(writer, value_.pageCount)
        writer.name("searchCharsCount")
        intAdapter.toJson(writer, value_.searchCharsCount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MoshiCounterpartiesResponse" + ")"
    }
}
