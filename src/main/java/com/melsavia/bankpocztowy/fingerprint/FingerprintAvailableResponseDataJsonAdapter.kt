/*
 * Moshi adapter that maps the JSON object {"enable": boolean} to
 * FingerprintAvailableResponseData.isEnabled and back. Reading matches names against a prepared
 * options table, skips unknown keys, and fails if "enable" is missing or null. Writing always
 * emits exactly that one key.
 */
package com.melsavia.bankpocztowy.fingerprint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FingerprintAvailableResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<FingerprintAvailableResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enable")

    /**
     * The "isEnabled" field name passed here is used by Moshi only in error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isEnabled")

    override fun fromJson(reader: JsonReader): FingerprintAvailableResponseData {
        var isEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, 0 for "enable", or -1 for any other name; a
            // repeated "enable" overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                        "enable", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"enable":true,"x":1} yields isEnabled = true, while {} throws a
        // missing-property error naming both "isEnabled" and "enable".
        return FingerprintAvailableResponseData(
            isEnabled ?: throw Util.missingProperty("isEnabled", "enable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FingerprintAvailableResponseData?) {
        // Null values are rejected here; callers must wrap the adapter with nullSafe() to write
        // them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("FingerprintAvailableResponseData").append(')')
    }
}
