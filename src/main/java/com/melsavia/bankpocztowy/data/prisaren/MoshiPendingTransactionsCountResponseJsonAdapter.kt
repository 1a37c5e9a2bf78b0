/*
 * Reads and writes MoshiPendingTransactionsCountResponse as a JSON object holding one integer
 * under "transactionCount", using the Int adapter Moshi supplies for the value. Unknown keys are
 * skipped on read, and the field must be present and non-null.
 */
package com.melsavia.bankpocztowy.data.prisaren

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPendingTransactionsCountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiPendingTransactionsCountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transactionCount")

    private val transactionCountAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "transactionCount",
        )

    override fun toString(): String =
        StringBuilder(59)
            .append("GeneratedJsonAdapter(")
            .append("MoshiPendingTransactionsCountResponse")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): MoshiPendingTransactionsCountResponse {
        reader.beginObject()
        // Stays null until the key is read, so a null after the loop means the key never appeared;
        // for {"transactionCount": 3} it ends as 3.
        var transactionCount: Int? = null
        while (reader.hasNext()) {
            // Only 0 or -1 can come back, since the options table has a single name; any other key
            // and its value are skipped.
            when (reader.selectName(options)) {
                0 -> transactionCount =
                    transactionCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transactionCount",
                        "transactionCount",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The count is passed positionally as the only constructor argument, and an absent key
        // raises a missing-property error naming transactionCount.
        @Suppress("INACCESSIBLE_TYPE")
        return MoshiPendingTransactionsCountResponse(
            transactionCount ?: throw Util.missingProperty(
                "transactionCount",
                "transactionCount",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: MoshiPendingTransactionsCountResponse?,
    ) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("transactionCount")
        transactionCountAdapter.toJson(writer, response.transactionCount)
        writer.endObject()
    }
}
