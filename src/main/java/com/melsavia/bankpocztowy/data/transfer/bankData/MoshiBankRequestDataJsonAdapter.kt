/*
 * Reads and writes a one-key JSON object whose key "nrb" holds a required string. fromJson walks
 * the object's keys, skips any key it does not know along with its value, and builds the result
 * only after endObject. toJson writes the same key back.
 */
package com.melsavia.bankpocztowy.data.transfer.bankData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiBankRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBankRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nrb")

    private val nrbAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nrb")

    override fun fromJson(reader: JsonReader): MoshiBankRequestData {
        reader.beginObject()
        var nrb: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for nrb throws here. If the key appears twice, the later value
                // replaces the earlier one.
                0 -> nrb = nrbAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrb", "nrb", reader)
            }
        }
        reader.endObject()
        return MoshiBankRequestData(
            nrb = nrb ?: throw Util.missingProperty("nrb", "nrb", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiBankRequestData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrb")
        nrbAdapter.toJson(writer, data.nrb)
        writer.endObject()
    }

    /**
     * 42 is the 21-character prefix, plus the 20-character class name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(42)
        .append("GeneratedJsonAdapter(").append("MoshiBankRequestData").append(')')
        .toString()
}
