/*
 * Converts MoshiMarkReadRequest to and from a JSON object whose single required key is msgId; any
 * other key is skipped when reading.
 */
package com.melsavia.bankpocztowy.data.message.details

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoshiMarkReadRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiMarkReadRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("msgId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "msgId")

    /**
     * JSON null for msgId fails at once through unexpectedNull, and an absent key fails after
     * endObject through missingProperty; a repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): MoshiMarkReadRequest {
        var msgId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> msgId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("msgId",
                        "msgId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key's whole value, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiMarkReadRequest(
                msgId = msgId ?: throw missingProperty("msgId", "msgId", reader)
                )
    }

    /**
     * Writes exactly one name, msgId; a null value is rejected, so callers need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MoshiMarkReadRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msgId")
        stringAdapter.toJson(writer, value.msgId)
        writer.endObject()
    }

    /**
     * 42 is 21 for the prefix, 20 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MoshiMarkReadRequest")
        append(')')
    }
}
