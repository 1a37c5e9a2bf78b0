/*
 * Converts MoshiWidgetParamRequest to and from a one-key JSON object {"type": ...}, with the enum
 * value handled by the WidgetType adapter that Moshi supplies. Reading skips other keys and
 * requires type to be present and non-null. Writing refuses a null request and emits only the type
 * key.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class MoshiWidgetParamRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiWidgetParamRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val typeAdapter: JsonAdapter<WidgetType> = moshi.adapter(WidgetType::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): MoshiWidgetParamRequest {
        var type: WidgetType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once. A repeated type key replaces the earlier value.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other": 1} skips other, leaves type null, and throws here with a
        // missing-property error.
        return MoshiWidgetParamRequest(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: MoshiWidgetParamRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, request.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MoshiWidgetParamRequest").append(')')
        }
}
