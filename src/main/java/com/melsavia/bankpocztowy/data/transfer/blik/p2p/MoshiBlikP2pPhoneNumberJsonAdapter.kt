/*
 * Converts a phone number object with required string keys "number" and "prefix" to and from JSON.
 * Both fields share one String adapter from the Moshi instance. fromJson skips unknown keys,
 * rejects JSON nulls at once and rejects missing keys after endObject. toJson writes number before
 * prefix.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiBlikP2pPhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBlikP2pPhoneNumber>() {
    private val options: JsonReader.Options = JsonReader.Options.of("number", "prefix")

    /**
     * A single adapter serves both fields because both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    override fun fromJson(reader: JsonReader): MoshiBlikP2pPhoneNumber {
        reader.beginObject()
        var number: String? = null
        var prefix: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> number =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                // Example: {"number":"123","prefix":null} throws unexpectedNull for prefix here,
                // before the object is finished.
                1 -> prefix =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix", "prefix", reader)
            }
        }
        reader.endObject()
        return MoshiBlikP2pPhoneNumber(
            number = number ?: throw Util.missingProperty("number", "number", reader),
            prefix = prefix ?: throw Util.missingProperty("prefix", "prefix", reader)
        )
    }

    /**
     * The parameter named number is the whole object, and number.number is its inner field.
     */
    override fun toJson(writer: JsonWriter, number: MoshiBlikP2pPhoneNumber?) {
        if (number == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, number.number)
        writer.name("prefix")
        stringAdapter.toJson(writer, number.prefix)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(45)
        .append("GeneratedJsonAdapter(").append("MoshiBlikP2pPhoneNumber").append(')')
        .toString()
}
