/*
 * Reads and writes MoshiFetchPending3DSTransactionsResponse as a JSON object with one list field.
 * Each list element is handled by the adapter Moshi supplies for MoshiTransaction3DSData. The
 * constructor resolves the option table and the list adapter once, and fromJson and toJson reuse
 * them on every call.
 */
package com.melsavia.bankpocztowy.data.prisaren

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiFetchPending3DSTransactionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiFetchPending3DSTransactionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transactions")

    /**
     * Built from a parameterized List type, so Moshi supplies a collection adapter whose elements
     * go through the MoshiTransaction3DSData adapter.
     */
    private val transactionsAdapter: JsonAdapter<List<MoshiTransaction3DSData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MoshiTransaction3DSData::class.java,
            ),
            emptySet(),
            "transactions",
        )

    override fun toString(): String =
        StringBuilder(62)
            .append("GeneratedJsonAdapter(")
            .append("MoshiFetchPending3DSTransactionsResponse")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): MoshiFetchPending3DSTransactionsResponse {
        reader.beginObject()
        var transactions: List<MoshiTransaction3DSData>? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "transactions" and -1 for any other key, and other keys are
            // skipped together with their values. A repeated key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> transactions =
                    transactionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transactions",
                        "transactions",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key present with a JSON null already failed inside the loop as an unexpected null. A
        // key that never appeared fails here as a missing property.
        @Suppress("INACCESSIBLE_TYPE")
        return MoshiFetchPending3DSTransactionsResponse(
            transactions = transactions ?: throw Util.missingProperty(
                "transactions",
                "transactions",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: MoshiFetchPending3DSTransactionsResponse?,
    ) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("transactions")
        transactionsAdapter.toJson(writer, response.transactions)
        writer.endObject()
    }
}
