/*
 * Converts MoshiHistoryDownloadConfirmationRequestData to and from a JSON object with the single
 * string key operationId. When reading, it skips unknown keys and keeps the last value of a
 * repeated operationId. It builds the result only after endObject and throws if operationId was
 * absent or null. When writing, it rejects a null value outright instead of emitting JSON null.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiHistoryDownloadConfirmationRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiHistoryDownloadConfirmationRequestData>() {

    private val options = JsonReader.Options.of("operationId")

    private val operationIdAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "operationId"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MoshiHistoryDownloadConfirmationRequestData {
        var operationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, which is a different error
                // from the missingProperty thrown below when the key never appears.
                0 -> operationId =
                    operationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "operationId", "operationId", reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiHistoryDownloadConfirmationRequestData(
            operationId = operationId
                ?: throw Util.missingProperty("operationId", "operationId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiHistoryDownloadConfirmationRequestData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationId")
        operationIdAdapter.toJson(writer, value.operationId)
        writer.endObject()
    }

    /**
     * 65 is the label's exact length: 21 for the prefix, 43 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(")
            .append("MoshiHistoryDownloadConfirmationRequestData")
            .append(')')
    }
}
