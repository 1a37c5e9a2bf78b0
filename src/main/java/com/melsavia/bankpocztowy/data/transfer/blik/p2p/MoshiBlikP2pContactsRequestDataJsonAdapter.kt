/*
 * Converts an object with one required key, "value", which holds a list of strings, to and from
 * JSON. The list adapter is built once from the Moshi instance and is used for both reading and
 * writing. fromJson skips unknown keys and throws if the list is null or absent.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiBlikP2pContactsRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBlikP2pContactsRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * Types.newParameterizedType describes List<String> at runtime, because a class literal alone
     * carries no element type.
     */
    private val valueAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "value"
        )

    override fun fromJson(reader: JsonReader): MoshiBlikP2pContactsRequestData {
        reader.beginObject()
        var value: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The error names the property "value__", while the JSON key stays "value".
                0 -> value =
                    valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        return MoshiBlikP2pContactsRequestData(
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiBlikP2pContactsRequestData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, data.value)
        writer.endObject()
    }

    /**
     * 53 is the 21-character prefix, plus the 31-character class name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(53)
        .append("GeneratedJsonAdapter(").append("MoshiBlikP2pContactsRequestData").append(')')
        .toString()
}
