/*
 * Reads and writes MoshiWidgetResponseData as an object whose widget key holds a MoshiWidget,
 * decoded by the MoshiWidget adapter that Moshi resolves. The outer level is strict and requires a
 * non-null widget. Checks on fields inside the widget object are left to that nested adapter, and
 * unknown outer keys are skipped.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class MoshiWidgetResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiWidgetResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("widget")

    private val widgetAdapter: JsonAdapter<MoshiWidget> = moshi.adapter(MoshiWidget::class.java, emptySet(),
        "widget")

    override fun fromJson(reader: JsonReader): MoshiWidgetResponseData {
        var widget: MoshiWidget? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null widget value throws immediately, with the exception naming widget and the
                // reader path.
                0 -> widget = widgetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widget", "widget",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is detected only after endObject, so {} is read completely and then fails
        // here.
        return MoshiWidgetResponseData(
            widget = widget ?: throw Util.missingProperty("widget", "widget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiWidgetResponseData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Mirrors fromJson: the outer object always holds exactly one key, widget.
        writer.beginObject()
        writer.name("widget")
        widgetAdapter.toJson(writer, data.widget)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MoshiWidgetResponseData").append(')')
        }
}
