/*
 * Converts MoshiLastContactData to and from a JSON object with the keys name, number and
 * dateContacted, using Moshi's streaming reader and writer. The constructor resolves the field
 * adapters once from the given Moshi instance. fromJson collects each key into a nullable local
 * and builds the object only after the closing brace, while toJson writes the three keys in a
 * fixed order.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MoshiLastContactDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiLastContactData>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must keep
     * matching it: name is 0, number is 1 and dateContacted is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "number",
        "dateContacted"
    )
    /**
     * One String adapter serves both name and number.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "name")
    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, setOf(), "dateContacted")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MoshiLastContactData" + ")"
    }

    override fun fromJson(reader: JsonReader): MoshiLastContactData {
        var name: String? = null
        var number: String? = null
        var dateContacted: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value. A JSON null for any known key throws at
            // once instead of being stored.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> number = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("number", "number", reader)
                2 -> dateContacted = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateContacted", "dateContacted", reader)
                -1 -> {
                    // Unknown keys are consumed name first, then value, so the reader stays
                    // aligned for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which is then reported as a missing property.
        return MoshiLastContactData(
            name ?: throw Util.missingProperty("name", "name", reader),
            number ?: throw Util.missingProperty("number", "number", reader),
            dateContacted ?: throw Util.missingProperty("dateContacted", "dateContacted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiLastContactData?) {
        // A null value is rejected here, so callers that need JSON null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("dateContacted")
        dateAdapter.toJson(writer, value.dateContacted)
        writer.endObject()
    }
}
