/*
 * Converts LastLoginItem to and from a JSON object with the fields dateTime and deviceName.
 * Reading matches each key against a fixed options table, stores the value in a local slot and
 * skips unknown keys. Once the object is closed it builds the item and requires deviceName.
 * Writing emits both fields in order, with dateTime going through the Date adapter chosen by the
 * LastLoginDate qualifier.
 */
package com.melsavia.bankpocztowy.settings.lastLoginInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class LastLoginItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastLoginItem>() {
    /**
     * The order here matters: selectName returns 0 for dateTime and 1 for deviceName, and the
     * branches in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateTime", "deviceName")

    private val nullableDateAtLastLoginDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, setOf(LastLoginDate()), "dateTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceName")

    override fun fromJson(reader: JsonReader): LastLoginItem {
        var dateTime: Date? = null
        var deviceName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is accepted and leaves dateTime null; if the key is repeated, the
                // last value wins.
                0 -> dateTime = nullableDateAtLastLoginDateAdapter.fromJson(reader)
            // An explicit null fails at once, while an absent key fails only after endObject.
            1 -> deviceName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
        -1 -> {
            // Unknown name: skip it together with its value
            reader.skipName()
            reader.skipValue()
        }
        }
        }
        reader.endObject()
        // Example: {"dateTime":null} is read to the end and then throws missingProperty for
        // deviceName.
        return LastLoginItem(
                dateTime,
                deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LastLoginItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateTime")
        // A null dateTime is passed unchanged to the qualified adapter, so that adapter decides
        // how it is written.
        nullableDateAtLastLoginDateAdapter.toJson(writer, value.dateTime)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LastLoginItem").append(')')
    }
}
