/*
 * Converts the request body holding a single transferId string to and from JSON. Reading rejects
 * both a null value and a missing key, and writing emits that one key.
 */
package com.melsavia.bankpocztowy.data.planned.future.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiFutureTransferOperationRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiFutureTransferOperationRequestData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "transferId"
    )
    /**
     * A non-null String type is requested, but the elvis check below still guards against a null
     * result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "transferId")

    override fun fromJson(reader: JsonReader): MoshiFutureTransferOperationRequestData? {
        reader.beginObject()
        var transferId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If the value read for transferId is null, it is reported through
                // Util.unexpectedNull, together with the reader's position.
                0 -> transferId = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("transferId", "transferId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves transferId null and is reported through
        // Util.missingProperty; unknown keys alone do not satisfy this check.
        return MoshiFutureTransferOperationRequestData(
            transferId ?: throw Util.missingProperty("transferId", "transferId", reader))
    }

    /**
     * A null record throws, so nullable writes need nullSafe().
     */
    override fun toJson(writer: JsonWriter, source: MoshiFutureTransferOperationRequestData?) {
        if (source == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transferId")
        this.stringAdapter.toJson(writer, source.transferId)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 + 39 + 1 = 61, the exact label length.
        val sb = StringBuilder(61)
        sb.append("GeneratedJsonAdapter(").append("MoshiFutureTransferOperationRequestData").append(')')
        return sb.toString()
    }
}
