/*
 * Wraps a MoshiWidgetModification under a single widget key. Reading requires that key and
 * delegates its value to the MoshiWidgetModification adapter from Moshi, so errors about nested
 * required fields come from that adapter. Writing emits {"widget": ...}, with the nested object
 * written by the same adapter.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class MoshiWidgetModifyRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiWidgetModifyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("widget")

    private val widgetAdapter: JsonAdapter<MoshiWidgetModification> = moshi.adapter(
        MoshiWidgetModification::class.java, emptySet(), "widget")

    override fun fromJson(reader: JsonReader): MoshiWidgetModifyRequest {
        var widget: MoshiWidgetModification? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "widget": null throws here. An absent key throws later, when the
                // request is constructed.
                0 -> widget = widgetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widget", "widget",
                    reader)
                -1 -> {
                    // Skipping means unknown top-level keys do not fail the parse; only widget is
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When widget appears more than once, the last nested object read is the one used.
        return MoshiWidgetModifyRequest(
            widget = widget ?: throw Util.missingProperty("widget", "widget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: MoshiWidgetModifyRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget")
        widgetAdapter.toJson(writer, request.widget)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("MoshiWidgetModifyRequest").append(')')
        }
}
