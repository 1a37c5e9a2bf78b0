/*
 * Converts ChangePinOrder to and from a JSON object with the single string field encodedPin.
 * Reading skips unknown keys and rejects a null or absent encodedPin. Writing emits only that
 * field and refuses a null order unless the adapter is wrapped with nullSafe.
 */
package com.melsavia.bankpocztowy.settings.changePin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePinOrderJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePinOrder>() {

    /**
     * selectName returns index 0 for encodedPin from this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encodedPin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "encodedPin"
    )

    override fun fromJson(reader: JsonReader): ChangePinOrder {
        var encodedPin: String? = null
        reader.beginObject()
        slow@ while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both its name and its value are
            // skipped to keep the reader aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue@slow
                }

                // If encodedPin appears twice, the later value replaces the earlier one.
                0 -> encodedPin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "encodedPin", "encodedPin", reader
                )
            }
        }
        reader.endObject()
        return ChangePinOrder(
            encodedPin = encodedPin ?: throw Util.missingProperty(
                "encodedPin", "encodedPin", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangePinOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encodedPin")
        stringAdapter.toJson(writer, value_.encodedPin)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangePinOrder)"
}
