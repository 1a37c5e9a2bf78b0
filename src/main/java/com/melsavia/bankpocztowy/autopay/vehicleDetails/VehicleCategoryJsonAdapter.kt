/*
 * Converts a JSON object with the keys id, name, description and active to VehicleCategory and
 * back. fromJson fills four nullable locals in any key order and builds the object only when all
 * four are present and non-null. toJson writes the keys in the same fixed order.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
        "active")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    /**
     * One String adapter reads and writes both name and description, since both are plain non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val activeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "active")

    /**
     * Capacity 37 is 21 for the prefix, 15 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(37)
        .append("GeneratedJsonAdapter(").append("VehicleCategory").append(')').toString()

    override fun fromJson(reader: JsonReader): VehicleCategory {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var active: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four keys throws unexpectedNull immediately; a
                // repeated key keeps the last value read.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                3 -> active = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absent keys are caught only after the object closes, and the first absent field in
        // constructor order is reported, so {"id":1} fails on name.
        reader.endObject()
        return VehicleCategory(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            active ?: throw Util.missingProperty("active", "active", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleCategory?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, because no field of VehicleCategory can be null.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("active")
        activeAdapter.toJson(writer, value_.active)
        writer.endObject()
    }
}
