/*
 * Reads and writes MoshiPrepareTransaction3DSOrderResponse as a JSON object carrying one string,
 * "orderId", through the String adapter Moshi supplies. fromJson accepts extra keys in any order
 * but requires orderId to be present and non-null. toJson writes exactly that one key.
 */
package com.melsavia.bankpocztowy.data.prisaren

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPrepareTransaction3DSOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiPrepareTransaction3DSOrderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderId")

    private val orderIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orderId",
        )

    override fun toString(): String =
        StringBuilder(61)
            .append("GeneratedJsonAdapter(")
            .append("MoshiPrepareTransaction3DSOrderResponse")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): MoshiPrepareTransaction3DSOrderResponse {
        reader.beginObject()
        // Stays null unless the key is read; for {"orderId": "A1", "extra": 5} it becomes "A1" and
        // "extra" is skipped.
        var orderId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for orderId throws here instead of being stored, so the check after
                // endObject only catches an absent key.
                0 -> orderId =
                    orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderId",
                        "orderId",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("INACCESSIBLE_TYPE")
        return MoshiPrepareTransaction3DSOrderResponse(
            orderId = orderId ?: throw Util.missingProperty(
                "orderId",
                "orderId",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: MoshiPrepareTransaction3DSOrderResponse?,
    ) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Writes only orderId, so the output is a one-key object of the shape fromJson expects.
        writer.beginObject()
        writer.name("orderId")
        orderIdAdapter.toJson(writer, response.orderId)
        writer.endObject()
    }
}
