/*
 * Reads and writes a phone entry object with keys "value", "toPhoneNumber" and "available", each
 * required and non-null. Three adapters are fetched from the Moshi instance at construction, and
 * the nested number object goes to the MoshiBlikP2pPhoneNumber adapter. fromJson accepts the keys
 * in any order and ignores unknown ones. It checks for missing keys only after the whole object is
 * read, so the first absent key in constructor order is the one reported.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiBlikP2pPhoneDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBlikP2pPhoneData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "toPhoneNumber", "available")

    private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    private val toPhoneNumberAdapter: JsonAdapter<MoshiBlikP2pPhoneNumber> =
        moshi.adapter(MoshiBlikP2pPhoneNumber::class.java, emptySet(), "toPhoneNumber")

    private val availableAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "available"
        )

    override fun fromJson(reader: JsonReader): MoshiBlikP2pPhoneData {
        reader.beginObject()
        var value: String? = null
        var toPhoneNumber: MoshiBlikP2pPhoneNumber? = null
        // Kept as a nullable Boolean so that "not seen yet" can be told apart from false.
        var available: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> value =
                    valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                1 -> toPhoneNumber = toPhoneNumberAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("toPhoneNumber", "toPhoneNumber", reader)
                // A JSON null for available throws here instead of defaulting to false.
                2 -> available =
                    availableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available", "available", reader)
            }
        }
        reader.endObject()
        // Example: {"value":"a","available":true} reads without error up to here, then throws
        // missingProperty for toPhoneNumber.
        return MoshiBlikP2pPhoneData(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            toPhoneNumber = toPhoneNumber ?: throw Util.missingProperty("toPhoneNumber",
                "toPhoneNumber", reader),
            available = available ?: throw Util.missingProperty("available", "available",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiBlikP2pPhoneData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, data.value)
        writer.name("toPhoneNumber")
        toPhoneNumberAdapter.toJson(writer, data.toPhoneNumber)
        writer.name("available")
        availableAdapter.toJson(writer, data.available)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(43)
        .append("GeneratedJsonAdapter(").append("MoshiBlikP2pPhoneData").append(')')
        .toString()
}
